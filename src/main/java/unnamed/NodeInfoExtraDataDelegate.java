/*
 * Adapts the platform extra-data callback: each request wraps the raw AccessibilityNodeInfo in a
 * NodeInfoWrapper and forwards it with the same id, key and arguments to the delegate's onReply.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Forwards extra-data requests for accessibility nodes to the delegate.
 */
public final class NodeInfoExtraDataDelegate extends ExtraDataDelegateBase {
    public NodeInfoExtraDataDelegate(ResponseHandler delegate) {
        super(delegate);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int serverId, AccessibilityNodeInfo nodeInfo, String extraDataKey, Bundle arguments) {
        NodeInfoWrapper wrapper = new NodeInfoWrapper(nodeInfo);
        this.delegate.onReply(serverId, wrapper, extraDataKey, arguments);
    }
}
