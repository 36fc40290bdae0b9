package com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report;

/** The records of a map report within [radius] [units] of a point (or of the user when the point is null). */
public class MapReportQuery extends ReportRequestQuery {

    private final Double latitude;
    private final Double longitude;
    private final String radius;
    private final int units;

    public MapReportQuery(Double latitude, Double longitude, String radius, int units) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.units = units;
    }

    public Double getLatitude() { return latitude; }

    public Double getLongitude() { return longitude; }

    public String getRadius() { return radius; }

    public int getUnits() { return units; }
}
