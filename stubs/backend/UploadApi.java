/*
 * Part of the backend stand-in (see BackendServer): uploads, standing in for Qiniu's upload
 * service too. api/article/qnToken gives a logged-in user an upload token; qiniu/upload (where the
 * Qiniu stand-in, com.qiniu.android.storage.UploadManager, posts) takes a multipart "file" with a
 * token it issued, stores the file and answers as Qiniu does, {"key"}, or {"error"}.
 */
package backend;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class UploadApi {

    private final BackendServer server;
    private final UserApi users;
    private final Set<String> tokens = new HashSet<>();

    UploadApi(BackendServer server, UserApi users) {
        this.server = server;
        this.users = users;
        server.route("api/article/qnToken", this::qnToken);
        server.route("qiniu/upload", this::upload);
    }

    private BackendServer.Reply qnToken(BackendServer.Request req) {
        if (users.user(req.token) == null) {
            return BackendServer.refuse(401, "请登录", null);
        }
        String token = "qn-" + UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        return BackendServer.ok("", token);
    }

    private BackendServer.Reply upload(BackendServer.Request req) {
        Map<String, Object> body = new LinkedHashMap<>();
        BackendServer.Part file = req.files.get("file");
        if (!tokens.contains(req.get("token"))) {
            body.put("error", "bad token");
            return new BackendServer.Reply(401, body);
        }
        if (file == null || file.bytes.length == 0) {
            body.put("error", "file is empty");
            return new BackendServer.Reply(400, body);
        }
        String key = server.store(file.filename, file.bytes);
        body.put("key", key);
        return new BackendServer.Reply(200, body);
    }
}
