/*
 * Function object that inserts a mention into a comment input when invoked with a RecordItem. The
 * constructor captures the mention strings, owner id, callback and two MutableState holders, and
 * kind picks which of two descriptor strings the superclass receives. invoke then reads the
 * current list from valueState and hands everything to CommentUiKt.insertMention, together with a
 * ComposeDualStateLambda over both states.
 */
package unnamed;

import java.util.List;

public final class MentionInsertHandler extends FunctionReference2 implements UnaryFunction {
    public final int kind;
    public final String mentionName;
    public final String mentionText;
    public final long ownerId;
    public final Function0 onInsert;
    /**
     * Supplies the list passed to insertMention; both states are also handed to the update lambda.
     */
    public final MutableState valueState;
    public final MutableState textState;

    public MentionInsertHandler(
            String mentionName,
            String mentionText,
            long ownerId,
            Function0 onInsert,
            MutableState valueState,
            MutableState textState,
            int kind) {
        // kind 1 selects the first descriptor and every other kind selects the second.
        super(1, 0,
                ListUtils4.class,
                "onInsertMention",
                kind == 1 ?
                        "OldThemeCommentInputBar$onInsertMention(Ljava/lang/String;Ljava/lang/String;JLkotlin/jvm/functions/Function0;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lcom/zoho/creator/framework/model/conversation/ZCUser;)V" :
                        "NewThemeCommentInputBarContent$onInsertMention(Ljava/lang/String;Ljava/lang/String;JLkotlin/jvm/functions/Function0;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lcom/zoho/creator/framework/model/conversation/ZCUser;)V");
        this.kind = kind;
        this.mentionName = mentionName;
        this.mentionText = mentionText;
        this.ownerId = ownerId;
        this.onInsert = onInsert;
        this.valueState = valueState;
        this.textState = textState;
    }

    public final Object invoke(Object p0) {
        RecordItem moveChildTo;

        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        MutableState textState = this.textState;
        MutableState valueState = this.valueState;
        // The branches differ only in the selector handed to ComposeDualStateLambda: kind 0 passes
        // 2 and any other kind passes 4. Each returns UnitValue.INSTANCE because the call yields
        // no value.
        switch (kind) {
            case 0: {
                moveChildTo = (RecordItem)p0;
                // Fails fast with a NullPointerException when invoked with null.
                moveChildTo.getClass();
                List list = (List)valueState.getValue();
                ComposeDualStateLambda updateState =
                        new ComposeDualStateLambda(valueState, textState, 2);
                CommentUiKt.insertMention(moveChildTo, this.mentionName, this.mentionText, list, this.ownerId, this.onInsert, updateState);
                return unit;
            }
            default: {
                moveChildTo = (RecordItem)p0;
                moveChildTo.getClass();
                List list = (List)valueState.getValue();
                ComposeDualStateLambda updateState =
                        new ComposeDualStateLambda(valueState, textState, 4);
                CommentUiKt.insertMention(moveChildTo, this.mentionName, this.mentionText, list, this.ownerId, this.onInsert, updateState);
                return unit;
            }
        }

    }
}
