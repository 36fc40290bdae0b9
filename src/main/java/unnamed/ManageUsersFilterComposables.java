/*
 * Draws the manage-users status filter with explicit Compose composer calls. ManageUsersToolbar
 * remembers the three status filters and their localized labels in matching order and hands them
 * to a themed scaffold. FilterCard draws a titled card that delegates to FilterOptionList, which
 * emits one FilterOption row per option with spacing between rows; each row is a full-width
 * clickable row with a switch and its label. Every function builds a bitmask of which parameters
 * changed, skips its body when none did, and registers a restart block that calls it again with
 * the same arguments.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.common.ToolbarUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ManageUsersFilterComposables {
    /**
     * Shared instance; FilterCard reaches FilterOptionList through it.
     */
    public static final ManageUsersFilterComposables INSTANCE = new ManageUsersFilterComposables();

    /**
     * Remembers the status filters and labels once, then shows them inside ScaffoldWithTheme with
     * a toolbar lambda built from the listener and a content lambda given the filters, the
     * callback wrapper and the labels.
     */
    public final void ManageUsersToolbar(AppDetails appDetails, ToolbarUtil.ToolbarWithActionsListener toolbar, CrmAccessCallbackWrapper crmAccessCallbackWrapper, Composer composer, int i) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(461286960);
        // Each parameter adds one of two bits: appDetails 2 or 4, toolbar 16 or 32, the callback
        // wrapper 128 or 256, on top of the caller's flags in i.
        int i2 = i | (startRestartGroup.changedInstance(appDetails) ? 4 : 2) | (startRestartGroup.changed(toolbar) ? 32 : 16) | (startRestartGroup.changedInstance(crmAccessCallbackWrapper) ? 256 : 128);
        // Example: with nothing changed the mask is 2|16|128 = 146, and 146 & 147 equals 146, so
        // the body is skipped; if toolbar changed, 32 replaces 16 and the body runs.
        if (startRestartGroup.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            Context localContext = (Context) startRestartGroup.consume(AndroidLocals.LocalContext);
            Object rememberedValue = startRestartGroup.rememberedValue();
            EmptyValue empty = ComposerCompanion.Empty;
            // Empty means nothing is remembered at this slot yet, so the list is built on the
            // first composition and reused afterwards.
            if (rememberedValue == empty) {
                ArrayList arrayList = new ArrayList();
                rememberedValue = arrayList;
                arrayList.add(UserStatusFilter.ALL);
                arrayList.add(UserStatusFilter.ACTIVE_USERS);
                arrayList.add(UserStatusFilter.INACTIVE_USERS);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            ArrayList arrayList2 = (ArrayList) rememberedValue;
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (rememberedValue2 == empty) {
                ArrayList arrayList3 = new ArrayList();
                rememberedValue2 = arrayList3;
                // Labels are added in the same order as the filters above (ALL, ACTIVE_USERS,
                // INACTIVE_USERS), so the two lists line up by index.
                arrayList3.add(localContext.getString(R.string.manageusers_filter_screen_user_status_filter_all_users));
                arrayList3.add(localContext.getString(R.string.manageusers_filter_screen_user_status_filter_active_users));
                arrayList3.add(localContext.getString(R.string.manageusers_filter_screen_user_status_filter_inactive_users));
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            ArrayList arrayList4 = (ArrayList) rememberedValue2;
            ComposableLambda3 rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-322123634, new ComposeLambdaDispatcher2(toolbar, 17), startRestartGroup);
            ComposableLambda3 rememberComposableLambda2 = ComposableLambdaKt.rememberComposableLambda(107272410, new ComposeContentLambda8(arrayList2, crmAccessCallbackWrapper, arrayList4), startRestartGroup);
            // Only appDetails's change bits (mask 14) are forwarded; 3504 supplies fixed bits for
            // the remaining arguments.
            ThemeComposables.INSTANCE.ScaffoldWithTheme(appDetails, rememberComposableLambda, rememberComposableLambda2, startRestartGroup, (i2 & 14) | 3504);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a restart block that calls this method again with the same arguments when
            // its scope is invalidated.
            endRestartGroup.updateBlock = new ComposeContentLambda14(this, appDetails, toolbar, crmAccessCallbackWrapper, i, 3);
        }
    }

    /**
     * Draws one full-width clickable row: a switch showing isSelected, a 16 dp gap and the
     * option's label at 14 sp; tapping the row runs a remembered lambda built from onOptionClick
     * and optionType.
     */
    public final void FilterOption(StateHolder11 state, int index, Object optionType, boolean isSelected, UnaryFunction onOptionClick, Composer composer, int i) {
        int $dirty;
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(1960041896);
        // Each parameter's bits are computed only when the caller left its slot empty (masks 6,
        // 48, 384, 3072, 24576); bits 8 and 512 switch state and optionType to an instance
        // comparison.
        if ((i & 6) == 0) {
            $dirty = (((i & 8) == 0 ? startRestartGroup.changed(state) : startRestartGroup.changedInstance(state)) ? 4 : 2) | i;
        } else {
            $dirty = i;
        }
        if ((i & 48) == 0) {
            $dirty |= startRestartGroup.changedInt(index) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            $dirty |= ((i & 512) == 0 ? startRestartGroup.changed(optionType) : startRestartGroup.changedInstance(optionType)) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            $dirty |= startRestartGroup.changedBoolean(isSelected) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            $dirty |= startRestartGroup.changedInstance(onOptionClick) ? 16384 : 8192;
        }
        // Five unchanged parameters give 2+16+128+1024+8192 = 9362; that pattern with bit 1 clear
        // skips the body.
        if (startRestartGroup.shouldExecute($dirty & 1, ($dirty & 9363) != 9362)) {
            EmptyModifier companion = EmptyModifier.INSTANCE;
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(companion, 1.0f);
            // 57344 masks onOptionClick's bits; a reading of 16384 means the callback changed.
            int callbackChanged = (57344 & $dirty) == 16384 ? 1 : 0;
            // optionType counts as changed when its bits read 256, or when bit 512 is set and an
            // instance comparison reports a change.
            int invalid = (($dirty & 896) != 256 && (($dirty & 512) == 0 || !startRestartGroup.changedInstance(optionType)) ? 0 : 1) | callbackChanged;
            Object onOptionClick2 = startRestartGroup.rememberedValue();
            // The click lambda is rebuilt when the callback or the option changed, or on first
            // composition; otherwise the remembered one is reused.
            if (invalid != 0 || onOptionClick2 == ComposerCompanion.Empty) {
                onOptionClick2 = new SwitchFunction4(18, onOptionClick, optionType);
                startRestartGroup.updateRememberedValue(onOptionClick2);
            }
            Modifier clickable = ComposeHelpers.clickable(15, (Function0) onOptionClick2, fillMaxWidth, null, false);
            RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangements.Start, Alignments.Top, startRestartGroup, 0);
            int compositeKeyHash = Long.hashCode(startRestartGroup.compoundKeyHash);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(startRestartGroup, clickable);
            ComposeUiNode.Companion.getClass();
            startRestartGroup.startReusableNode();
            // Creates the layout node on first insertion and reuses the existing one on
            // recomposition.
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(UiNodeFactories.CONSTRUCTOR);
            } else {
                startRestartGroup.useNode();
            }
            NodeUpdater.set(startRestartGroup, UiNodeSetters.SetMeasurePolicy, rowMeasurePolicy);
            NodeUpdater.set(startRestartGroup, UiNodeSetters.SetResolvedCompositionLocals, currentCompositionLocalMap);
            Integer compositeKeyHashValue = compositeKeyHash;
            NodeUpdater.set(startRestartGroup, UiNodeSetters.SetCompositeKeyHash, compositeKeyHashValue);
            NodeUpdater.flushNodeChanges(startRestartGroup);
            NodeUpdater.set(startRestartGroup, UiNodeSetters.SetModifier, materializeModifier);
            // (dirty >> 9) & 14 moves isSelected's bits from the 1024..4096 slot down to the first
            // slot; example: 2048 >> 9 = 4.
            ToggleSwitchKt.Switch(isSelected, null, false, null, startRestartGroup, (($dirty >> 9) & 14) | 48);
            SpacerKt.Spacer(startRestartGroup, SizeKt.width(companion, 16.0f));
            ((UserStatusFilter) optionType).getClass();
            // The label comes from state.labels at this row's position, not from optionType, so
            // labels must be ordered like the options; getClass() rejects a null entry.
            Object label = state.labels.get(index);
            label.getClass();
            ZCTextComposables.text((String) label, null, 0L, TextUnits.sp(14), null, 0L, 0L, 0, false, 0, 0, null, startRestartGroup, 3072, 131062);
            startRestartGroup.endGroup(true);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ThemedLambda(this, state, index, optionType, isSelected, onOptionClick, i);
        }
    }

    /**
     * Draws a full-width card with rounded corners of 6, padding values 20 and 15, the title, a 30
     * dp gap, and then the option list.
     */
    public final void FilterCard(String title, List optionTypes, Object selectedOptionType, StateHolder11 state, Composer composer, int i) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-1944894589);
        // All four parameters use the plain changed check: title 2/4, optionTypes 16/32,
        // selectedOptionType 128/256, state 1024/2048.
        int $dirty2 = i | (startRestartGroup.changed(title) ? 4 : 2) | (startRestartGroup.changed(optionTypes) ? 32 : 16) | (startRestartGroup.changed(selectedOptionType) ? 256 : 128) | (startRestartGroup.changed(state) ? 2048 : 1024);
        // Unchanged pattern 2+16+128+1024 = 1170 with bit 1 clear skips the body.
        if (startRestartGroup.shouldExecute($dirty2 & 1, ($dirty2 & 1171) != 1170)) {
            EmptyModifier companion2 = EmptyModifier.INSTANCE;
            Modifier padding = ZCTextKt.padding(DragCallback.background(SizeKt.fillMaxWidth(companion2, 1.0f), ZCTextKt.rColor(R.color.dashboard_manage_users_filter_screen_card_bg, startRestartGroup), RoundedShapes.of(6.0f)), 20.0f, 15.0f);
            ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangements.Top, Alignments.Start, startRestartGroup, 0);
            int compositeKeyHash = Long.hashCode(startRestartGroup.compoundKeyHash);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(startRestartGroup, padding);
            ComposeUiNode.Companion.getClass();
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(UiNodeFactories.CONSTRUCTOR);
            } else {
                startRestartGroup.useNode();
            }
            NodeUpdater.set(startRestartGroup, UiNodeSetters.SetMeasurePolicy, columnMeasurePolicy);
            NodeUpdater.set(startRestartGroup, UiNodeSetters.SetResolvedCompositionLocals, currentCompositionLocalMap);
            Integer compositeKeyHashValue = compositeKeyHash;
            NodeUpdater.set(startRestartGroup, UiNodeSetters.SetCompositeKeyHash, compositeKeyHashValue);
            NodeUpdater.flushNodeChanges(startRestartGroup);
            NodeUpdater.set(startRestartGroup, UiNodeSetters.SetModifier, materializeModifier);
            long textSize = TextUnits.sp(14);
            long titleColor = ZCTextKt.rColor(R.color.dashboard_manage_users_filter_screen_card_title_text_color, startRestartGroup);
            ZCTextComposables.text(title, SizeKt.fillMaxWidth(companion2, 1.0f), titleColor, textSize, null, 0L, 0L, 0, false, 0, 0, null, startRestartGroup, ($dirty2 & 14) | 3120, 131056);
            SpacerKt.Spacer(startRestartGroup, SizeKt.height(companion2, 30.0f));
            // Shifting right by 3 drops title's slot, so optionTypes, selectedOptionType and state
            // land in FilterOptionList's first three slots; example: a changed state sets 2048,
            // and 2048 >> 3 = 256 marks state changed there. 3072 fills the fourth slot, so
            // FilterOptionList skips its own check for it.
            int shifted = $dirty2 >> 3;
            INSTANCE.FilterOptionList(optionTypes, selectedOptionType, state, startRestartGroup, (shifted & 14) | 3072 | (shifted & 112) | (shifted & 896));
            startRestartGroup.endGroup(true);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ComposeLambda7(this, title, optionTypes, selectedOptionType, state, i, 21);
        }
    }

    /**
     * Emits one FilterOption per option type in order, with 25 dp of vertical space before every
     * row except the first; a row is selected when its option equals selectedOptionType.
     */
    public final void FilterOptionList(List optionTypes, Object selectedOptionType, StateHolder11 state, Composer composer, int i) {
        int $dirty;
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-567582008);
        if ((i & 6) == 0) {
            $dirty = (((i & 8) == 0 ? startRestartGroup.changed(optionTypes) : startRestartGroup.changedInstance(optionTypes)) ? 4 : 2) | i;
        } else {
            $dirty = i;
        }
        if ((i & 48) == 0) {
            $dirty |= ((i & 64) == 0 ? startRestartGroup.changed(selectedOptionType) : startRestartGroup.changedInstance(selectedOptionType)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            $dirty |= ((i & 512) == 0 ? startRestartGroup.changed(state) : startRestartGroup.changedInstance(state)) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            $dirty |= startRestartGroup.changed(this) ? 2048 : 1024;
        }
        // The fourth slot holds the receiver; with the unchanged pattern 1170 and bit 1 clear, the
        // loop is skipped.
        if (startRestartGroup.shouldExecute($dirty & 1, ($dirty & 1171) != 1170)) {
            Iterator iterator = optionTypes.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                int i2 = index + 1;
                Object optionType = iterator.next();
                // Separate replaceable groups for the first row and later rows keep the spacer's
                // presence from shifting the remembered values of the row that follows.
                if (index != 0) {
                    startRestartGroup.startReplaceableGroup(450823857);
                    ToastUtil.verticalSpace(EmptyModifier.INSTANCE, 25.0f, startRestartGroup, false);
                    startRestartGroup.endGroup(false);
                } else {
                    startRestartGroup.startReplaceableGroup(450894010);
                    startRestartGroup.endGroup(false);
                }
                boolean isSelected = MediaUtils2.areEqual(optionType, selectedOptionType);
                // The click lambda depends on state and optionType, so it is rebuilt when either
                // differs or nothing is remembered yet; each iteration reads its own remembered
                // slot in turn.
                boolean changed = (($dirty & 896) == 256 || ($dirty & 512) != 0 && startRestartGroup.changedInstance(state)) | startRestartGroup.changedInstance(optionType);
                Object onOptionClick = startRestartGroup.rememberedValue();
                if (changed || onOptionClick == ComposerCompanion.Empty) {
                    onOptionClick = new MultiLambda(29, state, optionType);
                    startRestartGroup.updateRememberedValue(onOptionClick);
                }
                // Remaps flags for FilterOption: state moves from the third slot to the first (256
                // >> 6 = 4), selectedOptionType's 64 bit becomes 512 for optionType, and the
                // receiver's bits 1024..4096 shift into 65536..262144. index, isSelected and
                // onOptionClick get no flags, so FilterOption compares them itself.
                FilterOption(state, index, optionType, isSelected, (UnaryFunction) onOptionClick, startRestartGroup, (($dirty >> 6) & 14) | ((($dirty >> 3) & 8) << 6) | (($dirty << 6) & 458752));
                index = i2;
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ComposeRestartLambda(this, optionTypes, selectedOptionType, state, i, 29);
        }
    }
}
