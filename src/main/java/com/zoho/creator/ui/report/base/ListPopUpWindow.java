/*
 * Builds a popup window whose content is a ListView of the given items, each shown with the
 * list_popup_textview layout. The Builder decides the width. At -1, every row is measured once in
 * the constructor to find the widest row and the summed height. Otherwise the width is half the
 * shorter screen side, capped by the requested width. Callers attach a click listener with
 * setOnItemClickListener and can read the summed height through getPopupHeight.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zoho.creator.ui.base.ZCBaseUtil;

import java.util.List;

public final class ListPopUpWindow<T> extends PopupWindow {

    /** How the popup looks: a fixed width (capped at half the shorter screen side; -1 sizes it to its rows) and its background colour. */
    public static class Builder {
        public int maxWidth = -1;
        public int backgroundColor = android.graphics.Color.WHITE;

        public Builder setPopupWidth(int width) {
            this.maxWidth = width;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }
    }

    public final ListView listView;

    /**
     * The sum of the measured row heights when the popup is sized to its rows, and -1 when a fixed
     * width was requested; getPopupHeight returns it unchanged.
     */
    public int totalHeight;

    public ListPopUpWindow(Context context, List<T> list, Builder changeInfo) {
        super();
        int i;
        View view;
        this.totalHeight = -1;
        this.listView = new ListView(context);
        this.listView.setDivider(null);
        this.listView.setSelector(ZCViewUtil.getRoundedSelector(context.getColor(R.color.list_popup_selector), -1, null));
        this.listView.setMinimumWidth((int) context.getResources().getDimension(R.dimen.popup_min_width));

        this.listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ArrayAdapter<T> adapter = new ArrayAdapter<>(context, R.layout.list_popup_textview, list);
        this.listView.setAdapter(adapter);
        // -2 is WRAP_CONTENT, so the window height follows the list.
        this.setHeight(-2);

        int size = list.size();
        view = null;
        i = 0;
        int w = 0;
        if(changeInfo.maxWidth == -1) {
            // Measure every row to size the popup to its widest item.
            for(int position = 0; position < size; ++position) {
                if(view == null) {
                    // One row view is inflated and reused for every position, since only its size
                    // is needed.
                    view = LayoutInflater.from(context).inflate(R.layout.list_popup_textview, (ViewGroup)this.listView, false);
                }

                adapter.getView(position, view, (ViewGroup)this.listView);
                // measure(0, 0) passes unspecified specs, giving each row its natural width and
                // height.
                view.measure(0,0);
                int vw = view.getMeasuredWidth();
                if(w < vw) {
                    w = vw;
                }

                i += view.getMeasuredHeight();
            }

            this.totalHeight = i;
            this.setWidth(w);
        } else {
            Point screenSize = ZCBaseUtil.getScreenSize(context);
            // For a 1080 by 2340 screen the half is 540. A requested width of 400 gives 400, while
            // 800 is capped at 540.
            w = Math.min(screenSize.x, screenSize.y);
            w /= 2;
            if(w > changeInfo.maxWidth) {
                w = changeInfo.maxWidth;
            }

            this.setWidth(w);
        }

        int radius = ZCBaseUtil.dpToPxInt(context, 2);
        // The corners are rounded by 2 dp, and the shadow below uses 6 dp of elevation.
        this.setBackgroundDrawable(ZCViewUtil.getGradientDrawable(changeInfo.backgroundColor, 0, radius));
        this.setElevation((float) ZCBaseUtil.dpToPxInt(context, 6));
        this.setOutsideTouchable(true);
        // Being focusable lets the window take input focus, and being outside touchable lets it
        // receive touches outside its bounds.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.ListPopupAnimation);
        this.setContentView((View)this.listView);
    }

    /** Height of the popup's list, as measured when it was built. */
    public int getPopupHeight() {
        return totalHeight;
    }

    public void setOnItemClickListener(android.widget.AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
