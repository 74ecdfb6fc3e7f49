/*
 * Shows a rate-the-app alert unless the default shared preferences already hold the rated flag.
 * Choosing Rate stores the flag and then opens the app's store page, built from the package name;
 * Later only closes the dialog, so the next call shows it again.
 */
package com.quamerex.english.statuscollaction.other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Asks the user to rate the app on its store page. Once they choose to rate, it is remembered and
 * the dialog is not shown again.
 */
public class RateDialog {
    private static final String KEY_RATED = "app_rated";

    public void showRateAppDialogIfNeeded(final Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag defaults to false, so a fresh install or cleared preferences show the dialog.
        if (prefs.getBoolean(KEY_RATED, false)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // commit() writes at once, so the flag is stored before the store page
                        // opens and a later call returns early even if the app is left straight
                        // away.
                        prefs.edit().putBoolean(KEY_RATED, true).commit();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
