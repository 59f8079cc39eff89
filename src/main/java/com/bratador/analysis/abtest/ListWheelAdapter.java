/*
 * Wraps a list for the wheel: getItem returns "" instead of throwing for an index outside
 * 0..size-1, such as -1, and indexOf gives -1 for a missing item.
 */
package com.bratador.analysis.abtest;

import java.util.List;

public class ListWheelAdapter<T> {
    // items
    private List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public int indexOf(Object item) {
        return this.items.indexOf(item);
    }

    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

}
