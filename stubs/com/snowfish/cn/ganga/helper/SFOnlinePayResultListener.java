/* Stand-in for the channel SDK's pay result listener. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
    void onSuccess(String orderNo);

    void onFailed(String orderNo);

    void onOderNo(String orderNo);
}
