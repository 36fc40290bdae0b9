/*
 * Controls a symbol bar for formula entry: a toggle reveals a horizontal list of operator and
 * punctuation symbols with a circular reveal animation, and a close action hides the bar again.
 * Opening the bar reports "=" to the registered listener right away, and each later symbol tap
 * reports that symbol; symbolSelected keeps the last symbol reported.
 * setNewSmartBarItemTouchListener must be called before the toggle is tapped, because the toggle
 * handler calls the listener directly, while item taps skip the call when no listener is set.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.smartbar;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.zscomponents.animation.CircularRevealAnimation;

public class SmartBarViewPreview {
    RecyclerView smartBarRecyclerView;
    SmartBarRVAdapterPreview smartBarRVAdapter;
    LinearLayoutManager layoutManager;
    View symbolBarLayout;
    View symbolBarToggle;
    View rootView;
    CircularRevealAnimation smartBarAnim;
    OnNewSmartBarItemTouchListener newSmartBarItemTouchListener;
    /**
     * The last symbol sent to the listener; null until the bar is opened or an item is tapped.
     */
    String symbolSelected;

    public SmartBarViewPreview(ViewControllerPreview viewController, View smartbarParent) {
        this.rootView = smartbarParent;
        symbolBarLayout = smartbarParent.findViewById(R.id.symbol_bar);
        // init relies on rootView and symbolBarLayout being set above, since it looks up the list
        // inside the symbol bar and uses the root's context.
        init();
        Resources resources = smartbarParent.getContext().getResources();
        int itemWidth = (int)resources.getDimension(R.dimen.smart_bar_item_width);
        DisplayMetrics displaymetrics = smartbarParent.getContext().getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        int numberOfColumns = screenWidth/itemWidth;
        symbolBarToggle = smartbarParent.findViewById(R.id.symbol_bar_toggle);
        smartBarAnim=new CircularRevealAnimation(symbolBarToggle, symbolBarLayout,250);
        symbolBarToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is made visible before the reveal because dismiss sets it to GONE.
                smartBarRecyclerView.setVisibility(View.VISIBLE);
                symbolSelected = "=";
                newSmartBarItemTouchListener.newItemTouched("=");
                smartBarAnim.reveal();
            }
        });
        symbolBarLayout.findViewById(R.id.action_close_smart_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Reset after the wiring, so no symbol counts as selected until the bar is opened or an
        // item is tapped.
        symbolSelected = null;
    }

    private void init() {
        smartBarRecyclerView = symbolBarLayout.findViewById(R.id.rv_smart_bar);

        // Horizontal and not reversed, so symbols scroll sideways in array order.
        layoutManager = new LinearLayoutManager(rootView.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        smartBarRecyclerView.setLayoutManager(layoutManager);

        // Fixed symbol set, shown in this order; an index into this array is the position the
        // adapter reports on a tap.
        String smartBarRangeList[] = {"=", "+", "-", "/", "*", ".", ",", ";", "(", ")", "$", "!", ":", "^", "%","&", ">", "<", "{", "}"};
        smartBarRVAdapter = new SmartBarRVAdapterPreview(smartBarRangeList);
        smartBarRecyclerView.setAdapter(smartBarRVAdapter);
        // clickListener is a field initialiser, so it is already assigned when init runs from the
        // constructor.
        smartBarRVAdapter.setClickListener(clickListener);
    }


    private OnItemClickListener clickListener = new OnItemClickListener() {
        @Override
        public void onClick(View view, final int position) {
            symbolSelected = smartBarRVAdapter.getSymbol(position);
            if(newSmartBarItemTouchListener != null) {
                newSmartBarItemTouchListener.newItemTouched(symbolSelected);
            }
        }
    };

    public void dismiss(){

        // Hides the list first, then runs the hide animation on the bar.
        smartBarRecyclerView.setVisibility(View.GONE);
        smartBarAnim.hide();

    }

    interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public void setNewSmartBarItemTouchListener( OnNewSmartBarItemTouchListener newSmartBarItemTouchListener){
        this.newSmartBarItemTouchListener = newSmartBarItemTouchListener;
    }

    public interface OnNewSmartBarItemTouchListener {
        void newItemTouched(String symbol);

    }
}
