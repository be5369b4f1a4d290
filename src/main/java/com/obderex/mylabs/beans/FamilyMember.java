/*
 * Has only two private fields and no methods that reach them.
 */
package com.obderex.mylabs.beans;

/**
 * Plain holder pairing a family member's id with the member's name.
 */
public class FamilyMember {
    private int memberId;
    private String memberName;
}
