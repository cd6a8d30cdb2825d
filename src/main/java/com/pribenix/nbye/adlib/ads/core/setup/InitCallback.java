/*
 * Passes the SDK's init-done signal on to SdkLauncher.listener, and does nothing while that
 * listener is null.
 */
package com.pribenix.nbye.adlib.ads.core.setup;

import com.pribenix.nbye.sdk.SdkLauncher;

public class InitCallback {

	public InitCallback() {
	}

	public void onInitDone() {
		if (SdkLauncher.listener != null) {
			SdkLauncher.listener.notifyInitDone();
		}
	}
}
