/*
 * Pairs one TestDetailsModel with an isAdded flag. It is built either in one step through the
 * two-argument constructor or empty and then filled through the setters.
 */
package com.obderex.mylabs.model;

public class EventTestAddRemoveModel {

    private TestDetailsModel testDetailsModel;
    private boolean isAdded;

    public EventTestAddRemoveModel(TestDetailsModel testDetailsModel, boolean isAdded) {
        this.testDetailsModel = testDetailsModel;
        this.isAdded = isAdded;
    }

    /**
     * Leaves testDetailsModel null and isAdded false until the setters run.
     */
    public EventTestAddRemoveModel() {
    }

    public TestDetailsModel getTestDetailsModel() {
        return testDetailsModel;
    }

    public void setTestDetailsModel(TestDetailsModel testDetailsModel) {
        this.testDetailsModel = testDetailsModel;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }
}
