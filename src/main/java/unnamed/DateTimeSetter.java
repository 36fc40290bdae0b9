/*
 * Callback for a date-time picker that writes three integer time values into the view model's
 * selectedDate flow and returns UnitValue.INSTANCE. Both switch branches run the same code, so
 * variant does not change the result. In 24-hour mode all three fields are set on one Calendar
 * copy and published once. Otherwise each field is set on a fresh copy of the current value and
 * published in turn, and a period string, when present, updates the PM flag and the captured
 * state.
 */
package unnamed;

import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimePickerViewModel;

import java.util.Calendar;
import java.util.Date;

public final class DateTimeSetter implements Function4 {
    public final boolean $is24Hour;
    public final MutableState $valueSetter;
    public final DateTimePickerViewModel $viewModel;
    public final int variant;

    public DateTimeSetter(boolean z, DateTimePickerViewModel dateTimePickerViewModel, MutableState mutableState, int i) {
        this.variant = i;
        this.$is24Hour = z;
        this.$viewModel = dateTimePickerViewModel;
        this.$valueSetter = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int variant = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        MutableState mutableState = this.$valueSetter;
        DateTimePickerViewModel dateTimePickerViewModel = this.$viewModel;
        boolean z = this.$is24Hour;
        switch (variant) {
            case 0:
                // Arguments arrive untyped: obj, obj2 and obj3 must be Integers and obj4 must be a
                // String or null, otherwise the casts throw.
                MutableStateFlow mutableStateFlow = dateTimePickerViewModel.selectedDate;
                int intValue = ((Integer) obj).intValue();
                int intValue2 = ((Integer) obj2).intValue();
                int intValue3 = ((Integer) obj3).intValue();
                String str = (String) obj4;
                // The 24-hour branch writes the first value to Calendar field 11, while the
                // 12-hour branch below uses field 10; in both, the other two values go to fields
                // 12 and 13.
                if (z) {
                    Calendar instance = Calendar.getInstance();
                    // Starting from the current selectedDate keeps its date part and any fields
                    // not set here.
                    instance.setTime((Date) mutableStateFlow.getValue());
                    instance.set(11, intValue);
                    instance.set(12, intValue2);
                    instance.set(13, intValue3);
                    mutableStateFlow.setValue(instance.getTime());
                    break;
                } else {
                    // Each step reads back the value just published, so the flow emits three times
                    // and each later step builds on the earlier ones.
                    Calendar instance2 = Calendar.getInstance();
                    instance2.setTime((Date) mutableStateFlow.getValue());
                    instance2.set(10, intValue);
                    mutableStateFlow.setValue(instance2.getTime());
                    Calendar instance3 = Calendar.getInstance();
                    instance3.setTime((Date) mutableStateFlow.getValue());
                    instance3.set(12, intValue2);
                    mutableStateFlow.setValue(instance3.getTime());
                    Calendar instance4 = Calendar.getInstance();
                    instance4.setTime((Date) mutableStateFlow.getValue());
                    instance4.set(13, intValue3);
                    mutableStateFlow.setValue(instance4.getTime());
                    // A null period leaves the PM flag and the captured state untouched; any other
                    // string, such as "AM", sets PM to false.
                    if (str != null) {
                        dateTimePickerViewModel.setPm(str.equals("PM"));
                        mutableState.setValue(str);
                        break;
                    }
                }
                break;
            // Repeats case 0 exactly; every variant other than 0 ends up here.
            default:
                MutableStateFlow mutableStateFlow2 = dateTimePickerViewModel.selectedDate;
                int intValue4 = ((Integer) obj).intValue();
                int intValue5 = ((Integer) obj2).intValue();
                int intValue6 = ((Integer) obj3).intValue();
                String str2 = (String) obj4;
                if (z) {
                    Calendar instance5 = Calendar.getInstance();
                    instance5.setTime((Date) mutableStateFlow2.getValue());
                    instance5.set(11, intValue4);
                    instance5.set(12, intValue5);
                    instance5.set(13, intValue6);
                    mutableStateFlow2.setValue(instance5.getTime());
                    break;
                } else {
                    Calendar instance6 = Calendar.getInstance();
                    instance6.setTime((Date) mutableStateFlow2.getValue());
                    instance6.set(10, intValue4);
                    mutableStateFlow2.setValue(instance6.getTime());
                    Calendar instance7 = Calendar.getInstance();
                    instance7.setTime((Date) mutableStateFlow2.getValue());
                    instance7.set(12, intValue5);
                    mutableStateFlow2.setValue(instance7.getTime());
                    Calendar instance8 = Calendar.getInstance();
                    instance8.setTime((Date) mutableStateFlow2.getValue());
                    instance8.set(13, intValue6);
                    mutableStateFlow2.setValue(instance8.getTime());
                    if (str2 != null) {
                        dateTimePickerViewModel.setPm(str2.equals("PM"));
                        mutableState.setValue(str2);
                        break;
                    }
                }
                break;
        }
        return unitValue;
    }
}
