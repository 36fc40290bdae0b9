/*
 * Runs one of four actions on a chat message when invoked, chosen by the kind code fixed at
 * construction. Every branch first sets the shared visibility state to false, then asks the
 * ChatScreenContent for the message's text, and stops there when that text is null. Kind 0 hands
 * the Markdown-stripped text to MarkdownUtils.copyMessage. Kind 1 puts the raw text on the system
 * clipboard and shows a short toast. Kind 2 shares the plain text through a chooser, and any other
 * kind shares the raw text.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zoho.creator.chatagent.R;

public final class MessageActionHandler implements Function0 {
    public final Context context;
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and every other value, such
     * as 3 or -1, takes the default raw-text share.
     */
    public final int kind;
    public final ChatScreenContent messageSource;
    public final MessageItem message;
    public final MutableState visibilityState;

    public MessageActionHandler(int i, MessageItem messageItem, ChatScreenContent chatScreenContent, MutableState mutableState, Context context) {
        this.kind = i;
        this.messageSource = chatScreenContent;
        this.message = messageItem;
        this.visibilityState = mutableState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        Context context = this.context;
        MutableState mutableState = this.visibilityState;
        MessageItem messageItem = this.message;
        ChatScreenContent chatScreenContent = this.messageSource;
        switch (i) {
            case 0:
                // The state is cleared before the text is looked up, so it is hidden even when
                // there is no text to act on.
                mutableState.setValue(Boolean.FALSE);
                String text = chatScreenContent.textOf(messageItem);
                if (text != null) {
                    MarkdownUtils.copyMessage(context, MarkdownUtils.toPlainText(text));
                }
                return unitValue;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                String text2 = chatScreenContent.textOf(messageItem);
                if (text2 != null) {
                    context.getClass();
                    // The getClass calls throw NullPointerException if the context or the returned
                    // service is null, before the cast is reached.
                    Object systemService = context.getSystemService("clipboard");
                    systemService.getClass();
                    ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("chat_message", text2));
                    // 0 is the short toast duration.
                    Toast.makeText(context, context.getString(R.string.chat_agent_message_copied), 0).show();
                }
                return unitValue;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                String text3 = chatScreenContent.textOf(messageItem);
                if (text3 != null) {
                    // Only this share branch and kind 0 strip Markdown; kind 1 and the default
                    // pass the text as it is stored.
                    String plainText = MarkdownUtils.toPlainText(text3);
                    context.getClass();
                    plainText.getClass();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", plainText);
                    intent.setType("text/plain");
                    // A null title lets the system chooser use its default heading.
                    context.startActivity(Intent.createChooser(intent, null));
                }
                return unitValue;
            default:
                mutableState.setValue(Boolean.FALSE);
                String text4 = chatScreenContent.textOf(messageItem);
                if (text4 != null) {
                    context.getClass();
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.SEND");
                    intent2.putExtra("android.intent.extra.TEXT", text4);
                    intent2.setType("text/plain");
                    context.startActivity(Intent.createChooser(intent2, null));
                }
                return unitValue;
        }
    }
}
