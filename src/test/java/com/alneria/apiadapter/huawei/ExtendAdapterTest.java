/*
 * Robolectric tests of ExtendAdapter's function ids. Ids 105 and 106 return the signed-in player's
 * real-name data as JSON, 500 the install referrer, 501 the advertising id, and 502 channel data
 * from the app market's content provider. Every result is recorded as one string tagged with
 * whether it arrived on the main thread, so a test can compare a whole sequence at once.
 */
package com.alneria.apiadapter.huawei;

import static com.alneria.apiadapter.huawei.UserAdapterTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.alneria.BaseCallBack;
import com.alneria.entity.UserInfo;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient;
import com.huawei.hms.ads.installreferrer.api.ReferrerDetails;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExtendAdapterTest {
    private final ExtendAdapter extend = ExtendAdapter.getInstance();
    /**
     * Results in arrival order; indices run on across several calls in one test unless the test
     * clears the list.
     */
    private final List<String> results = new ArrayList<>();
    private final BaseCallBack callBack = new BaseCallBack() {
        public void onSuccess(Object... result) { record("success", result); }
        public void onFailed(Object... result) { record("failed", result); }
    };
    private Activity activity;

    /** Each result as the kind, whether it came on the UI thread, and its values. */
    private void record(String kind, Object... result) {
        // For example, a failure with values 1 and SERVICE_UNAVAILABLE delivered on the main
        // thread reads "failed ui 1 SERVICE_UNAVAILABLE".
        StringBuilder line = new StringBuilder(kind).append(Looper.myLooper() == Looper.getMainLooper() ? " ui" : " worker");
        for (Object value : result) {
            line.append(' ').append(value);
        }
        results.add(line.toString());
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears the user adapter's shared state so a sign-in from another test cannot answer the
        // real-name query.
        UserAdapterTest.resetUserAdapter();
        InstallReferrerClient.installReferrer = null;
        // Null columns make the provider return no cursor; a leftover row is harmless until a test
        // sets columns again.
        AppMarketProvider.columns = null;
        Robolectric.setupContentProvider(AppMarketProvider.class, "com.huawei.appmarket.commondata");
    }

    @After
    public void tearDown() {
        UserAdapterTest.resetUserAdapter();
    }

    /**
     * For work that finishes on the main looper; idle runs every queued task before the test reads
     * results.
     */
    private void call(int function) {
        extend.callFunctionWithParamsCallBack(activity, function, callBack);
        idle();
    }

    private void callOnWorker(int function) {
        extend.callFunctionWithParamsCallBack(activity, function, callBack);
        // Results computed on a worker thread are posted back, so calling idle alone could run
        // before the post exists.
        awaitWorkerPost();
    }

    /** Waits for the worker thread's post to the UI thread, then runs it. */
    private void awaitWorkerPost() {
        ShadowPausedLooper mainLooper = Shadow.extract(Looper.getMainLooper());
        // Waits up to five seconds for the post to reach the main looper; idle then delivers it.
        mainLooper.poll(5000);
        idle();
    }

    @Test
    public void realNameInfo() throws Exception {
        UserAdapterTest.signIn(activity, new PlayerExtraInfo(true, true, "p1", 40));

        // With both flags true and 40, the result is age 20, realName true and other "40". The
        // query also writes age and real name into the user info as strings.
        call(105);
        JSONObject adult = new JSONObject("{\"uid\":\"p1\",\"age\":20,\"realName\":true,\"resumeGame\":true,\"other\":\"40\"}");
        assertEquals("success ui " + adult, results.get(0));
        UserInfo user = UserAdapter.getInstance().getUserInfo(activity);
        assertEquals("20", user.getAge());
        assertEquals("true", user.getRealName());

        // With the second flag false, 106 reports age 17 instead.
        PlayersClient.extraInfo = new PlayerExtraInfo(true, false, "p1", 40);
        call(106);
        assertTrue(results.get(1), results.get(1).contains("\"age\":17"));

        results.clear();
        PlayersClient.extraInfo = null;
        // Without extra info the answer is a fixed age of 18 with other "overseas", and it arrives
        // exactly once.
        call(105);
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).contains("\"age\":18") && results.get(0).contains("\"other\":\"overseas\""));

        results.clear();
        // After logout there is no user, so the query fails with a fixed message even though extra
        // info is set.
        UserAdapter.getInstance().logoutSuccessed();
        PlayersClient.extraInfo = new PlayerExtraInfo(true, true, "p1", 40);
        call(105);
        assertEquals("failed ui {\"msg\":\"failed\"}", results.get(0));
    }

    @Test
    public void installReferrerOnTheUiThread() {
        InstallReferrerClient.installReferrer = new ReferrerDetails("utm_source=store", 1L, 2L);
        // Both the referrer and the failure, with 1 and SERVICE_UNAVAILABLE, must reach the
        // callback on the main thread.
        callOnWorker(500);
        InstallReferrerClient.installReferrer = null;
        callOnWorker(500);

        assertEquals("[success ui utm_source=store, failed ui 1 SERVICE_UNAVAILABLE]", results.toString());
    }

    @Test
    public void advertisingIdOnTheUiThread() {
        AdvertisingIdClient.id = "ad-1";
        AdvertisingIdClient.limitAdTracking = true;
        callOnWorker(501);

        assertEquals("[success ui ad-1 true]", results.toString());
    }

    @Test
    public void pendingResultGoesToItsOwnCaller() {
        AdvertisingIdClient.id = "ad-2";
        AdvertisingIdClient.limitAdTracking = false;
        // The second call has no callback; it must neither take over nor drop the first call's
        // pending advertising id.
        extend.callFunctionWithParamsCallBack(activity, 501, callBack);
        extend.callFunctionWithParamsCallBack(activity, 502, null);
        awaitWorkerPost();

        assertEquals("[success ui ad-2 false]", results.toString());
    }

    @Test
    public void appGalleryChannelInfo() throws Exception {
        String track = "{\"channel\":\"c1\",\"callback\":\"cb\",\"taskid\":\"t1\"}";
        // Columns are found by name, not position: the track JSON is last here and first below,
        // and the unused column is ignored.
        AppMarketProvider.columns = new String[]{"referrer", "enter", "download", "unused", "track"};
        AppMarketProvider.row = new Object[]{"ref", "100", "200", "x", track};
        call(502);
        AppMarketProvider.columns = new String[]{"track", "enter", "download"};
        AppMarketProvider.row = new Object[]{track, "300", "400"};
        call(502);
        // Track text that is not JSON, and a cursor with no row, both produce no callback at all,
        // so only two results remain.
        AppMarketProvider.row = new Object[]{"not json", "300", "400"};
        call(502);
        AppMarketProvider.row = null;
        call(502);

        assertEquals(2, results.size());
        // The track fields plus appgallery from enter, donwloadTime from download and referrer;
        // the three-column row gives no referrer key.
        JSONObject five = new JSONObject(track).put("appgallery", "100").put("donwloadTime", "200").put("referrer", "ref");
        JSONObject three = new JSONObject(track).put("appgallery", "300").put("donwloadTime", "400");
        assertEquals("success ui " + five, results.get(0));
        assertEquals("success ui " + three, results.get(1));
    }

    @Test
    public void callFunctionAndSupportedIds() {
        AppMarketProvider.columns = new String[]{"referrer"};
        AppMarketProvider.row = new Object[]{"ref3"};
        // callFunction answers synchronously. For 502 it returns the referrer column, or null when
        // there is no row; for 105 it returns the empty string.
        assertEquals("ref3", extend.callFunction(activity, 502));
        AppMarketProvider.row = null;
        assertEquals(null, extend.callFunction(activity, 502));
        assertEquals("", extend.callFunction(activity, 105));

        for (int id : new int[]{105, 106, 500, 501, 502}) {
            assertTrue(extend.isFunctionSupported(id));
        }
        assertFalse(extend.isFunctionSupported(107));
    }

    /** AppGallery's provider: one row, or none when row is null, for the package named in the query. */
    public static class AppMarketProvider extends ContentProvider {
        static String[] columns;
        static Object[] row;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The package name may come as the selection itself or as its first argument; either
            // way it must match the test app's own package.
            String packageName = selection != null ? selection : selectionArgs[0];
            if (columns == null || !packageName.equals(getContext().getPackageName())) {
                return null;
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            if (row != null) {
                cursor.addRow(row);
            }
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }
}
