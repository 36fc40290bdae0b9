/*
 * Answers which high-speed video frame-rate ranges the camera configuration supports for given
 * output sizes. Four lazy values are built from FpsRangeInitializer cases 0 to 3.
 * getFpsRangesForSize reads only the stream configuration map value and asks the platform, and
 * getFpsRangesForSizes narrows that answer for one or two equal streams.
 */
package unnamed;

import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class HighSpeedFpsRangeHelper {
    /**
     * A fixed frame-rate range from 120 to 120.
     */
    public static final Range HIGH_SPEED_FPS_RANGE;
    public final ConfigContract config;
    public final LazyValue supportedHighSpeedSizes;
    public final LazyValue supportedHighSpeedFpsRanges;
    public final LazyValue streamConfigMap;
    public final LazyValue highSpeedSupported;

    static {
        Integer num = 120;
        HIGH_SPEED_FPS_RANGE = new Range(num, num);
    }

    public HighSpeedFpsRangeHelper(ConfigContract configContract) {
        configContract.getClass();
        this.config = configContract;
        // Each LazyValue gets an initializer that receives this helper and a distinct case number
        // from 0 to 3.
        FpsRangeInitializer sizesInitializer = new FpsRangeInitializer(this, 0);
        this.supportedHighSpeedSizes = new LazyValue(sizesInitializer);
        FpsRangeInitializer rangesInitializer = new FpsRangeInitializer(this, 1);
        this.supportedHighSpeedFpsRanges = new LazyValue(rangesInitializer);
        FpsRangeInitializer mapInitializer = new FpsRangeInitializer(this, 2);
        this.streamConfigMap = new LazyValue(mapInitializer);
        FpsRangeInitializer supportInitializer = new FpsRangeInitializer(this, 3);
        this.highSpeedSupported = new LazyValue(supportInitializer);
    }

    // Keeps only the elements present in every list
    public static List intersectAll(List list) {
        // An empty outer list gives EmptyList.INSTANCE; otherwise the first list seeds the result
        // and each later list removes what it lacks, so [a,b,c], [b,c], [c,d] gives [c].
        if (list.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        ArrayList result = CollectionUtils.toMutableList((Collection) CollectionUtils.first(list));
        Iterator iterator = CollectionUtils.tail(list).iterator();
        while (iterator.hasNext()) {
            result.retainAll((List) iterator.next());
        }
        return result;
    }

    public final Range[] getFpsRangesForSizes(List list) {
        int size = list.size();
        // Goes on only for one or two sizes that are all equal, which is checked by collapsing
        // them to a set of size one; zero sizes, three or more, or differing sizes return null.
        if (1 <= size && size < 3 && CollectionUtils.toList(CollectionUtils.toSet(list)).size() == 1) {
            List ranges = getFpsRangesForSize((Size) list.get(0));
            // A size with no supported range also returns null, not an empty array.
            if (ranges.isEmpty()) {
                ranges = null;
            }
            if (ranges != null) {
                if (list.size() == 2) {
                    // Two streams of the same size only take fixed ranges
                    ArrayList fixedRanges = new ArrayList();
                    Iterator iterator = ranges.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        Range range = (Range) next;
                        // Keeps a range such as [120,120] and drops [30,120]; if no range is
                        // fixed, an empty array is returned rather than null.
                        if (EqualityUtils.areEqual(range.getLower(), range.getUpper())) {
                            fixedRanges.add(next);
                        }
                    }
                    ranges = fixedRanges;
                }
                return (Range[]) ranges.toArray(new Range[0]);
            }
        }
        return null;
    }

    public final List getFpsRangesForSize(Size size) {
        Object result;
        try {
            // Any failure, including a null size or a size the platform rejects, is caught as a
            // ResultFailure and becomes an empty list below.
            StreamConfigMapCompat compat = (StreamConfigMapCompat) streamConfigMap.getValue();
            compat.getClass();
            size.getClass();
            StreamConfigMapHolder holder = compat.holder;
            holder.getClass();
            StreamConfigurationMap map = (StreamConfigurationMap) holder.map;
            // A missing platform map gives null, which also leads to an empty list.
            if (map != null) {
                result = map.getHighSpeedVideoFpsRangesFor(size);
            } else {
                result = null;
            }
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        Range[] ranges = (Range[]) (!(result instanceof ResultFailure) ? result : null);
        return ranges != null ? CollectionUtils.toList(ArrayUtils.asList(ranges)) : EmptyList.INSTANCE;
    }
}
