/*
 * Declares five operations that a layout strategy implements over Dimensions2 placeables and int
 * arrays. These are two size queries, building a MeasureResult, filling output positions, and
 * computing a long from four int positions and a boolean flag.
 */
package unnamed;

public interface LayoutEngine {

	int getSpace(Dimensions2 placeable);

	int getTotalSize(Dimensions2 placeable);

	MeasureResult createSegment(Dimensions2[] placeables,
			ViewCreator contentScope, int[] sizes, int j, int k,
			int[] outDimensions2, int l, int m, int n);

	long getDuration(int firstForward, int lastForward, int firstReverse,
			boolean lastReverseAfterScrollForward);

	void fillSegments(int i, int[] sizes, int[] outPositions,
			ViewCreator measuredSegments);

}
