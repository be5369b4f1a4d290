/*
 * Holds one test of a health package: an id and amount that can only be set, and a name that can
 * be both set and read.
 */
package com.obderex.mylabs.model;

/**
 * One test inside a health package.
 */
public class PackageTestDetailsModel {

    private int testId;
    private String testName;
    private float testAmount;

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public void setTestAmount(float testAmount) {
        this.testAmount = testAmount;
    }
}
