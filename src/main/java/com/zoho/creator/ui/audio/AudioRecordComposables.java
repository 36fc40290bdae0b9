/*
 * Renders the audio recording screen: a back toolbar with the title, an optional error banner, a
 * microphone glyph, the elapsed-time text and action buttons chosen by the recording state.
 * AudioRecordScreen builds the layout and calls ActionButton once for the idle record button, or
 * twice for pause/resume and stop, handing each button its click callback. Both functions follow
 * the same composer protocol. A restart group is opened first and closed last. Per-parameter
 * change flags are packed into an int. Each node opened with startReusableNode is closed by a
 * matching endGroup(true), in reverse order.
 */
package com.zoho.creator.ui.audio;

import com.zoho.creator.ui.base.compose.common.ToolbarUtil;
import com.zoho.creator.ui.base.compose.typography.TypographyManager;
import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;

import unnamed.ActionButtonLambda;
import unnamed.ActionDispatcher2;
import unnamed.ArrangementPresets;
import unnamed.CacheConfig;
import unnamed.ClickCallback;
import unnamed.ColorResources;
import unnamed.ColorUtils;
import unnamed.ColorValue2;
import unnamed.ColumnLayoutMeasurePolicy;
import unnamed.ComposeContentLambda3;
import unnamed.ComposeContext;
import unnamed.ComposeHelpers;
import unnamed.ComposeKey;
import unnamed.ComposeStateDefaults;
import unnamed.ComposerEmpty;
import unnamed.ComposerState;
import unnamed.CompositionLocals;
import unnamed.CornerRadius;
import unnamed.CreatorUtils;
import unnamed.DensityConverter;
import unnamed.DpSizeBuilder;
import unnamed.DpValue;
import unnamed.DurationFactory;
import unnamed.Errors;
import unnamed.FillModifier;
import unnamed.FontSource;
import unnamed.InsertionAdapterBase;
import unnamed.LayoutMeasurePolicy;
import unnamed.LayoutPolicies;
import unnamed.ListUtil;
import unnamed.ListUtils;
import unnamed.MiscHelpers;
import unnamed.Modifier2;
import unnamed.ModifierCompanion;
import unnamed.OfflineFormUtils;
import unnamed.PersistentMap;
import unnamed.RecordingState;
import unnamed.RememberHelper;
import unnamed.RestartScope;
import unnamed.RowLayoutMeasurePolicy;
import unnamed.SectionContent;
import unnamed.SpacedArrangement;
import unnamed.SyncUtils;
import unnamed.TextStyleProvider;
import unnamed.ToastUtil;
import unnamed.ToolbarActionAdapter;
import unnamed.ToolbarButtonBuilder;
import unnamed.UiNodes;
import unnamed.Utils;
import unnamed.VerticalArrangement;
import unnamed.WeightModifier;

public abstract class AudioRecordComposables {
   /**
    * Draws a 44-high clickable box with rounded corners, the given colour and centred white text.
    * The caller's changed flags hold three bits per parameter: text at bits 1-3, color at 4-6,
    * onClick at 7-9 and modifier at 10-12. When a field is zero, this method asks the composer
    * itself and sets 4, 32, 256 or 2048 if the value differs, or 2, 16, 128 or 1024 if it is the
    * same.
    */
   public static final void ActionButton(int changed, final long color, ComposeContext composeScope, final ClickCallback onClick, final Modifier2 modifier, final String text) {
      ComposerState composer = (ComposerState) composeScope;
      composer.startRestartGroup(1598149655);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.changed(text) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composer.changedLong(color) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= composer.changedInstance(onClick) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         dirty |= composer.changed(modifier) ? 2048 : 1024;
      }

      // Skipped when no input changed since the last composition
      if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
         Modifier2 background = ColorUtils.applyBackground(MiscHelpers.applyBackground(DpSizeBuilder.height(modifier, 44.0F), CornerRadius.roundedShape(2.0F)), color, CreatorUtils.layoutCache);
         // 0x380 isolates the onClick field, which equals 256 only when the composer reported a
         // new callback. The remembered dispatcher is therefore rebuilt on that change or on first
         // composition, and reused otherwise.
         boolean onClickChanged = (dirty & 0x380) == 256;
         Object clickAction = composer.rememberedValue();
         if (onClickChanged || clickAction == ComposerEmpty.EMPTY) {
            clickAction = new ActionDispatcher2(16, onClick);
            composer.updateRememberedValue(clickAction);
         }

