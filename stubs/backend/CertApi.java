/*
 * Part of the backend stand-in (see BackendServer): certification and publishing. It keeps the
 * uploaded pictures (api/uploadImg answers their address), takes the real-name, enterprise and
 * author applications (each moves the user's state to "under review"; the reviewer's route,
 * admin/review, approves or refuses it as the backend's staff do),
 * gives the real-name record back (api/user/realExamine), lists a user's published articles,
 * videos and ads by type and page (api/user/examineList, seeded from cert.json), adds the videos
 * uploaded through the Qiniu stand-in (api/article/addQnVideo) and the ads, whose views and clicks
 * are paid in EMB or cash at the prices of api/ad/embSet and taken from the user's balances.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CertApi {

    /** Rows per page of the release lists. */
    static final int PAGE_SIZE = 10;
    /** The release lists' types: articles, videos, ads. */
    static final String ARTICLES = "1";
    static final String VIDEOS = "2";
    static final String ADS = "3";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final BackendServer server;
    private final UserApi users;
    /** EMB per yuan, and the EMB price of a view (pv) and of a click (uv). */
    private final BigDecimal cashRatio;
    private final BigDecimal pvPrice;
    private final BigDecimal uvPrice;
    /** Each user's real-name record: real_name, card_id, card_positive, card_side. */
    private final Map<UserApi.User, Map<String, String>> realNames = new HashMap<>();
    /** Each user's published rows by mobile and type, newest first, as examineList serves them. */
    private final Map<String, Map<String, List<Map<String, String>>>> releases;

    CertApi(BackendServer server, UserApi users) throws IOException {
        this.server = server;
        this.users = users;
        JsonObject seed = BackendServer.readJson("cert.json");
        JsonObject embSet = seed.getAsJsonObject("emb_set");
        cashRatio = embSet.get("cash_ratio").getAsBigDecimal();
        pvPrice = embSet.get("pv").getAsBigDecimal();
        uvPrice = embSet.get("uv").getAsBigDecimal();
        releases = new Gson().fromJson(seed.get("releases"),
                new TypeToken<HashMap<String, HashMap<String, ArrayList<LinkedHashMap<String, String>>>>>() { }.getType());
        server.route("api/uploadImg", this::uploadImg);
        server.route("api/user/userReal", this::userReal);
        server.route("api/user/realExamine", this::realExamine);
        server.route("api/user/businessReal", this::businessReal);
        server.route("api/user/userAuthor", this::userAuthor);
        server.route("api/user/examineList", this::examineList);
        server.route("api/article/addQnVideo", this::addQnVideo);
        server.route("api/ad/embSet", this::embSet);
        server.route("api/ad/addAd", this::addAd);
        server.route("admin/review", this::review);
    }

    private static BackendServer.Reply unauthorized() {
        return BackendServer.envelope(401, 401, "请登录", null);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A user's rows of a type, made on first use. */
    private List<Map<String, String>> rows(UserApi.User user, String type) {
        return releases.computeIfAbsent(user.mobile, m -> new HashMap<>()).computeIfAbsent(type, t -> new ArrayList<>());
    }

    /** Keeps an uploaded file part and gives its address, or null if there is none. */
    private String keep(BackendServer.Part part) {
        return part == null || part.bytes.length == 0 ? null : server.fileUrl(server.store(part.filename, part.bytes));
    }

    /** Whether an address is that of a file this server keeps. */
    private boolean kept(String url) {
        String prefix = server.fileUrl("");
        return url.startsWith(prefix) && server.file(url.substring(prefix.length())) != null;
    }

    private BackendServer.Reply uploadImg(BackendServer.Request req) {
        if (users.user(req.token) == null) {
            return unauthorized();
        }
        String url = keep(req.files.get("images"));
        return url == null ? BackendServer.refuse(204, "请选择图片", null) : BackendServer.ok("上传成功", url);
    }

    private BackendServer.Reply userReal(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return unauthorized();
        }
        if ("1".equals(user.isUserReal) || "2".equals(user.isUserReal)) {
            return BackendServer.refuse(204, "实名认证已提交，请勿重复提交", null);
        }
        if (req.get("real_name").isEmpty()) {
            return BackendServer.refuse(204, "请输入真实姓名", null);
        }
        if (!req.get("card_id").matches("\\d{17}[\\dXx]")) {
            return BackendServer.refuse(204, "身份证号码格式不正确", null);
        }
        if (!kept(req.get("card_positive")) || !kept(req.get("card_side"))) {
            return BackendServer.refuse(204, "请上传身份证正反面照片", null);
        }
        Map<String, String> record = new LinkedHashMap<>();
        for (String field : new String[] {"real_name", "card_id", "card_positive", "card_side"}) {
            record.put(field, req.get(field));
        }
        realNames.put(user, record);
        user.isUserReal = "1";
        return BackendServer.ok("提交成功", null);
    }

    private BackendServer.Reply realExamine(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return unauthorized();
        }
        Map<String, String> record = realNames.get(user);
        return record == null ? BackendServer.refuse(204, "暂无实名认证信息", null) : BackendServer.ok("", record);
    }

    private BackendServer.Reply businessReal(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return unauthorized();
        }
        if ("1".equals(user.isBusinessReal) || "2".equals(user.isBusinessReal)) {
            return BackendServer.refuse(433, "企业认证已提交，请勿重复提交", null);
        }
        if (req.get("business_name").isEmpty()) {
            return BackendServer.refuse(433, "请输入企业名称", null);
        }
        if (!req.get("business_code").matches("[0-9A-Z]{18}")) {
            return BackendServer.refuse(433, "企业证件号码应为18位统一社会信用代码", null);
        }
        if (keep(req.files.get("img_business")) == null) {
            return BackendServer.refuse(433, "请上传企业照片", null);
        }
        user.isBusinessReal = "1";
        return BackendServer.ok("提交成功", null);
    }

    private BackendServer.Reply userAuthor(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return unauthorized();
        }
        if ("0".equals(user.authorStatus) || "2".equals(user.authorStatus)) {
            return BackendServer.refuse(204, "作者认证已提交，请勿重复提交", null);
        }
        if (req.get("article_url").isEmpty()) {
            return BackendServer.refuse(204, "请填写文章链接地址", null);
        }
        if (keep(req.files.get("author_img")) == null) {
            return BackendServer.refuse(204, "请选择图片", null);
        }
        user.authorStatus = "0";
        return BackendServer.ok("提交成功，请等待审核", null);
    }

    /**
     * The reviewer (the backend's staff): takes an account's phone, the kind (real_name,
     * enterprise, author) and the state (2 approved, 3 refused) of its application under review.
     * A refused author application reads "1" in author_status, as the app reads it.
     */
    private BackendServer.Reply review(BackendServer.Request req) {
        UserApi.User user = users.byMobile(req.get("phone"));
        String state = req.get("state");
        if (user == null || !state.matches("[23]")) {
            return BackendServer.refuse(204, "请填写账号手机号和审核结果（2通过，3拒绝）", null);
        }
        String kind = req.get("kind");
        if ("real_name".equals(kind) && "1".equals(user.isUserReal)) {
            user.isUserReal = state;
        } else if ("enterprise".equals(kind) && "1".equals(user.isBusinessReal)) {
            user.isBusinessReal = state;
        } else if ("author".equals(kind) && "0".equals(user.authorStatus)) {
            user.authorStatus = "2".equals(state) ? "2" : "1";
        } else {
            return BackendServer.refuse(204, "该账号没有待审核的" + kind + "申请", null);
        }
        BackendServer.log("review " + user.mobile + " " + kind + ": " + state);
        return BackendServer.ok("审核完成", null);
    }

    private BackendServer.Reply examineList(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return unauthorized();
        }
        String type = req.get("type");
        if (!ARTICLES.equals(type) && !VIDEOS.equals(type) && !ADS.equals(type)) {
            return BackendServer.refuse(204, "类型错误", null);
        }
        List<Map<String, String>> all = rows(user, type);
        int page = req.get("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(req.get("page")));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return BackendServer.ok("", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
    }

    private BackendServer.Reply addQnVideo(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return unauthorized();
        }
        if (req.get("title").isEmpty()) {
            return BackendServer.refuse(204, "请输入标题", null);
        }
        if (server.file(req.get("video")) == null) {
            return BackendServer.refuse(204, "视频不存在，请重新上传", null);
        }
        Map<String, String> video = new LinkedHashMap<>();
        video.put("title", req.get("title"));
        video.put("created_at", now());
        video.put("pic", "");
        video.put("url", server.fileUrl(req.get("video")));
        rows(user, VIDEOS).add(0, video);
        return BackendServer.ok("提交成功", null);
    }

    private BackendServer.Reply embSet(BackendServer.Request req) {
        if (users.user(req.token) == null) {
            return unauthorized();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cash_ratio", cashRatio);
        data.put("pv", pvPrice);
        data.put("uv", uvPrice);
        return BackendServer.ok("", data);
    }

    /** A count of views or clicks: a whole number above 0, or null. */
    private static BigDecimal count(String text) {
        return text.matches("0*[1-9]\\d{0,8}") ? new BigDecimal(text) : null;
    }

    /** The price of a count at an EMB price, in EMB (type "1") or in yuan (type "2"). */
    private BigDecimal cost(BigDecimal count, BigDecimal price, String type) {
        BigDecimal emb = count.multiply(price);
        return ("2".equals(type) ? emb.divide(cashRatio, 2, RoundingMode.HALF_UP) : emb).setScale(2, RoundingMode.HALF_UP);
    }

    private BackendServer.Reply addAd(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return unauthorized();
        }
        BigDecimal pv = count(req.get("pv"));
        BigDecimal uv = count(req.get("uv"));
        String pvType = req.get("pv_type");
        String uvType = req.get("uv_type");
        if (req.get("ad_title").isEmpty() || req.get("link").isEmpty()) {
            return BackendServer.refuse(204, "请输入标题和URL", null);
        }
        if (pv == null || uv == null) {
            return BackendServer.refuse(204, "浏览量和点击量应为大于0的整数", null);
        }
        if (!pvType.matches("[12]") || !uvType.matches("[12]")) {
            return BackendServer.refuse(204, "请选择扣除方式", null);
        }
        BigDecimal pvCost = cost(pv, pvPrice, pvType);
        BigDecimal uvCost = cost(uv, uvPrice, uvType);
        BigDecimal emb = BigDecimal.ZERO;
        BigDecimal cash = BigDecimal.ZERO;
        if ("1".equals(pvType)) {
            emb = emb.add(pvCost);
        } else {
            cash = cash.add(pvCost);
        }
        if ("1".equals(uvType)) {
            emb = emb.add(uvCost);
        } else {
            cash = cash.add(uvCost);
        }
        if (user.eValue.compareTo(emb) < 0) {
            return BackendServer.refuse(204, "EMB不足，需要" + emb.toPlainString() + "EMB", null);
        }
        if (user.cash.compareTo(cash) < 0) {
            return BackendServer.refuse(204, "余额不足，需要" + cash.toPlainString() + "元", null);
        }
        String image = keep(req.files.get("ad_pic"));
        if (image == null) {
            return BackendServer.refuse(204, "请选择图片", null);
        }
        user.eValue = user.eValue.subtract(emb);
        user.cash = user.cash.subtract(cash);
        String zero = "0.00";
        Map<String, String> ad = new LinkedHashMap<>();
        ad.put("ad_title", req.get("ad_title"));
        ad.put("created_at", now());
        ad.put("status", "0");
        ad.put("image", image);
        ad.put("link", req.get("link"));
        ad.put("pv", pv.toPlainString());
        ad.put("pv_cash", "2".equals(pvType) ? pvCost.toPlainString() : zero);
        ad.put("pv_emb", "1".equals(pvType) ? pvCost.toPlainString() : zero);
        ad.put("uv", uv.toPlainString());
        ad.put("uv_cash", "2".equals(uvType) ? uvCost.toPlainString() : zero);
        ad.put("uv_emb", "1".equals(uvType) ? uvCost.toPlainString() : zero);
        rows(user, ADS).add(0, ad);
        return BackendServer.ok("发布成功", "发布成功，请等待审核");
    }
}
