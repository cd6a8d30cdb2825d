/*
 * Layout that, once attached to a window, builds its actual banner by reflection from a class
 * loaded through Environment's class loader, passing the context, key, width and height to a
 * (Context, String, int, int) constructor. Until Environment reports ready, a Handler created in
 * onAttachedToWindow re-posts message 1 every five seconds to retry. Detaching removes pending
 * retries, and a later attach creates a new Handler and tries again.
 */
package com.pribenix.nbye.aargxa.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.pribenix.nbye.adlib.ads.core.env.Environment;
import com.pribenix.nbye.aargxa.reflect.ReflectHelper;

public class BannerView extends RelativeLayout {
	private Context context;
	private String key;
	private String className;
	private int width;
	private int height;
	private Handler handler;

	public BannerView(Context context,String key, String className,int width,int height) {
		super(context);
		this.context = context;
		this.key = key;
		this.className = className;
		this.width=width;
		this.height=height;
	}
	
	// Retries every 5 seconds until the environment is ready, then loads the view class by reflection
	final void loadView() {
		// handler is created in onAttachedToWindow, so loadView must not run before the view is
		// attached.
		if (!Environment.isReady()) {
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 5000);
		} else {
			ReflectHelper helper = new ReflectHelper(Environment.getClassLoader());
			helper.initClass(className);
			Class<?>[] paramType = new Class<?>[] { Context.class,String.class,int.class,int.class };
			Object[] paramObj = new Object[] { context,key,width,height};
			// construct returns null when the class failed to load or lacks a matching public
			// constructor, in which case the layout is left unchanged and no retry is scheduled.
			View view=(View) ReflectHelper.construct(helper.targetClass,
					paramType, paramObj);
			if (view == null) {
				return;
			}
			view.setVisibility(VISIBLE);
			view.setPadding(0, 0, 0, 0);
			view.setBackgroundColor(Color.BLACK);
			LayoutParams param=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			param.addRule(CENTER_IN_PARENT,TRUE);
			// Clearing first keeps a single banner child when loadView runs again after a
			// reattach.
			removeAllViews();
			addView(view,param);
		}
	}
	
	@Override
	protected void onAttachedToWindow() {

		super.onAttachedToWindow();
		handler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
                switch (msg.what) {
				case 1:
					loadView();
					break;
				default:
					break;
				}
			}
			
		};
		loadView();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(handler!=null){
			handler.removeMessages(1);
		}
	}
   
}
