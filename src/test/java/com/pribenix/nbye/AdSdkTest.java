/*
 * Robolectric tests of the ad SDK's start-up: a Cfg given to SdkLauncher must reach
 * AdConfig.resolve and make Environment ready, and a listener must be told. A BannerView built
 * before init must add its ad view only once the SDK is ready, timed on the main looper's virtual
 * clock.
 */
package com.pribenix.nbye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.pribenix.nbye.aargxa.base.TaskBase;
import com.pribenix.nbye.aargxa.reflect.ReflectHelper;
import com.pribenix.nbye.aargxa.view.banner.BannerView;
import com.pribenix.nbye.aargxa.view.banner.RunnableTask;
import com.pribenix.nbye.adlib.ads.core.env.Environment;
import com.pribenix.nbye.adlib.ads.core.setup.AdConfig;
import com.pribenix.nbye.sdk.Cfg;
import com.pribenix.nbye.sdk.SdkLauncher;
import com.pribenix.nbye.sdk.Size;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    /**
     * Every field gets a distinct value, so a field copied to the wrong slot shows up in the
     * joined string below.
     */
    private static Cfg cfg() {
        Cfg cfg = new Cfg();
        cfg.mAppID = "app-1";
        cfg.mAppToken = "token-1";
        cfg.mAppPkgID = "com.example.app";
        cfg.mChannelID = "channel-1";
        cfg.mLowerCID = "lower-1";
        return cfg;
    }

    @Test
    public void initHandsTheCfgToTheSdk() {
        SdkLauncher.init(RuntimeEnvironment.getApplication(), cfg());
        // Once a config is current, resolve ignores the ids passed, so this returns what init
        // published.
        AdConfig config = AdConfig.resolve("", "");
        assertEquals("app-1 token-1 com.example.app channel-1 lower-1", config.appId + " "
                + config.appToken + " " + config.appPkgId + " " + config.channelId + " " + config.lowerChannelId);
        assertTrue(Environment.isReady());
    }

    @Test
    public void initWithListenerTellsTheListener() {
        AtomicBoolean done = new AtomicBoolean();
        // No looper idling follows, so the listener is expected to run before initWithListener
        // returns.
        SdkLauncher.initWithListener(RuntimeEnvironment.getApplication(), cfg(), () -> done.set(true));
        assertTrue(done.get());
    }

    @Test
    public void bannerRetriesUntilTheSdkIsReady() {
        ReflectHelper environment = new ReflectHelper();
        environment.initClass(Environment.class.getName());
        // Clears the static loader so the banner starts out seeing isReady false, whatever earlier
        // init calls left behind.
        environment.setField(null, "classLoader", null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView banner = new BannerView(activity, "banner-key", "adplugin.BannerAdView",
                Size.SIZE_320x50.mWidth, Size.SIZE_320x50.mHeight);
        activity.setContentView(banner);
        assertEquals(0, banner.getChildCount());

        SdkLauncher.init(activity, cfg());
        // The view is still absent 4 seconds after init and present after 5, so the banner's retry
        // lands between those marks of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, banner.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The class name resolves through the app's loader, which Environment now holds, and gives
        // the BannerAdView stub.
        assertEquals("adplugin.BannerAdView", banner.getChildAt(0).getClass().getName());
        assertEquals(0xFF000000, ((ColorDrawable) banner.getChildAt(0).getBackground()).getColor());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getChildAt(0).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_IN_PARENT));

        // The SDK is ready here, so this checks a class that can't be loaded: the banner stays
        // empty instead of throwing.
        BannerView missing = new BannerView(activity, "banner-key", "adplugin.Missing", 320, 50);
        activity.setContentView(missing);
        assertEquals(0, missing.getChildCount());
    }

    @Test
    public void runnableTaskRunsItsRunnable() {
        AtomicBoolean ran = new AtomicBoolean();
        TaskBase task = new RunnableTask(() -> ran.set(true));
        task.run();
        assertTrue(ran.get());
    }
}
