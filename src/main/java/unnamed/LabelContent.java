/*
 * A composable body, called with a Composer and an int of flags, that lays out a labelled stepper.
 * It draws an optional label and spacer, then a bordered rounded row with a "−" entry, the
 * formatted current value and a "+" entry, then an optional sub-label. Both click handlers are
 * StepperClickAction objects, kind 0 and kind 1, stored in the composer. Each is rebuilt only when
 * a check on action, state or action2 returns true or nothing is stored yet. When the first flag
 * check fails, nothing is laid out and only S is called.
 */
package unnamed;

public final class LabelContent implements Function2 {

    public final String label;
    public final long labelColor;
    public final long labelBg;
    public final Style labelFont;

    /**
     * Despite its name this holds a FontWeight, passed to drawLabel for both the label and the
     * sub-label.
     */
    public final FontWeight labelAlign;
    public final long borderColor;

    public final float borderWidth;
    public final String subLabel;
    public final Style subLabelFont;

    public final long subLabelColor;
    public final long subLabelBg;
    /**
     * action, state and action2 go into both StepperClickAction objects; state also supplies the
     * value shown between the two entries.
     */
    public final Function1 action;
    public final StepperValueState state;
    public final StepperConfig action2;

    /**
     * Passed to formatValue together with the current value.
     */
    public final boolean filled;

    public LabelContent(
            String label,
            long labelColor,
            long labelBg,
            Style labelFont,
            FontWeight labelAlign,
            long borderColor,
            float borderWidth,

            String subLabel,
            Style subLabelFont,
            long subLabelColor,
            long subLabelBg,
            Function1 action,
            StepperValueState state,
            StepperConfig action2,
            boolean filled) {

        this.label = label;
        this.labelColor = labelColor;
        this.labelBg = labelBg;
        this.labelFont = labelFont;
        this.labelAlign = labelAlign;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;

        this.subLabel = subLabel;
        this.subLabelFont = subLabelFont;
        this.subLabelColor = subLabelColor;
        this.subLabelBg = subLabelBg;

        this.action = action;
        this.state = state;
        this.action2 = action2;
        this.filled = filled;
    }

