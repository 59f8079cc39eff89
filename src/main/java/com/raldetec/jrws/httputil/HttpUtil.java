/*
 * Builds OkHttp request bodies as JSON text for the HttpService methods that take @Body
 * RequestBody. ParamsBuilder collects key/value pairs through chained append calls, and build
 * turns them into one JSON object. getSearchParams builds a body directly from its arguments. Both
 * send the media type application/json; charset=utf-8.
 */
package com.raldetec.jrws.httputil;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpUtil {



    /**
     * Holds one pending JSON entry. The value stays an Object so that strings, boxed numbers,
     * booleans and JSONArray values can share one list.
     */
    public static class Params{
        public String key = "";
        public Object value;


        public Params(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    public static class ParamsBuilder{

        /**
         * Keeps entries in call order. Duplicate keys are kept here and only collapse in build,
         * where the later put overwrites the earlier value.
         */
        public ArrayList<Params> params = new ArrayList<HttpUtil.Params>();

        public ParamsBuilder append(String key, String value){
            params.add(new Params(key, value));
            return this;
        }

        public ParamsBuilder append(String key, double value){
            params.add(new Params(key, value));
            return this;
        }

        public ParamsBuilder append(String key, int value){
            params.add(new Params(key, value));
            return this;
        }
        public ParamsBuilder append(String key, boolean value){
            params.add(new Params(key, value));
            return this;
        }

        /**
         * Skips null and empty strings, so the key is left out of the JSON entirely rather than
         * being sent empty.
         */
        public ParamsBuilder appendWithNotEmpty(String key, String value){
            if(!TextUtils.isEmpty(value)){
                params.add(new Params(key, value));
            }
            return this;
        }
        /**
         * A null or empty list adds no entry. Otherwise the strings are copied into a JSONArray,
         * so a list of a and b is sent as ["a","b"] under the key.
         */
        public ParamsBuilder append(String key,ArrayList<String> value){
            if(value == null||value.size()==0) {
                return this;
            }
            else {
                JSONArray imgs = new JSONArray();
                for (String img : value) {
                    imgs.add(img);
                }
                params.add(new Params(key, imgs));
                return this;
            }

        }





        public RequestBody build(){
            JSONObject jsonObj = new JSONObject();
            try{
                for(Params p:params){
                    jsonObj.put(p.key, p.value);
                }
            }catch (Exception e){
            }
            String params = jsonObj.toString().replace("\\/", "/");
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
            return body;
        }
    }


    /**
     * Adds query, areaId and industryId only when the matching argument is non-empty, so when all
     * three strings are empty the body is {}.
     */
    public static RequestBody getSearchParams(String query, String areaID, String industryID, double[] location){
        JSONObject jsonObj = new JSONObject();
        try{

            if(!TextUtils.isEmpty(query)){
                jsonObj.put("query", query);
            }

            if(!TextUtils.isEmpty(areaID)){
                jsonObj.put("areaId", areaID);
            }
            if(!TextUtils.isEmpty(industryID)){
                jsonObj.put("industryId", industryID);
            }

            if(location!=null){
                JSONObject position = new JSONObject();
                position.put("lat", location[0]);
                position.put("lon", location[1]);

            }

        }catch (Exception e){
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
        return body;
    }


}
