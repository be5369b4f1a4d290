/*
 * Wraps a single FamilyMemberModel as one message object; the constructor is the only way to build
 * it, and the setter can swap the member afterwards.
 */
package com.obderex.mylabs.model;

public class EventBusSelectBookingForModel {

    private FamilyMemberModel familyMemberModel;

    public EventBusSelectBookingForModel(FamilyMemberModel familyMemberModel) {
        this.familyMemberModel = familyMemberModel;
    }

    public FamilyMemberModel getFamilyMemberModel() {
        return familyMemberModel;
    }

    public void setFamilyMemberModel(FamilyMemberModel familyMemberModel) {
        this.familyMemberModel = familyMemberModel;
    }
}
