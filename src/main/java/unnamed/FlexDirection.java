/*
 * Lists four directions: row and column, each also in reversed order.
 */
package unnamed;

public enum FlexDirection {
    Row,
    RowReverse,
    Column,
    ColumnReverse
}
