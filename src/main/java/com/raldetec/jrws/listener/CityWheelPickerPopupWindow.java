/*
 * Shows a bottom popup with three linked wheels for picking a province, a city and a district. The
 * region tree is read once from the bundled JSON into a static ordered map and reused by later
 * popups. provinces fixes the first wheel's names, while cities and districts are replaced
 * whenever an earlier wheel turns, so they match the current selection. The confirm button uses
 * the three current wheel positions as indexes into those lists and passes the names, plus an
 * empty fourth value, to the listener before it dismisses the popup.
 */
package com.raldetec.jrws.listener;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldetec.jrws.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 省市区选择弹窗: three wheels at the bottom of the screen, province, city and district, from the
 * region data the app ships (assets/city_region.json: province → city → districts). Turning a wheel
 * fills the ones after it; 确定 hands the chosen names to the listener.
 */
public class CityWheelPickerPopupWindow extends PopupWindow {

    /**
     * Filled once by regions(Context) and then shared by every popup. LinkedHashMap keeps the key
     * order of the JSON file, which is the order the wheels show.
     */
    private static LinkedHashMap<String, LinkedHashMap<String, List<String>>> regions;

    private final WheelView wheelProvince;
    private final WheelView wheelCity;
    private final WheelView wheelDistrict;
    private final Activity activity;
    private final List<String> provinces;
    /**
     * cities and districts always belong to the province and city now under the wheels: showCities
     * and showDistricts reset them, and the confirm handler indexes into them.
     */
    private List<String> cities;
    private List<String> districts;
    private OnCityWheelComfirmListener listener;

    public CityWheelPickerPopupWindow(Activity activity) {
        // The final true makes the popup focusable, so it takes the back key and touches outside
        // it.
        super(LayoutInflater.from(activity).inflate(R.layout.city_wheel_picker_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        View view = getContentView();
        wheelProvince = view.findViewById(R.id.wheel_province);
        wheelCity = view.findViewById(R.id.wheel_city);
        wheelDistrict = view.findViewById(R.id.wheel_district);
        // regions(activity) must run before showCities, which reads the static field directly
        // instead of going through the loader.
        provinces = new ArrayList<>(regions(activity).keySet());
        wheelProvince.setViewAdapter(new TextAdapter(provinces));
        // Turning the province wheel rebuilds the cities and, through showCities, the districts
        // too. Turning the city wheel rebuilds only the districts.
        wheelProvince.addChangingListener((wheel, oldValue, newValue) -> showCities());
        wheelCity.addChangingListener((wheel, oldValue, newValue) -> showDistricts());
        // Runs once here, so the city and district wheels are filled for the province the wheel
        // starts on before the popup is shown.
        showCities();
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (listener != null) {
                // Each index is read against the list built for the present selection, so every
                // get stays in range provided each province has at least one city and each city at
                // least one district. The fourth argument is always empty.
                listener.onSelected(provinces.get(wheelProvince.getCurrentItem()), cities.get(wheelCity.getCurrentItem()),
                        districts.get(wheelDistrict.getCurrentItem()), "");
            }
            dismiss();
        });
    }

    public void setListener(OnCityWheelComfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void showCities() {
        // For example, with the wheel on the second province, cities becomes that province's city
        // names in file order. A new adapter then replaces the old one, and showDistricts reads
        // the city wheel's position against this new list.
        cities = new ArrayList<>(regions.get(provinces.get(wheelProvince.getCurrentItem())).keySet());
        wheelCity.setViewAdapter(new TextAdapter(cities));
        showDistricts();
    }

    private void showDistricts() {
        // districts is the list held inside the shared map itself, not a copy, so changing it
        // would change the data for every later popup.
        districts = regions.get(provinces.get(wheelProvince.getCurrentItem())).get(cities.get(wheelCity.getCurrentItem()));
        wheelDistrict.setViewAdapter(new TextAdapter(districts));
    }

    /**
     * synchronized, so two first calls cannot both parse the file. After the first successful
     * read, every call returns the cached map. A read failure becomes an unchecked
     * IllegalStateException, so the popup constructor fails instead of showing empty wheels.
     */
    private static synchronized LinkedHashMap<String, LinkedHashMap<String, List<String>>> regions(Context context) {
        if (regions == null) {
            try (Reader reader = new InputStreamReader(context.getAssets().open("city_region.json"), StandardCharsets.UTF_8)) {
                regions = new Gson().fromJson(reader, new TypeToken<LinkedHashMap<String, LinkedHashMap<String, List<String>>>>() {
                }.getType());
            } catch (IOException e) {
                throw new IllegalStateException("city_region.json", e);
            }
        }
        return regions;
    }

    /** The names of one wheel. A new adapter is set when they change, so no observer is told. */
    private static class TextAdapter implements WheelViewAdapter {
        private final List<String> items;

        TextAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // A recycled TextView is reused and only its text is replaced. Any other convertView
            // gets a new styled TextView.
            TextView text = convertView instanceof TextView ? (TextView) convertView : newText(parent);
            text.setText(items.get(index));
            return text;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            return convertView instanceof TextView ? convertView : newText(parent);
        }

        private static TextView newText(ViewGroup parent) {
            TextView text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER);
            text.setSingleLine();
            // A single space gives the view one line of height before any item text is set, so
            // empty slots are as tall as real items.
            text.setText(" ");
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            text.setTextColor(parent.getResources().getColor(R.color.text_dark));
            // 10 dp is converted to pixels for the screen density (20 px at density 2.0) and used
            // as top and bottom padding.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, parent.getResources().getDisplayMetrics());
            text.setPadding(0, padding, 0, padding);
            return text;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
    }
}
