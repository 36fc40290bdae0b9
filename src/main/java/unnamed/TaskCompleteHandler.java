/*
 * Stores the error passed to onTaskComplete in the shared holder, replacing any earlier one, so
 * code holding the same ResultHolder2 can read it.
 */
package unnamed;

import com.zoho.creator.ui.base.TaskCompleteListener;

public final class TaskCompleteHandler implements TaskCompleteListener {
    public final ResultHolder2 holder;

    public TaskCompleteHandler(ResultHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public final void onTaskComplete(ApiException error) {
        holder.error = error;
    }
}
