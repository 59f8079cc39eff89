/*
 * Part of the backend stand-in (see BackendServer): news and short videos. It answers the news
 * channels, each channel's paged list (newest first; the headline channel mixes ad rows among the
 * articles) with its banners, article comments, likes, shares and ad clicks, the paged short-video
 * feed with its comments, likes (of videos and of comments), shares and the follows of video
 * authors, and the travel booking pages. Counts are computed from the state. Each article like
 * earns the user EMB (written in the EMB ledger of WalletApi), reported as e_value by
 * api/user/userInfo.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewsApi {

    /** Rows per page of the article lists and of the video feed. */
    static final int PAGE_SIZE = 10;
    /** EMB a user earns for liking an article. */
    static final BigDecimal LIKE_EMB = new BigDecimal("1.00");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A video author or a seed commenter: a user id with a name and an avatar. */
    static class Author {
        final int id;
        final String name;
        final String avatar;

        Author(JsonObject o) {
            id = o.get("id").getAsInt();
            name = o.get("name").getAsString();
            avatar = o.get("avatar").getAsString();
        }
    }

    /** A comment on an article or a video, by a seed author or by an account. */
    static class Comment {
        final int id;
        final Author author;
        final UserApi.User user;
        final String content;
        final String createdAt;
        final int seedLikes;
        final Set<String> likedBy = new HashSet<>();

        Comment(int id, Author author, UserApi.User user, String content, String createdAt, int seedLikes) {
            this.id = id;
            this.author = author;
            this.user = user;
            this.content = content;
            this.createdAt = createdAt;
            this.seedLikes = seedLikes;
        }

        String name() {
            return user != null ? user.name : author.name;
        }

        String avatar() {
            return user != null ? "" : author.avatar;
        }

        int likes() {
            return seedLikes + likedBy.size();
        }
    }

    /** A row of a channel's list: an article or an ad. */
    abstract static class Row {
        final int id;
        final int cateId;
        final String title;
        final String pic;
        final String createdAt;

        Row(JsonObject o) {
            id = o.get("id").getAsInt();
            cateId = o.get("cate_id").getAsInt();
            title = o.get("title").getAsString();
            pic = o.get("pic").getAsString();
            createdAt = o.get("created_at").getAsString();
        }
    }

    static class Article extends Row {
        final String src;
        final int seedLikes;
        int reads;
        int shares;
        final Set<String> likedBy = new HashSet<>();
        final List<Comment> comments = new ArrayList<>();

        Article(JsonObject o) {
            super(o);
            src = o.get("src").getAsString();
            reads = o.get("reads").getAsInt();
            seedLikes = o.get("likes").getAsInt();
        }

        int likes() {
            return seedLikes + likedBy.size();
        }
    }

    static class Ad extends Row {
        final String link;
        int clicks;

        Ad(JsonObject o) {
            super(o);
            link = o.get("link").getAsString();
        }
    }

    static class Video {
        final int id;
        final Author author;
        final String title;
        final String content;
        final String pic;
        final String url;
        final String createdAt;
        final int seedLikes;
        int shares;
        final Set<String> likedBy = new HashSet<>();
        final List<Comment> comments = new ArrayList<>();

        Video(JsonObject o, Author author) {
            id = o.get("id").getAsInt();
            this.author = author;
            title = o.get("title").getAsString();
            content = o.get("content").getAsString();
            pic = o.get("pic").getAsString();
            url = o.get("url").getAsString();
            createdAt = o.get("created_at").getAsString();
            seedLikes = o.get("likes").getAsInt();
            shares = o.get("shares").getAsInt();
        }

        int likes() {
            return seedLikes + likedBy.size();
        }
    }

    private static final Comparator<Row> NEWEST_ROW =
            Comparator.comparing((Row r) -> r.createdAt).thenComparingInt(r -> r.id).reversed();
    private static final Comparator<Comment> NEWEST_COMMENT =
            Comparator.comparing((Comment c) -> c.createdAt).thenComparingInt(c -> c.id).reversed();

    private final BackendServer server;
    private final UserApi users;
    private final Map<Integer, String> categories = new LinkedHashMap<>();
    private final Map<Integer, Author> authors = new HashMap<>();
    private final Map<Integer, Article> articles = new HashMap<>();
    private final Map<Integer, Ad> ads = new HashMap<>();
    private final Map<Integer, List<Row>> channelRows = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> banners = new HashMap<>();
    private final Map<Integer, Video> videos = new LinkedHashMap<>();
    private final List<Video> feed = new ArrayList<>();
    private final Map<String, String> tripPages = new HashMap<>();
    /** Per account (mobile): the author ids followed. */
    private final Map<String, Set<Integer>> follows = new HashMap<>();
    private int nextCommentId = 1;

    NewsApi(BackendServer server, JsonObject seed, UserApi users) {
        this.server = server;
        this.users = users;
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            categories.put(c.get("cate_id").getAsInt(), c.get("name").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("authors")) {
            Author a = new Author(e.getAsJsonObject());
            authors.put(a.id, a);
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            Article a = new Article(e.getAsJsonObject());
            articles.put(a.id, a);
            channelRows.computeIfAbsent(a.cateId, k -> new ArrayList<>()).add(a);
        }
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            Ad a = new Ad(e.getAsJsonObject());
            ads.put(a.id, a);
            channelRows.computeIfAbsent(a.cateId, k -> new ArrayList<>()).add(a);
        }
        channelRows.values().forEach(rows -> rows.sort(NEWEST_ROW));
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("image", b.get("image").getAsString());
            banner.put("link", b.get("link").getAsString());
            banners.computeIfAbsent(b.get("cate_id").getAsInt(), k -> new ArrayList<>()).add(banner);
        }
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            Video video = new Video(v, authors.get(v.get("uid").getAsInt()));
            videos.put(video.id, video);
            feed.add(video);
        }
        feed.sort(Comparator.comparing((Video v) -> v.createdAt).thenComparingInt(v -> v.id).reversed());
        for (JsonElement e : seed.getAsJsonArray("video_comments")) {
            JsonObject c = e.getAsJsonObject();
            Comment comment = new Comment(c.get("id").getAsInt(), authors.get(c.get("uid").getAsInt()), null,
                    c.get("content").getAsString(), c.get("created_at").getAsString(), c.get("likes").getAsInt());
            videos.get(c.get("video_id").getAsInt()).comments.add(comment);
            nextCommentId = Math.max(nextCommentId, comment.id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("article_comments")) {
            JsonObject c = e.getAsJsonObject();
            Comment comment = new Comment(nextCommentId++, authors.get(c.get("uid").getAsInt()), null,
                    c.get("content").getAsString(), c.get("created_at").getAsString(), 0);
            articles.get(c.get("article_id").getAsInt()).comments.add(comment);
        }
        articles.values().forEach(a -> a.comments.sort(NEWEST_COMMENT));
        videos.values().forEach(v -> v.comments.sort(NEWEST_COMMENT));
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("trip_pages").entrySet()) {
            tripPages.put(e.getKey(), e.getValue().getAsString());
        }

        server.route("api/cateList", this::cateList);
        server.route("api/articleList", this::articleList);
        server.route("api/articleDetail", this::articleDetail);
        server.route("api/article/articleComment", this::articleComment);
        server.route("api/article/articleLike", this::articleLike);
        server.route("api/article/articleShare", this::articleShare);
        server.route("api/ad/clickAd", this::clickAd);
        server.route("api/videoList", this::videoList);
        server.route("api/videoDetail", this::videoDetail);
        server.route("api/article/videoLike", this::videoLike);
        server.route("api/article/videoComment", this::videoComment);
        server.route("api/article/videoCommentLike", this::videoCommentLike);
        server.route("api/article/videoShare", this::videoShare);
        server.route("api/article/userFollow", this::userFollow);
        server.route("api/trip/index", this::trip);
    }

    /** Whether a user follows an author. */
    public boolean follows(UserApi.User user, int authorId) {
        return user != null && follows.getOrDefault(user.mobile, Set.of()).contains(authorId);
    }

    private static BackendServer.Reply needLogin() {
        return BackendServer.refuse(401, "请登录", null);
    }

    /** A whole number parameter; -1 if missing or not a number. */
    private static int number(BackendServer.Request req, String name) {
        try {
            return Integer.parseInt(req.get(name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The page parameter: 1 when missing or below 1. */
    private static int page(BackendServer.Request req) {
        return Math.max(1, number(req, "page"));
    }

    private static <T> List<T> slice(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static String flag(boolean value) {
        return value ? "1" : "0";
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private BackendServer.Reply cateList(BackendServer.Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        categories.forEach((id, name) -> {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("cate_id", id);
            c.put("name", name);
            list.add(c);
        });
        return BackendServer.ok("", list);
    }

    private Map<String, Object> row(Row r, UserApi.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(r.id));
        m.put("title", r.title);
        m.put("pic", r.pic);
        if (r instanceof Ad) {
            m.put("type", "1");
            m.put("link", ((Ad) r).link);
        } else {
            Article a = (Article) r;
            m.put("type", "0");
            m.put("src", a.src);
            m.put("read_num", String.valueOf(a.reads));
            m.put("like_num", String.valueOf(a.likes()));
            m.put("comment_num", String.valueOf(a.comments.size()));
            m.put("is_like", flag(user != null && a.likedBy.contains(user.mobile)));
            m.put("created_at", a.createdAt);
        }
        return m;
    }

    private BackendServer.Reply articleList(BackendServer.Request req) {
        int cateId = number(req, "cate_id");
        if (!categories.containsKey(cateId)) {
            return BackendServer.refuse(404, "栏目不存在", null);
        }
        UserApi.User user = users.user(req.token);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row r : slice(channelRows.getOrDefault(cateId, List.of()), page(req))) {
            list.add(row(r, user));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("banner_list", banners.getOrDefault(cateId, List.of()));
        return BackendServer.ok("", data);
    }

    private static List<Map<String, Object>> comments(List<Comment> comments, UserApi.User user, Integer videoId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment c : comments) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            if (videoId != null) {
                m.put("video_id", String.valueOf(videoId));
            }
            m.put("avatar", c.avatar());
            m.put("name", c.name());
            m.put("created_at", c.createdAt);
            m.put("content", c.content);
            if (videoId != null) {
                m.put("like_num", String.valueOf(c.likes()));
                // the app reads is_follow of a video comment as "the user liked this comment"
                m.put("is_follow", flag(user != null && c.likedBy.contains(user.mobile)));
            }
            list.add(m);
        }
        return list;
    }

    /** The article's comments, newest first; opening it counts a read. */
    private BackendServer.Reply articleDetail(BackendServer.Request req) {
        Article article = articles.get(number(req, "article_id"));
        if (article == null) {
            return BackendServer.refuse(404, "文章不存在", null);
        }
        article.reads++;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("comment_list", comments(article.comments, users.user(req.token), null));
        return BackendServer.ok("", data);
    }

    private BackendServer.Reply articleComment(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        Article article = articles.get(number(req, "article_id"));
        if (article == null) {
            return BackendServer.refuse(404, "文章不存在", null);
        }
        if (req.get("comment").isEmpty()) {
            return BackendServer.refuse(422, "请输入评论内容", null);
        }
        article.comments.add(0, new Comment(nextCommentId++, null, user, req.get("comment"), now(), 0));
        return BackendServer.ok("评论成功", String.valueOf(article.comments.size()));
    }

    private BackendServer.Reply articleLike(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        Article article = articles.get(number(req, "article_id"));
        if (article == null) {
            return BackendServer.refuse(404, "文章不存在", null);
        }
        if (!article.likedBy.add(user.mobile)) {
            return BackendServer.refuse(204, "已点赞", null);
        }
        server.wallet.emb(user, "点赞文章", LIKE_EMB);
        return BackendServer.ok("点赞成功", String.valueOf(article.likes()));
    }

    private BackendServer.Reply articleShare(BackendServer.Request req) {
        Article article = articles.get(number(req, "article_id"));
        if (article == null) {
            return BackendServer.refuse(404, "文章不存在", null);
        }
        article.shares++;
        return BackendServer.ok("分享成功", String.valueOf(article.shares));
    }

    private BackendServer.Reply clickAd(BackendServer.Request req) {
        if (users.user(req.token) == null) {
            return needLogin();
        }
        Ad ad = ads.get(number(req, "ad_id"));
        if (ad == null) {
            return BackendServer.refuse(404, "广告不存在", null);
        }
        ad.clicks++;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("link", ad.link);
        return BackendServer.ok("", data);
    }

    private Map<String, Object> video(Video v, UserApi.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", v.id);
        m.put("uid", v.author.id);
        m.put("url", v.url);
        m.put("pic", v.pic);
        m.put("avatar", v.author.avatar);
        m.put("name", v.author.name);
        m.put("title", v.title);
        m.put("content", v.content);
        m.put("is_like", flag(user != null && v.likedBy.contains(user.mobile)));
        m.put("is_follow", flag(follows(user, v.author.id)));
        m.put("like_num", String.valueOf(v.likes()));
        m.put("comment_num", String.valueOf(v.comments.size()));
        m.put("forward_num", String.valueOf(v.shares));
        m.put("created_at", v.createdAt);
        return m;
    }

    private BackendServer.Reply videoList(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Video v : slice(feed, page(req))) {
            list.add(video(v, user));
        }
        return BackendServer.ok("", list);
    }

    private BackendServer.Reply videoDetail(BackendServer.Request req) {
        Video video = videos.get(number(req, "video_id"));
        if (video == null) {
            return BackendServer.refuse(404, "视频不存在", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("comment_list", comments(video.comments, users.user(req.token), video.id));
        return BackendServer.ok("", data);
    }

    private BackendServer.Reply videoLike(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        Video video = videos.get(number(req, "video_id"));
        if (video == null) {
            return BackendServer.refuse(404, "视频不存在", null);
        }
        if (!video.likedBy.add(user.mobile)) {
            return BackendServer.refuse(204, "已点赞", null);
        }
        return BackendServer.ok("点赞成功", String.valueOf(video.likes()));
    }

    /** Adds a comment; data is the video's new comment count as text. */
    private BackendServer.Reply videoComment(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        Video video = videos.get(number(req, "video_id"));
        if (video == null) {
            return BackendServer.refuse(404, "视频不存在", null);
        }
        if (req.get("comment").isEmpty()) {
            return BackendServer.refuse(422, "请输入评论内容", null);
        }
        video.comments.add(0, new Comment(nextCommentId++, null, user, req.get("comment"), now(), 0));
        return BackendServer.ok("评论成功", String.valueOf(video.comments.size()));
    }

    private BackendServer.Reply videoCommentLike(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        Video video = videos.get(number(req, "video_id"));
        int commentId = number(req, "comment_id");
        Comment comment = video == null ? null
                : video.comments.stream().filter(c -> c.id == commentId).findFirst().orElse(null);
        if (comment == null) {
            return BackendServer.refuse(404, "评论不存在", null);
        }
        if (!comment.likedBy.add(user.mobile)) {
            return BackendServer.refuse(204, "已点赞", null);
        }
        return BackendServer.ok("点赞成功", String.valueOf(comment.likes()));
    }

    private BackendServer.Reply videoShare(BackendServer.Request req) {
        Video video = videos.get(number(req, "video_id"));
        if (video == null) {
            return BackendServer.refuse(404, "视频不存在", null);
        }
        video.shares++;
        return BackendServer.ok("分享成功", String.valueOf(video.shares));
    }

    /**
     * status is the follow state the app shows before the tap: "0" (not following) follows the
     * author, "1" unfollows. Both are idempotent, so a stale state on screen still ends right.
     */
    private BackendServer.Reply userFollow(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        if (user == null) {
            return needLogin();
        }
        Author author = authors.get(number(req, "follow_id"));
        if (author == null) {
            return BackendServer.refuse(404, "用户不存在", null);
        }
        Set<Integer> followed = follows.computeIfAbsent(user.mobile, k -> new HashSet<>());
        switch (req.get("status")) {
            case "0":
                followed.add(author.id);
                return BackendServer.ok("关注成功", "1");
            case "1":
                followed.remove(author.id);
                return BackendServer.ok("已取消关注", "0");
            default:
                return BackendServer.refuse(422, "参数错误", null);
        }
    }

    /** data is the URL of the booking page: type 1 plane, 2 train. */
    private BackendServer.Reply trip(BackendServer.Request req) {
        String url = tripPages.get(req.get("type"));
        if (url == null) {
            return BackendServer.refuse(422, "出行方式不存在", null);
        }
        return BackendServer.ok("", url);
    }
}
