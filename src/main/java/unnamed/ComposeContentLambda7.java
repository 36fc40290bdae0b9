/*
 * Builds one of three composable bodies, chosen by kind, each taking a content callback or
 * modifier, a composer and a flags integer. Kind 0 lays out a padded box that shows title text
 * only when resource is empty, then runs the callback. Kind 1 lays out a form field row: optional
 * prefix, a weighted box with a placeholder shown while the field text is empty, the callback, and
 * optional suffix and icon. Kind 2 wraps AppConfig2.render in a box using the caller's modifier.
 * Every branch returns vlg.a.
 */
package unnamed;

public final class ComposeContentLambda7 implements TriArgCallback {
    /**
     * Picks the invoke branch: 0 and 1 come from the String and FormFieldConfig constructors, 2
     * from the constructor taking a long first; any other value would also reach the default
     * branch.
     */
    public final int kind;
    /**
     * resource and title hold different types per kind (String/String, FormFieldConfig/rsa,
     * ChartColors/q27), and invoke casts them by kind, so a constructor must store exactly the
     * types its branch reads.
     */
    public final Object resource;
    /**
     * Used as the color inside ChartColors for kinds 0 and 1 and as the first argument to
     * AppConfig2.render for kind 2.
     */
    public final long textColor;
    public final Object title;

    /**
     * Kind 0: str is only tested for emptiness, while str2 is the text actually drawn.
     */
    public ComposeContentLambda7(String str, long j, String str2) {
        this.kind = 0;
        this.resource = str;
        this.title = str2;
        this.textColor = j;
    }

