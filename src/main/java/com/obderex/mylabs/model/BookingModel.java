/*
 * A plain data holder filled by setters from a bill listing. Only the booking fields have getters;
 * the test amount, id and name can be set but are never read back through this class.
 */
package com.obderex.mylabs.model;

/**
 * One bill of a patient as GetBillNumbersOnPatid lists it: its number, date, status and id, with
 * the bill's amount and its first test.
 */
public class BookingModel {

    private int bookingId;
    /**
     * Kept as a String, so a bill number is shown exactly as received, including any leading zeros
     * or letters.
     */
    private String bookingNumber;
    /**
     * The date is stored as text without parsing, so its format is whatever the caller set.
     */
    private String bookingDate;
    private String bookingStatus;
    private float testAmount;
    private int testId;
    private String testName;

    public int getBookingId() {
        return bookingId;
    }

    public void setBookingId(int bookingId) {
        this.bookingId = bookingId;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setTestAmount(float testAmount) {
        this.testAmount = testAmount;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }
}
