package com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report;

/** The next page of a list report whose server pages by cursor. */
public class CursorBasedListReportQuery extends ListReportQuery {

    private final String cursor;

    public CursorBasedListReportQuery(String cursor) {
        this.cursor = cursor;
    }

    public String getCursor() { return cursor; }
}
