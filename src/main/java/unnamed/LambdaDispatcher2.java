/*
 * Holds up to three captured objects and a case number; when invoked, it casts them to the types
 * the chosen case expects and runs that case. The cases load an app list, unregister a network
 * callback, bind a kanban report, build list or scope state, emit link events, update shape
 * outlines, merge text slots, save a bitmap, or simply forward the objects. The order of arg0 to
 * arg2 means something different in each case, so a caller that passes them in the wrong order
 * gets a ClassCastException at invoke time. Cases 3, 8 and 13 return a built object; the rest
 * return UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.common.LiveDataExtensionKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.connection.ConnectionUtil;
import com.zoho.creator.ui.base.webview.WebViewWindowPrintHandler;
import com.zoho.creator.ui.report.kanban.KanbanReportBaseFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

// Runs one of several small callbacks, chosen by caseId, on the captured arguments.
public final class LambdaDispatcher2 implements Lambda0 {

  /**
   * Selects the branch in invoke. Any value outside 0 to 15 runs the default branch.
   */
  public final int caseId;
  public final Object arg0;
  public final Object arg1;
  public final Object arg2;

  public LambdaDispatcher2(Object arg0, Object arg1, Object arg2, int caseId) {
    this.caseId = caseId;
    this.arg0 = arg0;
    this.arg1 = arg1;
    this.arg2 = arg2;
  }

  @Override
  public final Object invoke() {
    switch (caseId) {
      case 0: {
        // Case 0 loads the app listing through the host's view model, using the source info and
        // async properties. A null view model is passed to throwUninitialized with the property
        // name instead of being loaded.
        AppListingViewModel viewModel = ((ViewModelHost) arg0).viewModel;
        if (viewModel != null) {
          viewModel.load((ComponentsSourceInfo) arg1, (AsyncProperties) arg2);
          return UnitValue.INSTANCE;
        }
        KtChecks.throwUninitialized("viewModel");
        throw null;
      }
      case 1: {
        // Case 1 unregisters the network callback only while the shared flag is true.
        if (((FlagRef) arg0).value) {
          AppLogger.getInstance();
          final int logLevel = LogLevels.current;
          ((ConnectivityManager) arg1).unregisterNetworkCallback((NetworkStateCallback) arg2);
        }
        return UnitValue.INSTANCE;
      }
      case 2: {
        // Case 2 renders a kanban load result. The view model's kanban component and the
        // resource's data must both be non-null; either being null throws NullPointerException
        // before anything is bound.
        KanbanReportBaseFragment this_ = (KanbanReportBaseFragment) arg0;
        View view_ = (View) arg1;
        Resource resource = (Resource) arg2;
        KanbanReportComponent kanbanComponent = this_.getKanbanViewModel().kanbanComponent;
        Objects.requireNonNull(kanbanComponent);
        this_.showResourceStatus(view_, resource);
        Object data = resource.data;
        Objects.requireNonNull(data);
        final KanbanReport kanbanReport = (KanbanReport) ((Action) data).value;
        this_.bindKanbanView(kanbanReport, kanbanComponent);
        // For data that is not cached and not yet marked as loaded from the server, the
        // component's on-load URL opens in a new window, but only when the URL is non-empty.
        if (!kanbanReport.isCached && !this_.getKanbanViewModel().loadedFromServer) {
          this_.requireBaseActivity();
          SharedState sharedState = ZCBaseUtil.sharedState;
          if (this_.getKanbanViewModel().kanbanComponent != null) {
            if (!this_.getKanbanViewModel().kanbanComponent.onLoadUrl.isEmpty()) {
              OpenUrlUtil.openUrl(this_.requireBaseActivity(), this_, "", OpenTarget.NEW_WINDOW, "", this_.getKanbanViewModel().kanbanComponent.onLoadUrl, 25, null, false, false);
            }
          }
        }
        // For cached data, the refresh observer is attached before refresh() is called.
        if (kanbanReport.isCached) {
          LiveDataExtensionKt.observe(this_.getKanbanViewModel().refreshResult, this_, new KanbanRefreshObserver(this_, 0));
          this_.getKanbanViewModel().refresh();
        }
        // The last argument is true only when the report is neither cached nor already
        // server-loaded. For example, cached=false with loadedFromServer=false gives true; if
        // either is true, it gives false.
        this_.updateView(this_.getFragmentContext(), this_.getKanbanViewModel().getCurrentState(), null, (kanbanReport.isCached || this_.getKanbanViewModel().loadedFromServer) ^ true);
        // This is updated after updateView, so the checks above see the previous value. Non-cached
        // data marks the view model as server-loaded.
        this_.getKanbanViewModel().loadedFromServer = kanbanReport.isCached ^ true;
        return UnitValue.INSTANCE;
      }
      case 3: {
        // Case 3 builds a list adapter from the current spec and the flow state's index range,
        // which is read once here.
        SpecBuilder specBuilder = (SpecBuilder) ((DerivedValueState) arg0).getValue();
        final IndexRange range = (IndexRange) ((FlowState) arg1).state.range.getValue();
        return new ItemListAdapter((FlowState) arg1, specBuilder, (BoxScopeReceiver) arg2, new ConfigurableHolder(range, specBuilder));
      }
      case 4: {
        Lambda2 spec = (Lambda2) arg0;
        ScopeOwner scope = (ScopeOwner) ((ResultHolder) arg1).value;
        ScopeKey key = (ScopeKey) arg2;
        // Case 4 gets or lazily creates the owner's scope map and the ScopeState for the key. It
        // resets that state to inactive and passes it, with the key, to spec; repeat calls with
        // the same key reuse the same state object.
        ScopeMap scopes = scope.scopes;
        if (scopes == null) {
          long[] emptyGroup = ScopeMapDefaults.EMPTY_GROUP;
          scopes = new ScopeMap();
          scope.scopes = scopes;
        }
        Object existing = scopes.get(key);
        if (existing == null) {
          existing = new ScopeState(scope);
          scopes.set(key, existing);
        }
        ScopeState state = (ScopeState) existing;
        state.active = false;
        spec.invoke(state, key);
        return UnitValue.INSTANCE;
      }
      case 5: {
        // Case 5 runs the optional callback. Then, when the element has data with a non-blank
        // link_url or component_id, it sends a LinkEvent.
        Lambda0 callback = (Lambda0) arg0;
        UiElement element = (UiElement) arg1;
        FormItem item = (FormItem) arg2;
        if (callback != null) {
          callback.invoke();
        }
        ElementData data = element.content.data;
        if (data != null) {
          JsonFields fields = data.fields;
          String url = DrawableLoader.getString(data, "link_url");
          if (url == null || StringHelpers.isBlank(url)) {
            url = null;
          }
          // A JSON string is used as is. A number goes through intValue, so 12.7 becomes "12". Any
          // other JsonValue falls back to its raw content, and a node that is not a JsonValue
          // gives no id.
          JsonNode obj = (JsonNode) fields.get("component_id");
          String id;
          if (obj == null || !(obj instanceof JsonValue)) {
            id = null;
          } else {
            JsonValue value = (JsonValue) obj;
            if (value.isString()) {
              id = value.getContent();
            } else {
              Number num = JsonNodes.numberOrNull(value);
              if (num != null) {
                id = String.valueOf(num.intValue());
              } else {
                id = value.getContent();
              }
            }
          }
          // A blank id counts as absent, just like a blank url.
          if (id == null || StringHelpers.isBlank(id)) {
            id = null;
          }
          if (url != null || id != null) {
            String displayName = data.title;
            JsonNode hasIconNullable = (JsonNode) fields.get("has_icon");
            Boolean hasIcon = null;
            if (hasIconNullable != null) {
              hasIcon = JsonNodes.booleanOrNull(JsonNodes.asValue(hasIconNullable));
            }
            // If has_icon is missing, or booleanOrNull returns null for it, showIcon is false.
            boolean showIcon = hasIcon != null ? hasIcon.booleanValue() : false;
            LinkEvent event = new LinkEvent(element, displayName, url, id, showIcon);
            item.send(event);
          }
        }
        return UnitValue.INSTANCE;
      }
      case 6: {
        Lambda1 block = (Lambda1) arg0;
        Transform transform = (Transform) arg1;
        FlagRef outlineChanged = (FlagRef) arg2;
        // Case 6 lets block configure the shared default ScalableView. It then compares the view's
        // shape, its clip and its freshly computed outline bounds with the values transform last
        // stored.
        final ScalableView view = Transform.defaultView;
        block.invoke(view);
        boolean sameShape = KtChecks.areEqual(transform.shape, view.shape);
        boolean clipChanged = transform.clip != view.clip;
        OutlineShape outline = view.outline = view.shape.createOutline(view.size, view.layoutDirection, view.density);
        boolean sameBounds = KtChecks.areEqual(transform.bounds, outline.getBounds());
        // This is written on every call, and it is true whenever the bounds differ, even if shape
        // and clip match.
        outlineChanged.value = !sameBounds;
        // Shape, clip and both bounds are copied into transform only when something changed. Each
        // bounds value falls back to FloatRect.EMPTY when the outline or its bounds is null.
        if (!sameShape || clipChanged || !sameBounds) {
          transform.shape = view.shape;
          transform.clip = view.clip;
          OutlineShape currentOutline = view.outline;
          FloatRect empty = FloatRect.EMPTY;
          FloatRect floatRect;
          if (currentOutline == null || (floatRect = currentOutline.getBounds()) == null) {
            floatRect = empty;
          }
          transform.bounds = floatRect;
          FloatRect roundedBounds = empty;
          OutlineShape latestOutline = view.outline;
          if (latestOutline != null) {
            FloatRect latestBounds = latestOutline.getBounds();
            if (latestBounds != null) {
              RectValues values = CreatorUtils.toRectValues(latestBounds);
              roundedBounds = new FloatRect(values.left, values.top, values.right, values.bottom);
            }
          }
          transform.roundedBounds = roundedBounds;
          // The layer is invalidated only on calls after the first, and only when the clip
          // flipped, or the shape changed while clipping is on. A change in bounds alone never
          // invalidates it.
          if (transform.initialized && (clipChanged || transform.clip && !sameShape)) {
            transform.layoutNode.invalidateLayer();
          }
        }
        // This is set unconditionally, so the first invocation never invalidates the layer.
        transform.initialized = true;
        return UnitValue.INSTANCE;
      }
      // Case 7 passes the banner layout and text view to the fragment's permission banner update.
      case 7: {
        ((NotificationListFragment) arg0).updatePermissionBanner((LinearLayout) arg1, (ZCCustomTextView) arg2);
        return UnitValue.INSTANCE;
      }
      case 8: {
        // Case 8 resolves slots from the writer's position. When the first slot has an indent, the
        // last separator's start is reused for a new Slot that carries that indent.
        SlotEntry indentSlot = (SlotEntry) arg0;
        ValueWriter parent = (ValueWriter) arg1;
        ErrorCollector errorCollector = (ErrorCollector) arg2;
        if (indentSlot != null) {
          // advance takes a relative distance, so passing the target position minus the current
          // one lands exactly on the indent slot.
          parent.advance(parent.positionOf(indentSlot) - parent.position);
        }
        List allSlots = StyleResolver.resolve(parent, null, parent.position, null);
        Slot prevSlot = (Slot) ListOps.first(allSlots);
        Integer prevIndent;
        if (prevSlot != null) {
          prevIndent = prevSlot.indent;
        } else {
          prevIndent = null;
        }
        List smartSeps = errorCollector.slotsFor(prevIndent);
        List encsSlots;
        if (prevIndent != null && !smartSeps.isEmpty()) {
          Slot s = (Slot) ListOps.last(smartSeps);
          List slots = ListOps.drop(smartSeps);
          int insertPos = s.start;
          encsSlots = ListOps.plus(slots, CollectionKt.listOf(new Slot(insertPos, null, prevIndent)));
        } else {
          encsSlots = smartSeps;
        }
        // Separator slots come before the resolved slots. hasMore is read after slotsFor has run.
        ArrayList mergedSlots = ListOps.plus(encsSlots, allSlots);
        SlotResult result = new SlotResult(mergedSlots, errorCollector.hasMore());
        return result;
      }
      case 9: {
        // Case 9 invokes block with the field and the notifier, but only when a block was
        // supplied.
        Lambda2 block = (Lambda2) arg0;
        FormField field = (FormField) arg1;
        Lambda1 formNotifier = (Lambda1) arg2;
        if (block != null) {
          block.invoke(field, formNotifier);
        }
        return UnitValue.INSTANCE;
      }
      case 10: {
        // Case 10 runs the action through the calendar guard, using a handler bound to the
        // autofilter.
        CalendarDataGuard calendarDataGuard = (CalendarDataGuard) arg0;
        ActionInfo info = (ActionInfo) arg1;
        Autofilter autofilter = (Autofilter) arg2;
        calendarDataGuard.guard(info, new ActionHandler(autofilter));
        return UnitValue.INSTANCE;
      }
      case 11: {
        // Case 11 writes the current bitmap as a PNG into the cache dir, named after the current
        // millisecond time. It hands the absolute path to onImageSaved and always dismisses the
        // fragment.
        FieldTooltipBottomSheetFragment fragment = (FieldTooltipBottomSheetFragment) arg0;
        ValueState bitmapState = (MutableValue) arg1;
        Context context = (Context) arg2;
        String bmpSaveFile = null;
        Bitmap bitmap = (Bitmap) bitmapState.getValue();
        if (bitmap != null) {
          try {
            String outputFileName = System.currentTimeMillis() + ".png";
            File outputFile = new File(context.getCacheDir(), outputFileName);
            FileOutputStream out = new FileOutputStream(outputFile);
            try {
              // PNG is lossless, so Android ignores the quality value 95.
              bitmap.compress(Bitmap.CompressFormat.PNG, 95, out);
              out.flush();
              out.close();
            } catch (Throwable t) {
              // On an error, the stream is closed while keeping the original error, and the error
              // is rethrown. An IOException reaches the outer catch and leaves bmpSaveFile null.
              CloseableUtils.closeFinally(out, t);
              throw t;
            }
            out.close();
            bmpSaveFile = outputFile.getAbsolutePath();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        // There is no callback without a saved path, for example when the bitmap is null or
        // writing failed.
        if (bmpSaveFile != null && bmpSaveFile.length() > 0) {
          Lambda1 onImageSaved = fragment.onImageSaved;
          if (onImageSaved != null) {
            onImageSaved.invoke(bmpSaveFile);
          }
        }
        fragment.dismiss();
        return UnitValue.INSTANCE;
      }
      case 12: {
        Lambda1 listener = (Lambda1) arg0;
        // Case 12 clears the boolean state before notifying the listener with the chosen period.
        CalendarPeriod period = (CalendarPeriod) arg1;
        ((MutableValue) arg2).setValue(Boolean.FALSE);
        listener.invoke(period);
        return UnitValue.INSTANCE;
      }
      case 13: {
        // Case 13 uses the layout state only while selection is active. Without a layout state the
        // mode is 0; otherwise its mode is passed to merge, together with the options and metadata
        // maps.
        SelectionStateHolder holder = (SelectionStateHolder) arg0;
        SelectionMerger merger = (SelectionMerger) arg1;
        CameraGraphHolder graphHolder = (CameraGraphHolder) arg2;
        LayoutState layoutState;
        if (((SelectionState) holder.selectionState.getValue()).isActive()) {
          layoutState = (LayoutState) holder.layoutState.getValue();
        } else {
          layoutState = null;
        }
        int mode;
        if (layoutState != null) {
          mode = layoutState.mode;
          if (mode == 1) {
            mode = 1;
          } else if (mode != 0) {
            if (mode == 0 || mode == 1) {
              Log.e("CXCP", "Custom operating mode " + mode + " conflicts with standard modes");
              ErrorReporter.report("kotlin.Unit");
              return null;
            }
          } else {
            mode = 0;
          }
        } else {
          mode = 0;
        }
        return merger.merge(mode, layoutState, false, graphHolder, null, (Map) holder.options.getValue(), (Map) holder.metadata.getValue());
      }
      case 14: {
        // Case 14 detaches two listeners from the view: the attach-state listener, and the
        // observer held in the pooling-container listener holder.
        View attached = (ComposeHostView) arg0;
        SettingsListener stateListener = (SettingsListener) arg1;
        ConfigHolder observer = (ConfigHolder) arg2;
        attached.removeOnAttachStateChangeListener(stateListener);
        PoolingContainerUtil.getListenerHolder(attached).listeners.remove(observer);
        return UnitValue.INSTANCE;
      }
      case 15: {
        // Case 15 forwards the print request for the web view, along with its error listener.
        WebViewWindowPrintHandler this_ = (WebViewWindowPrintHandler) arg0;
        WebView webView = (WebView) arg1;
        ErrorListener errorListener = (ErrorListener) arg2;
        this_.handlePrint(webView, errorListener);
        return UnitValue.INSTANCE;
      }
      default: {
        // For any other caseId, the data source error in arg1 is reported through ConnectionUtil,
        // using the context in arg2.
        DataSourceErrorData errorData = (DataSourceErrorData) arg1;
        ConnectionUtil.handleError((Context) arg2, errorData, null);
        return UnitValue.INSTANCE;
      }
    }
  }
}
