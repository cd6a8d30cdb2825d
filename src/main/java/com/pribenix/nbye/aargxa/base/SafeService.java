/*
 * Base for unbound services: onBind returns null, and the final onCreate and onStartCommand
 * delegate to the abstract handleCreate and handleStart inside try blocks that swallow any
 * Throwable.
 */
package com.pribenix.nbye.aargxa.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class SafeService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		try {
			handleCreate();
		} catch (Throwable e) {
		}
	}
	
	public abstract void handleCreate();
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		try {
			return handleStart(intent, flags, startId);
		} catch (Throwable e) {
		}
		// Reached only when handleStart throws; START_NOT_STICKY means the system does not
		// recreate the service for that failed start.
		return START_NOT_STICKY;
	}
	
	public abstract int handleStart(Intent intent, int flags, int startId);

}
