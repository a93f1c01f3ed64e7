package com.drateno.android.ops.net;

/**
 * @Desc Progress of a request: process 0 started, 1 connecting, 2 downloading, 3 done.
 */
public class NetProcessInfo {
    public int process;
    public int bytes2Upload;
    public int bytes2Download;
    public int downloadBytes;
}
