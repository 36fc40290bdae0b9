/*
 * Renders record entries as column layout nodes in a composer. renderEntry sends a TextEntry to
 * renderHeader and an EntryNode to renderNode. renderNode sends a RelatedTarget to
 * renderSeparator, which picks link content by ViewKind, and a container to renderItem. renderItem
 * renders a RowItem through renderRow and a SummaryItem through renderSummary. Each function opens
 * a restart group, folds per-argument change checks into a bit set, and skips its body when the
 * checked arguments are unchanged. It then registers a restart callback that holds its arguments.
 * The controller kept in theme is handed to every RecordSummaryRenderer call.
 */
package unnamed;

import com.zoho.creator.ui.report.base.R;

public final class ComposeItemRenderer {
    public final RecordScreenController theme;

    public ComposeItemRenderer(RecordScreenController recordScreenController) {
        this.theme = recordScreenController;
    }

    /**
     * Change flags use three bits per argument slot: rowItem in bits 1-3, modifier in 4-6,
     * slotState in 7-9 and this in 10-12, with bit 0 forcing execution. A slot is probed only when
     * the caller left it empty, and setting 8 in a slot selects changedInstance over changed. A
     * probe sets the changed bit (4, 32, 2048) or the same bit (2, 16, 1024).
     */
    public final void renderRow(RowItem rowItem, Modifier2 modifier2, PageSlotState slotState, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2063766695);
        int i2;
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? composerImpl.changed(rowItem) : composerImpl.changedInstance(rowItem)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerImpl.changed(modifier2) ? 32 : 16;
        }
        if ((i & 3072) == 0) {
            i2 |= ((i & 4096) == 0 ? composerImpl.changed(this) : composerImpl.changedInstance(this)) ? 2048 : 1024;
        }
        // The body is skipped only when i2 & 1043 equals 1042, that is when rowItem, modifier and
        // this all report same and bit 0 is clear; with i = 0 and no changes, i2 = 2|16|1024 =
        // 1042. slotState takes no part in this test.
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 1043) != 1042)) {
            ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.columnPolicy(Arrangement.TOP, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
            int i3 = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap localMap = composerImpl.currentLocalMap();
            Modifier2 materialized = DurationFactory.materialize(composerImpl, modifier2);
            composerImpl.startReusableNode();
            // A new layout node is created while the composer is inserting, and the existing node
            // is reused on recomposition; the setters below then update its measure policy,
            // locals, key hash and modifier.
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
            Utils.set(composerImpl, NodeSetters.SET_LOCALS, localMap);
            Integer valueOf = Integer.valueOf(i3);
            Utils.set(composerImpl, NodeSetters.SET_KEY_HASH, valueOf);
            Utils.updateKeyHash(composerImpl);
            Utils.set(composerImpl, NodeSetters.SET_MODIFIER, materialized);
            composerImpl.startReplaceGroup(1391854084);
            BidiCache bidiCache = rowItem.values;
            FieldInfo fieldInfo = rowItem.field;
            // The row's BidiCache supplies formatter, field infos and callback in positions first
            // to fifth, and the callback's records also decide the divider below.
            FieldCallback fieldCallback = (FieldCallback) bidiCache.fourth;
            RecordSummaryRenderer.instance.renderContent(this.theme, (FieldFormatter) bidiCache.first, (FieldInfo2) bidiCache.third, (FieldInfo) bidiCache.second, fieldCallback, (FieldInfo2) bidiCache.fifth, fieldInfo, ModifierCompanion.INSTANCE, null, composerImpl, 918552584);
            // A divider follows every row except the last record.
            if (!KotlinChecks.areEqual(ListUtils3.lastOrNull(fieldCallback.records), fieldInfo)) {
                // Separate keys for the divider and no-divider branches let a change of the last
                // row replace the group, and the empty group keeps the group nesting balanced.
                // With no records, lastOrNull yields null, so a non-null field still gets a
                // divider.
                composerImpl.startReplaceGroup(-918919503);
                ListUtils.divider(0.5f, 48, 1, ColorResources.colorResource(R.color.sub_form_divider_color, composerImpl), composerImpl, null);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(-918792651);
                composerImpl.endGroup(false);
            }
            composerImpl.endGroup(false);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The restart scope stores a RestartCallback with the same arguments and the caller's
        // original flags i, so this row can be run again on its own.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new RestartCallback(this, rowItem, modifier2, slotState, i, 18);
        }
    }

    public final void renderEntry(Modifier2 modifier2, FieldInfo2 info, ListEntry entry, PageSlotState slotState, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1005629157);
        // Flags are ORed in without checking the caller's slots: info at 32/16, entry at 256/128,
        // slotState at 2048/1024 and this at 16384/8192, while slot 0 (the modifier) keeps the
        // caller's bits. The body is skipped when i2 & 9363 is 9362; for example i = 2 and every
        // probe same gives 2|16|128|1024|8192 = 9362.
        int i2 = i | (composerImpl.changedInstance(info) ? 32 : 16) | (composerImpl.changed(entry) ? 256 : 128) | (composerImpl.changedInstance(slotState) ? 2048 : 1024) | (composerImpl.changedInstance(this) ? 16384 : 8192);
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 9363) != 9362)) {
            ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.columnPolicy(Arrangement.TOP, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
            int i3 = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap localMap = composerImpl.currentLocalMap();
            Modifier2 materialized = DurationFactory.materialize(composerImpl, modifier2);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
            Utils.set(composerImpl, NodeSetters.SET_LOCALS, localMap);
            Integer valueOf = Integer.valueOf(i3);
            Utils.set(composerImpl, NodeSetters.SET_KEY_HASH, valueOf);
            Utils.updateKeyHash(composerImpl);
            Utils.set(composerImpl, NodeSetters.SET_MODIFIER, materialized);
            // Both branches render at full width, copying the info, entry, slotState and this
            // slots through unchanged and adding the constant bits 6, 4096 and 32768.
            if (entry instanceof TextEntry) {
                composerImpl.startReplaceGroup(-604073419);
                renderHeader(DpSizeBuilder.FILL_MAX_WIDTH, info, (TextEntry) entry, slotState, composerImpl, i2 & 112 | 6 | i2 & 896 | 4096 | i2 & 7168 | 32768 | i2 & 57344);
                composerImpl.endGroup(false);
            } else if (entry instanceof EntryNode) {
                composerImpl.startReplaceGroup(-603898920);
                renderNode(DpSizeBuilder.FILL_MAX_WIDTH, info, (EntryNode) entry, slotState, composerImpl, i2 & 112 | 6 | i2 & 896 | 4096 | i2 & 7168 | 32768 | i2 & 57344);
                composerImpl.endGroup(false);
            } else {
                // Any other entry subtype throws through noBranchMatched.
                throw StringFormatter.noBranchMatched(composerImpl, 396153898, false);
            }
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ExtendedRestartCallback(this, modifier2, info, entry, slotState, i, 10);
        }
    }

    public final void renderNode(Modifier2 modifier2, FieldInfo2 info, EntryNode node, PageSlotState slotState, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-692446067);
        int i2 = i | (composerImpl.changedInstance(info) ? 32 : 16) | (composerImpl.changed(node) ? 256 : 128) | (composerImpl.changedInstance(slotState) ? 2048 : 1024) | (composerImpl.changedInstance(this) ? 16384 : 8192);
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 9363) != 9362)) {
            ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.columnPolicy(Arrangement.TOP, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
            int i3 = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap localMap = composerImpl.currentLocalMap();
            Modifier2 materialized = DurationFactory.materialize(composerImpl, modifier2);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
            Utils.set(composerImpl, NodeSetters.SET_LOCALS, localMap);
            Integer valueOf = Integer.valueOf(i3);
            Utils.set(composerImpl, NodeSetters.SET_KEY_HASH, valueOf);
            Utils.updateKeyHash(composerImpl);
            Utils.set(composerImpl, NodeSetters.SET_MODIFIER, materialized);
            boolean z = node instanceof RelatedTarget;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            if (z) {
                composerImpl.startReplaceGroup(1723897803);
                // renderSeparator takes the node first and this fourth, so its flags are remapped.
                // Node bits move from slot 2 to slot 0 by >> 6, so 256 becomes 4. Bits for this
                // move from slot 4 to slot 3 by >> 3, so 16384 becomes 2048. Info stays in slot 1.
                renderSeparator((RelatedTarget) node, info, DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), composerImpl, i2 >> 6 & 14 | 392 | i2 & 112 | 4096 | i2 >> 3 & 7168);
                composerImpl.endGroup(false);
            } else if (node instanceof RelatedRecordsContainerKey) {
                composerImpl.startReplaceGroup(1724087182);
                // A related-records container renders its item through renderItem with the same
                // slotState, at full width.
                renderItem(((RelatedRecordsContainerKey) node).item, info, DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), slotState, composerImpl, i2 & 112 | 4480 | i2 & 7168 | 32768 | i2 & 57344);
                composerImpl.endGroup(false);
            } else {
                throw StringFormatter.noBranchMatched(composerImpl, 609796874, false);
            }
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ExtendedRestartCallback(this, modifier2, info, node, slotState, i, 11);
        }
    }

    public final void renderSeparator(RelatedTarget relatedTarget, FieldInfo2 info, Modifier2 modifier2, Composer composer, int i) {
        DpValue alignment = ComposeHelpers.VERTICAL_CENTER;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-164675017);
        // Mask 1171 covers relatedTarget, info, the caller's modifier bit and this; with all four
        // same and i = 128, the sum 2|16|128|1024 = 1170 and the body is skipped.
        int i2 = ((i & 6) == 0 ? (composerImpl.changedInstance(relatedTarget) ? 4 : 2) | i : i) | (composerImpl.changedInstance(info) ? 32 : 16);
        if ((i & 3072) == 0) {
            i2 |= composerImpl.changedInstance(this) ? 2048 : 1024;
        }
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            // The caller's modifier gets a height constraint of 48 before it is materialized, and
            // the column uses Arrangement.CENTER where the other columns here use Arrangement.TOP.
            Modifier2 minHeightModifier = DpSizeBuilder.heightInDefault(modifier2, 48.0f, 0.0f, 2);
            ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.columnPolicy(Arrangement.CENTER, ComposeHelpers.VERTICAL_TOP, composerImpl, 6);
            int i3 = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap localMap = composerImpl.currentLocalMap();
            Modifier2 materialized = DurationFactory.materialize(composerImpl, minHeightModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
            Utils.set(composerImpl, NodeSetters.SET_LOCALS, localMap);
            Integer valueOf = Integer.valueOf(i3);
            Utils.set(composerImpl, NodeSetters.SET_KEY_HASH, valueOf);
            Utils.updateKeyHash(composerImpl);
            Utils.set(composerImpl, NodeSetters.SET_MODIFIER, materialized);
            ViewKind kind = relatedTarget.key;
            // The ViewKind ordinal picks the content: 0 a primary link, 1 a secondary link, 2 a
            // link with an action carrying the target's error, 3 only a log line, and anything
            // else throws.
            int ordinal = kind.ordinal();
            RecordScreenController recordScreenController = this.theme;
            RecordSummaryRenderer recordSummaryRenderer = RecordSummaryRenderer.instance;
            if (ordinal == 0) {
                composerImpl.startReplaceGroup(1406291977);
                recordSummaryRenderer.renderPrimaryLink(recordScreenController, info, new DpValueElement(alignment), composerImpl, 3080 | (i2 & 112));
                composerImpl.endGroup(false);
            } else if (ordinal == 1) {
                composerImpl.startReplaceGroup(1406640014);
                recordSummaryRenderer.renderSecondaryLink(recordScreenController, info, new DpValueElement(alignment), composerImpl, 3080 | (i2 & 112));
                composerImpl.endGroup(false);
            } else if (ordinal == 2) {
                composerImpl.startReplaceGroup(1406984269);
                DpValueElement alignElement = new DpValueElement(alignment);
                ApiException error = relatedTarget.error;
                // The action callback is built once, when the remembered slot still holds the
                // EMPTY sentinel, and is stored so later recompositions reuse the same instance.
                Object remembered = composerImpl.rememberedValue();
                if (remembered == ComposerSentinels.EMPTY) {
                    remembered = new LocalProviderFactory(5);
                    composerImpl.updateRememberedValue(remembered);
                }
                recordSummaryRenderer.renderLinkWithAction(recordScreenController, info, alignElement, error, (NoArgCallback) remembered, composerImpl, (i2 & 112) | 221192);
                composerImpl.endGroup(false);
            } else if (ordinal == 3) {
                composerImpl.startReplaceGroup(-231694203);
                composerImpl.endGroup(false);
                TooltipLogger.log("Divider is not supported here");
            } else {
                throw StringFormatter.noBranchMatched(composerImpl, -231732567, false);
            }
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new RestartCallback(this, relatedTarget, info, modifier2, i, 17);
        }
    }

    public final void renderItem(ProviderRegistry item, FieldInfo2 info, Modifier2 modifier2, PageSlotState slotState, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(873077060);
        int i2 = i | (composerImpl.changed(item) ? 4 : 2) | (composerImpl.changedInstance(slotState) ? 2048 : 1024) | (composerImpl.changedInstance(this) ? 16384 : 8192);
        // Only item, slotState and this are probed, and mask 9347 also reads the caller's modifier
        // bit 128; info's bits lie outside the mask, so they never affect the skip decision.
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 9347) != 9346)) {
            ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.columnPolicy(Arrangement.TOP, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
            int i3 = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap localMap = composerImpl.currentLocalMap();
            Modifier2 materialized = DurationFactory.materialize(composerImpl, modifier2);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
            Utils.set(composerImpl, NodeSetters.SET_LOCALS, localMap);
            Integer valueOf = Integer.valueOf(i3);
            Utils.set(composerImpl, NodeSetters.SET_KEY_HASH, valueOf);
            Utils.updateKeyHash(composerImpl);
            Utils.set(composerImpl, NodeSetters.SET_MODIFIER, materialized);
            boolean z = item instanceof RowItem;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            if (z) {
                composerImpl.startReplaceGroup(1922346279);
                // renderRow receives the value currently held by slotState rather than slotState
                // itself.
                ObservedValue observed = slotState.observe(composerImpl);
                renderRow((RowItem) item, DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), (PageSlotState) observed.getValue(), composerImpl, i2 >> 3 & 7168 | (i2 & 14 | 4664));
                composerImpl.endGroup(false);
            } else if (item instanceof SummaryItem) {
                composerImpl.startReplaceGroup(1922802103);
                // A summary item takes field, detail and callback from positions second to fourth
                // of its values and renders them through renderSummary at full width.
                BidiCache bidiCache = ((SummaryItem) item).values;
                FieldInfo fieldInfo = (FieldInfo) bidiCache.second;
                FieldInfo2 detail = (FieldInfo2) bidiCache.third;
                FieldCallback fieldCallback = (FieldCallback) bidiCache.fourth;
                Modifier2 modifier22 = DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f);
                RecordSummaryRenderer.instance.renderSummary(this.theme, fieldInfo, detail, fieldCallback, modifier22, composerImpl, 221192);
                composerImpl.endGroup(false);
            } else {
                throw StringFormatter.noBranchMatched(composerImpl, 893293389, false);
            }
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ExtendedRestartCallback(this, item, info, modifier2, slotState, i, 13);
        }
    }

    public final void renderHeader(Modifier2 modifier2, FieldInfo2 info, TextEntry textEntry, PageSlotState slotState, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1138656912);
        int i2 = i | (composerImpl.changedInstance(info) ? 32 : 16) | (composerImpl.changedInstance(this) ? 16384 : 8192);
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 8211) != 8210)) {
            RecordScreenController recordScreenController = this.theme;
            FieldFormatter formatter = recordScreenController.formatter;
            FieldInfo field = recordScreenController.currentState().primaryField();
            // textEntry and slotState only reach the restart callback, and the header comes from
            // the controller's formatter and its current state's primary field with no callback.
            // Info moves from slot 1 to renderContent's slot 2 by << 3, so 32 becomes 256.
            RecordSummaryRenderer.instance.renderContent(recordScreenController, formatter, info, field, null, null, null, modifier2, null, composerImpl, ((i2 << 3) & 896) | 920346632);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ExtendedRestartCallback(this, modifier2, info, textEntry, slotState, i, 12);
        }
    }
}
