/*
 * Renders one of several small themed pieces of UI, mostly icons, chosen by the kind value fixed
 * when the object is built. Each invoke call casts its first argument to a composer and its second
 * to a boxed integer of change flags, then switches on kind. Every branch except kind 8 passes
 * bits of those flags to the composer's P method and either draws its content or calls S instead.
 * Colors and text styles are read from the shared ThemeHolder on each call, and every branch
 * returns UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;
import com.zoho.creator.ui.form.R;

public final class ActionIconContent implements TwoArgFunction {
    /**
     * Selects the branch of invoke: 0 to 9 pick a case, and any other value falls to the default
     * branch, which draws the draft delete icon.
     */
    public final int kind;
    /**
     * Source of every color and text style used by invoke; its values are read on each call rather
     * than cached in this object.
     */
    public final ThemeHolder theme;

    // The index argument is ignored; this overload always selects the delete action (case 8).
    public ActionIconContent(int index, ThemeHolder theme) {
        this.kind = 8;
        this.theme = theme;
    }

    /**
     * Stores kind as given, letting the caller pick any branch, including the default one for
     * values outside 0 to 9.
     */
    public ActionIconContent(ThemeHolder theme, int kind, byte marker) {
        this.kind = kind;
        this.theme = theme;
    }

    /**
     * Expects obj to be a Composer, and in every branch but kind 8 a ComposerImpl, and obj2 a
     * boxed Integer; other types raise ClassCastException at the casts.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        UnitValue unitValue = UnitValue.INSTANCE;
        ThemeHolder themeHolder = this.theme;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // P receives the low bit of changed and whether the low two bits differ from 2:
                // changed 2 gives P(0, false), changed 3 gives P(1, true). When P returns false,
                // only S runs and the content calls are skipped.
                if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
                    // Location icon tinted from the primary scheme of themeColors, with a fixed
                    // English content description rather than a string resource.
                    IconComponents.vectorIcon(SerializerLookup.vectorResource(R.drawable.gps_button_vector, 6, composerImpl), "My Location", null, ColorUtils.intToColorLong(((ColorScheme2) themeHolder.themeColors.primaryScheme).g), composerImpl, 48, 4);
                } else {
                    composerImpl.S();
                }
                return unitValue;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
                    // Info icon from the base UI resources, sized to 14 and tinted by a
                    // BlendModeColorFilter built from a palette color; the label comes from the
                    // localized ui_label_info string.
                    Painter painter = ListUtils.painterResource(com.zoho.creator.ui.base.R.drawable.datasource_info_icon_new_theme, 0, composerImpl);
                    Modifier2 modifier = DpSizeBuilder.size(companion, 14.0f);
                    String label = UtilsStrings.getStringResource(com.zoho.creator.ui.base.R.string.ui_label_info, composerImpl);
                    long color = ColorUtils.intToColorLong(((ColorPalette2) themeHolder.colorPalette.d).j);
                    ImageComponents.image(painter, label, modifier, null, null, 0.0f, new BlendModeColorFilter(color, 5), composerImpl, 392, 56);
                } else {
                    composerImpl.S();
                }
                return unitValue;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
                    // Clear icon from the map report resources at size 20, labelled by the
                    // localized ui_label_clear string.
                    Painter painter = ListUtils.painterResource(com.zoho.creator.ui.report.map.R.drawable.ic_new_close, 0, composerImpl);
                    String label = UtilsStrings.getStringResource(com.zoho.creator.ui.report.map.R.string.ui_label_clear, composerImpl);
                    long color = ColorUtils.intToColorLong(((ColorPalette2) themeHolder.colorPalette.e).g);
                    IconComponents.painterIcon(painter, label, DpSizeBuilder.size(companion, 20.0f), color, composerImpl, 392);
                } else {
                    composerImpl.S();
                }
                return unitValue;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
                    // Lays out a column node by hand: the measure policy from Arrangement.c and
                    // VERTICAL_TOP, the composite key hash, the local map and the materialized
                    // modifier are gathered first, then applied through NodeUpdater setters.
                    ColumnPolicy columnPolicy = ComposeStateDefaults.rememberPair(Arrangement.c, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
                    int hashCode = Long.hashCode(composerImpl.T);
                    LocalMap localMap = composerImpl.l();
                    Modifier2 modifier = DurationFactory.materialize(composerImpl, companion);
                    composerImpl.c0();
                    // The S flag on the composer decides between creating the node through
                    // NodeFactories.CONSTRUCTOR and calling l0; the setters below follow this
                    // step, before any child is emitted.
                    if (composerImpl.S) {
                        composerImpl.k(NodeFactories.CONSTRUCTOR);
                    } else {
                        composerImpl.l0();
                    }
                    NodeUpdater.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, columnPolicy);
                    NodeUpdater.set(composerImpl, NodeSetters.SET_LOCAL_MAP, localMap);
                    Integer compositeKey = hashCode;
                    NodeUpdater.set(composerImpl, NodeSetters.SET_COMPOSITE_KEY, compositeKey);
                    NodeUpdater.commitCompositeKey(composerImpl);
                    NodeUpdater.set(composerImpl, NodeSetters.SET_MODIFIER, modifier);
                    // Children in order: a spacer of height 16, the localized recent-searches
                    // heading spanning the full width with DragCallback.padding applied, then
                    // LayoutHelpers.spacerThenEndNode with 2.0f.
                    IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.height(companion, 16.0f));
                    String label = UtilsStrings.getStringResource(com.zoho.creator.ui.report.map.R.string.map_label_recent_searches, composerImpl);
                    long color = ColorUtils.intToColorLong(((ColorPalette2) themeHolder.colorPalette.b).j);
                    ResolvedTextStyle textStyle = ComposeExtensionsM3Kt.a(((TextStyles) themeHolder.typography.f).y(), composerImpl);
                    ToolbarButtonBuilder.StyledText(label, DragCallback.padding(DpSizeBuilder.fillWidth(companion, 1.0f), 16.0f, 0.0f, 16.0f, 0.0f, 10), color, 0L, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 48, 0, 131064);
                    LayoutHelpers.spacerThenEndNode(companion, 2.0f, composerImpl, true);
                } else {
                    composerImpl.S();
                }
                return unitValue;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
                    // Remove icon from the close_icon vector at its default size, tinted from the
                    // same palette entry as the info icon and the default branch.
                    IconComponents.vectorIcon(SerializerLookup.vectorResource(R.drawable.close_icon, 6, composerImpl), "Remove", null, ColorUtils.intToColorLong(((ColorPalette2) themeHolder.colorPalette.d).j), composerImpl, 48, 4);
                } else {
                    composerImpl.S();
                }
                return unitValue;
            }
            case 5: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
                    // Delete icon at size 24, tinted from a border style color reached through
                    // colorPalette.f.
                    AppIndexMaps vector = SerializerLookup.vectorResource(R.drawable.delete_image_vector, 6, composerImpl);
                    long color = ColorUtils.intToColorLong(((BorderStyle) ((ThemeWrapper) themeHolder.colorPalette.f).a).i);
                    IconComponents.vectorIcon(vector, "Delete", DpSizeBuilder.size(companion, 24.0f), color, composerImpl, 432, 0);
                } else {
                    composerImpl.S();
                }
                return unitValue;
            }
            case 6: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
                    // Add icon tinted from the secondary scheme of themeColors, at its default
                    // size.
                    IconComponents.vectorIcon(SerializerLookup.vectorResource(R.drawable.add_image_vector, 6, composerImpl), "Add", null, ColorUtils.intToColorLong(((ColorScheme2) themeHolder.themeColors.secondaryScheme).g), composerImpl, 48, 4);
                } else {
                    composerImpl.S();
                }
                return unitValue;
            }
            case 7: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
                    // Same delete icon, size and tint as kind 5.
                    AppIndexMaps vector = SerializerLookup.vectorResource(R.drawable.delete_image_vector, 6, composerImpl);
                    long color = ColorUtils.intToColorLong(((BorderStyle) ((ThemeWrapper) themeHolder.colorPalette.f).a).i);
                    IconComponents.vectorIcon(vector, "Delete", DpSizeBuilder.size(companion, 24.0f), color, composerImpl, 432, 0);
                } else {
                    composerImpl.S();
                }
                return unitValue;
            }
            case 8: {
                // Forwards the composer and theme to SwipeRowContent.DeleteAction with flags
                // computed by ComposeUtils.updateChangedFlags(1) instead of the incoming ones, and
                // performs no P check itself.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SwipeRowContent.DeleteAction(themeHolder, composer, ComposeUtils.updateChangedFlags(1));
                return unitValue;
            }
            case 9: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
                    // Checkout notice: the localized config_existing_checkout_info text in a
                    // palette color, a spacer of height 8, then
                    // PaymentGatewayNewThemeComposeUIKt.d.
                    String stringResource = UtilsStrings.getStringResource(com.zoho.creator.ui.base.R.string.config_existing_checkout_info, composerImpl);
                    ResolvedTextStyle textStyle = ComposeExtensionsM3Kt.a(((TextStyles) themeHolder.typography.e).z(), composerImpl);
                    ToolbarButtonBuilder.StyledText(stringResource, null, ColorUtils.intToColorLong(((ColorPalette2) themeHolder.colorPalette.c).m), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            textStyle, composerImpl, 0, 0, 131066);
                    IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.height(companion, 8.0f));
                    PaymentGatewayNewThemeComposeUIKt.d(0, composerImpl);
                } else {
                    composerImpl.S();
                }
                return unitValue;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
                    // Reached for any kind outside 0 to 9: the draft delete vector at size 20 with
                    // the localized ui_label_delete description.
                    AppIndexMaps vector = SerializerLookup.vectorResource(R.drawable.draft_delete_icon_vector, 6, composerImpl);
                    String label = UtilsStrings.getStringResource(R.string.ui_label_delete, composerImpl);
                    long color = ColorUtils.intToColorLong(((ColorPalette2) themeHolder.colorPalette.d).j);
                    IconComponents.vectorIcon(vector, label, DpSizeBuilder.size(companion, 20.0f), color, composerImpl, 384, 0);
                } else {
                    composerImpl.S();
                }
                return unitValue;
            }
        }
    }
}
