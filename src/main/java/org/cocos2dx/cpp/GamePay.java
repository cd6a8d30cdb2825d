/*
 * Static bridge between the game and the carrier billing SDK: doBilling, exitGame and moreGame
 * post message codes to a static Handler that calls SDKControl.pay, runs the exit flow or opens
 * more games. popWindowsId loads a popup entity by id and parses its data and fee into the prop
 * counts, price and payKey that the getters return. Other methods expose device details such as
 * model, IMSI, IMEI, an asset channel string and an MD5-based device ID. setContext must be called
 * first, since init and most helpers read the stored context.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.daqu.sdk.control.SDKControl;
import com.daqu.sdk.control.data.ConsumeCodeEntity;
import com.daqu.sdk.control.data.PopupEntity;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GamePay {
	protected static String text;
	protected static int payId = -1;// 道具支付的序号
	protected static int payKey = -1;// 本地计费代号
	private static int propNumOfDiamonds = 0;// 钻石数量
	private static int propNumOfHuojians = 0;// 火箭数量
	private static int propNumOfChuizi = 0;// 锤子数量
	private static int propNumOfZhadans = 0;// 炸弹数量
	private static int propNumOfPrice = 0;// 价格
	private static int propTypeOfGift = 0;// 豪华礼包弹窗参数

	/**
	 * Last value parsed from popup 20's data by getKuaiJieZhifu; stays 0 while that popup is
	 * missing.
	 */
	private static  int kuaijiezhifu = 0;
	/* 豪华礼包是否请求弹窗成功 */
	public static boolean HaoHuaGiftPay = false;
	private static Context context;
	protected static final int Exit_Game = 100;// 退出游戏的序号
	protected static final int Gift_Game = 101;// 礼包的序号
	protected static final int More_Game = 105;// 更多游戏的序号

	/**
	 * Must run before any method that reads context, including exitDialog, moreGame handling and
	 * the device helpers.
	 */
	public static void setContext(Context _context) {
		context = _context;
		init();
	}

	public static boolean isMusic() {
		return true;
	}
	
	/**
	 * Popup entity last loaded by popWindowsId; null until then or after a failed lookup, in which
	 * case isPayShow and islinqu return false.
	 */
	private static PopupEntity mEntity;
	protected static final String TAG = "popWindowsId";

	private static void init() {
		
		SDKControl.initSDK(context, new TestCallback(context));
	}
	
	 
	
	public static void moreGame() {
		Log.i("-------------------", "-------------------------1");
		handler.sendEmptyMessage(More_Game);
	}

	public static boolean sdkHaveExistFunction() {
		 
		
		return false;
		 
	}

	public static int getOperator() {

		return TelephonyMgr.getOperator(TelephonyMgr.getIMSI(context));
	}

	/**
	 * The id doubles as the Handler message code, so only ids 1 to 10 reach SDKControl.pay; 100,
	 * 101 and 105 trigger exit, the gift toast or more games, and any other id is ignored.
	 */
	public static void doBilling(int id) {
		 
		System.out.println("doBilling == " + id);
		payId = id;
		handler.sendEmptyMessage(id);
	}

	/**
	 * Casts context to Activity, so setContext must have received an Activity for this path to
	 * work.
	 */
	public static void exitDialog() {
		exitGame((Activity) context);
	}

	public static void exitGame(final Activity activity) {

		// Operator type 1 routes through GameInterface.exit so the user can confirm or cancel; on
		// confirm, or for any other operator, the activity finishes and the process ends through
		// System.exit.
		int opertype = SDKControl.getNetOperator(activity);
		if (opertype == 1) {
			GameInterface.exit(activity, new GameInterface.GameExitCallback() {
				@Override
				public void onConfirmExit() {
					activity.finish();
					System.exit(0);

				}

				@Override
				public void onCancelExit() {

				}
			});
		} else {
			activity.finish();
			System.exit(0);
		}

	}

	static void showText(String text) {
		GamePay.text = text;
		handler.sendEmptyMessage(1);
	}

	public static void exitGame() {
		handler.sendEmptyMessage(Exit_Game);
	}

	static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Codes 1 to 10 are billing points whose decimal string becomes the pay key, e.g.
			// doBilling(3) pays with key "3"; the prop logs only report current state.
			if (msg.what > 0 && msg.what <= 10) {
				String key = String.valueOf(msg.what);
				// 计费点
				Log.e("Dobilling----------------->", key);
				Log.w("xingxing", "propNumOfDiamonds---------->"
						+ propNumOfDiamonds);
				Log.w("xingxing", "propNumOfHuojians---------->"
						+ propNumOfHuojians);
				Log.w("xingxing", "propNumOfChuizi---------->"
						+ propNumOfChuizi);
				Log.w("xingxing", "propNumOfZhadans---------->"
						+ propNumOfZhadans);
				Log.w("xingxing", "propNumOfPrice---------->" + propNumOfPrice);
				Log.w("xingxing", "propTypeOfGift---------->" + propTypeOfGift);
				Log.w("xingxing", "payKey---------->" + payKey);
				SDKControl.pay(key, null);
				
			} else if (msg.what == Exit_Game) {
				exitDialog();
			} else if (msg.what == More_Game) {
				GameInterface.viewMoreGames(context);
			} else if (msg.what == Gift_Game) {
				Toast.makeText(context, "获取到方法", Toast.LENGTH_LONG).show();
				 
			}
		}
	};	
	
	/**
	 * Declared native, so calling them needs a loaded JNI library that provides these symbols.
	 */
	public static native void getPayAward(int getId);
	public static native String getMD5();

	// 返回机器型号
	public static String getOsModel() {
		// Falls back to ZSXX when the model is null or blank.
		String model = Build.MODEL;
		if (model != null) {
			if (model.trim().length() <= 0) {
				model = "ZSXX";
			}
		} else {
			model = "ZSXX";
		}
		return model;
	}
	public static long getImsi() {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getApplicationContext().getSystemService(
						Context.TELEPHONY_SERVICE);
		// The subscriber ID is parsed as a decimal long, and 0 is returned when there is no
		// telephony service or no ID; a non-numeric ID throws NumberFormatException.
		String imsi = telephonyManager != null ? telephonyManager.getSubscriberId() : null;
		if (imsi != null) {
			return Long.parseLong(imsi);
		} else {
			return 0;
		}
	}

	/* 获得IMEI号 */
	public static String getImei() {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getApplicationContext().getSystemService(
						Context.TELEPHONY_SERVICE);
		// The fixed 15-digit string is returned only when the telephony service is unavailable;
		// getDeviceId itself may still return null.
		if (telephonyManager != null) {
			return telephonyManager.getDeviceId();
		} else {
			return "123456789123456";
		}
	}
	

	/**
	 * Exits the process on the positive button and does nothing on the negative one.
	 */
	static DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface arg0, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				System.exit(0);
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				break;
			}
		};
	};
	private static String TAG_GIFT_CONTROL = "gift_control";

	/**
	 * True only when a popup entity is loaded and not disabled.
	 */
	public static boolean isPayShow() {

		Log.e(TAG_GIFT_CONTROL, "--------------->");
		boolean payShow = false;
		if (mEntity != null) {
			payShow = !mEntity.isDisabled();
			Log.e(TAG_GIFT_CONTROL, "--------------->payShow");
		}
		return payShow;
	}

	public static boolean isExitandBuy() {
		// True for any exit type other than 0 in the SDK's config entity.
		return SDKControl.getConfigEntity().getExitType() != 0;
	}

	public static boolean islinqu() {
		if (mEntity != null) {
			// True only when the loaded popup's button type is 1.
			int type = mEntity.getButtonType();
			if (type == 1) {
				Log.e(TAG_GIFT_CONTROL, "--------------->lingqu");
				return true;
			}
		}
		return false;
	}

	public static boolean getIsHaoHuaGiftPay() {
		return HaoHuaGiftPay;
	}

	public static void popWindowsId(int id) {
		// Loads the entity, then fills prop counts from its data before getPopupata overwrites the
		// price from its fee.
		mEntity = SDKControl.getPopupEntity(id);
		if (mEntity == null) {
			System.out.println("Don't found the propEntity !");
		} else {
			getPropData();
			getPopupata(id);
			Log.i(TAG, id + "");
		}

	}

	/**
	 * 重置数据
	 */
	public static void resetPropData() {
		propNumOfDiamonds = 350;
		propNumOfHuojians = 5;
		propNumOfChuizi = 5;
		propNumOfZhadans = 5;
		propNumOfPrice = 25;
		propTypeOfGift = 0;
		HaoHuaGiftPay = false;
	}
	/**
	 * Stays -1 until getPopupata handles a popup with an id from 11 to 16.
	 */
	public static int getPayKey() {
		Log.w("xingxing", "consumeCodeEntity.getKey()---------->" + payKey);
		return payKey;

	}
	public static void getPopupata(int id) {
		if (mEntity == null || mEntity.isDisabled()) {
			return;
		}
		ConsumeCodeEntity consumeCodeEntity = mEntity.getConsumeCodeEnety();
		if (null != consumeCodeEntity) {
			propNumOfPrice = consumeCodeEntity.getFeeNum();
			// Fee 10 maps to price 1; any other fee is divided by 100 with integer truncation,
			// e.g. 2000 becomes 20 and 50 becomes 0.
			if (propNumOfPrice == 10) {
				propNumOfPrice = 1;
			} else {
				propNumOfPrice = propNumOfPrice / 100;
			}
			Log.w("xingxing",
					"consumeCodeEntity.getFeeNum()---------->"
							+ consumeCodeEntity.getFeeNum());
			Log.w("xingxing", "consumeCodeEntity.getCode()---------->"
					+ consumeCodeEntity.getCode());
			String key = consumeCodeEntity.getKey();
			// Only popup ids 11 to 16 update payKey from the fee entity's key; other ids keep the
			// previous value.
			if (id >= 11 && id <= 16) {
				payKey = Integer.valueOf(key);
			}
			 
			Log.w("xingxing", "consumeCodeEntity.getKey()---------->"
					+ consumeCodeEntity.getKey());
			Log.w("xingxing", "consumeCodeEntity.getData()---------->"
					+ mEntity.getData());

			Log.w("xingxing",
					"popupEntity.getCloseButtonType()---------->"
							+ mEntity.getCloseButtonType());
			String textNum = mEntity.getData();
			String[] introductions = textNum.split("-");
		}

	}

	public static int getGiftType() {
		// Reads popup 19's data as an integer gift type; a missing popup keeps the last value, and
		// non-numeric data throws NumberFormatException.
		PopupEntity gentity = SDKControl
				.getPopupEntity(19);
		if (gentity != null) {
			String textNum = gentity.getData();

			propTypeOfGift = Integer.parseInt(textNum);

		}
		Log.w("xingxing", "propTypeOfGift---------->" + propTypeOfGift);
		return propTypeOfGift;
	}

	public static int getKuaiJieZhifu() {
		PopupEntity gentity = SDKControl
				.getPopupEntity(20);
		if (gentity != null) {
			String textNum = gentity.getData();
			
			kuaijiezhifu = Integer.parseInt(textNum);
			
		}
		Log.w("xingxing", "kuaijiezhifu---------->" + kuaijiezhifu);
		return kuaijiezhifu;
	}
	
	public static void getPropData() {
		// A missing or disabled entity restores the resetPropData defaults of 350, 5, 5, 5 and
		// price 25.
		if (mEntity == null || mEntity.isDisabled()) {
			resetPropData();
			return;
		}
		String textNum = mEntity.getData();
		if (textNum != null) {

			// Data is read as dash-separated integers in the order propNumOfDiamonds,
			// propNumOfHuojians, propNumOfZhadans, propNumOfChuizi, propNumOfPrice, e.g.
			// "350-5-5-5-25" gives 350 diamonds and price 25 and sets HaoHuaGiftPay; data without
			// a dash leaves all values as they were.
			String[] introductions = textNum.split("-");
			int sourceSize = 0;
			if (null != introductions) {
				sourceSize = introductions.length;
			}
			if (sourceSize > 1) {
				propNumOfDiamonds = Integer.parseInt(introductions[0]);
				propNumOfHuojians = Integer.parseInt(introductions[1]);
				propNumOfZhadans = Integer.parseInt(introductions[2]);
				propNumOfChuizi = Integer.parseInt(introductions[3]);
				propNumOfPrice = Integer.parseInt(introductions[4]);
				HaoHuaGiftPay = true;
			}

		}
	}

	/**
	 * @return 钻石数量
	 */
	public static int getPropNumOfDiamonds() {
		return propNumOfDiamonds;
	}

	/**
	 * @return 火箭数量
	 */
	public static int getPropNumOfHuojians() {
		return propNumOfHuojians;
	}

	/**
	 * @return 锤子数量
	 */
	public static int getPropNumOfChuizi() {
		return propNumOfChuizi;
	}

	/**
	 * @return 炸弹数量
	 */
	public static int getPropNumOfZhadans() {
		return propNumOfZhadans;
	}

	/**
	 * @return 价格
	 */
	public static int getPropNumOfPrice() {
		return propNumOfPrice;
	}

	public static String getDqChannel() {
		String st = "0000000000";
		try {
          
			// Reads at most 1024 bytes of the gchannel asset in a single read with the platform
			// default charset; on an I/O error the default of ten zeros is returned.
			InputStream is = context.getAssets().open("gchannel"); 

			
			byte[] buf = new byte[1024];

			int len = is.read(buf);
			st = new String(buf, 0, Math.max(len, 0));
			is.close();

		} catch (IOException e) {

			e.printStackTrace();
		}

		return st;
	}

	public static String getSZ() {// 根据 IMEI 和蓝牙 MAC 生成设备标识
		 TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String m_szImei = telephonyManager.getDeviceId(); // 获取手机IMEI码

		BluetoothAdapter m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		String m_szBTMAC = m_BluetoothAdapter != null ? m_BluetoothAdapter.getAddress() : "";// 获取蓝牙MAC

		// The IMEI and Bluetooth MAC are concatenated, hashed with MD5, and the 16 digest bytes
		// are formatted as 32 uppercase hex digits.
		String m_szLongID = m_szImei + m_szBTMAC;

		// compute md5

		MessageDigest m = null;
		try {
			m = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		m.update(m_szLongID.getBytes(), 0, m_szLongID.length());

		// get md5 bytes

		byte p_md5Data[] = m.digest();

		// create a hex string

		String m_szUniqueID = new String();

		for (int i = 0; i < p_md5Data.length; i++) {

			// Masking turns the signed byte into 0 to 255, and values up to 0xF get a leading zero
			// so each byte yields two digits, e.g. 0x0A becomes 0A.
			int b = (0xFF & p_md5Data[i]);

			// if it is a single digit, make sure it have 0 in front (proper
			// padding)

			if (b <= 0xF)
				m_szUniqueID += "0";

			// add number to string

			m_szUniqueID += Integer.toHexString(b);

		} // hex string to uppercase

		m_szUniqueID = m_szUniqueID.toUpperCase();

		return m_szUniqueID;
	}
}
