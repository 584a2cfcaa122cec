/*
 * Eager singleton that passes a plugin call from the game to the channel's extend adapter. The
 * adapter is fixed to the huawei ExtendAdapter when this class is first loaded.
 */
package com.alneria;

import android.app.Activity;

import com.alneria.apiadapter.IExtendAdapter;
import com.alneria.apiadapter.huawei.ExtendAdapter;

/**
 * 拓展功能入口: hands a call on to the channel's extend adapter.
 */
public class Extend {
    private static final Extend INSTANCE = new Extend();

    private final IExtendAdapter adapter = ExtendAdapter.getInstance();

    private Extend() {
    }

    public static Extend getInstance() {
        return INSTANCE;
    }

    /**
     * 调用渠道插件
     *
     * @param activity 游戏的Activity
     * @param function 函数id
     * @param params   参数
     */
    public void callPlugin(Activity activity, int function, Object... params) {
        // The params varargs array is handed over whole. This entry gives no callback, so nothing
        // is reported back to the caller from here.
        adapter.callFunctionWithParams(activity, function, params);
    }
}
