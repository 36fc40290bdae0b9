/*
 * Adapter for the type-ahead list of cell values. It filters a set of cell texts into
 * filteredItems by case-insensitive prefix and shows or hides the list, the pick-list bar and the
 * symbol-bar toggle to match the result. A click on an item reports its position to the listener
 * and then hides everything. When exactly one value matches and auto-fill is asked for, that value
 * is passed to the listener's autoFill. The set of values is supplied by the owner and read on
 * every filter call.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.typeAhead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.sheet.android.integration.R;

import java.util.ArrayList;
import java.util.HashSet;

public class TypeAheadAdapterPreview extends RecyclerView.Adapter<TypeAheadAdapterPreview.TypeAheadViewHolder> {

    /**
     * Shared by reference with the owner, which clears and refills it; this adapter only reads it.
     */
    HashSet<String> cellContentList;
    /**
     * What the list actually displays; item count and positions refer to this list, not to the
     * full set.
     */
    ArrayList<String> filteredItems;
    RecyclerView recyclerView;
    TypeAheadPreview.OnTypeAheadClicked onTypeAheadClickedListener;
    View rootView;
    private View pickListBar;


    public TypeAheadAdapterPreview(RecyclerView recyclerView, HashSet<String> cellContentList, View rootView) {
        this.recyclerView = recyclerView;
        this.cellContentList = cellContentList;
        this.filteredItems = new ArrayList<>();
        this.rootView = rootView;
    }
    @NonNull
    @Override
    public TypeAheadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.zs_suggestion_view_layout, parent, false);

        return new TypeAheadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeAheadViewHolder holder, int position) {
        holder.typeAheadContent.setText(filteredItems.get(position));
        holder.typeAheadContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, which the owner turns back into text
                // through getTypeAhead.
                onTypeAheadClickedListener.onTypeAheadClicked(position);
               dismissTypeAhead();
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    public void setListener(TypeAheadPreview.OnTypeAheadClicked listener) {
        this.onTypeAheadClickedListener = listener;
    }

    /**
     * Rebuilds filteredItems and updates visibility. With entered text, a value matches when it
     * starts with that text ignoring case and is strictly longer, e.g. "ap" matches "Apple" but
     * neither "ap" nor "AP". With no entered text, every value is shown only if the formula text
     * is empty; otherwise the list stays empty and is hidden. Match order follows HashSet
     * iteration and is not defined.
     */
    public void filter(String enteredValue, View pickListBar, boolean autoFill, String formulaText) {
       this.pickListBar = pickListBar;
       filteredItems.clear();
       if(enteredValue != null && !enteredValue.isEmpty()) {
           for(String content : cellContentList){
               if(content.toLowerCase().startsWith(enteredValue.toLowerCase()) && content.length() > enteredValue.length()){
                   filteredItems.add(content);
               }
           }
           updateView(pickListBar);
           notifyDataSetChanged();
           // Auto-fill fires only on a single remaining match, so ambiguous prefixes never
           // complete themselves.
           if(filteredItems.size() == 1 && autoFill)
               onTypeAheadClickedListener.autoFill(filteredItems.get(0));
       }else{
           if(formulaText.isEmpty())
             filteredItems.addAll(cellContentList);
           updateView(pickListBar);
       }
    }

    /**
     * Shows the list and pick-list bar and hides the symbol-bar toggle when there are matches;
     * with none, it does the reverse.
     */
    private void updateView(View pickListBar) {
       if(filteredItems.size()>0){
           pickListBar.setVisibility(View.VISIBLE);
           recyclerView.setVisibility(View.VISIBLE);
           rootView.findViewById(R.id.symbol_bar_toggle).setVisibility(View.INVISIBLE);
       }else{
           pickListBar.setVisibility(View.GONE);
           recyclerView.setVisibility(View.GONE);
           rootView.findViewById(R.id.symbol_bar_toggle).setVisibility(View.VISIBLE);
       }
    }

    public class TypeAheadViewHolder extends RecyclerView.ViewHolder{

        TextView typeAheadContent;

        public TypeAheadViewHolder(@NonNull View itemView) {
            super(itemView);
            typeAheadContent = itemView.findViewById(R.id.suggestion_name);
            typeAheadContent.setAllCaps(false);
        }
    }

    /**
     * Returns an empty string when nothing is displayed, instead of reading from an empty list.
     */
    public String getTypeAhead(int position) {
        if(filteredItems.size()>0)
           return filteredItems.get(position);
        return "";
    }

    /**
     * pickListBar is only known after the first filter call, hence the null check.
     */
    private void dismissTypeAhead(){
        if(pickListBar != null)
            pickListBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        rootView.findViewById(R.id.symbol_bar_toggle).setVisibility(View.VISIBLE);
    }
}
