/*
 * Zero-argument function that returns one state of a DatePickerViewModel, chosen by index and
 * converted through FlowConvert.toState. Each call converts again, and nothing is kept between
 * calls.
 */
package unnamed;

public final class StateReader implements a27 {
    /**
     * Values 0 to 10 map in order to the cases in invoke; any other value, including negative
     * ones, reads monthState.
     */
    public final int index;
    public final DatePickerViewModel owner;

    public StateReader(DatePickerViewModel datePickerViewModel, int i) {
        this.index = i;
        this.owner = datePickerViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        DatePickerViewModel datePickerViewModel = this.owner;
        switch (i) {
            case 0:
                return FlowConvert.toState(datePickerViewModel.startDateState);
            case 1:
                return FlowConvert.toState(datePickerViewModel.isAllDayState);
            case 2:
                return FlowConvert.toState(datePickerViewModel.yearState);
            case 3:
                return FlowConvert.toState(datePickerViewModel.isRangeState);
            case 4:
                return FlowConvert.toState(datePickerViewModel.isDisplayState);
            case 5:
                return FlowConvert.toState(datePickerViewModel.selectedItemState);
            case 6:
                return FlowConvert.toState(datePickerViewModel.isLoadingState);
            case 7:
                return FlowConvert.toState(datePickerViewModel.propertiesState);
            case 8:
                return FlowConvert.toState(datePickerViewModel.rangeState);
            case 9:
                return FlowConvert.toState(datePickerViewModel.selectedDateState);
            case 10:
                return FlowConvert.toState(datePickerViewModel.dayState);
            // Covers index 11 and every other value not listed above.
            default:
                return FlowConvert.toState(datePickerViewModel.monthState);
        }
    }
}
