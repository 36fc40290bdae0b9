/*
 * Loads the formula catalogue off the main thread and reports the result to a FormulaLoadListener.
 * doInBackground reads the asset "formulas.txt" as JSON, builds one name-sorted list per category
 * key plus a combined list, then sorts the combined list. onPostExecute runs on the main thread
 * and calls onLoaded with both collections or onerror, depending on the loaded flag set in the
 * background step. An AsyncTask runs only once, so each instance fills its map and list a single
 * time.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.parser;

import android.content.Context;
import android.os.AsyncTask;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParserPreview extends AsyncTask<String, String, String> {

    HashMap<String, List<FormulaPreview>> formulamap;
    List<FormulaPreview> allformulas;
    Context context;
    FormulaLoadListener loadListener;
    /**
     * Set in doInBackground and read in onPostExecute; AsyncTask runs these two calls one after
     * the other, so the read sees the value that was written.
     */
    boolean loaded=false;

    public ParserPreview(Context context, FormulaLoadListener formulaLoadListener) {
        this.context = context;
        formulamap = new HashMap<>();
        allformulas = new ArrayList<>();
        loadListener = formulaLoadListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // If the asset cannot be read or parsed, readJsonFromAssets returns null, keys() then
            // throws, and the catch below turns the failure into an onerror call.
            createArrayListFromJson(readJsonFromAssets(context));
            // Sorting by name without regard to case puts "abs" before "ACOS".
            Collections.sort(allformulas, new Comparator<FormulaPreview>() {
                public int compare(FormulaPreview o1, FormulaPreview o2) {
                    return o1.getFormula_name().compareToIgnoreCase(o2.getFormula_name());
                }
            });
            loaded=true;
        } catch (Exception e) {
            e.printStackTrace();
            loaded=false;
        }
        return null;
    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if(loaded){
            loadListener.onLoaded(formulamap, allformulas);}
        else {
            loadListener.onerror();
        }

    }

    /**
     * Errors are printed and swallowed, so the caller gets null instead of an exception. The
     * stream is closed in finally whether or not parsing succeeded.
     */
    private JSONObject readJsonFromAssets(Context context) {
        InputStream inputStream = null;
        byte[] bytes;
        JSONObject jsonObject = null;
        try {
            inputStream = context.getAssets().open("formulas.txt");
            bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            jsonObject = new JSONObject(new String(bytes, "UTF-8"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if(inputStream!= null){
                try{
                    inputStream.close();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    private void createArrayListFromJson(JSONObject jsonObjectFormula) throws Exception {
        Iterator<?> it = jsonObjectFormula.keys();
        while (it.hasNext()) {
            String s = (String) it.next();
            // Every top-level key except "Stock", matched without regard to case, is treated as a
            // category whose value must be an array of arrays.
            if (!"Stock".equalsIgnoreCase(s)) {
                JSONArray jsonArray = jsonObjectFormula.getJSONArray(s);
                readStrings(s, jsonArray);
            }
        }
    }

    private void readStrings(String key, JSONArray jsonArray) throws Exception {
        List<FormulaPreview> formula = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            // Each row is read by position: name, function name, parameters, description,
            // parameter count. A row with fewer than five values throws, and the whole load then
            // fails.
            JSONArray array = jsonArray.getJSONArray(i);
            FormulaPreview f = new FormulaPreview(array.get(0).toString(), array.get(1).toString(),
                    array.get(2).toString(), array.get(3).toString(), array.get(4).toString());
            formula.add(f);
            allformulas.add(f);
        }

        Collections.sort(formula, new Comparator<FormulaPreview>() {
            public int compare(FormulaPreview o1, FormulaPreview o2) {
                return o1.getFormula_name().compareToIgnoreCase(o2.getFormula_name());
            }
        });
        // Keys are lower-cased, so "Math" and "MATH" map to the same entry and the later list
        // replaces the earlier one. Each formula is the same object in its category list and in
        // allformulas.
        formulamap.put(key.toLowerCase(), formula);
    }

    public interface FormulaLoadListener {
        void onLoaded(HashMap<String, List<FormulaPreview>> map, List<FormulaPreview> allFormulas);

        void onerror();
    }
}
