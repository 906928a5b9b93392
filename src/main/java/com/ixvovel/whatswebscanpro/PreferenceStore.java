/*
 * Stores a single string in the private "USER PREFS" file, under the key held in prefKey, and
 * reuses one editor for every write.
 */
package com.ixvovel.whatswebscanpro;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public String prefKey ="true";
    public String defaultValue = "BIT128";
    Context context = null;

    public PreferenceStore(Context c) {
        prefs = c.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        editor = prefs.edit();
        context = c;
    }

    public String getPreference() {
        return prefs.getString(prefKey, "");
    }

    public void setPreference(String mode) {
        // commit writes synchronously before returning.
        editor.putString(prefKey, mode).commit();
    }
}
