/*
 * Holds the web service addresses as compile-time string constants. Each URL_ constant is BASE_URL
 * with an operation name appended after its trailing "op=" query parameter. The SOAP block
 * separately gives the namespace, the WSDL address, method names and their full SOAP action
 * strings.
 */
package com.obderex.mylabs.config;

@SuppressWarnings("DefaultFileTemplate")
public class Endpoints {

    /**
     * Every URL_ constant below is built by concatenating onto this prefix. Because they are
     * compile-time constants, classes that reference them inline the value and must be recompiled
     * after a change here.
     */
    public static final String BASE_URL = "https://admin.service.example:85/Webservices/MobileAppServices.asmx?op=";

    public static final String URL_GET_LABS_LIST = BASE_URL + "GetLabDetailsBasedonCity";
    public static final String URL_POST_TESTS_CHCEKOUT = BASE_URL + "CheckOut";
    public static final String URL_VALIDATE_MOBILE_OTP = BASE_URL + "IsLoginValidthroughOtp";
    public static final String URL_GET_OTP = BASE_URL + "checkValidateUser";
    public static final String URL_GET_ORDERS_LIST = BASE_URL + "GetBillNumbersOnPatid";
    public static final String URL_GET_ORDER_DETAILS = BASE_URL + "GetResultImageData";
    public static final String URL_GET_FAMILY_LIST = BASE_URL + "GetFamilyDetails";
    public static final String URL_GET_PACKAGES_LIST = BASE_URL + "GetAllTestDetails";
    public static final String URL_GET_PACKAGE_TEST_LIST = BASE_URL + "GetServicesDetailsBasedOnTestid";
    public static final String URL_GET_TESTS_LIST = BASE_URL + "GetServicesDetails";
    public static final String URL_UPDATE_PROFILE = BASE_URL + "UpdateUserDetails";
    public static final String URL_GET_ORDERS_LIST_BASED_BILL_ID = BASE_URL + "GetResultEntryServicesDataByBillNumber";
    public static final String URL_RESET_PASSWORD = BASE_URL + "changePasswordOtp";
    public static final String URL_UPDATE_RESET_PASSWORD = BASE_URL + "ChangepasswordDetails";

    //////////////////////////////          SOAP          ///////////////////////////////

    public static final String NAME_SPACE = "http://tempuri.org/";
    /**
     * Separate from BASE_URL: it ends in "?WSDL" rather than "?op=", so it is not a prefix for the
     * URL_ constants.
     */
    public static final String BaseUrl = "https://admin.service.example:85/Webservices/MobileAppServices.asmx?WSDL";
    public static final String METHOD_LOGIN = "GetPatientLoginDetails";
    /**
     * Each SOAP action is NAME_SPACE followed by the matching METHOD_ name. The actions are
     * literals, not concatenations, so they must be edited by hand if the namespace or method
     * changes.
     */
    public static final String SOAP_ACTION_LOGIN = "http://tempuri.org/GetPatientLoginDetails";

    public static final String METHOD_ADD_MEMBERS = "insertFamilyDetails";
    public static final String SOAP_ACTION_ADD_MEMBER = "http://tempuri.org/insertFamilyDetails";

}
