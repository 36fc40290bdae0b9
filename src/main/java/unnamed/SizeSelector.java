/*
 * Interface that supplies a set of formats, a size list for a given DynamicRange, and a preview
 * size that is null unless overridden.
 */
package unnamed;

import android.util.Size;

import java.util.List;
import java.util.Set;

public interface SizeSelector {
    SizeSelectorCompanion Companion = new SizeSelectorCompanion();

    default Size getPreviewSize(SelectorContext selectorContext, DynamicRange dynamicRange) {
        return null;
    }

    Set getFormats();

    List getSizes(DynamicRange dynamicRange);
}
