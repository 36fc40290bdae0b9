/*
 * Four target states for a fragment's view, which applyToView puts into effect inside a container.
 * REMOVED and VISIBLE change whether the view is attached, while GONE and INVISIBLE change only
 * its visibility. Both the view and the container are checked for null before anything happens.
 * One Companion instance is shared statically.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public enum FragmentVisibility {
    REMOVED,
    VISIBLE,
    GONE,
    INVISIBLE;

    public static final FragmentVisibilityCompanion Companion = new FragmentVisibilityCompanion();

    public final void applyToView(View view, ViewGroup container) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(container, "container");
        switch (this) {
            // The view is detached only when its current parent is a ViewGroup; a view with no
            // such parent is left as it is.
            case REMOVED: {
                ViewParent parent = view.getParent();
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        view.toString();
                        viewGroup.toString();
                    }
                    viewGroup.removeView(view);
                }
                return;
            }
            // A view with no ViewGroup parent is first added to container and then made visible. A
            // view already under some ViewGroup, even a different one, is not moved.
            case VISIBLE: {
                if (FragmentManager.isLoggingEnabled(2)) {
                    view.toString();
                }
                ViewParent parent2 = view.getParent();
                ViewGroup viewGroup2 = parent2 instanceof ViewGroup ? (ViewGroup) parent2 : null;
                if (viewGroup2 == null) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        view.toString();
                        container.toString();
                    }
                    container.addView(view);
                }
                view.setVisibility(0);
                return;
            }
            // GONE and INVISIBLE leave attachment untouched and only set the matching visibility.
            case GONE:
                if (FragmentManager.isLoggingEnabled(2)) {
                    view.toString();
                }
                view.setVisibility(8);
                return;
            case INVISIBLE:
                if (FragmentManager.isLoggingEnabled(2)) {
                    view.toString();
                }
                view.setVisibility(4);
                return;
            default:
                return;
        }
    }
}
