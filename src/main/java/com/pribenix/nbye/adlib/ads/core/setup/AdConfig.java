/*
 * Plain holder of the app's ad ids and token; the package-private current field is set by
 * SdkEntry.init, and resolve returns it once set.
 */
package com.pribenix.nbye.adlib.ads.core.setup;

public class AdConfig {

	static AdConfig current = null;

	public String appId;
	public String appToken;
	public String appPkgId;
	public String channelId;
	public String lowerChannelId;

	public AdConfig() {
	}

	// The config the SDK was initialised with; before init, one holding the two ids given.
	public static AdConfig resolve(String appId, String channelId) {
		if (current != null) {
			return current;
		}
		AdConfig config = new AdConfig();
		config.appId = appId;
		config.channelId = channelId;
		return config;
	}
}
