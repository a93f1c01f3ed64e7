/*
 * Checks the channel registered under "360". The factory finds it and keeps it, its adapters have
 * the expected classes and are kept, and application start fills SdkConfigQihu from the test basic
 * config. The activity lifecycle starts and stops Matrix, and the push and account calls reach
 * their helpers.
 */
package com.drateno.sdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.drateno.android.sdk.helper.Yodo1AccountHelper;
import com.drateno.sdk.adapter.ChannelAdapterBase;
import com.drateno.sdk.adapter.ChannelAdapterFactory;
import com.drateno.sdk.basic.BasicAdapterQihu;
import com.drateno.sdk.basic.SdkConfigQihu;
import com.drateno.sdk.pay.PayAdapterQihu;
import com.drateno.sdk.push.PushAdapterQihu;
import com.drateno.sdk.ui.UIAdapterQihu;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.psdk.QPushAgent;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelAdapter360Test {
    /**
     * The factory is a singleton that caches channels, so every test instance gets the same
     * channel object and the same cached adapters. State they set carries over between tests.
     */
    private final ChannelAdapterBase channel = ChannelAdapterFactory.getInstance().getChannelAdapter("360");

    @Test
    public void lookupGivesTheRegisteredChannelWithItsKeptAdapters() {
        assertTrue(channel instanceof ChannelAdapter360);
        assertSame(channel, ChannelAdapterFactory.getInstance().getChannelAdapter("360"));
        assertEquals("360", channel.getChannelCode());
        assertTrue(channel.getBasicAdapter() instanceof BasicAdapterQihu);
        assertTrue(channel.getPayAdapter() instanceof PayAdapterQihu);
        assertTrue(channel.getPushAdapter() instanceof PushAdapterQihu);
        assertTrue(channel.getUIAdapter() instanceof UIAdapterQihu);
        assertSame(channel.getPayAdapter(), channel.getPayAdapter());
        // The factory returns null when it cannot load or make the class, and the test expects
        // that for code "361".
        assertNull(ChannelAdapterFactory.getInstance().getChannelAdapter("361"));
    }

    @Test
    public void applicationStartReadsTheBasicConfig() {
        channel.getBasicAdapter().onCreateApplication(RuntimeEnvironment.getApplication());
        // These are the values the test expects from the basic config on its classpath.
        assertEquals("app-key-from-360", SdkConfigQihu.APPKEY);
        assertFalse(SdkConfigQihu.isQuietLogin);
        assertTrue(SdkConfigQihu.isLandscape);
    }

    @Test
    public void activityLifecycleStartsAndEndsThe360Sdk() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        channel.getBasicAdapter().onCreate(activity);
        assertTrue(Matrix.isInitialized());
        channel.getBasicAdapter().onDestroy(activity);
        assertFalse(Matrix.isInitialized());
    }

    @Test
    public void switchAccountReachesTheAccountHelper() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ((BasicAdapterQihu) channel.getBasicAdapter()).switchAccount(activity);
        // The expected string is the activity followed by the arguments the account helper
        // recorded for the login call.
        assertEquals(activity + ",true,0,", Yodo1AccountHelper.getLastLogin());
    }

    @Test
    public void pushHandsAliasAndTagsToThePushAgent() {
        Set<String> tags = Collections.singleton("vip");
        channel.getPushAdapter().setAlias(RuntimeEnvironment.getApplication(), "player-42");
        channel.getPushAdapter().setTags(RuntimeEnvironment.getApplication(), tags);
        // setAlias and setTags pass their values straight on; the tag set must compare equal to
        // the one given.
        assertEquals("player-42", QPushAgent.getAlias());
        assertEquals(tags, QPushAgent.getTags());
    }
}
