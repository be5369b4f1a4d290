/*
 * Holds a service id and three BigDecimal amounts with plain accessors. The amounts stay null
 * until set, so reading one before setting it gives null rather than zero.
 */
package com.obderex.mylabs.model;

import java.math.BigDecimal;

public class TestService {

    private int ServiceID;

    private BigDecimal ServiceAmnt;

    private BigDecimal serviceDiscount;

    /**
     * Not derived from ServiceAmnt and serviceDiscount here; whatever was last set is returned.
     */
    private BigDecimal totalAmnt;

    public int getServiceID() {
        return ServiceID;
    }

    public void setServiceID(int serviceID) {
        ServiceID = serviceID;
    }

    public BigDecimal getServiceAmnt() {
        return ServiceAmnt;
    }

    public void setServiceAmnt(BigDecimal serviceAmnt) {
        ServiceAmnt = serviceAmnt;
    }

    public BigDecimal getServiceDiscount() {
        return serviceDiscount;
    }

    public void setServiceDiscount(BigDecimal serviceDiscount) {
        this.serviceDiscount = serviceDiscount;
    }

    public BigDecimal getTotalAmnt() {
        return totalAmnt;
    }

    public void setTotalAmnt(BigDecimal totalAmnt) {
        this.totalAmnt = totalAmnt;
    }
}
