// Stands in for the app's web service, which cannot be had here: a small HTTP server on 127.0.0.1
// answering the calls the app makes (shared/server-api.md), from the data in seed.json and a data
// dir (see Store). The app reaches it through its own settings: web-service URL http://127.0.0.1,
// HTTPS off, HTTP port = the port given here.
//
// Start: mvn -q -B test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=webservice.WebService -Dexec.arguments=8080
// Arguments (comma-separated in exec.arguments): port [data dir, default a new temporary dir]
// [seed file, default stubs/webservice/seed.json, relative to the project root]. Use exec.arguments,
// not exec.args: the pom's own exec execution would take exec.args as its arguments too.
package webservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebService {

    public static final Path DEFAULT_SEED = Paths.get("stubs", "webservice", "seed.json");

    private static final Gson GSON = new Gson();
    private static final Pattern BEARER = Pattern.compile("(?i)bearer\\s*(.*)");
    private static final long ACCESS_TOKEN_LIFETIME = 86399;

    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    // Calls that need no token, and calls that need the bearer token of a known user.
    private final Map<String, Route> openRoutes = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();

    private interface Route {
        void handle(Call call) throws IOException;
    }

    /** One request as read: path without leading slash, decoded query, body, and the token's user. */
    private static final class Call {
        final HttpExchange exchange;
        final Map<String, String> query;
        final byte[] body;
        Long systemUserId;

        Call(HttpExchange exchange, Map<String, String> query, byte[] body) {
            this.exchange = exchange;
            this.query = query;
            this.body = body;
        }
    }

    /** Starts a server on 127.0.0.1 (port 0: any free port) with the seed's data and uploads kept in dataDir. */
    public static WebService start(int port, Path seedFile, Path dataDir) throws IOException {
        return new WebService(new Store(seedFile, dataDir), port);
    }

    private WebService(Store store, int port) throws IOException {
        this.store = store;
        openRoutes.put("POST token", this::token);
        openRoutes.put("POST api/login", this::login);
        openRoutes.put("GET api/login/images", this::userImage);
        openRoutes.put("POST api/databasebackup", c -> fileUpload(c, "databasebackup", "database", "files"));
        openRoutes.put("GET autoupdater/latestapkdetail", c -> reply(c, 200, envelope(store.release())));
        openRoutes.put("GET autoupdater/apkdownload", this::apkDownload);

        routes.put("GET api/v2/assets", this::assets);
        routes.put("GET api/v2/references/general", c -> download(c, "businessarea", "costcenter", "assetcondition", "assetsupplier"));
        routes.put("GET api/v2/references/classifications", c -> download(c, "assetclasses", "udfs", "udftypes"));
        routes.put("GET api/v2/references/distributions", c -> download(c, "sites"));
        routes.put("GET api/v2/audits", c -> download(c, "audits"));
        routes.put("GET api/procedures", c -> download(c, "Procedures", "ProcedureSteps", "Steps", "StepChoices", "StepTypes", "DocumentStatuses"));
        routes.put("GET api/schedules", c -> download(c, "Schedules", "ScheduleAssets", "ScheduleAssetSubClasses",
                "ScheduleProcedures", "ScheduleRecurrenceTypes", "ScheduleSpecificDates"));
        routes.put("GET api/timetables", this::timeTables);

        // Each list: its key in data, the field echoed back when stored, the fields that identify a row.
        processUpload("audits", "audits:AssetAuditId:UniqueId", "images:AssetAuditImageId:ImageUniqueId",
                "udfs:AssetAuditUDFId:UniqueId+UDFId");
        processUpload("registrations", "registrations:AssetRegistrationId:UniqueId",
                "images:AssetRegistrationImageId:ImageUniqueId", "udfs:AssetRegistrationUDFId:UniqueId+UDFId");
        processUpload("checks", "checks:AssetCheckId:UniqueId", "images:AssetCheckImageId:ImageUniqueId");
        processUpload("registrations/notes", "registrationtaggingnotes:RegistrationTaggingNoteId:UniqueId",
                "images:RegistrationTaggingNoteImageId:ImageUniqueId");
        processUpload("audits/notes", "audittaggingnotes:AuditTaggingNoteId:UniqueId",
                "images:AuditTaggingNoteImageId:ImageUniqueId");
        processUpload("maintenances", "headers:AssetMaintenanceId:AssetMaintenanceId",
                "details:AssetMaintenanceDetailId:AssetMaintenanceDetailId",
                "images:AssetMaintenanceImageId:AssetMaintenanceImageId");
        routes.put("POST api/bugs", c -> recordUpload(c, "bugs", "reportbugs:ReportBugId:UniqueId",
                "reportbugfiles:ReportBugFileId:FileUniqueId"));
        routes.put("POST api/bugs/files", c -> fileUpload(c, "bugs", "upload", "files"));
        routes.put("POST api/fcm", this::fcm);
        routes.put("POST api/devices", this::device);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: WebService <port> [data dir] [seed file]");
            System.exit(2);
        }
        Path dataDir = args.length > 1 ? Paths.get(args[1]) : Files.createTempDirectory("webservice-data");
        Path seed = args.length > 2 ? Paths.get(args[2]) : DEFAULT_SEED;
        WebService service = start(Integer.parseInt(args[0]), seed, dataDir);
        System.out.println("Web service on http://127.0.0.1:" + service.port() + ", data in " + dataDir.toAbsolutePath());
    }

    private void processUpload(String name, String... lists) {
        routes.put("POST api/processes/" + name, c -> recordUpload(c, name, lists));
        routes.put("POST api/processes/" + name + "/images", c -> fileUpload(c, name, "upload", "images"));
    }

    private void handle(HttpExchange exchange) {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getRawPath().replaceAll("^/+|/+$", "");
            Call call = new Call(exchange, parseForm(uri.getRawQuery()), exchange.getRequestBody().readAllBytes());
            String name = exchange.getRequestMethod() + " " + path;
            Route route = openRoutes.get(name);
            if (route == null) {
                route = routes.get(name);
                if (route == null) {
                    reply(call, 404, message("No such call: " + name));
                    return;
                }
                call.systemUserId = bearerUser(exchange.getRequestHeaders().getFirst("Authorization"));
                if (call.systemUserId == null) {
                    reply(call, 401, message("Authorization has been denied for this request."));
                    return;
                }
            }
            route.handle(call);
        } catch (Exception e) {
            e.printStackTrace();
            if (exchange.getResponseCode() == -1) {
                try {
                    send(exchange, 500, message("Server error: " + e));
                } catch (IOException ignored) {
                    // the client has gone
                }
            }
        } finally {
            exchange.close();
        }
    }

    private Long bearerUser(String header) {
        if (header == null)
            return null;
        Matcher m = BEARER.matcher(header.trim());
        if (!m.matches() || m.group(1).trim().isEmpty())
            return null;
        return store.userOfAccessToken(m.group(1).trim());
    }

    // ---- tokens and login ----

    private void token(Call c) throws IOException {
        Map<String, String> form = parseForm(new String(c.body, StandardCharsets.UTF_8));
        if (!store.isClient(form.get("client_id"), form.get("client_secret"))) {
            reply(c, 400, tokenError("invalid_client", "The client is unknown."));
            return;
        }
        Long systemUserId;
        String grant = form.get("grant_type");
        if ("password".equals(grant)) {
            JsonObject user = store.checkCredentials(form.get("username"), form.get("password"));
            systemUserId = user != null && isActive(user) ? user.get("systemuserid").getAsLong() : null;
        } else if ("refresh_token".equals(grant)) {
            systemUserId = store.redeemRefreshToken(form.get("refresh_token"));
        } else {
            reply(c, 400, tokenError("unsupported_grant_type", "The grant type is not supported."));
            return;
        }
        if (systemUserId == null) {
            reply(c, 400, tokenError("invalid_grant", "password".equals(grant)
                    ? "The user name or password is incorrect." : "The refresh token is invalid."));
            return;
        }
        String[] tokens = store.issueTokens(systemUserId);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", tokens[0]);
        body.addProperty("token_type", "bearer");
        body.addProperty("expires_in", ACCESS_TOKEN_LIFETIME);
        body.addProperty("refresh_token", tokens[1]);
        body.addProperty("userName", store.userName(systemUserId));
        reply(c, 200, body);
    }

    private void login(Call c) throws IOException {
        JsonObject request = parseObject(c.body);
        if (request == null) {
            reply(c, 400, message("The login request could not be read."));
            return;
        }
        String password = text(request, "Password");
        JsonObject user = store.checkCredentials(text(request, "Username"), password);
        if (user == null) {
            reply(c, 401, message("Invalid username or password"));
            return;
        }
        if (!isActive(user)) {
            reply(c, 401, message("This user account is inactive"));
            return;
        }
        JsonObject device = asObject(request.get("Device"));
        if (device != null && text(device, "DeviceUniqueId") != null)
            store.putRecord("devices", text(device, "DeviceUniqueId"), stamped(device, user.get("systemuserid").getAsLong()));
        JsonObject data = new JsonObject();
        data.add("users", store.loginRows(user, password));
        reply(c, 200, envelope(data));
    }

    private void userImage(Call c) throws IOException {
        String name = c.query.get("name");
        byte[] image = name == null ? null : store.userImage(name);
        if (image == null) {
            reply(c, 404, message("No image " + name));
            return;
        }
        c.exchange.getResponseHeaders().set("Content-Type", name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        send(c.exchange, 200, image);
        log(c, 200);
    }

    private static boolean isActive(JsonObject user) {
        return !user.has("active") || user.get("active").getAsBoolean();
    }

    // ---- downloads ----

    private void download(Call c, String... tables) throws IOException {
        Set<Long> subsidiaries = store.subsidiariesOf(c.systemUserId);
        LocalDateTime since = Store.parseTime(c.query.get("lastUpdateDate"));
        JsonObject data = new JsonObject();
        for (String table : tables)
            data.add(table, store.rows(table, subsidiaries, since));
        reply(c, 200, envelope(data));
    }

    /** Time tables are always the complete set: the app deletes its own before inserting these. */
    private void timeTables(Call c) throws IOException {
        JsonObject data = new JsonObject();
        data.add("TimeTables", store.rows("TimeTables", store.subsidiariesOf(c.systemUserId), null));
        reply(c, 200, envelope(data));
    }

    /** Written as a stream, with "assets" the only key in data, as the app reads it by hand. */
    private void assets(Call c) throws IOException {
        JsonArray assets = store.rows("assets", store.subsidiariesOf(c.systemUserId), Store.parseTime(c.query.get("lastUpdateDate")));
        c.exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        c.exchange.sendResponseHeaders(200, 0);
        JsonWriter writer = new JsonWriter(new OutputStreamWriter(c.exchange.getResponseBody(), StandardCharsets.UTF_8));
        writer.beginObject().name("data").beginObject().name("assets").beginArray();
        for (JsonElement asset : assets)
            GSON.toJson(asset, writer);
        writer.endArray().endObject();
        writer.name("message").value("OK").name("datetime").value(now());
        writer.endObject();
        writer.flush();
        log(c, 200);
    }

    // ---- uploads ----

    private void recordUpload(Call c, String category, String... lists) throws IOException {
        JsonObject request = parseObject(c.body);
        JsonObject data = request == null ? null : asObject(request.get("data"));
        if (data == null) {
            reply(c, 400, message("The request has no data object."));
            return;
        }
        Set<Long> subsidiaries = store.subsidiariesOf(c.systemUserId);
        JsonObject accepted = new JsonObject();
        for (String list : lists) {
            String[] spec = list.split(":");
            JsonArray ids = new JsonArray();
            JsonElement rows = data.get(spec[0]);
            if (rows != null && rows.isJsonArray()) {
                for (JsonElement element : rows.getAsJsonArray()) {
                    JsonObject row = asObject(element);
                    String key = row == null ? null : key(row, spec[2].split("\\+"));
                    // Rows of another user's subsidiary, or without their ids, are not stored nor acknowledged.
                    if (key == null || text(row, spec[1]) == null || !subsidiaries.contains(subsidiaryOf(row)))
                        continue;
                    store.putRecord(category + ":" + spec[0], key, stamped(row, c.systemUserId));
                    ids.add(row.get(spec[1]));
                }
            }
            accepted.add(spec[0], ids);
        }
        JsonObject sync = asObject(request.get("sync"));
        if (sync != null && text(sync, "SyncUniqueId") != null) {
            JsonObject record = stamped(sync, c.systemUserId);
            record.addProperty("Call", category);
            store.putRecord("sync", text(sync, "SyncUniqueId"), record);
        }
        reply(c, 200, envelope(accepted));
    }

    private void fileUpload(Call c, String category, String part, String ackKey) throws IOException {
        Multipart file = Multipart.part(c.exchange.getRequestHeaders().getFirst("Content-Type"), c.body, part);
        if (file == null || !isPlainName(file.fileName)) {
            reply(c, 400, message("Expected a multipart part '" + part + "' with a plain file name."));
            return;
        }
        store.saveFile(category, file.fileName, file.content);
        JsonArray names = new JsonArray();
        names.add(file.fileName);
        JsonObject data = new JsonObject();
        data.add(ackKey, names);
        reply(c, 200, envelope(data));
    }

    private void fcm(Call c) throws IOException {
        JsonObject request = parseObject(c.body);
        if (request == null || text(request, "DeviceUniqueId") == null) {
            reply(c, 400, message("The request has no DeviceUniqueId."));
            return;
        }
        store.putRecord("fcm", text(request, "DeviceUniqueId") + "/" + c.systemUserId, stamped(request, c.systemUserId));
        reply(c, 200, envelope(new JsonObject()));
    }

    private void device(Call c) throws IOException {
        JsonObject request = parseObject(c.body);
        if (request == null || text(request, "DeviceUniqueId") == null) {
            reply(c, 400, message("The request has no DeviceUniqueId."));
            return;
        }
        store.putRecord("devices", text(request, "DeviceUniqueId"), stamped(request, c.systemUserId));
        reply(c, 200, envelope(new JsonObject()));
    }

    private void apkDownload(Call c) throws IOException {
        String name = c.query.get("name");
        Path apk = isPlainName(name) ? store.apkFile(name) : null;
        if (apk == null || !Files.isRegularFile(apk)) {
            reply(c, 404, message("No release file " + name));
            return;
        }
        c.exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        // Unless a file of that name was already in the data dir's apk folder, what is served here
        // is the placeholder zip that Store writes for the release, with one text entry, so the
        // app downloads an archive it cannot install rather than the real build that the web
        // service would give.
        c.exchange.sendResponseHeaders(200, Files.size(apk));
        try (OutputStream out = c.exchange.getResponseBody()) {
            Files.copy(apk, out);
        }
        log(c, 200);
    }

    // ---- helpers ----

    private static JsonObject stamped(JsonObject row, long systemUserId) {
        JsonObject record = row.deepCopy();
        record.addProperty("UploadedBy", systemUserId);
        record.addProperty("ReceivedDate", now());
        return record;
    }

    private static String key(JsonObject row, String[] fields) {
        StringBuilder key = new StringBuilder();
        for (String field : fields) {
            String value = text(row, field);
            if (value == null || value.isEmpty())
                return null;
            key.append(key.length() > 0 ? "/" : "").append(value);
        }
        return key.toString();
    }

    private static long subsidiaryOf(JsonObject row) {
        try {
            return Long.parseLong(text(row, "SubsidiaryId"));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean isPlainName(String name) {
        return name != null && !name.isEmpty() && !name.contains("/") && !name.contains("\\")
                && !name.contains("..") && name.indexOf('\0') < 0;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static JsonObject asObject(JsonElement element) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static JsonObject parseObject(byte[] body) {
        try {
            return asObject(new JsonParser().parse(new String(body, StandardCharsets.UTF_8)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> result = new HashMap<>();
        if (text == null || text.isEmpty())
            return result;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            result.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return result;
    }

    private static String now() {
        return LocalDateTime.now().format(Store.STAMP);
    }

    private static JsonObject envelope(JsonObject data) {
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.addProperty("message", "OK");
        body.addProperty("datetime", now());
        return body;
    }

    private static JsonObject message(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        return body;
    }

    private static JsonObject tokenError(String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return body;
    }

    private static void reply(Call c, int status, JsonObject body) throws IOException {
        send(c.exchange, status, body);
        log(c, status);
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void log(Call c, int status) {
        System.out.println("webservice: " + c.exchange.getRequestMethod() + " " + c.exchange.getRequestURI().getRawPath() + " -> " + status);
    }
}
