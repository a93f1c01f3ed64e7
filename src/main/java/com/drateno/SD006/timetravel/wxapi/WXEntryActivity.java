/*
 * Acts as a pass-through entry screen: it tags its launch intent with a function code, hands it to
 * the 360 SDK's Matrix.execute, then finishes at once without showing content.
 */
package com.drateno.SD006.timetravel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

/**
 * Stub WeChat entry activity that hands the incoming intent to the 360 SDK.
 */
public class WXEntryActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.requestWindowFeature(Window.FEATURE_PROGRESS);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Reading any extra makes the extras bundle unpack; if that throws, the activity closes
		// without forwarding the intent.
		try{
			intent.getStringExtra("try");
		}catch(Throwable t){
			finish();
			return;
		}
		intent.putExtra("function_code", 2070);
		Matrix.execute(this, intent, null);
		finish();
	}
}
