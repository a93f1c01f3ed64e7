/* Stand-in for the 360 game SDK's screen activity (served by no registry): an empty screen. */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
