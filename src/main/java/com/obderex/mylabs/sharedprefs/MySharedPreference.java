/*
 * Stores, reads, logs and clears typed values in named private Android preference files, using the
 * Context given to the constructor. Each method reopens the named file and keeps it and its editor
 * in fields that the next call overwrites. The no-argument constructor leaves the context null, so
 * every method relies on the Context constructor. Writes go through apply, which queues them to
 * disk asynchronously.
 */
package com.obderex.mylabs.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.obderex.mylabs.beans.FamilyMember;
import com.obderex.mylabs.beans.SelfData;

import java.util.Map;

public class MySharedPreference {

    /**
     * Null when the no-argument constructor is used.
     */
    Context context;

    /**
     * Holds whichever file the latest call opened; no call depends on a value left here by an
     * earlier call.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public MySharedPreference() {
    }

    public MySharedPreference(Context context) {
        this.context = context;
    }

    public void insertValInToPref(String prefName, String key, String val) {
        sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString(key, val);
        editor.apply();
    }

    public void insertValInToPref(String prefName, String key, int val) {
        sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    public void insertValInToPref(String prefName, String key, boolean val) {
        sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putBoolean(key, val);
        editor.apply();
    }

    /**
     * The byte is widened to an int and stored as one, so it must be read back with the int
     * getter; a byte of -5 is stored as -5, sign kept.
     */
    public void insertValInToPref(String prefName, String key, byte valByte) {
        sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        int val = (int) valByte;
        editor.putInt(key, val);
        editor.apply();
    }

    /**
     * Returns the stored string, or defaultVal when the key is absent; if a NullPointerException
     * is caught it returns null, not defaultVal.
     */
    public String getValFromPref(String prefName, String key, String defaultVal) {
        String str = "";
        sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        try {
            str = sharedPreferences.getString(key, defaultVal);
        } catch (NullPointerException e) {
            str = null;
            e.printStackTrace();
        }
        return str;
    }

    /**
     * If a NullPointerException is caught this returns 0, not defaultVal.
     */
    public int getValFromPref(String prefName, String key, int defaultVal) {
        int val = 0;
        sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        try {
            val = sharedPreferences.getInt(key, defaultVal);
        } catch (NullPointerException e) {
            val = 0;
            e.printStackTrace();
        }
        return val;
    }

    public boolean getValFromPref(String prefName, String key, boolean defaultVal) {
        boolean val = false;
        sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        try {
            val = sharedPreferences.getBoolean(key, defaultVal);
        } catch (NullPointerException e) {
            val = false;
            e.printStackTrace();
        }
        return val;
    }

    /**
     * Writes each non-null entry to the error log, tagged with prefName plus " ALL VALUES", as
     * "key : value"; nothing is returned.
     */
    public void getAll(String prefName) {

        sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        Map<String, ?> prefsMap = sharedPreferences.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            try {
                if (entry.getValue() != null) {
                    Log.e(prefName + " ALL VALUES", entry.getKey() + " : " + entry.getValue().toString());
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes every key in the named file, not just one.
     */
    public void clearPref(String prefName){
        sharedPreferences= context.getSharedPreferences(prefName,Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().apply();
    }

    public void insertMeData(SelfData seData){

    }


    public void insertOpntData(FamilyMember fData){

    }


}
