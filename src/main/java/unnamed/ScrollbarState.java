/*
 * Mutable scrollbar state tied to a host node. The minimum size and orientation are fixed when it
 * is built, while progress, visibility, fade state, drag and animation flags and the node
 * references are changed by other code.
 */
package unnamed;

import java.util.ArrayList;

public final class ScrollbarState {
    public float progress = 0.0f;
    public int visibility;
    public final NodeBase host;
    public final int minSize;
    public final boolean vertical;
    public int fadeState;
    public boolean isAnimating;
    public ArrayList pendingAnimations;
    public NodeBase trackTop, trackBottom;
    public NodeBase thumbTop, thumbBottom;
    public NodeBase fadeIn, fadeOut;
    public boolean verticalVisible;
    public boolean horizontalVisible;
    public boolean isDragging;

    public ScrollbarState(NodeBase host, int minSize, boolean vertical) {
        this.host = host;
        this.minSize = minSize;
        this.vertical = vertical;
    }
}
