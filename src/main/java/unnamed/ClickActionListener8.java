/*
 * Click listener that puts a SubformFieldView into editing mode, refreshes its host, opens the
 * subform entry and then updates the field's state.
 */
package unnamed;

import android.view.View;

public final class ClickActionListener8 implements View.OnClickListener {
    public final int mode;
    public final SubformFieldView target;

    
    public ClickActionListener8(SubformFieldView target, int mode) {
        this.mode = mode;

        this.target = target;
    }

    @Override 
    public final void onClick(View view) {
        // Both branches run the same four steps, so the stored mode does not change what a click
        // does.
        switch (this.mode) {
            case 0:
                this.target.setEditing(true);
                this.target.host.refresh();
                this.target.openSubformEntry();
                this.target.onUpdateState();
                return;
            default:
                this.target.setEditing(true);
                this.target.host.refresh();
                this.target.openSubformEntry();
                this.target.onUpdateState();
                return;
        }
    }
}
