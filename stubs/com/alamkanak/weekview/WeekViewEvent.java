package com.alamkanak.weekview;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the week-view library fork (com.alamkanak.weekview; the fork is not served by any
 * registry): one block drawn by {@link WeekView}, from its start time to its end time, with its
 * title, fill colour and title colour. The fork's blocks also carry the app's events they stand for
 * ({@link #events}), so that a tap on a block can open them. Only the members the app's code uses
 * are here.
 */
public class WeekViewEvent {

    public long id;
    public String name;
    public Calendar startTime;
    public Calendar endTime;
    /** Fill colour; 0 means the week view's default event colour. */
    public int color;
    public int titleColor = Color.WHITE;
    /** The app's events this block stands for. */
    public List events = new ArrayList();

    public WeekViewEvent(long id, String name, Calendar startTime, Calendar endTime) {
        this.id = id;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public int getColor() {
        return color;
    }

    public List getEvents() {
        return events;
    }
}
