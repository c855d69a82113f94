/*
 * Stand-in for the app's backend (test code): the in-memory data of BackendServer. It is seeded
 * from the plain data file seed.json (channels, cards, videos, live rooms, TV channels, users,
 * comments...) and changed by the requests: what a POST writes, a later request reads.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {
    /** Rows of every table named in the seed file (an array at the top level). */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** The seed's "config" object: splash ad, agreements, versions, reward settings... */
    private final JsonObject config;
    private final SecureRandom random = new SecureRandom();
    private long nextId = 100000;

    /** Current app: sessionid -> user id. */
    final Map<String, String> sessions = new HashMap<>();
    /** Current app: devID -> the image code last issued to that device. */
    final Map<String, String> imageCodes = new HashMap<>();
    /** Both apps: code session id -> {phone, code} of an SMS code that was sent. */
    final Map<String, String[]> smsCodes = new HashMap<>();
    /** Phone -> the last SMS code sent to it (what the phone would show). */
    final Map<String, String> smsInbox = new HashMap<>();
    /** Current app: user id -> favourites and likes, as "type:cid". */
    final Map<String, Set<String>> favs = new HashMap<>();
    final Map<String, Set<String>> loves = new HashMap<>();
    /** Current app: user id -> ids of the users they follow. */
    final Map<String, Set<String>> follows = new HashMap<>();
    /** Current app: user id (or devID when signed out) -> {shown channel ids, hidden channel ids}. */
    final Map<String, String[]> customChannels = new HashMap<>();
    /** Sub-app: token -> member id; editors: sessionid -> editor id. */
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> editorSessions = new HashMap<>();

    public Store(InputStream seed) throws IOException {
        JsonObject root;
        try (InputStreamReader reader = new InputStreamReader(seed, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        }
        config = root.has("config") ? root.getAsJsonObject("config") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
            tables.put(e.getKey(), rows);
        }
        // The seed's follows and likes are kept as the requests keep them: a log row each.
        for (JsonObject row : table("follow_logs")) {
            set(follows, str(row, "uid")).add(str(row, "f_uid"));
        }
        for (JsonObject row : table("love_logs")) {
            set(loves, str(row, "uid")).add(str(row, "type") + ":" + str(row, "cid"));
        }
    }

    /** The seed file on the class path (stubs/backend/seed.json). */
    public static Store fromSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("stubs/backend/seed.json is not on the class path");
        }
        return new Store(in);
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized JsonElement config(String key) {
        JsonElement e = config.get(key);
        return e == null ? null : e.deepCopy();
    }

    /** Replaces a config entry, as the backend's admin does (e.g. a new app version). */
    public synchronized void putConfig(String key, JsonElement value) {
        config.add(key, value);
    }

    /** Rows of a table whose field equals the value (compared as strings). */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(str(row, field))) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row with a new id and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", ++nextId);
        table(table).add(row);
        return row;
    }

    public synchronized void delete(String table, JsonObject row) {
        table(table).remove(row);
    }

    /** Adds delta to a numeric field of the row (a missing field counts as 0). */
    public synchronized long bump(JsonObject row, String field, long delta) {
        long value = num(row, field) + delta;
        row.addProperty(field, value);
        return value;
    }

    public synchronized String newSecret(int hexChars) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < hexChars) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    public synchronized String newDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** Sends an SMS code to the phone and returns the code session id that identifies it. */
    public synchronized String sendSms(String phone) {
        String code = newDigits(6);
        String codeSession = newSecret(32);
        smsCodes.put(codeSession, new String[]{phone, code});
        smsInbox.put(phone, code);
        return codeSession;
    }

    /** True once for a code that was sent to this phone; a used code is spent. */
    public synchronized boolean checkSms(String codeSession, String phone, String code) {
        String[] sent = codeSession == null ? null : smsCodes.get(codeSession);
        if (sent == null || !sent[0].equals(phone) || !sent[1].equals(code)) {
            return false;
        }
        smsCodes.remove(codeSession);
        return true;
    }

    /** Finds the code session by phone and code (the sub-app sends its key, the others may not). */
    public synchronized String smsSessionFor(String phone, String code) {
        for (Map.Entry<String, String[]> e : smsCodes.entrySet()) {
            if (e.getValue()[0].equals(phone) && e.getValue()[1].equals(code)) {
                return e.getKey();
            }
        }
        return null;
    }

    /** The last SMS code sent to the phone, as the phone would receive it; null if none. */
    public synchronized String lastSms(String phone) {
        return smsInbox.get(phone);
    }

    /** The image code last shown to the device; null if none. */
    public synchronized String lastImageCode(String devId) {
        return imageCodes.get(devId);
    }

    /** Whether the current app's session id is signed in. */
    public synchronized boolean signedIn(String sessionid) {
        return sessions.containsKey(sessionid);
    }

    public synchronized Set<String> set(Map<String, Set<String>> sets, String userId) {
        return sets.computeIfAbsent(userId, k -> new HashSet<>());
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String field) {
        String s = str(o, field);
        try {
            return s == null ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row.deepCopy());
        }
        return a;
    }
}
