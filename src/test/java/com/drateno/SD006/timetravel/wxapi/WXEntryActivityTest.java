/*
 * Checks under Robolectric that the entry activity passes its intent's extras on to Matrix and
 * then closes itself.
 */
package com.drateno.SD006.timetravel.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void entryHandsTheIntentTo360AndFinishes() {
        // Creating the activity is enough. The test expects the hand-off with function code 2070,
        // the wx_code extra copied through, and the activity finishing, all during onCreate.
        Intent intent = new Intent().putExtra("wx_code", 1);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
        assertEquals(2070, Matrix.getLastIntent().getIntExtra("function_code", 0));
        assertEquals(1, Matrix.getLastIntent().getIntExtra("wx_code", 0));
        assertTrue(activity.isFinishing());
    }
}
