// Stand-in for the AndroidPicker library's region entities (not served): only the members the app calls.
package cn.qqtheme.framework.entity;

/** A county (district). */
public class County extends Area {

    public County() {
    }

    public County(String areaId, String areaName) {
        super(areaId, areaName);
    }
}
