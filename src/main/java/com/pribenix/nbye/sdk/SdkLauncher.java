/*
 * Entry point that converts a Cfg into an AdConfig and starts SdkEntry initialization, either
 * without a callback or with a new InitCallback after storing the caller's IListener in a static
 * field.
 */
package com.pribenix.nbye.sdk;

import android.content.Context;

import com.pribenix.nbye.adlib.ads.core.setup.AdConfig;
import com.pribenix.nbye.adlib.ads.core.setup.InitCallback;
import com.pribenix.nbye.adlib.ads.core.setup.SdkEntry;

public class SdkLauncher {

	public static IListener listener = null;

	private static AdConfig toAppConfig(Cfg cfg) {
		AdConfig appConfig = new AdConfig();
		appConfig.appId = cfg.mAppID;
		appConfig.appToken = cfg.mAppToken;
		appConfig.appPkgId = cfg.mAppPkgID;
		appConfig.channelId = cfg.mChannelID;
		appConfig.lowerChannelId = cfg.mLowerCID;
		return appConfig;
	}

	public static void init(Context context, Cfg cfg) {
		
		SdkEntry.init(context, toAppConfig(cfg));
	}
	
	public static void initWithListener(Context context,Cfg cfg,IListener listener){
		// The listener is stored before initialization starts, and each later call replaces it.
		SdkLauncher.listener = listener;
		SdkEntry.initWithCallback(context, toAppConfig(cfg),new InitCallback());
	}
}
