/*
 * Two-argument callback whose kind picks one of two composable calls. The constructor's arguments
 * are kept in untyped fields and cast back inside invoke. Kind 0 treats them as chat types and
 * calls AttachmentSheet; every other kind treats them as date-time picker types and calls
 * TimePickerSheet. The fields extra, text and callback mean different things per kind: adapter,
 * modifier and dismiss callback for kind 0, and int array plus two labels otherwise. The caller
 * must pair each kind with matching objects, or the casts throw ClassCastException. Both branches
 * return UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimePickerViewModel;

public final class DateTimePickerAction implements Callback2 {
    public final int kind;
    public final Object target;
    public final ViewModelBase holder;
    public final Object extra;
    public final Object text;
    public final Object callback;
    public final boolean flag;

    public DateTimePickerAction(Object target, ViewModelBase viewModel, Object state, boolean flag, Object modifier,
                                Object onAction, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = viewModel;
        this.extra = state;
        this.flag = flag;
        this.text = modifier;
        this.callback = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        Object callback = this.callback;
        Object text = this.text;
        Object extra = this.extra;
        ViewModelBase holder = this.holder;
        Object target = this.target;
        switch (kind) {
            case 0:
                ChatInputComposables chatInputComposables = (ChatInputComposables) target;
                ChatAgentViewModel chatAgentViewModel = (ChatAgentViewModel) holder;
                CallbackAdapter callbackAdapter = (CallbackAdapter) extra;
                Modifier2 modifier = (Modifier2) text;
                Callback0 onDismiss = (Callback0) callback;
                ComposeContext composer = (ComposeContext) composerArg;
                ((Integer) changedArg).getClass();
                // The changed flags come from a fixed constant passed through
                // ComposeUtils.updateChangedFlags, not from the caller's argument.
                chatInputComposables.AttachmentSheet(chatAgentViewModel, callbackAdapter,
                        this.flag, modifier, onDismiss, composer,
                        ComposeUtils.updateChangedFlags(196609));
                return unitValue;
            default:
                DateTimeBottomSheetFragment fragment = (DateTimeBottomSheetFragment) target;
                DateTimePickerViewModel pickerViewModel = (DateTimePickerViewModel) holder;
                int[] values = (int[]) extra;
                String firstLabel = (String) text;
                String secondLabel = (String) callback;
                ComposeContext composer2 = (ComposeContext) composerArg;
                ((Integer) changedArg).getClass();
                // Same pattern as kind 0, with its own fixed constant for the changed flags.
                fragment.TimePickerSheet(pickerViewModel, values, this.flag, firstLabel, secondLabel, composer2,
                        ComposeUtils.updateChangedFlags(9));
                return unitValue;
        }
    }
}
