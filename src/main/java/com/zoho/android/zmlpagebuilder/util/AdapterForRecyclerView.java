/*
 * Feeds a RecyclerView from a list of page-list records. Each view holder gets its item view built
 * once from a shared layout by the page builder, and card-style items get rounded corners and
 * elevation. Binding passes the record and the adapter's thread pool to the builder's own
 * value-filling method, then attaches a width observer when the item has no adjust tag. The class
 * also holds a local template walk. It fills text views tagged with field names by replacing
 * ${field} tokens with the record's values.
 */
package com.zoho.android.zmlpagebuilder.util;

import android.content.Context;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zoho.android.zmlpagebuilder.R;
import com.zoho.android.zmlpagebuilder.parser.ZMLPageComponentsBuilder;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLayout;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageListData;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageListDataValue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AdapterForRecyclerView extends RecyclerView.Adapter<AdapterForRecyclerView.ViewHolder> {

    private Context context;

    private boolean isCard = false;
    private ZCPageLayout layout = null;
    private List<ZCPageListData> dataList = new ArrayList<>();
    private ZMLPageComponentsBuilder pageBuilderObj;

    /**
     * Shared by every bind of this adapter and passed on to the page builder.
     */
    private ExecutorService pool;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
        }
    }


    public AdapterForRecyclerView(Context context,List<ZCPageListData> dataList, ZCPageLayout layout, ZMLPageComponentsBuilder pageBuilderObj, boolean isCard) {
        this.context = context;
        this.dataList = dataList;
        this.layout = layout;
        this.pageBuilderObj = pageBuilderObj;
        this.isCard = isCard;

        // Five core threads with an unbounded queue, so extra tasks wait instead of being
        // rejected. Letting core threads time out after 60 idle seconds means the pool holds no
        // threads while idle.
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(5, 5, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        threadPool.allowCoreThreadTimeOut(true);
        pool = threadPool;

    }


    @Override
    public AdapterForRecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = pageBuilderObj.getViewForLayoutObject(layout, true);

        // The 4dp corner radius and 2dp elevation apply only when isCard is set and the built root
        // is a CustomLinearLayout; any other root is used unchanged.
        if(isCard && view instanceof CustomLinearLayout){
            ((CustomLinearLayout) view).setCornerRadius(pageBuilderObj.getDPValue("4"));
            ViewCompat.setElevation(view, pageBuilderObj.getDPValue("2"));
        }

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ZCPageListData data = dataList.get(position); // get the data bean
        // Holders are recycled, so every bind must overwrite all values left from the previous
        // position.
        pageBuilderObj.setDataValuesForTheView(holder.itemView, data, pool);

        // Checked on every bind because a recycled holder may or may not already carry the adjust
        // tag.
        if(holder.itemView.getTag(R.id.adjust_tag) == null){
            pageBuilderObj.attachViewTreeObserverToPageList((ViewGroup) holder.itemView, "width");
        }

    }

    @Override
    public int getItemCount() {
        // The list is held by reference from the constructor, so any change the caller makes to it
        // shows up in this count.
        return dataList.size();
    }

    public ZCPageListData getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Depth-first walk that sets text on every tagged text view at any depth. Text views whose
     * template resolves to nothing are set to empty text.
     */
    public void setDataValuesForTheView(View dataView, ZCPageListData data){
        if(dataView instanceof ViewGroup){
            int childCount = ((ViewGroup) dataView).getChildCount();

            for (int i = 0; i < childCount; i++) {
                View childView = ((ViewGroup) dataView).getChildAt(i);

                String fieldNamesTag = (String) childView.getTag(R.id.field_names_tag);
                if(fieldNamesTag != null){

                    SpannableStringBuilder valueToSet = getValueToSetFromDataValue(fieldNamesTag, data);
                    if(childView instanceof TextView) {
                        if (valueToSet == null) {
                            valueToSet = new SpannableStringBuilder("");
                        }
                        ((TextView) childView).setText(valueToSet);
                    }
                }

                setDataValuesForTheView(childView, data);
            }
        }
    }

    /**
     * Worked example: "${qty} x ${item}" with qty=2 and item=Pen. The first token starts at 0, so
     * no prefix is added, "2" is appended, and the cut at 0+5+1 leaves " x ${item}". The next pass
     * appends " x " and "Pen", leaving "", for a result of "2 x Pen". An unclosed token such as
     * "${a} and ${b" stops the loop, and " and ${b" is appended as is.
     */
    private SpannableStringBuilder getValueToSetFromDataValue(String fieldToken, ZCPageListData data) {
        String tempContentString = fieldToken;
        SpannableStringBuilder newString = new SpannableStringBuilder("");

        if (fieldToken != null && !fieldToken.isEmpty() && data != null) {
            // Replace each ${field} token with the matching data value
            while (true) {
                int indexOfOpenBraces = tempContentString.indexOf("${");

                if(indexOfOpenBraces == -1){
                    break;
                }

                String subString = tempContentString.substring(indexOfOpenBraces);
                int indexOfCloseBraces = subString.indexOf('}');

                if(indexOfCloseBraces == -1){
                    break;
                }

                String stringToBeReplaced = subString.substring(subString.indexOf("${"), subString.indexOf("}") + 1);

                String fieldName = stringToBeReplaced.substring(stringToBeReplaced.indexOf("${") + 2, stringToBeReplaced.indexOf("}"));
                // Text before the token is copied only when it is non-empty.
                if(tempContentString.substring(0, indexOfOpenBraces).length() > 0){
                    newString.append(tempContentString.substring(0, indexOfOpenBraces));
                }
                // Field names must match exactly. The first match wins, and a missing field
                // contributes nothing.
                List<ZCPageListDataValue>  values = data.getDataValues();
                for (ZCPageListDataValue dataValue : values) {
                    String fieldLinkName  = dataValue.getField();
                    if(!fieldName.equals(fieldLinkName)){
                        continue;
                    }
                    else{
                        newString.append(dataValue.getValue());
                        break;
                    }
                }

                tempContentString = tempContentString.substring(indexOfOpenBraces + indexOfCloseBraces + 1);
            }

            // When no complete token was found, the remainder equals the whole template and is
            // dropped, so the result is empty.
            if (tempContentString.length() < fieldToken.length()) {
                newString.append(tempContentString);
            }

            return newString;
        }
        return newString;
    }


}
