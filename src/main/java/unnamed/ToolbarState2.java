/*
 * Holds toolbar state in final fields: a TimeRange kept as config, the item list, the theme and
 * the title. Each is assigned once in the constructor without checks, and the list reference is
 * kept as passed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ToolbarState2 {
    public static final int EMPTY_INDEX = 0;
    public final TimeRange config;
    public final List items;
    public final ToolbarTheme theme;
    public final String title;

    public ToolbarState2(TimeRange timeRange, List items, ToolbarTheme theme, String title) {
        this.config = timeRange;
        this.items = items;
        this.theme = theme;
        this.title = title;
    }

    static {
        Collections.unmodifiableList(new ArrayList());
    }
}
