/*
 * Three-argument callback whose behaviour is chosen by kind, with each branch casting the
 * arguments and the bound receiver to the types it expects. Kind 0 starts a drag from a Compose
 * view holder, using a shadow sized with the device density. Kinds 1 and 2 pass an element to the
 * receiver's undelivered-element handler. Kind 3 and every other kind open an add-record flow for
 * a date and time range. If the receiver type does not match the kind, a ClassCastException is
 * thrown.
 */
package unnamed;

import android.content.res.Resources;

import com.zoho.creator.ui.report.calendarreport.CalendarEventHelper;
import com.zoho.creator.ui.report.calendarreport.CalendarReportDelegate;

import java.util.Date;

public final class MultiActionLambda2 extends FunctionReference2 implements TriArgCallback {
    public final int kind;

    public MultiActionLambda2(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        // The superclass takes these values in a different order: arity, flags, owner, receiver,
        // name, signature.
        super(arity, flags, owner, receiver, name, signature);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int i = this.kind;
        Boolean bool = null;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                // This branch only proceeds when p1 is null. A non-null p1 goes to throwClassCast,
                // and null is returned if that call returns.
                if (p1 == null) {
                    long packedSize = ((PackedSize2) p2).packedValue;
                    final UnaryFunction function = (UnaryFunction) p3;
                    final AndroidComposeViewHolder androidComposeViewHolder = (AndroidComposeViewHolder) this.receiver;
                    Resources resources = androidComposeViewHolder.getContext().getResources();
                    // Density and font scale come from the view's current resources, so the shadow
                    // builder gets values for the current display and font settings.
                    final DensityValue densityValue = new DensityValue(resources.getDisplayMetrics().density, resources.getConfiguration().fontScale);
                    // The result is the boxed boolean reported by ViewCompatibilityChecker.support
                    // for this view and shadow.
                    bool = Boolean.valueOf(ViewCompatibilityChecker.INSTANCE.support(androidComposeViewHolder, null, new DensityDragShadowBuilder(densityValue, packedSize, function)));
                    return bool;
                }
                InsetsMarginHelper.throwClassCast();
                return null;
            case 1:
                Throwable error = (Throwable) p1;
                Pipeline pipeline = (Pipeline) p3;
                UnaryFunction unaryFunction = ((ContentObserverFactory) this.receiver).undeliveredHandler;
                // getClass() on a null handler throws NullPointerException before anything is
                // delivered.
                unaryFunction.getClass();
                CreatorUtils.deliverUndeliveredElement(unaryFunction, p2, pipeline);
                return unitValue;
            case 2:
                Throwable error2 = (Throwable) p1;
                // p2 is a ChannelResult here, so the element is unwrapped from its holder before
                // delivery, unlike kind 1, which passes p2 directly.
                Object holder = ((ChannelResult) p2).holder;
                pipeline = (Pipeline) p3;
                UnaryFunction unaryFunction2 = ((ContentObserverFactory) this.receiver).undeliveredHandler;
                unaryFunction2.getClass();
                Object element = ChannelResult.getOrNull(holder);
                // If getOrNull gives null, this getClass() call throws NullPointerException.
                element.getClass();
                CreatorUtils.deliverUndeliveredElement(unaryFunction2, element, pipeline);
                return unitValue;
            case 3:
                Date date = (Date) p1;
                int intValue = ((Number) p2).intValue();
                int intValue2 = ((Number) p3).intValue();
                date.getClass();
                CalendarReportDelegate calendarReportDelegate = (CalendarReportDelegate) this.receiver;
                CalendarDataGuard calendarDataGuard = calendarReportDelegate.actionListener;
                // With no action listener, the call does nothing and returns unit. With a listener
                // but no view model, the missing property is reported through
                // throwUninitializedProperty.
                if (calendarDataGuard != null) {
                    DatePickerViewModel datePickerViewModel = calendarReportDelegate.viewModel;
                    if (datePickerViewModel != null) {
                        // p2 and p3 are taken as Numbers and narrowed to int, so fractional parts
                        // are dropped.
                        CalendarEventHelper.openAddRecordForTimeRange(calendarDataGuard, date, intValue, intValue2, datePickerViewModel.getSelectedItem());
                    } else {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                }
                return unitValue;
            // Repeats kind 3 exactly, so any kind other than 0, 1 and 2 acts like kind 3.
            default:
                Date date2 = (Date) p1;
                int intValue3 = ((Number) p2).intValue();
                int intValue4 = ((Number) p3).intValue();
                date2.getClass();
                CalendarReportDelegate calendarReportDelegate2 = (CalendarReportDelegate) this.receiver;
                CalendarDataGuard calendarDataGuard2 = calendarReportDelegate2.actionListener;
                if (calendarDataGuard2 != null) {
                    DatePickerViewModel datePickerViewModel2 = calendarReportDelegate2.viewModel;
                    if (datePickerViewModel2 != null) {
                        CalendarEventHelper.openAddRecordForTimeRange(calendarDataGuard2, date2, intValue3, intValue4, datePickerViewModel2.getSelectedItem());
                    } else {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                }
                return unitValue;
        }
    }
}
