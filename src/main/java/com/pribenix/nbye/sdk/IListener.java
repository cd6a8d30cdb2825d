/*
 * Callback type that SdkLauncher keeps in its static listener field during initWithListener.
 */
package com.pribenix.nbye.sdk;

public interface IListener {

	public void notifyInitDone(); 
	
}
