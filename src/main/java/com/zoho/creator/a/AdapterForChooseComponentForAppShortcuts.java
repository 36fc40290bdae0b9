/*
 * Shows a list of components with one radio button each and tracks a single chosen component. The
 * caller passes the list and an initial selection. toggle(position) replaces the selection and
 * redraws the list. getView checks the row whose component equals the selection, and
 * getSelectedComponent reads the choice back afterwards.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.List;

public class AdapterForChooseComponentForAppShortcuts extends ArrayAdapter<ZCComponent> {


    private Context context;
    private List<ZCComponent> zcComponentList;
    /**
     * Null means no row is checked. If it holds a component that equals no item in the list, no
     * row is checked either.
     */
    private ZCComponent selectedComponent;
    private LayoutInflater inflater;


    public AdapterForChooseComponentForAppShortcuts(Context context,List<ZCComponent> zcComponentList,ZCComponent selectedComponent){
        super(context,0,zcComponentList);
        this.context = context;
        this.zcComponentList = zcComponentList;
        this.selectedComponent = selectedComponent;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Always selects the row at position rather than flipping it, so tapping the chosen row again
     * leaves it chosen.
     */
    public void toggle(int position){
        ZCComponent zcComponent = zcComponentList.get(position);
        selectedComponent = zcComponent;

        notifyDataSetChanged();
    }


    private class ViewHolder{

        ZCCustomTextView textView;
        RadioButton radioButton;

    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;
        // Rows are inflated once and then reused; the holder stored in the tag saves the
        // findViewById lookups when a row is reused.
        if(view==null){

            viewHolder = new ViewHolder();

            view = inflater.inflate(R.layout.layout_for_choose_component_for_app_shortcut_list_item,null,false);
            viewHolder.textView = (ZCCustomTextView)view.findViewById(R.id.choose_component_list_item_TextView);
            viewHolder.radioButton = (RadioButton)view.findViewById(R.id.choose_component_list_item_RadioButton);
            view.setTag(viewHolder);

        }
        else{
            viewHolder = (ViewHolder)view.getTag();
        }

        ZCComponent zcComponent = zcComponentList.get(position);

        viewHolder.textView.setText(zcComponent.getComponentName());


        // The checked state is set on every bind because a reused row keeps the checked state of
        // the component it showed before.
        if(selectedComponent != null){
            if(selectedComponent.equals(zcComponent)){
                viewHolder.radioButton.setChecked(true);
            }else{
                viewHolder.radioButton.setChecked(false);
            }
        }else{
            viewHolder.radioButton.setChecked(false);
        }

        return view;
    }


    public ZCComponent getSelectedComponent(){
        return selectedComponent;
    }





}