    @Override
    public Object invoke(Object ObjComposer, Object ObjInt) {
        Composer composer = (Composer) ObjComposer;
        // Two tests read these flags: bit 0, and whether the low two bits equal 2.
        int flags = ((Integer) ObjInt).intValue();

        // Example: flags 2 give P(0, false) and flags 3 give P(1, true). A false result takes the
        // else branch at the end, which only calls S.
        if (((ComposerImpl) composer).P(flags & 1, (flags & 3) != 2)) {

            HorizontalArrangement arr = Arrangement.a;
            // Both rows use the same Arrangement.a and HORIZONTAL_CENTER values through
            // rememberValue with 48.
            RowLayoutPolicy layout =
                    RememberHelper.rememberValue(
                            arr,
                            ComposeHelpers.HORIZONTAL_CENTER,
                            (ComposerImpl) composer,
                            48);

            // Long.hashCode XORs the upper and lower 32 bits of T into the int stored under
            // threeHelper.
            int snapshot =
                    Long.hashCode(((ComposerImpl) composer).T);

            LocalValueMap composition =
                    ((ComposerImpl) composer).l();

            ModifierCompanion mod =
                    ModifierCompanion.INSTANCE;
            Modifier2 resolved =
                    DurationFactory.materialize(
                            ((ComposerImpl) composer),
                            mod);

            ApplierProps.companion.getClass();

            ((ComposerImpl) composer).c0();

            // S picks between k(LayoutNode.T) and l0 before any property is set. The inner row
            // repeats the same choice.
            if (((ComposerImpl) composer).S) {
                ((ComposerImpl) composer).k(LayoutNode.T);
            } else {
                ((ComposerImpl) composer).l0();
            }

            // The outer row's properties are set in a fixed order: the policy under twoHelper, the
            // composition map under oneHelper, then the hash under threeHelper. After
            // applyChanges, the modifier goes under zeroHelper.
            Utils.set(
                    ((ComposerImpl) composer),
                    OfflineFormUtils.twoHelper,
                    layout);

            Utils.set(
                    ((ComposerImpl) composer),
                    OfflineFormUtils.oneHelper,
                    composition);

            Utils.set(
                    ((ComposerImpl) composer),
                    OfflineFormUtils.threeHelper,
                    snapshot);

            Utils.applyChanges((ComposerImpl) composer);

            Utils.set(
                    ((ComposerImpl) composer),
                    OfflineFormUtils.zeroHelper,
                    resolved);

            String labelStr = this.label;

            // Both branches open a group with their own integer key and close it with p(false).
            // Only a non-empty label draws text and a spacer of width 8.
            if (labelStr.length() > 0) {

                ((ComposerImpl) composer).Y(-510579351);

                ComposeTextKt.drawLabel(
                        labelStr,
                        labelColor,
                        labelBg,
                        labelFont,
                        labelAlign,
                        (ComposerImpl) composer,
                        4096);

                IconPainterBuilder.spacer(
                        ((ComposerImpl) composer),
                        DpSizeBuilder.width(mod, 8f));

                ((ComposerImpl) composer).p(false);

            } else {
                ((ComposerImpl) composer).Y(-510251650);
                ((ComposerImpl) composer).p(false);
            }

            // borderWidth is the argument to ShapeFactory.rounded for both the border shape and
            // the background shape. The stroke passed to SizeResolver.border is always 1f.
            RoundedShape shape = ShapeFactory.rounded(borderWidth);

            Modifier2 back =
                    MiscHelpers.applyBackground(
                            SizeResolver.border(1f, borderColor, mod, shape),
                            ShapeFactory.rounded(borderWidth));

            // The inner row is set up like the outer one, but its modifier starts from the
            // bordered background instead of the bare companion.
            RowLayoutPolicy col2 =
                    RememberHelper.rememberValue(
                            arr,
                            ComposeHelpers.HORIZONTAL_CENTER,
                            (ComposerImpl) composer,
                            48);

            int snap2 =
                    Long.hashCode(((ComposerImpl) composer).T);

            LocalValueMap comp2 =
                    ((ComposerImpl) composer).l();

            Modifier2 mod2 =
                    DurationFactory.materialize(
                            ((ComposerImpl) composer),
                            back);

            ((ComposerImpl) composer).c0();

            if (((ComposerImpl) composer).S) {
                ((ComposerImpl) composer).k(LayoutNode.T);
            } else {
                ((ComposerImpl) composer).l0();
            }

            Utils.set(
                    ((ComposerImpl) composer),
                    OfflineFormUtils.twoHelper,
                    col2);

            Utils.set(
                    ((ComposerImpl) composer),
                    OfflineFormUtils.oneHelper,
                    comp2);

            // The inner row stores its hash through ComposerUpdate.setCompositeHash instead of
            // Utils.set.
            ComposerUpdate.setCompositeHash(
                    snap2,
                    (ComposerImpl) composer,
                    OfflineFormUtils.threeHelper,
                    ((ComposerImpl) composer));

            Utils.set(
                    ((ComposerImpl) composer),
                    OfflineFormUtils.zeroHelper,
                    mod2);

            Function1 minus = this.action;

            boolean c0 =
                    ((ComposerImpl) composer).f(minus);

            StepperValueState param = this.state;

            boolean c1 =
                    ((ComposerImpl) composer).f(param);

            boolean c2 =
                    ((ComposerImpl) composer)
                            .h(this.action2);

            Object obj =
                    ((ComposerImpl) composer).M();

            // The non-short-circuit | runs all three checks on every pass, even when an earlier
            // one already returned true. A new kind 0 action is stored through i0 only when a
            // check is true or the stored object equals EMPTY.
            if (c0 | c1 | c2
                    || obj == ComposerCompanion.EMPTY) {

                obj = new StepperClickAction(minus, action2, param, 0);
                ((ComposerImpl) composer).i0(obj);
            }

            // Whether newly built or reused, this object is the "−" click handler.
            Function0 dec = (Function0) obj;

            long sc = this.subLabelColor;
            long sb = this.subLabelBg;

            // The "−" and "+" entries use subLabelColor and subLabelBg, not the label colours.
            WidgetRenderers.renderHeaderText(
                    "−",
                    sc,
                    sb,
                    dec,
                    ((ComposerImpl) composer),
                    6);

            // The value text has weight 1f through WeightElement(1f, true), and labelBg and
            // labelColor go into its MentionOnboardingHolder. The value is formatted again on
            // every pass from state.currentValue() and filled.
            ToolbarButtonBuilder.renderText(
                    WidgetRenderers.formatValue(
                            param.currentValue(),
                            filled),
                    new WeightElement(1f, true),
                    0,
                    0,
                    null,
                    null,
                    0,
                    null,
                    new TextStyleProvider(3),
                    0,
                    0,
                    false,
                    0,
                    0,
                    null,
                    new MentionOnboardingHolder(
                            labelBg,
                            labelColor,
                            FontWeight.i,
                            null,
                            0,
                            0,
                            0,
                            0,
                            null,
                            16777208),
                    ((ComposerImpl) composer),
                    0,
                    0,
                    130044);

            boolean c3 =
                    ((ComposerImpl) composer).f(minus);

            boolean c4 =
                    ((ComposerImpl) composer).f(param);

            boolean c5 =
                    ((ComposerImpl) composer)
                            .h(action2);

            Object inc =
                    ((ComposerImpl) composer).M();

            // This is the same test as for "−", on its own stored object, building kind 1 instead
            // of kind 0.
            if (c3 | c4 | c5
                    || inc == ComposerCompanion.EMPTY) {

                inc = new StepperClickAction(minus, action2, param, 1);
                ((ComposerImpl) composer).i0(inc);
            }

            WidgetRenderers.renderHeaderText(
                    "+",
                    sc,
                    sb,
                    (Function0) inc,
                    ((ComposerImpl) composer),
                    6);

            ((ComposerImpl) composer).p(true);

            String sub = this.subLabel;
            int subLen = sub.length();

            // A non-empty sub-label is drawn inside startSpacedGroup with 8f. It uses labelColor,
            // labelBg and labelAlign but subLabelFont; an empty one only opens and closes a keyed
            // group.
            if (subLen > 0) {

                ToastUtil.startSpacedGroup(
                        ((ComposerImpl) composer),
                        -509096311,
                        mod,
                        8f,
                        ((ComposerImpl) composer));

                ComposeTextKt.drawLabel(
                        sub,
                        labelColor,
                        labelBg,
                        subLabelFont,
                        labelAlign,
                        ((ComposerImpl) composer),
                        4096);

                ((ComposerImpl) composer).p(false);

            } else {
                ((ComposerImpl) composer)
                        .Y(-508768610);
                ((ComposerImpl) composer).p(false);
            }

            ((ComposerImpl) composer).p(true);

        } else {
            ((ComposerImpl) composer).S();
        }

        // Always returns UnitValue.INSTANCE, whether or not anything was drawn.
        return UnitValue.INSTANCE;
    }
}
