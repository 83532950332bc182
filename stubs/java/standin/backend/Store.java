// Stand-in for the app's REST backend, which can't be had here: its in-memory store, seeded from a plain
// JSON data file (stubs/backend-data.json by default). Nothing is written back to the file.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
    static final String ZERO = "00000000-0000-0000-0000-000000000000";

    final JsonObject data;
    final SecureRandom random = new SecureRandom();
    /** token -> user id */
    final Map<String, String> tokens = new HashMap<>();
    /** e-mail or mobile -> OTP */
    final Map<String, String> otps = new HashMap<>();
    /** user id -> device id of the current session */
    final Map<String, String> devices = new HashMap<>();
    /** "kind:userId" -> ids (favourite questions, favourite videos, solved papers) */
    final Map<String, Set<String>> marks = new HashMap<>();
    /** resource id -> user ids that liked / disliked it */
    final Map<String, Set<String>> likes = new HashMap<>();
    final Map<String, Set<String>> dislikes = new HashMap<>();
    /** resource id -> views */
    final Map<String, Integer> views = new HashMap<>();
    /** question id -> text searches that found it */
    final Map<String, Integer> searches = new HashMap<>();
    /** uploaded files: path under /uploads -> bytes */
    final Map<String, byte[]> files = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> bookRequests = new ArrayList<>();
    final List<JsonObject> cautions = new ArrayList<>();
    final List<JsonObject> submissions = new ArrayList<>();

    Store(Path dataFile) throws IOException {
        try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (JsonObject s : list("popularSearches")) searches.put(s(s, "QuestionID"), i(s, "SearchCount"));
        for (JsonObject v : list("videos")) views.put(s(v, "YoutubeID"), i(v, "Views")); // the app sends a video's YouTube id
        // posts, comments and assignments of the data file are dated relative to today ("DaysAgo"), so the feed's date
        // filter and the assignments' day keep them
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        for (String key : new String[]{"posts", "comments", "assignments"}) {
            String field = key.equals("assignments") ? "ExamDateTime" : "Date";
            for (JsonObject o : list(key))
                if (o.has("DaysAgo") && !o.has(field))
                    o.addProperty(field, iso.format(new Date(System.currentTimeMillis() - (long) (o.get("DaysAgo").getAsDouble() * 86400000L))));
        }
    }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = data.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    void add(String key, JsonObject o) {
        if (!data.has(key)) data.add(key, new JsonArray());
        data.getAsJsonArray(key).add(o);
    }

    boolean remove(String key, JsonObject o) {
        return data.has(key) && data.getAsJsonArray(key).remove(o);
    }

    JsonObject find(String key, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : list(key)) if (value.equalsIgnoreCase(s(o, field))) return o;
        return null;
    }

    JsonObject obj(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    Set<String> marks(String kind, String userId) {
        return marks.computeIfAbsent(kind + ":" + userId, k -> new HashSet<>());
    }

    String newId() {
        return UUID.randomUUID().toString();
    }

    String newToken(String userId) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), userId);
        return sb.toString();
    }

    String newOtp(String who) {
        String code = String.format("%04d", random.nextInt(10000)); // the app's OTP screens take 4 digits
        otps.put(who.toLowerCase(), code);
        return code;
    }

    boolean checkOtp(String who, String code, boolean consume) {
        if (who == null || code == null) return false;
        String k = who.toLowerCase();
        boolean ok = code.trim().equals(otps.get(k));
        if (ok && consume) otps.remove(k);
        return ok;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return v == null ? def : v;
    }

    static int i(JsonObject o, String k) {
        try {
            String v = s(o, k);
            return v == null ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(JsonObject o, String k) {
        return "true".equalsIgnoreCase(s(o, k)) || "1".equals(s(o, k));
    }

    /** the flag the data item gives, else def */
    static boolean b(JsonObject o, String k, boolean def) {
        return s(o, k) == null ? def : b(o, k);
    }
}
