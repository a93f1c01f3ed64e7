package com.drateno.sdk.adapter.callback;

/**
 * @Desc Result of a channel call, handed in by the SDK core.
 */
public interface ChannelSDKCallback {
    void onResult(int resultCode, int errorCode, String msg);
}
