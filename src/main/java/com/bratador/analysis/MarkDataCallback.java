/*
 * Receives the result of a tag query made for a MarkActivity. A success shows the record name in a
 * short toast. A failure stores the record key under tagName in the activity's jsonCache, parses
 * it as a JSON array of objects with access_time and click fields, and hands the counts and times
 * to the activity's bar chart before starting its animation.
 */
package com.bratador.analysis;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MarkActivity的标记请求回调
 * @see		MarkActivity
 */
class MarkDataCallback extends ResultDispatcher {
	final MarkActivity activity;
	final String tagName;

	MarkDataCallback(MarkActivity activity, String tagName) {
		this.activity = activity;
		this.tagName = tagName;
	}

	@Override
	public void onSuccess(RecordInfo resultInfo) {
		ToastManager.getInstance().showShortToast2(resultInfo.getName());
	}

	@Override
	public void onFailure(final RecordInfo result) {
		String data = String.valueOf(result);
		SjkUtils.logDebug(
			MarkActivity.class, "data = " + data
		);
		// The raw key string is cached before parsing, so it is kept even when it is not valid
		// JSON.
		activity.jsonCache.put(tagName, result.getKey());

		int[] arrayInt;
		String[] arrayString;
		try {
			final JSONArray jsonArray = new JSONArray(result.getKey());
			arrayInt = new int[jsonArray.length()];
			arrayString = new String[jsonArray.length()];

			for (int i = 0; i < jsonArray.length(); i++) {
				final JSONObject json = jsonArray.getJSONObject(i);

				final String accessTime = json.getString("access_time");
				final String clickCount = json.getString("click");

				// Index i pairs each click count with its access time, e.g. element 0 with click
				// "5" gives arrayInt[0] = 5 and arrayString[0] its access_time.
				arrayInt[i] = Integer.parseInt(clickCount);
				arrayString[i] = accessTime;
			}
		} catch (JSONException e) {
			// A JSONException at any element discards the values parsed so far, so the chart is
			// drawn with empty arrays.
			arrayInt = new int[0];
			arrayString = new String[0];
		}
		activity.barChart.setData(arrayInt, arrayString);
		activity.barChart.playAnimation(true);
	}
}
