/*
 * Saves one tag definition through a save_tag endpoint and, on one reply code, merges it into the
 * locally stored mark list. postMarkInfo copies the given ClickInfo into a new one whose single
 * tag field is chosen by tagType, builds the body with prepareMarkJson and posts it through
 * HttpPoster. In that branch the list from SjkUtils.parseMarkData is updated with the new entry,
 * rebuilt by hand as a JSON array string and written to PrefsStore under CONFIG_MARK_DATA. The
 * ResultDispatcher from the constructor is notified in every branch after the request, and code
 * 1001 opens the login screen.
 */
package com.bratador.analysis;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Post MarkInfo.
 */
class MarkInfoPoster {
   private Context context;
   private ResultDispatcher callback;

   /**
    * @description 准备 savetag API 用到的json
    * @param markViewBean 标记数据
    */
   private JSONObject prepareMarkJson(ClickInfo markViewBean) {
      // The single tag is wrapped in a one-element "tags" array; a JSONException from any put
      // makes the method return null.
      JSONObject jsonObject = new JSONObject();
      try {
         jsonObject.put("appKey", AppInfo.getAppKey());
         jsonObject.put("url", markViewBean.url);
         jsonObject.put("tag_type", markViewBean.tagType);
         jsonObject.put("tag_name", markViewBean.tagName);
         jsonObject.put("is_cross_page", markViewBean.isCrossPage);
         JSONArray jsonArray = new JSONArray();
         jsonArray.put(markViewBean.tag);
         jsonObject.put("tags", jsonArray);
         return jsonObject;
      } catch (JSONException e) {
         SjkUtils.logExceptionWithMessage(MarkInfoPoster.class, "prepareMarkJSON", e);
         return null;
      }
   }

   /**
    * @description 发送标记信息 (savetag)
    * @param markViewBean 标记数据
    */
	public void postMarkInfo(ClickInfo markViewBean) {
        SjkUtils.logDebug(SjkAgent.class, "Call postMarkInfoJson");
        String tagType = markViewBean.tagType;
		// Working on a copy leaves the caller's ClickInfo unchanged; tagType "1", "2" and "3" copy
		// tag, segmentTag and pageTag into the copy's tag, and any other value leaves it null.
		ClickInfo markViewBean2 = new ClickInfo();
		markViewBean2.isCrossPage = markViewBean.isCrossPage;
		markViewBean2.tagType = tagType;
		markViewBean2.url = markViewBean.url;
		markViewBean2.tagName = markViewBean.tagName;

		if (tagType.equals("1") == true ) {
			markViewBean2.tag = markViewBean.tag;
		} else if (tagType.equals("2") == true) {
			markViewBean2.tag = markViewBean.segmentTag;
		} else if (tagType.equals("3") == true) {
			markViewBean2.tag = markViewBean.pageTag;
		}

		JSONObject json = null;
        try {
            // prepareMarkJson catches JSONException itself, so this catch sees only other
            // exceptions.
            json = prepareMarkJson(markViewBean2);
        } catch (Exception e) {
            SjkUtils.logException(MarkInfoPoster.class, e);
            return;
        }
        String surl = SjkConstants.secondaryUrl + "/app/get_app_data?op=save_tag";
        ResponseResult responseResult = HttpPoster.postPhp(
				surl, json.toString(), ABTestConfig.useEncrypt
		);

        AnalysisUtil.logPostResult("savetag", responseResult);

        if (responseResult != null && responseResult.isSuccess() == true ) {
            ParsedResponse parseResponse = AnalysisUtil.parseResult(responseResult.getContent());
            String code = parseResponse.getCode();
            String message = parseResponse.getMessage();
            String data = parseResponse.getData();
            if ("true".equals(code)) {
            	HashMap<String, ClickInfo> localMap = SjkUtils.parseMarkData();
				// The key joins isCrossPage and tag, e.g. "1" and "btn" give "1btn", so saving the
				// same pair again replaces the earlier entry instead of adding another.
				localMap.put(markViewBean2.isCrossPage + markViewBean2.tag, markViewBean2);
				PrefsStore prefsStore = PrefsStore.getInstance();
				PrefsStore.PrefKey prefKey = PrefsStore.PrefKey.CONFIG_MARK_DATA;
				// Each entry is written as an object with name, spot_type_id, real_tag and
				// is_cross_page; spot_type_id is the only value written without quotes.
				StringBuffer buffer = new StringBuffer().append("[");
				String markData;
				if (!localMap.isEmpty()) {
					for (Map.Entry<String, ClickInfo> entry : localMap.entrySet()) {
						ClickInfo value = entry.getValue();
						buffer.append("{\"name\":\"");
						buffer.append(value.tagName + "\"");
						buffer.append(",");
						buffer.append("\"spot_type_id\":");
						buffer.append(value.tagType);
						buffer.append(",");
						buffer.append("\"real_tag\":\"");
						buffer.append(value.tag + "\"");
						buffer.append(",");
						buffer.append("\"is_cross_page\":\"");
						buffer.append(value.isCrossPage + "\"");
						buffer.append("},");
					}
					// content ends with a comma after the last entry; the substring drops that one
					// character.
					String content = buffer.toString();
					// 去掉末尾多余的逗号
					markData = a.a.a.a.a.a(content.substring(0, content.length() - 1), "]");
				} else {
					markData = buffer.toString();
				}
                // The whole stored list is overwritten with the rebuilt string, including entries
                // from parseMarkData that were not changed.
                prefsStore.setString(prefKey, markData);
                this.callback.fail(message, data);
            } else {
                if ("1001".equals(code)) {
                    // Code 1001 opens the login screen with the UploadLogin type, using the
                    // context from the constructor.
                    LoginActivity.start(context, LoginActivity.LoginType.UploadLogin);
                }
                this.callback.succeed(message);
            }
        } else {
            this.callback.succeed("");
        }
    }

   /**
    * The constructor of MarkInfoPoster class.
    *
    * @param context The context
    */
   public MarkInfoPoster(Context context, ResultDispatcher callback) {
      this.context = context;
      this.callback = callback;
   }
}
