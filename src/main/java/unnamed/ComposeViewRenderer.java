/*
 * Renders one record summary row inside a ComposeView. initView must run before bindView or
 * refreshView: it stores a RecordScreenController as the view's tag, and the other two read that
 * tag back and cast it. bindView creates the controller's CommentSummaryViewModel on first bind,
 * pushes the current record into it, sets the Compose content and computes a position label. One
 * ViewFlags instance, made in the constructor, is returned by getViewFlags and handed to every
 * controller initView creates. openComments sends an OPEN_COMMENTS event through the dispatcher.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;

import java.util.Arrays;
import java.util.Locale;

public final class ComposeViewRenderer implements RecordViewRenderer {
	public final Context context;
	public final ViewFlags holderState;
	public final ActivityFragmentHolder navigator;
	public final CallbackWrapper resources;
	public final FieldFormatter theme;
	public final CalendarDataGuard dispatcher;
	public final CrmAccessCallbackWrapper provider;

	public ComposeViewRenderer(Context context, FieldFormatter theme, CalendarDataGuard dispatcher, ActivityFragmentHolder navigator, CallbackWrapper resources, CrmAccessCallbackWrapper provider) {
		this.context = context;
		this.theme = theme;
		this.dispatcher = dispatcher;
		this.navigator = navigator;
		this.resources = resources;
		this.provider = provider;
		ContextExtensionsKt.findThemeDetails(context);
		this.holderState = new ViewFlags();
	}

	@Override
	public final ViewFlags getViewFlags() {
		return this.holderState;
	}

	@Override
	public final int getBackgroundColor() {
		return Color.parseColor(ContextExtensionsKt.findTheme(this.context).colors.base.colorBackgroundPrimary);
	}

	@Override
	public final void initView(View holder) {
		if (holder instanceof ComposeView) {
			CallbackWrapper wrapper = this.resources;
			CrmAccessCallbackWrapper accessCallbackWrapper = this.provider;
			Context context = this.context;
			FieldFormatter fmt = this.theme;
			CalendarDataGuard cal = this.dispatcher;
			ActivityFragmentHolder cont = this.navigator;
			ViewFlags viewFlags = this.holderState;
			RecordScreenController controller = new RecordScreenController(context, fmt, cal, cont, viewFlags, wrapper, accessCallbackWrapper);
			((ComposeView) holder).setTag(controller);
			return;
		}
		// Any view that is not a ComposeView reaches requireFailed with this message, and no
		// controller is attached.
		Logger8.requireFailed("View must be a ComposeView");
	}

	@Override
	public final void openComments(FieldInfo recordWithExtraFields, String commentFieldLink) {
		ActionType appBrowserUrl = ActionType.OPEN_COMMENTS;
		// The event carries this renderer's FieldFormatter, the record's id and the comment field
		// link.
		OpenCommentsEvent appOpenCommentsEventData = new OpenCommentsEvent(this.theme, recordWithExtraFields.recordId, commentFieldLink);
		this.dispatcher.dispatch(appBrowserUrl, appOpenCommentsEventData);
	}

	@Override
	public final void refreshView(View holder) {
		Object tag = holder.getTag();
		RecordScreenController recordScreenController = (RecordScreenController) tag;
		CommentSummaryViewModel composeState = recordScreenController.getComposeState();
		composeState.updateCommentLabel(recordScreenController.settingsStore, composeState.getRecord());
	}

	@Override
	public final void updateState(RecordsFragmentState recordWithExtraFields) {
	}

	@Override
	public final void bindView(View holder, FieldInfo rowsAdapter, int binderItemIndex, int maxItemCount) {
		Object tag = holder.getTag();
		RecordScreenController recordScreenController = (RecordScreenController) tag;
		if (holder instanceof ComposeView) {
			// On first bind only, the ClickAction record holder and view model are created; later
			// binds reuse them and just swap in the new record.
			if (recordScreenController.composeState == null) {
				ClickAction recordState = new ClickAction(10, false);
				recordState.record = rowsAdapter;
				recordScreenController.recordContextHolder = recordState;
				recordScreenController.composeState = new CommentSummaryViewModel(this.context, rowsAdapter);
			}
			// Runs on every bind, so a recycled view drops its old record in both the holder and
			// the observable state.
			recordScreenController.getRecordContextHolder().record = rowsAdapter;
			recordScreenController.getComposeState().recordState.setValue(rowsAdapter);
			ComposeView composeView = (ComposeView) holder;
			ComposeLambda2 composeLambda2 = new ComposeLambda2(27, this, recordScreenController);
			composeView.setContent(new ComposableLambda3(-726449196, true, composeLambda2));
			CommentSummaryViewModel composeState = recordScreenController.getComposeState();
			Context viewContext = composeState.context;
			String str;
			String string;
			// Index 3 with maxItemCount 10 yields "3", the recordsummary_label_of string and "10"
			// joined by spaces; with -1 it yields "3" and the recordsummary_label_many string;
			// with 1 it yields the empty string.
			if (maxItemCount != -1) {
				if (maxItemCount != 1) {
					Locale locale = Locale.getDefault();
					Object[] objArr = new Object[]{Integer.valueOf(binderItemIndex)};
					// Formatting with the default locale makes the digits follow the device
					// locale.
					String current = String.format(locale, "%d", Arrays.copyOf(objArr, 1));
					Object[] objArr2 = new Object[]{Integer.valueOf(maxItemCount)};
					String total = String.format(Locale.getDefault(), "%d", Arrays.copyOf(objArr2, 1));
					str = ChildViews.concat(current, " ", viewContext.getResources().getString(R.string.recordsummary_label_of), " ", total);
				} else {
					str = "";
				}
			} else {
				String valueOf = String.format(Locale.getDefault(), "%d", Arrays.copyOf(new Object[]{Integer.valueOf(binderItemIndex)}, 1));
				string = viewContext.getResources().getString(R.string.recordsummary_label_many);
				str = ListUtil.concat(valueOf, " ", string);
			}
			// An empty label, which comes only from the single-item case, is stored as null rather
			// than as an empty string.
			if (str.length() == 0) {
				string = null;
			} else {
				string = str;
			}
			composeState.pendingState.setValue(string);
			// Uses this renderer's FieldFormatter, whereas refreshView passes the controller's
			// settingsStore.
			composeState.updateCommentLabel(this.theme, rowsAdapter);
			return;
		}
		Logger8.requireFailed("View must be a ComposeView");
	}

	@Override
	public final int getLayoutId() {
		return R.layout.general_purpose_compose_view_layout;
	}
}
