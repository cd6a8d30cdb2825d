/*
 * Holds process-wide mutable settings as public static fields that any class can read or write
 * without synchronization.
 */
package com.pribenix.nbye.aargxa.config;

public final class GlobalConfig {

	public static String appName = "";
	public static boolean enabled = true;
	public static String token = null;
	public static boolean debugMode = false;
	
}
