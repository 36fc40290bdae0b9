/*
 * Runs one of many unrelated single-argument behaviours, chosen by an integer kind fixed at
 * construction, using two captured values stored beside it. invoke casts first, second and the
 * incoming argument to the types each branch expects, so each kind must be built with matching
 * values or the cast throws ClassCastException. Most branches return the shared unit value, but a
 * few return a real result: a query result, a disposable or handle object, a drawing result, or
 * null. Case 18 builds a new dispatcher of kind 19 over the same fragment and data and hands it to
 * the form spinner, so picking a form re-enters invoke through case 19.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.app.ApplicationNotAccessibleErrorScreenActivity;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen;
import com.zoho.creator.chatagent.R;
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.RemoteConfigFetchStatusCallback;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.audio.AudioProvider;
import com.zoho.creator.ui.base.audio.AudioProviderUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.scanner.view.BarcodeScannerScreenKt;
import com.zoho.creator.ui.scanner.view.ScannerColors;
import com.zoho.creator.ui.scanner.view.ScannerThemeMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Single-argument callback whose behaviour is selected by {@code kind}; {@code first} and
 * {@code second} hold the values captured for that behaviour.
 */
public final class CallbackDispatcher implements UnaryCallback {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and every other value
     * falls through to the default outline-drawing branch.
     */
    public final int kind;
    /**
     * First captured value. Its type depends on kind; for example it is a view model in case 0 and
     * a String array in case 1.
     */
    public final Object first;
    /**
     * Second captured value, cast by each branch alongside first. It may be null where a branch
     * allows it, as with the entity list in case 7.
     */
    public final Object second;

    /**
     * General constructor. The caller must pass values whose runtime types match the casts in the
     * branch for this kind.
     */
    public CallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind at 9, so invoke places content at the left and top of pinSpacing. The content
     * becomes first and pinSpacing becomes second; the policy argument is not stored in any field.
     */
    public CallbackDispatcher(PinLayoutPolicy policy, MeasuredContent content, ResolvedEdgeInsets pinSpacing) {
        this.kind = 9;
        this.first = content;
        this.second = pinSpacing;
    }

