/*
 * Connects the 360 channel to the app lifecycle. At application creation it reads the app key,
 * quiet-login and orientation settings into static SdkConfigQihu fields and keeps the channel's
 * pay adapter. The activity's onCreate starts the Matrix SDK and onDestroy stops it. switchAccount
 * reaches an account helper class by reflection and calls its login method.
 */
package com.drateno.sdk.basic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.drateno.sdk.adapter.ChannelAdapterBase;
import com.drateno.sdk.adapter.ChannelAdapterFactory;
import com.drateno.sdk.adapter.function.BasicAdapterBase;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;
import com.drateno.sdk.pay.PayAdapterQihu;

import java.lang.reflect.Method;

/**
 * 基础adapter 360
 *
 */
public class BasicAdapterQihu extends BasicAdapterBase {

	private PayAdapterQihu payAdapter;

	@Override
	public void onCreateApplication(Application application) {
		SdkConfigQihu.APPKEY = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(SdkConfigQihu.APPKEY_360);
		String quietLogin = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(SdkConfigQihu.KEY_IS_QUIET_LOGIN);
		// Only the exact string true turns quiet login on; null or any other value turns it off.
		if("true".equals(quietLogin))
			SdkConfigQihu.isQuietLogin = true;
		else
			SdkConfigQihu.isQuietLogin = false;

		String orientation = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(SdkConfigQihu.CONFIG_KEY_COMMON_ORIENT);
		ChannelAdapterBase channelAdapterBase = ChannelAdapterFactory.getInstance().getChannelAdapter("360");
		YLog.w("360 channelAdapterBase = " + channelAdapterBase);
		// payAdapter stays null unless the 360 channel's pay adapter is a PayAdapterQihu.
		if (channelAdapterBase.getPayAdapter() instanceof PayAdapterQihu) {
			YLog.w("360 getChannelAdapterBase");
			payAdapter = (PayAdapterQihu) channelAdapterBase.getPayAdapter();
		}
		// isLandscape is only ever set to true here; any other orientation leaves its previous
		// value.
		if ("landscape".equals(orientation))
			SdkConfigQihu.isLandscape = true;
	}
	@Override
	public void attachBaseContextApplication(Application application,
			Context base) {
		
	}

	@Override
	public void onCreate(Activity activity) {
		// 初始化360SDK
		Matrix.init(activity, new CPCallBackMgr.MatrixCallBack() {
			
			// Every code and params string the SDK sends to this callback is ignored.
			@Override
			public void execute(Context context, int code,
					String params) {
			}
		});
	}

	@Override
	public void onStart(Activity activity) {
		
	}

	@Override
	public void onResume(Activity activity) {
		
	}

	@Override
	public void onPause(Activity activity) {
		
	}

	@Override
	public void onRestart(Activity activity) {
		
	}

	@Override
	public void onStop(Activity activity) {
		
	}

	@Override
	public void onDestroy(Activity activity) {
		Matrix.destroy(activity);
		   
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent data) {
		
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		
	}

	@Override
	public void onRequestPermissionsResult(Activity activity,
			int requestCode, String[] permissions, int[] grantResults) {
		
	}
	
	public void switchAccount(Activity activity) {
		Class clz = getChannelClass();
		if (clz != null) {
			try {
				YLog.i("name = " + clz.getName());
				// getDeclaredMethod finds only a login(Activity, boolean, int, String) declared on
				// that class itself, not an inherited one; it is invoked on a fresh no-arg
				// instance with the fixed arguments shown.
				Method m = clz.getDeclaredMethod("login", Activity.class,
						boolean.class, int.class, String.class);
				m.invoke(clz.newInstance(), activity,true,0,"");
			} catch (Exception e) {
				// Any reflection failure is only logged, so the caller sees no error.
				e.printStackTrace();
				YLog.i("PayAdapterPengyouwan login   error ");
			}
		} else {
			YLog.i("PayAdapterPengyouwan login   " + "未找到 ");
		}
	}
	private Class getChannelClass(){
		Class clz = null;
		String className = "com.drateno.android.sdk.helper.Yodo1AccountHelper";
		try {
			// Returns null when the class is absent, which makes switchAccount just log and do
			// nothing.
			clz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return clz;
	}
}
