/*
 * Three-way callback that draws one image-source option (take photo, gallery, or choose from
 * files), chosen by the state number given at construction. Each branch takes a box scope, a
 * composer and a change mask, and decides whether to run or skip. When it runs, it resolves the
 * option's label and marks the option selected when the shared counter holds its value. It then
 * reuses or rebuilds a cached click handler and hands everything to the shared content builder.
 * The color set, image-source state and counter are captured once and shared by all branches.
 */
package unnamed;

import com.zoho.creator.app.R;

public final class ImageSourceSheet implements TriArgCallback {
    /**
     * Picks the branch in invoke: 0 is take photo, 1 is gallery, any other value is choose from
     * files.
     */
    public final int $state;
    public final ActionColorSet $countNodes;
    public final ImageSourceState $count;
    public final Counter4 $isAtEnd;

    public ImageSourceSheet(ActionColorSet actionColorSet, ImageSourceState imageSourceState, Counter4 counter4, int state) {
        this.$state = state;
        this.$countNodes = actionColorSet;
        this.$count = imageSourceState;
        this.$isAtEnd = counter4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int switchId = this.$state;
        UnitValue unitValue = UnitValue.INSTANCE;
        SlotMarker empty = SlotMarkers.EMPTY;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;

        Counter4 counter4 = this.$isAtEnd;
        ImageSourceState imageSourceState = this.$count;
        ActionColorSet actionColorSet = this.$countNodes;
        switch (switchId) {
            case 0: {
                BoxScopeReceiver boxScopeReceiver = (BoxScopeReceiver) obj;
                UiComposer composer = (UiComposer) obj2;
                // obj3 must be an Integer; the cast unboxes it, so null or another type throws.
                int $changed = (Integer) obj3;
                // getClass() only forces a null check on the scope.
                boxScopeReceiver.getClass();
                // z is false only when the masked bits equal 16: $changed = 16 gives false, while
                // 0 or 17 give true.
                boolean z = ($changed & 17) != 16;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                // When shouldExecute declines, the branch skips its group and returns without
                // building anything.
                if (composerImpl.shouldExecute($changed & 1, z)) {
                    String stringRes = SectionContent.stringResource(R.string.ai_app_creation_label_take_photo, composerImpl);
                    // Take photo counts as selected when the counter holds 1.
                    boolean selected = counter4.getValue() == 1;
                    UiModifier modifier = DpSizeBuilder.fraction(modifierCompanion, 1.0f);
                    // Non-short-circuit | makes both change calls run every time; a change in
                    // either, or no cached value yet (the EMPTY marker), rebuilds the handler.
                    boolean changed = composerImpl.changedInstance(actionColorSet) | composerImpl.changed(imageSourceState);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == empty) {
                        // This branch builds its handler with argument 2 and stores it so later
                        // passes reuse it.
                        remembered = new ImageSourceSelection(actionColorSet, imageSourceState, counter4, 2);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    LoggerConfig onClick = (LoggerConfig) remembered;
                    // The full-width modifier, label, selected flag and handler go to the shared
                    // builder; the leading number is the same in all three branches.
                    AiAppCreationComposables.INSTANCE.provideContent(24960, composerImpl, onClick, modifier, stringRes, selected);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            case 1: {
                BoxScopeReceiver boxScopeReceiver2 = (BoxScopeReceiver) obj;
                UiComposer composer = (UiComposer) obj2;
                int $changed = (Integer) obj3;
                boxScopeReceiver2.getClass();
                boolean z2 = ($changed & 17) != 16;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute($changed & 1, z2)) {
                    String stringRes2 = SectionContent.stringResource(R.string.ai_app_creation_label_gallery, composerImpl);
                    // Gallery is selected when the counter holds 2; its handler below gets
                    // argument 1.
                    boolean selected = counter4.getValue() == 2;
                    UiModifier modifier2 = DpSizeBuilder.fraction(modifierCompanion, 1.0f);
                    boolean changed = composerImpl.changedInstance(actionColorSet) | composerImpl.changed(imageSourceState);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new ImageSourceSelection(actionColorSet, imageSourceState, counter4, 1);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    LoggerConfig onClick = (LoggerConfig) remembered;
                    AiAppCreationComposables.INSTANCE.provideContent(24960, composerImpl, onClick, modifier2, stringRes2, selected);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            // Any state other than 0 or 1 lands here, negatives included.
            default: {
                BoxScopeReceiver boxScopeReceiver3 = (BoxScopeReceiver) obj;
                UiComposer composer = (UiComposer) obj2;
                int $changed = (Integer) obj3;
                boxScopeReceiver3.getClass();
                boolean z3 = ($changed & 17) != 16;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute($changed & 1, z3)) {
                    String stringRes3 = SectionContent.stringResource(R.string.ai_app_creation_label_choose_from_files, composerImpl);
                    // Choose from files is selected at counter value 3; its handler below gets
                    // argument 0.
                    boolean selected = counter4.getValue() == 3;
                    UiModifier modifier3 = DpSizeBuilder.fraction(modifierCompanion, 1.0f);
                    boolean changed = composerImpl.changedInstance(actionColorSet) | composerImpl.changed(imageSourceState);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new ImageSourceSelection(actionColorSet, imageSourceState, counter4, 0);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    LoggerConfig onClick = (LoggerConfig) remembered;
                    AiAppCreationComposables.INSTANCE.provideContent(24960, composerImpl, onClick, modifier3, stringRes3, selected);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
        }
    }
}
