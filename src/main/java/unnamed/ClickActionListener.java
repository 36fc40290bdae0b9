/*
 * Click handler that dismisses a dialog and acts on two captured objects, chosen by kind. Kind 0
 * clears a form field's chosen model and refreshes the field, kind 1 opens a URL list in a page
 * fragment, and any other kind loads a widget for an action label. The owner and item are cast at
 * click time to the types each kind expects, so the constructor arguments must match the kind, or
 * a ClassCastException follows.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.page.ZMLPageFragment;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object capturedOwner;
    public final Object capturedItem;
    public final AlertDialogHolder dialog;

    /**
     * Builds the widget-loading case; kind 2 falls to the default branch.
     */
    public ClickActionListener(AlertDialogHolder dialog, com.zoho.creator.ui.page.PageComponentHost2 labelContainerImpl, ActionCallback3 zpActionLabel) {
        this.kind = 2;
        this.dialog = dialog;
        this.capturedOwner = labelContainerImpl;
        this.capturedItem = zpActionLabel;
    }

    public ClickActionListener(int kind, AlertDialogHolder dialog, Object owner, Object item) {
        this.kind = kind;
        this.capturedOwner = owner;
        this.capturedItem = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object item = this.capturedItem;
        Object owner = this.capturedOwner;
        AlertDialogHolder dialog = this.dialog;
        switch (kind) {
            case 0:
                NodeItem imageClickListener = (NodeItem) owner;
                com.zoho.creator.ui.form.FormFieldView formImageView = (com.zoho.creator.ui.form.FormFieldView) item;
                // The owner may be null. When it is present, its selectedItem is cleared before
                // the views are reset.
                if (imageClickListener != null) {
                    imageClickListener.selectedItem = null;
                }
                View findViewById = formImageView.rootLayout.findViewById(R.id.ar_model_thumbnail_imageview);
                // getClass throws NullPointerException if the thumbnail view is not found.
                findViewById.getClass();
                ((ImageView) findViewById).setImageResource(0);
                View findViewById2 = formImageView.rootLayout.findViewById(R.id.modelNameTextView);
                ((ZCCustomTextView) findViewById2).setText("");
                View findViewById3 = formImageView.rootLayout.findViewById(R.id.fieldValueBeforeSelect);
                // 8 is View.GONE and 0 is View.VISIBLE, so the after-select view hides and the
                // before-select view shows again.
                formImageView.rootLayout.findViewById(R.id.fieldValueAfterSelect).setVisibility(8);
                View findViewById4 = findViewById3;
                findViewById4.setVisibility(0);
                dialog.dismiss();
                // The field is refreshed after the dialog is dismissed, using the field returned
                // by getZcField.
                formImageView.refreshField(formImageView.getZcField());
                return;
            case 1:
                ZMLPageFragment zmlPageFragment = (ZMLPageFragment) owner;
                LabelledItems item1 = (LabelledItems) item;
                zmlPageFragment.openUrlList(item1);
                dialog.dismiss();
                return;
            default:
                com.zoho.creator.ui.page.PageComponentHost2 labelContainerImpl = (com.zoho.creator.ui.page.PageComponentHost2) owner;
                ActionCallback3 zpActionLabel = (ActionCallback3) item;
                // Here the dialog is dismissed before the widget loads, whereas kind 1 opens the
                // URL list first.
                dialog.dismiss();
                labelContainerImpl.pageFragment.loadWidget(zpActionLabel);
        }
    }
}
