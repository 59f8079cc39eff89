package com.raldetec.jrws.model.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of assets/province.json, [{"name", "city": [{"name", "area": [district names]}]}],
 * shown by the region pickers under its name.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
