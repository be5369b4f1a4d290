/*
 * Lab test list item holding a name, an amount, an id and a selection flag, which can be passed
 * between components as a Parcelable. writeToParcel and the Parcel constructor must write and read
 * the four values in the same order, and CREATOR is how Android rebuilds items and arrays from a
 * parcel.
 */
package com.obderex.mylabs;

import android.os.Parcel;
import android.os.Parcelable;

public class TestListData implements Parcelable {

    String TestName,TestAmount;
    Integer Testid;

    private boolean isItemSelected;

    public TestListData() {
    }

    public String getTestAmount() {
        return TestAmount;
    }

    public void setTestAmount(String testAmount) {
        TestAmount = testAmount;
    }

    public Integer getTestid() {
        return Testid;
    }

    public void setTestid(Integer testid) {
        Testid = testid;
    }

    public CharSequence getTestName() {
        return TestName;
    }

    public void setTestName(String testName) {
        TestName = testName;
    }

    public boolean getItemSelected() {
        return isItemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        isItemSelected = itemSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TestName);
        dest.writeString(TestAmount);
        // writeInt unboxes Testid, so the id must be set before parcelling or this throws
        // NullPointerException.
        dest.writeInt(Testid);
        // The flag is written with writeValue, so the constructor reads it back with readValue and
        // a cast to Boolean.
        dest.writeValue(isItemSelected);
    }

    public static final Creator<TestListData> CREATOR = new Creator<TestListData>() {
        @Override
        public TestListData createFromParcel(Parcel in) {
            return new TestListData(in);
        }

        @Override
        public TestListData[] newArray(int size) {
            return new TestListData[size];
        }
    };

    protected TestListData(Parcel in) {
        this.TestName = in.readString();
        this.TestAmount = in.readString();
        this.Testid = in.readInt();
        this.isItemSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }
}
