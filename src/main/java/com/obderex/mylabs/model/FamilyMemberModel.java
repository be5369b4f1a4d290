/*
 * A mutable holder filled by setters; only name and relationId can be read back, so regId and
 * reationType are stored but not exposed.
 */
package com.obderex.mylabs.model;

/**
 * A family member of the patient (or "Self"): name, registration id and relation.
 */
public class FamilyMemberModel {

    private String name;
    private int regId;
    /**
     * Stays at 0 for the Self entry that CartActivity builds, and is sent as FamilyMemId at
     * checkout.
     */
    private int relationId;
    private String reationType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegId(int regId) {
        this.regId = regId;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setReationType(String reationType) {
        this.reationType = reationType;
    }
}
