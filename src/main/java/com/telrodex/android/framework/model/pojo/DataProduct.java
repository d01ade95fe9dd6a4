/*
 * A plain holder for one data product, with an identifier string, a product id and a name. Each
 * field is read and written only through its own getter and setter.
 */
package com.telrodex.android.framework.model.pojo;

/**
 * 数据产品：newId 如 "3.2" 表示第 3 类下的产品，不带点的为分类标题。
 */
public class DataProduct {

    /**
     * The text kept here tells category titles from products; this class itself neither parses nor
     * checks it.
     */
    private String newId;

    private String productId;

    private String productName;

    public String getNewId() {
        return newId;
    }

    public void setNewId(String newId) {
        this.newId = newId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
