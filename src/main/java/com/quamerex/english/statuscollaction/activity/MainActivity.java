/*
 * Runs the main screen: a navigation drawer whose items swap a status list or a quotes list into
 * one frame, share or mail about the app, or open the rate dialog, privacy page or settings, with
 * AppManage banner and interstitial calls around them. onCreate builds the views, the adapters and
 * a TextToSpeech engine and keeps them in static fields, so other screens such as PhrasesActivity
 * reach them through the class. The options menu inflates the drawer's menu and repeats its
 * switch; the two differ only in when settings opens. Fragment swaps go through commitFragment,
 * which needs mHandler and drawer set by onCreate.
 */
package com.quamerex.english.statuscollaction.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.pesonal.adsdk.AppManage;
import com.quamerex.english.statuscollaction.R;
import com.quamerex.english.statuscollaction.adapter.QuotesAdapter;
import com.quamerex.english.statuscollaction.adapter.StatusAdapter;
import com.quamerex.english.statuscollaction.fragment.QuotesFragment;
import com.quamerex.english.statuscollaction.fragment.StatusFragment;
import com.quamerex.english.statuscollaction.other.RateDialog;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    public DrawerLayout drawer;
    public Context context;
    /**
     * Static and replaced on each onCreate; PhrasesActivity speaks through this field, so it works
     * only after this activity has been created in the process.
     */
    public static TextToSpeech textToSpeech;
    private NavigationView navigationView;
    ActionBarDrawerToggle drawerToggle;
    private TextView text_title;
    private Toolbar toolbar;
    private Intent intent;
    public static StatusAdapter statusAdapter;
    public static QuotesAdapter quotesAdapter;

    StatusFragment listFragment;
    QuotesFragment quotesFragment;


    private SharedPreferences mPrefs;
    private Handler mHandler;
    public static long countOpenedView = 3;
    public static String intersAdID = "a";

    private AudioManager amanager;
    private int volumeSound = 0;

    /**
     * These first instances are never committed, because LoadHomeFragment and LoadQuotesFragment
     * each store a fresh fragment here before committing it.
     */
    public MainActivity() {
        listFragment = new StatusFragment();
        quotesFragment = new QuotesFragment();
    }

    /**
     * The lint suppression covers Context.getDrawable below, which needs API 21.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come first: the banner container and every view looked up below belong to this
        // layout.
        setContentView(R.layout.activity_main);

        // The interstitial is requested once here with AppManage's unit constants; the drawer and
        // options handlers later call show_INTERSTIAL without requesting again.
        AppManage.getInstance(MainActivity.this).loadintertialads(this, AppManage.ADMOB_I1,AppManage.FACEBOOK_I1);
        AppManage.getInstance(MainActivity.this).show_BANNER(findViewById(R.id.ad_view2), AppManage.ADMOB_B1,AppManage.FACEBOOK_B1);

        context = this;
        toolbar = findViewById(R.id.toolbar);
        text_title = findViewById(R.id.text_title);

        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(context.getDrawable(R.drawable.more));
        statusAdapter = new StatusAdapter(context);
        quotesAdapter = new QuotesAdapter(context);
        mHandler = new Handler();

        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        // The engine an earlier instance made is no longer reachable once the field is replaced.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        // Built on the application context, so the engine is not bound to this activity instance;
        // on ERROR it keeps its defaults, otherwise it is set to US English at 0.9 times the
        // normal rate.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.US);
                    textToSpeech.setSpeechRate(0.9f);
                }
            }
        });

        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        // -1 is the getter's default for a missing key, so the counter is seeded to 0 only on the
        // first run; later runs keep the stored count.
        if (getNumClickLV() == -1) {
            updatePref("num_click_lv", 0);
        }

        amanager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
        volumeSound = amanager.getStreamVolume(AudioManager.STREAM_MUSIC);

        setUpNavigationView();

        // On recreation the fragment manager restores the fragment that was in the frame, so home
        // is loaded only on a fresh start.
        if (savedInstanceState == null) {
            LoadHomeFragment();
        }
    }


    /**
     * Counts each launch in num_click_lv before starting it: a stored 4 becomes 5. The result,
     * under request code 1, reaches onActivityResult, which adds no handling of its own.
     */
    public void startWebView(final Intent intent) {
        this.intent = intent;
        updateNumClickLV(getNumClickLV() + 1);
        startActivityForResult(this.intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updatePref(String key, int value) {
        mPrefs.edit().clear();
        mPrefs.edit().putInt(key, value).commit();
    }

    private int getNumClickLV() {
        return mPrefs.getInt("num_click_lv", -1);
    }

    private void updateNumClickLV(int value) {
        mPrefs.edit().clear();
        mPrefs.edit().putInt("num_click_lv", value).commit();
    }

    /**
     * The saved bundle, holding at least tag_id, comes back non-null to onCreate, which then skips
     * loading home.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("tag_id", 1);
        super.onSaveInstanceState(outState);
    }

    /**
     * Posting to the main-thread handler runs the transaction after the calling click callback
     * returns, while the drawer close and menu refresh happen at once. commitAllowingStateLoss
     * lets a swap requested after state was saved go through without an exception, but that swap
     * can be lost if the activity is recreated. Both fragments use the tag "Tag" and replace
     * whatever is in R.id.frame.
     */
    private void commitFragment(final Fragment fragment) {

        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.frame, fragment, "Tag");
                fragmentTransaction.commitAllowingStateLoss();
            }

        };

        mHandler.post(pendingRunnable);
        drawer.closeDrawers();
        invalidateOptionsMenu();
    }

    private void setUpNavigationView() {

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                switch (menuItem.getItemId()) {
                    case R.id.nav_list:
                        LoadHomeFragment();
                        drawer.closeDrawers();
                        break;
                    case R.id.nav_quotes:
                        // The interstitial gets an empty callback and quotes load right away
                        // without waiting for it; LoadQuotesFragment closes the drawer through
                        // commitFragment, so this case has no closeDrawers.
                        AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, new AppManage.MyCallback() {
                            @Override
                            public void callbackCall() {
                            }
                        });

                        LoadQuotesFragment();
                        break;

                    case R.id.nav_share:
                        shareApp();
                        drawer.closeDrawers();
                        break;
                    case R.id.nav_send:
                        sendMail();
                        drawer.closeDrawers();
                        break;
                    case R.id.nav_moreapp:

                        RateDialog rateDialog = new RateDialog();
                        rateDialog.showRateAppDialogIfNeeded(context);

                        drawer.closeDrawers();
                        break;
                    case R.id.nav_policy:
                        // The address comes from AppManage's static app_privacyPolicyLink and
                        // opens in whichever app handles ACTION_VIEW for it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppManage.app_privacyPolicyLink)));
                        drawer.closeDrawers();
                        break;
                    case R.id.nav_setting:

                        AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, new AppManage.MyCallback() {
                            @Override
                            public void callbackCall() {
                            }
                        });

                        // Settings opens immediately under request code 113, alongside the
                        // interstitial; the options-menu version starts it from the interstitial
                        // callback instead.
                        startActivityForResult(new Intent(MainActivity.this, MySetting.class), 113);
                        drawer.closeDrawers();
                        break;
                    default:
                        LoadHomeFragment();
                }

                return true;
            }
        });

        // The overrides only call super; given the toolbar, the toggle turns its navigation icon
        // into the drawer arrow and opens or closes the drawer on tap.
        drawerToggle = new ActionBarDrawerToggle(MainActivity.this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerClosed(View drawerView) {

                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {

                super.onDrawerOpened(drawerView);
            }

        };


        DrawerArrowDrawable arrowDrawable = drawerToggle.getDrawerArrowDrawable();
        arrowDrawable.setColor(getResources().getColor(R.color.white));

        drawerToggle.syncState();
        drawer.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    /**
     * Back first closes an open start-edge drawer and leaves the activity only when the drawer is
     * already closed.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();

        } else {
            super.onBackPressed();
        }
    }

    /**
     * A new StatusFragment each time, so the list is rebuilt, not reused; it sets text_title, so
     * onCreate calls it only after that view is found.
     */
    public void LoadHomeFragment() {
        listFragment = new StatusFragment();
        commitFragment(listFragment);
        text_title.setText("English Status");
    }

    public void LoadQuotesFragment() {
        quotesFragment = new QuotesFragment();
        commitFragment(quotesFragment);
        text_title.setText("English Quotes");
    }

    /**
     * Shares a plain-text store link ending in id= followed by this package name; any exception
     * from building or starting the chooser is caught and dropped.
     */
    public void shareApp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage = "\nLet me recommend you this application\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to mail apps; the subject is the app name
     * and the body starts empty.
     */
    public void sendMail() {
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@mail.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
    }

    /**
     * Inflates the drawer's own menu resource, so overflow items carry the same IDs and reach the
     * switch below; returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main_drawer, menu);
        return true;
    }

    /**
     * Repeats the drawer switch for the overflow menu, the settings case being the one difference;
     * returns true for every item, including unknown ones sent to home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_list:
                LoadHomeFragment();
                drawer.closeDrawers();
                break;
            case R.id.nav_quotes:
                AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                    }
                });

                LoadQuotesFragment();
                break;

            case R.id.nav_share:
                shareApp();
                drawer.closeDrawers();
                break;
            case R.id.nav_send:
                sendMail();
                drawer.closeDrawers();
                break;
            case R.id.nav_moreapp:
                RateDialog rateDialog = new RateDialog();
                rateDialog.showRateAppDialogIfNeeded(context);

                drawer.closeDrawers();
                break;
            case R.id.nav_policy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppManage.app_privacyPolicyLink)));
                drawer.closeDrawers();
                break;
            case R.id.nav_setting:

                // Settings starts only when AppManage calls callbackCall, while the drawer closes
                // right away either way.
                AppManage.getInstance(MainActivity.this).show_INTERSTIAL(MainActivity.this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {

                        startActivityForResult(new Intent(MainActivity.this, MySetting.class), 113);
                    }
                });

                drawer.closeDrawers();
                break;
            default:
                LoadHomeFragment();
        }
        return true;
    }

}
