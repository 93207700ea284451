/*
 * Single-choice list of reason texts: the selected row gets the highlighted background. Tapping a
 * row records its text in reason and redraws all rows.
 */
package com.dravevio.navigation.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dravevio.navigation.R;

import java.util.List;

public class ReasonAdapter extends ArrayAdapter<String> {
    private int selected;
    public String reason;

    public ReasonAdapter(Context context, List<String> list, int selected) {
        super(context, R.layout.item_reason, list);
        // The starting index is highlighted, but reason stays null until a row is tapped.
        this.selected = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setBackgroundResource(position == selected ? R.drawable.coner_gloal_all : R.drawable.coner_gray);
        view.setOnClickListener(v -> {
            selected = position;
            reason = getItem(position);
            notifyDataSetChanged();
        });
        return view;
    }
}
