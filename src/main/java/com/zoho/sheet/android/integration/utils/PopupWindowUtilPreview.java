/*
 * Builds a wrapper that holds a popup's content view together with a small pointer icon lined up
 * under an anchor, and widens alert dialogs on tablets. getPopupContentView works out a horizontal
 * offset for the pointer from the anchor's left edge and an available width. It then inflates the
 * popup frame, moves the content view into it and styles that view. The two static methods share
 * no state.
 */
package com.zoho.sheet.android.integration.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.integration.R;

public class PopupWindowUtilPreview {

    /**
     * A negative width means the full display width in pixels. The pointer offset is only non-zero
     * when the anchor's left edge plus anchorOffsets minus yOffsets exceeds width. For example,
     * left 900, anchorOffsets 50, yOffsets 20 and width 800 give 930 > 800, so the offset is 900 +
     * 50 - 800 - 20 = 130.
     */
    public static LinearLayout getPopupContentView(Context context, View popupContentView, int anchorOffsets, View anchorView, int yOffsets, int
            width) {
        if (width < 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        if (anchorView.getLeft() - yOffsets + anchorOffsets > width) {
            anchorOffsets = anchorView.getLeft() + anchorOffsets - width + 0;
            anchorOffsets = anchorOffsets - yOffsets;
        } else {
            anchorOffsets = 0;
        }

        LinearLayout mainLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.zs_popup_layout, null, false);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        mainLayout.setLayoutParams(params);
        mainLayout.setOrientation(LinearLayout.VERTICAL);


        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mainLayout.findViewById(R.id.popup_dropdown_icon).getLayoutParams();
        // The left margin puts the pointer icon at the computed offset. The bottom margin is the
        // negative of the margin_4dp dimension.
        lp.setMargins(anchorOffsets, 0, 0, -(int) (context.getResources().getDimension(R.dimen.margin_4dp)));
        mainLayout.findViewById(R.id.popup_dropdown_icon).setLayoutParams(lp);

        // Below API 23 the dropdown_indicator view is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mainLayout.findViewById(R.id.dropdown_indicator).setVisibility(View.GONE);
        }

        // A view can have only one parent, and addView throws if the content is still attached
        // elsewhere, so it is detached first.
        if (popupContentView != null && popupContentView.getParent() != null) {
            ViewGroup group = (ViewGroup) popupContentView.getParent();
            group.removeView(popupContentView);
        }
        mainLayout.addView(popupContentView);
        popupContentView.setElevation(context.getResources().getDimension(R.dimen.popup_elevation));
        popupContentView.setBackgroundColor(ContextCompat.getColor(context, R.color.fab_material_white));
        return mainLayout;
    }

    /**
     * The dialog window width is fixed to alert_width, with wrapped height, only when the isTablet
     * resource is true. A null dialog or window is ignored.
     */
    public static void setAlertWidth(AlertDialog dialog, Context context) {
        if (dialog != null) {
            if (dialog.getWindow() != null && context.getResources().getBoolean(R.bool.isTablet)) {
                dialog.getWindow().setLayout((int) context.getResources().getDimension(R.dimen.alert_width), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
