// Stand-in for the wallpaper API server (WP_API_Client / WP_Api_Interface), which is not reachable:
// a small local HTTP server answering POST token, POST catlist and POST wallpapers from the data
// files in stubs/wallpaper-server/, and serving solid-colour PNG placeholders as the images.
package wallpaperserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Serves the three endpoints the way the app reads them: every call is a POST with an empty body
 * and its parameters in headers. "token" hands out the token of token.json; "catlist" and
 * "wallpapers" need it as Authorization (else 401). "wallpapers" pages 20 records by the
 * "currentpage" header (from 1) and filters by the "indexnumber" header ("0" = every category).
 * Small and Large are absolute URLs of GET /images/&lt;ID&gt;/small.png and large.png on this
 * server, built from the request's Host header.
 *
 * <p>Start with {@link #start(int)} (port 0 picks a free port) or from the command line:
 * {@code java wallpaperserver.WallpaperServer [port] [data dir]}. The data directory is the
 * system property "wallpaper.server.data", else stubs/wallpaper-server under the working
 * directory.
 */
public final class WallpaperServer {
    public static final int DEFAULT_PORT = 8089;
    public static final int PAGE_SIZE = 20;
    static final int SMALL_WIDTH = 120, SMALL_HEIGHT = 200, LARGE_WIDTH = 360, LARGE_HEIGHT = 640;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final String token;
    private final List<Map<String, String>> categories;
    private final List<Map<String, Object>> wallpapers;
    private final Map<String, byte[]> images = new HashMap<>();

    private WallpaperServer(int port, File dataDir) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(dataDir, "token.json").toPath(), StandardCharsets.UTF_8)) {
            Map<String, String> tokenFile = gson.fromJson(reader, new TypeToken<Map<String, String>>() {
            }.getType());
            token = tokenFile.get("Token");
        }
        try (Reader reader = Files.newBufferedReader(new File(dataDir, "categories.json").toPath(), StandardCharsets.UTF_8)) {
            categories = gson.fromJson(reader, new TypeToken<List<Map<String, String>>>() {
            }.getType());
        }
        try (Reader reader = Files.newBufferedReader(new File(dataDir, "wallpapers.json").toPath(), StandardCharsets.UTF_8)) {
            wallpapers = gson.fromJson(reader, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        }
        // The placeholders are made once, at start-up: one solid colour per wallpaper, two sizes.
        for (Map<String, Object> wallpaper : wallpapers) {
            int rgb = Integer.parseInt(((String) wallpaper.get("Color")).substring(1), 16);
            String id = idOf(wallpaper);
            images.put("/images/" + id + "/small.png", solidPng(SMALL_WIDTH, SMALL_HEIGHT, rgb));
            images.put("/images/" + id + "/large.png", solidPng(LARGE_WIDTH, LARGE_HEIGHT, rgb));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on loopback with the data of the default data directory. */
    public static WallpaperServer start(int port) throws IOException {
        return new WallpaperServer(port, new File(System.getProperty("wallpaper.server.data", "stubs/wallpaper-server")));
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to hand to the app (system property "wallpaper.api.url"). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 1) {
            System.setProperty("wallpaper.server.data", args[1]);
        }
        WallpaperServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Wallpaper stand-in server at " + server.getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith("/images/")) {
                byte[] png = images.get(path);
                if (png == null || !method.equals("GET")) {
                    sendJson(exchange, png == null ? 404 : 405, message(png == null ? "Not found" : "Method not allowed"));
                } else {
                    send(exchange, 200, "image/png", png);
                }
                return;
            }
            if (!path.equals("/token") && !path.equals("/catlist") && !path.equals("/wallpapers")) {
                sendJson(exchange, 404, message("Not found"));
                return;
            }
            if (!method.equals("POST")) {
                sendJson(exchange, 405, message("Method not allowed"));
                return;
            }
            if (path.equals("/token")) {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("Token", token);
                body.put("Message", "Success");
                sendJson(exchange, 200, body);
                return;
            }
            if (!token.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                sendJson(exchange, 401, message("Unauthorized"));
                return;
            }
            if (path.equals("/catlist")) {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("Total Category", categories.size());
                body.put("Message", "Success");
                body.put("Data", categories);
                sendJson(exchange, 200, body);
            } else {
                sendWallpapers(exchange);
            }
        } finally {
            exchange.close();
        }
    }

    /** One page of the wallpapers of a category; a page past the end comes back empty. */
    private void sendWallpapers(HttpExchange exchange) throws IOException {
        String indexNumber = exchange.getRequestHeaders().getFirst("indexnumber");
        int page;
        try {
            page = Integer.parseInt(exchange.getRequestHeaders().getFirst("currentpage"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (indexNumber == null || page < 1) {
            sendJson(exchange, 400, message("currentpage (from 1) and indexnumber headers are required"));
            return;
        }
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> wallpaper : wallpapers) {
            if (indexNumber.equals("0") || indexNumber.equals(wallpaper.get("IndexNumber"))) {
                matching.add(wallpaper);
            }
        }
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, matching.size()); i++) {
            Map<String, Object> wallpaper = matching.get(i);
            String id = idOf(wallpaper);
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("ID", Integer.parseInt(id));
            record.put("Title", wallpaper.get("Title"));
            record.put("Category", categoryName((String) wallpaper.get("IndexNumber")));
            record.put("Small", host + "/images/" + id + "/small.png");
            record.put("Large", host + "/images/" + id + "/large.png");
            data.add(record);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Total Pages", (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        body.put("Total Records", matching.size());
        body.put("Records/Page", PAGE_SIZE);
        body.put("Current Page", page);
        body.put("Message", "Success");
        body.put("Data", data);
        sendJson(exchange, 200, body);
    }

    private String categoryName(String indexNumber) {
        for (Map<String, String> category : categories) {
            if (category.get("IndexNumber").equals(indexNumber)) {
                return category.get("Category");
            }
        }
        return "";
    }

    /** Gson reads the file's numbers as doubles: 1.0 becomes "1". */
    private static String idOf(Map<String, Object> wallpaper) {
        return String.valueOf(((Number) wallpaper.get("ID")).intValue());
    }

    private static Map<String, Object> message(String text) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Message", text);
        return body;
    }

    private void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A PNG of one colour: 8-bit RGB, every row unfiltered. */
    static byte[] solidPng(int width, int height, int rgb) throws IOException {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(new byte[]{8, 2, 0, 0, 0});
        writeChunk(png, "IHDR", header.toByteArray());
        writeChunk(png, "IDAT", compressed.toByteArray());
        writeChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void writeChunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
