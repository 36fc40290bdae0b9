/*
 * Provides two composable slot bodies behind one three-argument callback, with classId choosing
 * between them; both share the captured text and textState. Variant 0 runs in a box scope and
 * emits a column node, aligned within the box, that holds a spacer, a StatusLabel driven by
 * textState read as a Boolean, and a trailing call with 14. The other variant receives the inner
 * text field as a function and emits a full-width row containing a search icon, a spacer and a
 * weighted box. That box layers the placeholder text, shown while textState is an empty String,
 * beneath the inner field. textState is cast to Boolean in one variant and to String in the other,
 * so each instance must be built with a holder of the matching type.
 */
package unnamed;

// Variant 0 draws a status label inside a box; the other variant draws the decoration around a search text field.
public final class SearchFieldLambda implements TriArgCallback {
    public final int classId;
    public final String text;
    public final MutableState textState;

    public SearchFieldLambda(String text, MutableState textState, int classId) {
        this.classId = classId;
        this.text = text;
        this.textState = textState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        // Node factory passed to createNode whenever a node is inserted rather than reused.
        ClientConfig clientConfig = ComposeConstants.nodeFactory;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        // Flag ORed into the mask when an argument differs from the previous call; 2 is ORed in
        // when it does not.
        int changedBits = 4;
        ValueHolder3 valueHolder3 = this.textState;
        switch (classId) {
            case 0:
                {
                    BoxScopeReceiver boxScopeReceiver = (BoxScopeReceiver) obj;
                    Composer composer = (Composer) obj2;
                    int iIntValue = (Integer) obj3;
                    boxScopeReceiver.getClass();
                    // When bits 1–2 are unset, the caller reported nothing about the box scope, so
                    // its change state is computed here.
                    if ((iIntValue & 6) == 0) {
                        iIntValue |= !((ComposerImpl) composer).changed(boxScopeReceiver) ? 2 : changedBits;
                    }
                    // Mask 19 keeps bits 0, 1 and 4, and only the value 18 skips. For example,
                    // 2|16 = 18 skips, but a changed scope gives 4|16 = 20, which renders.
                    boolean shouldRender = (iIntValue & 19) != 18;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(iIntValue & 1, shouldRender)) {
                        Modifier2 modifier2 = BoxScopeReceiver.align(boxScopeReceiver, modifierCompanion, 7);
                        ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangement.Top, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
                        int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
                        PersistentMap persistentMapCompositionLocals = composerImpl.compositionLocals();
                        Modifier2 modifier2MaterializeModifier = DurationFactory.materialize(composerImpl, modifier2);
                        ApplierProps.applier.getClass();
                        // A node is created on first insertion and reused on later executions. The
                        // setter calls that follow apply the measure policy, composition locals,
                        // key hash and modifier to that node.
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(clientConfig);
                        } else {
                            composerImpl.useNode();
                        }
                        Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, columnPolicy);
                        Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, persistentMapCompositionLocals);
                        Integer keyHashValue = keyHash;
                        Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, keyHashValue);
                        Utils.emitUnit(composerImpl);
                        Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, modifier2MaterializeModifier);
                        IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.size(modifierCompanion, 20.0f));
                        boolean booleanValue = (Boolean) valueHolder3.getValue();
                        Modifier2 paddedModifier = DragCallback.paddingValues(modifierCompanion, 20.0f, 0.0f, 2);
                        StatusLabel.INSTANCE.Content(booleanValue, this.text, paddedModifier, 0L, 0.0f, composerImpl, 1576320);
                        LayoutHelpers.spacerAndEndNode(modifierCompanion, 14.0f, composerImpl, true);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    TwoArgFunction innerField = (TwoArgFunction) obj;
                    Composer composer2 = (Composer) obj2;
                    int iIntValue = (Integer) obj3;
                    innerField.getClass();
                    if ((iIntValue & 6) == 0) {
                        // Here the inner field function is compared with changedInstance, which
                        // gives 4 when a different instance is passed and 2 otherwise.
                        iIntValue |= !((ComposerImpl) composer2).changedInstance(innerField) ? 2 : changedBits;
                    }
                    boolean shouldRender = (iIntValue & 19) != 18;
                    int groupBit = iIntValue & 1;
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.shouldExecute(groupBit, shouldRender)) {
                        Modifier2 modifier2PaddingValues = DragCallback.paddingValues(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), 0.0f, 12.0f, 1);
                        VerticalAlignment centerAlignment = ComposeHelpers.HORIZONTAL_CENTER;
                        RowMeasurePolicy measurePolicyRememberValue = RememberHelper.rememberValue(Arrangement.Start, centerAlignment, composerImpl2, 48);
                        int keyHash = Long.hashCode(composerImpl2.compositeKeyHash);
                        PersistentMap persistentMapCompositionLocals2 = composerImpl2.compositionLocals();
                        Modifier2 modifier2MaterializeModifier2 = DurationFactory.materialize(composerImpl2, modifier2PaddingValues);
                        ApplierProps.applier.getClass();
                        composerImpl2.startReusableNode();
                        if (composerImpl2.inserting) {
                            composerImpl2.createNode(clientConfig);
                        } else {
                            composerImpl2.useNode();
                        }
                        // The four setters are kept in locals so the nested box below can reuse
                        // them; that box sets its key hash through setHash instead.
                        NodeSetter twoHelper = OfflineFormUtils.twoHelper;
                        Utils.emitIfChanged(composerImpl2, twoHelper, measurePolicyRememberValue);
                        NodeSetter oneHelper = OfflineFormUtils.oneHelper;
                        Utils.emitIfChanged(composerImpl2, oneHelper, persistentMapCompositionLocals2);
                        Integer keyHashValue = keyHash;
                        NodeSetter threeHelper = OfflineFormUtils.threeHelper;
                        Utils.emitIfChanged(composerImpl2, threeHelper, keyHashValue);
                        Utils.emitUnit(composerImpl2);
                        NodeSetter zeroHelper = OfflineFormUtils.zeroHelper;
                        Utils.emitIfChanged(composerImpl2, zeroHelper, modifier2MaterializeModifier2);
                        // The search icon is drawn with the border color and 18 of padding,
                        // followed by a 10 spacer before the text area.
                        ActionHandler7.Icon(IconPainters.IconComposable((ImageVector) IconRegistry.iconSearch.getValue(), composerImpl2, 0), "Search", DpSizeBuilder.padding(modifierCompanion, 18.0f), DialogColors.ColorBorder, composerImpl2, 3504, 0);
                        IconPainterBuilder.spacer(composerImpl2, DpSizeBuilder.height(modifierCompanion, 10.0f));
                        // Weight 1 with fill true lets the box take the row's remaining width
                        // after the icon and spacer.
                        WeightElement weightElement = new WeightElement(1.0f, true);
                        MeasurePolicy measurePolicyBoxMeasurePolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.TOP_START, false);
                        int boxKeyHash = Long.hashCode(composerImpl2.compositeKeyHash);
                        PersistentMap persistentMapCompositionLocals3 = composerImpl2.compositionLocals();
                        Modifier2 modifier2MaterializeModifier3 = DurationFactory.materialize(composerImpl2, weightElement);
                        composerImpl2.startReusableNode();
                        if (composerImpl2.inserting) {
                            composerImpl2.createNode(clientConfig);
                        } else {
                            composerImpl2.useNode();
                        }
                        Utils.emitIfChanged(composerImpl2, twoHelper, measurePolicyBoxMeasurePolicy);
                        Utils.emitIfChanged(composerImpl2, oneHelper, persistentMapCompositionLocals3);
                        ListUtil.setHash(boxKeyHash, composerImpl2, threeHelper, composerImpl2);
                        Utils.emitIfChanged(composerImpl2, zeroHelper, modifier2MaterializeModifier3);
                        // The placeholder text is shown only while the field is empty.
                        if (((String) valueHolder3.getValue()).length() == 0) {
                            // The two branches use different group keys, so switching between
                            // empty and non-empty text swaps groups instead of reusing the
                            // placeholder's slots. The non-empty group stays empty.
                            composerImpl2.startReplaceGroup(1501675542);
                            // The placeholder style uses the accent color at 15 sp.
                            MentionOnboardingHolder textStyle = new MentionOnboardingHolder(DialogColors.ColorAccent, SyncUtils.sp(15), null, null, 0L, 0L, 0, 0L, null, 16777212);
                            ToolbarButtonBuilder.Text(this.text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl2, 0,
                                    12582912, 131070);
                            composerImpl2.endReplaceGroup(false);
                        } else {
                            composerImpl2.startReplaceGroup(1502052254);
                            composerImpl2.endReplaceGroup(false);
                        }
                        // iIntValue & 14 passes bits 1–3, the inner field's change state, on to
                        // it. Because it is emitted after the placeholder in the same box, it is
                        // drawn over the placeholder.
                        ViewAndMathUtils.invokeAndPair(iIntValue & 14, innerField, composerImpl2, true, true);
                    } else {
                        composerImpl2.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
