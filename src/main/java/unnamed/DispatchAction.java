/*
 * Packs many small no-argument callbacks into one Function0: the kind field picks a branch of the
 * switch in invoke, and the three Object fields carry that branch's captured values, which it
 * casts back to their real types. The branches cover navigation and dialogs, clipboard and file
 * copies, scrolling and animation, and compose runtime bookkeeping. Most return Unit, but some
 * compute a value instead, such as a Boolean, a String, a list or bounds. The kind and the field
 * order must match what the chosen branch casts. Any throwable from a branch leaves through
 * rethrow unchanged.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CoroutineTaskInvoker;
import com.zoho.creator.ui.base.DateTimePickerFormatConfig;
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.alertdialog.AlertDialogCallbackHolder;
import com.zoho.creator.ui.base.alertdialog.AlertDialogContent;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.base.common.GenericResource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimePickerViewModel;
import com.zoho.creator.ui.base.storage.StorageManager;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.report.base.comments.CommentsLayout;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;

// Shared body for several small lambdas; kind selects which one runs.
public final class DispatchAction implements Function0 {
	/**
	 * Selects the branch in invoke; any value without a case of its own, such as 29 or -1, falls
	 * into the default branch.
	 */
	public final int kind;
	/**
	 * Captured values, in the order the chosen branch casts them; a wrong type fails with
	 * ClassCastException only when invoke runs.
	 */
	public final Object first;
	public final Object second;
	public final Object third;

	/**
	 * Fixes kind 1. The parameter order differs from the field order, so the state lands in second
	 * and the callback in third, as the kind 1 branch expects.
	 */
	public DispatchAction(AiAppCreationViewModel first, ScreenCallback third, MutableState second) {
		kind = 1;
		this.first = first;
		this.third = third;
		this.second = second;
	}

	/**
	 * Fixes kind 2, putting the activity in second and the view model in first to match the casts
	 * in that branch.
	 */
	public DispatchAction(Activity second, AiAppCreationViewModel first, ScreenCallback third) {
		kind = 2;
		this.second = second;
		this.first = first;
		this.third = third;
	}

	public DispatchAction(Object first, Object second, Object third, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	/**
	 * Behaves like the four-argument form; the fourth value is dropped and never stored.
	 */
	public DispatchAction(Object first, Object second, Object third, Object ignored, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final Object invoke() {
		// Every branch runs inside this try so that a checked exception, such as the
		// FileNotFoundException openFileDescriptor can throw in the file branches, leaves invoke
		// through rethrow without being declared.
		try {
			// Returned by each branch that produces no value of its own.
			Unit callback = Unit.INSTANCE;
			switch (kind) {
				case 0: {
					AiAppCreationViewModel self = (AiAppCreationViewModel) first;
					AccountSession session = (AccountSession) second;
					ScreenCallback screenCallback = (ScreenCallback) third;
					// The getClass calls throughout are null checks: on a null reference they
					// throw NullPointerException before any further work is done.
					session.getClass();
					self.getClass();
					// Launches ViewModelLaunchTask in the view model's scope, then pushes
					// GeneratingAppScreen onto the navigator with a config built from
					// FunctionDispatcher kind 13.
					CoroutineLauncher.launch(
						ViewModelScope.viewModelScopeOf(self),
						null, null,
						new ViewModelLaunchTask(self, session, null, 1),
						3
					);
					GeneratingAppScreen screen = GeneratingAppScreen.INSTANCE;
					FunctionDispatcher options = new FunctionDispatcher(13);
					screenCallback.getClass();
					screen.getClass();
					StateHolder navController = screenCallback.navigator;
					navController.getClass();
					StateValue value = FormUtils.buildConfig(options);
					navController.update(navController.wrap(screen), value);
					return callback;
				}
				case 1: {
					AiAppCreationViewModel self = (AiAppCreationViewModel) first;
					MutableState snackbar = (MutableState) second;
					ScreenCallback navController = (ScreenCallback) third;
					CharSequence currentSearch = (CharSequence) self.searchQuery.getValue();
					// Leaving is held back while there is a non-blank search query or any loaded
					// item, and the state is set true instead. Example: with the query "  ", which
					// is blank, the item list decides, and a null or empty list pops the back
					// stack.
					if (currentSearch != null && !StringUtils.isBlankText(currentSearch)) {
						snackbar.setValue(true);
						return callback;
					} else {
						Collection resultList = (Collection) self.items.getValue();
						if (resultList != null && !resultList.isEmpty()) {
							snackbar.setValue(true);
							return callback;
						}
						navController.popBackStack();
						return callback;
					}
				}
				case 2: {
					Activity activity = (Activity) second;
					AiAppCreationViewModel viewModel = (AiAppCreationViewModel) first;
					ScreenCallback onContinue = (ScreenCallback) third;
					activity.getClass();
					AppSelection intent = viewModel.selection;
					intent.getClass();
					// Continuation run when no verification is needed; it is also passed into the
					// prompt's callback.
					LinkMaps fallback = new LinkMaps(2, viewModel, onContinue);
					ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
					// The prompt appears only when the API client exists, the current form setting
					// is enabled, the API version is at least LATEST and the selection's flag is
					// explicitly false. A null setting or a null flag skips it.
					if (CreatorApiClient.instance != null && FormUtils.current().isEnabled()) {
						FieldSetting prefs = intent.setting;
						AppVersion required = AppVersion.LATEST;
						required.getClass();
						AppVersion current = CreatorApiClient.apiVersion;
						if (current.compareTo(required) >= 0) {
							Boolean identityVerified = prefs != null ? (Boolean) prefs.flag : null;
							if (identityVerified != null && !((boolean) identityVerified)) {
								AsyncProperties dialog = new AsyncProperties((CoroutineTaskInvoker) null);
								dialog.requestCode = 999;
								String message = activity.getString(R.string.ai_app_creation_verify_identity_message);
								message.getClass();
								ZCBaseUtilKt.promptIdentityVerification(new ActionCallback2(activity, dialog, fallback), activity, message, true);
								return callback;
							}
						}
					}
					// Reached whenever any condition of the gate fails.
					fallback.invoke();
					return callback;
				}
				case 3: {
					ChatScreenContent self = (ChatScreenContent) first;
					MessageItem message = (MessageItem) second;
					Context context = (Context) third;
					// A null result means no clipboard write and no toast.
					String colPos = self.copyableText(message);
					if (colPos != null) {
						context.getClass();
						Object manager = context.getSystemService("clipboard");
						manager.getClass();
						((ClipboardManager) manager).setPrimaryClip(ClipData.newPlainText("chat_message", colPos));
						// Duration 0 is Toast.LENGTH_SHORT.
						Toast toast = Toast.makeText(context, context.getString(com.zoho.creator.chatagent.R.string.chat_agent_message_copied), 0);
						toast.show();
					}
					return callback;
				}
				case 4: {
					AlertDialogContent resolvedContent = (AlertDialogContent) first;
					AlertDialogCallbackHolder resolvedCallback = (AlertDialogCallbackHolder) second;
					MutableState pendingAction = (MutableState) third;
					// A pending action takes priority. Without one, the dismiss callback runs only
					// when the dialog has no positive label (null or empty). With a non-empty
					// label and no pending action, nothing happens.
					Function0 call = (Function0) pendingAction.getValue();
					if (call != null) {
						call.invoke();
					} else {
						String positiveLabel = resolvedContent.positiveButtonText;
						if (positiveLabel == null || positiveLabel.length() == 0) {
							Function0 onDismiss = resolvedCallback.dismissCallback;
							if (onDismiss != null) {
								onDismiss.invoke();
							}
						}
					}
					return callback;
				}
				case 5: {
					ClassDescriptorHolder slots = (ClassDescriptorHolder) first;
					SlotRequest requestKey = (SlotRequest) second;
					CounterHolder stats = (CounterHolder) third;
					// The slot is released before the shared counter is adjusted.
					slots.release();
					AtomicInteger counter = (PackedAtomicInteger) requestKey.counter;
					int current = stats.value;
					int count;
					int updated;
					// This compare-and-set loop re-reads the counter and retries if another thread
					// changed it in between. Example: 0x18000005 has category 3. With stats.value
					// 3 it becomes 0x18000004; with any other value it is written back unchanged.
					do {
						count = counter.get();
						// bits 27..30 of the packed value hold its category
						int category = (count >>> 27 & 0b1111);
						updated = count;
						if (category == current) {
							updated--;
						}

					} while (!counter.compareAndSet(count, updated));
					return callback;
				}
				case 6: {
					ResultFlow state = (ResultFlow) first;
					CoroutineScope3 scope = (CoroutineScope3) second;
					MutableState saveButtonVisible = (MutableState) third;
					// Only while the state is showing does this launch SwitchedTask kind 7 in the
					// given scope and set the flag to false.
					boolean result = state.isShowing();
					if (result) {
						CoroutineLauncher.launch(
							scope,
							null, null,
							new SwitchedTask(state, null, 7),
							3
						);
						saveButtonVisible.setValue(false);
					}
					return callback;
				}
				case 7: {
					FlowConfig events = (FlowConfig) first;
					CoroutineScope3 scope = (CoroutineScope3) second;
					FlowConfig initial = (FlowConfig) third;
					Function1 onStateChange = events.confirmStateChange;
					// Asks confirmStateChange whether Expanded is allowed. The launch happens only
					// on true, but the branch returns true either way.
					boolean allowed = (boolean) (Boolean) onStateChange.invoke(ExpandState.Expanded);
					if (allowed) {
						CoroutineLauncher.launch(
							scope,
							null, null,
							new SwitchedSuspendLambda(initial, null, 7),
							3
						);
					}
					return true;
				}
				case 8: {
					FlowConfig cb = (FlowConfig) first;
					SizeState dataSource = (SizeState) second;
					SizeState collapsable = (SizeState) third;
					// Stores both sizes on the config; nothing else is recomputed here.
					cb.primarySize = dataSource;
					cb.secondarySize = collapsable;
					return callback;
				}
				case 9: {
					ScrollNode self = (ScrollNode) first;
					NodeCoordinates parentRect = (NodeCoordinates) second;
					LinkMaps localRect = (LinkMaps) third;
					Transform result = ScrollNode.computeTargetBounds(self, parentRect, localRect);
					// Without target bounds there is nothing to bring into view, so the branch
					// returns null.
					if (result == null) {
						return null;
					}
					ContentScope contentScope = self.contentNode;
					long contentSize = contentScope.viewportSize;
					// -1 marks a viewport size that is not yet set, so reaching this point before
					// placement raises an illegal-state error.
					if (PackedSize.isEqual(contentSize, -1L)) {
						ErrorUtil.throwIllegalState("Expected BringIntoViewRequester to not be used before parents are placed.");
					}
					long offset = contentScope.containerSize();
					long intOffset = contentScope.relocationOffset(result, offset, 0L);
					return result.translate(intOffset ^ 0x8000000080000000L);
				}
				case 10: {
					ListHolder records = (ListHolder) first;
					ClassIdHolder actions = (ClassIdHolder) second;
					Date dateKey = (Date) third;
					// Exactly one item goes to onSingleItem as (item, date). Zero or several go to
					// onMultipleItems as (date, list), with the argument order reversed.
					if (records.items.size() == 1) {
						((TwoArgFunction) actions.onSingleItem).invoke(records.items.get(0), dateKey);
					} else {
						((TwoArgFunction) actions.onMultipleItems).invoke(dateKey, records);
					}
					return callback;
				}
				case 11: {
					Function1 onItemClick = (Function1) first;
					CalendarEvent2 ev = (CalendarEvent2) second;
					MutableState menuExpanded = (MutableState) third;
					// The menu state is closed before the click handler runs, so the handler
					// already sees it collapsed.
					menuExpanded.setValue(false);
					onItemClick.invoke(ev);
					return callback;
				}
				case 12: {
					TwoArgFunction onDateSelected = (TwoArgFunction) first;
					RecordInfo rec = (RecordInfo) second;
					Date date = (Date) third;
					onDateSelected.invoke(rec, date);
					return callback;
				}
				case 13: {
					CertificatePinner pinner = (CertificatePinner) first;
					List pins = (List) second;
					String hostname = (String) third;
					return CertificatePinner.a(pinner, pins, hostname);
				}
				case 14: {
					TwoArgFunction onAction = (TwoArgFunction) first;
					CommentItem commentItem = (CommentItem) second;
					CommentLoadType loadType = (CommentLoadType) third;
					onAction.invoke(commentItem, loadType);
					return callback;
				}
				case 15: {
					PositionInfo scrollMetrics = (PositionInfo) first;
					List items = (List) second;
					TriArgCallback action = (TriArgCallback) third;
					// Keys are built in display order. previous_loader comes first when an earlier
					// page exists, then whatever action adds for each comment, and
					// top_level_loader comes last while loading or refreshing at the top. Example:
					// no previous page, two comments and refreshingTop true give the comments'
					// keys followed by top_level_loader.
					KeyListBuilder updated = TaskScope.newList();
					if (scrollMetrics.hasPreviousPage()) {
						updated.add("previous_loader");
					}
					Iterator iterator = items.iterator();
					while (iterator.hasNext()) {
						CommentItem item = (CommentItem) iterator.next();
						item.getClass();
						action.invoke(updated, item, item.status);
					}
					if (scrollMetrics.loadingTop || scrollMetrics.refreshingTop) {
						updated.add("top_level_loader");
					}
					Object list = TaskScope.toList(updated);
					return list;
				}
				case 16: {
					PrimitiveArrayList self = (PrimitiveArrayList) first;
					ObservableState listState = (MutableState) second;
					ObservableState snapshot = (MutableState) third;
					AppListRequest request = (AppListRequest) ListUtils3.firstOrNull(self.currentState().items);
					// -1 when the current state has no first item.
					int key = request != null ? request.id : -1;
					Object value = listState.getValue();
					Object count = snapshot.getValue();
					ListStateSnapshot result = new ListStateSnapshot(key, value, count);
					return result;
				}
				case 17: {
					CommentsLayout self = (CommentsLayout) first;
					CommentItem pos = (CommentItem) second;
					CommentContext parentComment = (CommentContext) third;
					int noOfReplies = CommentsLayout.DEFAULT_INT;
					String delContent = "";
					// The confirmation text depends on the comment. A reply (parentId other than
					// -1) gets the reply message. A top-level comment with at least one reply gets
					// the message that also deletes its replies. A top-level comment without
					// replies gets the plain message.
					long deleteAction = pos.parentId;
					if (deleteAction != -1L) {
						Context context = self.mContext;
						if (context != null) {
							Resources resources = context.getResources();
							delContent = resources.getString(com.zoho.creator.ui.report.base.R.string.recordsummary_comment_deletereply_confirmmsg);
						} else {
							StringUtils3.throwUninitializedProperty("mContext");

							throw null;
						}
					} else {
						int replies = pos.replyCount;
						if (replies > 0) {
							Context context = self.mContext;
							if (context != null) {
								Resources resources = context.getResources();
								delContent = resources.getString(com.zoho.creator.ui.report.base.R.string.recordsummary_comment_deletecommentandreply_confirmmsg);
							} else {
								StringUtils3.throwUninitializedProperty("mContext");

								throw null;
							}
						} else {
							Context context = self.mContext;
							if (context != null) {
								Resources resources = context.getResources();
								delContent = resources.getString(com.zoho.creator.ui.report.base.R.string.recordsummary_comment_deletecomment_confirmmsg);
							} else {
								StringUtils3.throwUninitializedProperty("mContext");

								throw null;
							}
						}
					}

					delContent.getClass();
					Context context = self.mContext;
					// Each read of mContext is checked separately; an unset context aborts through
					// throwUninitializedProperty.
					if (context == null) {
						StringUtils3.throwUninitializedProperty("mContext");

						throw null;
					}
					Resources resourceResolver = context.getResources();
					String title = resourceResolver.getString(com.zoho.creator.ui.report.base.R.string.ui_label_delete);
					title.getClass();
					Context colId = self.mContext;
					if (colId == null) {
						StringUtils3.throwUninitializedProperty("mContext");

						throw null;
					}
					TwoButtonAlertDialogInfo.Companion companion = TwoButtonAlertDialogInfo.Companion;
					DefaultAlertDialogType type = DefaultAlertDialogType.WARNING;
					TwoButtonAlertDialogInfo info = companion.create(colId, type);
					// Shows a warning-styled two-button dialog with an empty title, the chosen
					// message and the delete label.
					CustomAlertDialog fieldLength = AlertDialogUtil.showTwoButtonDialog(context, "", delContent, title, info);
					ActionLogger logger = ZCBaseUtil.INSTANCE;
					// Button -1 is the positive button. Its click listener is replaced with
					// ClickActionListener4 kind 4, which carries the dialog, the layout, the
					// comment and the parent context.
					Button deleteButton = AlertDialogUtil.getButton(fieldLength, -1);
					ClickActionListener4 clickListener = new ClickActionListener4(fieldLength, self, pos, parentComment, 4);
					deleteButton.setOnClickListener((View.OnClickListener) clickListener);
					return callback;
				}
				case 18: {
					CertificatePinner self = (CertificatePinner) first;
					Handshake handshake = (Handshake) second;
					Address address = (Address) third;
					return ConnectPlan.a(self, handshake, address);
				}
				case 19: {
					ContentScope self = (ContentScope) first;
					ObserverState state = (ObserverState) second;
					FlowState scope = (FlowState) third;
					RequestQueue queue = self.pendingRequests;
					// Drains pending requests from the end of the vector. Each one whose bounds
					// are null or already visible is removed and resumed with Unit. The first one
					// still out of view stops the loop, so it and all earlier ones stay queued.
					while (true) {
						RequestVector queue2 = (RequestVector) queue.vector;
						int capacity = queue2.size;
						if (capacity != 0) {
							if (capacity == 0) {
								FormField3.throwNoSuchElement("MutableVector is empty.");

								return null;
							}
							TaskRunner event = (TaskRunner) queue2.items[capacity - 1];
							Transform interface2 = (Transform) event.currentBounds.invoke();
							if (interface2 == null || ContentScope.isVisible(self, interface2, 0L, 0L, 3)) {
								RequestVector queue3 = (RequestVector) queue.vector;
								((TaskRunner) queue3.removeAt(queue3.size - 1)).continuation.resumeWith(callback);
							} else {
								break;
							}
						} else {
							break;
						}

					}
					// Tracking of the focused child ends once that child's bounds are visible;
					// null bounds leave it on.
					if (self.trackingFocusedChild) {
						Transform bool = (Transform) self.focusedChildBounds.invoke();
						if (bool != null) {
							boolean removed = ContentScope.isVisible(self, bool, 0L, 0L, 3);
							if (removed) {
								self.trackingFocusedChild = false;
							}
						}
					}

					long self2;
					// The remaining scroll delta is stored on the state only after the queue has
					// been drained.
					self2 = ContentScope.scrollDelta(self, scope, 0L);
					state.offset = self2;
					return callback;
				}
				case 20: {
					LongHolder timeHolder = (LongHolder) first;
					CounterHolder tapCount = (CounterHolder) second;
					AppSettingsState ui = (AppSettingsState) third;
					Context context = ui.context;
					long savedTime = timeHolder.value;
					// A gap of more than 10000 ms since the last tap restarts the count, and -1
					// means no tap yet. Example: after nine quick taps and an 11 s pause, the next
					// tap counts as 1, not 10.
					if (savedTime != -1 && System.currentTimeMillis() - savedTime > 10000) {
						tapCount.value = 0;
					}
					int count = tapCount.value;
					tapCount.value = count + 1;
					timeHolder.value = System.currentTimeMillis();
					// The tenth tap in a run toggles developer options, resets the count and
					// re-reads the flag from the Login preferences so the state shows the stored
					// value.
					if (tapCount.value == 10) {
						tapCount.value = 0;
						ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
						ZCBaseUtilKt.toggleDeveloperOptions(context);
						SharedPreferences sharedPreferences = context.getSharedPreferences("Login", 0);
						boolean devOption = sharedPreferences.getBoolean("IS_DEVELOPER_OPTION_ENABLED", false);
						ui.developerOptionEnabled.setValue(devOption);
					}
					return callback;
				}
				case 21: {
					Context context = (Context) first;
					ObservableState hasCreator = (ObservableState) second;
					ObservableState hasAiCreatorOrGallery = (ObservableState) third;
					boolean isDqmVisible = (boolean) (Boolean) hasCreator.getValue();
					boolean isGalleryVisible = (boolean) (Boolean) hasAiCreatorOrGallery.getValue();
					int resource;
					// Both flags true picks the general description, and only the first flag true
					// picks the gallery-only text. Otherwise, including both false, the last text
					// is used.
					if (isDqmVisible && isGalleryVisible) {
						resource = R.string.creatordashboard_label_welcome_layout_description;
						return context.getString(resource);
					}
					isDqmVisible = (boolean) (Boolean) hasCreator.getValue();
					if (isDqmVisible) {
						resource = R.string.creatordashboard_label_welcome_layout_description_for_gallery_only;
						return context.getString(resource);
					}
					resource = R.string.creatordashboard_label_welcome_layout_description_for_zia_creation_only;
					return context.getString(resource);
				}
				case 22: {
					Context context = (Context) first;
					LinearLayout layoutOverlay = (LinearLayout) second;
					ViewGroup viewGroup = (ViewGroup) third;
					// Fades the view group from 1 to 0.1 while moving it up 60 dp, both together
					// over 140 ms with deceleration.
					ObjectAnimator fadeOut = ObjectAnimator.ofFloat(viewGroup, "alpha", new float[]{(float) 1, (float) 0.1});
					float moveY = -(float) ZCBaseUtil.dpToPx(context, 60);
					ObjectAnimator moveUp = ObjectAnimator.ofFloat(viewGroup, "translationY", new float[]{(float) 0, moveY});
					AnimatorSet animatorSet = new AnimatorSet().setDuration(140L);
					DecelerateInterpolator interpolator = new DecelerateInterpolator();
					animatorSet.setInterpolator((TimeInterpolator) interpolator);
					animatorSet.playTogether(new Animator[]{fadeOut, moveUp});
					// This second animator runs from 1 to 0 over 80 ms, linearly, and feeds
					// LayoutAlphaUpdater for the overlay. It is handed to a SwitchRunnable that is
					// posted on the main looper 60 ms later.
					ValueAnimator animator2 = ValueAnimator.ofFloat(new float[]{(float) 1, (float) 0});
					int dur2 = 80;
					long duration = dur2;
					animator2.setDuration(duration);
					LinearInterpolator interpolator2 = new LinearInterpolator();
					animator2.setInterpolator((TimeInterpolator) interpolator2);
					LayoutAlphaUpdater updateListener10 = new LayoutAlphaUpdater(layoutOverlay, 1);
					animator2.addUpdateListener((ValueAnimator.AnimatorUpdateListener) updateListener10);
					AnimatorSet set = animatorSet;
					set.start();
					int delayMs = 60;
					Handler handler = new Handler(Looper.getMainLooper());
					SwitchRunnable zoomAnim = new SwitchRunnable(animator2, 4);
					handler.postDelayed((Runnable) zoomAnim, (long) delayMs);
					return callback;
				}
				case 23: {
					RecordScreenController self = (RecordScreenController) first;
					XmlElementInfo reportLinkName = (XmlElementInfo) second;
					MutableState state = (MutableState) third;
					GenericResource result = (GenericResource) state.getValue();
					// Anything other than a SUCCESS resource, including null, answers false
					// without touching the report.
					if (result == null || result.status != ResourceStatus.SUCCESS) {
						return false;
					}
					Report report = self.report;
					String name = reportLinkName.linkName;
					String urlTitle = self.getConfig().getApplication().linkName;
					report.getClass();
					name.getClass();
					urlTitle.getClass();
					// True only when the report finds a component for both the link name and the
					// application's link name.
					return report.findComponent(name, urlTitle) != null;
				}
				case 24: {
					String format = (String) second;
					DateTimeBottomSheetFragment fragment = (DateTimeBottomSheetFragment) third;
					DateTimePickerViewModel dateTimePickerViewModel = (DateTimePickerViewModel) first;
					Date selectedDate = (Date) dateTimePickerViewModel.selectedDate.state.getValue();
					Locale locale = DateTimePickerFormatConfig.locale;
					// Formats the selected date with the given pattern and the picker's configured
					// locale.
					SimpleDateFormat dateFormatLocal = new SimpleDateFormat(format, locale);
					String dateRepresentedUsingFormat = dateFormatLocal.format(selectedDate);
					Function1 onMonthYearSelected = fragment.onMonthYearSelected;
					if (onMonthYearSelected != null) {
						dateRepresentedUsingFormat.getClass();
						onMonthYearSelected.invoke(dateRepresentedUsingFormat);
					}

					// Dismisses whether or not a callback was set.
					fragment.dismiss();
					return callback;
				}
				case 25: {
					FieldInfo fieldInfo = (FieldInfo) second;
					Map visibilityState = (Map) first;
					// A missing map entry fails with NullPointerException. Otherwise the stored
					// boolean state is flipped, so true becomes false.
					Object visibilityStateValue = visibilityState.get(fieldInfo);
					visibilityStateValue.getClass();
					MutableState state = (MutableState) visibilityStateValue;
					Object value = visibilityState.get(fieldInfo);
					value.getClass();
					MutableState currentState = (MutableState) value;
					boolean nextState = !(boolean) (Boolean) currentState.getValue();
					state.setValue(nextState);
					HiddenListHolder host = (HiddenListHolder) third;
					// The error state is refreshed after every toggle.
					host.updateErrorState();
					return callback;
				}
				case 26: {
					ContentResolver contentResolver = (ContentResolver) first;
					Uri tempUri = (Uri) second;
					File targetFile = (File) third;
					// The target is opened write-only; copyToDescriptor closes the input, and the
					// descriptor is closed here after the copy, even if the copy throws.
					ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(tempUri, "w");
					// A null descriptor from the resolver fails here, before the copy starts.
					descriptor.getClass();
					StorageCompanion companion = StorageManager.Companion;
					try {
						FileInputStream input = new FileInputStream(targetFile);
						StorageManager.copyToDescriptor(input, descriptor);
					} finally {
						descriptor.close();
					}
					return callback;
				}
				case 27: {
					ContentResolver contentResolver = (ContentResolver) first;
					Uri uri = (Uri) second;
					FileInputStream inputStream = (FileInputStream) third;
					// Copies the caller's stream into the URI, opened write-only. The descriptor
					// is closed in finally, even when the copy throws.
					ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "w");
					descriptor.getClass();
					try {
						StorageManager.copyToDescriptor(inputStream, descriptor);
					} finally {
						descriptor.close();
					}
					return callback;
				}
				case 28: {
					FormField formParentField = (FormField) first;
					KeyedValueList parentRow = (KeyedValueList) second;
					FormFragment fragment = (FormFragment) third;
					// -1 means the row is not in the field, and then no change is applied.
					int index = formParentField.indexOfRow(parentRow);
					if (index != -1) {
						FormFragment instance = FormFragment.instance;
						fragment.applyFieldChange(formParentField, index);
					}
					return callback;
				}
				default: {
					ComposerRuntime client = (ComposerRuntime) first;
					ParentContext request = (ParentContext) second;
					UseCase interceptor = (UseCase) third;
					// Saves the stack's current entry and the runtime's scopes, counts and pending
					// changes. It then swaps in the given values, clears the counts and changes,
					// and disables the stack. Nested finally blocks restore each field in reverse
					// order, so each one gets back its prior value even when the body throws.
					ProviderCache requestRef = client.contextStack;
					ParentContext previousCall = (ParentContext) requestRef.current;
					try {
						requestRef.current = request;
						UseCase prev = client.invalidationScopes;
						int[] c0 = client.nodeCounts;
						ChangeSet tempPP = client.pendingChanges;
						client.nodeCounts = null;
						client.pendingChanges = null;
						try {
							client.invalidationScopes = interceptor;
							boolean reentrant = requestRef.enabled;
							try {
								requestRef.enabled = false;
								throw null;
							} finally {
								requestRef.enabled = reentrant;
							}
						} finally {
							client.invalidationScopes = prev;
							client.nodeCounts = c0;
							client.pendingChanges = tempPP;
						}
					} finally {
						requestRef.current = previousCall;
					}
				}
			}
		} catch (Throwable throwable) {
			// rethrow never returns normally; the throw keyword only tells the compiler this path
			// ends here.
			throw rethrow(throwable);
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		// The cast to T is unchecked, so the original throwable, checked or not, propagates
		// unchanged.
		throw (T) throwable;
	}
}
