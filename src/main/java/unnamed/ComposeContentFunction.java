/*
 * Packs many small two-argument callbacks into one class: invoke picks a branch by switchIndex and
 * casts firstArg and secondArg to the types that branch expects. Most branches are composable
 * bodies that take a Composer and an Integer of change flags. They call skipToGroupEnd when
 * shouldExecute declines, and otherwise hand the captured values to theming, scaffold,
 * comment-row, map-marker, lazy-item or payment-gateway rendering. Other branches route slot
 * events by type, build a measured frame, read text lines from a stream, set up draw observation
 * or apply a scroll delta. Branch 8 alone returns a computed value.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.zoho.creator.app.PortalPageActivity;
import com.zoho.creator.a.dashboard.OfflineFormActivity;
import com.zoho.creator.ui.base.compose.common.ZCScaffoldUtil;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.connection.PaymentGatewayComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayViewModel;
import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;
import com.zoho.creator.ui.base.theme.ZCAndroidThemeResources;
import com.zoho.creator.ui.base.zcmaps.ZMapMarkerState;
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewNewThemeActivity;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.map.ReportMapBottomSheetFragment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

// Two-argument function whose behaviour is selected by switchIndex.
public final class ComposeContentFunction implements TwoArgFunction {
   /**
    * Any value outside 0 to 28, negatives included, reaches the default branch of invoke.
    */
   public final int switchIndex;
   /**
    * firstArg and secondArg are captured per instance and cast in invoke to the branch's types; a
    * value of the wrong type throws ClassCastException at that cast.
    */
   public final Object firstArg;
   public final Object secondArg;

   /**
    * The third int argument is accepted but not stored; otherwise this matches the other
    * constructor, with switchIndex passed last.
    */
   public ComposeContentFunction(Object firstArg, Object secondArg, int unused, int switchIndex) {
      super();
      this.switchIndex = switchIndex;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   /**
    * Sets the same three fields as the four-argument constructor, with switchIndex passed first.
    */
   public ComposeContentFunction(int switchIndex, Object firstArg, Object secondArg) {
      super();
      this.switchIndex = switchIndex;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   /**
    * Each branch reads input1 and input2 under its own types: most take a Composer and an Integer
    * of change flags, while branch 1 takes an Integer slot and any object, 8 a Measurer and
    * Constraints2, 15 an InputStream and ErrorHandler, 20 a CanvasOps and DrawScope, and 24 two
    * Floats. Every branch but 8 returns Unit.INSTANCE.
    */
   @Override
   public final Object invoke(Object input1, Object input2) {
      int index = this.switchIndex;
      // Shared values are read once before the switch, and each is used only by some branches,
      // such as nodeFactory, startArrangement and modifier in the comment-row branches 16 and 17.
      NodeFactory nodeFactory = DataStoreSettings.FACTORY;
      Arrangement startArrangement = Arrangements.START;
      AppConfig modifier = AppConfig.annotation;
      LegacyThemeUtil legacyThemeUtil = LegacyThemeUtil.INSTANCE;
      ZCThemeUtil themeUtil = ZCThemeUtil.instance;
      // Since fallback is false, the (flags & 3) != 2 ? true : fallback form in several branches
      // gives the same result as the plain comparison.
      boolean fallback = false;
      Unit unit = Unit.INSTANCE;
      Object secondValue = this.secondArg;
      Object firstValue = this.firstArg;
      switch (index) {
         case 0: {
            FeedbackFormComposables form = (FeedbackFormComposables) firstValue;
            FeedbackSupportData data = (FeedbackSupportData) secondValue;
            Composer composer = (Composer) input1;
            ((Integer) input2).getClass();
            // The Integer cast on input2 only rejects null or a non-Integer; its value is dropped
            // and renderForm gets updateChangedFlags(57) instead.
            form.renderForm(data, composer, RecomposeScopeImplKt.updateChangedFlags(57));
            return unit;
         }
         case 1: {
            EventHandlerHolder holder = (EventHandlerHolder) firstValue;
            ValueWriter2 writer = (ValueWriter2) secondValue;
            // Unboxing throws NullPointerException if input1 is null.
            int slot = (Integer) input1;
            // The first matching instanceof wins, so an object of several of these types is
            // handled by the earliest branch; a ReusableValue, or an object of none of these
            // types, is ignored.
            if (input2 instanceof RememberedHolder) {
               RememberedHolder remembered = (RememberedHolder) input2;
               ((PrimitiveArrayList) holder.items).add(remembered);
            } else if (input2 instanceof ReusableValue) {
            } else if (input2 instanceof LifecycleNode) {
               // The event is written to writer at slot before the node is passed to
               // holder.handle.
               BaseAuthHandler.writeEvent(writer, slot, input2);
               holder.handle((LifecycleNode) input2);
            } else if (input2 instanceof RecomposeScope) {
               // As with LifecycleNode, the write comes first, then the scope is released.
               BaseAuthHandler.writeEvent(writer, slot, input2);
               ((RecomposeScope) input2).release();
            }

            return unit;
         }
         case 2: {
            ZMapMarkerState state = (ZMapMarkerState) firstValue;
            ValueHolder3 markerIcon = (MutableState) secondValue;
            Composer composer = (Composer) input1;
            int flags = (Integer) input2;
            // For flags = 2, (2 & 3) == 2 gives parametersChanged false and forceFlag 0; for flags
            // = 3, parametersChanged is true and forceFlag is 1.
            boolean parametersChanged = (flags & 3) != 2;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            // When shouldExecute returns false the whole group is skipped with skipToGroupEnd and
            // nothing below is evaluated.
            if (impl.shouldExecute(forceFlag, parametersChanged)) {
               boolean visible = state.visible;
               Pair3 position = state.position;
               // A marker is drawn only when it is visible and has a position; otherwise an empty
               // group with its own key is opened and closed.
               if (visible && position != null) {
                  impl.startReplaceGroup(940585614);
                  NonNullHolder icon = (NonNullHolder) markerIcon.getValue();
                  // A null icon from markerIcon still opens and closes a group, keyed apart from
                  // the drawing path.
                  if (icon == null) {
                     impl.startReplaceGroup(-906617037);
                     impl.endGroup(false);
                  } else {
                     // position.first and position.second are read as Numbers and turned into
                     // doubles for the LatLng; the 0xffffffffL mask keeps the low float's int from
                     // sign-extending into the high half of the long.
                     impl.startReplaceGroup(-906617036);
                     // Anchor (0.5, 0.5) packed as two floats into one long
                     AdapterFactory.renderMarker(
                        new MarkerPosition(new LatLng(((Number) position.first).doubleValue(), ((Number) position.second).doubleValue())),
                        0.0F,
                        (long) Float.floatToRawIntBits(0.5F) << 32
                        | Float.floatToRawIntBits(0.5F) & 0xffffffffL,
                        icon,
                        0L,
                        false,
                        null,
                        null,
                        null,
                        null,
                        impl,
                        384
                     );
                     impl.endGroup(false);
                  }

                  // Every startReplaceGroup in this branch is paired with an endGroup on the same
                  // path; this one closes the outer marker group.
                  impl.endGroup(false);
               } else {
                  impl.startReplaceGroup(-906214067);
                  impl.endGroup(false);
               }
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 3: {
            ComponentSchema schema = (ComponentSchema) firstValue;
            UiElement element = (UiElement) secondValue;
            Composer composer = (Composer) input1;
            int flags = (Integer) input2;
            boolean parametersChanged = (flags & 3) != 2 ? true : fallback;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, parametersChanged)) {
               // A fresh MultiTypeHolder built from two nulls and 7 is passed to renderComponent
               // on each run, together with schema and element.
               MultiTypeHolder holder = new MultiTypeHolder(null, null, 7);
               ComponentSchemaCompanion schemaCompanion = ComponentSchema.Companion;
               UiElementCompanion elementCompanion = UiElement.Companion;
               ComponentRenderer.renderComponent(schema, element, holder, null, impl, 576, 8);
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 4: {
            SectionRenderer renderer = (SectionRenderer) firstValue;
            Modifier2 sectionModifier = (Modifier2) secondValue;
            Composer composer = (Composer) input1;
            ((Integer) input2).getClass();
            // As in branch 0, input2 is only type-checked; render receives the fixed
            // updateChangedFlags(49) value.
            renderer.render(sectionModifier, composer, RecomposeScopeImplKt.updateChangedFlags(49));
            return unit;
         }
         case 5: {
            AppDetails appDetails = (AppDetails) firstValue;
            ThemeWrapper wrapper = (ThemeWrapper) secondValue;
            Composer composer = (Composer) input1;
            int flags = (Integer) input2;
            boolean parametersChanged = (flags & 3) != 2 ? true : fallback;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, parametersChanged)) {
               // The captured wrapper reaches the themed content only through the
               // ComposeLambdaDispatcher lambda passed to applyTheme.
               themeUtil.applyTheme(
                  appDetails,
                  ComposableLambdaKt.composableLambda(459165318, new ComposeLambdaDispatcher(wrapper, 6), impl),
                  impl,
                  432
               );
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 6: {
            ComposeSlotState slotState = (ComposeSlotState) firstValue;
            TwoArgFunction content = (TwoArgFunction) secondValue;
            Composer composer = (Composer) input1;
            int flags = (Integer) input2;
            boolean parametersChanged = (flags & 3) != 2;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, parametersChanged)) {
               // The state's Boolean decides whether the content is active; unboxing throws if the
               // state holds null.
               Boolean value = (Boolean) slotState.state.getValue();
               boolean active = value;
               // The value is recorded in the composer before changed(active) compares it, and
               // that result decides below whether an inactive group is deactivated or just
               // skipped.
               impl.recordValue(value);
               boolean changed = impl.changed(active);
               // Active content is invoked with this composer and change flags 0.
               if (active) {
                  content.invoke(impl, 0);
               } else {
                  // When inactive, any node already emitted at this point is reported through
                  // Logger4.check with the given message.
                  if (impl.nodeCount != 0) {
                     Logger4.check("No nodes can be emitted before calling deactivateToEndGroup");
                  }

                  // While inserting, an inactive group emits nothing and needs no reader work.
                  if (!impl.inserting) {
                     if (!changed) {
                        // Unchanged and inactive: the reader jumps to the group end with nothing
                        // sent to the applier.
                        impl.skipReaderToGroupEnd();
                     } else {
                        // Changed to inactive: the current group range is read, the applier bridge
                        // is unpaused and sent DEACTIVATE, applyMovement gets the range with
                        // insertIndex, and the reader ends the group.
                        SlotTableReader reader = impl.reader;
                        int groupStart = reader.currentGroup;
                        int groupEnd = reader.currentEnd;
                        ComposerBridge bridge = impl.applierHolder;
                        bridge.getClass();
                        bridge.setPaused(false);
                        ((ApplierProvider) bridge.applier).dispatcher.dispatch(DispatchEvents.DEACTIVATE);
                        BaseAuthHandler.applyMovement(groupStart, groupEnd, impl.insertIndex);
                        impl.reader.end();
                     }
                  }
               }

               // A pending end recorded at the reader's current index is cleared, resetting
               // pendingEndIndex to -1, before the group closes.
               if (impl.hasPendingEnd && impl.reader.index == impl.pendingEndIndex) {
                  impl.pendingEndIndex = -1;
                  impl.hasPendingEnd = false;
               }

               // This endGroup runs for active and inactive content alike.
               impl.endGroup(false);
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 7: {
            LazyItems items = (LazyItems) firstValue;
            DispatchEntry entry = (DispatchEntry) secondValue;
            Composer composer = (Composer) input1;
            int flags = (Integer) input2;
            boolean parametersChanged = (flags & 3) != 2;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, parametersChanged)) {
               // The provider is fetched fresh on every run through itemsProvider.
               LazyItemProvider provider = (LazyItemProvider) items.itemsProvider.invoke();
               // entry.priority acts as a cached index. Example: a cached 5 with 4 items fails the
               // bound check, so the key is looked up; a result of 2 updates the cache, while -1
               // keeps 5 and renders nothing.
               int itemIndex = entry.priority;
               Object key = entry.key;
               // Look the key up again when the cached index no longer matches it
               if (itemIndex >= provider.getItemCount() || !provider.getKey(itemIndex).equals(key)) {
                  // The bound check runs first, so getKey never sees an index at or past
                  // getItemCount; indexOf returns -1 when the key is gone.
                  itemIndex = provider.indexOf(key);
                  if (itemIndex != -1) {
                     entry.priority = itemIndex;
                  }
               }

               // A missing key yields an empty group with a distinct key instead of an item.
               if (itemIndex != -1) {
                  impl.startReplaceGroup(-1664741271);
                  LazyItemComposables.renderItem(provider, items.itemScope, itemIndex, entry.key, impl, 0);
                  impl.endGroup(false);
               } else {
                  impl.startReplaceGroup(-1664505826);
                  impl.endGroup(false);
               }

               // A new ResultHandler for entry is created when entry changed or the remembered
               // slot is still ComposerEmpty.EMPTY, and it is stored for reuse on later runs.
               boolean entryChanged = impl.changed(entry);
               Object remembered = impl.rememberedValue();
               if (entryChanged || remembered == ComposerEmpty.EMPTY) {
                  remembered = new ResultHandler(entry, 16);
                  impl.updateRememberedValue(remembered);
               }

               // The effect is registered with the item key even when no item was rendered.
               ErrorDataHolder.disposableEffect(key, (UnaryFunction) remembered, impl);
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 8: {
            LazyItems items = (LazyItems) firstValue;
            TimelineFrameFactory factory = (TimelineFrameFactory) secondValue;
            Measurer measurer = (Measurer) input1;
            Constraints2 constraints = (Constraints2) input2;
            // The only branch returning a computed value: the frame built from a MeasuredItemCache
            // over items and measurer, using the packed constraints.
            return factory.createFrame(new MeasuredItemCache(items, measurer), constraints.packed);
         }
         case 9: {
            ComposableLambda3 lambda = (ComposableLambda3) firstValue;
            FlowCollector collector = (FlowCollector) secondValue;
            Composer composer = (Composer) input1;
            int flags = (Integer) input2;
            boolean parametersChanged = (flags & 3) != 2;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, parametersChanged)) {
               // The lambda receives collector, this composer and change flags 0.
               lambda.invoke(collector, impl, Integer.valueOf(0));
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 10: {
            AppDetails appDetails = (AppDetails) firstValue;
            ReportMapBottomSheetFragment fragment = (ReportMapBottomSheetFragment) secondValue;
            Composer composer = (Composer) input1;
            int flags = (Integer) input2;
            boolean parametersChanged = (flags & 3) != 2 ? true : fallback;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, parametersChanged)) {
               // Same pattern as branch 5, with the fragment carried by a
               // ComposeLambdaDispatcher2.
               themeUtil.applyTheme(
                  appDetails,
                  ComposableLambdaKt.composableLambda(935849968, new ComposeLambdaDispatcher2(fragment, 15), impl),
                  impl,
                  432
               );
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 11: {
            Typography typography = (Typography) firstValue;
            ComposableLambda3 lambda = (ComposableLambda3) secondValue;
            Composer composer = (Composer) input1;
            int flags = (Integer) input2;
            boolean parametersChanged = (flags & 3) != 2 ? true : fallback;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, parametersChanged)) {
               // Text is built with typography.body1 and content that wraps the captured lambda.
               TextBuilder.buildText(
                  typography.body1,
                  ComposableLambdaKt.composableLambda(905505767, new WebViewLongClickHandler(lambda, 14), impl),
                  impl,
                  48
               );
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 12: {
            AppDetails appDetails = (AppDetails) firstValue;
            MultiImagePreviewBottomSheetFragment fragment = (MultiImagePreviewBottomSheetFragment) secondValue;
            Composer composer = (Composer) input1;
            int flags = (Integer) input2;
            boolean parametersChanged = (flags & 3) != 2 ? true : fallback;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, parametersChanged)) {
               // Same theming pattern as branch 10, for the multi-image preview fragment.
               themeUtil.applyTheme(
                  appDetails,
                  ComposableLambdaKt.composableLambda(-1263594114, new ComposeLambdaDispatcher2(fragment, 20), impl),
                  impl,
                  432
               );
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 13: {
            AppDetails appDetails = (AppDetails) firstValue;
            MultiImagePreviewNewThemeActivity activity = (MultiImagePreviewNewThemeActivity) secondValue;
            Composer composer = (Composer) input1;
            int flags = (Integer) input2;
            int resultCode = MultiImagePreviewNewThemeActivity.RESULT_CANCELED_CODE;
            boolean parametersChanged = (flags & 3) != 2 ? true : fallback;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, parametersChanged)) {
               // appDetails is null-checked before the theme is applied with the activity's
               // content lambda.
               appDetails.getClass();
               themeUtil.applyTheme(
                  appDetails,
                  ComposableLambdaKt.composableLambda(-738781365, new ComposeLambdaDispatcher2(activity, 21), impl),
                  impl,
                  432
               );
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 14: {
            ComposeRenderer renderer = (ComposeRenderer) firstValue;
            ComposableLambda3 lambda = (ComposableLambda3) secondValue;
            Composer composer = (Composer) input1;
            ((Integer) input2).getClass();
            // input2 is only type-checked; render gets updateChangedFlags(1).
            CurrencyContent.render(renderer, lambda, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return unit;
         }
         case 15: {
            ResultHolder2 holder = (ResultHolder2) firstValue;
            StringBuilder builder = (StringBuilder) secondValue;
            InputStream stream = (InputStream) input1;
            ErrorHandler errorHandler = (ErrorHandler) input2;
            // Both inputs are null-checked first, so a null stream or handler fails before holder
            // is changed.
            stream.getClass();
            errorHandler.getClass();
            // The handler is stored before reading, so it stays set even if reading the stream
            // throws.
            holder.handler = errorHandler;
            Charset charset = Charsets.DEFAULT;
            // Text is decoded with Charsets.DEFAULT through an 8192-char BufferedReader, and each
            // line goes to builder through LineAppender.
            InputStreamReader reader = new InputStreamReader(stream, charset);
            EdgeToEdgeController.readLines(new BufferedReader(reader, 8192), new LineAppender(3, builder));
            return unit;
         }
         case 16: {
            RecordItem recordItem = (RecordItem) firstValue;
            CommentStyle style = (CommentStyle) secondValue;
            Composer composer = (Composer) input1;
            int flags = (Integer) input2;
            boolean parametersChanged = (flags & 3) != 2 ? true : fallback;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, parametersChanged)) {
               // Row modifier is full width, then padding 16, 8, 16, 8; the row policy below comes
               // from startArrangement and HORIZONTAL_CENTER.
               Modifier2 rowModifier = DragCallback.padding(DpSizeBuilder.fillMaxWidth(modifier, 1.0F), 16.0F, 8.0F, 16.0F, 8.0F);
               RowPolicy rowPolicy = ListUtils.filterNotNull(startArrangement, AlignmentCompanion.HORIZONTAL_CENTER, impl, 48);
               // The composite key hash, local map and materialized modifier are gathered before
               // the node starts, then handed to the node by the emit calls.
               int hashCode = Long.hashCode(impl.compositeKeyHash);
               CompositionLocalMap localMap = impl.getCompositionLocalMap();
               Modifier2 materialized = DurationFactory.materialize(impl, rowModifier);
               ApplierProps.instance.getClass();
               // startNode is followed by createNode while inserting and by useNode otherwise, so
               // an existing node is reused on recomposition.
               impl.startNode();
               if (impl.inserting) {
                  impl.createNode(nodeFactory);
               } else {
                  impl.useNode();
               }

               // Policy, local map and key hash are emitted first, then emitUnit runs before the
               // materialized modifier is set.
               OfflineFormUtils.emitIfChanged(impl, NodeSetters.twoHelper, rowPolicy);
               OfflineFormUtils.emitIfChanged(impl, NodeSetters.oneHelper, localMap);
               Integer integer = hashCode;
               OfflineFormUtils.emitIfChanged(impl, NodeSetters.threeHelper, integer);
               OfflineFormUtils.emitUnit(impl);
               OfflineFormUtils.emitIfChanged(impl, NodeSetters.zeroHelper, materialized);
               long color = recordItem.color;
               AppDatabase2 keys = AppDatabase2.DEFAULT;
               // The badge takes recordItem.color and carries the MENTION_USER_PROFILE_IMAGE
               // automation tag resolved from AppDatabase2.DEFAULT.
               CommentUiKt.renderCommentBadge(
                  AutomationTestTagModifierKt.automationTestTag(modifier, keys.resolve(AutomationKey.MENTION_USER_PROFILE_IMAGE)),
                  color,
                  impl,
                  28,
                  48
               );
               IconPainterBuilder.addSpacer(impl, DpSizeBuilder.height(modifier, 8.0F));
               String text = recordItem.text;
               long textColor = style.replyButtonTextColor;
               ThemeHolder theme = ZCComposeTheme.getTheme(impl);
               theme.getClass();
               // The text style comes from the current ZCComposeTheme's mentionNameStyle,
               // converted with toTextStyle.
               Anchor textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyles) theme.theme.textStyles).mentionNameStyle(), impl);
               // recordItem.text is drawn in replyButtonTextColor inside a weight-1 element tagged
               // MENTION_USER_NAME.
               ToolbarButtonBuilder.buildText(
                  text,
                  AutomationTestTagModifierKt.automationTestTag(new WeightElement(1.0F, true), keys.resolve(AutomationKey.MENTION_USER_NAME)),
                  textColor,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  2,
                  false,
                  1,
                  0,
                  null,
                  textStyle,
                  impl,
                  0,
                  24960,
                  110584
               );
               // endGroup(true) closes the node group that startNode opened.
               impl.endGroup(true);
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 17: {
            CommentStyle style = (CommentStyle) firstValue;
            AppSummary summary = (AppSummary) secondValue;
            Composer composer = (Composer) input1;
            int flags = (Integer) input2;
            boolean parametersChanged = (flags & 3) != 2;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, parametersChanged)) {
               // Branch 17 builds the same kind of row with padding 8 and 5 along the axes,
               // holding a reply icon and label.
               Modifier2 rowModifier = DragCallback.paddingAxes(modifier, 8.0F, 5.0F);
               RowPolicy rowPolicy = ListUtils.filterNotNull(startArrangement, AlignmentCompanion.HORIZONTAL_CENTER, impl, 48);
               int hashCode = Long.hashCode(impl.compositeKeyHash);
               CompositionLocalMap localMap = impl.getCompositionLocalMap();
               Modifier2 materialized = DurationFactory.materialize(impl, rowModifier);
               ApplierProps.instance.getClass();
               impl.startNode();
               if (impl.inserting) {
                  impl.createNode(nodeFactory);
               } else {
                  impl.useNode();
               }

               OfflineFormUtils.emitIfChanged(impl, NodeSetters.twoHelper, rowPolicy);
               OfflineFormUtils.emitIfChanged(impl, NodeSetters.oneHelper, localMap);
               Integer integer = hashCode;
               OfflineFormUtils.emitIfChanged(impl, NodeSetters.threeHelper, integer);
               OfflineFormUtils.emitUnit(impl);
               OfflineFormUtils.emitIfChanged(impl, NodeSetters.zeroHelper, materialized);
               // The ic_new_reply icon is drawn at size 14 with editButtonTint, then a spacer of
               // height 4 comes before the label.
               Painter painter = PainterResources.painterResource(R.drawable.ic_new_reply, 0, impl);
               long tint = style.editButtonTint;
               IconComposable2.Icon(painter, null, DpSizeBuilder.size(modifier, 14.0F), tint, impl, 440);
               IconPainterBuilder.addSpacer(impl, DpSizeBuilder.height(modifier, 4.0F));
               // The label text comes from recordsummary_comment_replylabel, in replyTextColor
               // with the replyLabelStyle of summary.styles.
               ToolbarButtonBuilder.buildText(
                  StringResourceUtil.stringResource(R.string.recordsummary_comment_replylabel, impl),
                  null,
                  style.replyTextColor,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  ComposeExtensionsM3Kt.toTextStyle(((TextStyles) summary.styles).replyLabelStyle(), impl),
                  impl,
                  0,
                  0,
                  131066
               );
               impl.endGroup(true);
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 18: {
            ZCAndroidTheme theme = (ZCAndroidTheme) firstValue;
            ComposableLambda3 lambda = (ComposableLambda3) secondValue;
            Composer composer = (Composer) input1;
            int flags = (Integer) input2;
            boolean parametersChanged = (flags & 3) != 2 ? true : fallback;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, parametersChanged)) {
               // The theme's schemes and extras feed applyCustomTheme, with the captured lambda
               // wrapped as content.
               ZCAndroidThemeResources resources = theme.resources;
               ThemeInfo schemes = resources.schemes;
               FontInfo extras = resources.extras;
               ComposableLambda3 content = ComposableLambdaKt.composableLambda(-1563038440, new WebViewLongClickHandler(lambda, 16), impl);
               ZCThemeUtil.instance.applyCustomTheme(schemes, extras, 0, null, content, impl, 221184, 12);
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 19: {
            TestingScreenComponents components = (TestingScreenComponents) firstValue;
            AppDetails appDetails = (AppDetails) secondValue;
            Composer composer = (Composer) input1;
            ((Integer) input2).getClass();
            // ThemeIcon gets appDetails and updateChangedFlags(49); input2 is only type-checked.
            components.ThemeIcon(appDetails, composer, RecomposeScopeImplKt.updateChangedFlags(49));
            return unit;
         }
         case 20: {
            Transform transform = (Transform) firstValue;
            DeferredCallback callback = (DeferredCallback) secondValue;
            CanvasOps canvas = (CanvasOps) input1;
            DrawScope drawScope = (DrawScope) input2;
            DataStoreSettings node = transform.node;
            // Observation is set up only while node is attached: canvas and drawScope are stored
            // on transform first, then the owner's snapshot observer observes transform under
            // OBSERVER_KEY with callback, and needsUpdate is cleared.
            if (node.isAttached()) {
               transform.canvas = canvas;
               transform.drawScope = drawScope;
               SnapshotObserverHolder snapshotObserver = ((AndroidComposeViewHolder) OwnerLookup.ownerOf(node)).getSnapshotObserver();
               ObserverCallback observerKey = Transform.OBSERVER_KEY;
               snapshotObserver.core.observe(transform, observerKey, callback);
               transform.needsUpdate = false;
            } else {
               // A detached node gets no observation; needsUpdate is set instead.
               transform.needsUpdate = true;
            }

            return unit;
         }
         case 21: {
            AppDetails appDetails = (AppDetails) firstValue;
            EntriesFragment fragment = (EntriesFragment) secondValue;
            Composer composer = (Composer) input1;
            int flags = (Integer) input2;
            boolean parametersChanged = (flags & 3) != 2 ? true : fallback;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, parametersChanged)) {
               // Uses legacyThemeUtil rather than themeUtil, with the fragment's content lambda.
               legacyThemeUtil.applyTheme(
                  appDetails,
                  ComposableLambdaKt.composableLambda(-988884162, new ComposeLambdaDispatcher(fragment, 7), impl),
                  impl,
                  432
               );
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 22: {
            AppDetails appDetails = (AppDetails) firstValue;
            OfflineFormActivity activity = (OfflineFormActivity) secondValue;
            Composer composer = (Composer) input1;
            int flags = (Integer) input2;
            int defaultFlags = OfflineFormActivity.DEFAULT_FLAGS;
            boolean parametersChanged = (flags & 3) != 2;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, parametersChanged)) {
               // The activity supplies both the top bar and the content lambda of the themed
               // scaffold built from appDetails.
               ComposableLambda3 topBar = ComposableLambdaKt.composableLambda(-230845756, new ComposeLambdaDispatcher2(activity, 26), impl);
               ComposableLambda3 content = ComposableLambdaKt.composableLambda(1011057168, new LambdaDispatcher(activity, 0), impl);
               ZCScaffoldUtil.instance.showThemedScaffold(appDetails, topBar, content, impl, 3504);
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 23: {
            CommentsViewModel viewModel = (CommentsViewModel) firstValue;
            Modifier2 sectionModifier = (Modifier2) secondValue;
            Composer composer = (Composer) input1;
            ((Integer) input2).getClass();
            // showCommentSection gets viewModel, the modifier and updateChangedFlags(9).
            CommentComposables.showCommentSection(viewModel, sectionModifier, composer, RecomposeScopeImplKt.updateChangedFlags(9));
            return unit;
         }
         case 24: {
            EventSink sink = (EventSink) firstValue;
            ScrollSpec spec = (ScrollSpec) secondValue;
            // The second Float is only null-checked; input1 alone sets the target offset.
            float value = (Float) input1;
            ((Float) input2).getClass();
            // Example: offset 10 and value 25 give delta 15; if compute returns 6, offset becomes
            // 16, so only the consumed part is applied.
            float delta = value - sink.offset;
            float consumed = spec.animation.compute(delta);
            sink.offset += consumed;
            return unit;
         }
         case 25: {
            AppDetails appDetails = (AppDetails) firstValue;
            PasscodeSettingsFragment fragment = (PasscodeSettingsFragment) secondValue;
            Composer composer = (Composer) input1;
            int flags = (Integer) input2;
            boolean parametersChanged = (flags & 3) != 2 ? true : fallback;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, parametersChanged)) {
               // Same legacy theming as branch 21, with PasscodeSettingsHandler carrying the
               // fragment.
               legacyThemeUtil.applyTheme(
                  appDetails,
                  ComposableLambdaKt.composableLambda(561154376, new PasscodeSettingsHandler(fragment), impl),
                  impl,
                  432
               );
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 26: {
            Modifier2 orgModifier = (Modifier2) firstValue;
            Target target = (Target) secondValue;
            Composer composer = (Composer) input1;
            ((Integer) input2).getClass();
            // OrgDetails receives the modifier, target and updateChangedFlags(7).
            PaymentGatewayComposeUIKt.OrgDetails(orgModifier, target, composer, RecomposeScopeImplKt.updateChangedFlags(7));
            return unit;
         }
         case 27: {
            PaymentGatewayViewModel model = (PaymentGatewayViewModel) firstValue;
            UnaryFunction callback = (UnaryFunction) secondValue;
            Composer composer = (Composer) input1;
            ((Integer) input2).getClass();
            // AddPaymentGatewaySection receives the model, the callback and updateChangedFlags(9).
            PaymentGatewayNewThemeComposeUIKt.AddPaymentGatewaySection(model, callback, composer, RecomposeScopeImplKt.updateChangedFlags(9));
            return unit;
         }
         case 28: {
            PortalPageActivity activity = (PortalPageActivity) firstValue;
            PlaceholderConfig config = (PlaceholderConfig) secondValue;
            Composer composer = (Composer) input1;
            ((Integer) input2).getClass();
            int screenCode = PortalPageActivity.SCREEN_CODE;
            // renderPlaceholder gets config and updateChangedFlags(1).
            activity.renderPlaceholder(config, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return unit;
         }
         default: {
            // Reached for every switchIndex not listed above; the casts fail if the captured
            // values are not a PortalPageCallbacks and a PortalPageActivity.
            PortalPageCallbacks callbacks = (PortalPageCallbacks) firstValue;
            PortalPageActivity activity = (PortalPageActivity) secondValue;
            Composer composer = (Composer) input1;
            int flags = (Integer) input2;
            int screenCode = PortalPageActivity.SCREEN_CODE;
            boolean parametersChanged = (flags & 3) != 2 ? true : fallback;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, parametersChanged)) {
               // The callbacks are resolved through SharedConfig.defaultOptions, and
               // PortalNavigator carries the activity into the rendered content.
               ApiRequestHelper.render(
                  SharedConfig.defaultOptions.resolve(callbacks),
                  ComposableLambdaKt.composableLambda(1929853276, new PortalNavigator(activity), impl),
                  impl,
                  48
               );
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
      }
   }
}
