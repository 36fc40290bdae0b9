/*
 * Combines marker groups into one group whose behavior depends on kind: a flat list defers to the
 * list and shared defaults, a list of groups aggregates over its children, and a single path
 * matches only that exact path. Emptiness, iteration, anyMatch and firstMatch each switch on the
 * same kind.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

// kind 0: plain list, kind 1: list of groups, kind 2: single path
public final class CompositePredicate implements MarkerGroup {
    public final int kind;
    public final Object payload;

    public CompositePredicate(int kind, List items) {
        this.kind = kind;
        this.payload = items;
    }

    public CompositePredicate(MarkerGroup[] items) {
        this.kind = 1;
        this.payload = ArrayUtils.toList(items);
    }

    public CompositePredicate(NodePath segment) {
        this.kind = 2;
        // Rejects a null path at construction with a NullPointerException.
        segment.getClass();
        this.payload = segment;
    }

    @Override
    public final boolean isEmpty() {
        switch (kind) {
            case 0:
                return ((List<? extends MarkerGroup>) payload).isEmpty();
            case 1:
                List<MarkerGroup> children = (List<MarkerGroup>) payload;
                // An empty child list counts as empty; otherwise the group is empty only when
                // every child is, so the first non-empty child ends the loop with false.
                if (children != null && children.isEmpty()) {
                    return true;
                }
                Iterator<MarkerGroup> child = children.iterator();
                while (child.hasNext()) {
                    if (!child.next().isEmpty()) {
                        return false;
                    }
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return ((List) payload).iterator();
            case 1:
                // Flattens the children: each child group is mapped to its own iterator and those
                // iterators are chained in list order.
                return new SequenceIterator(new MappedSequence(
                        ListUtils3.asSequence((List<MarkerGroup>) payload),
                        MappingFunction.MAPPER_27, IteratorFunction.ITERATOR));
            default:
                // A single path yields nothing when iterated, even though firstMatch can match it.
                return EmptyIterator.INSTANCE;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return ((List<? extends MarkerGroup>) payload).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final boolean anyMatch(NodePath path) {
        switch (kind) {
            case 0:
                return AccountMapper.defaultAnyMatch(this, path);
            case 1:
                // Fails fast on a null path before any child is scanned.
                path.getClass();
                Iterator<? extends MarkerGroup> child = ((Iterable<? extends MarkerGroup>)
                        ListUtils3.asSequence((List<MarkerGroup>) payload).source).iterator();
                while (child.hasNext()) {
                    // Returns true at the first child that matches; an empty child list gives
                    // false.
                    if (child.next().anyMatch(path)) {
                        return true;
                    }
                }
                return false;
            default:
                return AccountMapper.defaultAnyMatch(this, path);
        }
    }

    @Override
    public final MarkerBase2 firstMatch(NodePath path) {
        switch (kind) {
            case 0:
                return AccountMapper.defaultFirstMatch(this, path);
            case 1:
                path.getClass();
                // Maps each child through MarkerLookup for this path, keeps the results that pass
                // the CenterPlacementLambda filter, and returns the first of them, or null if none
                // pass.
                return (MarkerBase2) SequenceUtilsKt.firstOrNull(new FilteredIterable(
                        new TransformingSequence(
                                ListUtils3.asSequence((List<MarkerGroup>) payload),
                                new MarkerLookup(path, 0)),
                        false, new CenterPlacementLambda(11)));
            default:
                path.getClass();
                // Example: a group built from path p returns MatchedMarker.INSTANCE for
                // firstMatch(p) and null for any path not equal to p.
                return path.equals((NodePath) payload) ? MatchedMarker.INSTANCE : null;
        }
    }
}
