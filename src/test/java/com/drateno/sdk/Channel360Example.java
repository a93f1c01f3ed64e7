/*
 * Walks the channel "360" through the SDK core's calls in order, printing each step: lookup,
 * application start, activity creation, a pay, the exit dialog, a real-name check, push settings,
 * account switch and destroy. Each callback prints through print, and each Matrix.answer call
 * follows the call whose screen it replies to.
 */
package com.drateno.sdk;

import android.app.Activity;

import com.drateno.android.sdk.helper.Yodo1AccountHelper;
import com.drateno.sdk.adapter.ChannelAdapterBase;
import com.drateno.sdk.adapter.ChannelAdapterFactory;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.ChannelSDKUser;
import com.drateno.sdk.basic.BasicAdapterQihu;
import com.drateno.sdk.basic.SdkConfigQihu;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.psdk.QPushAgent;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example, not a test: does the SDK core's part for channel 360 under Robolectric, answering the
 * 360 screens through the stand-in as the player and the 360 service would, and prints what each
 * job returned. Run: mvn -q test -Dtest=Channel360Example
 */
@RunWith(RobolectricTestRunner.class)
public class Channel360Example {

    @Test
    public void run() throws Exception {
        ChannelAdapterBase channel = ChannelAdapterFactory.getInstance().getChannelAdapter("360");
        System.out.println("lookup: 360 -> " + channel.getClass().getSimpleName());
        // Fills SdkConfigQihu's static settings, which the next line prints.
        channel.getBasicAdapter().onCreateApplication(RuntimeEnvironment.getApplication());
        System.out.println("application start: app key " + SdkConfigQihu.APPKEY + ", landscape " + SdkConfigQihu.isLandscape);
        Activity activity = Robolectric.setupActivity(Activity.class);
        channel.getBasicAdapter().onCreate(activity);
        System.out.println("onCreate: 360 SDK initialised " + Matrix.isInitialized());

        ChannelSDKUser user = new ChannelSDKUser("42", "Ann", 7);
        // Passes a null extra and an empty extraParam. The amount and app_ext_1 printed next are
        // read from the last intent Matrix received.
        channel.getPayAdapter().pay(activity, new ChannelPayInfo("order-1", "gems-60", "60 Gems", 6.0, null), null, "", user, print("pay"));
        System.out.println("pay screen: amount " + Matrix.getLastIntent().getStringExtra("amount") + ", app_ext_1 " + Matrix.getLastIntent().getStringExtra("app_ext_1"));
        // Error code -1 is the reply that PayAdapterQihuTest maps to result 2.
        Matrix.answer("{\"error_code\":-1,\"error_msg\":\"cancelled by the player\"}");

        channel.getUIAdapter().exit(activity, print("exit dialog"));
        Matrix.answer("{\"which\":2}");

        // The check reads a message nested three deep as strings: an outer object whose data is a
        // JSON string, whose extra is in turn a JSON string holding qihoo_uid and access_token.
        String extra = new JSONObject().put("qihoo_uid", "7").put("access_token", "tok").toString();
        String msg = new JSONObject().put("data", new JSONObject().put("extra", extra).toString()).toString();
        channel.getUIAdapter().antiAddiction(activity, msg, print("real-name check"));
        // After this status 0 reply, the example prints the function code of the intent Matrix saw
        // last.
        Matrix.answer("{\"error_code\":0,\"content\":\"{\\\"ret\\\":[{\\\"status\\\":0}]}\"}");
        System.out.println("real-name registration opened: function_code " + Matrix.getLastIntent().getIntExtra("function_code", 0));
        Matrix.answer("{}");
        Matrix.answer("{\"error_code\":0,\"content\":\"{\\\"ret\\\":[{\\\"status\\\":2}]}\"}");

        channel.getPushAdapter().setAlias(activity, "player-42");
        channel.getPushAdapter().setTags(activity, Collections.singleton("vip"));
        System.out.println("push: alias " + QPushAgent.getAlias() + ", tags " + QPushAgent.getTags());
        ((BasicAdapterQihu) channel.getBasicAdapter()).switchAccount(activity);
        System.out.println("switch account: login " + Yodo1AccountHelper.getLastLogin());
        channel.getBasicAdapter().onDestroy(activity);
        System.out.println("onDestroy: 360 SDK initialised " + Matrix.isInitialized());
    }

    /**
     * Builds a callback that prints the job name with the result code and message. The error code
     * is not printed.
     */
    private static ChannelSDKCallback print(final String job) {
        return (resultCode, errorCode, msg) -> System.out.println(job + ": result " + resultCode + " " + msg);
    }
}
