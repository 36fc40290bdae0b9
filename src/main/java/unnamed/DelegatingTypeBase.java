/*
 * Base for a type that holds two Sentinel2 types given at construction and forwards parameters,
 * annotations, descriptor, inline flag and containing declaration to whatever getDelegate returns.
 * Every forwarding method except getContainingDeclaration is final, so a subclass changes behavior
 * only through getDelegate, render and the containing declaration. toString renders through the
 * default TypeRenderer.
 */
package unnamed;

import java.util.List;

public abstract class DelegatingTypeBase extends TypeBase implements BoundedType {
    public final Sentinel2 firstType;
    public final Sentinel2 secondType;

    public DelegatingTypeBase(Sentinel2 firstType, Sentinel2 secondType) {
        super();
        this.firstType = firstType;
        this.secondType = secondType;
    }

    @Override
    public final List getParameters() {
        return (this.getDelegate().getParameters());
    }

    @Override
    public final TypeSubstitutor getAnnotations() {
        return (this.getDelegate().getAnnotations());
    }

    @Override
    public final FunctionDescriptor getDescriptor() {
        return (this.getDelegate().getDescriptor());
    }

    @Override
    public final boolean isInline() {
        return (this.getDelegate().isInline());
    }

    @Override
    public String toString() {
        return (TypeRenderer.DEFAULT.renderType(this));
    }

    @Override
    public Declaration getContainingDeclaration() {
        return (this.getDelegate().getContainingDeclaration());
    }

    /**
     * Called on every forwarded call, so each accessor reflects whichever delegate the subclass
     * returns at that moment.
     */
    public abstract Sentinel2 getDelegate();

    public abstract String render(TypeRenderer renderer, TypeRenderer options);
}
