/*
 * Three enums give the SDK's event reports fixed string codes: EventName for what happened,
 * EventScreen for where it happened and EventSource for what led to it. Each constant stores its
 * string in a final field set by the enum's constructor, and getValue hands that string out, so
 * the code passed on is the stored text and not name() or ordinal(). A listener such as
 * ZDPEventsCallback.onEvent receives plain strings, so it matches on these values. The three enums
 * are separate types, and one string can occur in more than one of them.
 */
package com.zoho.desk.asap.common.utils;

/**
 * Names of the events the SDK reports to the host through DeskCommonUtil.checkAndTriggerEvent: the
 * event, the screen it happened on and its source. Each constant carries its lowercase name as the
 * value handed to the host.
 */
public class ZDPEvents {

    /**
     * What happened.
     */
    public enum EventName {
        /**
         * The constants are listed in alphabetical order of their names, and ordinal() follows
         * this listing. Adding a constant in the middle shifts the ordinal of every constant after
         * it, while the getValue strings stay unchanged.
         */
        ATTACHMENT_DELETE("attachment_delete"),
        ATTACHMENT_DOWNLOAD("attachment_download"),
        ATTACHMENT_PREVIEW("attachment_preview"),
        ATTACHMENT_UPLOAD("attachment_upload"),
        /**
         * Constants are grouped by name prefix (ATTACHMENT_, COMMUNITY_, HOME_, KB_, LANGUAGE_,
         * MENU_, SEARCH_, TICKETS_), and the same prefix opens each value string. A listener can
         * therefore filter on the start of the string: every value in this enum that starts with
         * "community_" comes from the block below.
         */
        COMMUNITY_ADD_TOPIC_LAUNCH("community_add_topic_launch"),
        COMMUNITY_ARTICLE_CLICK("community_article_click"),
        COMMUNITY_CATEGORY_CLICK("community_category_click"),
        COMMUNITY_CATEGORY_LAUNCH("community_category_launch"),
        COMMUNITY_COMMENTS_CLICK("community_comments_click"),
        COMMUNITY_COMMENT_ADD("community_comment_add"),
        COMMUNITY_COMMENT_DELETE("community_comment_delete"),
        COMMUNITY_COMMENT_EDIT("community_comment_edit"),
        COMMUNITY_DRAFT_ADD("community_draft_add"),
        COMMUNITY_DRAFT_DELETE("community_draft_delete"),
        COMMUNITY_DRAFT_SELECT("community_draft_select"),
        COMMUNITY_FILTER_SELECTION("community_filter_selection"),
        COMMUNITY_FOLLOWERS_CLICK("community_followers_click"),
        COMMUNITY_FORUM_CLICK("community_forum_click"),
        COMMUNITY_PARTICIPANTS_CLICK("community_participants_click"),
        COMMUNITY_REPLY_ADD("community_reply_add"),
        COMMUNITY_REPLY_DELETE("community_reply_delete"),
        COMMUNITY_REPLY_EDIT("community_reply_edit"),
        COMMUNITY_SEARCH_CLICK("community_search_click"),
        COMMUNITY_TOPICS_LAUNCH("community_topics_launch"),
        COMMUNITY_TOPIC_ADD("community_topic_add"),
        COMMUNITY_TOPIC_CLICK("community_topic_click"),
        COMMUNITY_TOPIC_DELETE("community_topic_delete"),
        COMMUNITY_TOPIC_EDIT("community_topic_edit"),
        COMMUNITY_TOPIC_FORM_CANCEL("community_topic_form_cancel"),
        COMMUNITY_TOPIC_LAUNCH("community_topic_launch"),
        COMMUNITY_TOPIC_LIKE("community_topic_like"),
        COMMUNITY_TOPIC_LISTEN_CLICK("community_topic_listen_click"),
        COMMUNITY_TOPIC_PREVIEW("community_topic_preview"),
        COMMUNITY_TOPIC_SHARE("community_topic_share"),
        COMMUNITY_TOPIC_TAG_CLICK("community_topic_tag_click"),
        HOME_SEARCH_CLICK("home_search_click"),
        KB_ARTICLE_CLICK("kb_article_click"),
        KB_ARTICLE_DISLIKE("kb_article_dislike"),
        KB_ARTICLE_LAUNCH("kb_article_launch"),
        KB_ARTICLE_LIKE("kb_article_like"),
        KB_ARTICLE_LISTEN_CLICK("kb_article_listen_click"),
        KB_ARTICLE_SHARE("kb_article_share"),
        KB_ARTICLE_TAG_CLICK("kb_article_tag_click"),
        KB_CATEGORY_CLICK("kb_category_click"),
        KB_CATEGORY_LAUNCH("kb_category_launch"),
        KB_COMMENTS_CLICK("kb_comments_click"),
        KB_FEEDBACK_SUBMIT("kb_feedback_submit"),
        KB_SEARCH_CLICK("kb_search_click"),
        KB_SECTION_CLICK("kb_section_click"),
        LANGUAGE_CHANGE("language_change"),
        MENU_ADD_TOPIC_CLICK("menu_add_topic_click"),
        MENU_AGENT_CHAT_CLICK("menu_agent_chat_click"),
        MENU_ANSWER_BOT_CLICK("menu_answer_bot_click"),
        MENU_BM_CLICK("menu_bm_click"),
        MENU_COMMUNITY_CLICK("menu_community_click"),
        MENU_GC_CLICK("menu_gc_click"),
        MENU_KB_CLICK("menu_kb_click"),
        MENU_SUBMIT_TICKET_CLICK("menu_submit_ticket_click"),
        MENU_TICKETS_CLICK("menu_tickets_click"),
        SEARCH_ARTICLE_CLICK("search_article_click"),
        SEARCH_FILTER_SELECTION("search_filter_selection"),
        SEARCH_TICKET_CLICK("search_ticket_click"),
        SEARCH_TOPIC_CLICK("search_topic_click"),
        /**
         * Pairs such as TICKETS_ADD_TICKET_CLICK and TICKETS_ADD_TICKET_LAUNCH, or
         * KB_CATEGORY_CLICK and KB_CATEGORY_LAUNCH, differ only in their last word but are
         * separate codes. A listener that wants either one must match both strings.
         */
        TICKETS_ADD_TICKET_CLICK("tickets_add_ticket_click"),
        TICKETS_ADD_TICKET_LAUNCH("tickets_add_ticket_launch"),
        TICKETS_CLOSE_TICKET("tickets_close_ticket"),
        TICKETS_COMMENT_ADD("tickets_comment_add"),
        TICKETS_COMMENT_UPDATE("tickets_comment_update"),
        TICKETS_DEPARTMENTS_CLICK("tickets_departments_click"),
        TICKETS_DETAIL_CLICK("tickets_detail_click"),
        TICKETS_DETAIL_LAUNCH("tickets_detail_launch"),
        TICKETS_EDIT_TICKET("tickets_edit_ticket"),
        TICKETS_FILTER_SELECTION("tickets_filter_selection"),
        TICKETS_LAYOUTS_CLICK("tickets_layouts_click"),
        TICKETS_LIST_LAUNCH("tickets_list_launch"),
        TICKETS_REPLY_ADD("tickets_reply_add"),
        TICKETS_REPLY_DRAFT_ADD("tickets_reply_draft_add"),
        TICKETS_REPLY_DRAFT_UPDATE("tickets_reply_draft_update"),
        TICKETS_SEARCH_CLICK("tickets_search_click"),
        TICKETS_SUBMIT_TICKET("tickets_submit_ticket"),
        /**
         * The semicolon closes the constant list; it is required because a field, a constructor
         * and a getter follow in the same enum body.
         */
        TICKETS_SUBMIT_TICKET_CANCEL("tickets_submit_ticket_cancel");

