/*
 * Runs one of five behaviours, chosen by the kind fixed at construction, and each one uses the
 * stored content function. Kinds 0, 2, 3 and the default emit composable UI: they read the changed
 * flags from the third argument and either draw their content or skip the whole group. Kinds 1 and
 * 4 are measure blocks: they adjust the incoming Constraints2 from a value that content returns,
 * measure the child with the result and create a layout of the child's size. The composable kinds
 * always return UnitValue.INSTANCE, and the measure kinds return whatever receiver.create builds.
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.common.ui.classictheme.ClassingThemeErrorUIUtil;
import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayOldThemeComposeUIKt;

public final class ComposeLambda4 implements TriArgCallback {
    public final int kind;
    public final NullaryFunction content;

    public ComposeLambda4(int kind, NullaryFunction content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        NullaryFunction content = this.content;
        int i = kind;
        ComposeDefaults defaults = ComposeDefaults.INSTANCE;
        // Zero serves two uses: it is the changed-flags argument passed to nested composables, and
        // in kind 4 it is the pixel minimum height when no Dp value is given.
        int composeBaseline2 = 0;
        switch (i) {
            case 0 -> {
                // Kind 0 draws a row holding a spacer and the AI generate button, and it builds
                // the row's layout node by hand.
                DdgProvider ddgProvider = (DdgProvider) p1;
                ComposerHandle composerParam = (ComposerHandle) p2;
                int changed = ((Integer) p3).intValue();
                // getClass() only forces a NullPointerException when the receiver is null; its
                // result is unused.
                ddgProvider.getClass();
                // haveDefaults is false only when bit 16 is set and bit 1 is clear: changed 16
                // gives 16 & 17 = 16, so false, while 17 or 0 give true. shouldExecute uses it
                // with bit 1 to choose between running the body and skipping to the group end.
                boolean haveDefaults = (changed & 17) != 16;
                ComposerState composer = (ComposerState) composerParam;
                if (composer.shouldExecute((changed & 1), haveDefaults)) {
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    // The row's modifier stacks two paddings (7, then 8) on the companion, then
                    // full width, then sizeIn with 42 as its second bound.
                    Modifier2 modifier = DpSizeBuilder.sizeIn(
                            DpSizeBuilder.fillWidth(
                                    PaddingModifiers.padding(
                                            PaddingModifiers.padding(
                                                    modifierCompanion, 0.0f, 7.0f, 7.0f, 7.0f, 1
                                            ),
                                            0.0f, 8.0f, 8.0f, 8.0f, 1
                                    )
                            ),
                            0.0f, 42.0f, 0.0f, 5
                    );
                    // Children are arranged from the start and centered vertically.
                    RowLayoutMeasurePolicy rowLayoutMeasurePolicy = RememberHelper.measurePolicy(
                            ArrangementSpecs.start, ComposeHelpers.centerVertically, composer, composeBaseline2
                    );
                    // The compound key hash, the current locals and the materialized modifier are
                    // all read before startNode, and the setters below store them on the node.
                    int hashCode = Long.hashCode(composer.compoundKey);
                    LocalsMap locals = composer.currentLocals();
                    Modifier2 modifier2 = ComposeUtils.materializeModifier(composer, modifier);
                    ApplierProps.Companion.getClass();
                    // Between startNode and end(true) this group owns one layout node. When
                    // inserting, the node is created from the factory; otherwise the existing node
                    // is reused. The setters below run in both cases.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(NodeFactories.layoutNodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Utils.setProperty(
                            composer, OfflineFormUtils.measurePolicySetter, rowLayoutMeasurePolicy
                    );
                    Utils.setProperty(composer, OfflineFormUtils.localsSetter, locals);
                    Integer num = hashCode;
                    Utils.setProperty(composer, OfflineFormUtils.keyHashSetter, num);
                    Utils.updateKeyHash(composer);
                    Utils.setProperty(
                            composer, OfflineFormUtils.modifierSetter, modifier2
                    );
                    // A spacer 10 wide comes before the button inside the row.
                    IconPainterBuilder.spacer(
                            composer,
                            DpSizeBuilder.width(modifierCompanion, 10.0f)
                    );

                    PainterImage painterResource = ListUtils.painterResource(
                            R.drawable.ai_app_creation_ai_icon, composeBaseline2, composer
                    );
                    String stringResource = SectionContent.stringResource(
                            R.string.ai_app_creation_generate_label, composer
                    );

                    // The button gets the drawable, the label and the content function. Its
                    // modifier has 127 as the first sizeIn bound and a height of 42, and the
                    // remaining flag arguments are passed as literals.
                    AiCreationComponents.INSTANCE.AiIconButton(
                            painterResource, stringResource, ComposeLambda4.this.content,
                            DpSizeBuilder.height(
                                    DpSizeBuilder.sizeIn(
                                            modifierCompanion, 127.0f, 0.0f, 0.0f, 14
                                    ),
                                    42.0f
                            ),
                            false, composer, 199688, 16
                    );
                    // This must pair with the startNode call above, which opened the node.
                    composer.end(true);
                } else {
                    // This runs when shouldExecute is false, and nothing in the row is emitted
                    // here.
                    composer.skipToGroupEnd();
                }

                return UnitValue.INSTANCE;
            }

            case 1 -> {
                // Kind 1 fits the constraints to the aspect ratio of the packed size from content
                // before measuring.
                ViewCreator receiver = (ViewCreator) p1;
                MeasurableItem measurable = (MeasurableItem) p2;
                Constraints2 constraints2 = (Constraints2) p3;
                receiver.getClass();
                measurable.getClass();

                long j = constraints2.value;
                // The packed value holds the width's float bits in its upper 32 bits and the
                // height's in its lower 32, as the shift and mask below read them.
                long j2 = ((PackedSize2) ComposeLambda4.this.content.invoke()).packed;
                // The constraints are only adjusted for a known, finite and positive size.
                if (j2 != 9205357640488583168L) {
                    int floatToInt = (int) (j2 >> 32);
                    // The abs <= MAX_VALUE test rejects infinities and NaN, and > 0 rejects zero
                    // and negatives, so the division f2 / f3 below never divides by zero.
                    if (Math.abs(Float.intBitsToFloat(floatToInt)) <= Float.MAX_VALUE
                            && Float.intBitsToFloat(floatToInt) > 0.0f) {
                        int i3 = (int) (j2 & 4294967295L);
                        if (Math.abs(Float.intBitsToFloat(i3)) <= Float.MAX_VALUE
                                && Float.intBitsToFloat(i3) > 0.0f) {
                            boolean fixedWidth = Constraints2.hasFixedWidth(j);
                            boolean fixedHeight = Constraints2.hasFixedHeight(j);
                            float f2 = Float.intBitsToFloat(floatToInt);
                            float f3 = Float.intBitsToFloat(i3);
                            // When both dimensions are already fixed, the constraints are left as
                            // they are.
                            if (!fixedWidth || !fixedHeight) {
                                if (fixedWidth) {
                                    // Width fixed: the height follows the ratio. For example, a
                                    // size of 200 by 100 gives a ratio of 2, so maxWidth 300
                                    // yields height 150, which is then clamped to the min and max
                                    // height.
                                    int height = CloseableUtils.coerceIn(
                                            FloatRounding.roundToInt(
                                                    Constraints2.maxWidth(j) / (f2 / f3)
                                            ),
                                            Constraints2.minHeight(j), Constraints2.maxHeight(j)
                                    );
                                    j = Constraints2.copy(j, 0, 0, height, height, 3);
                                } else if (fixedHeight) {
                                    // Height fixed: the width is maxHeight times the ratio. A size
                                    // of 200 by 100 with maxHeight 50 gives width 100, which is
                                    // then clamped to the width range.
                                    int width = CloseableUtils.coerceIn(
                                            FloatRounding.roundToInt(
                                                    Constraints2.maxHeight(j) * (f2 / f3)
                                            ),
                                            Constraints2.minWidth(j), Constraints2.maxWidth(j)
                                    );
                                    j = Constraints2.copy(j, width, width, 0, 0, 12);
                                } else {
                                    // Neither dimension fixed: the size itself is rounded and
                                    // clamped to each range, and the constraints are then pinned
                                    // to exactly that width and height.
                                    int width = CloseableUtils.coerceIn(
                                            FloatRounding.roundToInt(f2),
                                            Constraints2.minWidth(j), Constraints2.maxWidth(j)
                                    );
                                    int height = CloseableUtils.coerceIn(
                                            FloatRounding.roundToInt(f3),
                                            Constraints2.minHeight(j), Constraints2.maxHeight(j)
                                    );
                                    j = Constraints2.of(width, width, height, height);
                                }
                            }
                        }
                    }
                }

                // The child is measured once with the adjusted constraints and placed through a
                // PlacementLambdaFactory of mode 10.
                Dimensions2 placeable = measurable.measure(j);

                return receiver.create(
                        placeable.width, placeable.height, defaults, new PlacementLambdaFactory(
                                placeable, 10
                        )
                );
            }

            case 2 -> {
                // Kinds 2 and 3 differ only in which PaymentGatewayAction they call: this one uses
                // the new-theme version and kind 3 the old-theme one. Both pass content and zero
                // flags.
                BoxScopeReceiver receiver2 = (BoxScopeReceiver) p1;
                ComposerHandle composerParam2 = (ComposerHandle) p2;
                int changed2 = ((Integer) p3).intValue();
                receiver2.getClass();
                boolean haveDefaults2 = (changed2 & 17) != 16;
                ComposerState composer2 = (ComposerState) composerParam2;
                if (composer2.shouldExecute((changed2 & 1), haveDefaults2)) {
                    PaymentGatewayNewThemeComposeUIKt.PaymentGatewayAction(
                            content, composer2, composeBaseline2
                    );
                } else {
                    composer2.skipToGroupEnd();
                }

                return UnitValue.INSTANCE;
            }

            case 3 -> {
                BoxScopeReceiver receiver3 = (BoxScopeReceiver) p1;
                ComposerHandle composerParam3 = (ComposerHandle) p2;
                int changed3 = ((Integer) p3).intValue();
                receiver3.getClass();
                boolean haveDefaults3 = (changed3 & 17) != 16;
                ComposerState composer3 = (ComposerState) composerParam3;
                if (composer3.shouldExecute((changed3 & 1), haveDefaults3)) {
                    PaymentGatewayOldThemeComposeUIKt.PaymentGatewayAction(
                            content, composer3, composeBaseline2
                    );
                } else {
                    composer3.skipToGroupEnd();
                }

                return UnitValue.INSTANCE;
            }

            case 4 -> {
                ViewCreator receiver4 = (ViewCreator) p1;
                MeasurableItem measurable2 = (MeasurableItem) p2;
                long j3 = ((Constraints2) p3).value;
                // Kind 4 reads a Dp value from content. NaN means no value was given, which leaves
                // the pixel height at 0.
                float f5 = ((DpValue) content.invoke()).value;
                if (!DpValue.isEqual(f5, Float.NaN)) {
                    composeBaseline2 = receiver4.roundToPx(f5);
                }

                // The pixel value goes through constrainHeight against the incoming constraints.
                // The result becomes the new minimum height, and the other bounds are copied from
                // j3.
                int minHeight = SizeHelper.constrainHeight(composeBaseline2, j3);

                Dimensions2 placeable2 = measurable2.measure(
                        Constraints2.copy(j3, 0, 0, minHeight, 0, 11)
                );

                // Mode 23 of PlacementLambdaFactory places the measured child.
                return receiver4.create(
                        placeable2.width, placeable2.height, defaults, new PlacementLambdaFactory(
                                placeable2, 23
                        )
                );
            }

            default -> {
                // The default kind shows an error action button labelled with the configure
                // string, with content passed to it.
                FullWeightModifiers fullWeightModifiers = (FullWeightModifiers) p1;
                ComposerHandle composerParam4 = (ComposerHandle) p2;
                int changed4 = ((Integer) p3).intValue();
                fullWeightModifiers.getClass();
                boolean haveDefaults4 = (changed4 & 17) != 16;
                ComposerState composer4 = (ComposerState) composerParam4;
                if (composer4.shouldExecute((changed4 & 1), haveDefaults4)) {
                    String stringResource2 = SectionContent.stringResource(
                            com.zoho.creator.ui.base.R.string.configure, composer4
                    );

                    ClassingThemeErrorUIUtil.instance.showErrorActionButton(
                            stringResource2, content, null, null, null, composer4,
                            196608, 28
                    );
                } else {
                    composer4.skipToGroupEnd();
                }

                return UnitValue.INSTANCE;
            }
        }
    }
}
