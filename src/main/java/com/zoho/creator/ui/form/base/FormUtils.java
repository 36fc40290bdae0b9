/*
 * Static helpers for form and search screens: converting dp values to pixels with the system
 * display density, writing rich text to a new file in a cache directory under the API client's
 * base path, building a GradientDrawable with an optional border, and producing localized
 * search-operator labels. The two label methods read the same string resources. So the label
 * returned for one AdvancedLookUpSearchCondition matches the corresponding entry in the list built
 * for a field type. For example, CONTAINS gives the same text as the fifth entry for a SINGLE_LINE
 * field.
 */
package com.zoho.creator.ui.form.base;

import com.zoho.creator.framework.model.components.form.AdvancedLookUpSearchCondition;
import com.zoho.creator.framework.model.components.form.ZCFieldType;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

import com.zoho.creator.ui.base.ZCBaseUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import unnamed.CreatorApiClient;


public final class FormUtils {
    public static HashMap cache;

    /**
     * Resources.getSystem() supplies the device's default display density, not one changed by an
     * activity's configuration, and the cast truncates toward zero: 10.5 dp at density 2.75 is
     * 28.875 and becomes 28.
     */
    public static int dpToPx(float f) {
        return (int) (f * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Same conversion for whole dp values: 3 dp at density 1.5 gives 4.5, which is truncated to 4.
     */
    public static int dpToPxInt(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns the written file, or null when the cache directory cannot be created, a file with
     * the same name already exists, or writing or closing fails; an IOException thrown by
     * createNewFile itself is not caught and reaches the caller.
     */
    public static File writeRichTextToCacheFile(String richText) throws IOException {
        CreatorApiClient creatorApiClient = CreatorApiClient.instance;
        String basePath = CreatorApiClient.getBasePath();
        String separator = File.separator;
        // The directory name is appended between two separators, so the cache directory is a
        // direct child of the base path.
        File cacheDir = new File(basePath.concat(separator + "zc_lookup_passparam_richtext_files_cache" + separator));
        if (cacheDir.exists() || cacheDir.mkdirs()) {
            // The file name is the current time to the millisecond in the form yyyyMMdd_HHmmssSSS;
            // two calls within the same millisecond produce the same name, createNewFile then
            // returns false for the second, and that call returns null.
            File file = new File(cacheDir, new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date()));
            if (file.createNewFile()) {
                // Try-with-resources closes the writer before the method returns, so a failure
                // while writing or while closing lands in the catch, which deletes the partly
                // written file and returns null.
                try (Writer fileWriter = new FileWriter(file)) {
                    fileWriter.write(richText);
                    return file;
                } catch (IOException e) {
                    e.printStackTrace();
                    file.delete();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Corner radius and stroke width are in pixels; the stroke is set only for a positive width,
     * so 0 or a negative width gives a fill with no border, and the corner radius takes effect for
     * GradientDrawable.RECTANGLE shapes.
     */
    public static GradientDrawable createBorderedDrawable(int fillColor, int shape, int cornerRadius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(fillColor);
        // mutate() gives this drawable its own state, so a caller's later changes to its color or
        // stroke do not reach other drawables sharing that state.
        drawable.mutate();
        return drawable;
    }

    /**
     * Returns operator labels for a field type in display order; a null fieldType fails at the
     * getClass check, and a type matching none of the three branches yields an empty list.
     */
    public static ArrayList getSearchOperatorLabels(ZCFieldType fieldType, Context context) {
        fieldType.getClass();
        ArrayList arrayList = new ArrayList();
        ZCFieldType.Companion.getClass();
        // Text-like types, including formula, auto number and the two ZIA types, get eight labels:
        // is, is not, is empty, is not empty, contains, not contains, starts with, ends with. This
        // branch is tested before the choice-field check, so a type listed here never receives the
        // four-label set.
        if (ZCFieldType.SINGLE_LINE == fieldType || ZCFieldType.EMAIL == fieldType || ZCFieldType.NAME == fieldType || ZCFieldType.ADDRESS == fieldType || ZCFieldType.PHONE_NUMBER == fieldType || ZCFieldType.FORMULA == fieldType || ZCFieldType.ZIA_PREDICTION == fieldType || ZCFieldType.ZIA_SENTIMENT == fieldType || ZCFieldType.AUTO_NUMBER == fieldType) {
            String isLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_is);
            isLabel.getClass();
            arrayList.add(isLabel);
            String isNotLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_isnot);
            isNotLabel.getClass();
            arrayList.add(isNotLabel);
            String isEmptyLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_isempty);
            isEmptyLabel.getClass();
            arrayList.add(isEmptyLabel);
            String isNotEmptyLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_isnotempty);
            isNotEmptyLabel.getClass();
            arrayList.add(isNotEmptyLabel);
            String containsLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_contains);
            containsLabel.getClass();
            arrayList.add(containsLabel);
            String notContainsLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_notcontains);
            notContainsLabel.getClass();
            arrayList.add(notContainsLabel);
            String startsWithLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_startswith);
            startsWithLabel.getClass();
            arrayList.add(startsWithLabel);
            String endsWithLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_endswith);
            endsWithLabel.getClass();
            arrayList.add(endsWithLabel);
        } else if (ZCFieldType.NUMBER == fieldType || ZCFieldType.PERCENTAGE == fieldType || ZCFieldType.DECIMAL == fieldType || ZCFieldType.CURRENCY == fieldType) {
            String isLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_is);
            isLabel.getClass();
            arrayList.add(isLabel);
            String isNotLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_isnot);
            isNotLabel.getClass();
            arrayList.add(isNotLabel);
            String greaterThanLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_greaterthan);
            greaterThanLabel.getClass();
            arrayList.add(greaterThanLabel);
            String lessThanLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_lessthan);
            lessThanLabel.getClass();
            arrayList.add(lessThanLabel);
            String greaterOrEqualLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_greaterthanorequal);
            greaterOrEqualLabel.getClass();
            arrayList.add(greaterOrEqualLabel);
            String lessOrEqualLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_lessthanorequal);
            lessOrEqualLabel.getClass();
            arrayList.add(lessOrEqualLabel);
            String isEmptyLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_isempty);
            isEmptyLabel.getClass();
            arrayList.add(isEmptyLabel);
            String isNotEmptyLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_isnotempty);
            isNotEmptyLabel.getClass();
            arrayList.add(isNotEmptyLabel);
        } else if (ZCFieldType.Companion.isChoiceField(fieldType)) {
            String isLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_is);
            isLabel.getClass();
            arrayList.add(isLabel);
            String isNotLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_isnot);
            isNotLabel.getClass();
            arrayList.add(isNotLabel);
            String isEmptyLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_isempty);
            isEmptyLabel.getClass();
            arrayList.add(isEmptyLabel);
            String isNotEmptyLabel = context.getResources().getString(R.string.recordlisting_customsearch_label_isnotempty);
            isNotEmptyLabel.getClass();
            arrayList.add(isNotEmptyLabel);
        }
        return arrayList;
    }

    /**
     * Maps one condition to its localized label using the same resources as
     * getSearchOperatorLabels; a null condition or context fails at the getClass checks, and any
     * constant not listed in the switch returns an empty string.
     */
    public static String getSearchOperatorLabel(AdvancedLookUpSearchCondition filterOperator, Context context) {
        filterOperator.getClass();
        context.getClass();
        switch (filterOperator) {
            case EQUAL:
                String isLabel = context.getString(R.string.recordlisting_customsearch_label_is);
                isLabel.getClass();
                return isLabel;
            case NOT_EQUAL:
                String isNotLabel = context.getString(R.string.recordlisting_customsearch_label_isnot);
                isNotLabel.getClass();
                return isNotLabel;
            case GREATER_THAN:
                String greaterThanLabel = context.getString(R.string.recordlisting_customsearch_label_greaterthan);
                greaterThanLabel.getClass();
                return greaterThanLabel;
            case LESS_THAN:
                String lessThanLabel = context.getString(R.string.recordlisting_customsearch_label_lessthan);
                lessThanLabel.getClass();
                return lessThanLabel;
            case GREATER_EQUAL:
                String greaterOrEqualLabel = context.getString(R.string.recordlisting_customsearch_label_greaterthanorequal);
                greaterOrEqualLabel.getClass();
                return greaterOrEqualLabel;
            case LESS_EQUAL:
                String lessOrEqualLabel = context.getString(R.string.recordlisting_customsearch_label_lessthanorequal);
                lessOrEqualLabel.getClass();
                return lessOrEqualLabel;
            case EMPTY:
                String isEmptyLabel = context.getString(R.string.recordlisting_customsearch_label_isempty);
                isEmptyLabel.getClass();
                return isEmptyLabel;
            case NOT_EMPTY:
                String isNotEmptyLabel = context.getString(R.string.recordlisting_customsearch_label_isnotempty);
                isNotEmptyLabel.getClass();
                return isNotEmptyLabel;
            case CONTAINS:
                String containsLabel = context.getString(R.string.recordlisting_customsearch_label_contains);
                containsLabel.getClass();
                return containsLabel;
            case NOT_CONTAINS:
                String notContainsLabel = context.getString(R.string.recordlisting_customsearch_label_notcontains);
                notContainsLabel.getClass();
                return notContainsLabel;
            case STARTS_WITH:
                String startsWithLabel = context.getString(R.string.recordlisting_customsearch_label_startswith);
                startsWithLabel.getClass();
                return startsWithLabel;
            case ENDS_WITH:
                String endsWithLabel = context.getString(R.string.recordlisting_customsearch_label_endswith);
                endsWithLabel.getClass();
                return endsWithLabel;
            default:
                return "";
        }
    }
}
