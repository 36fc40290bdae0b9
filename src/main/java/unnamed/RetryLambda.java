/*
 * Restart lambda for two composable functions. Mode 0 re-invokes questionItem, and any other mode
 * re-invokes questionContent, each with the captured state, modifier and draw listener. The
 * composer comes from the first argument. The second argument is ignored, and the result is always
 * Unit.
 */
package unnamed;

public final class RetryLambda implements TwoArgFunction {
    public final int mode;
    public final ChatAgentComponents this$0;
    public final FilterState3 $state;
    public final Modifier2 $modifier;
    public final CalendarReportDrawListener $drawListener;
    public final int $$changed;

    /**
     * The branch selector is the last parameter; the captured change flags come fifth.
     */
    public RetryLambda(ChatAgentComponents ref, FilterState3 filterState3, Modifier2 modifier2, CalendarReportDrawListener calendarReportDrawListener, int i, int i2) {
        this.mode = i2;
        this.this$0 = ref;
        this.$state = filterState3;
        this.$modifier = modifier2;
        this.$drawListener = calendarReportDrawListener;
        this.$$changed = i;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object o, Object o1) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) o;
                // OR-ing 1 sets the lowest bit of the captured flags before updateChangedFlags
                // adjusts them. For example, captured flags 4 become 5.
                int changed = ComposeUtils.updateChangedFlags(this.$$changed | 1);
                this.this$0.questionItem(this.$state, this.$modifier, this.$drawListener, composer, changed);
                return UnitValue.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                int changed = ComposeUtils.updateChangedFlags(this.$$changed | 1);
                this.this$0.questionContent(this.$state, this.$modifier, this.$drawListener, composer, changed);
                return UnitValue.INSTANCE;
            }
        }
    }
}
