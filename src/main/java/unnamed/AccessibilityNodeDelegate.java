/*
 * Fills an AccessibilityNodeInfo for a view that sits inside a compose layout tree. The wrapped
 * delegate populates the info first. initializeNodeInfo then hides the node if its semantics
 * holder reports it removed. It links the node to the nearest qualifying ancestor as a virtual
 * child of composeParent. Finally it sets traversal-before and traversal-after links from index
 * lists kept in that holder.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityNodeDelegate extends AccessibilityDelegateBase {
    public final AndroidComposeViewHolder composeView;

    public final AndroidComposeViewHolder composeParent;

    public final LayoutTreeNode layoutNode;

    public AccessibilityNodeDelegate(AndroidComposeViewHolder composeView, LayoutTreeNode layoutNode, AndroidComposeViewHolder composeParent) {
        this.composeView = composeView;
        this.layoutNode = layoutNode;
        this.composeParent = composeParent;
    }

    @Override
    public final void initializeNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        // The base delegate must run first so that the visibility, parent and traversal values set
        // below override whatever it filled in.
        this.delegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);

        AndroidComposeViewHolder ownerView = composeView;
        SemanticsHolder semanticsHolder = ownerView.semanticsHolder;
        if (semanticsHolder.isRemoved()) {
            accessibilityNodeInfo.setVisibleToUser(false);
        }
        LayoutTreeNode node = layoutNode;
        LayoutTreeNode parent = node.getParent();
        Integer num;
        // Walk up to the nearest ancestor that carries semantics
        while (true) {
            num = null;
            if (parent == null) {
                parent = null;
                break;
            }
            // An ancestor qualifies only when its node set passes the has(8) check; the walk ends
            // with parent null if no ancestor passes.
            if (parent.nodes.has(8)) {
                break;
            }
            parent = parent.getParent();
        }
        if (parent != null) {
            num = parent.semanticsId;
        }
        // The parent id falls back to -1 in two cases: no ancestor qualifies, or the ancestor is
        // the semantics root. The platform treats -1 as the host view itself, so such nodes hang
        // directly off composeParent.
        if (num != null) {
            int rootId = ownerView.getSemanticsOwner().getRootNode().id;
            if (num.intValue() == rootId) {
                num = -1;
            }
        } else {
            num = -1;
        }
        // The chosen parent id is also stored on the wrapper, so later code reading nodeInfo sees
        // the same value passed to setParent.
        int parentIndex = nodeInfo.parentIndex = num;
        AndroidComposeViewHolder composeParent2 = composeParent;
        accessibilityNodeInfo.setParent(composeParent2, parentIndex);
        int semanticsId = node.semanticsId;
        // indexOf returns -1 when this node has no traversal-before entry. A found index is first
        // matched to an interop view holder; failing that, it is used as a virtual id under
        // composeParent.
        int indexOf = semanticsHolder.beforeIndices.indexOf(semanticsId);
        if (indexOf != -1) {
            InteropViewHolder holder = DayUtils.findHolder(ownerView.getAndroidViewsHandler$ui(), indexOf);
            if (holder != null) {
                accessibilityNodeInfo.setTraversalBefore(holder);
            } else {
                accessibilityNodeInfo.setTraversalBefore(composeParent2, indexOf);
            }
            AndroidComposeViewHolder.updateTraversal(ownerView, semanticsId, accessibilityNodeInfo, semanticsHolder.beforeKeys);
        }
        // This mirrors the traversal-before block, using afterIndices and afterKeys instead.
        int indexOf2 = semanticsHolder.afterIndices.indexOf(semanticsId);
        if (indexOf2 != -1) {
            InteropViewHolder holder2 = DayUtils.findHolder(ownerView.getAndroidViewsHandler$ui(), indexOf2);
            if (holder2 != null) {
                accessibilityNodeInfo.setTraversalAfter(holder2);
            } else {
                accessibilityNodeInfo.setTraversalAfter(composeParent2, indexOf2);
            }
            AndroidComposeViewHolder.updateTraversal(ownerView, semanticsId, accessibilityNodeInfo, semanticsHolder.afterKeys);
        }
    }
}
