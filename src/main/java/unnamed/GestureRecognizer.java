/*
 * Turns a finished touch gesture into an InteractionEvent and passes it to
 * InteractionTracker.listener. recordGesture measures the move from the GestureState start point
 * and names it a tap or a directional scroll. It reads speed from the velocityTracker field,
 * hit-tests the view under the start point with findTouchedView, and counts recent taps near that
 * point. recentTaps carries tap history from one call to the next. velocityTracker is read but not
 * assigned in this class, and when it is null the reported velocity is 0.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class GestureRecognizer {
    public WeakReference activityRef;
    public final GestureHost host;
    /**
     * May be null, in which case recordGesture uses 0 for both velocity components.
     */
    public VelocityTracker velocityTracker;
    public final HashMap pendingGestures;
    /**
     * Holds taps across calls. Each recordGesture appends taps to it and prunes it with
     * RecentEventPredicate before counting.
     */
    public final RingDeque recentTaps;
    public final UnaryFunction clock;

    public GestureRecognizer(GestureHost host) {
        this.host = host;
        this.clock = SharedFunctions.DEFAULT_CLOCK;
        this.pendingGestures = new HashMap();
        this.recentTaps = new RingDeque();
    }

    /**
     * Hit test in the view's own coordinates. It returns null when the view is not VISIBLE (0) or
     * the point lies outside it, and returns the view itself when it is not a ViewGroup or no
     * child takes the point. Otherwise it returns the deepest child that is hit. Edges are
     * inclusive, so x equal to getWidth() still counts.
     */
    public static View findTouchedView(View view, int x, int y) {
        if (view.getVisibility() != 0 || x < 0 || x > view.getWidth() || y < 0 || y > view.getHeight()) {
            return null;
        }
        if (!(view instanceof ViewGroup)) {
            return view;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int scrollX = viewGroup.getScrollX();
        int scrollY = viewGroup.getScrollY();
        // Children are scanned from the last index down, so the child drawn on top wins where
        // siblings overlap, and an empty group skips the loop and returns itself.
        int childIndex = viewGroup.getChildCount() - 1;
        if (-1 < childIndex) {
            while (true) {
                View childAt = viewGroup.getChildAt(childIndex);
                // Maps the point into the child's space by adding the parent's scroll and
                // subtracting the child's left and translation. For example, x 100, scrollX 0,
                // left 40 and translationX 10 give 50.
                View touchedChild = findTouchedView(
                    childAt,
                    (x + scrollX) - childAt.getLeft() - ((int) childAt.getTranslationX()),
                    (y + scrollY) - childAt.getTop() - ((int) childAt.getTranslationY()));
                if (touchedChild != null) {
                    return touchedChild;
                }
                if (childIndex == 0) {
                    break;
                }
                childIndex--;
            }
        }
        return view;
    }


    /**
     * Classifies the finished gesture and reports it as an interaction event.
     */
    public final void recordGesture(Activity activity,
                       MotionEvent motionEvent,
                       GestureState gestureContext,
                       float currentX,
                       float currentY,
                       int pointerId) {
        // A sessionTime of 0 means there is no session, so nothing is recorded.
        if (gestureContext.sessionTime != 0) {
            try {
                String screenOrientationName;
                float density = activity.getResources().getDisplayMetrics().density;
                float deltaX = currentX - gestureContext.startX;
                float deltaY = currentY - gestureContext.startY;
                float distance = (float) Math.sqrt((deltaY * deltaY) + (deltaX * deltaX));
                long elapsed = motionEvent.getEventTime() - gestureContext.startTime;
                // Clamps the duration to at least 1 ms.
                long duration = elapsed < 1 ? 1L : elapsed;
                // Thresholds scale with density: at density 2 the tap slop is 20 px and the repeat
                // radius is 100 px.
                float tapSlop = density * 10.0f;
                float repeatRadius = 50.0f * density;
                // Example at density 2: delta (-30, 10) has length about 31.6, which is not under
                // 20. Since |dx| >= |dy| and dx is negative, the result is "left-scroll". Equal
                // |dx| and |dy| take the horizontal branch.
                if (distance < tapSlop) {
                    screenOrientationName = "tap";
                } else if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                    screenOrientationName = deltaX < 0.0f ? "left-scroll" : "right-scroll";
                } else {
                    screenOrientationName = deltaY < 0.0f ? "up-scroll" : "down-scroll";
                }
                VelocityTracker velocityTracker = this.velocityTracker;
                // Reads whatever velocity the tracker last computed for this pointer id.
                float xVelocity = velocityTracker != null ? velocityTracker.getXVelocity(pointerId) : 0.0f;
                VelocityTracker velocityTracker2 = this.velocityTracker;
                float yVelocity = velocityTracker2 != null ? velocityTracker2.getYVelocity(pointerId) : 0.0f;
                int velocity = (int) Math.sqrt((xVelocity * xVelocity) + (yVelocity * yVelocity));

                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                // Start position as a fraction of the screen, rounded to three decimals. For
                // example, startX 540 on a 1080-pixel width gives 0.5, and a zero size gives 0
                // instead of dividing by zero.
                double relativeX = widthPixels > 0 ? Math.round((gestureContext.startX / widthPixels) * 1000.0d) / 1000.0d : 0.0d;
                double relativeY = heightPixels > 0 ? Math.round((gestureContext.startY / heightPixels) * 1000.0d) / 1000.0d : 0.0d;
                View decorView = activity.getWindow().getDecorView();
                int[] location = new int[2];
                decorView.getLocationInWindow(location);
                int touchX = (int) gestureContext.startX;
                int offsetX = location[0];
                int touchY = (int) gestureContext.startY;
                int offsetY = location[1];
                // findTouchedView works in the decor view's own coordinates, so the start point is
                // first shifted by the decor view's offset in its window.
                View touchedView = findTouchedView(decorView, touchX - offsetX, touchY - offsetY);

                // Resolve a human-readable target name, preferring the resource id.
                String viewResourceName = "";
                // -1 is View.NO_ID, so a view without an id goes to the content-description branch
                // below.
                if (touchedView != null && touchedView.getId() != -1) {
                    try {
                        // An empty entry name also falls back to the content description, while a
                        // failed lookup is handled in the catch.
                        viewResourceName = activity.getResources().getResourceEntryName(touchedView.getId());
                        if (viewResourceName == null || viewResourceName.length() == 0) {
                            CharSequence contentDescription = touchedView.getContentDescription();
                            viewResourceName = contentDescription != null ? contentDescription.toString() : "";
                        }
                    } catch (Exception ignored) {
                        // The id may not be resolvable; fall back to the content description.
                        String retrievedResourceName = viewResourceName;
                        CharSequence contentDescription2 = touchedView.getContentDescription();
                        if (contentDescription2 != null) {
                            retrievedResourceName = contentDescription2.toString();
                        }
                        viewResourceName = retrievedResourceName != null ? retrievedResourceName : "";
                    }
                } else if (touchedView != null) {
                    CharSequence contentDescription3 = touchedView.getContentDescription();
                    String retrievedResourceName = contentDescription3 != null ? contentDescription3.toString() : "";
                    viewResourceName = retrievedResourceName != null ? retrievedResourceName : "";
                }

                // Button and ImageButton give "buttonclick", and other clickable views or views
                // with click listeners give "event". Anything else, including no view at all,
                // gives "default".
                String viewName = "default";
                if (touchedView != null) {
                    if (touchedView instanceof Button || (touchedView instanceof ImageButton)) {
                        viewName = "buttonclick";
                    } else {
                        viewName = (touchedView.isClickable() || touchedView.hasOnClickListeners())
                                ? "event"
                                : "default";
                    }
                }
                // Unlike the target type, this flag checks only isClickable, so a view that has a
                // listener but is not clickable reports 0.
                int clickable = touchedView != null && touchedView.isClickable() ? 1 : 0;

                int nearbyTaps = 0;
                long tapTime = motionEvent.getEventTime();

                // Only taps enter the history, but pruning and counting run for every gesture, so
                // a scroll that starts among recent taps still counts them.
                if (screenOrientationName.equals("tap")) {
                    recentTaps.addLast(new TapRecord(tapTime, gestureContext.startX, gestureContext.startY));
                }
                // Drops the records that RecentEventPredicate matches for this event time before
                // counting.
                CollectionUtils.removeMatching(recentTaps, new RecentEventPredicate(tapTime));
                RingDeque taps = recentTaps;
                if (!taps.isEmpty()) {
                    Iterator it = taps.iterator();
                    nearbyTaps = 0;
                    while (it.hasNext()) {
                        TapRecord tap = (TapRecord) it.next();
                        // Nearness is tested per axis, giving a square whose side is twice the
                        // repeat radius rather than a circle. A current tap was already added, so
                        // it counts itself.
                        if (Math.abs(tap.x - gestureContext.startX) < repeatRadius && Math.abs(tap.y - gestureContext.startY) < repeatRadius && (nearbyTaps = nearbyTaps + 1) < 0) {
                            CollectionErrors.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                // Three or more nearby taps, a current tap included, mark the gesture as a
                // repeated tap.
                int repeatedTap = nearbyTaps >= 3 ? 1 : 0;

                InteractionEvent flickEvent = new InteractionEvent(gestureContext.gestureId, touchX, touchY);
                flickEvent.screenName = gestureContext.screenName;
                LinkedHashSet observers = TrackingState.observers;
                flickEvent.appVersion = ApiCalls.getAppVersionCode();
                flickEvent.targetName = viewResourceName;
                flickEvent.sessionTime = gestureContext.sessionTime;
                flickEvent.sequence = gestureContext.sequence;
                flickEvent.screenHeight = heightPixels;
                flickEvent.targetType = viewName;
                flickEvent.sourceName = gestureContext.sourceName;
                flickEvent.sourceId = gestureContext.sourceId;
                flickEvent.gestureType = screenOrientationName;
                flickEvent.orientation = ApiCalls.getScreenOrientation().toValue();
                flickEvent.screenWidth = widthPixels;
                flickEvent.durationMillis = (int) duration;
                flickEvent.category = gestureContext.category;
                // Pressure is read at this pointer's index in the event, not at index 0.
                flickEvent.pressure = motionEvent.getPressure(motionEvent.findPointerIndex(pointerId));
                flickEvent.velocity = velocity;
                flickEvent.relativeX = relativeX;
                flickEvent.relativeY = relativeY;
                flickEvent.viewportHeight = heightPixels;
                flickEvent.timestamp = System.currentTimeMillis();
                flickEvent.clickable = clickable;
                flickEvent.pointerCount = motionEvent.getPointerCount();
                flickEvent.repeatedTap = repeatedTap;
                // Deltas are truncated toward zero, so -30.7 becomes -30.
                flickEvent.deltaX = (int) deltaX;
                flickEvent.deltaY = (int) deltaY;
                // The listener runs inside the try, so an exception it throws is swallowed along
                // with the rest.
                InteractionTracker.listener.invoke(flickEvent);
            } catch (Exception ignoredError) {
                // Tracking failures are ignored.
            }
        }
    }
}
