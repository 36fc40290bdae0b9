/*
 * Prepares, but does not add, an overlay window: it holds a WindowManager, window layout params
 * and a wrap-content FrameLayout container alongside the anchor view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class ViewRenderableWindowHolder
{
    public final View anchorView;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams;
    public final FrameLayout container;
    public final ViewGroup.LayoutParams containerLayoutParams;
    
    public ViewRenderableWindowHolder(final Context context, final View anchorView) {
        super();
        this.anchorView = anchorView;
        // The window params built next use TYPE_APPLICATION_PANEL, which sits above a parent
        // application window and needs that window's token when added. NOT_FOCUSABLE and
        // NOT_TOUCHABLE let input reach the windows below, and LAYOUT_NO_LIMITS lets the window
        // extend past the screen edges.
        this.windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        (this.layoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, android.graphics.PixelFormat.TRANSLUCENT)).setTitle((CharSequence)"ViewRenderableWindow");
        this.container = new FrameLayout(context);
        this.containerLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
