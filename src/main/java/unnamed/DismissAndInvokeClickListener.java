/*
 * Click listener that dismisses the AlertDialogHolder and then passes the stored CommentItem to
 * the callback. Both delegateTag branches run the same two steps, so the tag has no effect on
 * behaviour.
 */
package unnamed;

import android.view.View;

public final class DismissAndInvokeClickListener implements View.OnClickListener {

	public final int delegateTag;
	public final AlertDialogHolder dialog;
	public final UnaryFunction callback;
	public final CommentItem item;

	public DismissAndInvokeClickListener(final AlertDialogHolder dialog, final UnaryFunction callback, final CommentItem item, final int delegateTag) {
		this.delegateTag = delegateTag;
		this.dialog = dialog;
		this.callback = callback;
		this.item = item;
	}

	@Override
	public final void onClick(final View view) {
		final int delegateTag = this.delegateTag;
		final CommentItem item = this.item;
		final UnaryFunction callback = this.callback;
		final AlertDialogHolder dialog = this.dialog;
		switch (delegateTag) {
			case 0: {
				// Dismissal comes first, so the callback only runs after the dialog has been asked
				// to close.
				dialog.dismiss();
				callback.invoke(item);
				return;
			}
			default: {
				dialog.dismiss();
				callback.invoke(item);
				return;
			}
		}
	}
}
