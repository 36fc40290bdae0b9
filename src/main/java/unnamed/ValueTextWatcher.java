/*
 * Watches the value field of a search condition and only acts in onTextChanged. When the view
 * model has no pending search and the condition is still empty, it tells the host's callback, with
 * code 3, whether the change added characters. In selection mode the condition is empty when it
 * has no selected values; otherwise it is empty when its text is empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class ValueTextWatcher implements TextWatcher {
    
    public final SearchConditionFragment host;
    /**
     * Chooses what counts as an empty condition: no selected values when true, empty text when
     * false.
     */
    public final boolean isSelectionMode;
    
    public ValueTextWatcher(SearchConditionFragment fragment, boolean value) {
        super();
        host = fragment;
        isSelectionMode = value;
    }
    
    @Override
    public void afterTextChanged(Editable editable) {
        // Only null-checks its argument.
        editable.getClass();
    }
    
    @Override
    public void beforeTextChanged(CharSequence charSequence, int value, int value1, int value2) {
        charSequence.getClass();
    }
    
    @Override
    public void onTextChanged(CharSequence charSequence, int value, int value1, int value2) {
        boolean hasInput;
        charSequence.getClass();
        SearchViewModel3 vm = host.viewModel;
        
        if(vm == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        
       // While a search is pending, no update goes out.
       if(!vm.hasPendingSearch) {
               if(isSelectionMode && host.getCondition().selectedValues.size() == 0) {
                   hasInput = false;
                   
                   // value2 is the count of new characters: typing the first letter gives 1 and
                   // reports true, deleting the last gives 0 and reports false.
                   if(value2 > 0) {
                       hasInput = true;
                   }
               
                   FileChooserHost cb = host.callback;
                   if(cb != null) {
                       cb.onPermissionChanged(3, hasInput);
                   }
               } else if(!isSelectionMode && TextUtils.isEmpty(host.getCondition().getText())) {
                   hasInput = false;
               
                   if(value2 > 0) {
                       hasInput = true;
                   }
               
                   FileChooserHost cb = host.callback;
                   if(cb != null) {
                       cb.onPermissionChanged(3, hasInput);
                   }
               }
       }
    }
}
