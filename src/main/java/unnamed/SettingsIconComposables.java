/*
 * Builds the settings start card in Compose. profileActions lays out a rounded, bordered column
 * holding profileCard, a divider, the notifications row, another divider and the settings row.
 * profileCard places profileHeader beside the session name and the first name-list entry.
 * profileHeader picks avatarImage when the static LoginSession.avatar bitmap exists and
 * initialsAvatar otherwise. notificationsItem and settingsEntry look up their label and icon, then
 * delegate to settingsItem for the icon-and-text row. Every method opens a restart group, folds
 * per-parameter change bits into a dirty mask, skips when nothing changed, and registers a lambda
 * so the restart scope can run it again with the same arguments.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

import java.util.Locale;

// Composables of the settings start screen: the profile card with its avatar
// and the "Notifications" and "Settings" action rows.

public final class SettingsIconComposables {

    /**
     * A single shared instance; the methods call each other through it rather than through this.
     */
    public static final SettingsIconComposables instance = new SettingsIconComposables();

    /**
     * Action row: a tinted icon followed by its label.
     * @param modifier modifier applied to the row
     */
    public final void settingsItem(Modifier2 modifier, String label, int iconRes, long iconColor,
                                   Composer composer, int changed) {
        // The restart group opened here must be closed by endRestartGroup below on both the run
        // path and the skip path.
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1686734772);
        int dirty = changed;
        // Each parameter adds one of two bits to dirty, the higher bit meaning changed: 4/2 for
        // modifier, 32/16 for label, 256/128 for iconRes, and 2048/1024 for iconColor.
        dirty |= impl.changed(modifier)
                ? 4
                : 2;
        dirty |= impl.changed(label)
                ? 32
                : 16;
        dirty |= impl.changed(iconRes) ? 256 : 128;
        dirty |= impl.changed(iconColor) ? 2048 : 1024;
        // The mask 0x493 picks bit 0 and each parameter's unchanged bit; the result equals 1170
        // only when all four parameters report unchanged and bit 0 is clear, the one case that
        // passes false to shouldExecute.
        if (impl.shouldExecute(dirty & 1,
                (dirty & 0x00000493) != 1170)) {
            // The theme is read first; its palette accent later colors the label.
            ThemeHolder theme = ZCComposeTheme.requireTheme(
                    impl);
            RowLayoutMeasurePolicy rowPolicy =
                    RememberHelper.rememberValue(Arrangement.start, ComposeHelpers.HORIZONTAL_START, impl, 0);
            // The composite key hash, local scope and materialized modifier are read before the
            // node starts, for use by the setters below.
            int rowCompositeKey =
                    Long.hashCode(impl.compositeKeyHash);
            PersistentMap rowScope =
                    impl.currentCompositionLocalScope();
            Modifier2 rowModifier =
                    DurationFactory.materialize(impl, modifier);
            MiscHelpers helpers = MiscHelpers.instance;
            helpers.getClass();
            // Creates a layout node while the composer is inserting and reuses the existing one
            // otherwise. It then hands the node the measure policy, local scope, key hash and
            // modifier through the node setters, with applyPending run before the modifier is set.
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                impl.useNode();
            }
            DragResult.endResult(impl, NodeSetters.setMeasurePolicy, rowPolicy);
            DragResult.endResult(impl, NodeSetters.setLocalScope, rowScope);
            Integer rowCurrentCompositeKey = rowCompositeKey;
            DragResult.endResult(impl, NodeSetters.setCompositeKeyHash, rowCurrentCompositeKey);
            DragResult.applyPending(impl);
            DragResult.endResult(impl, NodeSetters.setModifier, rowModifier);
            // Shifting by 3 moves label's bits from 32/16 to 4/2 and iconRes's bits from 256/128
            // to 32/16, so each lands in the slot its callee expects. Example: if only iconRes
            // changed, dirty holds 256, the shift gives 32, and masking with 0x70 keeps 32.
            int shiftedDirty = dirty >> 3;
            Painter iconPainter =
                    ColorSchemes.createTextBox(SerializerLookup.resolveColor(iconRes,
                            shiftedDirty & 0x70 | 6, impl), impl);
            ItemAlignment center =
                    ComposeHelpers.HORIZONTAL_CENTER;
            // The icon is tinted through a color filter built from iconColor, and an 8 dp spacer
            // then separates it from the label.
            AccountMapper.drawIcon(iconPainter, null,
                    new ColumnScopeImpl(center), null, null,
                    0.0f,
                    new BlendModeColorFilter(iconColor, 9), impl,
                    56, 56);
            IconPainterBuilder.spacer(impl, DpSizeBuilder.width(ModifierCompanion.INSTANCE, 8.0f));
            ColumnScopeImpl columnScope2 =
                    new ColumnScopeImpl(center);
            long fontSize =
                    SyncUtils.sp(14);
            // The label is drawn at 14 sp in the theme palette's accent color, with label's change
            // bits taken from shiftedDirty & 0xE.
            ToolbarButtonBuilder.text(label, columnScope2,
                    ColorUtils.toColor(((ColorPalette) theme.colors.palette).accent),
                    fontSize,
                    null, null,
                    0L, null, null, 0L,
                    0, false, 0, 0, null, null,
                    impl, shiftedDirty & 0x0000000E | 0x00006000, 0,
                    0x0003FFE8);
            // Closes the row node's group before the restart group is ended.
            impl.endGroup(true);
        } else {
            // On the skip path the composer jumps to the group's end and nothing inside is emitted
            // again.
            impl.skipToGroupEnd();
        }
        RecomposeScope scope =
                impl.endRestartGroup();
        // endRestartGroup can return null; only a non-null scope gets the lambda, which captures
        // the original changed value rather than dirty.
        if (scope != null) {
            scope.block =
                    new DeferredCallAction(this,
                    modifier, label, iconRes, iconColor, changed);
        }
    }

    /**
     * Avatar showing the upper-cased first letter of the session's domain.
     * @param modifier size/shape applied by the caller
     */
    public final void initialsAvatar(LoginSession session, Modifier2 modifier, TypographyStyle style,
                                     Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1181710930);
        int dirty = changed;
        // Bits: 4/2 for session, compared by instance, 32/16 for modifier, and 256/128 for style;
        // the mask 0x93 equals 146 only when all three are unchanged and bit 0 is clear.
        dirty |= impl.changedInstance(session)
                ? 4
                : 2;
        dirty |= impl.changed(modifier)
                ? 32
                : 16;
        dirty |= impl.changedInstance(style) ? 256 : 128;
        if (impl.shouldExecute(dirty & 1,
                (dirty & 0x00000093) != 146)) {
            ThemeHolder theme =
                    ZCComposeTheme.requireTheme(
                    impl);
            // A null or empty domain gives an empty initial. Otherwise the first character is
            // upper-cased with Locale.ROOT, so the result does not depend on the device locale;
            // for example, domain "creator" gives "C".
            String domain = session.domain;
            String upperInitial;
            if (domain != null) {
                Character firstChar;
                if (domain.length() == 0) {
                    firstChar = null;
                } else {
                    firstChar = Character.valueOf(
                            domain.charAt(0));
                }
                if (firstChar != null) {
                    String raw = String.valueOf(firstChar.charValue());
                    Locale locale = Locale.ROOT;
                    upperInitial = raw.toUpperCase(locale);
                } else {
                    upperInitial = "";
                }
            } else {
                upperInitial = "";
            }
            // The column policy is remembered from the center arrangement; its node goes through
            // the same create-or-reuse and setter sequence as the row in settingsItem.
            ColumnLayoutMeasurePolicy columnPolicy =
                    ComposeStateDefaults.rememberPair(Arrangement.center, ComposeHelpers.VERTICAL_TOP, impl,
                    6);
            int columnCurrentCompositeKey =
                    Long.hashCode(impl.compositeKeyHash);
            PersistentMap currentCompositionLocalScope =
                    impl.currentCompositionLocalScope();
            Modifier2 modifier2 =
                    DurationFactory.materialize(impl, modifier);
            MiscHelpers helpers = MiscHelpers.instance;
            helpers.getClass();
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                impl.useNode();
            }
            DragResult.endResult(impl, NodeSetters.setMeasurePolicy, columnPolicy);
            DragResult.endResult(impl, NodeSetters.setLocalScope, currentCompositionLocalScope);
            Integer currentCompositeKey = columnCurrentCompositeKey;
            DragResult.endResult(impl, NodeSetters.setCompositeKeyHash, currentCompositeKey);
            DragResult.applyPending(impl);
            DragResult.endResult(impl, NodeSetters.setModifier, modifier2);
            // The initial's text gets a DpValueElement built from VERTICAL_CENTER as its modifier.
            LayoutContext layoutContext = ComposeHelpers.VERTICAL_CENTER;
            DpValueElement verticalModifier = new DpValueElement(layoutContext);
            // The text uses the accent color of theme.schemes.scheme and the caller's style, with
            // the font size converted to sp from style.fontSize.
            MentionOnboardingHolder textStyle =
                    ComposeExtensionsM3Kt.toTextStyle(style, impl);
            long accentColor = ColorUtils.toColor(((ColorScheme) theme.schemes.scheme).accent);
            long fontSize = SyncUtils.sp(style.fontSize);
            ToolbarButtonBuilder.text(upperInitial, verticalModifier,
                    accentColor,
                    0L,
                    null, null,
                    0L, null,
                    new TextStyleProvider(3), fontSize, 0, false, 0, 0, null,
                    textStyle, impl, 0, 0,
                    127992);
            impl.endGroup(true);
        } else {
            impl.skipToGroupEnd();
        }
        RecomposeScope scope =
                impl.endRestartGroup();
        if (scope != null) {
            // The same lambda class is registered by profileHeader with 0 as its last argument,
            // and here with 1.
            scope.block =
                    new ProfileUpdateLambda(this,
                    session, modifier, style, changed, 1);
        }
    }

    /**
     * "Notifications" action row.
     * @param modifier modifier applied to the row
     */
    public final void notificationsItem(Modifier2 modifier, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1870486936);
        int dirty = changed;
        // Only modifier is compared here (4/2); bit 16 comes from the caller's changed value. For
        // example, profileActions passes 48, so an unchanged modifier gives dirty & 0x13 = 18 and
        // false goes to shouldExecute.
        dirty |= impl.changed(modifier)
                ? 4
                : 2;
        if (impl.shouldExecute(dirty & 1,
                (dirty & 0x00000013) != 18)) {
            ThemeHolder theme =
                    ZCComposeTheme.requireTheme(
                    impl);
            // The label and icon are resource lookups, and the icon tint comes from the surface
            // scheme's iconTint color.
            String label = ResourceStrings.get(R.string.appsettings_label_notifications, impl);
            int notificationIcon = R.drawable.new_theme_notification_icon;
            ColorScheme surfaceScheme =
                    (ColorScheme) theme.schemes.surface;
            long iconColorValue = ColorUtils.toColor(surfaceScheme.iconTint);
            // modifier is also settingsItem's first parameter, so its bits pass through in the
            // same slot via dirty & 0xE.
            settingsItem(modifier, label, notificationIcon,
                    iconColorValue, impl, (dirty & 0x0000000E) | 0x00006000);
        } else {
            impl.skipToGroupEnd();
        }
        RecomposeScope scope =
                impl.endRestartGroup();
        if (scope != null) {
            scope.block =
                    new SettingsUpdateLambda(this,
                    modifier, changed, 0);
        }
    }

    /**
     * Profile picture of the session, or an initials avatar when there is no picture.
     */
    public final void profileHeader(LoginSession session, Modifier2 modifier, TypographyStyle style,
                                    Composer composer, int changed) {
        LayoutContext gravity = ComposeHelpers.VERTICAL_CENTER;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-770397861);
        int dirty = changed;
        // Uses the same bit layout and skip test as initialsAvatar: session 4/2, modifier 32/16,
        // style 256/128.
        dirty |= impl.changedInstance(session)
                ? 4
                : 2;
        dirty |= impl.changed(modifier)
                ? 32
                : 16;
        dirty |= impl.changedInstance(style) ? 256 : 128;
        if (impl.shouldExecute(dirty & 1,
                (dirty & 0x00000093) != 146)) {
            ThemeHolder theme =
                    ZCComposeTheme.requireTheme(
                    impl);
            ColumnLayoutMeasurePolicy columnPolicy =
                    ComposeStateDefaults.rememberPair(Arrangement.center, ComposeHelpers.VERTICAL_TOP, impl,
                    6);
            int columnCurrentCompositeKey =
                    Long.hashCode(impl.compositeKeyHash);
            PersistentMap composeProviders =
                    impl.currentCompositionLocalScope();
            Modifier2 rootModifier =
                    DurationFactory.materialize(impl, modifier);
            MiscHelpers helpers = MiscHelpers.instance;
            helpers.getClass();
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                impl.useNode();
            }
            DragResult.endResult(impl, NodeSetters.setMeasurePolicy, columnPolicy);
            DragResult.endResult(impl, NodeSetters.setLocalScope, composeProviders);
            Integer currentCompositeKey = columnCurrentCompositeKey;
            DragResult.endResult(impl, NodeSetters.setCompositeKeyHash, currentCompositeKey);
            DragResult.applyPending(impl);
            DragResult.endResult(impl, NodeSetters.setModifier, rootModifier);
            // The choice reads the static LoginSession.avatar, not a field of session. The two
            // branches sit in replaceable groups with different keys, so switching between them
            // replaces the content.
            Bitmap avatar = LoginSession.avatar;
            SettingsIconComposables composables =
                    SettingsIconComposables.instance;
            if (avatar != null) {
                impl.startReplaceableGroup(-962823397);
                // The picture fills the caller's clipped area and is centered, and session's bits
                // are forwarded in the first parameter's slot.
                composables.avatarImage(session, DpSizeBuilder.FILL_MAX_SIZE.then(new DpValueElement(gravity)),
                        impl, (dirty & 0x0000000E) | 0x00000180);
                impl.endGroup(false);
            } else {
                impl.startReplaceableGroup(-962587363);
                // The initials fill the area over the avatar container color; session and style
                // keep their bit slots, since both methods take them as first and third
                // parameters.
                composables.initialsAvatar(session,
                        ListUtil.align(gravity,
                        ColorUtils.background(DpSizeBuilder.FILL_MAX_SIZE,
                                ColorUtils.toColor(((ColorScheme) theme.schemes.avatar).container),
                                CreatorUtils.layoutCache)),
                        style, impl,
                        (dirty & 0x0000000E) | 0x00000C00 | (dirty & 0x00000380));
                impl.endGroup(false);
            }
            impl.endGroup(true);
        } else {
            impl.skipToGroupEnd();
        }
        RecomposeScope scope =
                impl.endRestartGroup();
        if (scope != null) {
            scope.block =
                    new ProfileUpdateLambda(this,
                    session, modifier, style, changed, 0);
        }
    }

    /**
     * "Settings" action row.
     * @param modifier modifier applied to the row
     */
    public final void settingsEntry(Modifier2 modifier, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        // Mirrors notificationsItem with the settings label and icon; the lambda's last argument
        // is 1 here against 0 there.
        impl.startRestartGroup(1101045792);
        int dirty = changed;
        dirty |= impl.changed(modifier)
                ? 4
                : 2;
        if (impl.shouldExecute(dirty & 1,
                (dirty & 0x00000013) != 18)) {
            ThemeHolder theme =
                    ZCComposeTheme.requireTheme(
                    impl);
            String label = ResourceStrings.get(R.string.ui_label_settings, impl);
            int settingsIcon = R.drawable.ic_new_theme_settings_icon;
            ColorScheme surfaceScheme =
                    (ColorScheme) theme.schemes.surface;
            long iconColorValue = ColorUtils.toColor(surfaceScheme.iconTint);
            settingsItem(modifier, label, settingsIcon,
                    iconColorValue, impl, (dirty & 0x0000000E) | 0x00006000);
        } else {
            impl.skipToGroupEnd();
        }
        RecomposeScope scope =
                impl.endRestartGroup();
        if (scope != null) {
            scope.block =
                    new SettingsUpdateLambda(this,
                    modifier, changed, 1);
        }
    }

    /**
     * The settings card:
     *
     * - profile card
     * - notification action row
     * - settings action row
     *
     * Tapping a row runs the matching action of the host.
     */
    public final void profileActions(LoginSession session, ActionHost host, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-942563428);
        int dirty = changed;
        // Bits: 4/2 for session and 32/16 for host, compared with changed; the mask 0x13 equals 18
        // only when both are unchanged and bit 0 is clear.
        dirty |= impl.changedInstance(session)
                ? 4
                : 2;
        dirty |= impl.changed(host)
                ? 32
                : 16;
        if (impl.shouldExecute(dirty & 1,
                (dirty & 0x00000013) != 18)) {
            ColorGroup colors =
                    ZCComposeTheme.requireTheme(
                    impl).colors;
            ColorPalette primary =
                    (ColorPalette) colors.primary;
            Modifier2 base = ModifierCompanion.INSTANCE;
            // The card modifier sets full width, padding of 16, 20, 16 and 0, and a size bound
            // using 372. It adds the secondary palette background and a 1 dp border in the primary
            // border color, both rounded by 20.
            Modifier2 primaryBackground =
                    ColorUtils.background(
                    DpSizeBuilder.sizeIn(DragCallback.paddingDefault(DpSizeBuilder.fraction(base, 1.0f),
                            16.0f, 20.0f, 16.0f, 0.0f, 8), 0.0f, 0.0f, 372.0f, 11),
                    ColorUtils.toColor(((ColorPalette) colors.secondary).background),
                    CornerRadius.rounded(20.0f));
            Modifier2 finalModifier =
                    BorderModifier.border(1.0f, ColorUtils.toColor(primary.border), primaryBackground,
                    CornerRadius.rounded(20.0f));
            ColumnLayoutMeasurePolicy columnPolicy =
                    ComposeStateDefaults.rememberPair(Arrangement.top, ComposeHelpers.VERTICAL_TOP, impl,
                    0);
            int columnCurrentCompositeKey =
                    Long.hashCode(impl.compositeKeyHash);
            PersistentMap context =
                    impl.currentCompositionLocalScope();
            Modifier2 contentModifier =
                    DurationFactory.materialize(impl, finalModifier);
            MiscHelpers helpers = MiscHelpers.instance;
            helpers.getClass();
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                impl.useNode();
            }
            DragResult.endResult(impl, NodeSetters.setMeasurePolicy, columnPolicy);
            DragResult.endResult(impl, NodeSetters.setLocalScope, context);
            Integer currentCompositeKey = columnCurrentCompositeKey;
            DragResult.endResult(impl, NodeSetters.setCompositeKeyHash, currentCompositeKey);
            DragResult.applyPending(impl);
            DragResult.endResult(impl, NodeSetters.setModifier, contentModifier);
            Modifier2 profilePadding =
                    DragCallback.paddingSymmetric(base, 20.0f, 20.0f);
            SettingsIconComposables composables =
                    SettingsIconComposables.instance;
            // Host's bits move from 32/16 here to 256/128, its slot as profileCard's third
            // parameter; for example, with host changed, (dirty << 3) & 0x380 gives 256.
            composables.profileCard(session, profilePadding, host, impl,
                    (dirty & 0x0000000E) | 0x00000C30 | ((dirty << 3) & 0x00000380));
            Modifier2 horizontalPadding =
                    DragCallback.paddingSymmetricDefault(base, 20.0f, 0.0f, 2);
            // A 1 dp divider in the primary border color, with padding 20 and 0, separates the
            // profile from the action rows.
            ListUtils.divider(1.0f, 54, 0,
                    ColorUtils.toColor(primary.border),
                    impl, horizontalPadding);
            Modifier2 fraction = DpSizeBuilder.fraction(base, 1.0f);
            // hostDirty == 32 means host changed. Only then, or when nothing has been remembered
            // yet (EMPTY), is a new click action built and stored, so recompositions with the same
            // host reuse the old one.
            int hostDirty = dirty & 0x00000070;
            boolean hostChanged = hostDirty == 32;
            Object current =
                    impl.rememberedValue();
            AppHelper empty =
                    ComposerEmpty.EMPTY;
            if (hostChanged || current ==
                    empty) {
                current = new NotificationOrOptionsAction(host,
                0);
                impl.updateRememberedValue(current);
            }
            // The action becomes the click handler of a full-width icon button modifier padded 20
            // and 16, and 48 is passed as the row's changed flags.
            composables.notificationsItem(
                    DragCallback.paddingSymmetric(InsertionAdapterBase.iconButton(15, (Function0) current, fraction,
                            null, false), 20.0f, 16.0f),
                    impl, 48);
            // The second divider and the settings row sit in a replaceable group that is closed
            // before the column group.
            impl.startReplaceableGroup(-75926815);
            Modifier2 horizontalPadding2 =
                    DragCallback.paddingSymmetricDefault(base, 20.0f, 0.0f, 2);
            ListUtils.divider(1.0f, 54, 0,
                    ColorUtils.toColor(primary.border),
                    impl, horizontalPadding2);
            Modifier2 filledModifier =
                    DpSizeBuilder.fraction(base, 1.0f);
            boolean hostChanged2 = hostDirty == 32;
            Object current2 =
                    impl.rememberedValue();
            if (hostChanged2 || current2 ==
                    empty) {
                // Built from the same host with 1, where the notifications row used 0.
                current2 = new NotificationOrOptionsAction(host,
                1);
                impl.updateRememberedValue(current2);
            }
            composables.settingsEntry(
                    DragCallback.paddingSymmetric(InsertionAdapterBase.iconButton(15, (Function0) current2,
                            filledModifier, null, false), 20.0f, 16.0f),
                    impl, 48);
            impl.endGroup(false);
            // Closes the replaceable group's parent, the column node's group.
            impl.endGroup(true);
        } else {
            impl.skipToGroupEnd();
        }
        RecomposeScope scope =
                impl.endRestartGroup();
        if (scope != null) {
            scope.block =
                    new ComposeScreenLambda(this,
                    session, host, changed, 3);
        }
    }

    /**
     * The profile picture, or a placeholder image when there is none.
     * @param modifier size/shape applied by the caller
     */
    public final void avatarImage(LoginSession session, Modifier2 modifier, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1809797862);
        int dirty = changed;
        // Only modifier is compared (32/16), and session gets no bits; 0x11 equals 16 only when
        // modifier is unchanged and bit 0 is clear.
        dirty |= impl.changed(modifier)
                ? 32
                : 16;
        if (impl.shouldExecute(dirty & 1,
                (dirty & 0x00000011) != 16)) {
            Bitmap avatar =
                    LoginSession.avatar;
            // A present bitmap is drawn through the round brush factory; otherwise the
            // ic_dummy_profile placeholder painter is drawn.
            if (avatar != null) {
                impl.startReplaceableGroup(963814376);
                BrushFactory brushFactory =
                        DrawingDefaults.roundBrushFactory;
                // Shifting by 3 moves modifier's bits from 32/16 to 256/128, its slot as the third
                // argument of both draw calls.
                int dirtyValue = dirty << 3;
                AccountMapper.drawBitmapIcon(new BitmapHolder(avatar), null, modifier,
                        brushFactory, impl,
                        ((dirtyValue) & 0x00000380) | 0x00006030, 232);
                impl.endGroup(false);
            } else {
                impl.startReplaceableGroup(963998361);
                Painter painter =
                        ListUtils.loadPainter(R.drawable.ic_dummy_profile, 0, impl);
                int dirtyValue = dirty << 3;
                AccountMapper.drawIcon(painter, null, modifier, null, null, 0.0f,
                        null, impl, 0x00000038 | ((dirtyValue) & 0x00000380),
                        120);
                impl.endGroup(false);
            }
        } else {
            impl.skipToGroupEnd();
        }
        RecomposeScope scope =
                impl.endRestartGroup();
        if (scope != null) {
            scope.block =
                    new ComposeScreenLambda(this, session, modifier, changed,
                    4);
        }
    }

    /**
     * Profile row: the avatar followed by the name and the first entry of the
     * session's name list.
     */
    public final void profileCard(LoginSession session, Modifier2 modifier, ActionHost host, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1001873622);
        int dirty = changed;
        // Session is compared by instance and sets bit 4 or 2.
        dirty |= impl.changedInstance(session)
                ? 4
                : 2;
        // Host is compared only when the caller sent no host bits within 0x180; in that case bit
        // 0x200 selects comparing by instance rather than by equality. profileActions always
        // supplies 256 or 128 here, so this comparison is skipped for it.
        if ((changed & 0x00000180) == 0) {
            dirty |= ((changed & 0x00000200) == 0
                    ? impl.changed(host)
                    : impl.changedInstance(host))
                            ? 256
                            : 128;
        }
        // Modifier has no bits here; 0x93 equals 146 only when session and host are unchanged, bit
        // 16 set by the caller is present, and bit 0 is clear.
        if (impl.shouldExecute(dirty & 1,
                (dirty & 0x00000093) != 146)) {
            ThemeHolder theme =
                    ZCComposeTheme.requireTheme(
                    impl);
            ColorPalette palette =
                    (ColorPalette) theme.colors.palette;
            RowLayoutMeasurePolicy rowPolicy =
                    RememberHelper.rememberValue(Arrangement.start, ComposeHelpers.HORIZONTAL_START, impl, 0);
            int rowCompositeKey =
                    Long.hashCode(impl.compositeKeyHash);
            PersistentMap currentScope =
                    impl.currentCompositionLocalScope();
            Modifier2 rowModifier =
                    DurationFactory.materialize(impl, modifier);
            MiscHelpers helpers = MiscHelpers.instance;
            helpers.getClass();
            impl.startReusableNode();
            boolean inserting = impl.inserting;
            // The node factory and setters are held in locals because the nested column below
            // reuses them.
            NodeFactory nodeFactory = LayoutNode.CONSTRUCTOR;
            if (inserting) {
                impl.createNode(nodeFactory);
            } else {
                impl.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            DragResult.endResult(impl, setMeasurePolicy, rowPolicy);
            NodeSetter setLocalScope = NodeSetters.setLocalScope;
            DragResult.endResult(impl, setLocalScope, currentScope);
            Integer currentCompositeKey = rowCompositeKey;
            NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
            DragResult.endResult(impl, setCompositeKeyHash, currentCompositeKey);
            DragResult.applyPending(impl);
            NodeSetter setModifier = NodeSetters.setModifier;
            DragResult.endResult(impl, setModifier, rowModifier);
            Modifier2 modifier2 =
                    ModifierCompanion.INSTANCE;
            // The avatar is a 60 dp square with a 1 dp outline-colored border, clipped to a
            // circle, and takes the theme's avatar text style for initials.
            Modifier2 avatarModifier =
                    DpSizeBuilder.size(modifier2, 60.0f);
            ColorScheme surfaceScheme =
                    (ColorScheme) ZCComposeTheme.requireTheme(
                    impl).schemes.surface;
            long borderColor = ColorUtils.toColor(surfaceScheme.outline);
            Shape clipShape = CornerRadius.CIRCLE;
            Modifier2 clippedModifier =
                    ClipModifiers.clip(BorderModifier.border(1.0f, borderColor, avatarModifier,
                    clipShape), clipShape);
            TypographyStyle labelStyle =
                    ((TextStyles) theme.typography.textStyles).avatarStyle();
            int avatarDirty = dirty & 0x0000000E;
            // Forwards session's bits in the same first slot.
            SettingsIconComposables.instance.profileHeader(session, clippedModifier, labelStyle, impl,
                    avatarDirty | 0x00000C00);
            IconPainterBuilder.spacer(impl, DpSizeBuilder.width(modifier2, 8.0f));
            ItemAlignment centerAlignment =
                    ComposeHelpers.HORIZONTAL_CENTER;
            // The text column takes the remaining width through a weight element of 1.0 with true.
            Modifier2 weightModifier =
                    new ColumnScopeImpl(centerAlignment).then(new WeightElement(1.0f, true));
            ColumnLayoutMeasurePolicy columnPolicy =
                    ComposeStateDefaults.rememberPair(Arrangement.top, ComposeHelpers.VERTICAL_TOP, impl,
                    0);
            int columnCompositeKey =
                    Long.hashCode(impl.compositeKeyHash);
            PersistentMap children =
                    impl.currentCompositionLocalScope();
            Modifier2 columnModifier =
                    DurationFactory.materialize(impl, weightModifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(nodeFactory);
            } else {
                impl.useNode();
            }
            DragResult.endResult(impl, setMeasurePolicy, columnPolicy);
            DragResult.endResult(impl, setLocalScope, children);
            ListUtil.setCompositeKey(columnCompositeKey, impl, setCompositeKeyHash, impl);
            DragResult.endResult(impl, setModifier, columnModifier);
            // A null sessionId shows as empty text, drawn bold at 16 sp in the accent color; a 4
            // dp spacer then precedes the 14 sp second line.
            String name = session.sessionId;
            if (name == null) {
                name = "";
            }
            FontWeight bold = FontWeight.BOLD;
            long fontSize = SyncUtils.sp(16);
            ToolbarButtonBuilder.text(name, null, ColorUtils.toColor(palette.accent),
                    fontSize,
                    bold, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null,
                    impl, 1597440, 0,
                    262058);
            IconPainterBuilder.spacer(impl, DpSizeBuilder.height(modifier2, 4.0f));
            // The second line is the first entry of nameList, or empty when there is none, drawn
            // in the palette's secondary text color.
            String displayName =
                    (String) ListUtils3.firstOrNull(session.nameList);
            if (displayName == null) {
                displayName = "";
            }
            long role = SyncUtils.sp(14);
            ToolbarButtonBuilder.text(displayName, null,
                    ColorUtils.toColor(palette.secondaryText), role, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, impl, 24576, 0, 262122);
            // Closes the column group; an empty replaceable group follows before the row group is
            // closed.
            impl.endGroup(true);
            impl.startReplaceableGroup(-474824516);
            impl.endGroup(false);
            impl.endGroup(true);
        } else {
            impl.skipToGroupEnd();
        }
        RecomposeScope scope =
                impl.endRestartGroup();
        if (scope != null) {
            // Only a non-null scope stores the lambda, with all four arguments and the original
            // changed value.
            scope.block =
                    new ContentLambda(this, session, modifier, host,
                    changed);
        }
    }
}
