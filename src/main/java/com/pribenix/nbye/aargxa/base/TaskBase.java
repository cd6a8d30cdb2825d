/*
 * Base for runnable tasks holding an AdConfig: run always calls prepare, then execute, on the
 * calling thread.
 */
package com.pribenix.nbye.aargxa.base;

import com.pribenix.nbye.adlib.ads.core.setup.AdConfig;

public abstract class TaskBase implements Runnable {

	protected final AdConfig config;

	public TaskBase(AdConfig config) {
		this.config = config;
	}

	protected abstract void prepare();

	protected abstract void execute();

	@Override
	public void run() {
		prepare();
		execute();
	}
}
