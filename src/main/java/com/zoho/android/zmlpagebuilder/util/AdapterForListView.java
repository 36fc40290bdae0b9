/*
 * Supplies the rows of a ListView from a list of page-list records, building every row from one
 * shared page layout through the page builder. getView asks the builder for a fresh view tree,
 * attaches a width observer when the row has no adjust tag, and then fills the row from the record
 * at that position. The fill is a depth-first walk over the row's views. Each text view that
 * carries a field-names tag gets its template text, with every ${field} token replaced by the
 * record's value for that field name.
 */
package com.zoho.android.zmlpagebuilder.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zoho.android.zmlpagebuilder.R;
import com.zoho.android.zmlpagebuilder.parser.ZMLPageComponentsBuilder;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLayout;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageListData;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageListDataValue;

import java.util.ArrayList;
import java.util.List;

public class AdapterForListView extends ArrayAdapter<ZCPageListData> {

    private Context context;
    private ZCPageLayout layout = null;
    private List<ZCPageListData> dataList = new ArrayList<>();
    private boolean isCard = false;

    private final ZMLPageComponentsBuilder pageBuilderObj;

    public AdapterForListView(Context context,List<ZCPageListData> dataList, boolean isCard, ZCPageLayout layout, ZMLPageComponentsBuilder pageBuilderObj) {
        super(context, 0, dataList);
        this.context = context;
        this.dataList = dataList;
        this.layout = layout;
        this.pageBuilderObj = pageBuilderObj;
        this.isCard = isCard;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A new view tree is built on every call and the recycled view argument is never reused,
        // so each row costs a full build from the layout.
        View v = pageBuilderObj.getViewForLayoutObject(layout, true);

        // The width observer is attached only while the row's adjust tag is unset.
        if(v.getTag(R.id.adjust_tag) == null){
            pageBuilderObj.attachViewTreeObserverToListRow((ViewGroup) v, "width");
        }

        ZCPageListData data = dataList.get(position); // get the data bean
        setDataValuesForTheView(v, data);

        return v;
    }

    /**
     * Recurses into every child, including children that carry the tag but are not text views, so
     * nested text views at any depth are filled. A text view whose template resolves to nothing
     * gets empty text, so text from an earlier fill never remains.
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
     * Worked example: template "Name: ${first} ${last}!" with first=Ann and last=Lee. The first
     * pass finds "${" at 6 and "}" 7 further on, so it appends "Name: " and "Ann" and cuts the
     * template at 6+7+1=14, leaving " ${last}!". The second pass appends " " and "Lee" and leaves
     * "!". The loop then stops and "!" is appended, giving "Name: Ann Lee!".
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

                // subString starts at the "${", so this slice is the token from "${" through the
                // first "}".
                String stringToBeReplaced = subString.substring(subString.indexOf("${"), subString.indexOf("}") + 1);

                String fieldName = stringToBeReplaced.substring(stringToBeReplaced.indexOf("${") + 2, stringToBeReplaced.indexOf("}"));
                if(tempContentString.substring(0, indexOfOpenBraces).length() > 0){
                    newString.append(tempContentString.substring(0, indexOfOpenBraces));
                }
                // Only the first value whose field equals the token's name is appended. A name
                // with no match adds nothing, and the token simply disappears from the output.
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

                // indexOfCloseBraces is relative to subString, so adding it to the open index and
                // one skips exactly past the "}".
                tempContentString = tempContentString.substring(indexOfOpenBraces + indexOfCloseBraces + 1);
            }

            // The remaining text is appended only if at least one complete token was consumed. A
            // template with no complete ${...} token therefore yields an empty result, not its
            // literal text.
            if (tempContentString.length() < fieldToken.length()) {
                newString.append(tempContentString);
            }

            return newString;
        }
        return newString;
    }

}
