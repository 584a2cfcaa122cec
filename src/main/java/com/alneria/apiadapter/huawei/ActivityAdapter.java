/*
 * Holds the log tag that PayAdapter, SdkAdapter and the tests' log checks share.
 */
package com.alneria.apiadapter.huawei;

/**
 * 渠道Activity相关; holds the log tag that the channel's classes share.
 */
public class ActivityAdapter {
    public static final String TAG = "alneria.huawei";
}
