/*
 * Implements the BaseComposition callbacks mostly by forwarding to composer.b, while keeping its
 * own id, two flags, an effect context and a set of tracked ComposerImpl objects. trackComposer
 * adds to that set and removeComposer takes one out. Observer sets passed to addObserver are kept,
 * so that removing a composer, or clearing them all with clearObservers, also removes each
 * composer's x() value from every observer set. incrementDepth and decrementDepth change
 * composer.A directly, and each decrementDepth undoes one incrementDepth.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class DelegatingComposition extends BaseComposition {
    public final ComposerImpl composer;

    /**
     * Created on the first addObserver call and null until then; the removal loops skip it while
     * it is null.
     */
    public HashSet observers;
    public final boolean isActive;
    public final boolean isTracing;
    public final long id;
    public final MutableState2 lazyContext;
    public final SharedInstance slotTable;

    public DelegatingComposition(ComposerImpl composer, long id, boolean isActive, boolean isTracing, ProxyCallbacks proxyCallbacks) {
        ApiResponseParser apiResponseParser;
        this.composer = composer;
        this.id = id;
        this.isActive = isActive;
        this.isTracing = isTracing;
        SharedInstance sharedInstance = SharedConstants2.shared;
        // Starts empty and holds the ComposerImpl objects passed to trackComposer.
        this.slotTable = new SharedInstance();
        LocalValueMap localValueMap = LocalValueMap.EMPTY;
        apiResponseParser = ApiResponseParser.kindSix;
        // The effect context starts as LocalValueMap.EMPTY and is read back through
        // getEffectContext.
        this.lazyContext = new MutableState2(localValueMap, apiResponseParser);
    }

    @Override
    public final void applyChanges(HostedComposition composition, TwoArgFunction twoArgFunction) {
        this.composer.b.applyChanges(composition, twoArgFunction);
    }

    @Override
    public final SharedInstance subcompose(HostedComposition composition, ReferenceMap referenceMap, TwoArgFunction twoArgFunction) {
        return this.composer.b.subcompose(composition, referenceMap, twoArgFunction);
    }

    @Override
    public final void decrementDepth() {
        // Lowers composer.A by one, undoing one incrementDepth call.
        this.composer.A--;
    }

    @Override
    public final boolean hasPendingChanges() {
        return this.composer.b.hasPendingChanges();
    }

    @Override
    public final boolean isEnabled() {
        return this.isActive;
    }

    @Override
    public final boolean isDebugEnabled() {
        return this.isTracing;
    }

    @Override
    public final long getId() {
        return this.id;
    }

    @Override
    public final ContextHolder getContext() {
        return this.composer.h;
    }

    @Override
    public final LocalValueMap getEffectContext() {
        return (LocalValueMap) this.lazyContext.getValue();
    }

    @Override
    public final Pipeline getParentContext() {
        return this.composer.b.getParentContext();
    }

    @Override
    public final boolean hasInvalidations() {
        return this.composer.b.hasInvalidations();
    }

    @Override
    public final void disposeEffects(HostedComposition composition) {
        ComposerImpl composerImpl = this.composer;
        // Disposes effects for composer.h before those of the given composition.
        composerImpl.b.disposeEffects(composerImpl.h);
        composerImpl.b.disposeEffects(composition);
    }

    @Override
    public final ChangeResult measureRecords(ChangeRecords changeRecords) {
        return this.composer.b.measureRecords(changeRecords);
    }

    @Override
    public final SharedInstance reconcile(HostedComposition composition, ReferenceMap referenceMap, SharedInstance sharedInstance) {
        return this.composer.b.reconcile(composition, referenceMap, sharedInstance);
    }

    @Override
    public final void addObserver(Set set) {
        HashSet hashSet = this.observers;
        if (hashSet == null) {
            hashSet = new HashSet();
            this.observers = hashSet;
        }
        // Equal sets are stored once, since HashSet compares its Set elements by content.
        hashSet.add(set);
    }

    @Override
    public final void trackComposer(ComposerImpl composerImpl) {
        this.slotTable.add(composerImpl);
    }

    @Override
    public final void addEffect(EffectRecord effectRecord) {
        this.composer.b.addEffect(effectRecord);
    }

    @Override
    public final void recordInsert(HostedComposition composition) {
        this.composer.b.recordInsert(composition);
    }

    @Override
    public final ResolvedState resolveState(DeferredAction deferredAction) {
        return this.composer.b.resolveState(deferredAction);
    }

    @Override
    public final void incrementDepth() {
        this.composer.A++;
    }

    @Override
    public final void removeComposer(ComposerImpl composerImpl) {
        HashSet hashSet = this.observers;
        if (hashSet != null) {
            for (Set set : (HashSet<Set>) hashSet) {
                composerImpl.getClass();
                // Removes the composer's x() value from each registered observer set before
                // dropping the composer from slotTable.
                set.remove(composerImpl.x());
            }
        }
        if (composerImpl != null) {
            this.slotTable.remove(composerImpl);
        }
    }

    @Override
    public final void dispose(HostedComposition composition) {
        this.composer.b.dispose(composition);
    }

    public final void clearObservers() {
        // Does nothing when no composers are tracked; otherwise it strips each tracked composer's
        // x() from every observer set, then empties slotTable even when there are no observers.
        SharedInstance composers = this.slotTable;
        if (composers.isNotEmpty()) {
            HashSet hashSet = this.observers;
            if (hashSet != null) {
                Object[] elements = composers.elements;
                long[] metadata = composers.metadata;
                // Metadata is read one long per group, one byte per slot, and the last group index
                // is the array length minus 2.
                int lastIndex = metadata.length - 2;
                if (lastIndex >= 0) {
                    int groupIndex = 0;
                    while (true) {
                        long slot = metadata[groupIndex];
                        // skip groups in which no slot is occupied
                        if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                            // Evaluates to 8 for every group before the last and to 7 for the last
                            // one; e.g. with three metadata longs lastIndex is 1, so group 0 scans
                            // 8 slots and group 1 scans 7.
                            int slotCount = 8 - (~(groupIndex - lastIndex) >>> 31);
                            for (int j = 0; j < slotCount; j++) {
                                // a low byte below 0x80 marks an occupied slot
                                if ((0xffL & slot) < 128L) {
                                    // Slot j of group g maps to element index g*8+j; e.g. group 1,
                                    // slot 2 reads elements[10].
                                    ComposerImpl removed = (ComposerImpl) elements[(groupIndex << 3) + j];
                                    for (Set set : (HashSet<Set>) hashSet) {
                                        set.remove(removed.x());
                                    }
                                }
                                slot >>= 8;
                            }
                            // A short scan happens only in the last group, so leaving here ends
                            // the walk.
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (groupIndex == lastIndex) {
                            break;
                        }
                        groupIndex++;
                    }
                }
            }
            composers.clear();
        }
    }
}
