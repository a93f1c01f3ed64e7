package com.drateno.android.ops.net;

/**
 * @Desc Hears a request on the main thread.
 */
public interface HttpRequestListener {
    void onPreConnect();

    void onCanceled();

    void onFailed();

    void onPostConnect(int statusCode, byte[] data);

    void onUpdate(NetProcessInfo processInfo);
}
