/*
 * Makes onReceive final and forwards each broadcast to onReceiveSafe, discarding any Throwable it
 * throws so the receiver never propagates an error.
 */
package com.pribenix.nbye.aargxa.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SafeReceiver extends BroadcastReceiver{

	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			onReceiveSafe(context, intent);
		} catch (Throwable e) {
		}
	}

	public abstract void onReceiveSafe(Context context, Intent intent);

}
