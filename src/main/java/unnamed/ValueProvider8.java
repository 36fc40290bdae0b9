/*
 * Returns one value from a MultiImageItem, chosen by mode: 0 gives url, 1 gives thumbnailUrl and 2
 * gives name. Any other mode, for example 3, builds a request from item.request, which must be
 * non-null.
 */
package unnamed;

import com.zoho.creator.ui.base.ZCBaseUtilKt;

import java.util.Objects;

public final class ValueProvider8 implements NoArgFunction {
    public final int mode;
    public final MultiImageItem item;

    public ValueProvider8(MultiImageItem multiImageItem, int i2) {
        this.mode = i2;
        this.item = multiImageItem;
    }

    @Override
    public final Object invoke() {
        Object str;
        int i2 = this.mode;
        MultiImageItem multiImageItem = this.item;
        switch (i2) {
            case 0:
                str = multiImageItem.url;
                break;
            case 1:
                str = multiImageItem.thumbnailUrl;
                break;
            case 2:
                str = multiImageItem.name;
                break;
            default:
                ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                HttpRequest source = multiImageItem.request;
                Objects.requireNonNull(source);
                return ZCBaseUtilKt.buildRequest(source, null);
        }
        return str;
    }
}
