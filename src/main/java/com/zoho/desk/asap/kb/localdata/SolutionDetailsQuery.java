/*
 * Abstract contract with five article operations: insert a list, delete one or all, list by
 * category and locale, and return a String for a category id.
 */
package com.zoho.desk.asap.kb.localdata;

import java.util.ArrayList;

public abstract class SolutionDetailsQuery {

    public abstract void deleteBySolutionId(String categoryId);
    public abstract void insertArticles(ArrayList list);
    public abstract void deleteAll();
    public abstract ArrayList getArticlesByCategory(String categoryId, String locale);
    public abstract String lookupLocale(String categoryId);
}
