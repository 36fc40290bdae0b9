/*
 * Draws a processing indicator as a column: a text label, a 16-unit spacer, then an inner column
 * holding three 12-unit-high gradient bars at 0.32 alpha. showStatus picks the text. It uses the
 * provider's current ContextSource, or a string resource when there is none, and then delegates to
 * showIndicator. Both methods compare each argument with the composer to build change flags. They
 * then run or skip their body and register a restart block holding their arguments, so the
 * composer can call them again.
 */
package unnamed;

import com.zoho.creator.chatagent.R;

import java.util.List;

public final class ChatAgentProcessingUi {
    public static final ChatAgentProcessingUi INSTANCE = new ChatAgentProcessingUi();

    public ChatAgentProcessingUi() {
    }

    // Shows the message followed by three translucent placeholder bars.
    public final void showIndicator(String message, Modifier3 modifier, IndicatorStyle style, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(1468373548);
        int $dirty;
        // Mask 6 of $changed belongs to message; when the caller set neither bit, the composer is
        // asked, and 4 (changed) or 2 (unchanged) is recorded. Modifier uses 32/16 and style
        // 256/128 the same way.
        if (($changed & 6) == 0) {
            $dirty = ($composer2.changed(message) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.changed(modifier) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            // When the caller sets 0x200, style is compared by instance rather than with
            // changed().
            $dirty |= (($changed & 0x200) == 0 ? $composer2.changed(style) : $composer2.changedInstance(style)) ? 256 : 128;
        }
        // The second argument is false only when the unchanged bits 2, 16 and 128 are set and bit
        // 1 is clear: all three unchanged gives 146 & 0x93 = 146.
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 0x93) != 146)) {
            ColorValue[] colors = new ColorValue[2];
            // The gradient's two colors come from the current theme's loading colors, read from
            // the composition local.
            ChatTheme theme = (ChatTheme) $composer2.consume(ChatThemeLocals.LOCAL_THEME);
            long startColor = theme.loadingColors.startColor;
            colors[0] = new ColorValue(startColor);
            long endColor = theme.loadingColors.endColor;
            colors[1] = new ColorValue(endColor);
            List gradientColors = ListFactory.listOf(colors);
            HorizontalAlignment horizontalAlignment = Alignments.START;
            VerticalArrangement verticalArrangement = Arrangements.TOP;
            MeasurePolicy columnPolicy = ColumnMeasurePolicies.create(verticalArrangement, horizontalAlignment, $composer2, 0);
            int keyHash = Long.hashCode($composer2.compoundKeyHash);
            LocalValues locals = $composer2.currentLocals();
            Modifier3 materialized = ComposedModifiers.materialize($composer2, modifier);
            // Opens the outer column node, created on insert and reused otherwise, then sets its
            // measure policy, locals, key hash and modifier. The two end(true) calls after the
            // bars close the inner node first, then this one.
            $composer2.startReusableNode();
            boolean inserting = $composer2.inserting;
            NodeConstructor nodeConstructor = LayoutNodes.CONSTRUCTOR;
            if (inserting) {
                $composer2.createNode(nodeConstructor);
            } else {
                $composer2.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            NodeUpdater.set($composer2, setMeasurePolicy, columnPolicy);
            NodeSetter setLocals = NodeSetters.SET_LOCALS;
            NodeUpdater.set($composer2, setLocals, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            NodeUpdater.set($composer2, setKeyHash, keyHashValue);
            NodeUpdater.updateKeyHash($composer2);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            NodeUpdater.set($composer2, setModifier, materialized);
            long textColor = style.textColor;
            // Shifting $dirty left by three moves message's bits from mask 6 to 0x30, which the
            // 0x70 mask keeps for Label's slot.
            LabelComposables.INSTANCE.Label(message, 0.0f, null, textColor, 1.0f, $composer2, $dirty << 3 & 0x70 | 0x1b0006);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Spacers.Spacer($composer2, SizeModifiers.height(companion, 16.0f));
            // The inner bars column gets the loadingEffect modifier and is set up the same way as
            // the outer node.
            Modifier3 barsModifier = LoadingModifiers.loadingEffect(companion, $composer2, 6);
            MeasurePolicy barsPolicy = ColumnMeasurePolicies.create(verticalArrangement, horizontalAlignment, $composer2, 0);
            int barsKeyHash = Long.hashCode($composer2.compoundKeyHash);
            LocalValues barsLocals = $composer2.currentLocals();
            Modifier3 barsMaterialized = ComposedModifiers.materialize($composer2, barsModifier);
            $composer2.startReusableNode();
            if ($composer2.inserting) {
                $composer2.createNode(nodeConstructor);
            } else {
                $composer2.useNode();
            }
            NodeUpdater.set($composer2, setMeasurePolicy, barsPolicy);
            NodeUpdater.set($composer2, setLocals, barsLocals);
            KeyHashHelper.apply(barsKeyHash, $composer2, setKeyHash, $composer2);
            NodeUpdater.set($composer2, setModifier, barsMaterialized);
            // The first bar fills the full width. The next two go through spacerThenFillWidth with
            // 16 and fractions 1.0 and 0.75, so the last bar is shorter.
            BoxLayout.Box(GraphicsModifiers.alpha(BackgroundModifiers.background(SizeModifiers.height(SizeModifiers.fillMaxWidth(companion, 1.0f), 12.0f),
                    BrushFactory.gradient(14, gradientColors), RoundedShapes.of(4.0f), 4), 0.32f), $composer2, 0);
            BoxLayout.Box(GraphicsModifiers.alpha(BackgroundModifiers.background(SizeModifiers.height(SpacedModifiers.spacerThenFillWidth(companion, 16.0f, $composer2, companion, 1.0f), 12.0f),
                    BrushFactory.gradient(14, gradientColors), RoundedShapes.of(4.0f), 4), 0.32f), $composer2, 0);
            BoxLayout.Box(GraphicsModifiers.alpha(BackgroundModifiers.background(SizeModifiers.height(SpacedModifiers.spacerThenFillWidth(companion, 16.0f, $composer2, companion, 0.75f), 12.0f),
                    BrushFactory.gradient(14, gradientColors), RoundedShapes.of(4.0f), 4), 0.32f), $composer2, 0);
            $composer2.end(true);
            $composer2.end(true);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block keeps the original $changed, not $dirty, so a rerun compares the
            // arguments again.
            endRestartGroup.updateBlock = new RestartBlock(this, message, modifier, style, $changed, 22);
        }
    }

    public final void showStatus(ProviderWrapper2 status, IndicatorStyle indicatorStyle, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-1348696487);
        int $dirty;
        if (($changed & 6) == 0) {
            // status is compared by instance. modifier is always the companion yet is still
            // checked, and this takes the 2048/1024 slot.
            $dirty = ($composer2.changedInstance(status) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.changed(modifier) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= (($changed & 0x200) == 0 ? $composer2.changed(indicatorStyle) : $composer2.changedInstance(indicatorStyle)) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer2.changed(this) ? 2048 : 1024;
        }
        // Same test as in showIndicator, widened to four slots: 0x493 masks them, and 1170 means
        // all four are unchanged.
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
            // The provider's value is held in remembered state; a null value selects the
            // string-resource branch below.
            ObservedState valueHolder = StateFactory.rememberState(status.provider, $composer2);
            ContextSource value = (ContextSource) valueHolder.getValue();
            if (value != null) {
                $composer2.startReplaceGroup(402297793);
                Object current = valueHolder.getValue();
                String text2 = ((ContextSource) current).text;
                // A null text is shown as "". Masking with 0x1ff0 drops status's low bits, so
                // showIndicator checks message itself, while the modifier and style bits already
                // sit in its 0x30 and 0x180 slots.
                showIndicator(text2 == null ? "" : text2, modifier, indicatorStyle, $composer2, $dirty & 0x1ff0);
                $composer2.end(false);
            } else {
                if (value != null) {
                    throw ComposeErrors.invalidGroup($composer2, 982806670, false);
                }
                $composer2.startReplaceGroup(402486211);
                showIndicator(SectionContent.stringResource(R.string.chat_agent_input_processing_message, $composer2), modifier, indicatorStyle, $composer2, $dirty & 0x1ff0);
                $composer2.end(false);
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new CreateAppFactory(this, status, indicatorStyle, $changed);
        }
    }
}
