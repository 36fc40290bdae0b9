package com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report;

/** A fetch the client shapes itself: its own criteria and page size. */
public class ClientRequestQuery extends ReportRequestQuery {

    private int pageSizeFromClient = -1;

    public int getPageSizeFromClient() { return pageSizeFromClient; }

    public void setPageSizeFromClient(int pageSizeFromClient) { this.pageSizeFromClient = pageSizeFromClient; }
}
