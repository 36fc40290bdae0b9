/*
 * Builds a fragment's content from one markup DOM node. Each child node is mapped to a tag type
 * and passed to whichever of the three builder types was supplied. The views they return are
 * stacked in a vertical LinearLayout. The builder is held as Object and its type is tested for
 * each node, so a builder of any other type gives an empty column.
 */
package com.zoho.creator.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BuildFragmentWithView extends Fragment {


    private Object zohoMarkUpBuilder;
    private Node viewNode;
    private ZohoCustomScreenBuilder zohoCustomScreenBuilder;

    /**
     * Something renders only if the builder is a ZohoMarkUpBuilder, ZohoCustomScreenBuilder or
     * ZMLPageBuilder; viewNode supplies the child nodes.
     */
    public BuildFragmentWithView(Object zohoMarkUpBuilder, Node viewNode) {
        this.zohoMarkUpBuilder = zohoMarkUpBuilder;
        this.viewNode = viewNode;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        LinearLayout listItemContainer = new LinearLayout(getActivity());
        try {
            listItemContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listItemContainer.setOrientation(LinearLayout.VERTICAL);

            NodeList itemLayoutNodes = viewNode.getChildNodes();
            // Every child node is visited, including non-element nodes, and a null view from the
            // builder is skipped.
            for (int j = 0; j < itemLayoutNodes.getLength(); j++) {
                Node itemNode = itemLayoutNodes.item(j);
                String nodeName = itemNode.getNodeName();
                LayoutTagsType tagType = LayoutTagsType.getTagType(nodeName);
                View toAddFromTag = null;
                if (zohoMarkUpBuilder instanceof ZohoMarkUpBuilder) {
                    ZohoMarkUpBuilder zohoMarkUpBuilder = (ZohoMarkUpBuilder) this.zohoMarkUpBuilder;
                    // All three builders get depth 0, false and the container as parent in the
                    // same way.
                    toAddFromTag = ((ZohoMarkUpBuilder) this.zohoMarkUpBuilder).getViewToBeAdded(tagType, itemNode, 0, listItemContainer, false);
                } else if (zohoMarkUpBuilder instanceof ZohoCustomScreenBuilder) {
                    ZohoCustomScreenBuilder zohoMarkUpBuilder = (ZohoCustomScreenBuilder) this.zohoMarkUpBuilder;
                    toAddFromTag = ((ZohoCustomScreenBuilder) this.zohoMarkUpBuilder).getViewToBeAdded(tagType, itemNode, 0, listItemContainer, false);
                }else if(zohoMarkUpBuilder instanceof ZMLPageBuilder) {
                    ZMLPageBuilder zohoMarkUpBuilder = (ZMLPageBuilder) this.zohoMarkUpBuilder;
                    toAddFromTag =((ZMLPageBuilder) this.zohoMarkUpBuilder).getViewToBeAdded(tagType, itemNode, 0, listItemContainer, false);
                }
                if (toAddFromTag != null) {
                    listItemContainer.addView(toAddFromTag);
                }
            }
        } catch (MarkUpException e) {
            e.printStackTrace();
        }
        return listItemContainer;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Intentionally does not call super.
    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // Clears the support Fragment's private child fragment manager field by reflection
            // after detach; if the field is not found or not writable, the error is rethrown as
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
