/*
 * ElementDescriptor that forwards every query to a descriptor the supplied provider builds on
 * demand through a LazyValue. None of the methods holds state of its own; each calls getDelegate
 * and returns the delegate's answer, passing indices and names through unchanged.
 */
package unnamed;

import java.util.List;

public final class LazyDescriptorDelegate implements ElementDescriptor {
    public final LazyValue lazyDelegate;

    public LazyDescriptorDelegate(NullaryFunction provider) {
        this.lazyDelegate = new LazyValue(provider);
    }

    /**
     * Casts whatever the LazyValue yields to ElementDescriptor; a provider returning another type
     * fails here with ClassCastException.
     */
    public final ElementDescriptor getDelegate() {
        return (ElementDescriptor) this.lazyDelegate.getValue();
    }

    @Override
    public String getSerialName() {
        return getDelegate().getSerialName();
    }

    @Override
    public boolean isElementOptional(int index) {
        return getDelegate().isElementOptional(index);
    }

    @Override
    public int indexOfElement(String name) {
        // A null name throws NullPointerException before the delegate is resolved.
        name.getClass();
        return getDelegate().indexOfElement(name);
    }

    @Override
    public String getElementName(int index) {
        return getDelegate().getElementName(index);
    }

    @Override
    public List getElementAnnotations(int index) {
        return getDelegate().getElementAnnotations(index);
    }

    @Override
    public ElementDescriptor getElementDescriptor(int index) {
        return getDelegate().getElementDescriptor(index);
    }

    @Override
    public int getElementCount() {
        return getDelegate().getElementCount();
    }

    @Override
    public FileCacheBase getKind() {
        return getDelegate().getKind();
    }
}
