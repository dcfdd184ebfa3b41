/*
 * Stand-in for the app's backend (see StubServer): the in-memory records it keeps and the JSON
 * helpers its answers are built with. Written from the app's callers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Model {
    private Model() {
    }

    static final class User {
        int uid;
        String phone, password, nickname, userCode, headImgUrl;
        int destroyStatus;
        long allowSeconds, allowBytes, createdAt;
        final Set<Integer> companies = new LinkedHashSet<>();
    }

    static final class Company {
        int companyId;
        String companyName;
        final List<JsonObject> templates = new ArrayList<>();
    }

    static final class Task {
        int id, companyId, createUserId, executeUserId;
        boolean personal;
        String title, content, status = "INITIALIZED";
        Long expectedFinishTime;
        long createdAt;
        final Map<Integer, String> attachments = new LinkedHashMap<>();
        final List<Log> logs = new ArrayList<>();
    }

    /** A booking or live session of a task. status: ORDER, LIVING, FINISH, CANCEL. */
    static final class Rec {
        int id, taskId, orderLiveTime, remind, streamerUid;
        String status, password, description = "";
        Long orderStart, orderEnd, start, end;
        boolean reminded;
        final Set<Integer> invitees = new LinkedHashSet<>();
        final Set<Integer> audience = new LinkedHashSet<>();
        final Map<Integer, Integer> agoraUids = new LinkedHashMap<>();
        final Map<Integer, Long> recording = new LinkedHashMap<>();
        final List<JsonObject> videos = new ArrayList<>();
        final List<JsonObject> pictures = new ArrayList<>();

        boolean active() {
            return "ORDER".equals(status) || "LIVING".equals(status);
        }

        long liveSeconds(long now) {
            if (start == null) return 0;
            return Math.max(0, ((end != null ? end : now) - start) / 1000);
        }
    }

    static final class Log {
        String type, nickname;
        long createdAt;
        JsonObject detail = new JsonObject();
        Rec rec;
    }

    static final class Msg {
        int id, recipient, taskId, recId, fromUid, companyId, remind;
        String type;
        long createdAt;
        boolean read, accept;
    }

    static final class Media {
        byte[] data;
        long size;
        int uid;
    }

    static final class Code {
        String code;
        long expires;
    }

    // ---- JSON helpers ----

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static String time(Long millis) {
        return millis == null ? null : FMT.format(Instant.ofEpochMilli(millis).atZone(ZONE));
    }

    /** The first 19 (or 16) characters of "yyyy-MM-dd HH:mm:ss"; null when unparseable. */
    static Long parseTime(String s) {
        if (s == null) return null;
        s = s.trim().replace('T', ' ');
        try {
            if (s.length() >= 19) return toMillis(LocalDateTime.parse(s.substring(0, 19), FMT));
            if (s.length() >= 16) return toMillis(LocalDateTime.parse(s.substring(0, 16) + ":00", FMT));
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    private static long toMillis(LocalDateTime t) {
        return t.atZone(ZONE).toInstant().toEpochMilli();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(el(o));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** Booleans go out under both "x" and "isX". */
    static JsonObject flag(JsonObject o, String name, boolean v) {
        o.addProperty(name, v);
        o.addProperty("is" + Character.toUpperCase(name.charAt(0)) + name.substring(1), v);
        return o;
    }

    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Numbers sent as numbers or as strings; def when absent or not a number. */
    static long num(JsonElement e, long def) {
        String s = str(e);
        if (s == null || s.trim().isEmpty()) return def;
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException x) {
            return def;
        }
    }

    static List<Integer> ints(JsonElement e) {
        List<Integer> out = new ArrayList<>();
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = JsonParser.parseString(e.getAsString());
            } catch (RuntimeException x) {
                return out;
            }
        }
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) {
            long v = num(x, Long.MIN_VALUE);
            if (v != Long.MIN_VALUE) out.add((int) v);
        }
        return out;
    }

    /** A Spring-Data-like page of the list (page 0-based). */
    static JsonObject page(List<? extends JsonElement> all, long page, long size) {
        if (size <= 0) size = 10;
        if (page < 0) page = 0;
        JsonArray content = new JsonArray();
        long from = page * size;
        for (long i = from; i < all.size() && i < from + size; i++) content.add(all.get((int) i));
        long pages = (all.size() + size - 1) / size;
        JsonObject o = obj("content", content, "totalElements", all.size(), "totalPages", pages,
                "number", page, "size", size, "numberOfElements", content.size());
        flag(o, "first", page == 0);
        return flag(o, "last", page >= pages - 1);
    }
}
