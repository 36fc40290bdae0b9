/*
 * Merges the paths of the shapes that precede it into one result path, as the MergePathsSpec asks.
 * absorbContent must run first: it moves those PathProvider items out of the surrounding list into
 * pathContents. getPath then rebuilds resultPath on every call, either by appending all paths or,
 * for the boolean modes, through combinePaths, which splits the items into the first one and the
 * rest and joins the two with Path.op. firstPath and remainderPath are scratch buffers reused
 * across calls.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class MergePaths implements PathProvider, ListIteratorProcessor {
    public final Path firstPath = new Path();
    public final Path remainderPath = new Path();
    public final Path resultPath = new Path();
    public final ArrayList pathContents = new ArrayList();
    public final MergePathsSpec mergeMode;

    public MergePaths(MergePathsSpec mergePathsItem) {
        this.mergeMode = mergePathsItem;
    }

    /**
     * Needs at least one absorbed item, since index 0 is read unconditionally; the outcome lands
     * in resultPath rather than in a return value.
     */
    public final void combinePaths(Path.Op op) {
        Path path = this.remainderPath;
        path.reset();
        Path path2 = this.firstPath;
        path2.reset();
        ArrayList arrayList = this.pathContents;
        int size = arrayList.size();
        // Walks from the last index down to 1, so index 0 stays out of the remainder; with three
        // items the loop adds index 2, then index 1.
        while (true) {
            size--;
            if (size < 1) {
                break;
            }
            PathProvider contentGroup = (PathProvider) arrayList.get(size);
            if (contentGroup instanceof ContentGroup) {
                ContentGroup contentGroup2 = (ContentGroup) contentGroup;
                List groupPathProviders = contentGroup2.getPathList();
                int size2 = ((ArrayList) groupPathProviders).size();
                while (true) {
                    size2--;
                    if (size2 < 0) {
                        break;
                    }
                    Path path3 = ((PathProvider) ((ArrayList) groupPathProviders).get(size2)).getPath();
                    Matrix matrix = contentGroup2.matrix;
                    TransformAnimation transformAnimation = contentGroup2.transformAnimation;
                    // Without an animation the group's own matrix is reset to identity, so the
                    // transform leaves the path as it is; either way the path from getPath is
                    // transformed in place.
                    if (transformAnimation != null) {
                        matrix = transformAnimation.getMatrix();
                    } else {
                        matrix.reset();
                    }
                    path3.transform(matrix);
                    path.addPath(path3);
                }
            } else {
                path.addPath(contentGroup.getPath());
            }
        }
        PathProvider contentGroup3 = (PathProvider) arrayList.get(0);
        if (contentGroup3 instanceof ContentGroup) {
            ContentGroup contentGroup4 = (ContentGroup) contentGroup3;
            List groupPathProviders2 = contentGroup4.getPathList();
            for (int i = 0; i < ((ArrayList) groupPathProviders2).size(); i++) {
                Path path4 = ((PathProvider) ((ArrayList) groupPathProviders2).get(i)).getPath();
                Matrix matrix2 = contentGroup4.matrix;
                TransformAnimation transformAnimation2 = contentGroup4.transformAnimation;
                if (transformAnimation2 != null) {
                    matrix2 = transformAnimation2.getMatrix();
                } else {
                    matrix2.reset();
                }
                path4.transform(matrix2);
                path2.addPath(path4);
            }
        } else {
            // Path.set replaces firstPath's contents with those of the single item's path.
            path2.set(contentGroup3.getPath());
        }
        // Path.op treats firstPath as the first operand and the remainder as the second, so
        // REVERSE_DIFFERENCE removes the first item's area from the others.
        this.resultPath.op(path2, path, op);
    }

    @Override
    public final void setContents(List list, List list2) {
        int size = this.pathContents.size();
        for (int i = 0; i < size; i++) {
            ((PathProvider) this.pathContents.get(i)).setContents(list, list2);
        }
    }

    @Override
    public final void absorbContent(ListIterator listIterator) {
        // Rewinds to this object's own position, then moves every earlier PathProvider into
        // pathContents and removes it from the list, skipping other items, so pathContents holds
        // them nearest-first.
        while (listIterator.hasPrevious()) {
            if (listIterator.previous() == this) {
                while (listIterator.hasPrevious()) {
                    ContentItem previous = (ContentItem) listIterator.previous();
                    if (previous instanceof PathProvider) {
                        this.pathContents.add((PathProvider) previous);
                        listIterator.remove();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final Path getPath() {
        Path path = this.resultPath;
        path.reset();
        MergePathsSpec mergePathsItem = this.mergeMode;
        // A hidden spec yields the freshly reset, empty path.
        if (mergePathsItem.hidden) {
            return path;
        }
        switch (mergePathsItem.mode) {
            case MERGE:
                // MERGE only appends the paths, so overlapping areas are not resolved by any
                // boolean operation.
                for (int i = 0; i < this.pathContents.size(); i++) {
                    path.addPath(((PathProvider) this.pathContents.get(i)).getPath());
                }
                return path;
            case ADD:
                combinePaths(Path.Op.UNION);
                return path;
            case SUBTRACT:
                combinePaths(Path.Op.REVERSE_DIFFERENCE);
                return path;
            case INTERSECT:
                combinePaths(Path.Op.INTERSECT);
                return path;
            case EXCLUDE_INTERSECTIONS:
                combinePaths(Path.Op.XOR);
                return path;
            default:
                return path;
        }
    }
}
