/*
 * Holds a login session's email, tokens and timing, and decides whether the session is still
 * usable.
 */
package com.velvotia.handpaintcad.Base;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class LoginInfo {
    public String mStringEmail = "";
    public String mStringToken = "";
    public String mStringRefreshToken = "";
    public String mStringTokenType = "";
    public long mLongExpireInTimeSecond = 0;
    public long mLongLastLoginTimeMillisSecond = 0;

    /**
     * Returns true only when every string is non-empty, both numbers are positive, and fewer
     * milliseconds have passed since the last login than the expiry in seconds times 1000. For
     * example, an expiry of 3600 with a login at time t stays valid until t+3,599,999 ms.
     */
    public boolean checkisvalid() {
        Log.i("登录信息",String.format(Locale.getDefault(), "%s %s %d %d", mStringEmail, mStringTokenType, mLongExpireInTimeSecond, mLongLastLoginTimeMillisSecond));
        return !TextUtils.isEmpty(mStringToken) && !TextUtils.isEmpty(mStringEmail)
                && !TextUtils.isEmpty(mStringRefreshToken) && !TextUtils.isEmpty(mStringTokenType)
                && mLongExpireInTimeSecond > 0 && mLongLastLoginTimeMillisSecond > 0 && System.currentTimeMillis() - mLongLastLoginTimeMillisSecond < mLongExpireInTimeSecond*1000;
    }

    /**
     * Keeps mStringEmail, but checkisvalid still returns false afterwards because the token
     * strings are empty.
     */
    public void clear() {
        mStringToken = "";
        mStringRefreshToken = "";
        mStringTokenType = "";
        mLongExpireInTimeSecond = 0;
        mLongLastLoginTimeMillisSecond = 0;
    }
}
