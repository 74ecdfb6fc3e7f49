package com.quamerex.english.statuscollaction.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts the settings screen; PrefFragment closes it when a choice is made.
 */
public class MySetting extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefFragment prefFragment = new PrefFragment();
        prefFragment.setActivity(this);
        getFragmentManager().beginTransaction().replace(android.R.id.content, prefFragment).commit();
    }
}
