/*
 * Composable pieces for picking and showing a video attachment: a compressing-status row, an
 * icon-and-text picker row, a row showing a chosen video with a round remove button, a "Select
 * Video" box that opens a dropdown, and a card that places a field label around video item
 * content. Every function ORs a dirty mask from changed and per-argument checks, runs its body or
 * impl.S() depending on impl.P, and finally gives any scope from impl.s() a lambda holding its
 * arguments. Nodes are emitted in one fixed sequence: measure policy, key hash from impl.T, locals
 * from impl.l(), the materialized modifier, then Updater calls.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class VideoPickerComponents {
   /**
    * Shared colours for the functions below. actionColor tints the video and close icons,
    * iconColor tints the PickerLabel icon, textColor is the PickerLabel text colour and
    * VideoItemCard's fallback value colour, and borderColor fills the remove button.
    */
   public static final long actionColor = ColorUtils.color(4285624716L);
   public static final long borderColor;
   public static final long iconColor = ColorUtils.color(4280900601L);
   public static final long textColor = ColorUtils.color(4279374635L);

   static {
      ColorUtils.color(4294309887L);
      borderColor = ColorUtils.color(4293783026L);
   }

   /**
    * Draws one attachment row for a video being prepared. The bitmap, label and flag go to
    * CompressingIndicatorContent; the title and actions go to AttachmentComponents.attachmentItem.
    */
   public static final void CompressingIndicator(Bitmap bitmap, String label, boolean compressing, Function0 onRetry, Function0 onDelete, Composer composer, int changed) {
      String labelText = label;
      ComposerImpl impl = (ComposerImpl) composer;
      impl.a0(1049757983);
      // Each argument owns a pair of bit values. bitmap adds 4 when impl.h(bitmap) is true and 2
      // otherwise; label adds 32 or 16. The compressing slot (128/256) is never checked here, so
      // its bits come only from changed.
      int dirty = (impl.h(bitmap) ? 4 : 2) | changed | (impl.f(label) ? 32 : 16);
      Function0 retry = onRetry;
      // The retry and delete slots are checked only when changed leaves them zero (0xc00 for
      // retry, 0x6000 for delete). Otherwise the caller's bits stand unchanged.
      if ((changed & 0xc00) == 0) {
         dirty |= impl.h(onRetry) ? 2048 : 1024;
      }

      Function0 delete;
      if ((changed & 0x6000) == 0) {
         delete = onDelete;
         dirty |= impl.h(onDelete) ? 16384 : 8192;
      } else {
         delete = onDelete;
      }

      // 0x2493 selects bit 0 plus the low bit of five slots; 9362 is 2+16+128+1024+8192. The
      // second argument is false only when bit 0 is clear and every one of those low bits is set.
      // Example: bitmap gives 2, label 16, retry 1024, delete 8192, and changed supplies 128 for
      // compressing.
      if (impl.P(dirty & 1, (dirty & 0x2493) != 9362)) {
         // While compressing, the title is built by ObjectUtils.concatPair from the prefix and
         // label, and both actions become null, so attachmentItem gets no delete or retry
         // callback. When not compressing, the plain label and both callbacks pass through.
         String title = compressing ? ObjectUtils.concatPair("Compressing… ", label) : labelText;
         Function0 deleteAction = compressing ? null : delete;
         Function0 retryAction = compressing ? null : retry;
         AttachmentComponents.attachmentItem(title, deleteAction, null, null, 0L, 0L, retryAction, ComposableLambdaFactory.create(-877753027, new CompressingIndicatorContent(bitmap, label, compressing, 0), impl), impl, 12582912, 60);
      } else {
         impl.S();
      }

      // The scope lambda keeps the raw changed mask, not dirty. Its arguments follow
      // ShowSheetFactory's order: changed, 9, onDelete, bitmap, label, onRetry, compressing.
      RecomposeScope scope = impl.s();
      if (scope != null) {
         scope.d = new ShowSheetFactory(changed, 9, onDelete, bitmap, label, onRetry, compressing);
      }
   }

   /**
    * Full-width clickable row: a 20-square icon tinted iconColor, a 12 gap, then the label in
    * textColor with size SyncUtils.intSp(14). The click handler wraps onClick.
    */
   public static final void PickerLabel(ParagraphInput icon, String label, Function0 onClick, Composer composer, int changed) {
      ComposerImpl impl = (ComposerImpl) composer;
      impl.a0(-837410099);
      // The label slot has no check here, so its 16/32 bits come only from changed. Mask 0x93
      // covers bits 0, 1, 4 and 7, and 146 is 2+16+128. The second argument is false only when
      // icon gives 2, onClick gives 128 and changed supplies 16.
      int dirty = changed | (impl.f(icon) ? 4 : 2) | (impl.h(onClick) ? 256 : 128);
      if (impl.P(dirty & 1, (dirty & 0x93) != 146)) {
         ModifierCompanion base = ModifierCompanion.INSTANCE;
         Modifier2 fullWidth = DpSizeBuilder.fillWidth(base, 1.0F);
         // 0x380 covers the onClick slot (128, 256, 512). The handler is rebuilt when that slot
         // reads exactly 256, or when impl.M() yields EMPTY; otherwise the object from impl.M() is
         // used.
         boolean clickChanged = (dirty & 0x380) == 256;
         Object clickHandler = impl.M();
         if (clickChanged || clickHandler == ComposerEmpty.EMPTY) {
            clickHandler = new ClickHandler(6, onClick);
            impl.i0(clickHandler);
         }

         // clickable is applied to the full-width modifier first; symmetric padding 12 and 14 is
         // then applied to that clickable result.
         Modifier2 rowModifier = PaddingBuilder.symmetric(ButtonUtils.clickable(15, (Function0) clickHandler, fullWidth, null, false), 12.0F, 14.0F);
         VerticalAlign centerVertically = ComposeHelpers.HORIZONTAL_CENTER;
         RowPolicy rowPolicy = RememberHelper.rememberValue(Arrangement.a, centerVertically, impl, 48);
         // Node setup order, repeated for every node in this file: key hash from impl.T, locals
         // from impl.l(), the modifier materialized against impl, then the measure policy, locals
         // and key hash through Updater.r, Updater.q, and the modifier last.
         int keyHash = Long.hashCode(impl.T);
         PersistentMap locals = impl.l();
         Modifier2 materialized = DurationFactory.materialize(impl, rowModifier);
         ApplierProps.companion.getClass();
         impl.c0();
         if (impl.S) {
            impl.k(LayoutNodeFactory.CONSTRUCTOR);
         } else {
            impl.l0();
         }

         Updater.r(impl, NodeSetters.setMeasurePolicy, rowPolicy);
         Updater.r(impl, NodeSetters.setLocals, locals);
         Integer keyHashBoxed = keyHash;
         Updater.r(impl, NodeSetters.setKeyHash, keyHashBoxed);
         Updater.q(impl);
         Updater.r(impl, NodeSetters.setModifier, materialized);
         // dirty & 0xe forwards only the icon's slot bits, ORed with the constant 0xdb0.
         ActionHandler7.drawIcon(icon, null, DpSizeBuilder.square(base, 20.0F), iconColor, impl, dirty & 0xe | 0xdb0, 0);
         IconPainterBuilder.spacer(impl, DpSizeBuilder.horizontalGap(base, 12.0F));
         long fontSize = SyncUtils.intSp(14);
         ToolbarButtonBuilder.text(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
               new MentionOnboardingHolder(VideoPickerComponents.textColor, fontSize, null, null, 0L, 0L, 0, 0L, null, 16777212), impl, 6, 0, 131070);
         impl.p(true);
      } else {
         impl.S();
      }

      RecomposeScope scope = impl.s();
      if (scope != null) {
         scope.d = new ComposeScreenLambda(icon, label, onClick, changed, 21);
      }
   }

   /**
    * Row with a 24-square video icon, a 10 gap, the label taking the remaining width through a
    * weight of 1, an 8 gap, and a round 24-square remove button holding a close icon. The button's
    * handler wraps onRemove.
    */
   public static final void RemoveVideoButton(InputBoxConfig config, long labelColor, long labelSize, String label, Function0 onRemove, Composer composer, int changed) {
      ComposerImpl impl = (ComposerImpl) composer;
      impl.a0(1848591740);
      // The 8 bit of changed picks the config check: impl.f when it is clear, impl.h when it is
      // set; either way the result adds 4 or 2. The other slots are labelColor 32/16, labelSize
      // 256/128, label 2048/1024 and onRemove 16384/8192, tested with 0x2493 against 9362 as in
      // CompressingIndicator.
      int dirty = changed | (((changed & 8) == 0 ? impl.f(config) : impl.h(config)) ? 4 : 2) | (impl.e(labelColor) ? 32 : 16) | (impl.e(labelSize) ? 256 : 128)
            | (impl.f(label) ? 2048 : 1024) | (impl.h(onRemove) ? 16384 : 8192);
      if (impl.P(dirty & 1, (dirty & 0x2493) != 9362)) {
         Style style;
         // A null config leaves style null, and every later style.padding read then passes null.
         if (config != null) {
            style = CursorUtils.inputStyle(config);
         } else {
            style = null;
         }

         ModifierCompanion base = ModifierCompanion.INSTANCE;
         // Full width and minimum height 40 are set first; progressModifier then receives that
         // modifier together with style, which may be null.
         Modifier2 decorated = ComposeUtilsKt.progressModifier(DpSizeBuilder.minHeight(DpSizeBuilder.fillWidth(base, 1.0F), 40.0F, 0.0F, 2), style, impl, 64);
         // applyPadding is used when PermissionRequester.supports accepts the style padding;
         // otherwise ComposeUtilsKt.clipContent receives the same padding value.
         Modifier2 padded = PermissionRequester.supports(style != null ? style.padding : null) ? PermissionRequester.applyPadding(decorated, style != null ? style.padding : null)
               : ComposeUtilsKt.clipContent(decorated, style != null ? style.padding : null);
         VerticalAlign centerVertically = ComposeHelpers.HORIZONTAL_CENTER;
         RowPolicy rowPolicy = RememberHelper.rememberValue(Arrangement.a, centerVertically, impl, 48);
         int keyHash = Long.hashCode(impl.T);
         PersistentMap locals = impl.l();
         Modifier2 materialized = DurationFactory.materialize(impl, padded);
         ApplierProps.companion.getClass();
         impl.c0();
         boolean inserting = impl.S;
         NodeConstructor constructor = LayoutNodeFactory.CONSTRUCTOR;
         if (inserting) {
            impl.k(constructor);
         } else {
            impl.l0();
         }

         NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
         Updater.r(impl, setMeasurePolicy, rowPolicy);
         NodeSetter setLocals = NodeSetters.setLocals;
         Updater.r(impl, setLocals, locals);
         Integer keyHashBoxed = keyHash;
         NodeSetter setKeyHash = NodeSetters.setKeyHash;
         Updater.r(impl, setKeyHash, keyHashBoxed);
         Updater.q(impl);
         NodeSetter setModifier = NodeSetters.setModifier;
         Updater.r(impl, setModifier, materialized);
         ParagraphInput leadingIcon = TaskFactory.videoIcon();
         Modifier2 leadingSize = DpSizeBuilder.square(base, 24.0F);
         long actionTint = VideoPickerComponents.actionColor;
         ActionHandler7.drawIcon(leadingIcon, null, leadingSize, actionTint, impl, 3504, 0);
         IconPainterBuilder.spacer(impl, DpSizeBuilder.horizontalGap(base, 10.0F));
         WeightModifier weight = new WeightModifier(1.0F, true);
         MentionOnboardingHolder labelStyle;
         // Label colour and size come from the caller's labelColor and labelSize, not from the
         // static textColor.
         labelStyle = new MentionOnboardingHolder(labelColor, labelSize, null, null, 0L, 0L, 0, 0L, null, 16777212);
         // dirty >> 9 & 0xe moves the label slot (bits 10 to 12) into bits 1 to 3, the first slot
         // of text's mask. An unchanged label recorded as 1024 becomes 2; a changed one, 2048,
         // becomes 4.
         ToolbarButtonBuilder.text(label, weight, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, labelStyle, impl, dirty >> 9 & 0xe, 24960,
               110588);
         IconPainterBuilder.spacer(impl, DpSizeBuilder.horizontalGap(base, 8.0F));
         // The remove button is a 24 square given CornerRadius.circle through
         // MiscHelpers.applyBackground, then borderColor through ColorUtils.background.
         Modifier2 removeBackground = ColorUtils.background(MiscHelpers.applyBackground(DpSizeBuilder.square(base, 24.0F), CornerRadius.circle), borderColor, CreatorUtils.layoutCache);
         // 0xe000 covers the onRemove slot (8192, 16384, 32768). The handler is rebuilt only when
         // that slot reads exactly 16384, or when impl.M() yields EMPTY.
         boolean removeChanged = (dirty & 0xe000) == 16384;
         Object removeHandler = impl.M();
         if (removeChanged || removeHandler == ComposerEmpty.EMPTY) {
            removeHandler = new ClickHandler(5, onRemove);
            impl.i0(removeHandler);
         }

         Modifier2 removeModifier = ButtonUtils.clickable(15, (Function0) removeHandler, removeBackground, null, false);
         // The remove button is a separate box node inside the row, with the CENTER_ALIGN policy.
         // It reuses the row's constructor and node setters.
         MeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(ComposeHelpers.CENTER_ALIGN, false);
         int boxKeyHash = Long.hashCode(impl.T);
         PersistentMap boxLocals = impl.l();
         Modifier2 boxMaterialized = DurationFactory.materialize(impl, removeModifier);
         impl.c0();
         if (impl.S) {
            impl.k(constructor);
         } else {
            impl.l0();
         }

         Updater.r(impl, setMeasurePolicy, boxPolicy);
         Updater.r(impl, setLocals, boxLocals);
         // The box's key hash goes through ListUtil.updateKeyHash instead of the Updater.r and
         // Updater.q pair used for the row.
         ListUtil.updateKeyHash(boxKeyHash, impl, setKeyHash, impl);
         Updater.r(impl, setModifier, boxMaterialized);
         // Only this close icon gets a content description, "Remove video"; the leading video icon
         // passes null.
         ActionHandler7.drawIcon(AbstractSuspendTask.closeIcon(), "Remove video", DpSizeBuilder.square(base, 15.0F), actionTint, impl, 3504, 0);
         // There are two impl.p(true) calls, one for each of the two impl.c0() calls above: first
         // for the remove box, then for the row.
         impl.p(true);
         impl.p(true);
      } else {
         impl.S();
      }

      RecomposeScope scope = impl.s();
      if (scope != null) {
         scope.d = new CoroutineLambda(config, labelColor, labelSize, label, onRemove, changed, 4);
      }
   }

   /**
    * Box containing a clickable row with the "Select Video" label and a video icon, followed by a
    * dropdown whose expanded flag is the showSheet state. The open handler, the dismiss handler
    * and the dropdown content all receive the same showSheet; the content also gets onSelect and
    * onClear.
    */
   public static final void SelectVideoSection(InputBoxConfig config, long labelSize, Function0 onSelect, Function0 onClear, Composer composer, int changed) {
      ComposerImpl impl = (ComposerImpl) composer;
      impl.a0(-1610929352);
      // Slots are config 4/2 (chosen as in RemoveVideoButton), labelSize 32/16, onSelect 256/128
      // and onClear 2048/1024. Mask 0x493 covers bits 0, 1, 4, 7 and 10, and 1170 is
      // 2+16+128+1024. The second argument is false only when bit 0 is clear and all four low bits
      // are set.
      int dirty = changed | (((changed & 8) == 0 ? impl.f(config) : impl.h(config)) ? 4 : 2) | (impl.e(labelSize) ? 32 : 16) | (impl.h(onSelect) ? 256 : 128)
            | (impl.h(onClear) ? 2048 : 1024);
      if (impl.P(dirty & 1, (dirty & 0x493) != 1170)) {
         Object storedState = impl.M();
         EmptyMarker empty = ComposerEmpty.EMPTY;
         // showSheet is created from Boolean.FALSE only when impl.M() yields EMPTY, then handed to
         // impl.i0. Otherwise the returned object is cast and used, so the first expanded value is
         // false.
         if (storedState == empty) {
            storedState = SnapshotStateKt.r(Boolean.FALSE);
            impl.i0(storedState);
         }

         MutableState showSheet = (MutableState) storedState;
         Style style;
         if (config != null) {
            style = CursorUtils.inputStyle(config);
         } else {
            style = null;
         }

         RoundedCornerShape shape = CornerRadius.rounded(8.0F);
         ModifierCompanion base = ModifierCompanion.INSTANCE;
         Modifier2 decorated = ComposeUtilsKt.progressModifier(DpSizeBuilder.minHeight(DpSizeBuilder.fillWidth(base, 1.0F), 40.0F, 0.0F, 2), style, impl, 64);
         MeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(ComposeHelpers.TOP_START, false);
         int keyHash = Long.hashCode(impl.T);
         PersistentMap locals = impl.l();
         // The outer box materializes the bare base modifier. Width, minimum height, style
         // decoration, click handling and padding all sit on the row inside it.
         Modifier2 materialized = DurationFactory.materialize(impl, base);
         ApplierProps.companion.getClass();
         impl.c0();
         boolean inserting = impl.S;
         NodeConstructor constructor = LayoutNodeFactory.CONSTRUCTOR;
         if (inserting) {
            impl.k(constructor);
         } else {
            impl.l0();
         }

         NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
         Updater.r(impl, setMeasurePolicy, boxPolicy);
         NodeSetter setLocals = NodeSetters.setLocals;
         Updater.r(impl, setLocals, locals);
         Integer keyHashBoxed = keyHash;
         NodeSetter setKeyHash = NodeSetters.setKeyHash;
         Updater.r(impl, setKeyHash, keyHashBoxed);
         Updater.q(impl);
         NodeSetter setModifier = NodeSetters.setModifier;
         Updater.r(impl, setModifier, materialized);
         Object storedSource = impl.M();
         // The interaction source is impl.M()'s object, or on EMPTY whatever
         // ListUtil.createAndRemember(impl) returns.
         RequestRouter interactionSource = (RequestRouter) (storedSource == empty ? ListUtil.createAndRemember(impl) : storedSource);
         StrokeSpec indication = StrokeSpecFactory.of(7, 0L);
         Object openHandler = impl.M();
         // openHandler and dismissHandler are built only on EMPTY, with no argument check, because
         // their only input is showSheet.
         if (openHandler == empty) {
            openHandler = new StateLambda(showSheet, 15);
            impl.i0(openHandler);
         }

         // The click is applied to the decorated modifier before padding, using the interaction
         // source and the StrokeSpecFactory.of(7, 0L) indication.
         Modifier2 clickable = ButtonUtils.clickableIndicated(decorated, interactionSource, indication, false, null, (Function0) openHandler, 28);
         Modifier2 padded = PermissionRequester.supports(style != null ? style.padding : null) ? PermissionRequester.applyPadding(clickable, style != null ? style.padding : null)
               : ComposeUtilsKt.clipContent(clickable, style != null ? style.padding : null);
         VerticalAlign centerVertically = ComposeHelpers.HORIZONTAL_CENTER;
         RowPolicy rowPolicy = RememberHelper.rememberValue(Arrangement.a, centerVertically, impl, 48);
         int rowKeyHash = Long.hashCode(impl.T);
         PersistentMap rowLocals = impl.l();
         Modifier2 rowMaterialized = DurationFactory.materialize(impl, padded);
         impl.c0();
         if (impl.S) {
            impl.k(constructor);
         } else {
            impl.l0();
         }

         Updater.r(impl, setMeasurePolicy, rowPolicy);
         Updater.r(impl, setLocals, rowLocals);
         ListUtil.updateKeyHash(rowKeyHash, impl, setKeyHash, impl);
         // Unlike the other nodes, this row's modifier is not passed to Updater.r directly.
         // rowMaterialized and setModifier go to AnalyticsTracker.finishWithWeight, whose result
         // becomes the label's weight.
         WeightModifier weight = AnalyticsTracker.finishWithWeight(impl, rowMaterialized, setModifier, 1.0F, true);
         MentionOnboardingHolder labelStyle;
         // The label uses ThemeColors.text with the caller's labelSize.
         labelStyle = new MentionOnboardingHolder(ThemeColors.text, labelSize, null, null, 0L, 0L, 0, 0L, null, 16777212);
         ToolbarButtonBuilder.text("Select Video", weight, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, impl, 6, 0,
               131068);
         IconPainterBuilder.spacer(impl, DpSizeBuilder.horizontalGap(base, 8.0F));
         ActionHandler7.drawIcon(TaskFactory.videoIcon(), "Add video", DpSizeBuilder.square(base, 22.0F), VideoPickerComponents.actionColor, impl, 3504, 0);
         // This impl.p(true) follows the row; the one after the dropdown follows the outer box's
         // contents.
         impl.p(true);
         boolean expanded = (Boolean) showSheet.getValue();
         Modifier2 menuBackground = ColorUtils.background(MiscHelpers.applyBackground(base, shape), Color2.background, CreatorUtils.layoutCache);
         // One 8-radius shape serves both the menu background and the 1-width border, so the
         // outlines match. The stroke's a and b parts are handed to border.
         BorderStroke stroke = ComposeHelpers2.createSolidBrush(ColorUtils.color(4291546076L), 1.0F);
         Modifier2 menuModifier = BorderModifiers.border(menuBackground, stroke.a, stroke.b, shape);
         Object dismissHandler = impl.M();
         if (dismissHandler == empty) {
            dismissHandler = new StateLambda(showSheet, 14);
            impl.i0(dismissHandler);
         }

         // The dropdown receives expanded, dismissHandler and the bordered menu modifier; the
         // content lambda carries onSelect, onClear and showSheet.
         SelectionComposables.dropdown(expanded, (Function0) dismissHandler, menuModifier, 0L, null, null, null, 0L, 0.0F, null,
               ComposableLambdaFactory.create(-512263325, new ComposeContentLambda2(onSelect, onClear, showSheet, 15), impl), impl, 805306416, 1528);
         impl.p(true);
      } else {
         impl.S();
      }

      RecomposeScope scope = impl.s();
      if (scope != null) {
         scope.d = new SectionRestartLambda(config, labelSize, onSelect, onClear, changed, 4);
      }
   }

   /**
    * Builds one video field card. It resolves the element's style into input and label configs,
    * picks the label text, alignment, value colour and font size, wraps the video content in a
    * composable lambda, then places the label relative to that content according to the
    * alignment's ordinal.
    */
   public static final void VideoItemCard(UiElement element, FormField field, Modifier2 modifier, MutableState thumbnail, MutableState caption, MutableState loading, UnaryFunction onClick, UnaryFunction onRemove, UnaryFunction onCaptionChanged, UnaryFunction onRetry, Composer composer, int changed) {
      HorizontalAlign start = ComposeHelpers.VERTICAL_TOP;
      BoxAlign topStart = ComposeHelpers.TOP_START;
      NodeSetter setModifier = NodeSetters.setModifier;
      NodeSetter setKeyHash = NodeSetters.setKeyHash;
      NodeSetter setLocals = NodeSetters.setLocals;
      NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
      ComposerImpl impl = (ComposerImpl) composer;
      impl.a0(-2060429176);
      Integer contentFlags = 6;
      // Slots are element 4/2, field 32/16, modifier 256/128 (through impl.f), onClick
      // 1048576/524288, onRemove 8388608/4194304, onCaptionChanged 67108864/33554432 and onRetry
      // 536870912/268435456. The three MutableState slots are not checked.
      int dirty = changed | (impl.h(element) ? 4 : 2) | (impl.h(field) ? 32 : 16) | (impl.f(modifier) ? 256 : 128) | (impl.h(onClick) ? 1048576 : 524288)
            | (impl.h(onRemove) ? 8388608 : 4194304) | (impl.h(onCaptionChanged) ? 67108864 : 33554432) | (impl.h(onRetry) ? 536870912 : 268435456);
      // 0x12492493 selects bit 0 and the low bit of all ten slots, and 306783378 is those low bits
      // alone. The second argument is false only when bit 0 is clear and every low bit is set. The
      // thumbnail, caption and loading low bits (1024, 8192, 65536) must therefore come from
      // changed.
      if (impl.P(dirty & 1, (dirty & 0x12492493) != 306783378)) {
         impl.U();
         if ((changed & 1) != 0 && !impl.z()) {
            impl.S();
         }

         impl.q();
         Element2 elementData = element.element;
         DisplayType displayType = elementData.displayType;
         Style style = CursorUtils.elementStyle(elementData);
         InputBoxConfig inputConfig;
         // A missing style leaves both inputConfig and labelConfig null; later code passes that
         // null on.
         if (style != null) {
            inputConfig = style.inputBoxConfig;
         } else {
            inputConfig = null;
         }

         LabelConfig labelConfig;
         if (style != null) {
            labelConfig = style.labelConfig;
         } else {
            labelConfig = null;
         }

         // The label falls back from displayName to fallbackName to an empty string, so labelText
         // is never null.
         String labelText = field.displayName;
         if (labelText == null) {
            labelText = field.fallbackName;
            if (labelText == null) {
               labelText = "";
            }
         }

         boolean required = field.required;
         // AlignmentSide.None is used when the label is empty or FormUtils.showsLabel rejects the
         // display type; a null displayType counts as showing the label. Otherwise the side comes
         // from FormUtils.labelAlignment(labelConfig), which may receive a null labelConfig.
         AlignmentSide alignment = labelText.length() > 0 && (displayType != null ? FormUtils.showsLabel(displayType) : true) ? FormUtils.labelAlignment(labelConfig) : AlignmentSide.None;
         FontSpec font;
         String colorValue;
         // colorValue is null whenever there is no input config or it has no font; parseColor also
         // receives textColor.
         if (inputConfig != null && (font = inputConfig.font) != null) {
            colorValue = font.color;
         } else {
            colorValue = null;
         }

         long valueColor = UiUtils.parseColor(VideoPickerComponents.textColor, colorValue);
         long fontSize;
         // Only a font size greater than zero is used: size 16 goes to SyncUtils.packUnit. Zero, a
         // negative value and NaN (because !(NaN > 0) is true) fall back to doubleSp(14.5), as
         // does a missing config or font.
         if (inputConfig != null) {
            FontSpec inputFont = inputConfig.font;
            if (inputFont != null) {
               float size = inputFont.size;
               Float positiveSize = size;
               if (!(size > 0.0F)) {
                  positiveSize = null;
               }

               if (positiveSize != null) {
                  fontSize = SyncUtils.packUnit(4294967296L, positiveSize);
               } else {
                  fontSize = SyncUtils.doubleSp(14.5);
               }
            } else {
               fontSize = SyncUtils.doubleSp(14.5);
            }
         } else {
            fontSize = SyncUtils.doubleSp(14.5);
         }

         // The caller's modifier goes through clipToBounds with the style margin, or with null
         // when there is no style.
         Modifier2 cardModifier = ComposeUtilsKt.clipToBounds(modifier, style != null ? style.margin : null);
         // The three states are read here, so the content lambda is built from their current
         // values rather than from the MutableState objects.
         String captionValue = (String) caption.getValue();
         Bitmap thumbnailValue = (Bitmap) thumbnail.getValue();
         boolean loadingValue = (Boolean) loading.getValue();
         ComposableLambda content = ComposableLambdaFactory.create(-2108326914, new VideoItemContent(loadingValue, thumbnailValue, captionValue, onRetry, field, onCaptionChanged, inputConfig, valueColor, fontSize, onClick, onRemove), impl);
         // The layout follows the alignment's ordinal. Case 0 stacks the label, an 8 gap and the
         // content in a column. Case 1 puts the label, a 12 gap and a full-width box holding the
         // content in a row inside a column. Case 2 puts the content alone in a box with no label.
         // Any other ordinal throws what StringFormatter.missingBranch returns.
         int placement = alignment.ordinal();
         ModifierCompanion base = ModifierCompanion.INSTANCE;
         ColumnSpacing top = Arrangement.c;
         NodeConstructor constructor = LayoutNodeFactory.CONSTRUCTOR;
         switch (placement) {
            case 1:
               {
                  impl.Y(-92416640);
                  ColumnPolicy columnPolicy = ComposeStateDefaults.rememberPair(top, start, impl, 0);
                  int keyHash = Long.hashCode(impl.T);
                  PersistentMap locals = impl.l();
                  Modifier2 materialized = DurationFactory.materialize(impl, cardModifier);
                  ApplierProps.companion.getClass();
                  impl.c0();
                  if (impl.S) {
                     impl.k(constructor);
                  } else {
                     impl.l0();
                  }

                  Updater.r(impl, setMeasurePolicy, columnPolicy);
                  Updater.r(impl, setLocals, locals);
                  ListUtil.updateKeyHash(keyHash, impl, setKeyHash, impl);
                  Updater.r(impl, setModifier, materialized);
                  VerticalAlign rowAlign = ComposeHelpers.HORIZONTAL_START;
                  RowPolicy rowPolicy = RememberHelper.rememberValue(Arrangement.a, rowAlign, impl, 48);
                  int rowKeyHash = Long.hashCode(impl.T);
                  PersistentMap rowLocals = impl.l();
                  Modifier2 rowMaterialized = DurationFactory.materialize(impl, base);
                  impl.c0();
                  if (impl.S) {
                     impl.k(constructor);
                  } else {
                     impl.l0();
                  }

                  Updater.r(impl, setMeasurePolicy, rowPolicy);
                  Updater.r(impl, setLocals, rowLocals);
                  ListUtil.updateKeyHash(rowKeyHash, impl, setKeyHash, impl);
                  Updater.r(impl, setModifier, rowMaterialized);
                  // In the row layout, the label's modifier comes from TextKt.i(labelConfig,
                  // wrapWidth); case 0 passes null instead.
                  TextKt.d(labelText, required, labelConfig, TextKt.i(labelConfig, DpSizeBuilder.wrapWidth(base)), impl, LabelConfig.stability << 6, 0);
                  IconPainterBuilder.spacer(impl, DpSizeBuilder.horizontalGap(base, 12.0F));
                  Modifier2 fullWidth = DpSizeBuilder.fillWidth(base, 1.0F);
                  MeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(topStart, false);
                  int boxKeyHash = Long.hashCode(impl.T);
                  PersistentMap boxLocals = impl.l();
                  Modifier2 boxMaterialized = DurationFactory.materialize(impl, fullWidth);
                  impl.c0();
                  if (impl.S) {
                     impl.k(constructor);
                  } else {
                     impl.l0();
                  }

                  Updater.r(impl, setMeasurePolicy, boxPolicy);
                  Updater.r(impl, setLocals, boxLocals);
                  ListUtil.updateKeyHash(boxKeyHash, impl, setKeyHash, impl);
                  Updater.r(impl, setModifier, boxMaterialized);
                  // This call passes a final true where the other cases pass false. Only this
                  // branch then ends with impl.p(true) followed by impl.p(false).
                  AnalyticsTracker.emitContent(content, impl, contentFlags, true, true);
                  impl.p(true);
                  impl.p(false);
                  break;
               }
            case 0:
               {
                  impl.Y(-92399808);
                  ColumnPolicy columnPolicy = ComposeStateDefaults.rememberPair(top, start, impl, 0);
                  int keyHash = Long.hashCode(impl.T);
                  PersistentMap locals = impl.l();
                  Modifier2 materialized = DurationFactory.materialize(impl, cardModifier);
                  ApplierProps.companion.getClass();
                  impl.c0();
                  if (impl.S) {
                     impl.k(constructor);
                  } else {
                     impl.l0();
                  }

                  Updater.r(impl, setMeasurePolicy, columnPolicy);
                  Updater.r(impl, setLocals, locals);
                  ListUtil.updateKeyHash(keyHash, impl, setKeyHash, impl);
                  Updater.r(impl, setModifier, materialized);
                  TextKt.d(labelText, required, labelConfig, null, impl, LabelConfig.stability << 6, 8);
                  IconPainterBuilder.spacer(impl, DpSizeBuilder.verticalGap(base, 8.0F));
                  // The label sits above the content here, separated by a vertical gap of 8.
                  AnalyticsTracker.emitContent(content, impl, contentFlags, true, false);
                  break;
               }
            case 2:
               {
                  impl.Y(-92392044);
                  MeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(topStart, false);
                  int keyHash = Long.hashCode(impl.T);
                  PersistentMap locals = impl.l();
                  Modifier2 materialized = DurationFactory.materialize(impl, cardModifier);
                  ApplierProps.companion.getClass();
                  impl.c0();
                  if (impl.S) {
                     impl.k(constructor);
                  } else {
                     impl.l0();
                  }

                  Updater.r(impl, setMeasurePolicy, boxPolicy);
                  Updater.r(impl, setLocals, locals);
                  ListUtil.updateKeyHash(keyHash, impl, setKeyHash, impl);
                  Updater.r(impl, setModifier, materialized);
                  // No label text is emitted in this branch; only the content goes into the box.
                  AnalyticsTracker.emitContent(content, impl, contentFlags, true, false);
                  break;
               }
            default:
               throw StringFormatter.missingBranch(impl, -92418233, false);
         }
      } else {
         impl.S();
      }

      RecomposeScope scope = impl.s();
      if (scope != null) {
         // The restart lambda keeps the MutableState objects themselves, not the values read from
         // them, together with the raw changed mask.
         scope.d = new VideoItemRestart(element, field, modifier, thumbnail, caption, loading, onClick, onRemove, onCaptionChanged, onRetry, changed);
      }
   }
}
