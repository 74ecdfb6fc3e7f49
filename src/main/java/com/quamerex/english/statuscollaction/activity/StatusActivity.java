/*
 * Shows a list of status lines read from an encrypted asset under status/, named by the TOPIC
 * intent extra and decrypted by AESHelper. The lines are rendered as an HTML ordered list in a
 * WebView. Each item's copy button calls back into Java through the "app2" JavaScript interface to
 * copy that line to the clipboard. The header button speaks the pronunciation text through
 * MainActivity's static TextToSpeech. The built page is kept in htmltext, saved under "status"
 * across recreation and rebuilt on every resume.
 */
package com.quamerex.english.statuscollaction.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pesonal.adsdk.AppManage;
import com.quamerex.english.statuscollaction.R;
import com.quamerex.english.statuscollaction.helper.AESHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StatusActivity extends Activity {
    WebView webView;

    StatusActivity activity;

    Context context;
    FloatingActionButton fab_back;

    String fileName;

    /**
     * Set to "" in onCreate before loading, so showData always has a string to split.
     */
    String normalTextDec ;

    String htmltext = "";


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_show);
        this.context = this;
        this.activity = this;
        AppManage.getInstance(StatusActivity.this).show_BANNER(findViewById(R.id.ad_view), AppManage.ADMOB_B1, AppManage.FACEBOOK_B1);
        this.webView = findViewById(R.id.webView);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setSupportZoom(true);
        // JavaScript must be on for the copy buttons' onclick script to reach the "app2" bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        // The name "app2" must match the object the script in showData calls.
        this.webView.addJavascriptInterface(new WebViewJavaScriptInterface(this), "app2");
        fab_back = findViewById(R.id.back_to_main);

        this.fab_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StatusActivity.this.finish();
            }
        });
        findViewById(R.id.set_style).setVisibility(View.GONE);
        final TextView textView = findViewById(R.id.pronunciation_text);
        textView.clearFocus();
        findViewById(R.id.header_right_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Speaks through the shared engine held by MainActivity. The four-argument speak
                // exists only from API 21. QUEUE_FLUSH drops any queued speech.
                if (!textView.getText().equals("")) {
                    String toSpeak = textView.getText().toString();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        MainActivity.textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
                    } else {
                        MainActivity.textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }
        });
        // Without this reset, a read or decrypt failure caught below would leave the field null,
        // and showData would throw on replace.
        this.normalTextDec = "";
        Intent intent = getIntent();
        // Without a TOPIC extra the activity closes without loading anything.
        if (intent.getStringExtra("TOPIC") != null) {
            this.fileName = intent.getStringExtra("TOPIC");
            // Any exception from reading or decrypting is swallowed, leaving an empty list.
            try {
                normalTextDec = AESHelper.Decryptfile(readBytes("status/" + this.fileName, this.context));
            } catch (Exception e) {
            }
            showData();
            // After recreation the saved page is loaded over the one showData just built.
            if (savedInstanceState != null) {
                this.htmltext = savedInstanceState.getString("status");
                this.webView.loadDataWithBaseURL("file:///android_asset/", htmltext, "text/html", "UTF-8", null);
            }
        } else {
            finish();
        }
    }

    public void onSaveInstanceState(Bundle save) {
        save.putString("status", this.htmltext);
        super.onSaveInstanceState(save);
    }

    public void onResume() {
        super.onResume();
        // Rebuilds and reloads the page each time the activity returns to the foreground.
        showData();
    }

    public void onStart() {
        super.onStart();
    }

    public void onBackPressed() {
        finish();
    }

    /**
     * Entries are separated by a blank line (two CRLFs) and hold plain text with no author. For
     * example, "Hi\r\n\r\nBye" becomes "Hi$Bye" and yields two list items. A single CRLF stays
     * inside its entry, and a literal $ also splits one. Text is inserted as raw HTML.
     */
    private void showData() {
        String data = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/quotes.css\"/>  <script type='text/javascript'>\n" +
                "function copyClip(obj){\n" +
                " var quotes1 = obj.previousElementSibling.innerHTML;\n" + "  app2.getQuotes(quotes1,'copy'); return false;"+"}    </script></head><body><ol>";
        // Empty pieces, such as those from a trailing separator, add no list item.
        for (String entry : normalTextDec.replace("\r\n\r\n", "$").split("\\$")) {
            if (!entry.equals("")) {
                data = data + "<li class='li'>" +
                                "<p class='quotes'>" +
                                entry +
                                "</p>" +
                                "<input type='button' class='copy' onclick='copyClip(this)' />" +
                                "</li>";
            }
        }
            htmltext = data + "</ol></body></html>";
        this.webView.loadDataWithBaseURL("file:///android_asset/", htmltext, "text/html", "UTF-8", null);
    }

    public void copyToClipboard(String copiedData) {
        // Before API 11 only the legacy android.text.ClipboardManager exists. Later versions set a
        // plain-text ClipData as the primary clip.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(copiedData);
        } else {
            ((android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Your OTP", copiedData));
        }
        Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
    }

    /**
     * Exposed to page script as "app2". Being an inner class, it reaches the enclosing activity's
     * copyToClipboard.
     */
    public class WebViewJavaScriptInterface {
        private Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void getQuotes(String copiedData, String btnAction) {
            // "copy" puts the text on the clipboard. Any other action does nothing.
            switch (btnAction) {
                case "copy":
                    StatusActivity.this.copyToClipboard(copiedData);
                    break;
            }
        }
    }

    /**
     * Reads a whole asset into memory in 100 KB chunks until read returns -1. On an IOException it
     * prints the stack trace and returns null.
     */
    private static byte[] readBytes(String filePath, Context context) {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(filePath)) {
            int numRead = 0;
            byte[] buf = new byte[(1024 * 100)];
            while (true) {
                numRead = in.read(buf, 0, buf.length);
                if (numRead == -1) {
                    break;
                }
                byteBuffer.write(buf, 0, numRead);
            }
            byteBuffer.flush();
            return byteBuffer.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
