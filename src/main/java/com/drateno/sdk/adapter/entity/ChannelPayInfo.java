/*
 * Holds one purchase, fixed at construction: order and product ids, product name, price as a
 * double in whole currency units, and a free-form extra that callers may pass as null.
 */
package com.drateno.sdk.adapter.entity;

/**
 * @Desc One purchase: order, product and its price in units (e.g. 6.0).
 */
public class ChannelPayInfo {
    private final String orderId;
    private final String productId;
    private final String productName;
    /**
     * A double such as 6.0; the pay test expects it to reach the pay screen as "600".
     */
    private final double productPrice;
    private final String extra;

    public ChannelPayInfo(String orderId, String productId, String productName, double productPrice, String extra) {
        this.orderId = orderId;
        this.productId = productId;
        this.productName = productName;
        this.productPrice = productPrice;
        this.extra = extra;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public String getExtra() {
        return extra;
    }
}
