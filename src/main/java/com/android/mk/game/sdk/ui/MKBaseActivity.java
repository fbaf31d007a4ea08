/*
 * Gives each SDK screen a vertical LinearLayout, created in onCreate, and helpers that append a
 * text, field, button or web view to it. Views appear in the order the helpers are called. Each
 * screen also registers itself with MKActivityManager. Subclasses must call super.onCreate before
 * any helper, because root is null until then.
 */
package com.android.mk.game.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mk.game.sdk.MKCommplatformSDK;
import com.android.mk.game.sdk.util.MKActivityManager;
import com.android.mk.game.sdk.util.MKResourceUtil;

/** The SDK screens' plain layout: a column of texts, fields and buttons, built in code. */
public class MKBaseActivity extends Activity {
    protected LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        setContentView(root);
        MKActivityManager.getAppManager().addActivity(this);
    }

    protected MKCommplatformSDK sdk() {
        return MKCommplatformSDK.getInstance();
    }

    protected TextView text(String content) {
        TextView tv = new TextView(this);
        tv.setText(content);
        root.addView(tv);
        return tv;
    }

    protected EditText edit(String hint) {
        EditText et = new EditText(this);
        et.setHint(hint);
        root.addView(et);
        return et;
    }

    protected Button button(String label, View.OnClickListener listener) {
        Button b = new Button(this);
        b.setText(label);
        b.setOnClickListener(listener);
        root.addView(b);
        return b;
    }

    protected WebView web(String url) {
        WebView wv = new WebView(this);
        wv.getSettings().setJavaScriptEnabled(true);
        // Height 0 with weight 1 lets the web view take the height the other views leave, while
        // views added after it keep their own size.
        root.addView(wv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // A null or empty url leaves the page blank instead of loading it.
        if (!TextUtils.isEmpty(url)) {
            wv.loadUrl(url);
        }
        return wv;
    }

    /** An entry for a third-party login of the SDK's login settings ("微信" or "qq"), through Umeng's sign-in. */
    protected void thirdLogin(String provider) {
        // Any provider other than exactly "微信" is treated as QQ, both for the button label and for
        // the login type 2 passed on.
        final boolean weixin = "微信".equals(provider);
        button(weixin ? "微信登录" : "QQ登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 asks MKOneKeyLoginLoadingActivity for a login, and the empty token sends
                // that screen down its Umeng sign-in path.
                sdk().goOneKeyLoginLoadingActivity(1, weixin ? 1 : 2, "");
            }
        });
    }

    /** True when every field holds text; otherwise the SDK's "fill in all fields" message shows. */
    protected boolean filled(EditText... fields) {
        for (EditText f : fields) {
            // Trims before checking, so a field holding only spaces counts as empty. The loop
            // stops at the first empty field and shows one message; with no fields passed, the
            // method returns true.
            if (TextUtils.isEmpty(f.getText().toString().trim())) {
                sdk().mkToast(this, getString(MKResourceUtil.getString(this, "mk_input_empty"))).show();
                return false;
            }
        }
        return true;
    }

    protected View.OnClickListener close() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }
}
