/*
 * Holds a private user id and name with no accessors.
 */
package com.obderex.mylabs.beans;

public class SelfData {
    private int userId;
    private String userName;
}
