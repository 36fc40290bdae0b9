/*
 * Adapter that shows one content row per item, laid out through a presenter chosen once in the
 * constructor, plus a trailing progress row whenever the view model's hasMore() is false. Content
 * views are inflated from the presenter's layout and attached to it, then bound with a 1-based
 * position and a total count. A pending search query in the view model is applied to the next
 * bound row and then cleared.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;

import java.util.List;
import java.util.Objects;

public final class FormPagerAdapter extends androidx.recyclerview.widget.d {

    public final ZCBaseActivity activity;
    public final SessionViewModel viewModel;
    public final java.util.List items;
    public final LayoutInflater inflater;
    public final ViewAdapter presenter;
    public RecyclerView recyclerView;

    public FormPagerAdapter(
            ZCBaseActivity activity,
            RecordsDetailFragment fragment,
            SessionViewModel viewModel,
            CalendarDataGuard calendarDataGuard,
            ActivityFragmentHolder fragmentHolder,
            FieldFormatter fieldFormatter,
            java.util.List items,
            RecordsFragmentState recordsFragmentState) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);

        CrmAccessCallbackWrapper callback = new CrmAccessCallbackWrapper(this);
        FormatReader formatReader = new FormatReader(Objects.requireNonNull(fragment.getViewLifecycleOwner()),
                Objects.requireNonNull(fragment.getChildFragmentManager()),
                viewModel);

        // A context with theme details gets the ComposeViewRenderer, otherwise the SummaryBinder
        // is used; both receive the same formatter, guard, holder, reader and callback.
        if (ContextExtensionsKt.findThemeDetails(fragment.requireContext()) != null) {
            this.presenter = new ComposeViewRenderer(
                    Objects.requireNonNull(fragment.requireContext()),
                    fieldFormatter,
                    calendarDataGuard,
                    fragmentHolder,
                    formatReader,
                    callback);
        } else {
            this.presenter = new SummaryBinder(Objects.requireNonNull(fragment.requireContext()),
                    fieldFormatter,
                    calendarDataGuard,
                    fragmentHolder,
                    formatReader,
                    callback);
        }

        presenter.setListener(recordsFragmentState);
        // The link flag is on only when the launching intent carries FROM_LINK_URL as true and the
        // formatter has links enabled; a missing extra counts as false.
        presenter.getOverlay().fromLinkUrl = activity.getIntent().getBooleanExtra("FROM_LINK_URL", false)
                && fieldFormatter.linkEnabled;
    }

    @Override
    public final int getItemCount() {
        // One extra slot for the progress row is added only when hasMore() is false, e.g. 5 items
        // give 6 rows then and 5 rows when hasMore() is true.
        return viewModel.hasMore() ? items.size() : items.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 2 is the progress row at position items.size(), which exists only when hasMore() is
        // false; every other position is a content row of type 1.
        return (position == items.size() && !viewModel.hasMore()) ? 2 : 1;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.i viewHolder, int position) {
        int totalCount;
        if (viewHolder instanceof FormItemViewHolder) {
            FieldInfo fieldInfo = (FieldInfo) items.get(position);
            NestedScrollView nestedScrollView = ((FormItemViewHolder) viewHolder).scrollView;
            if (nestedScrollView != null) {
                // Holders are recycled, so the scroll position is reset to the top before new
                // content is laid out.
                nestedScrollView.scrollTo(0, 0);
            }

            // The presenter receives the data source count when hasMore() is true and a selection
            // exists, 0 when there is no selection, and -1 when hasMore() is false.
            if (viewModel.hasMore()) {
                totalCount = viewModel.getSelection() != null ? viewModel.dataSource.getCount() : 0;
            } else {
                totalCount = -1;
            }

            presenter.layoutView(viewHolder.itemView, fieldInfo, position + 1, totalCount);
            String query = viewModel.lastQuery;
            if (query != null) {
                // The query is cleared before use so it reaches only this one row; an empty query
                // is consumed without binding.
                viewModel.lastQuery = null;
                if (query.length() != 0) {
                    presenter.bindText(fieldInfo, query);
                    return;
                }
            }
            return;
        }

        if (viewHolder instanceof ProgressViewHolder) {
            ProgressViewHolder progressHolder = (ProgressViewHolder) viewHolder;
            View progressLayout = progressHolder.progressView;
            progressLayout.setOnClickListener(new ActionClickListener12(10, this, viewHolder));

            ViewModelEvent event = (ViewModelEvent) viewModel.eventLiveData.getValue();
            // The progress row switches to its first view only when the device is offline, an
            // event has been posted and that event's resource mode is not 1; otherwise visibility
            // stays as inflated or as an earlier bind left it.
            if (!ZCBaseUtil.isOnlineMode(activity) && event != null
                    && ((Resource) event.resource).properties.mode != 1) {
                progressLayout.setVisibility(View.VISIBLE);
                progressHolder.firstView.setVisibility(View.VISIBLE);
                progressHolder.secondView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final androidx.recyclerview.widget.i onCreateViewHolder(ViewGroup parent, int type) {
        // Dereferencing parent makes a null argument fail at once with NullPointerException.
        parent.getClass();
        if (type == 2) {
            View progressView = this.inflater.inflate(R.layout.progressar_for_pager, parent, false);
            progressView.setBackgroundColor(this.presenter.getChildCount());
            return new ProgressViewHolder(progressView);
        }

        View contentView = this.inflater.inflate(this.presenter.getViewType(), parent, false);
        contentView.getClass();
        this.presenter.attachView(contentView);
        return new FormItemViewHolder(contentView);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.getClass();
        super.onDetachedFromRecyclerView(recyclerView);
        // The reference is dropped only if the detaching view is the one recorded in
        // onAttachedToRecyclerView.
        if (MediaUtils2.areEqual(this.recyclerView, recyclerView)) {
            this.recyclerView = null;
        }
    }
}
