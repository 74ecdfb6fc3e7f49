/*
 * Shows one encrypted text from the assets as an HTML page in a WebView, and can read a TextView's
 * text aloud. onCreate takes the asset name from the SUBJECT extra, reads assets/data/<name>,
 * decrypts it with AESHelper into normalTextDec and builds the page through showData. onStart,
 * onResume and onActivityResult each reread the StyleSetting preference into stylecss and rebuild
 * the page, so a style chosen in MySetting shows on return. Speech goes through MainActivity's
 * static TextToSpeech, so MainActivity must have been created in this process first.
 */
package com.quamerex.english.statuscollaction.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pesonal.adsdk.AppManage;
import com.quamerex.english.statuscollaction.R;
import com.quamerex.english.statuscollaction.helper.AESHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("ALL")
public class PhrasesActivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {
    WebView webView;
    Context context;
    FloatingActionButton fab_style, fab_back;
    String fileName;
    String normalTextDec = "";
    String htmltext = "";
    /**
     * Base name of a stylesheet under assets/css: "dark" links css/dark.css.
     */
    String stylecss = "dark";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_show);
        context = this;

        AppManage.getInstance(PhrasesActivity.this).show_BANNER(findViewById(R.id.ad_view), AppManage.ADMOB_B1, AppManage.FACEBOOK_B1);

        webView = findViewById(R.id.webView);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);

        fab_style = findViewById(R.id.set_style);
        fab_style.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Request code 113; on return onActivityResult rereads the style and rebuilds the
                // page.
                startActivityForResult(new Intent(PhrasesActivity.this, MySetting.class), 113);
            }
        });

        fab_back = findViewById(R.id.back_to_main);
        fab_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView textView = findViewById(R.id.pronunciation_text);

        textView.clearFocus();

        Button get_pronunciation = findViewById(R.id.header_right_btn);
        get_pronunciation.setOnClickListener(new View.OnClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {

                if (!textView.getText().equals("")) {
                    String inputText = textView.getText().toString();
                    // The four-argument speak needs API 21 and the three-argument form covers
                    // older devices; QUEUE_FLUSH drops whatever is being spoken.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        MainActivity.textToSpeech.speak(inputText, TextToSpeech.QUEUE_FLUSH, null, null);
                    } else {
                        MainActivity.textToSpeech.speak(inputText, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }
        });


        Intent intent = getIntent();
        // Without a SUBJECT extra nothing is loaded and the screen closes.
        if (intent.getStringExtra("SUBJECT") == null) {
            finish();

        } else {
            fileName = intent.getStringExtra("SUBJECT");
            // A read or decrypt failure is caught, leaving normalTextDec empty, so the page body
            // is empty.
            try {
                // Paths are relative to the assets root: SUBJECT "a.txt" reads assets/data/a.txt.
                byte[] encrypted = readBytes("data/" + fileName, context);
                normalTextDec = AESHelper.Decryptfile(encrypted);
            } catch (Exception e) {

            }

            showData();

            // onStart and onResume run after this and call showData again from normalTextDec, so
            // the restored HTML shows only until then.
            if (savedInstanceState != null) {
                htmltext = savedInstanceState.getString("message");
                webView.loadDataWithBaseURL("file:///android_asset/", htmltext, "text/html", "UTF-8", null);

            }
        }
    }

    /**
     * Runs for any result and comes before onResume, which repeats the same reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        stylecss = sharedPreferences.getString("StyleSetting", "dark");

        SetColorBackgrounFab();
        showData();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // htmltext is the last page built, style link included.
        outState.putString("message", htmltext);
        super.onSaveInstanceState(outState);
    }

    /**
     * Same steps as onStart; on a normal start both run, so the page is built and loaded twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        stylecss = sharedPreferences.getString("StyleSetting", "dark");


        SetColorBackgrounFab();
        showData();

    }

    private void SetColorBackgrounFab() {

    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        stylecss = sharedPreferences.getString("StyleSetting", "dark");


        SetColorBackgrounFab();
        showData();

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Left empty; style changes are read on the next onStart, onResume or activity result.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    private void showData() {

        htmltext = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/" + stylecss + ".css\"/></head><body>" + normalTextDec + "</body></html>";

        webView.loadDataWithBaseURL("file:///android_asset/", htmltext, "text/html", "UTF-8", null);
    }

    /**
     * Reads the whole asset into memory at most 100 KB per read, so a 250 KB file takes at least
     * three reads before -1; try-with-resources closes the stream, and an IOException is printed
     * and turned into a null return.
     */
    private static byte[] readBytes(String inputFileName, Context context) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream inputStream = context.getAssets()
                .open(inputFileName)) {
            byte[] buffer = new byte[1024 * 100];
            int read = 0;
            while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {
                bos.write(buffer, 0, read);
            }
            bos.flush();
            return bos.toByteArray();
        } catch (final IOException e) {
            e.printStackTrace();
            return null;
        }
    }


}
