// Stand-in for the HMS IAP kit's OwnedPurchasesReq (not served by any registry here).
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    private int priceType;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
