/*
 * Converts a fixed dp size to pixels with the owner's context on every call: kind 0 gives 16 dp
 * and any other kind gives 36 dp. For example, at density 2.0, 16 dp comes to about 32 px.
 */
package unnamed;

import com.zoho.creator.ui.base.ZCBaseUtil;

public final class SizeSupplier implements Function0 {
    public final int kind;
    public final ContextHolder owner;

    public SizeSupplier(ContextHolder ctx, int i) {
        this.kind = i;
        this.owner = ctx;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> Integer.valueOf(ZCBaseUtil.dpToPxInt(owner.context, 16));
            default -> Integer.valueOf(ZCBaseUtil.dpToPxInt(owner.context, 36));
        };
    }
}
