// Stand-in for the Daqu billing SDK (a billing service, not rebuilt): its result callback.
package com.daqu.sdk.control;

public interface ISDKResultCallBack {

    void doConfigSuccess();

    void doSuccess(String key);

    void doFail(String key, String msg);

    void doCancel(String key);
}
