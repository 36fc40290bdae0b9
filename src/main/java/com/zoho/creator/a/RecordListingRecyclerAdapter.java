/*
 * Adapts a list of records to a RecyclerView in which each row is built from the view's custom
 * layout, either a ZML page layout or an XML markup layout. The adapter reports no sections and no
 * group-by, so rows come only through the non-group-by count and bind methods. Creating a holder
 * builds the empty row layout, and binding copies one record's values into it. The page builder
 * and page layout may be passed in or, in the five-argument constructor, derived from the view's
 * custom layout node.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.android.zmlpagebuilder.parser.ZMLPageComponentsBuilder;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLayout;
import com.zoho.creator.jframework.Datablock;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCView;

import java.util.List;

import org.w3c.dom.Node;

public class RecordListingRecyclerAdapter extends PinnedHeaderRecyclerAdapter {

  private Context context = null;
  /**
   * May be null, in which case the adapter reports zero rows.
   */
  private List<ZCRecord> zcRecords = null;
  private ZCView zcView = null;
  private ZMLPageComponentsBuilder builderObj = null;
  private ZCPageLayout pageLayout = null;

  /**
   * Builds rows from XML markup when the custom layout has no layouts tag.
   */
  private ZohoMarkUpBuilder markUpBuilder = null;

  public RecordListingRecyclerAdapter(Context context, List<ZCRecord> zcRecords,ZCView zcView){
    this.context = context;
    this.zcRecords = zcRecords;
    this.zcView = zcView;
    markUpBuilder =  new ZohoMarkUpBuilder();
  }

  public RecordListingRecyclerAdapter(Context context, List<ZCRecord> zcRecords,ZCView zcView,
                        ZMLPageComponentsBuilder builderObj,ZCPageLayout pageLayout ){
    this.builderObj = builderObj;
    this.pageLayout = pageLayout;
    // Values are derived only when the builder or page layout is missing and the view has a custom
    // layout with a layouts tag. A supplied builder or page layout is kept as it is.
    if((builderObj == null || pageLayout == null) && zcView.isCustomLayout() && zcView.isLayoutsTagFound()) {
      Node layoutNode = null;

      // The layout node is taken only when there is exactly one quick-view datablock. With none or
      // several, pageLayout is not derived here.
      if(zcView.getQuickViewDatablocksList().size() == 1) {
        layoutNode = ((Datablock) zcView.getQuickViewDatablocksList().get(0)).getCustomLayoutXmlNode();
      }

      if(this.builderObj == null) {
        this.builderObj = new ZMLPageComponentsBuilder();
      }
      // In this branch, context must be an AppCompatActivity; otherwise the cast throws.
      this.builderObj.setActivity((AppCompatActivity) context);

      if(layoutNode != null && this.pageLayout == null) {
        // Only a first child named panel is parsed into the page layout. Any other first child
        // leaves pageLayout as it was.
        Node panelNode = layoutNode.getFirstChild();
        if (panelNode.getNodeName().equals("panel")) {
          this.pageLayout = this.builderObj.getLayoutObject(panelNode);
        }
      }
    }
    this.context = context;
    this.zcRecords = zcRecords;
    this.zcView = zcView;
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
  }

  @Override
  public int getNumberOfSections() {
    return 0;
  }

  @Override
  public int getNumberOfItemsInSection(int section) {
    return 0;
  }

  @Override
  public int getNonGroupByItemCount() {
    return zcRecords != null ? zcRecords.size():0;
  }

  @Override
  public boolean isGroupByFlow() {
    return false;
  }

  @Override
  public boolean isLoadMoreFooterEnabled() {
    return false;
  }

  @Override
  public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    View listItemView = null;
    if (zcView.isCustomLayout()) {
      if (zcView.isLayoutsTagFound()){
        // Marks the shared page layout for record listing before each row is built from it.
        pageLayout.setRecordListing(true);
        listItemView = MobileUtil.constructRecordListingCustomLayoutFromZml(
                this.builderObj,zcView,context,null,-1,-1,pageLayout);
      }
      else{
        listItemView = MobileUtil.constructRecordListingCustomLayoutFromXml(markUpBuilder,
                zcView, context, null,-1,-1);
      }

      // The list selector background is set only when the view has no padding.
      if (! zcView.isPadding()) {
        MobileUtil.setBackgroundDrawable(listItemView,
                context.getResources().getDrawable(R.drawable.listview_selector_zml));
      }
      listItemView.setTag("##selector##");
    }


    RecordListItemViewHolder holder = new RecordListItemViewHolder(listItemView);
    return holder;
  }

  @Override
  public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
    return null;
  }

  @Override
  public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
    return null;
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder itemHolder, int section, int position, int layoutOption) {

  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
  @Override
  public void onBindNonGroupByItemViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
    RecordListItemViewHolder holder = (RecordListItemViewHolder) itemHolder;

    // Binding uses the same layouts-tag test as holder creation. ZML-built rows get their values
    // through the ZML setter, and XML-built rows through the XML setter.
    if (zcView.isLayoutsTagFound()) {
      MobileUtil.setRecordValuesForViews(holder.itemView, zcRecords.get(position), context, false);
      // The width observer is attached only while the row has no adjust_tag value, so a recycled
      // row that already has one does not get another.
      if (holder.itemView.getTag(R.id.adjust_tag) == null) {
        builderObj.attachViewTreeObserverToListRow((ViewGroup) holder.itemView,
                "width");
      }
    } else {
      MobileUtil.setRecordValuesForXMLViews(holder.itemView, zcRecords.get(position), context);
    }
  }

  @Override
  public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {

  }

  @Override
  public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {

  }

  private class RecordListItemViewHolder extends RecyclerView.ViewHolder{

    public RecordListItemViewHolder(View itemView) {
      super(itemView);

    }
  }

  private class RecordListHeaderViewHolder extends RecyclerView.ViewHolder{

    public RecordListHeaderViewHolder(View headerView) {
      super(headerView);

    }

  }
}
