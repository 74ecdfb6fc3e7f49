package com.quamerex.english.statuscollaction.fragment;

import android.widget.BaseAdapter;

import com.quamerex.english.statuscollaction.activity.MainActivity;

/**
 * The same search field and list as StatusFragment, over the quote topics.
 */
public class QuotesFragment extends StatusFragment {

    @Override
    BaseAdapter adapter() {
        return MainActivity.quotesAdapter;
    }

    @Override
    void filter(String text) {
        MainActivity.quotesAdapter.filter(text);
    }
}
