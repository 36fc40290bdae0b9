/*
 * Defines a fixed set of content block kinds, each a shared instance holding one string name
 * created once when the class loads. No equals is defined, so two instances compare equal only
 * when they are the same object.
 */
package unnamed;

public final class ContentBlockType {
    public static final ContentBlockType listType = new ContentBlockType("list");
    public static final ContentBlockType imagesType = new ContentBlockType("images");
    public static final ContentBlockType tablesType = new ContentBlockType("tables");
    public static final ContentBlockType hrType = new ContentBlockType("hr");
    public static final ContentBlockType atMentionsType = new ContentBlockType("atMentions");
    public static final ContentBlockType blockquoteType = new ContentBlockType("blockquote");
    public static final ContentBlockType suggestionsType = new ContentBlockType("suggestions");
    public static final ContentBlockType emojiType = new ContentBlockType("emoji");
    public static final ContentBlockType htmlType = new ContentBlockType("html");
    public static final ContentBlockType codeBlockType = new ContentBlockType("code_block");
    /**
     * Strings are stored exactly as given. For example, the code block kind uses an underscore
     * ("code_block"), while the mention kind is camel case.
     */
    public final String typeName;

    public ContentBlockType(String typeName) {
        this.typeName = typeName;
    }
}
