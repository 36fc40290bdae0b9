/*
 * Filters report entries by the current search text and shows the result in a recycler view, or
 * shows an empty-state text when nothing remains. Filtering runs only when both the list and the
 * search text are non-empty. Unread entries are matched against the localized unread label, titled
 * entries against their title, and entries of any other type are dropped. recyclerView and
 * noReportsTextView must be assigned before updateReports runs, since each access throws for an
 * uninitialized property. Each call builds a new NotificationFilterAdapter and gives it a listener
 * that combines the observer and this controller.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.R;
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCSecureBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ReportListController {
    public final ZCBaseActivity $activity;
    public ZCSecureBottomSheetDialog bottomSheet;
    public ZCCustomTextView noReportsTextView;
    /**
     * A null or empty value turns filtering off; updateReports reads it at the start of each call.
     */
    public String searchText;

    public CustomRecyclerView recyclerView;

    public ReportListController(ZCBaseActivity activity) {
        this.$activity = activity;
    }

    public final void updateReports(List list, AbstractMarker2 abstractMarker2, FragmentObserver2 fragmentObserver2) {
        List list2;
        String str = this.searchText;
        ZCBaseActivity context = this.$activity;
        // With no search text, or a null or empty list, the list passes through unchanged, so
        // list2 can be null and reach the empty-state branch.
        if (list == null || list.isEmpty() || str == null || str.length() == 0) {
            list2 = list;
        } else {
            ArrayList arrayList = new ArrayList();
            for (Object obj : list) {
                AbstractMarker2 abstractMarker22 = (AbstractMarker2) obj;
                // All unread entries compare against the same label, so for a given search they
                // either all stay or all go.
                if (abstractMarker22 instanceof UnreadReport) {
                    String string = context.getString(R.string.ui_label_unread);
                    if (StringUtils.matchesIgnoreCase(string, str, true)) {
                        arrayList.add(obj);
                    }
                } else if ((abstractMarker22 instanceof TitledReport) && StringUtils.matchesIgnoreCase(((TitledReport) abstractMarker22).title, str, true)) {
                    arrayList.add(obj);
                }
            }
            list2 = arrayList;
        }
        // A non-empty result hides the empty text (8 is View.GONE) and shows the list (0 is
        // View.VISIBLE).
        if (list2 != null && !list2.isEmpty()) {
            ZCCustomTextView zCCustomTextView = this.noReportsTextView;
            if (zCCustomTextView == null) {
                // Each access repeats the check because the field is mutable; an unassigned view
                // throws here.
                MediaUtils2.throwUninitializedProperty("noReportsTextView");
                throw null;
            }
            zCCustomTextView.setVisibility(8);
            CustomRecyclerView customRecyclerView = this.recyclerView;
            if (customRecyclerView == null) {
                MediaUtils2.throwUninitializedProperty("recyclerView");
                throw null;
            }
            customRecyclerView.setVisibility(0);
            CustomRecyclerView customRecyclerView2 = this.recyclerView;
            if (customRecyclerView2 == null) {
                MediaUtils2.throwUninitializedProperty("recyclerView");
                throw null;
            }
            // The adapter is rebuilt on every update from the filtered list and the given marker.
            customRecyclerView2.setAdapter(new NotificationFilterAdapter(Objects.requireNonNull(customRecyclerView2.getContext()), list2, abstractMarker2));
            CustomRecyclerView customRecyclerView3 = this.recyclerView;
            if (customRecyclerView3 == null) {
                MediaUtils2.throwUninitializedProperty("recyclerView");
                throw null;
            }
            RecyclerView.Adapter adapter = customRecyclerView3.getAdapter();
            ((NotificationFilterAdapter) adapter).listener = new MultiplexListener(27, fragmentObserver2, this);
            return;
        }
        ZCCustomTextView zCCustomTextView2 = this.noReportsTextView;
        if (zCCustomTextView2 == null) {
            MediaUtils2.throwUninitializedProperty("noReportsTextView");
            throw null;
        }
        // A null or empty result shows the empty text and hides the list.
        zCCustomTextView2.setVisibility(0);
        CustomRecyclerView customRecyclerView4 = this.recyclerView;
        if (customRecyclerView4 != null) {
            customRecyclerView4.setVisibility(8);
        } else {
            MediaUtils2.throwUninitializedProperty("recyclerView");
            throw null;
        }
    }
}
