/*
 * Keeps a map report's sliding-up panel in step with its fragment. onPanelSlide picks which view
 * the panel scrolls and, while the fragment's isAnimating flag is set, moves slidingAnimLayout
 * with the drag. onPanelStateChanged fades the map header, consumes the fragment's one-shot flags
 * and resets the overlay when the panel settles. previousOffset links successive slide calls, and
 * the layout's stored previous slide state links state changes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.report.map.AbstractMapReportFragment;

public final class SlidingPanelCallback {
    /**
     * Offset seen by the last slide call, used to turn each new offset into a delta.
     */
    public float previousOffset;
    public final AbstractMapReportFragment mapFragment;
    public final LinearLayout panelView;

    public SlidingPanelCallback(AbstractMapReportFragment mapFragment, LinearLayout panelView)
    {
        this.mapFragment = mapFragment;
        this.panelView = panelView;
    }

    public final void onPanelSlide(View view, float f) {
        // Calling getClass on view throws for a null view before anything changes.
        view.getClass();
        float anchorPoint = this.mapFragment.getSlidingLayout().getAnchorPoint();
        View panel = this.panelView;
        scrollableView:
        {
            // Above the anchor a single summary row replaces the list as the scrollable view
            if (f > anchorPoint) {
                ViewGroup view2 = this.mapFragment.swipeMenuListView;
                if (view2 == null) {
                    MediaUtils2.throwUninitializedProperty("swipeMenuListView");
                    throw null;
                }
                // The summary panel is used only when the list holds exactly one child and the
                // fragment has a record summary; every other case falls through to the list
                // branch.
                if (view2.getChildCount() == 1 && this.mapFragment.hasRecordSummary()) {
                    View view3 = this.mapFragment.swipeMenuListView;
                    if (view3 == null) {
                        MediaUtils2.throwUninitializedProperty("swipeMenuListView");
                        throw null;
                    }
                    // 8 hides the list and 0 shows the panel; the sliding layout then takes its
                    // scroll gestures from the panel.
                    view3.setVisibility(8);
                    panel.setVisibility(0);
                    this.mapFragment.getSlidingLayout().setScrollableView(panel);
                    break scrollableView;
                }
            }
            // At or below the anchor, or without a single summary row, the list is shown, the
            // panel hidden, and the list becomes the scrollable view.
            View view7 = this.mapFragment.swipeMenuListView;
            if (view7 == null) {
                MediaUtils2.throwUninitializedProperty("swipeMenuListView");
                throw null;
            }
            view7.setVisibility(0);
            panel.setVisibility(8);
            SlidingUpPanelLayout slidingLayout = this.mapFragment.getSlidingLayout();
            CustomRecyclerView listView = this.mapFragment.swipeMenuListView;
            if (listView == null) {
                MediaUtils2.throwUninitializedProperty("swipeMenuListView");
                throw null;
            }
            slidingLayout.setScrollableView(listView);
        }
        // The overlay follows the drag only strictly between 0 and the anchor and only while
        // animating.
        if (f < this.mapFragment.getSlidingLayout().getAnchorPoint() && f > 0.0f && this.mapFragment.isAnimating) {
            // A falling offset gives a positive delta, which moves the layout toward 0.
            float f2 = this.previousOffset - f;
            View view4 = this.mapFragment.recordsFoundLayout;
            if (view4 == null) {
                MediaUtils2.throwUninitializedProperty("recordsFoundLay");
                throw null;
            }
            view4.setVisibility(0);
            View view5 = this.mapFragment.slidingAnimLayout;
            if (view5 == null) {
                MediaUtils2.throwUninitializedProperty("slidingAnimLayout");
                throw null;
            }
            float currentTranslation = view5.getTranslationY();
            // Example: previousOffset 0.5, offset 0.4, map container bottom 1000 and current
            // translation -300 give 0.1 * 1000 - 300 = -200, which is then clamped to between
            // -panelHeight and 0.
            float translationY = this.mapFragment.getMapViewContainer().getBottom() * f2 + currentTranslation;
            if (translationY > 0.0f) {
                translationY = 0.0f;
            }
            int panelHeight = this.mapFragment.panelHeight;
            if (translationY < -panelHeight) {
                translationY = -(float) panelHeight;
            }
            if (translationY <= 0.0f) {
                View view6 = this.mapFragment.slidingAnimLayout;
                if (view6 != null) {
                    view6.setTranslationY(translationY);
                } else {
                    MediaUtils2.throwUninitializedProperty("slidingAnimLayout");
                    throw null;
                }
            }
        }
        // Stored on every call, above the anchor too, so the next delta starts from this offset.
        this.previousOffset = f;
    }

    public final void onPanelStateChanged(SlidingUpPanelLayout panel, SlidingPanelState previousState, SlidingPanelState newState) {
        previousState.getClass();
        newState.getClass();
        // Touch is enabled again on every state change.
        this.mapFragment.getSlidingLayout().setTouchEnabled(true);
        if (newState == SlidingPanelState.ANCHORED || newState == SlidingPanelState.BELOW_ANCHORED) {
            View view = this.mapFragment.mapHeaderLayout;
            if (view == null) {
                MediaUtils2.throwUninitializedProperty("mapHeaderLayout");
                throw null;
            }
            view.animate().alpha(0.0f).setDuration(150L).withEndAction(new MapHeaderRunnable(this.mapFragment, 2)).start();
            // getPreviousSlideState still holds the value stored by an earlier call, since this
            // call stores its own further down. Example: EXPANDED to DRAGGING stores EXPANDED;
            // DRAGGING to ANCHORED then reads EXPANDED, so the map is not cleared and its loaded
            // flag stays.
            if (!this.mapFragment.hasPendingUpdate && this.mapFragment.getSlidingLayout().getPreviousSlideState() != SlidingPanelState.EXPANDED) {
                // hasLoadedRecords spares one clear: the first qualifying anchor after loading
                // only resets the flag, and a later one clears the map state.
                if (!this.mapFragment.hasLoadedRecords) {
                    this.mapFragment.clearMapState();
                } else {
                    this.mapFragment.hasLoadedRecords = false;
                }
            }
            // hasPendingUpdate lasts for one anchored change; after blocking the clear above it is
            // reset here.
            if (this.mapFragment.hasPendingUpdate) {
                this.mapFragment.hasPendingUpdate = false;
            }
        } else {
            // Any other state shows the header and fades it back in over 150 ms.
            View view2 = this.mapFragment.mapHeaderLayout;
            if (view2 == null) {
                MediaUtils2.throwUninitializedProperty("mapHeaderLayout");
                throw null;
            }
            view2.setVisibility(0);
            View view3 = this.mapFragment.mapHeaderLayout;
            if (view3 == null) {
                MediaUtils2.throwUninitializedProperty("mapHeaderLayout");
                throw null;
            }
            view3.animate().alpha(1.0f).setDuration(150L).start();
        }
        // Collapsing ends the animation: records reload if needed and isAnimating is cleared
        // before updatePanelTouchState runs.
        if (newState == SlidingPanelState.COLLAPSED) {
            this.mapFragment.reloadRecordsIfNeeded();
            this.mapFragment.isAnimating = false;
        }
        this.mapFragment.updatePanelTouchState();
        // Hidden during the animation, the records-found view is shown and the animated layout
        // returns to translation 0.
        if (newState == SlidingPanelState.HIDDEN) {
            if (this.mapFragment.isAnimating) {
                View view4 = this.mapFragment.recordsFoundLayout;
                if (view4 == null) {
                    MediaUtils2.throwUninitializedProperty("recordsFoundLay");
                    throw null;
                }
                view4.setVisibility(0);
                View view5 = this.mapFragment.slidingAnimLayout;
                if (view5 == null) {
                    MediaUtils2.throwUninitializedProperty("slidingAnimLayout");
                    throw null;
                }
                view5.setTranslationY(0.0f);
            }
            if (this.mapFragment.wasSearchingArea) {
                this.mapFragment.resetLocationSearch();
            }
        }
        // This method never stores DRAGGING, so the stored value is a state the panel last settled
        // in.
        if (previousState != SlidingPanelState.DRAGGING) {
            this.mapFragment.getSlidingLayout().setPreviousSlideState(previousState);
        }
        // Expanding during the animation hides the records-found view and resets the translation.
        if (newState == SlidingPanelState.EXPANDED && this.mapFragment.isAnimating) {
            View view6 = this.mapFragment.recordsFoundLayout;
            if (view6 == null) {
                MediaUtils2.throwUninitializedProperty("recordsFoundLay");
                throw null;
            }
            view6.setVisibility(8);
            View view7 = this.mapFragment.slidingAnimLayout;
            if (view7 != null) {
                view7.setTranslationY(0.0f);
            } else {
                MediaUtils2.throwUninitializedProperty("slidingAnimLayout");
                throw null;
            }
        }
    }

}
