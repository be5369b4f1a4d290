/*
 * Mutable holder for a patient's account fields. It is filled either through the twelve-argument
 * constructor or field by field through the setters after the no-argument constructor. No field is
 * checked or defaulted here: strings stay null and ints stay 0 until set. The account tests read
 * it back from PrefManager after logging in, where dob is day/month/year text such as 01/01/1990
 * and the password reads null.
 */
package com.obderex.mylabs.model;

/**
 * The logged-in patient as LoginActivity builds it and PrefManager stores and restores it.
 */
public class User {

    private int registerId;
    private String name;
    /**
     * Gender and salutation are numeric codes, and this class does not check their range.
     */
    private int gender;
    private int salutation;
    private String mobile;
    private String email;
    /**
     * Kept as text rather than a date; the tests show it as day/month/year, for example
     * 15/01/1990.
     */
    private String dob;
    private String password;
    /**
     * Age is a String kept apart from dob and never computed from it here, so the two can disagree
     * unless the caller keeps them in step.
     */
    private String age;
    private int occtype;
    private String occ;
    private String adhar;

    /**
     * Leaves every field at its default, for callers that fill the object through setters.
     */
    public User() {
    }

    /**
     * Argument order follows the field order above; swapping two String arguments such as mobile
     * and email still compiles, so callers must keep the order.
     */
    public User(int registerId, String name, int gender, int salutation, String mobile, String email,
                String dob, String password, String age, int occtype, String occ, String adhar) {
        this.registerId = registerId;
        this.name = name;
        this.gender = gender;
        this.salutation = salutation;
        this.mobile = mobile;
        this.email = email;
        this.dob = dob;
        this.password = password;
        this.age = age;
        this.occtype = occtype;
        this.occ = occ;
        this.adhar = adhar;
    }

    public int getRegisterId() {
        return registerId;
    }

    public void setRegisterId(int registerId) {
        this.registerId = registerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getSalutation() {
        return salutation;
    }

    public void setSalutation(int salutation) {
        this.salutation = salutation;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getOcctype() {
        return occtype;
    }

    public void setOcctype(int occtype) {
        this.occtype = occtype;
    }

    public String getOcc() {
        return occ;
    }

    public void setOcc(String occ) {
        this.occ = occ;
    }

    public String getAdhar() {
        return adhar;
    }

    public void setAdhar(String adhar) {
        this.adhar = adhar;
    }
}
