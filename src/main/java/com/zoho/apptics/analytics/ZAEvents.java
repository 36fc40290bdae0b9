/*
 * Groups the app's analytics event ids into eighteen nested enums, one per event group, each
 * implementing EventProtocol so that any constant can be passed wherever an EventProtocol is
 * expected. A caller picks a constant such as Approvals.FilteredByForm. Its getValue returns that
 * constant's own long id, and its getGroupId returns the one id shared by every member of that
 * enum. The enums hold no mutable state and need no setup or call order. The outer class only
 * serves as a namespace and cannot be instantiated.
 */
package com.zoho.apptics.analytics;

/**
 * The app's event ids for Apptics, one enum per event group (each implements EventProtocol).
 */
public final class ZAEvents {

    /**
     * Private and empty so the holder class is never instantiated; the nested enums are reached
     * statically, for example ZAEvents.Common.NightTimeUsage.
     */
    private ZAEvents() {
    }

    /**
     * Each enum repeats the same field, constructor and two methods because Java enums implicitly
     * extend Enum and so cannot inherit from a shared base class; only the interface is common. A
     * new group follows this same shape with its own group id literal.
     */
    public enum AppShortcuts_Android implements EventProtocol {
        /**
         * Every id here is larger than Integer.MAX_VALUE (2147483647), so the L suffix is
         * required; without it the literal does not compile.
         */
        Shortcut_Added_Recent_Component(2078905064173L),
        Shortcut_Added_Favorites_Component(2078905064171L),
        Shortcut_Added_AppList_Component(2078905064169L);

        /**
         * Public and final, so callers may read the id directly instead of calling getValue, and
         * the two always agree.
         */
        public final long eventId;

        /**
         * Enum constructors are implicitly private, so the modifier changes nothing; each constant
         * passes its id here exactly once, when the enum class is initialised.
         */
        private AppShortcuts_Android(long eventId) {
            this.eventId = eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            return this.eventId;
        }

