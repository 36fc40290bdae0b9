/*
 * Saves the fragment's annotation when the keyboard action key is pressed.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zoho.creator.ui.ar.TagAnnotationInputFragment;

public final class SearchSubmitListener implements TextView.OnEditorActionListener {
    public final TagAnnotationInputFragment owner;

    public SearchSubmitListener(TagAnnotationInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 2, 5 and 6 are EditorInfo's GO, NEXT and DONE actions. Returning true consumes them; any
        // other action falls through to default handling.
        switch (actionId) {
            case 2:
            case 5:
            case 6:
                this.owner.saveAnnotation();
                return true;
            default:
                return false;
        }
    }
}
