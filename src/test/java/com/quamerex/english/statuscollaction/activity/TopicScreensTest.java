/*
 * Tests the status, quotes and phrases screens and the settings screen under Robolectric. The
 * status and quotes intents come from real taps on the first row of MainActivity's list, so they
 * carry the TOPIC extra that the list sets; the phrases intent is built by hand with a SUBJECT
 * extra. Each screen is then built fresh from its intent. Its page is read back as the HTML last
 * passed to loadDataWithBaseURL, its JavaScript bridge is called directly and its buttons are
 * clicked.
 */
package com.quamerex.english.statuscollaction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.quamerex.english.statuscollaction.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {
    private MainActivity main;

    @Before
    public void startApp() {
        // Each test starts from a fresh main screen, so the taps find the status list shown.
        main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first row of the list shown and returns the intent that the tap started. */
    private Intent tapFirstRow() {
        ListView list = main.findViewById(R.id.list);
        // Builds the row with no recycled view and clicks it; the intent that the click started is
        // then popped from the shadow.
        list.getAdapter().getView(0, null, list).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent statusIntent() {
        return tapFirstRow();
    }

    private Intent quotesIntent() {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.nav_quotes));
        // Switches the main screen to the quotes list and lets the fragment swap run before the
        // row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        return tapFirstRow();
    }

    private Intent phrasesIntent() {
        // This intent is built by hand, with a SUBJECT extra instead of TOPIC.
        return new Intent(main, PhrasesActivity.class).putExtra("SUBJECT", "Greetings");
    }

    /** The screens that show a page, in the order of screenIntents(). */
    private static final List<Class<? extends Activity>> SCREENS =
            Arrays.asList(StatusActivity.class, QuotesActivity.class, PhrasesActivity.class);

    private Intent[] screenIntents() {
        // The order matters: quotesIntent() leaves the main screen on the quotes list, so
        // statusIntent() has to run first or its tap would return a quote topic.
        return new Intent[]{statusIntent(), quotesIntent(), phrasesIntent()};
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String page(Activity activity) {
        WebView webView = activity.findViewById(R.id.webView);
        // Returns the HTML of the last loadDataWithBaseURL call on the screen's WebView.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void topicPagesLinkTheirStylesheetAndShowAnEmptyListWhenDecryptionRefuses() {
        Activity status = open(StatusActivity.class, statusIntent());
        assertTrue(page(status).contains("css/quotes.css"));
        // The status page calls the bridge named app2, while the quotes page below calls the one
        // named app.
        assertTrue(page(status).contains("app2.getQuotes(quotes1,'copy')"));
        // Decryption throws, so the page gets an empty list and the screen stays open.
        assertTrue(page(status).contains("<ol></ol>"));
        assertFalse(status.isFinishing());

        Activity quotes = open(QuotesActivity.class, quotesIntent());
        assertEquals("Top 1000 quotes", quotes.getIntent().getStringExtra("TOPIC"));
        assertTrue(page(quotes).contains("css/quotes.css"));
        assertTrue(page(quotes).contains("app.getQuotes(quotes1,'copy')"));
        assertTrue(page(quotes).contains("<ol></ol>"));
        assertFalse(quotes.isFinishing());
    }

    @Test
    public void screensWithoutTheirExtraFinish() {
        // With no TOPIC or SUBJECT extra, each screen finishes itself during setup.
        assertTrue(open(StatusActivity.class, new Intent()).isFinishing());
        assertTrue(open(QuotesActivity.class, new Intent()).isFinishing());
        assertTrue(open(PhrasesActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void copyButtonPutsTextOnClipboard() {
        Activity status = open(StatusActivity.class, statusIntent());
        WebView statusPage = status.findViewById(R.id.webView);
        ((StatusActivity.WebViewJavaScriptInterface) shadowOf(statusPage).getJavascriptInterface("app2"))
                .getQuotes("Keep smiling", "share");
        assertNull(ShadowToast.getLatestToast());
        ((StatusActivity.WebViewJavaScriptInterface) shadowOf(statusPage).getJavascriptInterface("app2"))
                .getQuotes("Keep smiling", "copy");
        ClipboardManager clipboard = (ClipboardManager) status.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Keep smiling", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());

        Activity quotes = open(QuotesActivity.class, quotesIntent());
        WebView quotesPage = quotes.findViewById(R.id.webView);
        ((QuotesActivity.WebViewJavaScriptInterface) shadowOf(quotesPage).getJavascriptInterface("app"))
                .getQuotes("Dream big", "copy");
        // The same clipboard now holds the newer text, so the quotes bridge's copy replaced the
        // earlier one.
        assertEquals("Dream big", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void speakButtonSpeaksTypedTextOnEveryScreen() {
        Intent[] intents = screenIntents();
        for (int i = 0; i < SCREENS.size(); i++) {
            Activity screen = open(SCREENS.get(i), intents[i]);
            ((EditText) screen.findViewById(R.id.pronunciation_text)).setText("Good morning " + i);
            screen.findViewById(R.id.header_right_btn).performClick();
            // The speech engine is MainActivity's static one shared by all screens. The index
            // suffix makes each text different, so speech left over from an earlier screen cannot
            // pass.
            assertEquals("Good morning " + i, shadowOf(MainActivity.textToSpeech).getLastSpokenText());
        }
    }

    @Test
    public void backButtonAndBackKeyCloseEveryScreen() {
        Intent[] intents = screenIntents();
        for (int i = 0; i < SCREENS.size(); i++) {
            Activity byButton = open(SCREENS.get(i), intents[i]);
            // Both the back button on the page and the back key must finish every screen.
            byButton.findViewById(R.id.back_to_main).performClick();
            assertTrue(byButton.isFinishing());

            Activity byKey = open(SCREENS.get(i), intents[i]);
            byKey.onBackPressed();
            assertTrue(byKey.isFinishing());
        }
    }

    @Test
    public void phrasesPageFollowsTheStyleChosenInSettings() {
        PhrasesActivity phrases = open(PhrasesActivity.class, phrasesIntent());
        // With no style chosen, the page links the dark stylesheet, and its body is empty because
        // no content was decrypted.
        assertTrue(page(phrases).contains("css/dark.css"));
        assertTrue(page(phrases).contains("<body></body>"));

        phrases.findViewById(R.id.set_style).performClick();
        ShadowActivity.IntentForResult settingsIntent = shadowOf(phrases).getNextStartedActivityForResult();
        assertEquals(113, settingsIntent.requestCode);
        MySetting settings = open(MySetting.class, settingsIntent.intent);
        ListView preferences = settings.findViewById(android.R.id.list);
        // The first preference opens the style list; item 1 in that list stores "light", and the
        // choice closes settings.
        preferences.performItemClick(null, 0, 0);
        AlertDialog styles = ShadowAlertDialog.getLatestAlertDialog();
        styles.getListView().performItemClick(null, 1, 1);
        // The list item posts the dialog's dismissal on its window, which this host leaves queued.
        styles.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("light", PreferenceManager.getDefaultSharedPreferences(settings).getString("StyleSetting", null));
        assertTrue(settings.isFinishing());

        // The phrases screen reloads its style on the result even when the result is
        // RESULT_CANCELED, so the page now links light.css.
        shadowOf(phrases).receiveResult(settingsIntent.intent, Activity.RESULT_CANCELED, null);
        assertTrue(page(phrases).contains("css/light.css"));
    }

    @Test
    public void settingsExitButtonClosesSettings() {
        MySetting settings = Robolectric.setupActivity(MySetting.class);
        ((ListView) settings.findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void recreatedScreensReloadTheirSavedPage() {
        Intent[] intents = screenIntents();
        // Bundle keys for each screen, in the same order as SCREENS.
        String[] keys = {"status", "quotes_topic", "message"};
        for (int i = 0; i < SCREENS.size(); i++) {
            ActivityController<? extends Activity> shown =
                    Robolectric.buildActivity(SCREENS.get(i), intents[i]).setup();
            Bundle saved = new Bundle();
            shown.saveInstanceState(saved);
            // The saved state holds exactly the HTML that the screen loaded.
            assertEquals(page(shown.get()), saved.getString(keys[i]));

            saved.putString(keys[i], "<html><body>saved page</body></html>");
            // Only create(saved) runs, so the page shown must come from the bundle during onCreate
            // rather than be rebuilt.
            Activity recreated = Robolectric.buildActivity(SCREENS.get(i), intents[i])
                    .create(saved).get();
            assertEquals("<html><body>saved page</body></html>", page(recreated));
        }
    }
}
