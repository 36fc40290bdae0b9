package com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report;

import com.zoho.creator.framework.utils.BasicNameValuePair;

import java.util.List;

/** What to fetch from a report: which records (by subclass) and the search criteria to apply. */
public class ReportRequestQuery {

    private List<BasicNameValuePair> criteriaParams;

    public List<BasicNameValuePair> getCriteriaParams() { return criteriaParams; }

    public void setCriteriaParams(List<BasicNameValuePair> criteriaParams) { this.criteriaParams = criteriaParams; }
}
