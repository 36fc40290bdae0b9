/*
 * Feeds a pinned-header list from a two-level map, where each outer key becomes a section header
 * and each inner key a row whose summary is the size of its string list. The constructor numbers
 * the outer keys in the map's iteration order. It then numbers each section's inner keys the same
 * way, and every view callback resolves a section or row index through those two index maps. The
 * same pass builds a flat list of header and row keys, which getFormLinkName reads by position.
 * Keys may carry parts joined by "_split_"; headers show the first part and rows the last.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class OfflineUnsyncedArrayAdapter extends SectionedBaseAdapter {

    /**
     * Outer key is the app key shown as a section header; inner key is a component key shown as a
     * row, and the length of its list becomes the row's summary. The constructor replaces this map
     * with the caller's map by plain assignment.
     */
    private HashMap<String, HashMap<String, List<String>>> recListMap = new HashMap<>();

    // Maps the section index (0, 1, ...) to the app name
    private HashMap<Integer, String> recListAppNameKeysMap = new HashMap<>();
    // Key is the app name, value maps the component index to the component name
    HashMap<String, HashMap<Integer, String>> recListCompNameInOrder = new HashMap<>();

    private Context context;
    private LayoutInflater inflator;
    /**
     * Holds the last view handed out by either view callback; every call overwrites it, so it
     * carries nothing from one row to the next.
     */
    private View v;

    /**
     * Flat list filled by getRecListsCompNameInOrder: each app key is followed by its component
     * keys, so header slots and row slots share one numbering.
     */
    private List<String> completeList = new ArrayList<>();


    public OfflineUnsyncedArrayAdapter(Context lContext, HashMap<String, HashMap<String, List<String>>> pRecListMap) {

        context = lContext;
        recListMap = pRecListMap;
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        printAll();

        // Order matters here: getRecListsCompNameInOrder walks recListAppNameKeysMap, so that map
        // must be built first. Swapping these calls would leave the component index map and
        // completeList empty.
        recListAppNameKeysMap = getRecListsAppNameMap();
        recListCompNameInOrder = getRecListsCompNameInOrder();
    }


    void printAll() {

        Iterator it = recListMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            String key = (String) pairs.getKey();
            HashMap<String, List<String>> valuesMap = recListMap.get(key);
            Iterator vlIt = valuesMap.entrySet().iterator();
            while (vlIt.hasNext()) {
                Map.Entry pairss = (Map.Entry) vlIt.next();
                String key1 = (String) pairss.getKey();
            }
        }
    }

    //Generate recListAppNameKeysMap
    HashMap<Integer, String> getRecListsAppNameMap() {

        // Numbers the outer keys 0, 1, 2... in HashMap iteration order; that number is the section
        // index used by every other method.
        HashMap<Integer, String> recListkeys = new HashMap<>();
        Iterator it = recListMap.entrySet().iterator();
        int i = 0;
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            String key = (String) pairs.getKey();
            recListkeys.put(i, key);
            i++;
        }

        return recListkeys;
    }

    //Generate recListCompNameInOrder
    HashMap<String, HashMap<Integer, String>> getRecListsCompNameInOrder() {

        HashMap<String, HashMap<Integer, String>> recListkeys = new HashMap<>();
        Iterator it = recListAppNameKeysMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            Integer key = (Integer) pairs.getKey();

            //Using the key get each of the appNames
            String appName = recListAppNameKeysMap.get(key);
            completeList.add(appName);
            //Iterate over the corresponding HashMap<String, List<String>> and fill recListCompNameInOrder
            Iterator it1 = recListMap.get(appName).entrySet().iterator();
            // Restarts at 0 for each app, so a row's position inside its section is its index in
            // this inner map; an app with keys X and Y gives {0: X, 1: Y}.
            int i = 0;
            HashMap<Integer, String> hashMap = new HashMap<>();
            while (it1.hasNext()) {
                Map.Entry pairs1 = (Map.Entry) it1.next();
                String key1 = (String) pairs1.getKey();
                completeList.add(key1);
                hashMap.put(i, key1);
                i++;
            }

            recListkeys.put(appName, hashMap);
        }

        return recListkeys;
    }

    /**
     * The position indexes the flat completeList, where headers take slots too. For apps A (rows
     * a1, a2) and B (row b1) in that order, position 2 returns a2.
     */
    public String getFormLinkName(int position){
        return completeList.get(position);
    }

    @Override
    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        return recListMap.size();
    }

    @Override
    public int getCountForSection(int section) {
        // The row count is the number of component keys in the section's inner map, the same map
        // the row index map was built from.
        return recListMap.get(recListAppNameKeysMap.get(section)).size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        v = convertView;
        if (v == null) {
            v = inflator.inflate(R.layout.list_item_entry, null);
        } else {
            v = convertView;
        }

        ProximaNovaTextView title = (ProximaNovaTextView) v.findViewById(R.id.list_item_entry_title);
        ProximaNovaTextView summary = (ProximaNovaTextView) v.findViewById(R.id.list_item_entry_summary);
        title.setTextStyle(ProximaNovaTextStyle.NORMAL);
        summary.setTextStyle(ProximaNovaTextStyle.NORMAL);

        //Gives appName_split_formLinkName
        String compName = recListCompNameInOrder.get(recListAppNameKeysMap.get(section)).get(position);
        // The title is the last "_split_" segment, so "Sales_split_Invoice" shows "Invoice"; a key
        // without the separator is shown whole.
        String compNameArray[] = compName.split("_split_");
        int comNameArraySize = compNameArray.length;
        title.setText(Html.fromHtml(compNameArray[comNameArraySize - 1]));

        // The summary is the number of strings stored for this component key followed by a space;
        // three entries display "3 ".
        summary.setText(Html.fromHtml(recListMap.get(recListAppNameKeysMap.get(section)).get(recListCompNameInOrder.get(recListAppNameKeysMap.get(section)).get(position)).size() + " "));
        return v;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        v = convertView;
        if (v == null) {
            v = inflator.inflate(R.layout.list_header_sectionlist, null);
        } else {
            v = convertView;
        }

        // The header shows the text before the first "_split_", so "Sales_split_owner" shows
        // "Sales".
        String appNameArray[] = recListAppNameKeysMap.get(section).split("_split_");

        ((ProximaNovaTextView) v.findViewById(R.id.list_header_title_sectionlist)).setTextStyle(ProximaNovaTextStyle.SEMI_BOLD);
        ((ProximaNovaTextView) v.findViewById(R.id.list_header_title_sectionlist)).setText(Html.fromHtml(appNameArray[0]));
        return v;
    }
}
