package com.raldetec.jrws.listener;

/**
 * 滚轮数值改变的监听器
 *
 */
public interface OnWheelChangedListener {
	
	/**
	 * 透过滚轮回调到具体的数据
	 * @param wheel the current wheel view
	 * @param oldValue the old wheel value
	 * @param newValue the new wheel value
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
