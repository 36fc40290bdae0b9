/*
 * Returns the row measure policy for an arrangement and an alignment. The default pair reuses the
 * shared DEFAULT_POLICY without allocating; otherwise the stored policy is rebuilt only when an
 * argument changed or nothing is stored yet.
 */
package unnamed;

public abstract class RememberHelper {
	public static final RowLayoutMeasurePolicy DEFAULT_POLICY = new RowLayoutMeasurePolicy(sx0.a, AlignmentDefaults.VERTICAL_DEFAULT);

	public static final RowLayoutMeasurePolicy rememberValue(HorizontalSpacing horizontalArrangement, LayoutContext verticalAlignment, gk3 composerArg, int i) {
		if (horizontalArrangement.equals(sx0.a) && MediaUtils2.areEqual(verticalAlignment, AlignmentDefaults.VERTICAL_DEFAULT)) {
			a67 composer = (a67) composerArg;
			composer.Y(-1073830487);
			composer.p(false);
			return RememberHelper.DEFAULT_POLICY;
		}
		a67 composer = (a67) composerArg;
		composer.Y(-1073779616);
		// Change test per argument: i=4 makes the first part true directly, while i=0 gives
		// (0^6)=6>4 and leaves the decision to composer.f.
		boolean changed = ((i & 14 ^ 6) > 4 && composer.f(horizontalArrangement)) || (i & 6) == 4;
		changed |= (((i & 112) ^ 0x30) > 32 && composer.f(verticalAlignment)) || (i & 0x30) == 32;

		Object obj = composer.M();
		if (changed || obj == ComposerEmpty.EMPTY) {
			obj = new RowLayoutMeasurePolicy(horizontalArrangement, verticalAlignment);
			composer.i0(obj);
		}
		RowLayoutMeasurePolicy policy = (RowLayoutMeasurePolicy) obj;
		composer.p(false);
		return policy;
	}
}
