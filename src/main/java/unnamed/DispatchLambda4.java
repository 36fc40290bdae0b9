/*
 * Routes one argument to one of about thirty unrelated callbacks, chosen by the integer kind fixed
 * at construction, with the captured object held in target. Each branch of invoke casts target and
 * the argument to the types that branch expects, so the pair given to the constructor must match
 * the kind. A mismatch throws ClassCastException only when invoke runs, not when the object is
 * built. Most branches return Unit.INSTANCE. Branch 2 returns true, branch 4 returns an editor,
 * branch 21 returns a string, and branches 24 and 25 return a navigation screen. Any kind above 28
 * or below 0 falls into the default branch.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.creator.app.NotificationDetailsLoadingScreen;
import com.zoho.creator.app.R;
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout;
import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.common.LiveDataExtensionKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.connection.ConnectionItemClickListener;
import com.zoho.creator.ui.base.connection.ConnectionRefreshAction;
import com.zoho.creator.ui.base.connection.PaymentGateWayFragment;
import com.zoho.creator.ui.base.connection.PaymentGatewayAddNewFragment;
import com.zoho.creator.ui.base.connection.PaymentGatewayViewModel;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;
import com.zoho.creator.ui.form.FormUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

public final class DispatchLambda4 implements UnaryFunction {
    /**
     * Captured receiver for the chosen kind; it is never reassigned, and its runtime type must fit
     * the cast in that kind's branch.
     */
    public final Object target;

    /**
     * Always selects kind 13 (index stepping on an AnimationHost); the options argument is
     * accepted but not stored.
     */
    public DispatchLambda4(AnimationHost target, AnimationOptions options) {
        this.kind = 13;
        this.target = target;
    }

    /**
     * General constructor; i picks the switch branch, and values outside 0 to 28 reach the default
     * branch that completes a SubscriberHolder.
     */
    public DispatchLambda4(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Shared by branches 24 and 25 only; it stays null unless the incoming screen's content is
        // a PortalContent.
        PortalContent portalContent = null;

        // Returned by every branch that has no value of its own to give back.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {

            // Writes a fixed haze style into the draw holder. Each property is compared first, and
            // its changedFlags bit is set only when the value really changes, so a consumer can
            // tell which properties differ. For example, if blurRadius is already 6.0 and
            // noiseFactor already 0.0, only bits 512 and 1024 can be raised by this call.
            case 0: {
                BlurStyle style = (BlurStyle) this.target;
                DrawModifierHolder drawScope = (DrawModifierHolder) obj;

                // getClass() here throws NullPointerException on a null holder before any field is
                // touched; the same idiom serves as a null check throughout this method.
                drawScope.getClass();

                // Uses DpMath.isEqual rather than a plain != for the float radius; bit 32 marks a
                // blur change.
                if (!DpMath.isEqual(6.0f, drawScope.blurRadius)) {
                    drawScope.changedFlags |= 32;
                    drawScope.blurRadius = 6.0f;
                }

                // Bit 64 marks a noise change; a holder already at 0.0 is left untouched.
                if (0.0f != drawScope.noiseFactor) {
                    drawScope.changedFlags |= 64;
                    drawScope.noiseFactor = 0.0f;
                }

                // Builds a one-element tint list from the style; equals compares list contents, so
                // an equal list already in place does not raise bit 512.
                List tintList = ListUtils4.listOf(new HazeTint(style.tintColor));

                if (!tintList.equals(drawScope.tints)) {
                    drawScope.changedFlags |= 512;
                    drawScope.tints = tintList;
                }

                // Fallback tint is the style's background colour at alpha 0.95; HazeTint equality
                // decides whether bit 1024 is raised.
                HazeTint overlayColor = new HazeTint(Color2.withAlpha(style.backgroundColor, 0.95f));

                if (!overlayColor.equals(drawScope.fallbackTint)) {
                    drawScope.changedFlags |= 1024;
                    drawScope.fallbackTint = overlayColor;
                }

                return unit;
            }

            // Forwards a chosen locale tag to the sheet's callback together with the sheet id;
            // when no callback is set, the selection is dropped silently.
            case 1: {
                LocaleTag tag = (LocaleTag) obj;

                tag.getClass();
                // target is a MultiTargetAdapter, and its own target field must hold the
                // ActionSheetFragment.
                ActionSheetFragment sheet = (ActionSheetFragment) ((MultiTargetAdapter) this.target).target;
                ActionSheetCallback callback = sheet.callback;
                if (callback != null) {
                    callback.onSelected(sheet.sheetId, tag);
                }
                return unit;
            }

            // Stores the item in the sink and reports success as Boolean true instead of Unit.
            case 2:
                ((ItemSink) this.target).put((Item) obj);
                return true;


            // Observer for the notification details screen. It lets the shared resource handler
            // update the layout first, then acts only on SUCCESS. Depending on the data, it opens
            // the dashboard, shows a report chooser with a notification card, or opens a single
            // report and finishes the screen.
            case 3: {
                NotificationDetailsLoadingScreen screen = (NotificationDetailsLoadingScreen) this.target;
                Resource resource = (Resource) obj;

                ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                ViewGroup viewGroup = screen.parentLayout;
                if (viewGroup == null) {
                    // If throwUninitializedProperty returns, throw null still raises
                    // NullPointerException, so the method never continues with a missing layout.
                    MediaUtils2.throwUninitializedProperty("parentLayout");
                    throw null;
                }
                // Called for every status, before the SUCCESS check, so loading and error states
                // are shown by the shared handler even though this branch returns early for them.
                ZCBaseUtilKt.handleResourceState(screen, null, viewGroup, resource, null);
                if (resource.status != ResourceStatus.SUCCESS) {
                    return unit;
                }

                Object data = resource.data;

                // A LoadingState payload sends the user to the dashboard instead of any report.
                if (data instanceof LoadingState) {
                    screen.openDashboard();
                } else {
                    NotificationInfo info = screen.notification;
                    info.getClass();
                    data.getClass();
                    Marker9 report = (Marker9) data;
                    // Only a list-type report with a non-null reports list shows the chooser; any
                    // other report, or a null list, falls through to openReport and finish below.
                    if (report instanceof AbstractListField) {
                        List list = ((AbstractListField) report).reports;
                        if (list != null) {
                            // Visibility 0 is View.VISIBLE and 8 is View.GONE in every
                            // setVisibility call in this method.
                            screen.findViewById(R.id.notification_details_screen_report_choose_layout).setVisibility(0);
                            FetchRequest fetchRequest = info.request;
                            // With request data, the notification card is filled in. Without it,
                            // the card's parent is hidden, but the report list is still populated.
                            if (fetchRequest != null) {
                                long j = fetchRequest.timestamp;
                                Environment3 environment = fetchRequest.environment;
                                CharSequence charSequence = fetchRequest.message;
                                // Both formats and the current time are passed to
                                // TimeFormatter.formatTime together with the notification time,
                                // which picks the text shown in the time view.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, hh.mm a", Locale.getDefault());
                                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                                Date date = new Date(System.currentTimeMillis());

                                NotificationDetailsLoadingScreen activity = screen;
                                View findViewById = activity.findViewById(R.id.notification_details_screen_item_layout);
                                View findViewById2 = activity.findViewById(R.id.notification_list_item_content_layout);
                                View findViewById3 = activity.findViewById(R.id.notification_list_item_image_parent_layout);
                                View findViewById4 = activity.findViewById(R.id.notification_list_item_image_imageview);
                                View findViewById5 = activity.findViewById(R.id.notification_list_item_image_as_text);
                                View findViewById6 = activity.findViewById(R.id.notification_list_item_title_textview);
                                View findViewById7 = activity.findViewById(R.id.notification_list_item_message_textview);
                                View findViewById8 = activity.findViewById(R.id.notification_list_item_notification_time_textview);
                                View findViewById9 = activity.findViewById(R.id.notification_list_item_dot_separator);
                                View findViewById10 = activity.findViewById(R.id.notification_list_item_environment_text_view);
                                ((SwipeMenuLayout) findViewById).setRadius(ZCBaseUtil.getDimensionFloat(activity, 4));

                                ((SwipeMenuLayout) findViewById).setBackground(ZCBaseUtilKt.createColorDrawable(activity, R.color.card_bg, R.color.nine_percent_white));
                                Date date2 = new Date(j);
                                // A null or empty title promotes the message to the main line in
                                // normal style and hides the second line. Otherwise the title is
                                // semi-bold, and the message line is shown only when the message
                                // is non-empty.
                                if (fetchRequest.title == null || fetchRequest.title.length() == 0) {
                                    // Title is null/empty, use Message as main text
                                    ((ZCCustomTextView) findViewById6).setText(charSequence);
                                    ((ZCCustomTextView) findViewById6).setTextStyle(ZCCustomTextStyle.NORMAL);
                                    ((ZCCustomTextView) findViewById7).setVisibility(8);
                                } else {
                                    // Title exists. Use Title as main text.
                                    ((ZCCustomTextView) findViewById6).setText(fetchRequest.title);
                                    ((ZCCustomTextView) findViewById6).setTextStyle(ZCCustomTextStyle.SEMI_BOLD);

                                    if (charSequence != null && charSequence.length() != 0) {
                                        ((ZCCustomTextView) findViewById7).setText(charSequence);
                                        ((ZCCustomTextView) findViewById7).setVisibility(0);
                                    } else {
                                        ((ZCCustomTextView) findViewById7).setVisibility(8);
                                    }
                                }
                                ((ZCCustomTextView) findViewById8).setText(TimeFormatter.formatTime(activity, date, date2, simpleDateFormat, simpleDateFormat2));

                                // The dot separator and environment label appear only for
                                // non-production environments, so production cards show no
                                // environment text.
                                if (environment == Environment3.PRODUCTION) {
                                    findViewById9.setVisibility(8);
                                    ((ZCCustomTextView) findViewById10).setVisibility(8);
                                } else {
                                    findViewById9.setVisibility(0);
                                    ((ZCCustomTextView) findViewById10).setVisibility(0);
                                    ((ZCCustomTextView) findViewById10).setText(TimeFormatter.environmentLabel(activity, environment));
                                }

                                ((ZCCustomTextView) findViewById5).setTypeface(TypefaceManager.INSTANCE.getIconTypeface(activity));

                                // Set image view setup with default background
                                GradientDrawable iconBackground = new GradientDrawable();
                                // This colour is overwritten below by the type-specific
                                // background. The drawable must still be a GradientDrawable,
                                // because the later cast to GradientDrawable depends on it.
                                iconBackground.setColor(Color.parseColor("#21B45B"));
                                iconBackground.setCornerRadius(ZCBaseUtil.dpToPxFloat(10.0f, activity));
                                findViewById3.setBackground(iconBackground);
                                // Clips the icon container to its background outline, so an avatar
                                // bitmap takes the drawable's rounded corners.
                                findViewById3.setClipToOutline(true);

                                ImageView imageView = (ImageView) findViewById4;
                                imageView.getClass();

                                Long l = fetchRequest.userId;
                                ((ZCCustomTextView) findViewById5).setVisibility(8);
                                // Both the text icon and the image start hidden; exactly one is
                                // made visible by the branch below, unless an async fetch is still
                                // pending.
                                imageView.setVisibility(8);

                                NotificationIcons notificationIcons = NotificationIcons.INSTANCE;
                                SessionRequest sessionRequest = fetchRequest.type;
                                int d = NotificationIcons.iconTextColor(activity, sessionRequest);
                                ((ZCCustomTextView) findViewById5).setTextColor(d);

                                Drawable background = findViewById3.getBackground();
                                // getBackground() returns the drawable set just above; getClass()
                                // fails fast if it is null before the cast.
                                background.getClass();
                                ((GradientDrawable) background).setColor(NotificationIcons.iconBackgroundColor(activity, sessionRequest));

                                // Image/Icon Loading Logic
                                if (sessionRequest == SessionRequest.RECORD_MENTIONS && l != null) {
                                    String valueOf = String.valueOf(l);
                                    Bitmap bitmap = (Bitmap) NotificationIcons.bitmapCache.get(valueOf);
                                    if (bitmap != null) {
                                        imageView.setImageBitmap(bitmap);
                                        imageView.setVisibility(0);
                                    } else {
                                        // Start async fetch
                                        DatabaseAccess coroutineScope1 = activity.coroutineScope;
                                        long longValue = l.longValue();
                                        Storage storage = new Storage();
                                        // The suspend block receives the user id and the storage
                                        // it fills. The DispatchLambda3 of kind 24 registered just
                                        // below receives the views and request, so it can show the
                                        // image or icon when storage emits.
                                        CoroutineLauncher.launch(coroutineScope1, null, null, new SuspendDispatchLambda(longValue, storage, null, 6), 3);
                                        DispatchLambda3 observer1 = new DispatchLambda3(activity, imageView, (ZCCustomTextView) findViewById5, fetchRequest, 24);
                                        LiveDataExtensionKt.observerOnce(storage, activity, observer1);
                                    }
                                } else {
                                    ((ZCCustomTextView) findViewById5).setText(NotificationIcons.iconText(activity, sessionRequest));
                                    ((ZCCustomTextView) findViewById5).setVisibility(0);
                                }

                            } else {
                                // The missing-request case is logged only when an analytics
                                // tracker is configured.
                                CreatorApiClient creatorApiClient21 = CreatorApiClient.INSTANCE;
                                if (CreatorApiClient.analyticsTracker != null) {
                                    com.zoho.creator.app.ExceptionLogger.log("Notification Object is null in NotificationDetailsLoadingScreen", null, null);
                                }
                                // Hide the item view group
                                screen.findViewById(R.id.notification_details_screen_item_parent_layout).setVisibility(8);
                            }
                            // The report list below is filled whether or not the notification card
                            // could be built.
                            RecyclerView recyclerView = screen.recyclerView;

                            if (recyclerView == null) {
                                MediaUtils2.throwUninitializedProperty("recyclerView");
                                throw null;
                            }

                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            // Reuses an existing PreferredReportListAdapter when one is attached.
                            // Only the first pass creates a new adapter with an 8 dp left margin
                            // and a selection listener bound to this report and screen.
                            PreferredReportListAdapter adapter2 = adapter instanceof PreferredReportListAdapter ? (PreferredReportListAdapter) adapter : null;
                            if (adapter2 == null) {
                                PreferredReportListAdapter listAdapter = new PreferredReportListAdapter(screen, list);
                                listAdapter.itemMarginLeft = ZCBaseUtil.dpToPxInt(screen, 8);
                                listAdapter.listener = new MultiplexListener(26, report, screen);
                                CustomRecyclerView recyclerView1 = screen.recyclerView;
                                if (recyclerView1 == null) {
                                    MediaUtils2.throwUninitializedProperty("recyclerView");
                                    throw null;
                                }
                                recyclerView1.setAdapter(listAdapter);
                            } else {
                                ArrayList reportList = adapter2.items;
                                // Later passes replace the adapter's items in place and redraw the
                                // whole list, so the selection listener from the first pass stays
                                // attached.
                                reportList.clear();
                                reportList.addAll(list);

                                adapter2.notifyDataSetChanged();
                            }
                            return unit;
                        }
                    }
                    // Reached for a report without a list, or with a null list. The report is
                    // opened directly and the loading screen closes itself.
                    NotificationIcons notificationIcons2 = NotificationIcons.INSTANCE;
                    // Open the preferred report using details from the notification
                    NotificationIcons.openReport(screen, report, null);
                    screen.finish();
                }
                return unit;
            }

            // Builds, without applying, an editor that sets every supported notification type to
            // the toggled value, but only for types present in the currently loaded set. For
            // example, with supportedOptions [A, B, C], a set holding A and C, and false, the
            // editor gets A=false and C=false.
            case 4: {
                NotificationPreferencesFragment fragment = (NotificationPreferencesFragment) this.target;
                boolean bool = (Boolean) obj;

                NotificationPreferencesViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                Object preferenceSet1 = viewModel.preferences.getValue();
                // Fails with NullPointerException if the preferences LiveData has no value yet or
                // its resource has no data, so this must run only after a successful load.
                preferenceSet1.getClass();
                Object setData = ((Resource) preferenceSet1).data;
                setData.getClass();

                PreferenceSet set = (PreferenceSet) setData;

                if (fragment.viewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                PreferenceEditor preferenceSetBuilder = NotificationPreferencesViewModel.newEditor();

                // Only types present in the fetched set are updated
                for (SessionRequest sessionRequest : (ArrayList<SessionRequest>) fragment.supportedOptions) {
                    if (set.getPreference(sessionRequest) != null) {
                        preferenceSetBuilder.set(sessionRequest, bool);
                    }
                }

                // The caller receives the editor; nothing here saves it.
                return preferenceSetBuilder;
            }


            // Clears the active flag whatever Boolean arrives; the getClass() call only rejects
            // null.
            case 5: {
                FlagHolder flagHolder = (FlagHolder) this.target;
                ((Boolean) obj).getClass();

                flagHolder.active = false;

                return unit;
            }


            // Copies the holder's items into the builder as its annotation list; a null items
            // field throws before the builder is changed.
            case 6: {
                ListHolder listHolder2 = (ListHolder) this.target;
                DescriptorBuilder builder = (DescriptorBuilder) obj;

                builder.getClass();
                List annotationList = (List) listHolder2.items;
                annotationList.getClass();

                builder.annotations = annotationList;

                return unit;
            }

            // Runs two blocking operations on the calendar storage's database in order,
            // RoomCallback 25 then 26. The incoming connection is only null-checked, not used.
            case 7: {
                LastAccessedCalendarStorage calendarStorage = (LastAccessedCalendarStorage) this.target;
                DatabaseConnection databaseConnection = (DatabaseConnection) obj;

                databaseConnection.getClass();
                AppDatabase dataSource1 = calendarStorage.dataSource;
                PermissionRequester.performBlocking(dataSource1, false, true, new RoomCallback(25));
                PermissionRequester.performBlocking(dataSource1, false, true, new RoomCallback(26));

                return unit;
            }


            // Publishes every resource to loadingState. Result and error values are copied from
            // the view model only when the status is SUCCESS, so earlier values remain during
            // loading or failure.
            case 8: {
                Resource resource2 = (Resource) obj;

                EntriesFragment fragment = (EntriesFragment) this.target;
                fragment.loadingState.setValue(resource2);

                if (resource2.status == ResourceStatus.SUCCESS) {
                    EntriesViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    fragment.resultState.setValue(viewModel.resultValue);

                    EntriesViewModel viewModel2 = fragment.viewModel;
                    if (viewModel2 == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    fragment.errorState.setValue(viewModel2.errorValue);
                }

                return unit;
            }


            // Hands each offline-setup event to the fragment's UI helper, which must be
            // initialised before the first event.
            case 9: {
                OfflineSetupEvent offlineSetupEvent = (OfflineSetupEvent) obj;

                OfflineSetupFragment3 offlineSetupFragment3 = (OfflineSetupFragment3) this.target;
                offlineSetupEvent.getClass();

                OfflineSetupUiUtil uiUtil1 = offlineSetupFragment3.uiUtil;
                if (uiUtil1 == null) {
                    MediaUtils2.throwUninitializedProperty("uiUtil");
                    throw null;
                }

                uiUtil1.handleEvent(offlineSetupFragment3, offlineSetupEvent);

                return unit;
            }


            // Runs once per loader: the first SUCCESS swaps the loading view for the content view
            // and attaches a new OfflineSetupFragment. The contentLoaded flag makes later SUCCESS
            // emissions do nothing. A null resource counts as not successful.
            case 10: {
                Resource resource4 = (Resource) obj;

                OfflineSetupLoader loader = (OfflineSetupLoader) this.target;
                ResourceStatus status = resource4 != null ? resource4.status : null;

                if (status == ResourceStatus.SUCCESS) {
                    boolean processed = loader.contentLoaded;
                    if (!processed && !processed) {

                        loader.contentLoaded = true;

                        // Switch view visibility: Hide loader, show content
                        View localView = loader.mainContent;
                        if (localView == null) {
                            MediaUtils2.throwUninitializedProperty("mainContent");
                            throw null;
                        }
                        localView.setVisibility(8);

                        View localView2 = loader.loadedContent;

                        if (localView2 == null) {
                            MediaUtils2.throwUninitializedProperty("loadedContent");
                            throw null;
                        }
                        localView2.setVisibility(0);

                        OfflineSetupFragment setupFragment = new OfflineSetupFragment();
                        // The new fragment shares the loader's setup callback.
                        setupFragment.setupCallback = loader.setupCallback;

                        ZCBaseActivity activity = loader.mActivity;
                        if (activity == null) {
                            MediaUtils2.throwUninitializedProperty("mActivity");
                            throw null;
                        }

                        // The session id argument is added only on tablets or large screens;
                        // isLargeScreen is consulted only when isTablet is false.
                        boolean passSession = ZCBaseUtil.isTablet(activity);
                        if (!passSession) {
                            ZCBaseActivity activity1 = loader.mActivity;
                            if (activity1 == null) {
                                MediaUtils2.throwUninitializedProperty("mActivity");
                                throw null;
                            }
                            passSession = ZCBaseUtil.isLargeScreen(activity1);
                        }

                        if (passSession) {
                            Bundle bundle = new Bundle();

                            ZCAppSessionManagement zCAppSessionManagement = ZCAppSessionManagement.INSTANCE;
                            CreatorApiClient creatorApiClient = CreatorApiClient.INSTANCE;

                            // The session id is looked up for the current app through the session
                            // manager and passed under the key ZC_APP_SESSION_ID.
                            bundle.putString("ZC_APP_SESSION_ID", zCAppSessionManagement.getAppSession(CreatorApiClient.currentApp()).sessionId);
                            setupFragment.setArguments(bundle);
                        }

                        androidx.fragment.app.FragmentManager childFragmentManager = loader.getChildFragmentManager();
                        // The child fragment manager, not the activity's, owns the transaction. f
                        // receives the container id, the fragment and the tag
                        // OfflineComponentListSearch, and j is then called on the same
                        // transaction.
                        androidx.fragment.app.a transaction = FragmentTransactions.createFragmentTransaction(childFragmentManager, childFragmentManager);
                        transaction.f(R.id.offline_setup_new_theme_child_fragment_container, setupFragment, "OfflineComponentListSearch");
                        transaction.j();

                    }
                }

                return unit;
            }


            // Closes the captured response body when the callback fires; the Throwable argument is
            // not inspected, so the body is closed on any outcome.
            case 11: {
                ResponseBody body = (ResponseBody) this.target;
                Throwable error = (Throwable) obj;
                body.close();
                return unit;
            }


            // Dispatches the argument to every registered listener in list order, each with its
            // own key.
            case 12: {
                ArrayList<ListenerEntry> listenerList = (ArrayList<ListenerEntry>) ((ListenerHolder) this.target).listeners;
                for (ListenerEntry listenerEntry : listenerList) {
                    listenerEntry.listener.dispatch(obj, listenerEntry.key);
                }
                return unit;
            }


            // Turns a drag offset into whole-item steps and moves the index. For example, an
            // offset of 240 with itemSize 100 gives 2.4, which rounds to 2; from index 5 that
            // requests 7, and coerceIndex keeps it within the controller's range.
            case 13: {
                AnimationHost animationHost = (AnimationHost) this.target;
                float floatValue = (Float) obj;

                AnimationController animationController = animationHost.controller;

                // A zero itemSize gives 0 steps, avoiding an Infinity or NaN quotient from float
                // division.
                int steps = DiffCallbackBase.roundToInt(animationController.itemSize() != 0 ? floatValue / animationController.itemSize() : 0.0f);
                int index = animationController.coerceIndex(animationController.currentIndex() + steps);
                animationController.indexState.setIndex(index);

                return unit;
            }


            // Shows a two-button revoke confirmation for the chosen connection and keeps the
            // dialog in the fragment's alertDialog field. The positive button (-1,
            // DialogInterface.BUTTON_POSITIVE) gets a ConnectionItemClickListener of kind 2
            // carrying this listing.
            case 14: {
                PaymentGateWayFragment fragment2 = (PaymentGateWayFragment) this.target;
                ExpandableListing expandableListing = (ExpandableListing) obj;
                expandableListing.getClass();

                String title = fragment2.getResources().getString(com.zoho.creator.ui.base.R.string.revoke);
                String message = fragment2.getResources().getString(com.zoho.creator.ui.base.R.string.payment_gateway_revoke_info);
                String positiveLabel = fragment2.getResources().getString(com.zoho.creator.ui.base.R.string.revoke);

                fragment2.alertDialog = ZCBaseUtil.showTwoButtonAlert(fragment2.getContext(), title, message, positiveLabel);

                AlertDialogUtil.findButton(fragment2.alertDialog, -1)
                        .setOnClickListener(new ConnectionItemClickListener(2, fragment2, expandableListing));

                return unit;
            }


            // Dismisses the add-new dialog on any non-null resource, whatever its status.
            case 15:
                ((Resource) obj).getClass();

                ((PaymentGatewayAddNewFragment) this.target).dismiss();

                return unit;


            // Pushes the search query into the view model's searchText flow; a null query throws
            // before emitting.
            case 16: {
                PaymentGatewayViewModel model = (PaymentGatewayViewModel) this.target;
                String query = (String) obj;
                query.getClass();
                model.searchText.emit(query);
                return unit;
            }


            // The listing is only null-checked; any listing triggers the same refresh action.
            case 17: {
                ExpandableListing expandableListing2 = (ExpandableListing) obj;
                expandableListing2.getClass();

                ConnectionRefreshAction connectionRefreshAction = (ConnectionRefreshAction) this.target;
                connectionRefreshAction.invoke();

                return unit;
            }


            // Draws the captured bounds as an outline on the incoming draw scope, passing zeros
            // and nulls for the remaining parameters.
            case 18: {
                DrawScope2 drawScope2 = (DrawScope2) obj;

                Bounds border = (Bounds) this.target;
                drawScope2.getClass();

                DrawScope2.drawOutline(drawScope2, border, 0L, 0L, 0.0f, null, null, 0, 126);

                return unit;
            }

            // Handles a contact picked for a phone field. A number starting with + is split into
            // dial code and national part when its country is allowed. Any other number goes whole
            // into the number box. Validation, the stored value, change rules and the update
            // notice follow. An empty or unreadable contact changes nothing.
            case 19: {
                PhoneNumberFieldView context1 = (PhoneNumberFieldView) this.target;
                Uri data1 = (Uri) obj;
                data1.getClass();
                PhoneValue phoneValue1 = context1.phoneValue;
                FieldPresenter fieldPresenter1 = context1.presenter;

                View viewById = context1.findViewById(com.zoho.creator.ui.form.R.id.fieldValueEditTextDialCode);
                viewById.getClass();

                ZCCustomEditText zcCustomEditText = (ZCCustomEditText) viewById;

                View viewById2 = context1.findViewById(com.zoho.creator.ui.form.R.id.fieldValueEditTextPhoneNumber);
                viewById2.getClass();

                ZCCustomEditText zCCustomEditText = (ZCCustomEditText) viewById2;

                String contactInfo = MediaUtils2.readContactPhone(context1.pickerContext, data1);

                if (contactInfo != null && contactInfo.length() != 0) {
                    // Editing is started only after a non-empty number has been read.
                    fieldPresenter1.startEdit();

                    if (!StringUtils2.startsWith(contactInfo, "+", false)) {
                        zCCustomEditText.setText(contactInfo);
                    } else {
                        // The formatted string serves as the country code, is matched against the
                        // allowed list, and is passed to getDialCode.
                        String strFormatPhoneNumber = FormUtils.formatPhoneNumber(contactInfo);
                        String dialCode1 = FormUtils.getDialCode(strFormatPhoneNumber);

                        // A non-empty allowed list must contain the contact's country
                        boolean allowed = true;
                        // An empty allowed list permits any country. Otherwise an entry must equal
                        // the formatted value, ignoring case.
                        if (!context1.getZcField().allowedCountries.isEmpty()) {
                            ArrayList filteredValues1 = context1.getZcField().allowedCountries;
                            allowed = false;
                            if (filteredValues1 == null || !filteredValues1.isEmpty()) {
                                Iterator it = filteredValues1.iterator();
                                while (it.hasNext()) {
                                    if (StringUtils2.textEquals((String) it.next(), strFormatPhoneNumber, true)) {
                                        allowed = true;
                                        break;
                                    }
                                }
                            }
                        }

                        if (allowed) {
                            // Drops as many leading characters as the dial code is long; a
                            // 3-character dial code removes the first 3 characters. When the
                            // country is not allowed, both boxes keep their earlier text.
                            zCCustomEditText.setText(contactInfo.substring(dialCode1.length()));
                            zcCustomEditText.setText(dialCode1);

                            phoneValue1.setCountryCode(strFormatPhoneNumber);

                            CountryFlagInfo countryFlagInfo = FormUtils.findCountryByCode(strFormatPhoneNumber);
                            if (countryFlagInfo != null) {
                                ((ShapeableImageView) context1.findViewById(com.zoho.creator.ui.form.R.id.flagIcon)).setImageResource(countryFlagInfo.getFlagResourceId(context1.getContext()));
                                zCCustomEditText.setHint(FormUtils.formatNationalNumber(countryFlagInfo.countryCode, countryFlagInfo.dialCode));
                            }
                        }
                    }

                    String strValueOf = zcCustomEditText.getText().toString();
                    String strValueOf2 = zCCustomEditText.getText().toString();

                    // An empty number box clears the error. Otherwise dial code plus number must
                    // validate, or the error text is shown and the value is marked invalid.
                    if (strValueOf2.length() <= 0 || FormUtils.isValidPhoneNumber(strValueOf + strValueOf2)) {
                        context1.hideError();
                        phoneValue1.invalid = false;
                    } else {
                        String string2 = context1.getContext().getResources().getString(com.zoho.creator.ui.form.R.string.form_field_phonenumber_enteravalidphonenumber);
                        string2.getClass();

                        context1.setDisplayValue(string2); // Show validation error
                        phoneValue1.invalid = true; // Set invalid flag
                    }

                    // The stored value is dial code followed by number, or an empty string when
                    // the number box is empty, even if a dial code is present.
                    String string3 = (zCCustomEditText.getText().toString().length() > 0) ? ("" + zcCustomEditText.getText() + zCCustomEditText.getText()) : "";
                    phoneValue1.setValue(string3);

                    // On-input rules run only when the field has one, triggers on change, and the
                    // form is editable. The presenter is suppressed while they run and released
                    // afterwards.
                    if (context1.getZcField().hasOnUserInputRule() && context1.getZcField().triggerOnChange && !fieldPresenter1.formState.isReadOnly()) {
                        fieldPresenter1.setSuppressed(true);

                        context1.getZcField().executeOnUserInput();
                        fieldPresenter1.runRules();

                        fieldPresenter1.setSuppressed(false);
                    }

                    // Runs for every non-empty contact, whether or not the country was allowed or
                    // the number valid.
                    fieldPresenter1.onFieldUpdated(context1.getZcField());
                }

                return unit;
            }


            // Every resource goes to onResourceUpdate. On SUCCESS, a non-blank string is kept as
            // the current resource and loaded as the pivot page URL. A null or blank string marks
            // the view model as having no data and leaves the web view as it was.
            case 20: {
                Resource resource3 = (Resource) obj;
                com.zoho.creator.ui.report.pivot.PivotReportFragment pivotVar = (com.zoho.creator.ui.report.pivot.PivotReportFragment) this.target;

                if (resource3.status == ResourceStatus.SUCCESS) {
                    pivotVar.onResourceUpdate(resource3);
                    String str = (String) resource3.data;
                    if (str != null && !StringChecks.isBlank(str)) {
                        pivotVar.resource = resource3;
                        WebView webView = pivotVar.pivotWebView;
                        if (webView == null) {
                            MediaUtils2.throwUninitializedProperty("pivotWebView");
                            throw null;
                        }
                        webView.loadUrl(str);

                    } else {
                        ReportViewModel2 reportViewModel = pivotVar.viewModel;
                        if (reportViewModel == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        reportViewModel.noData = true;
                    }
                } else {
                    pivotVar.onResourceUpdate(resource3);
                }

                return unit;
            }


            // Labels one element of a descriptor as name: serial name. For example, index 0 named
            // id with a kotlin.Int descriptor yields id: kotlin.Int.
            case 21: {
                TypeDescriptor serialDescriptor = (TypeDescriptor) this.target;

                int intValue = (Integer) obj;
                return serialDescriptor.elementName(intValue) + ": " + serialDescriptor.elementDescriptor(intValue).serialName();
            }

            // Forwards each motion event to the holder's onTouchEvent function, which must be
            // assigned before touches arrive.
            case 22: {
                MotionEvent motionEvent = (MotionEvent) obj;

                TouchListenerHolder touchListenerHolder = (TouchListenerHolder) this.target;
                UnaryFunction function1 = touchListenerHolder.onTouchEvent;

                if (function1 == null) {
                    MediaUtils2.throwUninitializedProperty("onTouchEvent");
                    throw null;
                }
                function1.invoke(motionEvent);

                return unit;
            }


            // Describes a polymorphic value as two elements, type as text and value as a
            // contextual descriptor named after the base class's simple name, then empties the
            // annotations.
            case 23: {
                PolymorphicHolder innerHolder = (PolymorphicHolder) this.target;
                DescriptorBuilder receiver = (DescriptorBuilder) obj;

                receiver.getClass();

                receiver.element("type", TextDescriptor.INSTANCE);

                receiver.element("value", DescriptorFactory.build(
                        "kotlinx.serialization.Polymorphic<" + innerHolder.baseClass.simpleName() + ">",
                        DescriptorKind.CONTEXTUAL, new TypeDescriptor[0]));

                receiver.annotations = EmptyListValue.INSTANCE;

                return unit;
            }


            // Returns a copy of the screen whose portal content holds a DesignStudioContent built
            // from the factory. A screen whose content is not a PortalContent is returned as the
            // same object.
            case 24: {
                PortalContentFactory portalContentFactory = (PortalContentFactory) this.target;
                PortalNavigationScreen portalNavigationScreen2 = (PortalNavigationScreen) obj;

                portalNavigationScreen2.getClass();
                Object currentContent = portalNavigationScreen2.content;

                if (currentContent instanceof PortalContent) {
                    portalContent = (PortalContent) currentContent;
                }

                Object obj2;
                if (portalContent != null) {
                    // Both copies leave the incoming screen and content unchanged; callers must
                    // use the returned screen.
                    PortalContent p2 = PortalContent.copy(portalContent, new DesignStudioContent(portalContentFactory));
                    obj2 = PortalNavigationScreen.copy(portalNavigationScreen2, p2);
                } else {
                    obj2 = portalNavigationScreen2;
                }

                return obj2;
            }


            // Same as branch 24, but wraps the captured ApiError in an ErrorState3 as the portal
            // content's new state.
            case 25: {
                ApiError apiError = (ApiError) this.target;
                PortalNavigationScreen portalNavigationScreen3 = (PortalNavigationScreen) obj;

                portalNavigationScreen3.getClass();

                Object currentContent2 = portalNavigationScreen3.content;

                if (currentContent2 instanceof PortalContent) {
                    portalContent = (PortalContent) currentContent2;
                }

                Object obj3;
                if (portalContent != null) {
                    PortalContent p2 = PortalContent.copy(portalContent, new ErrorState3(apiError));
                    obj3 = PortalNavigationScreen.copy(portalNavigationScreen3, p2);
                } else {
                    obj3 = portalNavigationScreen3;
                }

                return obj3;
            }

            // Marks the item as failed when its bitmap comes back null; a non-null bitmap leaves
            // any earlier failure flag set.
            case 26: {
                MultiImageItem eachBuilder = (MultiImageItem) this.target;

                if ((Bitmap) obj == null) {
                    // Image load failed
                    eachBuilder.loadFailed = true;
                }

                return unit;
            }

            // Appends the argument, null included, to the end of the invoker's event queue.
            case 27:
                ((EventQueue) ((ActionInvoker3) this.target).events).addLast(obj);

                return unit;

            // Completes the controller with Unit whenever this runs; the Throwable is ignored, so
            // failure and success finish the same way.
            case 28: {
                Completer completer = (CameraController) this.target;

                Throwable exception = (Throwable) obj;

                completer.complete(unit);
                return unit;
            }

            // Covers every kind not listed above and completes the holder's completer with Unit,
            // ignoring the Throwable as branch 28 does.
            default: {
                SubscriberHolder eventMap = (SubscriberHolder) this.target;

                Throwable eventBusException = (Throwable) obj;

                eventMap.completer.complete(unit);
                return unit;
            }
        }
    }
    /**
     * Chosen once by a constructor; the first constructor always stores 13.
     */
    public final int kind;
}
