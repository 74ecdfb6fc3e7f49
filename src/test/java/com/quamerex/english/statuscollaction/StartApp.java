/*
 * Launches the app under Robolectric the way the launcher does. It resolves the package's launch
 * intent, loads the activity class that the intent names, runs it through setup and drains the
 * main looper. It then prints the application class, the activity, the title, each drawer item and
 * each list row. The JUnit method has no assertions, so it fails only if the launch or a view
 * lookup throws.
 */
package com.quamerex.english.statuscollaction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric (README's start command; not one of the tests): starts the
 * manifest's launcher activity as Android does and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // asSubclass throws ClassCastException if the class that the manifest names is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the work posted to the main thread during setup, so the views that this work adds
        // exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Application: " + application.getClass().getName());
        System.out.println("Activity: " + activity.getClass().getName());
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.text_title)).getText());
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Drawer: " + menu.getItem(i).getTitle());
        }
        ListView list = activity.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built by the adapter with no recycled view, as the list would build it;
            // the printed numbering starts at 1.
            TextView row = adapter.getView(i, null, list).findViewById(R.id.textItem);
            System.out.println("Row " + (i + 1) + ": " + row.getText());
        }
    }
}
