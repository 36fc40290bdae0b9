/*
 * Renders the shared building blocks of the AI app-creation screens on the Compose runtime: a
 * themed wrapper, gradient and icon buttons, a full-screen background with a header bar, error and
 * close-confirmation dialogs, and animated loading texts. Each member except textFieldColors works
 * the same way. It opens a restart group and folds each argument's change state into a bit mask.
 * It skips the body when nothing changed, and otherwise emits layout nodes or calls other members.
 * Then it closes the group and registers a lambda that re-runs the method with the same arguments.
 * ScreenBackground hosts ScreenHeader in its header row, AiIconButton delegates to GradientButton,
 * and ContentSlot and OverlayContainer wrap their content in ThemedContainer.
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;

import java.util.List;

/**
 * Holds no fields besides INSTANCE; all per-screen state lives in the arguments and in the
 * composer's remembered slots.
 */
public final class AiCreationComponents {

	/**
	 * Shared instance; ScreenBackground calls ScreenHeader through it, and AiIconButton and
	 * ContentSlot compare the receiver with changed(this) as part of their masks.
	 */
	public static final AiCreationComponents INSTANCE = new AiCreationComponents();

	/**
	 * Every color slot is transparent except the fifth argument, which takes the cursor color
	 * resource; being static, it opens no group and only reads resources through the given
	 * composer.
	 */
	public static TextFieldColors textFieldColors(Composer composer) {
		long j = Color2.TRANSPARENT;
		return ApiResponseParser.buildAppearance(j, j, j, j, DragCallback.colorResource(R.color.ai_app_creation_input_screen_edittext_cursor_color, composer), j, j, composer);
	}

