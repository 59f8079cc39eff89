/*
 * Part of the backend stand-in (see BackendServer): accounts. It issues SMS codes (written to the
 * log, standing in for the SMS gateway), registers, logs in, resets passwords and gives the
 * profile of a token's user.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class UserApi {

    /** An account. */
    public static class User {
        public final String mobile;
        String password;
        String name;
        /**
         * Certification states (CertApi), served as is_user_real and is_business_real ("0" none,
         * "1" under review, "2" passed, "3" failed) and author_status ("-1" none, "0" under
         * review, "1" failed, "2" passed).
         */
        String isUserReal = "0";
        String isBusinessReal = "0";
        String authorStatus = "-1";
        String level = "0";
        /** EMB, earned by liking articles (NewsApi). */
        BigDecimal eValue = BigDecimal.ZERO;
        /** The wallet balance in yuan (served as "cash"), moved by the wallet (WalletApi); gift votes
         * (RaceApi) are paid from it. */
        public BigDecimal cash = BigDecimal.ZERO;
        String inviteCode;
        /** The WeChat account bound (HostApi: api/user/bindWx, or the open_id sent at registration), served as open_id; "" none. */
        public String openId = "";
        /** The JPush registration id sent at registration (jpush_id), for pushes to the user. */
        public String jpushId = "";
        /** The profile that api/user/updateUserInfo edits (MyApi); avatar is an uploaded file's address. */
        String avatar = "";
        String sex = "";
        String qq = "";
        String email = "";
        String introduction = "";
        /** The daily sign-in (MyApi): the last day signed and the streak that ended on it. */
        LocalDate lastSign;
        int signDays;
        /** The user whose invite code the account registered with (MyApi's invitee list), and when. */
        User inviter;
        final String joined = LocalDateTime.now().format(NewsApi.TIME);

        User(String mobile, String password, String name) {
            this.mobile = mobile;
            this.password = password;
            this.name = name;
        }

        /** Signed in today ("0" is_sign) or yesterday: the streak runs on. */
        boolean streak() {
            return lastSign != null && !lastSign.isBefore(LocalDate.now().minusDays(1));
        }
    }

    /** SMS code types: 1 registration (the default), 2 password reset. */
    static final String CODE_REGISTER = "1";
    static final String CODE_RESET = "2";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byMobile = new LinkedHashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();

    UserApi(BackendServer server, JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User(u.get("mobile").getAsString(), u.get("password").getAsString(), u.get("name").getAsString());
            if (u.has("cash")) {
                user.cash = u.get("cash").getAsBigDecimal();
            }
            add(user);
        }
        server.route("api/send", this::send);
        server.route("api/register", this::register);
        server.route("api/login", this::login);
        server.route("api/forgetPwd", this::forgetPwd);
        server.route("api/user/userInfo", this::userInfo);
    }

    private void add(User user) {
        user.inviteCode = String.format("%06d", byMobile.size() + 100001);
        byMobile.put(user.mobile, user);
    }

    /** The user of a token, or null. */
    public User user(String token) {
        return byToken.get(token);
    }

    public User byMobile(String mobile) {
        return byMobile.get(mobile);
    }

    /** Every account, in the order they were made. */
    Collection<User> all() {
        return byMobile.values();
    }

    /** The SMS code last issued to a phone for a type, as the SMS would tell it; null if none. */
    public String code(String mobile, String type) {
        return codes.get(type + ":" + mobile);
    }

    private static boolean isMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    private BackendServer.Reply send(BackendServer.Request req) {
        String mobile = req.get("mobile");
        String type = req.get("type").isEmpty() ? CODE_REGISTER : req.get("type");
        if (!isMobile(mobile)) {
            return BackendServer.envelope(422, 422, "手机号码格式不正确", null);
        }
        if (CODE_REGISTER.equals(type) && byMobile.containsKey(mobile)) {
            return BackendServer.refuse(204, "该手机号已注册", null);
        }
        if (CODE_RESET.equals(type) && !byMobile.containsKey(mobile)) {
            return BackendServer.refuse(204, "该手机号未注册", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + mobile, code);
        BackendServer.log("SMS to " + mobile + " (type " + type + "): code " + code);
        return BackendServer.ok("验证码已发送", null);
    }

    /** Takes the code if it is the one issued; a code is good for one use. */
    private boolean takeCode(String mobile, String type, String code) {
        if (code.isEmpty() || !code.equals(codes.get(type + ":" + mobile))) {
            return false;
        }
        codes.remove(type + ":" + mobile);
        return true;
    }

    private BackendServer.Reply register(BackendServer.Request req) {
        String mobile = req.get("mobile");
        if (!isMobile(mobile)) {
            return BackendServer.envelope(422, 422, "手机号码格式不正确", null);
        }
        if (byMobile.containsKey(mobile)) {
            return BackendServer.refuse(204, "该手机号已注册", null);
        }
        if (req.get("password").isEmpty()) {
            return BackendServer.refuse(204, "请输入密码", null);
        }
        if (!takeCode(mobile, CODE_REGISTER, req.get("code"))) {
            return BackendServer.refuse(204, "验证码错误", null);
        }
        String name = req.get("nickname").isEmpty() ? "用户" + mobile.substring(7) : req.get("nickname");
        User user = new User(mobile, req.get("password"), name);
        user.openId = req.get("open_id");
        user.jpushId = req.get("jpush_id");
        user.inviter = byMobile.values().stream().filter(u -> u.inviteCode.equals(req.get("invite_code"))).findFirst().orElse(null);
        add(user);
        Map<String, Object> data = session(user);
        data.put("name", user.name);
        return BackendServer.ok("注册成功", data);
    }

    /** The user whose account holds that WeChat open_id (see HostApi), or null. */
    User byOpenId(String openId) {
        return openId.isEmpty() ? null : byMobile.values().stream().filter(u -> openId.equals(u.openId)).findFirst().orElse(null);
    }

    Map<String, Object> session(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.values().removeIf(u -> u == user);
        byToken.put(token, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("mobile", user.mobile);
        return data;
    }

    private BackendServer.Reply login(BackendServer.Request req) {
        User user = byMobile.get(req.get("mobile"));
        if (user == null || !user.password.equals(req.get("password"))) {
            return BackendServer.refuse(204, "账号或密码错误", null);
        }
        return BackendServer.ok("登录成功", session(user));
    }

    private BackendServer.Reply forgetPwd(BackendServer.Request req) {
        String mobile = req.get("mobile");
        User user = byMobile.get(mobile);
        if (user == null) {
            return BackendServer.refuse(204, "该手机号未注册", "该手机号未注册");
        }
        if (req.get("password").isEmpty()) {
            return BackendServer.refuse(204, "请输入密码", "请输入密码");
        }
        if (!takeCode(mobile, CODE_RESET, req.get("code"))) {
            return BackendServer.refuse(204, "验证码错误", "验证码错误");
        }
        user.password = req.get("password");
        byToken.values().removeIf(u -> u == user);
        return BackendServer.ok("重置密码成功", "密码重置成功");
    }

    private BackendServer.Reply userInfo(BackendServer.Request req) {
        User user = user(req.token);
        if (user == null) {
            return BackendServer.envelope(401, 401, "请登录", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", user.name);
        data.put("avatar", user.avatar);
        data.put("sex", user.sex);
        data.put("qq", user.qq);
        data.put("email", user.email);
        data.put("introduction", user.introduction);
        data.put("is_sign", LocalDate.now().equals(user.lastSign) ? "0" : "1");
        data.put("day_num", String.valueOf(user.streak() ? user.signDays : 0));
        data.put("invite_url", MyApi.inviteQr(user.inviteCode));
        data.put("is_user_real", user.isUserReal);
        data.put("is_business_real", user.isBusinessReal);
        data.put("author_status", user.authorStatus);
        data.put("level", user.level);
        data.put("invite_code", user.inviteCode);
        data.put("open_id", user.openId);
        data.put("e_value", user.eValue.setScale(2).toPlainString());
        data.put("cash", user.cash.setScale(2).toPlainString());
        return BackendServer.ok("", data);
    }
}
