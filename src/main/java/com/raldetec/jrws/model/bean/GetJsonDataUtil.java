/*
 * Reads an asset file line by line into one string; if opening fails the result is empty, and if
 * reading fails midway whatever was read so far is returned.
 */
package com.raldetec.jrws.model.bean;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text file of the app's assets, such as the region data province.json.
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks and none are added back, so lines are joined
                // directly, which is harmless for JSON but merges lines of other text.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
