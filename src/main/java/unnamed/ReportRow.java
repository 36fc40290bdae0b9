/*
 * Mutable holder of a report's body, header and items. index starts at -1.
 */
package unnamed;

import java.util.List;

public final class ReportRow extends TextStateHolder {
    public ReportBody body;
    public ReportHeader header;
    public List items;
    public int index = -1;

    public ReportRow() {
        super(15);
    }
}
