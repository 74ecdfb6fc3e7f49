/*
 * Backs a searchable ListView of status categories, each pairing an icon with a label.
 * Construction copies the full category list into a working list and asks AppManage to preload an
 * interstitial. getCount, getItem and getView read only the working list, while filter rebuilds it
 * from the full list. A row tap goes through AppManage.show_INTERSTIAL, and only its callback
 * starts StatusActivity, via MainActivity, with the tapped label as the "TOPIC" extra.
 */
package com.quamerex.english.statuscollaction.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pesonal.adsdk.AppManage;
import com.quamerex.english.statuscollaction.R;
import com.quamerex.english.statuscollaction.activity.MainActivity;
import com.quamerex.english.statuscollaction.activity.PhrasesActivity;
import com.quamerex.english.statuscollaction.activity.StatusActivity;
import com.quamerex.english.statuscollaction.other.ListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class StatusAdapter extends BaseAdapter {
    /**
     * Full category list in display order. Each ListItem's getId value is later passed to
     * setImageResource, and its name is shown and sent as the topic. Nothing changes this list
     * after construction, so filter can always restore from it. Every label except "Birthday
     * Status for Love" ends in "Status".
     */
    private final ArrayList<ListItem> arrayBase = new ArrayList<>(Arrays.asList(new ListItem(R.drawable.ic_alone,"Alone Status"), new ListItem(R.drawable.ic_birthday,"My Birthday Status"), new ListItem(R.drawable.ic_mybirthday,"Birthday Status"), new ListItem(R.drawable.ic_love_birthday,"Birthday Status for Love"), new ListItem(R.drawable.ic_male_icon,"Boys Status"), new ListItem(R.drawable.ic_brake_up,"Break Up Status"), new ListItem(R.drawable.ic_brother,"Brother Status"), new ListItem(R.drawable.ic_busy,"Busy Status"), new ListItem(R.drawable.ic_cheat,"Cheat Status"), new ListItem(R.drawable.ic_chidhood,"Childhood Status"), new ListItem(R.drawable.ic_clever,"Clever Status"), new ListItem(R.drawable.ic_graduation,"College Status"), new ListItem(R.drawable.ic_cool,"Cool Status"), new ListItem(R.drawable.ic_crazy,"Crazy Status"), new ListItem(R.drawable.ic_creative,"Creative Status"), new ListItem(R.drawable.ic_crush,"Crush Status"), new ListItem(R.drawable.cry,"Crying Status"), new ListItem(R.drawable.dance,"Dance Status"), new ListItem(R.drawable.ic_emotional,"Emotional Status"), new ListItem(R.drawable.ic_exam,"Exam Status"), new ListItem(R.drawable.ic_facebook,"Facebook Status"), new ListItem(R.drawable.ic_family_v2,"Family Status"), new ListItem(R.drawable.ic_flirt,"Flirt Status"), new ListItem(R.drawable.ic_food,"Food Status"), new ListItem(R.drawable.ic_friend_icon_1,"Friendship Day Status"), new ListItem(R.drawable.big_smile,"Funny Status"), new ListItem(R.drawable.ic_girlboy,"Girls Boys Status"), new ListItem(R.drawable.ic_god,"God Status"), new ListItem(R.drawable.ic_goodmorning,"Good Morning Status"), new ListItem(R.drawable.ic_night,"Good Night Status"), new ListItem(R.drawable.ic_gym,"Gym Status"), new ListItem(R.drawable.happiness,"Happiness Status"), new ListItem(R.drawable.hate,"Hate You Status"), new ListItem(R.drawable.ic_heart_touch_512,"Heart Touching Status"), new ListItem(R.drawable.ic_heartbreak,"Heartbreak Status"), new ListItem(R.drawable.ic_hot2,"Hot Status"), new ListItem(R.drawable.hurt,"Hurt Status"), new ListItem(R.drawable.ic_husband,"Husband Status"), new ListItem(R.drawable.haha,"Inspirational Status"), new ListItem(R.drawable.ic_insult,"Insult Status"), new ListItem(R.drawable.jealous,"Jealous Status"), new ListItem(R.drawable.kid,"Kids Status"), new ListItem(R.drawable.ic_kiss,"Kiss Status"), new ListItem(R.drawable.ic_ins_life_icon,"Life Status"), new ListItem(R.drawable.ic_heart_pink,"Love Status"), new ListItem(R.drawable.wedding,"Marriage Status"), new ListItem(R.drawable.ic_men,"Men Status"), new ListItem(R.drawable.miss,"Miss You Status"), new ListItem(R.drawable.ic_monday,"Monday Status"), new ListItem(R.drawable.ic_motivation,"Motivational Status"), new ListItem(R.drawable.ic_musis,"Music Status"), new ListItem(R.drawable.naughty,"Naughty Status"), new ListItem(R.drawable.pain,"Pain Status"), new ListItem(R.drawable.ic_parent_icon,"Parents Status"), new ListItem(R.drawable.ic_party,"Party Status"), new ListItem(R.drawable.ic_pet_icon,"Pets Status"), new ListItem(R.drawable.ic_rain,"Rain Status"), new ListItem(R.drawable.ic_relationship,"Relationship Status"), new ListItem(R.drawable.ic_romantic,"Romantic Status"), new ListItem(R.drawable.sad,"Sad Status"), new ListItem(R.drawable.ic_school,"School Status"), new ListItem(R.drawable.ic_selfie,"Selfie Status"), new ListItem(R.drawable.selfish,"Selfish Status"), new ListItem(R.drawable.tears,"Tears Status"), new ListItem(R.drawable.ic_shopping,"Shopping Status"), new ListItem(R.drawable.sick,"Sick Status"), new ListItem(R.drawable.ic_signle,"Single Status"), new ListItem(R.drawable.ic_sister,"Sister Status"), new ListItem(R.drawable.ic_smart,"Smart Status"), new ListItem(R.drawable.smile,"Smile Status"), new ListItem(R.drawable.ic_sorry,"Sorry Status"), new ListItem(R.drawable.ic_study,"Study Status"), new ListItem(R.drawable.ic_summer,"Summer Status"), new ListItem(R.drawable.ic_sunday,"Sunday Status"), new ListItem(R.drawable.ic_sweet,"Sweet Status"), new ListItem(R.drawable.ic_technology,"Technology Status"), new ListItem(R.drawable.ic_thankyou,"Thank you Status"), new ListItem(R.drawable.tire,"Tired Status"), new ListItem(R.drawable.ic_true,"True Status"), new ListItem(R.drawable.ic_trust,"Trust Status"), new ListItem(R.drawable.ic_unique,"Unique Status"), new ListItem(R.drawable.ic_weekend,"Weekend Status"), new ListItem(R.drawable.ic_wife,"Wife Status"), new ListItem(R.drawable.ic_winter,"Winter Status"), new ListItem(R.drawable.wise,"Wise Status"), new ListItem(R.drawable.ic_women,"Women Status"), new ListItem(R.drawable.ic_work,"Work Status")));

    /**
     * Working list the ListView sees. Positions from getView and getItem index into it, so after
     * filtering position 0 is the first match rather than the first category.
     */
    private ArrayList<ListItem> arraylist;

    public Context mContext;
    Intent intent;

    public StatusAdapter(Context context) {
        mContext = context;
        // A separate list is needed so that clearing it during filter leaves arrayBase intact; if
        // both fields shared one list, the first filter would empty the master copy.
        this.arraylist = new ArrayList<ListItem>();
        this.arraylist.addAll(arrayBase);

        intent = new Intent(mContext, PhrasesActivity.class);
        // The cast fails with a ClassCastException unless the context is an Activity. The load is
        // requested once per adapter, so each new adapter requests it again.
        AppManage.getInstance(mContext).loadintertialads((Activity) mContext, AppManage.ADMOB_I1, AppManage.FACEBOOK_I1);
    }

    /**
     * Kept as the row's tag so a recycled row skips findViewById.
     */
    public class ViewHolder {
        TextView textItem;
        ImageView iconItem;
    }

    @Override
    public int getCount() {
        // Reflects the filtered size, which is zero when no label matches, and then the ListView
        // shows no rows.
        return arraylist.size();

    }

    @Override
    public ListItem getItem(int position) {
        return arraylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position in the working list, so it is not stable across filter
        // calls; "Love Status" gets a different id filtered and unfiltered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A null view means there is no row to reuse, so one is inflated and its holder filled.
        // Otherwise the tag set below must be a ViewHolder, which holds while only this adapter
        // creates the rows.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.custom_item_listview, null);
            // Locate the TextView in the item layout
            holder.textItem = view.findViewById(R.id.textItem);
            // The typeface is built from the asset on each inflation only; reused rows keep it.
            holder.textItem.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/comic.ttf"));
            // Locate the ImageView in the item layout
            holder.iconItem = view.findViewById(R.id.iconItem);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Declared final so the click listener below can capture it, and read from the working
        // list at bind time.
        final String name = arraylist.get(position).getName();
        // Capture position and set to the TextView
        holder.textItem.setText(name);

        // Capture position and set to the ImageView
        holder.iconItem.setImageResource(arraylist.get(position).getId());

        // Animate listview
        Animation animation = AnimationUtils.loadAnimation(mContext,
                R.anim.left_in);
        // Forces 100 ms regardless of left_in's own duration. The animation starts on every bind,
        // so rows recycled during scrolling slide in again.
        animation.setDuration(100);
        view.startAnimation(animation);

        // Listen for ListView Item Click
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh listener replaces the previous one on each bind, so a recycled row
                // always opens the label it currently shows. The activity launch is deferred to
                // callbackCall, and AppManage.app_mainClickCntSwAd is passed through unchanged.
                AppManage.getInstance(mContext).show_INTERSTIAL(mContext, new AppManage.MyCallback() {
                    public void callbackCall() {
                        // A new intent is built on each tap. "TOPIC" carries the exact label
                        // shown, e.g. "Sad Status", and the cast that follows requires the context
                        // to be a MainActivity.
                        intent = new Intent(mContext, StatusActivity.class);
                        intent.putExtra("TOPIC", name);
                        ((MainActivity) mContext).startWebView(intent);
                    }
                }, AppManage.app_mainClickCntSwAd);
            }
        });
        return view;
    }

    // Filter items by name
    public void filter(String charText) {
        // Query and labels are lowercased with the same default locale, so case is ignored. For
        // example, "BIRTH" becomes "birth" and keeps "My Birthday Status", "Birthday Status" and
        // "Birthday Status for Love" in that order. "status " with a trailing space keeps only
        // "Birthday Status for Love". A null query throws NullPointerException here.
        charText = charText.toLowerCase(Locale.getDefault());
        arraylist.clear();
        // An empty query restores every category. Both branches walk arrayBase in order, so
        // matches keep the original ordering.
        if (charText.length() == 0) {
            arraylist.addAll(arrayBase);
        } else {
            for (ListItem item : arrayBase) {
                if (item.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    arraylist.add(item);
                }
            }
        }
        // Makes the ListView call getCount and getView again; without it the list would keep
        // showing stale rows.
        notifyDataSetChanged();
    }

}
