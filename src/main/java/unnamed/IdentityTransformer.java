/*
 * transform returns its argument object itself, not a copy, so callers share the same Wrapper2
 * instance.
 */
package unnamed;

/**
 * An identity transformation.
 */
public final class IdentityTransformer implements Transformer3 {

    @Override
    public final Wrapper2 transform(Wrapper2 surfaceToken) {
        return surfaceToken;
    }
}
