package com.drateno.android.ops.net;

/**
 * @Desc The manager that owns a loader.
 */
public class HttpManage {
}
