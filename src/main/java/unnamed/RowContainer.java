package unnamed;

/**
 * Request resolver that also reports a row count and whether it is expanded.
 */
public interface RowContainer extends RequestResolver {
    int getRowCount();

    boolean isExpanded();
}
