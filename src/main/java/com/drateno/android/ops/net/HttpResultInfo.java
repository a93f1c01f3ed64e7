package com.drateno.android.ops.net;

/**
 * @Desc What a request gave: whether the connection worked, then the HTTP status and body.
 */
public class HttpResultInfo {
    public static final int RESPONSECODE_OK = 0;
    public static final int RESPONSECODE_ERROR = 1;

    private final int responseCode;
    private int statusCode;
    private byte[] data;

    public HttpResultInfo(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
