// Stand-in for AndroidPicker's address entities (one city by id and name); not the library's code.
package cn.qqtheme.framework.entity;

public class City {

    private String areaId;
    private String areaName;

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
}
