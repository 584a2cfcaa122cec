/*
 * Looks up the player's owned consumable purchases through the HMS IAP client and checks each
 * one's signature with IAPSupport.doCheck. The answer arrives later on the task's listeners.
 * Outcomes are only logged under the shared tag, so the game is told nothing on this path.
 */
package com.alneria.apiadapter.huawei;

import android.app.Activity;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;

import java.util.List;

/**
 * 支付相关: the owned purchases are looked up at every sign-in and each is checked by its
 * signature.
 */
public class PayAdapter {
    private static final PayAdapter INSTANCE = new PayAdapter();

    String tag = ActivityAdapter.TAG;

    private PayAdapter() {
    }

    public static PayAdapter getInstance() {
        return INSTANCE;
    }

    /**
     * 查询已购买的消耗型商品, checking each with IAPSupport.doCheck and logging the outcome.
     */
    public void getOwnedPurchases(Activity activity) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        // Only consumables are asked for; purchases of other price types are not listed.
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        Iap.getIapClient(activity).obtainOwnedPurchases(req)
                .addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
                    @Override
                    public void onSuccess(OwnedPurchasesResult result) {
                        // The data and signature lists are read in step: entry i of one belongs to
                        // entry i of the other.
                        List<String> data = result.getInAppPurchaseDataList();
                        List<String> signs = result.getInAppSignature();
                        Log.d(tag, "owned purchases: " + data.size());
                        for (int i = 0; i < data.size(); i++) {
                            // A refused purchase is logged and nothing more; with zero entries
                            // only the count is logged.
                            boolean passed = IAPSupport.doCheck(data.get(i), signs.get(i));
                            Log.i(tag, "owned purchase " + (passed ? "verified: " : "refused: ") + data.get(i));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // A failed query is only logged; no notifier is called.
                        Log.e(tag, "obtainOwnedPurchases failed: " + e.getMessage());
                    }
                });
    }
}