        /**
         * Returns a literal rather than a per-constant field, so all three constants of this enum
         * report the same group id, 2078905064167L.
         */
        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            return 2078905064167L;
        }
    }

    /**
     * ordinal() follows declaration order, not id order, so it cannot stand in for an id:
     * OpenSummary_iPhone has ordinal 0 and id 2078905064131L, while ApprovalsPending_Accessed has
     * ordinal 7 and the lowest id in this enum, 2078905064123L.
     */
    public enum Approvals implements EventProtocol {
        OpenSummary_iPhone(2078905064131L),
        ApproverActionPerformed_iPad(2078905064137L),
        ApprovalsCompleted_Accessed(2078905064125L),
        ApproverActionPerformed_iPhone(2078905064135L),
        OpenSummary_iPad(2078905064133L),
        FilteredByForm(2078905064129L),
        ApprovalAccessed_inIpad(2078905064127L),
        ApprovalsPending_Accessed(2078905064123L);

        public final long eventId;

        private Approvals(long eventId) {
            this.eventId = eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            // Traced: Approvals.FilteredByForm.getValue() returns 2078905064129L, and getGroupId()
            // on the same constant returns 2078905064121L.
            return this.eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            return 2078905064121L;
        }
    }

    /**
     * Several constant names here, such as PrintRecord, Accessed and Search_Clicked, also appear
     * in other enums with different ids, so a name alone does not identify an event and the enum
     * type must go with it. CalendarReport.PrintRecord is 2080515792653L, while
     * KanbanReport.PrintRecord is 2080515792657L.
     */
    public enum CalendarReport implements EventProtocol {
        PrintRecord(2080515792653L),
        Month_LongPressed(2078905064023L),
        Group_Day_Collapsed(2078905064031L),
        Accessed(2078883931987L),
        Day_LongPressed(2078905064027L),
        Filter_Modified(2078905064001L),
        CustomFilter_Clicked(2078883931997L),
        GroupedReport_Accessed(2078883931989L),
        Refreshed(2078883931991L),
        Search_Performed(2078905064009L),
        Search_Clicked(2078905064007L),
        Header_ArrowClicked(2078905064015L),
        Search_Removed(2078905064013L),
        Month_Date_Clicked(2078905064021L),
        Filter_Clicked(2078883931999L),
        Header_DateClicked(2078905064017L),
        Filter_Removed(2078905064005L),
        CustomAction_Executed(2080515792673L),
        Group_Day_Expanded(2078905064029L),
        SearchHistory_Applied(2080515792639L),
        GroupedReport_Failed(2078883931995L),
        Filter_Performed(2078905064003L),
        Week_LongPressed(2078905064025L),
        Swiped(2078905064019L),
        CompositeField_RegularSearch(2080515792759L),
        CustomAction_SubformRecord_Executed(2080515792695L),
        Load_Failed(2078883931993L),
        CompositeField_SubFieldSearch(2080515792769L),
        Search_Modified(2078905064011L);

        public final long eventId;

        private CalendarReport(long eventId) {
            this.eventId = eventId;
        }

        /**
         * Callers holding only an EventProtocol reach this through interface dispatch; the enum
         * type is needed only to name a constant.
         */
        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            return this.eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            // Shared by every CalendarReport constant. Which group an event belongs to is decided
            // only by the enum a constant is declared in, not by anything in its own id.
            return 2078883931985L;
        }
    }

    /**
     * Enum.valueOf on this type matches constant names exactly and case-sensitively:
     * Common.valueOf("OutOfMemoryError") returns the constant, while "outOfMemoryError" throws
     * IllegalArgumentException. Renaming a constant therefore breaks lookups that use the old
     * name, even though the id stays the same.
     */
    public enum Common implements EventProtocol {
        FeedbackForm_PositiveButton_clicked(2078883931645L),
        NightTimeUsage(2078883931641L),
        Crash_Feedback_Prompted(2093113194999L),
        AppMemoryInfo(2080433478367L),
        ErrorReporting(2080707456665L),
        PlayServices_CheckFailed_Android(2081720459063L),
        FeedbackForm_Submit(2081720459095L),
        MultiWindowMode_UsageCount(2078883931643L),
        FeedbackForm_NegativeButton_clicked(2078883931647L),
        OutOfMemoryError(2080433478363L);

        /**
         * Set once per constant and never changed afterwards; each constant is a single instance,
         * so the id is fixed for as long as the enum class stays loaded.
         */
        public final long eventId;

        private Common(long eventId) {
            this.eventId = eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            return this.eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            // Because the group id is a literal, the ten Common constants keep reporting this
            // value even if their own ids are edited.
            return 2078883931639L;
        }
    }

    /**
     * Holds twenty constants. values() returns them in declaration order as a fresh array, so
     * values()[0] is AppAccess_FromShortcuts; reordering the constants changes those indices but
     * not any id.
     */
    public enum Dashboard implements EventProtocol {
        AppAccess_FromShortcuts(2078883931665L),
        GalleryApp_InstallButtonClicked(2078883931683L),
        BottomTab_Notifications_Accessed(2078883931691L),
        Notifications_ItemClicked(2078883931705L),
        DashboardAccessed(2078883931675L),
        AddGalleryApp_Clicked(2078883931681L),
        AppType_DropDown_Clicked(2078883931677L),
        Favorites_AddItem(2078883931699L),
        BottomTab_Recents_Accessed(2078883931687L),
        AppLaunch(2078883931673L),
        Application_Search_Clicked(2078883931679L),
        Favorites_ItemClicked(2078883931703L),
        BottomTab_Settings_Accessed(2078883931693L),
        Favorites_RemoveItem(2078883931701L),
        Recents_ItemAccessed(2078883931695L),
        Recents_Widget_Item_Accessed(2091101144629L),
        BottomTab_Applications_Accessed(2078883931685L),
        Recents_ItemAccessedInApp(2078883931697L),
        AppAccess_FromHomeScreen(2078883931667L),
        BottomTab_Favorites_Accessed(2078883931689L);

        public final long eventId;

        private Dashboard(long eventId) {
            this.eventId = eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            // Returns the field set by the constructor, so Dashboard.AppLaunch.getValue() yields
            // 2078883931673L.
            return this.eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            // The group id is independent of the eventId field; changing one constant's id leaves
            // this value and the other nineteen constants untouched.
            return 2078883931663L;
        }
    }

    /**
     * Mixes ids from different numeric ranges, for example Accessed_Alone is 2078883931767L and
     * RichTextEditor_Tool_Bold is 2097223920956L. Nothing in this code groups or checks ids by
     * range; only the exact value is returned.
     */
    public enum Form implements EventProtocol {
        Image_Picked_From_Gallery(2078883931801L),
        StateLess_Form_Button_Clicked(2078883931787L),
        RichTextEditor_Tool_FontColor(2097228312030L),
        Accessed_EditForm(2078883931771L),
        RichTextEditor_Tool_Strikethrough(2097223920984L),
        Opened_Camera_Before_Form(2078883931781L),
        RichTextEditor_Tool_Bold(2097223920956L),
        RichTextEditor_Tool_JustifyLeft(2097228312054L),
        SubmitButton_Clicked(2078883931789L),
        RichTextEditor_Tool_Outdent(2097228312024L),
        RichTextEditor_Tool_InsertTable(2097228312090L),
        Accessed_ViewAddForm(2078883931769L),
        RichTextEditor_Tool_FontFamily(2097228312006L),
        RichTextEditor_Tool_RemoveFormat(2097228312048L),
        Submit_Triggered_After_Scan(2078883931785L),
        RichTextEditor_Tool_JustifyFull(2097228312066L),
        FormLayout_RightLeft(2078883931811L),
        RichTextEditor_Tool_Indent(2097228312026L),
        Image_Capture_Timer_Triggered(2078883931797L),
        RichTextEditor_Tool_FontSize(2097228312016L),
        RichTextEditor_Tool_InsertLink(2097228312098L),
        RichTextEditor_Tool_InsertUnorderedList(2097228312130L),
        RichTextEditor_Tool_JustifyCenter(2097228312076L),
        Geo_Fencing_Form_Accessed(2078883931779L),
        Accessed_BuilkEditForm(2078883931773L),
        RichTextEditor_Tool_InsertHTML(2097228312120L),
        Accessed_LookupForm(2078883931775L),
        Accessed_Subform(2078883931777L),
        RichTextEditor_Tool_InsertOrderedList(2097228312126L),
        ImageAnnotationActivityCalled(2078883931809L),
        RichTextEditor_Tool_Superscript(2097228312142L),
        Image_Picked_From_Camera(2078883931803L),
        PhoneField_OpenContacts(2078883931805L),
        Accessed_Alone(2078883931767L),
        Image_Cropping_Aspect_Ratio(2078883931799L),
        RichTextEditor_Tool_InsertCode(2097228312116L),
        RichTextEditor_Tool_Subscript(2097228312138L),
        CancelButton_Clicked(2078883931793L),
        RichTextEditor_Tool_JustifyRight(2097228312064L),
        ResetButton_Clicked(2078883931791L),
        RichTextEditor_Tool_InsertHorizontalRule(2097228312108L),
        RichTextEditor_Tool_InsertQuote(2097228312118L),
        Form_NewSubformEntry(2078883931813L),
        RichTextEditor_Tool_BgColor(2097228312038L),
        Opened_Scanner_Before_Form(2078883931783L),
        Unknown_Button_Type(2078883931795L),
        FileUpload_SizeExceeded(2078883931807L),
        RichTextEditor_Tool_Italic(2097223920966L),
        /**
         * The semicolon after the last constant is required because a field, constructor and
         * methods follow in the enum body.
         */
        RichTextEditor_Tool_Underline(2097223920974L);

        public final long eventId;

        private Form(long eventId) {
            this.eventId = eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            // Like every getValue in this class, it does no lookup and only returns the stored
            // field, so it cannot fail and has no side effects.
            return this.eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            // All forty-nine Form constants return this same value, including the rich text editor
            // ones whose own ids are from a different range.
            return 2078883931765L;
        }
    }

    /**
     * Once a constant is upcast to EventProtocol, its group can be told from the others only by
     * getGroupId, here 2133380116809L, or by an instanceof check against this enum type.
     */
    public enum InAppRating implements EventProtocol {
        User_SignedOut_When_InAppRating_Enabled(2133380523931L),
        Do_Not_Ask_Btn_Clicked_In_Dialog(2133380343307L),
        Navigated_To_Store_On_PlayCoreRequestFailed(2133380364733L),
        User_SignedOut_After_Later_Clicked(2133381293091L),
        PlayCore_Review_Launch_Success(2133380354373L),
        User_SignedOut_After_DontAskRating_Clicked(2133380541821L),
        Later_Btn_Clicked_In_Dialog(2133380336343L),
        Navigated_To_Store_On_PlayCore_ReviewFlow_Failed(2133380373573L),
        Rate_Us_Clicked_In_Dialog(2133380326543L),
        User_SignedOut_After_RateUs_Clicked(2133380399025L),
        InAppRating_Remote_Config_Fetch_Failed(2133380552233L),
        PlayStore_Not_Found(2133380391685L),
        Rating_Dialog_Showing_After_Later_Clicked(2133380387067L),
        Usage_Found_And_Rating_Dialog_Shown(2133380163391L);

        public final long eventId;

        private InAppRating(long eventId) {
            this.eventId = eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            return this.eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            // Each of the fourteen constants above returns this group id unchanged.
            return 2133380116809L;
        }
    }

    /**
     * Shares many constant names with ListReport and OfflineReport, such as Sort_Clicked,
     * Filter_Removed and Search_Modified, each with its own id. A switch over one enum type cannot
     * match constants of another, and == between same-named constants of different enums is always
     * false.
     */
    public enum KanbanReport implements EventProtocol {
        AddRecord(2078905064067L),
        PrintRecord(2080515792657L),
        Accessed(2078905064061L),
        Filter_Modified(2078905064087L),
        Sort_Performed(2078905064095L),
        Group_Performed(2078905064079L),
        Sort_Clicked(2078905064093L),
        Group_Modified(2078905064081L),
        Search_Performed(2078905064071L),
        Search_Clicked(2078905064069L),
        Group_Clicked(2078905064077L),
        Search_Removed(2078905064075L),
        Group_Removed(2078905064083L),
        Filter_Clicked(2078905064085L),
        Filter_Removed(2078905064091L),
        CustomAction_Executed(2080515792685L),
        SearchHistory_Applied(2080515792649L),
        Filter_Performed(2078905064089L),
        Sort_Removed(2078905064099L),
        CompositeField_RegularSearch(2080515792763L),
        CustomAction_SubformRecord_Executed(2080515792707L),
        Record_Dropped_iPad(2078905064063L),
        Sort_Modified(2078905064097L),
        CompositeField_SubFieldSearch(2080515792777L),
        Search_Modified(2078905064073L),
        Record_Dropped_iPhone(2078905064065L);

        public final long eventId;

        private KanbanReport(long eventId) {
            this.eventId = eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            return this.eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            // Fixed for the whole enum; KanbanReport.Group_Clicked.getGroupId() and
            // KanbanReport.AddRecord.getGroupId() both give 2078905064059L.
            return 2078905064059L;
        }
    }

    /**
     * The largest group in this class, with fifty-four constants. CopyLink here is 2078883931891L,
     * while OfflineReport.CopyLink is 2078883931937L.
     */
    public enum ListReport implements EventProtocol {
        CopyLink(2078883931891L),
        DeleteRecords(2078883931877L),
        Filter_Modified(2078883931851L),
        Sort_Performed(2078883931859L),
        EditRecord_Bulk(2078883931875L),
        RemoveOffline(2078883931905L),
        Sort_Clicked(2078883931857L),
        GroupedReport_Accessed(2078883931823L),
        Search_Clicked(2078883931833L),
        Group_Clicked(2078883931841L),
        Search_Removed(2078883931839L),
        PushNotification_Enabled(2078883931909L),
        Group_Removed(2078883931847L),
        Filter_Clicked(2078883931849L),
        Query_Summary_Clicked(2078883931869L),
        CustomAction_Executed(2078883931885L),
        Grouping_Performed(2078883931843L),
        Filter_Performed(2078883931853L),
        Grouping_Modified(2078883931845L),
        Cleared_All_Queries(2078883931927L),
        Search_Value_Removed(2078883931897L),
        Hide_Clicked(2078883931867L),
        PushNotification_Disabled(2078883931911L),
        GoOnline(2078883931903L),
        AccessedInOffline(2078883931907L),
        SyncWithAppleWatch(2078883931917L),
        Load_Failed(2078883931829L),
        Search_Modified(2078883931837L),
        GoOffline(2078883931901L),
        SaveOffline(2078883931919L),
        Onboarding_Shown(2078883931923L),
        AddRecord(2078883931871L),
        PrintRecord(2078883931883L),
        CustomFilter_Applied(2078883931831L),
        SaveOffline_Cancelled(2078883931921L),
        Accessed(2078883931821L),
        Search_Performed(2078883931835L),
        Search_Condition_Removed(2078883931895L),
        DuplicateRecords(2078883931879L),
        Search_Cleared(2078883931899L),
        Filter_Removed(2078883931855L),
        Show_Clicked(2078883931865L),
        Load_More_Records(2078883931827L),
        ExportRecord(2078883931889L),
        SearchHistory_Applied(2078883931893L),
        Sort_Removed(2078883931863L),
        CompositeField_RegularSearch(2078883931915L),
        CustomAction_SubformRecord_Executed(2078883931887L),
        Pull_To_Refresh(2078883931825L),
        PrintRecord_Bulk(2078883931881L),
        Sort_Modified(2078883931861L),
        CompositeField_SubFieldSearch(2078883931913L),
        EditRecord(2078883931873L),
        Accessed_Aggregrate_Summary(2078883931925L);

        public final long eventId;

        private ListReport(long eventId) {
            this.eventId = eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            return this.eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            // Returned by every ListReport constant, so ids from this enum can be bucketed
            // together by this value alone.
            return 2078883931819L;
        }
    }

    /**
     * Six constants. As in every enum here, comparing constants with == is valid, since each
     * constant is a single instance.
     */
    public enum Login implements EventProtocol {
        AppInvite_BroadcastReceiver(2078883931661L),
        Login_ChinaUser(2078883931653L),
        Login_GoogleUser(2078883931651L),
        LoginError_OAuth(2078883931657L),
        Login_ChinaUser_GCM_Unavailable(2078883931655L),
        AppInvite_InstallRefererApi(2078883931659L);

        public final long eventId;

        private Login(long eventId) {
            this.eventId = eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            return this.eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            return 2078883931649L;
        }
    }

    /**
     * MapReport.Accessed (2078905064035L) and CalendarReport.Accessed (2078883931987L) share a
     * name but are distinct constants with distinct ids.
     */
    public enum MapReport implements EventProtocol {
        PrintRecord(2080515792661L),
        MyLocation_Clicked_In_Search_Page(2078905064049L),
        Get_Direction_Clicked_For_Apple_Map(2078905064055L),
        Accessed(2078905064035L),
        SearchLocation_Clicked(2078905064043L),
        MyLocation_Clicked(2078905064047L),
        CustomAction_SubformRecord_Executed(2080515792719L),
        MultiRecordMarker_Clicked(2078905064053L),
        Footer_Search_Clicked(2078905064041L),
        GoogleMap_CannotBeLoaded(2080433478311L),
        Search_Clicked(2078905064039L),
        Recent_Search_Location_Clicked(2078905064045L),
        Load_Failed(2078905064037L),
        SingleRecordMarker_Clicked(2078905064051L),
        Get_Direction_Clicked_For_GoogleMaps(2078905064057L),
        CustomAction_Executed(2080515792689L);

        public final long eventId;

        private MapReport(long eventId) {
            this.eventId = eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            return this.eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            // Constant for the enum; none of its sixteen constants overrides getGroupId.
            return 2078905064033L;
        }
    }

    /**
     * Only two constants, so values() has length 2; the group id is still a single literal, like
     * every other enum's.
     */
    public enum OfflineForm implements EventProtocol {
        OfflineForm_WithLookup_Accessed(2078883931817L),
        Syncing(2080433478291L);

        public final long eventId;

        private OfflineForm(long eventId) {
            this.eventId = eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            return this.eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            return 2078883931815L;
        }
    }

    /**
     * Many names here repeat those in ListReport but with separate ids;
     * Offline_Report_Accessed_From_SectionList is the name found only here.
     */
    public enum OfflineReport implements EventProtocol {
        CopyLink(2078883931937L),
        PrintRecord(2078883931933L),
        Grouping_Performed(2078883931949L),
        Filter_Performed(2078883931959L),
        Grouping_Modified(2078883931951L),
        Cleared_All_Queries(2078883931977L),
        Filter_Modified(2078883931957L),
        Sort_Performed(2078883931965L),
        Sort_Removed(2078883931969L),
        Hide_Clicked(2078883931973L),
        Sort_Clicked(2078883931963L),
        Offline_Report_Accessed_From_SectionList(2078883931931L),
        Search_Performed(2078883931941L),
        PrintRecord_Bulk(2078883931935L),
        Search_Clicked(2078883931939L),
        Group_Clicked(2078883931947L),
        Search_Removed(2078883931945L),
        Group_Removed(2078883931953L),
        Sort_Modified(2078883931967L),
        Search_Modified(2078883931943L),
        Filter_Clicked(2078883931955L),
        Query_Summary_Clicked(2078883931975L),
        Filter_Removed(2078883931961L),
        Show_Clicked(2078883931971L);

        public final long eventId;

        private OfflineReport(long eventId) {
            this.eventId = eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            return this.eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            // Shared by the twenty-four OfflineReport constants.
            return 2078883931929L;
        }
    }

    /**
     * Thirteen constants, each with an id passed through the constructor; values() lists them in
     * the order written here, not sorted by id.
     */
    public enum OpenURL implements EventProtocol {
        UrlType_RecordEdit(2078905064145L),
        DeepLink_FromOtherApp(2078905064161L),
        UrlType_RecordPrint(2078905064149L),
        UrlType_Application(2078905064141L),
        Type_SameWindow(2078905064163L),
        Type_NewWindow(2078905064165L),
        UrlType_RecordSummary(2078905064151L),
        UrlType_FileUpload(2078905064157L),
        UrlType_Script(2078905064153L),
        UrlType_Component(2078905064143L),
        UrlType_RecordPdf(2078905064147L),
        UrlType_PrintOrPdf(2078905064155L),
        UrlType_FileOrImageDownload(2078905064159L);

        public final long eventId;

        private OpenURL(long eventId) {
            this.eventId = eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            return this.eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            // Returned for every OpenURL constant, for example both Type_SameWindow and
            // Type_NewWindow.
            return 2078905064139L;
        }
    }

    /**
     * Page follows the same pattern as the other groups: the per-constant id comes from the
     * constructor, and the group id from a literal in getGroupId.
     */
    public enum Page implements EventProtocol {
        ReportEmbed(2078905064107L),
        SingleHtmlSnippet(2081721325645L),
        Pdf_OpenUrl(2078905064119L),
        ExternalDataUse(2078905064103L),
        PageEmbed(2078905064105L),
        Pdf_Clicked(2078905064115L),
        Div_Inline_Embed(2082357886695L),
        Iframe_Inline_Embed(2082357886697L),
        Print_OpenUrl(2078905064117L),
        SummaryEmbed(2078905064109L),
        FormEmbed(2078905064111L),
        Print_Clicked(2078905064113L);

        public final long eventId;

        private Page(long eventId) {
            this.eventId = eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            return this.eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            // The same for all twelve Page constants.
            return 2078905064101L;
        }
    }

    /**
     * Two constants with consecutive odd ids, 2078883931981L and 2078883931983L; nothing in the
     * code depends on that spacing.
     */
    public enum RecordSummary implements EventProtocol {
        RelatedBlock_ViewAll_Clicked(2078883931981L),
        RelatedBlock_LoadMore_Clicked(2078883931983L);

        public final long eventId;

        private RecordSummary(long eventId) {
            this.eventId = eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            return this.eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            // Shared by both RecordSummary constants.
            return 2078883931979L;
        }
    }

    /**
     * Includes ids from two ranges: Accessed_OneColumnLayout is 2078883931745L, while
     * AppSettings_Select_Language_Clicked is 2133290704079L.
     */
    public enum SectionList implements EventProtocol {
        SectionList_WithIcon_Accessed(2078883931757L),
        Accessed_SlidingPaneLayout(2078883931749L),
        Accessed_BottomBarLayout(2078883931751L),
        Translation_Performed(2078883931763L),
        Accessed_SingleComponentLayout(2078883931753L),
        Accessed_OneColumnCardLayout(2078883931747L),
        AppSettings_Accessed(2078883931761L),
        AppSettings_Select_Language_Clicked(2133290704079L),
        SectionList_SearchBar_Clicked(2078883931755L),
        Accessed_OneColumnLayout(2078883931745L),
        AppSettings_Authorize_Connection_Clicked(2133290650167L),
        SectionList_WithoutIcon_Accessed(2078883931759L);

        public final long eventId;

        private SectionList(long eventId) {
            this.eventId = eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            return this.eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            // Every SectionList constant reports this group id, whatever the range of its own id.
            return 2078883931743L;
        }
    }

    /**
     * Twenty constants, including paired settings such as Passcode_Enabled and Passcode_Disabled,
     * which are separate events with separate ids rather than one event with a flag.
     */
    public enum Settings implements EventProtocol {
        About_Clicked(2078883931715L),
        Crash_Feedback_Disabled(2093113194889L),
        Default_WorkSpace_Clicked(2090040478680L),
        Shake2Feedback_Disabled(2078883931723L),
        StateRestoration_Enabled(2078883931731L),
        Passcode_RemovePasscode(2078883931711L),
        Passcode_Disabled(2078883931737L),
        Enabled_StateRestoration_At_AppLaunch(2078883931739L),
        Disabled_StateRestoration_At_AppLaunch(2078883931741L),
        PrivacyPolicy_Clicked(2078883931719L),
        StateRestoration_Disabled(2078883931733L),
        FeedBack_Before_SignIn(2078883931727L),
        Analytics_Screen_Accessed(2078883931725L),
        Feedback_Clicked(2078883931717L),
        Crash_Feedback_Enabled(2093113194885L),
        StateRestoration_Clicked(2078883931729L),
        RateUs_Clicked(2078883931713L),
        Passcode_Enabled(2078883931735L),
        Shake2Feedback_Enabled(2078883931721L),
        Passcode_SetPasscode(2078883931709L);

        public final long eventId;

        private Settings(long eventId) {
            this.eventId = eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getValue() {
            // Settings.RateUs_Clicked.getValue() returns 2078883931713L, read straight from the
            // final field.
            return this.eventId;
        }

        @Override // com.zoho.apptics.analytics.EventProtocol
        public long getGroupId() {
            // The last group id in this class; like all the others, it is a plain literal shared
            // by every constant of its enum.
            return 2078883931707L;
        }
    }
}
