// Stand-in for the HMS IAP kit's IapClient (not served by any registry here): a billing stand-in
// that owns no purchases until a test's own call adds one.
package com.huawei.hms.iap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;

import java.util.ArrayList;
import java.util.List;

public class IapClient {
    private static final List<String> purchaseData = new ArrayList<>();
    private static final List<String> signatures = new ArrayList<>();

    /** For tests only: an owned consumable with its purchase data and signature. */
    public static void addOwnedPurchase(String data, String signature) {
        purchaseData.add(data);
        signatures.add(signature);
    }

    public static void clearOwnedPurchases() {
        purchaseData.clear();
        signatures.clear();
    }

    /**
     * The request, including its price type, is ignored; every recorded purchase is returned, in
     * the order it was added.
     */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return Task.fromResult(new OwnedPurchasesResult(new ArrayList<>(purchaseData), new ArrayList<>(signatures)));
    }

    public interface PriceType {
        int IN_APP_CONSUMABLE = 0;
    }
}
