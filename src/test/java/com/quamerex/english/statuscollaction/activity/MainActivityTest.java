/*
 * Tests the main screen under Robolectric. Each test starts a fresh MainActivity, then acts
 * through the drawer, the options menu, the search field and the list rows. It checks the title,
 * the rows the adapter reports, the intents started and the stored click count. The helpers read
 * state straight from views and from the activity's shadow, and select() idles the main looper
 * after each pick, so posted work has run before anything is asserted.
 */
package com.quamerex.english.statuscollaction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.pesonal.adsdk.AppManage;
import com.quamerex.english.statuscollaction.MyApplication;
import com.quamerex.english.statuscollaction.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Drains the work posted during create and resume, so the first list is in place before
        // any test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.text_title)).getText().toString();
    }

    private ListView list() {
        return activity.findViewById(R.id.list);
    }

    /**
     * Names come back in adapter order, so the assertions check both which rows pass the filter
     * and their order.
     */
    private List<String> rows() {
        ListAdapter adapter = list().getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, list()).findViewById(R.id.textItem)).getText().toString());
        }
        return names;
    }

    /**
     * setText fires the field's TextWatcher, which filters the shared adapter right away, so no
     * idle is needed after it.
     */
    private void search(String text) {
        ((EditText) activity.findViewById(R.id.search)).setText(text);
    }

    /** Picks an item from the drawer or, with the same id, from the options menu. */
    private void select(int id, boolean fromDrawer) {
        // performIdentifierAction runs the drawer menu's own handling for the id, as a tap would;
        // the other branch calls the handler with a fake item that carries only the id.
        if (fromDrawer) {
            ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        } else {
            activity.onOptionsItemSelected(new RoboMenuItem(id));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent chosen() {
        // Each call pops the next started intent. Share and mail arrive wrapped in a chooser, so
        // this checks the wrapper and returns the intent inside it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private int clicks() {
        // The default of -1 tells a missing counter from 0. Reading 0 before any tap means that
        // starting the activity has stored the counter.
        return PreferenceManager.getDefaultSharedPreferences(activity).getInt("num_click_lv", -1);
    }

    @Test
    public void startsOnStatusList() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("English Status", title());
        // 87 is the whole status topic list, shown because a new list screen starts with an empty
        // search.
        assertEquals(87, list().getAdapter().getCount());
    }

    @Test
    public void searchFiltersStatusList() {
        search("love");
        // "love" matches "Love Status" despite the capital L, so the filter ignores case. The
        // birthday row comes first because rows keep their list order.
        assertEquals(Arrays.asList("Birthday Status for Love", "Love Status"), rows());
        search("");
        assertEquals(87, rows().size());
    }

    @Test
    public void quotesAndStatusListsFromDrawerAndOptionsMenu() {
        // Runs once through the drawer and once through the options menu, so both paths must lead
        // to the same screens.
        for (boolean fromDrawer : new boolean[]{true, false}) {
            select(R.id.nav_quotes, fromDrawer);
            assertEquals("English Quotes", title());
            // 13 rows even on the second pass, after "ss" was typed on the first pass, because
            // each new list screen clears its filter.
            assertEquals(13, rows().size());
            search("ss");
            // Of the 13 quote topics, only these two names contain "ss".
            assertEquals(Arrays.asList("Success", "Happiness"), rows());

            select(R.id.nav_list, fromDrawer);
            assertEquals("English Status", title());
            // The status list is back to 87 rows, since its new fragment filters with an empty
            // string.
            assertEquals(87, rows().size());
        }
    }

    @Test
    public void quotesListStaysWhenRecreated() {
        // A controller is built instead of setupActivity so that recreate() can be called; it
        // replaces the activity from @Before.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        select(R.id.nav_quotes, true);

        // recreate() saves state and rebuilds the activity. The quotes title and its 13 rows must
        // come back instead of the default status list.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("English Quotes", title());
        assertEquals(13, rows().size());
    }

    @Test
    public void tappingStatusRowOpensItsTopicAndCountsTheClick() {
        assertEquals(0, clicks());
        search("love");
        // After the "love" filter, index 1 is "Love Status". The row's click starts StatusActivity
        // for a result and raises the counter from 0 to 1.
        list().getAdapter().getView(1, null, list()).performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StatusActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("Love Status", started.intent.getStringExtra("TOPIC"));
        assertEquals(1, clicks());
    }

    @Test
    public void tappingQuoteRowOpensItsTopic() {
        select(R.id.nav_quotes, true);
        // Index 0 of the unfiltered quotes list is "Top 1000 quotes". This tap uses a plain start
        // rather than one for a result, and it still counts the click.
        list().getAdapter().getView(0, null, list()).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuotesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Top 1000 quotes", started.getStringExtra("TOPIC"));
        assertEquals(1, clicks());
    }

    @Test
    public void shareMailAndPolicyFromDrawerAndOptionsMenu() {
        for (boolean fromDrawer : new boolean[]{true, false}) {
            select(R.id.nav_share, fromDrawer);
            Intent share = chosen();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            // The shared text must carry the store link built from this package name.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                    "https://play.google.com/store/apps/details?id=com.quamerex.english.statuscollaction"));

            select(R.id.nav_send, fromDrawer);
            Intent mail = chosen();
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto", mail.getData().getScheme());
            assertEquals("contact@mail.example", mail.getData().getSchemeSpecificPart());

            select(R.id.nav_policy, fromDrawer);
            Intent policy = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, policy.getAction());
            // The policy page opens as a plain view intent on the link held in AppManage, with no
            // chooser.
            assertEquals(AppManage.app_privacyPolicyLink, policy.getData().toString());
        }
    }

    @Test
    public void rateDialogIsShownUntilTheUserRates() {
        // Later closes the dialog and starts nothing, and because nothing is stored the next pick
        // shows the dialog again.
        select(R.id.nav_moreapp, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        select(R.id.nav_moreapp, false);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Rate stores the flag and opens the store page for this package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.quamerex.english.statuscollaction",
                store.getData().toString());

        // Clears the last dialog, so the null below proves that the third pick built no dialog at
        // all.
        ShadowAlertDialog.reset();
        select(R.id.nav_moreapp, true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void settingsOpenFromDrawerAndOptionsMenu() {
        for (boolean fromDrawer : new boolean[]{true, false}) {
            select(R.id.nav_setting, fromDrawer);
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(MySetting.class.getName(), started.intent.getComponent().getClassName());
            // The settings screen is started for a result with request code 113 from both menus.
            assertEquals(113, started.requestCode);
        }
    }

    @Test
    public void backClosesOpenDrawerBeforeLeaving() {
        // Opens the drawer without animation through the activity's drawer field, which the test
        // can reach because it sits in the same package.
        activity.drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // Lets the closing slide run to its end, as frames being drawn would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Steps the drawer's settling scroll, which Robolectric does not drive by itself, so the
        // drawer reaches its closed state.
        activity.drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // With the drawer already closed, back leaves the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
