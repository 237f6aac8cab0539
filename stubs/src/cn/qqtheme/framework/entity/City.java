// Stand-in for the AndroidPicker library's region entities (not served): only the members the app calls.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/** A city and its counties. */
public class City extends Area {

    private List<County> counties = new ArrayList<>();

    public City() {
    }

    public City(String areaId, String areaName) {
        super(areaId, areaName);
    }

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
