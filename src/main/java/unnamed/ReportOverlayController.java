/*
 * Drives a filter overlay drawn in a ComposeView for a report. The constructor decides whether the
 * overlay is usable (theme details found and a FILTER action present) and builds a holder with one
 * counter and one state per filter group. refreshState updates those per-group values, sets the
 * overlay content and shows it; setOverlayVisible animates through overlayAnimator, which stays
 * null until assigned from outside. refreshState looks groups up by the keys captured in the
 * constructor, so the report's groups must match them.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.views.OverlayViewAnimationHelper;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ReportOverlayController {

    public final FieldFormatter form;
    public final CalendarDataGuard dataSource;
    public final ComposeView composeView;
    public final QuickFilterStyle callbacks;
    public final boolean isEnabled;
    public final ActionInfo filterElement;

    public final ThemeWrapper stateHolder;

    public OverlayViewAnimationHelper overlayAnimator;

    public ReportOverlayController(
            @NonNull Context context, @NonNull FieldFormatter form, @NonNull CalendarDataGuard dataSource,
            @NonNull ComposeView composeView, QuickFilterStyle callbacks) {

        context.getClass();form.getClass();dataSource.getClass();composeView.getClass();
        this.form = form;
        this.dataSource = dataSource;
        this.composeView = composeView;
        this.callbacks = callbacks;
        // The overlay is enabled only when theme details can be found for the context.
        this.isEnabled = ContextExtensionsKt.findThemeDetails(context) != null;

        ActionList actionList = form.actions;
        ActionInfo filterElement = null;
        // The first action of type FILTER wins; a null action list or item list leaves
        // filterElement null.
        if (actionList != null) {
            ArrayList items = actionList.items;
            if (items != null) {
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    ActionInfo item = (ActionInfo) element;
                    if (item.type == ActionType.FILTER) {
                        filterElement = (ActionInfo) element;
                        break;
                    }
                }
            }
        }
        this.filterElement = filterElement;

        FieldFormatter form2 = this.form;

        form2.getClass();
        ThemeWrapper holder2 = new ThemeWrapper();
        holder2.report = form2;

        // Both maps are keyed by the group object; LinkedHashMap keeps them in the order of
        // filterGroups.
        LinkedHashMap counters = new LinkedHashMap();
        holder2.counters = counters;
        LinkedHashMap orders = new LinkedHashMap();
        holder2.states = orders;

        for (Object groupObj : form2.filterGroups) {
            Autofilter group = (Autofilter) groupObj;
            // Seeded with the group's current section item count, e.g. a group with 3 items starts
            // at 3; refreshState later overwrites it in place.
            Counter4 orderCounter = new Counter4(ReportUtils.countSectionItems(group));
            ((LinkedHashMap) holder2.counters).put(group, orderCounter);

            rsa state = StateFactory.createState(ThemeWrapper.currentValue(group));
            ((LinkedHashMap) holder2.states).put(group, state);
        }
        this.stateHolder = holder2;

        // Without a theme or a FILTER action, default content is set once here, and both public
        // methods below then do nothing.
        if (!(this.isEnabled && this.filterElement != null)) {
            this.composeView.setContent(SheetDefaults.defaultContent);
        }
    }

    public final void setOverlayVisible(boolean toShow) {
        // All three conditions must hold; with no animator assigned the call is silently ignored.
        if (isEnabled && filterElement != null && callbacks != null) {
            OverlayViewAnimationHelper animator = this.overlayAnimator;
            if (animator != null) {
                animator.animateVisibility(toShow);
            }
        }
    }

    public final void refreshState() {
        if (isEnabled && filterElement != null && callbacks != null) {
            ThemeWrapper stateHolder2 = this.stateHolder;

            for (Object groupObj : ((FieldFormatter) stateHolder2.report).filterGroups) {
                Autofilter group = (Autofilter) groupObj;
                Object counter = ((LinkedHashMap) stateHolder2.counters).get(group);
                // Throws NullPointerException if a group was added to the report after
                // construction, since it has no counter in the map.
                counter.getClass();
                Counter4 orderCounter = (Counter4) counter;
                // Existing counter and state objects are updated in place rather than replaced.
                orderCounter.setIntValue(ReportUtils.countSectionItems(group));

                Object stateObj = ((LinkedHashMap) stateHolder2.states).get(group);
                stateObj.getClass();
                rsa state = (rsa) stateObj;
                state.setValue(ThemeWrapper.currentValue(group));
            }

            // The content object receives this controller, so it can reach stateHolder and
            // callbacks while composing.
            ReportOverlayContent content = new ReportOverlayContent(this, 0);
            lh3 composeView = new lh3(1520930348, true, content);

            // The content is replaced on every refresh, and only after all counters and states are
            // updated.
            this.composeView.setContent(composeView);
            // Showing happens after the new content is set, and does nothing while overlayAnimator
            // is null.
            this.setOverlayVisible(true);
        }
    }
}
