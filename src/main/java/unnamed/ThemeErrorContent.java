/*
 * Deferred composable call with three variants. Each constructor fixes the variant and stores its
 * arguments in the same shared slots, and invoke casts the slots back and calls a date header, an
 * error-content view or a message with two actions. Each call gets a fixed changed value run
 * through updateChangedFlags.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ui.classictheme.ClassingThemeErrorUIUtil;

public final class ThemeErrorContent implements TwoArgFunction {
    public final long timeOrColor;
    public final BaseFunction callback;
    public final Object secondary;
    public final Object primary;
    public final Object textOrAction;
    public final int variant;

    /**
     * The trailing int argument is not stored by any of the three constructors.
     */
    public ThemeErrorContent(ListHolder date, CalendarViewMode calendarViewMode, long j, UnaryFunction unaryFunction, UnaryFunction unaryFunction2, int i) {
        this.variant = 0;
        this.primary = date;
        this.secondary = calendarViewMode;
        this.timeOrColor = j;
        this.textOrAction = unaryFunction;
        this.callback = unaryFunction2;
    }

    /**
     * textOrAction holds the first action and callback holds the second.
     */
    public ThemeErrorContent(String str, Modifier2 modifier, Function0 function0, Function0 function02, long j, int i) {
        this.variant = 2;
        this.primary = str;
        this.secondary = modifier;
        this.textOrAction = function0;
        this.callback = function02;
        this.timeOrColor = j;
    }

    /**
     * Here textOrAction holds the message text and callback holds the single action.
     */
    public ThemeErrorContent(ClassingThemeErrorUIUtil classingThemeErrorUIUtil, Modifier2 modifier, String str, long j, Function0 function0, int i) {
        this.variant = 1;
        this.primary = classingThemeErrorUIUtil;
        this.secondary = modifier;
        this.textOrAction = str;
        this.timeOrColor = j;
        this.callback = function0;
    }

    /**
     * The int second argument is read and ignored, and the unit value is always returned.
     */
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        BaseFunction obj3 = this.callback;
        Object obj4 = this.textOrAction;
        Object obj5 = this.secondary;
        Object obj6 = this.primary;
        switch (i) {
            case 0:
                ListHolder listHolder = (ListHolder) obj6;
                CalendarViewMode calendarViewMode = (CalendarViewMode) obj5;
                UnaryFunction unaryFunction = (UnaryFunction) obj4;
                UnaryFunction unaryFunction2 = (UnaryFunction) obj3;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                CalendarScreens.DateHeader(listHolder, calendarViewMode, this.timeOrColor, unaryFunction, unaryFunction2, composer, ComposeUtils.updateChangedFlags(1));
                return unitValue;
            // The constructors only set variant to 0, 1 or 2, so in practice only variant 1
            // reaches this shared branch.
            case 1:
            default:
                ClassingThemeErrorUIUtil classingThemeErrorUIUtil = (ClassingThemeErrorUIUtil) obj6;
                Modifier2 modifier = (Modifier2) obj5;
                String str = (String) obj4;
                Function0 function0 = (Function0) obj3;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // ErrorContent takes its arguments in a different order from the slots: flags,
                // colour, composer, action, modifier and then text.
                classingThemeErrorUIUtil.ErrorContent(ComposeUtils.updateChangedFlags(24577), this.timeOrColor, composer2, function0, modifier, str);
                return unitValue;
            case 2:
                String str2 = (String) obj6;
                Modifier2 modifier2 = (Modifier2) obj5;
                Function0 function02 = (Function0) obj4;
                Function0 function03 = (Function0) obj3;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                // The two actions are passed in the order they were stored, first action before
                // second.
                MiscHelpers.MessageWithActions(str2, modifier2, function02, function03, this.timeOrColor, composer3, ComposeUtils.updateChangedFlags(1));
                return unitValue;
        }
    }
}
