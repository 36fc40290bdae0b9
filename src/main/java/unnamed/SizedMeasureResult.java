/*
 * Measurement result that carries a fixed width, height, alignment-line map and rulers, and places
 * children by running placementBlock in a placement scope. The scope comes from the coordinator of
 * layoutInfo's layout node: while rulersLambda reports a lookahead pass, the coordinator's
 * lookahead layer supplies the scope if one exists; otherwise the coordinator's own placement
 * scope is used.
 */
package unnamed;

import java.util.Map;

public final class SizedMeasureResult implements MeasureResult {
	public final int width;
	public final int height;
	public final Map alignmentLinesMap;
	/**
	 * Returned unchanged by getRulers; the separate rulersLambda field is only asked whether a
	 * lookahead pass is running.
	 */
	public final UnaryFunction rulers;
	public final MeasuringScope rulersLambda;
	public final NodeMeasureScope layoutInfo;
	public final UnaryFunction placementBlock;

	public SizedMeasureResult(
		int width,
		int height,
		Map alignmentLinesMap,
		UnaryFunction rulers,
		MeasuringScope rulersLambda,
		NodeMeasureScope layoutInfo,
		UnaryFunction placementBlock
	) {
		this.width = width;
		this.height = height;
		this.alignmentLinesMap = alignmentLinesMap;
		this.rulers = rulers;
		this.rulersLambda = rulersLambda;
		this.layoutInfo = layoutInfo;
		this.placementBlock = placementBlock;
	}

	@Override
	public final int getWidth() {
		return width;
	}

	@Override
	public final int getHeight() {
		return height;
	}

	@Override
	public final Map getAlignmentLines() {
		return alignmentLinesMap;
	}

	@Override
	public final UnaryFunction getRulers() {
		return rulers;
	}

	@Override
	public final void placeChildren() {
		// Both branches cast the node's coordinator to LayoutCoordinator, so that cast must hold
		// for any node placed through this result.
		LayoutNode nodeCoordinator = layoutInfo.layoutNode;
		// While looking ahead, place through the coordinator's lookahead layer when it has one.
		if (rulersLambda.isLookingAhead()) {
			LookaheadLayer intrinsicScope = ((LayoutCoordinator) nodeCoordinator.nodes.coordinator).lookahead;
			if (intrinsicScope != null) {
				placementBlock.invoke(intrinsicScope.placementScope);
				return;
			}
		}
		// Reached outside lookahead, or during lookahead when the coordinator has no lookahead
		// layer.
		placementBlock.invoke(((LayoutCoordinator) nodeCoordinator.nodes.coordinator).placementScope);
	}
}
