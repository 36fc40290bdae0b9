/*
 * Keeps the map search panel in step with the search box. After each edit it shows or hides the
 * clear button based on the trimmed text. While the box has focus, it swaps the map for the
 * suggestion panel and chooses between the autocomplete results list and the recent-search list
 * with its header. It then runs the address filter on the raw text. The views and adapters passed
 * in belong to the fragment's search UI; this watcher only reads the text and sets visibility,
 * header text and the list adapter.
 */
package com.zoho.creator.ui.report.map;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zoho.creator.ui.base.ZCCustomTextView;

import unnamed.AddressFilter;

public final class SearchTextWatcher implements TextWatcher {
    public final AbstractMapReportFragment mapFragment;
    public final ListView searchResultsListView;
    public final LinearLayout listContainer;
    public final ListView recentSearchListView;
    public final ZCCustomTextView recentSearchHeader;
    public final MapSearchAdapter recentSearchAdapter;
    public final AddressAutoCompleteAdapter autoCompleteAdapter;

    public SearchTextWatcher(AbstractMapReportFragment abstractMapReportFragment, ListView listView, LinearLayout linearLayout, ListView listView2, ZCCustomTextView zCCustomTextView, MapSearchAdapter mapSearchAdapter, AddressAutoCompleteAdapter addressAutoCompleteAdapter) {
        this.mapFragment = abstractMapReportFragment;
        this.searchResultsListView = listView;
        this.listContainer = linearLayout;
        this.recentSearchListView = listView2;
        this.recentSearchHeader = zCCustomTextView;
        this.recentSearchAdapter = mapSearchAdapter;
        this.autoCompleteAdapter = addressAutoCompleteAdapter;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        editable.getClass();
        AbstractMapReportFragment fragment = this.mapFragment;
        // Guarded by the fragment flag, so the clear button is left untouched when clearing is
        // disabled.
        if (fragment.isClearSearchEnabled) {
            String text = editable.toString();
            int end = text.length() - 1;
            int start = 0;
            boolean startFound = false;
            // trims characters up to ' ' from both ends
            while (start <= end) {
                boolean isBlank = text.charAt(!startFound ? start : end) <= ' ';
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else {
                    if (!isBlank) {
                        break;
                    }
                    end--;
                }
            }
            if (text.subSequence(start, end + 1).toString().length() > 0) {
                // 0 is View.VISIBLE and 8 is View.GONE, so blank or whitespace-only input hides
                // the button.
                fragment.getClearSearchButton().setVisibility(0);
            } else {
                fragment.getClearSearchButton().setVisibility(8);
            }
        }
        if (fragment.getSearchEditText().hasFocus()) {
            if (fragment.getSearchSuggestionLayout().getVisibility() == 8) {
                fragment.getSearchSuggestionLayout().setVisibility(0);
                // 4 is View.INVISIBLE, so the map is hidden but keeps its place in the layout
                // while suggestions show.
                fragment.getMapLayout().setVisibility(4);
            }
            String text = editable.toString();
            int end = text.length() - 1;
            int start = 0;
            boolean startFound = false;
            // trims characters up to ' ' from both ends
            while (start <= end) {
                boolean isBlank = text.charAt(!startFound ? start : end) <= ' ';
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else {
                    if (!isBlank) {
                        break;
                    }
                    end--;
                }
            }
            int length = text.subSequence(start, end + 1).toString().length();
            if (length > 0) {
                this.searchResultsListView.setVisibility(0);
                this.listContainer.setVisibility(0);
                this.recentSearchListView.setVisibility(8);
                this.recentSearchHeader.setVisibility(8);
            } else {
                this.searchResultsListView.setVisibility(8);
                this.recentSearchHeader.setVisibility(0);
                // With nothing typed, the header always shows. An empty recent adapter switches it
                // to the no-recent message and hides the whole list container.
                if (this.recentSearchAdapter.getCount() == 0) {
                    this.recentSearchListView.setVisibility(8);
                    this.recentSearchHeader.setText(R.string.mapview_message_norecentsearch);
                    this.listContainer.setVisibility(8);
                } else {
                    this.listContainer.setVisibility(0);
                    this.recentSearchHeader.setText(R.string.mapview_message_recentsearch);
                    this.recentSearchListView.setVisibility(0);
                }
            }
            // The filter gets the untrimmed text, so surrounding spaces still reach it even though
            // visibility was decided on the trimmed form.
            new AddressFilter(this.autoCompleteAdapter, 0).filter(editable.toString());
            // The adapter is set again on every edit made while the box has focus.
            this.searchResultsListView.setAdapter(this.autoCompleteAdapter);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        charSequence.getClass();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        charSequence.getClass();
    }
}
