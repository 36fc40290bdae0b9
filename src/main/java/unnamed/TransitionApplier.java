/*
 * Applies its stored transition handler to a form template and sets the template's view mode from
 * mode.
 */
package unnamed;

public final class TransitionApplier extends ValueReader {
    public final ActionHandler6 transition;

    public TransitionApplier(ActionHandler6 actionHandler) {
        this.transition = actionHandler;
    }

    @Override
    public final void applyTo(FormTemplate formTemplate) {
        // Throws NullPointerException at once for a null template.
        formTemplate.getClass();
        formTemplate.viewMode = mode;
        formTemplate.transition = this.transition;
    }

}
