/*
 * Drives channel SDK screens through ContainerActivity intents and reports outcomes through
 * ChannelSDKCallback. exit shows the exit dialog, then either opens the forum via openBBS or
 * reports a code based on the reply's which value. antiAddiction asks for the user's status using
 * a token and uid pulled out of msg by getExtraData, getToken and getUid. While that status reads
 * 0, it opens real-name registration, whose completion calls antiAddiction again.
 */
package com.drateno.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.function.UIAdapterBase;
import com.drateno.sdk.basic.SdkConfigQihu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 360 ui
 */
public class UIAdapterQihu extends UIAdapterBase {

    @Override
    public void exit(final Activity activity, final ChannelSDKCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation",
                SdkConfigQihu.isLandscape);
        bundle.putInt("function_code", 2050);
        Intent intent = new Intent(activity, com.qihoo.gamecenter.sdk.activity.ContainerActivity.class);
        intent.putExtras(bundle);
        // which 1 opens the forum and leaves the callback uncalled, which 2 reports 1, and any
        // other value reports 2, including 0 from optInt when which is absent.
        Matrix.invokeActivity(activity, intent, new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject jsonRes = new JSONObject(data);
                        int which = jsonRes.optInt("which");
                        switch (which) {
                            case Exit_BBS_Game:
                                openBBS(activity);
                                break;
                            case Exit_To_Game:
                                if (callback != null) {
                                    callback.onResult(1, 0, "");
                                }
                                break;
                            default:
                                if (callback != null) {
                                    callback.onResult(2, 0, "");
                                }
                        }

                    } catch (Exception e1) {
                        // Parse failures here, and an empty or null reply below, report 2, the
                        // same as an unknown choice.
                        e1.printStackTrace();
                        if (callback != null) {
                            callback.onResult(2, 0, "");
                        }
                    }
                } else if (callback != null) {
                    callback.onResult(2, 0, "");
                }
            }
        });
    }

    @Override
    public void openBBS(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation",
                SdkConfigQihu.isLandscape);
        bundle.putInt("function_code", 2049);
        Intent intent = new Intent(activity, com.qihoo.gamecenter.sdk.activity.ContainerActivity.class);
        intent.putExtras(bundle);
        // With a null callback the forum screen's outcome is not observed, and no result reaches
        // the caller.
        Matrix.invokeActivity(activity, intent, null);
    }

    @Override
    public void antiAddiction(final Activity activity, final String msg, final ChannelSDKCallback callback) {
        Intent intent = getAntiAddictionIntent(activity, msg);

        Matrix.execute(activity, intent, new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                if (data != null) {
                    int status = getUserStatus(data);
                    // Status 0 leads to registration and another check, and 2 reports 1. Every
                    // other value reports 0, including -1 when getUserStatus fails.
                    switch (status) {
                        case Not_RealNameRegistration:
                            realNameRegistration(activity, msg, callback);
                            break;
                        case 2:
                            if (callback != null) {
                                callback.onResult(1, 0, "");
                            }
                            break;

                        default:
                            if (callback != null) {
                                callback.onResult(0, 0, "");
                            }
                    }
                } else if (callback != null) {
                    // A null reply reports 0; an empty string still reaches getUserStatus, fails
                    // to parse, and also ends in 0.
                    callback.onResult(0, 0, "");
                }
            }
        });
    }

    private Intent getAntiAddictionIntent(Activity activity, String msg) {
        String extra = getExtraData(msg);
        Bundle bundle = new Bundle();
        // When msg is null or its nested extra cannot be parsed, getToken and getUid return null
        // and those nulls go into the bundle.
        bundle.putString("access_token", getToken(extra));
        bundle.putString("qihoo_user_id", getUid(extra));
        bundle.putInt("function_code", 2052);
        Intent intent = new Intent(activity.getApplicationContext(), com.qihoo.gamecenter.sdk.activity.ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    private int getUserStatus(String result) {
        int status = -1;
        try {
            JSONObject jsonResult = new JSONObject(result);
            String content = jsonResult.optString("content");
            int error_code = jsonResult.optInt("error_code");
            if (error_code == 0) {
                // Expected shape: {"error_code":0,"content":"{\"ret\":[{\"status\":2}]}"} yields
                // 2. A missing error_code reads as 0 and counts as success. A missing ret array
                // makes optJSONArray return null, so get throws, is caught, and status stays -1.
                String ret = new JSONObject(content).optJSONArray("ret").get(0).toString();
                status = new JSONObject(ret).optInt("status");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    private void realNameRegistration(final Activity activity, final String msg, final ChannelSDKCallback callback) {
        Intent intent = getRealNameRegistrationIntent(activity, msg);
        Matrix.invokeActivity(activity, intent, new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                // Whatever the registration screen returns, the status is checked again with the
                // same msg, so registration reappears as long as the status stays 0.
                antiAddiction(activity, msg, callback);
            }
        });
    }

    private Intent getRealNameRegistrationIntent(Activity activity, String msg) {
        // Unlike exit and openBBS, orientation here comes from the Activity's current
        // configuration instead of SdkConfigQihu.isLandscape.
        Configuration configuration = activity.getResources().getConfiguration();
        boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        String extra = getExtraData(msg);
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandscape);//是否横屏
        bundle.putBoolean("login_bg_transparent", true);
        bundle.putString("qihoo_user_id", getUid(extra));
        bundle.putInt("function_code", 260);
        Intent intent = new Intent(activity.getApplicationContext(), com.qihoo.gamecenter.sdk.activity.ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    private static final int Not_RealNameRegistration = 0; //未实名登记

    private static final int Exit_BBS_Game = 1; //进入论坛
    private static final int Exit_To_Game = 2; //退出游戏

    /**
     * Returns null for null or unparsable input, and an empty string when qihoo_uid is absent;
     * getToken follows the same rules for access_token.
     */
    private String getUid(String result) {
        String uid = null;
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                uid = jsonObject.optString("qihoo_uid");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return uid;
    }

    private String getToken(String result) {
        String token = null;
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                token = jsonObject.optString("access_token");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return token;
    }

    private String getExtraData(String result) {
        String extra = null;
        if (result == null) {
            return extra;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // msg nests three levels: data must parse as JSON, and its extra value is the JSON
            // string read by getUid and getToken. A missing data gives an empty string that fails
            // to parse, leaving extra null.
            String data = jsonObject.optString("data");
            jsonObject = new JSONObject(data);
            extra = jsonObject.optString("extra");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extra;
    }
}
