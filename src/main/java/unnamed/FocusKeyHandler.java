/*
 * Modifier node that connects a compose host view to Android scrolling, focus and key handling.
 * bringIntoView shifts the requested rectangle into the host's coordinates and asks the view to
 * show it on screen. measure passes the child's size through unchanged and hands scrollRequest to
 * the layout result. onKeyUp turns navigation keys into a direction code and tries to move focus
 * inside the compose tree; for next and previous moves that find no target, it falls back to the
 * platform FocusFinder.
 */
package unnamed;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public final class FocusKeyHandler extends ModifierNode implements BringIntoViewNode, FocusChangeListener, KeyEventHandler, MeasurePolicy2, KeyProvider {
    public final AndroidComposeViewHolder hostView;
    /**
     * Created once per node, so every layout result from measure receives the same callback
     * object.
     */
    public final SwitchLambda3 scrollRequest = new SwitchLambda3(this, 15);

    public FocusKeyHandler(AndroidComposeViewHolder view) {
        super();
        this.hostView = view;
    }

    @Override
    public final Object bringIntoView(Transform transform, DispatchingLambda3 dispatchingLambda3, ContinuationImpl2 continuationImpl2) {
        // The transform's origin mapped to host coordinates is the packed offset added to the
        // rectangle from the supplier; a null rectangle means no scroll is requested.
        long offset = transform.mapPoint(0L);
        AnimationValue animationValue = (AnimationValue) dispatchingLambda3.invoke();
        if (animationValue != null) {
            animationValue = animationValue.translateByPacked(offset);
        }
        if (animationValue != null) {
            // Edges are truncated to int pixels, and false marks the request as not immediate.
            this.hostView.requestRectangleOnScreen(new Rect((int) animationValue.left, (int) animationValue.top, (int) animationValue.right, (int) animationValue.bottom), false);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Focus changes are ignored, and key-down events return false, reporting them unhandled; all
     * navigation work happens in onKeyUp.
     */
    @Override
    public final void onFocusChanged(Emitter focusState) {
    }

    @Override
    public final boolean onKeyDown(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public final LayoutResult measure(ViewCreator viewCreator, LayoutMeasurable measurable, long constraints) {
        Dimensions2 placeable = measurable.measure(constraints);
        int width = placeable.width;
        int height = placeable.height;
        return viewCreator.createFull(width, height, ComposeDefaults.EMPTY_MAP, this.scrollRequest, new PlacementLambdaFactory(placeable, 2));
    }

    @Override
    public final boolean onKeyUp(KeyEvent keyEvent) {
        long key = ComposableLambdaFactory.toKeyCode(keyEvent);
        NavigationDirection direction;
        // Direction codes built here: 1 next, 2 previous, 3 left, 4 right, 5 up, 6 down, 7 enter,
        // 8 back. Tab maps to 1, Shift+Tab to 2, and the page keys share the up and down codes;
        // any other key leaves direction null and returns false.
        if (KeyCodes.matches(key, KeyCodes.NAVIGATE_PREVIOUS)) {
            direction = new NavigationDirection(2);
        } else if (KeyCodes.matches(key, KeyCodes.NAVIGATE_NEXT)) {
            direction = new NavigationDirection(1);
        } else if (KeyCodes.matches(key, KeyCodes.TAB)) {
            direction = new NavigationDirection(keyEvent.isShiftPressed() ? 2 : 1);
        } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_RIGHT)) {
            direction = new NavigationDirection(4);
        } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_LEFT)) {
            direction = new NavigationDirection(3);
        } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_UP) || KeyCodes.matches(key, KeyCodes.PAGE_UP)) {
            direction = new NavigationDirection(5);
        } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_DOWN) || KeyCodes.matches(key, KeyCodes.PAGE_DOWN)) {
            direction = new NavigationDirection(6);
        } else if (KeyCodes.matches(key, KeyCodes.DIRECTION_CENTER) || KeyCodes.matches(key, KeyCodes.ENTER) || KeyCodes.matches(key, KeyCodes.NUMPAD_ENTER)) {
            direction = new NavigationDirection(7);
        } else if (KeyCodes.matches(key, KeyCodes.BACK) || KeyCodes.matches(key, KeyCodes.ESCAPE)) {
            direction = new NavigationDirection(8);
        } else {
            direction = null;
        }
        if (direction != null) {
            int directionValue = direction.value;
            // Only key-down events move focus
            if (ComposableLambdaFactory.getKeyAction(keyEvent) == 2) {
                AndroidComposeViewHolder host = this.hostView;
                FocusNode activeFocus = ((FocusControllerImpl) host.getFocusOwner()).getActiveFocus();
                // With a focused, focusable node and a host that can move this way, only the
                // navigation sound is played and the key is consumed; the sound's repeat flag is
                // true for auto-repeated presses.
                if (activeFocus != null && activeFocus.focusable && host.canMove(directionValue)) {
                    host.getPlayNavigationSoundEffect$ui().invoke(direction, keyEvent.getRepeatCount() > 0);
                    return true;
                }
                AnimationValue embeddedViewFocusRect = host.getEmbeddedViewFocusRect();
                FocusController focusOwner = host.getFocusOwner();
                SwitchLambda3 onFound = new SwitchLambda3(direction, 14);
                Boolean moved = ((FocusControllerImpl) focusOwner).moveFocus(directionValue, embeddedViewFocusRect, onFound);
                // A null result from moveFocus counts as handled but plays no sound.
                if (moved == null) {
                    return true;
                }
                if (moved) {
                    host.getPlayNavigationSoundEffect$ui().invoke(direction, keyEvent.getRepeatCount() > 0);
                    return true;
                }
                // Only next and previous (codes 1 and 2) go on to the platform search; every other
                // direction that failed to move returns false.
                if (directionValue != 1 && directionValue != 2) {
                    return false;
                }
                Integer androidDirection = FocusDirections.toAndroidDirection(directionValue);
                // If the direction has no Android equivalent, 2 (View.FOCUS_FORWARD) is used for
                // the FocusFinder lookup.
                int viewDirection = androidDirection != null ? androidDirection.intValue() : 2;
                FocusFinder focusFinder = FocusFinder.getInstance();
                View rootView = host.getRootView();
                View nextFocus = focusFinder.findNextFocus((ViewGroup) rootView, host.getView(), viewDirection);
                // When the platform finds no other view, or only the host itself, focus is handed
                // out of the compose tree through exitFocus and its result returned; if another
                // view is found, the method returns false.
                if (nextFocus == null || nextFocus.equals(host)) {
                    return ((FocusControllerImpl) host.getFocusOwner()).exitFocus(directionValue);
                }
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return "androidx.compose.ui.layout.WindowInsetsRulers";
    }
}