    /**
     * Dispatches on kind and casts first, second and arg for that branch. Each branch runs to
     * completion on the calling thread and returns either unit or a branch-specific value.
     */
    @Override
    public final Object invoke(Object arg) {
        // Shared return value for branches that produce no result of their own.
        UnitValue unit = UnitValue.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        // Each case reads only its own two captured values and the argument, so the branches share
        // no state through this object.
        switch (this.kind) {
            case 0:
                AiAppCreationViewModel creationViewModel = (AiAppCreationViewModel) first;
                StateHolder mutableState = (StateHolder) second;
                AiConversationEvent item = (AiConversationEvent) arg;
                // The transition tag is emitted to the view model's flow before the state holder
                // changes, so flow collectors see the tag before the selected event is stored.
                creationViewModel.appShellTransitionComingSoon.emit(item.content.transitionTag);
                mutableState.setValue(item);
                return unit;
            case 1:
                String[] items = (String[]) first;
                ItemClickCallback onClick = (ItemClickCallback) second;
                SpecBuilder specBuilder = (SpecBuilder) arg;
                // The number of entries added equals the array length; an empty array adds zero
                // entries.
                int length = items.length;
                ArrayItemTypeLambda contentType = new ArrayItemTypeLambda(items, 0);
                ArrayItemContentLambda itemContent = new ArrayItemContentLambda(0, items, onClick);
                // The content-type and content lambdas wrap the same array, so entry types and
                // rendered items stay aligned by index. The click callback reaches only the
                // content lambda.
                specBuilder.addEntryAt(length, null, contentType, new ComposableLambda3(1763000017, true, itemContent));
                return unit;
            case 2:
                Context context = (Context) first;
                ConversationViewModel viewModel = (ConversationViewModel) second;
                final ChatHistoryItem item2 = (ChatHistoryItem) arg;
                String string = context.getString(R.string.chat_agent_history_delete_confirmation_message);
                String string2 = context.getString(R.string.ui_label_delete);
                // Shows a two-button confirmation with an empty title, the history-delete message
                // and a Delete label taken from the context's resources.
                CustomAlertDialog five = ZCBaseUtil.showTwoButtonAlert(context, "", string, string2);
                // If no button matches -1, no listener is attached and the dialog falls back to
                // its default button behaviour.
                View findButton = AlertDialogUtil.findButton(five, -1);
                if (findButton != null) {
                    // The listener receives the view model, the selected history item and the
                    // dialog, so it can act on that item and dismiss the same dialog.
                    findButton.setOnClickListener(new FilterClickListener(viewModel, item2, five, 0));
                }
                return unit;
            case 3:
                ConversationViewModel conversationViewModel = (ConversationViewModel) first;
                StateHolder mutableState2 = (StateHolder) second;
                AiConversationEvent item3 = (AiConversationEvent) arg;
                // Storing the event first keeps the UI state in step with the tag that the request
                // below is launched for.
                mutableState2.setValue(item3);
                String transitionTag = item3.content.transitionTag;
                MutableFlowState activeTransitionTag = conversationViewModel.activeTransitionTag;
                // Publishes the newly selected tag as the active transition before any network
                // work starts.
                activeTransitionTag.updateState(null, transitionTag);
                // Cancel any running work before requesting the selected conversation
                CompletableTask streamJob = conversationViewModel.streamJob;
                if (streamJob != null) {
                    streamJob.cancel(null);
                }
                CompletableTask requestJob = conversationViewModel.requestJob;
                if (requestJob != null) {
                    requestJob.cancel(null);
                }
                // The new job is stored back on the view model so that the next selection can
                // cancel it through the check above. The coroutine is launched in the view model's
                // scope and carries the selected tag.
                conversationViewModel.requestJob = Coroutines.launch(ViewModelScopes.scopeOf(conversationViewModel), null, null,
                        new ConversationRequestCoroutine(transitionTag, conversationViewModel, null, 3), 3);
                return unit;
            case 4:
                ChatHistory chatHistory = (ChatHistory) first;
                ChatMessage chatMessage = (ChatMessage) second;
                MessageItem messageItem = (MessageItem) arg;
                // Any message item that is not ChatContent is passed on as null, together with the
                // captured chat message.
                chatHistory.onItemSelected(chatMessage, messageItem instanceof ChatContent ? (ChatContent) messageItem : null);
                return unit;
            case 5:
                final AiChatBaseFragment chatFragment = (AiChatBaseFragment) first;
                final View view = (View) second;
                Resource resource = (Resource) arg;
                final ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
                androidx.fragment.app.FragmentActivity requireActivity = chatFragment.requireActivity();
                // Lets the shared helper show loading, error or content for this resource before
                // the options-menu flag is looked at.
                ZCBaseUtilKt.handleResourceState((HostActivity) requireActivity, chatFragment, view, resource, null);
                // Once the flag has become true, later resources skip this block, so the menu is
                // no longer invalidated from here.
                if (!chatFragment.optionsMenuReady) {
                    // The flag turns true when an active session already exists or the resource
                    // has succeeded. A LOADING or ERROR resource with no session leaves it false.
                    chatFragment.optionsMenuReady = chatFragment.getChatViewModel().getActiveSession() != null || resource.getStatus() == ResourceStatus.SUCCESS;
                    HostActivity hostActivity = chatFragment.mActivity;
                    if (hostActivity == null) {
                        NullChecks.throwUninitialized("mActivity");
                        throw null;
                    }
                    // The options menu is rebuilt on every pass through this block, including
                    // passes where the flag stays false. An unset mActivity throws before this
                    // point.
                    hostActivity.supportInvalidateOptionsMenu();
                }
                return unit;
            case 6:
                HandlerRegistry handlerRegistry = (HandlerRegistry) first;
                RegisteredHandler handler = (RegisteredHandler) second;
                Throwable cause = (Throwable) arg;
                // Removes the handler from the registry on completion whatever the throwable
                // argument holds, including null.
                handlerRegistry.remove(handler);
                return unit;
            case 7:
                AccessibleAppDao dao = (AccessibleAppDao) first;
                List entities = (List) second;
                DbConnection connection = (DbConnection) arg;
                InsertBinder insertAdapter = dao.insertAdapter;
                // A null list writes nothing and returns unit without touching the connection.
                if (entities != null) {
                    // INSERT OR IGNORE makes SQLite skip a row that would break a uniqueness
                    // constraint, so duplicate entries are dropped without an error.
                    DbStatement statement = connection.prepare("INSERT OR IGNORE INTO `accessible_app_environments` (`environment`,`app_id`,`sequence_number`,`row_data_updated_time`) VALUES (?,?,?,?)");
                    try {
                        // One prepared statement is reused for every entity, and null entries are
                        // skipped without advancing it.
                        for (Object entity : entities) {
                            if (entity != null) {
                                insertAdapter.bind(statement, entity);
                                // step runs the insert with the values just bound. reset then
                                // clears the execution state so the next entity can bind to the
                                // same statement.
                                statement.step();
                                statement.reset();
                            }
                        }
                    } catch (Throwable e) {
                        // On any failure the statement is closed with the failure attached and the
                        // same throwable is rethrown, so rows already stepped stay written.
                        Closeables.closeFinally(statement, e);
                        throw e;
                    }
                    // On success the statement is closed with no pending error.
                    Closeables.closeFinally(statement, null);
                }
                return unit;
            case 8:
                // Delegates to the DAO's static insertList with the captured list and the
                // connection passed in.
                AccessibleAppDao.insertList((AccessibleAppDao) first, (ArrayList) second, (DbConnection) arg);
                return unit;
            case 9:
                MeasuredContent placeable = (MeasuredContent) first;
                ResolvedEdgeInsets pinSpacing = (ResolvedEdgeInsets) second;
                ItemMeasureScope layout = (ItemMeasureScope) arg;
                // Places the measured content at the resolved left and top insets. With left 8 and
                // top 4, its corner lands at (8, 4).
                ItemMeasureScope.place(layout, placeable, pinSpacing.left, pinSpacing.top);
                return unit;
            case 10:
                StoreHolder storeHolder = (StoreHolder) first;
                StringTuple stringTuple = (StringTuple) second;
                DbConnection connection3 = (DbConnection) arg;
                // Returns the store's query result, not unit, so the caller receives whatever
                // runQuery produces for the captured tuple.
                return storeHolder.store.runQuery(connection3, stringTuple);
            case 11:
                com.zoho.creator.ui.form.FormFragment formFragment = (com.zoho.creator.ui.form.FormFragment) first;
                View contentLayout2 = (View) second;
                Resource recordResource = (Resource) arg;
                ZCBaseUtilKt baseUtil2 = ZCBaseUtilKt.INSTANCE;
                ZCBaseActivity activity2 = formFragment.mActivity;
                // Runs on every form resource update, whatever its status.
                ZCBaseUtilKt.handleResourceState(activity2, formFragment, contentLayout2, recordResource, null);
                Form baseForm = formFragment.baseForm;
                // The field list is copied from the base form on every status, including LOADING
                // and ERROR, before rendering is considered.
                formFragment.fieldList = ListUtils.toMutableList(baseForm.getFields());
                // Only a successful record resource renders the form and refreshes the action
                // buttons, and always in that order.
                if (recordResource.getStatus() == ResourceStatus.SUCCESS) {
                    formFragment.renderForm();
                    formFragment.updateActionButtons();
                }
                return unit;
            case 12:
                ScrollNode scrollNode = (ScrollNode) first;
                Progress rangeScaleInterval = (Progress) second;
                PackedOffset offset = (PackedOffset) arg;
                // A reversed node passes the factor -1.0f and a normal node 1.0f, so the packed
                // offset is scaled before one axis is read.
                long scaledOffset = OffsetUtil.scale(offset.packedValue, scrollNode.isReversed() ? -1.0f : 1.0f);
                // Vertical scrolling uses the low 32 bits (y), horizontal the high 32 bits (x)
                float from = Float.intBitsToFloat((int) (scrollNode.orientation == ScrollOrientation.Vertical ? scaledOffset & 0xffffffffL : scaledOffset >> 32));
                // The chosen float axis is turned into a scroll value by the node's scroll logic
                // and written into the progress holder.
                Progress.update(rangeScaleInterval, scrollNode.scrollLogic.toScrollValue(from));
                return unit;
            case 13:
                StateSource stateSource = (StateSource) first;
                AnimationTarget animationTarget = (AnimationTarget) second;
                EffectScope effectScope = (EffectScope) arg;
                // Returns a handle pairing the state source with a callback bound to the animation
                // target, instead of unit. The effect scope argument is not read.
                IndexedCallback indexedCallback = new IndexedCallback(animationTarget, 11);
                return new ScopedHandle(stateSource, indexedCallback);
            case 14:
                final PopupLayoutView popupLayout = (PopupLayoutView) first;
                DimensionResolver positionProvider = (DimensionResolver) second;
                SelectorInput selectorInput = (SelectorInput) arg;
                // The provider is set before updatePosition so that the popup is measured against
                // the new provider straight away.
                popupLayout.setPositionProvider(positionProvider);
                popupLayout.updatePosition();
                // Returns a disposer object to the effect system instead of unit.
                return new EffectDisposer(0);
            case 15:
                UiNode uiNode = (UiNode) first;
                NodeModifier extraModifier = (NodeModifier) second;
                // The incoming modifier comes first and extraModifier is chained after it with
                // then. The result replaces the node's modifier.
                uiNode.setModifier(((NodeModifier) arg).then(extraModifier));
                return unit;
            case 16:
                ZCComponentBasedUIContainerFragment containerFragment = (ZCComponentBasedUIContainerFragment) first;
                View contentLayout3 = (View) second;
                Resource resource3 = (Resource) arg;
                ZCBaseUtilKt baseUtil3 = ZCBaseUtilKt.INSTANCE;
                // Lets the shared helper handle the resource state before any components are
                // rendered.
                ZCBaseUtilKt.handleResourceState(containerFragment.getMActivity(), containerFragment, contentLayout3, resource3, null);
                // On success the components come from the view model, not from the resource data.
                // They are wrapped in a new success resource that keeps the incoming API response
                // status.
                if (resource3.getStatus() == ResourceStatus.SUCCESS) {
                    ComponentContainerViewModel containerViewModel = containerFragment.viewModel;
                    if (containerViewModel == null) {
                        NullChecks.throwUninitialized("viewModel");
                        throw null;
                    }
                    List componentList = containerViewModel.componentList;
                    containerFragment.renderComponents(Resource.Companion.success(componentList, resource3.getApiResponseStatus()));
                }
                return unit;
            case 17:
                ApplicationSplashScreen splashScreen = (ApplicationSplashScreen) first;
                View contentLayout4 = (View) second;
                Resource appInfoResource = (Resource) arg;
                int i2 = ApplicationSplashScreen.initialValue;
                ApiError error = appInfoResource.getError();
                ResourceStatus status = appInfoResource.getStatus();
                // LOADING changes nothing and leaves the progress layout visible. Every other
                // status hides it.
                if (status != ResourceStatus.LOADING) {
                    // Visibility 4 is View.INVISIBLE, so the progress layout keeps its space in
                    // the layout.
                    splashScreen.findViewById(com.zoho.creator.a.R.id.relativelayout_progressbar).setVisibility(4);
                    if (status == ResourceStatus.ERROR) {
                        // 4590: the application is not accessible to this user
                        if (error.errorCode == 4590) {
                            Intent intent = new Intent(splashScreen, (Class<?>) ApplicationNotAccessibleErrorScreenActivity.class);
                            splashScreen.forwardIntentExtras(intent);
                            splashScreen.startActivity(intent);
                            splashScreen.finish();
                        } else {
                            ZCBaseUtilKt baseUtil4 = ZCBaseUtilKt.INSTANCE;
                            // Errors with any other code are shown inside errorLayout. If that
                            // field was never set, the helper throws before anything is shown.
                            RelativeLayout relativeLayout = splashScreen.errorLayout;
                            if (relativeLayout == null) {
                                NullChecks.throwUninitialized("errorLayout");
                                throw null;
                            }
                            ZCBaseUtilKt.showResourceMessage(splashScreen, null, contentLayout4, error, relativeLayout, appInfoResource.getApiResponseStatus());
                        }
                    } else {
                        // Any status other than LOADING and ERROR takes this path, which leads
                        // into the dashboard.
                        final AppInfo appInfo = (AppInfo) appInfoResource.getData();
                        final ApplicationUtil applicationUtil = ApplicationUtil.INSTANCE;
                        AppViewModel appViewModel = splashScreen.viewModel;
                        if (appViewModel == null) {
                            NullChecks.throwUninitialized("viewModel");
                            throw null;
                        }
                        // The app's language is applied before the dashboard intent is built and
                        // started.
                        ApplicationUtil.applyLanguage(splashScreen, appViewModel.getZcApp());
                        Intent intent2 = new Intent(splashScreen, (Class<?>) ApplicationDashboardActivityKt.class);
                        // Passes on whether the splash was opened from the app listing, defaulting
                        // to false when that extra is missing.
                        intent2.putExtra("FROM_APP_LISTING", splashScreen.getIntent().getBooleanExtra("FROM_APP_LISTING", false));
                        // ISCACHED is always set to true on this path.
                        intent2.putExtra("ISCACHED", true);
                        // A null AppInfo leaves out all three fetch extras, so the dashboard sees
                        // none of them.
                        if (appInfo != null) {
                            intent2.putExtra("IS_APP_INFO_FETCHED", true);
                            // Each cache flag is the inverse of the matching server flag. When
                            // appInfoFromServer is false, IS_APP_INFO_FETCHED_FROM_CACHE becomes
                            // true.
                            intent2.putExtra("IS_APP_INFO_FETCHED_FROM_CACHE", !appInfo.appInfoFromServer);
                            intent2.putExtra("LOAD_SECTIONLIST_FROM_CACHE", !appInfo.sectionListFromServer);
                        }
                        intent2.putExtra("IS_SUPPORT_STATE_RESTORATION", splashScreen.isSupportStateRestoration());
                        // An explicit value from the incoming intent is copied, including false.
                        // When the extra is absent the default written is true.
                        if (splashScreen.getIntent().hasExtra("SHOULD_NAVIGATE_TO_FIRST_COMPONENT_BEFORE_EXIT")) {
                            intent2.putExtra("SHOULD_NAVIGATE_TO_FIRST_COMPONENT_BEFORE_EXIT", splashScreen.getIntent().getBooleanExtra("SHOULD_NAVIGATE_TO_FIRST_COMPONENT_BEFORE_EXIT", false));
                        } else {
                            intent2.putExtra("SHOULD_NAVIGATE_TO_FIRST_COMPONENT_BEFORE_EXIT", true);
                        }
                        // The remaining extras are forwarded after the fixed ones. The dashboard
                        // then starts and the splash finishes.
                        splashScreen.forwardIntentExtras(intent2);
                        splashScreen.startActivity(intent2);
                        splashScreen.finish();
                    }
                }
                return unit;
            // Handles a resource of approval tasks. It shows the list or an empty view, sets up
            // the form filter and may select the first form automatically.
            case 18:
                final ApprovalTasksListFragment tasksFragment = (ApprovalTasksListFragment) first;
                final View view2 = (View) second;
                Resource tasksResource = (Resource) arg;
                final ZCBaseUtilKt baseUtil5 = ZCBaseUtilKt.INSTANCE;
                ZCBaseActivity activity3 = tasksFragment.mActivity;
                if (activity3 == null) {
                    NullChecks.throwUninitialized("mActivity");
                    throw null;
                }
                // Lets the shared helper handle the resource state. Nothing below runs unless the
                // status is SUCCESS.
                ZCBaseUtilKt.handleResourceState(activity3, tasksFragment, view2, tasksResource, null);
                if (tasksResource.getStatus() == ResourceStatus.SUCCESS) {
                    ApprovalTasksData data2 = (ApprovalTasksData) tasksResource.getData();
                    // The API response code is kept to decide below whether the first form should
                    // be picked automatically.
                    int type = tasksResource.getApiResponseStatus().code;
                    List tasks = data2.approvalTasks;
                    Collection approvalFormNames = data2.approvalFormNames;
                    Context context4 = tasksFragment.requireContext();
                    // If a Compose theme exists for the context, the Compose empty view is used;
                    // otherwise the classic TextView is used.
                    boolean useComposeView = ContextExtensionsKt.getComposeTheme(context4) != null;
                    // A null list and an empty list both count as no tasks.
                    if (tasks != null && !tasks.isEmpty()) {
                        CustomRecyclerView customRecyclerView = tasksFragment.recyclerView;
                        if (customRecyclerView == null) {
                            NullChecks.throwUninitialized("recyclerView");
                            throw null;
                        }
                        // Visibility 0 is View.VISIBLE and 8 is View.GONE. The list is shown and
                        // whichever empty view applies is hidden.
                        customRecyclerView.setVisibility(0);
                        if (useComposeView) {
                            View view3 = tasksFragment.noTasksComposeView;
                            if (view3 == null) {
                                NullChecks.throwUninitialized("noTasksComposeView");
                                throw null;
                            }
                            view3.setVisibility(8);
                        } else {
                            TextView textView = tasksFragment.noRecordsView;
                            if (textView == null) {
                                NullChecks.throwUninitialized("noRecordsView");
                                throw null;
                            }
                            textView.setVisibility(8);
                        }
                        CustomRecyclerView customRecyclerView2 = tasksFragment.recyclerView;
                        if (customRecyclerView2 == null) {
                            NullChecks.throwUninitialized("recyclerView");
                            throw null;
                        }
                        RecordAdapter recordAdapter = (RecordAdapter) customRecyclerView2.getAdapter();
                        // The adapter is built only on the first successful load. Later loads
                        // reuse it and replace its records.
                        if (recordAdapter == null) {
                            ZCBaseActivity zcBaseActivity = tasksFragment.mActivity;
                            if (zcBaseActivity == null) {
                                NullChecks.throwUninitialized("mActivity");
                                throw null;
                            }
                            RecordAdapter recordAdapter2 = new RecordAdapter(zcBaseActivity, tasks);
                            recordAdapter2.itemClickListener = new TaskClickListener(tasksFragment);
                            HostActivity hostActivity2 = tasksFragment.mActivity;
                            if (hostActivity2 == null) {
                                NullChecks.throwUninitialized("mActivity");
                                throw null;
                            }
                            // Footer with a progress indicator shown while more tasks load
                            FooterAdapter footerAdapter = new FooterAdapter();
                            footerAdapter.data = data2;
                            // The footer sizes are scaled by screen density. At a density of 2.0,
                            // the padding is 32 px and the spinner is 30 px square.
                            float density = hostActivity2.getResources().getDisplayMetrics().density;
                            LinearLayout parentLayout = new LinearLayout(hostActivity2);
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the footer spans the
                            // list's width and wraps its height.
                            parentLayout.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
                            int i4 = (int) (16.0f * density);
                            parentLayout.setPadding(i4, i4, i4, i4);
                            ProgressBar progressBar = new ProgressBar(hostActivity2);
                            int i5 = (int) (15.0f * density);
                            progressBar.setLayoutParams(new LinearLayout.LayoutParams(i5, i5));
                            parentLayout.addView(progressBar);
                            // Gravity 17 is Gravity.CENTER, which centres the spinner in the
                            // footer.
                            parentLayout.setGravity(17);
                            footerAdapter.footerView = parentLayout;
                            recordAdapter2.footer = footerAdapter;
                            CustomRecyclerView customRecyclerView3 = tasksFragment.recyclerView;
                            if (customRecyclerView3 == null) {
                                NullChecks.throwUninitialized("recyclerView");
                                throw null;
                            }
                            customRecyclerView3.setAdapter(recordAdapter2);
                        } else {
                            // Swaps in the new task list, notifies the adapter and gives the
                            // existing footer the latest data. The footer is cast to
                            // FooterAdapter, which the first load installs.
                            recordAdapter.records = tasks;
                            recordAdapter.notifyDataSetChanged();
                            LoadMoreFooter footer = recordAdapter.footer;
                            ((FooterAdapter) footer).data = data2;
                        }
                    } else {
                        // With no tasks the list is hidden and the matching empty view is shown.
                        CustomRecyclerView customRecyclerView4 = tasksFragment.recyclerView;
                        if (customRecyclerView4 == null) {
                            NullChecks.throwUninitialized("recyclerView");
                            throw null;
                        }
                        customRecyclerView4.setVisibility(8);
                        if (useComposeView) {
                            View view4 = tasksFragment.noTasksComposeView;
                            if (view4 == null) {
                                NullChecks.throwUninitialized("noTasksComposeView");
                                throw null;
                            }
                            view4.setVisibility(0);
                        } else {
                            TextView textView2 = tasksFragment.noRecordsView;
                            if (textView2 == null) {
                                NullChecks.throwUninitialized("noRecordsView");
                                throw null;
                            }
                            textView2.setVisibility(0);
                        }
                        ApprovalTasksViewModel tasksViewModel = tasksFragment.viewModel;
                        if (tasksViewModel == null) {
                            NullChecks.throwUninitialized("viewModel");
                            throw null;
                        }
                        // Both branches set the same no-approval-task text on the classic
                        // TextView, whatever the approval status.
                        if (NullChecks.areEqual(tasksViewModel.approvalStatus, "zc_pending")) {
                            TextView textView3 = tasksFragment.noRecordsView;
                            if (textView3 == null) {
                                NullChecks.throwUninitialized("noRecordsView");
                                throw null;
                            }
                            textView3.setText(com.zoho.creator.a.R.string.approval_message_noapprovaltask);
                        } else {
                            TextView textView4 = tasksFragment.noRecordsView;
                            if (textView4 == null) {
                                NullChecks.throwUninitialized("noRecordsView");
                                throw null;
                            }
                            textView4.setText(com.zoho.creator.a.R.string.approval_message_noapprovaltask);
                        }
                    }
                    // Spinner entries: "All forms" followed by each form name
                    ArrayList spinnerItems = new ArrayList<>();
                    // The spinner list stays empty unless form names exist. Names ["A", "B"] give
                    // ["All forms", "A", "B"].
                    if (approvalFormNames != null && !approvalFormNames.isEmpty()) {
                        String string3 = tasksFragment.getString(com.zoho.creator.a.R.string.approval_message_allforms);
                        spinnerItems.add(string3);
                        spinnerItems.addAll(approvalFormNames);
                    }
                    ApprovalTasksViewModel tasksViewModel3 = tasksFragment.viewModel;
                    if (tasksViewModel3 == null) {
                        NullChecks.throwUninitialized("viewModel");
                        throw null;
                    }
                    // Exactly one form name gives two entries, "All forms" and that form, which
                    // marks a single-form state.
                    tasksViewModel3.hasSingleForm = spinnerItems.size() == 2;
                    // Automatic selection of the first form is only considered when the response
                    // code is 1000.
                    if (type == 1000) {
                        ApprovalTasksViewModel tasksViewModel4 = tasksFragment.viewModel;
                        if (tasksViewModel4 == null) {
                            NullChecks.throwUninitialized("viewModel");
                            throw null;
                        }
                        // Both flags are cleared before refreshing, so the refreshed response does
                        // not trigger this selection again.
                        if (tasksViewModel4.shouldSelectFirstForm || tasksViewModel4.hasSingleForm) {
                            tasksViewModel4.shouldSelectFirstForm = false;
                            tasksViewModel4.hasSingleForm = false;
                            // Index 1 is the first real form, because index 0 is "All forms". The
                            // form id is taken from the first element of approvalFormIds, or null
                            // if there is none.
                            tasksViewModel4.selectedFormIndex = 1;
                            List approvalFormIds = data2.approvalFormIds;
                            tasksViewModel4.selectedFormId = approvalFormIds != null ? (String) CollectionHelpers.firstOrNull(approvalFormIds) : null;
                            tasksFragment.refreshData();
                        }
                    }
                    ContainerUIBuilderHelper containerUIBuilderHelper = tasksFragment.containerUIBuilderHelper;
                    if (containerUIBuilderHelper == null) {
                        NullChecks.throwUninitialized("containerUIBuilderHelper");
                        throw null;
                    }
                    ApprovalTasksViewModel tasksViewModel5 = tasksFragment.viewModel;
                    if (tasksViewModel5 == null) {
                        NullChecks.throwUninitialized("viewModel");
                        throw null;
                    }
                    int selectedFormIndex = tasksViewModel5.selectedFormIndex;
                    // This callback re-enters invoke as case 19, bound to this fragment and this
                    // response's data, whenever a spinner entry is picked.
                    CallbackDispatcher itemSelectedCallback = new CallbackDispatcher(19, tasksFragment, data2);
                    int size = spinnerItems.size();
                    TextView textView5 = containerUIBuilderHelper.spinnerTextView;
                    // With zero or two entries there is nothing to choose, so the spinner text is
                    // hidden and its click listener removed. Three or more entries make it
                    // visible.
                    if (size <= 2) {
                        if (textView5 == null) {
                            NullChecks.throwUninitialized("spinnerTextView");
                            throw null;
                        }
                        textView5.setVisibility(8);
                        TextView textView6 = containerUIBuilderHelper.spinnerTextView;
                        if (textView6 == null) {
                            NullChecks.throwUninitialized("spinnerTextView");
                            throw null;
                        }
                        textView6.setOnClickListener(null);
                    } else {
                        if (textView5 == null) {
                            NullChecks.throwUninitialized("spinnerTextView");
                            throw null;
                        }
                        textView5.setVisibility(0);
                        TextView textView7 = containerUIBuilderHelper.spinnerTextView;
                        if (textView7 == null) {
                            NullChecks.throwUninitialized("spinnerTextView");
                            throw null;
                        }
                        // Shows the label at the stored selected index, so that index must be
                        // below the number of spinner entries.
                        textView7.setText((CharSequence) spinnerItems.get(selectedFormIndex));
                        TextView textView8 = containerUIBuilderHelper.spinnerTextView;
                        if (textView8 == null) {
                            NullChecks.throwUninitialized("spinnerTextView");
                            throw null;
                        }
                        // The click listener carries the entries, the current index and the
                        // case-19 callback.
                        textView8.setOnClickListener(new DispatchingClickListener(containerUIBuilderHelper, spinnerItems, selectedFormIndex, itemSelectedCallback, 1));
                    }
                }
                return unit;
            // Receives the index the user picked in the form spinner and refreshes the list for
            // that choice.
            case 19:
                ApprovalTasksListFragment listFragment = (ApprovalTasksListFragment) first;
                ApprovalTasksData data3 = (ApprovalTasksData) second;
                int selectedIndex = (Integer) arg;
                ApprovalTasksViewModel tasksViewModel6 = listFragment.viewModel;
                if (tasksViewModel6 == null) {
                    NullChecks.throwUninitialized("viewModel");
                    throw null;
                }
                // The index is stored first. The lookup below reads it back from the same view
                // model.
                tasksViewModel6.selectedFormIndex = selectedIndex;
                // Index 0 is "All forms"; the others map to approvalFormIds shifted by one
                if (selectedIndex == 0) {
                    tasksViewModel6.selectedFormId = null;
                } else {
                    List approvalFormIds2 = data3.approvalFormIds;
                    ApprovalTasksViewModel tasksViewModel7 = listFragment.viewModel;
                    if (tasksViewModel7 == null) {
                        NullChecks.throwUninitialized("viewModel");
                        throw null;
                    }
                    // The index is shifted down by one because entry 0 is "All forms". Index 2
                    // maps to approvalFormIds.get(1), the second form's id.
                    tasksViewModel6.selectedFormId = (String) approvalFormIds2.get(tasksViewModel7.selectedFormIndex - 1);
                }
                // The list reloads for every selection, including "All forms".
                listFragment.refreshData();
                return unit;
            // Completes a remote config fetch using the in-app rating value as the result.
            case 20:
                LinkedHashMap configMap = (LinkedHashMap) first;
                RemoteConfigFetchStatusCallback callback = (RemoteConfigFetchStatusCallback) second;
                String str = (String) arg;
                // A non-null value is added to the captured map under IS_IN_APP_RATING_ENABLED,
                // and the whole map goes to the callback. Null reports failure and leaves the map
                // untouched.
                if (str != null) {
                    configMap.put("IS_IN_APP_RATING_ENABLED", str);
                    callback.onConfigFetched(configMap);
                } else {
                    callback.onFetchFailed();
                }
                return unit;
            case 21:
                View containerView = (View) first;
                AudioFieldView audioFieldView = (AudioFieldView) second;
                Boolean isInForeground = (Boolean) arg;
                // Nothing happens when the flag is false.
                if (isInForeground.booleanValue()) {
                    // Only when the container is visible is an existing value cleared. This
                    // happens only for fields marked to clear on re-record, which reset the value
                    // to "" and the edited flag to false.
                    if (containerView.getVisibility() == 0) {
                        audioFieldView.clearError();
                        if (audioFieldView.getZcField().clearOnRerecord) {
                            AudioFieldValue audioValue = audioFieldView.fieldValue;
                            audioValue.isEdited = false;
                            audioValue.value = "";
                        }
                    }
                    // The field is put into the loading state before the recording file is
                    // created.
                    audioFieldView.setLoading(true);
                    audioFieldView.clearError();
                    FieldPresenter fieldPresenter = audioFieldView.presenter;
                    // The file name is the current time in milliseconds followed by .m4a, so each
                    // recording gets a new name.
                    String fileName = System.currentTimeMillis() + ".m4a";
                    Context context2 = audioFieldView.getContext();
                    File file = com.zoho.creator.ui.form.FormUtils.getAudioRecordingFile(context2, fileName);
                    // A null file shows the failed-to-record message and no bottom sheet opens.
                    if (file != null) {
                        final String filePath = file.getPath();
                        audioFieldView.requestFocus();
                        final Bundle arguments = new Bundle();
                        // The bundle combines the form host's common arguments with the field's
                        // maximum duration, name, target path and tooltip.
                        fieldPresenter.formHost.addCommonArguments(arguments);
                        arguments.putInt("maxDuration", audioFieldView.getZcField().maxRecordDuration);
                        arguments.putString("fieldName", audioFieldView.getZcField().fieldName);
                        arguments.putString("targetFilePath", filePath);
                        arguments.putString("tooltipMsg", audioFieldView.getZcField().tooltipMessage);
                        AudioProvider audioProvider = (AudioProvider) AudioProviderUtil.audioProvider.getValue();
                        // A missing provider logs a message and returns null instead of unit.
                        if (audioProvider == null) {
                            DebugLogger.log("AudioProvider implementation not found");
                            return null;
                        }
                        androidx.fragment.app.DialogFragment audioRecordBottomSheet = audioProvider.getAudioRecordBottomSheet(arguments,
                                new AudioRecordListener(audioFieldView, filePath, fileName, 5));
                        // A provider that returns no sheet is handled the same way: log and return
                        // null.
                        if (audioRecordBottomSheet == null) {
                            DebugLogger.log("AudioProvider implementation not found");
                            return null;
                        }
                        // The listener passed to the sheet carries the field view, path and file
                        // name for the recording result.
                        audioRecordBottomSheet.show(fieldPresenter.getFragmentManager(), "BottomSheetTag");
                    } else {
                        Context context3 = audioFieldView.getContext();
                        MessageHelper.showMessage(audioFieldView.getContext().getResources(),
                                com.zoho.creator.ui.form.R.string.form_error_failedtorecordaudio, context3, 0);
                    }
                }
                return unit;
            case 22:
                AudioRecordBottomSheetFragment bottomSheet = (AudioRecordBottomSheetFragment) first;
                SelectionState uiState = (SelectionState) second;
                Long l = (Long) arg;
                // The selection is written to the state first, so the result callback receives the
                // value read back from that state.
                uiState.setSelectedValue(l);
                UnaryCallback resultCallback = bottomSheet.onResult;
                if (resultCallback != null) {
                    resultCallback.invoke(uiState.getSelectedValue());
                }
                // The sheet is dismissed whether or not a result callback is set.
                bottomSheet.dismiss();
                return unit;
            case 23:
                ThemeHolder theme = (ThemeHolder) first;
                AnimatedValue clippedFill = (AnimatedValue) second;
                DrawingScope drawArc = (DrawingScope) arg;
                // Converts a stroke width of 3 density units to pixels for both the track and the
                // progress arc.
                float strokeWidth = drawArc.toPx(3.0f);
                AppActionColorSet appActionColorSet = theme.colorSet;
                long defaultColor = ColorUtils.toComposeColor(((ColorPalette) appActionColorSet.colors).trackColor);
                StrokeStyle defaultBrush = new StrokeStyle(strokeWidth, 0.0f, 1, 0, null, 26);
                // The full circle is drawn first in the track colour, so the progress arc painted
                // next sits on top of it.
                DrawingScope.drawCircleDefault(drawArc, defaultColor, 0.0f, 0L, defaultBrush, 110);
                long defaultColor2 = ColorUtils.toComposeColor(((ColorPalette) appActionColorSet.colors).progressColor);
                StrokeStyle defaultBrush2 = new StrokeStyle(strokeWidth, 0.0f, 1, 0, null, 26);
                // Progress arc starts at the top and sweeps clockwise by the filled fraction
                DrawingScope.drawArcDefault(drawArc, defaultColor2, -90.0f, ((Number) clippedFill.getValue()).floatValue() * 360.0f, false, 0L, 0L, 0.0f, defaultBrush2, 880);
                return unit;
            case 24:
                ConnectionController controller = (ConnectionController) first;
                PendingRequest layer = (PendingRequest) second;
                DrawCommand drawCommand = (DrawCommand) arg;
                Subscription subscription = controller.subscription;
                // Cancels and clears the controller's subscription so a later call sees null and
                // does not cancel it twice.
                if (subscription != null) {
                    subscription.cancel();
                }
                controller.subscription = null;
                // Completes any pending completion with unit, then clears it so it is completed at
                // most once.
                CompletableTask completion = layer.completion;
                if (completion != null) {
                    completion.complete(unit);
                }
                layer.completion = null;
                return unit;
            case 25:
                ObserverRegistry observerRegistry = (ObserverRegistry) first;
                RegistryObserver observer = (RegistryObserver) second;
                SelectorInput selectorInput2 = (SelectorInput) arg;
                // The observer is registered while the effect is active.
                observerRegistry.register(observer);
                // The returned disposable holds the same registry and observer, so disposing the
                // effect can remove this registration.
                return new UnregisterDisposable(0, observerRegistry, observer);
            case 26:
                // Delegates to the scanner overlay drawing and returns its result directly.
                return BarcodeScannerScreenKt.drawScannerOverlay((ScannerColors) first, (ScannerThemeMode) second, (DrawingScope) arg);
            case 27:
                final MeasuredContent placeable2 = (MeasuredContent) first;
                ZIndexNode zIndexNode = (ZIndexNode) second;
                // Places the content at (0, 0) with the z-index held by the node.
                ItemMeasureScope.placeWithZIndex((ItemMeasureScope) arg, placeable2, 0, 0, zIndexNode.zIndex, 4);
                return unit;
            case 28:
                SwitchDispatchFunction drawLambda = (SwitchDispatchFunction) first;
                DrawParams drawParams = (DrawParams) second;
                DrawingScope onDrawBehind = (DrawingScope) arg;
                // Forwards the drawing scope and the captured parameters to the wrapped draw
                // lambda.
                drawLambda.invoke(onDrawBehind, drawParams);
                return unit;
            // Any kind not matched above ends up here, so an unexpected kind is treated as an
            // outline-drawing call.
            default:
                final ShapeOutline outline = (ShapeOutline) first;
                final BorderBrush brush = (BorderBrush) second;
                final ContentDrawingScope drawWithContent = (ContentDrawingScope) arg;
                // Content is drawn first so that the outline is painted over it.
                drawWithContent.drawContent();
                DrawingScope.drawOutlineDefault(drawWithContent, outline, brush, 0.0f, null, null, 0, 60);
                return unit;
        }
    }

    /**
     * Fixes kind at 3 and stores the view model and the state holder. The properties argument is
     * not stored in any field.
     */
    public CallbackDispatcher(ConversationViewModel viewModel, AsyncProperties properties, StateHolder state) {
        this.kind = 3;
        this.first = viewModel;
        this.second = state;
    }
}
