/*
 * Maps one argument to a result by running one of 30 branches, picked by the kind fixed at
 * construction. Each branch casts the two captured values and the argument to the types it needs.
 * Most branches return VoidResult.INSTANCE; some return a built object, a loaded list or what a
 * delegate returns. The branches draw over content, start an activity after filling a shared auth
 * config, route errors and future results to callbacks, place measured items, parse chat stream
 * events, update map and calendar state, react to resource status on screens, and read favourite
 * components in two passes over one database statement. Only the three final fields carry state
 * between calls. Any throwable from a branch, checked or not, leaves invoke unchanged through
 * rethrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zoho.accounts.zohoaccounts.BottomSheetHostActivity;
import com.zoho.creator.app.R;
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.DialogActivity;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.connection.ConnectionUtil;
import com.zoho.creator.ui.base.connection.DataSourceViewFragment;
import com.zoho.creator.ui.base.connection.DataSourceViewModel;
import com.zoho.creator.ui.base.interfaces.PageModuleUIHelper;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimePickerViewModel;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper;
import com.zoho.creator.ui.camera.ComposeVideoActivity;
import com.zoho.creator.ui.scanner.analyzer.CodeAnalyzer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import okhttp3.internal.cache.DiskLruCache;

import org.json.JSONObject;

// Runs one of several small handlers, chosen by kind, on the two captured values and the call argument.
public final class ResponseMapper implements Invokable {
   /**
    * Selects the branch in invoke: 0 to 28 pick their own case, and any other value, negatives
    * included, falls to the default favourites query.
    */
   private final int kind;
   /**
    * Its expected type depends on kind; a mismatch shows up only as a ClassCastException when
    * invoke runs, not here.
    */
   private final Object first;
   /**
    * Typed by kind like first; some branches expect a plain value here, and others expect a
    * callback or state holder.
    */
   private final Object second;

   /**
    * Stores the values with no checks, so callers must pair each kind with values that match the
    * casts in its case.
    */
   public ResponseMapper(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Copies the fields to locals, then switches on kind; arg is cast per case, so an argument of
    * the wrong type throws ClassCastException, which goes out through the outer catch.
    */
   @Override
   public final Object invoke(Object arg) {
      // One try around every case lets checked exceptions, such as an IOException or a
      // JSONException from chat parsing, leave a method that declares none.
      try {
         int kind = this.kind;
         Object second = this.second;
         Object first = this.first;
         switch (kind) {
            case 0: {
               ScrollViewHolder holder = (ScrollViewHolder)first;
               BorderBrush brush = (BorderBrush)second;
               DrawTarget target = (DrawTarget)arg;
               // Content is drawn first so the path stroked next lands on top of it.
               target.drawContent();
               DrawScope2.drawPathDefaults(target, holder.path, brush, 0.0F, null, null, 0, 60);
               return VoidResult.INSTANCE;
            }
            case 1: {
               Intent intent = (Intent)first;
               BottomSheetHostActivity activity = (BottomSheetHostActivity)second;
               RegisterRequest request = (RegisterRequest)arg;
               int hostState = BottomSheetHostActivity.c;
               request.getClass();
               // The scope is trimmed before it is stored, so leading or trailing spaces in the
               // request never reach the config.
               String scope = request.params.scope;
               // AuthConfig.DEFAULT is a single static object, so these writes replace the scope
               // and request seen by every reader of it.
               AuthConfig config = AuthConfig.DEFAULT;
               config.scope = scope.trim();
               config.registerRequest = request;
               // setFlags replaces any flags the captured intent already had instead of adding to
               // them.
               intent.setFlags(335544320);
               // The activity starts only after the shared config holds the new scope and request.
               activity.startActivity(intent);
               return VoidResult.INSTANCE;
            }
            case 2: {
               // Removes the listener from the registry in helper.newPref whether or not a
               // throwable is passed in.
               EnvironmentSwitchHelper helper = (EnvironmentSwitchHelper)first;
               PrefListener listener = (PrefListener)second;
               Throwable cause = (Throwable)arg;
               ((PrefRegistry)helper.newPref).remove(listener);
               return VoidResult.INSTANCE;
            }
            case 3: {
               String tag = (String)first;
               TaggedLambda block = (TaggedLambda)second;
               StateContainer container = (StateContainer)arg;
               // getClass here works as a null check: a null container throws NullPointerException
               // before anything is changed; the same pattern recurs in later cases.
               container.getClass();
               // The tag goes onto the container's config before the block runs, so the block sees
               // the tagged config.
               StateUtils.applyTag(container.config, tag);
               block.invoke(container);
               return VoidResult.INSTANCE;
            }
            case 4: {
               Scope2 scope = (Scope2)first;
               ErrorCallback callback = (ErrorCallback)second;
               Throwable error = (Throwable)arg;
               // A null throwable means normal completion and nothing happens; on an error the
               // scope is cancelled first and only then is the callback told.
               if (error != null) {
                  PreferenceUtils.cancelScope(scope, error);
                  callback.onError(error);
               }
               return VoidResult.INSTANCE;
            }
            case 5: {
               ErrorCallback firstCallback = (ErrorCallback)first;
               ErrorCallback secondCallback = (ErrorCallback)second;
               Throwable error = (Throwable)arg;
               // Both callbacks get the same error, first then second; if the first throws, the
               // second never runs.
               if (error != null) {
                  firstCallback.onError(error);
                  secondCallback.onError(error);
               }
               return VoidResult.INSTANCE;
            }
            case 6: {
               DragBoundsController controller = (DragBoundsController)first;
               ScopeHolder2 holder = (ScopeHolder2)second;
               long packed = ((ColorValue2)arg).packedValue;
               // The anchor is copied before the drag values change, so startValue keeps the state
               // from the start of this call.
               controller.startValue = controller.source.state.anchor.snapshot();
               // Only the low 32 bits of the packed long are used, read as float bits; for
               // example, low bits 0x3F800000 give 1.0f, and the high half is ignored.
               int low = (int)(packed & 4294967295L);
               // Start and current get the same float, so their difference is zero right after
               // this call.
               controller.dragStart.update(Float.intBitsToFloat(low));
               controller.dragCurrent.update(Float.intBitsToFloat(low));
               ((IntStateHolder)holder).set(0);
               return VoidResult.INSTANCE;
            }
            case 7: {
               ArrayList entries = (ArrayList)first;
               SpacingScope spacingScope = (SpacingScope)second;
               ItemMeasureScope measureScope = (ItemMeasureScope)arg;
               measureScope.getClass();
               // Entries are placed one by one in list order; an empty list places nothing.
               Iterator iterator = entries.iterator();

               while(iterator.hasNext()) {
                  LabelEntry entry = (LabelEntry)iterator.next();
                  PlaceableItem placeable = (PlaceableItem)entry.placeable;
                  long offset = ((LongValue)entry.offset).packed;
                  // The offset packs two ints: the high 32 bits give the first coordinate, and the
                  // low 32 bits the second, plus the spacing truncated to int; (5L << 32) | 10
                  // with spacing 4.0 places at (5, 14).
                  ItemMeasureScope.place(measureScope, placeable, (int)(offset >> 32), (int)(offset & 4294967295L) + (int)spacingScope.spacing());
               }

               return VoidResult.INSTANCE;
            }
            case 8: {
               Invokable onSelect = (Invokable)first;
               Date date = (Date)second;
               ((Modifier2)arg).getClass();
               // The modifier argument is only null-checked; the button's action is a
               // CalendarAction2 that holds onSelect and the captured date.
               return ButtonUtils.createButton(15, new CalendarAction2(onSelect, date, 1), ModifierCompanion.INSTANCE, null, false);
            }
            case 9: {
               StringPairHolder holder = (StringPairHolder)first;
               PageTag tag = (PageTag)second;
               WebView webView = (WebView)arg;
               webView.getClass();
               // The tag records what the view last loaded; when it is already this same object,
               // compared by identity, nothing reloads.
               if (webView.getTag() != tag) {
                  // onResume is called every time new content is loaded into the view.
                  webView.onResume();
                  // holder.firstLoad is passed before it is cleared, so only the first load
                  // through this holder sees true.
                  webView.loadDataWithBaseURL(null, ((PageModuleUIHelper)ZCBaseDelegate.getImplementation(PageModuleUIHelper.class)).getLocalizedText(holder.content, holder.firstLoad), "text/html", "utf-8", null);
                  webView.setTag(tag);
                  // Cleared after loading so later loads, even in another WebView, pass false.
                  holder.firstLoad = false;
               }
               return VoidResult.INSTANCE;
            }
            case 10: {
               ConversationFragment fragment = (ConversationFragment)first;
               ActionCallback callback = (ActionCallback)second;
               String name = (String)arg;
               name.getClass();
               ConversationViewModel viewModel = fragment.viewModel;
               // viewModel is set after construction; throwUninitializedProperty reports a read
               // before that, and the throw null after it raises NullPointerException if that call
               // ever returns.
               if (viewModel == null) {
                  StringUtils3.throwUninitializedProperty("viewModel");
                  throw null;
               }
               callback.getClass();
               AppData appData = viewModel.getAppData();
               // A fresh AsyncProperties bound to this view model carries the loading setting into
               // the rename task.
               AsyncProperties properties = new AsyncProperties(viewModel);
               properties.loadingDisplayState = 999;
               // invoke returns right after launching on the view model's scope; the outcome is
               // left to RenameConversationSuspend, which gets the callback, app data and new
               // name.
               CoroutineLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, new RenameConversationSuspend(viewModel, properties, callback, appData, name, null), 3);
               return VoidResult.INSTANCE;
            }
            case 11: {
               Invokable onEvent = (Invokable)first;
               ChatHistory history = (ChatHistory)second;
               EventPayload payload = (EventPayload)arg;
               payload.getClass();
               EventData data = payload.content;
               // Only the type and body of the event content are read; a null type gives no parsed
               // event.
               String type = data.type;
               String body = data.body;
               ParsedEvent parsed;
               if (type != null) {
                  // Each hash branch also checks equals, so another string with the same hash
                  // still gets no parsed event.
                  int hash = type.hashCode();
                  if (hash != -1718100257) {
                     if (hash != -934426595) {
                        // A metadata event needs a body and yields only a conversation id, paired
                        // with a ProviderWrapper2 built around a null source.
                        if (hash == -450004177 && type.equals("metadata") && body != null) {
                           // optString gives an empty string when conversation_id is missing; that
                           // empty id is non-null and still overwrites history below.
                           String conversationId = (new JSONObject(body)).optString("conversation_id", "");
                           ProviderWrapper2 wrapper = new ProviderWrapper2((ContextSource)null);
                           parsed = new ParsedEvent(conversationId, wrapper);
                        } else {
                           parsed = null;
                        }
                     } else if (type.equals("result") && body != null) {
                        JSONObject json = new JSONObject(body);
                        String conversationId = json.optString("conversation_id", "");
                        String resultType = json.optString("type", "normal");
                        if (StringUtils3.areEqual(resultType, "warning")) {
                           String message = json.optString("message", "");
                           // disable_input defaults to false when the key is absent.
                           boolean disableInput = json.optBoolean("disable_input", false);
                           WarningPayload warning = new WarningPayload(Objects.requireNonNull(message), disableInput);
                           parsed = new ParsedEvent(conversationId, warning);
                        } else if (StringUtils3.areEqual(resultType, "error")) {
                           // Without a message, the localized generic error text from the resource
                           // bundle is used.
                           String message = json.optString("message", AppContext.getResourceBundle().getString("an_error_has_occured"));
                           message.getClass();
                           ErrorMessage2 error = new ErrorMessage2((String)null, message, (String)null);
                           parsed = new ParsedEvent(conversationId, error);
                        } else {
                           // Any type other than warning or error must carry response; without it
                           // an ApiException is thrown and leaves invoke through the outer catch.
                           Object response = json.opt("response");
                           if (response == null) {
                              String message = ErrorMessages.getStringResource("an_error_has_occured");
                              throw new ApiException(message, "Chat Agent Response tag not found", 2, 8);
                           }

                           Object content;
                           // A JSON object response is parsed directly into chat content.
                           if (response instanceof JSONObject) {
                              content = ChatContentParser.parse((JSONObject)response);
                           } else if (response instanceof String) {
                              String raw = (String)response;
                              String trimmed = StringUtils.trim(raw).toString();
                              // A string that looks like a JSON object once trimmed is parsed too;
                              // "{" alone or "plain" stays text.
                              if (JsonEscape.startsWith(trimmed, "{", false) && JsonEscape.endsWith(trimmed, "}", false)) {
                                 try {
                                    content = ChatContentParser.parse(new JSONObject(trimmed));
                                 } catch (Throwable e) {
                                    // Any throwable from the parse, not only a JSON error, falls
                                    // back to keeping the raw, untrimmed string as a text part.
                                    content = new ChatContentPart(6, raw, (List)null);
                                 }
                              } else {
                                 content = new ChatContentPart(6, raw, (List)null);
                              }
                           } else {
                              // Numbers, booleans and arrays become text through toString; a
                              // response of 42 becomes a part with text "42".
                              String text = response.toString();
                              content = new ChatContentPart(6, text, (List)null);
                           }

                           parsed = new ParsedEvent(conversationId, content);
                        }
                     } else {
                        parsed = null;
                     }
                  } else if (type.equals("agent_thought")) {
                     ContextSource source;
                     if (body == null) {
                        source = null;
                     } else {
                        String message = (new JSONObject(body)).optString("message", "");
                        source = new ContextSource(message);
                     }

                     ProviderWrapper2 wrapper = new ProviderWrapper2(source);
                     parsed = new ParsedEvent(null, wrapper);
                  } else {
                     parsed = null;
                  }
               } else {
                  parsed = null;
               }

               // Only a non-null id replaces history.conversationId, so agent_thought events leave
               // the stored id as it was.
               if (parsed != null) {
                  String conversationId = (String)parsed.first;
                  if (conversationId != null) {
                     history.getClass();
                     history.conversationId = conversationId;
                  }
               }

               // onEvent runs for every event and receives null when the type is unknown or its
               // body is missing.
               onEvent.invoke(parsed != null ? (ChatEventPayload)parsed.second : null);
               return VoidResult.INSTANCE;
            }
            case 12: {
               KeyValue entry = (KeyValue)first;
               MutableValue state = (MutableValue)second;
               String value = (String)arg;
               value.getClass();
               // The stored map is never written to; a new map is built and set, so the old map
               // object stays unchanged.
               Map current = (Map)state.getValue();
               String key = entry.key;
               current.getClass();
               Map updated;
               // An empty map becomes an immutable single-entry map; otherwise a LinkedHashMap
               // copy keeps insertion order and overwrites an existing key. {a=1} with key b and
               // value 2 gives {a=1, b=2}.
               if (current.isEmpty()) {
                  updated = Collections.singletonMap(key, value);
                  updated.getClass();
               } else {
                  LinkedHashMap copy = new LinkedHashMap(current);
                  copy.put(key, value);
                  updated = copy;
               }

               state.setValue(updated);
               return VoidResult.INSTANCE;
            }
            case 13:
               // Delegates to the analyzer's own handler with the frame and the list passed in,
               // and returns what it returns.
               return CodeAnalyzer.handleAnalyzeResults$lambda$3((CodeAnalyzer)first, (FrameImage)second, (List)arg);
            case 14: {
               ComposeVideoActivity activity = (ComposeVideoActivity)first;
               ObservableValue uiState = (MutableValue)second;
               EffectScope scope = (EffectScope)arg;
               int initial = ComposeVideoActivity.INITIAL_INT;
               scope.getClass();
               // The state is read once each time this runs; flag 128 is added to the window while
               // recording is true and cleared otherwise.
               if (((VideoUiState)uiState.getValue()).recording) {
                  activity.getWindow().addFlags(128);
               } else {
                  activity.getWindow().clearFlags(128);
               }

               return new ActionResult(1);
            }
            case 15: {
               PlaybackState playbackState = (PlaybackState)first;
               BorderBrush brush = (BorderBrush)second;
               DrawTarget target = (DrawTarget)arg;
               target.drawContent();
               // The rectangle is drawn over the content only while busy or paused is true; a null
               // in either state would fail when unboxed.
               if ((Boolean)playbackState.busyState.getValue() || (Boolean)playbackState.pausedState.getValue()) {
                  DrawScope2.drawRectDefaults(target, brush, 0L, 0L, 0.0F, null, null, 0, 126);
               }

               return VoidResult.INSTANCE;
            }
            case 16: {
               PendingResult pending = (PendingResult)first;
               CaptureRequestListener listener = (CaptureRequestListener)second;
               Throwable error = (Throwable)arg;
               pending.getClass();
               listener.getClass();
               // A CancellationException goes to onCancelled, any other throwable to onFailure,
               // and no throwable means success, the only case where getResult is read.
               if (error != null) {
                  if (error instanceof CancellationException) {
                     listener.onCancelled((CancellationException)error);
                  } else {
                     listener.onFailure(error);
                  }
               } else {
                  listener.onResult(pending.getResult());
               }

               return VoidResult.INSTANCE;
            }
            case 17: {
               FutureCompleter completer = (FutureCompleter)first;
               ChoiceTaskHandle handle = (CaptureRequestListener)second;
               Throwable error = (Throwable)arg;
               // Completes the future the same way: cancellation cancels it, another error fails
               // it, and success passes on the handle's value.
               if (error != null) {
                  if (error instanceof CancellationException) {
                     completer.cancel();
                  } else {
                     completer.setException(error);
                  }
               } else {
                  completer.setValue(handle.getValue());
               }

               return VoidResult.INSTANCE;
            }
            case 18: {
               LifecycleHost owner = (LifecycleHost)first;
               MutableValue state = (MutableValue)second;
               ((EffectScope)arg).getClass();
               // The observer holds the state and is added to the owner's lifecycle each time this
               // runs.
               StateObserver observer = new StateObserver(state, 0);
               owner.getLifecycle().addObserver(observer);
               // The returned ContinuationResult keeps both the owner and the observer added here.
               return new ContinuationResult(1, owner, observer);
            }
            case 19: {
               DataSourceViewFragment fragment = (DataSourceViewFragment)first;
               View view = (View)second;
               // Only a successful resource triggers work; any other status returns with nothing
               // done.
               if (((Resource)arg).status == ResourceStatus.SUCCESS) {
                  FragmentActivity activity = fragment.requireActivity();
                  activity.getClass();
                  // The cast needs the host to be a ZCBaseActivity; any other FragmentActivity
                  // throws ClassCastException here.
                  ConnectionUtil.showConnectionSnackbar((ZCBaseActivity)activity, view, "Data Sync initiated");
                  DataSourceViewModel viewModel = fragment.dataSourceViewModel;
                  if (viewModel == null) {
                     StringUtils3.throwUninitializedProperty("dataSourceViewModel");
                     throw null;
                  }

                  ZCDataSource dataSource = fragment.zcDataSource;
                  if (dataSource == null) {
                     StringUtils3.throwUninitializedProperty("zcDataSource");
                     throw null;
                  }

                  // Details are fetched again after the snackbar, with async properties from the
                  // fragment.
                  viewModel.fetchDataSourceDetails(dataSource, fragment.createAsyncProperties());
               }

               return VoidResult.INSTANCE;
            }
            case 20: {
               RecordScreenController controller = (RecordScreenController)first;
               AppConfig3 config = (AppConfig3)second;
               ((Context)arg).getClass();
               // The context is only null-checked; the engine's start result is returned as it is.
               return controller.recordEngine.start(config);
            }
            case 21: {
               DateTimePickerViewModel viewModel = (DateTimePickerViewModel)first;
               MutableValue state = (MutableValue)second;
               Calendar picked = (Calendar)arg;
               picked.getClass();
               // The picked calendar goes into state unchanged, while selectedDate keeps its time
               // of day and takes only year, month and day; 10:30 on 1 March plus a pick of 20
               // July 2030 gives 10:30 on 20 July 2030.
               state.setValue(picked);
               Calendar calendar = Calendar.getInstance();
               AiStateHolder selectedDate = viewModel.selectedDate;
               calendar.setTime((Date)selectedDate.getValue());
               calendar.set(Calendar.YEAR, picked.get(Calendar.YEAR));
               calendar.set(Calendar.MONTH, picked.get(Calendar.MONTH));
               calendar.set(Calendar.DAY_OF_MONTH, picked.get(Calendar.DAY_OF_MONTH));
               selectedDate.setValue(calendar.getTime());
               return VoidResult.INSTANCE;
            }
            case 22: {
               LoaderHolder holder = (LoaderHolder)first;
               NameValuePair3 pair = (NameValuePair3)second;
               DbConnection connection = (DbConnection)arg;
               connection.getClass();
               // Hands the connection and the captured pair straight to the holder's loader.
               holder.loader.load(connection, pair);
               return VoidResult.INSTANCE;
            }
            case 23: {
               ObservableValue choiceState = (ObservableValue)first;
               MutableValue selection = (MutableValue)second;
               SpecBuilder builder = (SpecBuilder)arg;
               builder.getClass();
               // Choices are read once, so the count given to the builder is their size at this
               // moment.
               ChoiceList choices = ((ChoiceState)choiceState.getValue()).choices;
               ItemFactory keyFactory = new ItemFactory(11);
               ItemFactory typeFactory = new ItemFactory(12);
               int size = choices.size();
               EntryFactory keys = new EntryFactory(10, keyFactory, choices);
               EntryFactory types = new EntryFactory(11, typeFactory, choices);
               ContentBuilder content = new ContentBuilder(1, choices, selection);
               // Adds size items whose keys and types come from factories over the same list, plus
               // a content lambda that also receives the selection.
               builder.addEntryAt(size, keys, types, new ComposableLambda2(802480018, true, content));
               return VoidResult.INSTANCE;
            }
            case 24: {
               DialogActivity activity = (DialogActivity)first;
               FrameLayout layout = (FrameLayout)second;
               Resource resource = (Resource)arg;
               int dialogState = DialogActivity.INITIAL_STATE;
               ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
               // The shared helper handles every status on the layout first; only success also
               // closes the dialog.
               ZCBaseUtilKt.handleResourceState(activity, null, layout, resource, null);
               if (resource.status == ResourceStatus.SUCCESS) {
                  activity.finishDialog();
               }

               return VoidResult.INSTANCE;
            }
            case 25: {
               ZCFragment fragment = (ZCFragment)first;
               Activity activity = (Activity)second;
               Intent intent = (Intent)arg;
               intent.getClass();
               // Session extras come from the fragment when it implements the helper, otherwise
               // from the activity; when neither does, the intent is left unchanged.
               if (fragment instanceof ZCAppBasedContainerHelper) {
                  ((ZCAppBasedContainerHelper)fragment).addSessionExtras(intent);
               } else if (activity instanceof ZCAppBasedContainerHelper) {
                  ((ZCAppBasedContainerHelper)activity).addSessionExtras(intent);
               }

               return VoidResult.INSTANCE;
            }
            case 26:
               // Delegates to the cache editor's static handler with the cache, editor and
               // IOException, and returns its result.
               return DiskLruCache.Editor.a((DiskLruCache)first, (DiskLruCache.Editor)second, (IOException)arg);
            case 27: {
               ExposureCompensationState state = (ExposureCompensationState)first;
               ExposureState exposure = (ExposureState)second;
               Throwable error = (Throwable)arg;
               // The exposure state is dispatched whether or not a throwable is passed in.
               state.dispatcher.dispatch(exposure);
               return VoidResult.INSTANCE;
            }
            case 28: {
               FavouritesOptionsFragment fragment = (FavouritesOptionsFragment)first;
               View view = (View)second;
               Resource resource = (Resource)arg;
               ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
               // The activity, viewModel, recyclerView and noComponentsTextView fields are set
               // after construction, so each read below is checked the same way.
               ZCBaseActivity activity = fragment.activity;
               if (activity == null) {
                  StringUtils3.throwUninitializedProperty("mActivity");
                  throw null;
               }

               // Resource state is shown first; actions are enabled only on success and disabled
               // on any other status.
               ZCBaseUtilKt.handleResourceState(activity, fragment, view, resource, null);
               if (resource.status == ResourceStatus.SUCCESS) {
                  fragment.actionsEnabled = true;
                  FavouritesViewModel viewModel = fragment.viewModel;
                  if (viewModel == null) {
                     StringUtils3.throwUninitializedProperty("viewModel");
                     throw null;
                  }

                  List appList = viewModel.appList;
                  List favoriteComponents = viewModel.favoriteComponents;
                  ArrayList apps;
                  // The copy checks each element's type, so an element that is not AppDetails
                  // throws ClassCastException here.
                  if (appList != null) {
                     apps = new ArrayList();
                     Iterator iterator = appList.iterator();

                     while(iterator.hasNext()) {
                        Object app = iterator.next();
                        ((AppDetails)app).getClass();
                        apps.add(app);
                     }
                  } else {
                     apps = null;
                  }

                  // A null or empty app list clears the adapter and shows the feature-moved
                  // message in the list's place.
                  if (apps != null && !apps.isEmpty()) {
                     String selectedAppName = null;
                     if (appList != null) {
                        // With at least one app the actions become visible and the menu is
                        // refreshed, then refreshed again at the end.
                        if (appList.size() > 0) {
                           fragment.actionsVisible = true;
                           ZCBaseActivity menuActivity = fragment.activity;
                           if (menuActivity == null) {
                              StringUtils3.throwUninitializedProperty("mActivity");
                              throw null;
                           }

                           menuActivity.invalidateOptionsMenu();
                        }

                        Iterator appIterator = appList.iterator();

                        // selectedAppName is the name of the first app whose schemaVersion is 1,
                        // or null when no app has it.
                        while(appIterator.hasNext()) {
                           AppDetails details = (AppDetails)appIterator.next();
                           if (details.schemaVersion == 1) {
                              selectedAppName = details.appName;
                              break;
                           }
                        }
                     }

                     // With favourites, a new adapter carrying the selected app name fills the
                     // list; with none, the no-favourites text is set instead.
                     if (favoriteComponents != null && favoriteComponents.size() > 0) {
                        CustomRecyclerView recyclerView = fragment.recyclerView;
                        if (recyclerView == null) {
                           StringUtils3.throwUninitializedProperty("recyclerView");
                           throw null;
                        }

                        recyclerView.setVisibility(0);
                        ZCBaseActivity adapterActivity = fragment.activity;
                        if (adapterActivity == null) {
                           StringUtils3.throwUninitializedProperty("mActivity");
                           throw null;
                        }

                        FavoriteComponentsAdapter adapter = new FavoriteComponentsAdapter(adapterActivity, favoriteComponents, selectedAppName);
                        // The adapter's listener gets the fragment, both lists and the adapter
                        // itself.
                        adapter.listener = new ScreenState(fragment, appList, favoriteComponents, adapter);
                        CustomRecyclerView adapterView = fragment.recyclerView;
                        if (adapterView == null) {
                           StringUtils3.throwUninitializedProperty("recyclerView");
                           throw null;
                        }

                        adapterView.setAdapter(adapter);
                     } else {
                        TextView emptyText = fragment.noComponentsTextView;
                        if (emptyText == null) {
                           StringUtils3.throwUninitializedProperty("noComponentsAvailableTextview");
                           throw null;
                        }

                        ZCBaseActivity textActivity = fragment.activity;
                        if (textActivity == null) {
                           StringUtils3.throwUninitializedProperty("mActivity");
                           throw null;
                        }

                        emptyText.setText(textActivity.getResources().getString(R.string.favouritescreen_label_nofavorites));
                        View hiddenList = fragment.recyclerView;
                        if (hiddenList == null) {
                           StringUtils3.throwUninitializedProperty("recyclerView");
                           throw null;
                        }

                        hiddenList.setVisibility(8);
                        View shownText = fragment.noComponentsTextView;
                        if (shownText == null) {
                           StringUtils3.throwUninitializedProperty("noComponentsAvailableTextview");
                           throw null;
                        }

                        shownText.setVisibility(0);
                     }
                  } else {
                     CustomRecyclerView recyclerView = fragment.recyclerView;
                     if (recyclerView == null) {
                        StringUtils3.throwUninitializedProperty("recyclerView");
                        throw null;
                     }

                     recyclerView.setAdapter(null);
                     TextView emptyText = fragment.noComponentsTextView;
                     if (emptyText == null) {
                        StringUtils3.throwUninitializedProperty("noComponentsAvailableTextview");
                        throw null;
                     }

                     emptyText.setText(fragment.getString(R.string.favouritescreen_message_feature_moved));
                     View shownText = fragment.noComponentsTextView;
                     if (shownText == null) {
                        StringUtils3.throwUninitializedProperty("noComponentsAvailableTextview");
                        throw null;
                     }

                     shownText.setVisibility(0);
                     View hiddenList = fragment.recyclerView;
                     if (hiddenList == null) {
                        StringUtils3.throwUninitializedProperty("recyclerView");
                        throw null;
                     }

                     hiddenList.setVisibility(8);
                  }
               } else {
                  fragment.actionsEnabled = false;
               }

               // The options menu is refreshed for every status, success or not.
               ZCBaseActivity menuActivity = fragment.activity;
               if (menuActivity == null) {
                  StringUtils3.throwUninitializedProperty("mActivity");
                  throw null;
               }

               menuActivity.invalidateOptionsMenu();
               return VoidResult.INSTANCE;
            }
            default: {
               // Any kind outside 0 to 28 lands here and reads favourite components for the given
               // app id.
               String appId = (String)first;
               ComponentInfoLoader loader = (ComponentInfoLoader)second;
               DbConnection connection = (DbConnection)arg;
               connection.getClass();
               // The inner join keeps only components that are favourites of this app, ordered by
               // the favourite sequence number.
               DbStatement statement = connection.prepare("SELECT zc.* FROM zc_app_favourites_components as fav INNER JOIN zc_components as zc ON fav.comp_id=zc.id WHERE zc.app_id=? ORDER BY fav.sequence_number");

               ArrayList result;
               try {
                  statement.bindText(1, appId);
                  // Column indices are looked up by name once, before any row is read.
                  int idIndex = StatementUtil.columnIndex(statement, "id");
                  int appIdIndex = StatementUtil.columnIndex(statement, "app_id");
                  int typeIndex = StatementUtil.columnIndex(statement, "type");
                  int sectionIdIndex = StatementUtil.columnIndex(statement, "section_id");
                  int sequenceIndex = StatementUtil.columnIndex(statement, "sequence_number");
                  int updatedTimeIndex = StatementUtil.columnIndex(statement, "row_data_updated_time");
                  // Three maps keyed by component id start with null values and are filled by the
                  // loader calls between the passes.
                  HashStore creatorComponents = new HashStore(0);
                  HashStore designComponents = new HashStore(0);
                  HashStore formComponents = new HashStore(0);

                  // The first pass puts each non-null id into all three maps; a repeated id just
                  // maps the same key again.
                  while(statement.step()) {
                     String creatorKey;
                     if (statement.isNull(idIndex)) {
                        creatorKey = null;
                     } else {
                        creatorKey = statement.getText(idIndex);
                     }

                     if (creatorKey != null) {
                        creatorComponents.put(creatorKey, null);
                     }

                     String designKey;
                     if (statement.isNull(idIndex)) {
                        designKey = null;
                     } else {
                        designKey = statement.getText(idIndex);
                     }

                     if (designKey != null) {
                        designComponents.put(designKey, null);
                     }

                     String formKey;
                     if (statement.isNull(idIndex)) {
                        formKey = null;
                     } else {
                        formKey = statement.getText(idIndex);
                     }

                     if (formKey != null) {
                        formComponents.put(formKey, null);
                     }
                  }

                  // reset rewinds the statement so the second pass reads the same rows after the
                  // loaders have run.
                  statement.reset();
                  // The loaders get the connection and the id maps; an id they leave unset stays
                  // mapped to null and gives a null part below.
                  loader.loadCreatorComponents(connection, creatorComponents);
                  loader.loadDesignComponentInfo(connection, designComponents);
                  loader.loadFormComponentInfo(connection, formComponents);
                  result = new ArrayList();

                  while(statement.step()) {
                     ComponentRecord record;
                     // A row with every column null gives a null record, yet its FavoriteComponent
                     // is still added.
                     if (statement.isNull(idIndex) && statement.isNull(appIdIndex) && statement.isNull(typeIndex) && statement.isNull(sectionIdIndex) && statement.isNull(sequenceIndex) && statement.isNull(updatedTimeIndex)) {
                        record = null;
                     } else {
                        String id = statement.getText(idIndex);
                        String componentAppId = statement.getText(appIdIndex);
                        // type and sequence are read as long and narrowed to int.
                        int type = (int)statement.getLong(typeIndex);
                        String sectionId;
                        if (statement.isNull(sectionIdIndex)) {
                           sectionId = null;
                        } else {
                           sectionId = statement.getText(sectionIdIndex);
                        }

                        int sequence = (int)statement.getLong(sequenceIndex);
                        record = new ComponentRecord(type, sequence, id, componentAppId, sectionId);
                        record.updatedTime = statement.getLong(updatedTimeIndex);
                     }

                     String creatorKey;
                     if (statement.isNull(idIndex)) {
                        creatorKey = null;
                     } else {
                        creatorKey = statement.getText(idIndex);
                     }

                     // Each of the three maps is looked up by the row id; a null id gives null for
                     // all three.
                     CreatorComponentTable creator = creatorKey != null ? (CreatorComponentTable)creatorComponents.get(creatorKey) : null;
                     String designKey;
                     if (statement.isNull(idIndex)) {
                        designKey = null;
                     } else {
                        designKey = statement.getText(idIndex);
                     }

                     ParcelableItem design = designKey != null ? (ParcelableItem)designComponents.get(designKey) : null;
                     String formKey;
                     if (statement.isNull(idIndex)) {
                        formKey = null;
                     } else {
                        formKey = statement.getText(idIndex);
                     }

                     ComponentMetadata form = formKey != null ? (ComponentMetadata)formComponents.get(formKey) : null;
                     // One FavoriteComponent per row, so the result keeps the query's order and
                     // row count.
                     result.add(new FavoriteComponent(record, creator, design, form));
                  }
               } finally {
                  // The statement closes in finally, even when binding, stepping or a loader
                  // throws.
                  statement.close();
               }

               // An app with no favourites gives an empty list, not null.
               return result;
            }
         }
      } catch (Throwable thrown) {
         // rethrow itself throws the original object; the throw here only gives the catch block a
         // statement that ends it.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
      // throwable propagates as it is.
      throw (T)thrown;
   }
}
