/*
 * Holds fixed user-facing message strings for validation, selection and connectivity failures.
 * Fields declared in an interface are implicitly public, static and final, so callers read them as
 * compile-time constants through the interface name, without creating an instance or implementing
 * it.
 */
package com.obderex.mylabs.Constant;

public interface IErrors {
    /**
     * Two connectivity messages exist, this one and INTERNET_CONNECT, each with its own wording.
     */
    String ERROR_CHECK_INTERNET = "please check internet";

    String ERROR_LISTENER = "error message";
    String INVALID = "this is invalid";
    String INVALID_EMAIL = "invalid email";
    String INVALID_PHONE = "invalid mobile number";
    String EMPTY = "empty field not allowed";
    /**
     * The text states a password rule, but no check enforces it here; the rule has to be kept in
     * step with whatever validation shows this message.
     */
    String PASSWORD = "Password minimum 6 digit & no special symbols";

    String FULLNAME_INVALID = "Please enter valid Name !!";
    String FULLNAME_EMPTY = "Please enter Full Name !!";

    String PHOTO_EMPTY = "Please select photo !!";
    String DATE_INVALID = "Please select proper Date !!";

    String MOBILE_INVALID = "Please enter valid Mobile Number !!";
    String MOBILE_EMPTY = "Please enter Mobile Number !!";

    String MOBILE_Email_EMPTY = "Please enter Mobile Number or Email !!";

    String EMAIL_INVALID = "Please enter valid E-Mail !!";
    String EMAIL_EMPTY = "Please enter E-Mail !!";

    String PASSWORD_EMPTY = "Please enter Password !!";
    String PASSWORD_INVALID = "Please enter valid Password !!";

    String PASSWORD_SAME = "Please enter same Passwords !!";

    String PHOTO_ID_EMPTY = "Please select Photo Id !!";

    String FLAT_NO_EMPTY = "Please enter Flat number !!";

    String HOUSE_NAME_EMPTY = "Please enter House Name !!";

    String STREET_NAME_EMPTY = "Please enter Street Name !!";

    String ADDRESS_EMPTY = "Please enter Address !!";
    String Country_EMPTY = "Please enter Country Name !!";
    String State_EMPTY = "Please enter Name  !!";
    String City_EMPTY = "Please enter  CityModel Name !!";
    String Zip_EMPTY = "Please enter Zip Code !!";

    String ChekBox_EMPTY = "Please accept terms and Conditions !!";

    String INTERNET_CONNECT = "Please connect to the Internet !!";

    /**
     * PIN_EMPTY and EMPTY_PINCODE are two separate pincode prompts; only PIN_EMPTY ends with the
     * exclamation marks.
     */
    String PIN_EMPTY = "Please enter Pincode !!";
    String Company_EMPTY = "Please enter Company Name !!";
    String EMPTY_PINCODE = "Please enter pincode";

    String SELECT_LOCATION = "Select Location";

}
