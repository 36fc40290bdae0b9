/*
 * A single UnaryFunction holding five captured values and a kind. On invoke it casts those values
 * and the argument to the types that kind needs, then runs one of sixteen branches (kinds 0 to 14
 * plus a default). The branches emit list items into a SpecBuilder, fetch a report file, register
 * a result callback, show a popup or an audio-recording sheet, update states and value stores,
 * track wheel scrolling, navigate to a stack entry, or draw a text cursor. Kinds 1, 2, 4 and 11
 * return a request, a DisposableAction or a Boolean; all others return UnitValue.INSTANCE.
 * Captured values that don't match the kind fail with ClassCastException.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Bundle;

import com.zoho.creator.ui.base.ImageDownloadUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.fileutil.ReportCreatorFileUtil;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.page.PageSpecs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MultiActionFunction implements UnaryFunction {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;

   /**
    * Argument order differs from field order: the third argument is stored as fifth, the fourth as
    * third and the fifth as fourth.
    */
   public MultiActionFunction(Object first, Object second, ObservableState fifth, ObservableState third, Object fourth, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.fifth = fifth;
      this.third = third;
      this.fourth = fourth;
   }

   public MultiActionFunction(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   /**
    * Always builds a kind 1 function, the report-file download branch.
    */
   public MultiActionFunction(String first, FormField2 second, ResultHolder2 third, SubFormReportProperties properties, String fourth, String fifth) {
      this.kind = 1;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   // kind selects which of the captured actions runs
   @Override
   public final Object invoke(Object argument) {
      int kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      Object fifth = this.fifth;
      Object fourth = this.fourth;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      Object result;
      switch(kind) {
      case 0: {
         ChatAgentViewModel viewModel = (ChatAgentViewModel)first;
         WebViewFactory webViewFactory = (WebViewFactory)second;
         Map map = (Map)third;
         ChatScreenContent content = (ChatScreenContent)fourth;
         ObservableState state = (ObservableState)fifth;
         SpecBuilder builder = (SpecBuilder)argument;
         // The item count is read from messages when the branch runs, not when the function is
         // built.
         int size = viewModel.messages.size();
         KeySelector keySelector = new KeySelector(viewModel, 1);
         ChatMessageContent messageContent = new ChatMessageContent(viewModel, webViewFactory, map, content, state, 1);
         SpecBuilder.itemsWithDefaults(builder, size, keySelector, new ComposableLambda3(1497248750, true, messageContent), 4);
         result = unit;
         break;
      }
      case 1: {
         String source = (String)first;
         FormField2 field = (FormField2)second;
         ResultHolder2 holder = (ResultHolder2)third;
         String key = (String)fourth;
         String label = (String)fifth;
         // Unboxing a null argument throws NullPointerException; the flag is passed as the last
         // argument of getReportFile.
         boolean flag = (Boolean)argument;
         HttpRequest request = ImageDownloadUtil.getReportFile(source, field, null, (ZCBaseUtil.MCImageDownloaderTaskHolder)holder.value, key, label, true, ReportCreatorFileUtil.getValueForKey(field, key), flag);
         result = request;
         break;
      }
      case 2: {
         ValueHolder5 holder = (ValueHolder5)first;
         ResultRegistry registry = (ResultRegistry)second;
         String key = (String)third;
         PermissionContract contract = (PermissionContract)fourth;
         ObservableState state = (ObservableState)fifth;
         SelectorInput input = (SelectorInput)argument;
         // The registration is stored in holder, and that same holder is given to the returned
         // DisposableAction.
         holder.value = registry.register(key, contract, new DispatchingCallback(state, 1));
         result = new DisposableAction(holder, 1);
         break;
      }
      case 3: {
         Event event = (Event)first;
         StyleSource source = (StyleSource)second;
         InteractionSpec interaction = (InteractionSpec)third;
         MultiActionLambda action = (MultiActionLambda)fourth;
         UnaryFunction callback = (UnaryFunction)fifth;
         StyleTarget target = (StyleTarget)argument;
         StyleSpec spec = source.spec;
         target.event = event;
         target.interaction = interaction;
         target.action = action;
         target.callback = callback;
         // With no spec, primary, secondary and animatable all become null, while event,
         // interaction, action and callback are always copied.
         target.primary = spec != null ? spec.primary : null;
         target.secondary = spec != null ? spec.secondary : null;
         target.animatable = spec != null ? (Animatable4)CompositionValues.read(spec, DensityLocal.LOCAL) : null;
         result = unit;
         break;
      }
      case 4: {
         PopupWindowView view = (PopupWindowView)first;
         NoArgFunction onDismiss = (NoArgFunction)second;
         WindowFlagsConfig flags = (WindowFlagsConfig)third;
         String tag = (String)fourth;
         DirectionValue direction = (DirectionValue)fifth;
         SelectorInput input = (SelectorInput)argument;
         // The view is attached to its host with its own params before update runs; the returned
         // DisposableAction receives the view.
         view.host.addView(view, view.params);
         view.update(onDismiss, flags, tag, direction);
         result = new DisposableAction(view, 3);
         break;
      }
      case 5: {
         FormFragment fragment = (FormFragment)first;
         Cell cell = (EditableMessageState)second;
         String targetFilePath = (String)third;
         FormSaveHandler saveHandler = (FormSaveHandler)fourth;
         String label = (String)fifth;
         // Only a true argument opens the sheet; false does nothing and still returns unit.
         if ((Boolean)argument) {
            AudioRecordBottomSheetFragment sheet = new AudioRecordBottomSheetFragment();
            Bundle bundle = new Bundle();
            fragment.addArguments(bundle);
            bundle.putInt("maxDuration", cell.field.maxDuration);
            bundle.putString("fieldName", cell.field.fieldName);
            bundle.putString("targetFilePath", targetFilePath);
            bundle.putString("tooltipMsg", cell.field.tooltip);
            sheet.setArguments(bundle);
            // The sheet reports its result through saveHandler, together with the target file path
            // and label.
            sheet.resultListener = new MultiCaseLambda3(saveHandler, targetFilePath, label, 4);
            sheet.show(fragment.getChildFragmentManager(), "BottomSheetTag");
         }

         result = unit;
         break;
      }
      case 6: {
         ListHolder listHolder = (ListHolder)first;
         TaskScope scope = (TaskScope)second;
         ObservableState modeState = (ObservableState)fifth;
         ObservableState listState = (ObservableState)third;
         TaskRunner runner = (TaskRunner)fourth;
         CalendarViewMode mode = (CalendarViewMode)argument;
         // Both states are set synchronously, before the task is launched on scope.
         modeState.setValue(mode);
         listState.setValue(listHolder);
         LaunchHelper.launch(scope, null, null, new DelayedTaskCoroutine(runner, null, 0), 3);
         result = unit;
         break;
      }
      case 7: {
         List list = (List)first;
         ThemeHolder theme = (ThemeHolder)second;
         ScopeHolder2 scopeHolder = (ScopeHolder2)third;
         UnaryFunction onClick = (UnaryFunction)fourth;
         ValueHolder3 valueHolder = (ValueHolder3)fifth;
         SpecBuilder builder = (SpecBuilder)argument;
         int size = list.size();
         ListKeyLambda keyLambda = new ListKeyLambda(0, list);
         ListItemContent itemContent = new ListItemContent(list, theme, scopeHolder, onClick, list, valueHolder);
         builder.items(size, null, keyLambda, new ComposableLambda3(2039820996, true, itemContent));
         result = unit;
         break;
      }
      case 8: {
         FilterItem item = (FilterItem)first;
         ChoiceList choices = (ChoiceList)second;
         ThemeHolder theme = (ThemeHolder)third;
         UnaryFunction onSelect = (UnaryFunction)fourth;
         UnaryFunction onLoadMore = (UnaryFunction)fifth;
         SpecBuilder builder = (SpecBuilder)argument;
         // Layout: a top spacer keyed by the filter id plus "_nt_top_spacer", one item per choice,
         // then either a bottom spacer or a loader.
         SpecBuilder.itemWithDefaults(builder, KeyStrings.append(item.filter.id, "_nt_top_spacer"), null, PageSpecs.specSecondary, 2);
         int size = choices.size();
         IndexFormatter keyFormatter = new IndexFormatter(item, 2);
         ComposeContentLambda16 itemContent = new ComposeContentLambda16(choices, item, theme, onSelect, 4);
         SpecBuilder.itemsWithDefaults(builder, size, keyFormatter, new ComposableLambda3(-520541155, true, itemContent), 4);
         boolean reachedEnd = item.hasReachedEnd();
         Autofilter filter = item.filter;
         if (reachedEnd) {
            SpecBuilder.itemWithDefaults(builder, KeyStrings.append(filter.id, "_nt_bottom_spacer"), null, PageSpecs.specTertiary, 2);
         } else {
            String id = filter.id;
            // The loader key includes the current choice count, so it changes each time more
            // choices arrive.
            String key = IndexedKeys.withIndex(choices.size(), id, "_nt_loader_");
            // The loader item is given onLoadMore.
            ComposableAction loader = new ComposableAction(0, onLoadMore);
            SpecBuilder.itemWithDefaults(builder, key, null, new ComposableLambda3(153015650, true, loader), 2);
         }

         result = unit;
         break;
      }
      case 9: {
         FormField formField = (FormField)first;
         FormFragment fragment = (FormFragment)second;
         ObservableState visibleState = (ObservableState)fifth;
         ObservableState valueState = (ObservableState)third;
         ObservableState progressState = (ObservableState)fourth;
         if ((Boolean)argument) {
            Cell selectedCell = formField.cell;
            // Only an EditableMessageState cell is handled; any other cell, or a false argument,
            // leaves everything as it was.
            EditableMessageState editableCell = selectedCell instanceof EditableMessageState ? (EditableMessageState)selectedCell : null;
            if (editableCell != null) {
               EditedEvent requestHandler = fragment.requestHandler;
               ZCBaseActivity activity = fragment.getHostActivity();
               SetStateAction setState = new SetStateAction(visibleState, 4);
               FieldActionHandler actionHandler = new FieldActionHandler(visibleState, fragment);
               FieldResultHandler resultHandler = new FieldResultHandler(visibleState, fragment, valueState, editableCell, progressState, formField);
               // The request type comes from the cell's field, and all the callbacks share
               // visibleState.
               requestHandler.request(editableCell.field.requestType, new TextStyles(setState, fragment, activity, editableCell, actionHandler, resultHandler));
            }
         }

         result = unit;
         break;
      }
      case 10: {
         String key = (String)first;
         ValueStore store = (ValueStore)second;
         UiElement element = (UiElement)third;
         SyncListener listener = (SyncListener)fourth;
         ObservableState state = (ObservableState)fifth;
         String value = (String)argument;
         // The state always takes the new value; the store is written only for a non-empty key and
         // a non-null store, and default actions run in every case.
         state.setValue(value);
         if (key.length() > 0 && store != null) {
            store.put(key, value);
         }

         ReportSyncHelper.applyDefaultActions(element, store, listener);
         result = unit;
         break;
      }
      case 11: {
         ScrollTracker tracker = (ScrollTracker)first;
         ResultHolder2 accumulated = (ResultHolder2)second;
         EventSink sink = (EventSink)third;
         ScrollAxis axis = (ScrollAxis)fourth;
         BooleanHolder changed = (BooleanHolder)fifth;
         // The argument is the previous sink value; when no delta is pending, the branch returns
         // false and changes nothing.
         float previous = (Float)argument;
         MouseWheelScrollDelta delta = ScrollTracker.pollDelta(tracker.pending);
         if (delta != null) {
            FontFamilySpec trackers = tracker.trackers;
            long time = delta.timeMillis;
            long offset = delta.delta;
            // the offset packs x in the high and y in the low 32 bits
            ((AxisTracker)trackers.xTracker).addDataPoint(time, Float.intBitsToFloat((int)(offset >> 32)));
            ((AxisTracker)trackers.yTracker).addDataPoint(time, Float.intBitsToFloat((int)(offset & 4294967295L)));
            // The accumulated delta grows by this delta; the x and y halves also feed their own
            // axis trackers.
            MouseWheelScrollDelta total = ((MouseWheelScrollDelta)accumulated.value).plus(delta);
            accumulated.value = total;
            sink.value = axis.applyDirection(axis.toAxisValue(total.delta));
            // changed is true only when the new sink value differs from previous by more than
            // MediaUtils treats as near zero.
            changed.value = !MediaUtils.isNearZero(sink.value - previous);
         }

         result = delta != null;
         break;
      }
      case 12: {
         NameValueEntry entry = (NameValueEntry)first;
         MultiChoiceValue choiceValue = (MultiChoiceValue)second;
         TwoArgFunction onChange = (TwoArgFunction)third;
         FormField formField = (FormField)fourth;
         ObservableState state = (ObservableState)fifth;
         ((Boolean)argument).booleanValue();
         // A new list from ListOps.toggled replaces the state; choiceValue gets its own copy, so
         // neither list follows later changes to the other.
         ArrayList list = ListOps.toggled((List)state.getValue(), entry);
         state.setValue(list);
         if (choiceValue != null) {
            choiceValue.updateValues(new ArrayList(list));
         }

         onChange.invoke(formField, list);
         result = unit;
         break;
      }
      case 13: {
         BooleanHolder handled = (BooleanHolder)first;
         ArrayList entries = (ArrayList)second;
         CounterHolder counter = (CounterHolder)third;
         EntryNavigator navigator = (EntryNavigator)fourth;
         Bundle bundle = (Bundle)fifth;
         StackEntry entry = (StackEntry)argument;
         // handled is set before the lookup, so it is true even when the entry is not in the list.
         handled.value = true;
         int index = entries.indexOf(entry);
         List subList;
         // The sublist runs from counter.value through the entry: for example, counter 2 and index
         // 4 give entries 2 to 4 and leave counter at 5. This needs counter.value at most index+1.
         // An entry that is absent sends an empty list and leaves counter unchanged.
         if (index != -1) {
            int start = counter.value;
            int end = index + 1;
            subList = entries.subList(start, end);
            counter.value = end;
         } else {
            subList = EmptyListHolder.INSTANCE;
         }

         navigator.navigate(entry.destination, bundle, entry, subList);
         result = unit;
         break;
      }
      case 14: {
         String prefix = (String)first;
         String key = (String)second;
         ValueStore store = (ValueStore)third;
         UiElement element = (UiElement)fourth;
         SyncListener listener = (SyncListener)fifth;
         String value = (String)argument;
         // A non-empty prefix is joined to the key with "_".
         if (prefix.length() > 0) {
            key = StringConcat.concat(prefix, "_", key);
         }

         if (store != null) {
            store.put(key, value);
         }

         // With a prefix, the value is also stored under the bare prefix, so one call writes two
         // keys.
         if (prefix.length() > 0 && store != null) {
            store.put(prefix, value);
         }

         ReportSyncHelper.applyDefaultActions(element, store, listener);
         result = unit;
         break;
      }
      // The existing content is drawn first and the cursor line over it; an opacity of 0 draws
      // nothing more.
      default: {
         JobHolder holder = (JobHolder)first;
         PositionMapper mapper = (PositionMapper)second;
         Event event = (Event)third;
         LayoutStateHolder layoutState = (LayoutStateHolder)fourth;
         AbstractDrawOp drawOp = (AbstractDrawOp)fifth;
         DrawingScope scope = (DrawingScope)argument;
         scope.drawContent();
         CanvasDrawState drawState = scope.canvasScope;
         float alpha = holder.opacity.floatValue();
         if (alpha != 0.0F) {
            long selection = event.selection;
            int initial = RangeDefaults.initial;
            // The high 32 bits of selection go through mapper to give the text offset for the
            // cursor.
            int offset = mapper.map((int)(selection >> 32));
            LayoutResultHolder layoutResult = layoutState.layoutResult();
            AnimationValue cursorRect;
            if (layoutResult != null) {
               cursorRect = layoutResult.paragraphs.cursorRect(offset);
            } else {
               // Without a layout, the cursor rect is all zeros.
               cursorRect = new AnimationValue(0.0F, 0.0F, 0.0F, 0.0F);
            }

            // The width is 2 converted to pixels and floored, with a floor of 1: for example, toPx
            // returning 3.4 gives 3, and 0.8 gives 1.
            float strokeWidth = (float)Math.floor(scope.toPx(2.0F));
            if (strokeWidth < 1.0F) {
               strokeWidth = 1.0F;
            }

            float left = cursorRect.left;
            float halfWidth = strokeWidth / 2.0F;
            float x = left + halfWidth;
            // Canvas width comes from the high 32 bits of size. x is first capped at width minus
            // half the stroke, then raised to at least half the stroke, so the lower bound wins
            // when the two cross.
            float maxX = Float.intBitsToFloat((int)(drawState.size() >> 32)) - halfWidth;
            if (x > maxX) {
               x = maxX;
            }

            float clampedX = halfWidth;
            if (!(x < halfWidth)) {
               clampedX = x;
            }

            // odd widths are centred on half pixels to keep the line crisp
            float lineX;
            // For example, with clampedX 10.7, a width of 3 gives 10.5 and a width of 2 gives 11.
            if ((int)strokeWidth % 2 == 1) {
               lineX = (float)Math.floor(clampedX) + 0.5F;
            } else {
               lineX = (float)Math.rint(clampedX);
            }

            float top = cursorRect.top;
            // Both ends pack lineX in the high 32 bits and y in the low ones, giving a vertical
            // line from top to bottom.
            long start = (long)Float.floatToRawIntBits(lineX) << 32 | Float.floatToRawIntBits(top) & 4294967295L;
            float bottom = cursorRect.bottom;
            long end = (long)Float.floatToRawIntBits(lineX) << 32 | Float.floatToRawIntBits(bottom) & 4294967295L;
            CanvasOps canvas = drawState.drawParams.canvas;
            PaintWrapper paint = drawState.strokePaint;
            // The stroke paint is created once and cached on drawState for later draws.
            if (paint == null) {
               paint = MediaUtils.newPaint();
               paint.setStyle(1);
               drawState.strokePaint = paint;
            }

            Paint androidPaint = paint.paint;
            // drawOp, when present, configures the paint from alpha and size; otherwise alpha is
            // set only when it differs.
            if (drawOp != null) {
               drawOp.applyTo(alpha, drawState.size(), paint);
            } else if (androidPaint.getAlpha() / 255.0F != alpha) {
               paint.setAlpha(alpha);
            }

            // Each paint property below is written only when it differs from the current value, so
            // a cached paint is not reset on every frame.
            if (!MediaUtils2.areEqual(paint.shader, null)) {
               paint.setShader(null);
            }

            if (paint.blendMode != 3) {
               paint.setBlendMode(3);
            }

            if (androidPaint.getStrokeWidth() != strokeWidth) {
               paint.setStrokeWidth(strokeWidth);
            }

            if (androidPaint.getStrokeMiter() != 4.0F) {
               androidPaint.setStrokeMiter(4.0F);
            }

            if (paint.strokeCap() != 0) {
               paint.setStrokeCap(0);
            }

            if (paint.strokeJoin() != 0) {
               paint.setStrokeJoin(0);
            }

            if (!MediaUtils2.areEqual(null, null)) {
               paint.setPathEffect(null);
            }

            if (!androidPaint.isFilterBitmap()) {
               paint.setFilterQuality(1);
            }

            canvas.drawLine(start, end, paint);
         }

         result = unit;
         break;
      }
      }

      return result;
   }
}
