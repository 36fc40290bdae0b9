package unnamed;

/**
 * One method that resolves a long offset from two offsets, a rectangle and a layout mode.
 */
public interface DimensionResolver {
    long resolveOffset(
            long credentialOffset,
            long contentOffset,
            ScrollCaptureRect rect2d,
            LayoutDirectionMode layout);
}
