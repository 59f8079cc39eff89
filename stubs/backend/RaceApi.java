/*
 * Part of the backend stand-in (see BackendServer): the contests of the 活动 tab, from race.json.
 * It answers the paged contest list (with its search), a contest's rule page, its paged entries
 * (players, or members when the contest's type is "5"; ranked by votes, with the caller's own vote
 * and contact-exchange state), the gift list, free votes (one per user and entry) and gift votes
 * (paid from the user's wallet balance, `cash`), contact-exchange requests, and the player and member sign-ups
 * (the picture is stored as an uploaded file; the entry is listed at once). Votes and sign-ups
 * are taken only while a contest is running (status "1"), and need a logged-in user.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RaceApi {

    static final int PAGE_SIZE = 10;
    /** The contest type whose entries are members (with a company card) instead of players. */
    static final String TYPE_MEMBER = "5";

    static class Contest {
        final int id;
        final String type;
        final String status;
        final String content;
        final String url;
        final String start;
        final String end;
        final String rule;
        int visits;
        final List<Work> works = new ArrayList<>();

        Contest(JsonObject o, String rulePage) {
            id = o.get("id").getAsInt();
            type = o.get("type").getAsString();
            status = o.get("status").getAsString();
            content = o.get("content").getAsString();
            url = o.get("url").getAsString();
            start = o.get("start").getAsString();
            end = o.get("end").getAsString();
            visits = o.get("visits").getAsInt();
            rule = String.format(rulePage, o.get("rule").getAsString());
        }

        int votes() {
            return works.stream().mapToInt(w -> w.likes).sum();
        }
    }

    /** An entry of a contest: a player's work, or a member's card. */
    public static class Work {
        public final int id;
        final Contest contest;
        public final String no;
        public final Map<String, String> fields;
        /** The account that signed up, null for the seed's entries. */
        public final UserApi.User owner;
        int likes;

        Work(int id, Contest contest, Map<String, String> fields, UserApi.User owner, int likes) {
            this.id = id;
            this.contest = contest;
            this.no = String.valueOf(contest.works.size() + 1);
            this.fields = fields;
            this.owner = owner;
            this.likes = likes;
        }

        String get(String name) {
            return fields.getOrDefault(name, "");
        }
    }

    /** A request to exchange contacts with a member, as api/games/vote/contact made it. */
    public static class Exchange {
        public final int id;
        public final UserApi.User from;
        public final Work with;

        Exchange(int id, UserApi.User from, Work with) {
            this.id = id;
            this.from = from;
            this.with = with;
        }
    }

    private final BackendServer server;
    private final UserApi users;
    private final Map<Integer, Contest> contests = new LinkedHashMap<>();
    private final Map<Integer, Work> works = new LinkedHashMap<>();
    /** The gifts; the first one stands for the free vote, which voteLike takes. */
    private final List<JsonObject> gifts = new ArrayList<>();
    /** "mobile:workId" of each free vote. */
    private final Set<String> votes = new HashSet<>();
    public final List<Exchange> exchanges = new ArrayList<>();

    RaceApi(BackendServer server, JsonObject seed, UserApi users) {
        this.server = server;
        this.users = users;
        String rulePage = seed.get("rule_page").getAsString();
        for (JsonElement e : seed.getAsJsonArray("contests")) {
            Contest contest = new Contest(e.getAsJsonObject(), rulePage);
            contests.put(contest.id, contest);
        }
        for (JsonElement e : seed.getAsJsonArray("works")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, String> fields = new LinkedHashMap<>();
            for (String key : o.keySet()) {
                fields.put(key, o.get(key).getAsString());
            }
            add(contests.get(o.get("vote_id").getAsInt()), fields, null, o.get("likes").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            gifts.add(e.getAsJsonObject());
        }
        server.route("api/vote/VoteList", this::voteList);
        server.route("api/vote/VoteIDSearch", this::voteIdSearch);
        server.route("api/vote/worksList", this::worksList);
        server.route("api/vote/giftList", this::giftList);
        server.route("api/games/vote/voteLike", this::voteLike);
        server.route("api/games/vote/giftLike", this::giftLike);
        server.route("api/games/vote/contact", this::contact);
        server.route("api/games/vote/voteJoin", req -> join(req, false));
        server.route("api/games/vote/addBar", req -> join(req, true));
    }

    private Work add(Contest contest, Map<String, String> fields, UserApi.User owner, int likes) {
        Work work = new Work(works.size() + 1, contest, fields, owner, likes);
        contest.works.add(work);
        works.put(work.id, work);
        return work;
    }

    /** A contest's entries, in the order and under the numbers the app shows them. */
    public List<Work> works(int contestId) {
        List<Work> ranked = new ArrayList<>(contests.get(contestId).works);
        ranked.sort(Comparator.comparingInt((Work w) -> -w.likes).thenComparingInt(w -> w.id));
        return ranked;
    }

    private static int page(BackendServer.Request req) {
        return req.get("page").isEmpty() ? 1 : Integer.parseInt(req.get("page"));
    }

    private static <T> List<T> page(List<T> list, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, list.size());
        return list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
    }

    private BackendServer.Reply voteList(BackendServer.Request req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Contest c : contests.values()) {
            if (c.content.contains(req.get("search"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", c.id);
                row.put("type", c.type);
                row.put("vote_url", c.url);
                row.put("vote_status", c.status);
                row.put("vote_content", c.content);
                row.put("join_count", String.valueOf(c.works.size()));
                row.put("visit_count", String.valueOf(c.visits));
                row.put("vote_count", String.valueOf(c.votes()));
                row.put("start_time", c.start);
                row.put("end_time", c.end);
                rows.add(row);
            }
        }
        return BackendServer.ok("", page(rows, page(req)));
    }

    private BackendServer.Reply voteIdSearch(BackendServer.Request req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Contest c = contests.get(Integer.valueOf(req.get("search")));
        if (c != null) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", c.id);
            row.put("vote_rule", c.rule);
            rows.add(row);
        }
        return BackendServer.ok("", rows);
    }

    private BackendServer.Reply worksList(BackendServer.Request req) {
        Contest contest = contests.get(Integer.valueOf(req.get("vote_id")));
        if (contest == null) {
            return BackendServer.refuse(404, "活动不存在", null);
        }
        if (page(req) == 1) {
            contest.visits++;
        }
        UserApi.User user = users.user(req.token);
        List<Work> ranked = works(contest.id);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Work w : ranked) {
            String search = req.get("search");
            if (!w.get("name").contains(search) && !w.no.equals(search)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", w.id);
            row.put("vote_id", contest.id);
            row.put("sort_id", String.valueOf(ranked.indexOf(w) + 1));
            row.put("works_no", w.no);
            row.put("join_name", w.get("name"));
            row.put("join_phone", w.get("phone"));
            row.put("work_imgs", w.get("img"));
            row.put("like_count", String.valueOf(w.likes));
            row.put("is_vote", user != null && votes.contains(user.mobile + ":" + w.id) ? "1" : "0");
            row.put("is_exchange", user != null && exchanged(user, w) ? 1 : 0);
            Map<String, Object> detail = new LinkedHashMap<>();
            for (String key : new String[]{"position", "company", "wechat", "business", "demand"}) {
                detail.put(key, w.get(key));
            }
            row.put("join_detail", detail);
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("work", page(rows, page(req)));
        return BackendServer.ok("", data);
    }

    private boolean exchanged(UserApi.User user, Work work) {
        return exchanges.stream().anyMatch(x -> x.from == user && x.with == work);
    }

    private BackendServer.Reply giftList(BackendServer.Request req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject g : gifts) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", g.get("id").getAsInt());
            row.put("gift_img", g.get("img").getAsString());
            row.put("gift_name", g.get("name").getAsString());
            row.put("gift_price", g.get("price").getAsString());
            row.put("gift_vote_num", g.get("votes").getAsInt());
            rows.add(row);
        }
        return BackendServer.ok("", rows);
    }

    /** Why a contest takes no votes or sign-ups now, or null while it runs. */
    private static String closed(Contest contest) {
        switch (contest.status) {
            case "1":
                return null;
            case "2":
                return "活动已结束";
            default:
                return "活动未开始";
        }
    }

    /** The entry named by works_id, checked for a logged-in user and a running contest. */
    private Object votable(BackendServer.Request req) {
        if (users.user(req.token) == null) {
            return BackendServer.refuse(401, "请登录", null);
        }
        Work work = works.get(Integer.valueOf(req.get("works_id")));
        if (work == null) {
            return BackendServer.refuse(404, "作品不存在", null);
        }
        String closed = closed(work.contest);
        return closed == null ? work : BackendServer.refuse(204, closed, null);
    }

    private BackendServer.Reply voteLike(BackendServer.Request req) {
        Object checked = votable(req);
        if (!(checked instanceof Work)) {
            return (BackendServer.Reply) checked;
        }
        Work work = (Work) checked;
        if (!votes.add(users.user(req.token).mobile + ":" + work.id)) {
            return BackendServer.refuse(204, "您已经投过票了", null);
        }
        work.likes++;
        return BackendServer.ok("投票成功", null);
    }

    private BackendServer.Reply giftLike(BackendServer.Request req) {
        Object checked = votable(req);
        if (!(checked instanceof Work)) {
            return (BackendServer.Reply) checked;
        }
        JsonObject gift = gifts.subList(1, gifts.size()).stream().filter(g -> String.valueOf(g.get("id").getAsInt()).equals(req.get("gift_id")))
                .findFirst().orElse(null);
        if (gift == null) {
            return BackendServer.refuse(404, "礼物不存在", null);
        }
        UserApi.User user = users.user(req.token);
        BigDecimal price = gift.get("price").getAsBigDecimal();
        if (user.cash.compareTo(price) < 0) {
            return BackendServer.refuse(204, "余额不足，请先充值", null);
        }
        user.cash = user.cash.subtract(price);
        ((Work) checked).likes += gift.get("votes").getAsInt();
        return BackendServer.ok("赠送成功", null);
    }

    private BackendServer.Reply contact(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return BackendServer.refuse(401, "请登录", null);
        }
        Work work = works.get(Integer.valueOf(req.get("exchange_id")));
        if (work == null || !String.valueOf(work.contest.id).equals(req.get("vote_id"))) {
            return BackendServer.refuse(404, "成员不存在", null);
        }
        if (exchanged(user, work)) {
            return BackendServer.refuse(204, "已发送过交换请求", null);
        }
        exchanges.add(new Exchange(exchanges.size() + 1, user, work));
        return BackendServer.ok("交换请求已发送", null);
    }

    /** A player (voteJoin) or member (addBar) sign-up: a multipart form with the picture as "image". */
    private BackendServer.Reply join(BackendServer.Request req, boolean member) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return BackendServer.refuse(401, "请登录", null);
        }
        Contest contest = contests.get(Integer.valueOf(req.get("vote_id")));
        if (contest == null || TYPE_MEMBER.equals(contest.type) != member) {
            return BackendServer.refuse(404, "活动不存在", null);
        }
        String closed = closed(contest);
        if (closed != null) {
            return BackendServer.refuse(204, closed, null);
        }
        if (contest.works.stream().anyMatch(w -> w.owner == user)) {
            return BackendServer.refuse(204, "您已报名该活动", null);
        }
        BackendServer.Part image = req.files.get("image");
        if (image == null || req.get("join_name").isEmpty() || req.get("join_phone").isEmpty() || req.get("video").isEmpty()) {
            return BackendServer.refuse(422, "报名信息不完整", null);
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("name", req.get("join_name"));
        fields.put("phone", req.get("join_phone"));
        fields.put("img", server.fileUrl(server.store(image.filename, image.bytes)));
        for (String key : new String[]{"video", "works_declaration", "work_content", "work_title",
                "position", "company", "wechat", "business", "demand"}) {
            fields.put(key, req.get(key));
        }
        add(contest, fields, user, 0);
        return BackendServer.ok("报名成功", null);
    }
}
