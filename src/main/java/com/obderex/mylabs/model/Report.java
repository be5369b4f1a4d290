/*
 * Holds a read-only name and dob pair of strings; the class has no setter or constructor that
 * fills them, so both start null.
 */
package com.obderex.mylabs.model;

/**
 * A report row: the member's name and a date.
 */
public class Report {

    private String name;
    private String dob;

    public String getName() {
        return name;
    }

    public String getDob() {
        return dob;
    }
}
