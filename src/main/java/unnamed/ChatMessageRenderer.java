/*
 * Draws a chat conversation with a composer-driven UI toolkit. Each method opens a restart group
 * and packs per-argument change flags into $dirty. It then either emits layout nodes or skips to
 * the end of the group, and leaves a restart block built from its own arguments. showMessageList
 * builds the list-wide state: screen state, bubble styles keyed by sender, a web-view factory,
 * scroll and pull state, and a pointer detector. It hands all of that to one content lambda.
 * showMessageContent draws one bubble and picks its body by content type: text through
 * showTextMessage (which lists attachments with showFileAttachment), errors through
 * showErrorRetry, and copy and share actions through showMessageActions. Inside each group,
 * rememberedValue reads slots in call order, so the sequence of remember and changed calls must
 * stay the same on every pass.
 */
package unnamed;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.zoho.creator.chatagent.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds no instance state, only shared shape constants. Callers go through INSTANCE, and
 * showMessageContent and showTextMessage also call back into that same instance for nested
 * renderers.
 */
public final class ChatMessageRenderer {
    /**
     * Single shared instance. showMessageContent uses it to reach showTextMessage, showErrorRetry
     * and showMessageActions, and showTextMessage uses it to draw each attachment card.
     */
    public static final ChatMessageRenderer INSTANCE = new ChatMessageRenderer();

    /**
     * Used for bubbles whose sender value is 1 in showMessageContent. Three corners are rounded at
     * 16dp and one stays square.
     */
    public static final Shape startBubbleShape = CornerRadius.roundedCorners(16.0F, 16.0F, 0.0F, 16.0F);

    /**
     * Used for every other sender value, including agent bubbles. The square corner is in a
     * different argument position than in startBubbleShape.
     */
    public static final Shape endBubbleShape = CornerRadius.roundedCorners(16.0F, 16.0F, 16.0F, 0.0F);
    /**
     * 8dp on every corner. The attachment card uses it for both its background and its border, so
     * the two outlines match.
     */
    public static final Shape uniformBubbleShape = CornerRadius.rounded(8.0F);

