/*
 * Loads a preference screen from an XML resource and ties two of its entries to closing the host
 * activity. Changing the "StyleSetting" list or clicking the "ExitButton" entry both call finish
 * on the stored MySetting. setActivity must be called before either listener fires, or mySetting
 * is still null.
 */
package com.quamerex.english.statuscollaction.activity;

import android.content.Context;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.quamerex.english.statuscollaction.R;

public class PrefFragment extends PreferenceFragment {
     MySetting mySetting ;
    public  void  setActivity(Context context)
    {
         // The cast throws ClassCastException unless the given context is a MySetting.
         mySetting = (MySetting) context ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.mypreferencelayout);


        // The cast and the listener call assume the XML defines this key as a ListPreference.
        ListPreference style_lp = (ListPreference)findPreference("StyleSetting");
        style_lp.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                mySetting.finish();
                // Returning true lets the preference keep and save the new value before the
                // activity closes.
                return true;
            }
        });
        Preference button = findPreference("ExitButton");
        button.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {

                mySetting.finish();
                return true;
            }


        });
    }
}
