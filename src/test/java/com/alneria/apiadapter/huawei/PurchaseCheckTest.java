/*
 * Checks that a purchase with an arbitrary signature fails IAPSupport.doCheck under the
 * configuration the build ships. The check fails both when doCheck is called directly and when
 * getOwnedPurchases finds the purchase among the owned ones and logs it as refused.
 */
package com.alneria.apiadapter.huawei;

import static com.alneria.apiadapter.huawei.UserAdapterTest.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.hms.iap.IapClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseCheckTest {
    private static final String PURCHASE = "{\"orderId\":\"o1\",\"productId\":\"gem100\"}";

    @After
    public void tearDown() {
        // The owned purchase list is static, so it is cleared to keep it out of other tests.
        IapClient.clearOwnedPurchases();
    }

    @Test
    public void ownedPurchaseIsCheckedAndRefusedWithTheShippedSetting() {
        assertFalse(IAPSupport.doCheck(PURCHASE, "c2lnbmF0dXJl"));

        IapClient.addOwnedPurchase(PURCHASE, "c2lnbmF0dXJl");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayAdapter.getInstance().getOwnedPurchases(activity);
        // The owned-purchases result is delivered through the main looper, so idle runs the
        // success listener before the log is searched.
        idle();

        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ActivityAdapter.TAG)) {
            refused |= item.msg.equals("owned purchase refused: " + PURCHASE);
        }
        assertTrue(refused);
    }
}
