/*
 * Asks a tag_viewclick endpoint for the click data behind one marked view and passes the outcome
 * to the ResultDispatcher given at construction. postBarChart picks the tag field to send from
 * tagType and builds a JSON body. It posts that body through HttpPoster, whose returned
 * ResponseResult is parsed by AnalysisUtil, and the stored Context is used only to open the login
 * screen.
 */
package com.bratador.analysis;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Poster to get barchart data.
 */
class BarChartPoster {
   private Context context;
   private ResultDispatcher callback;

   public void postBarChart(ClickInfo markViewBean) {
      SjkUtils.logDebug(SjkAgent.class, "Call postMarkBarChartJson");
      // tagType must be non-null, since equals is called on it directly.
      String tagType = markViewBean.tagType;
      String isCrossPage = markViewBean.isCrossPage;
      String url = markViewBean.url;
      String tagName = markViewBean.tagName;
      // tagType "1", "2" and "3" select tag, segmentTag and pageTag; any other value leaves tag
      // null, and JSONObject.put with a null value removes the key, so no tag field is sent.
      String tag = null;
      if (tagType.equals("1") == true) {
         tag = markViewBean.tag;
      } else if (tagType.equals("2") == true) {
         tag = markViewBean.segmentTag;
      } else if (tagType.equals("3") == true) {
         tag = markViewBean.pageTag;
      }
      JSONObject json = null;
      try {
         JSONObject jsonObject = new JSONObject();
         try {
            jsonObject.put("appKey", AppInfo.getAppKey());
            jsonObject.put("url", url);
            jsonObject.put("tag_type", tagType);
            jsonObject.put("is_cross_page", isCrossPage);
            jsonObject.put("tag", tag);
            // json is assigned only after every put has succeeded; a JSONException is logged by
            // the inner catch and leaves json null.
            json = jsonObject;
         } catch (JSONException e) {
            SjkUtils.logExceptionWithMessage(BarChartPoster.class, "prepareBarChartJSON", e);
         }
      } catch (Exception e) {
         SjkUtils.logException(BarChartPoster.class, e);
         return;
      }

      ResponseResult responseResult = HttpPoster.postPhp(
         SjkConstants.secondaryUrl + "/app/get_app_data?op=tag_viewclick",
         json.toString(),
         ABTestConfig.useEncrypt
      );

      AnalysisUtil.logGetResult("barchart接口", responseResult);
      // A null result and an unsuccessful one both take the else branch.
      if (responseResult != null && responseResult.isSuccess() == true) {
         ParsedResponse parseResponse = AnalysisUtil.parseResult(responseResult.getContent());
         String code = parseResponse.getCode();
         String message = parseResponse.getMessage();
         String data = parseResponse.getData();
         if ("true".equals(code)) {
            this.callback.fail(message, data);
         } else {
            // Reply code 1001 opens the login screen with the BarChartLogin type, using the
            // context from the constructor, before the callback is notified.
            if ("1001".equals(code)) {
               LoginActivity.start(context, LoginActivity.LoginType.BarChartLogin);
            }
            this.callback.succeed(message);
         }
      } else {
         this.callback.succeed("");
      }
   }

   /**
    * The constructor of BarChartPoster class.
    *
    * @param context The context
    */
   public BarChartPoster(Context context, ResultDispatcher callback) {
      this.context = context;
      this.callback = callback;
   }
}
