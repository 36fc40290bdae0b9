/*
 * On click, opens a chooser over the given options and passes it the host's current selection.
 * When useBottomSheet is false, it fills and shows a SpaceListBottomSheetFragment; when true, it
 * builds an anchored popup holding a vertical recycler view. Both paths report back through one
 * ErrorListener bound to the host. The popup path puts the window in a holder that the adapter's
 * listener reads, and fills that holder only after the popup is shown.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.List;

public final class SpinnerClickListener implements View.OnClickListener {
    public final SearchBarView host;
    public final ToolbarOptions items;
    public final List options;
    public final ZCCustomTextView anchorView;
    public final boolean useBottomSheet;

    public SpinnerClickListener(SearchBarView host, ToolbarOptions items, List options, ZCCustomTextView anchorView, boolean useBottomSheet) {
        this.host = host;
        this.items = items;
        this.options = options;
        this.anchorView = anchorView;
        this.useBottomSheet = useBottomSheet;
    }

    @Override
    public void onClick(View view) {
        SearchBarView host = this.host;
        HostActivity activity = host.activity;
        LocaleTag selection = host.selection;
        ZCCustomTextView anchor = this.anchorView;
        ErrorListener listener = new ErrorListener(host, 0);
        ToolbarOptions items = this.items;
        List options = this.options;
        // Tag under which the fragment is shown, so the fragment manager can find it by that name.
        String tag = "SpaceListBottomSheetFragment";
        if (!this.useBottomSheet) {
            SpaceListBottomSheetFragment fragment = new SpaceListBottomSheetFragment();
            fragment.spaceData = items;
            fragment.spaces = options;
            fragment.spaceSelection = selection;
            // Sets no notification source, footer or sheet config; the listener is the only
            // callback given.
            fragment.notificationSource = null;
            fragment.showFooter = false;
            fragment.bottomSheetConfig = null;
            fragment.callbacks = listener;
            fragment.show(activity.getSupportFragmentManager(), tag);
        } else {
            Activity hostActivity = activity;
            SpaceListPopupAdapter adapter = new SpaceListPopupAdapter(hostActivity, items, options, selection, false);
            // Created empty and handed into the listener chain before the popup exists. Its value
            // is set only after showPopupWindow returns.
            ResultHolder2 popupHolder = new ResultHolder2(0);
            adapter.listener = new ComponentExtras(21, listener, new TaggedListenerAdapter(popupHolder, 20));
            ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
            // 275 dp converted to pixels for this activity, used as the list's minimum width.
            int minWidth = ZCBaseUtil.dpToPxInt(hostActivity, 275);
            Float elevation = 20.0F;
            Integer wrapContent = -2;
            int screenHeight = hostActivity.getWindowManager().getDefaultDisplay().getHeight();
            Object inflaterService = hostActivity.getSystemService("layout_inflater");
            // getClass() throws NullPointerException before the cast if no inflater service is
            // returned.
            inflaterService.getClass();
            View popupView = ((LayoutInflater) inflaterService).inflate(R.layout.popup_window_layout, null);
            // 8 is View.GONE and the 0 below is View.VISIBLE: the plain list view is hidden and
            // the recycler view shown in its place. Orientation 1 is vertical.
            popupView.findViewById(R.id.spinnerlistView).setVisibility(8);
            View listView = popupView.findViewById(R.id.spinner_recyclerview);
            listView.getClass();
            CustomRecyclerView recyclerView = (CustomRecyclerView) listView;
            recyclerView.setMinimumWidth(minWidth);
            recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, 1, false));
            recyclerView.setVisibility(0);
            // Caps the list at 60 percent of the display height; for example, 2000 px gives 1200.
            recyclerView.setMaxHeight((int) ((double) screenHeight * 0.60));
            recyclerView.setAdapter(adapter);
            popupHolder.value = ZCBaseUtilKt.showPopupWindow(hostActivity, popupView, anchor, 0, elevation, wrapContent, wrapContent);
            ((PopupWindow) popupHolder.value).getContentView().setPadding(0, ZCBaseUtil.dpToPxInt(hostActivity, 8), 0, ZCBaseUtil.dpToPxInt(hostActivity, 8));
            PopupWindow popupWindow = (PopupWindow) popupHolder.value;
        }

    }
}
