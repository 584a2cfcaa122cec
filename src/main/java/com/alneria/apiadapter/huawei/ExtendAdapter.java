/*
 * Serves extension requests by numeric function id for an Android game SDK built on HMS services:
 * 105 and 106 fetch player real-name info, 500 reads the install referrer, 501 reads the
 * advertising id, and 502 queries a content provider for channel info.
 * callFunctionWithParamsCallBack dispatches each id and stores the activity and callback in fields
 * of the shared singleton, which the helper methods then read. Work for 500 and 501 runs on new
 * threads and is posted back to the UI thread, 105 and 106 complete through task listeners, and
 * 502 runs on the calling thread. Results reach the caller through BaseCallBack onSuccess or
 * onFailed, with payloads that may be JSON objects, strings or string arrays.
 */
package com.alneria.apiadapter.huawei;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient;
import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;
import com.huawei.hms.ads.installreferrer.api.ReferrerDetails;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.alneria.BaseCallBack;
import com.alneria.Extend;
import com.alneria.apiadapter.IExtendAdapter;
import com.alneria.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * SDK的拓展包类
 */
public class ExtendAdapter implements IExtendAdapter {

    /**
     * Function ids accepted by callFunctionWithParamsCallBack and isFunctionSupported, alongside
     * the literal ids 105 and 106.
     */
    private static final int ACTION_INSTALL_REFERRER = 500;
    private static final int ACTION_ADVERTISING_ID = 501;
    private static final int ACTION_APP_GALLERY_REFERRER = 502;

    String logTag = ActivityAdapter.TAG;
    /**
     * Activity and callback of the most recent call. Each callFunctionWithParamsCallBack call
     * resets both, while callFunction sets only the activity. The real-name, channel-info and
     * referrer paths read these fields rather than their own parameters.
     */
    Activity activity;
    BaseCallBack callBack;
    /**
     * Last advertising id result as [id, limit-ad-tracking flag]. It is cleared at the start of
     * each 501 call and set from the background thread.
     */
    String[] advertisingIds;

