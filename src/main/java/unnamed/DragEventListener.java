/*
 * Bridges platform drag events to a tree of DragNode objects rooted at root. onDrag switches on
 * the DragEvent action. Started runs a drop traversal over the tree and resets every node recorded
 * in history; ended runs a clear traversal and empties history; location, entered and exited are
 * forwarded to the root. Only started and drop can return true; every other action, including
 * unknown ones, reports false.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

public final class DragEventListener implements View.OnDragListener, DragDropHost {
  public final DragNode root;
  public final DragHistory history;
  public final DragDispatcher listener;

  public DragEventListener() {
    DragNode node = new DragNode();
    node.size = 0L;
    root = node;
    history = new DragHistory(0);
    listener = new DragDispatcher(this);
  }

  public final boolean onDrag(View v, DragEvent event) {
    ProxyCallbacks startDropEvent = new ProxyCallbacks(event, 20);
    boolean handled;
    int action = event.getAction();
    DragHistory history = this.history;
    DragNode root = this.root;
    switch (action) {
      case 1:
        BooleanRef wasHandled = new BooleanRef(0);

        DropTraversal dropTraversal = new DropTraversal(startDropEvent, root, wasHandled);

        TreeTraversalAction result = dropTraversal.invoke(root);
        // The visitor's answer for the root decides whether its descendants are visited at all.
        if (result == TreeTraversalAction.ContinueTraversal) {
          UiUtils.visitSubtreeOfSameType(root, dropTraversal);
        }

        handled = wasHandled.value;

        history.getClass();
        DragHistoryIterator iterator = new DragHistoryIterator(history);
        // After the traversal each node in history is reset. The history itself is kept and is
        // only cleared when the drag ends.
        for (Object content;iterator.hasNext(); ((DragNode)content).reset()) {
          content = iterator.next();
          content.getClass();
        }

        return handled;
      case 2:
        root.onDragLocation(startDropEvent);
        break;
      case 3:
        return root.onDrop();
      case 4:
        ClearTraversal endDragEvent = new ClearTraversal(startDropEvent, 2);
        TreeTraversalAction clearHistoryResult  = endDragEvent.invoke(root);
        if (clearHistoryResult == TreeTraversalAction.ContinueTraversal) {
          UiUtils.visitSubtreeOfSameType(root, endDragEvent);
        }

        history.clear();
        break;
      case 5:
        root.onDragEntered();
        break;
      case 6:
        root.onDragExited();
        break;
    }

    handled = false;
    return handled;
  }
}
