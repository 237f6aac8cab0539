// Stand-in for the AndroidPicker library's region entities (not served): only the members the app calls.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/** A province and its cities. */
public class Province extends Area {

    private List<City> cities = new ArrayList<>();

    public Province() {
    }

    public Province(String areaId, String areaName) {
        super(areaId, areaName);
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
