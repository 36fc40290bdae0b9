package unnamed;

/**
 * A mutable pair of use-case configs, primary and secondary.
 */
public final class ParamPair {
    public UseCaseConfig primary;
    public UseCaseConfig secondary;
}
