/*
 * Plain holder of the app identifiers that SdkLauncher copies field by field into an AdConfig.
 */
package com.pribenix.nbye.sdk;

public class Cfg {

	public String mAppID;
	public String mAppToken;
	public String mAppPkgID;
	public String mChannelID;
	public String mLowerCID;
}
