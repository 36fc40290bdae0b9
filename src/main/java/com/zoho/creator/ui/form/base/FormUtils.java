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

    public static int dpToPx(float f) {
        return (int) (f * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPxInt(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static File writeRichTextToCacheFile(String richText) throws IOException {
        CreatorApiClient creatorApiClient = CreatorApiClient.instance;
        String basePath = CreatorApiClient.getBasePath();
        String separator = File.separator;
        File cacheDir = new File(basePath.concat(separator + "zc_lookup_passparam_richtext_files_cache" + separator));
        if (cacheDir.exists() || cacheDir.mkdirs()) {
            File file = new File(cacheDir, new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date()));
            if (file.createNewFile()) {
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

    public static GradientDrawable createBorderedDrawable(int fillColor, int shape, int cornerRadius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(fillColor);
        drawable.mutate();
        return drawable;
    }

    public static ArrayList getSearchOperatorLabels(ZCFieldType fieldType, Context context) {
        fieldType.getClass();
        ArrayList arrayList = new ArrayList();
        ZCFieldType.Companion.getClass();
        if (ZCFieldType.SINGLE_LINE == fieldType || ZCFieldType.EMAIL == fieldType || ZCFieldType.NAME == fieldType || ZCFieldType.ADDRESS == fieldType || ZCFieldType.PHONE_NUMBER == fieldType || ZCFieldType.FORMULA == fieldType || ZCFieldType.ZIA_PREDICTION == fieldType || ZCFieldType.ZIA_SENTIMENT == fieldType || ZCFieldType.AUTO_NUMBER == fieldType) {
            String string = context.getResources().getString(R.string.recordlisting_customsearch_label_is);
            string.getClass();
            arrayList.add(string);
            String string2 = context.getResources().getString(R.string.recordlisting_customsearch_label_isnot);
            string2.getClass();
            arrayList.add(string2);
            String string3 = context.getResources().getString(R.string.recordlisting_customsearch_label_isempty);
            string3.getClass();
            arrayList.add(string3);
            String string4 = context.getResources().getString(R.string.recordlisting_customsearch_label_isnotempty);
            string4.getClass();
            arrayList.add(string4);
            String string5 = context.getResources().getString(R.string.recordlisting_customsearch_label_contains);
            string5.getClass();
            arrayList.add(string5);
            String string6 = context.getResources().getString(R.string.recordlisting_customsearch_label_notcontains);
            string6.getClass();
            arrayList.add(string6);
            String string7 = context.getResources().getString(R.string.recordlisting_customsearch_label_startswith);
            string7.getClass();
            arrayList.add(string7);
            String string8 = context.getResources().getString(R.string.recordlisting_customsearch_label_endswith);
            string8.getClass();
            arrayList.add(string8);
        } else if (ZCFieldType.NUMBER == fieldType || ZCFieldType.PERCENTAGE == fieldType || ZCFieldType.DECIMAL == fieldType || ZCFieldType.CURRENCY == fieldType) {
            String string9 = context.getResources().getString(R.string.recordlisting_customsearch_label_is);
            string9.getClass();
            arrayList.add(string9);
            String string10 = context.getResources().getString(R.string.recordlisting_customsearch_label_isnot);
            string10.getClass();
            arrayList.add(string10);
            String string11 = context.getResources().getString(R.string.recordlisting_customsearch_label_greaterthan);
            string11.getClass();
            arrayList.add(string11);
            String string12 = context.getResources().getString(R.string.recordlisting_customsearch_label_lessthan);
            string12.getClass();
            arrayList.add(string12);
            String string13 = context.getResources().getString(R.string.recordlisting_customsearch_label_greaterthanorequal);
            string13.getClass();
            arrayList.add(string13);
            String string14 = context.getResources().getString(R.string.recordlisting_customsearch_label_lessthanorequal);
            string14.getClass();
            arrayList.add(string14);
            String string15 = context.getResources().getString(R.string.recordlisting_customsearch_label_isempty);
            string15.getClass();
            arrayList.add(string15);
            String string16 = context.getResources().getString(R.string.recordlisting_customsearch_label_isnotempty);
            string16.getClass();
            arrayList.add(string16);
        } else if (ZCFieldType.Companion.isChoiceField(fieldType)) {
            String string17 = context.getResources().getString(R.string.recordlisting_customsearch_label_is);
            string17.getClass();
            arrayList.add(string17);
            String string18 = context.getResources().getString(R.string.recordlisting_customsearch_label_isnot);
            string18.getClass();
            arrayList.add(string18);
            String string19 = context.getResources().getString(R.string.recordlisting_customsearch_label_isempty);
            string19.getClass();
            arrayList.add(string19);
            String string20 = context.getResources().getString(R.string.recordlisting_customsearch_label_isnotempty);
            string20.getClass();
            arrayList.add(string20);
        }
        return arrayList;
    }

    public static String getSearchOperatorLabel(AdvancedLookUpSearchCondition filterOperator, Context context) {
        filterOperator.getClass();
        context.getClass();
        switch (filterOperator) {
            case EQUAL:
                String string = context.getString(R.string.recordlisting_customsearch_label_is);
                string.getClass();
                return string;
            case NOT_EQUAL:
                String string2 = context.getString(R.string.recordlisting_customsearch_label_isnot);
                string2.getClass();
                return string2;
            case GREATER_THAN:
                String string3 = context.getString(R.string.recordlisting_customsearch_label_greaterthan);
                string3.getClass();
                return string3;
            case LESS_THAN:
                String string4 = context.getString(R.string.recordlisting_customsearch_label_lessthan);
                string4.getClass();
                return string4;
            case GREATER_EQUAL:
                String string5 = context.getString(R.string.recordlisting_customsearch_label_greaterthanorequal);
                string5.getClass();
                return string5;
            case LESS_EQUAL:
                String string6 = context.getString(R.string.recordlisting_customsearch_label_lessthanorequal);
                string6.getClass();
                return string6;
            case EMPTY:
                String string7 = context.getString(R.string.recordlisting_customsearch_label_isempty);
                string7.getClass();
                return string7;
            case NOT_EMPTY:
                String string8 = context.getString(R.string.recordlisting_customsearch_label_isnotempty);
                string8.getClass();
                return string8;
            case CONTAINS:
                String string9 = context.getString(R.string.recordlisting_customsearch_label_contains);
                string9.getClass();
                return string9;
            case NOT_CONTAINS:
                String string10 = context.getString(R.string.recordlisting_customsearch_label_notcontains);
                string10.getClass();
                return string10;
            case STARTS_WITH:
                String string11 = context.getString(R.string.recordlisting_customsearch_label_startswith);
                string11.getClass();
                return string11;
            case ENDS_WITH:
                String string12 = context.getString(R.string.recordlisting_customsearch_label_endswith);
                string12.getClass();
                return string12;
            default:
                return "";
        }
    }
}
