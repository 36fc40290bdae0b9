/*
 * Renders one icon button per call inside a box scope, through a composer that may skip the work
 * when nothing changed. Each call checks the changed flags, then fetches a click lambda from the
 * composer's remembered slot. On first use it creates a StateLambda around the shared StateHolder
 * and stores it there. The vector image is built once per variant into a static field and reused
 * by all later calls and instances. The image, the lambda and the enabled flag are then passed to
 * ChangedFlagsHelper.iconButton.
 */
package unnamed;

/** Draws one of three icon buttons (table, link or HTML), chosen by {@code variant}. */
public final class IconPainter implements ThreeArgFunction {
    /**
     * Wrapped by the click lambda; every variant wraps this same holder, each with its own tag
     * number.
     */
    public final StateHolder state;
    /**
     * Passed unchanged to iconButton in every branch.
     */
    public final boolean enabled;
    /**
     * 0 selects the table branch, 1 the link branch, and any other value the HTML branch.
     */
    public final int variant;

    public IconPainter(boolean enabled, StateHolder state, int variant) {
        this.variant = variant;
        this.state = state;
        this.enabled = enabled;
    }

    /**
     * Arguments arrive untyped: a BoxScopeReceiver, a UiComposer that must be a UiComposerImpl,
     * and an Integer of changed flags. Any other types throw ClassCastException.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int i = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        // Compared by identity with rememberedValue(); a match means the slot holds nothing yet,
        // so a lambda has to be created and stored.
        ApiUrls apiUrls = ComposerCompanion.empty;
        boolean enabled = this.enabled;
        StateHolder mutableState = this.state;
        switch (i) {
            case 0:
                BoxScopeReceiver boxScopeReceiver = (BoxScopeReceiver) scopeArg;
                UiComposer composer = (UiComposer) composerArg;
                int intValue = (Integer) changedArg;
                // getClass() is called only so that a null scope throws NullPointerException.
                boxScopeReceiver.getClass();
                // The second argument is false only when flag 16 is set and flag 1 is clear.
                // Changed 16 gives 16 & 17 = 16, so false, while 17 gives 17 and 0 gives 0, both
                // true. When shouldExecute returns false, the group is skipped and no button is
                // drawn.
                if (!((UiComposerImpl) composer).shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    ((UiComposerImpl) composer).skipToGroupEnd();
                    break;
                } else {
                    // Storing the lambda in the composer lets later recompositions reuse the same
                    // instance instead of allocating a new one.
                    Object remembered = ((UiComposerImpl) composer).rememberedValue();
                    if (remembered == apiUrls) {
                        // Tag 4 belongs to the table branch; the link and HTML branches use 2 and
                        // 3 around the same holder.
                        remembered = new StateLambda(mutableState, 4);
                        ((UiComposerImpl) composer).updateRememberedValue(remembered);
                    }
                    // The cast relies on the slot holding the NoArgFunction stored just above on
                    // an earlier pass.
                    NoArgFunction function0 = (NoArgFunction) remembered;
                    // Static cache that stays null until the first table button is drawn; after
                    // that the built image is reused.
                    ParagraphInput paragraphInputOrNull = ValueCheck.tableIcon;
                    if (paragraphInputOrNull == null) {
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("TableIcon", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                        // Unlike the link and HTML icons, which use ColorValue.defaultColor, this
                        // icon uses a fixed color from ZIconStyle.
                        SolidBrush brush = new SolidBrush(ZIconStyle.color(4284707714L));
                        int fillType = VectorDefaults.fillType;
                        PathBuilder2 pathBuilder2 = new PathBuilder2(1);
                        // Six subpaths follow, opened by addMoveTo at (5,2), (13,20), (11,16),
                        // (13,14), (11,10) and (20,8). None of them is ended with addClosePath.
                        pathBuilder2.addMoveTo(5.0f, 2.0f);
                        pathBuilder2.addPoint(3.0f, 3.0f, -3.0f, 3.0f, false);
                        pathBuilder2.addRelativeVerticalTo(14.0f);
                        pathBuilder2.addPoint(3.0f, 3.0f, 3.0f, 3.0f, false);
                        pathBuilder2.addVerticalTo(14.0f);
                        pathBuilder2.addPoint(3.0f, 3.0f, 3.0f, -3.0f, false);
                        pathBuilder2.addRelativeVerticalTo(-14.0f);
                        pathBuilder2.addPoint(3.0f, 3.0f, -3.0f, -3.0f, false);
                        pathBuilder2.addVerticalTo(-14.0f);
                        pathBuilder2.addMoveTo(13.0f, 20.0f);
                        pathBuilder2.addVerticalTo(6.0f);
                        pathBuilder2.addPoint(1.0f, 1.0f, 1.0f, -1.0f, false);
                        pathBuilder2.addRelativeVerticalTo(-3.0f);
                        pathBuilder2.addVerticalTo(-7.0f);
                        pathBuilder2.addRelativeVerticalTo(4.0f);
                        pathBuilder2.addMoveTo(11.0f, 16.0f);
                        pathBuilder2.addRelativeVerticalTo(4.0f);
                        pathBuilder2.addVerticalTo(-6.0f);
                        pathBuilder2.addPoint(1.0f, 1.0f, -1.0f, -1.0f, true);
                        pathBuilder2.addRelativeVerticalTo(-3.0f);
                        pathBuilder2.addVerticalTo(7.0f);
                        pathBuilder2.addMoveTo(13.0f, 14.0f);
                        pathBuilder2.addVerticalTo(7.0f);
                        pathBuilder2.addRelativeVerticalTo(-4.0f);
                        pathBuilder2.addVerticalTo(-7.0f);
                        pathBuilder2.addRelativeVerticalTo(4.0f);
                        pathBuilder2.addMoveTo(11.0f, 10.0f);
                        pathBuilder2.addRelativeVerticalTo(4.0f);
                        pathBuilder2.addVerticalTo(-7.0f);
                        pathBuilder2.addRelativeVerticalTo(-4.0f);
                        pathBuilder2.addVerticalTo(7.0f);
                        pathBuilder2.addMoveTo(20.0f, 8.0f);
                        pathBuilder2.addRelativeVerticalTo(-3.0f);
                        pathBuilder2.addPoint(1.0f, 1.0f, -1.0f, -1.0f, false);
                        pathBuilder2.addVerticalTo(-14.0f);
                        pathBuilder2.addPoint(1.0f, 1.0f, -1.0f, 1.0f, false);
                        pathBuilder2.addRelativeVerticalTo(3.0f);
                        pathBuilder2.addVerticalTo(16.0f);
                        // The arguments after the points here, 1, brush, 0.0f, 0 and 4.0f, differ
                        // from the 0, brush, 1.0f, 2 and 1.0f used for the link and HTML icons.
                        ImageVectorBuilder.addPathWithBrush(imageVectorBuilder, pathBuilder2.points, 1, brush, 0.0f, 0, 4.0f);
                        paragraphInputOrNull = imageVectorBuilder.build();
                        // Once stored, the image lets later calls skip the whole path build above.
                        ValueCheck.tableIcon = paragraphInputOrNull;
                    }
                    // The click lambda goes first and the icon third. The trailing 6 and 26 match
                    // the link branch, while the HTML branch passes 24582 and 10.
                    ChangedFlagsHelper.iconButton(function0, null, paragraphInputOrNull, false, enabled, (UiComposerImpl) composer, 6, 26);
                    break;
                }
            case 1:
                // Repeats the table branch's null check, flag test and lambda caching, with tag 2.
                BoxScopeReceiver boxScopeReceiver2 = (BoxScopeReceiver) scopeArg;
                UiComposer composer2 = (UiComposer) composerArg;
                int intValue2 = (Integer) changedArg;
                boxScopeReceiver2.getClass();
                if (!((UiComposerImpl) composer2).shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    ((UiComposerImpl) composer2).skipToGroupEnd();
                    break;
                } else {
                    Object remembered2 = ((UiComposerImpl) composer2).rememberedValue();
                    if (remembered2 == apiUrls) {
                        remembered2 = new StateLambda(mutableState, 2);
                        ((UiComposerImpl) composer2).updateRememberedValue(remembered2);
                    }
                    NoArgFunction function02 = (NoArgFunction) remembered2;
                    // Static cache for the link image, filled the first time a link button is
                    // drawn.
                    ParagraphInput paragraphInputOrNull2 = CursorUtils.linkIcon;
                    if (paragraphInputOrNull2 == null) {
                        // Built at the same 24-unit sizes as the table icon, but with 96 as the
                        // last builder argument instead of 224.
                        ImageVectorBuilder imageVectorBuilder2 = new ImageVectorBuilder("Outlined.Link", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType2 = VectorDefaults.fillType;
                        SolidBrush brush2 = new SolidBrush(ColorValue.defaultColor);
                        PathBuilder2 pathBuilder22 = new PathBuilder2(1);
                        // Three subpaths, opened at (17,7), (11,15) and (8,11), each ended with
                        // addClosePath and mixing straight segments with relative cubic and
                        // quadratic curves.
                        pathBuilder22.addMoveTo(17.0f, 7.0f);
                        pathBuilder22.addVerticalTo(-4.0f);
                        pathBuilder22.addRelativeVerticalTo(2.0f);
                        pathBuilder22.addVerticalTo(4.0f);
                        pathBuilder22.addRelativeCubicTo(1.65f, 0.0f, 3.0f, 1.35f, 3.0f, 3.0f);
                        pathBuilder22.addRelativeQuadTo(-1.35f, 3.0f, -3.0f, 3.0f);
                        pathBuilder22.addVerticalTo(-4.0f);
                        pathBuilder22.addRelativeVerticalTo(2.0f);
                        pathBuilder22.addVerticalTo(4.0f);
                        pathBuilder22.addRelativeCubicTo(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f);
                        pathBuilder22.addRelativeQuadTo(-2.24f, -5.0f, -5.0f, -5.0f);
                        pathBuilder22.addClosePath();
                        pathBuilder22.addMoveTo(11.0f, 15.0f);
                        pathBuilder22.addLineTo(7.0f, 15.0f);
                        pathBuilder22.addRelativeCubicTo(-1.65f, 0.0f, -3.0f, -1.35f, -3.0f, -3.0f);
                        pathBuilder22.addRelativeQuadTo(1.35f, -3.0f, 3.0f, -3.0f);
                        pathBuilder22.addVerticalTo(4.0f);
                        pathBuilder22.addLineTo(11.0f, 7.0f);
                        pathBuilder22.addLineTo(7.0f, 7.0f);
                        pathBuilder22.addRelativeCubicTo(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f);
                        pathBuilder22.addRelativeQuadTo(2.24f, 5.0f, 5.0f, 5.0f);
                        pathBuilder22.addVerticalTo(4.0f);
                        pathBuilder22.addRelativeVerticalTo(-2.0f);
                        pathBuilder22.addClosePath();
                        pathBuilder22.addMoveTo(8.0f, 11.0f);
                        pathBuilder22.addVerticalTo(8.0f);
                        pathBuilder22.addRelativeVerticalTo(2.0f);
                        pathBuilder22.addLineTo(8.0f, 13.0f);
                        pathBuilder22.addClosePath();
                        ImageVectorBuilder.addPathWithBrush(imageVectorBuilder2, pathBuilder22.points, 0, brush2, 1.0f, 2, 1.0f);
                        paragraphInputOrNull2 = imageVectorBuilder2.build();
                        // Later link buttons from any instance reuse this image.
                        CursorUtils.linkIcon = paragraphInputOrNull2;
                    }
                    ChangedFlagsHelper.iconButton(function02, null, paragraphInputOrNull2, false, enabled, (UiComposerImpl) composer2, 6, 26);
                    break;
                }
            default:
                // Same null check and flag test as the other two branches.
                BoxScopeReceiver boxScopeReceiver3 = (BoxScopeReceiver) scopeArg;
                UiComposer composer3 = (UiComposer) composerArg;
                int intValue3 = (Integer) changedArg;
                boxScopeReceiver3.getClass();
                if (!((UiComposerImpl) composer3).shouldExecute(intValue3 & 1, (intValue3 & 17) != 16)) {
                    ((UiComposerImpl) composer3).skipToGroupEnd();
                    break;
                } else {
                    // Static cache for the HTML image, built the first time the branch for any
                    // variant other than 0 or 1 runs.
                    ParagraphInput paragraphInputOrNull3 = IconResources.htmlIcon;
                    if (paragraphInputOrNull3 == null) {
                        ImageVectorBuilder imageVectorBuilder3 = new ImageVectorBuilder("Outlined.Html", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType3 = VectorDefaults.fillType;
                        SolidBrush brush3 = new SolidBrush(ColorValue.defaultColor);
                        PathBuilder2 pathBuilder23 = new PathBuilder2(1);
                        // Four subpaths, opened at (3.5,9), (17.5,9), (11,9) and (24,15), each
                        // ended with addClosePath and built mostly from horizontal and vertical
                        // segments.
                        pathBuilder23.addMoveTo(3.5f, 9.0f);
                        pathBuilder23.addHorizontalTo(5.0f);
                        pathBuilder23.addRelativeVerticalTo(6.0f);
                        pathBuilder23.addHorizontalTo(3.5f);
                        pathBuilder23.addRelativeVerticalTo(-2.5f);
                        pathBuilder23.addVerticalTo(-2.0f);
                        pathBuilder23.addRelativeHorizontalTo(15.0f);
                        pathBuilder23.addHorizontalTo(0.0f);
                        pathBuilder23.addRelativeHorizontalTo(9.0f);
                        pathBuilder23.addVerticalTo(1.5f);
                        pathBuilder23.addRelativeVerticalTo(2.0f);
                        pathBuilder23.addVerticalTo(2.0f);
                        pathBuilder23.addRelativeHorizontalTo(9.0f);
                        pathBuilder23.addClosePath();
                        pathBuilder23.addMoveTo(17.5f, 9.0f);
                        pathBuilder23.addHorizontalTo(13.0f);
                        pathBuilder23.addRelativeCubicTo(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                        pathBuilder23.addRelativeVerticalTo(5.0f);
                        pathBuilder23.addVerticalTo(1.5f);
                        pathBuilder23.addRelativeVerticalTo(-4.5f);
                        pathBuilder23.addVerticalTo(1.0f);
                        pathBuilder23.addRelativeHorizontalTo(14.0f);
                        pathBuilder23.addHorizontalTo(16.0f);
                        pathBuilder23.addRelativeVerticalTo(-3.51f);
                        pathBuilder23.addVerticalTo(1.0f);
                        pathBuilder23.addRelativeHorizontalTo(15.0f);
                        pathBuilder23.addVerticalTo(1.5f);
                        pathBuilder23.addRelativeVerticalTo(-5.0f);
                        pathBuilder23.addCubicTo(18.5f, 9.45f, 18.05f, 9.0f, 17.5f, 9.0f);
                        pathBuilder23.addClosePath();
                        pathBuilder23.addMoveTo(11.0f, 9.0f);
                        pathBuilder23.addHorizontalTo(6.0f);
                        pathBuilder23.addRelativeVerticalTo(1.5f);
                        pathBuilder23.addVerticalTo(1.75f);
                        pathBuilder23.addRelativeHorizontalTo(15.0f);
                        pathBuilder23.addVerticalTo(1.5f);
                        pathBuilder23.addRelativeVerticalTo(-4.5f);
                        pathBuilder23.addHorizontalTo(11.0f);
                        pathBuilder23.addRelativeHorizontalTo(9.0f);
                        pathBuilder23.addClosePath();
                        pathBuilder23.addMoveTo(24.0f, 15.0f);
                        pathBuilder23.addRelativeVerticalTo(-1.5f);
                        pathBuilder23.addVerticalTo(-2.5f);
                        pathBuilder23.addRelativeHorizontalTo(9.0f);
                        pathBuilder23.addHorizontalTo(20.0f);
                        pathBuilder23.addRelativeVerticalTo(6.0f);
                        pathBuilder23.addHorizontalTo(24.0f);
                        pathBuilder23.addClosePath();
                        ImageVectorBuilder.addPathWithBrush(imageVectorBuilder3, pathBuilder23.points, 0, brush3, 1.0f, 2, 1.0f);
                        paragraphInputOrNull3 = imageVectorBuilder3.build();
                        IconResources.htmlIcon = paragraphInputOrNull3;
                    }
                    Object remembered3 = ((UiComposerImpl) composer3).rememberedValue();
                    if (remembered3 == apiUrls) {
                        // Tag 3 belongs to this branch. Here the lambda is fetched after the image
                        // is ready, the reverse of the other two branches.
                        remembered3 = new StateLambda(mutableState, 3);
                        ((UiComposerImpl) composer3).updateRememberedValue(remembered3);
                    }
                    // The trailing integers 24582 and 10 differ from the 6 and 26 passed by the
                    // table and link branches.
                    ChangedFlagsHelper.iconButton((NoArgFunction) remembered3, null, paragraphInputOrNull3, false, enabled, (UiComposerImpl) composer3, 24582, 10);
                    break;
                }
        }
        // UnitValue.INSTANCE is returned whether the button was drawn or skipped.
        return unit;
    }
}
