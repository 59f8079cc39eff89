/*
 * Part of the backend stand-in (see BackendServer): the regions (provinces deep 1, cities deep 2,
 * districts deep 3) from region.json beside this class. api/address/get with an empty pid gives
 * every region; with a pid, the regions under it.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RegionApi {

    private final List<JsonObject> regions = new ArrayList<>();

    RegionApi(BackendServer server) throws IOException {
        for (JsonElement e : BackendServer.readJson("region.json").getAsJsonArray("regions")) {
            regions.add(e.getAsJsonObject());
        }
        server.route("api/address/get", this::get);
    }

    private BackendServer.Reply get(BackendServer.Request req) {
        String pid = req.get("pid");
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonObject r : regions) {
            if (pid.isEmpty() || r.get("pid").getAsString().equals(pid)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", r.get("id").getAsInt());
                row.put("pid", r.get("pid").getAsInt());
                row.put("deep", r.get("deep").getAsInt());
                row.put("name", r.get("name").getAsString());
                data.add(row);
            }
        }
        return BackendServer.ok("", data);
    }
}
