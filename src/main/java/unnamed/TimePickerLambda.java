/*
 * Composable body for a time picker section: TimePickerScreenKt.TimePicker is placed between
 * spacers 10 and 26 high. It receives the captured hour, step, mode and format plus the current
 * text value, and selection goes to a remembered TimeSelectionCallback. When the composer says
 * nothing needs to run, the group is skipped.
 */
package unnamed;

import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimePickerViewModel;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.TimePickerScreenKt;

public final class TimePickerLambda implements TwoArgFunction {
    public final int selectedHour;
    public final int minuteStep;
    public final int pickerMode;
    public final boolean is24Hour;
    public final ObservableState initialValue;
    public final DateTimePickerViewModel viewModel;

    public TimePickerLambda(int selectedHour, int minuteStep, int pickerMode, boolean is24Hour, ObservableState initialValue, DateTimePickerViewModel viewModel) {
        this.selectedHour = selectedHour;
        this.minuteStep = minuteStep;
        this.pickerMode = pickerMode;
        this.is24Hour = is24Hour;
        this.initialValue = initialValue;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        UiComposer uiComposer = (UiComposer) composer;
        int changedFlags = (Integer) changed;
        // Example: changed 2 gives shouldRender false and forceFlag 0, so shouldExecute may skip;
        // changed 3 gives shouldRender true and forceFlag 1.
        boolean shouldRender = (changedFlags & 3) != 2;
        int forceFlag = changedFlags & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) uiComposer;
        if (composerImpl.shouldExecute(forceFlag, shouldRender)) {
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            IconPainterBuilder.place(composerImpl, DpSizeBuilder.height(modifier, 10.0F));
            ObservableState state = this.initialValue;
            // The current text is read from the state on each run and must be a String.
            String value = (String) state.getValue();
            boolean is24Hour = this.is24Hour;
            boolean formatChanged = composerImpl.changed(is24Hour);
            DateTimePickerViewModel viewModel = this.viewModel;
            // The callback is rebuilt when the format flag or the view model instance changes.
            boolean invalid = formatChanged | composerImpl.changedInstance(viewModel);
            // the selection callback is remembered until its inputs change
            Object callback = composerImpl.rememberedValue();
            // The EMPTY marker means nothing is remembered yet, as on the first composition, so a
            // callback is created then too.
            if (invalid || callback == SlotMarkers.EMPTY) {
                // The callback captures the format flag, view model and text state, so a selection
                // can update that state.
                callback = new TimeSelectionCallback(is24Hour, viewModel, state, 0);
                composerImpl.updateRememberedValue(callback);
            }
            ValueCallback onTimeSelected = (ValueCallback) callback;
            TimePickerScreenKt.TimePicker(this.selectedHour, minuteStep, pickerMode, is24Hour, value, onTimeSelected, composerImpl, 0);
            IconPainterBuilder.place(composerImpl, DpSizeBuilder.height(modifier, 26.0F));
        } else {
            // Nothing is placed when skipped; the previous output stays.
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
