/*
 * One shared websocket client for the session. wsInit closes any earlier client, builds a new one,
 * and starts connecting. The new client sends the payload on open and passes each message text to
 * the SDK. onDestory closes and drops the client. Both methods are synchronized on the single
 * instance, so their calls do not overlap.
 */
package com.android.mk.game.sdk.util;

import android.content.Context;

import com.android.mk.game.sdk.MKCommplatformSDK;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * The session websocket: sends the connect payload on open and hands each message to
 * MKCommplatformSDK.runOnMainThead. The setting "mk.ws.url" (a system property), when given,
 * replaces the address the SDK names.
 */
public class WebSocketUtil {
    private static final String TAG = "WebSocketUtil";
    private static WebSocketUtil instance;
    private WebSocketClient client;

    public static synchronized WebSocketUtil getInstance() {
        if (instance == null) {
            instance = new WebSocketUtil();
        }
        return instance;
    }

    public synchronized void wsInit(Context context, String url, final String payload) {
        // Closing first keeps at most one client open through this class at a time.
        onDestory();
        client = new WebSocketClient(URI.create(System.getProperty("mk.ws.url", url))) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                send(payload);
            }

            @Override
            public void onMessage(String message) {
                MKCommplatformSDK.getInstance().runOnMainThead(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                MKLogger.i(TAG, "closed " + code + " " + reason);
            }

            @Override
            public void onError(Exception e) {
                MKLogger.e(TAG, "error " + e);
            }
        };
        // connect returns without waiting; the handshake and the payload send happen on the
        // client's own thread.
        client.connect();
    }

    public synchronized void onDestory() {
        if (client != null) {
            client.close();
            // Nulled so that a second call does nothing.
            client = null;
        }
    }
}
