/* Stand-in for U8's U8ExitListener (not the real one). */
package com.u8.sdk.platform;

public interface U8ExitListener {
    void onGameExit();
}
