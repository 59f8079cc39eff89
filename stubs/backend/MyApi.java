/*
 * Part of the backend stand-in (see BackendServer): the 我的 tab, with its seed in my.json beside
 * this class. It answers the app's version (the seed's, which a test may raise), the membership
 * tiers (member.json's), the daily sign-in (once a day; the streak's day picks the EMB reward,
 * written to the EMB ledger), the invitees of a user (accounts registered with its invite code),
 * profile edits (form fields, and the avatar as a multipart file, which is stored), the system
 * messages, and the contact-exchange messages: a request that another user made in the 活动 tab
 * (api/games/vote/contact) to a member card that the user signed up, and the seed's requests, each
 * answered by ignoring it or by exchanging phone numbers or WeChat. It also draws the invite QR
 * code (with ZXing) that api/user/userInfo serves as invite_url.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class MyApi {

    /** The EMB of the first, second, … eighth day of a streak; later days earn the last one. */
    static final String[] SIGN_REWARDS = {"1", "1.5", "2", "2.5", "3", "3.5", "5", "5"};
    /** The fields of a member's card that an exchange message shows. */
    static final String[] CARD = {"name", "position", "company", "phone", "wechat", "img"};

    /** A request to exchange contacts, sent to a user. */
    static class Exchange {
        final int id;
        final UserApi.User to;
        final Map<String, String> card;
        final String createdAt;
        boolean opened;
        boolean ignored;
        int isMobile;
        int isWechat;

        Exchange(int id, UserApi.User to, Map<String, String> card, String createdAt) {
            this.id = id;
            this.to = to;
            this.card = card;
            this.createdAt = createdAt;
        }
    }

    private final BackendServer server;
    private final UserApi users;
    /** The version code of the newest app, as api/appVersion answers it. */
    public String version;
    private final List<JsonObject> tiers = new ArrayList<>();
    private final List<JsonObject> system = new ArrayList<>();
    private final List<Exchange> exchanges = new ArrayList<>();
    /** The ids of RaceApi's contact requests already made into messages. */
    private final Set<Integer> mirrored = new HashSet<>();

    MyApi(BackendServer server, JsonObject seed, UserApi users) throws IOException {
        this.server = server;
        this.users = users;
        version = seed.get("version").getAsString();
        BackendServer.readJson("member.json").getAsJsonArray("tiers").forEach(e -> tiers.add(e.getAsJsonObject()));
        seed.getAsJsonArray("system_messages").forEach(e -> system.add(e.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("exchanges")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, String> card = new LinkedHashMap<>();
            for (String field : CARD) {
                card.put(field, o.get(field).getAsString());
            }
            exchanges.add(new Exchange(exchanges.size() + 1, users.byMobile(o.get("to").getAsString()), card, o.get("created_at").getAsString()));
        }
        server.route("api/appVersion", req -> BackendServer.ok("", version));
        server.route("api/vip/getlist", this::memberList);
        server.route("api/user/userSign", this::sign);
        server.route("api/user/extensionList", this::invitees);
        server.route("api/user/updateUserInfo", this::update);
        server.route("api/user/systemList", this::systemList);
        server.route("api/games/vote/exchangeMsg", this::exchangeMessages);
        server.route("api/games/vote/exchangeDetail", this::exchangeDetail);
        server.route("api/games/vote/contactType", this::contactType);
    }

    /** The invite QR code of an invite code: a PNG as a data URI. */
    static String inviteQr(String inviteCode) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode("http://h5.app.example/H5Register?code=" + inviteCode + "&type=1",
                    BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BackendServer.Reply needLogin() {
        return BackendServer.refuse(401, "请登录", null);
    }

    private BackendServer.Reply memberList(BackendServer.Request req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject tier : tiers) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("level", tier.get("level").getAsString());
            row.put("name", tier.get("name").getAsString());
            row.put("price", tier.get("price").getAsString());
            rows.add(row);
        }
        return BackendServer.ok("", rows);
    }

    private BackendServer.Reply sign(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        if (LocalDate.now().equals(user.lastSign)) {
            return BackendServer.refuse(204, "今日已签到", null);
        }
        user.signDays = user.streak() ? user.signDays + 1 : 1;
        user.lastSign = LocalDate.now();
        String reward = SIGN_REWARDS[Math.min(user.signDays, SIGN_REWARDS.length) - 1];
        server.wallet.emb(user, "签到奖励", new BigDecimal(reward));
        return BackendServer.ok("签到成功", reward);
    }

    private BackendServer.Reply invitees(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (UserApi.User invitee : users.all()) {
            if (invitee.inviter == user) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("avatar", invitee.avatar);
                row.put("mobile", invitee.mobile);
                row.put("created_at", invitee.joined);
                rows.add(row);
            }
        }
        return BackendServer.ok("", rows);
    }

    /**
     * The profile fields given (form or multipart text), and the avatar as the file part "image",
     * whose new address the answer gives.
     */
    private BackendServer.Reply update(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        Map<String, String> p = req.params;
        if (p.containsKey("name")) {
            user.name = req.get("name");
        }
        if (p.containsKey("sex")) {
            user.sex = req.get("sex");
        }
        if (p.containsKey("qq")) {
            user.qq = req.get("qq");
        }
        if (p.containsKey("email")) {
            user.email = req.get("email");
        }
        if (p.containsKey("introduction")) {
            user.introduction = req.get("introduction");
        }
        BackendServer.Part image = req.files.get("image");
        if (image == null) {
            return BackendServer.ok("修改成功", null);
        }
        user.avatar = server.fileUrl(server.store(image.filename, image.bytes));
        return BackendServer.ok("修改成功", user.avatar);
    }

    private BackendServer.Reply systemList(BackendServer.Request req) {
        if (users.user(req.token) == null) {
            return needLogin();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject m : system) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("system_title", m.get("title").getAsString());
            row.put("system_content", m.get("content").getAsString());
            row.put("created_at", m.get("created_at").getAsString());
            rows.add(row);
        }
        return BackendServer.ok("", rows);
    }

    /**
     * Makes a message of each new contact request of the 活动 tab to a signed-up member; its card is
     * the requester's own card in that contest, else the requester's name and phone.
     */
    private void mirrorContactRequests() {
        for (RaceApi.Exchange x : server.race.exchanges) {
            if (x.with.owner == null || !mirrored.add(x.id)) {
                continue;
            }
            RaceApi.Work own = server.race.works(x.with.contest.id).stream().filter(w -> w.owner == x.from).findFirst().orElse(null);
            Map<String, String> card = new LinkedHashMap<>();
            for (String field : CARD) {
                card.put(field, own == null ? "" : own.get(field));
            }
            card.put("name", own == null ? x.from.name : own.get("name"));
            card.put("phone", own == null ? x.from.mobile : own.get("phone"));
            exchanges.add(new Exchange(exchanges.size() + 1, x.with.owner, card, LocalDateTime.now().format(NewsApi.TIME)));
        }
    }

    private Exchange exchange(UserApi.User user, String id) {
        mirrorContactRequests();
        return exchanges.stream().filter(x -> x.to == user && !x.ignored && String.valueOf(x.id).equals(id)).findFirst().orElse(null);
    }

    private BackendServer.Reply exchangeMessages(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        mirrorContactRequests();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = exchanges.size() - 1; i >= 0; i--) {
            Exchange x = exchanges.get(i);
            if (x.to == user && !x.ignored) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("exchange_id", x.id);
                row.put("note", x.card.get("name") + "请求与您交换联系方式");
                // 1 until the message is opened (the list's red dot).
                row.put("is_read", x.opened ? 0 : 1);
                row.put("created_at", x.createdAt);
                rows.add(row);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", rows);
        return BackendServer.ok("", data);
    }

    private BackendServer.Reply exchangeDetail(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        Exchange x = exchange(user, req.get("id"));
        if (x == null) {
            return BackendServer.refuse(404, "消息不存在", null);
        }
        x.opened = true;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("contact_id", x.id);
        data.put("work_imgs", x.card.get("img"));
        data.put("join_name", x.card.get("name"));
        data.put("position", x.card.get("position"));
        data.put("company", x.card.get("company"));
        data.put("join_phone", x.card.get("phone"));
        data.put("wechat", x.card.get("wechat"));
        data.put("is_mobile", x.isMobile);
        data.put("is_wechat", x.isWechat);
        return BackendServer.ok("", data);
    }

    /** Answers a request: type 1 ignores it (it leaves the list), 2 exchanges phones, 3 WeChat. */
    private BackendServer.Reply contactType(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        Exchange x = exchange(user, req.get("contact_id"));
        if (x == null) {
            return BackendServer.refuse(404, "消息不存在", null);
        }
        switch (req.get("type")) {
            case "1":
                x.ignored = true;
                return BackendServer.ok("已忽略", null);
            case "2":
                x.isMobile = 1;
                return BackendServer.ok("已交换手机号", null);
            case "3":
                x.isWechat = 1;
                return BackendServer.ok("已交换微信", null);
            default:
                return BackendServer.refuse(422, "类型错误", null);
        }
    }
}
