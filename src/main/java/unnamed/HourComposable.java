/*
 * Runs one of five behaviours chosen by kind, each built on the stored int hour. The behaviours
 * are a comparator by distance from hour, a composed row showing an hour label beside a divider,
 * image request options sized by hour, a render call, and a text composable whose string resource
 * id is hour. The two-int constructor always picks the render variant, while the byte constructor
 * keeps the given kind. The first argument of invoke is a composer or a value to compare, and the
 * second is the changed flags or the other value.
 */
package unnamed;

import com.zoho.creator.ui.base.R;

public final class HourComposable implements TwoArgFunction {
	public final int kind;
	public final int hour;

	// Always builds the variant for kind 3; the second argument is not used.
	public HourComposable(int hour, int kind) {
		this.kind = 3;
		this.hour = hour;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		int kind = this.kind;
		UnitValue unit = UnitValue.INSTANCE;
		boolean composeFallback = false;
		int hour = this.hour;
		switch (kind) {
		case 0: {
			int i1 = (Integer) composerArg;
			int i2 = (Integer) changedArg;
			// Negative when composerArg is nearer to hour. Example with hour 10: 8 against 13
			// gives 2 minus 3, which is -1, so 8 sorts first.
			int distanceDiff = Math.abs(i1 - hour) - Math.abs(i2 - hour);
			// Equal distances fall back to natural order. With hour 10, the values 9 and 11 give
			// signum(-2), so 9 sorts first.
			return distanceDiff == 0 ? Integer.signum(i1 - i2) : Integer.signum(distanceDiff);
		}
		case 1: {
			ComposeContext composeContext = (ComposeContext) composerArg;
			int changed = (Integer) changedArg;
			// shouldCompose is false only when the low two bits of changed are exactly 2. Bit 0
			// alone is passed to shouldRun as the force flag.
			boolean shouldCompose = (changed & 3) != 2;
			int force = changed & 1;
			ComposeContextImpl composer = (ComposeContextImpl) composeContext;
			if (composer.shouldRun(force, shouldCompose)) {
				EmptyModifier modifier = EmptyModifier.INSTANCE;
				UiModifier rowModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
				VerticalAlignment top = Alignments.top;
				RowMeasurePolicy rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start, top, composer, 48);
				int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
				LocalValues rowLocals = composer.currentLocals();
				UiModifier rowNodeModifier = ModifierMaterializer.materialize(composer, rowModifier);
				// Each node follows the same sequence: start it, create it while inserting or
				// reuse it otherwise, then set the measure policy, locals, key hash and modifier.
				// The row stays open until the last end, so the label and divider become its
				// children.
				composer.startNode();
				boolean inserting = composer.inserting;
				NodeFactory factory = LayoutNodes.FACTORY;
				if (inserting) {
					composer.createNode(factory);
				} else {
					composer.reuseNode();
				}
				NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
				NodeUpdater.update(composer, setMeasurePolicy, rowPolicy);
				NodeSetter setLocals = NodeSetters.setLocals;
				NodeUpdater.update(composer, setLocals, rowLocals);
				Integer rowKeyHashValue = rowKeyHash;
				NodeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
				NodeUpdater.update(composer, setKeyHash, rowKeyHashValue);
				NodeUpdater.sync(composer);
				NodeSetter setModifier = NodeSetters.setModifier;
				NodeUpdater.update(composer, setModifier, rowNodeModifier);
				UiModifier labelModifier = DragCallback.padding(StringUtils3.offset(SizeModifiers.width(modifier, 50.0F), 0.0F, -8.0F, 1), 0.0F, 0.0F, 8.0F, 0.0F, 11);
				BoxMeasurePolicy labelPolicy = BoxLayouts.boxMeasurePolicy(Alignments.topStart, false);
				int labelKeyHash = Long.hashCode(composer.compositeKeyHash);
				LocalValues labelLocals = composer.currentLocals();
				UiModifier labelNodeModifier = ModifierMaterializer.materialize(composer, labelModifier);
				composer.startNode();
				if (composer.inserting) {
					composer.createNode(factory);
				} else {
					composer.reuseNode();
				}
				NodeUpdater.update(composer, setMeasurePolicy, labelPolicy);
				NodeUpdater.update(composer, setLocals, labelLocals);
				ListUtil.updateKeyHash(labelKeyHash, composer, setKeyHash, composer);
				NodeUpdater.update(composer, setModifier, labelNodeModifier);
				// hour % 24 wraps past midnight, so 25 is formatted as 1. A negative hour stays
				// negative, because Java's remainder keeps the sign.
				String hourLabel = ListUtils.formatHour(hour % 24);
				long fontSize = SyncUtils.sp(12);
				TextWeight labelWeight = TextWeight.LABEL_WEIGHT;
				ToolbarButtonBuilder.text(hourLabel, null, EventTimelineKt.OutlineColor, fontSize, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597824,
						0, 262058);
				// Closes the label box before the divider opens, so the divider is the label's
				// sibling inside the row.
				composer.end(true);
				// A weight of 1 with fill set gives the divider box the row width left after the
				// 50-wide label.
				WeightModifier weightModifier = new WeightModifier(1.0F, true);
				BoxMeasurePolicy dividerPolicy = BoxLayouts.boxMeasurePolicy(Alignments.center, false);
				int dividerKeyHash = Long.hashCode(composer.compositeKeyHash);
				LocalValues dividerLocals = composer.currentLocals();
				UiModifier dividerNodeModifier = ModifierMaterializer.materialize(composer, weightModifier);
				composer.startNode();
				if (composer.inserting) {
					composer.createNode(factory);
				} else {
					composer.reuseNode();
				}
				NodeUpdater.update(composer, setMeasurePolicy, dividerPolicy);
				NodeUpdater.update(composer, setLocals, dividerLocals);
				ListUtil.updateKeyHash(dividerKeyHash, composer, setKeyHash, composer);
				NodeUpdater.update(composer, setModifier, dividerNodeModifier);
				ListUtils.divider(0.5F, 432, 1, EventTimelineKt.EventBarColor, composer, null);
				composer.end(true);
				// This second end closes the row itself. Dropping either end would leave the nodes
				// open.
				composer.end(true);
			} else {
				composer.skipToGroupEnd();
			}
			return unit;
		}
		case 2: {
			ComposeContext composeContext = (ComposeContext) composerArg;
			ComposeContextImpl composer = (ComposeContextImpl) composeContext;
			composer.startReplaceGroup(1211059160);
			// hour is passed to override as the requested size, and center cropping is then added
			// to the options.
			RequestOptionsBase options = ((ImageRequestOptions) new ImageRequestOptions().override(hour)).centerCrop();
			ImageRequestOptions result = (ImageRequestOptions) options;
			composer.end(false);
			return result;
		}
		case 3: {
			ComposeContext composeContext = (ComposeContext) composerArg;
			// The flags passed to render come from 1, not from changedArg, which this branch never
			// reads.
			VideoUtil.render(hour, ComposeFlags.updateChangedFlags(1), composeContext);
			return unit;
		}
		default: {
			ComposeContext composeContext = (ComposeContext) composerArg;
			int changed = (Integer) changedArg;
			boolean shouldCompose = (changed & 3) != 2 ? true : composeFallback;
			int force = changed & 1;
			ComposeContextImpl composer = (ComposeContextImpl) composeContext;
			if (composer.shouldRun(force, shouldCompose)) {
				// hour is read as a string resource id and shown at 16sp, in a color loaded from
				// resources.
				ToolbarButtonBuilder.text(SectionContent.stringResource(hour, composer), null, DragCallback.colorResource(R.color.payment_gateway_menu_item_text_color, composer), SyncUtils.sp(16),
						null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
			} else {
				composer.skipToGroupEnd();
			}
			return unit;
		}
		}
	}

	/**
	 * The byte only separates this overload from the two-int constructor, and this one stores the
	 * kind it is given.
	 */
	public HourComposable(int hour, int kind, byte marker) {
		this.kind = kind;
		this.hour = hour;
	}
}
