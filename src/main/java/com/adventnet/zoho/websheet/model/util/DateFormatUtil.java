/*
 * Supplies the lists of date, time and duration format patterns offered for a locale, returned in
 * order with duplicates removed. For dates and times, the platform's MEDIUM, SHORT, LONG and FULL
 * patterns for the locale come first, then any extra patterns stored in static tables keyed by the
 * locale's string form, then a final "none" entry. The tables are filled once in the static
 * initializer and only read afterwards. Duration patterns do not depend on locale and come from
 * one fixed list.
 */
package com.adventnet.zoho.websheet.model.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;

public class DateFormatUtil {
    
    /**
     * Extra date patterns per locale, keyed by Locale.toString() such as "en_US"; a locale with
     * only a language, such as "en", matches no key and gets just the platform patterns.
     */
    private static final Map<String,String[]> DATEFORMATMAP = new HashMap<String,String[]>();
    /**
     * Extra time patterns per locale, looked up the same way as the date table.
     */
    private static final Map<String,String[]> TIMEFORMATMAP = new HashMap<String,String[]>();
    /**
     * Duration patterns in the order they are offered; the bracketed forms are kept exactly as
     * written.
     */
    private static final List<String> DURATIONFORMATS = new ArrayList<String>();
    
    static{
        DATEFORMATMAP.put("en_US", new String[]{"MM/dd/yy","MM/dd/yyyy","MMM dd, yy","MMMM dd, yyyy","d-MMM-yy","d MMM yyyy","dd MMM yyyy","dd/MM/yy","dd/MM/yyyy","dd-MM-yyyy","yyyy-MM-dd","EEEE, MMMM dd, yyyy","M/d","MM-dd","MMM-yy"});
        DATEFORMATMAP.put("zh_CN", new String[]{"MM/dd/yy","MM/dd/yyyy","MMMM dd, yyyy","dd MMM yyyy","dd/MM/yy","dd/MM/yyyy","dd-MM-yyyy","yyyy-MM-dd","EEEE, MMMM dd, yyyy","M/d","MM-dd"});
        DATEFORMATMAP.put("de_DE", new String[]{"MM/dd/yy","MM/dd/yyyy","MMMM dd, yyyy","dd MMM yyyy","dd/MM/yy","dd/MM/yyyy","dd-MM-yyyy","yyyy-MM-dd","EEEE, MMMM dd, yyyy","M/d","MM-dd"});
        DATEFORMATMAP.put("pl_PL", new String[]{"MM/dd/yy","MM/dd/yyyy","MMMM dd, yyyy","dd MMM yyyy","dd/MM/yy","dd/MM/yyyy","dd-MM-yyyy","yyyy-MM-dd","EEEE, MMMM dd, yyyy","M/d","MM-dd"});
        DATEFORMATMAP.put("es_ES", new String[]{"MM/dd/yy","MM/dd/yyyy","MMMM dd, yyyy","dd MMM yyyy","dd/MM/yy","dd/MM/yyyy","dd-MM-yyyy","yyyy-MM-dd","EEEE, MMMM dd, yyyy","M/d","MM-dd"});
        DATEFORMATMAP.put("ja_JP", new String[]{"yyyy/MM/dd","yyyy-MM-dd", "yyyy-M'月'-dd", "yyyy'年'M'月'dd'日'", "yyyy'年'M'月'dd'日'(EEE)", "yy'年'M'月'dd'日'", "M'月'dd'日'", "M'月'd'日', yyyy", "M'月'dd'日'(EEE)", "M/d", "MM-dd"});
        DATEFORMATMAP.put("ar_DZ", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_BH", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_EG", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_IQ", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_JO", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_KW", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_LB", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_LY", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_MA", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_OM", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_QA", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_SD", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_SY", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_TN", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_AE", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_YE", new String[]{"yyyy/MM/dd"});    
        DATEFORMATMAP.put("ar_SA", new String[]{"yyyy/MM/dd"});
        
        TIMEFORMATMAP.put("en_US",new String[]{"HH:mm","HH:mm:ss"});
        TIMEFORMATMAP.put("ja_JP",new String[]{"hh:mm a","hh:mm:ss a"});
        TIMEFORMATMAP.put("zh_CN",new String[]{"HH:mm","HH:mm:ss"});
        TIMEFORMATMAP.put("pl_PL",new String[]{"hh:mm a","hh:mm:ss a"});
        TIMEFORMATMAP.put("de_DE",new String[]{"hh:mm a","hh:mm:ss a"});
        TIMEFORMATMAP.put("es_ES",new String[]{"hh:mm a","hh:mm:ss a"});
        
        
        DURATIONFORMATS.add("[HH]:mm:ss");
        DURATIONFORMATS.add("[HH]:mm");
        DURATIONFORMATS.add("[HH]");
        DURATIONFORMATS.add("[mm]");
        DURATIONFORMATS.add("[ss]");
    }
    
    /**
     * Builds the date pattern list for the locale; the caller receives a new JSONArray on each
     * call.
     */
    public static JSONArray getDateFormats(Locale locale){
        // A LinkedHashSet keeps the order patterns are added in and drops repeats, so a pattern
        // that is both a platform pattern and in the table appears once, at its first (platform)
        // position.
        Set<String> list = new LinkedHashSet<String>();
        // The cast relies on DateFormat.getDateInstance handing back a SimpleDateFormat, which is
        // what exposes toPattern().
        SimpleDateFormat dateFormat = (SimpleDateFormat)DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
        list.add(dateFormat.toPattern());
        dateFormat = (SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT, locale);
        list.add(dateFormat.toPattern());
        dateFormat = (SimpleDateFormat)DateFormat.getDateInstance(DateFormat.LONG,locale);
        list.add(dateFormat.toPattern());
        dateFormat = (SimpleDateFormat)DateFormat.getDateInstance(DateFormat.FULL, locale);
        list.add(dateFormat.toPattern());
        // Extra patterns are added only after all four platform styles, so platform styles always
        // lead the list.
        if(DATEFORMATMAP.containsKey(locale.toString())){
            list.addAll(Arrays.asList(DATEFORMATMAP.get(locale.toString())));
        }
        JSONArray array = JSONArray.fromCollection(list);
        // Appended after the conversion, so "none" is always the last element and is never removed
        // as a duplicate.
        array.put("none"); ////no i18n
        return array;
    }
    
    
    /**
     * Same steps as getDateFormats but with DateFormat.getTimeInstance and the time table; for
     * "ja_JP" the table adds the 12-hour "hh:mm a" and "hh:mm:ss a" after the platform patterns.
     */
    public static JSONArray getTimeFormats(Locale locale){
        Set<String> list = new LinkedHashSet<String>();
        SimpleDateFormat dateFormat = (SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.MEDIUM, locale);
        list.add(dateFormat.toPattern());
        dateFormat = (SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.SHORT, locale);
        list.add(dateFormat.toPattern());
        dateFormat = (SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.LONG, locale);
        list.add(dateFormat.toPattern());
        dateFormat = (SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.FULL, locale);
        list.add(dateFormat.toPattern());
        if(TIMEFORMATMAP.containsKey(locale.toString())){
            list.addAll(Arrays.asList(TIMEFORMATMAP.get(locale.toString())));
        }
        JSONArray array = JSONArray.fromCollection(list);
        array.put("none"); //no i18n
        return array;
    }
    
    /**
     * Returns the same static list instance on every call rather than a copy, so all callers see
     * one shared list.
     */
    public static List<String> getDurationFormats(){
        return DURATIONFORMATS;
    }
    
}
