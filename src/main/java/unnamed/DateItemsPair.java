/*
 * Stores a date together with a list of items; both references are set once and never reassigned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;

public final class DateItemsPair {
    public final ArrayList items;
    public final Date date;

    public DateItemsPair(Date date, ArrayList items) {
        this.date = date;
        this.items = items;
    }
}
