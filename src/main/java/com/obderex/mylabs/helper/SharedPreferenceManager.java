/*
 * Wraps the private "MyLabs" preferences file in a connect, stage and commit sequence. connectDB
 * must run before any get or set, since prefs and editor stay null until then. Setters and clear
 * only stage changes, and nothing is saved until closeDB commits them. The no-argument constructor
 * leaves context null, so connectDB would throw.
 */
package com.obderex.mylabs.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {

    private static final String PREFS_NAME =  "MyLabs";

    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor  editor ;

    public SharedPreferenceManager(){
    }

    public SharedPreferenceManager(Context context){
        this.context  = context;
    }

    public void connectDB(){
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void closeDB(){
        editor.commit();
    }

    public void clear(){
        // Only staged; at commit, SharedPreferences applies clear before any puts in the same
        // batch, whatever order they were called in.
        editor.clear();
    }

    public void setInt(String key, int value){
        editor.putInt(key, value);
    }

    public int getInt(String key){
        // A missing key returns 1, not 0, unlike getFloat and getBoolean.
        return prefs.getInt(key, 1);
    }

    public void setFloat(String key, float value){
        editor.putFloat(key, value);
    }

    public float getFloat(String key){
        return prefs.getFloat(key,0);
    }

    public void setBoolean(String key,boolean value){
        editor.putBoolean(key,value);
    }

    public boolean getBoolean(String key){
        return prefs.getBoolean(key,false);
    }

    public String setString(String key, String value){
        editor.putString(key, value);
        // Returns the key passed in, not the stored value, and the value is not saved until
        // closeDB.
        return key;
    }

    public String getString(String key, String defValue){
        return prefs.getString(key, defValue);
    }
}
