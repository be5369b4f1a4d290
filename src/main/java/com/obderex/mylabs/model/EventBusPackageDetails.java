/*
 * Wraps a single TestDetailsModel so it can be passed as one object; the constructor sets it and
 * the setter replaces it.
 */
package com.obderex.mylabs.model;

public class EventBusPackageDetails {

    public EventBusPackageDetails(TestDetailsModel testDetailsModel) {
        this.testDetailsModel = testDetailsModel;
    }

    private TestDetailsModel testDetailsModel;

    public TestDetailsModel getTestDetailsModel() {
        return testDetailsModel;
    }

    public void setTestDetailsModel(TestDetailsModel testDetailsModel) {
        this.testDetailsModel = testDetailsModel;
    }
}
