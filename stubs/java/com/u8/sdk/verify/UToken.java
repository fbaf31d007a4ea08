/* Stand-in for U8's UToken (not the real one): the session of a logged-in user. */
package com.u8.sdk.verify;

public class UToken {

    private final String sdkUserID;
    private final String userID;
    private final String token;
    private final Boolean vistor;

    public UToken(String sdkUserID, String userID, String token, Boolean vistor) {
        this.sdkUserID = sdkUserID;
        this.userID = userID;
        this.token = token;
        this.vistor = vistor;
    }

    public String getSdkUserID() { return sdkUserID; }
    public String getUserID() { return userID; }
    public String getToken() { return token; }
    public Boolean getVistor() { return vistor; }
}
