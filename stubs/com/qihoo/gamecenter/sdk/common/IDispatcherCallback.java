/* Stand-in for the 360 game SDK's answer callback (served by no registry). */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
    void onFinished(String data);
}
