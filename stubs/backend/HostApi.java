/*
 * Part of the backend stand-in (see BackendServer): the WeChat account of a user. api/wxLogin
 * logs in the user whose account holds that WeChat open_id, and answers 205 when none does (the
 * app then offers registration, which keeps the open_id: see UserApi); api/user/bindWx binds a
 * WeChat account to the token's user, and api/user/userInfo then serves it as open_id.
 */
package backend;

import java.util.Map;

public class HostApi {

    private final UserApi users;

    HostApi(BackendServer server, UserApi users) {
        this.users = users;
        server.route("api/wxLogin", this::wxLogin);
        server.route("api/user/bindWx", this::bindWx);
    }

    private BackendServer.Reply wxLogin(BackendServer.Request req) {
        UserApi.User user = users.byOpenId(req.get("open_id"));
        if (user == null) {
            return BackendServer.refuse(205, "未绑定微信账号", null);
        }
        Map<String, Object> data = users.session(user);
        data.put("name", user.name);
        return BackendServer.ok("登录成功", data);
    }

    private BackendServer.Reply bindWx(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return BackendServer.envelope(401, 401, "请登录", null);
        }
        String openId = req.get("open_id");
        if (openId.isEmpty()) {
            return BackendServer.refuse(204, "缺少微信账号", null);
        }
        UserApi.User bound = users.byOpenId(openId);
        if (bound != null && bound != user) {
            return BackendServer.refuse(204, "该微信已绑定其他账号", null);
        }
        user.openId = openId;
        return BackendServer.ok("绑定成功", null);
    }
}
