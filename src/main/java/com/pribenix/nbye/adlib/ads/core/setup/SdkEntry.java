/*
 * Starts the ad SDK: init publishes the config for AdConfig.resolve and stores the context's class
 * loader in Environment; initWithCallback then signals its callback synchronously.
 */
package com.pribenix.nbye.adlib.ads.core.setup;

import android.content.Context;

import com.pribenix.nbye.adlib.ads.core.env.Environment;

public final class SdkEntry {

	public static void init(Context context, AdConfig config) {
		AdConfig.current = config;
		Environment.setup(context);
	}

	public static void initWithCallback(Context context, AdConfig config, InitCallback callback) {
		init(context, config);
		callback.onInitDone();
	}
}
