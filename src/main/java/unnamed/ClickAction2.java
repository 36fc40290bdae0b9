/*
 * Runs one of two form actions, chosen by kind, when invoked as a no-argument callback, and
 * returns the shared UnitValue.
 */
package unnamed;

public final class ClickAction2 implements Function0 {
    public final int kind;
    public final FormContext presenter;

    public ClickAction2(FormContext presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        // Kind 0 builds options from the form's imageData with the flag false and routes the
        // chosen option to a FormClickListener of kind 1. Every other kind hands a kind 2 listener
        // to the presenter's execute.
        switch (kind) {
            case 0:
                {
                    ImageData imageData = presenter.imageData;
                    OptionsSheet optionsSheet = presenter.presenter.fragment.optionsSheet;
                    FormClickListener listener = new FormClickListener(presenter, 1);
                    optionsSheet.showOptions(ImageOptions.build(imageData, false), new OptionCallback(listener));
                    return unit;
                }
            default:
                presenter.presenter.execute(new FormClickListener(presenter, 2));
                return unit;
        }
    }
}
