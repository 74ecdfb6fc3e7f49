package com.quamerex.english.statuscollaction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerex.english.statuscollaction.MyApplication;
import com.quamerex.english.statuscollaction.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.text_title)).getText().toString();
    }

    private ListView list() {
        return activity.findViewById(R.id.list);
    }

    @Test
    public void startsOnStatusList() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("English Status", title());
        assertEquals(87, list().getAdapter().getCount());
    }
}
