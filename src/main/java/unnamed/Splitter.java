/*
 * Contract for splitting a character sequence into an iterator of parts, given a
 * ConfigurableHolder.
 */
package unnamed;

import java.util.Iterator;

public interface Splitter {
    Iterator split(ConfigurableHolder configurableHolder, CharSequence charSequence);
}
