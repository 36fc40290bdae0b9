/*
 * Abstract wrapper that answers element, substitutor, descriptor, marked-state and sentinel
 * queries by asking the delegate a subclass returns. Its substitute and setConfig handle a refiner
 * by building a new wrapper around that delegate through wrapDelegate.
 */
package unnamed;

import java.util.List;

public abstract class ForwardingSimpleType extends AbstractSimpleType {

    public abstract AbstractSimpleType getDelegate();

    public abstract ForwardingSimpleType wrapDelegate(AbstractSimpleType delegate);

    @Override
    public final List getElements() {
        return getDelegate().getElements();
    }

    @Override
    public TypeSubstitutor getSubstitutor() {
        // Unlike most forwarders here, this one is not final, so subclasses may override it, as
        // they may isMarked.
        return getDelegate().getSubstitutor();
    }

    @Override
    public final FunctionDescriptor getDescriptor() {
        return getDelegate().getDescriptor();
    }

    @Override
    public boolean isMarked() {
        return getDelegate().isMarked();
    }

    @Override
    public ListenerRequest substitute(Transformer3 transformer3) {
        return delegate(transformer3);
    }

    @Override
    public AbstractBuilder setConfig(Transformer3 transformer3) {
        return delegate(transformer3);
    }

    /**
     * Both substitute and setConfig end here. The result is wrapDelegate applied to the current
     * delegate, and this body never reads the refiner argument.
     */
    public AbstractSimpleType delegate(Transformer3 kotlinTypeRefiner) {
        AbstractSimpleType delegate = getDelegate();
        return wrapDelegate(delegate);
    }

    @Override
    public final Sentinel2 getSentinel() {
        return getDelegate().getSentinel();
    }

}
