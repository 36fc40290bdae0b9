/*
 * Function2 that re-invokes one of four composable calls with arguments captured at construction.
 * The constructor that is used sets kind: 0 for androidViewWithCallbacks, 1 or 2 as passed
 * explicitly, and 3 for the toolbar. invoke switches on kind and casts the five object slots back
 * to the types its branch expects. It then passes the Composer from its first argument and returns
 * Unit. The slot layout differs per kind, so the constructor and the branch must agree on which
 * object sits in which field.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ToolbarUtil;
import com.zoho.creator.ui.report.calendarreport.CalendarReportKt;

import java.util.Date;
import java.util.List;

public final class DispatchLambda8 implements Function2 {
    /**
     * 0, 1, 2 or 3. Any value other than 0 to 2 falls into the default branch, which is the
     * toolbar call.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * In kinds 0, 1 and 3 this is the changed-flag mask the composable receives. In kind 2 it is
     * an ordinary argument to renderDayCell.
     */
    public final int firstInt;
    /**
     * In kinds 0, 1 and 3 this is the default mask passed through unchanged. In kind 2 it is the
     * value the changed flags are built from.
     */
    public final int secondInt;

    public DispatchLambda8(Function1 first, Modifier3 second, Function1 third, Function1 fourth, Function1 fifth, int firstInt, int secondInt) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        int firstInt = this.firstInt;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object first = this.first;
        switch (kind) {
            case 0: {
                Function1 factory = (Function1) first;
                Modifier3 modifier = (Modifier3) second;
                Function1 onReset = (Function1) third;
                Function1 onRelease = (Function1) fourth;
                Function1 update = (Function1) fifth;
                Composer composer = (Composer) obj;
                // Bit 0 is set on the captured flags before updateChangedFlags. For example, a
                // captured 6 becomes 7.
                ButtonContent.androidViewWithCallbacks(factory, modifier, onReset, onRelease, update, composer, ChangedFlagsHelper.updateChangedFlags(firstInt | 1), this.secondInt);
                return unit;
            }
            case 1: {
                Modifier3 modifier = (Modifier3) second;
                Modifier3 modifier2 = (Modifier3) first;
                ContentModel model = (ContentModel) third;
                String title = (String) fourth;
                ContentOptions options = (ContentOptions) fifth;
                Composer composer = (Composer) obj;
                MeasureHelper.render(modifier, modifier2, model, title, options, composer, ChangedFlagsHelper.updateChangedFlags(firstInt | 1), this.secondInt);
                return unit;
            }
            case 2: {
                Modifier3 modifier = (Modifier3) second;
                Date date = (Date) first;
                List events = (List) third;
                Function2 onRenderMoreItemView = (Function2) fourth;
                Function3 isTodayEvent = (Function3) fifth;
                Composer composer = (Composer) obj;
                // Kind 2 swaps the roles of the two ints. secondInt|1 becomes the flags, and
                // firstInt goes through as renderDayCell's sixth argument.
                int changed = ChangedFlagsHelper.updateChangedFlags(this.secondInt | 1);
                CalendarReportKt.renderDayCell(modifier, date, events, onRenderMoreItemView, isTodayEvent, this.firstInt, composer, changed);
                return unit;
            }
            default: {
                ToolbarUtil util = (ToolbarUtil) first;
                String title = (String) third;
                ToolbarUtil.ToolbarWithActionsConfig config = (ToolbarUtil.ToolbarWithActionsConfig) fourth;
                ToolbarUtil.ToolbarWithActionsState state = (ToolbarUtil.ToolbarWithActionsState) fifth;
                ToolbarUtil.ToolbarWithActionsListener listener = (ToolbarUtil.ToolbarWithActionsListener) second;
                Composer composer = (Composer) obj;
                util.toolbarWithActions(title, config, state, listener, composer, ChangedFlagsHelper.updateChangedFlags(firstInt | 1), this.secondInt);
                return unit;
            }
        }
    }

    /**
     * Used for kinds 1 and 2. The Modifier3 is stored in second, because both branches read their
     * first modifier from that slot.
     */
    public DispatchLambda8(Modifier3 modifier, Object first, Object third, Object fourth, Function3 fifth, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.second = modifier;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Kind 3 puts the listener in second and the title in third. These are the slots the default
     * branch reads them from.
     */
    public DispatchLambda8(ToolbarUtil util, String title, ToolbarUtil.ToolbarWithActionsConfig config, ToolbarUtil.ToolbarWithActionsState state,
            ToolbarUtil.ToolbarWithActionsListener listener, int firstInt, int secondInt) {
        this.kind = 3;
        this.first = util;
        this.third = title;
        this.fourth = config;
        this.fifth = state;
        this.second = listener;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }
}
