/*
 * Builds the Intent that opens the form-entry activity as a popup for a calendar or grouped
 * component. The intent carries draft support, the parent iframe key and a new component session.
 * For calendar components it also carries the preselected start and end dates, formatted to match
 * each field's type. For grouped components it carries paired field names and values. The activity
 * class comes from the registered FormModuleUIHelper. The draftEnabled flag can be set before
 * building to force draft support on.
 */
package unnamed;

import android.content.Intent;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.interfaces.ComponentUIHelper;
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public final class FormPopupIntentBuilder {
    public final ZCBaseActivity activity;
    public final ZCAppBasedContainerHelper containerHelper;
    public final FieldFormatter component;
    public boolean draftEnabled;

    public FormPopupIntentBuilder(ZCBaseActivity activity, ZCAppBasedContainerHelper zCAppBasedContainerHelper, FieldFormatter component) {
        // Throws NullPointerException at once if activity or component is null; containerHelper
        // may be null and is checked where it is used.
        activity.getClass();
        component.getClass();
        this.activity = activity;
        this.containerHelper = zCAppBasedContainerHelper;
        this.component = component;
    }

    public final Intent createPopupIntent(ParsedFrameHeader parsedFrameHeader, Date date, Date date2, EventCalendar eventCalendar) {
        ComponentUIHelper componentUIHelper = (FormModuleUIHelper) ZCBaseDelegate.getHelper(FormModuleUIHelper.class);
        ComponentType componentType = ComponentType.FORM;
        Intent intent = new Intent(this.activity, (Class<?>) componentUIHelper.getActivityClass(componentType));
        intent.putExtra("FORM_ENTRY_TYPE", 2);
        intent.putExtra("VIEW_LINK_NAME", this.component.viewLinkName);
        boolean z = true;
        // With no frame header, draft support defaults to true; otherwise the header's enabled
        // flag decides.
        intent.putExtra("CAN_SUPPORT_DRAFT", parsedFrameHeader == null ? true : parsedFrameHeader.enabled);
        intent.putExtra("openAsPopup", true);
        // Copies the launching activity's iframe key through, so the popup shares it; the value is
        // null when the extra is absent.
        intent.putExtra("IFRAME_HELPER_OBJECT_KEY_FOR_POPUP", this.activity.getIntent().getStringExtra("IFRAME_HELPER_OBJECT_KEY_FOR_POPUP"));
        ZCAppSessionManagement zCAppSessionManagement = ZCAppSessionManagement.INSTANCE;
        ZCAppBasedContainerHelper zCAppBasedContainerHelper = this.containerHelper;
        // With no container helper the session is created without a parent id.
        String parentSessionId = zCAppBasedContainerHelper == null ? null : zCAppBasedContainerHelper.getSessionId();
        boolean z2 = this.draftEnabled;
        ViewComponent viewComponent = new ViewComponent(this.component.appInfo, componentType, this.component.componentName, this.component.displayName);
        // Draft support on the component session is true if either the component supports drafts
        // or the builder's draftEnabled flag is set.
        if (!this.component.supportsDraft && !z2) {
            z = false;
        }
        viewComponent.draftEnabled = z;
        viewComponent.holder = new MultiTypeHolder(this.component.parentName, this.component.parentLabel, Boolean.FALSE, 16);
        // Only the new session's key goes into the intent; the form activity looks up the
        // component through that key.
        intent.putExtra("ZC_COMPONENT_SESSION_ID", zCAppSessionManagement.createSession(viewComponent, parentSessionId).key);
        FieldFormatter fieldFormatter = this.component;
        if (fieldFormatter instanceof CalendarSelectionState) {
            // A date-only pattern and its date-time version are both built, so each bound field is
            // formatted to match its own type.
            DateFormat dateFormat = new SimpleDateFormat(fieldFormatter.dateFormat, Locale.US);
            String dateTimeFormat = DateFormatUtils.toDateTimeFormat(this.component.dateFormat, "");
            DateFormat dateTimeFormat2 = new SimpleDateFormat(dateTimeFormat, Locale.US);
            CalendarSelectionState calendarSelectionState = (CalendarSelectionState) this.component;
            FormField3 minDate = calendarSelectionState.minDate;
            FormField3 maxDate = calendarSelectionState.maxDate;
            intent.putExtra("START_DATE_FIELD", minDate == null ? null : minDate.key);
            intent.putExtra("END_DATE_FIELD", maxDate != null ? maxDate.key : null);
            if (minDate != null && date != null) {
                // Fields that are neither DATE nor DATE_TIME get no preselected value, but their
                // key is still sent.
                if (minDate.type == FieldType3.DATE) {
                    intent.putExtra("CAL_SELECTED_STARTDATE", dateFormat.format(date));
                } else if (minDate.type == FieldType3.DATE_TIME) {
                    intent.putExtra("CAL_SELECTED_STARTDATE", dateTimeFormat2.format(date));
                }
            }
            if (maxDate != null && date2 != null) {
                if (maxDate.type == FieldType3.DATE) {
                    intent.putExtra("CAL_SELECTED_ENDDATE", dateFormat.format(date2));
                } else if (maxDate.type == FieldType3.DATE_TIME) {
                    intent.putExtra("CAL_SELECTED_ENDDATE", dateTimeFormat2.format(date2));
                }
            }
        }
        FieldFormatter fieldFormatter2 = this.component;
        if (fieldFormatter2.groupedEnabled) {
            Collection groupedFields = fieldFormatter2.groupedFields;
            // Names and values travel as two parallel arrays and are sent only when grouping is
            // enabled, the field list is non-null and an event calendar was passed. Their order
            // must match.
            if (groupedFields != null && eventCalendar != null) {
                intent.putExtra("CAL_GROUPED_FIELD_LINK_NAMES", (String[]) groupedFields.toArray(new String[0]));
                intent.putExtra("CAL_GROUPED_FIELD_VALUES", (String[]) eventCalendar.items.toArray(new String[0]));
            }
        }
        return intent;
    }
}
