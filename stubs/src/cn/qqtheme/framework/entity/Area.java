// Stand-in for the AndroidPicker library's region entities (not served): only the members the app calls.
package cn.qqtheme.framework.entity;

/** A region with its code and name. */
public abstract class Area {

    private String areaId;
    private String areaName;

    public Area() {
    }

    public Area(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /** The name, as a picker wheel shows it. */
    @Override
    public String toString() {
        return areaName;
    }
}
