/*
 * Builds the view for one form field and holds its helpers: two choice-list adapters that keep a
 * selection flag per position for multi-select and single-select pickers, a string adapter for
 * dialog lists, an input filter that limits numeric text to an optional minus sign and set counts
 * of integer and decimal digits, and a background task that loads image, signature and file-upload
 * pictures. The task takes a bitmap from the record value, from the local record database, or from
 * a URL built from the field, the current view and the value. It then stores the bitmap back into
 * the record value on the UI thread and swaps the progress bar for the picture.
 */
package com.zoho.creator.a;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCChoice;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZOHOCreator;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZCFieldLayout extends LinearLayout {

    private ZCField zcField = null;
    ZCRecordValue recValue = null;
    /**
     * Stays null unless the constructing context is an AppCompatActivity. The annotated-image path
     * of BitmapDownloaderTask reads the "recordposition" intent extra through it.
     */
    private AppCompatActivity mActivity = null;
    /**
     * BitmapDownloaderTask.onPreExecute sets this to false and onPostExecute sets it back to true,
     * so it reads false while a picture load is running. Every task of this layout writes the same
     * flag.
     */
    private boolean isImageObtained = true;
    View v = null;
    private Context context;

    public ZCFieldLayout(Context context) {
        super(context);
        this.context = context;
        if (context instanceof AppCompatActivity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    private class ChoiceListViewAdapterMultiselect extends BaseAdapter {

        HashMap<Integer, Boolean> selectionMap = new HashMap<Integer, Boolean>();
        Context context;
        List<ZCChoice> choiceList;
        List<ZCChoice> selectedChoiceList;
        LayoutInflater mInflater;

        public ChoiceListViewAdapterMultiselect(Context context, List<ZCChoice> choiceList, List<ZCChoice> selectedChoiceList) {
            this.context = context;
            this.choiceList = choiceList;
            this.selectedChoiceList = selectedChoiceList;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int i = 0, index;
            // Every position starts unselected, so selectionMap.get returns a non-null value for
            // any position from 0 to getCount()-1.
            for (i = 0; i < choiceList.size(); i++) {
                selectionMap.put(i, false);
            }
            if (selectedChoiceList != null) {
                for (i = 0; i < selectedChoiceList.size(); i++) {
                    // indexOf uses ZCChoice equality. A selected choice that is missing from
                    // choiceList is ignored, and when choiceList has duplicates only the first
                    // matching position is marked.
                    index = choiceList.indexOf(selectedChoiceList.get(i));

                    if (index != -1) {
                        selectionMap.put(index, true);
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return choiceList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Flips the flag at one position. The position must be in range, because a missing key
         * yields null and unboxing it throws.
         */
        public void toogleSelect(int position) {
            if (selectionMap.get(position)) {
                selectionMap.put(position, false);
            } else {
                selectionMap.put(position, true);
            }
        }

        /**
         * Collects choices in list order, not in toggle order. With choices A, B, C, toggling C
         * and then A returns [A, C].
         */
        public List<ZCChoice> getselectedChoices() {
            List<ZCChoice> selectedChoices = new ArrayList<ZCChoice>();

            for (int i = 0; i < choiceList.size(); i++) {
                if (selectionMap.get(i)) {
                    selectedChoices.add(choiceList.get(i));
                }
            }

            return selectedChoices;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                // A recycled row is reused as is, so both the text and the tick visibility are set
                // again below for every position.
                v = mInflater.inflate(R.layout.classic_choice_list_item, null);
            }
            ProximaNovaTextView itemName = (ProximaNovaTextView) v.findViewById(R.id.recText);
            itemName.setText(choiceList.get(position).getValue());
            ProximaNovaTextView tickImageView = (ProximaNovaTextView) v.findViewById(R.id.tickImageView);

            if (selectionMap.get(position)) {
                tickImageView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the tick's space in the row, so labels stay aligned whether or
                // not a row is ticked.
                tickImageView.setVisibility(View.INVISIBLE);
            }
            return v;
        }
    }

    private class ChoiceListViewAdapterSingleSelect extends BaseAdapter {

        HashMap<Integer, Boolean> selectionMap = new HashMap<Integer, Boolean>();
        Context context;
        List<ZCChoice> choiceList;
        LayoutInflater mInflater;

        public ChoiceListViewAdapterSingleSelect(Context context, List<ZCChoice> choiceList, ZCChoice selectedChoice) {
            this.context = context;
            this.choiceList = choiceList;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int i = 0, index;
            for (i = 0; i < choiceList.size(); i++) {
                selectionMap.put(i, false);
            }
            // At most one position is marked true. A null or unknown selectedChoice leaves every
            // row unselected.
            if (selectedChoice != null) {
                index = choiceList.indexOf(selectedChoice);
                if (index != -1) {
                    selectionMap.put(index, true);
                }
            }
        }

        @Override
        public int getCount() {
            return choiceList.size();
        }

        @Override
        public Object getItem(int position) {
            return choiceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public ZCChoice toogleSelect(int position) {
            ZCChoice toReturn = null;
            // Tapping the selected row clears it and returns null. Tapping any other row makes it
            // the only selected one and returns its choice. With row 1 selected, toogleSelect(1)
            // gives no selection and null, and toogleSelect(2) selects only row 2 and returns
            // choiceList.get(2).
            if (selectionMap.get(position)) {
                selectionMap.put(position, false);
            } else {
                for (int i = 0; i < choiceList.size(); i++) {
                    if (i == position) {
                        selectionMap.put(i, true);
                        toReturn = choiceList.get(position);
                    } else {
                        selectionMap.put(i, false);
                    }
                }
            }
            return toReturn;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                v = mInflater.inflate(R.layout.classic_choice_list_item, null);
            }
            ProximaNovaTextView itemName = (ProximaNovaTextView) v.findViewById(R.id.recText);
            itemName.setText(choiceList.get(position).getValue());
            ProximaNovaTextView tickImageView = (ProximaNovaTextView) v.findViewById(R.id.tickImageView);

            if (selectionMap.get(position)) {
                tickImageView.setVisibility(View.VISIBLE);
            } else {
                tickImageView.setVisibility(View.INVISIBLE);
            }
            return v;
        }

    }

    public class AlertDialogListviewAdapter extends ArrayAdapter<String> {

        private Context context;
        private List<String> values;
        private LayoutInflater vi;

        public AlertDialogListviewAdapter(Context context,
                                          List<String> values) {
            // Resource id 0 goes to ArrayAdapter because getView below inflates its own row layout
            // instead of relying on the superclass.
            super(context, 0, values);
            this.values = values;
            this.context = context;
            vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = vi.inflate(R.layout.textview_for_adapter, null);
            }
            ProximaNovaTextView itemTextView = (ProximaNovaTextView) convertView
                    .findViewById(R.id.itemTextView);
            itemTextView.setText(values.get(position));
            return convertView;
        }

    }

    public class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;
        /**
         * Overwritten on each filter call with the text the edit would produce.
         */
        String finalString = "";

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // With 3 integer digits and 2 decimal digits, the pattern accepts "", "-", "123", ".",
            // "-12." and "12.34", and it rejects "1234", "12.345" and "1-2". The empty alternative
            // between the two bars also matches empty text, so clearing the field is always
            // allowed.
            mPattern = Pattern.compile("(-|)([0-9]{0," + digitsBeforeZero + "})||(-|)([0-9]{0," + digitsBeforeZero + "}(\\.[0-9]{0," + digitsAfterZero + "}))");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {

            // The candidate text is the current text with the range from dstart to dend replaced
            // by the new input.
            finalString = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());

            // A candidate of ".-" is checked as "-", so typing a minus after a lone point passes
            // the pattern.
            if (finalString.equals(".-")) {
                finalString = "-";
            }

            Matcher matcher = mPattern.matcher(finalString);

            // Returning an empty string drops the typed input and leaves the field unchanged.
            // Returning null accepts the edit as typed. For example, typing 5 after "12.34" with 2
            // decimal digits gives "12.345", which fails and is dropped.
            if (!matcher.matches()) {
                return "";
            }

            return null;
        }

    }

    /**
     * This class is used to get the image and signature field image to display
     */
    class BitmapDownloaderTask extends AsyncTask<Object, Object, Object> {

        String value;
        ZCRecordValue recValue;
        ZCField zcField;
        View view;
        ProgressBar progressBar;
        ImageView imageView;
        /**
         * True when the value is used directly as a URL. Such loads send no Authorization header
         * and are not stored into the record value.
         */
        boolean isImageLink = false;
        /**
         * Set when the record carries annotation JSON, meaning an annotated preview and a
         * non-annotated original are both fetched.
         */
        boolean isAnnotated = false;
        URL nonAnnotatedImageUrl = null;
        /**
         * Holds the non-annotated original. onPostExecute stores it in the record value in place
         * of the annotated preview.
         */
        Bitmap nonAnnotataedOrigBmp = null;

        BitmapDownloaderTask(ZCRecordValue recValue, ZCField zcField, View view, ProgressBar progressBar, ImageView imageView, String value) {
            this.recValue = recValue;
            this.zcField = zcField;
            this.view = view;
            this.progressBar = progressBar;
            this.imageView = imageView;
            this.value = value;

        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // Cleared before the background work starts, so the outer layout sees a load in
            // progress until onPostExecute runs.
            isImageObtained = false;
            super.onPreExecute();
        }

        // Actual download method, run in the task thread

        @SuppressLint("NewApi")
        @Override
        protected Object doInBackground(Object... params) {
            URL url = null;
            Bitmap bmp = null;
            try {
                // A bitmap already held by the record value is reused. If the file value is not a
                // Bitmap, the cast throws, the exception is caught and bmp stays null.
                if (zcField.getRecordValue().getFileValue() != null) {
                    bmp = (Bitmap) zcField.getRecordValue().getFileValue();
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }

            // A value containing "/data/" is read from the local record database. If no bytes come
            // back, the task skips the network and ends with null.
            if (value != null && value.length() > 0 && value.contains("/data/")) {
                byte[] imgbytes = ZOHOCreator.getRecordDBHelper().getImageBitmap(value);
                if (imgbytes != null && imgbytes.length > 0) {
                    bmp = BitmapFactory.decodeByteArray(imgbytes, 0, imgbytes.length);
                    return bmp;
                }
            } else {
                // The cached bitmap wins over any network fetch.
                if (bmp != null) {
                    return bmp;
                }

                try {
                    if (!value.startsWith("/")) {
                        if (value.length() == 0) {
                            // An empty value leads to a download only for an image field flagged
                            // as a preset image. Otherwise url stays null and the task returns
                            // null.
                            if (zcField.isPresetImage() && FieldType.IMAGE.equals(zcField.getType())) {
                                url = new URL(ZOHOCreator.getPresetImageDownloadUrl(zcField.getBaseForm().getAppOwner(), zcField.getBaseForm().getAppLinkName(), zcField.getBaseForm().getComponentLinkName(), zcField.getFieldName()));
                            }
                        } else {
                            // Signatures build the upload URL from the record's display value
                            // rather than from value, and only when a current view exists.
                            if (FieldType.SIGNATURE.equals(zcField.getType()) && ZOHOCreator.getCurrentView() != null) {
                                url = new URL(ZOHOCreator.getFileUploadURL(zcField.getRecordValue().getDisplayValue(), ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(), ZOHOCreator.getCurrentView().getComponentLinkName(), true, recValue.getField().getFieldName(), null));
                            } else if (value.startsWith("https://") || value.startsWith("http://") || value.contains("/")) {
                                isImageLink = true;
                                url = new URL(value);
                            } else {
                                // Any other non-empty value is treated as a bare file name on the
                                // server.
                                url = new URL(ZOHOCreator.getFileUploadURL(value, ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(), ZOHOCreator.getCurrentView().getComponentLinkName(), true, recValue.getField().getFieldName(), null));
                            }
                        }
                    } else {
                        String pathVal = zcField.getRecordValue().getDisplayValue();
                        // Only the last path segment is sent as the file name. For example, a
                        // display value of "/storage/pics/photo.jpg" sends "photo.jpg".
                        String tokens[] = pathVal.split("/");

                        if (zcField.getRecordValue().getAnnotateJson() != null && zcField.getRecordValue().getAnnotateJson().length() > 0) {
                            String subFormFieldLinkName = null;
                            if (zcField.getBaseForm().getBaseSubFormField() != null) {
                                subFormFieldLinkName = zcField.getBaseForm().getBaseSubFormField().getFieldName();
                            }

                            url = new URL(ZOHOCreator.getFileUploadURLForPrevAnnotate(tokens[tokens.length - 1], ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(), ZOHOCreator.getCurrentView().getComponentLinkName(), true));

                            isAnnotated = true;
                            // The original image is found by the record id at the "recordposition"
                            // extra, plus a name made of the record timestamp, the field name and
                            // a fixed suffix. The subform field name is added when the form sits
                            // under a subform field.
                            nonAnnotatedImageUrl = new URL(ZOHOCreator.getFileUploadURLForNonAnnotatedOrigImage(((ZCRecord) MobileUtil.getRecords(ZOHOCreator.getCurrentView()).get(mActivity.getIntent().getExtras().getInt("recordposition"))).getRecordId(), zcField.getRecordValue().getTimeStamp() + "_" + zcField.getFieldName() + "_nonAnnotatedOrigImg", ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(), ZOHOCreator.getCurrentView().getComponentLinkName(), subFormFieldLinkName));
                        } else {
                            url = new URL(ZOHOCreator.getFileUploadURL(tokens[tokens.length - 1], ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(), ZOHOCreator.getCurrentView().getComponentLinkName(), true, recValue.getField().getFieldName(), null));
                        }
                    }
                } catch (MalformedURLException e) {
                    // A malformed URL leaves url null, so the task ends with null.
                    e.printStackTrace();
                }
                if (url != null) {
                    HttpURLConnection httpURLConnection = null;
                    HttpURLConnection nonAnnotatedHttpURLConnection = null;
                    try {
                        httpURLConnection = (HttpURLConnection) url.openConnection();
                        // The auth token is attached only for server-built URLs, and only when a
                        // portal id is set and a user is available.
                        if (!isImageLink && ZOHOCreator.getPortalID() != 0 && ZOHOCreator.getZohoUser(true) != null) {
                            httpURLConnection.setRequestProperty("Authorization", ZOHOCreator.getZohoUser(true).getAuthToken());
                        }
                        if (zcField.getType() == FieldType.SIGNATURE) {
                            //For signature
                            bmp = BitmapFactory.decodeStream(httpURLConnection.getInputStream());
                        } else {
                            if (isAnnotated) {

                                // The original is fetched on its own connection before the preview
                                // stream is read. A failure here skips the preview too, because
                                // both sit in the same try block.
                                nonAnnotatedHttpURLConnection = (HttpURLConnection) nonAnnotatedImageUrl.openConnection();

                                if (ZOHOCreator.getPortalID() != 0 && ZOHOCreator.getZohoUser(true) != null) {
                                    nonAnnotatedHttpURLConnection.setRequestProperty("Authorization", ZOHOCreator.getZohoUser(true).getAuthToken());
                                }

                                nonAnnotataedOrigBmp = BitmapFactory.decodeStream(nonAnnotatedHttpURLConnection.getInputStream());
                            }

                            //for image upload field
                            bmp = MobileUtil.scaleAndDecodeBitmapStream(httpURLConnection.getInputStream(), false);
                        }
                        if (bmp != null) {
                            return bmp;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ZCException e) {
                        e.printStackTrace();
                    } finally {
                        // Both connections are closed whether decoding succeeded or threw.
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                        if (nonAnnotatedHttpURLConnection != null) {
                            nonAnnotatedHttpURLConnection.disconnect();
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {

            // The result is null when every lookup and download failed.
            Bitmap bitMap = (Bitmap) result;

            if (bitMap != null) {
                // Bitmaps from direct links are shown but not written back, so the record value
                // keeps what it had.
                if (!isImageLink) {
                    if (isAnnotated && nonAnnotataedOrigBmp != null) {
                        // For annotated images the record keeps the non-annotated original while
                        // the view shows the annotated preview. If the original could not be
                        // decoded, it falls back to the preview.
                        recValue.setFileValue(nonAnnotataedOrigBmp);
                    } else {
                        recValue.setFileValue(bitMap);
                    }
                }

                if (zcField.getType().equals(FieldType.IMAGE)) {
                    RelativeLayout layoutForImageUpload = (RelativeLayout) view.findViewById(R.id.layoutForImageField);
                    // The bitmap is stored as the container's tag so that other code can read the
                    // displayed picture back from the view.
                    layoutForImageUpload.setTag(bitMap);
                    imageView.setImageBitmap(bitMap);
                    progressBar.setVisibility(View.GONE);
                } else if (zcField.getType().equals(FieldType.SIGNATURE)) {
                    RelativeLayout textContainerLinLayout = (RelativeLayout) view.findViewById(R.id.layoutBeforeSignature);
                    RelativeLayout imageContainerRelLayout = (RelativeLayout) view.findViewById(R.id.imgContainerSignature);
                    progressBar.setVisibility(View.GONE);
                    imageView.setImageBitmap(bitMap);
                    textContainerLinLayout.setVisibility(View.GONE);
                    imageContainerRelLayout.setVisibility(View.VISIBLE);
                } else if (zcField.getType().equals(FieldType.FILE_UPLOAD)) {
                    RelativeLayout layoutForImageAndFileUpload = (RelativeLayout) view.findViewById(R.id.layoutForImageAndFileUpload);
                    // Marks the uploaded file as an image and caches the bitmap in the field's
                    // record value.
                    zcField.getRecordValue().setFileUploadImageType(true);
                    zcField.getRecordValue().setFileValue(bitMap);
                    progressBar.setVisibility(View.GONE);
                    imageView.setImageBitmap(bitMap);
                    layoutForImageAndFileUpload.setTag(bitMap);
                }

            } else {
                // When no picture could be loaded for a file upload, only its file name is
                // recorded. A local path gives its last segment, a non-empty value is used as is,
                // and an empty value sets null.
                if (zcField.getType().equals(FieldType.FILE_UPLOAD)) {
                    String fileName = null;
                    if (value.startsWith("/")) {
                        String pathVal = zcField.getRecordValue().getDisplayValue();
                        String tokens[] = pathVal.split("/");
                        fileName = tokens[tokens.length - 1];
                    } else if (value.length() != 0) {
                        fileName = value;
                    }

                    zcField.getRecordValue().setFileName(fileName);
                }
                progressBar.setVisibility(View.GONE);
            }

            // Set on both the success and the failure paths, so the flag never stays false after a
            // task finishes.
            isImageObtained = true;
        }
    }
}
