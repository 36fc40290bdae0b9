/*
 * Derives one value from a shared holder each time it is invoked, with kind choosing the
 * derivation: a loading flag, a positive check, a float, a list, a filtered list or a copied
 * color.
 */
package unnamed;

import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResourceStateSupplier implements Function0 {

    public final ValueHolder3 source;

    /**
     * Selects the branch in invoke; values 0 to 11 have their own cases and any other value takes
     * the default.
     */
    public final int kind;

    public ResourceStateSupplier(ValueHolder3 valueHolder, int kind) {
        this.kind = kind;
        this.source = valueHolder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ResourceStatusHolder resourceState = (ResourceStatusHolder) source.getValue();
                // A null holder counts as not loading.
                ResourceStatus resourceStatus = resourceState != null ? resourceState.status : null;
                return resourceStatus == ResourceStatus.LOADING;
            }
            case 1:
                // True only for strictly positive values, so 0 gives false.
                return ((Number) source.getValue()).intValue() > 0;
            case 2: {
                Resource resource = (Resource) source.getValue();
                ResourceStatus resourceStatus = resource != null ? resource.status : null;
                return resourceStatus == ResourceStatus.LOADING;
            }
            case 3:
                return ((Number) this.source.getValue()).floatValue();
            case 4: {
                Resource resourceState = (Resource) source.getValue();
                // A missing resource or missing data yields the shared empty list; otherwise data
                // must be an ArrayList, or the cast fails.
                if (resourceState == null || resourceState.data == null) {
                    return EmptyList.INSTANCE;
                }
                Object dataVal = resourceState.data;
                return (ArrayList<?>) dataVal;
            }
            case 5: {
                ArrayList<Object> listItemData = new ArrayList<>();
                Iterator<?> rawList = ((List<?>) source.getValue()).iterator();
                while (rawList.hasNext()) {
                    Object element = rawList.next();
                    // Keeps only items whose target type name equals composable, in their original
                    // order.
                    if (MediaUtils2.areEqual(((ListItem) element).target.typeName, "composable")) {
                        listItemData.add(element);
                    }
                }
                return listItemData;
            }
            case 6: {
                // Kinds 6 and 7 both return a new ColorScheme built from the current packed value.
                long packedValue = ((ColorScheme) source.getValue()).value;
                return new ColorScheme(packedValue);
            }
            case 7: {
                Object newColorScheme = new ColorScheme(((ColorScheme) source.getValue()).value);
                return newColorScheme;
            }
            case 8:
                // Kinds 8 to 11 fall back to 0 when there is no source, so kinds 10 and 11 then
                // report false.
                return source != null ? ((Number) source.getValue()).floatValue() : 0.0f;
            case 9:
                return source != null ? ((Number) source.getValue()).floatValue() : 0.0f;
            case 10: {
                float thumbWidth = source != null ? ((Number) source.getValue()).floatValue() : 0.0f;
                return thumbWidth > 0.0f;
            }
            case 11: {
                float thumbHeight = source != null ? ((Number) source.getValue()).floatValue() : 0.0f;
                return thumbHeight > 0.0f;
            }
            default:
                // The default falls back to 1 rather than 0 when there is no source.
                return source != null ? ((Number) source.getValue()).floatValue() : 1.0f;
        }
    }

}
