package com.quamerex.english.statuscollaction.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.quamerex.english.statuscollaction.R;
import com.quamerex.english.statuscollaction.activity.MainActivity;

/**
 * A search field over the status topics list; the typed text goes to the adapter's filter.
 */
public class StatusFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // A new list screen starts with an empty search field, so it shows every row.
        filter("");
        ((ListView) view.findViewById(R.id.list)).setAdapter(adapter());
        ((EditText) view.findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }

    BaseAdapter adapter() {
        return MainActivity.statusAdapter;
    }

    void filter(String text) {
        MainActivity.statusAdapter.filter(text);
    }
}
