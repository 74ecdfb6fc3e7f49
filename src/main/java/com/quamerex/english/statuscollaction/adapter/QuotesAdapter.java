/*
 * Shows a fixed list of thirteen quote topics, each an icon and a name, in a ListView and lets the
 * user narrow it by typed text. The constructor copies the full topic list into a working list and
 * starts loading an interstitial ad. getCount, getItem and getView read only the working list,
 * while filter rebuilds it from the full list and refreshes the view. Tapping a row asks AppManage
 * to show an interstitial, and only its callback opens QuotesActivity through MainActivity.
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
import com.quamerex.english.statuscollaction.activity.QuotesActivity;
import com.quamerex.english.statuscollaction.other.ListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class QuotesAdapter extends BaseAdapter {
    /**
     * Master list of topics. Nothing changes it after construction, so filter can always rebuild
     * the visible rows from it.
     */
    private final ArrayList<ListItem> arrayBase = new ArrayList<>(Arrays.asList(
            new ListItem(R.drawable.ic_quotes,"Top 1000 quotes"),
            new ListItem(R.drawable.art_i, "Art"),
            new ListItem(R.drawable.ic_heart_pink, "Love"),
            new ListItem(R.drawable.wedding, "Wedding"),
            new ListItem(R.drawable.ic_family_v2, "Family"),
            new ListItem(R.drawable.ic_success, "Success"),
            new ListItem(R.drawable.ic_friend_icon_1, "Friends"),
            new ListItem(R.drawable.anniversary, "Anniversary"),
            new ListItem(R.drawable.ic_birthday, "Birthday"),
            new ListItem(R.drawable.ic_christmas, "Christmas"),
            new ListItem(R.drawable.ic_god, "God"),
            new ListItem(R.drawable.ic_graduation, "Graduation"),
            new ListItem(R.drawable.anniversary, "Happiness")));

    /**
     * Visible rows. It starts as a copy of every topic and is cleared and refilled by filter, and
     * the positions passed to getItem and getView index into it.
     */
    private ArrayList<ListItem> arraylist;

    public Context mContext;
    Intent intent;

    public QuotesAdapter(Context context) {
        mContext = context;
        this.arraylist = new ArrayList<ListItem>();
        this.arraylist.addAll(arrayBase);

        intent = new Intent(mContext, PhrasesActivity.class);
        // The cast requires the context to be an Activity, so any other context fails here with a
        // ClassCastException.
        AppManage.getInstance(mContext).loadintertialads((Activity) mContext, AppManage.ADMOB_I1, AppManage.FACEBOOK_I1);
    }

    /**
     * Stored as each row's tag so a recycled row reuses its views without another lookup.
     */
    public class ViewHolder {
        TextView textItem;
        ImageView iconItem;
    }

    @Override
    public int getCount() {
        return arraylist.size();

    }

    @Override
    public ListItem getItem(int position) {
        return arraylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position in the current filtered list, so the same topic can get
        // different ids before and after filtering.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.custom_topic_listview, null);
            // Locate the TextView in the item layout
            holder.textItem = view.findViewById(R.id.textItem);
            // The font is created from assets only when a new row is inflated; recycled rows keep
            // the typeface already set.
            holder.textItem.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/comic.ttf"));
            // Locate the ImageView in the item layout
            holder.iconItem = view.findViewById(R.id.iconItem);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        final String name = arraylist.get(position).getName();
        // Capture position and set to the TextView
        holder.textItem.setText(name);

        // Capture position and set to the ImageView
        holder.iconItem.setImageResource(arraylist.get(position).getId());

        // Animate listview
        Animation animation = AnimationUtils.loadAnimation(mContext,
                R.anim.left_in);
        // Forces 100 ms whatever left_in defines, and the animation runs on every bind, so
        // recycled rows also slide in while scrolling.
        animation.setDuration(100);
        view.startAnimation(animation);

        // Listen for ListView Item Click
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new listener replaces the old one on every bind, so a recycled row opens the
                // topic it now shows. The launch waits for callbackCall, and the cast inside
                // requires the context to be a MainActivity.
                AppManage.getInstance(mContext).show_INTERSTIAL(mContext, new AppManage.MyCallback() {
                    public void callbackCall() {
                        intent = new Intent(mContext, QuotesActivity.class);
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
        // Both the query and each name are lowercased with the same locale, so matching ignores
        // case. For example, "AR" becomes "ar" and keeps "Art" and "Anniversary", two rows. An
        // empty query restores all thirteen, and a null query throws here.
        charText = charText.toLowerCase(Locale.getDefault());
        arraylist.clear();
        if (charText.length() == 0) {
            arraylist.addAll(arrayBase);
        } else {
            for (ListItem item : arrayBase) {
                if (item.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    arraylist.add(item);
                }
            }
        }
        // Makes the ListView call getCount and getView again; without it the old rows would stay
        // on screen.
        notifyDataSetChanged();
    }

}
