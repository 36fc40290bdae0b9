/*
 * Copies the inherited viewMode and its three constructor values onto a FormTemplate, and adds
 * sourceUrl to the template's recordIds.
 */
package unnamed;

public final class HeaderInfoApplier extends ValueReader {
    public final String sourceName;
    public final String sourceUrl;
    public final ActionHandler6 sourceType;
    
    public HeaderInfoApplier(String sourceName, String sourceUrl, ActionHandler6 sourceType) {
        super();
        this.sourceName = sourceName;
        this.sourceUrl = sourceUrl;
        this.sourceType = sourceType;
    }
    
    /**
     * Overwrites viewMode, header, recordId and actionHandler, so the last applier used wins for
     * those fields.
     */
    @Override
    public final void applyTo(FormTemplate formTemplate) {
        formTemplate.getClass();
        formTemplate.viewMode = this.viewMode;
        formTemplate.header = this.sourceName;
        formTemplate.recordId = this.sourceUrl;
        formTemplate.actionHandler = this.sourceType;
        formTemplate.recordIds.add(this.sourceUrl);
    }
}
