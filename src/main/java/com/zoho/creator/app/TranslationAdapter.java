/*
 * Shows translation results in a RecyclerView. Row i gets its 1-based number, keys[i] and
 * translations[i], with the translation in red when it equals one of two error markers and in
 * black otherwise. Rows are inflated from activity_translation_item_holder using the activity.
 */
package com.zoho.creator.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TranslationAdapter extends RecyclerView.Adapter {

    public final TranslationActivity activity;

    /**
     * keys sets the item count, and translations is read at the same index, so it must have at
     * least as many entries.
     */
    public final List keys;

    public final List translations;

    public TranslationAdapter(TranslationActivity activity, List keys, List translations) {
        super();
        this.activity = activity;
        this.keys = keys;
        this.translations = translations;
    }

    @Override
    public int getItemCount() {
        return this.keys.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder of any other type is left unbound.
        ItemTextViewHolder itemTextViewHolder = holder instanceof ItemTextViewHolder ? (ItemTextViewHolder) holder : null;

        if (itemTextViewHolder != null) {
            TextView textView = itemTextViewHolder.stringText;

            itemTextViewHolder.positionText.setText(String.valueOf(position + 1));
            itemTextViewHolder.keyText.setText((CharSequence) this.keys.get(position));

            String translation = (String) this.translations.get(position);

            textView.setText(translation);

            if (Intrinsics.areEqual(translation, "Resource not found for key") || Intrinsics
                .areEqual(translation, "Exception")) {
                // The colour is set on both branches because a recycled holder keeps the colour of
                // the row it showed before.
                textView.setTextColor(this.activity.getColor(R.color.red));
            } else {
                textView.setTextColor(this.activity.getColor(R.color.black));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemTextViewHolder(
            Objects.requireNonNull(
                LayoutInflater.from(this.activity).inflate(R.layout.activity_translation_item_holder, parent, false)));
    }
}
