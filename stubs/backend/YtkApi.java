/*
 * Part of the backend stand-in (see BackendServer): the 云拓客 data. Number heads by operator
 * (type 1 China Mobile, 2 China Unicom, 3 China Telecom), the number segments of a head in a city
 * (the head followed by one of the city's four-digit blocks), numbers made from a segment (in
 * order or at random, optionally only those holding the 靓号 digits), and each account's SMS
 * templates. Seed data in ytk.json.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class YtkApi {

    /** An SMS template of an account. */
    static class Template {
        final int id;
        final UserApi.User user;
        String template;

        Template(int id, UserApi.User user, String template) {
            this.id = id;
            this.user = user;
            this.template = template;
        }
    }

    private final UserApi users;
    private final Map<String, List<String>> heads = new LinkedHashMap<>();
    private final Map<String, List<String>> blocks = new LinkedHashMap<>();
    private final List<Template> templates = new ArrayList<>();
    private final Random random = new Random();
    private int nextTemplateId = 1;

    YtkApi(BackendServer server, JsonObject seed, UserApi users) {
        this.users = users;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("phoneHeaders").entrySet()) {
            heads.put(e.getKey(), strings(e.getValue()));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("segmentBlocks").entrySet()) {
            blocks.put(e.getKey(), strings(e.getValue()));
        }
        for (JsonElement e : seed.getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            templates.add(new Template(nextTemplateId++, users.byMobile(t.get("mobile").getAsString()), t.get("template").getAsString()));
        }
        server.route("api/data/phoneHeader", this::phoneHeader);
        server.route("api/data/phoneSegment", this::phoneSegment);
        server.route("api/data/createPhone", this::createPhone);
        server.route("api/data/msgTemplate", this::msgTemplate);
        server.route("api/data/userMsgTemplate", this::addTemplate);
        server.route("api/data/saveUserMsg", this::saveTemplate);
        server.route("api/data/delMsgTemplate", this::deleteTemplate);
    }

    private static List<String> strings(JsonElement array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array.getAsJsonArray()) {
            out.add(e.getAsString());
        }
        return out;
    }

    /**
     * Makes an account a member (level "1"). For tests only: buying a membership belongs to the
     * member screens, and no request of the app reaches this.
     */
    public void makeMember(String mobile) {
        users.byMobile(mobile).level = "1";
    }

    private BackendServer.Reply phoneHeader(BackendServer.Request req) {
        List<String> list = heads.get(req.get("type"));
        if (list == null) {
            return BackendServer.refuse(204, "请选择运营商", null);
        }
        return BackendServer.ok("", list);
    }

    private boolean isHead(String head) {
        for (List<String> list : heads.values()) {
            if (list.contains(head)) {
                return true;
            }
        }
        return false;
    }

    private BackendServer.Reply phoneSegment(BackendServer.Request req) {
        String head = req.get("phone_header");
        if (!isHead(head)) {
            return BackendServer.refuse(204, "号码头不存在", null);
        }
        List<String> segments = new ArrayList<>();
        for (String block : blocks.getOrDefault(req.get("city"), Collections.emptyList())) {
            segments.add(head + block);
        }
        return BackendServer.ok("", segments);
    }

    private boolean isSegment(String segment) {
        if (!segment.matches("\\d{7}") || !isHead(segment.substring(0, 3))) {
            return false;
        }
        for (List<String> list : blocks.values()) {
            if (list.contains(segment.substring(3))) {
                return true;
            }
        }
        return false;
    }

    private BackendServer.Reply createPhone(BackendServer.Request req) {
        String segment = req.get("phone_segment");
        String status = req.get("status");
        int number;
        try {
            number = Integer.parseInt(req.get("number"));
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (!isSegment(segment)) {
            return BackendServer.refuse(204, "号码段不存在", null);
        }
        if (number <= 0) {
            return BackendServer.refuse(204, "请选择生成数量", null);
        }
        if (!"1".equals(status) && !"2".equals(status)) {
            return BackendServer.refuse(204, "请选择生成方式", null);
        }
        List<Integer> suffixes = new ArrayList<>();
        for (int i = 0; i < 10000; i++) {
            suffixes.add(i);
        }
        if ("2".equals(status)) {
            Collections.shuffle(suffixes, random);
        }
        String lucky = req.get("beautiful_number");
        List<String> phones = new ArrayList<>();
        for (int suffix : suffixes) {
            String phone = segment + String.format("%04d", suffix);
            if (phone.contains(lucky)) {
                phones.add(phone);
                if (phones.size() == number) {
                    break;
                }
            }
        }
        return BackendServer.ok("生成成功", phones);
    }

    /** The account of a request: the Authorization header, else the token parameter. */
    private UserApi.User user(BackendServer.Request req) {
        UserApi.User user = users.user(req.token);
        return user != null ? user : users.user(req.get("token"));
    }

    private List<Map<String, Object>> templatesOf(UserApi.User user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Template t : templates) {
            if (t.user == user) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", t.id);
                row.put("template", t.template);
                out.add(row);
            }
        }
        return out;
    }

    private BackendServer.Reply msgTemplate(BackendServer.Request req) {
        UserApi.User user = user(req);
        if (user == null) {
            return BackendServer.envelope(401, 401, "请登录", null);
        }
        return BackendServer.ok("", templatesOf(user));
    }

    private BackendServer.Reply addTemplate(BackendServer.Request req) {
        UserApi.User user = user(req);
        if (user == null) {
            return BackendServer.envelope(401, 401, "请登录", null);
        }
        if (req.get("msg_template").isEmpty()) {
            return BackendServer.refuse(204, "请输入短信内容", null);
        }
        templates.add(new Template(nextTemplateId++, user, req.get("msg_template")));
        return BackendServer.ok("添加模板成功", templatesOf(user));
    }

    private Template own(UserApi.User user, String id) {
        for (Template t : templates) {
            if (t.user == user && String.valueOf(t.id).equals(id)) {
                return t;
            }
        }
        return null;
    }

    private BackendServer.Reply saveTemplate(BackendServer.Request req) {
        UserApi.User user = user(req);
        if (user == null) {
            return BackendServer.envelope(401, 401, "请登录", null);
        }
        Template t = own(user, req.get("msg_id"));
        if (t == null) {
            return BackendServer.refuse(204, "模板不存在", null);
        }
        if (req.get("msg_template").isEmpty()) {
            return BackendServer.refuse(204, "请输入短信内容", null);
        }
        t.template = req.get("msg_template");
        return BackendServer.ok("修改模板成功", templatesOf(user));
    }

    private BackendServer.Reply deleteTemplate(BackendServer.Request req) {
        UserApi.User user = user(req);
        if (user == null) {
            return BackendServer.envelope(401, 401, "请登录", null);
        }
        Template t = own(user, req.get("msg_id"));
        if (t == null) {
            return BackendServer.refuse(204, "模板不存在", null);
        }
        templates.remove(t);
        return BackendServer.ok("删除模板成功", templatesOf(user));
    }
}
