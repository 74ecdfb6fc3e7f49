/*
 * Shows a list of quotes read from an encrypted asset under quotes/, named by the TOPIC intent
 * extra and decrypted by AESHelper. The text is turned into an HTML ordered list and rendered in a
 * WebView. Each item has a copy button whose inline script calls back into Java through the "app"
 * JavaScript interface, which copies the quote to the clipboard. The header button speaks the
 * pronunciation text through MainActivity's static TextToSpeech. The built page is kept in
 * htmltext, saved across recreation and rebuilt on every resume.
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

public class QuotesActivity extends Activity {
    private WebView webView;
    private QuotesActivity activity;
    private Context context;
    private FloatingActionButton fab_back;
    private String fileName;
    private String normalTextDec = "";
    private String htmltext = "";
    /**
     * Reads a whole asset into memory in 100 KB chunks. On an IOException it prints the stack
     * trace and returns null.
     */
    private static byte[] readBytes(String filePath, Context context) {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(filePath)) {
            int numRead = 0;
            byte[] buf = new byte[1024 * 100];
            // read returns -1 at end of stream. Each pass appends only the numRead bytes actually
            // filled.
            while ((numRead = in.read(buf, 0, buf.length)) != -1) {
                byteBuffer.write(buf, 0, numRead);
            }
            byteBuffer.flush();
            return byteBuffer.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_show);
        this.context = this;
        this.activity = this;
        AppManage.getInstance(QuotesActivity.this).show_BANNER(findViewById(R.id.ad_view), AppManage.ADMOB_B1, AppManage.FACEBOOK_B1);
        this.webView = findViewById(R.id.webView);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setSupportZoom(true);
        // JavaScript must be on for the copy buttons' onclick script to reach the "app" bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        // The name "app" must match the object the script in showData calls.
        this.webView.addJavascriptInterface(new WebViewJavaScriptInterface(this), "app");
        fab_back = findViewById(R.id.back_to_main);
        this.fab_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                QuotesActivity.this.finish();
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
        Intent intent = getIntent();
        // Without a TOPIC extra the activity closes without loading anything.
        if (intent.getStringExtra("TOPIC") != null) {
            this.fileName = intent.getStringExtra("TOPIC");
            try {
                // Any exception from reading or decrypting is swallowed. normalTextDec then stays
                // "", so the page shows an empty list.
                normalTextDec = AESHelper.Decryptfile(readBytes("quotes/" + fileName, context));
            } catch (Exception e) {
            }
            showData();
            // After recreation the saved page is loaded over the one showData just built.
            if (savedInstanceState != null) {
                this.htmltext = savedInstanceState.getString("quotes_topic");
                this.webView.loadDataWithBaseURL("file:///android_asset/", htmltext, "text/html", "UTF-8", null);
            }
        } else {
            finish();
        }
    }

    public void onSaveInstanceState(Bundle save) {
        // Saves the last built page under "quotes_topic", the key onCreate reads back.
        save.putString("quotes_topic", this.htmltext);
        super.onSaveInstanceState(save);
    }

    public void onResume() {
        super.onResume();
        // Rebuilds and reloads the page every time the activity returns to the foreground.
        showData();
    }

    public void onStart() {
        super.onStart();
    }

    public void onBackPressed() {
        finish();
    }

    /**
     * Entries are separated by a blank line (two CRLFs), and each entry is "quote@author". For
     * example, "A@B\r\n\r\nC@D" becomes "A@B$C@D", splits into "A@B" and "C@D", and yields two
     * list items. A literal $ in the text also splits an entry. Text is inserted as raw HTML.
     */
    private void showData() {
        String data = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/quotes.css\"/>  <script type='text/javascript'>\n" +
                "function copyClip(obj){\n" +
                " var quotes1 = obj.previousElementSibling.previousElementSibling.innerHTML;\n" + "  app.getQuotes(quotes1,'copy'); return false;" + "}    </script></head><body><ol>";
        for (String entry : normalTextDec.replace("\r\n\r\n", "$").split("\\$")) {
           if (!entry.equals("")) {
                String[] quoteAndAuthor = entry.split("@");
                // Entries without an @ are skipped. Any parts after the second @ are dropped.
                if (quoteAndAuthor.length >= 2) {
                    data = data + "<li class='li'>" +
                                    "<p class='quotes'>" +
                                    quoteAndAuthor[0] +
                                    "</p><p class='author'>" +
                                    quoteAndAuthor[1] + "</p>" +
                                    "<input type='button' class='copy' onclick='copyClip(this)' />" +
                                    "</li>";
                }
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
     * Exposed to page script as "app". Being an inner class, it reaches the enclosing activity's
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
                    QuotesActivity.this.copyToClipboard(copiedData);
                    break;
            }
        }
    }
}
