/*
 * Static holder for the class loader that ad view classes are looked up in: setup stores the
 * context's loader, and isReady stays false until then.
 */
package com.pribenix.nbye.adlib.ads.core.env;

import android.content.Context;

public final class Environment {

	// The ad plugin is not downloaded: ad view classes come from the app's own loader.
	private static ClassLoader classLoader = null;

	public static void setup(Context context) {
		classLoader = context.getClassLoader();
	}

	public static boolean isReady() {
		return classLoader != null;
	}

	public static ClassLoader getClassLoader() {
		return classLoader;
	}
}
