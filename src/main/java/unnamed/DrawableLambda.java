/*
 * A three-argument callback that draws a fixed Drawable through PlatformTextHelper.NONE.drawIcon.
 * Both values of kind take the same steps. The color argument is read but never passed on.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableLambda implements TriArgCallback {

    public final int kind;
    public final Drawable drawable;


    public DrawableLambda(final int kind, final Drawable drawable) {
        super();
        this.kind = kind;
        this.drawable = drawable;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) { if (this.kind != 0) {
        final long color = ((Color2)o).value;
        final Composer composer = (Composer) o2;
        final int flags = ((Number)o3).intValue();
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        // shouldExecute receives the lowest flag bit and whether flags & 0x11 differs from 0x10.
        // When it returns false, skipToGroupEnd skips the rest of the group instead of drawing.
        if (composerImpl.shouldExecute(flags & 0x1, (flags & 0x11) != 0x10)) {
            PlatformTextHelper.NONE.drawIcon(this.drawable, composerImpl, 48);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
        final long color = ((Color2)o).value;
        final Composer composer = (Composer) o2;
        final int flags = ((Number)o3).intValue();
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        if (composerImpl.shouldExecute(flags & 0x1, (flags & 0x11) != 0x10)) {
            PlatformTextHelper.NONE.drawIcon(this.drawable, composerImpl, 48);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
