package backoffice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the mPOS back-office server (the host the app's "ip_address" setting names), for
 * tests and local runs. It answers the REST calls of api.APIInterface under /mpos/api/ and serves
 * the update APK under /mpos/apk/, from the data file given (stubs/backoffice/data.json):
 * register/device registers a device whose registerNo the data file lists, appmenu/menu returns the
 * menu and master data to a request signed the way network.AppAuthorization signs it,
 * salesrecord/save keeps the sales it is sent, customer/search searches the customers, update/check
 * compares the app's version with the one on offer. Registered devices and received sales live in
 * memory only. It grants no licence: nothing it answers sets the app's licence state.
 */
public class BackOfficeServer {

    private final JsonObject data;
    /** the menu and master data: the "data" of the file data.json names (the app's bundled master.txt), with data.json's zoneList */
    private final JsonElement menu;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    /** registered devices by appID */
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** every sale received, one "salesData" entry each with its rows from the other lists */
    private final List<JsonObject> sales = new ArrayList<>();
    private HttpServer server;

    public BackOfficeServer(File dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        File menuFile = new File(dataFile.getParentFile(), data.get("menuFile").getAsString());
        try (Reader reader = new InputStreamReader(Files.newInputStream(menuFile.toPath()), StandardCharsets.UTF_8)) {
            menu = JsonParser.parseReader(reader).getAsJsonObject().get("data");
        }
        menu.getAsJsonObject().add("zoneList", data.get("zoneList"));
    }

    /** Listens on 127.0.0.1; port 0 picks a free port. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mpos/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The sales received so far */
    public synchronized List<JsonObject> sales() {
        return new ArrayList<>(sales);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/mpos/apk/app-release.apk") && method.equals("GET")) {
                sendApk(exchange);
                return;
            }
            JsonObject answer;
            switch (method + " " + path) {
                case "POST /mpos/api/register/device":
                    answer = register(readBody(exchange));
                    break;
                case "GET /mpos/api/appmenu/menu":
                    answer = isSigned(exchange, "appmenu/menu") ? success(menu)
                            : failure(401, "Request not authorised");
                    break;
                case "POST /mpos/api/salesrecord/save":
                    answer = recordSales(readBody(exchange));
                    break;
                case "GET /mpos/api/customer/search":
                    answer = searchCustomers(queryParameter(exchange, "phoneNumber"));
                    break;
                case "POST /mpos/api/update/check":
                    answer = checkUpdate(readBody(exchange));
                    break;
                default:
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    return;
            }
            send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Registers a device whose registerNo is one of the data file's registerKeys. The answer
     * carries the device's appID, the key it signs requests with, and the location, outlet and
     * company of the data file; a device registered before (same imeiNumber) gets its first record.
     */
    private synchronized JsonObject register(JsonObject request) {
        String registerNo = string(request, "registerNo");
        boolean known = false;
        for (JsonElement key : data.getAsJsonArray("registerKeys")) {
            known |= key.getAsString().equals(registerNo);
        }
        if (!known) {
            return failure(1, "Invalid register key");
        }
        String imeiNumber = string(request, "imeiNumber");
        for (JsonObject device : devices.values()) {
            if (imeiNumber != null && imeiNumber.equals(string(device, "imeiNumber"))) {
                return success(device);
            }
        }
        JsonObject device = new JsonObject();
        device.addProperty("appID", String.valueOf(devices.size() + 1));
        device.addProperty("secretKey", data.get("deviceSecretKey").getAsString());
        device.addProperty("licenseDays", 0);
        device.addProperty("locationID", data.get("locationID").getAsInt());
        device.addProperty("registerNo", registerNo);
        device.addProperty("imeiNumber", imeiNumber);
        device.addProperty("serialNo", string(request, "serialNo"));
        device.addProperty("deviceName", string(request, "deviceName"));
        JsonObject outlet = data.getAsJsonObject("outletDetails").deepCopy();
        if (!outlet.has("salesDate")) {
            outlet.addProperty("salesDate", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()));
        }
        device.add("outletDetails", outlet);
        device.add("companyDetail", data.get("companyDetail"));
        devices.put(string(device, "appID"), device);
        return success(device);
    }

    /**
     * Checks "Authorization: apos appID:signature:guid:epoch". The signature is the Base64
     * HMAC-SHA256, keyed by the device's secret key, of appID + method + epoch + guid + a digest:
     * for GET the Base64 MD5 of the full URL, for POST the query followed by the method.
     */
    private boolean isSigned(HttpExchange exchange, String query) {
        try {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            if (header == null || !header.startsWith("apos ")) {
                return false;
            }
            String[] parts = header.substring(5).split(":");
            if (parts.length != 4) {
                return false;
            }
            JsonObject device;
            synchronized (this) {
                device = devices.get(parts[0]);
            }
            if (device == null) {
                return false;
            }
            String method = exchange.getRequestMethod();
            String digest;
            if (method.equals("POST")) {
                digest = query + method;
            } else {
                String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI();
                digest = Base64.getEncoder().encodeToString(
                        MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8)));
            }
            String signed = parts[0] + method + parts[3] + parts[2] + digest;
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(string(device, "secretKey").trim().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(signed.trim().getBytes(StandardCharsets.UTF_8)));
            return MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), parts[1].getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Keeps every sale of the request with its detail rows; a sale without an id can't be
     * acknowledged and is not kept. Answers the ids kept and the ones not kept, comma-separated.
     */
    private synchronized JsonObject recordSales(JsonObject request) {
        StringBuilder success = new StringBuilder();
        StringBuilder failure = new StringBuilder();
        JsonArray salesData = request.has("salesData") ? request.getAsJsonArray("salesData") : new JsonArray();
        for (JsonElement element : salesData) {
            JsonObject sale = element.getAsJsonObject();
            JsonElement id = sale.get("id");
            if (id == null || id.isJsonNull()) {
                failure.append(failure.length() > 0 ? "," : "").append(String.valueOf(sale.get("billID")));
                continue;
            }
            JsonObject record = sale.deepCopy();
            for (String list : new String[]{"salesDetails", "subItemDetails", "salesPaymentDetails",
                    "salesStageDetails", "salesCourseDetails", "salesCancelledDetails"}) {
                JsonArray rows = new JsonArray();
                if (request.has(list) && request.get(list).isJsonArray()) {
                    for (JsonElement row : request.getAsJsonArray(list)) {
                        JsonElement salesID = row.getAsJsonObject().get("salesID");
                        if (salesID != null && !salesID.isJsonNull() && salesID.getAsString().equals(id.getAsString())) {
                            rows.add(row);
                        }
                    }
                }
                record.add(list, rows);
            }
            sales.add(record);
            success.append(success.length() > 0 ? "," : "").append(id.getAsString());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("successIDS", success.toString());
        answer.addProperty("failureIDS", failure.toString());
        return success(answer);
    }

    /** Customers with a telephone number containing the digits asked for */
    private JsonObject searchCustomers(String phoneNumber) {
        JsonArray found = new JsonArray();
        if (phoneNumber != null && !phoneNumber.trim().isEmpty()) {
            for (JsonElement element : data.getAsJsonArray("customers")) {
                JsonObject customer = element.getAsJsonObject();
                for (String line : new String[]{"teleLine1", "teleLine2", "teleLine3", "teleLine4"}) {
                    String number = string(customer, line);
                    if (number != null && number.contains(phoneNumber.trim())) {
                        found.add(customer);
                        break;
                    }
                }
            }
        }
        return success(found);
    }

    /**
     * versionStatus 1 when the APK on offer is newer than the app's version (a higher versionCode,
     * or the same code under another name), with the APK's size; 0 otherwise.
     */
    private JsonObject checkUpdate(JsonObject request) {
        JsonObject offer = data.getAsJsonObject("update");
        int versionCode = request.get("versionCode").getAsInt();
        int offeredCode = offer.get("versionCode").getAsInt();
        String offeredName = string(offer, "versionName");
        boolean newer = offeredCode > versionCode
                || (offeredCode == versionCode && !offeredName.equals(string(request, "versionName")));
        File apk = new File(string(offer, "apkFile"));
        JsonObject answer = new JsonObject();
        answer.addProperty("versionStatus", newer && apk.isFile() ? 1 : 0);
        answer.addProperty("fileSize", apk.isFile() ? apk.length() : 0);
        answer.addProperty("versionCode", offeredCode);
        answer.addProperty("versionName", offeredName);
        return success(answer);
    }

    private void sendApk(HttpExchange exchange) throws IOException {
        File apk = new File(string(data.getAsJsonObject("update"), "apkFile"));
        if (!apk.isFile()) {
            send(exchange, 404, "text/plain", "No APK on offer".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()));
    }

    private JsonObject success(JsonElement payload) {
        JsonObject response = new JsonObject();
        response.add("data", payload);
        response.addProperty("errorStatus", false);
        return response;
    }

    private JsonObject failure(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorMessage", message);
        error.addProperty("errorStatus", status);
        JsonObject response = new JsonObject();
        response.add("errorDetails", error);
        response.addProperty("errorStatus", true);
        return response;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = JsonParser.parseReader(reader);
            if (!body.isJsonObject()) {
                throw new IllegalArgumentException("A JSON object is expected");
            }
            return body.getAsJsonObject();
        }
    }

    private static String queryParameter(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue[0].equals(name)) {
                    return keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "";
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Arguments: [port, default 8080] [data file, default stubs/backoffice/data.json] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/backoffice/data.json");
        BackOfficeServer backOffice = new BackOfficeServer(dataFile);
        port = backOffice.start(port);
        System.out.println("Back-office stand-in on http://127.0.0.1:" + port + "/mpos/api/ with " + dataFile);
    }
}
