package com.zoho.zanalytics;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * The points of one drawn stroke of TouchView, in drawing order.
 */
class PathPoints {
    ArrayList<Point> points = new ArrayList<>();
}
