/*
 * Click handler for the rich text editor. Mode 0 behaves like the back button, and any other mode
 * returns the editor content to the caller and finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zoho.creator.ui.richtexteditor.richtext.RichTextEditorActivity;

public final class RichTextClickListener implements View.OnClickListener {
    public final int mode;
    public final RichTextEditorActivity activity;

    public RichTextClickListener(RichTextEditorActivity richTextEditorActivity, int i) {
        this.mode = i;
        this.activity = richTextEditorActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode != 0) {
            int i = RichTextEditorActivity.initialState;
            // The content is cast to String and sent as the "richtextContent" extra with RESULT_OK
            // (-1); a null value passes the cast.
            this.activity.setResult(-1, new Intent().putExtra("richtextContent", (String) this.activity.getViewModel().editorContent.getValue()));
            this.activity.finish();
            return;
        }
        int i = RichTextEditorActivity.initialState;
        this.activity.onBackPressed();
    }
}
