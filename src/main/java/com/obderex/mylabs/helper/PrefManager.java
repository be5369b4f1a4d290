/*
 * Persists login state, user profile fields, and notification and push settings in one private
 * SharedPreferences file. Every method shares a single editor created in the constructor, and each
 * write ends with commit, which saves synchronously so later reads see it at once. createLogin
 * sets the logged-in flag, and storeUser writes the profile that getUser rebuilds, but only while
 * a mobile number is stored. clearSession empties the whole file. No method here ever writes the
 * password key, and both login and profile writes remove it.
 */
package com.obderex.mylabs.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.obderex.mylabs.model.User;

import java.util.HashMap;

public class PrefManager {

    private static final String TAG = PrefManager.class.getSimpleName();
    // Shared Preferences
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private Context _context;
    /**
     * Zero is the value of Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    int PRIVATE_MODE = 0;

    private static final String KEY_EMAIL = "email";
    private static final String KEY_MOBILE_NUMBER = "mobileNumber";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_APP_VERSION_CODE = "appVersionCode";

    private static final String KEY_FIRST_NAME = "firstName";
    private static final String KEY_USER_REGISTER_ID = "userId";
    private static final String KEY_USER_AGE = "age";
    private static final String KEY_USER_GENDER = "gender";
    private static final String KEY_USER_SALUTATION = "salutation";
    private static final String KEY_USER_DOB = "dob";
    private static final String KEY_USER_OCC = "occupation";
    private static final String KEY_USER_ADHAR = "AadharNo";
    private static final String KEY_USER_OCCTYPE = "occupationType";

    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";
    private static final String KEY_NOTIFICATIONS = "notifications";
    private static final String KEY_PUSHY_REGISTER_ID = "pushy_register_id";
    private static final String IS_NOTIFICATIONS_ON = "IsNotificationON";
    private static final String IS_OUTSTATION_ACTIVATED = "IsOutstationActivated";

    private static final String IS_USER_SAVED_CHECKED = "isUserSaved";

    private static final String IS_FCM_TOKEN_SEND_TO_SERVER = "isFCMTokenSendToServer";



    public PrefManager(Context context) {
        this._context = context;
        // Preference file names are case-sensitive, so "MYLABS" is a different file from the
        // "MyLabs" used by SharedPreferenceManager.
        pref = _context.getSharedPreferences("MYLABS", PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Email, number and the logged-in flag are saved in one commit. Any previously stored password
     * is dropped in that same commit.
     */
    public void createLogin(String password, String email, String number) {
        editor.remove(KEY_PASSWORD);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_MOBILE_NUMBER, number);
        // Storing login value as True
        editor.putBoolean(KEY_IS_LOGGED_IN, true);
        // commit changes
        editor.commit();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    /**
     * The map keys do not match the stored keys; "mobile" is read from "mobileNumber". Any key
     * never written maps to null.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        // user password
        user.put("password", pref.getString(KEY_PASSWORD, null));
        // user email id
        user.put("email", pref.getString(KEY_EMAIL, null));
        // user phone number
        user.put("mobile", pref.getString(KEY_MOBILE_NUMBER, null));

        return user;
    }

    public boolean isUserSavedChecked() {
        return pref.getBoolean(IS_USER_SAVED_CHECKED, false);
    }

    public void setUserSaved(boolean value) {
        editor.putBoolean(IS_USER_SAVED_CHECKED, value);
        editor.commit();
    }

    /**
     * Adding new notification to Shared Preferences
     */
    public void addNotification(String notification) {

        // get old notifications
        String oldNotifications = getNotifications();

        // Notifications are kept as one string joined with "|". For example, stored "A" plus "B"
        // becomes "A|B", while the first notification is stored with no separator.
        if (oldNotifications != null) {
            oldNotifications += "|" + notification;
        } else {
            oldNotifications = notification;
        }

        editor.putString(KEY_NOTIFICATIONS, oldNotifications);
        editor.commit();
    }

    /**
     * Get stored notifications
     */
    public String getNotifications() {
        return pref.getString(KEY_NOTIFICATIONS, null);
    }

