/*
 * Semantics listener that reports whether the node's interop View can take focus; it reports false
 * whenever the node is detached. When findFocus on that View returns a view, it also reports the
 * focused rectangle computed relative to the interop View.
 */
package unnamed;

import android.view.View;

public final class EmptyModifierNode extends ModifierNode implements ResultListener4 {
    @Override // unnamed.ResultListener4
    public final void onResult(SemanticsResult semanticsResult) {
        View interopView = CreatorUtils.getInteropView(this);
        boolean z = false;
        if (node.isAttached && CreatorUtils.getInteropView(this).hasFocusable()) {
            z = true;
        }
        semanticsResult.setFocusable(z);
        View findFocus = interopView.findFocus();
        if (findFocus != null) {
            semanticsResult.setFocusedRect(FocusRects.computeFocusRect(findFocus, interopView));
        }
    }
}
