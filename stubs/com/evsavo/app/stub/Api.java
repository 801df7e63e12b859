// Stand-in for the app's backend logic: the state behind each ApiService endpoint and the answers it gives.
package com.evsavo.app.stub;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * All state lives in {@link #db}, loaded from seed.json. Callers synchronize on this object.
 */
class Api {

    /** 水质等级 1..6 的名字（6 为劣V）。 */
    private static final String[] GRADES = {"", "I", "II", "III", "IV", "V", "劣V"};
    private static final String[] PATROL_FLAGS = {"status", "isInPlace", "isIllegalPatrol", "isObstacle", "isHaveRubbish", "isWaterQualityNormal"};
    private static final String[] ASSIGN_TEXTS = {"code", "source", "assignResult", "organization", "submitTarget", "events", "telphone", "leaderReply", "organizerSign", "memo"};

    final String base;
    final JsonObject db;
    /** token -> user id */
    final Map<String, Integer> tokens = new HashMap<>();
    /** phone -> verification code last issued */
    final Map<String, String> codes = new HashMap<>();
    /** uploaded images by file name */
    final Map<String, byte[]> images = new LinkedHashMap<>();
    private final Random random = new Random();
    /** message of the current answer */
    private String message;

    /** A refused request; its code and message go into the envelope. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    Api(String base, String seed) {
        this.base = base;
        this.db = new JsonParser().parse(seed.replace("{base}", base)).getAsJsonObject();
    }

    /** Answers one request with the envelope {success, code, message, data}. */
    String call(String path, Map<String, String> q, Map<String, byte[]> files) {
        JsonObject out = new JsonObject();
        message = "成功";
        try {
            JsonElement data = route(path, q, files);
            out.add("success", new JsonPrimitive(true));
            out.add("code", new JsonPrimitive(200));
            out.add("message", new JsonPrimitive(message));
            out.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (Refusal r) {
            out.add("success", new JsonPrimitive(false));
            out.add("code", new JsonPrimitive(r.code));
            out.add("message", new JsonPrimitive(r.getMessage()));
            out.add("data", JsonNull.INSTANCE);
        }
        return new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(out);
    }

    private JsonElement route(String path, Map<String, String> q, Map<String, byte[]> files) {
        switch (path) {
            // 账号
            case "user/login.do":
            case "user/mobileLogin.do": return login(q);
            case "verificate/getVerification.do": return sendCode(q);
            case "user/register.do": return register(q);
            case "user/forgetPasswordInMobile.do": return resetPassword(q);
            case "user/updatePassword.do": return updatePassword(q);
            case "app/feedback/addFeedback.do": return addFeedback(q);
            case "upload/uploadImage.do": return upload(q, files);
            // 新闻、通知、环保知识
            case "news/queryNews.do": return page(newsList("news"), q.get("currentPage"), q.get("pageSize"));
            case "news/queryNewsByNewsId.do": return news(find("news", q.get("newsId")));
            case "announce/queryAnnounceList.do": return page(newsList("notices"), q.get("currentPage"), q.get("pageSize"));
            case "announce/queryAnnounceById.do": return news(find("notices", q.get("id")));
            case "environmentProtect/queryListForApps.do": return page(newsList("knowledge"), q.get("currentPage"), q.get("pageSize"));
            case "environmentProtect/queryInfoForApps.do": return news(find("knowledge", q.get("id")));
            // 河道
            case "apphome/riverList.do": return riverList(q);
            case "waterQuality/getAllCounty.do": return counties();
            case "waterQuality/getAllRiverOfCounty.do": return riversOfCounty(q);
            case "riverbase/findRiverSummaryByInfo.do": return searchRivers(q);
            case "riverbase/getRiverRegionById.do": return riverRegion(q);
            case "riverbase/riverPublicPositions.do": return positions(q);
            case "zero/pubRiverDetail.do": return riverBase(riverOf(q));
            case "riverbase/findPublicRiverMonitor.do": return monitor(q);
            case "riverbase/thumbRiver.do": return like(q);
            case "riverbase/collectRiver.do": return collect(q);
            case "riverbase/findRiverBaseInfoByRiverId.do": return leaderInfo(q);
            case "riverbase/queryForInstructAddress.do": return leaders(q);
            case "riverRank/riverRankListForApp.do": return rank(q);
            // 投诉建议
            case "advice/queryAllAdvice.do": return advicePage(rows("advices"), q);
            case "advice/queryAdviceOfRiver.do": return riverAdvices(q);
            case "app/advice/queryMyAdviceList.do": return advicePage(mine("advices", user(q, true)), q);
            case "advice/queryMyAdviceForPeople.do": return peopleAdvices(q);
            case "advice/queryAdviceDetail.do": return advice(find("advices", q.get("adviceId")));
            case "advice/addAdvice.do": return addAdvice(q);
            case "advice/dealWithAdvice.do": return dealWithAdvice(q);
            // 巡河
            case "patrolRiver/queryAppUserPatrolList.do": return patrolPage(mine("patrols", user(q, true)), q);
            case "patrolRiver/queryAppUserPatrolListTwo.do": return patrolPage(ofRiver("patrols", riverOf(chief(q))), q);
            case "patrolRiver/queryPatrolRecordByDate.do": return patrolsByDate(q);
            case "patrolRiver/queryDetailRecordById.do": return patrol(find("patrols", q.get("patrolId")));
            case "patrolRiver/uploadRecord.do": return uploadPatrol(q);
            // 签到
            case "sign/addSignByMobile.do": return signIn(q);
            case "sign/queryIsSign.do": return new JsonPrimitive(signedToday(user(q, true)));
            case "sign/selectsign.do": return signs(q);
            // 督办单
            case "unexpectedEvent/queryAllAssignOfRiverByStatus.do": return orders(q);
            case "unexpectedEvent/queryAssignByAssignId.do": return assignDetail(q);
            case "unexpectedEvent/updateAssign.do": return updateAssign(q);
            // 指示传达
            case "instructions/getBriefList.do": return instructions(q);
            case "instructions/getInstructDetailById.do": return instructionDetail(q);
            case "instructions/insertInstruct.do": return sendInstruction(q);
            case "instructions/updateFeedBackById.do": return feedbackInstruction(q);
            case "addressbook/querylist.do": return addressBook(q);
            // 统计
            case "riverway/rivernumsum.do": return statistics(q, "region");
            case "riverway/riverlevelsum.do": return statistics(q, "level");
            case "riverway/riverquality.do": return statistics(q, "quality");
            case "riverway/rivermonitorvalid.do": return statistics(q, "pass");
            default: throw new Refusal(404, "接口不存在：" + path);
        }
    }

    // ---------------------------------------------------------------- 账号

    private JsonElement login(Map<String, String> q) {
        JsonObject u = userNamed(q.get("name"));
        if (u == null || s(u, "password").isEmpty() || !s(u, "password").equals(q.get("password")))
            throw new Refusal(201, "用户名或密码错误");
        // flag 0 是河长登录，1 是群众登录
        String flag = q.get("flag");
        boolean chief = "chief".equals(s(u, "role"));
        if (flag != null && "0".equals(flag) != chief)
            throw new Refusal(201, chief ? "该账号为河长账号，请选择河长登录" : "该账号不是河长账号");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, i(u, "id"));
        message = "登录成功";
        return obj("token", token, "userInfo", userInfo(u));
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject r = u.has("riverId") ? river(s(u, "riverId")) : null;
        return obj("userId", i(u, "id"), "roleId", "chief".equals(s(u, "role")) ? 2 : 3,
                "riverId", r == null ? 0 : i(r, "id"), "riverLevel", r == null ? 0 : i(r, "level"),
                "regionId", r == null ? 0 : i(r, "regionId"), "roleLevel", r == null ? 0 : i(r, "level"),
                "name", s(u, "name"), "roleName", s(u, "roleName"), "userName", s(u, "userName"),
                "riverName", r == null ? "" : s(r, "name"), "regionName", r == null ? "" : regionName(i(r, "regionId")));
    }

    /** type 0：注册，1：找回密码。 */
    private JsonElement sendCode(Map<String, String> q) {
        String phone = q.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refusal(400, "手机号格式不正确");
        boolean known = userNamed(phone) != null;
        if ("1".equals(q.get("type")) && !known) throw new Refusal(400, "该手机号未注册");
        if (!"1".equals(q.get("type")) && known) throw new Refusal(400, "该手机号已注册");
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        message = "验证码已发送";
        return null;
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) throw new Refusal(400, "验证码错误");
        codes.remove(phone);
    }

    private JsonElement register(Map<String, String> q) {
        String phone = q.get("phone");
        if (empty(phone) || empty(q.get("password"))) throw new Refusal(400, "请输入手机号和密码");
        if (userNamed(phone) != null) throw new Refusal(400, "该手机号已注册");
        checkCode(phone, q.get("code"));
        insert("users", obj("userName", phone, "password", q.get("password"), "name", phone, "role", "resident",
                "roleName", "群众", "phone", phone, "collected", new JsonArray()));
        message = "注册成功";
        return null;
    }

    private JsonElement resetPassword(Map<String, String> q) {
        JsonObject u = userNamed(q.get("phone"));
        if (u == null) throw new Refusal(400, "该手机号未注册");
        if (empty(q.get("newpass"))) throw new Refusal(400, "请输入新密码");
        checkCode(q.get("phone"), q.get("code"));
        u.addProperty("password", q.get("newpass"));
        message = "密码重置成功";
        return null;
    }

    private JsonElement updatePassword(Map<String, String> q) {
        JsonObject u = user(q, true);
        if (!s(u, "password").equals(q.get("oldPassword"))) throw new Refusal(400, "原密码错误");
        if (empty(q.get("newPassword"))) throw new Refusal(400, "请输入新密码");
        u.addProperty("password", q.get("newPassword"));
        message = "密码修改成功";
        return null;
    }

    private JsonElement addFeedback(Map<String, String> q) {
        JsonObject u = user(q, true);
        if (empty(q.get("content"))) throw new Refusal(400, "请输入反馈内容");
        insert("feedbacks", obj("userId", i(u, "id"), "content", q.get("content"), "contactInfo", q.get("contactInfo"),
                "contactName", q.get("contactName"), "time", now()));
        message = "提交成功";
        return null;
    }

    private JsonElement upload(Map<String, String> q, Map<String, byte[]> files) {
        byte[] bytes = files.get("image");
        if (bytes == null || bytes.length == 0) throw new Refusal(400, "未收到图片");
        String file = q.get("image");
        String ext = file != null && file.lastIndexOf('.') > 0 ? file.substring(file.lastIndexOf('.')).toLowerCase() : ".jpg";
        String name = "u" + (images.size() + 1) + ext;
        images.put(name, bytes);
        message = "上传成功";
        return new JsonPrimitive(base + "img/" + name);
    }

    /** An uploaded image, or a small plain PNG for any other name (the seed's pictures). */
    byte[] image(String name) {
        return images.containsKey(name) ? images.get(name) : png(name.hashCode());
    }

    // ---------------------------------------------------------------- 新闻

    private List<JsonObject> newsList(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : newest(rows(table))) list.add(news(n));
        return list;
    }

    private JsonObject news(JsonObject n) {
        long t = time(s(n, "time"));
        return obj("id", i(n, "id"), "areaId", i(n, "areaId"), "pubTime", t, "pub_time", t, "createTime", t,
                "create_time", t, "modifyTime", t, "title", s(n, "title"), "content", s(n, "content"),
                "areaName", regionName(i(n, "areaId")), "pubUserName", s(n, "author"), "creatorName", s(n, "author"),
                "isDeleted", "n", "urls", arr(n, "urls"));
    }

    // ---------------------------------------------------------------- 河道

    private JsonElement riverList(Map<String, String> q) {
        JsonObject u = user(q, false);
        if (u != null && arr(u, "collected").size() > 0) {
            JsonArray ids = new JsonArray();
            for (JsonElement e : arr(u, "collected")) ids.add(e.getAsString());
            return obj("collectedRiver", ids);
        }
        JsonArray majors = new JsonArray();
        if (u != null && u.has("riverId")) {
            majors.add(major(river(s(u, "riverId"))));
        } else {
            for (JsonObject r : rows("rivers")) if (i(r, "parentId") == 0) majors.add(major(r));
        }
        return obj("majorRiver", majors);
    }

    private JsonElement counties() {
        JsonArray list = new JsonArray();
        for (JsonObject c : rows("counties")) list.add(obj("regionId", i(c, "id"), "regionName", s(c, "name")));
        return list;
    }

    /** Rivers of one county; without countyId, every river. */
    private JsonElement riversOfCounty(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonObject r : rows("rivers"))
            if (empty(q.get("countyId")) || i(r, "regionId") == num(q.get("countyId"))) list.add(riverBase(r));
        return list;
    }

    /** By name keyword (content), level code ("0" 省级 .. "3" 街道、镇级) and region. */
    private JsonElement searchRivers(Map<String, String> q) {
        user(q, false);
        String key = q.get("content"), level = q.get("level"), region = q.get("regionId");
        JsonArray list = new JsonArray();
        for (JsonObject r : rows("rivers")) {
            if ((empty(key) || s(r, "name").contains(key)) && (empty(level) || i(r, "level") == num(level))
                    && (empty(region) || i(r, "regionId") == num(region))) list.add(riverBase(r));
        }
        return list;
    }

    private JsonElement riverRegion(Map<String, String> q) {
        JsonObject r = riverOf(q);
        JsonObject positions = new JsonObject();
        positions.add(s(r, "name"), points(r));
        JsonArray children = new JsonArray();
        for (JsonObject c : rows("rivers")) {
            if (i(c, "parentId") != i(r, "id")) continue;
            children.add(major(c));
            positions.add(s(c, "name"), points(c));
        }
        JsonArray majors = new JsonArray();
        majors.add(major(r));
        JsonObject data = obj("majorRiver", majors, "center", center(r), "positions", positions);
        if (children.size() > 0) data.add("childRivers", children);
        return data;
    }

    /** Routes of all main rivers, or of the rivers in a river chief's county. */
    private JsonElement positions(Map<String, String> q) {
        JsonObject u = user(q, false);
        JsonObject own = u != null && u.has("riverId") ? river(s(u, "riverId")) : null;
        JsonObject positions = new JsonObject();
        JsonObject first = null;
        for (JsonObject r : rows("rivers")) {
            if (own == null ? i(r, "parentId") != 0 : i(r, "regionId") != i(own, "regionId")) continue;
            if (first == null) first = r;
            positions.add(s(r, "name"), points(r));
        }
        return obj("center", first == null ? null : center(own != null ? own : first), "positions", positions);
    }

    private JsonElement monitor(Map<String, String> q) {
        JsonObject r = riverOf(q);
        JsonArray monitors = arr(r, "monitors"), list = new JsonArray(), details = new JsonArray();
        JsonObject chosen = monitors.size() == 0 ? null : monitors.get(0).getAsJsonObject();
        for (JsonElement e : monitors) {
            JsonObject m = e.getAsJsonObject();
            list.add(obj("monitorId", s(m, "id"), "monitorName", s(m, "name"), "monitorPointId", s(m, "id")));
            if (s(m, "id").equals(q.get("monitorId"))) chosen = m;
        }
        if (chosen != null) {
            JsonArray readings = arr(chosen, "readings");
            // 最新的在前，最多十二个月
            for (int k = readings.size() - 1; k >= 0 && details.size() < 12; k--)
                details.add(reading(chosen, readings.get(k).getAsJsonArray()));
        }
        return obj("monitorList", list, "monitorDetailList", details, "newestRecord", details.size() == 0 ? null : details.get(0));
    }

    private JsonObject reading(JsonObject m, JsonArray t) {
        return obj("monitorId", s(m, "id"), "monitorName", s(m, "name"), "monitorPointId", s(m, "id"),
                "month", t.get(0).getAsString(), "disoxy", t.get(1).getAsString(), "codmn", t.get(2).getAsString(),
                "nh3N", t.get(3).getAsString(), "tp", t.get(4).getAsString(), "ph", t.get(5).getAsString(), "sd", t.get(6).getAsString());
    }

    /** One like per account (or per device without an account) and river. */
    private JsonElement like(Map<String, String> q) {
        JsonObject r = river(q.get("riverId"));
        JsonObject u = user(q, false);
        JsonPrimitive key = new JsonPrimitive(u != null ? "user:" + i(u, "id") : "device:" + q.get("machineCode"));
        if (!r.has("likes")) r.add("likes", new JsonArray());
        if (arr(r, "likes").contains(key)) throw new Refusal(201, "您已经点过赞了");
        arr(r, "likes").add(key);
        r.addProperty("thumbs", i(r, "thumbs") + 1);
        message = "点赞成功";
        return null;
    }

    /** type "0": 收藏（当前未收藏），其他：取消收藏。 */
    private JsonElement collect(Map<String, String> q) {
        JsonObject u = user(q, true);
        JsonPrimitive id = new JsonPrimitive(i(river(q.get("riverId")), "id"));
        if (!u.has("collected")) u.add("collected", new JsonArray());
        JsonArray collected = arr(u, "collected");
        if ("0".equals(q.get("type"))) {
            if (!collected.contains(id)) collected.add(id);
            message = "收藏成功";
        } else {
            collected.remove(id);
            message = "已取消收藏";
        }
        return null;
    }

    private JsonElement leaderInfo(Map<String, String> q) {
        JsonObject r = riverOf(chief(q));
        return obj("riverId", s(r, "id"), "riverName", s(r, "name"), "responser", s(r, "responser"),
                "responserDuty", s(r, "responserDuty"), "contactor", s(r, "contactor"),
                "contactorTel", s(r, "contactorTel"), "riverLevel", levelName(r));
    }

    /** The other river chiefs, to whom instructions can be sent. */
    private JsonElement leaders(Map<String, String> q) {
        JsonObject me = chief(q);
        JsonArray list = new JsonArray();
        for (JsonObject u : rows("users")) {
            if (!u.has("riverId") || i(u, "id") == i(me, "id")) continue;
            list.add(obj("userId", s(u, "id"), "riverName", s(river(s(u, "riverId")), "name"),
                    "responserName", s(u, "name"), "responserDuty", s(u, "roleName")));
        }
        return list;
    }

    /** sortField 1 点赞、2 投诉、3 水质；sortType 1 降序、2 升序；riverName 按名称搜索。 */
    private JsonElement rank(Map<String, String> q) {
        final String field = num(q.get("sortField")) == 2 ? "adviceNum" : num(q.get("sortField")) == 3 ? "waterResult" : "thumbsNum";
        final int order = "2".equals(q.get("sortType")) ? 1 : -1;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rows("rivers")) {
            if (!empty(q.get("riverName")) && !s(r, "name").contains(q.get("riverName"))) continue;
            int grade = quality(r);
            list.add(obj("id", s(r, "id"), "name", s(r, "name"), "adviceNum", "" + ofRiver("advices", r).size(),
                    "thumbsNum", "" + i(r, "thumbs"), "waterResult", "" + grade, "quality_name", GRADES[grade] + "类"));
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = order * Integer.compare(i(a, field), i(b, field));
                return c != 0 ? c : Integer.compare(i(a, "id"), i(b, "id"));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            o.addProperty("rownum", "" + (out.size() + 1));
            out.add(o);
        }
        return out;
    }

    private JsonObject riverBase(JsonObject r) {
        int grade = quality(r);
        return obj("riverId", s(r, "id"), "id", s(r, "id"), "riverName", s(r, "name"), "name", s(r, "name"),
                "waterResult", "" + grade, "qualityName", GRADES[grade] + "类", "level", levelName(r),
                "levelName", levelName(r), "regionName", regionName(i(r, "regionId")), "length", s(r, "length"));
    }

    private JsonObject major(JsonObject r) {
        JsonArray c = midpoint(r);
        return obj("regins", s(r, "regins"), "riverId", s(r, "id"), "parentId", s(r, "parentId"), "name", s(r, "name"),
                "length", s(r, "length"), "level", levelName(r), "startName", s(r, "startName"), "endName", s(r, "endName"),
                "executorName", s(r, "executor"), "sherifferName", s(r, "sheriff"), "contactorName", s(r, "contactor"),
                "responserName", s(r, "responser"), "latitude", c.get(0), "longitude", c.get(1));
    }

    private JsonArray midpoint(JsonObject r) {
        JsonArray path = arr(r, "path");
        return path.get(path.size() / 2).getAsJsonArray();
    }

    private JsonElement center(JsonObject r) {
        JsonArray c = midpoint(r);
        return obj("level", i(r, "level"), "riverId", i(r, "id"), "orderNum", 0, "name", s(r, "name"),
                "riverName", s(r, "name"), "latitude", c.get(0), "longitude", c.get(1));
    }

    private JsonArray points(JsonObject r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(r, "path")) {
            JsonArray p = e.getAsJsonArray();
            list.add(obj("riverId", i(r, "id"), "orderNum", list.size() + 1, "name", s(r, "name"),
                    "riverName", s(r, "name"), "latitude", p.get(0), "longitude", p.get(1)));
        }
        return list;
    }

    /** 水质等级：各监测点最新一期中最差的指标（与 WaterUtils 的分级一致）。 */
    private int quality(JsonObject r) {
        int grade = 1;
        for (JsonElement e : arr(r, "monitors")) {
            JsonArray readings = arr(e.getAsJsonObject(), "readings");
            if (readings.size() == 0) continue;
            JsonArray t = readings.get(readings.size() - 1).getAsJsonArray();
            grade = Math.max(grade, Math.max(
                    Math.max(atLeast(t.get(1).getAsDouble(), 7.5, 6, 5, 3, 2), atMost(t.get(2).getAsDouble(), 2, 4, 6, 10, 15)),
                    Math.max(atMost(t.get(3).getAsDouble(), 0.15, 0.5, 1, 1.5, 2), atMost(t.get(4).getAsDouble(), 0.02, 0.1, 0.2, 0.3, 0.4))));
        }
        return grade;
    }

    private static int atLeast(double v, double... limits) {
        int grade = 1;
        for (double l : limits) {
            if (v >= l) return grade;
            grade++;
        }
        return grade;
    }

    private static int atMost(double v, double... limits) {
        int grade = 1;
        for (double l : limits) {
            if (v <= l) return grade;
            grade++;
        }
        return grade;
    }

    private String levelName(JsonObject r) {
        return db.getAsJsonArray("levels").get(i(r, "level")).getAsString();
    }

    private String regionName(int id) {
        for (JsonObject c : rows("counties")) if (i(c, "id") == id) return s(c, "name");
        return "";
    }

    private JsonObject river(String id) {
        return find("rivers", id);
    }

    /** The river named by riverId, or else the river of the chief the token belongs to. */
    private JsonObject riverOf(Map<String, String> q) {
        JsonObject u = user(q, false);
        if (empty(q.get("riverId")) && u != null && u.has("riverId")) return river(s(u, "riverId"));
        return river(q.get("riverId"));
    }

    private JsonObject riverOf(JsonObject user) {
        return river(s(user, "riverId"));
    }

    /** Rows of a table that belong to the river or to one of its sections. */
    private List<JsonObject> ofRiver(String table, JsonObject r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(table)) if (inRiver(r, i(o, "riverId"))) list.add(o);
        return list;
    }

    private boolean inRiver(JsonObject r, int riverId) {
        if (riverId == i(r, "id")) return true;
        for (JsonObject c : rows("rivers")) if (i(c, "id") == riverId) return i(c, "parentId") == i(r, "id");
        return false;
    }

    // ---------------------------------------------------------------- 投诉建议

    private JsonElement riverAdvices(Map<String, String> q) {
        String id = q.get("riverId");
        return advicePage(num(id) < 0 ? new ArrayList<JsonObject>() : ofRiver("advices", river(id)), q);
    }

    /** A river chief gets the complaints of his river, anyone else his own. */
    private JsonElement peopleAdvices(Map<String, String> q) {
        JsonObject u = user(q, true);
        return advicePage(u.has("riverId") ? ofRiver("advices", riverOf(u)) : mine("advices", u), q);
    }

    private JsonElement advicePage(List<JsonObject> rows, Map<String, String> q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : newest(rows)) list.add(advice(a));
        return page(list, q.get("currentPage"), q.get("pageSize"));
    }

    /** One advice with the fields of both RespComplainSuggestion (lists) and RespComplainSuggest (detail). */
    private JsonObject advice(JsonObject a) {
        JsonObject r = river(s(a, "riverId"));
        boolean dealt = a.has("dealTime");
        String name = "y".equals(s(a, "hide")) ? "匿名" : s(a, "name");
        JsonArray pics = arr(a, "images"), dealPics = arr(a, "dealImages");
        long pub = time(s(a, "time")), dealTime = time(s(a, "dealTime"));
        return obj("id", i(a, "id"), "adviceId", i(a, "id"), "code", s(a, "code"), "adviceCode", s(a, "code"),
                "title", s(a, "title"), "adviceTitle", s(a, "title"), "content", s(a, "content"), "type", i(a, "type"),
                "riverId", i(r, "id"), "riverName", s(r, "name"), "riverRegion", regionName(i(r, "regionId")),
                "creator", i(a, "userId"), "creatorUsername", name, "userName", name, "isHideName", s(a, "hide"),
                "mobieTel", s(a, "phone"), "userPhone", s(a, "phone"), "createTime", pub, "pubTime", pub,
                "modifyTime", dealt ? dealTime : pub, "isExistImage", pics.size() > 0 ? "y" : "n", "image", pics, "imageList", pics,
                "dealWith", dealt ? 1 : 0, "status", dealt ? 1 : 0, "dealId", i(a, "dealerId"), "feedBackId", dealt ? i(a, "id") : 0,
                "feedBackCreator", i(a, "dealerId"), "dealerName", s(a, "dealer"), "dealWithName", s(a, "dealer"),
                "feedBackCreatorUsername", s(a, "dealer"), "dealTel", s(a, "dealerPhone"), "feedBackCreatorPhone", s(a, "dealerPhone"),
                "dealContent", s(a, "dealContent"), "feedBackContent", s(a, "dealContent"), "dealTime", dealTime,
                "feedBackCreateTime", dealTime, "dealExistImage", dealPics.size() > 0 ? "y" : "n", "dealImage", dealPics,
                "feedBackImageList", dealPics, "assignIds", new JsonArray());
    }

    /** type 0 投诉、1 建议；image 是 "url,lat,lng" 字符串的 JSON 数组。 */
    private JsonElement addAdvice(Map<String, String> q) {
        JsonObject u = user(q, false);
        JsonObject r = river(q.get("riverId"));
        if (empty(q.get("title")) || empty(q.get("content"))) throw new Refusal(400, "请填写主题和内容");
        int type = num(q.get("type")) == 1 ? 1 : 0;
        String name = !empty(q.get("name")) ? q.get("name") : u == null ? "市民" : s(u, "name");
        String phone = !empty(q.get("UserPhone")) ? q.get("UserPhone") : u == null ? "" : s(u, "phone");
        JsonObject a = insert("advices", obj("type", type, "riverId", i(r, "id"), "userId", u == null ? 0 : i(u, "id"),
                "name", name, "phone", phone, "hide", "y".equals(q.get("isHideName")) ? "y" : "n", "title", q.get("title"),
                "content", q.get("content"), "images", jsonArray(q.get("image")), "time", now()));
        a.addProperty("code", (type == 1 ? "JY" : "TS") + new SimpleDateFormat("yyyyMMdd").format(new Date())
                + String.format("%04d", i(a, "id")));
        message = "提交成功";
        return null;
    }

    /** dealImage 是图片地址的 JSON 数组。 */
    private JsonElement dealWithAdvice(Map<String, String> q) {
        JsonObject u = chief(q);
        JsonObject a = find("advices", q.get("adviceId"));
        if (!inRiver(riverOf(u), i(a, "riverId"))) throw new Refusal(403, "只能处理本河道的投诉建议");
        if (a.has("dealTime")) throw new Refusal(400, "该投诉建议已处理");
        if (empty(q.get("content"))) throw new Refusal(400, "请填写处理结果");
        a.addProperty("dealContent", q.get("content"));
        a.add("dealImages", jsonArray(q.get("dealImage")));
        a.addProperty("dealer", !empty(q.get("dealer")) ? q.get("dealer") : s(u, "name"));
        a.addProperty("dealerPhone", !empty(q.get("dealerPhone")) ? q.get("dealerPhone") : s(u, "phone"));
        a.addProperty("dealerId", i(u, "id"));
        a.addProperty("dealTime", now());
        message = "处理成功";
        return null;
    }

    // ---------------------------------------------------------------- 巡河

    private JsonElement patrolPage(List<JsonObject> rows, Map<String, String> q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : newest(rows)) list.add(patrol(p));
        return page(list, q.get("currentPage"), q.get("pageSize"));
    }

    /** date 为 "yyyy-MM"。 */
    private JsonElement patrolsByDate(Map<String, String> q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : ofRiver("patrols", river(q.get("riverId"))))
            if (empty(q.get("date")) || s(p, "time").startsWith(q.get("date"))) list.add(p);
        return patrolPage(list, q);
    }

    private JsonObject patrol(JsonObject p) {
        JsonObject o = obj("patrolId", i(p, "id"), "patrolDate", time(s(p, "time")),
                "patrolName", s(find("users", s(p, "userId")), "name"), "riverName", s(river(s(p, "riverId")), "name"),
                "existQuestions", s(p, "existQuestions"), "dealWithWays", s(p, "dealWithWays"), "imageUrls", arr(p, "images"));
        for (String k : PATROL_FLAGS) o.addProperty(k, i(p, k));
        return o;
    }

    /** record 是 RespPatrolRecordPut 的 JSON。 */
    private JsonElement uploadPatrol(Map<String, String> q) {
        JsonObject u = chief(q);
        JsonObject rec = jsonObject(q.get("record"));
        if (empty(s(rec, "existQuestions")) || empty(s(rec, "dealWithWays"))) throw new Refusal(400, "请填写存在问题和处理措施");
        JsonObject p = obj("riverId", i(u, "riverId"), "userId", i(u, "id"), "time", now(),
                "existQuestions", s(rec, "existQuestions"), "dealWithWays", s(rec, "dealWithWays"), "images", arr(rec, "imageUrls"));
        for (String k : PATROL_FLAGS) p.addProperty(k, i(rec, k));
        insert("patrols", p);
        message = "上报成功";
        return null;
    }

    // ---------------------------------------------------------------- 签到

    private JsonElement signIn(Map<String, String> q) {
        JsonObject u = user(q, true);
        if (signedToday(u)) throw new Refusal(201, "今天已经签到过了");
        insert("signs", obj("userId", i(u, "id"), "time", now()));
        message = "签到成功";
        return null;
    }

    private boolean signedToday(JsonObject u) {
        for (JsonObject g : mine("signs", u)) if (s(g, "time").startsWith(now().substring(0, 10))) return true;
        return false;
    }

    /** t_time 为 "yyyy-MM"。 */
    private JsonElement signs(Map<String, String> q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : newest(mine("signs", user(q, true))))
            if (empty(q.get("t_time")) || s(g, "time").startsWith(q.get("t_time")))
                list.add(obj("id", i(g, "id"), "user_id", i(g, "userId"), "sign_date", s(g, "time")));
        return page(list, q.get("currentPage"), q.get("pageSize"));
    }

    // ---------------------------------------------------------------- 督办单

    private boolean done(JsonObject order) {
        for (JsonElement a : arr(order, "assigns")) if (i(a.getAsJsonObject(), "state") != 2) return false;
        return true;
    }

    /** status 1：未处理，2：已处理。 */
    private JsonElement orders(Map<String, String> q) {
        boolean wantDone = num(q.get("status")) == 2;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : newest(ofRiver("orders", riverOf(chief(q))))) {
            if (done(o) != wantDone) continue;
            JsonArray ids = new JsonArray();
            for (JsonElement e : arr(o, "assigns")) {
                JsonObject a = e.getAsJsonObject();
                ids.add(obj("id", i(a, "id"), "degree", i(a, "degree"), "assign_state", i(a, "state")));
            }
            list.add(obj("eventId", i(o, "id"), "assignIds", ids, "creatTime", time(s(o, "time")), "eventContent", s(o, "content"),
                    "riverId", i(o, "riverId"), "eventType", i(o, "type"), "riverName", s(river(s(o, "riverId")), "name"),
                    "status", done(o) ? 2 : 1));
        }
        return page(list, q.get("currentPage"), q.get("pageSize"));
    }

    /** The order holding the assign, among the orders of the chief's river; the assign itself is at index 1. */
    private JsonObject[] assign(JsonObject chief, int assignId) {
        for (JsonObject o : ofRiver("orders", riverOf(chief)))
            for (JsonElement e : arr(o, "assigns"))
                if (i(e.getAsJsonObject(), "id") == assignId) return new JsonObject[]{o, e.getAsJsonObject()};
        throw new Refusal(404, "督办单不存在");
    }

    private JsonElement assignDetail(Map<String, String> q) {
        JsonObject[] found = assign(chief(q), num(q.get("assignId")));
        JsonObject o = found[0], a = found[1];
        JsonObject d = obj("id", i(a, "id"), "fId", i(o, "id"), "assignState", i(a, "state"), "riverId", i(o, "riverId"),
                "type", i(o, "type"), "degree", i(a, "degree"), "actualAssignTime", time(s(a, "actual")),
                "assignEndTime", time(s(a, "end")), "assignStartTime", time(s(a, "start")), "createTime", time(s(o, "time")),
                "riverName", s(river(s(o, "riverId")), "name"));
        for (String k : ASSIGN_TEXTS) d.addProperty(k, s(a, k));
        return d;
    }

    /** assign 是 RespSupervisePut 的 JSON。 */
    private JsonElement updateAssign(Map<String, String> q) {
        JsonObject put = jsonObject(q.get("assign"));
        JsonObject a = assign(chief(q), i(put, "assignId"))[1];
        if (i(a, "state") == 2) throw new Refusal(400, "该督办单已完成");
        if (time(s(put, "actualAssignTime")) == 0) throw new Refusal(400, "实际督办时间格式不正确");
        if (empty(s(put, "assignResult"))) throw new Refusal(400, "请输入督办结果");
        a.addProperty("actual", s(put, "actualAssignTime"));
        for (String k : new String[]{"assignResult", "submitTarget", "telphone", "memo"}) a.addProperty(k, s(put, k));
        a.addProperty("state", 2);
        message = "提交成功";
        return null;
    }

    // ---------------------------------------------------------------- 指示传达

    /** type 0：收到的，1：发出的。 */
    private JsonElement instructions(Map<String, String> q) {
        JsonObject u = chief(q);
        String who = num(q.get("type")) == 1 ? "fromId" : "toId";
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : newest(rows("instructions"))) {
            if (i(n, who) != i(u, "id")) continue;
            String content = s(n, "content");
            list.add(obj("id", s(n, "id"), "title", content.length() > 12 ? content.substring(0, 12) + "…" : content,
                    "content", content, "instructTime", s(n, "time"), "status", n.has("feedbackTime") ? "1" : "0"));
        }
        return page(list, q.get("page"), q.get("size"));
    }

    private JsonObject visibleInstruction(JsonObject u, String id) {
        JsonObject n = find("instructions", id);
        if (i(n, "fromId") != i(u, "id") && i(n, "toId") != i(u, "id")) throw new Refusal(403, "无权查看该指示");
        return n;
    }

    private JsonElement instructionDetail(Map<String, String> q) {
        JsonObject n = visibleInstruction(chief(q), q.get("id"));
        String receiver = s(find("users", s(n, "toId")), "name");
        return obj("instructTime", time(s(n, "time")), "pubName", s(find("users", s(n, "fromId")), "name"),
                "content", s(n, "content"), "receiveUserName", receiver, "feedbackTime", time(s(n, "feedbackTime")),
                "feedbackContent", s(n, "feedback"), "feedbackName", n.has("feedbackTime") ? receiver : "",
                "status", n.has("feedbackTime") ? "1" : "0");
    }

    /** receiveId 是逗号分隔的用户 id。 */
    private JsonElement sendInstruction(Map<String, String> q) {
        JsonObject u = chief(q);
        if (empty(q.get("content"))) throw new Refusal(400, "请输入指示内容");
        List<Integer> receivers = new ArrayList<>();
        for (String id : String.valueOf(q.get("receiveId")).split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject r = find("users", id);
            if (!r.has("riverId") || i(r, "id") == i(u, "id")) throw new Refusal(400, "接收人不正确");
            receivers.add(i(r, "id"));
        }
        if (receivers.isEmpty()) throw new Refusal(400, "请选择接收人");
        for (int to : receivers)
            insert("instructions", obj("fromId", i(u, "id"), "toId", to, "content", q.get("content"), "time", now()));
        message = "发送成功";
        return null;
    }

    private JsonElement feedbackInstruction(Map<String, String> q) {
        JsonObject u = chief(q);
        JsonObject n = visibleInstruction(u, q.get("id"));
        if (i(n, "toId") != i(u, "id")) throw new Refusal(403, "只有接收人可以反馈");
        if (n.has("feedbackTime")) throw new Refusal(400, "该指示已反馈");
        if (empty(q.get("content"))) throw new Refusal(400, "请输入反馈内容");
        n.addProperty("feedback", q.get("content"));
        n.addProperty("feedbackTime", now());
        message = "反馈成功";
        return null;
    }

    /** data 以区县名为键，值为该区县的联系人；key 按姓名、电话、河道、职务搜索。 */
    private JsonElement addressBook(Map<String, String> q) {
        user(q, true);
        String key = q.get("key");
        JsonObject data = new JsonObject();
        for (JsonObject c : rows("contacts")) {
            String text = s(c, "name") + s(c, "phone") + s(c, "riverName") + s(c, "simple");
            if (!empty(key) && !text.contains(key)) continue;
            String region = regionName(i(c, "regionId"));
            if (!data.has(region)) data.add(region, new JsonArray());
            data.getAsJsonArray(region).add(obj("region_id", i(c, "regionId"), "address_id", i(c, "id"), "phone", s(c, "phone"),
                    "name", s(c, "name"), "region", region, "regionLogo", "", "riverName", s(c, "riverName"), "simple", s(c, "simple")));
        }
        return data;
    }

    // ---------------------------------------------------------------- 统计

    /** Counted from the stored rivers: by county, by level, by water quality, and pass rate (≤III类) per level 0..2. */
    private JsonElement statistics(Map<String, String> q, String kind) {
        user(q, true);
        List<JsonObject> rivers = rows("rivers");
        JsonArray out = new JsonArray();
        if ("region".equals(kind)) {
            for (JsonObject c : rows("counties")) {
                int n = 0;
                for (JsonObject r : rivers) if (i(r, "regionId") == i(c, "id")) n++;
                out.add(obj("regionId", i(c, "id"), "regionName", s(c, "name"), "riverNum", n));
            }
        } else if ("quality".equals(kind)) {
            for (int g = 1; g < GRADES.length; g++) {
                int n = 0;
                for (JsonObject r : rivers) if (quality(r) == g) n++;
                if (n > 0) out.add(obj("waterCode", g, "waterName", GRADES[g], "waterNum", n));
            }
        } else {
            int levels = "level".equals(kind) ? db.getAsJsonArray("levels").size() : 3;
            for (int level = 0; level < levels; level++) {
                int n = 0, pass = 0;
                for (JsonObject r : rivers) {
                    if (i(r, "level") != level) continue;
                    n++;
                    if (quality(r) <= 3) pass++;
                }
                String name = db.getAsJsonArray("levels").get(level).getAsString();
                if ("level".equals(kind)) out.add(obj("level", level, "levelName", name, "riverNum", n));
                else if (n > 0) out.add(obj("level", level, "levelName", name, "resnum", obj("pass", pass, "notpass", n - pass)));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    /** The token's user; without a token null, or refused when one is required. An unknown token is refused. */
    private JsonObject user(Map<String, String> q, boolean required) {
        String token = q.get("token");
        if (empty(token)) {
            if (required) throw new Refusal(401, "请先登录");
            return null;
        }
        Integer id = tokens.get(token);
        if (id == null) throw new Refusal(401, "登录已失效，请重新登录");
        return find("users", "" + id);
    }

    private JsonObject chief(Map<String, String> q) {
        JsonObject u = user(q, true);
        if (!"chief".equals(s(u, "role"))) throw new Refusal(403, "仅河长可以使用此功能");
        return u;
    }

    JsonObject userNamed(String name) {
        for (JsonObject u : rows("users")) if (s(u, "userName").equals(name)) return u;
        return null;
    }

    private List<JsonObject> mine(String table, JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(table)) if (i(o, "userId") == i(u, "id")) list.add(o);
        return list;
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject find(String table, String id) {
        for (JsonObject o : rows(table)) if (i(o, "id") == num(id)) return o;
        throw new Refusal(404, "数据不存在");
    }

    private JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonObject o : rows(table)) max = Math.max(max, i(o, "id"));
        row.addProperty("id", max + 1);
        db.getAsJsonArray(table).add(row);
        return row;
    }

    /** Newest first by "time", then by id. */
    private static List<JsonObject> newest(List<JsonObject> list) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = s(b, "time").compareTo(s(a, "time"));
                return c != 0 ? c : Integer.compare(i(b, "id"), i(a, "id"));
            }
        });
        return list;
    }

    /** RespList: pages start at 1; the default page size is 10. */
    private static JsonObject page(List<JsonObject> list, String page, String size) {
        int n = Math.max(1, num(page)), per = num(size) > 0 ? num(size) : 10;
        JsonArray result = new JsonArray();
        for (int k = (n - 1) * per; k < Math.min(list.size(), n * per); k++) result.add(list.get(k));
        return obj("currentPage", n, "pageSize", per, "totalCount", list.size(),
                "totalPage", Math.max(1, (list.size() + per - 1) / per), "result", result);
    }

    private static JsonArray jsonArray(String text) {
        if (empty(text)) return new JsonArray();
        try {
            return new JsonParser().parse(text).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Refusal(400, "参数格式不正确");
        }
    }

    private static JsonObject jsonObject(String text) {
        try {
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal(400, "参数格式不正确");
        }
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < pairs.length; k += 2) o.add((String) pairs[k], json(pairs[k + 1]));
        return o;
    }

    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** 0 when the key is missing. */
    static int i(JsonObject o, String key) {
        return s(o, key).isEmpty() ? 0 : num(s(o, key));
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static int num(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" to milliseconds; 0 when empty or not a date. */
    private static long time(String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A 32×32 PNG of one plain colour picked from the seed. */
    private static byte[] png(int seed) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < 32; y++) {
                z.write(0);
                for (int x = 0; x < 32; x++) {
                    z.write(96 + (seed & 0x7f));
                    z.write(96 + ((seed >> 8) & 0x7f));
                    z.write(96 + ((seed >> 16) & 0x7f));
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, 32, 0, 0, 0, 32, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] name = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        d.writeInt(data.length);
        d.write(name);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
