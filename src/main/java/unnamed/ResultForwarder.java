/*
 * Forwards a callback result to VideoPickerHandler by kind. Kinds 0 and 2 cast the result to a Uri
 * and pass it to handleResultUri. Kind 1 and every other value cast it to ActivityResult,
 * null-check it and pass it to onActivityResult.
 */
package unnamed;

import android.net.Uri;

public final class ResultForwarder implements ResultCallback3 {
    public final VideoPickerHandler owner;
    public final int kind;

    public ResultForwarder(VideoPickerHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object obj) {
        VideoPickerHandler videoPickerHandler = this.owner;
        // The cast depends on kind, so a result of the wrong type fails with ClassCastException.
        switch (this.kind) {
            case 0:
                videoPickerHandler.handleResultUri((Uri) obj);
                return;
            case 1: {
                ActivityResult result = (ActivityResult) obj;
                // getClass rejects a null ActivityResult before it reaches the handler; the Uri
                // cases pass null through.
                result.getClass();
                videoPickerHandler.onActivityResult(result);
                return;
            }
            case 2:
                videoPickerHandler.handleResultUri((Uri) obj);
                return;
            default: {
                ActivityResult result = (ActivityResult) obj;
                result.getClass();
                videoPickerHandler.onActivityResult(result);
                return;
            }
        }
    }
}
