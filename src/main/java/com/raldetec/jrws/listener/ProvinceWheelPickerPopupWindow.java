/*
 * Opens a two-level options picker of provinces and their cities. Each show reads and parses the
 * bundled JSON again, builds a parallel list of city-name lists with one entry per province in the
 * same order, and hands both to the picker. The selected indexes are turned back into names for
 * the listener.
 */
package com.raldetec.jrws.listener;

import android.app.Activity;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldetec.jrws.model.bean.GetJsonDataUtil;
import com.raldetec.jrws.model.bean.JsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Province and city wheels over the region data the app ships (assets/province.json). Confirming
 * calls the listener with the province, the city and a post code (none in that data: "").
 */
public class ProvinceWheelPickerPopupWindow {

    private final Activity activity;
    /**
     * May be null, and a selection is then ignored.
     */
    private onProvinceWheelConfirmListener listener;

    public ProvinceWheelPickerPopupWindow(Activity activity) {
        this.activity = activity;
    }

    public void setListener(onProvinceWheelConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        List<JsonBean> provinces = new Gson().fromJson(new GetJsonDataUtil().getJson(activity, "province.json"),
                new TypeToken<List<JsonBean>>() {
                }.getType());
        // cities.get(i) holds the city names of provinces.get(i). The picker uses this pairing to
        // link its second wheel to the first, and the select callback uses it to map options2 back
        // to a name.
        List<List<String>> cities = new ArrayList<>();
        for (JsonBean province : provinces) {
            List<String> names = new ArrayList<>();
            for (JsonBean.CityBean city : province.getCityList()) {
                names.add(city.getName());
            }
            cities.add(names);
        }
        OptionsPickerView picker = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            if (listener != null) {
                // options1 picks the province and options2 a city within it. For example, indexes
                // 2 and 0 give the third province and its first city. options3 goes unused because
                // no third level is passed.
                listener.onSelected(provinces.get(options1).getPickerViewText(), cities.get(options1).get(options2), "");
            }
        })
                .setTitleText("城市选择")
                .setTitleColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .build();
        // null as the third level leaves the picker with only two wheels.
        picker.setPicker(provinces, cities, null);
        picker.show();
    }
}