	/**
	 * Wraps content in a custom theme. Two ThemeColors0 pairs, each built from the ARGB of the
	 * gradient-start color and the primary text color resources, go into a ThemeInfo. The content
	 * is handed to applyCustomTheme as a composable lambda.
	 */
	public final void ThemedContainer(ComposableContent content, Composer composer, int i) {
		ComposerImpl composerImpl = (ComposerImpl) composer;
		composerImpl.startRestartGroup(-141040805);
		int i2;
		// Bits 1–2 hold the content argument's state. When the caller left them at 0 (unknown),
		// changedInstance decides: 4 means changed and 2 means unchanged. Bits the caller already
		// set are copied as they are.
		if ((i & 6) == 0) {
			i2 = (composerImpl.changedInstance(content) ? 4 : 2) | i;
		} else {
			i2 = i;
		}
		// The body runs when force bit 0 is set or the content bits are anything but exactly 2.
		// For example, i2 = 2 gives (i2 & 3) == 2 with no force, so skipToGroupEnd keeps the
		// earlier output.
		if (composerImpl.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
			ThemeColors0 themeColors0 = new ThemeColors0(ColorUtils.toArgb(DragCallback.colorResource(R.color.ai_app_creation_theme_gradient_start_color, composerImpl)), ColorUtils.toArgb(DragCallback.colorResource(R.color.ai_app_creation_primary_text_color, composerImpl)));
			ThemeColors0 themeColors02 = new ThemeColors0(ColorUtils.toArgb(DragCallback.colorResource(R.color.ai_app_creation_theme_gradient_start_color, composerImpl)), ColorUtils.toArgb(DragCallback.colorResource(R.color.ai_app_creation_primary_text_color, composerImpl)));
			// The theme mode is fixed to DARK here, and both color pairs come from the same two
			// resources.
			ThemeInfo themeInfo = new ThemeInfo(themeColors0, themeColors02, ThemeMode.DARK);
			ComposableContent themedContent = ComposableLambdaFactory.create(1944100586, new ThemedContentLambda(content, 0), composerImpl);
			ZCThemeUtil.instance.applyCustomTheme(themeInfo, null, 0, null, themedContent, composerImpl, 221184, 14);
		} else {
			composerImpl.skipToGroupEnd();
		}
		// When a scope comes back, its block re-invokes this method with the same content and
		// flags, so the group can recompose on its own.
		RecomposeScopeImpl recomposeScope = composerImpl.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new ThemedRecomposeAction(this, content, i, 1);
		}
	}

	/**
	 * Draws a pill-shaped button filled with a two-color gradient from the button gradient
	 * resources, with 15/9 content padding and function3 as content. Bit 0 of i2 marks the
	 * modifier as defaulted and bit 2 marks z (enabled) as defaulted. Defaulted slots are flagged
	 * static (6 and 384) so they are never compared.
	 */
	public final void GradientButton(Modifier2 modifier2, Action function0, boolean z, ComposableContent function3, Composer composer, int i, int i2) {
		ComposerImpl composerImpl = (ComposerImpl) composer;
		composerImpl.startRestartGroup(-1311338230);
		int i6 = i2 & 1;
		int i3;
		Modifier2 buttonModifier;
		// With the modifier defaulted, the passed value is kept only until the body runs, where it
		// is replaced by a full-width, 56-high modifier.
		if (i6 != 0) {
			i3 = i | 6;
			buttonModifier = modifier2;
		} else if ((i & 6) == 0) {
			buttonModifier = modifier2;
			i3 = (composerImpl.changed(modifier2) ? 4 : 2) | i;
		} else {
			buttonModifier = modifier2;
			i3 = i;
		}
		if ((i & 48) == 0) {
			i3 |= composerImpl.changedInstance(function0) ? 32 : 16;
		}
		int i7 = i2 & 4;
		if (i7 != 0) {
			i3 |= 384;
		} else if ((i & 384) == 0) {
			i3 |= composerImpl.changed(z) ? 256 : 128;
		}
		if ((i & 3072) == 0) {
			i3 |= composerImpl.changedInstance(function3) ? 2048 : 1024;
		}
		// 1171 covers bit 0 and the low bits of all four slots. If every slot reports unchanged (2
		// + 16 + 128 + 1024 = 1170) and no force bit is set, the body is skipped.
		if (composerImpl.shouldExecute(i3 & 1, (i3 & 1171) != 1170)) {
			if (i6 != 0) {
				buttonModifier = DpSizeBuilder.height(DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 56.0f);
			}
			// A defaulted z means the button is enabled.
			if (i7 != 0) {
				z = true;
			}
			Color2[] colors = new Color2[2];
			long startColor = DragCallback.colorResource(R.color.ai_app_creation_theme_gradient_start_color_for_btn, composerImpl);
			colors[0] = new Color2(startColor);
			long endColor = DragCallback.colorResource(R.color.ai_app_creation_theme_gradient_end_color_for_btn, composerImpl);
			colors[1] = new Color2(endColor);
			List listB = ListUtils4.listOf(colors);
			// The two resource colors become the gradient brush used as the button background.
			Bounds gradient = new Bounds(0, 0L, 9187343241974906880L, listB, null);
			RoundedShape roundedShape = CornerRadius.FULL;
			// The gradient background and the following modifier call share one fully rounded
			// shape, and the button's container color is transparent so the gradient shows. For
			// the flags, (i3 >> 3) & 14 moves function0's bits 16/32 into slot 0 as 2/4, and i3 &
			// 896 passes z's slot 2 through unchanged.
			AnimationSpecFactory.button(function0, MiscHelpers.applyBackground(ColorUtils.brushBackground(buttonModifier, gradient, roundedShape, 4), roundedShape), z, null, ButtonStyleFactory.colors(ButtonStyleProvider.current(composerImpl), Color2.TRANSPARENT, 0L, 14), null, null, new FloatPaddingValues(15.0f, 9.0f, 15.0f, 9.0f), ComposableLambdaFactory.create(2003775738, new GradientContent(function3, 1), composerImpl), composerImpl, (i3 >> 3) & 14 | 0x30c00000 | i3 & 896, 360);
		} else {
			composerImpl.skipToGroupEnd();
		}
		RecomposeScopeImpl recomposeScope = composerImpl.endRestartGroup();
		if (recomposeScope != null) {
			// The restart lambda captures the resolved buttonModifier and z along with the
			// original i and i2.
			recomposeScope.block = new ThemedLambda(this, buttonModifier, function0, z, function3, i, i2);
		}
	}

	/**
	 * Builds a label lambda from the painter and str and hands it, with the click action, modifier
	 * and enabled flag, to GradientButton. Bits of i2 mark defaulted arguments: bit 0 the painter
	 * (AI icon drawable), bit 3 the modifier (full width, 56 high) and bit 4 z (enabled).
	 */
	public final void AiIconButton(Painter painter, String str, Action function0, Modifier2 modifier2, boolean z, Composer composer, int i, int i2) {
		Painter iconPainter = painter;
		ComposerImpl composerImpl = (ComposerImpl) composer;
		composerImpl.startRestartGroup(1273900852);
		int i3;
		if ((i & 6) == 0) {
			// A defaulted painter is never compared and is flagged unchanged (2). Otherwise, bit 3
			// of i selects changedInstance over changed.
			i3 = ((i2 & 1) == 0 && ((i & 8) == 0 ? composerImpl.changed(painter) : composerImpl.changedInstance(painter)) ? 4 : 2) | i;
		} else {
			i3 = i;
		}
		if ((i & 48) == 0) {
			i3 |= composerImpl.changed(str) ? 32 : 16;
		}
		if ((i & 384) == 0) {
			i3 |= composerImpl.changedInstance(function0) ? 256 : 128;
		}
		int i4 = i2 & 8;
		Modifier2 buttonModifier;
		if (i4 != 0) {
			i3 |= 3072;
			buttonModifier = modifier2;
		} else if ((i & 3072) == 0) {
			buttonModifier = modifier2;
			i3 |= composerImpl.changed(modifier2) ? 2048 : 1024;
		} else {
			buttonModifier = modifier2;
		}
		int i5 = i2 & 16;
		if (i5 != 0) {
			i3 |= 24576;
		} else if ((i & 24576) == 0) {
			i3 |= composerImpl.changed(z) ? 16384 : 8192;
		}
		if ((196608 & i) == 0) {
			i3 |= composerImpl.changed(this) ? 131072 : 65536;
		}
		// 74899 spans bit 0 and the low bits of six slots: painter, text, action, modifier,
		// enabled and receiver. The body is skipped only when all six report unchanged.
		if (composerImpl.shouldExecute(i3 & 1, (74899 & i3) != 74898)) {
			composerImpl.startDefaults();
			// On recomposition with valid defaults, the defaults group is skipped and earlier
			// values stand. i3 &= -15 still zeroes the painter's bits 1–3, leaving its state
			// unknown for the call below.
			if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
				composerImpl.skipToGroupEnd();
				if ((i2 & 1) != 0) {
					i3 &= -15;
				}
			} else {
				// A defaulted painter resolves to the AI icon drawable, and its bits are zeroed
				// the same way.
				if ((i2 & 1) != 0) {
					iconPainter = ListUtils.painterResource(R.drawable.ai_app_creation_ai_icon, 0, composerImpl);
					i3 &= -15;
				}
				// A defaulted modifier becomes full width and 56 high, the same default
				// GradientButton uses; a defaulted z becomes true.
				buttonModifier = i4 != 0 ? DpSizeBuilder.height(DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 56.0f) : buttonModifier;
				if (i5 != 0) {
					z = true;
				}
			}
			composerImpl.endDefaults();
			// The label is built from the resolved iconPainter, so a defaulted painter appears
			// here as the AI icon.
			ComposableContent label = ComposableLambdaFactory.create(-495163734, new ComposableLambdaImpl2(3, iconPainter, str), composerImpl);
			int i6 = i3 >> 3;
			// Flags are remapped to GradientButton's slot order. The modifier's bits 1024/2048
			// shift right by 9 to 2/4 (slot 0). function0's bits 128/256 shift by 3 to 16/32 (slot
			// 1). z's bits 8192/16384 shift by 6 to 128/256 (slot 2). 3072 marks the freshly built
			// label as static. i2 = 0, so no argument is defaulted there.
			GradientButton(buttonModifier, function0, z, label, composerImpl, (i3 >> 6) & 896 | ((i3 >> 9) & 14 | 3072 | i6 & 112) | 57344 & i6, 0);
		} else {
			composerImpl.skipToGroupEnd();
		}
		RecomposeScopeImpl recomposeScope = composerImpl.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new IconButtonLambda(this, iconPainter, str, function0, buttonModifier, z, i, i2);
		}
	}

	/**
	 * Draws a 42-unit circular icon button. The icon is tinted with the enabled or disabled icon
	 * color. The circle is filled with the selected color when z2 is set, or with j otherwise.
	 * Defaults flagged in i2: bit 2 enabled (true), bit 3 selected (false), bit 4 background
	 * (transparent), bit 5 icon size (14).
	 */
	public final void IconActionButton(Painter painter, Modifier2 modifier2, boolean z, boolean z2, long j, float f, Composer composer, int i, int i2) {
		// getClass() throws NullPointerException for a null painter before any group is opened.
		painter.getClass();
		ComposerImpl composerImpl = (ComposerImpl) composer;
		composerImpl.startRestartGroup(523098296);
		// Painter and modifier are always compared, and z, z2 and j are compared whenever they are
		// not defaulted, ignoring state bits already in i; only f honours them.
		int i3 = i | (composerImpl.changedInstance(painter) ? 4 : 2) | (composerImpl.changed(modifier2) ? 32 : 16);
		int i4 = i2 & 4;
		int i5;
		if (i4 != 0) {
			i5 = i3 | 384;
		} else {
			i5 = i3 | (composerImpl.changed(z) ? 256 : 128);
		}
		int i6 = i2 & 8;
		int i7;
		if (i6 != 0) {
			i7 = i5 | 3072;
		} else {
			i7 = i5 | (composerImpl.changed(z2) ? 2048 : 1024);
		}
		int i8 = i2 & 16;
		int i9;
		if (i8 != 0) {
			i9 = i7 | 24576;
		} else {
			i9 = i7 | (composerImpl.changed(j) ? 16384 : 8192);
		}
		int i10 = i2 & 32;
		if (i10 != 0) {
			i9 |= 196608;
		} else if ((i & 196608) == 0) {
			i9 |= composerImpl.changed(f) ? 131072 : 65536;
		}
		if (composerImpl.shouldExecute(i9 & 1, (74899 & i9) != 74898)) {
			if (i4 != 0) {
				z = true;
			}
			if (i6 != 0) {
				z2 = false;
			}
			if (i8 != 0) {
				j = Color2.TRANSPARENT;
			}
			if (i10 != 0) {
				f = 14.0f;
			}
			SolidBrush iconBrush;
			// Each branch opens its own replace group, so flipping between enabled and disabled
			// swaps group contents instead of shifting the positions of later remembered slots.
			if (z) {
				composerImpl.startReplaceGroup(1480289740);
				iconBrush = new SolidBrush(DragCallback.colorResource(R.color.ai_app_creation_icon_btn_icon_color, composerImpl));
				composerImpl.end(false);
			} else {
				composerImpl.startReplaceGroup(1480389219);
				iconBrush = new SolidBrush(DragCallback.colorResource(R.color.ai_app_creation_icon_btn_icon_disabled_color, composerImpl));
				composerImpl.end(false);
			}
			SolidBrush backgroundBrush;
			if (z2) {
				composerImpl.startReplaceGroup(1480545893);
				backgroundBrush = new SolidBrush(DragCallback.colorResource(R.color.ai_app_creation_icon_btn_selected_bg_color, composerImpl));
				composerImpl.end(false);
			} else {
				// The unselected branch reads nothing inside its group, so the group closes at
				// once and the brush is built from j afterwards.
				composerImpl.startReplaceGroup(1480650487);
				composerImpl.end(false);
				backgroundBrush = new SolidBrush(j);
			}
			ModifierCompanion companion = ModifierCompanion.INSTANCE;
			Modifier2 sizeModifier = DpSizeBuilder.size(companion, 42.0f);
			RoundedShape roundedShape = CornerRadius.FULL;
			// The caller's modifier is appended after the size, background and clip, so it applies
			// within the 42-unit circle.
			Modifier2 containerModifier = MiscHelpers.applyBackground(ColorUtils.brushBackground(sizeModifier, backgroundBrush, roundedShape, 4), roundedShape).then(modifier2);
			ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.rememberPair(Arrangement.Center, ComposeHelpers.START, composerImpl, 6);
			int hashCode = Long.hashCode(composerImpl.compositeKeyHashCode);
			PersistentMap localMap = composerImpl.getCurrentCompositionLocalMap();
			Modifier2 materializedModifier = DurationFactory.materialize(composerImpl, containerModifier);
			ApplierProps.COMPANION.getClass();
			// Node emission pattern used throughout: create a layout node when inserting,
			// otherwise reuse the existing one. Then measure policy, composition locals, key hash
			// and materialized modifier are pushed through emitIfChanged so unchanged values are
			// not set again. A matching end(true) closes the node.
			composerImpl.startReusableNode();
			if (composerImpl.inserting) {
				composerImpl.createNode(NodeConstructors.CONSTRUCTOR);
			} else {
				composerImpl.useNode();
			}
			Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, measurePolicy);
			Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, localMap);
			Integer num = hashCode;
			Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, num);
			Utils.emitUnit(composerImpl);
			Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, materializedModifier);
			Modifier2 iconSizeModifier = DpSizeBuilder.squareSize(companion, f);
			Modifier2 alignedModifier = ListUtil.align(ComposeHelpers.CENTER_HORIZONTALLY, iconSizeModifier);
			// The graphics-layer lambda depends on no argument, so it is created once; the EMPTY
			// sentinel marks a slot that was never written.
			Object objM = composerImpl.rememberedValue();
			ComposerEmptyValue empty = ComposerEmpty.EMPTY;
			if (objM == empty) {
				objM = new FunctionDispatcher(15);
				composerImpl.updateRememberedValue(objM);
			}
			Modifier2 layerModifier = DiffCallbackBase.graphicsLayer(alignedModifier, (UnaryFunction) objM);
			// The draw lambda captures iconBrush, so it is rebuilt whenever the brush changed. For
			// example, when z flips from true to false, the disabled tint is picked.
			boolean brushChanged = composerImpl.changed(iconBrush);
			Object objM2 = composerImpl.rememberedValue();
			if (brushChanged || objM2 == empty) {
				objM2 = new SwitchLambda3(iconBrush, 1);
				composerImpl.updateRememberedValue(objM2);
			}
			// i9 & 14 forwards the painter's change bits as slot 0 of the image call.
			AccountMapper.image(painter, null, CurrencyContent.drawWith(layerModifier, (UnaryFunction) objM2), null, null, 0.0f, null, composerImpl, 56 | i9 & 14, 120);
			// Closes the column node opened above.
			composerImpl.end(true);
		} else {
			composerImpl.skipToGroupEnd();
		}
		RecomposeScopeImpl recomposeScope = composerImpl.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new IconActionLambda(this, painter, modifier2, z, z2, j, f, i, i2);
		}
	}

	/**
	 * Full-screen scaffold in a box. A 294 by 294 decorative column is emitted first: a fixed
	 * background color plus three effect drawables at center-start, top-end and bottom-start. A
	 * full-size column follows, holding a header row and then function3. The header row is
	 * measureProvider.getMaxValue() + 56 tall, top-padded by the same amount, and hosts
	 * ScreenHeader.
	 */
	public final void ScreenBackground(FilterState2 filterState2, ComposeContentHolder composeContentHolder, Modifier2 modifier2, MeasureProvider measureProvider, Action function0, Action function02, ComposableContent function3, Composer composer, int i) {
		composeContentHolder.getClass();
		ComposerImpl composerImpl = (ComposerImpl) composer;
		composerImpl.startRestartGroup(1661223344);
		int i2;
		if ((i & 6) == 0) {
			i2 = (composerImpl.changed(filterState2) ? 4 : 2) | i;
		} else {
			i2 = i;
		}
		// The modifier slot is forced to 384 (static), so it never takes part in the skip check.
		// composeContentHolder is compared by equality, or by instance when bit 6 of i is set.
		int i3 = ((i & 48) == 0 ? i2 | (((i & 64) == 0 ? composerImpl.changed(composeContentHolder) : composerImpl.changedInstance(composeContentHolder)) ? 32 : 16) : i2) | 384;
		if ((i & 3072) == 0) {
			i3 |= composerImpl.changed(measureProvider) ? 2048 : 1024;
		}
		if ((i & 24576) == 0) {
			i3 |= composerImpl.changedInstance(function0) ? 16384 : 8192;
		}
		if ((196608 & i) == 0) {
			i3 |= composerImpl.changedInstance(function02) ? 131072 : 65536;
		}
		int i4 = (1572864 & i) == 0 ? i3 | (composerImpl.changedInstance(function3) ? 1048576 : 524288) : i3;
		// 599187 covers bit 0 plus the low bits of all seven tracked slots; skipping requires
		// every one of them to report unchanged.
		if (composerImpl.shouldExecute(i4 & 1, (599187 & i4) != 599186)) {
			composerImpl.startDefaults();
			ModifierCompanion companion = ModifierCompanion.INSTANCE;
			Modifier2 screenModifier;
			// The caller's modifier survives only when the defaults group is skipped on
			// recomposition; otherwise screenModifier becomes the plain companion modifier.
			if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
				composerImpl.skipToGroupEnd();
				screenModifier = modifier2;
			} else {
				screenModifier = companion;
			}
			composerImpl.endDefaults();
			// fillMaxSize is reused for the outer box (ahead of the screen modifier), the effect
			// area and the content column.
			Modifier2 fillMaxSize = DpSizeBuilder.FILL_MAX_SIZE;
			Modifier2 boxModifier = fillMaxSize.then(screenModifier);
			BoxLayoutMeasurePolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.TOP_START, false);
			// The parameter is reassigned so the restart lambda receives the modifier actually
			// used.
			modifier2 = screenModifier;
			int hashCode = Long.hashCode(composerImpl.compositeKeyHashCode);
			PersistentMap localMap = composerImpl.getCurrentCompositionLocalMap();
			Modifier2 materializedModifier = DurationFactory.materialize(composerImpl, boxModifier);
			ApplierProps.COMPANION.getClass();
			composerImpl.startReusableNode();
			boolean inserting = composerImpl.inserting;
			NodeFactory nodeFactory = NodeConstructors.CONSTRUCTOR;
			if (inserting) {
				composerImpl.createNode(nodeFactory);
			} else {
				composerImpl.useNode();
			}
			NodeUpdater setMeasurePolicy = OfflineFormUtils.twoHelper;
			Utils.emitIfChanged(composerImpl, setMeasurePolicy, boxPolicy);
			NodeUpdater setLocalMap = OfflineFormUtils.oneHelper;
			Utils.emitIfChanged(composerImpl, setLocalMap, localMap);
			Integer num = hashCode;
			NodeUpdater setKeyHash = OfflineFormUtils.threeHelper;
			Utils.emitIfChanged(composerImpl, setKeyHash, num);
			Utils.emitUnit(composerImpl);
			NodeUpdater setModifier = OfflineFormUtils.zeroHelper;
			Utils.emitIfChanged(composerImpl, setModifier, materializedModifier);
			Painter leftEffect = ListUtils.painterResource(R.drawable.ai_app_creation_screen_bg_left_effect, 0, composerImpl);
			Painter rightEffect = ListUtils.painterResource(R.drawable.ai_app_creation_screen_bg_right_effect, 0, composerImpl);
			Painter bottomLeftEffect = ListUtils.painterResource(R.drawable.ai_app_creation_screen_bg_bottom_left_effect, 0, composerImpl);
			Modifier2 effectArea = SizeModifiers.size(fillMaxSize, 294.0f, 294.0f);
			long backgroundColor = ColorUtils.color(4279176976L);
			BasicShape rectangle = Shapes.RECTANGLE;
			// The three paint calls are chained after the background color, in the order left,
			// right, then bottom-left.
			Modifier2 effectModifier = PaintModifiers.paint(PaintModifiers.paint(PaintModifiers.paint(ColorUtils.colorBackground(effectArea, backgroundColor, rectangle), leftEffect, ComposeHelpers.CENTER_START, null, 0.0f, null, 58), rightEffect, ComposeHelpers.TOP_END, null,
					0.0f, null, 58), bottomLeftEffect, ComposeHelpers.BOTTOM_START, null, 0.0f, null, 58);
			HorizontalAlignment start = ComposeHelpers.START;
			VerticalArrangement top = Arrangement.Top;
			ColumnLayoutMeasurePolicy effectPolicy = ComposeStateDefaults.rememberPair(top, start, composerImpl, 0);
			int hashCode2 = Long.hashCode(composerImpl.compositeKeyHashCode);
			PersistentMap localMap2 = composerImpl.getCurrentCompositionLocalMap();
			Modifier2 materializedModifier2 = DurationFactory.materialize(composerImpl, effectModifier);
			composerImpl.startReusableNode();
			if (composerImpl.inserting) {
				composerImpl.createNode(nodeFactory);
			} else {
				composerImpl.useNode();
			}
			Utils.emitIfChanged(composerImpl, setMeasurePolicy, effectPolicy);
			Utils.emitIfChanged(composerImpl, setLocalMap, localMap2);
			ListUtil.setKeyHash(hashCode2, composerImpl, setKeyHash, composerImpl);
			Utils.emitIfChanged(composerImpl, setModifier, materializedModifier2);
			// The effect column has no children and is closed right away; it only draws through
			// its modifier.
			composerImpl.end(true);
			// The content column fills the box and holds the header row followed by the caller's
			// content.
			ColumnLayoutMeasurePolicy contentPolicy = ComposeStateDefaults.rememberPair(top, start, composerImpl, 0);
			int hashCode3 = Long.hashCode(composerImpl.compositeKeyHashCode);
			PersistentMap localMap3 = composerImpl.getCurrentCompositionLocalMap();
			Modifier2 materializedModifier3 = DurationFactory.materialize(composerImpl, fillMaxSize);
			composerImpl.startReusableNode();
			if (composerImpl.inserting) {
				composerImpl.createNode(nodeFactory);
			} else {
				composerImpl.useNode();
			}
			Utils.emitIfChanged(composerImpl, setMeasurePolicy, contentPolicy);
			Utils.emitIfChanged(composerImpl, setLocalMap, localMap3);
			ListUtil.setKeyHash(hashCode3, composerImpl, setKeyHash, composerImpl);
			Utils.emitIfChanged(composerImpl, setModifier, materializedModifier3);
			// Header bar, pushed below the top inset reported by the measure provider
			Modifier2 headerModifier = DragCallback.padding(ColorUtils.colorBackground(DpSizeBuilder.height(companion, measureProvider.getMaxValue() + 56.0f), DragCallback.colorResource(R.color.three_percent_white, composerImpl), rectangle), 0.0f,
					measureProvider.getMaxValue(), 0.0f, 0.0f, 13);
			VerticalAlignment centerVertically = ComposeHelpers.CENTER_VERTICALLY;
			RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rowMeasurePolicy(Arrangement.Start, centerVertically, composerImpl, 48);
			int hashCode4 = Long.hashCode(composerImpl.compositeKeyHashCode);
			PersistentMap localMap4 = composerImpl.getCurrentCompositionLocalMap();
			Modifier2 materializedModifier4 = DurationFactory.materialize(composerImpl, headerModifier);
			composerImpl.startReusableNode();
			if (composerImpl.inserting) {
				composerImpl.createNode(nodeFactory);
			} else {
				composerImpl.useNode();
			}
			Utils.emitIfChanged(composerImpl, setMeasurePolicy, rowPolicy);
			Utils.emitIfChanged(composerImpl, setLocalMap, localMap4);
			ListUtil.setKeyHash(hashCode4, composerImpl, setKeyHash, composerImpl);
			Utils.emitIfChanged(composerImpl, setModifier, materializedModifier4);
			int i5 = i4 >> 9;
			// Flags remapped for ScreenHeader. filterState2's bits stay in slot 0. function0's
			// bits 8192/16384 shift right by 9 to 16/32 (slot 1). function02's bits 65536/131072
			// shift to 128/256 (slot 2). composeContentHolder's bits 16/32 shift left by 6 to
			// 1024/2048 (slot 3). 24576 marks slot 4 as static.
			INSTANCE.ScreenHeader(filterState2, function0, function02, composeContentHolder, composerImpl, i4 & 14 | 24576 | i5 & 112 | i5 & 896 | (i4 << 6) & 7168);
			// Closes the header row node.
			composerImpl.end(true);
			// The content gets the column scope as a static slot 0 (6), and function3's bits
			// 524288/1048576 shifted right by 15 land in slot 1 as 16/32.
			Integer contentFlags = (i4 >> 15) & 112 | 6;
			function3.invoke(ColumnScopeInstance.INSTANCE, composerImpl, contentFlags);
			// These two ends close the content column and then the outer box.
			composerImpl.end(true);
			composerImpl.end(true);
		} else {
			composerImpl.skipToGroupEnd();
		}
		Modifier2 modifier22 = modifier2;
		RecomposeScopeImpl recomposeScope = composerImpl.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new ScreenBackgroundLambda(this, filterState2, composeContentHolder, modifier22, measureProvider, function0, function02, function3, i);
		}
	}

	/**
	 * Builds a 56-high, full-width row holding an optional back arrow, a weighted title column and
	 * a close icon. The title column shows a shimmering gradient placeholder while loading is
	 * true, and the title text otherwise. Clicks on the arrow call function0, and clicks on the
	 * close icon call function02.
	 */
	public final void ScreenHeader(FilterState2 filterState2, Action function0, Action function02, ComposeContentHolder composeContentHolder, Composer composer, int i) {
		VerticalAlignment centerVertically = ComposeHelpers.CENTER_VERTICALLY;
		ComposerImpl composerImpl = (ComposerImpl) composer;
		composerImpl.startRestartGroup(790426433);
		int i2;
		if ((i & 6) == 0) {
			i2 = (composerImpl.changed(filterState2) ? 4 : 2) | i;
		} else {
			i2 = i;
		}
		if ((i & 48) == 0) {
			i2 |= composerImpl.changedInstance(function0) ? 32 : 16;
		}
		if ((i & 384) == 0) {
			i2 |= composerImpl.changedInstance(function02) ? 256 : 128;
		}
		// Only filterState2, function0 and function02 enter the mask (147 = bit 0 plus 2, 16 and
		// 128); composeContentHolder is not compared and only reaches the restart lambda.
		if (composerImpl.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
			ModifierCompanion companion = ModifierCompanion.INSTANCE;
			Modifier2 rowModifier = DpSizeBuilder.fillMaxWidth(DpSizeBuilder.height(companion, 56.0f), 1.0f);
			RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rowMeasurePolicy(Arrangement.Start, ComposeHelpers.TOP, composerImpl, 0);
			int hashCode = Long.hashCode(composerImpl.compositeKeyHashCode);
			PersistentMap localMap = composerImpl.getCurrentCompositionLocalMap();
			Modifier2 materializedModifier = DurationFactory.materialize(composerImpl, rowModifier);
			ApplierProps.COMPANION.getClass();
			composerImpl.startReusableNode();
			boolean inserting = composerImpl.inserting;
			NodeFactory nodeFactory = NodeConstructors.CONSTRUCTOR;
			if (inserting) {
				composerImpl.createNode(nodeFactory);
			} else {
				composerImpl.useNode();
			}
			NodeUpdater setMeasurePolicy = OfflineFormUtils.twoHelper;
			Utils.emitIfChanged(composerImpl, setMeasurePolicy, rowPolicy);
			NodeUpdater setLocalMap = OfflineFormUtils.oneHelper;
			Utils.emitIfChanged(composerImpl, setLocalMap, localMap);
			Integer num = hashCode;
			NodeUpdater setKeyHash = OfflineFormUtils.threeHelper;
			Utils.emitIfChanged(composerImpl, setKeyHash, num);
			Utils.emitUnit(composerImpl);
			NodeUpdater setModifier = OfflineFormUtils.zeroHelper;
			Utils.emitIfChanged(composerImpl, setModifier, materializedModifier);
			StateHolder showBackState = filterState2.showBack;
			StateHolder backEnabledState = filterState2.backEnabled;
			boolean showBack = (Boolean) showBackState.getValue();
			ComposerEmptyValue empty = ComposerEmpty.EMPTY;
			// Back slot cases: with showBack and backEnabled both false, a 10-unit spacer is used.
			// With showBack true and backEnabled false, the arrow is drawn at zero alpha but keeps
			// its width. Whenever backEnabled is true, the arrow is visible.
			if (!showBack && !(Boolean) backEnabledState.getValue()) {
				ComposeGroups.widthSpacer(composerImpl, 32924864, companion, 10.0f, composerImpl);
				composerImpl.end(false);
			} else {
				composerImpl.startReplaceGroup(32129962);
				Painter backIcon = ListUtils.painterResource(R.drawable.ai_app_creation_back_arrow_icon, 0, composerImpl);
				ConversationKey max = ConversationKey.Max;
				// Arrow modifier: intrinsic max width and height, vertical centering and
				// horizontal padding, then a fully rounded shape.
				Modifier2 backModifier = MiscHelpers.applyBackground(DragCallback.padding(ChildViews.alignVertically(centerVertically, CoroutineLauncher.intrinsicHeight(CoroutineLauncher.intrinsicWidth(companion, max), max)), 9.0f, 0.0f, 5.0f, 0.0f, 10), CornerRadius.FULL);
				// (i2 & 112) == 32 holds only when function0 was reported changed, so the
				// remembered click action is rebuilt for a new callback and reused otherwise.
				boolean backChanged = (i2 & 112) == 32;
				Object objM = composerImpl.rememberedValue();
				if (backChanged || objM == empty) {
					objM = new ScreenHeaderBackAction(8, function0);
					composerImpl.updateRememberedValue(objM);
				}
				AccountMapper.image(backIcon, null,
						DragCallback.paddingSymmetric(InsertionAdapterBase.clickable(15, (Action) objM, backModifier, null, false), 11.0f, 10.0f)
								.then(((Boolean) backEnabledState.getValue()).booleanValue() ? companion : ColorUtils3.alpha(companion, 0.0f)),
						null, null, 0.0f, null, composerImpl, 56, 120);
				composerImpl.end(false);
			}
			// Weight 1 gives the title column all the row width left between the back slot and the
			// close icon.
			Modifier2 titleModifier = DragCallback.padding(ChildViews.alignVertically(centerVertically, RowWeights.weight(DpSizeBuilder.fillMaxWidth(companion, 1.0f), 1.0f)), 10.0f, 0.0f, 10.0f, 0.0f, 10);
			ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.rememberPair(Arrangement.Center, ComposeHelpers.START, composerImpl, 6);
			int hashCode2 = Long.hashCode(composerImpl.compositeKeyHashCode);
			PersistentMap localMap2 = composerImpl.getCurrentCompositionLocalMap();
			Modifier2 materializedModifier2 = DurationFactory.materialize(composerImpl, titleModifier);
			composerImpl.startReusableNode();
			if (composerImpl.inserting) {
				composerImpl.createNode(nodeFactory);
			} else {
				composerImpl.useNode();
			}
			Utils.emitIfChanged(composerImpl, setMeasurePolicy, columnPolicy);
			Utils.emitIfChanged(composerImpl, setLocalMap, localMap2);
			ListUtil.setKeyHash(hashCode2, composerImpl, setKeyHash, composerImpl);
			Utils.emitIfChanged(composerImpl, setModifier, materializedModifier2);
			// While loading, the title is replaced by a 12-high bar: a shimmer over the theme
			// gradient, rounded by 4 and drawn at 0.32 alpha.
			if ((Boolean) filterState2.loading.getValue()) {
				composerImpl.startReplaceGroup(193067603);
				Color2[] colors = new Color2[2];
				long startColor = DragCallback.colorResource(R.color.ai_app_creation_theme_gradient_start_color, composerImpl);
				colors[0] = new Color2(startColor);
				long endColor = DragCallback.colorResource(R.color.ai_app_creation_theme_gradient_end_color, composerImpl);
				colors[1] = new Color2(endColor);
				List listB = ListUtils4.listOf(colors);
				Modifier2 placeholderModifier = DpSizeBuilder.constrainSize(companion, 163.0f, 0.0f, 0.0f, 14);
				HorizontalAlignment centerHorizontally = ComposeHelpers.CENTER_HORIZONTALLY;
				LayoutPolicies.box(ColorUtils3.alpha(ColorUtils.brushBackground(CursorUtils.shimmer(DpSizeBuilder.height(placeholderModifier.then(new DpValueElement(centerHorizontally)), 12.0f), composerImpl, 0),
						new Bounds(0, 0L, 9187343241974906880L, listB, null), CornerRadius.rounded(4.0f), 4), 0.32f), composerImpl, 0);
				composerImpl.end(false);
			} else {
				composerImpl.startReplaceGroup(193773938);
				String str = (String) filterState2.title.getValue();
				long textColor = DragCallback.colorResource(R.color.ai_app_creation_primary_text_color, composerImpl);
				long jL = SyncUtils.sp(18);
				FontWeightSpec fontWeight = FontWeightSpec.TITLE;
				// Alignment follows showBack: one text-align value when the arrow is shown,
				// another when it is not.
				int textAlign = ((Boolean) filterState2.showBack.getValue()).booleanValue() ? 3 : 5;
				ToolbarButtonBuilder.text(str, DpSizeBuilder.fillMaxWidth(companion, 1.0f), textColor, jL, fontWeight, null, 0L, null, new TextStyleProvider(textAlign), 0L, 0, false, 0, 0, null, null, composerImpl,
						1597488, 0, 261032);
				composerImpl.end(false);
			}
			composerImpl.end(true);
			Painter closeIcon = ListUtils.painterResource(R.drawable.ai_app_creation_close_icon, 0, composerImpl);
			Modifier2 closeModifier = MiscHelpers.applyBackground(DragCallback.padding(new LayoutOffsetModifier(centerVertically), 0.0f, 0.0f, 13.0f, 0.0f, 11), CornerRadius.FULL);
			// Same rule as the back action: the close lambda is rebuilt only when function02 was
			// reported changed (256 in slot 2).
			boolean closeChanged = (i2 & 896) == 256;
			Object objM3 = composerImpl.rememberedValue();
			if (closeChanged || objM3 == empty) {
				objM3 = new ScreenHeaderBackAction(9, function02);
				composerImpl.updateRememberedValue(objM3);
			}
			AccountMapper.image(closeIcon, null, DragCallback.paddingAll(InsertionAdapterBase.clickable(15, (Action) objM3, closeModifier, null, false), 10.0f), null, null, 0.0f, null, composerImpl, 56, 120);
			// Closes the header row node.
			composerImpl.end(true);
		} else {
			composerImpl.skipToGroupEnd();
		}
		RecomposeScopeImpl recomposeScope = composerImpl.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new ScreenHeaderLambda(this, filterState2, function0, function02, composeContentHolder, i, 0);
		}
	}

	/**
	 * Wraps content together with modifier2 in ThemedContainer, through a ListFactory lambda. In
	 * the mask, modifier2 is slot 0 and content is slot 3. In the defaults pass, z is taken from
	 * isDarkTheme.
	 */
	public final void ContentSlot(int i, Composer composer, Action content, Modifier2 modifier2, boolean z, boolean z2) {
		content.getClass();
		ComposerImpl composerImpl = (ComposerImpl) composer;
		composerImpl.startRestartGroup(1247924315);
		int i2;
		if ((i & 6) == 0) {
			i2 = (composerImpl.changed(modifier2) ? 4 : 2) | i;
		} else {
			i2 = i;
		}
		if ((i & 3072) == 0) {
			i2 |= composerImpl.changedInstance(content) ? 2048 : 1024;
		}
		if ((i & 24576) == 0) {
			i2 |= composerImpl.changed(this) ? 16384 : 8192;
		}
		if (composerImpl.shouldExecute(i2 & 1, (i2 & 9219) != 9218)) {
			composerImpl.startDefaults();
			if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
				composerImpl.skipToGroupEnd();
			} else {
				z = ColorUtils3.isDarkTheme(composerImpl);
			}
			// -113 is ~112, so bits 4–6 (slot 1) are zeroed once defaults are resolved.
			int i3 = i2 & -113;
			composerImpl.endDefaults();
			ThemedContainer(ComposableLambdaFactory.create(-1407260769, new ListFactory(5, modifier2, content), composerImpl), composerImpl, (i3 >> 9) & 112 | 6);
		} else {
			composerImpl.skipToGroupEnd();
		}
		RecomposeScopeImpl recomposeScope = composerImpl.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new ScreenContentLambda2(this, modifier2, z, z2, content, i);
		}
	}

	/**
	 * Wraps content in ThemedContainer through a DashboardTopBarLambda. Only the content instance
	 * is compared (32/16 in slot 1). In the defaults pass, z is set from isDarkTheme and then
	 * passed to the restart lambda.
	 */
	public final void OverlayContainer(boolean z, Action content, Composer composer, int i) {
		content.getClass();
		ComposerImpl composerImpl = (ComposerImpl) composer;
		composerImpl.startRestartGroup(-162981688);
		int i2 = (composerImpl.changedInstance(content) ? 32 : 16) | i;
		if (composerImpl.shouldExecute(i2 & 1, (i2 & 145) != 144)) {
			composerImpl.startDefaults();
			if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
				composerImpl.skipToGroupEnd();
			} else {
				z = ColorUtils3.isDarkTheme(composerImpl);
			}
			composerImpl.endDefaults();
			// 54 = 6 | 48, which marks slots 0 and 1 of ThemedContainer as static.
			ThemedContainer(ComposableLambdaFactory.create(-945159932, new DashboardTopBarLambda(0, content), composerImpl), composerImpl, 54);
		} else {
			composerImpl.skipToGroupEnd();
		}
		RecomposeScopeImpl recomposeScope = composerImpl.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new WebViewClickHandler(i, 0, this, content, z);
		}
	}

	/**
	 * Shows a dialog for the holder's error. It remembers a showDialog flag that starts false and
	 * runs an effect keyed on the holder that receives this flag. While the flag is true, it shows
	 * the error message, dismissing through an action built from showDialog and onDismiss.
	 */
	public final void ErrorMessage(ResourceStatusHolder resourceStatusHolder, Action onDismiss, Composer composer, int i) {
		onDismiss.getClass();
		ComposerImpl composerImpl = (ComposerImpl) composer;
		composerImpl.startRestartGroup(1560293737);
		int i2 = i | (((i & 8) == 0 ? composerImpl.changed(resourceStatusHolder) : composerImpl.changedInstance(resourceStatusHolder)) ? 4 : 2) | (composerImpl.changedInstance(onDismiss) ? 32 : 16);
		if (composerImpl.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
			// With no holder or no error, the method still ends the restart group and registers
			// its restart lambda before returning, so group start and end stay balanced.
			if ((resourceStatusHolder != null ? resourceStatusHolder.error : null) == null) {
				RecomposeScopeImpl recomposeScope = composerImpl.endRestartGroup();
				if (recomposeScope != null) {
					recomposeScope.block = new WebViewAccessibilityHandler(this, resourceStatusHolder, onDismiss, i, 0);
				}
				return;
			}
			// showDialog is created once, kept across recompositions, and shared by the effect,
			// the dialog and the dismiss action.
			Object objM = composerImpl.rememberedValue();
			ComposerEmptyValue empty = ComposerEmpty.EMPTY;
			if (objM == empty) {
				objM = StateFactory.mutableStateOf(Boolean.FALSE);
				composerImpl.updateRememberedValue(objM);
			}
			MutableState2 showDialog = (MutableState2) objM;
			// The effect task is rebuilt when a different holder instance arrives, and
			// launchedEffect is keyed on the same holder, so a new error restarts it.
			boolean holderChanged = composerImpl.changedInstance(resourceStatusHolder);
			Object objM2 = composerImpl.rememberedValue();
			if (holderChanged || objM2 == empty) {
				ContinuationTask continuationTask = new ContinuationTask(showDialog, null, false, resourceStatusHolder, 3);
				composerImpl.updateRememberedValue(continuationTask);
				objM2 = continuationTask;
			}
			ErrorDataHolder.launchedEffect(composerImpl, (BinaryFunction) objM2, resourceStatusHolder);
			if ((Boolean) showDialog.getValue()) {
				composerImpl.startReplaceGroup(-1719869040);
				String message = resourceStatusHolder.error.getMessage();
				// A null message is shown as an empty string.
				String text = message == null ? "" : message;
				// (i2 & 112) == 32 means onDismiss changed, so the dismiss action capturing
				// showDialog and onDismiss is rebuilt.
				boolean dismissChanged = (i2 & 112) == 32;
				Object objM3 = composerImpl.rememberedValue();
				if (dismissChanged || objM3 == empty) {
					objM3 = new WebViewFocusHandler(showDialog, onDismiss);
					composerImpl.updateRememberedValue(objM3);
				}
				Action dismissAction = (Action) objM3;
				ItemTypeSwitchMap.INSTANCE.showErrorDialog(showDialog, null, text, null, dismissAction, composerImpl, 196662, 8);
				composerImpl.end(false);
			} else {
				// The empty replace group keeps the group structure parallel to the dialog branch.
				composerImpl.startReplaceGroup(-1719552871);
				composerImpl.end(false);
			}
		} else {
			composerImpl.skipToGroupEnd();
		}
		RecomposeScopeImpl recomposeScope2 = composerImpl.endRestartGroup();
		if (recomposeScope2 == null) {
			return;
		}
		recomposeScope2.block = new WebViewAccessibilityHandler(this, resourceStatusHolder, onDismiss, i, 1);
	}

	/**
	 * Shows a confirmation dialog whose title, message and both button labels come from string
	 * resources, with visibility bound to mutableState2. Confirm runs a DialogConfirmAction built
	 * on composeContentHolder and mutableState2. Dismiss runs a StateDismissAction on
	 * mutableState2.
	 */
	public final void CloseConfirmationDialog(MutableState2 mutableState2, ComposeContentHolder composeContentHolder, Composer composer, int i) {
		composeContentHolder.getClass();
		ComposerImpl composerImpl = (ComposerImpl) composer;
		composerImpl.startRestartGroup(-1303422236);
		// Only composeContentHolder is compared (slot 1); mutableState2 adds nothing to the mask.
		int i2 = (composerImpl.changed(composeContentHolder) ? 32 : 16) | i;
		if (composerImpl.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
			String strU = SectionContent.stringResource(R.string.ai_app_creation_close_confirmation_dialog_title, composerImpl);
			String strU2 = SectionContent.stringResource(R.string.ai_app_creation_close_confirmation_dialog_message, composerImpl);
			String strU3 = SectionContent.stringResource(R.string.ai_app_creation_close_confirmation_dialog_positive_btn_label, composerImpl);
			String strU4 = SectionContent.stringResource(R.string.ai_app_creation_close_confirmation_dialog_negative_btn_label, composerImpl);
			boolean holderChanged = (i2 & 112) == 32;
			Object objM = composerImpl.rememberedValue();
			ComposerEmptyValue empty = ComposerEmpty.EMPTY;
			// The confirm action is rebuilt when the holder was reported changed, and reused
			// otherwise.
			if (holderChanged || objM == empty) {
				objM = new DialogConfirmAction(composeContentHolder, mutableState2, 1);
				composerImpl.updateRememberedValue(objM);
			}
			Action confirmAction = (Action) objM;
			Object objM2 = composerImpl.rememberedValue();
			// The dismiss action is created on first composition and then kept; it depends on
			// mutableState2 alone.
			if (objM2 == empty) {
				objM2 = new StateDismissAction(mutableState2, 8);
				composerImpl.updateRememberedValue(objM2);
			}
			Action dismissAction = (Action) objM2;
			ItemTypeSwitchMap.INSTANCE.showConfirmDialog(mutableState2, strU, strU2, strU3, strU4, confirmAction, dismissAction, composerImpl, 12582918, 0);
		} else {
			composerImpl.skipToGroupEnd();
		}
		RecomposeScopeImpl recomposeScope = composerImpl.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new ComposeContentLambda4(this, mutableState2, composeContentHolder, i, 7);
		}
	}

	/**
	 * Shows loadingText followed by an animated run of dots, padded with spaces, in 16 sp body
	 * text and the primary text color. The mask forces slot 0 static (6) and compares only
	 * loadingText; modifier2 is not compared.
	 */
	public final void LoadingText(boolean z, String loadingText, Modifier2 modifier2, Composer composer, int i) {
		loadingText.getClass();
		ComposerImpl composerImpl = (ComposerImpl) composer;
		composerImpl.startRestartGroup(207408467);
		int i2 = i | 6 | (composerImpl.changed(loadingText) ? 32 : 16);
		if (composerImpl.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
			// The replace group gives the infinite transition a stable slot position.
			composerImpl.startReplaceGroup(-1552129564);
			// Animated dot count, cycling through 0..3 and padded with spaces to a fixed width
			ItemRequest dotCount = InfiniteTransitionFactory.animateValue(InfiniteTransitionFactory.rememberInfiniteTransition("loading", composerImpl, 0), 0, 4, AlignmentBase.INT_CONVERTER,
					AnimationSpecFactory.infiniteRepeatable(AnimationSpecFactory.tween(2000, 2, DefaultDispatcher.LINEAR), null, 6), "loading", composerImpl, 229816, 0);
			// Worked example: with the count at 1 and loadingText "Loading", the suffix is one dot
			// plus two spaces, giving "Loading.  ". Counts 0 through 3 all yield the same total
			// length.
			String strD = StringUtils2.repeat(((Number) dotCount.valueState.getValue()).intValue(), ".")
					+ StringUtils2.repeat(3 - ((Number) dotCount.valueState.getValue()).intValue(), " ");
			composerImpl.end(false);
			ToolbarButtonBuilder.text(loadingText.concat(strD), modifier2, DragCallback.colorResource(R.color.ai_app_creation_primary_text_color, composerImpl), SyncUtils.sp(16), FontWeightSpec.BODY, null, 0L,
					null, new TextStyleProvider(3), 0L, 0, false, 0, 0, null, null, composerImpl, 1597488, 0, 261032);
			z = true;
		} else {
			composerImpl.skipToGroupEnd();
		}
		RecomposeScopeImpl recomposeScope = composerImpl.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new ComposeLambda9(this, z, loadingText, modifier2, i, 0);
		}
	}

	/**
	 * Shows a row with an AI icon animation and a line of text. The animation comes from a raw
	 * resource, plays according to z, and is shown through animated visibility driven by z. While
	 * z is true, the text also gets a growing run of dots. The text is 18 sp in color j at alpha
	 * f.
	 */
	public final void AnimatedAiText(boolean z, String str, Modifier2 modifier2, long j, float f, Composer composer, int i) {
		String displayText = str;
		str.getClass();
		ComposerImpl composerImpl = (ComposerImpl) composer;
		composerImpl.startRestartGroup(743249480);
		// z and str are always compared, while 204800 presets fixed state bits for the later slots
		// instead of comparing them.
		int i2 = i | (composerImpl.changed(z) ? 4 : 2) | (composerImpl.changed(str) ? 32 : 16) | 204800;
		if (composerImpl.shouldExecute(i2 & 1, (74899 & i2) != 74898)) {
			composerImpl.startDefaults();
			int i3;
			// On a skipped defaults pass the previous color and alpha stand. Otherwise they become
			// the primary text color resource and 0.6. Either way, i3 clears bits 13–15 (57344).
			if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
				composerImpl.skipToGroupEnd();
				i3 = i2 & -57345;
			} else {
				j = DragCallback.colorResource(R.color.ai_app_creation_primary_text_color, composerImpl);
				i3 = i2 & -57345;
				f = 0.6f;
			}
			composerImpl.endDefaults();
			int ai_app_creation_ai_icon_animation = R.raw.ai_app_creation_ai_icon_animation;
			CompositionResult compositionResult = InsertionAdapterBase.rememberComposition(new AnimationRes(ai_app_creation_ai_icon_animation), composerImpl);
			ImageCacheHolder value = compositionResult.getValue();
			int i4 = (i3 << 3) & 112;
			// Progress state for the animation composition, played according to z.
			SnapFlingState progress = ViewMetadataBuilder.animateComposition(value, z, composerImpl, 956);
			if (z) {
				composerImpl.startReplaceGroup(1589492292);
				// Unlike LoadingText, dots are appended without space padding. With a count of 2
				// and str "Thinking", the text reads "Thinking..", so its width changes as the
				// dots cycle.
				displayText = str + StringUtils2.repeat(((Number) InfiniteTransitionFactory.animateValue(InfiniteTransitionFactory.rememberInfiniteTransition("loading", composerImpl, 0), 0, 4, AlignmentBase.INT_CONVERTER,
						AnimationSpecFactory.infiniteRepeatable(AnimationSpecFactory.tween(2000, 2, DefaultDispatcher.LINEAR), null, 6), "loading", composerImpl, 229816, 0).valueState.getValue()).intValue(), ".");
				composerImpl.end(false);
			} else {
				composerImpl.startReplaceGroup(1589981751);
				composerImpl.end(false);
			}
			RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rowMeasurePolicy(Arrangement.Start, ComposeHelpers.TOP, composerImpl, 0);
			int hashCode = Long.hashCode(composerImpl.compositeKeyHashCode);
			PersistentMap localMap = composerImpl.getCurrentCompositionLocalMap();
			Modifier2 materializedModifier = DurationFactory.materialize(composerImpl, modifier2);
			ApplierProps.COMPANION.getClass();
			composerImpl.startReusableNode();
			if (composerImpl.inserting) {
				composerImpl.createNode(NodeConstructors.CONSTRUCTOR);
			} else {
				composerImpl.useNode();
			}
			Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, rowPolicy);
			Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, localMap);
			Integer num = hashCode;
			Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, num);
			Utils.emitUnit(composerImpl);
			Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, materializedModifier);
			// The visibility content lambda captures z, the composition result and the progress
			// state.
			DurationFactory.animatedVisibility(z, null, null, ContentPaddingFactory.transition(15), null, ComposableLambdaFactory.create(1443882892, new AnimatedTextContent(z, compositionResult, progress), composerImpl), composerImpl,
					i4 | 1597446, 22);
			long jL = SyncUtils.sp(18);
			// Alpha f applies only to the text, not to the animated icon beside it.
			Modifier2 alphaModifier = ColorUtils3.alpha(ModifierCompanion.INSTANCE, f);
			ToolbarButtonBuilder.text(displayText, ChildViews.alignVertically(ComposeHelpers.CENTER_VERTICALLY, alphaModifier), j, jL, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 24576,
					0, 262120);
			composerImpl.end(true);
		} else {
			composerImpl.skipToGroupEnd();
		}
		// The restart lambda receives the original str rather than displayText, so the dots are
		// recomputed on each run.
		RecomposeScopeImpl recomposeScope = composerImpl.endRestartGroup();
		if (recomposeScope != null) {
			recomposeScope.block = new ComposeLambda22(this, z, str, modifier2, j, f, i);
		}
	}
}
