/*
 * Stand-in for the app's backend (see StubServer): every endpoint the app calls, answered from
 * the state kept here in memory. Written from the app's callers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import stubserver.Model.Code;
import stubserver.Model.Company;
import stubserver.Model.Log;
import stubserver.Model.Media;
import stubserver.Model.Msg;
import stubserver.Model.Rec;
import stubserver.Model.Task;
import stubserver.Model.User;
import stubserver.StubServer.Req;

import static stubserver.Model.flag;
import static stubserver.Model.obj;
import static stubserver.Model.parseTime;
import static stubserver.Model.time;

final class Api {
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Size charged for a cloud recording: about 1 Mbit/s of HD video. */
    private static final long RECORD_BYTES_PER_SECOND = 128 * 1024;
    /** The recording service is not rebuilt: a recording file is an MP4 header without frames. */
    private static final byte[] EMPTY_MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    private static final Predicate<String> LOGIN = k -> !k.equals("FORGET_PASSWORD") && !k.equals("DESTROY");

    private final Supplier<String> base;
    private final SecureRandom rnd = new SecureRandom();
    private int seq = 100, uidSeq = 1000, agoraSeq = 100000, misc = 0;
    private final long allowSeconds, allowBytes;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> byPhone = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, Company> companies = new LinkedHashMap<>();
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private final Map<Integer, Rec> recs = new LinkedHashMap<>();
    private final List<Msg> msgs = new ArrayList<>();
    private final Map<String, Media> media = new HashMap<>();
    private final Map<String, Map<String, Code>> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();

    Api(Supplier<String> base, JsonObject seed) {
        this.base = base;
        JsonObject a = seed.has("allowance") ? seed.getAsJsonObject("allowance") : new JsonObject();
        allowSeconds = Model.num(a.get("minutes"), 600) * 60;
        allowBytes = Model.num(a.get("captureSpaceMB"), 1024) * 1024 * 1024;
        if (seed.has("companies")) for (JsonElement e : seed.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject();
            Company co = new Company();
            co.companyId = (int) Model.num(c.get("companyId"), 0);
            co.companyName = Model.str(c.get("companyName"));
            companies.put(co.companyId, co);
            if (c.has("titleTemplates")) for (JsonElement t : c.getAsJsonArray("titleTemplates")) {
                JsonObject o = t.getAsJsonObject();
                co.templates.add(obj("id", ++misc, "type", Model.num(o.get("type"), 1001), "value", Model.str(o.get("value")),
                        "canUpdate", o.has("canUpdate") && o.get("canUpdate").getAsBoolean()));
            }
            if (c.has("members")) for (JsonElement m : c.getAsJsonArray("members")) {
                JsonObject o = m.getAsJsonObject();
                User u = user(phone(Model.str(o.get("phone"))));
                if (o.has("nickname")) u.nickname = Model.str(o.get("nickname"));
                u.companies.add(co.companyId);
            }
        }
    }

    // ---- entry points ----

    synchronized JsonObject handle(Req r) {
        tick();
        try {
            return obj("code", 200, "message", "成功", "data", route(r));
        } catch (Fail f) {
            return obj("code", f.code, "message", f.getMessage(), "data", null);
        }
    }

    /**
     * Returns the newest code issued for a phone, so a code can be read here without any SMS. It
     * strips a leading 86 as phone() does, but a malformed number only gives null, where phone()
     * would fail.
     */
    synchronized String lastCode(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        return lastCodes.get(d.length() == 13 && d.startsWith("86") ? d.substring(2) : d);
    }

    synchronized byte[] mediaBytes(String name) {
        Media m = media.get(name);
        return m == null ? null : m.data;
    }

    synchronized String sharePage(Map<String, String> q) {
        Rec x = recs.get((int) id(q.get("livingRecordId")));
        Task t = tasks.get(x != null ? x.taskId : (int) id(q.get("taskId")));
        if (x == null && t != null) x = active(t);
        String state = t == null ? "直播不存在" : x == null || !x.active() ? "直播已结束"
                : "ORDER".equals(x.status) ? "直播预计在 " + time(x.orderStart) + " 开始" : "直播中，主播：" + nick(x.streamerUid);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>直播分享</title></head><body><h3>"
                + esc(t == null ? "" : t.title) + "</h3><p>" + esc(state) + "</p><p>请在应用中扫描二维码观看直播</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Object route(Req r) {
        String p = r.path;
        switch (p) {
            case "users/login": {
                User u = known(r);
                if (u.password == null) throw new Fail(400, "该账号未设置密码，请使用验证码登录");
                if (!u.password.equals(r.s("password"))) throw new Fail(400, "密码错误");
                return loginResult(u);
            }
            case "users/login_by_phone": {
                String ph = phone(r.s("phone"));
                verify(ph, LOGIN, r.s("authCode"), true);
                return loginResult(user(ph));
            }
            case "users/send_auth_code": issue(phone(r.s("phone")), r.s("type") == null ? "LOGIN" : r.s("type")); return null;
            case "users/register_auth_code": issue(phone(r.s("phone")), "REGISTER"); return null;
            case "users/find_password_auth_code": issue(known(r).phone, "FORGET_PASSWORD"); return null;
            case "users/check_auth_code": {
                String type = r.s("type");
                verify(phone(r.s("phone")), k -> type == null || k.equals(type), r.s("authCode"), false);
                return null;
            }
            case "users/change_password": {
                User u = known(r);
                String pwd = need(r.s("password"), "请输入密码");
                verify(u.phone, "FORGET_PASSWORD"::equals, r.s("authCode"), true);
                u.password = pwd;
                return null;
            }
            case "users/register": {
                String ph = phone(r.s("phone")), pwd = need(r.s("password"), "请输入密码");
                if (byPhone.containsKey(ph) && byPhone.get(ph).password != null) throw new Fail(400, "该手机号已注册");
                verify(ph, LOGIN, r.s("authCode"), true);
                User u = user(ph);
                u.password = pwd;
                // the nickname is optional on this screen: a blank one counts as none given
                if (r.s("nickname") != null && !r.s("nickname").trim().isEmpty()) nickname(u, r.s("nickname"));
                return null;
            }
            default:
        }
        User me = me(r);
        switch (p) {
            case "users/setting_password":
                if (r.s("nickname") != null) nickname(me, r.s("nickname"));
                if (r.s("password") != null) me.password = need(r.s("password"), "请输入密码");
                return null;
            case "users/update_password":
                if (me.password != null && !me.password.equals(r.s("oldPassword"))) throw new Fail(400, "原密码错误");
                me.password = need(r.s("newPassword"), "请输入新密码");
                return null;
            case "users/user_info": return userInfo(me);
            case "users":
                if (r.s("nickname") != null) nickname(me, r.s("nickname"));
                if (r.s("headImgUrl") != null) me.headImgUrl = r.s("headImgUrl");
                return userInfo(me);
            case "users/company":
                if (r.method.equals("DELETE")) {
                    if (!me.companies.remove((int) r.n("companyId", -1))) throw new Fail(404, "您不在该公司");
                    return null;
                }
                return list(me.companies.stream().map(companies::get).map(c -> obj("companyId", c.companyId, "companyName", c.companyName)));
            case "users/list": {
                int cid = ctx(r, me);
                return list(users.values().stream().filter(u -> cid == 0 ? u == me : u.companies.contains(cid))
                        .map(u -> obj("uid", u.uid, "nickname", u.nickname, "headImgUrl", u.headImgUrl)));
            }
            case "users/destroy/apply_destroy_sms":
                if (!phone(r.s("phone")).equals(me.phone)) throw new Fail(400, "手机号与当前账号不符");
                issue(me.phone, "DESTROY");
                return null;
            case "users/destroy/sure":
                verify(me.phone, "DESTROY"::equals, r.s("authCode"), false);
                if (me.password == null) throw new Fail(400, "请先设置密码");
                if (!me.password.equals(r.s("password"))) throw new Fail(400, "密码错误");
                verify(me.phone, "DESTROY"::equals, r.s("authCode"), true);
                me.destroyStatus = 1;
                return null;
            case "users/destroy/cancel_destroy": me.destroyStatus = 0; return null;
            case "users/user_capture": return capture(me);
            case "users/app/used_record":
                return page(r, recs.values().stream().filter(x -> x.streamerUid == me.uid && x.end != null)
                        .sorted(Comparator.comparingLong((Rec x) -> x.start).reversed())
                        .map(x -> obj("createdAt", time(x.start), "updatedAt", time(x.end), "usedTime", x.liveSeconds(now()))), true);
            // Every recharge code is rejected with 4003, so no licence can be activated against
            // this stub.
            case "licenses/activate_user": throw new Fail(4003, "无效的充值码");
            // The licence history is always an empty page.
            case "licenses/app/page": return page(r, Stream.empty(), true);
            case "app/basic_settings/list": {
                Company c = companies.get(ctx(r, me));
                long type = r.n("type", -1);
                return list(c == null ? Stream.empty() : c.templates.stream().filter(o -> type == -1 || o.get("type").getAsLong() == type));
            }
            case "tasks/app/page": return taskPage(r, me);
            case "tasks/app": return statistics(r, me);
            case "tasks/app/create": {
                int cid = ctx(r, me);
                User e = executor(r, cid);
                Task t = newTask(me, cid, false, r);
                t.executeUserId = e.uid;
                t.expectedFinishTime = parseTime(r.s("expectedFinishTime"));
                t.attachments.putAll(attachments(r, Map.of()));
                log(t, me, "CREATE");
                return taskJson(t);
            }
            case "tasks/app/edit": return editTask(r, me);
            case "tasks/app/finish": {
                Task t = open(task(r.n("taskId", -1)), me);
                for (Rec x : recs.values()) {
                    if (x.taskId != t.id) continue;
                    if ("ORDER".equals(x.status)) x.status = "CANCEL";
                    if ("LIVING".equals(x.status)) endLive(x);
                }
                t.status = "FINISH";
                log(t, me, "FINISH").detail = obj("remarkList", List.of(obj("remarkType", "TEXT", "remarkContent", r.s("remark") == null ? "" : r.s("remark"))));
                return null;
            }
            case "tasks/app/redeploy": {
                Task t = open(task(r.n("id", -1)), me);
                User e = executor(r, t.companyId);
                if (e.uid == t.executeUserId) throw new Fail(400, "请选择新的执行人");
                Rec x = active(t);
                if (x != null && "LIVING".equals(x.status)) throw new Fail(400, "直播中，不能转让");
                log(t, me, "REDEPLOY").detail = obj("valueChangeList",
                        List.of(obj("fieldName", "执行人", "oldValue", nick(t.executeUserId), "newValue", e.nickname)));
                t.executeUserId = e.uid;
                return null;
            }
            case "tasks/app/start": {
                Task t = task(r.n("taskId", -1));
                if (t.executeUserId != me.uid) throw new Fail(403, "只有执行人可以开始任务");
                if ("INITIALIZED".equals(t.status)) t.status = "RUNNING";
                return null;
            }
            case "tasks/app/remark": {
                Task t = involved(task(r.n("taskId", -1)), me);
                log(t, me, "REMARK").detail = obj("remarkList", List.of(obj("remarkType", r.s("remarkType"), "remarkContent", r.s("content"))));
                return null;
            }
            case "tasks/app/order_living": {
                Task t = task(r.n("taskId", -1));
                if (t.personal) throw new Fail(400, "个人直播请使用个人预约");
                return recJson(book(t, me, r));
            }
            case "tasks/person/order_living": return personJson(book(newTask(me, 0, true, r), me, r));
            case "tasks/app/update_living": case "tasks/person/update_living": return recJson(updateBooking(r, me));
            case "tasks/person/page": return personPage(r, me);
            case "tasks/person/start_living":
                checkLiveQuota(me);
                Task pt = newTask(me, 0, true, r);
                return startLive(pt, newRec(pt), me);
            case "tasks/invite": {
                Rec x = recOrActive(r.s("livingRecordId"));
                if (!x.active()) throw new Fail(400, "当前直播已结束");
                Task t = involved(tasks.get(x.taskId), me);
                invite(x, t, me, Model.ints(r.p("uids")), "LIVING".equals(x.status) ? "LIVING_MESSAGE" : "ORDER_MESSAGE");
                return null;
            }
            case "tasks/app/upload_video": {
                Task t = involved(task(r.n("taskId", -1)), me);
                log(t, me, "UPLOAD").detail = obj("localUpload", obj("startTime", r.s("startTime"), "endTime", r.s("endTime"),
                        "time", r.n("time", 0), "size", r.n("size", 0), "username", me.nickname,
                        "file", need(r.s("file"), "缺少文件地址"), "description", r.s("description")));
                return null;
            }
            case "tasks/app/upload_picture": {
                Rec x = recOrActive(r.s("channel"));
                String url = store(r, me);
                x.pictures.add(obj("startTime", time(now()), "pictureSize", (r.file.length + 1023) / 1024,
                        "username", me.nickname, "picture", url));
                return obj("sourceUrl", url, "contentLength", r.file.length);
            }
            case "tools/app/upload_file": case "tools/single_upload":
                return obj("sourceUrl", store(r, me), "contentLength", r.file.length);
            case "cameras/live_token": {
                Task t = task(r.n("taskId", -1));
                if (t.executeUserId != me.uid) throw new Fail(403, "只有执行人可以开始直播");
                if ("FINISH".equals(t.status)) throw new Fail(400, "任务已完成");
                Rec x = active(t);
                if (x != null && "LIVING".equals(x.status)) {
                    if (x.streamerUid != me.uid) throw new Fail(400, "该任务正在直播");
                    return channel(x, me);
                }
                checkLiveQuota(me);
                return startLive(t, x == null ? newRec(t) : x, me);
            }
            case "cameras/task/living_info": {
                Rec x = active(task(r.n("taskId", -1)));
                if (x == null || !"LIVING".equals(x.status)) throw new Fail(404, "当前任务未开始直播");
                return join(x, me);
            }
            case "cameras/live/task/living_info": {
                Rec x = live(r);
                String pwd = r.s("password");
                if (x.password != null && !allowed(x, me) && !x.password.equals(pwd)) {
                    throw new Fail(400, pwd == null || pwd.isEmpty() ? "请输入直播密码" : "直播密码错误");
                }
                if ("LIVING".equals(x.status)) return join(x, me);
                return obj("taskId", x.taskId, "livingRecordId", x.id, "status", x.status, "orderStartTime", time(x.orderStart));
            }
            case "cameras/pre/join/live": {
                Rec x = live(r);
                return x.password != null && !allowed(x, me);
            }
            case "cameras/pre/share/live": {
                Rec x = live(r);
                Task t = tasks.get(x.taskId);
                if (me.uid != t.createUserId && me.uid != t.executeUserId && me.uid != x.streamerUid) throw new Fail(403, "无权设置直播密码");
                x.password = bool(r.p("needPassword")) ? String.format("%04d", rnd.nextInt(10000)) : null;
                return obj("password", x.password);
            }
            case "glive/app/message/page": {
                int cid = ctx(r, me);
                List<Msg> l = new ArrayList<>(msgs);
                java.util.Collections.reverse(l);
                return page(r, l.stream().filter(m -> m.recipient == me.uid && m.companyId == cid).map(this::msgJson), true);
            }
            case "glive/app/message/handle": {
                long id = r.n("id", -1);
                Msg m = msgs.stream().filter(x -> x.id == id && x.recipient == me.uid).findFirst()
                        .orElseThrow(() -> new Fail(404, "消息不存在"));
                m.read = true;
                m.accept = bool(r.p("accept"));
                Rec x = recs.get(m.recId);
                if (m.accept && x.active()) x.invitees.add(me.uid);
                return null;
            }
            default:
        }
        String[] s = p.split("/");
        String last = s[s.length - 1];
        if (s.length == 4 && p.startsWith("tasks/app/cancel_living/")) {
            Task t = task(id(last));
            Rec x = active(t);
            if (x == null || !"ORDER".equals(x.status)) throw new Fail(404, "该任务没有预约");
            executorOrCreator(t, me);
            x.status = "CANCEL";
            orderLog(t, me, x, "CANCEL");
            return null;
        }
        if (s.length == 4 && p.startsWith("tasks/app/living_record_info/")) {
            Rec x = rec(last);
            return obj("id", x.id, "taskId", x.taskId, "status", x.status, "orderStartTime", time(x.orderStart),
                    "orderEndTime", time(x.orderEnd), "orderLiveTime", x.orderLiveTime, "remind", x.remind,
                    "userVOList", x.invitees.stream().map(u -> obj("uid", u, "nickname", nick(u))).collect(Collectors.toList()));
        }
        if (s.length == 4 && p.startsWith("tasks/app/") && last.equals("logs")) return list(task(id(s[2])).logs.stream().map(this::logJson));
        if (s.length == 3 && p.startsWith("tasks/app/")) return taskJson(task(id(last)));
        if (s.length == 3 && p.startsWith("tasks/person/")) {
            long id = id(last);
            Rec x = recs.get((int) id);
            if (x == null) x = recs.values().stream().filter(y -> y.taskId == id).reduce((a, b) -> b).orElse(null);
            if (x == null) throw new Fail(404, "直播记录不存在");
            return personJson(x);
        }
        if (s.length == 3 && p.startsWith("cameras/")) {
            Rec x = rec(last);
            Task t = tasks.get(x.taskId);
            switch (s[1]) {
                case "start_recording":
                    if (!"LIVING".equals(x.status)) throw new Fail(400, "直播未开始");
                    if (me.uid != x.streamerUid && (t.personal || !me.companies.contains(t.companyId))) throw new Fail(403, "无权录制该直播");
                    if (bool(r.p("checkCapture")) && spaceLeft(me) <= 0) throw new Fail(4002, "云存储空间不足，无法录制");
                    x.recording.putIfAbsent(me.uid, now());
                    return obj("startTime", x.recording.get(me.uid) / 1000, "channelName", last);
                case "stop_recording": {
                    Long start = x.recording.get(me.uid);
                    return obj("startTime", start == null ? 0 : start / 1000, "filepath", start == null ? null : closeRecording(x, me.uid),
                            "channelName", last);
                }
                case "stop_living":
                    if (!"LIVING".equals(x.status)) return null;
                    if (me.uid != x.streamerUid && me.uid != t.createUserId) throw new Fail(403, "无权结束该直播");
                    endLive(x);
                    return null;
                default:
            }
        }
        throw new Fail(404, "接口不存在");
    }

    // ---- users, codes, quota ----

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String phone(String raw) {
        String d = raw == null ? "" : raw.replaceAll("\\D", "");
        if (d.length() == 13 && d.startsWith("86")) d = d.substring(2);
        if (d.length() != 11) throw new Fail(400, "手机号格式不正确");
        return d;
    }

    private static String need(String v, String message) {
        if (v == null || v.trim().isEmpty()) throw new Fail(400, message);
        return v;
    }

    private static void nickname(User u, String nickname) {
        if (nickname.trim().isEmpty() || nickname.length() > 20) throw new Fail(400, "昵称长度为1-20个字符");
        u.nickname = nickname;
    }

    private static boolean bool(JsonElement e) {
        return "true".equalsIgnoreCase(Model.str(e)) || "1".equals(Model.str(e));
    }

    private static long id(String s) {
        return Model.num(Model.el(s), -1);
    }

    /** The account with that phone, created (without password) if unknown. */
    private User user(String phone) {
        return byPhone.computeIfAbsent(phone, ph -> {
            User u = new User();
            u.uid = ++uidSeq;
            u.phone = ph;
            u.nickname = "";
            u.userCode = String.valueOf(10_000_000 + u.uid);
            u.allowSeconds = allowSeconds;
            u.allowBytes = allowBytes;
            users.put(u.uid, u);
            return u;
        });
    }

    private User known(Req r) {
        User u = byPhone.get(phone(r.s("phone")));
        if (u == null) throw new Fail(404, "该手机号未注册");
        return u;
    }

    private User me(Req r) {
        Integer uid = r.token == null ? null : tokens.get(r.token);
        if (uid == null) throw new Fail(401, r.token == null || r.token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        return users.get(uid);
    }

    /** The company of the request: 0 (personal) when missing, 0 or -1. */
    private int ctx(Req r, User me) {
        if (r.companyId <= 0) return 0;
        if (!me.companies.contains(r.companyId)) throw new Fail(403, "您已不是该公司成员");
        return r.companyId;
    }

    private void issue(String phone, String purpose) {
        Code c = new Code();
        c.code = String.format("%04d", rnd.nextInt(10000));
        c.expires = now() + 5 * 60_000L;
        codes.computeIfAbsent(phone, k -> new HashMap<>()).put(purpose, c);
        lastCodes.put(phone, c.code);
        // The code is only printed to standard output; no SMS is sent.
        System.out.println("[sms] " + phone + " " + purpose + " " + c.code);
    }

    private void verify(String phone, Predicate<String> purpose, String code, boolean consume) {
        if (code == null || code.isEmpty()) throw new Fail(400, "请输入验证码");
        Map<String, Code> m = codes.getOrDefault(phone, new HashMap<>());
        boolean expired = false;
        for (Map.Entry<String, Code> e : m.entrySet()) {
            if (!purpose.test(e.getKey()) || !e.getValue().code.equals(code)) continue;
            if (e.getValue().expires < now()) {
                expired = true;
                continue;
            }
            if (consume) m.remove(e.getKey());
            return;
        }
        throw new Fail(400, expired ? "验证码已过期，请重新获取" : "验证码错误");
    }

    private JsonObject loginResult(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.uid);
        boolean fresh = u.password == null;
        JsonObject o = obj("token", token, "uid", u.uid, "userCode", u.userCode, "nickname", u.nickname, "phone", u.phone,
                "headImgUrl", u.headImgUrl, "companyId", u.companies.isEmpty() ? 0 : u.companies.iterator().next());
        return flag(o, "needSetPassword", fresh);
    }

    private long liveLeft(User u) {
        return Math.max(0, u.allowSeconds - recs.values().stream().filter(x -> x.streamerUid == u.uid).mapToLong(x -> x.liveSeconds(now())).sum());
    }

    private long spaceLeft(User u) {
        return Math.max(0, u.allowBytes - media.values().stream().filter(m -> m.uid == u.uid).mapToLong(m -> m.size).sum());
    }

    private void checkLiveQuota(User u) {
        if (liveLeft(u) <= 0) throw new Fail(4002, "直播时长已用完");
    }

    private JsonObject capture(User u) {
        long live = liveLeft(u);
        return obj("cloudStorageAvailableSpace", spaceLeft(u), "liveHdAvailableSeconds", live, "liveFhdAvailableSeconds", live);
    }

    private JsonObject userInfo(User u) {
        // Here activated is always false, for every account.
        return flag(obj("uid", u.uid, "phone", u.phone, "nickname", u.nickname, "headImgUrl", u.headImgUrl,
                "userCode", u.userCode, "destroyStatus", u.destroyStatus, "totalMinutes", u.allowSeconds / 60,
                "availableMinutes", liveLeft(u) / 60, "captureInfoVo", capture(u)), "activated", false);
    }

    private String nick(int uid) {
        User u = users.get(uid);
        return u == null ? "" : u.nickname;
    }

    private String names(Collection<Integer> uids) {
        return uids.stream().map(this::nick).filter(n -> !n.isEmpty()).collect(Collectors.joining(","));
    }

    private String store(Req r, User me) {
        if (r.file == null) throw new Fail(400, "请选择要上传的文件");
        String name = r.fileName == null || r.fileName.isEmpty() ? "file" : r.fileName.replaceAll(".*[/\\\\]", "");
        return store(name, r.file, r.file.length, me.uid);
    }

    /** Keeps the file; its URL ends with a unique last segment that keeps the extension. */
    private String store(String name, byte[] data, long size, int uid) {
        Media m = new Media();
        m.data = data;
        m.size = size;
        m.uid = uid;
        String key = (++misc) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        media.put(key, m);
        return base.get() + "media/" + key;
    }

    // ---- tasks ----

    /** A task by id, or the task of the record with that id (ids share one sequence). */
    private Task task(long id) {
        Rec x = recs.get((int) id);
        Task t = tasks.get(x != null ? x.taskId : (int) id);
        if (t == null) throw new Fail(404, "任务不存在");
        return t;
    }

    private Rec rec(String id) {
        Rec x = recs.get((int) id(id));
        if (x == null) throw new Fail(404, "直播记录不存在");
        return x;
    }

    /** The booked or live record named by livingRecordId. */
    private Rec live(Req r) {
        Rec x = rec(r.s("livingRecordId"));
        if (!x.active()) throw new Fail(404, "当前直播已不存在");
        return x;
    }

    /** A record id (or channel), or else the active record of the task with that id. */
    private Rec recOrActive(String id) {
        Rec x = recs.get((int) id(id));
        if (x == null) x = active(task(id(id)));
        if (x == null) throw new Fail(404, "当前没有直播");
        return x;
    }

    private Rec active(Task t) {
        return recs.values().stream().filter(x -> x.taskId == t.id && x.active()).findFirst().orElse(null);
    }

    private Task involved(Task t, User me) {
        if (me.uid != t.createUserId && me.uid != t.executeUserId && !me.companies.contains(t.companyId)) throw new Fail(403, "无权操作该任务");
        return t;
    }

    private Task executorOrCreator(Task t, User me) {
        if (me.uid != t.createUserId && me.uid != t.executeUserId) throw new Fail(403, "无权操作该任务");
        return t;
    }

    private Task open(Task t, User me) {
        if ("FINISH".equals(executorOrCreator(t, me).status)) throw new Fail(400, "任务已完成");
        return t;
    }

    private Log log(Task t, User by, String type) {
        Log l = new Log();
        l.type = type;
        l.nickname = by.nickname;
        l.createdAt = now();
        t.logs.add(l);
        return l;
    }

    private Task newTask(User me, int companyId, boolean personal, Req r) {
        Task t = new Task();
        t.id = ++seq;
        t.companyId = companyId;
        t.personal = personal;
        t.title = r.s("title") == null ? "" : r.s("title");
        t.content = r.s("content") == null ? "" : r.s("content");
        t.createUserId = t.executeUserId = me.uid;
        t.createdAt = now();
        tasks.put(t.id, t);
        return t;
    }

    private User executor(Req r, int cid) {
        User e = users.get((int) r.n("executeUserId", -1));
        if (e == null) throw new Fail(400, "请选择执行人");
        if (cid > 0 && !e.companies.contains(cid)) throw new Fail(400, "执行人不是本公司成员");
        return e;
    }

    /** extendVOS: ids present are kept, entries without id are added, the rest is dropped. */
    private Map<Integer, String> attachments(Req r, Map<Integer, String> old) {
        Map<Integer, String> out = new LinkedHashMap<>();
        JsonElement ext = r.p("extendVOS");
        if (ext != null && ext.isJsonArray()) for (JsonElement e : ext.getAsJsonArray()) {
            int id = (int) Model.num(e.getAsJsonObject().get("id"), -1);
            String url = Model.str(e.getAsJsonObject().get("accessory"));
            if (old.containsKey(id)) out.put(id, old.get(id));
            else if (url != null && !url.isEmpty()) out.put(++misc, url);
        }
        return out;
    }

    private Object editTask(Req r, User me) {
        Task t = task(r.n("id", -1));
        if (t.createUserId != me.uid) throw new Fail(403, "只有创建人可以编辑任务");
        if (!"INITIALIZED".equals(t.status)) throw new Fail(400, "任务已开始，不能编辑");
        User e = executor(r, t.companyId);
        String title = r.s("title") == null ? "" : r.s("title"), content = r.s("content") == null ? "" : r.s("content");
        Long finish = parseTime(r.s("expectedFinishTime"));
        Map<Integer, String> att = attachments(r, t.attachments);
        List<JsonObject> changes = new ArrayList<>();
        change(changes, "标题", t.title, title);
        change(changes, "内容", t.content, content);
        change(changes, "执行人", nick(t.executeUserId), e.nickname);
        change(changes, "预计完成时间", time(t.expectedFinishTime), time(finish));
        if (!att.equals(t.attachments)) change(changes, "附件", t.attachments.size() + "个", att.size() + "个");
        t.title = title;
        t.content = content;
        t.executeUserId = e.uid;
        t.expectedFinishTime = finish;
        t.attachments.clear();
        t.attachments.putAll(att);
        log(t, me, "UPDATE").detail = obj("valueChangeList", changes);
        return taskJson(t);
    }

    private static void change(List<JsonObject> out, String field, String old, String now) {
        old = old == null ? "" : old;
        now = now == null ? "" : now;
        if (!old.equals(now)) out.add(obj("fieldName", field, "oldValue", old, "newValue", now));
    }

    private Object taskPage(Req r, User me) {
        int cid = ctx(r, me);
        String st = r.s("taskStatus");
        boolean view = bool(r.p("view"));
        long cu = r.n("createUserId", -1), eu = r.n("executeUserId", -1);
        List<Task> all = new ArrayList<>(tasks.values());
        java.util.Collections.reverse(all);
        return page(r, all.stream().filter(t -> !t.personal && t.companyId == cid && (st == null || st.isEmpty() || st.equals(t.status))
                && (view ? watches(t, me) : (cu == -1 || t.createUserId == cu) && (eu == -1 || t.executeUserId == eu))).map(this::taskJson), false);
    }

    /** Tasks to watch: invited to or watched one of its sessions, or live now. */
    private boolean watches(Task t, User me) {
        return recs.values().stream().anyMatch(x -> x.taskId == t.id
                && (x.invitees.contains(me.uid) || x.audience.contains(me.uid) || "LIVING".equals(x.status)));
    }

    /** Counts over the caller's tasks in the current company; live seconds of the company this month. */
    private Object statistics(Req r, User me) {
        int cid = ctx(r, me);
        int fin = 0, init = 0, run = 0;
        long month = LocalDate.now(Model.ZONE).withDayOfMonth(1).atStartOfDay(Model.ZONE).toInstant().toEpochMilli(), used = 0;
        for (Task t : tasks.values()) {
            boolean mine = t.createUserId == me.uid || t.executeUserId == me.uid;
            if (t.companyId != cid || (cid == 0 && !mine)) continue;
            if (mine && "FINISH".equals(t.status)) fin++;
            else if (mine && "RUNNING".equals(t.status)) run++;
            else if (mine) init++;
            for (Rec x : recs.values()) if (x.taskId == t.id && x.start != null && x.start >= month) used += x.liveSeconds(now());
        }
        return obj("finishTaskCount", fin, "initTaskCount", init, "runningTaskCount", run, "monthUsedSeconds", used);
    }

    private JsonObject taskJson(Task t) {
        Rec x = active(t);
        User c = users.get(t.createUserId), e = users.get(t.executeUserId);
        return obj("id", t.id, "title", t.title, "content", t.content, "contentBrief", t.content.length() > 50 ? t.content.substring(0, 50) : t.content,
                "taskStatus", t.status, "createUserId", t.createUserId, "executeUserId", t.executeUserId,
                "createUserNickname", c.nickname, "executeUserNickname", e.nickname, "executeUserHeadImg", e.headImgUrl,
                "expectedFinishTime", time(t.expectedFinishTime), "createdAt", time(t.createdAt),
                "planStartTime", time(x != null && x.orderStart != null ? x.orderStart : t.createdAt),
                "companyId", t.companyId, "recordVO", x == null ? null : recJson(x),
                "extendVOS", t.attachments.entrySet().stream().map(a -> obj("id", a.getKey(), "accessory", a.getValue())).collect(Collectors.toList()));
    }

    private JsonObject recJson(Rec x) {
        return obj("id", x.id, "taskId", x.taskId, "status", x.status, "orderStartTime", time(x.orderStart),
                "orderEndTime", time(x.orderEnd), "startTime", time(x.start));
    }

    private JsonObject logJson(Log l) {
        JsonObject d = l.detail;
        List<String> mp4 = new ArrayList<>();
        if (l.rec != null) {
            Rec x = l.rec;
            d = obj("livingLog", flag(obj("liveTime", x.liveSeconds(now()), "description", x.description, "totalAudience", x.audience.size(),
                    "usernames", names(x.audience), "video", x.videos, "picture", x.pictures), "end", !"LIVING".equals(x.status)));
            x.videos.forEach(v -> mp4.add(v.getAsJsonArray("mp4Files").get(0).getAsString()));
        } else if (d != null && d.has("remarkList")) { // a VIDEO remark's file is its content (old task detail downloads it)
            for (JsonElement e : d.getAsJsonArray("remarkList"))
                if ("VIDEO".equals(Model.str(e.getAsJsonObject().get("remarkType")))) mp4.add(Model.str(e.getAsJsonObject().get("remarkContent")));
        }
        return obj("logType", l.type, "createdAt", time(l.createdAt), "createUserNickname", l.nickname, "logDetail", d, "mp4FileList", mp4);
    }

    // ---- bookings and lives ----

    private Rec newRec(Task t) {
        Rec x = new Rec();
        x.id = ++seq;
        x.taskId = t.id;
        recs.put(x.id, x);
        return x;
    }

    /** Booking times; an end that is missing or unparseable is start + orderLiveTime minutes. */
    private void times(Rec x, Req r) {
        Long start = parseTime(r.s("orderStartTime")), end = parseTime(r.s("orderEndTime"));
        if (start == null) throw new Fail(400, "请选择预约时间");
        int remind = (int) r.n("remind", 0);
        if (remind != x.remind || !start.equals(x.orderStart)) x.reminded = false;
        x.orderLiveTime = (int) r.n("orderLiveTime", 60);
        x.orderStart = start;
        x.orderEnd = end != null && end > start ? end : start + x.orderLiveTime * 60_000L;
        x.remind = remind;
        if (bool(r.p("needPassword")) && x.password == null) x.password = String.format("%04d", rnd.nextInt(10000));
    }

    private void invite(Rec x, Task t, User from, List<Integer> uids, String type) {
        for (int uid : uids) if (users.containsKey(uid) && uid != from.uid && x.invitees.add(uid)) message(uid, type, t, x, from.uid);
    }

    private void message(int to, String type, Task t, Rec x, int from) {
        Msg m = new Msg();
        m.id = ++misc;
        m.recipient = to;
        m.type = type;
        m.taskId = t.id;
        m.recId = x.id;
        m.fromUid = from;
        m.companyId = t.companyId;
        m.remind = x.remind;
        m.createdAt = now();
        msgs.add(m);
    }

    private void orderLog(Task t, User me, Rec x, String type) {
        log(t, me, "ORDER").detail = obj("orderLog", obj("logType", type, "startTime", time(x.orderStart), "usernames", names(x.invitees)));
    }

    private Rec book(Task t, User me, Req r) {
        Rec cur = active(open(t, me));
        if (cur != null) throw new Fail(400, "LIVING".equals(cur.status) ? "任务正在直播" : "该任务已有预约");
        if (parseTime(r.s("orderStartTime")) == null) {
            if (t.personal) tasks.remove(t.id);
            throw new Fail(400, "请选择预约时间");
        }
        Rec x = newRec(t);
        x.status = "ORDER";
        times(x, r);
        invite(x, t, me, Model.ints(r.p("inviteUserIds")), "ORDER_MESSAGE");
        orderLog(t, me, x, "CREATE");
        return x;
    }

    private Rec updateBooking(Req r, User me) {
        Rec x = rec(r.s("id"));
        Task t = executorOrCreator(tasks.get(x.taskId), me);
        if (!"ORDER".equals(x.status)) throw new Fail(400, "预约不存在或直播已开始");
        times(x, r);
        if (t.personal) {
            if (r.s("title") != null) t.title = r.s("title");
            if (r.s("content") != null) t.content = r.s("content");
        } else {
            List<Integer> uids = Model.ints(r.p("inviteUserIds"));
            x.invitees.retainAll(uids);
            invite(x, t, me, uids, "ORDER_MESSAGE");
        }
        orderLog(t, me, x, "UPDATE");
        return x;
    }

    /** A booked record turns LIVING in place (same id); the task starts running. */
    private JsonObject startLive(Task t, Rec x, User me) {
        x.status = "LIVING";
        x.streamerUid = me.uid;
        x.start = now();
        if ("INITIALIZED".equals(t.status)) t.status = "RUNNING";
        log(t, me, "LIVING").rec = x;
        return channel(x, me);
    }

    /** Channel name = record id; each participant gets its own Agora uid, the streamer's is collectorUid. */
    private JsonObject channel(Rec x, User u) {
        int joinUid = x.agoraUids.computeIfAbsent(u.uid, k -> ++agoraSeq);
        // The liveToken is a made-up string joined from the record id, the Agora uid and the start
        // time, not a token issued by Agora. joinUids is always an empty array.
        return obj("channel", String.valueOf(x.id), "joinUserId", joinUid, "liveToken", "rtc-" + x.id + "-" + joinUid + "-" + x.start,
                "taskId", x.taskId, "livingRecordId", x.id, "startTime", time(x.start),
                "collectorUid", x.agoraUids.get(x.streamerUid), "joinUids", new JsonArray());
    }

    private JsonObject join(Rec x, User me) {
        if (me.uid != x.streamerUid) x.audience.add(me.uid);
        return channel(x, me);
    }

    private boolean allowed(Rec x, User u) {
        Task t = tasks.get(x.taskId);
        return u.uid == t.createUserId || u.uid == t.executeUserId || u.uid == x.streamerUid || x.invitees.contains(u.uid);
    }

    private String closeRecording(Rec x, int uid) {
        // The size charged to the user's storage comes from the duration alone, while the stored
        // file stays the 24-byte header. For example, a 10 s recording charges 10 × 131072 =
        // 1310720 bytes and reports an mp4FileSize of 1280 KB. A stop within the first second
        // still counts as 1 s.
        long start = x.recording.remove(uid), secs = Math.max(1, (now() - start) / 1000), bytes = secs * RECORD_BYTES_PER_SECOND;
        String url = store("record_" + x.id + "_" + start + ".mp4", EMPTY_MP4, bytes, uid);
        x.videos.add(obj("startTime", time(start), "time", secs, "mp4FileSize", bytes / 1024, "username", nick(uid), "mp4Files", List.of(url)));
        return url;
    }

    private void endLive(Rec x) {
        for (Integer uid : new ArrayList<>(x.recording.keySet())) closeRecording(x, uid);
        x.end = now();
        x.status = "FINISH";
        Task t = tasks.get(x.taskId);
        if (t.personal) t.status = "FINISH";
    }

    /** Reminders fall due at the booked start less the reminder minutes, to the executor and invitees. */
    private void tick() {
        for (Rec x : recs.values()) {
            if (!"ORDER".equals(x.status) || x.remind <= 0 || x.reminded || now() < x.orderStart - x.remind * 60_000L) continue;
            x.reminded = true;
            Task t = tasks.get(x.taskId);
            message(t.executeUserId, "ORDER_REMIND_MESSAGE", t, x, t.executeUserId);
            for (int uid : x.invitees) if (uid != t.executeUserId) message(uid, "ORDER_REMIND_MESSAGE", t, x, t.executeUserId);
        }
    }

    private JsonObject msgJson(Msg m) {
        Rec x = recs.get(m.recId);
        JsonObject o = obj("id", m.id, "taskId", m.taskId, "livingRecordId", m.recId, "type", m.type,
                "nickname", nick(m.fromUid), "uid", m.fromUid, "liveStatus", x.status, "livingStartTime", time(x.start),
                "remind", m.remind, "createdAt", time(m.createdAt));
        return flag(flag(o, "read", m.read), "accept", m.accept);
    }

    // ---- personal lives ----

    /** status "" = all but cancelled; PRE_LIVE / RUNNING = live now. */
    private Object personPage(Req r, User me) {
        String st = r.s("status");
        String want = st == null || st.isEmpty() ? null : st.equals("PRE_LIVE") || st.equals("RUNNING") ? "LIVING" : st;
        return page(r, recs.values().stream()
                .filter(x -> tasks.get(x.taskId).personal && tasks.get(x.taskId).createUserId == me.uid && !"CANCEL".equals(x.status)
                        && (want == null || want.equals(x.status)))
                .sorted(Comparator.comparingLong((Rec x) -> x.start != null ? x.start : x.orderStart).reversed())
                .map(this::personJson), false);
    }

    private JsonObject personJson(Rec x) {
        Task t = tasks.get(x.taskId);
        return obj("id", x.id, "taskId", t.id, "title", t.title, "content", t.content, "nickname", nick(t.createUserId),
                "status", "LIVING".equals(x.status) ? "RUNNING" : x.status, "orderStartTime", time(x.orderStart),
                "orderEndTime", time(x.orderEnd), "orderLiveTime", x.orderLiveTime, "startTime", time(x.start),
                "liveTime", x.liveSeconds(now()), "totalAudience", x.audience.size(), "video", x.videos, "picture", x.pictures);
    }

    /** Pages of 10 unless a size is asked; the lists the app reads whole default to one page. */
    private static JsonObject page(Req r, Stream<JsonObject> s, boolean whole) {
        return Model.page(s.collect(Collectors.toList()), r.n("page", 0), r.n("size", whole ? Integer.MAX_VALUE : 10));
    }

    private static JsonArray list(Stream<JsonObject> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }
}
