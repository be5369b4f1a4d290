/*
 * Plain holder for a salutation entry, keeping its id, text and gender id as strings in public
 * fields with matching getters and setters.
 */
package com.obderex.mylabs;

public class Salutation {

    public String SalutId,salutation,GenderId;



    public String getSalutId() {
        return SalutId;
    }

    public void setSalutId(String salutId) {
        SalutId = salutId;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getGenderId() {
        return GenderId;
    }

    public void setGenderId(String genderId) {
        GenderId = genderId;
    }
}
