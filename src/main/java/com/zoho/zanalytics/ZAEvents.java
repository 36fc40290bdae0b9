/*
 * Gives each trackable analytics event a fixed numeric id, grouping the events by app area into
 * nested enums. Each enum constant passes its long literal to its enum's constructor, which stores
 * it in the public final eventId field. getValue, declared by ZAEventProtocol, returns that same
 * number, so code that records an event can accept a constant from any of these enums through the
 * shared interface. No state is shared between the enums and no call order is needed: each
 * constant and its id are fixed when its enum class is first initialised.
 */
package com.zoho.zanalytics;

/**
 * Holds no fields or methods of its own and only groups the nested enums, which are reached as
 * ZAEvents.ListReport.Accessed and so on. The enclosing enum name matters because several constant
 * names, such as Accessed, PrintRecord or Load_Failed, appear in more than one enum with different
 * ids.
 */
public class ZAEvents {

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum ListReport implements ZAEventProtocol {
        /**
         * Constants name actions on a list report, such as queries, record operations and offline
         * handling. The id given here, not the constant's name or position, is what getValue
         * reports, so reordering or renaming constants changes ordinal() and name() but leaves
         * each reported id as written.
         */
        Accessed(2078883931821L),
        GroupedReport_Accessed(2078883931823L),
        Pull_To_Refresh(2078883931825L),
        Load_More_Records(2078883931827L),
        Load_Failed(2078883931829L),
        CustomFilter_Applied(2078883931831L),
        Search_Clicked(2078883931833L),
        Search_Performed(2078883931835L),
        Search_Modified(2078883931837L),
        Search_Removed(2078883931839L),
        Group_Clicked(2078883931841L),
        Grouping_Performed(2078883931843L),
        Grouping_Modified(2078883931845L),
        Group_Removed(2078883931847L),
        Filter_Clicked(2078883931849L),
        Filter_Modified(2078883931851L),
        Filter_Performed(2078883931853L),
        Filter_Removed(2078883931855L),
        Sort_Clicked(2078883931857L),
        Sort_Performed(2078883931859L),
        Sort_Modified(2078883931861L),
        Sort_Removed(2078883931863L),
        Show_Clicked(2078883931865L),
        Hide_Clicked(2078883931867L),
        Query_Summary_Clicked(2078883931869L),
        AddRecord(2078883931871L),
        EditRecord(2078883931873L),
        EditRecord_Bulk(2078883931875L),
        DeleteRecords(2078883931877L),
        DuplicateRecords(2078883931879L),
        PrintRecord_Bulk(2078883931881L),
        PrintRecord(2078883931883L),
        CustomAction_Executed(2078883931885L),
        CustomAction_SubformRecord_Executed(2078883931887L),
        ExportRecord(2078883931889L),
        CopyLink(2078883931891L),
        SearchHistory_Applied(2078883931893L),
        Search_Condition_Removed(2078883931895L),
        Search_Value_Removed(2078883931897L),
        Search_Cleared(2078883931899L),
        GoOffline(2078883931901L),
        GoOnline(2078883931903L),
        RemoveOffline(2078883931905L),
        AccessedInOffline(2078883931907L),
        PushNotification_Enabled(2078883931909L),
        PushNotification_Disabled(2078883931911L),
        CompositeField_SubFieldSearch(2078883931913L),
        CompositeField_RegularSearch(2078883931915L),
        SyncWithAppleWatch(2078883931917L),
        SaveOffline(2078883931919L),
        SaveOffline_Cancelled(2078883931921L),
        Onboarding_Shown(2078883931923L),
        Accessed_Aggregrate_Summary(2078883931925L),
        Cleared_All_Queries(2078883931927L);

        /**
         * Public, so callers can read the id directly; for any constant it always holds the same
         * number that getValue returns.
         */
        public final long eventId;

        /**
         * Takes a boxed Long that Java unboxes into the primitive field, so each L literal above
         * is autoboxed on the way in. A null argument would throw NullPointerException while the
         * enum class initialises.
         */
        ListReport(final Long eventId) {
            this.eventId = eventId;
        }

        /**
         * Implements the ZAEventProtocol method. For example, ListReport.Load_Failed returns
         * 2078883931829 while MapReport.Load_Failed returns 2078905064037, so the enum the caller
         * picks decides which id is reported.
         */
        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum OfflineForm implements ZAEventProtocol {
        /**
         * Only two constants, written on one line. Ids within one enum need not be adjacent:
         * 2078883931817 and 2080433478291 sit side by side here.
         */
        OfflineForm_WithLookup_Accessed(2078883931817L), Syncing(2080433478291L);
        public final long eventId;

        /**
         * Same boxed-to-primitive constructor as the other enums; the literal for each constant is
         * the only input.
         */
        OfflineForm(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum MapReport implements ZAEventProtocol {
        /**
         * Accessed and Load_Failed reuse names from ListReport but carry their own ids, so
         * MapReport.Accessed yields 2078905064035 and ListReport.Accessed yields 2078883931821.
         */
        Accessed(2078905064035L),
        Load_Failed(2078905064037L),
        Search_Clicked(2078905064039L),
        Footer_Search_Clicked(2078905064041L),
        SearchLocation_Clicked(2078905064043L),
        Recent_Search_Location_Clicked(2078905064045L),
        MyLocation_Clicked(2078905064047L),
        MyLocation_Clicked_In_Search_Page(2078905064049L),
        SingleRecordMarker_Clicked(2078905064051L),
        MultiRecordMarker_Clicked(2078905064053L),
        Get_Direction_Clicked_For_Apple_Map(2078905064055L),
        Get_Direction_Clicked_For_GoogleMaps(2078905064057L),
        GoogleMap_CannotBeLoaded(2080433478311L),
        PrintRecord(2080515792661L),
        CustomAction_Executed(2080515792689L),
        CustomAction_SubformRecord_Executed(2080515792719L),
        /**
         * The lone semicolon after a trailing comma ends the constant list. Java accepts the
         * trailing comma, so a new constant can be added on its own line above the semicolon
         * without editing the previous constant.
         */
        ;
        public final long eventId;

        /**
         * Unboxes the Long literal into eventId once per constant, at class initialisation.
         */
        MapReport(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum Page implements ZAEventProtocol {
        /**
         * Constants name embedding, print and PDF events for pages. Because the constant list ends
         * with a trailing comma and a separate semicolon, appending a constant touches only one
         * new line.
         */
        ExternalDataUse(2078905064103L),
        PageEmbed(2078905064105L),
        ReportEmbed(2078905064107L),
        SummaryEmbed(2078905064109L),
        FormEmbed(2078905064111L),
        Print_Clicked(2078905064113L),
        Pdf_Clicked(2078905064115L),
        Print_OpenUrl(2078905064117L),
        Pdf_OpenUrl(2078905064119L),
        SingleHtmlSnippet(2081721325645L),
        Div_Inline_Embed(2082357886695L),
        Iframe_Inline_Embed(2082357886697L),
        ;
        public final long eventId;

        /**
         * Stores the literal exactly as given; no check stops two constants in this enum from
         * sharing an id.
         */
        Page(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum Login implements ZAEventProtocol {
        /**
         * Constants name sign-in outcomes and app-invite paths.
         */
        Login_GoogleUser(2078883931651L),
        Login_ChinaUser(2078883931653L),
        Login_ChinaUser_GCM_Unavailable(2078883931655L),
        LoginError_OAuth(2078883931657L),
        AppInvite_InstallRefererApi(2078883931659L),
        /**
         * This list ends with the semicolon on the last constant itself. Appending a constant
         * means changing that semicolon to a comma first, unlike the enums that end with a
         * separate semicolon line.
         */
        AppInvite_BroadcastReceiver(2078883931661L);
        public final long eventId;

        /**
         * A null here would fail during unboxing, but every constant above passes a literal.
         */
        Login(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum Common implements ZAEventProtocol {
        /**
         * Constants cover app-wide events that belong to no single screen, such as memory reports,
         * error reporting and feedback prompts.
         */
        NightTimeUsage(2078883931641L),
        MultiWindowMode_UsageCount(2078883931643L),
        FeedbackForm_PositiveButton_clicked(2078883931645L),
        FeedbackForm_NegativeButton_clicked(2078883931647L),
        OutOfMemoryError(2080433478363L),
        AppMemoryInfo(2080433478367L),
        ErrorReporting(2080707456665L),
        PlayServices_CheckFailed_Android(2081720459063L),
        FeedbackForm_Submit(2081720459095L),
        Crash_Feedback_Prompted(2093113194999L),
        ;
        public final long eventId;

        Common(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum Dashboard implements ZAEventProtocol {
        /**
         * Constants cover entry points into the app and the home screen tabs, recents and
         * favorites.
         */
        AppAccess_FromShortcuts(2078883931665L),
        AppAccess_FromHomeScreen(2078883931667L),
        AppLaunch(2078883931673L),
        DashboardAccessed(2078883931675L),
        AppType_DropDown_Clicked(2078883931677L),
        Application_Search_Clicked(2078883931679L),
        AddGalleryApp_Clicked(2078883931681L),
        GalleryApp_InstallButtonClicked(2078883931683L),
        BottomTab_Applications_Accessed(2078883931685L),
        BottomTab_Recents_Accessed(2078883931687L),
        BottomTab_Favorites_Accessed(2078883931689L),
        BottomTab_Notifications_Accessed(2078883931691L),
        BottomTab_Settings_Accessed(2078883931693L),
        Recents_ItemAccessed(2078883931695L),
        Recents_ItemAccessedInApp(2078883931697L),
        Favorites_AddItem(2078883931699L),
        Favorites_RemoveItem(2078883931701L),
        Favorites_ItemClicked(2078883931703L),
        Notifications_ItemClicked(2078883931705L),
        Recents_Widget_Item_Accessed(2091101144629L),
        ;
        public final long eventId;

        /**
         * Same constructor shape as the other enums; each constant's id is set here and never
         * changes afterwards.
         */
        Dashboard(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum Settings implements ZAEventProtocol {
        /**
         * Constants cover the settings screen. Feedback_Clicked here returns 2078883931717, while
         * InAppRating_iOS.Feedback_Clicked returns 2089070681002, so constants that share a name
         * are not interchangeable.
         */
        Passcode_SetPasscode(2078883931709L),
        Passcode_RemovePasscode(2078883931711L),
        RateUs_Clicked(2078883931713L),
        About_Clicked(2078883931715L),
        Feedback_Clicked(2078883931717L),
        PrivacyPolicy_Clicked(2078883931719L),
        Shake2Feedback_Enabled(2078883931721L),
        Shake2Feedback_Disabled(2078883931723L),
        Analytics_Screen_Accessed(2078883931725L),
        FeedBack_Before_SignIn(2078883931727L),
        StateRestoration_Clicked(2078883931729L),
        StateRestoration_Enabled(2078883931731L),
        StateRestoration_Disabled(2078883931733L),
        Passcode_Enabled(2078883931735L),
        Passcode_Disabled(2078883931737L),
        Enabled_StateRestoration_At_AppLaunch(2078883931739L),
        Disabled_StateRestoration_At_AppLaunch(2078883931741L),
        Default_WorkSpace_Clicked(2090040478680L),
        Crash_Feedback_Enabled(2093113194885L),
        Crash_Feedback_Disabled(2093113194889L),
        ;
        public final long eventId;

        Settings(final Long eventId) {
            // Copies the unboxed literal into eventId; the field is final, so it cannot be
            // reassigned later.
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }
    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum OfflineReport implements ZAEventProtocol {
        /**
         * Mirrors many ListReport query and print names for reports opened offline, but with
         * separate ids. For example, OfflineReport.PrintRecord returns 2078883931933 where
         * ListReport.PrintRecord returns 2078883931883.
         */
        Offline_Report_Accessed_From_SectionList(2078883931931L),
        PrintRecord(2078883931933L),
        PrintRecord_Bulk(2078883931935L),
        CopyLink(2078883931937L),
        Search_Clicked(2078883931939L),
        Search_Performed(2078883931941L),
        Search_Modified(2078883931943L),
        Search_Removed(2078883931945L),
        Group_Clicked(2078883931947L),
        Grouping_Performed(2078883931949L),
        Grouping_Modified(2078883931951L),
        Group_Removed(2078883931953L),
        Filter_Clicked(2078883931955L),
        Filter_Modified(2078883931957L),
        Filter_Performed(2078883931959L),
        Filter_Removed(2078883931961L),
        Sort_Clicked(2078883931963L),
        Sort_Performed(2078883931965L),
        Sort_Modified(2078883931967L),
        Sort_Removed(2078883931969L),
        Show_Clicked(2078883931971L),
        Hide_Clicked(2078883931973L),
        Query_Summary_Clicked(2078883931975L),
        Cleared_All_Queries(2078883931977L),
        ;
        public final long eventId;

        OfflineReport(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            // Returns eventId as stored by the constructor.
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum RecordSummary implements ZAEventProtocol {

        /**
         * Only two constants, both for related-block controls in a record summary.
         */
        RelatedBlock_ViewAll_Clicked(2078883931981L),
        RelatedBlock_LoadMore_Clicked(2078883931983L),
        ;
        public final long eventId;

        /**
         * The same unboxing rule applies: a non-null Long is required for each constant.
         */
        RecordSummary(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum Approvals implements ZAEventProtocol {

        /**
         * Constants separate several approval actions by device, so one user action maps to
         * different ids depending on the constant the caller picks.
         */
        ApprovalsPending_Accessed(2078905064123L),
        ApprovalsCompleted_Accessed(2078905064125L),
        ApprovalAccessed_inIpad(2078905064127L),
        FilteredByForm(2078905064129L),
        OpenSummary_iPhone(2078905064131L),
        OpenSummary_iPad(2078905064133L),
        ApproverActionPerformed_iPhone(2078905064135L),
        ApproverActionPerformed_iPad(2078905064137L),
        ;
        public final long eventId;

        Approvals(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum AppShortcuts_Android implements ZAEventProtocol {
        /**
         * Constants record which list a shortcut was added from.
         */
        Shortcut_Added_AppList_Component(2078905064169L),
        Shortcut_Added_Favorites_Component(2078905064171L),
        Shortcut_Added_Recent_Component(2078905064173L),
        ;
        public final long eventId;

        /**
         * Stores the literal; this enum's only state is the eventId of each constant.
         */
        AppShortcuts_Android(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum SiriShortcuts_iOS implements ZAEventProtocol {
        /**
         * Constants cover a voice-shortcut flow, with separate ids for the same action depending
         * on whether it started from the home screen or the section list.
         */
        Siri_Onboard_Screen_Shown(2078905064177L),
        Siri_Onboard_Screen_Setup_Button_Clicked(2078905064179L),
        Siri_Onboard_Screen_Later_Button_Clicked(2078905064181L),
        Siri_Shortcut_Home_Page_Accessed(2078905064183L),
        Siri_Shortcut_Applist_Accessed(2078905064185L),
        Siri_Shortcut_Sectionlist_Accessed(2078905064187L),
        Add_To_Siri_Button_Clicked_From_Homescreen(2078905064189L),
        Edit_Siri_Button_Clicked_From_Homescreen(2078905064191L),
        Siri_Voice_Added_From_Homescreen(2078905064193L),
        Siri_Voice_Updated_From_Homescreen(2078905064195L),
        Siri_Voice_Deleted_From_Homescreen(2078905064197L),
        Siri_Voice_Cancelled_From_Homescreen(2078905064199L),
        Add_To_Siri_Button_Clicked_From_Sectionlist(2078905064201L),
        Edit_Siri_Button_Clicked_From_Sectionlist(2078905064203L),
        Siri_Voice_Added_From_Sectionlist(2078905064205L),
        Siri_Voice_Updated_From_Sectionlist(2078905064207L),
        Siri_Voice_Deleted_From_Sectionlist(2078905064209L),
        /**
         * The list ends with a semicolon on this constant, so a new constant needs this semicolon
         * turned into a comma.
         */
        Siri_Voice_Cancelled_From_Sectionlist(2078905064211L);

        public final long eventId;

        /**
         * Unboxes the Long literal into the primitive eventId for each constant.
         */
        SiriShortcuts_iOS(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum SpotlightSearch_iOS implements ZAEventProtocol {
        /**
         * Two constants, distinguishing a component click from an app click in search results.
         */
        SpotLight_Component_Clicked(2078905064215L),
        /**
         * Ends the constant list directly with a semicolon, like Login and SiriShortcuts_iOS.
         */
        SpotLight_App_Clicked(2078905064217L);

        public final long eventId;

        SpotlightSearch_iOS(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum InAppRating_iOS implements ZAEventProtocol {
        /**
         * Rating-prompt events kept apart from the InAppRating enum below. Constants with similar
         * meanings in the two enums carry unrelated ids, so the caller's choice of enum decides
         * which id is reported.
         */
        RateUS_Clicked(2089068048996L),
        Feedback_Clicked(2089070681002L),
        Prompt_Shown(2089076327687L),
        Custom_Dailog_Prompt_Shown(2135564790683L),
        Custom_Dailog_Later_Clicked(2135564800509L),
        Custom_Dailog_RateUS_Clicked(2135564816967L),
        Custom_Dailog_Feedback_Clicked(2135564822565L),
        Custom_Dailog_DontAskAgain_Clicked(2135564857281L),
        InApp_Ratings_Prompted(2135564872341L),
        Navigated_To_AppStore(2135564883377L),
        Custom_Dailog_Final_Prompt_Shown(2135565443635L),
        InApp_Ratings_Prompted_With_Scene(2135629130571L),
        ;
        public final long eventId;

        /**
         * Same constructor pattern as the other enums; the constant names, spelling included, are
         * independent of the ids they carry.
         */
        InAppRating_iOS(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum FilePreview implements ZAEventProtocol {
        /**
         * A single constant; the trailing comma and separate semicolon still allow more constants
         * to be appended on new lines.
         */
        SheetModuleAccess_Failed_Android(2095145923378L),
        ;
        public final long eventId;

        /**
         * Even with one constant, the boxed parameter is unboxed once when the enum initialises.
         */
        FilePreview(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum WorkSpace implements ZAEventProtocol {
        /**
         * Constants cover changing and filtering by workspace; the click that opens the
         * default-workspace setting is Settings.Default_WorkSpace_Clicked, not a member of this
         * enum.
         */
        Default_WorkSpace_Changed(2090040478694L),
        Filtered_By_WorkSpace(2090040478706L),
        Filter_By_WorkSpace_Clicked(2090045315898L),
        ;
        public final long eventId;

        WorkSpace(final Long eventId) {
            // Copies the id into the final field.
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum InAppRating implements ZAEventProtocol {
        /**
         * Constants follow a rating-dialog flow: the dialog being shown, each button choice,
         * review-launch success or failure, sign-outs at various points, and a failed
         * configuration fetch.
         */
        Usage_Found_And_Rating_Dialog_Shown(2133380163391L),
        Rate_Us_Clicked_In_Dialog(2133380326543L),
        Later_Btn_Clicked_In_Dialog(2133380336343L),
        Do_Not_Ask_Btn_Clicked_In_Dialog(2133380343307L),
        PlayCore_Review_Launch_Success(2133380354373L),
        Navigated_To_Store_On_PlayCoreRequestFailed(2133380364733L),
        Navigated_To_Store_On_PlayCore_ReviewFlow_Failed(2133380373573L),
        Rating_Dialog_Showing_After_Later_Clicked(2133380387067L),
        PlayStore_Not_Found(2133380391685L),
        User_SignedOut_After_RateUs_Clicked(2133380399025L),
        User_SignedOut_When_InAppRating_Enabled(2133380523931L),
        User_SignedOut_After_DontAskRating_Clicked(2133380541821L),
        InAppRating_Remote_Config_Fetch_Failed(2133380552233L),
        User_SignedOut_After_Later_Clicked(2133381293091L),
        ;
        public final long eventId;

        /**
         * Stores each constant's literal; the flow order suggested by the names is not enforced by
         * this enum.
         */
        InAppRating(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum Connection implements ZAEventProtocol {
        /**
         * Constants cover choices in the connection list and the authorization step, including two
         * different ways an OAuth result is captured.
         */
        List_Components_Dropdown_Clicked(2133290942213L),
        List_Components_ViewMore_Clicked(2133291000736L),
        List_AuthorizeConnection_Clicked(2133291006576L),
        MatchedAuth_Authorization_Reuse_Clicked(2133291032814L),
        MatchedAuth_Connection_Reuse_Clicked(2133291036318L),
        MatchedAuth_LinkNew_Clicked(2133291044078L),
        Authorization_OAuth_URLInterception_Executed(2133291107874L),
        Authorization_OAuth_WindowPostMessage_Executed(2133291116254L),
        ;
        public final long eventId;

        Connection(final Long eventId) {
            // Unboxes and stores the id for each constant.
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum KanbanReport implements ZAEventProtocol {

        /**
         * Kanban report events. Many names match ListReport, but grouping uses Group_Performed and
         * Group_Modified here where ListReport uses Grouping_Performed and Grouping_Modified, so
         * callers cannot assume one naming scheme across enums.
         */
        Accessed(2078905064061L),
        Record_Dropped_iPad(2078905064063L),
        Record_Dropped_iPhone(2078905064065L),
        AddRecord(2078905064067L),
        Search_Clicked(2078905064069L),
        Search_Performed(2078905064071L),
        Search_Modified(2078905064073L),
        Search_Removed(2078905064075L),
        Group_Clicked(2078905064077L),
        Group_Performed(2078905064079L),
        Group_Modified(2078905064081L),
        Group_Removed(2078905064083L),
        Filter_Clicked(2078905064085L),
        Filter_Modified(2078905064087L),
        Filter_Performed(2078905064089L),
        Filter_Removed(2078905064091L),
        Sort_Clicked(2078905064093L),
        Sort_Performed(2078905064095L),
        Sort_Modified(2078905064097L),
        Sort_Removed(2078905064099L),
        SearchHistory_Applied(2080515792649L),
        PrintRecord(2080515792657L),
        CustomAction_Executed(2080515792685L),
        CustomAction_SubformRecord_Executed(2080515792707L),
        CompositeField_RegularSearch(2080515792763L),
        CompositeField_SubFieldSearch(2080515792777L),
        ;
        public final long eventId;

        KanbanReport(final Long eventId) {
            // Assigns the final eventId once per constant during class initialisation.
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum CalendarReport implements ZAEventProtocol {
        
        /**
         * Calendar report events, including navigation gestures such as header clicks, swipes and
         * long presses at month, week and day level. The remaining constants repeat query and
         * print names found in other report enums but carry their own ids.
         */
        Accessed(2078883931987L),
        GroupedReport_Accessed(2078883931989L),
        Refreshed(2078883931991L),
        Load_Failed(2078883931993L),
        GroupedReport_Failed(2078883931995L),
        CustomFilter_Clicked(2078883931997L),
        Filter_Clicked(2078883931999L),
        Filter_Modified(2078905064001L),
        Filter_Performed(2078905064003L),
        Filter_Removed(2078905064005L),
        Search_Clicked(2078905064007L),
        Search_Performed(2078905064009L),
        Search_Modified(2078905064011L),
        Search_Removed(2078905064013L),
        Header_ArrowClicked(2078905064015L),
        Header_DateClicked(2078905064017L),
        Swiped(2078905064019L),
        Month_Date_Clicked(2078905064021L),
        Month_LongPressed(2078905064023L),
        Week_LongPressed(2078905064025L),
        Day_LongPressed(2078905064027L),
        Group_Day_Expanded(2078905064029L),
        Group_Day_Collapsed(2078905064031L),
        SearchHistory_Applied(2080515792639L),
        PrintRecord(2080515792653L),
        CustomAction_Executed(2080515792673L),
        CustomAction_SubformRecord_Executed(2080515792695L),
        CompositeField_RegularSearch(2080515792759L),
        CompositeField_SubFieldSearch(2080515792769L),
        ;
        public final long eventId;

        /**
         * A constant constructed with a null Long would throw NullPointerException here when
         * unboxed into eventId.
         */
        CalendarReport(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum OpenURL implements ZAEventProtocol {
        /**
         * The UrlType_ constants name the kind of target being opened. Type_SameWindow and
         * Type_NewWindow name where it opens, so a caller may need one constant from each group
         * for the same URL.
         */
        UrlType_Application(2078905064141L),
        UrlType_Component(2078905064143L),
        UrlType_RecordEdit(2078905064145L),
        UrlType_RecordPdf(2078905064147L),
        UrlType_RecordPrint(2078905064149L),
        UrlType_RecordSummary(2078905064151L),
        UrlType_Script(2078905064153L),
        UrlType_PrintOrPdf(2078905064155L),
        UrlType_FileUpload(2078905064157L),
        UrlType_FileOrImageDownload(2078905064159L),
        DeepLink_FromOtherApp(2078905064161L),
        Type_SameWindow(2078905064163L),
        Type_NewWindow(2078905064165L),
        ;
        public final long eventId;

        /**
         * Keeps the literal as the constant's reported id.
         */
        OpenURL(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum SectionList implements ZAEventProtocol {

        /**
         * The Accessed_ constants distinguish section-list layouts; the later constants cover the
         * search bar, icons, app settings and translation.
         */
        Accessed_OneColumnLayout(2078883931745L),
        Accessed_OneColumnCardLayout(2078883931747L),
        Accessed_SlidingPaneLayout(2078883931749L),
        Accessed_BottomBarLayout(2078883931751L),
        Accessed_SingleComponentLayout(2078883931753L),
        SectionList_SearchBar_Clicked(2078883931755L),
        SectionList_WithIcon_Accessed(2078883931757L),
        SectionList_WithoutIcon_Accessed(2078883931759L),
        AppSettings_Accessed(2078883931761L),
        Translation_Performed(2078883931763L),
        AppSettings_Authorize_Connection_Clicked(2133290650167L),
        AppSettings_Select_Language_Clicked(2133290704079L),
        ;
        public final long eventId;

        SectionList(final Long eventId) {
           // Same boxed-parameter constructor as the other enums, with different indentation only.
           this.eventId = eventId;
        }

        @Override
        public long getValue() {
           return eventId;
        }
    }

    /**
     * ZAnalytics allows to track custom events and send to the analytical server and monitored through analytical dashboard.
     */
    public enum Form implements ZAEventProtocol {

        /**
         * Form events: how a form was opened, which button was pressed, capture and picking of
         * images, and one constant per rich-text editor tool. Names are used exactly as written,
         * so a lookup with valueOf must match their spelling and case.
         */
        Accessed_Alone(2078883931767L),
        Accessed_ViewAddForm(2078883931769L),
        Accessed_EditForm(2078883931771L),
        Accessed_BuilkEditForm(2078883931773L),
        Accessed_LookupForm(2078883931775L),
        Accessed_Subform(2078883931777L),
        Geo_Fencing_Form_Accessed(2078883931779L),
        Opened_Camera_Before_Form(2078883931781L),
        Opened_Scanner_Before_Form(2078883931783L),
        Submit_Triggered_After_Scan(2078883931785L),
        StateLess_Form_Button_Clicked(2078883931787L),
        SubmitButton_Clicked(2078883931789L),
        ResetButton_Clicked(2078883931791L),
        CancelButton_Clicked(2078883931793L),
        Unknown_Button_Type(2078883931795L),
        Image_Capture_Timer_Triggered(2078883931797L),
        Image_Cropping_Aspect_Ratio(2078883931799L),
        Image_Picked_From_Gallery(2078883931801L),
        Image_Picked_From_Camera(2078883931803L),
        PhoneField_OpenContacts(2078883931805L),
        FileUpload_SizeExceeded(2078883931807L),
        ImageAnnotationActivityCalled(2078883931809L),
        FormLayout_RightLeft(2078883931811L),
        Form_NewSubformEntry(2078883931813L),
        RichTextEditor_Tool_Bold(2097223920956L),
        RichTextEditor_Tool_Italic(2097223920966L),
        RichTextEditor_Tool_Underline(2097223920974L),
        RichTextEditor_Tool_Strikethrough(2097223920984L),
        RichTextEditor_Tool_FontFamily(2097228312006L),
        RichTextEditor_Tool_FontSize(2097228312016L),
        RichTextEditor_Tool_Outdent(2097228312024L),
        RichTextEditor_Tool_Indent(2097228312026L),
        RichTextEditor_Tool_FontColor(2097228312030L),
        RichTextEditor_Tool_BgColor(2097228312038L),
        RichTextEditor_Tool_RemoveFormat(2097228312048L),
        RichTextEditor_Tool_JustifyLeft(2097228312054L),
        RichTextEditor_Tool_JustifyRight(2097228312064L),
        RichTextEditor_Tool_JustifyFull(2097228312066L),
        RichTextEditor_Tool_JustifyCenter(2097228312076L),
        RichTextEditor_Tool_InsertTable(2097228312090L),
        RichTextEditor_Tool_InsertLink(2097228312098L),
        RichTextEditor_Tool_InsertHorizontalRule(2097228312108L),
        RichTextEditor_Tool_InsertCode(2097228312116L),
        RichTextEditor_Tool_InsertQuote(2097228312118L),
        RichTextEditor_Tool_InsertHTML(2097228312120L),
        RichTextEditor_Tool_InsertOrderedList(2097228312126L),
        RichTextEditor_Tool_InsertUnorderedList(2097228312130L),
        RichTextEditor_Tool_Subscript(2097228312138L),
        RichTextEditor_Tool_Superscript(2097228312142L),
        ;
        public final long eventId;

        /**
         * Stores the id given to each constant; the rich-text tool constants follow the same rule
         * as the rest.
         */
        Form(final Long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }
    }

}
