/*
 * Fills a spinner from a string array using one custom row layout. Each option is shown in the
 * row's name_sort text view, both in the closed spinner and in its drop-down list.
 */
package com.garsatro.eduittraining.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garsatro.eduittraining.R;

public class CustomSortBySpinnerAdapter extends ArrayAdapter<String> {

    public CustomSortBySpinnerAdapter(Context context, int resource, String[] sort) {
        super(context, resource, sort);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup par) {
        return rowView(pos, convertView, par);
    }

    @Override
    public View getDropDownView(int pos, View convertView, ViewGroup par) {
        return rowView(pos, convertView, par);
    }

    private View rowView(int pos, View convertView, ViewGroup par) {
        // A recycled row is reused as it is, and only a missing view is inflated. The parent
        // supplies layout params but the row is not added to it.
        if (convertView == null) {
            LayoutInflater inflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inflater.inflate(R.layout.body_spinner_sort, par, false);
        }

        // The item at this position is shown whatever the row previously held, so a reused row
        // never keeps stale text.
        String city=getItem(pos);

        TextView name_city = convertView.findViewById(R.id.name_sort);

        name_city.setText(city);

        return convertView;
    }
}
