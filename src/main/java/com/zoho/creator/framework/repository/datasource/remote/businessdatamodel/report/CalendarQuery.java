package com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report;

/** The events of one month of a calendar report (month 0-11). */
public class CalendarQuery extends ReportRequestQuery {

    private final int month;
    private final int year;

    public CalendarQuery(int month, int year) {
        this.month = month;
        this.year = year;
    }

    public int getMonth() { return month; }

    public int getYear() { return year; }
}
