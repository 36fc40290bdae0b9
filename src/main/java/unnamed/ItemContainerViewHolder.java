/*
 * View holder for a card with three text views; all four fields are assigned after construction,
 * not in the constructor.
 */
package unnamed;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class ItemContainerViewHolder extends BaseViewHolder {

    public CardView itemContainerCardView;
    /**
     * Reading the card before it is assigned goes to MediaUtils2.throwUninitializedProperty
     * instead of returning null.
     */
    public final CardView getItemContainerCardView() {
        CardView cardView = itemContainerCardView;
        if (cardView == null) {
            MediaUtils2.throwUninitializedProperty("itemContainerCardView");
            throw null;
        }
        return cardView;
    }

    public ZCCustomTextView titleTextView;
    public ZCCustomTextView subtitleTextView;
    public ZCCustomTextView durationTextView;

    public ItemContainerViewHolder(View itemView) {
        super(itemView);
    }
}
