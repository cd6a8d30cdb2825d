/*
 * Handles payment SDK results and logs each one. On success it grants the reward for GamePay.payId
 * on the cocos2d GL thread. When GamePay.HaoHuaGiftPay is set, every outcome resets the prop data,
 * and on success the reset comes after the grant.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;

import com.daqu.sdk.control.ISDKResultCallBack;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class TestCallback implements ISDKResultCallBack {

    private static final String TAG = "DAQU-CRT";
    private Context context;
	private static GamePay gamepay;
    public TestCallback(Context context) {
        this.context = context;
    }
    
	@Override
	public void doConfigSuccess() {
		Log.v(TAG, "初始化成功，doConfigSuccess");
	}
	
    @Override
    public void doSuccess(String key) {
        Log.v(TAG, "支付成功了，KEY：" + key);
        // 在GL线程中发放奖励
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {      
            @Override      
            public void run() {      
                   GamePay.getPayAward(GamePay.payId);
                    if(GamePay.HaoHuaGiftPay){
                        GamePay.resetPropData();
                    }
            }      
         });
    }

    @Override
    public void doFail(String key, String msg) {
        Log.v(TAG, "支付失败，key:" + key  + " "+ msg);
        if(GamePay.HaoHuaGiftPay){
            GamePay.resetPropData();
        }
    }

    @Override
    public void doCancel(String key) {
        Log.v(TAG, "支付被取消了，key:" + key);
        if(GamePay.HaoHuaGiftPay){
            GamePay.resetPropData();
        }
    }
}
