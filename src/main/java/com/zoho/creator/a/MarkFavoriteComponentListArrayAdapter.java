/*
 * Lists components with a star that marks each one as favorite or not, and edits the caller's
 * favorites list as the user taps rows. The constructor precomputes a checked flag for each
 * component in checkedHashMap. toggleChecked flips that flag and adds to or removes from
 * favoriteComponents. getView then draws the star from the flag.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.HashMap;
import java.util.List;

public class MarkFavoriteComponentListArrayAdapter extends ArrayAdapter<ZCComponent> {


    private Context context;
    private List<ZCComponent> zcComponentList;
    /**
     * Owned by the caller and changed in place by toggleChecked, so the caller sees the new
     * favorites without any copy-back.
     */
    private List<ZCComponent> favoriteComponents;
    private LayoutInflater layoutInflater;
    /**
     * The constructor fills this for every component in zcComponentList, so lookups by those
     * components never return null.
     */
    private HashMap<ZCComponent,Boolean> checkedHashMap = new HashMap<ZCComponent,Boolean>();


    public MarkFavoriteComponentListArrayAdapter(Context context, List<ZCComponent> zcComponentList, List<ZCComponent> favoriteComponents) {
        super(context,0,zcComponentList);
        this.context = context;
        this.zcComponentList = zcComponentList;
        this.favoriteComponents = favoriteComponents;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for(ZCComponent zcComponent : zcComponentList){
            boolean isComponentFavorite = false;
            for(ZCComponent favComponent : favoriteComponents){
                // A favorite matches when owner, app link name and component link name are all
                // equal, not by object identity or equals. The scan costs list size times
                // favorites size.
                if(favComponent.getAppOwner().equals(zcComponent.getAppOwner())
                        && favComponent.getAppLinkName().equals(zcComponent.getAppLinkName())
                        && favComponent.getComponentLinkName().equals(zcComponent.getComponentLinkName())){
                    isComponentFavorite = true;
                    break;
                }
            }
            if(isComponentFavorite){
                checkedHashMap.put(zcComponent,true);
            }else{
                checkedHashMap.put(zcComponent,false);
            }
        }
    }


    @Override
    public int getCount() {
        return zcComponentList.size();
    }

    @Override
    public ZCComponent getItem(int position) {
        return zcComponentList.get(position);
    }

    public void toggleChecked(int position){
        ZCComponent zcComponent = zcComponentList.get(position);
        // Flips the flag, e.g. a component that started as favorite is removed from
        // favoriteComponents on its first tap and added back on the second.
        if(checkedHashMap.get(zcComponent)){
            checkedHashMap.put(zcComponent,false);
            favoriteComponents.remove(zcComponent);
        }else{
            checkedHashMap.put(zcComponent,true);
            favoriteComponents.add(zcComponent);
        }
        notifyDataSetChanged();
    }

    private class ViewHolder {

        ImageView componentIcon;
        ZCCustomTextView componentName;
        ZCCustomTextView favoriteIcon;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Views are inflated once and then reused, with the holder kept in the tag to skip lookups
        // when a view is rebound.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.layout_for_mark_favorite_components_item, null, false);
            viewHolder.componentIcon = (ImageView) convertView.findViewById(R.id.mark_Favorite_Item_Layout_Component_Icon);
            viewHolder.componentName = (ZCCustomTextView)convertView.findViewById(R.id.mark_Favorite_Item_Layout_Component_Name);
            viewHolder.favoriteIcon = (ZCCustomTextView)convertView.findViewById(R.id.mark_Favorite_Item_Layout_Favorite_Icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ZCComponent zcComponent = zcComponentList.get(position);
        // Every row shows the same form icon with a fixed tint, whatever the component type.
        viewHolder.componentIcon.setImageResource(R.drawable.ic_form);
        viewHolder.componentIcon.setColorFilter(ContextCompat.getColor(context, R.color.dashboard_add_favorites_item_component_icon_color));

        viewHolder.componentName.setText(zcComponent.getComponentName());

        // The star text is reset on each bind because a reused view still shows the previous row's
        // star.
        if(checkedHashMap.get(zcComponent)){
            viewHolder.favoriteIcon.setText(context.getString(R.string.icon_favorite_star_selected));
        }else{
            viewHolder.favoriteIcon.setText(context.getString(R.string.icon_favorite_star_unselected));
        }


        return convertView;

    }

}
