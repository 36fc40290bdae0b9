/*
 * Supplies a table's row count and, per index, its label, id, size, weight and cell binding.
 */
package unnamed;

public interface TableDataSource {
    int getCount();
    String getLabel(int index);
    long getItemId(int index);
    void bindRow(int index, ColorValue2 cell);
    long getItemSize(int index);
    Integer getItemWeight(int index);
}
