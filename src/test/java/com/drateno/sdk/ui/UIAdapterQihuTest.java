/*
 * Tests the 360 channel's UI adapter under Robolectric by starting its exit, forum and real-name
 * flows, then feeding replies through Matrix.answer, which hands the JSON text to the callback of
 * the last screen or service call. Each check reads the function_code extra of the next activity
 * the adapter started, or of Matrix's last intent. The result array holds the latest resultCode
 * the adapter reported.
 */
package com.drateno.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drateno.sdk.adapter.ChannelAdapterFactory;
import com.drateno.sdk.adapter.function.UIAdapterBase;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UIAdapterQihuTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final UIAdapterBase uiAdapter = ChannelAdapterFactory.getInstance().getChannelAdapter("360").getUIAdapter();
    private final int[] result = {-1};

    @Test
    public void exitDialogAnswerGivesTheResultOrOpensTheForum() {
        // Because exitAnswered pops the 2050 screen each time, the earlier answers must start no
        // other screen, or the next 2050 check fails.
        assertEquals(1, exitAnswered("{\"which\":2}"));
        assertEquals(2, exitAnswered("{\"which\":0}"));
        assertEquals(2, exitAnswered("not json"));
        assertEquals(2, exitAnswered(""));
        // Answer 1 reports nothing, so result keeps its reset value -1, and the next started
        // screen is the forum, 2049.
        assertEquals(-1, exitAnswered("{\"which\":1}"));
        assertEquals(2049, startedFunctionCode());
    }

    @Test
    public void openBBSOpensTheForumScreen() {
        uiAdapter.openBBS(activity);
        assertEquals(2049, startedFunctionCode());
    }

    @Test
    public void realNameCheckRegistersThenAsksAgain() throws Exception {
        String extra = new JSONObject().put("qihoo_uid", "7").put("access_token", "tok").toString();
        String msg = new JSONObject().put("data", new JSONObject().put("extra", extra).toString()).toString();
        uiAdapter.antiAddiction(activity, msg, (resultCode, errorCode, m) -> result[0] = resultCode);
        Intent check = Matrix.getLastIntent();
        assertEquals(2052, check.getIntExtra("function_code", 0));
        assertEquals("tok", check.getStringExtra("access_token"));
        assertEquals("7", check.getStringExtra("qihoo_user_id"));

        // Status 0 starts the 260 screen, "{}" sends a fresh 2052 check, and status 2 ends with
        // resultCode 1.
        Matrix.answer(status(0));
        assertEquals(260, startedFunctionCode());
        Matrix.answer("{}");
        assertEquals(2052, Matrix.getLastIntent().getIntExtra("function_code", 0));
        Matrix.answer(status(2));
        assertEquals(1, result[0]);

        uiAdapter.antiAddiction(activity, msg, (resultCode, errorCode, m) -> result[0] = resultCode);
        // A fresh check answered with status 1 reports resultCode 0.
        Matrix.answer(status(1));
        assertEquals(0, result[0]);
    }

    private int exitAnswered(String data) {
        // Resetting to -1 makes an answer that reports nothing show as -1.
        result[0] = -1;
        uiAdapter.exit(activity, (resultCode, errorCode, msg) -> result[0] = resultCode);
        assertEquals(2050, startedFunctionCode());
        Matrix.answer(data);
        return result[0];
    }

    private int startedFunctionCode() {
        return shadowOf(activity).getNextStartedActivity().getIntExtra("function_code", 0);
    }

    private static String status(int status) throws Exception {
        JSONObject content = new JSONObject().put("ret", new JSONArray().put(new JSONObject().put("status", status)));
        // content holds the ret array as JSON text inside a string, not as a nested object.
        return new JSONObject().put("error_code", 0).put("content", content.toString()).toString();
    }
}
