/*
 * A context element whose behaviour comes from a2i helpers, chosen per instance by variant; every
 * override runs the same code in each branch except getKey. Because it implements both zw3 and
 * ax3, an instance can serve as its own key. FIRST_INSTANCE and SECOND_INSTANCE are shared variant
 * 1 and variant 2 objects; no shared variant 0 object exists.
 */
package unnamed;

public final class CoroutineElement implements zw3, ax3 {

    public static final m44 sharedKey = new m44(12);
    public static final CoroutineElement FIRST_INSTANCE = new CoroutineElement(1);
    public static final CoroutineElement SECOND_INSTANCE = new CoroutineElement(2);

    public final int variant;

    public CoroutineElement(int variant) {
        this.variant = variant;
    }

    @Override
    public final bx3 B(ax3 key) {
        switch (this.variant) {
            case 0:
                return a2i.y(this, key);
            case 1:
                return a2i.y(this, key);
            default:
                return a2i.y(this, key);
        }
    }

    @Override
    public final ax3 getKey() {
        // Keys differ by variant: all variant 0 instances share sharedKey, all variant 1 instances
        // share FIRST_INSTANCE, and any other variant is keyed by itself, so two new
        // CoroutineElement(2) objects have distinct keys.
        switch (this.variant) {
            case 0:
                return sharedKey;
            case 1:
                return FIRST_INSTANCE;
            default:
                return this;
        }
    }

    @Override
    public final bx3 u0(bx3 context) {
        switch (this.variant) {
            case 0:
                return a2i.B(this, context);
            case 1:
                return a2i.B(this, context);
            default:
                return a2i.B(this, context);
        }
    }

    @Override
    public final Object w(q27 operation, Object initial) {
        // Fold step: the operation receives the accumulated value first and this element second.
        switch (this.variant) {
            case 0:
                return operation.invoke(initial, this);
            case 1:
                return operation.invoke(initial, this);
            default:
                return operation.invoke(initial, this);
        }
    }

    @Override
    public final zw3 z0(ax3 key) {
        switch (this.variant) {
            case 0:
                return a2i.k(this, key);
            case 1:
                return a2i.k(this, key);
            default:
                return a2i.k(this, key);
        }
    }
}
