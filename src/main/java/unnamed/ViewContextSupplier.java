/*
 * Ignores the Context argument beyond a null check and always returns the captured view. Both kind
 * branches behave the same, so kind never changes the result.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ViewContextSupplier implements Function1 {
    public final int kind;
    public final View view;

    public ViewContextSupplier(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            default -> {
                Context context = (Context)p0;
                context.getClass();
                return view;
            }
            case 0 -> {
                Context context = (Context)p0;
                context.getClass();
                return view;
            }
        }
    }
}
