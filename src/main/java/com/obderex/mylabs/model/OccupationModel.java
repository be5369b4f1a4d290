/*
 * Id and name pair with plain accessors; occId defaults to 0 and occName to null until set.
 */
package com.obderex.mylabs.model;

public class OccupationModel {
    private int occId;
    private String occName;

    public void setOccId(int occId) {
        this.occId = occId;
    }

    public int getOccId() {
        return occId;
    }

    public void setOccName(String occName) {
        this.occName = occName;
    }

    public String getOccName() {
        return occName;
    }
}
