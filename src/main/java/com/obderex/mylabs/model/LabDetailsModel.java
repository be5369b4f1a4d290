/*
 * A mutable holder with a getter and a setter for every field, filled from each LabDetails element
 * that LabsListActivity parses.
 */
package com.obderex.mylabs.model;

/**
 * A lab of a city as GetLabDetailsBasedonCity lists it. labOffers is the lab's discount in whole
 * percent.
 */
public class LabDetailsModel {

    /**
     * areaId and areaName come from the same element and describe the area the lab is in.
     */
    private int areaId;
    private String areaName;
    private String labname;
    private String labaddress;
    /**
     * Parsed with Integer.parseInt, so the offer must be a whole number: 15 means 15 percent and 0
     * means no discount.
     */
    private int labOffers;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getLabname() {
        return labname;
    }

    public void setLabname(String labname) {
        this.labname = labname;
    }

    public String getLabaddress() {
        return labaddress;
    }

    public void setLabaddress(String labaddress) {
        this.labaddress = labaddress;
    }

    public int getLabOffers() {
        return labOffers;
    }

    public void setLabOffers(int labOffers) {
        this.labOffers = labOffers;
    }
}
