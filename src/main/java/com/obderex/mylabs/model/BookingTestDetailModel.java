/*
 * Holds one booked service's id, its name and three float amounts. Each setter stores its argument
 * unchanged and each getter returns it, with no checks and no derived values.
 */
package com.obderex.mylabs.model;

public class BookingTestDetailModel {
    private int serivceId;
    private String serviceName;
    private float serviceAmount;
    private float serviceDiscount;
    /**
     * Stored as given: nothing here computes it from serviceAmount and serviceDiscount, so any
     * agreement between the three is up to the caller.
     */
    private float serviceTotal;

    public int getSerivceId() {

        return serivceId;
    }

    public void setSerivceId(int serivceId) {
        this.serivceId = serivceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public float getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(float serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public float getServiceDiscount() {
        return serviceDiscount;
    }

    public void setServiceDiscount(float serviceDiscount) {
        this.serviceDiscount = serviceDiscount;
    }

    public float getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(float serviceTotal) {
        this.serviceTotal = serviceTotal;
    }
}
