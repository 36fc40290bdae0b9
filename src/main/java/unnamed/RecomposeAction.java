/*
 * Restart lambda for renderRecordList. It captures the renderer, its arguments and the caller's
 * changed flags at construction, and each invoke re-renders the record list into the Composer it
 * receives. All three type branches make the same call, so type does not change the result.
 */
package unnamed;

public final class RecomposeAction implements Function2 {
    public final int type;
    public final RecordSummaryRenderer renderer;
    public final RecordScreenController controller;
    public final Report report;
    public final RecordInfo recordInfo;
    public final XmlElementInfo elementInfo;
    public final FormQuery query;
    public final Modifier2 modifier;
    /**
     * index and changed pass unchanged into every renderRecordList call.
     */
    public final int index;
    public final int changed;

    public RecomposeAction(RecordSummaryRenderer recordSummaryRenderer, RecordScreenController recordScreenController, Report report, RecordInfo recordInfo, XmlElementInfo xmlElementInfo, FormQuery formQuery, Modifier2 modifier2, int i, int i2, int i3) {
        this.type = i3;
        this.renderer = recordSummaryRenderer;
        this.controller = recordScreenController;
        this.report = report;
        this.recordInfo = recordInfo;
        this.elementInfo = xmlElementInfo;
        this.query = formQuery;
        this.modifier = modifier2;
        this.index = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.type;
        UnitValue unitValue = UnitValue.INSTANCE;
        int changed = this.changed;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // ORing in 1 sets the lowest bit of the stored flags before they go through
                // updateChangedFlags; for example, stored 6 becomes 7.
                this.renderer.renderRecordList(this.controller, this.report, this.recordInfo, this.elementInfo, this.query, this.modifier, this.index, composer, ChangedFlagsHelper.updateChangedFlags(changed | 1));
                return unitValue;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                this.renderer.renderRecordList(this.controller, this.report, this.recordInfo, this.elementInfo, this.query, this.modifier, this.index, composer2, ChangedFlagsHelper.updateChangedFlags(changed | 1));
                return unitValue;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                this.renderer.renderRecordList(this.controller, this.report, this.recordInfo, this.elementInfo, this.query, this.modifier, this.index, composer3, ChangedFlagsHelper.updateChangedFlags(changed | 1));
                return unitValue;
        }
    }
}
