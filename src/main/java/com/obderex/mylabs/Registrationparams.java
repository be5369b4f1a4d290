/*
 * Registration record serialized by ksoap2 through the KvmSerializable index protocol.
 * getProperty, setProperty and getPropertyInfo share one index scheme from 0 to 13: the first
 * reads a field, the second writes it from a received value, and the third gives its element name
 * and type. ksoap2 takes the range from getPropertyCount and calls the others with each index, so
 * all four must change together when a field is added or reordered.
 */
package com.obderex.mylabs;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class Registrationparams implements KvmSerializable {

    /**
     * Genderid, Salutation and Age are the only int fields, sitting at indexes 1, 0 and 8.
     */
    public int Genderid;
    public int Salutation;
    public int Age;
    public String RetMsg;
    public String Name, Emailid, AadharNo, MobileNo, Dob, RegDate;
    public String UserName;
    public String password;
    /**
     * password, confirmPassword and Password are distinct fields at indexes 9, 11 and 13, told
     * apart only by name and case.
     */
    public String confirmPassword;
    public String Password;



    @Override
    public Object getProperty(int index) {
        // Ints are returned boxed as Integer, and an index outside 0 to 13 falls through to null.
        switch(index)
        {
            case 0:
                return Salutation;
            case 1:
                return Genderid;
            case 2:
                return Name;
            case 3:
                return Emailid;
            case 4:
                return AadharNo;
            case 5:
                return MobileNo;
            case 6:
                return Dob;
            case 7:
                return RegDate;
            case 8:
                return Age;
            case 9:
                return password;
            case 10:
                return RetMsg;
            case 11:
                return confirmPassword;
            case 12:
                return UserName;
            case 13:
                return Password;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in the three switches, because ksoap2 asks for every
        // index from 0 up to this count minus one.
        return 14;
    }

    @Override
    public void setProperty(int index, Object o) {
        // An index outside 0 to 13 matches no case and leaves every field unchanged.
        switch(index){
            case 0:
                // Int fields are parsed from the value's text, so "3" becomes 3 while "abc" throws
                // NumberFormatException and a null value throws NullPointerException.
                Salutation = Integer.parseInt(o.toString());
                break;
            case 1:
                Genderid = Integer.parseInt(o.toString());
                break;
            case 2:
                // String fields store the value's toString, so a received number 25 is kept as
                // "25".
                Name = o.toString();
                break;
            case 3:
                Emailid = o.toString();
                break;
            case 4:
                AadharNo = o.toString();
                break;
            case 5:
                MobileNo = o.toString();
                break;
            case 6:
                Dob = o.toString();
                break;
            case 7:
                RegDate = o.toString();
                break;
            case 8:
                Age = Integer.parseInt(o.toString());
                break;
            case 9:
                password = o.toString();
                break;
            case 10:
                RetMsg = o.toString();
                break;
            case 11:
                confirmPassword = o.toString();
                break;
            case 12:
                UserName = o.toString();
                break;
            case 13:
                Password = o.toString();
                break;
        }
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // Every index is described as a string, and the name set here is the XML element name, so
        // index 13 is written as Password and index 9 as password; an unknown index leaves
        // propertyInfo untouched.
        switch(i){
            case 0:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Salutation";
                break;

            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Genderid";
                break;

            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Name";
                break;

            case 3:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Emailid";
                break;

            case 4:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "AadharNo";
                break;

            case 5:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "MobileNo";
                break;

            case 6:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Dob";
                break;

            case 7:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "RegDate";
                break;

            case 8:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Age";
                break;

            case 9:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "password";
                break;

            case 10:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "RetMsg";
                break;

            case 11:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "confirmPassword";
                break;

            case 12:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "UserName";
                break;

            case 13:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Password";
                break;

        }
    }
}
