/*
 * Robolectric tests of the reflection helpers and the Safe base classes. Lookups of hidden
 * AssetManager members must work, and every failed lookup must give null or false rather than
 * throw. An exception thrown from a subclass hook must be caught by its base class.
 */
package com.pribenix.nbye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.pribenix.nbye.aargxa.base.SafeActivity;
import com.pribenix.nbye.aargxa.base.SafeReceiver;
import com.pribenix.nbye.aargxa.base.SafeService;
import com.pribenix.nbye.aargxa.reflect.AssetManagerHelper;
import com.pribenix.nbye.aargxa.reflect.ReflectHelper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidBasesTest {

    /**
     * Throws from the hook so the test can check that SafeActivity catches it and finishes the
     * activity.
     */
    public static class FailingActivity extends SafeActivity {
        @Override
        public void onCreateSafe(Bundle savedInstanceState) {
            throw new IllegalStateException("create");
        }
    }

    /**
     * Only handleStart throws, so creation succeeds and only the start path is tested.
     */
    public static class FailingService extends SafeService {
        @Override
        public void handleCreate() {
        }

        @Override
        public int handleStart(Intent intent, int flags, int startId) {
            throw new IllegalStateException("start");
        }
    }

    @Test
    public void reflectionReachesHiddenAssetManagerMembers() throws Exception {
        AssetManagerHelper helper = new AssetManagerHelper();
        Object assets = helper.createInstance();
        assertTrue(assets instanceof AssetManager);
        // The method's result comes back boxed, so true is compared as a Boolean.
        assertEquals(true, helper.invokeMethod(assets, "isUpToDate", new Class<?>[0], new Object[0]));
        helper.setField(assets, "mNumRefs", 7);
        Field refs = helper.getField("mNumRefs");
        // The test makes the field accessible itself, so the read-back doesn't rely on what
        // getField sets up.
        refs.setAccessible(true);
        assertEquals(7, refs.getInt(assets));
        assertEquals("ab", ReflectHelper.construct(StringBuilder.class, new Class<?>[] { String.class },
                new Object[] { "ab" }).toString());
    }

    @Test
    public void reflectionFailuresGiveNullOrFalse() {
        ReflectHelper helper = new ReflectHelper(getClass().getClassLoader());
        // After a failed initClass no class is held, so createInstance is expected to give null.
        assertFalse(helper.initClass("com.example.Missing"));
        assertNull(helper.createInstance());
        assertTrue(helper.initClass(AssetManager.class.getName()));
        Object assets = helper.createInstance();
        assertNull(helper.invokeMethod(assets, "missing", new Class<?>[0], new Object[0]));
        // Calling an instance method on a null target gives null, not an exception.
        assertNull(helper.invokeMethod(null, "isUpToDate", new Class<?>[0], new Object[0]));
        assertNull(helper.getField("missing"));
        // These two have no assertion: the test passes as long as neither an unknown field nor a
        // wrongly typed value throws.
        helper.setField(assets, "missing", 1);
        helper.setField(assets, "mNumRefs", "not an int");
        assertNull(ReflectHelper.construct(AssetManager.class, new Class<?>[] { boolean.class },
                new Object[] { true }));
    }

    @Test
    public void safeBasesSwallowTheCallersThrows() {
        assertTrue(Robolectric.buildActivity(FailingActivity.class).create().get().isFinishing());
        Service service = Robolectric.buildService(FailingService.class).create().get();
        // The failing handleStart is expected to turn into START_NOT_STICKY.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(new Intent(), 0, 1));
        // Passes only if onReceive keeps the hook's exception from escaping.
        new SafeReceiver() {
            @Override
            public void onReceiveSafe(Context context, Intent intent) {
                throw new IllegalStateException("receive");
            }
        }.onReceive(RuntimeEnvironment.getApplication(), new Intent());
    }
}
