package com.zoho.creator.framework.model.components.report;

/** A filter the report's author defined: its id, its name and its criteria. */
public class ZCCustomFilter {

    private final long id;
    private final String name;
    private final String criteria;

    public ZCCustomFilter(long id, String name, String criteria) {
        this.id = id;
        this.name = name;
        this.criteria = criteria;
    }

    public long getId() { return id; }

    public String getName() { return name; }

    public String getCriteria() { return criteria; }
}
