/*
 * Wraps the Activity lifecycle so each callback first runs the framework's own handling and then
 * calls an overridable hook inside a try block that swallows any Throwable. onCreate, onDestroy,
 * onPause and onStop are final, so subclasses put their logic in the matching *Safe hooks. An
 * error during creation finishes the activity, while errors in the other hooks are dropped.
 */
package com.pribenix.nbye.aargxa.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public abstract class SafeActivity extends Activity {

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			onCreateSafe(savedInstanceState);
		} catch (Throwable e) {			
			this.finish();
		}
	}
	
	public void onCreateSafe(Bundle savedInstanceState) {
	}
	
	@Override
	protected final void onDestroy() {
		super.onDestroy();
		try {
			onDestroySafe();
		} catch (Throwable e) {
		}
	}
	
	public void onDestroySafe() {
		
	}
	
	@Override
	protected final void onPause() {
		super.onPause();
		try {
			onPauseSafe();
		} catch (Throwable e) {
		}
	}
	
	public void onPauseSafe() {
		
	}
	
	@Override
	protected final void onStop() {
		super.onStop();
		try {
			onStopSafe();
		} catch (Throwable e) {
		}
	}
	
	public void onStopSafe() {
		
	}
	
	/**
	 * Unlike the other lifecycle methods this one is not final, so a subclass that overrides it
	 * must call super or onResumeSafe stops running.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			onResumeSafe();
		} catch (Throwable e) {
		}
	}
	
	public void onResumeSafe() {
		
	}
	
	/**
	 * Returns false instead of propagating when the default key handling throws.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if (super.onKeyDown(keyCode, event)) {
				return true;
			}
		} catch (Throwable e) {
		}
		return false;
	}
	
}
