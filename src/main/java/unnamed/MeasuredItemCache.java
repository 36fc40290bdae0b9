/*
 * Measure scope that forwards every density, size and layout query to a delegate. It adds a
 * per-index cache of subcomposed item content. The item provider is taken once from the factory at
 * construction and used for each later key and content-type lookup. Each item index is subcomposed
 * at most once while its result stays in the cache, and nothing in this class removes entries.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class MeasuredItemCache implements MeasureScope {
    public final ItemContentFactory factory;
    public final MeasureScope2 delegate;
    public final SuspendResult itemProvider;
    public final HashBucketArray cache;

    public MeasuredItemCache(ItemContentFactory factory, MeasureScope2 measureScope2) {
        this.factory = factory;
        this.delegate = measureScope2;
        this.itemProvider = (SuspendResult) factory.itemProvider.invoke();
        // This runs before the cache is created, so the cache is built only after MeasureSupport
        // has been set up.
        MeasureSupport.ensureInitialized();
        this.cache = new HashBucketArray();
    }

    @Override
    public final MeasureResult createFull(int i, int i2, Map alignmentLines, Function1 function1, Function1 function12) {
        return this.delegate.createFull(i, i2, alignmentLines, function1, function12);
    }

    @Override
    public final long toSize(long j) {
        return this.delegate.toSize(j);
    }

    @Override
    public final boolean isLookingAhead() {
        return this.delegate.isLookingAhead();
    }

    @Override
    public final int roundToPx(float f) {
        return this.delegate.roundToPx(f);
    }

    @Override
    public final float spToPx(long j) {
        return this.delegate.spToPx(j);
    }

    // Measurables of the item at the given index, composed once and then cached.
    public final List getMeasurables(int index) {
        HashBucketArray cache = this.cache;
        // A null result means a miss. Any list already stored for this index is returned without
        // composing again.
        List list = (List) cache.get(index);
        if (list != null) {
            return list;
        }
        SuspendResult suspendResult = this.itemProvider;
        // The key comes from the provider and is used both to select the content and as the
        // subcompose key, so items keep their identity when indices shift.
        Object key = suspendResult.getKey(index);
        Object contentType = suspendResult.getContentType(index);
        Function2 invoke = this.factory.getContent(index, key, contentType);
        List placeables = this.delegate.subcompose(invoke, key);
        // The result is stored before returning, so later calls with the same index return this
        // same list object.
        cache.put(index, placeables);
        return placeables;
    }

    @Override
    public final float getDensity() {
        return this.delegate.getDensity();
    }

    @Override
    public final TextDirection getLayoutDirection() {
        return this.delegate.getLayoutDirection();
    }

    @Override
    public final long dpToSp(float f) {
        return this.delegate.dpToSp(f);
    }

    @Override
    public final long toDpSize(long j) {
        return this.delegate.toDpSize(j);
    }

    @Override
    public final float intToDp(int i) {
        return this.delegate.intToDp(i);
    }

    @Override
    public final float toPx(float f) {
        return this.delegate.toPx(f);
    }

    @Override
    public final float getFontScale() {
        return this.delegate.getFontScale();
    }

    @Override
    public final float pxToDp(float f) {
        return this.delegate.pxToDp(f);
    }

    @Override
    public final float spToDp(long j) {
        return this.delegate.spToDp(j);
    }

    @Override
    public final MeasureResult create(int i, int i2, Map alignmentLines, Function1 function1) {
        return this.delegate.create(i, i2, alignmentLines, function1);
    }

    @Override
    public final long pxToSp(float f) {
        return this.delegate.pxToSp(f);
    }

    @Override
    public final int roundSpToPx(long j) {
        return this.delegate.roundSpToPx(j);
    }
}
