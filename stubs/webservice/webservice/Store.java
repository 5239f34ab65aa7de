// Stands in for the data behind the app's web service, which cannot be had here: users,
// subsidiaries, OAuth clients, tokens, master data with change stamps and the release on offer
// (all from seed.json), and what the app uploads (records in memory, also written as JSON to the
// data dir; files on disk in the data dir).
package webservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Store {

    public static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // A row without a "modified" stamp in the seed counts as last changed at this time.
    private static final LocalDateTime SEED_STAMP = LocalDateTime.of(2024, 1, 1, 0, 0);
    // lastUpdateDate is the device's clock: rows changed up to this long before it are sent again.
    private static final long CLOCK_MARGIN_SECONDS = 60;
    private static final long ACCESS_TOKEN_SECONDS = 24 * 3600;
    private static final long REFRESH_TOKEN_SECONDS = 14 * 24 * 3600;

    // Seed strings "@date(N)" and "@datetime(N)" become the date N days from the day the server
    // starts, as yyyy-MM-dd and yyyy-MM-ddT00:00:00.
    private static final Pattern RELATIVE_DATE = Pattern.compile("@(date|datetime)\\(([-+]?\\d+)\\)");

    // Child table, parent table, key naming the parent in both, list name inside the parent.
    private static final String[][] NESTING = {
            {"subclasses", "assetclasses", "classid", "subclasses"},
            {"assetbrands", "subclasses", "subclassid", "assetbrands"},
            {"assetmodels", "assetbrands", "brandid", "assetmodels"},
            {"udfitems", "udfs", "udfid", "udfitems"},
            {"locations", "sites", "siteid", "locations"},
            {"zones", "locations", "locationid", "zones"},
            {"assetudfs", "assets", "assetid", "udfs"},
            {"assetimages", "assets", "assetid", "images"},
            {"assetdistributions", "assets", "assetid", "distributions"}};

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final SecureRandom random = new SecureRandom();
    private final Path dataDir;
    private final JsonArray clients;
    private final JsonArray users;
    private final Map<Long, JsonObject> subsidiaries = new HashMap<>();
    private final JsonObject release;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> records = new LinkedHashMap<>();

    private static class Token {
        final long systemUserId;
        final LocalDateTime expires;

        Token(long systemUserId, LocalDateTime expires) {
            this.systemUserId = systemUserId;
            this.expires = expires;
        }
    }

    public Store(Path seedFile, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        JsonObject seed = resolveDates(new JsonParser().parse(Files.readString(seedFile)), LocalDate.now()).getAsJsonObject();
        clients = seed.getAsJsonArray("clients");
        users = seed.getAsJsonArray("users");
        for (JsonElement s : seed.getAsJsonArray("subsidiaries"))
            subsidiaries.put(s.getAsJsonObject().get("subsidiaryid").getAsLong(), s.getAsJsonObject());
        release = seed.getAsJsonObject("release");
        for (Map.Entry<String, JsonElement> table : seed.getAsJsonObject("tables").entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : table.getValue().getAsJsonArray())
                rows.add(row.getAsJsonObject());
            tables.put(table.getKey(), rows);
        }
        writeApkPlaceholder();
    }

    /** The release's APK: a small zip generated at start, standing in for a real build. */
    private void writeApkPlaceholder() throws IOException {
        Path apk = dataDir.resolve("apk").resolve(release.get("fileName").getAsString());
        if (Files.exists(apk))
            return;
        Files.createDirectories(apk.getParent());
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("PLACEHOLDER.txt"));
            zip.write(("Placeholder for release " + release.get("versionName").getAsString()
                    + "; not an installable APK.\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
    }

    private static JsonElement resolveDates(JsonElement element, LocalDate today) {
        if (element.isJsonObject()) {
            JsonObject result = new JsonObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet())
                result.add(e.getKey(), resolveDates(e.getValue(), today));
            return result;
        }
        if (element.isJsonArray()) {
            JsonArray result = new JsonArray();
            for (JsonElement e : element.getAsJsonArray())
                result.add(resolveDates(e, today));
            return result;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(element.getAsString());
            if (m.matches()) {
                LocalDate day = today.plusDays(Long.parseLong(m.group(2)));
                return new JsonPrimitive(m.group(1).equals("date") ? day.toString() : day + "T00:00:00");
            }
        }
        return element;
    }

    // ---- users and tokens ----

    public synchronized boolean isClient(String id, String secret) {
        for (JsonElement c : clients) {
            JsonObject client = c.getAsJsonObject();
            if (client.get("id").getAsString().equals(id) && client.get("secret").getAsString().equals(secret))
                return true;
        }
        return false;
    }

    /** The user with this name (any case) and exactly this password, or null. */
    public synchronized JsonObject checkCredentials(String username, String password) {
        if (username == null || password == null)
            return null;
        for (JsonElement u : users) {
            JsonObject user = u.getAsJsonObject();
            if (user.get("username").getAsString().equalsIgnoreCase(username.trim())
                    && user.get("password").getAsString().equals(password))
                return user;
        }
        return null;
    }

    /** Changes a user's password, as an administrator does, and revokes the user's refresh tokens. */
    public synchronized void changePassword(String username, String password) {
        for (JsonElement u : users) {
            JsonObject user = u.getAsJsonObject();
            if (user.get("username").getAsString().equalsIgnoreCase(username)) {
                user.addProperty("password", password);
                long id = user.get("systemuserid").getAsLong();
                refreshTokens.values().removeIf(token -> token.systemUserId == id);
            }
        }
    }

    /** Issues a new access and refresh token for the user: {access, refresh}. */
    public synchronized String[] issueTokens(long systemUserId) {
        LocalDateTime now = LocalDateTime.now();
        String access = newToken();
        String refresh = newToken();
        accessTokens.put(access, new Token(systemUserId, now.plusSeconds(ACCESS_TOKEN_SECONDS)));
        refreshTokens.put(refresh, new Token(systemUserId, now.plusSeconds(REFRESH_TOKEN_SECONDS)));
        return new String[]{access, refresh};
    }

    /** Uses up a refresh token: its user, or null when it is unknown or expired. */
    public synchronized Long redeemRefreshToken(String refreshToken) {
        Token token = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (token == null || token.expires.isBefore(LocalDateTime.now()))
            return null;
        return token.systemUserId;
    }

    /** The user an access token was issued to, or null when it is unknown or expired. */
    public synchronized Long userOfAccessToken(String accessToken) {
        Token token = accessTokens.get(accessToken);
        if (token == null || token.expires.isBefore(LocalDateTime.now()))
            return null;
        return token.systemUserId;
    }

    private String newToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private JsonObject user(long systemUserId) {
        for (JsonElement u : users)
            if (u.getAsJsonObject().get("systemuserid").getAsLong() == systemUserId)
                return u.getAsJsonObject();
        return null;
    }

    public synchronized String userName(long systemUserId) {
        JsonObject user = user(systemUserId);
        return user == null ? null : user.get("username").getAsString();
    }

    public synchronized Set<Long> subsidiariesOf(long systemUserId) {
        Set<Long> result = new LinkedHashSet<>();
        JsonObject user = user(systemUserId);
        if (user != null)
            for (JsonElement m : user.getAsJsonArray("memberships"))
                result.add(m.getAsJsonObject().get("subsidiaryid").getAsLong());
        return result;
    }

    /** The user's login rows, one per subsidiary, carrying the password the app will send to token. */
    public synchronized JsonArray loginRows(JsonObject user, String password) {
        JsonArray rows = new JsonArray();
        for (JsonElement m : user.getAsJsonArray("memberships")) {
            JsonObject membership = m.getAsJsonObject();
            JsonObject subsidiary = subsidiaries.get(membership.get("subsidiaryid").getAsLong());
            JsonObject row = new JsonObject();
            row.add("userid", membership.get("userid"));
            row.add("systemuserid", user.get("systemuserid"));
            row.add("subsidiaryid", membership.get("subsidiaryid"));
            row.add("username", user.get("username"));
            row.addProperty("password", password);
            for (String key : new String[]{"firstname", "lastname", "email", "phone", "active", "imagename", "imageuniqueid"})
                if (user.has(key))
                    row.add(key, user.get(key));
            for (String key : new String[]{"companyid", "companycode", "companyname", "companylogo"})
                row.add(key, subsidiary.get(key));
            rows.add(row);
        }
        return rows;
    }

    /** The image stored for the user whose "imageuniqueid_imagename" is this name, or null. */
    public synchronized byte[] userImage(String name) {
        for (JsonElement u : users) {
            JsonObject user = u.getAsJsonObject();
            if (user.has("image") && user.has("imageuniqueid") && user.has("imagename")
                    && name.equals(user.get("imageuniqueid").getAsString() + "_" + user.get("imagename").getAsString()))
                return Base64.getDecoder().decode(user.get("image").getAsString());
        }
        return null;
    }

    // ---- master data ----

    /**
     * Rows of the table in these subsidiaries changed after the given time (null: all), each with
     * its nested lists. A parent is sent when it or anything below it changed; its lists then
     * hold only the children that changed (or have changed children).
     */
    public synchronized JsonArray rows(String table, Set<Long> subsidiaryIds, LocalDateTime since) {
        return rows(table, subsidiaryIds, since == null ? null : since.minusSeconds(CLOCK_MARGIN_SECONDS), null, null);
    }

    private JsonArray rows(String table, Set<Long> subsidiaryIds, LocalDateTime after, String linkKey, JsonObject parent) {
        JsonArray result = new JsonArray();
        for (JsonObject row : tables.getOrDefault(table, new ArrayList<>())) {
            long subsidiaryId = subsidiaryOf(row);
            if (!subsidiaryIds.contains(subsidiaryId))
                continue;
            if (parent != null && (subsidiaryId != subsidiaryOf(parent) || !row.has(linkKey)
                    || !row.get(linkKey).getAsString().equals(parent.get(linkKey).getAsString())))
                continue;
            JsonObject out = row.deepCopy();
            out.remove("modified");
            boolean changed = after == null || stampOf(row).isAfter(after);
            for (String[] nest : NESTING) {
                if (!nest[1].equals(table))
                    continue;
                JsonArray children = rows(nest[0], subsidiaryIds, after, nest[2], row);
                out.add(nest[3], children);
                changed |= children.size() > 0;
            }
            if (changed)
                result.add(out);
        }
        return result;
    }

    /**
     * Adds a row to a table, or replaces the row of the same subsidiary with the same value under
     * idKey, stamped as changed now.
     */
    public synchronized void putRow(String table, String idKey, JsonObject row) {
        JsonObject stamped = row.deepCopy();
        stamped.addProperty("modified", LocalDateTime.now().format(STAMP));
        List<JsonObject> rows = tables.computeIfAbsent(table, t -> new ArrayList<>());
        for (int i = 0; i < rows.size(); i++) {
            JsonObject old = rows.get(i);
            if (subsidiaryOf(old) == subsidiaryOf(row) && old.get(idKey).getAsString().equals(row.get(idKey).getAsString())) {
                rows.set(i, stamped);
                return;
            }
        }
        rows.add(stamped);
    }

    private static long subsidiaryOf(JsonObject row) {
        JsonElement id = row.has("subsidiaryid") ? row.get("subsidiaryid") : row.get("SubsidiaryId");
        return id == null || id.isJsonNull() ? -1 : Long.parseLong(id.getAsString());
    }

    private static LocalDateTime stampOf(JsonObject row) {
        LocalDateTime stamp = row.has("modified") ? parseTime(row.get("modified").getAsString()) : null;
        return stamp == null ? SEED_STAMP : stamp;
    }

    /** "yyyy-MM-dd HH:mm:ss", with a T or a space, or a bare date; null when empty or unreadable. */
    public static LocalDateTime parseTime(String text) {
        if (text == null || text.trim().isEmpty())
            return null;
        String t = text.trim().replace(' ', 'T');
        try {
            return t.length() == 10 ? LocalDate.parse(t).atStartOfDay() : LocalDateTime.parse(t).truncatedTo(ChronoUnit.SECONDS);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public synchronized JsonObject release() {
        return release.deepCopy();
    }

    /** Publishes a new release (details and a placeholder APK) in place of the seed's. */
    public synchronized void publishRelease(String versionName, String scheduleDate, String changeLog, String fileName) throws IOException {
        release.addProperty("versionName", versionName);
        release.addProperty("scheduleDate", scheduleDate);
        release.addProperty("changeLog", changeLog);
        release.addProperty("fileName", fileName);
        writeApkPlaceholder();
    }

    public Path apkFile(String name) {
        return dataDir.resolve("apk").resolve(name);
    }

    // ---- uploads ----

    /** Stores an uploaded record under its key in a category, replacing the one with that key. */
    public synchronized void putRecord(String category, String key, JsonObject record) throws IOException {
        Map<String, JsonObject> stored = records.computeIfAbsent(category, c -> new LinkedHashMap<>());
        stored.put(key, record);
        Path file = dataDir.resolve("records").resolve(category.replace('/', '_').replace(':', '.') + ".json");
        Files.createDirectories(file.getParent());
        JsonArray all = new JsonArray();
        stored.values().forEach(all::add);
        Files.writeString(file, GSON.toJson(all));
    }

    /** The records stored in a category, e.g. "audits:audits", "bugs:reportbugs", "fcm", "sync". */
    public synchronized List<JsonObject> records(String category) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject record : records.getOrDefault(category, new LinkedHashMap<>()).values())
            result.add(record.deepCopy());
        return result;
    }

    /** Saves an uploaded file as files/category/name in the data dir. */
    public void saveFile(String category, String name, byte[] content) throws IOException {
        Path file = file(category, name);
        Files.createDirectories(file.getParent());
        try (OutputStream out = Files.newOutputStream(file)) {
            out.write(content);
        }
    }

    /** Where an uploaded file of a category (e.g. "audits", "audits/notes", "bugs", "databasebackup") is kept. */
    public Path file(String category, String name) {
        return dataDir.resolve("files").resolve(category).resolve(name);
    }
}
