package com.zoho.android.zmlpagebuilder.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zoho.android.zmlpagebuilder.parser.ZMLPageComponentsBuilder;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRow;

import java.util.List;

/**
 * One tab of a page's tab view: builds the tab's rows with the page's builder, in a vertical scroll.
 */
public class TabFragment extends Fragment {
    private ZMLPageComponentsBuilder pageBuilderObj;
    private List<ZCPageRow> pageRows;

    public void init(ZMLPageComponentsBuilder pageBuilderObj, List<ZCPageRow> pageRows) {
        this.pageBuilderObj = pageBuilderObj;
        this.pageRows = pageRows;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A tab recreated by the system after process death has no builder; it shows nothing.
        if (pageBuilderObj == null || pageRows == null) {
            return new View(inflater.getContext());
        }
        return pageBuilderObj.getViewForMainLayoutObject(pageRows, false, true);
    }
}
