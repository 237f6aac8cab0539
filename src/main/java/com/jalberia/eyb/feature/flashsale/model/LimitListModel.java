/*
 * Holds one flash-sale session: an id, a name, start and end times as text, and a day code.
 * Nothing here compares the times or checks that begin comes before end.
 */
package com.jalberia.eyb.feature.flashsale.model;

/**
 * @desc: 限时抢购场次
 */
public class LimitListModel {
    private int id;
    private String name;
    private String begin_time;
    private String end_time;
    /**
     * An int, so an absent value reads as 0, which matches neither listed day.
     */
    private int day;//1:今天 2:明天

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
