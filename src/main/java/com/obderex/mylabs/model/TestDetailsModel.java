/*
 * Describes one test with an id, a name, a float amount, a description, a prerequisite, an
 * availability and a cart flag, all through plain accessors with no checks. It implements
 * Serializable so whole instances can travel through Java serialization, which every field
 * supports as a String or a primitive.
 */
package com.obderex.mylabs.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
 * renaming fields changes it, and previously serialized instances can then no longer be read.
 */
public class TestDetailsModel implements Serializable {

    private int testId;
    private String testName;
    private float testAmount;
    private String testDesc;
    private boolean isTestAddedToCart;
    private String prerequisite;
    private String availability;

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

    public boolean isTestAddedToCart() {
        return isTestAddedToCart;
    }

    public void setTestAddedToCart(boolean testAddedToCart) {
        isTestAddedToCart = testAddedToCart;
    }

    public String getTestDesc() {
        return testDesc;
    }

    public void setTestDesc(String testDesc) {
        this.testDesc = testDesc;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public float getTestAmount() {
        return testAmount;
    }

    public void setTestAmount(float testAmount) {
        this.testAmount = testAmount;
    }
}
