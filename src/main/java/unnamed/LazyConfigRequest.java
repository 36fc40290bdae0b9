/*
 * LazyRequest whose getResult returns the value of a lazy holder built in PUBLICATION mode from
 * LazyValueFactory. Both constructors pass their string or rnc arguments through
 * Objects.requireNonNull, so a null there throws.
 */
package unnamed;

import java.util.Objects;

public final class LazyConfigRequest extends LazyRequest implements rs8 {
    public final OnDemandValue lazyValue2;
    @Override
    public final ss8 getResult() {
        return (ss8)lazyValue2.getValue();
    }

    public LazyConfigRequest(final is8 is8, final String s, final String s2, final Object o) {
        super(is8, Objects.requireNonNull(s), Objects.requireNonNull(s2), o);
        this.lazyValue2 = DragCallback.lazy(LazyMode.PUBLICATION, new LazyValueFactory(this, 25));

    }

    public LazyConfigRequest(final is8 is8, final rnc rnc) {
        super(is8, Objects.requireNonNull(rnc));
        this.lazyValue2 = DragCallback.lazy(LazyMode.PUBLICATION, new LazyValueFactory(this, 25));

    }
}
