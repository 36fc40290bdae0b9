/*
 * Answers inset queries by translating the library's inset type mask with InsetsTypeMapper and
 * calling the platform WindowInsets methods that take type masks, which the platform added in API
 * 30. It wraps each platform Insets result back into Insets2.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsApi30Impl extends WindowInsetsBaseImpl {
    /**
     * Shared wrapper for already-consumed insets, built once at class load from ApiLock's consumed
     * platform insets with no owning view.
     */
    public static final WindowInsetsWrapper CONSUMED = WindowInsetsWrapper.wrap(null, ApiLock.consumedInsets());

    public WindowInsetsApi30Impl(WindowInsetsWrapper windowInsetsWrapper, WindowInsets windowInsets) {
        super(windowInsetsWrapper, windowInsets);
    }

    public WindowInsetsApi30Impl(WindowInsetsWrapper windowInsetsWrapper, WindowInsetsApi30Impl windowInsetsApi30Impl) {
        super(windowInsetsWrapper, windowInsetsApi30Impl);
    }

    /**
     * Deliberately empty: this variant reads everything from the platform insets, so the root view
     * is not needed.
     */
    @Override
    public final void setRootView(View view) {
    }

    @Override
    public Insets2 getInsets(int type) {
        return Insets2.fromPlatform(this.platformInsets.getInsets(InsetsTypeMapper.toPlatformTypes(type)));
    }

    @Override
    public Insets2 getInsetsIgnoringVisibility(int type) {
        // Unlike getInsets, this reports the insets the types would take even while they are
        // hidden.
        return Insets2.fromPlatform(this.platformInsets.getInsetsIgnoringVisibility(InsetsTypeMapper.toPlatformTypes(type)));
    }

    @Override
    public boolean isVisible(int type) {
        // True only as the platform reports it for the translated types; no caching or adjustment
        // happens here.
        return this.platformInsets.isVisible(InsetsTypeMapper.toPlatformTypes(type));
    }
}
