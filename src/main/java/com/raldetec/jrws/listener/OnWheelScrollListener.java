package com.raldetec.jrws.listener;

/**
 * 判断滚轮开始、停止的监听器
 */
public interface OnWheelScrollListener {
	
	/**
	 * 滚轮开始滚动的回调的时候被回调
	 *
	 * @param wheel the wheel view
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 *滚轮停止滚动的回调的时候被回调
	 *
	 * @param wheel the wheel view
	 */
	void onScrollingFinished(WheelView wheel);
}
