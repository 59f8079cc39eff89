package com.raldetec.jrws.listener;

/**
 * 滚轮项目被点击的监听器
 *
 */
public interface OnWheelClickedListener {
	
	/**
	 * 滚轮被点击的时候回调
	 * @param wheel the wheel view
	 * @param itemIndex the item index
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
