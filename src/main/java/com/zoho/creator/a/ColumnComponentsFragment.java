/*
 * Builds a scrolling list of sections for the hosting ComponentsInBottomBarActivity, each with a
 * header and rows of clickable component tiles. onCreateView builds every view once from the
 * activity's sections. updateComponentsList later refreshes in place: it reuses section, row and
 * tile views by position, trims surplus views from the end and appends any that are missing. Both
 * paths style tiles by layoutType (1 gives flat rows with right borders, other values give cards
 * of width columnWidth). Both attach a listener that finds its component by section and component
 * index in zcSections at click time. updateComponentsList needs onCreateView to have run first,
 * since it works on the views and fields set there.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.util.ArrayList;
import java.util.List;

public class ColumnComponentsFragment extends Fragment{
    private List<ZCSection> zcSections=  new ArrayList<ZCSection>();
    private LinearLayout componentGridLayout;
    private ZCApplication zcApplication;
    private ZOHOUser zohoUser;
    private LayoutInflater inflator;
    private ComponentsInBottomBarActivity componentsInBottomBarActivity;
    /**
     * Tiles per row. onCreateView sets it to 1, so each row holds one tile, but the row and pivot
     * arithmetic below works for any positive value.
     */
    private int columnCount;
    private int layoutType=0;
    private SwipeRefreshLayout swiperefreshlayout=null;
    private float scale;
    /**
     * Pixel width given to card tiles: the screen width less a 10dp margin, divided by
     * columnCount.
     */
    private int columnWidth;
    /**
     * True while updateComponentsList rebuilds the views, so tile clicks that arrive meanwhile are
     * ignored.
     */
    private boolean isGridLayoutUpdating=false;
    private ScrollView scrollViewComponentGrid;
    private ProximaNovaTextView noFormsOrReportsAvailableTextView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(MobileUtil.startAppFromSplashIfAppKilled(getActivity())){
            return;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.column_components_fragment_layout,container,false);
        // Returns the bare inflated view: no field, view reference or listener is set up on this
        // path.
        if(MobileUtil.startAppFromSplashIfAppKilled(getActivity())){
            return view;
        }
        swiperefreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        // The pull gesture is switched off. The refresh listener attached at the end of this
        // method is still registered.
        swiperefreshlayout.setEnabled(false);

        // The cast requires the host to be a ComponentsInBottomBarActivity. It must come before
        // getContext() is used below, because getContext() returns this field.
        componentsInBottomBarActivity = (ComponentsInBottomBarActivity)getActivity();
        zcSections = componentsInBottomBarActivity.getZcSections();
        zohoUser = (ZOHOUser)componentsInBottomBarActivity.getIntent().getParcelableExtra("ZOHOUSER");
        zcApplication = ZOHOCreator.getCurrentApplication();

        columnCount =  1;
        scale = getContext().getResources().getDisplayMetrics().density;
        layoutType = componentsInBottomBarActivity.getLayoutType();
        Display display = componentsInBottomBarActivity.getWindowManager().getDefaultDisplay();
        // Subtracts a 10dp margin converted to pixels. For example, a 1080px-wide display at
        // density 3 gives 10*3+0.5 = 30.5, truncated to 30, so screenWidth is 1050 and columnWidth
        // is 1050/1 = 1050.
        int screenWidth = display.getWidth() - (int) (10 * scale + 0.5f);//0.5f for rounding to nearest int
        columnWidth = screenWidth / columnCount;

        inflator = (LayoutInflater) componentsInBottomBarActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        componentGridLayout = (LinearLayout)view.findViewById(R.id.componentGridLayout);
        scrollViewComponentGrid = (ScrollView)view.findViewById(R.id.scrollViewComponentGrid);
        noFormsOrReportsAvailableTextView = (ProximaNovaTextView)view.findViewById(R.id.noFormsOrReportsAvailableTextView);
        LinearLayout.LayoutParams rowContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Flat layout type: the parent loses its padding and gets a white background.
        if(layoutType==1){
            LinearLayout componentsParentLayout = (LinearLayout)view.findViewById(R.id.componentsParentLayout);
            componentsParentLayout.setPadding(0,0,0,0);
            componentsParentLayout.setBackgroundColor(componentsInBottomBarActivity.getResources().getColor(R.color.white));
        }
        // With no sections, the grid is hidden and the empty message is shown. The message is
        // replaced by the intent's error text only for an individual app whose extra is present
        // and non-empty.
        if(zcSections.size()==0){
            scrollViewComponentGrid.setVisibility(View.GONE);
            if(MobileUtil.isIndividualMobileCreatorApp(getActivity())&&getActivity().getIntent()!=null&&getActivity().getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP")!=null&&getActivity().getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP").length()>0){
                noFormsOrReportsAvailableTextView.setText(getActivity().getIntent().getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP"));
            }
            noFormsOrReportsAvailableTextView.setVisibility(View.VISIBLE);
        } else {
            scrollViewComponentGrid.setVisibility(View.VISIBLE);
            noFormsOrReportsAvailableTextView.setVisibility(View.GONE);
            // Each section gets a vertical container holding the inflated header layout. That
            // layout's rowContainer receives the horizontal rows of tiles.
            for(int i=0;i< zcSections.size();i++){
                LinearLayout sectionContainer = new LinearLayout(componentsInBottomBarActivity);
                sectionContainer.setLayoutParams(rowContainerParams);
                sectionContainer.setOrientation(LinearLayout.VERTICAL);
                ZCSection section = zcSections.get(i);
                List<ZCComponent> zcComponentsList = section.getComponents();

                LinearLayout sectionLayout = (LinearLayout) inflator.inflate(R.layout.section_header_column_layout,null);
                ProximaNovaTextView sectionHeaderName = (ProximaNovaTextView)sectionLayout.findViewById(R.id.sectionHeaderName);
                sectionHeaderName.setText(section.getSectionName());
                sectionContainer.addView(sectionLayout);

                LinearLayout rowContainer = (LinearLayout)sectionLayout.findViewById(R.id.rowContainer);
                // The first row is created here but attached only when j is 0, so a section with
                // no components adds no row.
                LinearLayout rowlayout = new LinearLayout(componentsInBottomBarActivity);
                for (int j = 0; j < zcComponentsList.size(); j++) {
                    if(j==0){
                        //create new Row
                        rowlayout.setLayoutParams(rowContainerParams);
                        rowlayout.setOrientation(LinearLayout.HORIZONTAL);
                        rowContainer.addView(rowlayout);
                    }
                    //once the current row holds columnCount components, start a new row
                    int mod = j % columnCount;
                    // rowMod is 0 when tile j is the last one in its row. With columnCount 3, j=2
                    // gives 0 and j=0 or 1 do not. With columnCount 1, it is 0 for every j, so the
                    // j!=0 test below leaves only the first tile in the right-border branch.
                    int rowMod = (j+1)%columnCount;
                    if((mod == 0)&&(j!=0)){
                        LinearLayout newRowLayout = new LinearLayout(componentsInBottomBarActivity);
                        newRowLayout.setLayoutParams(rowContainerParams);
                        newRowLayout.setOrientation(LinearLayout.HORIZONTAL);
                        rowContainer.addView(newRowLayout);
                        rowlayout = newRowLayout;
                    }
                    ZCComponent component = zcComponentsList.get(j);
                    LinearLayout componentsLayout;
                    // Flat tiles fill the row's width. The row background is set again on each
                    // pass with the same drawable.
                    if(layoutType==1){
                        componentsLayout = (LinearLayout) inflator.inflate(R.layout.column_components_layout,null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        componentsLayout.setLayoutParams(params);
                        LinearLayout componentContainer = (LinearLayout)componentsLayout.findViewById(R.id.componentContainer);
                        if(Build.VERSION.SDK_INT >= 16){
                            rowlayout.setBackground(componentsInBottomBarActivity.getResources().getDrawable(R.drawable.column_component_bg));
                        }else{
                            rowlayout.setBackgroundDrawable(componentsInBottomBarActivity.getResources().getDrawable(R.drawable.column_component_bg));
                        }

                        // Last tile of a row: no right border. On API 21+ the ripple goes on the
                        // outer tile layout with no base drawable. Otherwise the right border is
                        // drawn and, on 21+, wrapped in a ripple on the inner container.
                        if((rowMod == 0)&&(j!=0)) {
                            if(Build.VERSION.SDK_INT < 16){
                                componentContainer.setBackgroundDrawable(null);
                            }else {
                                componentContainer.setBackground(null);
                            }
                            if(Build.VERSION.SDK_INT >=21) {
                                componentsLayout.setBackground(MobileUtil.getRippleDrawable(null));
                            }
                        }else{
                            if(Build.VERSION.SDK_INT < 16){
                                componentContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.column_component_right_border));
                            }else {
                                componentContainer.setBackground(getResources().getDrawable(R.drawable.column_component_right_border));
                            }
                            if(Build.VERSION.SDK_INT >=21) {
                                componentContainer.setBackground(MobileUtil.getRippleDrawable(componentContainer.getBackground()));
                            }
                        }

                    }else{
                        // Card tiles get width columnWidth. On API 21+ they are raised by
                        // setElevation(8); older versions get a background drawable instead.
                        componentsLayout = (LinearLayout) inflator.inflate(R.layout.column_card_components_layout,null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                columnWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
                        componentsLayout.setLayoutParams(params);
                        LinearLayout componentContainer = (LinearLayout)componentsLayout.findViewById(R.id.componentContainer);
                        if(Build.VERSION.SDK_INT>=21){
                            componentContainer.setElevation(8);
                        }else{
                            if(Build.VERSION.SDK_INT < 16){
                                componentContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.android_form_layout_bg_without_shadow));
                            }else {
                                componentContainer.setBackground(getResources().getDrawable(R.drawable.android_form_layout_bg_without_shadow));
                            }
                        }
                    }


                    component.getType();
                    ProximaNovaTextView sectionIcon = (ProximaNovaTextView)componentsLayout.findViewById(R.id.sectionIcon);
                    sectionIcon.setVisibility(View.VISIBLE);
                    ComponentsInBottomBarActivity.setSectionOrComponentIconInTextView(getContext(), component ,sectionIcon);

                    ProximaNovaTextView componentNameTextview = (ProximaNovaTextView)componentsLayout.findViewById(R.id.componentNameTextview);
                    componentNameTextview.setText(component.getComponentName());
                    rowlayout.setTag("rowContainer");

                    // The listener captures the positions i and j, not the component, so a click
                    // resolves against whatever zcSections holds at that time.
                    setOnClickListener(componentsLayout,i,j);

                    rowlayout.addView(componentsLayout);
                }
                componentGridLayout.addView(sectionContainer);
            }
        }


        // Shows the spinner and asks the activity to reload. updateComponentsList turns the
        // spinner off when it finishes.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swiperefreshlayout.setRefreshing(true);
                componentsInBottomBarActivity.columnComponentsPullToReferesh();
            }
        });
        return view;
    }

    /**
     * Wires a tile to open the component at the given section and component positions.
     */
    private void setOnClickListener(final LinearLayout componentsLayout, final int sectionIndex, final int componentIndex) {
        componentsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isGridLayoutUpdating){
                    return;
                }
                // Disabling the tile blocks repeated taps. Re-enabling after 300 ms is scheduled
                // only inside the branch below, when a component was found and the fragment is
                // still added.
                componentsLayout.setEnabled(false);
                ZCSection zcSection = zcSections.get(sectionIndex);
                List<ZCComponent> componentsList = zcSection.getComponents();
                ZCComponent component = componentsList.get(componentIndex);
                if(component!=null&&isAdded()){
                    componentsInBottomBarActivity.startComponentIntent(component, false,false);
                    componentsLayout.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            componentsLayout.setEnabled(true);
                        }
                    }, 300);
                }
            }
        });
    }

    /**
     * Returns the host activity field, so it returns null until onCreateView has assigned
     * componentsInBottomBarActivity.
     */
    @Override
    public Context getContext() {
        return componentsInBottomBarActivity;
    }

    /**
     * Re-reads the sections from the activity and reconciles the existing view tree with them by
     * position instead of rebuilding it.
     */
    void updateComponentsList(){
        isGridLayoutUpdating =true;
        zcSections = componentsInBottomBarActivity.getZcSections();
        scrollViewComponentGrid.setVisibility(zcSections.size()==0?View.GONE:View.VISIBLE);
        noFormsOrReportsAvailableTextView.setVisibility(zcSections.size()==0?View.VISIBLE:View.GONE);
        int sectionChildCount = componentGridLayout.getChildCount();
        // Extra section containers are removed from the end. For example, 5 containers and 3
        // sections remove the last 2.
        if(sectionChildCount>zcSections.size()){
            int removeCount = sectionChildCount-zcSections.size();
            for (int i=0; i<removeCount;i++){
                componentGridLayout.removeViewAt(componentGridLayout.getChildCount() - 1);
            }
        }
        // Recounted after trimming, so indices below sectionChildCount refer to surviving
        // containers.
        sectionChildCount = componentGridLayout.getChildCount();
        LinearLayout.LayoutParams rowContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for(int i=0;i< zcSections.size();i++){
            ZCSection section = zcSections.get(i);
            List<ZCComponent> zcComponentsList = section.getComponents();
            LinearLayout rowContainer;
            // Reuses an existing container: its header layout is child 0, and its name is
            // rewritten for the current section.
            if(i<sectionChildCount){
                LinearLayout sectionContainer = (LinearLayout)componentGridLayout.getChildAt(i);
                LinearLayout sectionLayout = (LinearLayout) sectionContainer.getChildAt(0);
                ProximaNovaTextView sectionHeaderName = (ProximaNovaTextView)sectionLayout.findViewById(R.id.sectionHeaderName);
                sectionHeaderName.setText(section.getSectionName());
                rowContainer = (LinearLayout)sectionLayout.findViewById(R.id.rowContainer);
            }else{
                LinearLayout sectionContainer = new LinearLayout(componentsInBottomBarActivity);
                sectionContainer.setLayoutParams(rowContainerParams);
                sectionContainer.setOrientation(LinearLayout.VERTICAL);

                LinearLayout sectionLayout = (LinearLayout) inflator.inflate(R.layout.section_header_column_layout,null);
                ProximaNovaTextView sectionHeaderName = (ProximaNovaTextView)sectionLayout.findViewById(R.id.sectionHeaderName);
                sectionHeaderName.setText(section.getSectionName());
                rowContainer = (LinearLayout)sectionLayout.findViewById(R.id.rowContainer);
                sectionContainer.addView(sectionLayout);

                componentGridLayout.addView(sectionContainer);
            }
            // Number of existing rows, used below to decide whether the next row is reused or a
            // new one is appended.
            int rowLayoutCount = rowContainer.getChildCount();
            int componentsViewCount = componentViewCount(rowContainer);
            // Surplus tile views are deleted from the end before filling, so the remaining tiles
            // line up with positions 0 to size-1.
            if(componentsViewCount>zcComponentsList.size()){
                int todelete = componentsViewCount - zcComponentsList.size();
                deleteUnWantedComponentView(todelete,rowContainer);
            }
            LinearLayout rowlayout = null;
            for (int j = 0; j < zcComponentsList.size(); j++) {
                // The first tile starts in the first existing row, or in a new row when the
                // section has none.
                if(j==0){
                    if(rowLayoutCount==0){
                        //create new Row
                        rowlayout = new LinearLayout(componentsInBottomBarActivity);
                        rowlayout.setLayoutParams(rowContainerParams);
                        rowlayout.setOrientation(LinearLayout.HORIZONTAL);
                        rowContainer.addView(rowlayout);
                    }else{
                        rowlayout = (LinearLayout)rowContainer.getChildAt(0);
                    }
                }
                //once the current row holds columnCount components, move to the next row or create one
                int mod = j % columnCount;
                int rowMod = (j+1)%columnCount;
                // At a row boundary, moves to the next existing row or appends a new one. A
                // rowPosition of -1 means the current row is not a child of rowContainer.
                if(mod == 0 && (j != 0)){
                    int rowPosition = rowContainer.indexOfChild(rowlayout);
                    if(rowPosition==-1){
                        LinearLayout newRowLayout = new LinearLayout(componentsInBottomBarActivity);
                        newRowLayout.setLayoutParams(rowContainerParams);
                        newRowLayout.setOrientation(LinearLayout.HORIZONTAL);
                        rowContainer.addView(newRowLayout);
                        rowlayout = newRowLayout;
                    }else{
                        int nextRowPosition = rowPosition+1;
                        if(nextRowPosition<rowLayoutCount){
                            rowlayout = (LinearLayout) rowContainer.getChildAt(nextRowPosition);
                        }else{
                            LinearLayout newRowLayout = new LinearLayout(componentsInBottomBarActivity);
                            newRowLayout.setLayoutParams(rowContainerParams);
                            newRowLayout.setOrientation(LinearLayout.HORIZONTAL);
                            rowContainer.addView(newRowLayout);
                            rowlayout = newRowLayout;
                        }
                    }
                }
                // Finds the tile's slot within its row. With columnCount 3 and j=4 in row 1,
                // pivotValue is 3 and pivotPosition is 1. With columnCount 1, pivotPosition is
                // always 0.
                int rowPosition = rowContainer.indexOfChild(rowlayout);
                int pivotValue = rowPosition*columnCount;
                int pivotPosition = j - pivotValue;
                // From here on in the loop, columnCount is this local holding the number of tiles
                // already in the row, not the field.
                int columnCount = rowlayout.getChildCount();
                ZCComponent component = zcComponentsList.get(j);
                LinearLayout componentsLayout;
                // Reuses the tile already in that slot; otherwise inflates one for the layout
                // type. New tiles here get width columnWidth in both layout types.
                if(pivotPosition<columnCount){
                    componentsLayout = (LinearLayout) rowlayout.getChildAt(pivotPosition);
                }else{
                    if(layoutType==1){
                        componentsLayout = (LinearLayout) inflator.inflate(R.layout.column_components_layout,null);
                    }else{
                        componentsLayout = (LinearLayout) inflator.inflate(R.layout.column_card_components_layout,null);
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    componentsLayout.setLayoutParams(params);
                    rowlayout.addView(componentsLayout);
                }
                // Restyles the tile by the same layout-type and last-in-row rules as onCreateView,
                // without the ripple drawables.
                if(layoutType==1){
                    LinearLayout componentContainer = (LinearLayout)componentsLayout.findViewById(R.id.componentContainer);
                    if(Build.VERSION.SDK_INT >= 16){
                        rowlayout.setBackground(componentsInBottomBarActivity.getResources().getDrawable(R.drawable.column_component_bg));
                    }else {
                        rowlayout.setBackgroundDrawable(componentsInBottomBarActivity.getResources().getDrawable(R.drawable.column_component_bg));
                    }
                    if((rowMod == 0)&&(j!=0)) {
                        if(Build.VERSION.SDK_INT < 16){
                            componentContainer.setBackgroundDrawable(null);
                        }else {
                            componentContainer.setBackground(null);
                        }
                    }else{
                        if(Build.VERSION.SDK_INT < 16){
                            componentContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.column_component_right_border));
                        }else {
                            componentContainer.setBackground(getResources().getDrawable(R.drawable.column_component_right_border));
                        }
                    }
                }else{
                    LinearLayout componentContainer = (LinearLayout)componentsLayout.findViewById(R.id.componentContainer);
                    if(Build.VERSION.SDK_INT>=21){
                        componentContainer.setElevation(8);
                    }else{
                        if(Build.VERSION.SDK_INT < 16){
                            componentContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.android_form_layout_bg_without_shadow));
                        }else {
                            componentContainer.setBackground(getResources().getDrawable(R.drawable.android_form_layout_bg_without_shadow));
                        }
                    }
                }


                component.getType();
                ProximaNovaTextView sectionIcon = (ProximaNovaTextView)componentsLayout.findViewById(R.id.sectionIcon);
                sectionIcon.setVisibility(View.VISIBLE);
                ComponentsInBottomBarActivity.setSectionOrComponentIconInTextView(getContext(), component,sectionIcon);

                ProximaNovaTextView componentNameTextview = (ProximaNovaTextView)componentsLayout.findViewById(R.id.componentNameTextview);
                componentNameTextview.setText(component.getComponentName());
                // The listener is replaced so that reused tiles point at their current section and
                // component positions.
                setOnClickListener(componentsLayout,i,j);
            }
        }
        // Clears the update flag and ends any refresh spinner.
        isGridLayoutUpdating =false;
        swiperefreshlayout.setRefreshing(false);
    }

    /**
     * Sums the tiles across all rows. For example, three rows of one tile each give 3.
     */
    private int componentViewCount(LinearLayout rowContainer){
        int totalComponentCount = 0;
        for(int i=0;i<rowContainer.getChildCount();i++){
            LinearLayout rowLayout = (LinearLayout)rowContainer.getChildAt(i);
            int componentCount= rowLayout.getChildCount();
            totalComponentCount = totalComponentCount + componentCount;
        }
        return totalComponentCount;
    }

    /**
     * Removes tiles from the end: it walks rows from the last, removing each row's tiles from its
     * end until the count is used up. For example, rows of 3 and 2 tiles with 3 to delete remove
     * the whole last row and one tile of the first, leaving one row of 2.
     */
    private void deleteUnWantedComponentView(int toDeleteCount,LinearLayout rowContainer) {
        int rowCount = rowContainer.getChildCount();
        int todelete = toDeleteCount;
        for(int i=rowCount-1;i>=0;i--){
            LinearLayout rowLayout = (LinearLayout)rowContainer.getChildAt(i);
            while (rowLayout.getChildCount()!=0 && todelete!=0){
                rowLayout.removeViewAt(rowLayout.getChildCount()-1);
                todelete = todelete-1;
            }
            // The row emptied exactly as the count ran out, so it is removed and the walk stops.
            if(rowLayout.getChildCount()==0&&todelete==0){
                rowContainer.removeViewAt(i);
                break;
            }else if(todelete==0){
                break;
            }else{
                // The row is emptied but more tiles remain to delete, so the row is dropped and
                // the walk continues with the previous one.
                rowContainer.removeViewAt(i);
            }
        }
    }
}
