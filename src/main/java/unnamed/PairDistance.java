/*
 * Computes the packed offset between two layout nodes after toPoint maps each of them, asking
 * whichever one is an anchored layout for the other's position.
 */
package unnamed;

public interface PairDistance {
    default long distance(NodeCoordinates coordinates, NodeCoordinates coordinates2) {
        NodeCoordinates point = toPoint(coordinates);
        NodeCoordinates point2 = toPoint(coordinates2);
        if (point instanceof AnchoredLayout) {
            return ((AnchoredLayout) point).localPositionOf(point2, 0L, true);
        }
        if (point2 instanceof AnchoredLayout) {
            // Flips the sign of both packed offset components.
            return ((AnchoredLayout) point2).localPositionOf(point, 0L, true) ^ 0x8000000080000000L;
        }
        // When neither point is anchored, the first point is measured against itself.
        return point.localPositionOf(point, 0L, true);
    }

    NodeCoordinates toPoint(NodeCoordinates coordinates);
}
