/*
 * Bundles many unrelated one-argument callbacks into a single UnaryFunction. Each instance holds a
 * case number and one captured object, and invoke casts both the captured object and its input to
 * the types that case expects. The cases cover completion and cancellation hooks, Android UI steps
 * (starting activities, showing dialogs and bottom sheets, wiring a camera preview), modifier and
 * drawing helpers, and handling of view-model resources. Most cases return UnitValue.INSTANCE. The
 * rest return a computed value such as a view, a modifier, a boolean, an int or a wrapped long. A
 * case number paired with a captured object of the wrong type fails with ClassCastException only
 * when invoke runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CoroutineTaskInvoker;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.connection.CheckoutExistingOrgBottomSheetFragment;
import com.zoho.creator.ui.base.connection.CheckoutExistingOrgBottomSheetFragment$handleConfigureExistingOrgClick$1;
import com.zoho.creator.ui.base.connection.CheckoutExistingOrgNewThemeBottomSheetFragment;
import com.zoho.creator.ui.base.connection.CheckoutExistingOrgNewThemeBottomSheetFragment$handleConfigureExistingOrgClick$1;
import com.zoho.creator.ui.base.connection.ConnectionAuthParamsBottomSheetFragment;
import com.zoho.creator.ui.base.connection.ConnectionDetailViewFragment;
import com.zoho.creator.ui.base.connection.ConnectionSwitchBaseFragment;
import com.zoho.creator.ui.base.connection.ConnectionUtil;
import com.zoho.creator.ui.base.connection.ConnectionsBaseViewModel;
import com.zoho.creator.ui.base.connection.DataSourceDelegate;
import com.zoho.creator.ui.base.connection.DataSourceDelegate$registerObservers$1$1$1;
import com.zoho.creator.ui.base.connection.DataSourceViewActivity;
import com.zoho.creator.ui.base.connection.DataSourceViewModel;
import com.zoho.creator.ui.base.windowinsets.WindowInsetsConsumer;
import com.zoho.creator.ui.camera.ComposeCameraActivity;
import com.zoho.creator.ui.report.base.detailview.DetailViewListActivity;
import com.zoho.creator.ui.report.calendarreport.CalendarEventsListActivity;
import com.zoho.creator.ui.report.calendarreport.R;
import com.zoho.creator.ui.scanner.analyzer.CodeAnalyzer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CancellationException;

import okhttp3.internal.cache.DiskLruCache;

public final class SwitchDispatchLambda implements UnaryFunction {
   /**
    * Cases 0 to 28 have their own branches. Any other value, negative ones included, takes the
    * DiskLruCache branch.
    */
   public final int caseId;
   /**
    * Its runtime type must be exactly what the chosen case casts it to.
    */
   public final Object captured;

   /**
    * Always selects case 28 and captures the status block.
    */
   public SwitchDispatchLambda(ComposeStatusBlock statusBlock, ThemeConfig themeConfig) {
      this.caseId = 28;
      this.captured = statusBlock;
   }

   @Override
   public final Object invoke(final Object input) {
      int caseId = this.caseId;
      // Supplies the false result in cases 2 and 5.
      boolean flag = false;
      View view = null;
      CameraXController controller = null;
      // Set to the controller in case 6 and to the parent view in case 16. Each case starts with
      // it null.
      Object resolved = null;
      UnitValue unit = UnitValue.INSTANCE;
      Object captured = this.captured;
      switch (caseId) {
         // A null input means normal completion and does nothing. An error fails the holder only
         // if it is not already done, so a second failure is ignored.
         case 0: {
            CompletableHolder holder = (CompletableHolder)captured;
            Throwable error = (Throwable)input;
            if (error != null && !holder.isDone()) {
               holder.fail(error);
            }
            return unit;
         }
         case 1: {
            DragBoundsController dragController = (DragBoundsController)captured;
            PlacementCoordinates coordinates = (PlacementCoordinates)input;
            coordinates.getClass();
            dragController.getClass();
            // The coordinates replace whatever the controller held before.
            dragController.job = coordinates;
            return unit;
         }
         // Acts only on SUCCESS. Throws NullPointerException when the Action or its report is
         // missing.
         case 2: {
            CalendarEventsListActivity activity2 = (CalendarEventsListActivity)captured;
            Resource resource = (Resource)input;
            int defaultPosition = CalendarEventsListActivity.DEFAULT_POSITION;
            if (resource.status == ResourceStatus.SUCCESS) {
               Action action = (Action)resource.data;
               BaseReport report;
               if (action != null) {
                  report = (CalendarReport)action.value;
               } else {
                  report = null;
               }

               report.getClass();
               if (report.highlighted) {
                  View container = activity2.findViewById(R.id.fragment_container_callistRec);
                  container.getClass();
                  ((RelativeLayout)container).setBackgroundColor(activity2.getColor(R.color.calendar_recordlisting_cardlisting_bgcolor));
               }

               ReportViewModel viewModel = activity2.viewModel;
               if (viewModel == null) {
                  // Throws when viewModel has not been set.
                  MediaUtils2.throwUninitializedProperty("viewModel");
                  throw null;
               }

               ComponentInfo component = viewModel.component;
               CalendarListener eventsHelper = new CalendarListener(activity2, null, component, report, activity2, null);
               // The callback is set before the helper is stored and the record list is refreshed,
               // so the refresh already sees it.
               eventsHelper.loadCallback = new TypedHolder(activity2, 9);
               activity2.eventsHelper = eventsHelper;
               // Passes true only when the response status code is exactly 1000.
               activity2.updateRecordList(resource.properties.statusCode == 1000 ? true : flag);
            }
            return unit;
         }
         case 3: {
            MinuteOfDayHolder event = (MinuteOfDayHolder)captured;
            SelectorInput observer = (SelectorInput)input;
            observer.getClass();
            // The observer is only checked for null. The returned action wraps the captured event
            // with kind 7.
            return new DisposableAction(event, 7);
         }
         case 4: {
            EventSink sink = (EventSink)captured;
            DensityConverter converter = (DensityConverter)input;
            converter.getClass();
            // Keeps only the low 32 bits of the rounded value as a non-negative long. A rounded
            // value of -1 becomes 4294967295.
            long packed = DiffCallbackBase.roundToInt(sink.value) & 4294967295L;
            return new LongValue(packed);
         }
         case 5: {
            AddressParts parts = (AddressParts)captured;
            ResultWrapper result = (ResultWrapper)input;
            // Compares references, so the result is true only when the wrapper holds this very
            // AddressParts instance.
            return result.value == parts ? true : flag;
         }
         case 6: {
            CameraBinding binding = (CameraBinding)captured;
            Context context = (Context)input;
            context.getClass();
            PreviewView previewView = new PreviewView(context);
            previewView.setScaleType(ScaleMode.FILL_CENTER);
            previewView.setImplementationMode(ImplementationMode.COMPATIBLE);
            // Only a CameraXController gets wired up. For any other binding the configured
            // PreviewView is returned with no camera attached.
            if (binding instanceof CameraXController) {
               controller = (CameraXController)binding;
               resolved = controller;
            }

            if (resolved != null) {
               // The preview view is stored on the controller before startCamera runs.
               controller.previewView = previewView;
               ComposeCameraActivity cameraActivity = controller.activity;
               // Stream-state observation needs the activity as lifecycle owner and is skipped
               // without one. The camera still starts in that case.
               if (cameraActivity != null) {
                  StreamStateData previewStreamState = previewView.getPreviewStreamState();
                  StateUpdater2 updater = new StateUpdater2(controller, 2);
                  previewStreamState.observe(cameraActivity, new ObserverAdapter2(10, updater));
               }

               controller.startCamera();
            }

            return previewView;
         }
         case 7: {
            ChatAgentColorScheme scheme = (ChatAgentColorScheme)captured;
            Modifier2 mod = (Modifier2)input;
            mod.getClass();
            long color = scheme.palette.accentColor;
            CornerRadius corners = CornerShapes.rounded(12.0F);
            // Accent-coloured background with 12-unit rounded corners.
            return ColorUtils.background(ModifierCompanion.INSTANCE, color, corners);
         }
         case 8: {
            CheckoutExistingOrgBottomSheetFragment fragment = (CheckoutExistingOrgBottomSheetFragment)captured;
            String text = (String)input;
            text.getClass();
            // Progress view 999 is set on these properties, which go into the verification
            // callback along with the fragment and the entered text.
            AsyncProperties properties = new AsyncProperties((CoroutineTaskInvoker)null);
            properties.progressView = 999;
            ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
            HostActivity hostActivity = fragment.hostActivity;
            if (hostActivity != null) {
               String message = fragment.getString(com.zoho.creator.ui.base.R.string.checkout_device_verification_message);
               message.getClass();
               ZCBaseUtilKt.checkDeviceVerification(new CheckoutExistingOrgBottomSheetFragment$handleConfigureExistingOrgClick$1(fragment, properties, text), hostActivity, message, true);
               // The sheet is dismissed as soon as verification has been started, without waiting
               // for its result.
               fragment.dismiss();
               return unit;
            } else {
               MediaUtils2.throwUninitializedProperty("mActivity");
               throw null;
            }
         }
         // The same flow as case 8, for the new-theme sheet.
         case 9: {
            CheckoutExistingOrgNewThemeBottomSheetFragment fragment = (CheckoutExistingOrgNewThemeBottomSheetFragment)captured;
            String text = (String)input;
            text.getClass();
            AsyncProperties properties = new AsyncProperties((CoroutineTaskInvoker)null);
            properties.progressView = 999;
            ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
            HostActivity hostActivity = fragment.hostActivity;
            if (hostActivity != null) {
               String message = fragment.getString(com.zoho.creator.ui.base.R.string.checkout_device_verification_message);
               message.getClass();
               ZCBaseUtilKt.checkDeviceVerification(new CheckoutExistingOrgNewThemeBottomSheetFragment$handleConfigureExistingOrgClick$1(fragment, properties, text), hostActivity, message, true);
               fragment.dismiss();
               return unit;
            } else {
               MediaUtils2.throwUninitializedProperty("mActivity");
               throw null;
            }
         }
         case 10:
            return CodeAnalyzer.handleReadResults((CodeAnalyzer)captured, (List)input);
         // Without an insets consumer the inset passes through unchanged, so 24 returns 24.
         case 11: {
            CommentsSheetFragment fragment4 = (CommentsSheetFragment)captured;
            int inset = (Integer)input;
            WindowInsetsConsumer insetsConsumer = fragment4.insetsConsumer;
            int result;
            if (insetsConsumer != null) {
               result = insetsConsumer.getInset(inset);
            } else {
               result = inset;
            }

            return result;
         }
         // Writes the element's rounded root-relative y position into the first slot of the
         // captured array, which must have at least one slot.
         case 12: {
            int[] array = (int[])captured;
            PlacementCoordinates coordinates = (PlacementCoordinates)input;
            coordinates.getClass();
            // The low 32 bits of the packed offset hold the y coordinate
            int rounded = DiffCallbackBase.roundToInt(Float.intBitsToFloat((int)(coordinates.localToRoot(0L) & 4294967295L)));
            array[0] = rounded;
            return unit;
         }
         // Any non-null throwable cancels the signal. A null input, meaning normal completion,
         // leaves it alone.
         case 13: {
            CancellationSignal signal = (CancellationSignal)captured;
            Throwable error = (Throwable)input;
            if (error != null) {
               signal.cancel();
            }
            return unit;
         }
         // Creates the player on first use and caches it on the holder, so later calls return the
         // same instance.
         case 14: {
            SoundPlayerHolder soundHolder = (SoundPlayerHolder)captured;
            ContextProvider contextProvider = (ContextProvider)input;
            ViewSoundEffectPlayer player = soundHolder.player;
            if (player == null) {
               View hostView = soundHolder.view;
               player = new ViewSoundEffectPlayer(hostView);
               soundHolder.player = player;
            }
            return player;
         }
         // Starts DataSourceViewActivity with the data source, connection and application as
         // extras. A missing activity, connection or application throws with that property's name.
         case 15: {
            ConnectionDetailViewFragment fragment5 = (ConnectionDetailViewFragment)captured;
            ParcelableItem item = (ParcelableItem)input;
            item.getClass();
            ZCBaseActivity hostActivity = fragment5.activity;
            if (hostActivity == null) {
               MediaUtils2.throwUninitializedProperty("_mActivity");
               throw null;
            }

            Intent intent = new Intent(hostActivity, DataSourceViewActivity.class);
            intent.putExtra("ZC_DATASOURCE", item);
            ExpandableListing connection = fragment5.zcConnection;
            if (connection != null) {
               intent.putExtra("ZC_CONNECTIONS", connection);
               AppDetails application = fragment5.zcApplication;
               if (application != null) {
                  intent.putExtra("ZC_APPLICATION", application);
                  ZCBaseActivity sessionActivity = fragment5.activity;
                  if (sessionActivity != null) {
                     application = fragment5.zcApplication;
                     if (application != null) {
                        // Session setup through ConnectionUtil runs before the fragment starts the
                        // intent.
                        ConnectionUtil.startActivityWithSession(sessionActivity, intent, application);
                        fragment5.startActivity(intent);
                        return unit;
                     } else {
                        MediaUtils2.throwUninitializedProperty("zcApplication");
                        throw null;
                     }
                  } else {
                     MediaUtils2.throwUninitializedProperty("_mActivity");
                     throw null;
                  }
               } else {
                  MediaUtils2.throwUninitializedProperty("zcApplication");
                  throw null;
               }
            } else {
               MediaUtils2.throwUninitializedProperty("zcConnection");
               throw null;
            }
         }
         // The pair's first value is the success flag and its second is the label. Both outcomes
         // dismiss the fragment at the end.
         case 16: {
            ConnectionSwitchBaseFragment fragment = (ConnectionSwitchBaseFragment)captured;
            Pair3 outcome = (Pair3)input;
            outcome.getClass();
            if ((Boolean)outcome.first) {
               ExpandableListing connection = fragment.connectionInfo;
               if (connection != null) {
                  connection.editable = true;
               }

               if (connection != null) {
                  String label = (String)outcome.second;
                  // On success the label must not be null, or this throws.
                  label.getClass();
                  connection.labelText = label;
               }

               // The success resource is emitted only when the view model is not going to fetch
               // authorization. It carries progress view 999 and preserveState.
               if (!fragment.getConnectionsBaseViewModel().shouldFetchAuthorization) {
                  fragment.getConnectionsBaseViewModel().isActive = false;
                  ResultChannel connectionStatus = fragment.getConnectionsBaseViewModel().connectionStatus;
                  ExpandableListing updatedConnection = fragment.connectionInfo;
                  ConnectionsBaseViewModel model = fragment.getConnectionsBaseViewModel();
                  AsyncProperties properties = new AsyncProperties(model);
                  properties.progressView = 999;
                  properties.preserveState = true;
                  connectionStatus.emit(Resource.Companion.success(updatedConnection, properties));
               }

               Activity activity = fragment.requireHostActivity();
               Fragment parentFragment = fragment.getParentFragment();
               if (parentFragment != null) {
                  // With no parent fragment the snackbar gets a null anchor view.
                  view = parentFragment.getView();
                  resolved = view;
               }

               String message = fragment.getResources().getString(com.zoho.creator.ui.base.R.string.authorization_reused_successfully);
               message.getClass();
               ConnectionUtil.showConnectionSnackbar(activity, view, message);
               fragment.dismiss();
            } else {
               Activity activity = fragment.requireHostActivity();
               int errorMessageId = com.zoho.creator.ui.base.R.string.connections_info_authorizationerrormsg;
               ExpandableListing connection = fragment.connectionInfo;
               // resolved is still null in this branch, so a missing connection gives null as the
               // format argument.
               String message = fragment.getString(errorMessageId, connection != null ? connection.subtitleText : resolved);
               String title = fragment.getString(com.zoho.creator.ui.base.R.string.connections_info_authorizationerrortitle);
               BaseUtilHelper baseUtil = ZCBaseUtil.INSTANCE;
               AlertDialogUtil.createSimpleDialog(activity, message, title, false);
               fragment.dismiss();
            }
            return unit;
         }
         // A null input completes with a null value. A CancellationException cancels the
         // completer. Any other throwable becomes its exception.
         case 17: {
            FutureCompleterHolder completer = (FutureCompleterHolder)captured;
            Throwable error = (Throwable)input;
            if (error != null) {
               if (error instanceof CancellationException) {
                  completer.cancel();
               } else {
                  completer.setException(error);
               }
            } else {
               completer.setValue(null);
            }

            return unit;
         }
         case 18: {
            SettingsItem settingsItem = (SettingsItem)captured;
            ((Boolean)input).booleanValue();
            settingsItem.action.callback.invoke();
            return unit;
         }
         case 19: {
            com.zoho.accounts.zohoaccounts.AuthResultDialog dialog2 = (com.zoho.accounts.zohoaccounts.AuthResultDialog)captured;
            AuthResult authResult = (AuthResult)input;
            authResult.getClass();
            UnaryFunction onResult = dialog2.onResult;
            // The result is forwarded only when a listener is set. The dialog is dismissed either
            // way.
            if (onResult != null) {
               onResult.invoke(authResult);
            }

            dialog2.dismiss();
            return unit;
         }
         // Acts only on a SUCCESS resource with a non-null builder. The data source and the
         // connection must both have been set.
         case 20: {
            DataSourceDelegate delegate = (DataSourceDelegate)captured;
            Resource resource = (Resource)input;
            if (resource.status == ResourceStatus.SUCCESS) {
               AuthPayloadBuilder builder = (AuthPayloadBuilder)resource.data;
               if (builder != null) {
                  AuthAction authAction = AuthAction.CONFIGURE_DATASOURCE;
                  ParcelableItem dataSource = delegate.zcDataSource;
                  if (dataSource == null) {
                     MediaUtils2.throwUninitializedProperty("zcDataSource");
                     throw null;
                  }

                  // Builds parameters for configuring a data source, with an empty string as the
                  // third argument.
                  AuthParams authParam = new AuthParams(builder, authAction, "", dataSource);
                  AppDetails application = delegate.application;
                  ExpandableListing connection = delegate.connection;
                  if (connection == null) {
                     MediaUtils2.throwUninitializedProperty("zcConnection");
                     throw null;
                  }

                  ConnectionAuthParamsBottomSheetFragment authParamsFragment = ConnectionAuthParamsBottomSheetFragment.Companion.newInstance(application, connection, authParam, DataSourceViewModel.class, null);
                  authParamsFragment.connectionAuthInputListener = new DataSourceDelegate$registerObservers$1$1$1(delegate);
                  // Shown on the host fragment's child fragment manager. The listener set above
                  // routes input back to this delegate.
                  authParamsFragment.show(delegate.hostFragment.getChildFragmentManager(), "ConnectionAuthParamsBottomSheetFragment");
               }
            }
            return unit;
         }
         // Draws a rounded rectangle inset 5 dp from the left, with width reduced by 10 dp, height
         // reduced by 9 dp and 2 dp corners. At a density where 1 dp equals 1 px, a 100x50 area
         // gives top-left (5,0) and size 90x41.
         case 21: {
            StrokeSpec strokeSpec = (StrokeSpec)captured;
            DrawContext drawContext = (DrawContext)input;
            drawContext.getClass();
            long color = strokeSpec.color;
            // Offsets and sizes are two floats packed into one long (x high, y low)
            long topLeft = (long)Float.floatToRawIntBits(drawContext.dpToPx(5.0F)) << 32 | Float.floatToRawIntBits(0.0F) & 4294967295L;
            DrawScope2 drawScope = drawContext.drawScope;
            float width = Float.intBitsToFloat((int)(drawScope.getSize() >> 32)) - drawContext.dpToPx(10.0F);
            float height = Float.intBitsToFloat((int)(drawScope.getSize() & 4294967295L)) - drawContext.dpToPx(9.0F);
            long size = (long)Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 4294967295L;
            float radius = drawContext.dpToPx(2.0F);
            DrawScope2.drawRoundRect(drawContext, color, topLeft, size, (long)Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 4294967295L, null, 240);
            drawContext.flush();
            return unit;
         }
         // The compare-and-set from 0 to 1 lets only the first call cancel the scope, job and
         // dispatcher. Repeated or concurrent calls do nothing. The throwable is not inspected.
         case 22: {
            BodyConverter client = (BodyConverter)captured;
            Throwable error = (Throwable)input;
            if (BodyConverter.STATE_UPDATER.compareAndSet(client, 0, 1)) {
               DrawableLoader.cancelScope(client.scope, null);
               AnimatorListener.cancelJob(client.job);
               DrawableLoader.cancelScope(client.dispatcher, null);
            }

            return unit;
         }
         case 23: {
            // Loads the dashboard for the given locale tag, with progress view 999, the
            // network-error container and retry type 702.
            DashboardToolbarBinder loader = (DashboardToolbarBinder)captured;
            LocaleTag tag = (LocaleTag)input;
            tag.getClass();
            AsyncProperties properties = new AsyncProperties((CoroutineTaskInvoker)null);
            properties.progressView = 999;
            properties.errorContainerId = com.zoho.creator.a.R.id.networkerrorlayout;
            properties.retryType = 702;
            loader.dashboardState.load(tag, properties, null);
            return unit;
         }
         // Resets the chain whatever the throwable, including null.
         case 24: {
            ChainEndNode chainEndNode = (ChainEndNode)captured;
            Throwable error = (Throwable)input;
            chainEndNode.resetChain();
            return unit;
         }
         case 25: {
            SummaryBinder binder = (SummaryBinder)captured;
            SummaryConfig summaryConfig = (SummaryConfig)input;
            summaryConfig.getClass();
            Context context = binder.context;
            ActivityFragmentHolder dataSource = binder.dataSource;
            ViewFlags blockState = binder.blockState;
            ValueFactory2 blockFactory = binder.blockFactory;
            // Combines the binder's context, data source, state and factory with the incoming
            // config.
            return new SummaryBlock(context, dataSource, summaryConfig, blockState, blockFactory);
         }
         case 26: {
            Activity detailActivity = (DetailViewListActivity)captured;
            Resource resource = (Resource)input;
            int requestCode = DetailViewListActivity.REQUEST_CODE;
            resource.getClass();
            ResourceStatus status = resource.status;
            // Finishes the activity on SUCCESS or ERROR. Any other status keeps it open.
            if (status == ResourceStatus.SUCCESS || status == ResourceStatus.ERROR) {
               detailActivity.finish();
            }
            return unit;
         }
         case 27:
            ((RecordsDetailFragment)captured).loadComponentView((ComponentData)input);
            return unit;
         // The second padding value is 16 when the repository config is enabled and 8 otherwise.
         case 28: {
            ComposeStatusBlock statusBlock = (ComposeStatusBlock)captured;
            Modifier2 mod = (Modifier2)input;
            mod.getClass();
            boolean enabled = statusBlock.repository.getConfig().isEnabled();
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            if (enabled) {
               return DragCallback.padding(modifier, 0.0F, 16.0F, 0.0F, 0.0F, 13);
            }

            return DragCallback.padding(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13);
         }
         default:
            // Reached for every case number outside 0 to 28.
            return DiskLruCache.c((DiskLruCache)captured, (IOException)input);
      }
   }

   /**
    * Does not check the pairing. The caller must match caseId to the captured object's type.
    */
   public SwitchDispatchLambda(Object captured, int caseId) {
      this.caseId = caseId;
      this.captured = captured;
   }
}
