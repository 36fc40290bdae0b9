/*
 * Supplies a family of small composable bodies, one per integer id: chat agent format labels, a
 * small rounded bar, month arrows, font glyph icons, camera and toolbar controls, an info icon and
 * server domain labels. An instance is built with an id. Each call to invoke switches on that id,
 * casts the first argument to the composer and the second to the change flags, and then either
 * emits its UI or tells the composer to skip to the end of the group. The two arrow icons are
 * built on first use and kept in static holders, so later calls reuse the same vector image.
 */
package unnamed;

import com.zoho.creator.chatagent.R;
import com.zoho.creator.ui.base.compose.common.CustomToolbarDefaults;
import com.zoho.creator.ui.base.util.GenericIcon;

import java.util.ArrayList;

/**
 * Implements the two-argument lambda interface so that one class can serve as many composable
 * content slots. Which body runs depends only on classId.
 */
public final class ChatAgentComposableLambda implements BiLambda {
    /**
     * Fixed at construction. Values 0 to 28 pick their own case, and any other value, negatives
     * included, falls through to the default "Domain suffix" label.
     */
    public final int classId;

    public ChatAgentComposableLambda(int i) {
        this.classId = i;
    }

    // The low bits of the flags tell whether the composable body has to run or may be skipped.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Singletons are fetched once up front so every case can share them. sharedContent is used
        // only by cases 25 and 26, and companion is the base that the modifier chains start from.
        int classId = this.classId;
        SharedContent sharedContent = SharedContent.INSTANCE;
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        UnitValue unit = UnitValue.INSTANCE;
        switch (classId) {
            case 0: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                // flags & 1 passes the lowest bit, and (flags & 3) != 2 is false only when the two
                // low bits are exactly binary 10. For example, flags 2 gives (0, false), flags 3
                // gives (1, true) and flags 0 gives (0, true).
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Cases 0, 2 and 4 render the same localized markdown label, so changing the
                    // text here does not change the other two.
                    TextComposable.Text(ResourceLookup.string(R.string.chat_agent_format_markdown, composer), null, 0L, 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    // Taken when shouldExecute reports that the body need not run; the composer
                    // jumps past this group instead of emitting the text.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Cases 1 and 3 render the same localized plain text label.
                    TextComposable.Text(ResourceLookup.string(R.string.chat_agent_format_plain_text, composer), null, 0L, 0L, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    TextComposable.Text(ResourceLookup.string(R.string.chat_agent_format_markdown, composer), null, 0L, 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    TextComposable.Text(ResourceLookup.string(R.string.chat_agent_format_plain_text, composer), null, 0L, 0L, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    TextComposable.Text(ResourceLookup.string(R.string.chat_agent_format_markdown, composer), null, 0L, 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (!composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (!composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (!composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Full width, with symmetric padding called with 0 and 10; the box policy on
                    // the next line centres the content inside.
                    ModifierChain modifier = LayoutUtils.symmetricPadding(SizeModifiers.fillMaxWidth(companion, 1.0F), 0.0F, 10.0F, 1);
                    BoxPolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(AlignmentCompanion.CENTER_ALIGN, false);
                    // The long composite key hash is folded to an int so it can be stored on the
                    // node as an Integer below.
                    int id = Long.hashCode(composer.compositeKeyHash);
                    LocalValues currentCompositionLocalMap = composer.currentCompositionLocalMap();
                    ModifierChain modifierMaterialize = ComposeUtils.materialize(composer, modifier);
                    // Opens the node for this box. When the composer is inserting, a node is
                    // created from the constructor; otherwise the existing one is reused. The
                    // setters that follow then apply policy, locals, key hash and modifier to
                    // whichever node is current.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(UiNodeFactory.CONSTRUCTOR);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, ComposeNodeFactories.setColumnPolicy, boxPolicy);
                    NodeUpdater.set(composer, ComposeNodeFactories.setColumnCurrent, currentCompositionLocalMap);
                    Integer idValue = id;
                    NodeUpdater.set(composer, ComposeNodeFactories.setRowBlock, idValue);
                    NodeUpdater.updateKeyHash(composer);
                    NodeUpdater.set(composer, ComposeNodeFactories.setRowModifier, modifierMaterialize);
                    // 56 x 4 bar with rounded corners
                    LayoutPolicies.box(BackgroundModifier.background(SizeModifiers.height(SizeModifiers.width(companion, 56.0F), 4.0F), ThemePalette.HANDLE, RoundedShapes.of(2.0F)), composer, 0);
                    // Pairs with startReusableNode above, so the bar emitted just before stays
                    // nested inside this node.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Built on first use and kept in a static holder. A null holder only means no
                    // call has built it yet; every later call skips the path building.
                    VectorImage icon = LeftArrowIconHolder.icon;
                    if (icon == null) {
                        // Viewport and size are both 24 by 24, so path coordinates map one to one
                        // onto the icon.
                        VectorImageBuilder builder = new VectorImageBuilder("AutoMirrored.Filled.KeyboardArrowLeft", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                                true, 96);
                        int fillType = PathDefaults.FILL_TYPE;
                        SolidBrush brush = new SolidBrush(ColorValue.BLACK);
                        ArrayList list = new ArrayList<>(32);
                        // Traced: start at (15.41, 16.59), line to (10.83, 12), relative (+4.58,
                        // -4.59) to (15.41, 7.41), line to (14, 6), then relative steps to (8,
                        // 12), (14, 18) and back to (15.41, 16.59). This outlines a left-pointing
                        // chevron with its tip at x 8.
                        list.add(new PathMoveTo(15.41F, 16.59F));
                        list.add(new PathLineTo(10.83F, 12.0F));
                        list.add(new PathRelativeLineTo(4.58F, -4.59F));
                        list.add(new PathLineTo(14.0F, 6.0F));
                        list.add(new PathRelativeLineTo(-6.0F, 6.0F));
                        list.add(new PathRelativeLineTo(6.0F, 6.0F));
                        list.add(new PathRelativeLineTo(1.41F, -1.41F));
                        list.add(VectorPathNode.CLOSE);
                        VectorImageBuilder.addPath(builder, list, 0, brush, 1.0F, 2, 1.0F);
                        icon = builder.build();
                        LeftArrowIconHolder.icon = icon;
                    }
                    // The 28 square carries a 1-wide border with rounded shape 8. The 5 of padding
                    // applied after the size leaves 28 - 2 * 5 = 18 for the arrow.
                    IconComposable.Icon(icon, "Previous Month", LayoutUtils.padding(SizeModifiers.size(BorderModifier.border(1.0F, IconColors.BORDER, companion, RoundedShapes.of(8.0F)), 28.0F), 5.0F),
                            IconColors.TINT, composer, 48, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Same first-use caching as the left arrow, but with its own holder, so the
                    // two images never overwrite each other.
                    VectorImage icon = RightArrowIconHolder.icon;
                    if (icon == null) {
                        VectorImageBuilder builder = new VectorImageBuilder("AutoMirrored.Filled.KeyboardArrowRight", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                                true, 96);
                        int fillType = PathDefaults.FILL_TYPE;
                        SolidBrush brush = new SolidBrush(ColorValue.BLACK);
                        ArrayList list = new ArrayList<>(32);
                        // Traced: (8.59, 16.59) to (13.17, 12) to (8.59, 7.41) to (10, 6), then
                        // relative steps reach (16, 12), (10, 18) and back to (8.59, 16.59). This
                        // mirrors the left arrow about x 12, since 24 - 15.41 = 8.59 and 24 - 8 =
                        // 16, with its tip at x 16.
                        list.add(new PathMoveTo(8.59F, 16.59F));
                        list.add(new PathLineTo(13.17F, 12.0F));
                        list.add(new PathLineTo(8.59F, 7.41F));
                        list.add(new PathLineTo(10.0F, 6.0F));
                        list.add(new PathRelativeLineTo(6.0F, 6.0F));
                        list.add(new PathRelativeLineTo(-6.0F, 6.0F));
                        list.add(new PathRelativeLineTo(-1.41F, -1.41F));
                        list.add(VectorPathNode.CLOSE);
                        VectorImageBuilder.addPath(builder, list, 0, brush, 1.0F, 2, 1.0F);
                        icon = builder.build();
                        RightArrowIconHolder.icon = icon;
                    }
                    // Next Month pairs with Previous Month in case 9; both use the same bordered
                    // 28 square and tint.
                    IconComposable.Icon(icon, "Next Month", LayoutUtils.padding(SizeModifiers.size(BorderModifier.border(1.0F, IconColors.BORDER, companion, RoundedShapes.of(8.0F)), 28.0F), 5.0F), IconColors.TINT,
                            composer, 48, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(1 & flags, (flags & 3) != 2)) {
                    // Draws one icon-font glyph at 18 with 0.8 alpha. Cases 11 to 16 differ only
                    // in glyph and size: 11 and 15 share a glyph, 13 and 14 share one, and 12 and
                    // 16 share one, with 16 drawn larger at 22.
                    FontIconText.show("\ue90f", 18.0F, AlphaModifier.alpha(companion, 0.8F), 0L, composer, 438, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(1 & flags, (flags & 3) != 2)) {
                    FontIconText.show("\ue904", 18.0F, AlphaModifier.alpha(companion, 0.8F), 0L, composer, 438, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(1 & flags, (flags & 3) != 2)) {
                    FontIconText.show("\ue910", 18.0F, AlphaModifier.alpha(companion, 0.8F), 0L, composer, 438, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(1 & flags, (flags & 3) != 2)) {
                    FontIconText.show("\ue910", 18.0F, AlphaModifier.alpha(companion, 0.8F), 0L, composer, 438, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(1 & flags, (flags & 3) != 2)) {
                    FontIconText.show("\ue90f", 18.0F, AlphaModifier.alpha(companion, 0.8F), 0L, composer, 438, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(1 & flags, (flags & 3) != 2)) {
                    FontIconText.show("\ue904", 22.0F, AlphaModifier.alpha(companion, 0.8F), 0L, composer, 438, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Gallery image at size 22; case 18 is the same pattern with the switch camera
                    // image at 24.
                    ImageComposable.Image(VectorPainters.remember((IconAsset) CameraIcons.GALLERY.getValue(), composer), "Pick from gallery", SizeModifiers.size(companion, 22.0F), null, null,
                            0.0F, null, composer, 440, 120);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    ImageComposable.Image(VectorPainters.remember((IconAsset) CameraIcons.SWITCH_CAMERA.getValue(), composer), "Switch camera", SizeModifiers.size(companion, 24.0F), null, null, 0.0F,
                            null, composer, 440, 120);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // The cancel icon is tinted with the bottom sheet header text colour resource,
                    // so it follows that resource rather than a fixed colour.
                    VectorImage cancelIcon = CommonIcons.cancel();
                    String cancelLabel = ResourceLookup.string(com.zoho.creator.ui.base.R.string.ui_label_cancel, composer);
                    long headerColor = LayoutUtils.colorResource(com.zoho.creator.ui.page.R.color.bottom_sheet_header_textcolor, composer);
                    IconComposable.Icon(cancelIcon, cancelLabel, SizeModifiers.size(companion, 20.0F), headerColor, composer, 384, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // An empty box sized with 50 and 1 that draws nothing itself but takes up that
                    // space.
                    LayoutPolicies.box(SizeModifiers.dimensions(companion, 50.0F, 1.0F), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (!composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    GenericIcon icon = GenericIcon.ICON_TICK;
                    // The click action is created only while the slot is empty, so after the first
                    // composition every pass reuses the same ToolbarActionLambda instead of
                    // allocating a new one.
                    Object objRememberedValue = composer.rememberedValue();
                    if (objRememberedValue == ComposerCompanion.Empty) {
                        objRememberedValue = new ToolbarActionLambda(5);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    ClickAction onClick = (ClickAction) objRememberedValue;
                    CustomToolbarDefaults.INSTANCE.actionIcon(icon, onClick, null, false, 0L, 0L, composer, 12582966, 124);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Literal text rather than a resource lookup, so this title is not localized.
                    CustomToolbarDefaults.INSTANCE.title("Custom Slots", null, null, 0L, 0, composer, 196614, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    ResourcePainter painter = PainterResources.painterResource(com.zoho.creator.ui.base.R.drawable.datasource_info_icon, 0, composer);
                    ModifierChain iconSize = SizeModifiers.size(companion, 14.0F);
                    String infoLabel = ResourceLookup.string(com.zoho.creator.ui.base.R.string.ui_label_info, composer);
                    long tint = LayoutUtils.colorResource(com.zoho.creator.ui.base.R.color.data_source_info_icon_color, composer);
                    // The info drawable is drawn at 14 and recoloured through a TintFilter built
                    // from the data source info colour resource, with 5 as its second argument.
                    ImageComposable.Image(painter, infoLabel, iconSize, null, null, 0.0F, new TintFilter(tint, 5), composer, 392, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Cases 25 and 26 both delegate to the shared renderer with the same argument
                    // 6, so they draw the same content.
                    sharedContent.render(6, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 26: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    sharedContent.render(6, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 27: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Cases 27, 28 and default pass literal labels, unlike the resource lookups in
                    // cases 0 to 4.
                    TextComposable.Text("Switch Server Domain", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 28: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    TextComposable.Text("Service name", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Reached for every id not listed above, so an unexpected id shows this label rather
            // than failing.
            default: {
                UiComposerImpl composer = (UiComposerImpl) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    TextComposable.Text("Domain suffix", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