         Modifier2 clickable = InsertionAdapterBase.clickableModifier(15, (ClickCallback) clickAction, background, null, false);
         LayoutMeasurePolicy measurePolicy = LayoutPolicies.boxPolicy(ComposeHelpers.center, false);
         // The key hash, local map and materialized modifier are read here and then written into
         // the node by the setters that follow.
         int hashCode = Long.hashCode(composer.compoundKeyHash);
         PersistentMap localMap = composer.currentLocalMap();
         Modifier2 materialized = DurationFactory.materializeModifier(composer, clickable);
         // Box node holding the label
         composer.startReusableNode();
         // A node is created while the composer is inserting, and the existing node is reused
         // otherwise.
         if (composer.inserting) {
            composer.createNode(UiNodes.factory);
         } else {
            composer.useNode();
         }

         Utils.emitIfChanged(composer, OfflineFormUtils.measurePolicySetter, measurePolicy);
         Utils.emitIfChanged(composer, OfflineFormUtils.localMapSetter, localMap);
         Utils.emitIfChanged(composer, OfflineFormUtils.keyHashSetter, hashCode);
         Utils.emitUnit(composer);
         Utils.emitIfChanged(composer, OfflineFormUtils.modifierSetter, materialized);
         long textColor = ColorResources.colorRes(R.color.white, composer);
         composer.startReplaceGroup(1240305946);
         // The dimension resource is in pixels and is turned into a text size through the current
         // density.
         long fontSize = ((DensityConverter) composer.consume(CompositionLocals.density)).pxToSp(ListUtils.dimenResource(R.dimen.form_field_display_name_size, composer));
         composer.endGroup(false);
         // dirty & 0xe hands on only the text field's flags to the label.
         ToolbarButtonBuilder.StyledText(text, null, textColor, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, dirty & 0xe, 0, 262122);
         // Closes the box node opened by startReusableNode.
         composer.endGroup(true);
      } else {
         composer.skipToGroupEnd();
      }

      // A null scope means there is nothing to restart. Otherwise the scope gets a block holding
      // the same arguments and the caller's original changed flags, not dirty.
      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateBlock = new ActionButtonLambda(text, color, onClick, modifier, changed, 0);
      }

   }

   /**
    * recordingState must be non-null, because its ordinal is read for change tracking. Unlike
    * ActionButton, every parameter is checked against the composer whatever the caller's bits,
    * which are OR-ed in unchanged.
    */
   public static final void AudioRecordScreen(final String title, final String snackbarErrorMessage, final String formattedDuration, final RecordingState recordingState, final ClickCallback onBackClick, final ClickCallback onRecordClick, final ClickCallback onPauseClick, final ClickCallback onStopClick, ComposeContext composeScope, int changed) {
      ComposerState composer = (ComposerState) composeScope;
      composer.startRestartGroup(557888806);
      // Fields are three bits wide: title at bits 1-3, the error text at 4-6, the duration at 7-9
      // and the state at 10-12. The back, record, pause and stop callbacks follow at 13-15, 16-18,
      // 19-21 and 22-24.
      int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(snackbarErrorMessage) ? 32 : 16) | (composer.changed(formattedDuration) ? 256 : 128)
            | (composer.changedInt(recordingState.ordinal()) ? 2048 : 1024) | (composer.changedInstance(onBackClick) ? 16384 : 8192) | (composer.changedInstance(onRecordClick) ? 131072 : 65536)
            | (composer.changedInstance(onPauseClick) ? 1048576 : 524288) | (composer.changedInstance(onStopClick) ? 8388608 : 4194304);

      // 0x492493 keeps bit 0 and the low bit of all eight fields, and 4793490 is the all-unchanged
      // pattern. The screen body is skipped only when none of the eight inputs differ and bit 0 is
      // clear.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x492493) != 4793490)) {
         FillModifier fillMaxSize = DpSizeBuilder.fillMaxSize;
         long backgroundColor = ColorResources.colorRes(R.color.audio_record_screen_bg, composer);
         ColorValue2 rectangleShape = CreatorUtils.layoutCache;
         Modifier2 screenModifier = ColorUtils.applyBackground(fillMaxSize, backgroundColor, rectangleShape);
         DpValue startAlignment = ComposeHelpers.start;
         VerticalArrangement topArrangement = ArrangementPresets.top;
         ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.columnPolicy(topArrangement, startAlignment, composer, 0);
         int hashCode = Long.hashCode(composer.compoundKeyHash);
         PersistentMap localMap = composer.currentLocalMap();
         Modifier2 materialized = DurationFactory.materializeModifier(composer, screenModifier);
         // Outer column of the screen
         composer.startReusableNode();
         boolean inserting = composer.inserting;
         CacheConfig nodeFactory = UiNodes.factory;
         if (inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         ComposeKey setMeasurePolicy = OfflineFormUtils.measurePolicySetter;
         Utils.emitIfChanged(composer, setMeasurePolicy, columnPolicy);
         ComposeKey setLocalMap = OfflineFormUtils.localMapSetter;
         Utils.emitIfChanged(composer, setLocalMap, localMap);
         ComposeKey setKeyHash = OfflineFormUtils.keyHashSetter;
         Utils.emitIfChanged(composer, setKeyHash, hashCode);
         Utils.emitUnit(composer);
         ComposeKey setModifier = OfflineFormUtils.modifierSetter;
         Utils.emitIfChanged(composer, setModifier, materialized);
         ToolbarUtil.ToolbarMode mode = ToolbarUtil.ToolbarMode.Back;
         ToolbarActionAdapter backAction = new ToolbarActionAdapter(onBackClick);
         // dirty & 0xe forwards the title's flags, and 0x30 fills the next field, which carries
         // the fixed Back mode.
         ToolbarUtil.INSTANCE.showModeToolbar(title, mode, null, null, null, null, null, backAction, null, null, null, true, composer, dirty & 0xe | 0x30, 432, 1916);
         ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
         // The banner is drawn only for a non-null, non-empty message. Each branch opens a group
         // with its own key, and the empty branch leaves an empty group.
         if (snackbarErrorMessage == null || snackbarErrorMessage.length() == 0) {
            composer.startReplaceGroup(-1562843470);
            composer.endGroup(false);
         } else {
            composer.startReplaceGroup(-1563455937);
            long messageColor = ColorUtils.shiftColorToHigh(4294967295L);
            composer.startReplaceGroup(1612140265);
            long messageFontSize = ((DensityConverter) composer.consume(CompositionLocals.density)).pxToSp(ListUtils.dimenResource(R.dimen.mandatory_alert_textview, composer));
            composer.endGroup(false);
            // The banner spans the full width, with a packed background colour and 10/5/5/5
            // padding. dirty >> 3 & 0xe moves the message field from bits 4-6 down to 1-3, so a
            // changed flag of 32 becomes 4.
            ToolbarButtonBuilder.StyledText(snackbarErrorMessage,
                  ColorResources.padding(ColorUtils.applyBackground(DpSizeBuilder.heightIn(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0F), 0.0F, 30.0F, 1), ColorUtils.shiftColorToHigh(4285558896L), rectangleShape), 10.0F, 5.0F, 5.0F,
                  5.0F), messageColor, messageFontSize, null, null, 0L, null, new TextStyleProvider(3), 0L, 0, false, 0, 0, null, null, composer,
                  dirty >> 3 & 0xe | 0x1b0, 0, 261096);
            composer.endGroup(false);
         }

         // The content column is built from a 15 spacing value and full width, and its children
         // are centred horizontally.
         Modifier2 contentModifier = ToastUtil.spacerThenFillWidth(modifierCompanion, 15.0F, composer, modifierCompanion, 1.0F);
         ColumnLayoutMeasurePolicy contentPolicy = ComposeStateDefaults.columnPolicy(topArrangement, ComposeHelpers.centerHorizontally, composer, 48);
         int contentHashCode = Long.hashCode(composer.compoundKeyHash);
         PersistentMap contentLocalMap = composer.currentLocalMap();
         Modifier2 contentMaterialized = DurationFactory.materializeModifier(composer, contentModifier);
         // Centered column with the icon, timer and buttons
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         Utils.emitIfChanged(composer, setMeasurePolicy, contentPolicy);
         Utils.emitIfChanged(composer, setLocalMap, contentLocalMap);
         ListUtil.setKeyHash(contentHashCode, composer, setKeyHash, composer);
         Utils.emitIfChanged(composer, setModifier, contentMaterialized);
         // The microphone is a glyph from a string resource, drawn in the icon font with a size
         // packed from 60.
         String micIcon = SectionContent.getStringResource(R.string.icon_audiorecord, composer);
         FontSource iconFont = TypographyManager.getIconFont();
         long iconSize = SyncUtils.packInt(60);
         ToolbarButtonBuilder.StyledText(micIcon, null, ColorResources.colorRes(R.color.audio_record_mic_color, composer), iconSize, null, iconFont, 0L, null, null, 0L, 0, false, 0, 0,
               null, null, composer, 24576, 0, 261994);
         long timerColor = ColorResources.colorRes(R.color.audio_record_mic_color, composer);
         composer.startReplaceGroup(1773087895);
         long timerFontSize = ((DensityConverter) composer.consume(CompositionLocals.density)).pxToSp(ListUtils.dimenResource(R.dimen.form_field_display_name_size, composer));
         composer.endGroup(false);
         // dirty >> 6 & 0xe shifts the duration field from bits 7-9 down to 1-3, so 256 becomes 4.
         ToolbarButtonBuilder.StyledText(formattedDuration, AutomationTestTagModifierKt.automationTestTag(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0F), "durationTimerTextView"), timerColor, timerFontSize, null, null, 0L,
               null, new TextStyleProvider(3), 0L, 0, false, 0, 0, null, null, composer, dirty >> 6 & 0xe, 0, 261096);
         // Only the record button until recording starts, then pause/resume and stop buttons
         if (recordingState == RecordingState.Idle) {
            composer.startReplaceGroup(-868450728);
            String recordLabel = SectionContent.getStringResource(R.string.ui_label_record, composer);
            // dirty >> 9 & 0x380 moves onRecordClick's field from bits 16-18 into ActionButton's
            // onClick slot at 7-9, so 131072 becomes 256. The other fields are zero, so
            // ActionButton checks them itself.
            ActionButton(dirty >> 9 & 0x380, ColorResources.colorRes(R.color.audio_record_btn_color, composer), composer, onRecordClick,
                  AutomationTestTagModifierKt.automationTestTag(ColorResources.paddingWithDefaults(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0F), 25.0F, 15.0F, 25.0F, 0.0F, 8),
                  "recordBtnLayout"), recordLabel);
            composer.endGroup(false);
         } else {
            composer.startReplaceGroup(-867894619);
            Modifier2 rowModifier = ColorResources.paddingWithDefaults(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0F), 25.0F, 15.0F, 25.0F, 0.0F, 8);
            // The buttons sit in a row 10 apart and centred vertically, and the 0.5 weights below
            // split the width evenly between them.
            RowLayoutMeasurePolicy rowPolicy = RememberHelper.rowPolicy(new SpacedArrangement(10.0F, true, new Errors(19)), ComposeHelpers.centerVertically, composer, 6);
            int rowHashCode = Long.hashCode(composer.compoundKeyHash);
            PersistentMap rowLocalMap = composer.currentLocalMap();
            Modifier2 rowMaterialized = DurationFactory.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            Utils.emitIfChanged(composer, setMeasurePolicy, rowPolicy);
            Utils.emitIfChanged(composer, setLocalMap, rowLocalMap);
            ListUtil.setKeyHash(rowHashCode, composer, setKeyHash, composer);
            Utils.emitIfChanged(composer, setModifier, rowMaterialized);
            boolean recording = recordingState == RecordingState.Recording;
            // While recording, the first button shows the pause label and colour. In any other
            // non-idle state it shows the record label and colour but still calls onPauseClick.
            String pauseLabel = SectionContent.getStringResource(recording ? R.string.ui_label_pause : R.string.ui_label_record, composer);
            // Shifts of 12 and 15 bring the pause and stop fields (bits 19-21 and 22-24) down to
            // bits 7-9, as for the record button.
            ActionButton(dirty >> 12 & 0x380,
                  ColorResources.colorRes(recording ? R.color.audio_record_pause_btn : R.color.audio_record_btn_color, composer), composer, onPauseClick,
                  AutomationTestTagModifierKt.automationTestTag(WeightModifier.applyWeight(modifierCompanion, 0.5F), "pauseBtnLayout"), pauseLabel);
            String stopLabel = SectionContent.getStringResource(R.string.audio_record_stop_label, composer);
            ActionButton(dirty >> 15 & 0x380, ColorResources.colorRes(R.color.audio_stop_button_color, composer), composer, onStopClick,
                  AutomationTestTagModifierKt.automationTestTag(WeightModifier.applyWeight(modifierCompanion, 0.5F), "stopButtonLayout"), stopLabel);
            // endGroup(true) closes the row node, and endGroup(false) then closes the replace
            // group.
            composer.endGroup(true);
            composer.endGroup(false);
         }

         // Closes the content column node first, then the outer screen column.
         composer.endGroup(true);
         composer.endGroup(true);
      } else {
         composer.skipToGroupEnd();
      }

      // The stored block reuses all eight arguments together with the original changed flags.
      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateBlock = new ComposeContentLambda3(title, snackbarErrorMessage, formattedDuration, recordingState, onBackClick, onRecordClick, onPauseClick, onStopClick, changed);
      }

   }
}