    /**
     * Removes every key in the file, not just login data. After this, notification history, the
     * notifications toggle, the push id and the saved-user flag all return their defaults.
     */
    public void clearSession() {
        editor.clear();
        editor.commit();
    }


    /**
     * Fetching user details from shared preferences
     */
    public User getUser() {
        // A stored mobile number alone decides whether a user exists; without one, null is
        // returned. Missing int fields read as 0 and missing strings as null.
        if (pref.getString(KEY_MOBILE_NUMBER, null) != null) {
            String name, adhar, email, mobile, dob, occ, age, password;
            int id, genderid, salutationid, occtype;

            id = pref.getInt(KEY_USER_REGISTER_ID, 0);
            name = pref.getString(KEY_FIRST_NAME, null);
            genderid = pref.getInt(KEY_USER_GENDER, 0);
            salutationid = pref.getInt(KEY_USER_SALUTATION, 0);
            mobile = pref.getString(KEY_MOBILE_NUMBER, null);
            email = pref.getString(KEY_EMAIL, null);
            dob = pref.getString(KEY_USER_DOB, null);
            password = pref.getString(KEY_PASSWORD, null);
            age = pref.getString(KEY_USER_AGE, null);
            occtype = pref.getInt(KEY_USER_OCCTYPE, 0);
            occ = pref.getString(KEY_USER_OCC, null);
            adhar = pref.getString(KEY_USER_ADHAR, null);

            // The argument order must match the User constructor exactly: id, name, gender,
            // salutation, mobile, email, dob, password, age, occtype, occ, adhar.
            User user = new User(id, name, genderid, salutationid, mobile, email, dob, password, age, occtype, occ, adhar);
            return user;
        }
        return null;
    }

    /**
     * Storing user details in shared preferences
     */
    public void storeUser(User user) {
        // A null user throws NullPointerException here, before anything is committed. This method
        // does not set the logged-in flag; only createLogin does.
        editor.putInt(KEY_USER_SALUTATION, user.getSalutation());
        // The password is not kept on the device; a stored one is cleared.
        editor.remove(KEY_PASSWORD);
        editor.putString(KEY_FIRST_NAME, user.getName());
        editor.putString(KEY_EMAIL, user.getEmail());
        editor.putString(KEY_MOBILE_NUMBER, user.getMobile());
        editor.putInt(KEY_USER_GENDER, user.getGender());
        editor.putString(KEY_USER_DOB, user.getDob());
        editor.putInt(KEY_USER_REGISTER_ID, user.getRegisterId());
        editor.putString(KEY_USER_AGE, user.getAge());
        editor.putInt(KEY_USER_OCCTYPE, user.getOcctype());
        editor.putString(KEY_USER_OCC, user.getOcc());
        editor.putString(KEY_USER_ADHAR, user.getAdhar());
        editor.commit();

        // Runs after every store and writes the user's name and email to the log at error level.
        Log.e(TAG, "User is stored in shared preferences. " + user.getName() + ", " + user.getEmail());
    }

    /*Notifications Preference*/
    public boolean isNotificationON() {
        // Notifications default to on when never set, unlike the other flags here, which default
        // to false.
        return pref.getBoolean(IS_NOTIFICATIONS_ON, true);
    }

    public void setNotificationON(boolean value) {
        editor.putBoolean(IS_NOTIFICATIONS_ON, value);
        editor.commit();
    }

    public void setIsFCMTokenSendToServer(boolean value) {
        editor.putBoolean(IS_FCM_TOKEN_SEND_TO_SERVER, value);
        editor.commit();
    }

    public boolean isFCMTokenSendToServer() {
        return pref.getBoolean(IS_FCM_TOKEN_SEND_TO_SERVER, false);
    }

    public String getKeyPushyRegisterId() {
        return pref.getString(KEY_PUSHY_REGISTER_ID, null);
    }

    public void setKeyPushyRegisterId(String registerId) {
        editor.putString(KEY_PUSHY_REGISTER_ID, registerId);
        editor.commit();
    }

    public void setAppVersionCode(String appVersionCode) {
        editor.putString(KEY_APP_VERSION_CODE, appVersionCode);
        editor.commit();
    }

    public void storeProductDetails() {

    }


}