    /**
     * Rebuilt by connectInstallReferrer on each 500 call and read by the listener below when setup
     * finishes.
     */
    InstallReferrerClient referrerClient;
    /**
     * Target of notifyCallBack for referrer results; overwritten by each 500 call.
     */
    BaseCallBack referrerCallBack;
    /**
     * Handles the result of startConnection. Every outcome except a disconnect goes through
     * notifyCallBack, which delivers on the UI thread: code 0 reaches onSuccess with the referrer,
     * and any other code reaches onFailed, both on the callback of the latest 500 call.
     */
    InstallReferrerStateListener referrerStateListener = new InstallReferrerStateListener() {
        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            switch (responseCode) {
                case 0: // 连接成功
                    Log.i(logTag, "connect ads kit ok");
                    try {
                        ReferrerDetails response = referrerClient.getInstallReferrer();
                        String referrer = response.getInstallReferrer();
                        Log.d(logTag, "getChannelInfo, channelInfo:" + advertisingIds
                                + ", installTime:" + response.getInstallBeginTimestampMillisecond()
                                + ",click time:" + response.getReferrerClickTimestampMillisecond());
                        notifyCallBack(referrer, responseCode);
                    } catch (RemoteException e) {
                        String detail = "getInstallReferrer RemoteException: " + e.getMessage();
                        Log.i(logTag, detail);
                        // No response code exists here, so the exception's hash code serves as the
                        // code handed to NotifyCallBackRunnable.
                        notifyCallBack(detail, e.hashCode());
                    } catch (IOException e) {
                        String detail = "getInstallReferrer IOException: " + e.getMessage();
                        Log.i(logTag, detail);
                        notifyCallBack(detail, e.hashCode());
                    }
                    break;
                case 1:
                    Log.i(logTag, "SERVICE_UNAVAILABLE");
                    notifyCallBack("SERVICE_UNAVAILABLE", responseCode);
                    break;
                case 2:
                    Log.i(logTag, "FEATURE_NOT_SUPPORTED");
                    notifyCallBack("FEATURE_NOT_SUPPORTED", responseCode);
                    break;
                default:
                    String detail = "responseCode: " + responseCode;
                    Log.i(logTag, detail);
                    notifyCallBack(detail, responseCode);
            }
            // Runs after every setup result, including failures, so each 500 call opens and closes
            // its own connection.
            referrerClient.endConnection();
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
            Log.i(logTag, "onInstallReferrerServiceDisconnected");
        }
    };


    /**
     * 获取实名认证信息
     */
    public void RealNameCallBack(int age, boolean realName, String other, BaseCallBack callBack) {
        // Does nothing when either the callback or the activity field is null, so the caller gets
        // no reply in that case.
        if (callBack != null && activity != null) {
            JSONObject jsonObject =RealNameJson(activity,age,realName,true,other);
            if (jsonObject != null) {
                Log.d(logTag, jsonObject.toString());
                callBack.onSuccess(jsonObject);

            } else {
                // Null means there was no cached user or building the JSON failed.
                CallBackFailed("failed", callBack);
            }
        }
    }

    /**
     * 实名认证JSON信息
     */
    public JSONObject RealNameJson(Activity activity, int age, boolean realName, boolean resumeGame, String other) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The cached user info is changed in place: age and real-name flag are stored on it as
            // strings before the object goes to callPlugin with id 10086. The same values then go
            // into the JSON as an int and a boolean, together with uid, resumeGame and other.
            if (UserAdapter.getInstance().getUserInfo(activity) != null) {
                UserInfo userInfo = UserAdapter.getInstance().getUserInfo(activity);
                String uid = userInfo.getUID();
                //设置年龄
                userInfo.setAge(String.valueOf(age));
                //设置是否实名认证
                userInfo.setRealName(String.valueOf(realName));
                Extend.getInstance().callPlugin(activity, 10086, userInfo);
                jsonObject.put("uid", uid);
                jsonObject.put("age", age);
                jsonObject.put("realName", realName);
                jsonObject.put("resumeGame", true);
                jsonObject.put("other", other);
                return jsonObject;
            } else {
                return null;
            }
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 实名认证失败回调
     */
    public void CallBackFailed(String message, BaseCallBack callBack) {
        // The failure payload is {"msg": message}; if the put fails, an empty object is still
        // passed to onFailed.
        JSONObject result = new JSONObject();
        try {
            result.put("msg", message);
        } catch (JSONException e) {
            Log.e(logTag, e.getMessage());
        }
        if (callBack != null) {
            callBack.onFailed(result);
        }
    }

    /**
     * 华为拓展接口单例模式
     */
    private static class AdapterHolder {
        /**
         * The holder class is initialized only on the first getInstance call, and JVM class
         * initialization makes this creation happen once even across threads.
         */
        static ExtendAdapter INSTANCE = new ExtendAdapter();

        /**
         * 构造方法私有化
         */
        private AdapterHolder() {
        }
    }
    public static ExtendAdapter getInstance() {
        return ExtendAdapter.AdapterHolder.INSTANCE;
    }


    @Override
    public void callFunctionWithParams(Activity activity, int function, Object... info) {

    }

    /**
     * 带回调的函数
     * 包括实名认证相关、媒资商信息获取
     *
     * @param activity 游戏的Activity
     * @param function 需要调用函数id
     * @param callBack 回调接口
     * @param info     参数
     */
    @Override
    public void callFunctionWithParamsCallBack(Activity activity, int function, BaseCallBack callBack, Object... info) {
        Log.d(logTag, "callFunctionWithParamsCallBack:" + function);
        // Both fields are cleared on every call, so a call never runs against an earlier caller's
        // activity. An async result goes to the callback of the call that asked for it.
        this.activity = null;
        this.callBack = null;
        if (activity != null) {
            this.activity = activity;
        }
        // 105 and 106 take the same path: both start the asynchronous player-info query, whose
        // result arrives through RealNameCallBack or CallBackFailed.
        if (function == 105) {
            this.callBack = callBack;
            getPlayerExtraInfo(callBack);
        }
        if (function == 106) {
            this.callBack = callBack;
            getPlayerExtraInfo(callBack);
        }
        // Clearing advertisingIds first means a failed or null lookup leaves it null rather than
        // holding an older value.
        if (function == ACTION_ADVERTISING_ID) {
            advertisingIds = null;
            if (callBack != null) {
                this.callBack = callBack;
            }
            // The runnable is given the parameters, not the fields, so a later call that resets
            // the fields does not change where this result goes.
            new Thread(new ExtendAdapter.AdvertisingId(activity, callBack)).start();
        }
        if (function == ACTION_INSTALL_REFERRER) {
            if (callBack != null) {
                this.callBack = callBack;
            }
            // The referrer thread reads the activity field when it runs, while the result goes to
            // referrerCallBack.
            referrerCallBack = callBack;
            new Thread(new ExtendAdapter.InstallReferrer()).start();
        }
        if (function == ACTION_APP_GALLERY_REFERRER) {
            if (callBack != null) {
                this.callBack = callBack;
            }
            // Runs on the calling thread. The track id it returns is discarded, and any result is
            // sent through the callBack field.
            queryChannelInfo(activity);
        }

    }
    /**
     * 是否支持指定函数
     *
     * @param function 需要调用函数id
     */
    @Override
    public boolean isFunctionSupported(int function) {
        // True for exactly the five ids handled by callFunctionWithParamsCallBack; any other id
        // gives false.
        if (function == 105 || function == 106
                || function == ACTION_INSTALL_REFERRER || function == ACTION_ADVERTISING_ID
                || function == ACTION_APP_GALLERY_REFERRER
        ) {
            return true;
        }
        return false;
    }


    @Override
    public String callFunction(Activity activity, int function) {
        Log.d(logTag, "callFunction:" + function);
        this.activity = activity;
        if (isFunctionSupported(function)) {
            // Only 502 produces a value here, from a different provider path than the callback
            // variant, and a null query result is returned as is. Every other id, supported or
            // not, returns an empty string.
            if (function == ACTION_APP_GALLERY_REFERRER) {
                return queryAppGalleryReferrer();
            }
        }
        return "";
    }
    /**
     * 查询玩家实名制信息
     *
     * @param callBack 实名认证回调
     */
    public void getPlayerExtraInfo(BaseCallBack callBack) {
        // Uses the activity field and the auth id and session id that UserAdapter holds at call
        // time. The task listeners below deliver the result later.
        Task<PlayerExtraInfo> getExtraInfo = Games.getPlayersClient(this.activity, UserAdapter.getInstance().authHuaweiId)
                .getPlayerExtraInfo(UserAdapter.getInstance().sessionId);
        getExtraInfo.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                if (playerExtraInfo != null) {
                    Log.e(logTag, "IsRealName: " + playerExtraInfo.getIsRealName() + ", IsAdult: " + playerExtraInfo.getIsAdult()
                            + ", PlayerId: " + playerExtraInfo.getPlayerId() + ", PlayerDuration: " + playerExtraInfo.getPlayerDuration());
                    // Age is a bucket, not a real age: 0 without real-name, 17 with real-name but
                    // not adult, and 20 when adult. The adult check comes second, so it wins; for
                    // example, isRealName true and isAdult true gives 20. The player duration goes
                    // out as the "other" string.
                    int age = 0;
                    if (playerExtraInfo.getIsRealName()){
                        age = 17;
                    }
                    if (playerExtraInfo.getIsAdult()){
                        age = 20;
                    }
                    RealNameCallBack(age,playerExtraInfo.getIsRealName(),String.valueOf(playerExtraInfo.getPlayerDuration()),callBack);
                } else {
                    Log.e(logTag, "Player extra info is empty.");
                    CallBackFailed("Player extra info is empty.", callBack);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int rtnCode = apiException.getStatusCode();
                    String detail = "rtnCode:" + rtnCode;
                    Log.e(logTag, detail);
                    if (rtnCode == 7002 ||
                            rtnCode == 7006) {
                        // For these two status codes a fixed result (age 18, real-name true,
                        // "overseas") is sent instead of a failure.
                        RealNameCallBack(18, true, "overseas", callBack);
                    } else {
                        CallBackFailed(String.valueOf(rtnCode), callBack);
                    }
                } else {
                    // A null message becomes the string "null".
                    CallBackFailed(String.valueOf(e.getMessage()), callBack);
                }
            }
        });
    }



    private static final String APP_MARKET_REFERRER_URI = "content://com.huawei.appmarket.commondata/item/5";

    /**
     * Column indexes for the layout with five or more columns, used by queryChannelInfo and
     * queryReferrerDetails; index 3 is never read.
     */
    private static final int COLUMN_REFERRER = 0;
    private static final int COLUMN_ENTER_APPGALLERY_TIME = 1;
    private static final int COLUMN_DOWNLOAD_TIME = 2;
    private static final int COLUMN_TRACK_ID = 4;

    /**
     * 查询尝试
     */
    private String queryAppGalleryReferrer() {
        String result = null;
        // The package name is passed as the selection string, not as a selection argument as in
        // queryChannelInfo. Only the first column of the first row is read, and the result is null
        // without a cursor or a row.
        String url = "content://com.huawei.appmarket.commondata/item/3";
        Uri uri = Uri.parse(url);
        ContentResolver contentResolver = activity.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, activity.getPackageName(), null, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private String queryChannelInfo(Activity activity) {
        Uri uri = Uri.parse(APP_MARKET_REFERRER_URI);
        ContentResolver contentResolver = activity.getContentResolver();
        // The package name goes into selectionArgs with a null selection.
        String[] selArgs = new String[]{activity.getPackageName()};

        Cursor cursor = null;
        String referrer = null;
        String enterAppGalleryTime = null;
        String downloadTime = null;
        String trackId = null;

        try {
            cursor = contentResolver.query(uri, null, null, selArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                Log.i(logTag, "packageName=" + activity.getPackageName());
                // The layout is chosen by column count. More than four columns gives referrer,
                // entry time, download time and track id from columns 0, 1, 2 and 4. Three or four
                // columns gives track id, entry time and download time from columns 0 to 2, with
                // no referrer. Fewer columns leaves everything null.
                if(cursor.getColumnCount()>4){
                    Log.i(logTag, "referrer=" + cursor.getString(COLUMN_REFERRER));
                    Log.i(logTag, "enter appgallery time=" + cursor.getString(COLUMN_ENTER_APPGALLERY_TIME));
                    Log.i(logTag, "donwload time=" + cursor.getString(COLUMN_DOWNLOAD_TIME));
                    Log.i(logTag, "track id=" + cursor.getString(COLUMN_TRACK_ID));

                    referrer = cursor.getString(COLUMN_REFERRER);
                    enterAppGalleryTime = cursor.getString(COLUMN_ENTER_APPGALLERY_TIME);
                    downloadTime = cursor.getString(COLUMN_DOWNLOAD_TIME);
                    trackId = cursor.getString(COLUMN_TRACK_ID);
                }else if(cursor.getColumnCount()>2){
                    trackId = cursor.getString(0);
                    enterAppGalleryTime = cursor.getString(1);
                    downloadTime = cursor.getString(2);
                    Log.i(logTag, "referrer=" + cursor.getString(0));
                    Log.i(logTag, "enter appgallery time=" + cursor.getString(1));
                    Log.i(logTag, "donwload time=" + cursor.getString(2));
                    referrer = null;
                }
                else {
                    Log.e(logTag, "appgallery not support");
                    trackId = null;
                    enterAppGalleryTime = null;
                    referrer = null;
                }
            }
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // The track id must be a JSON object with "channel", "callback" and "taskid" keys.
        // Otherwise the JSONException is caught and printed, and no callback fires. Nor does it
        // when the caller passed no callback.
        if (!TextUtils.isEmpty(trackId)) {
            try {
                JSONObject trackInfoJson = new JSONObject(trackId);
                String channelId = trackInfoJson.getString("channel");
                Log.i(logTag, "json channel id=" +  channelId);
                Log.i(logTag, "json callback=" +  trackInfoJson.get("callback"));
                Log.i(logTag, "json taskid=" +  trackInfoJson.get("taskid"));

                // org.json removes a key when put is given null, so in the three-or-four-column
                // case the referrer key is absent rather than null.
                trackInfoJson.put("appgallery", enterAppGalleryTime);
                trackInfoJson.put("donwloadTime", downloadTime);
                trackInfoJson.put("referrer", referrer);

                if (callBack != null) {
                    callBack.onSuccess(trackInfoJson);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return trackId;
    }

    private void queryReferrerDetails(Activity activity, Object... info) {
        JSONObject jsonObject;
        Cursor cursor = null;
        String providerUri = APP_MARKET_REFERRER_URI;
        // info[0] becomes the provider URI only if it is a String. An empty array or any other
        // type throws and is caught, which keeps the default; with an empty array the log line on
        // info[0] is what throws.
        if (info != null) {
            try{
                Log.d(logTag, "callFunctionWithParamsCallBack  info[0]:" + info[0]) ;
                providerUri = (String) info[0];
            }catch (Exception e){
                // 参数无效时使用默认地址
            }
        }
        Log.d(logTag, "callFunctionWithParamsCallBack  providerUri:" + providerUri) ;
        Uri uri = Uri.parse(providerUri);
        ContentResolver contentResolver = activity.getContentResolver();
        Log.d(logTag, "callFunctionWithParamsCallBack  packageName=" + activity.getPackageName()) ;
        String[] selArgs = new String[]{activity.getPackageName()};

        // If the cursor is null or empty or the query throws, the callback still gets success with
        // whatever keys were filled, possibly none.
        jsonObject = new JSONObject();
        try {
            cursor = contentResolver.query(uri, null, null, selArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                // Keys are referrer from column 0, clickTime from column 1 and data from column 4.
                jsonObject.put("referrer",cursor.getString(COLUMN_REFERRER));
                jsonObject.put("clickTime",cursor.getString(COLUMN_ENTER_APPGALLERY_TIME));
                jsonObject.put("data",cursor.getString(COLUMN_TRACK_ID));
            } else {
                Log.e(logTag, "referrer is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Sends to the callBack field, not to a parameter.
        if (callBack!=null) {
            Log.d(logTag, jsonObject.toString());
            callBack.onSuccess(jsonObject);
        }
    }

    /**
     * 在UI线程中通知回调
     */
    private void notifyCallBack(String message, int code) {
        // Uses the activity field; the callback is referrerCallBack as it stands when the runnable
        // is built.
        activity.runOnUiThread(new NotifyCallBackRunnable(code, message, referrerCallBack));
    }

    private void requestAdvertisingId(Activity activity) {
        new Thread(new AdvertisingId(activity, callBack)).start();
    }

    private void connectInstallReferrer(Activity activity) {
        // Creates a new client for each call; startConnection reports back through
        // referrerStateListener.
        referrerClient = InstallReferrerClient.newBuilder(activity).build();
        referrerClient.startConnection(referrerStateListener);
    }

    class InstallReferrer implements Runnable {

        @Override
        public void run() {
            // Reads the activity field when the thread runs, not when the runnable was created.
            connectInstallReferrer(activity);
        }
    }

    class AdvertisingId implements Runnable {

        private final Activity activity;
        private final BaseCallBack callBack;

        AdvertisingId(Activity activity, BaseCallBack callBack) {
            this.activity = activity;
            this.callBack = callBack;
        }

        @Override
        public void run() {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(activity);
                // A null info sends no callback at all.
                if (info != null) {
                    Log.i(logTag, "info id=" + info.getId() + ", isLimitAdTrackingEnabled=" + info.isLimitAdTrackingEnabled());
                    // The success payload is a two-element string array, for example {id, "false"}
                    // when limit ad tracking is off. The same array is also kept in
                    // advertisingIds.
                    final String[] ids = new String[]{info.getId(), String.valueOf(info.isLimitAdTrackingEnabled())};
                    advertisingIds = ids;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onSuccess(ids);
                            }
                        }
                    });
                }
            } catch (IOException e) {
                Log.i(logTag, "getAdvertisingIdInfo Exception: " + e.toString());
                String detail = "getAdvertisingIdInfo IOException: " + e.getMessage();
                // The failure goes through NotifyCallBackRunnable, using the exception's hash code
                // as the code.
                activity.runOnUiThread(new NotifyCallBackRunnable(e.hashCode(), detail, callBack));
            }
        }
    }

    class NotifyCallBackRunnable implements Runnable {

        private final int code;
        private final String message;
        private final BaseCallBack callBack;

        NotifyCallBackRunnable(int code, String message, BaseCallBack callBack) {
            this.code = code;
            this.message = message;
            this.callBack = callBack;
        }

        @Override
        public void run() {
            if (callBack == null) {
                return;
            }
            // Code 0 means success, with the message string as the payload; any other code goes to
            // onFailed with both values.
            if (code == 0) {
                callBack.onSuccess(message);
            } else {
                callBack.onFailed(code, message);
            }
        }
    }

}
