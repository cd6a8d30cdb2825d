/*
 * Robolectric tests of GamePay over the billing stubs. Gift popups are loaded from SDKControl's
 * popup entities and billing answers through the stub's pay result. Exit and more-games go through
 * the GameInterface stub, and device data comes from shadowed telephony and Bluetooth.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.daqu.sdk.control.SDKControl;
import com.daqu.sdk.control.data.ConsumeCodeEntity;
import com.daqu.sdk.control.data.PopupEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GamePayTest {

    private AppActivity activity;
    private ShadowTelephonyManager telephony;

    /**
     * Building AppActivity hands it to GamePay; the phone-state grants let the telephony reads in
     * the device-data tests succeed.
     */
    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PRIVILEGED_PHONE_STATE);
        telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /**
     * paid is static, so it must go back to false or later tests would bill as paid.
     */
    @After
    public void unpaid() {
        SDKControl.paid = false;
    }

    /**
     * Runs everything queued on the main looper, which includes events queued to the stub GL view.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    /**
     * The defaults that every finished or disabled gift falls back to.
     */
    private static void assertGiftReset() {
        assertEquals(350, GamePay.getPropNumOfDiamonds());
        assertEquals(5, GamePay.getPropNumOfHuojians());
        assertEquals(5, GamePay.getPropNumOfChuizi());
        assertEquals(5, GamePay.getPropNumOfZhadans());
        assertEquals(25, GamePay.getPropNumOfPrice());
        assertFalse(GamePay.getIsHaoHuaGiftPay());
    }

    /**
     * Every popup here has button type 1, close type 0 and pay key 7; popWindowsId then makes
     * GamePay read it.
     */
    private static void gift(int id, boolean disabled, String data, int fee) {
        SDKControl.putPopupEntity(id, new PopupEntity(disabled, 1, 0, data,
                new ConsumeCodeEntity(fee, "code" + id, "7")));
        GamePay.popWindowsId(id);
    }

    @Test
    public void unpaidBillingFailsAndResetsTheGift() {
        gift(11, false, "1-2-3-4-5", 600);
        // With paid false the stub answers doFail, which is expected to log the key and reset the
        // gift.
        GamePay.doBilling(3);
        idle();
        assertTrue(logged("DAQU-CRT", "key:3"));
        assertGiftReset();
    }

    @Test
    public void paidBillingAwardsOnTheGlThreadThenResetsTheGift() {
        gift(11, false, "1-2-3-4-5", 600);
        SDKControl.paid = true;
        GamePay.doBilling(3);
        // An award queued to the GL view only runs when idle() drains the looper, so the log is
        // checked after it.
        idle();
        assertTrue(logged("cocos2dcpp", "getPayAward 3"));
        assertGiftReset();
    }

    @Test
    public void giftPopupConfig() {
        gift(12, false, "100-2-3-4-9", 600);
        // The dash-separated data fills the counts in the order diamonds, huojians, zhadans,
        // chuizi; no getter checked here reads the fifth field.
        assertEquals(100, GamePay.getPropNumOfDiamonds());
        assertEquals(2, GamePay.getPropNumOfHuojians());
        assertEquals(3, GamePay.getPropNumOfZhadans());
        assertEquals(4, GamePay.getPropNumOfChuizi());
        // The price comes from the fee: 600 gives 6, while the fee of 10 below gives 1, not the 0
        // that integer division by 100 would give.
        assertEquals(6, GamePay.getPropNumOfPrice());
        assertEquals(7, GamePay.getPayKey());
        assertTrue(GamePay.getIsHaoHuaGiftPay() && GamePay.isPayShow() && GamePay.islinqu());

        // With payKey preset, popup 17 is expected to leave it untouched.
        GamePay.payKey = -1;
        gift(17, false, "1-2-3-4-9", 10);
        assertEquals(1, GamePay.getPropNumOfPrice());
        assertEquals(-1, GamePay.getPayKey());

        // A disabled popup resets the gift and turns isPayShow off even though its data and fee
        // are valid.
        gift(18, true, "1-2-3-4-9", 600);
        assertGiftReset();
        assertFalse(GamePay.isPayShow());

        GamePay.popWindowsId(99);
        assertFalse(GamePay.isPayShow() || GamePay.islinqu());
    }

    @Test
    public void giftTypeQuickPayAndExitSwitches() {
        SDKControl.putPopupEntity(19, new PopupEntity(false, 0, 0, "2", null));
        SDKControl.putPopupEntity(20, new PopupEntity(false, 0, 0, "1", null));
        assertEquals(2, GamePay.getGiftType());
        assertEquals(1, GamePay.getKuaiJieZhifu());
        // With both entities cleared the same values are expected, so a missing entity doesn't
        // change what these getters answer here.
        SDKControl.putPopupEntity(19, null);
        SDKControl.putPopupEntity(20, null);
        assertEquals(2, GamePay.getGiftType());
        assertEquals(1, GamePay.getKuaiJieZhifu());

        // The stub's ConfigEntity is one shared object, so the exitType set here stays for later
        // reads.
        SDKControl.getConfigEntity().setExitType(0);
        assertFalse(GamePay.isExitandBuy());
        SDKControl.getConfigEntity().setExitType(2);
        assertTrue(GamePay.isExitandBuy());
    }

    @Test
    public void exitOnChinaMobileShowsTheDialogAndCancelKeepsTheGame() {
        // This operator code takes the exit path that shows the stub's dialog.
        telephony.setSimOperator("46000");
        GamePay.exitGame();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button runs onCancelExit, after which neither the dialog nor the activity
        // may be going away.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing() || activity.isFinishing());
    }

    @Test
    public void moreGameShowsTheMoreGamesPage() {
        GamePay.moreGame();
        idle();
        assertEquals("More games", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceData() {
        telephony.setSubscriberId("460001234567890");
        telephony.setDeviceId("867530912345678");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("00:11:22:AA:BB:CC");
        assertEquals(TelephonyMgr.Operator.CMCC, GamePay.getOperator());
        assertEquals(460001234567890L, GamePay.getImsi());
        assertEquals("867530912345678", GamePay.getImei());
        // Expected digest for this exact IMSI, IMEI and Bluetooth address; the next test gets
        // another value with no IMSI or Bluetooth.
        assertEquals("C2CB03C49913498F9A9878A7EA382A42", GamePay.getSZ());
        assertEquals("1000000001", GamePay.getDqChannel());
        assertEquals(Build.MODEL, GamePay.getOsModel());
        // A blank model is replaced by the fixed fallback name.
        ShadowBuild.setModel(" ");
        assertEquals("ZSXX", GamePay.getOsModel());
    }

    @Test
    public void deviceDataWithoutSimOrBluetooth() {
        telephony.setSubscriberId(null);
        telephony.setDeviceId("867530912345678");
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        // A missing IMSI gives 0 here, while TelephonyMgr.getIMSI gives the string "0".
        assertEquals(0, GamePay.getImsi());
        assertEquals("C7FDCBC18E37DA49C717FEEAE3AFEEE9", GamePay.getSZ());
    }
}
