/*
 * Carries one cart entry: a service id, its name, three float amounts and three free-text fields
 * for availability, prerequisite and description. Every accessor is a plain get or set with no
 * validation, so unset strings stay null and unset numbers stay 0.
 */
package com.obderex.mylabs.model;

public class CartServiceModel {

    private int serviceId;
    private float serviceAmount;
    private float serviceDiscountAmount;
    /**
     * Not derived from serviceAmount and serviceDiscountAmount here; it holds whatever the caller
     * last set, and 0 by default.
     */
    private float totalAmount;
    private String serviceName;
    /**
     * Free-text fields are kept as raw strings; they are null until set, and nothing checks their
     * format.
     */
    private String availability;
    private String prerequisite;
    private String testDesc;

    public String getTestDesc() {
        return testDesc;
    }

    public void setTestDesc(String testDesc) {
        this.testDesc = testDesc;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getPrerequisite() {
        return prerequisite;
    }

    public void setPrerequisite(String prerequisite) {
        this.prerequisite = prerequisite;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public float getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(float serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public float getServiceDiscountAmount() {
        return serviceDiscountAmount;
    }

    public void setServiceDiscountAmount(float serviceDiscountAmount) {
        this.serviceDiscountAmount = serviceDiscountAmount;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }
}
