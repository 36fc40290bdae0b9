/*
 * Writes a fixed title into a form template's header, and sets its view mode from the inherited
 * mode field.
 */
package unnamed;

public final class TitleApplier extends ValueReader {
    public final String title;

    public TitleApplier(String str) {
        super();
        this.title = str;
    }

    @Override
    public final void applyTo(FormTemplate template) {
        template.viewMode = mode;
        template.header = this.title;
    }
}
