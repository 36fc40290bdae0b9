/*
 * Draws a subscription upgrade screen: a themed toolbar, a user-count card with a slider, a plan
 * card with yearly and monthly prices, and a themed description text. Each composable opens a
 * restart group and builds its column and row nodes through ComposeNodeSetter, closing each node
 * with endSection. It then registers a SectionRecomposer, or a ComposeScreenLambda for Toolbar, so
 * it can run again with the same arguments. Content calls UserCountSection and PlanSection through
 * INSTANCE. Labels and prices come from string resources with fixed arguments, and only the slider
 * keeps state.
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.common.ToolbarUtil;
import com.zoho.creator.ui.base.compose.util.ComposeUtil;

import java.util.Locale;

public final class SubscriptionUpgradeContent {
    /**
     * Single shared instance; Content reaches both sections through it.
     */
    public static final SubscriptionUpgradeContent INSTANCE = new SubscriptionUpgradeContent();

    /**
     * Renders the themed scaffold with a remembered lambda that builds the toolbar actions around
     * the listener, and skips the work when neither argument changed.
     */
    public final void Toolbar(AppDetails appDetails, ToolbarUtil.ToolbarListener listener, Composer composer, int $changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-2059218516);
        // Change bits are combined as 4 or 2 for appDetails and 32 or 16 for listener; with both
        // unchanged and $changed 0, dirty is 18, dirty & 0x13 equals 18, and the body may be
        // skipped.
        int $dirty = ($composer.changed(appDetails) ? 4 : 2) | $changed | ($composer.changedInstance(listener) ? 32 : 16);
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            // Remembered under a fixed key, so repeated passes reuse the stored lambda built
            // around the listener.
            ComposableLambda content = ComposableLambdas.rememberComposableLambda(-1070626546, new ToolbarActionsLambda(listener, 1), $composer);
            ComposableLambda style = ComposeHelpers.defaultFloatingStyle;
            // Only appDetails' change bits (dirty & 0xe) are passed on, joined with fixed bits for
            // the other arguments.
            ThemeComposables.INSTANCE.ScaffoldWithTheme(appDetails, content, style, $composer, $dirty & 0xe | 0xdb0);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Keeps this instance, both arguments and the incoming flags so the group can be run
            // again with them.
            endRestartGroup.updateBlock = new ComposeScreenLambda(this, appDetails, listener, $changed, 16);
        }
    }

    /**
     * Has no inputs besides $changed, so only its bit 0 is passed on to decide between running the
     * body and skipping to the group end.
     */
    public final void Content(int $changed, Composer composer) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(333295236);
        int skipBit = $changed & 1;
        if ($composer.shouldExecute(skipBit, skipBit != 0)) {
            // The description is formatted from a string resource with two fixed arguments and
            // themed into an AnnotatedString before any node is opened.
            AnnotatedString description = ComposeUtil.themedText(StringResources.getFormattedString(R.string.subscription_upgrade_screen_description,
                    new Object[]{"https://www.vendor.example/terms.html", "https://www.vendor.example/privacy.html"}, $composer), $composer);
            // The background fills the whole screen in the screen colour, with symmetric padding
            // values of 20 and 23.
            Modifier padding = ComposeFunctions.paddingSymmetric(ColorUtils.background(SizeModifiers.fillMaxSize,
                    ComposeFunctions.colorResource(R.color.subscription_upgrade_screen_bg_color, $composer), ShapeDefaults.rectangle), 20.0F, 23.0F);
            // The outer column is top-arranged and start-aligned, and the node opened below stays
            // open until the endSection at the end of this branch.
            ColumnMeasurePolicy columnMeasurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.start, $composer, 0);
            int keyHash = Long.hashCode($composer.currentCompoundKeyHash);
            PersistentMap localMap = $composer.currentCompositionLocalMap();
            Modifier materialized = ComposeUtils.materialize($composer, padding);
            $composer.startReusableNode();
            // While inserting, a new node is created; otherwise the existing node is reused, and
            // each setter below writes one property onto it.
            if ($composer.inserting) {
                $composer.createNode(ComposeConstants.nodeConstructor);
            } else {
                $composer.useNode();
            }
            ComposeNodeSetter.setProperty($composer, NodeUpdaters.setMeasurePolicy, columnMeasurePolicy);
            ComposeNodeSetter.setProperty($composer, NodeUpdaters.setCompositionLocalMap, localMap);
            Integer hash = keyHash;
            ComposeNodeSetter.setProperty($composer, NodeUpdaters.setCompositeKeyHash, hash);
            ComposeNodeSetter.finishKeyHash($composer);
            ComposeNodeSetter.setProperty($composer, NodeUpdaters.setModifier, materialized);
            String usersLabel = StringResources.getString(R.string.subscription_upgrade_screen_label_no_of_users, $composer);
            Locale locale = Locale.ROOT;
            // Locale.ROOT makes the upper-cased title the same whatever the device language is.
            String usersTitle = usersLabel.toUpperCase(locale);
            long usersSp = TextUnits.sp(13);
            long usersColor = ComposeFunctions.colorResource(R.color.subscription_upgrade_screen_title_text_color, $composer);
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // The section title is 13 sp in the title colour, inset by 10 through paddingWithMask.
            TextComposables.text(usersTitle, ComposeFunctions.paddingWithMask(modifier, 10.0F, 0.0F, 0.0F, 0.0F, 14), usersColor, usersSp, null, 0L, 0L, 0, false, 0, 0, null, $composer, 3120,
                    131056);
            // Vertical gaps are 12 below each title, 30 between the two cards and 15 before the
            // description.
            Spacers.spacer($composer, SizeModifiers.height(modifier, 12.0F));
            SubscriptionUpgradeContent content = SubscriptionUpgradeContent.INSTANCE;
            // The 6 passed as $changed has bit 0 clear (6 & 1 = 0), which is the only bit the
            // section reads.
            content.UserCountSection(6, $composer);
            Spacers.spacer($composer, SizeModifiers.height(modifier, 30.0F));
            String planTitle = StringResources.getString(R.string.subscription_upgrade_screen_label_choose_plan, $composer).toUpperCase(locale);
            long planSp = TextUnits.sp(13);
            long planColor = ComposeFunctions.colorResource(R.color.subscription_upgrade_screen_title_text_color, $composer);
            TextComposables.text(planTitle, ComposeFunctions.paddingWithMask(modifier, 10.0F, 0.0F, 0.0F, 0.0F, 14), planColor, planSp, null, 0L, 0L, 0, false, 0, 0, null, $composer, 3120,
                    131056);
            Spacers.spacer($composer, SizeModifiers.height(modifier, 12.0F));
            // Called the same way as UserCountSection, again with 6, so bit 0 is clear.
            content.PlanSection(6, $composer);
            Spacers.spacer($composer, SizeModifiers.height(modifier, 15.0F));
            long descriptionSp = TextUnits.sp(13);
            // The description is drawn last at 13 sp in its own colour; because it is an
            // AnnotatedString, the themed styling built above is kept.
            TextComposables.annotatedText(description, null, ComposeFunctions.colorResource(R.color.subscription_upgrade_screen_description_text_color, $composer), descriptionSp, null, 0L, 0L, 0,
                    false, 0, 0, null, null, null, $composer, 3072, 0, 262130);
            // Closes the outer column; each startReusableNode above is paired with one
            // endSection(true) so the node tree stays balanced.
            $composer.endSection(true);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Keeps this instance and $changed so Content can run again in this scope.
            endRestartGroup.updateBlock = new SectionRecomposer(this, $changed, 0);
        }
    }

    /**
     * Card with the minimum and maximum user labels above a slider from 1 to 5, whose value is
     * held in remembered state.
     */
    public final void UserCountSection(int $changed, Composer composer) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(124601792);
        int skipBit = $changed & 1;
        if ($composer.shouldExecute(skipBit, skipBit != 0)) {
            // The state is created once, at 1.0, when this slot is first composed; later passes
            // get the same MutableValueState back, so the slider position is kept between passes.
            Object it$iv$iv = $composer.rememberedValue();
            EmptySentinel empty = ComposerCompanion.INSTANCE;
            if (it$iv$iv == empty) {
                it$iv$iv = new MutableValueState(1.0F);
                $composer.updateRememberedValue(it$iv$iv);
            }
            MutableValueState sliderValue = (MutableValueState) it$iv$iv;
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // The card background fills the width, with padding of 10, 20, 10 and 20 around the
            // content.
            Modifier padding = ComposeFunctions.padding(ColorUtils.background(SizeModifiers.fillMaxWidth(modifier, 1.0F),
                    ComposeFunctions.colorResource(R.color.subscription_upgrade_screen_card_bg_color, $composer), ShapeDefaults.rectangle),
                    10.0F, 20.0F, 10.0F, 20.0F);
            // Card column
            ColumnMeasurePolicy columnMeasurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.start, $composer, 0);
            int keyHash = Long.hashCode($composer.currentCompoundKeyHash);
            PersistentMap localMap = $composer.currentCompositionLocalMap();
            Modifier materialized = ComposeUtils.materialize($composer, padding);
            $composer.startReusableNode();
            // inserting and the factory are read once and reused for the nested row below.
            boolean inserting = $composer.inserting;
            NodeFactory factory = ComposeConstants.nodeConstructor;
            if (inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeUpdater setMeasurePolicy = NodeUpdaters.setMeasurePolicy;
            ComposeNodeSetter.setProperty($composer, setMeasurePolicy, columnMeasurePolicy);
            NodeUpdater setCompositionLocalMap = NodeUpdaters.setCompositionLocalMap;
            ComposeNodeSetter.setProperty($composer, setCompositionLocalMap, localMap);
            Integer hash = keyHash;
            NodeUpdater setCompositeKeyHash = NodeUpdaters.setCompositeKeyHash;
            ComposeNodeSetter.setProperty($composer, setCompositeKeyHash, hash);
            ComposeNodeSetter.finishKeyHash($composer);
            NodeUpdater setModifier = NodeUpdaters.setModifier;
            ComposeNodeSetter.setProperty($composer, setModifier, materialized);
            // Row with the minimum and maximum user count labels
            RowMeasurePolicy rowMeasurePolicy = RowLayout.rowMeasurePolicy(Arrangements.start, Alignments.top, $composer, 0);
            int rowKeyHash = Long.hashCode($composer.currentCompoundKeyHash);
            PersistentMap rowLocalMap = $composer.currentCompositionLocalMap();
            Modifier rowModifier = ComposeUtils.materialize($composer, modifier);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            ComposeNodeSetter.setProperty($composer, setMeasurePolicy, rowMeasurePolicy);
            ComposeNodeSetter.setProperty($composer, setCompositionLocalMap, rowLocalMap);
            // The row's key hash is written through ListUtil.updateComposer with the same key-hash
            // setter used for the column.
            ListUtil.updateComposer(rowKeyHash, $composer, setCompositeKeyHash, $composer);
            ComposeNodeSetter.setProperty($composer, setModifier, rowModifier);
            String minUsers = StringResources.getString(R.string.subscription_upgrade_screen_label_min_user_count, $composer);
            long minSp = TextUnits.sp(16);
            TextComposables.text(minUsers, null, ComposeFunctions.colorResource(R.color.subscription_upgrade_screen_primary_text_color, $composer), minSp, null, 0L, 0L, 0, false,
                    0, 0, null, $composer, 3072, 131058);
            // A weight-1 spacer takes the leftover width and pushes the maximum label to the far
            // end of the row.
            Spacers.spacer($composer, new LayoutWeightModifier(1.0F, true));
            String maxUsers = StringResources.getString(R.string.subscription_upgrade_screen_label_max_user_count, $composer);
            long maxSp = TextUnits.sp(16);
            TextComposables.text(maxUsers, null, ComposeFunctions.colorResource(R.color.subscription_upgrade_screen_primary_text_color, $composer), maxSp, null, 0L, 0L, 0,
                    false, 0, 0, null, $composer, 3072, 131058);
            // Closes the row, so the slider that follows is a child of the card column.
            $composer.endSection(true);
            // The slider shows the state's current value, which is 1.0 on first composition and so
            // sits at the range's lower end.
            float currentValue = sliderValue.getFloatValue();
            FloatRange range = new FloatRange(1.0F, 5.0F);
            Object it$iv$iv2 = $composer.rememberedValue();
            if (it$iv$iv2 == empty) {
                // The callback is created once and remembered, and it is built around sliderValue
                // so that moves of the slider reach the same state.
                it$iv$iv2 = new FloatStateSetter(sliderValue, 2);
                $composer.updateRememberedValue(it$iv$iv2);
            }
            Sliders.slider(currentValue, (UnaryFunction) it$iv$iv2, null, false, range, 4, null, $composer, 196656);
            // Closes the card column.
            $composer.endSection(true);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new SectionRecomposer(this, $changed, 2);
        }
    }

    /**
     * Card with a row that holds the yearly price column and a done icon, followed by a divider
     * and the monthly price.
     */
    public final void PlanSection(int $changed, Composer composer) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1085263618);
        int skipBit = $changed & 1;
        if ($composer.shouldExecute(skipBit, skipBit != 0)) {
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            Modifier padding = ComposeFunctions.padding(ColorUtils.background(SizeModifiers.fillMaxWidth(modifier, 1.0F),
                    ComposeFunctions.colorResource(R.color.subscription_upgrade_screen_card_bg_color, $composer), ShapeDefaults.rectangle),
                    10.0F, 20.0F, 10.0F, 20.0F);
            // start and top are shared by the outer card column and the inner price column.
            HorizontalAlignment start = Alignments.start;
            VerticalArrangement top = Arrangements.top;
            // Card column
            ColumnMeasurePolicy columnMeasurePolicy = ColumnLayout.columnMeasurePolicy(top, start, $composer, 0);
            int keyHash = Long.hashCode($composer.currentCompoundKeyHash);
            PersistentMap localMap = $composer.currentCompositionLocalMap();
            Modifier materialized = ComposeUtils.materialize($composer, padding);
            $composer.startReusableNode();
            boolean inserting = $composer.inserting;
            NodeFactory factory = ComposeConstants.nodeConstructor;
            if (inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeUpdater setMeasurePolicy = NodeUpdaters.setMeasurePolicy;
            ComposeNodeSetter.setProperty($composer, setMeasurePolicy, columnMeasurePolicy);
            NodeUpdater setCompositionLocalMap = NodeUpdaters.setCompositionLocalMap;
            ComposeNodeSetter.setProperty($composer, setCompositionLocalMap, localMap);
            Integer hash = keyHash;
            NodeUpdater setCompositeKeyHash = NodeUpdaters.setCompositeKeyHash;
            ComposeNodeSetter.setProperty($composer, setCompositeKeyHash, hash);
            ComposeNodeSetter.finishKeyHash($composer);
            NodeUpdater setModifier = NodeUpdaters.setModifier;
            ComposeNodeSetter.setProperty($composer, setModifier, materialized);
            // Row holding the yearly price column and the done icon
            RowMeasurePolicy rowMeasurePolicy = RowLayout.rowMeasurePolicy(Arrangements.start, Alignments.top, $composer, 0);
            int rowKeyHash = Long.hashCode($composer.currentCompoundKeyHash);
            PersistentMap rowLocalMap = $composer.currentCompositionLocalMap();
            Modifier rowModifier = ComposeUtils.materialize($composer, modifier);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            ComposeNodeSetter.setProperty($composer, setMeasurePolicy, rowMeasurePolicy);
            ComposeNodeSetter.setProperty($composer, setCompositionLocalMap, rowLocalMap);
            ListUtil.updateComposer(rowKeyHash, $composer, setCompositeKeyHash, $composer);
            ComposeNodeSetter.setProperty($composer, setModifier, rowModifier);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            // Centres the price column vertically within the row.
            VerticalAlignModifier alignCenter = new VerticalAlignModifier(centerVertically);
            ColumnMeasurePolicy priceColumnPolicy = ColumnLayout.columnMeasurePolicy(top, start, $composer, 0);
            int priceKeyHash = Long.hashCode($composer.currentCompoundKeyHash);
            PersistentMap priceLocalMap = $composer.currentCompositionLocalMap();
            Modifier priceModifier = ComposeUtils.materialize($composer, alignCenter);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            ComposeNodeSetter.setProperty($composer, setMeasurePolicy, priceColumnPolicy);
            ComposeNodeSetter.setProperty($composer, setCompositionLocalMap, priceLocalMap);
            ListUtil.updateComposer(priceKeyHash, $composer, setCompositeKeyHash, $composer);
            ComposeNodeSetter.setProperty($composer, setModifier, priceModifier);
            // The yearly price is formatted from a fixed argument, themed, and drawn at 20 sp
            // semi-bold.
            AnnotatedString yearPrice = ComposeUtil.themedText(StringResources.getFormattedString(R.string.subscription_upgrade_screen_message_price_per_year,
                    new Object[]{"$1200"}, $composer), $composer);
            long sp$iv = TextUnits.sp(20);
            long yearColor = ComposeFunctions.colorResource(R.color.subscription_upgrade_screen_primary_text_color, $composer);
            TextWeight semiBold = TextWeight.SemiBold;
            TextComposables.annotatedText(yearPrice, null, yearColor, sp$iv, semiBold, 0L, 0L, 0, false, 0, 0, null, null, null, $composer, 199680, 0, 262098);
            // The per-month rate of the yearly plan is plain text at 13 sp in the price-info
            // colour, drawn under the yearly price.
            String monthlyRate = StringResources.getFormattedString(R.string.subscription_upgrade_screen_message_year_price_per_month, new Object[]{"$410"},
                    $composer);
            long sp$iv2 = TextUnits.sp(13);
            long infoColor = ComposeFunctions.colorResource(R.color.subscription_upgrade_screen_price_info_text_color, $composer);
            TextComposables.text(monthlyRate, ComposeFunctions.paddingWithMask(modifier, 0.0F, 11.0F, 0.0F, 0.0F, 13), infoColor, sp$iv2, null, 0L, 0L, 0, false, 0, 0, null, $composer, 3120,
                    131056);
            // Closes the price column; the spacer and icon that follow are children of the row.
            $composer.endSection(true);
            // A weight-1 spacer pushes the icon to the end of the row.
            Spacers.spacer($composer, RowScopeModifiers.weight(modifier, 1.0F));
            // The icon has an empty content description and is centred vertically like the price
            // column.
            Images.image(PainterResources.painterResource(R.drawable.ic_subscription_upgrade_screen_done_icon, 6, $composer), "", new VerticalAlignModifier(centerVertically), $composer);
            // Closes the row; the divider and the monthly price are children of the card column.
            $composer.endSection(true);
            // The divider spans the card and is padded by 15 through paddingWithMask.
            Dividers.horizontalDivider(0.0F, 6, 14, 0L, $composer, ComposeFunctions.paddingWithMask(modifier, 0.0F, 15.0F, 0.0F, 0.0F, 13));
            AnnotatedString monthPrice = ComposeUtil.themedText(StringResources.getFormattedString(R.string.subscription_upgrade_screen_message_price_per_month,
                    new Object[]{"$410"}, $composer), $composer);
            long sp$iv3 = TextUnits.sp(20);
            long monthColor = ComposeFunctions.colorResource(R.color.subscription_upgrade_screen_primary_text_color, $composer);
            // The monthly price uses the same 20 sp semi-bold style as the yearly price.
            TextComposables.annotatedText(monthPrice, ComposeFunctions.paddingWithMask(modifier, 0.0F, 15.0F, 0.0F, 0.0F, 13), monthColor, sp$iv3, semiBold, 0L, 0L, 0, false, 0, 0, null, null, null, $composer,
                    199728, 0, 262096);
            // Closes the card column.
            $composer.endSection(true);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new SectionRecomposer(this, $changed, 1);
        }
    }
}
