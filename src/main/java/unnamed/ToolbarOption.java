/*
 * Value type pairing a TextDocumentSettings with a list of sub-options, compared on both. It also
 * holds a shared static list of four text style options.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ToolbarOption {
    public final TextDocumentSettings editorOption;
    public final List subOptions;

    public ToolbarOption(TextDocumentSettings editorOption) {
        // Each instance starts with its own empty mutable list; equals and hashCode read the
        // list's current contents, so adding to it changes the hash.
        ArrayList list = new ArrayList();
        this.editorOption = editorOption;
        this.subOptions = list;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToolbarOption)) {
            return false;
        }
        ToolbarOption toolbarOption = (ToolbarOption) other;
        if (!MediaUtils2.areEqual(this.editorOption, toolbarOption.editorOption)) {
            return false;
        }
        return MediaUtils2.areEqual(this.subOptions, toolbarOption.subOptions);
    }

    @Override
    public final int hashCode() {
        // 31 times the editorOption hash plus the list hash; a null editorOption throws
        // NullPointerException here.
        return this.subOptions.hashCode() + (this.editorOption.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ToolbarOption(editorOption=");
        sb.append(this.editorOption);
        sb.append(", subOptions=");
        return ViewAndMathUtils.appendListAndChar(sb, this.subOptions, ')');
    }

    public static final List textStyles;

    static {
        // Bold, italic, strikethrough and underline, in that order, each built with a null second
        // argument.
        textStyles = ListUtils4.listOf(new TextStyleOption[]{
                new TextStyleOption(TextStyle.BOLD, null),
                new TextStyleOption(TextStyle.ITALIC, null),
                new TextStyleOption(TextStyle.STRIKETHROUGH, null),
                new TextStyleOption(TextStyle.UNDERLINE, null)
        });
    }

}
