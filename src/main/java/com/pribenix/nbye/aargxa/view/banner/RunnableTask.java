/*
 * Adapts a Runnable to the TaskBase task type: prepare is empty and execute calls the Runnable's
 * run.
 */
package com.pribenix.nbye.aargxa.view.banner;

import com.pribenix.nbye.adlib.ads.core.setup.AdConfig;
import com.pribenix.nbye.aargxa.base.TaskBase;

public final class RunnableTask extends TaskBase{

	private Runnable task;
	
	public RunnableTask(Runnable task) {		
		super(AdConfig.resolve("", ""));
		this.task=task;
	}

	@Override
	protected final void prepare() {
		
	}

	@Override
	protected final void execute() {
		task.run();
	}

}
