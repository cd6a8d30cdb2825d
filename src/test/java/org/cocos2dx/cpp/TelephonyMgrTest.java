/*
 * Robolectric tests of TelephonyMgr's static lookups: the operator from an IMSI or operator code,
 * IMSI and IMEI fallbacks, SIM states read from system properties, and the cell's area code. Each
 * is driven through the telephony shadow or property overrides.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class TelephonyMgrTest {

    private Application context;
    private ShadowTelephonyManager telephony;

    @Before
    public void phone() {
        context = RuntimeEnvironment.getApplication();
        // Fine location is granted too, since reading the cell location needs it.
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PRIVILEGED_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        telephony = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Test
    public void operatorCodes() {
        // A string longer than five digits still matches, so only its leading digits decide the
        // operator.
        assertEquals(TelephonyMgr.Operator.CMCC, TelephonyMgr.getOperator("460071234"));
        assertEquals(TelephonyMgr.Operator.CUCC, TelephonyMgr.getOperator("46006"));
        assertEquals(TelephonyMgr.Operator.CTCC, TelephonyMgr.getOperator("46005"));
        // An unknown code and null both give NONE rather than failing.
        assertEquals(TelephonyMgr.Operator.NONE, TelephonyMgr.getOperator("31026"));
        assertEquals(TelephonyMgr.Operator.NONE, TelephonyMgr.getOperator((String) null));
        telephony.setSubscriberId("460011234567890");
        // The Context overload reads the subscriber id, whose prefix here gives CUCC.
        assertEquals(TelephonyMgr.Operator.CUCC, TelephonyMgr.getOperator(context));
    }

    @Test
    public void imsiAndImeiFallBack() {
        telephony.setSubscriberId(null);
        telephony.setDeviceId(null);
        // The default Robolectric device is not expected to count as dual mode.
        assertFalse(TelephonyMgr.isDualMode());
        // A null IMSI gives the string "0" and a null device id falls back to DEFAULT_DEVICE_ID.
        assertEquals("0", TelephonyMgr.getIMSI(context));
        assertEquals(TelephonyMgr.DEFAULT_DEVICE_ID, TelephonyMgr.getIMEI(context));
    }

    @Test
    public void simStates() {
        // With no gsm.sim.state property set, the first SIM's state is UNKNOWN.
        assertEquals(TelephonyManager.SIM_STATE_UNKNOWN, TelephonyMgr.getFirstSimState());
        // The property holds a comma list; READY as its first entry makes the first SIM valid.
        ShadowSystemProperties.override("gsm.sim.state", "READY,ABSENT");
        assertTrue(TelephonyMgr.isFirstSimValid());
        ShadowSystemProperties.override("gsm.sim.state", "PIN_REQUIRED");
        assertEquals(TelephonyManager.SIM_STATE_PIN_REQUIRED, TelephonyMgr.getFirstSimState());

        // With state_1 READY and state_2 then set to ABSENT, the second SIM is expected valid by
        // the first check and ABSENT by the second.
        ShadowSystemProperties.override("gsm.sim.state_1", "READY");
        assertTrue(TelephonyMgr.isSecondSimValid());
        ShadowSystemProperties.override("gsm.sim.state_2", "ABSENT");
        assertEquals(TelephonyManager.SIM_STATE_ABSENT, TelephonyMgr.getSecondSimState());
    }

    @Test
    public void cellLac() {
        GsmCellLocation location = new GsmCellLocation();
        location.setLacAndCid(4321, 1);
        telephony.setCellLocation(location);
        telephony.setNetworkOperator("46000");
        // For these GSM codes the area code is the GsmCellLocation's lac, given back as a string.
        assertEquals("4321", TelephonyMgr.getCellLac(context));
        telephony.setNetworkOperator("46002");
        assertEquals("4321", TelephonyMgr.getCellLac(context));
        CdmaCellLocation cdma = new CdmaCellLocation();
        cdma.setCellLocationData(1, 0, 0, 2, 13824);
        telephony.setCellLocation(cdma);
        telephony.setNetworkOperator("46003");
        // With a CDMA location the value returned is the network id, the last argument of
        // setCellLocationData.
        assertEquals("13824", TelephonyMgr.getCellLac(context));
        telephony.setNetworkOperator("4600");
        // A code too short to match, or a null one, gives an empty string.
        assertEquals("", TelephonyMgr.getCellLac(context));
        telephony.setNetworkOperator(null);
        assertEquals("", TelephonyMgr.getCellLac(context));
    }
}
