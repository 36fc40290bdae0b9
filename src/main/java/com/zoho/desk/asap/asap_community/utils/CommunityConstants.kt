/*
 * Gathers, in one companion object of constants, the exact strings that the community screens use
 * to agree with each other: screen identifiers, view identifiers looked up in layouts, bundle and
 * navigation keys, action and request keys, and topic-type and status codes, plus one integer
 * threshold and one colour string. Nothing here holds state or runs logic, and nothing sets an
 * order of use. A value one screen writes matches the value another reads only when both go
 * through these names. Several names share one value, so any code that branches on these strings
 * cannot tell those names apart.
 */
package com.zoho.desk.asap.asap_community.utils

/**
 * The class has no members of its own; every value sits in the companion object, so callers read
 * CommunityConstants.NAME without making an instance, and an instance would carry nothing.
 */
class CommunityConstants {
    companion object {

        /**
         * Screen identifiers are plain strings compared exactly; this value equals
         * ZDP_SCREEN_RID_TOPIC_DETAIL's neighbour only by name, while ZDP_SCREEN_RID_TOPIC_DETAIL
         * and ZDP_SCREEN_RID_TOPIC_PARENT below hold the same text and so select the same screen.
         */
        const val ZDP_SCREEN_RID_DASHBOARD = "communityDetailScreen"
        /**
         * Unlike most view ids in this object, this value contains a hyphen, so it has to be
         * passed through the constant verbatim rather than rebuilt from parts.
         */
        const val ZDP_VIEW_ID_COMMUNITY_SUB_CONTROLLERS = "community-TabViewPagingLayout"

        const val ZDP_SCREEN_RID_COMMUNITY_CATE_LIST_PARENT = "communityCategoryListParentScreen"

        const val ZDP_SCREEN_RID_TOPIC_LIST = "communityTopicListScreen"

        const val ZDP_SCREEN_RID_TOPIC_DETAIL = "communityTopicDetailScreen"

        const val ZDP_SCREEN_RID_COMMUNIY_DRAFTS_LIST = "communityTopicDraftListScreen"


        const val ZDP_SCREEN_RID_TOPIC_COLLAPSE_LIST = "communityTopicCollapseListScreen"

        const val ZDP_SCREEN_RID_CATEG_PARENT = "communityCategoryDetailScreen"




        /**
         * Names and values differ here: POSTS holds POST and RESPONSE holds RESPOND, so any
         * comparison must match the stored text, not the constant's name.
         */
        const val POSTS = "POST"
        const val RESPONSE = "RESPOND"
        /**
         * These camelCase keys, together with PREVIEW_RESULT, CATEG_DATA and TOPIC_EDIT below,
         * match only on exact text; a sender and a receiver stay in step only if both use the
         * constant instead of typing the key.
         */
        const val TOPIC_DATA = "topicData"
        const val TOPIC_DELETE = "topicDelete"
        const val TOPIC_REPLY_COMMENT = "topicReplyComment"
        const val REPLY_TO_NAME = "replyToName"
        const val TOPIC_COMMENTS_COUNT = "topicCommentsCount"
        const val COMMENT_COUNT = "commentCount"
        const val USER_DATA = "userData"

        const val PREVIEW_RESULT = "preivewRes"

        const val CATEG_DATA = "categData"

        const val TOPIC_EDIT = "topicEdit"

        /**
         * Topic-type codes are uppercase with no separators; the ANNOUNCEMENT text is also held by
         * COMMUNITY_ANNOUNCEMENTS and ANNOUNCEMENT near the end, so those three names are one
         * value.
         */
        const val COMMUNITY_TOPIC_TYPE_ALL_TOPICS = "ALLTOPICS"

        const val COMMUNITY_TOPIC_TYPE_UNREPLIED_POSTS = "UNREPLIEDPOSTS"

        const val COMMUNITY_TOPIC_TYPE_ANNOUNCEMENT = "ANNOUNCEMENT"
        const val COMMUNITY_TOPIC_TYPE_IDEA = "IDEA"
        const val COMMUNITY_TOPIC_TYPE_PROBLEM = "PROBLEM"
        const val COMMUNITY_TOPIC_TYPE_QUESTION = "QUESTION"
        const val COMMUNITY_TOPIC_TYPE_DISCUSSION = "DISCUSSION"


        /**
         * The status codes from here to COMMUNITY_TOPIC_TYPE_IMPLEMENTED are lowercase, while the
         * QN_, PR_ and ID_ groups below are uppercase with underscores; string equality is
         * case-sensitive, so answered and QN_ANSWERED never compare equal.
         */
        const val COMMUNITY_TOPIC_TYPE_UN_ANSWERED = "unanswered"

        const val COMMUNITY_TOPIC_TYPE_ANALYSING = "analyzing"

        const val COMMUNITY_TOPIC_TYPE_ANSWERED = "answered"

        const val COMMUNITY_TOPIC_TYPE_NEED_MORE_INFO = "needmoreinfo"

        const val COMMUNITY_TOPIC_TYPE_NO_STATUS = "nostatus"

        const val COMMUNITY_TOPIC_TYPE_WORKING_ON_IT = "workingonit"

        const val COMMUNITY_TOPIC_TYPE_TEMP_FIX = "temporaryfix"

        const val COMMUNITY_TOPIC_TYPE_NOT_A_PROB = "notaproblem"

        const val COMMUNITY_TOPIC_TYPE_UNSOLVED = "unsolved"

        const val COMMUNITY_TOPIC_TYPE_SOLVED = "solved"

        const val COMMUNITY_TOPIC_TYPE_MOST_VOTED = "mostvoted"

        const val COMMUNITY_TOPIC_TYPE_MAY_BE_LATER = "maybelater"

        const val COMMUNITY_TOPIC_TYPE_UNDER_REVIEW = "underreview"

        const val COMMUNITY_TOPIC_TYPE_WILL_NOT_IMPLEMENT = "willnotimplement"

        const val COMMUNITY_TOPIC_TYPE_IMPLEMENTED = "implemented"

        /**
         * Each family prefix (QN_, PR_, ID_) gives its own value to a shared status, so working on
         * it exists three times as QN_WORKING_ON_IT, PR_WORKING_ON_IT and ID_WORKING_ON_IT, each
         * distinct from the lowercase workingonit.
         */
        const val COMMUNITY_TOPIC_TYPE_QN_MOST_VOTED = "QN_MOST_VOTED"

        const val COMMUNITY_TOPIC_TYPE_QN_WORKING_ON_IT = "QN_WORKING_ON_IT"

        const val COMMUNITY_TOPIC_TYPE_QN_NEED_MORE_INFO = "QN_NEED_MORE_INFO"

        const val COMMUNITY_TOPIC_TYPE_QN_UN_ANSWERED = "QN_UN_ANSWERED"

        const val COMMUNITY_TOPIC_TYPE_QN_ANSWERED = "QN_ANSWERED"

        const val COMMUNITY_TOPIC_TYPE_QN_NO_STATUS = "QN_NO_STATUS"

        const val COMMUNITY_TOPIC_TYPE_PR_NO_SOLVED = "PR_NO_SOLVED"

        const val COMMUNITY_TOPIC_TYPE_PR_MOST_VOTED = "PR_MOST_VOTED"

        const val COMMUNITY_TOPIC_TYPE_PR_NO_NEED_MORE_INFO = "PR_NO_NEED_MORE_INFO"

        const val COMMUNITY_TOPIC_TYPE_PR_NOT_A_PROB = "PR_NOT_A_PROB"

        const val COMMUNITY_TOPIC_TYPE_PR_WORKING_ON_IT = "PR_WORKING_ON_IT"

        const val COMMUNITY_TOPIC_TYPE_PR_ANALYSING = "PR_ANALYSING"

        const val COMMUNITY_TOPIC_TYPE_PR_TEMP_FIX = "PR_TEMP_FIX"

        const val COMMUNITY_TOPIC_TYPE_PR_UNSOLVED = "PR_UNSOLVED"

        const val COMMUNITY_TOPIC_TYPE_PR_NO_STATUS = "PR_NO_STATUS"

        const val COMMUNITY_TOPIC_TYPE_ID_MOST_VOTED = "ID_MOST_VOTED"

        const val COMMUNITY_TOPIC_TYPE_ID_WILL_NOT_IMPLEMENT = "ID_WILL_NOT_IMPLEMENT"

        const val COMMUNITY_TOPIC_TYPE_ID_IMPLEMENTED = "ID_IMPLEMENTED"

        const val COMMUNITY_TOPIC_TYPE_ID_UNDER_REVIEW = "ID_UNDER_REVIEW"

        /**
         * Unlike its ID_ neighbours, this value carries no ID_ prefix; it still differs from the
         * lowercase maybelater above, since the case and the underscores differ.
         */
        const val COMMUNITY_TOPIC_TYPE_ID_MAY_BE_LATER = "MAY_BE_LATER"

        const val COMMUNITY_TOPIC_TYPE_ID_WORKING_ON_IT = "ID_WORKING_ON_IT"

        const val COMMUNITY_TOPIC_TYPE_ID_NO_STATUS = "ID_NO_STATUS"

        const val BUNDLE_KEY_IS_NEED_REFRESH_DRAFTS_COUNT = "isNeedRefreshDraftsCount"



        /**
         * COMMUNITY_STICKY_POSTS and COMMUNITY_TOPIC_LIST_STICKY_POST hold the same stickyPosts
         * text, so a check against either name accepts the other.
         */
        const val COMMUNITY_ALL_CATEGORIES = "all"

        const val COMMUNITY_STICKY_POSTS = "stickyPosts"

        const val COMMUNITY_RECENT_TOPICS = "recent"

        const val COMMUNITY_CATEG_NAME = "communityCategName"

        const val COMMUNITY_PARENT_CATEG_ID = "communityParentCategId"

        const val COMMUNITY_TOPIC_ID_FRM_DETAILS = "communityTopicIdFrmDetails"

        const val COMMUNITY_LANDING_PAGE = "ALLCATEGORY"

        /**
         * This key shares its categories value with ZDP_VIEW_ID_CATEGORIES, so a lookup by one
         * name finds whatever was stored under the other.
         */
        const val COMMUNITY_CATEGORIES = "categories"

        /**
         * These six view ids come in label and value pairs for three counts: each _LABEL value
         * ends in placeHolder and each _VALUE value starts with noOf after the prefix.
         */
        const val ZDP_VIEW_ID_FORUMS_LABEL = "forums_placeHolder"

        const val ZDP_VIEW_ID_FORUMS_VALUE = "forums_noOfForums"

        const val ZDP_VIEW_ID_POSTS_LABEL = "posts_placeHolder"

        const val ZDP_VIEW_ID_POSTS_VALUE = "posts_noOfPosts"

        const val ZDP_VIEW_ID_REPLIES_LABEL = "replies_placeHolder"

        const val ZDP_VIEW_ID_REPLIES_VALUE = "replies_noOfReplies"

        const val ZDP_VIEW_ID_CATEGORIES = "categories"

        const val ZDP_VIEW_ID_RECENT_TOPICS = "recentTopics"

        const val ZDP_VIEW_ID_CATEG_IMG = "categoryImage"

        const val ZDP_VIEW_ID_CATEG_TITLE = "categoryTitle"

        const val ZDP_VIEW_ID_CATEG_DESC = "categoryDesc"

        const val ZDP_VIEW_ID_TOPIC_ICON = "zpTopicIcon"

        const val ZDP_VIEW_ID_TOPIC_TITLE = "zpCommunityContent"

        const val ZDP_VIEW_ID_TOPIC_CONTENT = "zpContent"

        const val ZDP_VIEW_ID_STATUS_LABEL = "zpStatusLabel"

        const val ZDP_VIEW_ID_STATUS = "zpStatus"

        const val ZDP_VIEW_ID_MORE = "zpmore"

        /**
         * ZDP_VIEW_ID_TOPIC_MORE_HOLDER further down holds the same moreIconHolder text, so both
         * names resolve to one view.
         */
        const val ZDP_VIEW_ID_TOPIC_MORE_ICON_HOLDER = "moreIconHolder"

        const val ZDP_VIEW_ID_TOPIC_MORE_ICON = "zpMoreIcon"

        const val ZDP_VIEW_ID_REPLY_ICON = "zpReplyIcon"

        const val ZDP_VIEW_ID_COMMENT_ICON = "zpCommentIcon"

        const val ZDP_VIEW_ID_REPLIES = "zpRepliesCountLabel"

        const val ZDP_VIEW_ID_COMMENT_COUNT = "zpCommentCount"

        const val ZDP_VIEW_ID_FOLLOW_BTN = "zpFollowButton"

        const val ZDP_VIEW_ID_FOLLOWER_COUNT = "zpFollowerCount"

        const val ZDP_VIEW_ID_LIKE_COUNT = "zpLikeCount"

        const val ZDP_VIEW_ID_THUMBS_UP_ICON = "zpThumpsUpIcon"

        const val ZDP_VIEW_ID_THUMBS_UP_HOLDER = "zpThumpsUpHolder"

        /**
         * The values here name a follow icon and a follow count even though the constants say
         * VIEW; ZDP_VIEW_ID_VIEWS and ZDP_VIEW_ID_VIEWS_LABEL below are separate ids.
         */
        const val ZDP_VIEW_ID_VIEW_ICON = "zpFollowIcon"

        const val ZDP_VIEW_ID_VIEW_COUNT = "zpFollowCount"

        const val ZDP_VIEW_ID_LIKES = "zpLikeCountLabel"

        const val ZDP_VIEW_ID_LIKE_ICON = "zpLikeIcon"

        /**
         * ZDP_VIEW_ID_LIKE_COUNT above holds zpLikeCount, while this label constant holds a
         * different value, so the two ids point at different views.
         */
        const val ZDP_VIEW_ID_LIKE_COUNT_LABEL = "zpThumpsUpCount"

        const val ZDP_VIEW_ID_LIKE_COMMENT_HOLDER = "likeCommentHolder"

        const val COMMUNITY_CURRENT_FILTER = "currentFilter"

        const val COMMUNITY_CURRENT_FILTER_STATUS = "currentFilterStatus"

        const val ZDP_VIEW_ID_TOPIC_COUNT = "zpTopicCount"

        /**
         * ZDP_VIEW_ID_TOPIC_GRID_HODLER holds the same zpTopicPattern text, so the pattern name
         * and the holder id are interchangeable.
         */
        const val ZDP_VIEW_PATTERN_TOPIC = "zpTopicPattern"

        const val ZDP_VIEW_PATTERN_TOPIC_WITH_SHADOW = "zpTopicWithShadowPattern"

        const val ZDP_VIEW_PATTERN_SELECTED_CATEGORY = "selectedCell"

        const val ZDP_SCREEN_RID_SUB_CATEG_COLLAPSE_LIST = "communitySubCategoryCollapseListScreen"

        const val ZDP_SCREEN_RID_SUB_CATEG_PARENT = "communitySubCategoryDetailScreen"

        const val ZDP_VIEW_ID_TOPIC_SUB = "zpTitle"

        const val ZDP_VIEW_ID_TOPIC_DESC ="zpTopicDescription"

        /**
         * These two navigation keys differ only in the case of their first letter, subCategoryList
         * against SubCategoryList, and so stay distinct under exact matching.
         */
        const val ZDP_NAV_KEY_SUB_CATEG_LIST = "subCategoryList"

        const val ZDP_NAV_KEY_SUB_CATEG = "SubCategoryList"

        const val ZDP_NAV_KEY_TOPIC_SLIST = "navigateToTopicList"

        const val ZDP_VIEW_ID_TOPIC_SUB_LIST_TITLE = "zpDescription"

        const val ZDP_VIEW_ID_TOPIC_SUB_LIST_ICON = "zpIcon"

        const val ZDP_VIEW_ID_TIME = "zptime"

        const val ZDP_VIEW_ID_PROF_NAME ="zpprofilename"

        /**
         * The draft-list ids are all lowercase; zpicon here and zpIcon in
         * ZDP_VIEW_ID_TOPIC_SUB_LIST_ICON are different ids because the case differs.
         */
        const val ZDP_VIEW_ID_DRAFT_LIST_TITLE = "zplistitem"

        const val ZDP_VIEW_ID_DRAFT_LIST_ICON = "zpicon"

        const val ZDP_VIEW_ID_TOPIC_TYPE_IMG = "zpCommunityTypeImage"

        const val ZDP_VIEW_ID_TOPIC_TYPE_ICON = "zpTopicTypeIcon"

        const val ZDP_VIEW_ID_TOPIC_TYPE_LABEL = "zpTopicTypeLabel"

        const val ZDP_VIEW_ID_DRAFTS_COUNT = "zpdraftcount"

        const val ZDP_VIEW_ID_DRAFT = "zpdraft"

        const val ZDP_VIEW_ID_TOPIC_GRID = "zpTopicGridView"

        const val ZDP_VIEW_ID_TOPIC_FITLER = "zptopicfilter"

        const val CATEGORY_LIST_BINDER = "categoryListBinder"

        const val ZDP_VIEW_ID_TOPIC_MORE_HOLDER = "moreIconHolder"

        const val ZDP_VIEW_PATTERN_COMMENT = "zpCommentPattern"

        const val ZDP_VIEW_ID_OWNER_NAME = "zpCreatorName"

        const val ZDP_VIEW_ID_DATE = "zpDate"

        const val ZDP_VIEW_ID_CREATED_DATE = "zpCreatedTime"

        const val ZDP_VIEW_ID_COMMENT_CONTENT = "zpCommentContent"

        const val ZDP_VIEW_PATTERN_CHILD_COMMENT = "zpChildCommentPattern"

        const val ZDP_VIEW_ID_COMMENT_TIME = "zpCommentCreatedTime"

        const val ZDP_VIEW_ID_COMMENTER_NAME = "zpCommenterName"

        const val ZDP_VIEW_ID_COMMENT_HOLDER = "zpReplyHolder"

        const val ZDP_VIEW_ID_ATTACHMENT_HOLDER = "attachmentHolder"

        const val ZDP_VIEW_ID_ATTACH_CELL = "zpAttachmentCell"

        const val ZDP_VIEW_ID_ATTACH_SECTION_TITLE = "zpAttachmentSectionTitleLabel"

        const val ZDP_VIEW_ID_ATTACH_SECTION_ICON = "zpAttachmentSectionIcon"

        const val ZDP_VIEW_ID_ATTACH_LIST = "zpAttachmentList"

        const val ZDP_VIEW_ID_COMMENT_ATTACHMENT = "zpCommentAttachment"

        const val ZDP_VIEW_ID_ATTACHMENT_TITLE = "zpAttachmentTitle"

        const val ZDP_SCREEN_RID_COMMUNIY_TOPIC_FILTER = "communityTopicListFilterScreen"

        const val ZDP_VIEW_ID_TAGS_PARENT = "zpTagsView"

        const val ZDP_VIEW_ID_TAGS_HOLDER = "zpTagsChipView"

        const val ZDP_VIEW_ID_DRAFT_HODLER = "zpdraftholder"

        const val ZDP_VIEW_ID_SHARE_ICON = "zpShareIcon"

        const val ZDP_VIEW_ID_SHARE_LABEL = "zpShareLabel"

        const val ZDP_VIEW_ID_RECENT_PARTICIPANTS_LIST = "zpRecentParticipantList"

        const val ZDP_VIEW_ID_RECENT_PARTICIPANTS_HOLDER = "zpRecentParticipantsHolder"

        const val ZDP_VIEW_ID_RECENT_PARTICIPANTS_LABEL = "zpRecentParticipantLabel"

        const val ZDP_VIEW_ID_COUNT_HOLDER = "countHolder"

        const val ZDP_VIEW_ID_LIKES_LABEL = "zpLikeLabel"

        const val ZDP_VIEW_ID_STICKY_POST_TITLE = "zpStickyPostTitle"

        const val ZDP_VIEW_ID_STICKY_POST_GRID = "zpStickyPostGridView"

        const val ZDP_VIEW_ID_STICKY_POST_HOLDER = "zpStickyPostView"

        const val COMMUNITY_TOPIC_LIST_STICKY_POST = "stickyPosts"

        const val COMMUNITY_IS_CATEG_FOLLOWING = "isCategFollowing"

        const val COMMUNITY_IS_PARENT_LOCKED = "isParentLocked"

        const val SUB_CATEGORY_LIST_BINDER = "subCategoryListBinder"

        /**
         * This is the only integer in the object; as a const val its value is placed into each use
         * site when that code is built, so a change takes effect only once every reader is
         * rebuilt.
         */
        const val COMMUNITY_API_THRESHOLD = 25

        const val ZDP_NAV_KEY_ADD_TOPIC = "navigateToAddTopic"

        const val ZDP_KEY_SEARCHER_ICON = "zpKeySearcherIcon"

        const val IS_ADD_TOPIC = "isAddTopic"

        const val COMMUNITY_TOPIC_SAVE_AS_DRAFT = "topicSaveAsDraft"

        const val COMMUNITY_TOPIC_PREVIEW = "topicPreview"

        const val COMMUNITY_TOPIC_ADD_ATTACHMENTS = "topicAddAttachments"

        const val ZDP_SCREEN_RID_CATEG_LIST = "communityCategoryListScreen"

        const val ZDP_VIEW_ID_OPTIONS_ICON = "zpOptionsIcon"

        const val COMMUNITY_IS_FOLLOWING = "isFollowing"

        const val ZDP_SCREEN_RID_COMMUNIY_CREATE_TOPIC = "communityTopicEditorScreen"

        const val ZDP_VIEW_KEY_SEARCHER_HOLDER = "zpKeySearcherHolder"

        const val ZDP_NAV_KEY_ADD_COMMENT = "navigateToCommentEditor"

        const val ZDP_SCREEN_RID_ADD_COMMENT_SCREEN = "communityTopicCommentEditorScreen"

        /**
         * Shares zpTopicPattern with ZDP_VIEW_PATTERN_TOPIC above.
         */
        const val ZDP_VIEW_ID_TOPIC_GRID_HODLER = "zpTopicPattern"

        const val ZDP_REQ_KEY_TOPIC_COMMENTS_ACTION = "topicCommentAction"

        /**
         * Holds the same communityTopicDetailScreen text as ZDP_SCREEN_RID_TOPIC_DETAIL, so both
         * names lead to one screen identifier.
         */
        const val ZDP_SCREEN_RID_TOPIC_PARENT = "communityTopicDetailScreen"

        const val ZDP_NAV_KEY_TOPIC_LIST = "CommunityTopicList"

        /**
         * The stored text is ticketFilter even though the name refers to topics; only the value
         * counts when keys are matched.
         */
        const val ZDP_NAV_KEY_TOPIC_FILTER = "ticketFilter"

        const val ZDP_SCREEN_RID_COMMUNIY_COMMENTS = "communityTopicCommentListScreen"

        const val ZDP_NAV_KEY_TOPIC_HOLDER_LIST = "topicList"

        const val ZDP_REQ_KEY_ADD_EDIT_TOPIC = "addEditTopic"

        const val ZDP_NAV_KEY_TO_TOPIC_DETAIL = "navigateToTopicDetail"

        const val ZDP_VIEW_ID_LOOK_UP_ITEM = "zplookupitem"


        const val IS_BG_REFRESHING = "isBgRefreshing"

        const val ZDP_VIEW_ID_VIEWS = "zpViewsCountLabel"

        const val ZDP_VIEW_ID_VIEWS_LABEL = "zpViewsLabel"

        const val IS_ADD_BTN_ENABLE = "isAddBtnEnabled"

        const val ZDP_VIEW_ID_ATTACH_DOWNLOAD_ALL = "zpDownloadAllLabel"

        const val COMMUNITY_TOP_CONTRIBUTORS = "topContributors"

        const val ZDP_VIEW_PATTERN_CONTRIBUTOR = "zpContributorPattern"

        const val ZDP_VIEW_ID_CONTRIBUTOR_GRID = "zpContributorGridView"

        const val ZDP_VIEW_ID_CONTRIBUTOR_IMG = "zpContributorImage"

        const val ZDP_VIEW_ID_CONTRIBUTOR_NAME = "zpzpContributorName"

        /**
         * The stats group supplies the holder, icon and label ids;
         * ZDP_ACTION_KEY_TOPIC_STATS_CLICK below is its separate action key.
         */
        const val ZDP_VIEW_ID_STATS_HOLDER = "zpTopicStatsHolder"
        const val ZDP_VIEW_ID_STATS_ICON = "zpTopicStatsIcon"
        const val ZDP_VIEW_ID_STATS_TITLE = "zpTopicStatsLabel"
        const val ZDP_VIEW_ID_STATS_REPLIES_LABEL = "zpRepliesLabel"
        /**
         * COMMUNITY_ANNOUNCEMENTS, ANNOUNCEMENT and COMMUNITY_TOPIC_TYPE_ANNOUNCEMENT all hold
         * ANNOUNCEMENT, so a check for any one of them matches all three.
         */
        const val COMMUNITY_ANNOUNCEMENTS = "ANNOUNCEMENT"
        const val ANNOUNCEMENT = "ANNOUNCEMENT"

        const val ZDP_VIEW_ID_ZP_LIST_HEADER_LABEL = "zpListHeaderLabel"

        const val ZDP_VIEW_ID_ZP_USER_LABEL = "zpUserLabel"

        const val ZDP_VIEW_ID_ZP_FOLLOWERS_LABEL = "zpFollowersLabel"

        const val ZDP_VIEW_ID_ZP_POSTS_LABEL = "zpPostLabel"

        // Action Keys
        const val ZDP_ACTION_KEY_DRAFT_CLICK = "onDraftClick"

        /**
         * ZDP_ACTION_KEY_CATEG_LIST_CLICK holds the same zpListAction text, so the action key
         * alone does not tell a topic-list click from a category-list click.
         */
        const val ZDP_ACTION_KEY_TOPIC_LIST_CLICK = "zpListAction"

        const val ZDP_ACTION_KEY_STICKY_POST_CLICK = "zpStickyPostClicked"

        const val ZDP_ACTION_KEY_CATEG_LIST_CLICK = "zpListAction"

        const val ZDP_ACTION_KEY_NOTIF_LABEL_CLICK = "onNotificationLabel"

        const val ZDP_ACTION_KEY_OPEN_TOPIC="openTopicDetail"

        const val ZDP_ACTION_KEY_TOPIC_STATS_CLICK = "zpTopicStatsIconClicked"

        const val ZDP_ACTION_KEY_FOLLOW_CLICK = "zpFollowButtonClicked"

        const val ZDP_ACTION_KEY_TOPIC_COMMENTS_CLICK = "zpReplyIconClicked"

        const val ZDP_ACTION_KEY_FILTER_EXPAND_CLICK = "zpExphandIconClicked"

        const val ZDP_ACTION_KEY_TOPIC_FILTER = "topicFilter"

        /**
         * The list and sub-list selection keys differ only by the Sub part of the text, so each
         * selects its own handler under exact matching.
         */
        const val ZDP_ACTION_KEY_SELECT_LIST = "selectListItem"

        const val ZDP_ACTION_KEY_SELECT_SUB_LIST = "selectSubListItem"

        // Request Keys
        const val ZDP_REQ_KEY_SELECT_DRAFT = "selectDraft"

        const val ZDP_VIEW_ID_ITEM_ICON = "zpItemIcon"

        const val ZDP_VIEW_ID_ITEM_TITLE = "zpItemTitle"

        const val ZDP_VIEW_ID_SUB_ITEM_TITLE = "zpSubItemTitle"


        /**
         * This value, zpReplyCount, differs from ZDP_VIEW_ID_REPLIES (zpRepliesCountLabel), so the
         * two constants address different views.
         */
        const val ZDP_VIEW_ID_REPLY_LABEL = "zpReplyCount"

        const val ZDP_VIEW_ID_SUB_FILTER_HOLDER = "subFilterHolder"

        /**
         * The colour is in #RRGGBB form, six hex digits with no alpha part, so a parser for that
         * form, such as Android's Color.parseColor, reads it as fully opaque.
         */
        const val ZDP_TOPIC_STATUS_COLOR = "#0071E5"



    }
}
