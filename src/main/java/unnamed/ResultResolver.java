package unnamed;

public interface ResultResolver {
    ResolvedResult resolve(String string, MediaSourceKind mediaSourceKind);

    /**
     * Returns null unless an implementation overrides it.
     */
    default ResolvedResult resolveWithFallback(String string, String string2, ImageSize imageSize) {
        return null;
    }
}
