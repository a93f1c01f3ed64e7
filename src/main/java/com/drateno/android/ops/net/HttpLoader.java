package com.drateno.android.ops.net;

/**
 * @Desc Sends a request and reports to its listener.
 */
public interface HttpLoader {
    void connect(HttpRequestInfo requestInfo);

    void setListener(HttpRequestListener requestListener);
}