    // Card showing an attachment icon, its name and its upper-cased file extension.
    public final void showFileAttachment(String fileName, Composer $composer, int $changed) {
        // The concrete composer type exposes the group, slot and node operations used throughout
        // this method.
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-1414941197);
        // $dirty keeps a force bit at bit 0 and then three bits per parameter slot. fileName's
        // slot becomes 4 when the value differs from the last pass and 2 when it is equal. The
        // next slot comes unchanged from the caller's $changed.
        int $dirty = $changed | ($composer2.changed(fileName) ? 4 : 2);
        // Mask 0x13 keeps the force bit and the 'unchanged' bit of the first two slots. A result
        // of 18 means nothing changed, so the body is skipped. Example: showTextMessage passes 48,
        // and an equal name adds 2, giving 0x32; 0x32 & 0x13 = 0x12 = 18, so the card is not
        // redrawn.
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            // Theme and typography are read from composition locals, so a change in either
            // provider makes this card compose again with the new colours and styles.
            ChatAgentTheme theme = (ChatAgentTheme) $composer2.consume(ThemeDefaults.localTheme);
            TextStyleSet styles = ((ChatAgentTypography) $composer2.consume(ThemeDefaults.localTypography)).styles;
            AttachmentColors attachmentColors = theme.attachmentColors;
            long background = attachmentColors.background;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Shape cardShape = ChatMessageRenderer.uniformBubbleShape;
            // The background is applied first, then the 1dp border, then 8dp padding. The fill and
            // the border therefore share cardShape, and the padding sits inside the border.
            Modifier backgroundModifier = ColorUtils.applyBackground(modifierCompanion, background, cardShape);
            Modifier cardModifier = PaddingUtils.paddingSymmetric(
                    BorderUtils.applyBorder(1.0F, attachmentColors.border, backgroundModifier, cardShape), 8.0F, 8.0F);
            VerticalAlignment centerVertically = AlignmentCompanion.centerVertically;
            // Children of the row are placed 6dp apart and centred vertically, so the 40dp icon
            // box and the two-line text column line up on their middles.
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(new SpacedArrangement(6.0F, true, new e20(19)),
                    centerVertically, $composer2, 54);
            // The key hash, current locals and materialized modifier are gathered before the node
            // opens, because the setters below write each of them onto that node.
            int keyHash = Long.hashCode($composer2.compoundKeyHash);
            CompositionLocalMap localMap = $composer2.currentLocalMap();
            Modifier rowModifier = ComposedModifiers.materialize($composer2, cardModifier);
            $composer2.startReusableNode();
            boolean inserting = $composer2.inserting;
            NodeFactory factory = LayoutNodes.constructor;
            // On first composition a new layout node is created. On later passes the existing node
            // is reused, and only the setter calls below update its properties.
            if (inserting) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            // Measure policy, locals and key hash are written in this order before the modifier.
            // The same sequence is repeated for every node opened in this file.
            NodeUpdater.set($composer2, setMeasurePolicy, rowPolicy);
            NodeSetter setLocalMap = NodeSetters.setLocalMap;
            NodeUpdater.set($composer2, setLocalMap, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
            NodeUpdater.set($composer2, setKeyHash, keyHashValue);
            NodeUpdater.reconcile($composer2);
            NodeSetter setModifier = NodeSetters.setModifier;
            NodeUpdater.set($composer2, setModifier, rowModifier);
            // A 40dp square with its own background colour and 8dp corners holds the file icon at
            // its centre, because the box policy below uses centre alignment.
            Modifier iconBoxModifier = ColorUtils.applyBackground(SizeModifiers.size(modifierCompanion, 40.0F),
                    attachmentColors.iconBackground, CornerRadius.rounded(8.0F));
            BoxMeasurePolicy boxPolicy = BoxLayout.measurePolicy(AlignmentCompanion.center, false);
            int boxKeyHash = Long.hashCode($composer2.compoundKeyHash);
            CompositionLocalMap boxLocalMap = $composer2.currentLocalMap();
            Modifier boxModifier = ComposedModifiers.materialize($composer2, iconBoxModifier);
            $composer2.startReusableNode();
            if ($composer2.inserting) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            NodeUpdater.set($composer2, setMeasurePolicy, boxPolicy);
            NodeUpdater.set($composer2, setLocalMap, boxLocalMap);
            InlineHelpers.applyKeyHash(boxKeyHash, $composer2, setKeyHash, $composer2);
            NodeUpdater.set($composer2, setModifier, boxModifier);
            // The file icon is a vector resource tinted with attachmentColors.iconTint, so it
            // follows the theme instead of the drawable's own colours.
            VectorImage fileIcon = VectorResources.loadVector(R.drawable.ic_chat_agent_attachment_file_icon, 6, $composer2);
            long iconTint = attachmentColors.iconTint;
            ImageComposable.image(fileIcon, null, new TintColorFilter(iconTint, 9), $composer2, 48, 60);
            // Closes the icon box. The column that follows becomes the row's second child, to the
            // right of the icon.
            $composer2.end(true);
            // The column stacks the name above the extension label, both aligned to the start
            // edge.
            ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, AlignmentCompanion.start,
                    $composer2, 0);
            int columnKeyHash = Long.hashCode($composer2.compoundKeyHash);
            CompositionLocalMap columnLocalMap = $composer2.currentLocalMap();
            Modifier columnModifier = ComposedModifiers.materialize($composer2, modifierCompanion);
            $composer2.startReusableNode();
            if ($composer2.inserting) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            NodeUpdater.set($composer2, setMeasurePolicy, columnPolicy);
            NodeUpdater.set($composer2, setLocalMap, columnLocalMap);
            InlineHelpers.applyKeyHash(columnKeyHash, $composer2, setKeyHash, $composer2);
            NodeUpdater.set($composer2, setModifier, columnModifier);
            TextStyle nameStyle = (TextStyle) styles.attachmentName;
            // $dirty & 0xe forwards fileName's change bits, so the text composable can skip work
            // when the name did not change.
            TextComposable.text(fileName, null, attachmentColors.nameColor, 0L, null, null, 0L, null, null, 0L, 2, false, 1,
                    0, null, nameStyle, $composer2, $dirty & 0xe, 24960, 110586);
            // The platform parser treats fileName as a URL. It ignores anything after '#' or '?'
            // and takes the part after the last '/'. It returns an empty string when the name
            // holds characters other than letters, digits, '_', '.', '-', '(', ')' and '%'. For
            // example, "notes.pdf" gives "pdf", while "my notes.pdf" (with a space) gives "".
            // In that case the text after the last '.' of the name is used instead.
            String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
            // Fallback when the platform returns nothing. lastIndexOf picks the final dot, so 'a
            // b.tar.gz' gives 'gz'. 'README' has no dot, so dotIndex is -1 and the result is
            // empty. 'archive.' gives an empty substring after the trailing dot. A null fileName
            // skips the fallback entirely.
            if ((extension == null || extension.isEmpty()) && fileName != null) {
                int dotIndex = fileName.lastIndexOf('.');
                extension = dotIndex >= 0 ? fileName.substring(dotIndex + 1) : "";
            }
            String extensionLabel;
            if (extension != null) {
                // Locale.ROOT keeps upper-casing independent of the device language. 'pdf' becomes
                // 'PDF' even where a locale-specific rule would map 'i' to a dotted capital.
                extensionLabel = extension.toUpperCase(Locale.ROOT);
            } else {
                // A null extension shows as an empty label instead of throwing on toUpperCase.
                extensionLabel = "";
            }
            TextStyle extensionStyle = (TextStyle) styles.attachmentExtension;
            TextComposable.text(extensionLabel, null, attachmentColors.extensionColor, 0L, null, null, 0L, null, null, 0L,
                    2, false, 1, 0, null, extensionStyle, $composer2, 0, 24960, 110586);
            // Closes the text column, and the next end closes the row, in the reverse of the order
            // they were opened.
            $composer2.end(true);
            $composer2.end(true);
        } else {
            // With nothing changed and no forced pass, the composer jumps past this group's stored
            // content, so the nodes emitted earlier stay as they are.
            $composer2.skipToGroupEnd();
        }
        // A null scope means there is nothing to restart later. Otherwise the stored block is
        // built from this receiver, fileName and the original $changed.
        RestartScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new zw2(this, fileName, $changed, 10);
        }
    }

    // Error text with optional retry and cancel buttons when the error carries a retry action.
    public final void showErrorRetry(ChatAgentViewModel viewModel, ChatMessage message, ErrorContent error,
            Modifier modifier, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-599713505);
        int $dirty;
        // ($changed & 6) == 0 means the caller gave no flags for viewModel, so they are computed
        // here. Bit 8 chooses instance comparison over equality for that check.
        if (($changed & 6) == 0) {
            $dirty = ((($changed & 8) == 0 ? $composer2.changed(viewModel) : $composer2.changedInstance(viewModel)) ? 4
                    : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // Each remaining slot is computed only when the caller left its bits at zero. When one is
        // already set, the caller's flags are trusted as given.
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.changedInstance(message) ? 32 : 16;
        }
        // When called from showMessageContent, viewModel and message arrive pre-flagged and the
        // modifier slot is fixed by 0xc00, so only error is compared on this path.
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.changedInstance(error) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer2.changed(modifier) ? 2048 : 1024;
        }
        // 0x493 selects the force bit and the 'unchanged' bit of each of the four slots. 1170
        // (0x492) means all four parameters are equal and no pass was forced, so the body is
        // skipped.
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
            ChatAgentTheme theme = (ChatAgentTheme) $composer2.consume(ThemeDefaults.localTheme);
            TextStyleSet styles = ((ChatAgentTypography) $composer2.consume(ThemeDefaults.localTypography)).styles;
            // Retry and cancel buttons appear only when the error carries a retry action.
            // Otherwise just the warning icon and the message are shown.
            boolean hasRetry = error.retryAction != null;
            // The outer column holds the message row and then the optional button row, 12dp apart,
            // aligned to the start edge.
            ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(
                    new SpacedArrangement(12.0F, true, new e20(19)), AlignmentCompanion.start, $composer2, 6);
            int keyHash = Long.hashCode($composer2.compoundKeyHash);
            CompositionLocalMap localMap = $composer2.currentLocalMap();
            Modifier columnModifier = ComposedModifiers.materialize($composer2, modifier);
            $composer2.startReusableNode();
            boolean inserting = $composer2.inserting;
            NodeFactory factory = LayoutNodes.constructor;
            if (inserting) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            NodeUpdater.set($composer2, setMeasurePolicy, columnPolicy);
            NodeSetter setLocalMap = NodeSetters.setLocalMap;
            NodeUpdater.set($composer2, setLocalMap, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
            NodeUpdater.set($composer2, setKeyHash, keyHashValue);
            NodeUpdater.reconcile($composer2);
            NodeSetter setModifier = NodeSetters.setModifier;
            NodeUpdater.set($composer2, setModifier, columnModifier);
            VerticalAlignment centerVertically = AlignmentCompanion.centerVertically;
            RowMeasurePolicy messageRowPolicy = RowLayout.measurePolicy(new SpacedArrangement(8.0F, true, new e20(19)),
                    centerVertically, $composer2, 54);
            int messageRowKeyHash = Long.hashCode($composer2.compoundKeyHash);
            CompositionLocalMap messageRowLocalMap = $composer2.currentLocalMap();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier messageRowModifier = ComposedModifiers.materialize($composer2, modifierCompanion);
            $composer2.startReusableNode();
            if ($composer2.inserting) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            NodeUpdater.set($composer2, setMeasurePolicy, messageRowPolicy);
            NodeUpdater.set($composer2, setLocalMap, messageRowLocalMap);
            InlineHelpers.applyKeyHash(messageRowKeyHash, $composer2, setKeyHash, $composer2);
            NodeUpdater.set($composer2, setModifier, messageRowModifier);
            // The warning icon is drawn at 16dp with an unspecified tint, so the drawable keeps
            // its own colours instead of taking a theme colour.
            ResourcePainter warningIcon = PainterResources.painterResource(R.drawable.ic_chat_agent_error_warning, 0,
                    $composer2);
            long warningTint = ColorValue.unspecified;
            IconComposable.icon(warningIcon, null, SizeModifiers.size(modifierCompanion, 16.0F), warningTint, $composer2,
                    3512);
            String errorMessage = error.message;
            TextStyle bodyStyle = (TextStyle) styles.bodyText;
            ColorTokens colors = theme.colors;
            TextComposable.text(errorMessage, null, colors.primaryText, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, bodyStyle, $composer2, 0, 0, 131066);
            // Closes the message row before the optional buttons, so the buttons land below it in
            // the column rather than beside the text.
            $composer2.end(true);
            if (hasRetry) {
                // The two branches open replace groups with different keys. Toggling hasRetry then
                // swaps the whole button subtree and its remembered click handlers, instead of
                // matching slots across unrelated content.
                $composer2.startReplaceGroup(-1346684359);
                RowMeasurePolicy buttonsRowPolicy = RowLayout.measurePolicy(
                        new SpacedArrangement(10.0F, true, new e20(19)), AlignmentCompanion.top, $composer2, 6);
                int buttonsRowKeyHash = Long.hashCode($composer2.compoundKeyHash);
                CompositionLocalMap buttonsRowLocalMap = $composer2.currentLocalMap();
                Modifier buttonsRowModifier = ComposedModifiers.materialize($composer2, modifierCompanion);
                $composer2.startReusableNode();
                if ($composer2.inserting) {
                    $composer2.createNode(factory);
                } else {
                    $composer2.useNode();
                }
                NodeUpdater.set($composer2, setMeasurePolicy, buttonsRowPolicy);
                NodeUpdater.set($composer2, setLocalMap, buttonsRowLocalMap);
                InlineHelpers.applyKeyHash(buttonsRowKeyHash, $composer2, setKeyHash, $composer2);
                NodeUpdater.set($composer2, setModifier, buttonsRowModifier);
                long buttonBackground = ColorValue.white;
                Modifier retryBackground = ColorUtils.applyBackground(modifierCompanion, buttonBackground,
                        CornerRadius.rounded(6.0F));
                Modifier retryBorder = BorderUtils.applyBorder(1.0F, colors.retryBorder, retryBackground,
                        CornerRadius.rounded(6.0F));
                // Plain | rather than || makes both changedInstance calls run on every pass. Each
                // call reads and records its own slot, so skipping one would shift every later
                // slot read in this group.
                boolean retryInvalid = $composer2.changedInstance(viewModel) | $composer2.changedInstance(message);
                Object retryClick = $composer2.rememberedValue();
                EmptySentinel empty = ComposerCompanion.EMPTY;
                // The click handler is rebuilt only when viewModel or message changed, or on first
                // use. Otherwise the remembered object is reused, which keeps the clickable
                // modifier equal between passes.
                if (retryInvalid || retryClick == empty) {
                    retryClick = new s6(viewModel, message, 1);
                    $composer2.updateRememberedValue(retryClick);
                }
                // The clickable wraps the background and border, and padding comes after it. The
                // whole padded 14dp by 10dp area therefore responds to taps, not just the icon and
                // label.
                Modifier retryModifier = PaddingUtils.paddingSymmetric(
                        Clickables.clickable(15, (Function0) retryClick, retryBorder, null, false), 14.0F, 10.0F);
                RowMeasurePolicy retryPolicy = RowLayout.measurePolicy(new SpacedArrangement(6.0F, true, new e20(19)),
                        centerVertically, $composer2, 54);
                int retryKeyHash = Long.hashCode($composer2.compoundKeyHash);
                CompositionLocalMap retryLocalMap = $composer2.currentLocalMap();
                Modifier retryNodeModifier = ComposedModifiers.materialize($composer2, retryModifier);
                $composer2.startReusableNode();
                if ($composer2.inserting) {
                    $composer2.createNode(factory);
                } else {
                    $composer2.useNode();
                }
                NodeUpdater.set($composer2, setMeasurePolicy, retryPolicy);
                NodeUpdater.set($composer2, setLocalMap, retryLocalMap);
                InlineHelpers.applyKeyHash(retryKeyHash, $composer2, setKeyHash, $composer2);
                NodeUpdater.set($composer2, setModifier, retryNodeModifier);
                ResourcePainter retryIcon = PainterResources.painterResource(R.drawable.ic_chat_agent_retry, 0,
                        $composer2);
                long retryContent = colors.retryContent;
                // The 11dp retry icon uses retryContent, the same colour as the label beside it.
                IconComposable.icon(retryIcon, null, SizeModifiers.size(modifierCompanion, 11.0F), retryContent,
                        $composer2, 440);
                String retryLabel = StringResources.get(R.string.chat_agent_retry, $composer2);
                TextStyle retryStyle = (TextStyle) styles.retryButton;
                TextComposable.text(retryLabel, null, colors.retryContent, 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, retryStyle, $composer2, 0, 0, 131066);
                $composer2.end(true);
                Modifier cancelBackground = ColorUtils.applyBackground(modifierCompanion, buttonBackground,
                        CornerRadius.rounded(6.0F));
                Modifier cancelBorder = BorderUtils.applyBorder(1.0F, colors.cancelBorder, cancelBackground,
                        CornerRadius.rounded(6.0F));
                // Cancel has its own remembered slot even though its rebuild conditions match
                // retry's, so the two handlers stay separate objects with different codes.
                boolean cancelInvalid = $composer2.changedInstance(viewModel) | $composer2.changedInstance(message);
                Object cancelClick = $composer2.rememberedValue();
                if (cancelInvalid || cancelClick == empty) {
                    cancelClick = new s6(viewModel, message, 2);
                    $composer2.updateRememberedValue(cancelClick);
                }
                Modifier cancelModifier = PaddingUtils.paddingSymmetric(
                        Clickables.clickable(15, (Function0) cancelClick, cancelBorder, null, false), 14.0F, 10.0F);
                // Unlike the retry content, the cancel row uses start arrangement with no spacing,
                // because it holds only a label.
                RowMeasurePolicy cancelPolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically,
                        $composer2, 48);
                int cancelKeyHash = Long.hashCode($composer2.compoundKeyHash);
                CompositionLocalMap cancelLocalMap = $composer2.currentLocalMap();
                Modifier cancelNodeModifier = ComposedModifiers.materialize($composer2, cancelModifier);
                $composer2.startReusableNode();
                if ($composer2.inserting) {
                    $composer2.createNode(factory);
                } else {
                    $composer2.useNode();
                }
                NodeUpdater.set($composer2, setMeasurePolicy, cancelPolicy);
                NodeUpdater.set($composer2, setLocalMap, cancelLocalMap);
                InlineHelpers.applyKeyHash(cancelKeyHash, $composer2, setKeyHash, $composer2);
                NodeUpdater.set($composer2, setModifier, cancelNodeModifier);
                String cancelLabel = StringResources.get(R.string.chat_agent_cancel, $composer2);
                TextStyle cancelStyle = (TextStyle) styles.cancelButton;
                TextComposable.text(cancelLabel, null, colors.cancelContent, 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, cancelStyle, $composer2, 0, 0, 131066);
                GroupHelpers.closeNodes($composer2, true, true, false);
            } else {
                // This empty group keeps the slot layout balanced with the retry branch when there
                // is no retry action.
                $composer2.startReplaceGroup(-1343897459);
                $composer2.end(false);
            }
            // Closes the outer column opened at the start of the body.
            $composer2.end(true);
        } else {
            $composer2.skipToGroupEnd();
        }
        RestartScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new z3(this, viewModel, message, error, modifier, $changed, 2);
        }
    }

    // One chat bubble; the content type decides which renderer draws its body.
    public final void showMessageContent(ChatAgentViewModel viewModel, ChatMessage message,
            WebViewFactory webViewFactory, Modifier modifier, BubbleStyle bubbleStyle, boolean isSelected,
            ChatScreenState screenState, boolean isHighlighted, Composer $composer, int $changed) {
        // The rich content renderer comes from a shared default, and its instance identity is part
        // of $dirty. A different renderer object therefore forces this bubble to compose again.
        RichContentRenderer richContentRenderer = UiDefaults.richContentRenderer;
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(1691334104);
        // Flags are computed for every tracked argument regardless of $changed. Each parameter
        // gets its own 3-bit slot, for example isSelected at 65536/131072 and isHighlighted at
        // 4194304/8388608. The modifier slot is not compared here.
        int $dirty = $changed | ($composer2.changed(viewModel) ? 4 : 2) | ($composer2.changedInstance(message) ? 32 : 16)
                | ($composer2.changedInstance(webViewFactory) ? 256 : 128)
                | ($composer2.changed(bubbleStyle) ? 16384 : 8192)
                | ($composer2.changedBoolean(isSelected) ? 131072 : 65536)
                | ($composer2.changedInstance(screenState) ? 1048576 : 524288)
                | ($composer2.changedBoolean(isHighlighted) ? 8388608 : 4194304)
                | ($composer2.changedInstance(richContentRenderer) ? 67108864 : 33554432);
        // 0x12492493 tests the force bit and every slot's 'unchanged' bit. 306783378 (0x12492492)
        // is the pattern where all of them read unchanged, which leads to the skip branch.
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 0x12492493) != 306783378)) {
            Context context = (Context) $composer2.consume(AndroidLocals.localContext);
            Density density = (Density) $composer2.consume(CompositionLocals.localDensity);
            int sender = message.sender;
            ChatContent content = message.content;
            // Sender 2 can get the actions row below the bubble. Sender 1 gets the start shape,
            // the clickable bubble and the dialog. Any other sender value gets neither, and only
            // the end shape.
            boolean isAgentMessage = sender == 2;
            boolean isUserMessage = sender == 1;
            // Processing content turns off the bubble click for user messages and the actions row
            // for agent messages.
            boolean isProcessing = content instanceof ProcessingContent;
            Shape bubbleShape = isUserMessage ? ChatMessageRenderer.startBubbleShape : ChatMessageRenderer.endBubbleShape;
            Object expandedValue = $composer2.rememberedValue();
            EmptySentinel empty = ComposerCompanion.EMPTY;
            // isExpanded and copiedMessageId are remembered without keys. They survive
            // recomposition and reset only when this group leaves the composition.
            if (expandedValue == empty) {
                expandedValue = StateFactory.mutableState(Boolean.FALSE);
                $composer2.updateRememberedValue(expandedValue);
            }
            MutableState isExpanded = (MutableState) expandedValue;
            Object copiedValue = $composer2.rememberedValue();
            if (copiedValue == empty) {
                copiedValue = StateFactory.mutableState(null);
                $composer2.updateRememberedValue(copiedValue);
            }
            MutableState copiedMessageId = (MutableState) copiedValue;
            // Shifting $dirty right by 9 moves the screenState, isHighlighted and renderer flags
            // down three slots for the rich content call. For example, screenState's 0x380000
            // becomes 0x1c00.
            int shiftedDirty = $dirty >> 9;
            HorizontalAlignment start = AlignmentCompanion.start;
            VerticalArrangement top = Arrangements.top;
            ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(top, start, $composer2, 0);
            int keyHash = Long.hashCode($composer2.compoundKeyHash);
            CompositionLocalMap localMap = $composer2.currentLocalMap();
            Modifier columnModifier = ComposedModifiers.materialize($composer2, modifier);
            $composer2.startReusableNode();
            boolean inserting = $composer2.inserting;
            NodeFactory factory = LayoutNodes.constructor;
            if (inserting) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            NodeUpdater.set($composer2, setMeasurePolicy, columnPolicy);
            NodeSetter setLocalMap = NodeSetters.setLocalMap;
            NodeUpdater.set($composer2, setLocalMap, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
            NodeUpdater.set($composer2, setKeyHash, keyHashValue);
            NodeUpdater.reconcile($composer2);
            NodeSetter setModifier = NodeSetters.setModifier;
            NodeUpdater.set($composer2, setModifier, columnModifier);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // A full-width row lets the arrangement below push the bubble against either edge.
            Modifier rowModifier = PaddingUtils.paddingSides(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F), 0.0F,
                    0.0F, 0.0F, 0.0F, 10);
            int alignment = bubbleStyle.alignment;
            long backgroundColor = bubbleStyle.backgroundColor;
            // alignment 1 packs the bubble at the row's start, and any other value at the end.
            // With the styles built in showMessageList, the user style (alignment 2) lands at the
            // end and the agent style (alignment 1) at the start.
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(alignment == 1 ? Arrangements.start : Arrangements.end,
                    AlignmentCompanion.top, $composer2, 48);
            int rowKeyHash = Long.hashCode($composer2.compoundKeyHash);
            CompositionLocalMap rowLocalMap = $composer2.currentLocalMap();
            Modifier rowNodeModifier = ComposedModifiers.materialize($composer2, rowModifier);
            $composer2.startReusableNode();
            if ($composer2.inserting) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            NodeUpdater.set($composer2, setMeasurePolicy, rowPolicy);
            NodeUpdater.set($composer2, setLocalMap, rowLocalMap);
            InlineHelpers.applyKeyHash(rowKeyHash, $composer2, setKeyHash, $composer2);
            NodeUpdater.set($composer2, setModifier, rowNodeModifier);
            $composer2.startReplaceGroup(360708560);
            $composer2.end(false);
            // A box wraps the bubble with top-start alignment, so its single child sits at its
            // origin.
            BoxMeasurePolicy boxPolicy = BoxLayout.measurePolicy(AlignmentCompanion.topStart, false);
            int boxKeyHash = Long.hashCode($composer2.compoundKeyHash);
            CompositionLocalMap boxLocalMap = $composer2.currentLocalMap();
            Modifier boxModifier = ComposedModifiers.materialize($composer2, modifierCompanion);
            $composer2.startReusableNode();
            if ($composer2.inserting) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            NodeUpdater.set($composer2, setMeasurePolicy, boxPolicy);
            NodeUpdater.set($composer2, setLocalMap, boxLocalMap);
            InlineHelpers.applyKeyHash(boxKeyHash, $composer2, setKeyHash, $composer2);
            NodeUpdater.set($composer2, setModifier, boxModifier);
            // Padding is added before the background, so it stays outside the coloured area and
            // becomes a gap between the bubble and the row edge.
            Modifier bubbleModifier = ColorUtils.applyBackground(
                    PaddingUtils.paddingSides(modifierCompanion, 20.0F, 0.0F, 20.0F, 0.0F, 10), backgroundColor,
                    bubbleShape);
            Modifier clickModifier;
            // Only user messages that are not processing get a click handler. Every other case
            // uses the bare companion modifier, which adds nothing.
            if (isUserMessage && !isProcessing) {
                $composer2.startReplaceGroup(1786656909);
                // When $dirty & 0x380000 equals 0x100000, screenState's slot already reads
                // 'changed'. Otherwise changedInstance checks it again.
                boolean screenStateChanged = ($dirty & 0x380000) == 1048576 || $composer2.changedInstance(screenState);
                // All four checks use |, so each one runs and records its slot on every pass and
                // the later rememberedValue reads stay aligned.
                boolean actionInvalid = $composer2.changedInstance(message) | screenStateChanged
                        | $composer2.changedInstance(density) | $composer2.changedInstance(context);
                Object bubbleAction = $composer2.rememberedValue();
                if (actionInvalid || bubbleAction == empty) {
                    bubbleAction = new q1(screenState, message, density, context, copiedMessageId);
                    $composer2.updateRememberedValue(bubbleAction);
                }
                Function0 bubbleCallback = (Function0) bubbleAction;
                // The second handler is remembered with no keys, so it is built once and kept
                // until this branch's group is removed.
                Object secondaryAction = $composer2.rememberedValue();
                if (secondaryAction == empty) {
                    secondaryAction = new n1(5);
                    $composer2.updateRememberedValue(secondaryAction);
                }
                clickModifier = Clickables.combinedClickable(modifierCompanion, bubbleCallback, null,
                        (Function0) secondaryAction, 239);
                $composer2.end(false);
            } else {
                $composer2.startReplaceGroup(-773623008);
                $composer2.end(false);
                clickModifier = modifierCompanion;
            }
            // Transparent bubbles get no inner padding.
            Modifier contentModifier = PaddingUtils.paddingAll(bubbleModifier.then(clickModifier),
                    ColorValue.same(backgroundColor, ColorValue.transparent) ? 0.0F : 16.0F);
            // The click modifier follows the background, and padding follows both. The padded
            // content area is therefore part of the clickable region, and this column lays out the
            // body inside it.
            ColumnLayoutMeasurePolicy contentPolicy = ColumnLayout.measurePolicy(top, start, $composer2, 0);
            int contentKeyHash = Long.hashCode($composer2.compoundKeyHash);
            CompositionLocalMap contentLocalMap = $composer2.currentLocalMap();
            Modifier contentNodeModifier = ComposedModifiers.materialize($composer2, contentModifier);
            $composer2.startReusableNode();
            if ($composer2.inserting) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            NodeUpdater.set($composer2, setMeasurePolicy, contentPolicy);
            NodeUpdater.set($composer2, setLocalMap, contentLocalMap);
            InlineHelpers.applyKeyHash(contentKeyHash, $composer2, setKeyHash, $composer2);
            NodeUpdater.set($composer2, setModifier, contentNodeModifier);
            // Content types are tested in order, so an object matching more than one type takes
            // the first branch. A type outside these five reaches the final else and throws.
            boolean isText = content instanceof TextMessageContent;
            ChatMessageRenderer renderer = ChatMessageRenderer.INSTANCE;
            if (isText) {
                $composer2.startReplaceGroup(650434031);
                TextMessageContent textContent = (TextMessageContent) content;
                boolean screenStateChanged = ($dirty & 0x380000) == 1048576 || $composer2.changedInstance(screenState);
                boolean displayedInvalid = $composer2.changedInstance(message) | screenStateChanged;
                Object displayedValue = $composer2.rememberedValue();
                if (displayedInvalid || displayedValue == empty) {
                    // The onDisplayed object is built from screenState and message. It is rebuilt
                    // when either of them changes and is then handed to showTextMessage.
                    displayedValue = new m0(8, screenState, message);
                    $composer2.updateRememberedValue(displayedValue);
                }
                Function0 onDisplayed = (Function0) displayedValue;
                int textDirty = $dirty >> 6;
                // textDirty shifts $dirty by two slots, so bubbleStyle (0xe000) and isSelected
                // (0x70000) land in showTextMessage's slots 0x380 and 0x1c00. 0x30030 marks the
                // fixed modifier and receiver slots. The content and onDisplayed slots are left at
                // zero, so showTextMessage compares them itself.
                renderer.showTextMessage(textContent, bubbleStyle, isSelected, onDisplayed, $composer2,
                        textDirty & 0x380 | 0x30030 | textDirty & 0x1c00);
                $composer2.end(false);
            } else if (isProcessing) {
                $composer2.startReplaceGroup(650448738);
                ProcessingContent processing = (ProcessingContent) content;
                // $dirty >> 6 & 0x380 forwards bubbleStyle's flags into the status renderer's
                // third slot, and 0xc30 supplies fixed flags for its other slots.
                ChatAgentProcessingUi.INSTANCE.showStatus(processing, bubbleStyle, $composer2, $dirty >> 6 & 0x380 | 0xc30);
                $composer2.end(false);
            } else if (content instanceof ChatContentPart) {
                $composer2.startReplaceGroup(650457477);
                // modifierCompanion is passed rather than modifier, because the outer column
                // already applied the caller's modifier.
                richContentRenderer.render(content, webViewFactory, modifierCompanion, screenState, isHighlighted,
                        $composer2, $dirty >> 3 & 0x70 | 0x11c0 | shiftedDirty & 0x1c00 | 0xe000 & shiftedDirty
                                | shiftedDirty & 0x70000);
                $composer2.end(false);
            } else if (content instanceof ErrorContent) {
                $composer2.startReplaceGroup(-1310319612);
                // 0x6c00 marks the constant modifier and the receiver as fixed. The viewModel and
                // message flags pass through unchanged, so showErrorRetry compares only error.
                renderer.showErrorRetry(viewModel, message, (ErrorContent) content, modifierCompanion, $composer2,
                        $dirty & 0xe | 0x6c00 | $dirty & 0x70);
                $composer2.end(false);
            } else {
                if (!(content instanceof PlainTextContent)) {
                    throw GroupHelpers.noBranchError($composer2, 650432717, false);
                }
                $composer2.startReplaceGroup(-1309891223);
                // Plain text is drawn in the theme's muted colour with the body style, through the
                // same markdown renderer that text messages use.
                ChatAgentTheme theme = (ChatAgentTheme) $composer2.consume(ThemeDefaults.localTheme);
                TextStyleSet styles = ((ChatAgentTypography) $composer2.consume(ThemeDefaults.localTypography)).styles;
                MarkdownRenderer markdown = MarkdownRenderer.INSTANCE;
                String text = ((PlainTextContent) content).text;
                long textColor = theme.colors.mutedText;
                markdown.render(text, (TextStyle) styles.bodyText, textColor, null, 0L, 0, 0, $composer2, 100663296, 248);
                $composer2.end(false);
            }
            // The effect block is rebuilt when message changes, when isSelected reads changed
            // (0x70000 equal to 131072), or when screenState changes. It is launched with message
            // as its key.
            boolean effectInvalid = $composer2.changedInstance(message) | ($dirty & 0x70000) == 131072
                    | (($dirty & 0x380000) == 1048576 || $composer2.changedInstance(screenState));
            Object effectValue = $composer2.rememberedValue();
            if (effectInvalid || effectValue == empty) {
                g7 effect = new g7(message, isSelected, screenState, null, 0);
                $composer2.updateRememberedValue(effect);
                effectValue = effect;
            }
            Function2 effectBlock = (Function2) effectValue;
            int messageDirty = $dirty >> 3 & 0xe;
            Effects.launchedEffect($composer2, effectBlock, message);
            // Closes the content column. The dialog composed next belongs to the bubble box, not
            // to the padded, clickable content.
            $composer2.end(true);
            // The dialog is composed only for user messages while isExpanded is true. Its dismiss
            // handler is built from isExpanded and remembered once with no keys.
            if (isUserMessage && (Boolean) isExpanded.getValue()) {
                $composer2.startReplaceGroup(1790292434);
                Object dismissValue = $composer2.rememberedValue();
                if (dismissValue == empty) {
                    dismissValue = new a0(isExpanded, 15);
                    $composer2.updateRememberedValue(dismissValue);
                }
                ActionDialog.show(true, (Function0) dismissValue, null, 0L, null, null, null, 0L, 0.0F, null,
                        ComposableLambdas.composableLambda(-1957292808,
                                new c7((Object) context, (Object) isExpanded, (Object) copiedMessageId, 0), $composer2),
                        $composer2, 54, 2044);
                $composer2.end(false);
            } else {
                $composer2.startReplaceGroup(1791391818);
                $composer2.end(false);
            }
            $composer2.end(true);
            $composer2.startReplaceGroup(366139760);
            $composer2.end(false);
            // Closes the row, so the optional actions below sit in the outer column under the
            // bubble rather than beside it.
            $composer2.end(true);
            // Agent messages get copy and share actions unless they are still processing, are
            // selected, or carry an error.
            if (isAgentMessage && !isProcessing && !isSelected && !(content instanceof ErrorContent)) {
                $composer2.startReplaceGroup(-1034617682);
                // messageDirty moves message's flags from slot 1 to slot 0, and $dirty >> 12 &
                // 0x380 moves screenState's flags from 0x380000 to 0x380. 0xe00 includes bit
                // 0x200, which tells showMessageActions to compare screenState by instance.
                renderer.showMessageActions(message,
                        PaddingUtils.paddingSides(modifierCompanion, 20.0F, 6.0F, 0.0F, 0.0F, 12), screenState,
                        $composer2, messageDirty | 0xe00 | $dirty >> 12 & 0x380);
                $composer2.end(false);
            } else {
                $composer2.startReplaceGroup(-1034365900);
                $composer2.end(false);
            }
            $composer2.end(true);
        } else {
            $composer2.skipToGroupEnd();
        }
        RestartScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new d7(this, viewModel, message, webViewFactory, modifier, bubbleStyle, isSelected,
                    screenState, isHighlighted, $changed);
        }
    }

    // Message text (selectable or markdown) followed by its attachments, if any.
    public final void showTextMessage(TextMessageContent content, BubbleStyle bubbleStyle, boolean isSelected,
            Function0 onDisplayed, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(1190070179);
        int $dirty;
        // Only slots the caller left at zero are compared. showMessageContent sets the modifier,
        // bubbleStyle and isSelected slots, leaving content and onDisplayed to be checked here.
        if (($changed & 6) == 0) {
            $dirty = ($composer2.changedInstance(content) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        int modifierBits = $changed & 0x30;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        if (modifierBits == 0) {
            $dirty |= $composer2.changed(modifierCompanion) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.changed(bubbleStyle) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer2.changedBoolean(isSelected) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer2.changedInstance(onDisplayed) ? 16384 : 8192;
        }
        // 0x2493 covers the force bit and the 'unchanged' bit of the first five slots. 9362
        // (0x2492) means nothing changed and no pass was forced.
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 0x2493) != 9362)) {
            TextStyle messageStyle = (TextStyle) ((ChatAgentTypography) $composer2
                    .consume(ThemeDefaults.localTypography)).styles.messageBody;
            long textColor;
            // Muted text takes the theme's mutedText colour. Other text uses the bubble style's
            // colour, which differs between the user and agent styles built in showMessageList.
            if (content.muted) {
                $composer2.startReplaceGroup(1196157880);
                textColor = ((ChatAgentTheme) $composer2.consume(ThemeDefaults.localTheme)).colors.mutedText;
                $composer2.end(false);
            } else {
                $composer2.startReplaceGroup(1196158924);
                $composer2.end(false);
                textColor = bubbleStyle.textColor;
            }
            List attachments = content.attachments;
            EmptySentinel empty = ComposerCompanion.EMPTY;
            // A null or empty attachment list goes to the text-only branch, which draws
            // content.text even when it is blank.
            if (attachments != null && !attachments.isEmpty()) {
                $composer2.startReplaceGroup(-1572842601);
                SpacedArrangement spacing = new SpacedArrangement(8.0F, true, new e20(19));
                HorizontalAlignment start = AlignmentCompanion.start;
                ColumnLayoutMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(spacing, start, $composer2, 6);
                int keyHash = Long.hashCode($composer2.compoundKeyHash);
                CompositionLocalMap localMap = $composer2.currentLocalMap();
                Modifier columnModifier = ComposedModifiers.materialize($composer2, modifierCompanion);
                $composer2.startReusableNode();
                boolean inserting = $composer2.inserting;
                NodeFactory factory = LayoutNodes.constructor;
                if (inserting) {
                    $composer2.createNode(factory);
                } else {
                    $composer2.useNode();
                }
                NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                NodeUpdater.set($composer2, setMeasurePolicy, columnPolicy);
                NodeSetter setLocalMap = NodeSetters.setLocalMap;
                NodeUpdater.set($composer2, setLocalMap, localMap);
                Integer keyHashValue = keyHash;
                NodeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
                NodeUpdater.set($composer2, setKeyHash, keyHashValue);
                NodeUpdater.reconcile($composer2);
                NodeSetter setModifier = NodeSetters.setModifier;
                NodeUpdater.set($composer2, setModifier, columnModifier);
                // With attachments, blank text is left out, so the column starts directly with the
                // attachment list.
                if (!StringUtils.isBlank(content.text)) {
                    $composer2.startReplaceGroup(967869470);
                    // Selected messages use SelectableText, which receives onDisplayed directly.
                    // Unselected ones render markdown and register an effect built from
                    // onDisplayed instead.
                    if (isSelected) {
                        $composer2.startReplaceGroup(967896471);
                        SelectableText.show(content.text, messageStyle, textColor, 0L, onDisplayed, $composer2,
                                $dirty << 3 & 0x70000 | 0xc00);
                        $composer2.end(false);
                    } else {
                        $composer2.startReplaceGroup(968265805);
                        MarkdownRenderer.INSTANCE.render(content.text, messageStyle, textColor, modifierCompanion, 0L, 0,
                                0, $composer2, 100666368, 240);
                        // 16384 (0x4000) is the 'changed' value of onDisplayed's slot. Only an
                        // exact match, or an empty slot, rebuilds the remembered effect object.
                        boolean callbackChanged = ($dirty & 0xe000) == 16384;
                        Object effectValue = $composer2.rememberedValue();
                        if (callbackChanged || effectValue == empty) {
                            effectValue = new t(12, onDisplayed);
                            $composer2.updateRememberedValue(effectValue);
                        }
                        // The effect is registered on every pass through this branch, not only on
                        // the passes that rebuild the object.
                        Effects.sideEffect((Function0) effectValue, $composer2);
                        $composer2.end(false);
                    }
                    $composer2.end(false);
                } else {
                    // Blank text with attachments still registers an effect built from
                    // onDisplayed, so this path is not left without one.
                    $composer2.startReplaceGroup(968653553);
                    boolean callbackChanged = ($dirty & 0xe000) == 16384;
                    Object effectValue = $composer2.rememberedValue();
                    if (callbackChanged || effectValue == empty) {
                        effectValue = new t(13, onDisplayed);
                        $composer2.updateRememberedValue(effectValue);
                    }
                    Effects.sideEffect((Function0) effectValue, $composer2);
                    $composer2.end(false);
                }
                // Attachments stack 4dp apart inside the outer column, whose own children are
                // spaced 8dp.
                ColumnLayoutMeasurePolicy attachmentsPolicy = ColumnLayout.measurePolicy(
                        new SpacedArrangement(4.0F, true, new e20(19)), start, $composer2, 6);
                int attachmentsKeyHash = Long.hashCode($composer2.compoundKeyHash);
                CompositionLocalMap attachmentsLocalMap = $composer2.currentLocalMap();
                Modifier attachmentsModifier = ComposedModifiers.materialize($composer2, modifierCompanion);
                $composer2.startReusableNode();
                if ($composer2.inserting) {
                    $composer2.createNode(factory);
                } else {
                    $composer2.useNode();
                }
                NodeUpdater.set($composer2, setMeasurePolicy, attachmentsPolicy);
                NodeUpdater.set($composer2, setLocalMap, attachmentsLocalMap);
                InlineHelpers.applyKeyHash(attachmentsKeyHash, $composer2, setKeyHash, $composer2);
                Iterator iterator = LayoutHelpers.applyModifierAndIterate($composer2, attachmentsModifier, setModifier,
                        1912318488, attachments);
                while (iterator.hasNext()) {
                    // Each element is cast to FileAttachment, so an element of any other type
                    // throws ClassCastException here.
                    FileAttachment attachment = (FileAttachment) iterator.next();
                    // 48 sets only the receiver slot (0x30) and leaves fileName's slot at zero, so
                    // showFileAttachment compares each name itself.
                    ChatMessageRenderer.INSTANCE.showFileAttachment(attachment.fileName, $composer2, 48);
                }
                LayoutHelpers.closeListGroups($composer2, false, true, true, false);
            } else {
                $composer2.startReplaceGroup(-1573660226);
                // Without attachments there is no blank check: empty or blank text is still passed
                // to the text renderer.
                if (isSelected) {
                    $composer2.startReplaceGroup(-1573610223);
                    SelectableText.show(content.text, messageStyle, textColor, 0L, onDisplayed, $composer2,
                            $dirty << 6 & 0x1c00 | $dirty << 3 & 0x70000);
                    $composer2.end(false);
                } else {
                    $composer2.startReplaceGroup(-1573301122);
                    MarkdownRenderer.INSTANCE.render(content.text, messageStyle, textColor, modifierCompanion, 0L, 0, 0,
                            $composer2, $dirty << 6 & 0x1c00 | 0x6000000, 240);
                    boolean callbackChanged = ($dirty & 0xe000) == 16384;
                    Object effectValue = $composer2.rememberedValue();
                    if (callbackChanged || effectValue == empty) {
                        effectValue = new t(11, onDisplayed);
                        $composer2.updateRememberedValue(effectValue);
                    }
                    Effects.sideEffect((Function0) effectValue, $composer2);
                    $composer2.end(false);
                }
                $composer2.end(false);
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        RestartScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new r1(this, content, bubbleStyle, isSelected, onDisplayed, $changed);
        }
    }

    /**
     * Builds the list-wide state once per composition and passes all of it to one content lambda,
     * hosted in a container whose pointer input goes through the loading detector.
     */
    public final void showMessageList(ChatAgentViewModel viewModel, ChatScreenParams params, Modifier modifier,
            Composer $composer, int $changed) {
        RichContentRenderer richContentRenderer = UiDefaults.richContentRenderer;
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(15256034);
        // viewModel and params are always compared. The renderer slot is compared only when the
        // caller left its bits at zero.
        int $dirty = ($composer2.changed(viewModel) ? 4 : 2) | $changed | ($composer2.changed(params) ? 32 : 16);
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer2.changedInstance(richContentRenderer) ? 2048 : 1024;
        }
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
            // The list's scroll state starts at item 0 with offset 0 and is kept across passes.
            LazyListState listState = LazyListStates.remember(0, 0, $composer2, 3);
            Object factoryValue = $composer2.rememberedValue();
            EmptySentinel empty = ComposerCompanion.EMPTY;
            // One web-view factory is created per composition of this list. It has no key, so it
            // lives until the list leaves the composition.
            if (factoryValue == empty) {
                factoryValue = new WebViewFactory();
                $composer2.updateRememberedValue(factoryValue);
            }
            WebViewFactory webViewFactory = (WebViewFactory) factoryValue;
            GestureDetector gestureDetector = (GestureDetector) $composer2.consume(CompositionLocals.localGestureDetector);
            // ($dirty & 0x70) == 32 means params changed. A fresh screen state is then created
            // from params.host, so a new params object replaces the previous screen state.
            boolean paramsChanged = ($dirty & 0x70) == 32;
            Object screenStateValue = $composer2.rememberedValue();
            if (paramsChanged || screenStateValue == empty) {
                ChatHost host = (ChatHost) params.host;
                // params.host is cast to ChatHost, so a host of another type throws at this point.
                screenStateValue = host.createScreenState(host.currentScope(), params);
                $composer2.updateRememberedValue(screenStateValue);
            }
            ChatScreenState screenState = (ChatScreenState) screenStateValue;
            boolean factoryChanged = $composer2.changedInstance(webViewFactory);
            Object disposeValue = $composer2.rememberedValue();
            // The dispose callback is rebuilt only when the factory instance differs. With the
            // unkeyed factory above, that happens only on first composition.
            if (factoryChanged || disposeValue == empty) {
                disposeValue = new x6(webViewFactory, 0);
                $composer2.updateRememberedValue(disposeValue);
            }
            // The disposable effect is keyed on the factory instance, so it is set up once and
            // disposed when this list leaves the composition.
            Effects.disposableEffect(webViewFactory, (Function1) disposeValue, $composer2);
            ColorTokens colors = ((ChatAgentTheme) $composer2.consume(ThemeDefaults.localTheme)).colors;
            long userBackground = colors.userBubbleBackground;
            long userText = colors.userBubbleText;
            long primaryText = colors.primaryText;
            // Each changedLong runs because | is used, keeping all three colour slots in step. A
            // change to any of the three rebuilds the styles map.
            boolean colorsChanged = $composer2.changedLong(userBackground) | $composer2.changedLong(userText)
                    | $composer2.changedLong(primaryText);
            Object stylesValue = $composer2.rememberedValue();
            if (colorsChanged || stylesValue == empty) {
                // Bubble styles keyed by message sender.
                Pair[] entries = new Pair[2];
                Integer userKey = 1;
                // The first constructor argument is the alignment read in showMessageContent: 2
                // puts user bubbles at the row's end and 1 puts agent bubbles at the start. The
                // agent's transparent background also drops the 16dp inner padding there.
                BubbleStyle userStyle = new BubbleStyle(2, userBackground, userText);
                entries[0] = new Pair(userKey, userStyle);
                Integer agentKey = 2;
                BubbleStyle agentStyle = new BubbleStyle(1, ColorValue.transparent, primaryText);
                entries[1] = new Pair(agentKey, agentStyle);
                stylesValue = MapUtils.mapOf(entries);
                $composer2.updateRememberedValue(stylesValue);
            }
            Map bubbleStyles = (Map) stylesValue;
            Object heightValue = $composer2.rememberedValue();
            if (heightValue == empty) {
                // Height state starts at 0dp and has no key, so it keeps its value across passes.
                heightValue = StateFactory.mutableState(new Dp(0.0F));
                $composer2.updateRememberedValue(heightValue);
            }
            MutableState measuredHeight = (MutableState) heightValue;
            Object scrollTargetValue = $composer2.rememberedValue();
            if (scrollTargetValue == empty) {
                scrollTargetValue = StateFactory.mutableState(null);
                $composer2.updateRememberedValue(scrollTargetValue);
            }
            MutableState scrollTarget = (MutableState) scrollTargetValue;
            // pullOffset resets to 0dp whenever the conversation key changes, so a new
            // conversation does not inherit an earlier pull distance.
            boolean conversationChanged = $composer2.changed(viewModel.conversationKey());
            Object pullOffsetValue = $composer2.rememberedValue();
            if (conversationChanged || pullOffsetValue == empty) {
                pullOffsetValue = StateFactory.mutableState(new Dp(0.0F));
                $composer2.updateRememberedValue(pullOffsetValue);
            }
            MutableState pullOffset = (MutableState) pullOffsetValue;
            Object progressHeightValue = $composer2.rememberedValue();
            if (progressHeightValue == empty) {
                // Both derived states are remembered once with no key. They stay built on the
                // viewModel passed during the first composition.
                progressHeightValue = StateFactory.derivedState(new y6(viewModel, 0));
                $composer2.updateRememberedValue(progressHeightValue);
            }
            DerivedValue loadingProgressHeight = (DerivedValue) progressHeightValue;
            Object pagingValue = $composer2.rememberedValue();
            if (pagingValue == empty) {
                pagingValue = StateFactory.derivedState(new y6(viewModel, 1));
                $composer2.updateRememberedValue(pagingValue);
            }
            DerivedValue pagingState = (DerivedValue) pagingValue;
            Object focusedValue = $composer2.rememberedValue();
            if (focusedValue == empty) {
                focusedValue = StateFactory.mutableState(null);
                $composer2.updateRememberedValue(focusedValue);
            }
            MutableState focusedItem = (MutableState) focusedValue;
            Object detectorValue = $composer2.rememberedValue();
            if (detectorValue == empty) {
                // The pointer detector is remembered without keys. It keeps the gestureDetector,
                // progress-height and pull-offset objects it received on first composition.
                detectorValue = new r7(gestureDetector, loadingProgressHeight, pullOffset);
                $composer2.updateRememberedValue(detectorValue);
            }
            r7 loadingPtrDetector = (r7) detectorValue;
            // The detector filters pointer input on the container. The same detector object is
            // also passed into the content lambda, together with every piece of state built above.
            ContainerLayout.container(PointerInterop.filter(modifier, loadingPtrDetector, null), null, false,
                    ComposableLambdas.composableLambda(-1332363316,
                            new z6(listState, viewModel, webViewFactory, bubbleStyles, screenState, pullOffset,
                                    gestureDetector, focusedItem, measuredHeight, pagingState, loadingProgressHeight,
                                    scrollTarget, loadingPtrDetector),
                            $composer2),
                    $composer2, 3072, 6);
        } else {
            $composer2.skipToGroupEnd();
        }
        RestartScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new l0(this, viewModel, params, modifier, $changed, 3);
        }
    }

    public final void showDateSeparator(long timestamp, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-185567079);
        // Only the timestamp is tracked. The cached label is rebuilt when the timestamp's slot
        // reads changed.
        int $dirty = $changed | ($composer2.changedLong(timestamp) ? 4 : 2);
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            ChatAgentTheme theme = (ChatAgentTheme) $composer2.consume(ThemeDefaults.localTheme);
            TextStyleSet styles = ((ChatAgentTypography) $composer2.consume(ThemeDefaults.localTypography)).styles;
            Context context = (Context) $composer2.consume(AndroidLocals.localContext);
            // ($dirty & 0xe) == 4 means the timestamp changed since the last pass. Either that or
            // an empty slot triggers a new label.
            boolean timestampChanged = ($dirty & 0xe) == 4;
            Object labelValue = $composer2.rememberedValue();
            if (timestampChanged || labelValue == ComposerCompanion.EMPTY) {
                // The calendars use the device's default time zone, so 'today' and 'yesterday'
                // follow local midnight rather than UTC.
                Calendar date = Calendar.getInstance();
                date.setTimeInMillis(timestamp);
                Calendar today = Calendar.getInstance();
                Calendar yesterday = Calendar.getInstance();
                // add rolls the year back when needed. On the first day of a year, yesterday falls
                // in the previous year, and the yesterday check compares against that year too.
                yesterday.add(Calendar.DAY_OF_YEAR, -1);
                // The time part is formatted once in the default locale and reused by all four
                // label forms, for example 15:05 shows as 3:05 PM in an English locale.
                String time = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date(timestamp));
                // A matching year and day of year means the message is from today, and the label
                // uses the localized 'today' string with the time.
                if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                    labelValue = context.getString(R.string.chat_agent_date_separator_today, time);
                } else if (date.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                        && date.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                    labelValue = context.getString(R.string.chat_agent_date_separator_yesterday, time);
                } else if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                    labelValue = InlineHelpers.concat(
                            new SimpleDateFormat("MMM d", Locale.getDefault()).format(new Date(timestamp)), ", ", time);
                } else {
                    labelValue = InlineHelpers.concat(
                            new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(new Date(timestamp)), ", ",
                            time);
                }
                $composer2.updateRememberedValue(labelValue);
            }
            String label = (String) labelValue;
            // Full width lets the text alignment place the label across the whole row rather than
            // within the text's own width.
            Modifier textModifier = SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F);
            long color = theme.colors.dateSeparatorText;
            TextStyle style = (TextStyle) styles.dateSeparator;
            TextComposable.text(label, textModifier, color, 0L, null, null, 0L, null, new TextAlignment(3), 0L, 0, false,
                    0, 0, null, style, $composer2, 48, 0, 130040);
        } else {
            $composer2.skipToGroupEnd();
        }
        RestartScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new e7($changed, 0, timestamp, this);
        }
    }

    // Copy and share icons under an agent message, each with its own dialog.
    public final void showMessageActions(ChatMessage message, Modifier modifier, ChatScreenState screenState,
            Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(626771066);
        int $dirty;
        // Slots are computed only when the caller left them at zero. For screenState, bit 0x200
        // switches from equality to instance comparison.
        if (($changed & 6) == 0) {
            $dirty = ($composer2.changedInstance(message) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.changed(modifier) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= (($changed & 0x200) == 0 ? $composer2.changed(screenState)
                    : $composer2.changedInstance(screenState)) ? 256 : 128;
        }
        // 0x93 covers the force bit and the 'unchanged' bits of the first three slots. 146 (0x92)
        // means all three are unchanged.
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 0x93) != 146)) {
            Context context = (Context) $composer2.consume(AndroidLocals.localContext);
            long iconTint = ((ChatAgentTheme) $composer2.consume(ThemeDefaults.localTheme)).colors.actionIcon;
            Object copyDialogValue = $composer2.rememberedValue();
            EmptySentinel empty = ComposerCompanion.EMPTY;
            // The copy and share dialogs each have a visibility flag that starts false and is
            // remembered without keys.
            if (copyDialogValue == empty) {
                copyDialogValue = StateFactory.mutableState(Boolean.FALSE);
                $composer2.updateRememberedValue(copyDialogValue);
            }
            MutableState copyDialogVisible = (MutableState) copyDialogValue;
            Object shareDialogValue = $composer2.rememberedValue();
            if (shareDialogValue == empty) {
                shareDialogValue = StateFactory.mutableState(Boolean.FALSE);
                $composer2.updateRememberedValue(shareDialogValue);
            }
            MutableState shareDialogVisible = (MutableState) shareDialogValue;
            // The row holds the copy box, then the share box, laid out from the start and centred
            // vertically.
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.start, AlignmentCompanion.centerVertically,
                    $composer2, 54);
            int keyHash = Long.hashCode($composer2.compoundKeyHash);
            CompositionLocalMap localMap = $composer2.currentLocalMap();
            Modifier rowModifier = ComposedModifiers.materialize($composer2, modifier);
            $composer2.startReusableNode();
            boolean inserting = $composer2.inserting;
            NodeFactory factory = LayoutNodes.constructor;
            if (inserting) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            NodeUpdater.set($composer2, setMeasurePolicy, rowPolicy);
            NodeSetter setLocalMap = NodeSetters.setLocalMap;
            NodeUpdater.set($composer2, setLocalMap, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
            NodeUpdater.set($composer2, setKeyHash, keyHashValue);
            NodeUpdater.reconcile($composer2);
            NodeSetter setModifier = NodeSetters.setModifier;
            NodeUpdater.set($composer2, setModifier, rowModifier);
            BoxAlignment topStart = AlignmentCompanion.topStart;
            BoxMeasurePolicy copyBoxPolicy = BoxLayout.measurePolicy(topStart, false);
            int copyBoxKeyHash = Long.hashCode($composer2.compoundKeyHash);
            CompositionLocalMap copyBoxLocalMap = $composer2.currentLocalMap();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier copyBoxModifier = ComposedModifiers.materialize($composer2, modifierCompanion);
            $composer2.startReusableNode();
            if ($composer2.inserting) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            NodeUpdater.set($composer2, setMeasurePolicy, copyBoxPolicy);
            NodeUpdater.set($composer2, setLocalMap, copyBoxLocalMap);
            InlineHelpers.applyKeyHash(copyBoxKeyHash, $composer2, setKeyHash, $composer2);
            NodeUpdater.set($composer2, setModifier, copyBoxModifier);
            ResourcePainter copyIcon = PainterResources.painterResource(R.drawable.ic_chat_agent_copy, 0, $composer2);
            String copyDescription = StringResources.get(R.string.chat_agent_copy_message, $composer2);
            // The icon is clipped to a 32dp circle, then made clickable, then padded by 6dp. The
            // whole circle is the touch area, and the icon is drawn inset within it.
            Modifier copySize = SizeModifiers.size(modifierCompanion, 32.0F);
            Shape circle = CornerRadius.circle;
            Modifier copyClip = UiDefaults.clip(copySize, circle);
            // screenState reads changed if its slot holds 256, or if the caller set bit 0x200 and
            // the instance differs from the last pass.
            boolean screenStateChanged = ($dirty & 0x380) == 256 || ($dirty & 0x200) != 0
                    && $composer2.changedInstance(screenState);
            boolean copyInvalid = $composer2.changedInstance(message) | screenStateChanged
                    | $composer2.changedInstance(context);
            Object copyClick = $composer2.rememberedValue();
            if (copyInvalid || copyClick == empty) {
                // The copy handler is built from screenState, message and context, and not from
                // the copy dialog flag. It is rebuilt when any of those three changes.
                copyClick = new f3(screenState, message, context, 3);
                $composer2.updateRememberedValue(copyClick);
            }
            IconComposable.icon(copyIcon, copyDescription,
                    PaddingUtils.paddingAll(Clickables.clickable(15, (Function0) copyClick, copyClip, null, false), 6.0F),
                    iconTint, $composer2, 8);
            boolean copyDialogShown = (Boolean) copyDialogVisible.getValue();
            Object copyDismiss = $composer2.rememberedValue();
            if (copyDismiss == empty) {
                copyDismiss = new a0(copyDialogVisible, 12);
                $composer2.updateRememberedValue(copyDismiss);
            }
            // The copy dialog's content lambda receives the message, screenState, the copy
            // visibility flag and context.
            ActionDialog.show(copyDialogShown, (Function0) copyDismiss, null, 0L, null, null, null, 0L, 0.0F, null,
                    ComposableLambdas.composableLambda(2098380745,
                            new u6(0, message, screenState, copyDialogVisible, context), $composer2),
                    $composer2, 48, 2044);
            SpacerHelpers.endNodeAndSpacer($composer2, true, modifierCompanion, 4.0F, $composer2);
            BoxMeasurePolicy shareBoxPolicy = BoxLayout.measurePolicy(topStart, false);
            int shareBoxKeyHash = Long.hashCode($composer2.compoundKeyHash);
            CompositionLocalMap shareBoxLocalMap = $composer2.currentLocalMap();
            Modifier shareBoxModifier = ComposedModifiers.materialize($composer2, modifierCompanion);
            $composer2.startReusableNode();
            if ($composer2.inserting) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            NodeUpdater.set($composer2, setMeasurePolicy, shareBoxPolicy);
            NodeUpdater.set($composer2, setLocalMap, shareBoxLocalMap);
            InlineHelpers.applyKeyHash(shareBoxKeyHash, $composer2, setKeyHash, $composer2);
            NodeUpdater.set($composer2, setModifier, shareBoxModifier);
            ResourcePainter shareIcon = PainterResources.painterResource(R.drawable.ic_chat_agent_share, 0, $composer2);
            String shareDescription = StringResources.get(R.string.chat_agent_share_message, $composer2);
            Modifier shareClip = UiDefaults.clip(SizeModifiers.size(modifierCompanion, 32.0F), circle);
            // The share click is built from the share visibility flag alone and is remembered once
            // with no keys.
            Object shareClick = $composer2.rememberedValue();
            if (shareClick == empty) {
                shareClick = new a0(shareDialogVisible, 13);
                $composer2.updateRememberedValue(shareClick);
            }
            IconComposable.icon(shareIcon, shareDescription,
                    PaddingUtils.paddingAll(Clickables.clickable(15, (Function0) shareClick, shareClip, null, false),
                            6.0F),
                    iconTint, $composer2, 8);
            boolean shareDialogShown = (Boolean) shareDialogVisible.getValue();
            Object shareDismiss = $composer2.rememberedValue();
            if (shareDismiss == empty) {
                shareDismiss = new a0(shareDialogVisible, 14);
                $composer2.updateRememberedValue(shareDismiss);
            }
            ActionDialog.show(shareDialogShown, (Function0) shareDismiss, null, 0L, null, null, null, 0L, 0.0F, null,
                    ComposableLambdas.composableLambda(-194912704,
                            new u6(1, message, screenState, shareDialogVisible, context), $composer2),
                    $composer2, 48, 2044);
            // Closes the share box and then the row, in the reverse of the order they were opened.
            $composer2.end(true);
            $composer2.end(true);
        } else {
            $composer2.skipToGroupEnd();
        }
        RestartScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new l0(this, message, modifier, screenState, $changed, 2);
        }
    }

    // Row shown when older messages failed to load, with a retry button.
    public final void showPreviousMessagesError(Function0 onRetry, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-554679336);
        // onRetry is compared by instance, so a new callback object counts as changed even if it
        // behaves the same.
        int $dirty = $changed | ($composer2.changedInstance(onRetry) ? 4 : 2);
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            ChatAgentTheme theme = (ChatAgentTheme) $composer2.consume(ThemeDefaults.localTheme);
            TextStyleSet styles = ((ChatAgentTypography) $composer2.consume(ThemeDefaults.localTypography)).styles;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier layoutModifier = PaddingUtils.paddingSymmetricDefaults(
                    SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F), 16.0F, 0.0F, 2);
            RowMeasurePolicy policy = RowLayout.measurePolicy(new SpacedArrangement(8.0F, true, new e20(19)),
                    AlignmentCompanion.centerVertically, $composer2, 54);
            int keyHash = Long.hashCode($composer2.compoundKeyHash);
            CompositionLocalMap localMap = $composer2.currentLocalMap();
            Modifier nodeModifier = ComposedModifiers.materialize($composer2, layoutModifier);
            $composer2.startReusableNode();
            if ($composer2.inserting) {
                $composer2.createNode(LayoutNodes.constructor);
            } else {
                $composer2.useNode();
            }
            NodeUpdater.set($composer2, NodeSetters.setMeasurePolicy, policy);
            NodeUpdater.set($composer2, NodeSetters.setLocalMap, localMap);
            Integer keyHashValue = keyHash;
            NodeUpdater.set($composer2, NodeSetters.setCompositeKeyHash, keyHashValue);
            NodeUpdater.reconcile($composer2);
            NodeUpdater.set($composer2, NodeSetters.setModifier, nodeModifier);
            String errorText = StringResources.get(R.string.chat_agent_previous_messages_load_error, $composer2);
            ColorTokens colors = theme.colors;
            long textColor = colors.primaryText;
            TextStyle bodyStyle = (TextStyle) styles.bodyText;
            // Weight 1 lets the error text take the remaining space in the row.
            TextComposable.text(errorText, new WeightModifier(1.0F, true), textColor, 0L, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, bodyStyle, $composer2, 0, 0, 131064);
            // The row's 8dp arrangement also applies around this spacer, so text and button end up
            // 8 + 8 + 8 = 24dp apart.
            SpacerComposable.spacer($composer2, SizeModifiers.width(modifierCompanion, 8.0F));
            StrokeSpec buttonBorder = BorderStrokes.of(colors.retryBorder, 1.0F);
            ButtonDefaultSpec defaultSpec = ButtonStyles.defaultSpec;
            // onRetry goes straight to the button's click, and $dirty & 0xe forwards its change
            // flags. Only the content colour is set, and the border uses retryBorder at 1dp.
            ButtonComposable.outlinedButton(onRetry, null, false, null,
                    ButtonStyles.colors(0L, colors.retryContent, 0L, 0L, $composer2, 13), buttonBorder, null,
                    ComposableLambdas.composableLambda(918155712, new v6(styles, 0), $composer2), $composer2,
                    $dirty & 0xe | 0x30000000, 430);
            $composer2.end(true);
        } else {
            $composer2.skipToGroupEnd();
        }
        RestartScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new zw2(this, onRetry, $changed, 9);
        }
    }

    // Shows the load error row or a progress indicator while older messages are loading.
    public final void showPreviousMessagesState(ChatAgentViewModel viewModel, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-1225529733);
        // Only viewModel is tracked as an argument. The error and loading flags are read from its
        // state inside the body, so changes to them make this group compose again.
        int $dirty = ($composer2.changed(viewModel) ? 4 : 2) | $changed;
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            // The error check comes first: when both flags are true, only the error row is shown
            // and the spinner is not.
            if ((Boolean) viewModel.previousMessagesError.getValue()) {
                $composer2.startReplaceGroup(1760839710);
                boolean viewModelChanged = $composer2.changedInstance(viewModel);
                Object retryValue = $composer2.rememberedValue();
                // The retry callback is built from viewModel and is rebuilt when the viewModel
                // instance changes.
                if (viewModelChanged || retryValue == ComposerCompanion.EMPTY) {
                    retryValue = new y6(viewModel, 2);
                    $composer2.updateRememberedValue(retryValue);
                }
                // 48 fixes the receiver slot. onRetry's slot stays at zero, so the error row
                // compares the callback itself.
                showPreviousMessagesError((Function0) retryValue, $composer2, 48);
                $composer2.end(false);
            } else if ((Boolean) viewModel.loadingPreviousMessages.getValue()) {
                $composer2.startReplaceGroup(1760991486);
                ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                Modifier boxModifier = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F);
                BoxMeasurePolicy boxPolicy = BoxLayout.measurePolicy(AlignmentCompanion.center, false);
                int keyHash = Long.hashCode($composer2.compoundKeyHash);
                CompositionLocalMap localMap = $composer2.currentLocalMap();
                Modifier nodeModifier = ComposedModifiers.materialize($composer2, boxModifier);
                $composer2.startReusableNode();
                if ($composer2.inserting) {
                    $composer2.createNode(LayoutNodes.constructor);
                } else {
                    $composer2.useNode();
                }
                NodeUpdater.set($composer2, NodeSetters.setMeasurePolicy, boxPolicy);
                NodeUpdater.set($composer2, NodeSetters.setLocalMap, localMap);
                Integer keyHashValue = keyHash;
                NodeUpdater.set($composer2, NodeSetters.setCompositeKeyHash, keyHashValue);
                NodeUpdater.reconcile($composer2);
                NodeUpdater.set($composer2, NodeSetters.setModifier, nodeModifier);
                ProgressIndicator.circular(SizeModifiers.size(modifierCompanion, 24.0F), 0L, 0.0F, 0L, 0, 0.0F,
                        $composer2, 6, 62);
                $composer2.end(true);
                $composer2.end(false);
            } else {
                // With neither flag set, an empty group keeps the slot layout consistent with the
                // other two branches.
                $composer2.startReplaceGroup(1761256071);
                $composer2.end(false);
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        RestartScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new zw2(this, viewModel, $changed, 11);
        }
    }
}
