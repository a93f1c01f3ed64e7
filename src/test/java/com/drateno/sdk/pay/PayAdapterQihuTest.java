/*
 * Checks the channel "360" pay adapter. pay must start the pay screen activity with the order's
 * fields as extras, and each reply to that screen must become a result code on the callback.
 */
package com.drateno.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drateno.sdk.adapter.ChannelAdapterFactory;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.ChannelSDKUser;
import com.drateno.sdk.adapter.function.PayAdapterBase;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayAdapterQihuTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final PayAdapterBase payAdapter = ChannelAdapterFactory.getInstance().getChannelAdapter("360").getPayAdapter();
    private final ChannelSDKUser user = new ChannelSDKUser("42", "Ann", 7);

    @Test
    public void payOpensThe360PayScreenWithTheOrder() {
        // A null callback is passed, so this test looks only at the started intent.
        payAdapter.pay(activity, new ChannelPayInfo("o9", "p1", "Gems", 6.0, null), null, "", user, null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        Bundle extras = intent.getExtras();
        assertEquals(1025, extras.getInt("function_code"));
        // The price 6.0 is expected as the string "600", a hundredfold of the unit price.
        assertEquals("600", extras.getString("amount"));
        assertEquals("Gems", extras.getString("product_name"));
        assertEquals("p1", extras.getString("product_id"));
        assertEquals("http://payment.sdk-vendor.example/payment/channel/360/callback", extras.getString("notify_uri"));
        assertEquals("Time Travel", extras.getString("app_name"));
        assertEquals("Ann", extras.getString("app_user_name"));
        assertEquals("42", extras.getString("app_user_id"));
        // Six fields joined by "#,#": user id, order id, two further values, product id, then the
        // user id with 1 and the level 7. With a null extra, nothing follows the level.
        assertEquals("42#,#o9#,#game-app-key#,#cn#,#p1#,#42,1,7", extras.getString("app_ext_1"));
        assertEquals("o9", extras.getString("app_order_id"));
        assertTrue(payAdapter.needQueryOrder(activity));
    }

    @Test
    public void payScreenAnswerGivesTheResult() {
        // Expected mapping: codes 0 and -2 give 1, and -1 gives 2. Other codes, a 0 without
        // error_msg, and an empty reply give 0.
        assertEquals(1, payAnswered("{\"error_code\":0,\"error_msg\":\"paid\"}"));
        assertEquals(1, payAnswered("{\"error_code\":-2,\"error_msg\":\"pending\"}"));
        assertEquals(2, payAnswered("{\"error_code\":-1,\"error_msg\":\"cancel\"}"));
        assertEquals(0, payAnswered("{\"error_code\":1,\"error_msg\":\"failed\"}"));
        assertEquals(0, payAnswered("{\"error_code\":4,\"error_msg\":\"other\"}"));
        assertEquals(0, payAnswered("{\"error_code\":0}"));
        assertEquals(0, payAnswered(""));
        // With extra "vip", the last field gains ",vip" after the level.
        assertEquals("42,1,7,vip", Matrix.getLastIntent().getStringExtra("app_ext_1").split("#,#")[5]);
    }

    private int payAnswered(String data) {
        // A one-element array lets the lambda store the result. The -1 stays if the callback has
        // not run by the time answer returns.
        final int[] result = {-1};
        payAdapter.pay(activity, new ChannelPayInfo("o9", "p1", "Gems", 6.0, "vip"), null, "", user,
                (resultCode, errorCode, msg) -> result[0] = resultCode);
        Matrix.answer(data);
        return result[0];
    }
}
