/*
 * Builds twelve cached providers. Each wraps an IndexedFactory that shares the environment, the
 * quirk flags and this holder, and each factory has its own index from 0 to 11. Field order does
 * not follow index order: for example, lazyThird uses 7 and lazyTwelfth uses 0. Because this is
 * handed to each factory before the later fields are assigned, anything run during construction
 * would see those fields as null.
 */
package unnamed;

/** Holds cached providers, each built by an indexed factory. */
public final class LazyFieldHolder {
    public final UseCaseCameraConfig owner;
    public final LazyProvider lazyFirst;
    public final LazyProvider lazySecond;
    public final LazyProvider lazyThird;
    public final LazyProvider lazyFourth;
    public final LazyProvider lazyFifth;
    public final LazyProvider lazySixth;
    public final LazyProvider lazySeventh;
    public final LazyProvider lazyEighth;
    public final LazyProvider lazyNinth;
    public final LazyProvider lazyTenth;
    public final LazyProvider lazyEleventh;
    public final LazyProvider lazyTwelfth;

    public LazyFieldHolder(CameraEnvironment environment, CameraQuirks quirkFlags, UseCaseCameraConfig owner) {
        // owner is set before any factory receives this, so it is visible to all of them.
        this.owner = owner;
        // Index 1 belongs to lazyFirst. The mapping continues as 2, 7, 8, 6, 9, 5, 11, 10, 4, 3
        // and 0 for the fields that follow.
        this.lazyFirst = CacheUtil.of(new IndexedFactory(environment, quirkFlags, this, 1));
        this.lazySecond = CacheUtil.of(new IndexedFactory(environment, quirkFlags, this, 2));
        this.lazyThird = CacheUtil.of(new IndexedFactory(environment, quirkFlags, this, 7));
        this.lazyFourth = CacheUtil.of(new IndexedFactory(environment, quirkFlags, this, 8));
        this.lazyFifth = CacheUtil.of(new IndexedFactory(environment, quirkFlags, this, 6));
        this.lazySixth = CacheUtil.of(new IndexedFactory(environment, quirkFlags, this, 9));
        this.lazySeventh = CacheUtil.of(new IndexedFactory(environment, quirkFlags, this, 5));
        this.lazyEighth = CacheUtil.of(new IndexedFactory(environment, quirkFlags, this, 11));
        this.lazyNinth = CacheUtil.of(new IndexedFactory(environment, quirkFlags, this, 10));
        this.lazyTenth = CacheUtil.of(new IndexedFactory(environment, quirkFlags, this, 4));
        this.lazyEleventh = CacheUtil.of(new IndexedFactory(environment, quirkFlags, this, 3));
        this.lazyTwelfth = CacheUtil.of(new IndexedFactory(environment, quirkFlags, this, 0));
    }
}
