/*
 * Handles clicks on a report field's action. Kind 0 passes the field's latitude, longitude and
 * display value to ReportUtils.openMapLocation. Any other kind asks the owner's host to dispatch
 * an OPEN_CRM_RECORD_SUMMARY event that carries a CrmRecordCallback for the field.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.report.base.ReportUtils;

public final class ReportActionClickListener implements View.OnClickListener {

    public final ReportActionHost owner;

    public final FormField2 item;

    public final int kind;

    public ReportActionClickListener(ReportActionHost context, FormField2 field, int kind) {
        this.kind = kind;
        this.owner = context;
        this.item = field;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FormField2 field = item;
                ReportUtils.openMapLocation(owner.context, field.getLatitude(), field.getLongitude(), field.getDisplayValue());
                break;
            default:
                EventType eventType = EventType.OPEN_CRM_RECORD_SUMMARY;
                CrmRecordCallback recordCallback = new CrmRecordCallback(item);
                owner.host.dispatchEvent(eventType, recordCallback);
                break;
        }
    }
}
