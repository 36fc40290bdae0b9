/*
 * Supplies the rows of an address autocomplete list, drawing each Address2 in its results list as
 * a text row with an arrow area beside it. Each getFilter call returns a new AddressFilter bound
 * to this adapter. The arrow's click listener is given the adapter and the row's text view.
 */
package com.zoho.creator.ui.report.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.location.CustomGeocoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionClickListener6;
import unnamed.Address2;
import unnamed.AddressFilter;

public final class AddressAutoCompleteAdapter extends BaseAdapter implements Filterable {
    public final CustomGeocoder geocoder;
    public final ZCCustomEditText searchField;
    /**
     * Starts empty, and getCount, getItem and getView read it as it stands, so a changed list
     * shows only after the adapter is notified.
     */
    public List results;
    /**
     * Starts as an empty string rather than null.
     */
    public String lastQuery;
    public final boolean showArrow;
    public final Context context;

    public AddressAutoCompleteAdapter(Context context, ZCCustomEditText zCCustomEditText) {
        this.context = context;
        this.searchField = zCCustomEditText;
        // The only constructor sets this to true, so every row shows the arrow.
        this.showArrow = true;
        this.geocoder = new CustomGeocoder(context, 10);
        this.results = new ArrayList();
        this.lastQuery = "";
    }

    @Override
    public final int getCount() {
        return this.results.size();
    }

    @Override
    public final Filter getFilter() {
        return new AddressFilter(this, 0);
    }

    @Override
    public final Object getItem(int i) {
        // Throws ClassCastException if the list holds anything other than an Address2.
        return (Address2) this.results.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so an id no longer matches the same entry once the list
        // changes.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Throws NullPointerException at once on a null parent.
        viewGroup.getClass();
        if (view == null) {
            // A new row is inflated only when there is no recycled view to reuse; false leaves
            // attaching the row to the list itself.
            view = LayoutInflater.from(this.context).inflate(R.layout.address_autocomplete_list_item, viewGroup, false);
        }
        View findViewById = (LinearLayout) view.findViewById(R.id.autoCompleteselectArrowLay);
        View findViewById2 = view.findViewById(R.id.text1);
        TextView textView = (TextView) findViewById2;
        textView.setText(((Address2) this.results.get(i)).a);
        if (this.showArrow) {
            findViewById.setVisibility(0);
            findViewById.setOnClickListener(new ActionClickListener6(6, this, textView));
        } else {
            findViewById.setVisibility(8);
        }
        return view;
    }
}