        /**
         * Final, so each constant's string is fixed once, when the enum class is initialised, and
         * cannot change afterwards.
         */
        private final String value;

        /**
         * Enum constructors are implicitly private, so only the constants above call this one,
         * each with its own literal.
         */
        EventName(String value) {
            this.value = value;
        }

        /**
         * Returns the stored lowercase code rather than the constant's name:
         * KB_ARTICLE_LIKE.getValue() is "kb_article_like", while KB_ARTICLE_LIKE.name() would be
         * "KB_ARTICLE_LIKE".
         */
        public String getValue() {
            return value;
        }
    }

    /**
     * The screen the event happened on.
     */
    public enum EventScreen {
        ANNOUNCEMENT_TOPICS_LIST("announcement_topics_list"),
        ARTICLES_LIST("articles_list"),
        ARTICLE_DETAIL("article_detail"),
        ARTICLE_FEEDBACK("article_feedback"),
        /**
         * Its value "attachment_preview" is also the value of EventName.ATTACHMENT_PREVIEW. A bare
         * string therefore cannot tell this screen from that event, so code reading raw strings
         * must know which kind of value it holds.
         */
        ATTACHMENT_PREVIEW("attachment_preview"),
        CATEGORIES_LIST("categories_list"),
        FORUMS_LIST("forums_list"),
        GLOBAL_SEARCH("global_search"),
        LANGUAGES_SCREEN("languages_screen"),
        MODULES_MENU("modules_menu"),
        RECENT_TOPIC_LIST("recent_topic_list"),
        SECTIONS_LIST("sections_list"),
        STICKY_TOPICS_LIST("sticky_topics_list"),
        TAGS_ARTICLES_LIST("tags_articles_list"),
        TAGS_TOPICS_LIST("tags_topics_list"),
        TICKETS_LIST("tickets_list"),
        TICKET_CONVERSATION("ticket_conversation"),
        TICKET_DEPARTMENTS_LIST("ticket_departments_list"),
        TICKET_EDITOR("ticket_editor"),
        TICKET_LAYOUTS_LIST("ticket_layouts_list"),
        TICKET_PROPERTIES("ticket_properties"),
        TOPICS_LIST("topics_list"),
        TOPIC_COMMENTS("topic_comments"),
        TOPIC_DETAIL("topic_detail"),
        TOPIC_EDITOR("topic_editor");

