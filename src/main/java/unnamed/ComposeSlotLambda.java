/*
 * Single Compose content lambda whose kind field selects one of nine bodies: an indicator, several
 * text labels, or a row holding a delete icon. Each body receives a modifier scope, the composer
 * and a change-flags integer. It decides from the flags whether to emit or skip, and it passes
 * colorValue into its rendering call. The lambda always returns the shared UnitValue instance, so
 * callers use it only for its effect on the composer.
 */
package unnamed;

import com.zoho.creator.ui.base.R;

public final class ComposeSlotLambda implements TriArgCallback {
    /**
     * Selects the body in invoke: 0 to 7 each pick a specific case, and any other value reaches
     * the default icon row.
     */
    public final int kind;
    /**
     * Forwarded unchanged to each body: to renderIndicator, as the third renderText argument, or
     * as the default row's background.
     */
    public final long colorValue;

    /**
     * Argument order is colour first and kind second, the reverse of the field order.
     */
    public ComposeSlotLambda(long j, int i) {
        this.kind = i;
        this.colorValue = j;
    }

    // Each case renders its content only when the composer asks for it, else skips the group.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        long j = this.colorValue;
        // Cases 2, 3 and 7 are the same Cancel label, and cases 5 and 6 the same Insert label;
        // only the kind value passed in tells them apart.
        switch (i) {
            case 0:
                ModifierChain modifierChain = (ModifierChain) obj;
                ComposerImpl composer = (ComposerImpl) obj2;
                int intValue = ((Integer) obj3).intValue();
                // getClass acts as a null check: a null scope argument throws NullPointerException
                // before anything is emitted.
                modifierChain.getClass();
                // The second argument is false only when bits 0 and 4 of the flags read exactly
                // 16. Flags 16 give false, while 0, 1 and 17 give true. Bit 0 is passed separately
                // as the first argument.
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    WidgetRenderers.renderIndicator(j, composer, 0);
                    break;
                } else {
                    composer.skipGroup();
                    break;
                }
            case 1:
                WeightModifier weightModifier = (WeightModifier) obj;
                ComposerImpl composer2 = (ComposerImpl) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                weightModifier.getClass();
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // The label text comes from the create_organization string resource and is
                    // drawn at 14 sp, whereas the other labels pass 0L for that argument.
                    String label = SectionContent.stringResource(R.string.create_organization, composer2);
                    long fontSize = SyncUtils.sp(14);
                    ToolbarButtonBuilder.renderText(label, null, j, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 24960, 0, 262122);
                    break;
                } else {
                    composer2.skipGroup();
                    break;
                }
            case 2:
                WeightModifier weightModifier2 = (WeightModifier) obj;
                ComposerImpl composer3 = (ComposerImpl) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                weightModifier2.getClass();
                if (composer3.shouldExecute(intValue3 & 1, (intValue3 & 17) != 16)) {
                    ToolbarButtonBuilder.renderText("Cancel", null, j, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 262138);
                    break;
                } else {
                    composer3.skipGroup();
                    break;
                }
            case 3:
                WeightModifier weightModifier3 = (WeightModifier) obj;
                ComposerImpl composer4 = (ComposerImpl) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                weightModifier3.getClass();
                if (composer4.shouldExecute(intValue4 & 1, (intValue4 & 17) != 16)) {
                    ToolbarButtonBuilder.renderText("Cancel", null, j, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 262138);
                    break;
                } else {
                    composer4.skipGroup();
                    break;
                }
            case 4:
                WeightModifier weightModifier4 = (WeightModifier) obj;
                ComposerImpl composer5 = (ComposerImpl) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                weightModifier4.getClass();
                if (composer5.shouldExecute(intValue5 & 1, (intValue5 & 17) != 16)) {
                    ToolbarButtonBuilder.renderText("Done", null, j, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 262138);
                    break;
                } else {
                    composer5.skipGroup();
                    break;
                }
            case 5:
                WeightModifier weightModifier5 = (WeightModifier) obj;
                ComposerImpl composer6 = (ComposerImpl) obj2;
                int intValue6 = ((Integer) obj3).intValue();
                weightModifier5.getClass();
                if (composer6.shouldExecute(intValue6 & 1, (intValue6 & 17) != 16)) {
                    ToolbarButtonBuilder.renderText("Insert", null, j, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 262138);
                    break;
                } else {
                    composer6.skipGroup();
                    break;
                }
            case 6:
                WeightModifier weightModifier6 = (WeightModifier) obj;
                ComposerImpl composer7 = (ComposerImpl) obj2;
                int intValue7 = ((Integer) obj3).intValue();
                weightModifier6.getClass();
                if (composer7.shouldExecute(intValue7 & 1, (intValue7 & 17) != 16)) {
                    ToolbarButtonBuilder.renderText("Insert", null, j, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 262138);
                    break;
                } else {
                    composer7.skipGroup();
                    break;
                }
            case 7:
                WeightModifier weightModifier7 = (WeightModifier) obj;
                ComposerImpl composer8 = (ComposerImpl) obj2;
                int intValue8 = ((Integer) obj3).intValue();
                weightModifier7.getClass();
                if (composer8.shouldExecute(intValue8 & 1, (intValue8 & 17) != 16)) {
                    ToolbarButtonBuilder.renderText("Cancel", null, j, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 262138);
                    break;
                } else {
                    composer8.skipGroup();
                    break;
                }
            default:
                WeightModifier weightModifier8 = (WeightModifier) obj;
                ComposerImpl composer9 = (ComposerImpl) obj2;
                int intValue9 = ((Integer) obj3).intValue();
                weightModifier8.getClass();
                if (composer9.shouldExecute(intValue9 & 1, (intValue9 & 17) != 16)) {
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    // Builds the row's modifier from the inside out: fill width, fill height, a
                    // background of colorValue drawn with CreatorUtils.layoutCache, then padding
                    // with 24 as its third value.
                    Modifier padded = ListUtils.padding(ColorUtils.background(DpSizeBuilder.fillHeight(DpSizeBuilder.fillWidth(companion, 1.0f), 1.0f), j, CreatorUtils.layoutCache), 0.0f, 0.0f, 24.0f, 0.0f, 11);
                    LayoutContext layoutContext = ComposeHelpers.HORIZONTAL_CENTER;
                    MeasurePolicy rememberValue = RememberHelper.rememberValue(Arrangement.START, layoutContext, composer9, 54);
                    int keyHash = Long.hashCode(composer9.currentKey);
                    PersistentMap localMap = composer9.localMap();
                    Modifier materialized = ComposeUtils.materialize(composer9, padded);
                    ApplierProps.INSTANCE.getClass();
                    // Node steps run in this order: start the node, create it while inserting or
                    // reuse the existing one otherwise, emit its properties, then close it with
                    // endNode(true).
                    composer9.startNode();
                    if (composer9.isInserting) {
                        composer9.createNode(LayoutNode.FACTORY);
                    } else {
                        composer9.useNode();
                    }
                    // Properties go to the node in a fixed sequence: measure policy, local map,
                    // key hash, an emitUnit step, then the materialized modifier.
                    Utils.emitIfChanged(composer9, OfflineFormUtils.twoHelper, rememberValue);
                    Utils.emitIfChanged(composer9, OfflineFormUtils.oneHelper, localMap);
                    Utils.emitIfChanged(composer9, OfflineFormUtils.threeHelper, Integer.valueOf(keyHash));
                    Utils.emitUnit(composer9);
                    Utils.emitIfChanged(composer9, OfflineFormUtils.zeroHelper, materialized);
                    // Inside the row, the subform_record_delete_icon drawable is loaded as a
                    // painter and drawn at size 20.
                    AccountMapper.renderImage(DrawableLoader.loadPainter(com.zoho.creator.ui.form.R.drawable.subform_record_delete_icon, 0, composer9), null, DpSizeBuilder.size(companion, 20.0f), null, null, 0.0f, null, composer9, 440, 120);
                    composer9.endNode(true);
                    break;
                } else {
                    composer9.skipGroup();
                    break;
                }
        }
        // Reached after every case, including skipped ones.
        return UnitValue.INSTANCE;
    }
}
