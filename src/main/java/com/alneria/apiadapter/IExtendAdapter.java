package com.alneria.apiadapter;

import android.app.Activity;

import com.alneria.BaseCallBack;

/**
 * 渠道拓展接口
 */
public interface IExtendAdapter {

    /**
     * 带参数的函数
     */
    void callFunctionWithParams(Activity activity, int function, Object... info);

    /**
     * 带回调的函数
     */
    void callFunctionWithParamsCallBack(Activity activity, int function, BaseCallBack callBack, Object... info);

    /**
     * 是否支持指定函数
     */
    boolean isFunctionSupported(int function);

    /**
     * 调用函数并返回结果
     */
    String callFunction(Activity activity, int function);
}
