/*
 * Finds the back-press owner for a composition. It tries three sources in order: a value provided
 * under BACK_PRESSED_OWNER_KEY, then an owner tag on the current view or any ancestor, then the
 * context wrapper chain. Each step is wrapped in its own replace group, closed by end(false), so
 * the composer's groups stay balanced. The result is null when every source comes up empty.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import androidx.activity.R;

public abstract class BackPressedOwnerLocator {

    public static final DelegatingProvider BACK_PRESSED_OWNER_KEY;

    static {
        BACK_PRESSED_OWNER_KEY = new DelegatingProvider(new DefaultValueFactory(27));
    }

    public static OnBackPressedOwner findBackPressedOwner(Composer composer0) {
        OnBackPressedOwner onBackPressedOwner0 = (OnBackPressedOwner)((ComposerImpl)composer0).consume(BackPressedOwnerLocator.BACK_PRESSED_OWNER_KEY);
        // The view tree is searched only when no value is provided under the key.
        if(onBackPressedOwner0 == null) {
            ((ComposerImpl)composer0).startReplaceGroup(1208426157);
            View view = (View)((ComposerImpl)composer0).consume(CompositionLocals.localView);
            // Walk up the view tree until a view carries an owner tag.
            while(true) {
                if(view == null) {
                    onBackPressedOwner0 = null;
                    break;
                }
                Object object0 = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
                // A tag of any other type counts as absent and the walk goes on upward.
                if(!(object0 instanceof OnBackPressedOwner)) {
                    object0 = null;
                }
                onBackPressedOwner0 = (OnBackPressedOwner)object0;
                if(onBackPressedOwner0 != null) {
                    break;
                }
                // The walk moves to the parent view; a parent that is not a View ends it with
                // null.
                ViewParent viewParent0 = androidx.core.viewtree.a.a(view);
                if(viewParent0 instanceof View) {
                    view = (View)viewParent0;
                }
                else {
                    view = null;
                }
            }
        }
        else {
            ((ComposerImpl)composer0).startReplaceGroup(1208423708);
        }
        ((ComposerImpl)composer0).end(false);
        // If the view tree had no owner either, the search unwraps ContextWrappers one at a time
        // until one is itself an owner.
        if(onBackPressedOwner0 == null) {
            ((ComposerImpl)composer0).startReplaceGroup(1208428160);
            Context context0 = (Context)((ComposerImpl)composer0).consume(CompositionLocals.localContext);
            while(context0 instanceof ContextWrapper) {
                if(context0 instanceof OnBackPressedOwner) {
                    break;
                }
                context0 = ((ContextWrapper)context0).getBaseContext();
            }
            // The loop only stops on a wrapper when that wrapper is an owner.
            onBackPressedOwner0 = (OnBackPressedOwner)(context0 instanceof ContextWrapper ? context0 : null);
            ((ComposerImpl)composer0).end(false);
            return onBackPressedOwner0;
        }
        ((ComposerImpl)composer0).startReplaceGroup(1208423789);
        ((ComposerImpl)composer0).end(false);
        return onBackPressedOwner0;
    }
}
