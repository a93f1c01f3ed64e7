/*
 * Starts a payment in the channel SDK and turns its JSON reply into a result code for the caller.
 * pay gets an Intent from getPayIntent, which fills a Bundle for ContainerActivity with price,
 * product, user, callback address and a composite app_ext_1 string. It then launches that Intent
 * with Matrix.invokeActivity and maps the reply in onFinished. Orientation comes from the shared
 * static SdkConfigQihu.isLandscape, and user and payInfo are dereferenced without null checks.
 */
package com.drateno.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.drateno.android.ops.net.Yodo1OPSBuilder;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.ChannelSDKUser;
import com.drateno.sdk.adapter.function.PayAdapterBase;
import com.drateno.sdk.basic.SdkConfigQihu;
import com.drateno.sdk.kit.SysUtils;
import com.drateno.sdk.kit.YLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * @Desc 360 pay
 */
public class PayAdapterQihu extends PayAdapterBase {
    /**
     * Separates the six top-level fields of app_ext_1, while the last field, from getExtra, uses
     * plain commas inside itself, so the two levels split on different delimiters.
     */
    private static final String SEPARATOR = "#,#";
    /**
     * Sent as notify_uri unless Yodo1OPSBuilder reports the test server, in which case
     * NOTIFY_URL_TEST is used instead.
     */
    private static final String NOTIFY_URL = "http://payment.sdk-vendor.example/payment/channel/360/callback";
    private static final String NOTIFY_URL_TEST = "http://dev-payment.sdk-vendor.example:8080/payment/channel/360/callback";

    @Override
    public void pay(final Activity activity, ChannelPayInfo payInfo, Element payElement, String extraParam, ChannelSDKUser user, final ChannelSDKCallback callback) {
        // function_code is added after getPayIntent has copied the bundle into the Intent, so it
        // joins those extras rather than replacing them.
        final Intent intent = getPayIntent(activity, payInfo, user);
        intent.putExtra("function_code", 1025);
        Matrix.invokeActivity(activity, intent, new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                YLog.w("360 pay data= "+ data);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject jsonRes = new JSONObject(data);
                        // getInt and getString throw JSONException when a key is missing or has
                        // the wrong type, which lands in the catch below and reports 0 with an
                        // empty message.
                        int error_code = jsonRes.getInt("error_code");
                        String errorMsg = jsonRes.getString("error_msg");

                        if (callback != null) {
                            // Mapping: error_code 0 or -2 gives 1, -1 gives 2, and 1 or any other
                            // value gives 0, with errorMsg passed through each time.
                            if(error_code == 0) {
                                callback.onResult(1, 0, errorMsg);
                            } else if(error_code == -1) {
                                callback.onResult(2, 0, errorMsg);
                            } else if(error_code == 1) {
                                callback.onResult(0, 0, errorMsg);
                            } else if(error_code == -2) {
                                callback.onResult(1, 0, errorMsg);
                            } else {
                                callback.onResult(0, 0, errorMsg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onResult(0, 0, "");
                        }
                    }
                } else {
                    // A null or empty reply is handled like a parse failure: 0 with an empty
                    // message.
                    if (callback != null) {
                        callback.onResult(0, 0, "");
                    }
                }
            }
        });
    }

    private Intent getPayIntent(Activity activity, ChannelPayInfo payInfo, ChannelSDKUser user) {
        String orderId = payInfo.getOrderId();//订单号ID

        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation",
                SdkConfigQihu.isLandscape);

        // Scales by 100 and truncates toward zero, so a price of 6.0 is sent as "600".
        long price = (long)(payInfo.getProductPrice() * 100d);
        bundle.putString("amount", String.valueOf(price));//商品金额,以分为单位
        bundle.putString("product_name", payInfo.getProductName());//商品展示名称
        bundle.putString("product_id", payInfo.getProductId());//商品ID
        if(Yodo1OPSBuilder.getInstance().isTestServer()) {
            bundle.putString("notify_uri", NOTIFY_URL_TEST);//回调地址
        } else {
            bundle.putString("notify_uri", NOTIFY_URL);//回调地址
        }
        bundle.putString("app_name", SysUtils.getAppName(activity));//游戏名称
        bundle.putString("app_user_name", user.getNickName());//用户名称
        bundle.putString("app_user_id", user.getUid());//用户uid
        bundle.putString("app_ext_1", getNoCreateOrderExtraParames(activity, user, payInfo));//extraParames
        bundle.putString("app_order_id", orderId);

        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 自定义参数 app_ext_1，各个参数拼接用#,#
     * @param context
     * @param user
     * @param payInfo
     * @return 拼接后的参数串
     */
    public String getNoCreateOrderExtraParames(Context context, ChannelSDKUser user, ChannelPayInfo payInfo){

        String orderId = payInfo.getOrderId();
        String playerId = user.getUid();
        String itemId = payInfo.getProductId();
        String appKey = Yodo1OPSBuilder.getInstance().getGameAppKey();
        String regionCode = Yodo1OPSBuilder.getInstance().getGameRegionCode();

        String extra = getExtra(context, user, payInfo);
        // Example: uid u1, order o9, app key k, region r, product p, level 5 and no extra give
        // "u1#,#o9#,#k#,#r#,#p#,#u1,1,5".
        String extraParams = playerId+SEPARATOR+orderId+SEPARATOR+appKey+SEPARATOR+regionCode+SEPARATOR+itemId+SEPARATOR+extra;

        YLog.i("extraParams="+extraParams);
        return extraParams;
    }

    public String getExtra(Context context, ChannelSDKUser user, ChannelPayInfo payInfo){

        String playerId = user.getUid();
        // A null or empty extra leaves three comma-separated parts (uid, the literal 1, level);
        // otherwise it is appended as a fourth, e.g. "u1,1,5,vip".
        if(payInfo.getExtra() == null || "".equals(payInfo.getExtra())) {
            return playerId + "," + "1" + "," + user.getLevel();
        } else {
            return playerId + "," + "1" + "," + user.getLevel() + "," + payInfo.getExtra();
        }

    }

    @Override
    public boolean needQueryOrder(Activity activity) {
        return true;
    }
}
