/*
 * Holds the Gson-parsed login response: a status code, a message, and a data object carrying the
 * token pair.
 */
package com.velvotia.handpaintcad.Login;

import android.text.TextUtils;

public class GetTokenInfo {
    public static class NetTokenMessage{
        public String token;
        public String refreshToken;
    }
    public NetTokenMessage data;
    public int code;
    public String message;
    /**
     * Returns true only when the message is non-empty, the code is 200 and both tokens are
     * non-empty.
     */
    public boolean checkinvalid() {
        if(TextUtils.isEmpty(message))return false;
        if(code!=200)return false;
        if(data==null)return false;
        if(TextUtils.isEmpty(data.token))return false;
        if(TextUtils.isEmpty(data.refreshToken))return false;
        return true;
    }
}