    /**
     * Kind 1: mutableState is later read through getValue and cast to DataSource3 to check whether
     * the field text is empty.
     */
    public ComposeContentLambda7(FormFieldConfig formFieldConfig, long j, rsa mutableState) {
        this.kind = 1;
        this.resource = formFieldConfig;
        this.textColor = j;
        this.title = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        vlg unit = vlg.a;
        NodeConstructor nodeConstructor = LayoutNodeFactory.CONSTRUCTOR;
        switch (this.kind) {
            case 0: {
                String str = (String) this.resource;
                String str2 = (String) this.title;
                q27 function2 = (q27) obj;
                gk3 composer = (gk3) obj2;
                int intValue2 = (Integer) obj3;
                function2.getClass();
                // When bits 1 and 2 are both clear, one is filled in from h(function2): true gives
                // 4, false gives 2, so incoming flags of 0 become 4 or 2.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= ((a67) composer).h(function2) ? 4 : 2;
                }
                // Emitting is skipped only when the masked bits equal exactly 18: flags 18 gives
                // 18 & 19 = 18, so z is false, while flags 4 gives 0, so z is true.
                boolean z = (intValue2 & 19) != 18;
                int i = intValue2 & 1;
                a67 composerImpl = (a67) composer;
                // Only when P accepts the low bit and z does the node get built; otherwise S() is
                // called and nothing is emitted.
                if (composerImpl.P(i, z)) {
                    Modifier3 paddingModifier = ColorResources.padding$default(modifierCompanion, 0.0F, 14.0F, 1);
                    e5a boxMeasurePolicy = LayoutPolicies.rememberBoxMeasurePolicy(AlignmentCompanion.CENTER_START, false);
                    int hashCode = Long.hashCode(composerImpl.T);
                    w4c localMap = composerImpl.l();
                    Modifier3 materializeModifier = ComposeUtils.materializeModifier(composerImpl, paddingModifier);
                    composerImpl.c0();
                    // S selects k(nodeConstructor) or l0(), and the setter calls that follow fill
                    // in measure policy, local map, the hash of T and the materialized modifier;
                    // this sequence repeats for every node built in this class.
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor);
                    } else {
                        composerImpl.l0();
                    }
                    ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.twoHelper, boxMeasurePolicy);
                    ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.oneHelper, localMap);
                    Integer integer = hashCode;
                    ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.threeHelper, integer);
                    ComposeNodeSetter.updateNode(composerImpl);
                    ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.zeroHelper, materializeModifier);
                    // Title text is drawn only when resource is empty; a non-empty resource draws
                    // nothing, and each arm pairs Y with its own constant and p(false).
                    if (str.length() == 0) {
                        composerImpl.Y(58049075);
                        TextComposable.text(str2, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                new ChartColors(ThemeColors.surfaceColor, this.textColor, null, null, 0L, 0L, 0, 0L, null, 16777212), composerImpl, 0, 0, 131070);
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(58323921);
                        composerImpl.p(false);
                    }
                    // intValue2 & 14 passes on bits 1 to 3, which include the 2 or 4 computed for
                    // function2 above.
                    xw3.t(intValue2 & 14, function2, composerImpl, true);
                } else {
                    composerImpl.S();
                }
                return unit;
            }
            case 1: {
                FormFieldConfig formFieldConfig = (FormFieldConfig) this.resource;
                // multiline chooses both the row alignment and the inner box alignment below.
                boolean z = formFieldConfig.multiline;
                u1f lazy = (rsa) this.title;
                q27 function22 = (q27) obj;
                gk3 composer2 = (gk3) obj2;
                int intValue3 = (Integer) obj3;
                function22.getClass();
                if ((intValue3 & 6) == 0) {
                    intValue3 |= ((a67) composer2).h(function22) ? 4 : 2;
                }
                boolean z2 = (intValue3 & 19) != 18;
                int i2 = intValue3 & 1;
                a67 composerImpl2 = (a67) composer2;
                if (composerImpl2.P(i2, z2)) {
                    // The row gets fillFraction 1.0 followed by padding$default with 12.0F.
                    Modifier3 paddingModifier2 = ColorResources.padding$default(SizeModifiers.fillFraction(modifierCompanion, 1.0F), 0.0F, 12.0F, 1);
                    NamedFlagSet namedFlagSet = formFieldConfig.icon;
                    LayoutContext layoutContext = z ? AlignmentCompanion.HORIZONTAL_CENTER : AlignmentCompanion.HORIZONTAL_START;
                    RowLayoutMeasurePolicy rememberRowMeasurePolicy = RowLayoutHelper.rememberRowMeasurePolicy(sx0.a, layoutContext, composerImpl2, 0);
                    int hashCode2 = Long.hashCode(composerImpl2.T);
                    w4c localMap2 = composerImpl2.l();
                    Modifier3 materializeModifier2 = ComposeUtils.materializeModifier(composerImpl2, paddingModifier2);
                    composerImpl2.c0();
                    if (composerImpl2.S) {
                        composerImpl2.k(nodeConstructor);
                    } else {
                        composerImpl2.l0();
                    }
                    ComposeKey measurePolicyKey = ComposeNodeFactories.twoHelper;
                    ComposeNodeSetter.set(composerImpl2, measurePolicyKey, rememberRowMeasurePolicy);
                    ComposeKey localMapKey = ComposeNodeFactories.oneHelper;
                    ComposeNodeSetter.set(composerImpl2, localMapKey, localMap2);
                    Integer integer2 = hashCode2;
                    ComposeKey hashKey = ComposeNodeFactories.threeHelper;
                    ComposeNodeSetter.set(composerImpl2, hashKey, integer2);
                    ComposeNodeSetter.updateNode(composerImpl2);
                    ComposeKey modifierKey = ComposeNodeFactories.zeroHelper;
                    ComposeNodeSetter.set(composerImpl2, modifierKey, materializeModifier2);
                    int length = formFieldConfig.prefix.length();
                    long color = this.textColor;
                    // A non-empty prefix is drawn in bodyStyle with zr6.i, followed by a spacer
                    // with padding 8.0F; an empty prefix emits only the Y/p(false) pair.
                    if (length > 0) {
                        composerImpl2.Y(1147862099);
                        TextComposable.text(formFieldConfig.prefix, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                new ChartColors(TextStyles.bodyStyle, color, zr6.i, null, 0L, 0L, 0, 0L, null, 16777208), composerImpl2, 0, 0, 131070);
                        IconPainterBuilder.spacer(composerImpl2, SizeModifiers.padding(modifierCompanion, 8.0F));
                        composerImpl2.p(false);
                    } else {
                        composerImpl2.Y(1148294549);
                        composerImpl2.p(false);
                    }
                    // The inner box uses a WeightElement of 1.0 with true as its modifier instead
                    // of padding, and it holds the placeholder and the function22 content.
                    WeightElement weightElement = new WeightElement(1.0F, true);
                    e5a rememberBoxMeasurePolicy2 = LayoutPolicies.rememberBoxMeasurePolicy(z ? AlignmentCompanion.CENTER_START : AlignmentCompanion.TOP_START, false);
                    int hashCode3 = Long.hashCode(composerImpl2.T);
                    w4c localMap3 = composerImpl2.l();
                    Modifier3 materializeModifier3 = ComposeUtils.materializeModifier(composerImpl2, weightElement);
                    composerImpl2.c0();
                    if (composerImpl2.S) {
                        composerImpl2.k(nodeConstructor);
                    } else {
                        composerImpl2.l0();
                    }
                    ComposeNodeSetter.set(composerImpl2, measurePolicyKey, rememberBoxMeasurePolicy2);
                    ComposeNodeSetter.set(composerImpl2, localMapKey, localMap3);
                    // CompositeKeyUpdater.update takes the place of the separate hash set and
                    // updateNode calls used for the outer row.
                    CompositeKeyUpdater.update(hashCode3, composerImpl2, hashKey, composerImpl2);
                    ComposeNodeSetter.set(composerImpl2, modifierKey, materializeModifier3);
                    // The placeholder is drawn only while the text read from title is empty, so a
                    // single typed character hides it.
                    if (((DataSource3) lazy.getValue()).content.text.length() == 0) {
                        composerImpl2.Y(-1463342955);
                        TextComposable.text(formFieldConfig.placeholder, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                new ChartColors(TextStyles.labelStyle, color, null, null, 0L, 0L, 0, 0L, null, 16777212), composerImpl2, 0, 0, 131070);
                        composerImpl2.p(false);
                    } else {
                        composerImpl2.Y(-1462998917);
                        composerImpl2.p(false);
                    }
                    xw3.t(intValue3 & 14, function22, composerImpl2, true);
                    // xw3.x receives its own key and 8.0F before the suffix is drawn in the same
                    // style as the prefix.
                    if (formFieldConfig.suffix.length() > 0) {
                        xw3.x(composerImpl2, 1149147731, modifierCompanion, 8.0F, composerImpl2);
                        TextComposable.text(formFieldConfig.suffix, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                new ChartColors(TextStyles.bodyStyle, color, zr6.i, null, 0L, 0L, 0, 0L, null, 16777208), composerImpl2, 0, 0, 131070);
                        composerImpl2.p(false);
                    } else {
                        composerImpl2.Y(1149580181);
                        composerImpl2.p(false);
                    }
                    // The icon is drawn at size 20.0F with bodyStyle only when
                    // formFieldConfig.icon is non-null.
                    if (namedFlagSet != null) {
                        xw3.x(composerImpl2, 1149679536, modifierCompanion, 8.0F, composerImpl2);
                        IconComposable2.icon(ComposeImageLoaders.rememberVectorPainter(namedFlagSet, composerImpl2, 0), null, SizeModifiers.size(modifierCompanion, 20.0F), TextStyles.bodyStyle, composerImpl2, 3504, 0);
                        composerImpl2.p(false);
                    } else {
                        composerImpl2.Y(1150053365);
                        composerImpl2.p(false);
                    }
                    // p(true) is called here, after both the suffix and the icon branch have run.
                    composerImpl2.p(true);
                } else {
                    composerImpl2.S();
                }
                return unit;
            }
            default: {
                // In this branch obj is a Modifier3 rather than a q27, and the flags check uses
                // f(modifier3) instead of h.
                ChartColors chartColors = (ChartColors) this.resource;
                q27 function23 = (q27) this.title;
                Modifier3 modifier3 = (Modifier3) obj;
                gk3 composer3 = (gk3) obj2;
                int intValue = (Integer) obj3;
                if ((intValue & 6) == 0) {
                    intValue |= ((a67) composer3).f(modifier3) ? 4 : 2;
                }
                boolean z3 = (intValue & 19) != 18;
                int i3 = intValue & 1;
                a67 composerImpl3 = (a67) composer3;
                if (composerImpl3.P(i3, z3)) {
                    e5a rememberBoxMeasurePolicy3 = LayoutPolicies.rememberBoxMeasurePolicy(AlignmentCompanion.TOP_START, false);
                    int hashCode4 = Long.hashCode(composerImpl3.T);
                    w4c localMap4 = composerImpl3.l();
                    Modifier3 materializeModifier4 = ComposeUtils.materializeModifier(composerImpl3, modifier3);
                    composerImpl3.c0();
                    if (composerImpl3.S) {
                        composerImpl3.k(nodeConstructor);
                    } else {
                        composerImpl3.l0();
                    }
                    ComposeNodeSetter.set(composerImpl3, ComposeNodeFactories.twoHelper, rememberBoxMeasurePolicy3);
                    ComposeNodeSetter.set(composerImpl3, ComposeNodeFactories.oneHelper, localMap4);
                    Integer integer4 = hashCode4;
                    ComposeNodeSetter.set(composerImpl3, ComposeNodeFactories.threeHelper, integer4);
                    ComposeNodeSetter.updateNode(composerImpl3);
                    ComposeNodeSetter.set(composerImpl3, ComposeNodeFactories.zeroHelper, materializeModifier4);
                    // The box is built from the caller's modifier with TOP_START alignment, and
                    // render receives textColor, chartColors and function23.
                    AppConfig2.render(this.textColor, chartColors, function23, composerImpl3, 0);
                    composerImpl3.p(true);
                } else {
                    composerImpl3.S();
                }
                return unit;
            }
        }
    }

    public ComposeContentLambda7(long j, ChartColors chartColors, q27 function2) {
        this.kind = 2;
        this.textColor = j;
        this.resource = chartColors;
        this.title = function2;
    }
}
