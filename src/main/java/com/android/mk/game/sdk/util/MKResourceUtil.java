/*
 * Resource ids by name in the given context's package, through Resources.getIdentifier; the
 * overloads without a context use the SDK's current Activity and so need one to be set.
 */
package com.android.mk.game.sdk.util;

import android.content.Context;

import com.android.mk.game.sdk.MKCommplatformSDK;

/** Looks up the app's resources by name; without a context, through the SDK's current Activity. */
public class MKResourceUtil {
    private static int get(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists, so a 0 result
        // means not found.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getDrawable(Context context, String name) {
        return get(context, name, "drawable");
    }

    public static int getDrawable(String name) {
        return getDrawable(MKCommplatformSDK.getContext(), name);
    }

    public static int getString(Context context, String name) {
        return get(context, name, "string");
    }

    public static int getString(String name) {
        return getString(MKCommplatformSDK.getContext(), name);
    }

    public static int getLayout(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }
}
