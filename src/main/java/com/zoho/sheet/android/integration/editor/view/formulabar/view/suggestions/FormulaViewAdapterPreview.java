/*
 * Backs a suggestion list for formula typing. filter matches a query against formula names and
 * sheet names by case-insensitive prefix and rebuilds one combined list, with formulas first and
 * sheets after. It then shows or hides the RecyclerView depending on whether anything matched, and
 * refreshes it. Each entry has a type code, 0 for a formula and 1 for a sheet, which decides what
 * the row shows and what getContent returns for insertion. setSheetlist must be called before
 * filter gets a non-blank query, because filter iterates the sheet list directly.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.suggestions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.parser.FormulaPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.ArrayList;
import java.util.List;

public class FormulaViewAdapterPreview extends RecyclerView.Adapter<FormulaViewAdapterPreview.SuggestionViewHolder> {

    /**
     * Holds either a formula (type 0) or a sheet (type 1); the other field is null.
     */
    private class SuggestionWrapper{

        int type;
        FormulaPreview formula;
        SheetPropertiesPreview sheet;

        public SuggestionWrapper(int i, FormulaPreview formula, SheetPropertiesPreview sheet) {
            this.type = i;
            this.formula = formula;
            this.sheet = sheet;
        }

        public int getType() {
            return type;
        }

        public FormulaPreview getFormula() {
            return formula;
        }

        public SheetPropertiesPreview getSheet() {
            return sheet;
        }
    }

    List<FormulaPreview> all_formulas;
    List<SuggestionWrapper> suggestions;
    List<SheetPropertiesPreview> sheetlist;
    RecyclerView recyclerView;

    public FormulaViewAdapterPreview(String filter, RecyclerView recyclerView, List<FormulaPreview> formulaPreviewlist) {
        this.recyclerView = recyclerView;
        // Copied into a new ArrayList, so later changes to the caller's list do not change the set
        // of candidates.
        this.all_formulas =  new ArrayList<>(formulaPreviewlist);
        this.suggestions = new ArrayList<>();
        ZSLoggerPreview.LOGD("FormulaView","FormulaViewAdapter: "+all_formulas.size());

    }

    @NonNull
    @Override
    public SuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SuggestionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zs_suggestion_view_layout, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull SuggestionViewHolder holder, int position) {
        holder.setContent(suggestions.get(position));

    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    public void filter(String str) {

        // Null or blank input hides the list but keeps the previous suggestions and sends no
        // change notification.
        if (str == null || str.trim().isEmpty()){
            recyclerView.setVisibility(View.GONE);
            return;
        }

        // Lowercased once here, while each candidate name is lowercased per comparison, e.g. "su"
        // matches both "SUM" and a sheet named "Summary".
        str = str.toLowerCase();
        suggestions.clear();

        for (FormulaPreview f : all_formulas) {
            if (f.getFormula_name().toLowerCase().startsWith(str)){
                suggestions.add(new SuggestionWrapper(0, f, null));
            }
        }

        for (SheetPropertiesPreview s : sheetlist) {
            if (s.getSheetName().toLowerCase().startsWith(str)){
                suggestions.add(new SuggestionWrapper(1, null, s));
            }
        }

        // Visibility follows whether anything matched in either loop.
        if (suggestions.size() > 0){
            recyclerView.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.GONE);
        }
        // Full refresh, because the list was cleared and rebuilt rather than edited in place.
        notifyDataSetChanged();
    }

    public void setSheetlist(List<SheetPropertiesPreview> sheetlist) {
        this.sheetlist = sheetlist;
    }

    class SuggestionViewHolder extends RecyclerView.ViewHolder {

        TextView suggestioname;
        /**
         * The wrapper last bound to this row; the getters below read from it, so they are valid
         * only after setContent.
         */
        SuggestionWrapper content;

        public SuggestionViewHolder(@NonNull View itemView) {
            super(itemView);
            this.suggestioname = itemView.findViewById(R.id.suggestion_name);

        }

        public void setContent(SuggestionWrapper content) {
            this.content = content;
            //For formula type, show it in all caps
            suggestioname.setAllCaps(content.getType() == 0);
            // Shows the formula name for type 0, otherwise the sheet name.
            suggestioname.setText(content.getType() == 0 ? content.getFormula().getFormula_name() : content.getSheet().getSheetName());
        }

        public String getContent() {
            // The text to insert on selection: the formula's syntax string rather than its name,
            // or the plain sheet name.
            return content.getType() == 0 ? content.getFormula().getSyntax() : content.getSheet().getSheetName();
        }

        public int getType(){
            return content.getType();
        }

        public FormulaPreview getFormula() {
            return content.getFormula();
        }
    }
}