        private final String value;

        EventScreen(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Where the event came from.
     */
    public enum EventSource {
        /**
         * The value "announcement_topics" differs from EventScreen.ANNOUNCEMENT_TOPICS_LIST's
         * "announcement_topics_list", so source and screen strings stay distinct even when they
         * refer to the same topics.
         */
        ANNOUNCEMENT_TOPICS("announcement_topics"),
        EMPTY_TICKETS_VIEW("empty_tickets_view"),
        LAUNCH_WITH_ID("launch_with_id"),
        LAUNCH_WITH_PERMALINK("launch_with_permalink"),
        LAUNCH_WITH_TICKET_STATUS("launch_with_ticket_status"),
        LAUNCH_WITH_TOPIC_TYPE("launch_with_topic_type"),
        MOST_DISCUSSED_TOPICS("most_discussed_topics"),
        POPULAR_ARTICLES("popular_articles"),
        PREVIOUS_NEXT_ARTICLES("previous_next_articles"),
        RECENT_ARTICLES("recent_articles"),
        RELATED_ARTICLES("related_articles"),
        STICKY_POSTS("sticky_posts"),
        TICKETS_SORT_BY("tickets_sort_by"),
        TICKET_ACCOUNTS("ticket_accounts"),
        TICKET_DEPARTMENT("ticket_department"),
        TICKET_TYPE("ticket_type"),
        TOPICS_SORT_BY("topics_sort_by"),
        TOPICS_TYPE_FILTER("topics_type_filter"),
        USER_TOPICS("user_topics");

        private final String value;

        EventSource(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

}
