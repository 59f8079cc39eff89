/*
 * Stand-in for Android-PickerView (see com.bigkoo.pickerview.view.OptionsPickerView): an item that
 * gives the text the picker shows for it.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
