/*
 * Compose UI for a text-formatting toolbar. showToolbar is the entry point: it keeps a set of
 * remembered boolean states, animates between the toolbar and a text-color or background-color
 * picker, and shows a bottom sheet, a text dialog or a link dialog when the matching flag is true.
 * The other functions draw smaller pieces: a color badge, a placeholder bar, a font-size dropdown,
 * a labeled text field and a selectable chip. Every function follows the same restart protocol: it
 * packs per-parameter change bits, skips its body when nothing changed, and registers an update
 * block that replays the call with the same arguments.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ui.components.ZCSecureModalBottomSheetKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A holder for static composable functions only; it declares no instance members and, being
 * abstract, is never instantiated directly.
 */
public abstract class TextToolbarComposables {

	/**
	 * Draws a 25-unit circle filled with the given color, with a 2-unit theme-dependent ring and a
	 * 12-unit dot of fixed color centered inside it.
	 */
	public static final void drawBadge(long color, Composer composer, int i) {
		ComposerImpl impl = (ComposerImpl) composer;
		impl.startRestartGroup(307301377);
		// The low bits describe the color parameter: 4 means it changed and 2 means it did not.
		// For example, an unchanged color with i = 0 gives i2 = 2, so (i2 & 3) == 2 and the body
		// may be skipped. A new color gives 4, which forces the body to run.
		int i2 = (impl.changed(color) ? 4 : 2) | i;
		if (impl.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
			// Only the ring color depends on the dark-theme check; the inner dot color in e2 is
			// the same in both themes.
			long e = ColorUtils.shiftColorToHigh(ColorUtils3.isDarkTheme(impl) ? 4281086009L : 4291283924L);
			long e2 = ColorUtils.shiftColorToHigh(4292072404L);
			ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
			Modifier3 m = SizeModifiers.size(modifierCompanion, 25.0f);
			CornerRadius cornerRadius = CornerShapes.CIRCLE;
			// The border is applied first and the fill second, both using the same circle shape,
			// so the ring and the fill share one outline.
			Modifier3 background = ColorUtils.applyBackground(PackedSize.border(2.0f, e, m, cornerRadius), color, cornerRadius);
			MeasurePolicy d = LayoutPolicies.boxPolicy(ComposeHelpers.CENTER, false);
			int i3 = Long.hashCode(impl.compositionKey);
			CompositionContext l = impl.getCurrentLocals();
			Modifier3 materialize = ComposeUtils.materialize(impl, background);
			ApplierProps.COMPANION.getClass();
			// Standard node protocol: start a reusable node, then create it on first insertion or
			// reuse the existing one. After that, set the measure policy, locals, composite key
			// hash and modifier in this order. The node must be closed later by end(true).
			impl.startReusableNode();
			if (impl.inserting) {
				impl.createNode(ComposeConstants.NODE_CONSTRUCTOR);
			} else {
				impl.useNode();
			}
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_MEASURE_POLICY, d);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_LOCALS, l);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_COMPOSITE_KEY_HASH, Integer.valueOf(i3));
			ComposeNodeSetter.syncNode(impl);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_MODIFIER, materialize);
			// Child box: a 12-unit dot filled with e2 and clipped to the same circle shape; the
			// parent's center alignment places it in the middle of the ring.
			LayoutPolicies.box(ColorUtils.applyBackground(SizeModifiers.size(modifierCompanion, 12.0f), e2, cornerRadius), impl, 0);
			// Closes the node opened by startReusableNode; without it the slot table would stay
			// one level deep.
			impl.end(true);
		} else {
			impl.skipToGroupEnd();
		}
		// A restart scope is returned only when this call can be recomposed on its own. The update
		// block then re-invokes drawBadge with the same color and flags.
		ComposerScope s = impl.endRestartGroup();
		if (s != null) {
			s.updateBlock = new ComposeParamLambda(i, 2, color);
		}
	}

	/**
	 * Draws a single box 24 units tall and 0.6 units wide in one fixed color, with
	 * rectangle-shaped background.
	 */
	public static final void drawPlaceholderIcon(int i, Composer composer) {
		ComposerImpl impl = (ComposerImpl) composer;
		impl.startRestartGroup(-1413387009);
		// The only input is the flags, so the body runs whenever any flag bit is set and is
		// skipped when i is 0.
		if (impl.shouldExecute(i & 1, i != 0)) {
			LayoutPolicies.box(ColorUtils.applyBackground(SizeModifiers.width(SizeModifiers.height(ModifierCompanion.INSTANCE, 24.0f), 0.6f), ColorUtils.shiftColorToHigh(4281940797L), CurrencyContent.RECTANGLE), impl, 6);
		} else {
			impl.skipToGroupEnd();
		}
		ComposerScope s = impl.endRestartGroup();
		if (s != null) {
			s.updateBlock = new PlaceholderIconUpdate(i, 25);
		}
	}

	/**
	 * A dropdown button that shows the number f and an arrow, then a popup list of sizes when
	 * expanded. The choice is passed to function1 inside the popup content. z switches between two
	 * color sets.
	 */
	public static final void showExpandablePicker(float f, Function1 function1, boolean z, Composer composer, int i) {
		function1.getClass();
		ComposerImpl impl = (ComposerImpl) composer;
		impl.startRestartGroup(-261248398);
		// Parameter slots: f uses bits 2/4, function1 uses 16/32 and z uses 128/256. The higher
		// value of each pair marks a change.
		int changedInstance = (impl.changed(f) ? 4 : 2) | i | (impl.changedInstance(function1) ? 32 : 16) | (impl.changed(z) ? 256 : 128);
		// Mask 147 = 128 + 16 + 2 + 1. The result equals 146 only when all three slots report
		// "same" and the force bit is clear. That is the only case in which the body is skipped.
		if (impl.shouldExecute(changedInstance & 1, (changedInstance & 147) != 146)) {
			// Remembered values are read back in call order on each composition. Reordering or
			// conditionally skipping these reads would pair stored values with the wrong slots.
			// Here the first slot holds the expanded flag, which starts false.
			Object M = impl.rememberedValue();
			Object obj = ComposerCompanion.EMPTY;
			if (M == obj) {
				M = StateFactory.mutableStateOf(Boolean.FALSE);
				impl.updateRememberedValue(M);
			}
			MutableState mutableState = (MutableState) M;
			// Fixed size options handed to the popup content together with function1 and the
			// expanded state.
			List listOf = Assertions.listOf(new Integer[]{8, 10, 12, 14, 16, 18, 24, 36});
			// e is the button background, e2 the text and icon color, and e3 the border color;
			// each depends on z.
			long e = z ? ColorUtils.shiftColorToHigh(4280032286L) : ColorUtils.shiftColorToHigh(4294967295L);
			long e2 = ColorUtils.shiftColorToHigh(z ? 4294309623L : 4279177235L);
			long e3 = ColorUtils.shiftColorToHigh(z ? 4282006076L : 4292927712L);
			ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
			IconPainterBuilder.spacer(impl, SizeModifiers.size(modifierCompanion, 8.0f));
			MeasurePolicy d = LayoutPolicies.boxPolicy(ComposeHelpers.TOP_START, false);
			int i2 = Long.hashCode(impl.compositionKey);
			CompositionContext l = impl.getCurrentLocals();
			Modifier3 materialize = ComposeUtils.materialize(impl, modifierCompanion);
			ApplierProps.COMPANION.getClass();
			impl.startReusableNode();
			if (impl.inserting) {
				impl.createNode(ComposeConstants.NODE_CONSTRUCTOR);
			} else {
				impl.useNode();
			}
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_MEASURE_POLICY, d);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_LOCALS, l);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_COMPOSITE_KEY_HASH, Integer.valueOf(i2));
			ComposeNodeSetter.syncNode(impl);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_MODIFIER, materialize);
			// Clip with 8-unit rounded corners, fill with e, then draw a 1-unit border in e3 on
			// the same rounded shape.
			Modifier3 border = PackedSize.border(1.0f, e3, ColorUtils.applyBackground(ClipModifiers.clip(modifierCompanion, CornerShapes.rounded(8.0f)), e, CurrencyContent.RECTANGLE), CornerShapes.rounded(8.0f));
			// The click action is remembered once over the expanded state, so it is not rebuilt on
			// recomposition.
			Object M2 = impl.rememberedValue();
			if (M2 == obj) {
				M2 = new SetStateAction(mutableState, 24);
				impl.updateRememberedValue(M2);
			}
			// Clickable is applied before the padding, so the padded area also responds to clicks.
			Modifier3 padding = ColorResources.padding(ButtonUtils.clickable(15, (Function0) M2, border, null, false), 8.0f, 6.0f);
			BiasAlignment biasAlignment = ComposeHelpers.CENTER_VERTICALLY;
			RowLayoutMeasurePolicy rememberValue = RowLayoutHelper.rememberValue(Arrangement.START, biasAlignment, impl, 48);
			int i3 = Long.hashCode(impl.compositionKey);
			CompositionContext l2 = impl.getCurrentLocals();
			Modifier3 materialize2 = ComposeUtils.materialize(impl, padding);
			impl.startReusableNode();
			if (impl.inserting) {
				impl.createNode(ComposeConstants.NODE_CONSTRUCTOR);
			} else {
				impl.useNode();
			}
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_MEASURE_POLICY, rememberValue);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_LOCALS, l2);
			ComposerUpdate.setCompositeKeyHash(i3, impl, ComposeNodeFactories.SET_COMPOSITE_KEY_HASH, impl);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_MODIFIER, materialize2);
			// Examples: f = 14.7 shows 14; f = -3 or NaN shows 0; f = 3e9 gives (int)(3e9 -
			// 2147483647) + Integer.MAX_VALUE, which wraps to -1294967296 and is then masked back
			// to 3000000000.
			double value = f;
			// Shows the size as an unsigned int; NaN and non-positive values become 0.
			TextComposable.text(String.valueOf((Double.isNaN(value) || value <= 0.0 ? 0
					: value >= 4.294967295E09 ? -1
					: value <= 2.147483647E09 ? (int) value : (int) (value - 2.147483647E09) + Integer.MAX_VALUE) & 0xffffffffL),
					null, e2, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262138);
			IconPainterBuilder.spacer(impl, SizeModifiers.width(modifierCompanion, 3.0f));
			ImageVector icon;
			// The expanded flag chooses the arrow: an up arrow while open, the shared drop-down
			// icon while closed.
			if ((Boolean) mutableState.getValue()) {
				// The arrow-up icon is built once and cached.
				icon = IconCache.arrowDropUp;
				if (icon == null) {
					// Triangle in a 24 by 24 box: move to (7,14), go by (5,-5) to (12,9), then by
					// (5,5) to (17,14), then close, giving an upward point.
					ImageVectorBuilder builder = new ImageVectorBuilder("Filled.ArrowDropUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
					int fillType = PathConstants.DEFAULT_FILL_TYPE;
					SolidBrush solidBrush = new SolidBrush(ColorValue.BLACK);
					ArrayList arrayList = new ArrayList<>(32);
					arrayList.add(new MoveToSegment(7.0f, 14.0f));
					arrayList.add(new RelativeLineToSegment(5.0f, -5.0f));
					arrayList.add(new RelativeLineToSegment(5.0f, 5.0f));
					arrayList.add(IntTaggedAdapter.INSTANCE);
					ImageVectorBuilder.addPath(builder, arrayList, 0, solidBrush, 1.0f, 2, 1.0f);
					icon = builder.build();
					IconCache.arrowDropUp = icon;
				}
			} else {
				icon = PackedSize.dropDownIcon();
			}
			// The content description follows the same flag, so it names the action a tap would
			// perform.
			IconComposable2.icon(icon, ((Boolean) mutableState.getValue()).booleanValue() ? "Collapse" : "Expand", null, e2, impl, 0, 4);
			impl.end(true);
			// The popup exists only while the flag is true. The two branches open replace groups
			// with different keys, and the empty else group keeps the slot structure consistent
			// when the popup disappears.
			if (((Boolean) mutableState.getValue()).booleanValue()) {
				impl.startReplaceGroup(-846274457);
				ColorValue3 colorValue3 = ComposeHelpers.BOTTOM_START;
				Object M3 = impl.rememberedValue();
				if (M3 == obj) {
					M3 = new SetStateAction(mutableState, 25);
					impl.updateRememberedValue(M3);
				}
				// The popup is anchored at bottom-start and dismissed through a second remembered
				// action over the same state. Its content lambda receives the colors, the size
				// list, function1 and the expanded state.
				SectionComposables.popup(colorValue3, 0L, (Function0) M3, null, ComposableLambdaFactory.composableLambda(-1091544364, new ComposeItemListContent(e, e3, listOf, function1, mutableState, e2), impl), impl, 24966, 10);
				impl.end(false);
			} else {
				impl.startReplaceGroup(-845122218);
				impl.end(false);
			}
			impl.end(true);
		} else {
			impl.skipToGroupEnd();
		}
		ComposerScope s = impl.endRestartGroup();
		if (s != null) {
			// Replays the picker with the same f, callback, z and flags when this scope is
			// invalidated.
			s.updateBlock = new ExpandablePickerUpdate(f, function1, z, i);
		}
	}

	/**
	 * Shows the imported secure modal bottom sheet, with function0 as its dismiss callback. The
	 * sheet content receives function1, a remembered text state and a remembered build context.
	 */
	public static final void showBottomSheet(Function0 function0, Function1 function1, Composer composer, int i) {
		function0.getClass();
		function1.getClass();
		ComposerImpl impl = (ComposerImpl) composer;
		impl.startRestartGroup(-1667990505);
		int i2 = (impl.changedInstance(function1) ? 32 : 16) | i;
		// Mask 19 = 16 + 2 + 1 covers function0's slot (set only by the caller through i),
		// function1's slot and the force bit.
		if (impl.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
			boolean m0 = ColorUtils3.isDarkTheme(impl);
			// e is the sheet container color, j the content color and e2 a border or divider
			// color; all three are picked from the dark-theme flag.
			long e = m0 ? ColorUtils.shiftColorToHigh(4280098854L) : ColorValue.WHITE;
			long j = m0 ? ColorValue.WHITE : ColorValue.BLACK;
			long e2 = ColorUtils.shiftColorToHigh(m0 ? 4282006074L : 4292927712L);
			Object M = impl.rememberedValue();
			Object obj = ComposerCompanion.EMPTY;
			if (M == obj) {
				M = StateFactory.mutableStateOf("");
				impl.updateRememberedValue(M);
			}
			MutableState mutableState = (MutableState) M;
			Object M2 = impl.rememberedValue();
			if (M2 == obj) {
				M2 = new ViewBuildContext();
				impl.updateRememberedValue(M2);
			}
			ViewBuildContext viewBuildContext = (ViewBuildContext) M2;
			// The effect body is remembered over the build context so the same instance is
			// launched.
			Object M3 = impl.rememberedValue();
			if (M3 == obj) {
				M3 = new ComposeLambda13(viewBuildContext, null, 1);
				impl.updateRememberedValue(M3);
			}
			// With the constant Unit key, the effect starts once when this call enters composition
			// and is not restarted on recomposition.
			ComposeHelpers2.launchedEffect(impl, (Function2) M3, Unit.INSTANCE);
			// The sheet state is remembered by the library call, so it survives recomposition of
			// this function.
			SheetHost P = SheetDefaults.rememberSheetState(true, impl, 6, 2);
			CornerRadius cornerRadius = CornerShapes.roundedCorners(10.0f, 10.0f, 0.0f, 0.0f, 12);
			// Navigation-bar padding is applied first, then IME padding, so the sheet rises above
			// the keyboard. Only the top two corners are rounded, by 10 units.
			ZCSecureModalBottomSheetKt.ZCSecureModalBottomSheet(function0, ClipModifiers.imePadding(ClipModifiers.navigationBarsPadding(ModifierCompanion.INSTANCE)), P, cornerRadius, e, 0L, 0.0f, 0L, null, null, ComposableLambdaFactory.composableLambda(1825695410, new ComposeContentLambda5(e2, function0, j, function1, mutableState, viewBuildContext), impl), impl, 100663302, 736);
		} else {
			impl.skipToGroupEnd();
		}
		ComposerScope s = impl.endRestartGroup();
		if (s != null) {
			s.updateBlock = new ComposableLambda(function0, function1, i, 4);
		}
	}

	/**
	 * Hosts the link dialog as an alert dialog. A launched effect loads initial values from
	 * viewHolder and valueHolder into two string states, and several slot lambdas share an int
	 * state and further string states.
	 */
	public static final void showScaffoldContent(ViewHolder3 viewHolder, Function0 function0, Function2 function2, Function3 function3, LazyScope lambdaHolder, ValueHolder3 valueHolder, RteLinkHandlers rteLinkHandlers, boolean z, Composer composer, int i) {
		function0.getClass();
		function2.getClass();
		function3.getClass();
		lambdaHolder.getClass();
		valueHolder.getClass();
		rteLinkHandlers.getClass();
		ComposerImpl impl = (ComposerImpl) composer;
		impl.startRestartGroup(1812255302);
		int i2;
		// Bit 8 of the caller's flags decides whether viewHolder is compared by equality or by
		// instance. The bit is carried into i2 and checked again further down.
		if ((i & 6) == 0) {
			i2 = (((i & 8) == 0 ? impl.changed(viewHolder) : impl.changedInstance(viewHolder)) ? 4 : 2) | i;
		} else {
			i2 = i;
		}
		if ((i & 48) == 0) {
			i2 |= impl.changedInstance(function0) ? 32 : 16;
		}
		if ((i & 384) == 0) {
			i2 |= impl.changedInstance(function2) ? 256 : 128;
		}
		if ((i & 3072) == 0) {
			i2 |= impl.changedInstance(function3) ? 2048 : 1024;
		}
		if ((196608 & i) == 0) {
			i2 |= impl.changed(valueHolder) ? 131072 : 65536;
		}
		int i3 = (12582912 & i) == 0 ? i2 | (impl.changed(z) ? 8388608 : 4194304) : i2;
		// Mask 4261011 covers the force bit and the slots of viewHolder, function0, function2,
		// function3, valueHolder and z. The slots of lambdaHolder and rteLinkHandlers are not
		// compared.
		if (impl.shouldExecute(i3 & 1, (i3 & 4261011) != 4261010)) {
			Object M = impl.rememberedValue();
			Object obj = ComposerCompanion.EMPTY;
			if (M == obj) {
				M = StateFactory.mutableStateOf("");
				impl.updateRememberedValue(M);
			}
			MutableState mutableState = (MutableState) M;
			Object M2 = impl.rememberedValue();
			if (M2 == obj) {
				M2 = StateFactory.mutableStateOf("");
				impl.updateRememberedValue(M2);
			}
			MutableState mutableState2 = (MutableState) M2;
			// Recreate the effect when the view holder or the value holder changed.
			int i4 = ((i3 & 14) != 4 && ((i3 & 8) == 0 || !impl.changedInstance(viewHolder)) ? 0 : 1) | ((i3 & 458752) == 131072 ? 1 : 0);
			Object M3 = impl.rememberedValue();
			if (i4 != 0 || M3 == obj) {
				// The effect body captures both input holders and the first two string states, so
				// it can write into them.
				LambdaHolder lambdaHolder2 = new LambdaHolder(viewHolder, valueHolder, mutableState2, mutableState, null, 17);
				impl.updateRememberedValue(lambdaHolder2);
				M3 = lambdaHolder2;
			}
			// Because the remembered lambda instance is replaced when the inputs change, this
			// effect call sees a new block on that composition.
			ComposeHelpers2.launchedEffect(impl, (Function2) M3, Unit.INSTANCE);
			Object M4 = impl.rememberedValue();
			if (M4 == obj) {
				// Int state shared by the title, confirm and field lambdas below; it starts at 0.
				M4 = StateFactory.mutableStateOf(0);
				impl.updateRememberedValue(M4);
			}
			MutableState mutableState3 = (MutableState) M4;
			Object M5 = impl.rememberedValue();
			if (M5 == obj) {
				M5 = StateFactory.mutableStateOf("");
				impl.updateRememberedValue(M5);
			}
			MutableState mutableState4 = (MutableState) M5;
			Object M6 = impl.rememberedValue();
			if (M6 == obj) {
				M6 = StateFactory.mutableStateOf("");
				impl.updateRememberedValue(M6);
			}
			MutableState mutableState5 = (MutableState) M6;
			Object M7 = impl.rememberedValue();
			if (M7 == obj) {
				M7 = StateFactory.mutableStateOf("");
				impl.updateRememberedValue(M7);
			}
			MutableState mutableState6 = (MutableState) M7;
			// e is the dialog container color, j the main text color and j2 a secondary text
			// color, each chosen by theme.
			boolean m0 = ColorUtils3.isDarkTheme(impl);
			long e = ColorUtils.shiftColorToHigh(m0 ? 4280098854L : 4294440954L);
			long j = m0 ? ColorValue.WHITE : ColorValue.BLACK;
			long j2 = m0 ? ColorValue.GRAY : ColorValue.DARK_GRAY;
			// The same MutableState objects are handed to several slot lambdas, so a value written
			// by the fields lambda is visible to the title and confirm lambdas. The flag
			// expression moves function0's change bits into the dialog's first slot.
			DrawCallbackBase.alertDialog(function0, ComposableLambdaFactory.composableLambda(-1456751362, new ComposeScreenLambda(function2, function3, mutableState3, mutableState, mutableState2, mutableState5, mutableState4, mutableState6, j), impl), null, ComposableLambdaFactory.composableLambda(764195132, new BoolLambda(function0, j, 1), impl), ComposableLambdaFactory.composableLambda(-1309825670, new LinkDialogComposableLambda(z, j, mutableState3), impl), ComposableLambdaFactory.composableLambda(1948131225, new LinkFieldsLambda(j, j2, mutableState3, mutableState, mutableState2, mutableState4, mutableState5, mutableState6), impl), null, e, 0L, 0L, 0L, null, impl, ((i3 >> 3) & 14) | 1772592, 16020);
		} else {
			impl.skipToGroupEnd();
		}
		ComposerScope s = impl.endRestartGroup();
		if (s != null) {
			s.updateBlock = new ComposableLambdaWrapper(viewHolder, function0, function2, function3, lambdaHolder, valueHolder, rteLinkHandlers, z, i);
		}
	}

	/**
	 * A smaller alert dialog with two string states shared between a content lambda, which also
	 * receives function2, and a fields lambda. The dismiss lambda wraps function0.
	 */
	public static final void showTextScaffold(Function0 function0, Function2 function2, Composer composer, int i) {
		function0.getClass();
		function2.getClass();
		ComposerImpl impl = (ComposerImpl) composer;
		impl.startRestartGroup(680465669);
		int i2 = i | (impl.changedInstance(function2) ? 32 : 16);
		if (impl.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
			boolean m0 = ColorUtils3.isDarkTheme(impl);
			long e = ColorUtils.shiftColorToHigh(m0 ? 4280098854L : 4294440954L);
			long j = m0 ? ColorValue.WHITE : ColorValue.BLACK;
			long j2 = m0 ? ColorValue.GRAY : ColorValue.DARK_GRAY;
			// Both states start empty and keep their values across recompositions until this call
			// leaves composition.
			Object M = impl.rememberedValue();
			Object obj = ComposerCompanion.EMPTY;
			if (M == obj) {
				M = StateFactory.mutableStateOf("");
				impl.updateRememberedValue(M);
			}
			MutableState mutableState = (MutableState) M;
			Object M2 = impl.rememberedValue();
			if (M2 == obj) {
				M2 = StateFactory.mutableStateOf("");
				impl.updateRememberedValue(M2);
			}
			MutableState mutableState2 = (MutableState) M2;
			// The confirm-slot and dismiss-slot lambdas share the content color j; only the fields
			// lambda also gets the secondary color j2.
			DrawCallbackBase.alertDialog(function0, ComposableLambdaFactory.composableLambda(1832515517, new ViewHolderFactory(function2, mutableState, mutableState2, j), impl), null, ComposableLambdaFactory.composableLambda(-303367685, new BoolLambda(function0, j, 0), impl), ComposableLambdaFactory.composableLambda(1855716409, new ComposeParamLambda(j, 3), impl), ComposableLambdaFactory.composableLambda(-1359708840, new TableSectionLambda(j, j2, mutableState, mutableState2), impl), null, e, 0L, 0L, 0L, null, impl, 1772598, 16020);
		} else {
			impl.skipToGroupEnd();
		}
		ComposerScope s = impl.endRestartGroup();
		if (s != null) {
			s.updateBlock = new ComposableLambda(function0, function2, i, 3);
		}
	}

	/**
	 * A column with a 14-sp label and, below it, a full-width 16-sp basic text field bound to
	 * str2. A line in color j2 is drawn behind the field, and edits are reported through
	 * function1. z is optional and defaults to false.
	 */
	public static final void showLabeledText(String str, String str2, Function1 function1, long j, long j2, boolean z, Composer composer, int i, int i2) {
		str2.getClass();
		function1.getClass();
		ComposerImpl impl = (ComposerImpl) composer;
		impl.startRestartGroup(659848093);
		int i3 = i | (impl.changed(str2) ? 32 : 16) | (impl.changed(j) ? 2048 : 1024) | (impl.changed(j2) ? 16384 : 8192);
		// Bit 32 of i2 marks that the caller left z at its default. Both bits of z's slot are then
		// set, so it is not compared for change.
		int i4 = i2 & 32;
		if (i4 != 0) {
			i3 |= 196608;
		} else if ((196608 & i) == 0) {
			i3 |= impl.changed(z) ? 131072 : 65536;
		}
		// Mask 74899 covers the force bit and the slots of all six value parameters; the body is
		// skipped only when every slot reads "same".
		if (impl.shouldExecute(i3 & 1, (i3 & 74899) != 74898)) {
			// The default is applied only when the body runs; a skipped call never reads z.
			if (i4 != 0) {
				z = false;
			}
			ColumnLayoutMeasurePolicy rememberColumn = ColumnLayout.rememberColumn(Arrangement.TOP, ComposeHelpers.START, impl, 0);
			int i5 = Long.hashCode(impl.compositionKey);
			CompositionContext l = impl.getCurrentLocals();
			ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
			Modifier3 materialize = ComposeUtils.materialize(impl, modifierCompanion);
			ApplierProps.COMPANION.getClass();
			impl.startReusableNode();
			if (impl.inserting) {
				impl.createNode(ComposeConstants.NODE_CONSTRUCTOR);
			} else {
				impl.useNode();
			}
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_MEASURE_POLICY, rememberColumn);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_LOCALS, l);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_COMPOSITE_KEY_HASH, Integer.valueOf(i5));
			ComposeNodeSetter.syncNode(impl);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_MODIFIER, materialize);
			// The label uses the text color at 70% alpha and 14 sp.
			TextComposable.text(str, null, ColorValue.withAlpha(j, 0.7f), CoroutineUtils.sp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 24582, 0, 262122);
			Modifier3 fillWidth = AnalyticsTracker.spacedFillWidth(modifierCompanion, 4.0f, impl, modifierCompanion, 1.0f);
			// (i3 & 57344) == 16384 means j2 changed, so the draw lambda that paints in j2 is
			// rebuilt; otherwise the remembered one is reused.
			int i6 = (i3 & 57344) == 16384 ? 1 : 0;
			Object M = impl.rememberedValue();
			Object obj = ComposerCompanion.EMPTY;
			if (i6 != 0 || M == obj) {
				M = new ColorDrawLambda(j2, 12);
				impl.updateRememberedValue(M);
			}
			// The draw lambda is attached before the padding is applied.
			Modifier3 H = ColorResources.paddingMasked(DrawModifiers.drawBehind(fillWidth, (Function1) M), 0.0f, 4.0f, 1);
			MeasurePolicy d = LayoutPolicies.boxPolicy(ComposeHelpers.TOP_START, false);
			int i7 = Long.hashCode(impl.compositionKey);
			CompositionContext l2 = impl.getCurrentLocals();
			Modifier3 materialize2 = ComposeUtils.materialize(impl, H);
			impl.startReusableNode();
			if (impl.inserting) {
				impl.createNode(ComposeConstants.NODE_CONSTRUCTOR);
			} else {
				impl.useNode();
			}
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_MEASURE_POLICY, d);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_LOCALS, l2);
			ComposerUpdate.setCompositeKeyHash(i7, impl, ComposeNodeFactories.SET_COMPOSITE_KEY_HASH, impl);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_MODIFIER, materialize2);
			SolidBrush solidBrush = new SolidBrush(j);
			TextStyleConfig textStyleConfig = new TextStyleConfig(j, CoroutineUtils.sp(16), null, null, 0L, 0L, 0, 0L, null, 16777212);
			// When z is set, the field gets a non-default configuration from OffsetConfig(0, 3, 0,
			// 123); otherwise it uses the shared default.
			OffsetConfig offsetConfig = z ? new OffsetConfig(0, 3, 0, 123) : OffsetConfig.DEFAULT;
			Modifier3 fieldModifier = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f);
			// The change callback captures z, so it is rebuilt when z's slot reads "changed"
			// (131072).
			int i8 = (i3 & 458752) == 131072 ? 1 : 0;
			Object M2 = impl.rememberedValue();
			if (i8 != 0 || M2 == obj) {
				M2 = new ChoiceMapper(function1, z, 9);
				impl.updateRememberedValue(M2);
			}
			// The flags pass str2's change bits from slot 1 down to the field's slot 0 and add
			// fixed bits for the other arguments.
			TextFieldHost.basicTextField(str2, (Function1) M2, fieldModifier, false, textStyleConfig, offsetConfig, null, true, 0, 0, null, null, null, solidBrush, null, impl, ((i3 >> 3) & 14) | 100663680, 0, 48792);
			// The first end closes the inner box node and the second closes the column node, in
			// reverse order of opening.
			impl.end(true);
			impl.end(true);
		} else {
			impl.skipToGroupEnd();
		}
		ComposerScope s = impl.endRestartGroup();
		if (s != null) {
			s.updateBlock = new StyledTextLambda(str, str2, function1, j, j2, z, i, i2);
		}
	}

	/**
	 * Builds the toolbar surface and, depending on its state flags, overlays a bottom sheet, a
	 * text dialog or the link dialog. It also publishes the link-dialog open and update actions on
	 * rteLinkHandlers.
	 */
	public static final void showToolbar(Modifier3 modifier, ViewHolder3 viewHolder, RteLinkHandlers rteLinkHandlers, Set set, Composer composer, int i) {
		rteLinkHandlers.getClass();
		set.getClass();
		ComposerImpl impl = (ComposerImpl) composer;
		impl.startRestartGroup(-1573804858);
		// The constant 6 marks the modifier slot without a change test. Mask 1171 therefore makes
		// the skip decision depend only on viewHolder, rteLinkHandlers, set and the force bit.
		int i2 = i | 6 | (impl.changed(viewHolder) ? 32 : 16) | (impl.changedInstance(rteLinkHandlers) ? 256 : 128) | (impl.changed(set) ? 2048 : 1024);
		Modifier3 modifier2;
		if (impl.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
			// The coroutine scope is remembered once and later given to the content lambda and to
			// each overlay's action.
			Object M = impl.rememberedValue();
			Object obj = ComposerCompanion.EMPTY;
			if (M == obj) {
				M = ComposeHelpers2.createScope(impl);
				impl.updateRememberedValue(M);
			}
			LazyScope scope = (LazyScope) M;
			Object M2 = impl.rememberedValue();
			if (M2 == obj) {
				M2 = StateFactory.mutableStateOf(Boolean.FALSE);
				impl.updateRememberedValue(M2);
			}
			MutableState mutableState = (MutableState) M2;
			Object M3 = impl.rememberedValue();
			if (M3 == obj) {
				M3 = StateFactory.mutableStateOf(Boolean.FALSE);
				impl.updateRememberedValue(M3);
			}
			MutableState mutableState2 = (MutableState) M3;
			Object M4 = impl.rememberedValue();
			if (M4 == obj) {
				M4 = StateFactory.mutableStateOf(Boolean.FALSE);
				impl.updateRememberedValue(M4);
			}
			MutableState mutableState3 = (MutableState) M4;
			Object M5 = impl.rememberedValue();
			if (M5 == obj) {
				M5 = StateFactory.mutableStateOf(Boolean.FALSE);
				impl.updateRememberedValue(M5);
			}
			MutableState mutableState4 = (MutableState) M5;
			// Icon built from five filled paths: a small peak at top left, three horizontal bars
			// 8, 16 and 8 units long, and a downward chevron at the right. All paths use color e.
			ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("LineHeightIcon", 24.0f, 25.0f, 22.0f, 22.0f, 0L, 0, false, 224);
			long e = ColorUtils.shiftColorToHigh(4285690506L);
			SolidBrush solidBrush = new SolidBrush(e);
			int i3 = PathConstants.DEFAULT_FILL_TYPE;
			ArrayList arrayList = new ArrayList(32);
			arrayList.add(new MoveToSegment(5.2f, 5.0f));
			arrayList.add(new LineToSegment(3.8f, 8.5f));
			arrayList.add(new LineToSegment(4.7f, 8.5f));
			arrayList.add(new LineToSegment(5.7f, 6.2f));
			arrayList.add(new LineToSegment(6.7f, 8.5f));
			arrayList.add(new LineToSegment(7.6f, 8.5f));
			arrayList.add(IntTaggedAdapter.INSTANCE);
			ImageVectorBuilder.addPath(imageVectorBuilder, arrayList, 0, solidBrush, 0.0f, 0, 4.0f);
			SolidBrush solidBrush2 = new SolidBrush(e);
			ArrayList arrayList2 = new ArrayList(32);
			arrayList2.add(new MoveToSegment(11.0f, 5.4f));
			arrayList2.add(new LineToSegment(19.0f, 5.4f));
			arrayList2.add(new LineToSegment(19.0f, 7.0f));
			arrayList2.add(new LineToSegment(11.0f, 7.0f));
			arrayList2.add(IntTaggedAdapter.INSTANCE);
			ImageVectorBuilder.addPath(imageVectorBuilder, arrayList2, 0, solidBrush2, 0.0f, 0, 4.0f);
			SolidBrush solidBrush3 = new SolidBrush(e);
			ArrayList arrayList3 = new ArrayList(32);
			arrayList3.add(new MoveToSegment(4.0f, 10.4f));
			arrayList3.add(new LineToSegment(20.0f, 10.4f));
			arrayList3.add(new LineToSegment(20.0f, 12.0f));
			arrayList3.add(new LineToSegment(4.0f, 12.0f));
			arrayList3.add(IntTaggedAdapter.INSTANCE);
			ImageVectorBuilder.addPath(imageVectorBuilder, arrayList3, 0, solidBrush3, 0.0f, 0, 4.0f);
			SolidBrush solidBrush4 = new SolidBrush(e);
			ArrayList arrayList4 = new ArrayList(32);
			arrayList4.add(new MoveToSegment(4.0f, 15.4f));
			arrayList4.add(new LineToSegment(12.0f, 15.4f));
			arrayList4.add(new LineToSegment(12.0f, 17.0f));
			arrayList4.add(new LineToSegment(4.0f, 17.0f));
			arrayList4.add(IntTaggedAdapter.INSTANCE);
			ImageVectorBuilder.addPath(imageVectorBuilder, arrayList4, 0, solidBrush4, 0.0f, 0, 4.0f);
			SolidBrush solidBrush5 = new SolidBrush(e);
			ArrayList arrayList5 = new ArrayList(32);
			arrayList5.add(new MoveToSegment(16.4f, 13.5f));
			arrayList5.add(new LineToSegment(15.5f, 13.5f));
			arrayList5.add(new LineToSegment(17.0f, 17.0f));
			arrayList5.add(new LineToSegment(18.5f, 13.5f));
			arrayList5.add(new LineToSegment(17.6f, 13.5f));
			arrayList5.add(new LineToSegment(17.0f, 14.9f));
			arrayList5.add(IntTaggedAdapter.INSTANCE);
			ImageVectorBuilder.addPath(imageVectorBuilder, arrayList5, 0, solidBrush5, 0.0f, 0, 4.0f);
			ImageVector e2 = imageVectorBuilder.build();
			Object M6 = impl.rememberedValue();
			if (M6 == obj) {
				// Both actions are remembered lambdas over the link-dialog states. Assigning them
				// on every composition keeps the handler object pointing at the current instances.
				M6 = new LinkDialogToggle(mutableState3, mutableState4, 6);
				impl.updateRememberedValue(M6);
			}
			Function0 function0 = (Function0) M6;
			function0.getClass();
			rteLinkHandlers.openLinkDialog = function0;
			Object M7 = impl.rememberedValue();
			if (M7 == obj) {
				M7 = new SetStateAction(mutableState3, 28);
				impl.updateRememberedValue(M7);
			}
			Function0 function02 = (Function0) M7;
			function02.getClass();
			rteLinkHandlers.updateLinkDialog = function02;
			boolean m0 = ColorUtils3.isDarkTheme(impl);
			long e3 = ColorUtils.shiftColorToHigh(4294967295L);
			long e4 = ColorUtils.shiftColorToHigh(4279638044L);
			// Collects the view holder's state flow as state; it is handed to the content lambda
			// and to showScaffoldContent as its value holder.
			MutableState c = StateFactory.collectAsState(viewHolder.stateFlow, impl);
			// A 17-color palette. In the light theme the two colors of listOf2 are placed first,
			// making 19 entries.
			List listOf = Assertions.listOf(new ColorValue[]{new ColorValue(ColorUtils.shiftColorToHigh(4293892762L)), new ColorValue(ColorUtils.shiftColorToHigh(4290190364L)), new ColorValue(ColorUtils.shiftColorToHigh(4286635754L)), new ColorValue(ColorUtils.shiftColorToHigh(4282339765L)), new ColorValue(ColorUtils.shiftColorToHigh(4280391411L)), new ColorValue(ColorUtils.shiftColorToHigh(4294959282L)), new ColorValue(ColorUtils.shiftColorToHigh(4294940672L)), new ColorValue(ColorUtils.shiftColorToHigh(4294217649L)), new ColorValue(ColorUtils.shiftColorToHigh(4293467747L)), new ColorValue(ColorUtils.shiftColorToHigh(4287349578L)), new ColorValue(ColorUtils.shiftColorToHigh(4278228616L)), new ColorValue(ColorUtils.shiftColorToHigh(4294967181L)), new ColorValue(ColorUtils.shiftColorToHigh(4294961664L)), new ColorValue(ColorUtils.shiftColorToHigh(4290554532L)), new ColorValue(ColorUtils.shiftColorToHigh(4286141768L)), new ColorValue(ColorUtils.shiftColorToHigh(4289961435L)), new ColorValue(ColorUtils.shiftColorToHigh(4284955319L))});
			List listOf2 = Assertions.listOf(new ColorValue[]{new ColorValue(ColorUtils.shiftColorToHigh(4278190080L)), new ColorValue(ColorUtils.shiftColorToHigh(4291611852L))});
			if (!m0) {
				listOf = CollectionsKt.plus(listOf2, listOf);
			}
			Object M8 = impl.rememberedValue();
			if (M8 == obj) {
				M8 = StateFactory.mutableStateOf(Boolean.FALSE);
				impl.updateRememberedValue(M8);
			}
			MutableState mutableState5 = (MutableState) M8;
			Object M9 = impl.rememberedValue();
			if (M9 == obj) {
				M9 = StateFactory.mutableStateOf(Boolean.FALSE);
				impl.updateRememberedValue(M9);
			}
			MutableState mutableState6 = (MutableState) M9;
			SheetDefaults.rememberSheetState(false, impl, 0, 3);
			Object M10 = impl.rememberedValue();
			if (M10 == obj) {
				M10 = StateFactory.mutableStateOf(Boolean.FALSE);
				impl.updateRememberedValue(M10);
			}
			MutableState mutableState7 = (MutableState) M10;
			SheetDefaults.rememberSheetState(false, impl, 0, 3);
			Object M11 = impl.rememberedValue();
			if (M11 == obj) {
				M11 = StateFactory.mutableStateOf(Boolean.FALSE);
				impl.updateRememberedValue(M11);
			}
			MutableState mutableState8 = (MutableState) M11;
			Object M12 = impl.rememberedValue();
			if (M12 == obj) {
				M12 = StateFactory.mutableStateOf(Boolean.FALSE);
				impl.updateRememberedValue(M12);
			}
			MutableState mutableState9 = (MutableState) M12;
			// j and j2 are theme-dependent colors passed to the content lambda together with the
			// palette.
			long j = m0 ? ColorUtils.shiftColorToHigh(4281084972L) : ColorUtils.shiftColorToHigh(4293980400L);
			long j2 = m0 ? ColorUtils.shiftColorToHigh(4289374890L) : ColorUtils.shiftColorToHigh(4279308561L);
			ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
			Modifier3 background = ColorUtils.applyBackground(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f), m0 ? e4 : e3, CurrencyContent.RECTANGLE);
			MeasurePolicy d = LayoutPolicies.boxPolicy(ComposeHelpers.TOP_START, false);
			int i4 = Long.hashCode(impl.compositionKey);
			CompositionContext l = impl.getCurrentLocals();
			Modifier3 materialize = ComposeUtils.materialize(impl, background);
			ApplierProps.COMPANION.getClass();
			impl.startReusableNode();
			if (impl.inserting) {
				impl.createNode(ComposeConstants.NODE_CONSTRUCTOR);
			} else {
				impl.useNode();
			}
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_MEASURE_POLICY, d);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_LOCALS, l);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_COMPOSITE_KEY_HASH, Integer.valueOf(i4));
			ComposeNodeSetter.syncNode(impl);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_MODIFIER, materialize);
			// Selects whether the toolbar or one of the color pickers is shown.
			String target = ((Boolean) mutableState8.getValue()).booleanValue() ? "textColor" : ((Boolean) mutableState9.getValue()).booleanValue() ? "bgColor" : "toolbar";
			// The same background as the outer box is reused for the animated content. If both
			// color flags are true, "textColor" is chosen.
			Modifier3 contentModifier = ColorUtils.applyBackground(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f), m0 ? e4 : e3, CurrencyContent.RECTANGLE);
			Object M13 = impl.rememberedValue();
			if (M13 == obj) {
				M13 = new ContentTransitionSpec(18);
				impl.updateRememberedValue(M13);
			}
			// The content lambda receives the selection set, collected state, scope, icon and
			// every flag it may read or set. The transition spec is remembered once.
			ComposeCoroutines.animatedContent(target, contentModifier, (Function1) M13, null, null, null, ComposableLambdaFactory.composableLambda(-1242929802, new ToolbarContentLambda(set, c, scope, viewHolder, m0, e2, mutableState8, mutableState9, mutableState2, mutableState3, mutableState5, j, listOf, j2), impl), impl, 1573248, 56);
			impl.end(true);
			// Bottom sheet overlay, gated by mutableState5. The dismiss action and the result
			// action are remembered over that same flag.
			if (((Boolean) mutableState5.getValue()).booleanValue()) {
				impl.startReplaceGroup(-1321384375);
				Object M14 = impl.rememberedValue();
				if (M14 == obj) {
					M14 = new DismissAction(mutableState5, 1);
					impl.updateRememberedValue(M14);
				}
				Function0 function03 = (Function0) M14;
				// (i2 & 112) == 32 means viewHolder changed, so the action is rebuilt when either
				// it or the scope instance differs.
				boolean h = impl.changedInstance(scope) | (i2 & 112) == 32;
				Object obj4 = impl.rememberedValue();
				if (h || obj4 == obj) {
					obj4 = new SheetResultAction(scope, viewHolder, mutableState5, 6);
					impl.updateRememberedValue(obj4);
				}
				// Flag 6 marks the dismiss slot without a change test, matching how
				// showBottomSheet treats function0.
				showBottomSheet(function03, (Function1) obj4, impl, 6);
				impl.end(false);
			} else {
				impl.startReplaceGroup(-1321089348);
				impl.end(false);
			}
			// Text dialog overlay, gated by mutableState2, built the same way as the bottom sheet.
			if (((Boolean) mutableState2.getValue()).booleanValue()) {
				impl.startReplaceGroup(-1321053295);
				Object M15 = impl.rememberedValue();
				if (M15 == obj) {
					M15 = new DismissAction(mutableState2, 5);
					impl.updateRememberedValue(M15);
				}
				Function0 function04 = (Function0) M15;
				boolean h2 = impl.changedInstance(scope) | (i2 & 112) == 32;
				Object obj5 = impl.rememberedValue();
				if (h2 || obj5 == obj) {
					obj5 = new TextInsertAction(scope, viewHolder, mutableState2, 5);
					impl.updateRememberedValue(obj5);
				}
				showTextScaffold(function04, (Function2) obj5, impl, 6);
				impl.end(false);
			} else {
				impl.startReplaceGroup(-1320765956);
				impl.end(false);
			}
			// Link dialog overlay, gated by mutableState3. Its two content callbacks capture the
			// scope and viewHolder and are rebuilt on the same condition as above.
			if (((Boolean) mutableState3.getValue()).booleanValue()) {
				impl.startReplaceGroup(-1320714341);
				Object M17 = impl.rememberedValue();
				if (M17 == obj) {
					M17 = new SetStateAction(mutableState3, 23);
					impl.updateRememberedValue(M17);
				}
				Function0 function05 = (Function0) M17;
				boolean h3 = impl.changedInstance(scope);
				int i5 = i2 & 112;
				boolean changed3 = h3 | i5 == 32;
				Object obj6 = impl.rememberedValue();
				if (changed3 || obj6 == obj) {
					obj6 = new ComposeContentLambda14(scope, viewHolder, mutableState4, mutableState3, 15);
					impl.updateRememberedValue(obj6);
				}
				Function2 function2 = (Function2) obj6;
				boolean h4 = impl.changedInstance(scope) | i5 == 32;
				Object obj7 = impl.rememberedValue();
				if (h4 || obj7 == obj) {
					obj7 = new ComposeContentLambda2(scope, viewHolder, mutableState3, 12);
					impl.updateRememberedValue(obj7);
				}
				Function3 function3 = (Function3) obj7;
				// The second link-dialog flag is read here and passed as z, so a change to it
				// recomposes the dialog.
				boolean booleanValue2 = ((Boolean) mutableState4.getValue()).booleanValue();
				int stability = ViewHolder3.STABILITY;
				// Moves viewHolder's change bits into the callee's slot 0 and rteLinkHandlers'
				// bits into slot 6, and adds fixed bits for the remaining arguments.
				showScaffoldContent(viewHolder, function05, function2, function3, scope, c, rteLinkHandlers, booleanValue2, impl, ((i2 << 12) & 3670016) | (((i2 >> 3) & 14) | 2097200));
				impl.end(false);
			} else {
				impl.startReplaceGroup(-1319883076);
				impl.end(false);
			}
			// After running, the restart block is given ModifierCompanion.INSTANCE; after a skip
			// it is given the modifier that was passed in.
			modifier2 = modifierCompanion;
		} else {
			impl.skipToGroupEnd();
			modifier2 = modifier;
		}
		ComposerScope s = impl.endRestartGroup();
		if (s != null) {
			s.updateBlock = new ComposeContentLambda14(modifier2, viewHolder, rteLinkHandlers, set, i);
		}
	}

	/**
	 * Writes the boolean into the state; composables that read it recompose.
	 */
	public static final void updateState(MutableState mutableState, boolean z) {
		mutableState.setValue(Boolean.valueOf(z));
	}

	/**
	 * A text chip that shows a tinted background when selected and calls function0 on click.
	 */
	public static final void showSelectableChip(String str, boolean z, Function0 function0, long j, Composer composer, int i) {
		ComposerImpl impl = (ComposerImpl) composer;
		impl.startRestartGroup(1149278615);
		int g = i | (impl.changed(z) ? 32 : 16) | (impl.changed(j) ? 2048 : 1024);
		if (impl.shouldExecute(g & 1, (g & 1171) != 1170)) {
			// Selected: background is j at 20% alpha and the text is j. Unselected: transparent
			// background and text at 60% alpha.
			long j1 = z ? ColorValue.withAlpha(j, 0.2f) : ColorValue.TRANSPARENT;
			long j2 = z ? j : ColorValue.withAlpha(j, 0.6f);
			CornerRadius b = CornerShapes.rounded(8.0f);
			Modifier3 background = ColorUtils.applyBackground(ClipModifiers.clip(ModifierCompanion.INSTANCE, b), j1, CurrencyContent.RECTANGLE);
			// The click wrapper is stored in the first remembered slot, and the clip, background,
			// clickable and padding are chained in that order.
			Object M = impl.rememberedValue();
			if (M == ComposerCompanion.EMPTY) {
				M = new ComposeLambda5(27, function0);
				impl.updateRememberedValue(M);
			}
			Modifier3 padding = ColorResources.padding(ButtonUtils.clickable(15, (Function0) M, background, null, false), 12.0f, 6.0f);
			MeasurePolicy d = LayoutPolicies.boxPolicy(ComposeHelpers.TOP_START, false);
			int i2 = Long.hashCode(impl.compositionKey);
			CompositionContext l = impl.getCurrentLocals();
			Modifier3 materialize = ComposeUtils.materialize(impl, padding);
			ApplierProps.COMPANION.getClass();
			impl.startReusableNode();
			if (impl.inserting) {
				impl.createNode(ComposeConstants.NODE_CONSTRUCTOR);
			} else {
				impl.useNode();
			}
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_MEASURE_POLICY, d);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_LOCALS, l);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_COMPOSITE_KEY_HASH, Integer.valueOf(i2));
			ComposeNodeSetter.syncNode(impl);
			ComposeNodeSetter.set(impl, ComposeNodeFactories.SET_MODIFIER, materialize);
			// Text is drawn at 14 sp in the color chosen above.
			TextComposable.text(str, null, j2, CoroutineUtils.sp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 24582, 0, 262122);
			impl.end(true);
		} else {
			impl.skipToGroupEnd();
		}
		ComposerScope s = impl.endRestartGroup();
		if (s != null) {
			// Replays the chip with the same text, selection, callback, color and flags.
			s.updateBlock = new ComposeLambda1(str, z, function0, j, i);
		}
	}
}
