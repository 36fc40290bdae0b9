package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RenderNode;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that records its children into a RenderNode on Android 12+ with hardware acceleration.
 * Otherwise it draws exactly like a standard FrameLayout.
 */
public abstract class RenderNodeFrameLayout extends FrameLayout {

    public static final boolean supportsRenderNode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    /**
     * This must be assigned before a hardware-accelerated draw on API 31 or higher, because
     * dispatchDraw dereferences it without a check.
     */
    public RenderNode renderNode;

    public RenderNodeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (supportsRenderNode && canvas.isHardwareAccelerated()) {
            // The node is resized to the current view bounds before each recording, so a layout
            // size change is reflected.
            renderNode.setPosition(0, 0, getWidth(), getHeight());
            Canvas recordingCanvas = renderNode.beginRecording();
            super.dispatchDraw(recordingCanvas);
            renderNode.endRecording();
            canvas.drawRenderNode(renderNode);
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
