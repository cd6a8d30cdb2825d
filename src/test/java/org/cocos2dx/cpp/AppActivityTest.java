/*
 * Checks that launching AppActivity reaches the billing SDK's init, whose stub reports
 * doConfigSuccess at once, by finding that text in the DAQU-CRT log.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startInitialisesTheBillingSdk() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(ShadowLog.getLogsForTag("DAQU-CRT").stream()
                .anyMatch(log -> log.msg.contains("doConfigSuccess")));
    }
}
