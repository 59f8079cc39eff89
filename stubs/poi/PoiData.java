/*
 * Part of the map stand-ins (Baidu, AMap and Tencent search, whose real services are their
 * vendors' servers): the places they search, read from pois.json beside this class. A place is
 * found by region (a city, or province + city + district text), by keyword (in its name or its
 * categories) and by distance; answers come page by page.
 */
package poi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PoiData {

    /** One place. tel may be empty or hold several numbers separated by commas. */
    public static final class Poi {
        public final String name, tel, province, city, district, address, tag;
        public final double lat, lng;

        Poi(JsonArray a) {
            name = a.get(0).getAsString();
            tel = a.get(1).getAsString();
            province = a.get(2).getAsString();
            city = a.get(3).getAsString();
            district = a.get(4).getAsString();
            address = a.get(5).getAsString();
            tag = a.get(6).getAsString();
            lat = a.get(7).getAsDouble();
            lng = a.get(8).getAsDouble();
        }
    }

    private static List<Poi> all;

    private PoiData() {
    }

    private static synchronized List<Poi> all() {
        if (all == null) {
            all = new ArrayList<>();
            JsonArray pois = JsonParser.parseReader(new InputStreamReader(
                    PoiData.class.getResourceAsStream("pois.json"), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("pois");
            for (JsonElement e : pois) {
                all.add(new Poi(e.getAsJsonArray()));
            }
        }
        return all;
    }

    /**
     * Whether a place lies in a region given as its province, city and district names in that
     * order, each optional but at least one ("广州市", "广东省广州市", "广州市天河区"). An empty
     * region is the whole country.
     */
    static boolean inRegion(Poi poi, String region) {
        if (region == null || region.isEmpty()) {
            return true;
        }
        String rest = region;
        for (String part : new String[]{poi.province, poi.city, poi.district}) {
            if (rest.startsWith(part)) {
                rest = rest.substring(part.length());
            }
        }
        return rest.isEmpty();
    }

    /** The places of a region whose name or categories hold the keyword, in file order. */
    public static List<Poi> search(String region, String keyword) {
        List<Poi> found = new ArrayList<>();
        for (Poi poi : all()) {
            if (inRegion(poi, region) && (poi.name.contains(keyword) || poi.tag.contains(keyword))) {
                found.add(poi);
            }
        }
        return found;
    }

    /** The places within radius metres of a point whose name or categories hold the keyword, nearest first. */
    public static List<Poi> nearby(double lat, double lng, int radius, String keyword) {
        List<Poi> found = new ArrayList<>();
        for (Poi poi : search("", keyword)) {
            if (distance(lat, lng, poi.lat, poi.lng) <= radius) {
                found.add(poi);
            }
        }
        found.sort((a, b) -> Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng)));
        return found;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Page index (from 0) of size items; empty past the end. */
    public static <T> List<T> page(List<T> list, int index, int size) {
        int from = index * size;
        if (index < 0 || size <= 0 || from >= list.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** Number of pages of size items. */
    public static int pages(int total, int size) {
        return (total + size - 1) / size;
    }
}
