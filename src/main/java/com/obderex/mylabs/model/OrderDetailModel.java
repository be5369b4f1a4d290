/*
 * A mutable holder for one service line of a bill, with a getter and a setter for each of its
 * three fields.
 */
package com.obderex.mylabs.model;

/**
 * One service of a bill with the id of its result (the report).
 */
public class OrderDetailModel {

    private int serviceId;
    private String serviceName;
    /**
     * A separate id from serviceId; neither is derived from the other in this class.
     */
    private int resId;

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
