package com.alneria;

/**
 * 带参数的回调，由游戏传入。
 * The channel reports each result of a function call through it.
 */
public interface BaseCallBack {

    /**
     * 调用成功
     *
     * @param result 结果
     */
    void onSuccess(Object... result);

    /**
     * 调用失败
     *
     * @param result 错误信息
     */
    void onFailed(Object... result);
}
