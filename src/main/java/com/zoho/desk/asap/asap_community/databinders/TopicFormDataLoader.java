/*
 * Builds the field list for the add/edit topic form and delivers it. It asks the binder to
 * configure its sub-category list and creates one ZDPContentData per form field in display order.
 * Each field is wrapped in a ZPlatformContentPatternData whose id and pattern come from the field,
 * and the result is passed to onDataReady. After delivery it refreshes the drafts count and, if an
 * error was showing, clears that state and re-renders the top navigation bar.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.common.utils.ZDPContentData;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TopicFormDataLoader extends Lambda implements Function0 {

    /**
     * Binder that supplies the ids, labels, request mode and UI handler; all state read and
     * changed here lives on it.
     */
    public final AddEditTopicBinder addEditBinder;
    /**
     * Receives the finished list of pattern rows; it is invoked once per call.
     */
    public final Function1 onDataReady;

    public TopicFormDataLoader(AddEditTopicBinder addEditBinder, Function1 onDataReady) {
        super(0);
        this.addEditBinder = addEditBinder;
        this.onDataReady = onDataReady;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke() {
        AddEditTopicBinder self = addEditBinder;
        self.configureSubCategList();
        List<ZDPContentData> dataList = new ArrayList<>();
        // Each label comes from resources; Objects.requireNonNull throws a NullPointerException if
        // a lookup returns null, and the form is then not delivered.
        dataList.add(new ZDPContentData(
                self.ID_TYPE_LABEL,
                Objects.requireNonNull(self.getDeskCommonUtil().getString(self.getContext(), R.string.DeskPortal_Community_Label_topic_type)),
                "LookUp",
                null,
                false,
                null,
                56,
                null
        ));
        dataList.add(new ZDPContentData(
                self.ID_TITLE,
                Objects.requireNonNull(self.getDeskCommonUtil().getString(self.getContext(), R.string.DeskPortal_Label_add_title_hint)),
                "Text",
                null,
                false,
                null,
                56,
                null
        ));
        dataList.add(new ZDPContentData(
                self.ID_CONTENT,
                Objects.requireNonNull(self.getDeskCommonUtil().getString(self.getContext(), com.zoho.desk.asap.common.R.string.DeskPortal_Label_Description)),
                "Textarea",
                null,
                false,
                null,
                56,
                null
        ));
        // Category and sub-category pickers are left out in edit mode. areEqual tolerates null, so
        // a null requestFromId counts as not editing and keeps them. A new topic thus gets seven
        // fields and an edited one five.
        if (!Intrinsics.areEqual(self.requestFromId, "topicEdit")) {
            dataList.add(new ZDPContentData(
                    self.ID_CATEGORY,
                    Objects.requireNonNull(self.getDeskCommonUtil().getString(self.getContext(), R.string.DeskPortal_Helpcenter_section_subheading)),
                    "LookUp",
                    null,
                    false,
                    null,
                    56,
                    null
            ));
            dataList.add(new ZDPContentData(
                    self.ID_SUB_CATEGORY,
                    Objects.requireNonNull(self.getDeskCommonUtil().getString(self.getContext(), R.string.DeskPortal_Label_sub_categ_hint)),
                    "LookUp",
                    null,
                    false,
                    null,
                    56,
                    null
            ));
        }
        dataList.add(new ZDPContentData(
                self.ID_TAGS,
                Objects.requireNonNull(self.getDeskCommonUtil().getString(self.getContext(), com.zoho.desk.asap.common.R.string.DeskPortal_Label_tags)),
                "ChipForTag",
                null,
                false,
                null,
                56,
                null
        ));
        dataList.add(new ZDPContentData(
                self.ID_NOTIFY,
                Objects.requireNonNull(self.getDeskCommonUtil().getString(self.getContext(), R.string.DeskPortal_Label_notify_me_hint)),
                "zpNotificationCell",
                null,
                false,
                null,
                56,
                null
        ));
        List formDataList = new ArrayList();
        Iterator<ZDPContentData> it = dataList.iterator();
        while(it.hasNext()) {
            ZDPContentData data = (ZDPContentData) it.next();
            // The field's own id and type become the row id and pattern name, so the title row
            // gets id ID_TITLE and pattern "Text".
            formDataList.add(new ZPlatformContentPatternData(
                    data.getId(),
                    data,
                    data.getFieldType(),
                    null,
                    8,
                    null
            ));
        }
        // The list is handed over before the drafts count is updated and any error state is
        // cleared.
        onDataReady.invoke(formDataList);
        self.updateDraftsCount();
        // The flag is reset and the top bar re-rendered only when an error was showing; otherwise
        // the bar is left as is.
        if (self.isErrorShowing()) {
            self.setErrorShowing(false);
            ZPlatformOnUIHandler uiHandler = self.getUiHandler();
            if (uiHandler != null) {
                uiHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar);
            }
        }
        return Unit.INSTANCE;
    }
}
