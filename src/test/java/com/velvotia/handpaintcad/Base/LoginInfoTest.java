/*
 * Checks LoginInfo's validity rule on a fully filled-in login whose token lasts 3600 seconds. It
 * is valid at the moment of login, invalid once that lifetime has passed, and invalid after
 * clear(), which still keeps the email.
 */
package com.velvotia.handpaintcad.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginInfoTest {
    private static LoginInfo loggedIn(long loginTime) {
        LoginInfo info = new LoginInfo();
        info.mStringEmail = "user@example.com";
        info.mStringToken = "token";
        info.mStringRefreshToken = "refresh";
        info.mStringTokenType = "Bearer";
        info.mLongExpireInTimeSecond = 3600;
        info.mLongLastLoginTimeMillisSecond = loginTime;
        return info;
    }

    @Test
    public void loginIsValidUntilItExpiresOrIsCleared() {
        long now = System.currentTimeMillis();
        assertTrue(loggedIn(now).checkisvalid());
        // 3600 s is 3,600,000 ms, so a login that long plus one millisecond ago puts now just past
        // expiry.
        assertFalse(loggedIn(now - 3600 * 1000L - 1).checkisvalid());

        LoginInfo cleared = loggedIn(now);
        cleared.clear();
        assertFalse(cleared.checkisvalid());
        assertEquals("user@example.com", cleared.mStringEmail);
    }
}
