/*
 * Writes the entries of a FunctionPreview into the quick functions bar found inside the given
 * view. updateData loops over the positions reported by size(). For position p it uses N = p + 1
 * to find a row tagged "pos_N", a label view "view_N" and a value view "view_N_N". It shows the
 * row, sets "name : " and the value, and makes the row unclickable. When size() is 1, rows 1 to 6
 * are hidden first, then row 1 is shown again with the count entry.
 */
package com.zoho.sheet.android.integration.editor.model.utility.statusbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;

public class QuickFunctionsViewPreview {
    ViewGroup rootView;
    FunctionPreview functions;
    int position;

    public QuickFunctionsViewPreview(View v, FunctionPreview data, ViewControllerPreview viewController, String resId) {
        rootView = (ViewGroup) (v.findViewById(R.id.quick_functions_bar));
        functions = data;
        viewController.getGridController().getSheetDetails().getDocumentActivity();
    }

    public void updateData(boolean requestedExplicitly) {
        // The position field doubles as the loop counter, so after a call it holds the number of
        // entries shown.
        for (position = 0; position < functions.size(); position++) {
            // With size 1 the loop runs once, so rows 1 to 6 are hidden a single time before row 1
            // is made visible again.
            if (functions.size() == 1) {
                rootView.findViewWithTag("pos_" + 1).setVisibility(View.GONE);
                rootView.findViewWithTag("pos_" + 2).setVisibility(View.GONE);
                rootView.findViewWithTag("pos_" + 3).setVisibility(View.GONE);
                rootView.findViewWithTag("pos_" + 4).setVisibility(View.GONE);
                rootView.findViewWithTag("pos_" + 5).setVisibility(View.GONE);
                rootView.findViewWithTag("pos_" + 6).setVisibility(View.GONE);
            }
            // Tags are 1-based, so position 0 fills "pos_1", "view_1" and "view_1_1".
            LinearLayout ll = rootView.findViewWithTag("pos_" + (position + 1));
            ll.setVisibility(View.VISIBLE);
            ((TextView) (rootView.findViewWithTag("view_" + (position + 1)))).setText(functions.getFunctionName(position) + " : ");
            ((TextView) (rootView.findViewWithTag("view_" + (position + 1) + "_" + (position + 1)))).setText(functions.getFunctionValue(position));
            ll.setClickable(false);

        }
    }
}
