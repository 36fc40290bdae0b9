/*
 * Relays NumberPicker changes to the handler held in the RadialPickerLayout's c member, tagging
 * each with a field code chosen by type: 0 sends 4, 1 sends 5, 2 sends 6, any other sends 2.
 * Values are read back from the picker rather than taken from newVal.
 */
package unnamed;

import android.widget.NumberPicker;

import com.kunzisoft.switchdatetime.time.RadialPickerLayout;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    public final int type;
    public final RadialPickerLayout layout;

    public PickerValueListener(RadialPickerLayout radialPickerLayout, int i) {
        this.type = i;
        this.layout = radialPickerLayout;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        switch (this.type) {
            case 0:
                // Parses the displayed label at index getValue(), e.g. labels {"00","15","30"}
                // with value 2 give 30; the picker's value must index its displayed array and the
                // label must be numeric, or parseInt throws NumberFormatException.
                int parsedValue = Integer.parseInt(numberPicker.getDisplayedValues()[numberPicker.getValue()]);
                ((DateTimeSelectionHandler) this.layout.c).onFieldValueChanged(4, parsedValue);
                break;
            case 1:
                int month = numberPicker.getValue();
                ((DateTimeSelectionHandler) this.layout.c).onFieldValueChanged(5, month);
                break;
            case 2:
                int year = numberPicker.getValue();
                ((DateTimeSelectionHandler) this.layout.c).onFieldValueChanged(6, year);
                break;
            default:
                int day = numberPicker.getValue();
                ((DateTimeSelectionHandler) this.layout.c).onFieldValueChanged(2, day);
                break;
        }
    }
}
