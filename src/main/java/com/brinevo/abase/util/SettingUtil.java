/*
 * Reads and writes typed values in the app's private SharedPreferences file, which is named after
 * the package, and commits each write at once. Every setter ignores an empty key, and every getter
 * returns its default for one. Sentinels stand for "no value": a null Long or an int of -1 removes
 * the key, and the getters return null, -1 or "" when a key is missing. Longitude and latitude are
 * stored as strings under fixed keys.
 */
package com.brinevo.abase.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *参数，位置保存
 */
public class SettingUtil {
    private static final String LONGITUDE = "Longitude";
    private static final String LATITUDE = "Latitude";
    
    public static void setLongValue(Context context, String k, Long v) {
        
        if (!StringUtil.isEmpty(k)) {
            SharedPreferences mShareConfig = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            if (mShareConfig != null) {
                SharedPreferences.Editor edit = mShareConfig.edit();
                if (v == null) {
                    edit.remove(k);
                }
                else {
                    edit.putLong(k, v);
                }
                // commit writes to storage before returning, so a value is persisted by the time
                // the setter ends.
                edit.commit();
            }
            // Logs the value read back next to the one passed in.
            android.util.Log.i("aaa", getLongValue(context, k) + " " + k + " v:" + v);
        }
    }
    
    public static void setIntValue(Context context, String k, int v) {
        if (!StringUtil.isEmpty(k)) {
            SharedPreferences mShareConfig = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            if (mShareConfig != null) {
                SharedPreferences.Editor edit = mShareConfig.edit();
                // -1 removes the key, so -1 itself is never stored. getIntValue returns -1 for a
                // missing key, so reading it back still gives -1.
                if (v == -1) {
                    edit.remove(k);
                }
                else {
                    edit.putInt(k, v);
                }
                edit.commit();
            }
        }
    }
    
    public static void setValue(Context context, String k, String v) {
        if (!StringUtil.isEmpty(k)) {
            SharedPreferences mShareConfig = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            if (mShareConfig != null) {
                SharedPreferences.Editor edit = mShareConfig.edit();
                edit.putString(k, v);
                edit.commit();
            }
            android.util.Log.i("aaa", getValue(context, k) + " " + k + " v:" + v);
        }
    }
    
    public static String getValue(Context context, String k) {
        String value = "";
        if (StringUtil.isEmpty(k)) {
            value = "";
        }
        else {
            SharedPreferences mShareConfig = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            if (mShareConfig != null) {
                value = mShareConfig.getString(k, "");
            }
        }
        return value;
    }
    
    public static Long getLongValue(Context context, String k) {
        Long value = null;
        if (!StringUtil.isEmpty(k)) {
            SharedPreferences mShareConfig = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            if (mShareConfig != null) {
                // A stored -1 cannot be told apart from a missing key, and both come back as null.
                // This matches setLongValue, which removes the key for null.
                value = mShareConfig.getLong(k, -1l);
                android.util.Log.i("aaa", value + "");
                if (value == -1l) {
                    value = null;
                }
            }
        }
        return value;
    }
    
    public static int getIntValue(Context context, String k) {
        int value = -1;
        if (!StringUtil.isEmpty(k)) {
            SharedPreferences mShareConfig = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            if (mShareConfig != null) {
                value = mShareConfig.getInt(k, -1);
            }
        }
        return value;
    }
    
    public static void setLongitude(Context context, String Longitude) {
        setValue(context, LONGITUDE, Longitude);
    }
    
    public static String getLongitude(Context context) {
        return getValue(context, LONGITUDE);
    }
    
    public static void setLatitude(Context context, String Latitude) {
        setValue(context, LATITUDE, Latitude);
    }
    
    public static String getLatitude(Context context) {
        return getValue(context, LATITUDE);
    }
    
}
