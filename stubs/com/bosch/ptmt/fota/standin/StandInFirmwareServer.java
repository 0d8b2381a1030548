/*
 * STAND-IN for the host "firmware backend" (the SCP firmware service of the fota lib,
 * com.bosch.ptmt.fota.lib.backend.scp): a small local HTTP server on the JDK's
 * com.sun.net.httpserver that serves the firmware releases it holds. The update check
 * (GET <base path>?mod=&swv=&blv=&reg=&hwv=) answers whether it holds a newer release for that
 * module and hardware version, with the addresses of that release's metadata and image; those two
 * are served as they were added. Reply shapes are the ones SCPFirmwareAPI parses.
 */
package com.bosch.ptmt.fota.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs a loopback HTTP server on a free port, started in the constructor, with two handlers that
 * share the release list changed through add and clear. An update check at the base path picks,
 * among releases whose module and hardware version match the query, the one with the highest
 * dotted version above the running one, comparing parts as numbers so that "2.10" beats "2.9" and
 * a missing or non-numeric part counts as 0; on a tie the earlier-added release wins. It answers
 * with the release's list index in both file addresses, and the file handler serves the image or
 * metadata by that index. The addresses therefore stay valid only until clear.
 */
public final class StandInFirmwareServer {

    /** One firmware release: the image for a module and hardware version, with its metadata. */
    public static final class Release {
        final String module;
        final String hardwareVersion;
        final String firmwareVersion;
        final byte[] image;
        final String releaseDate;
        final String summary;
        final List<String> updateReasons;
        final String priority;

        public Release(String module, String hardwareVersion, String firmwareVersion, byte[] image,
                       String releaseDate, String summary, List<String> updateReasons, String priority) {
            this.module = module;
            this.hardwareVersion = hardwareVersion;
            this.firmwareVersion = firmwareVersion;
            this.image = image;
            this.releaseDate = releaseDate;
            this.summary = summary;
            this.updateReasons = updateReasons;
            this.priority = priority;
        }
    }

    private final HttpServer server;
    private final String basePath;
    private final List<Release> releases = new CopyOnWriteArrayList<>();

    /**
     * Starts the server on a free port of this machine.
     *
     * @param basePath the path of the update check (the fota lib's SCPConstants.BASE_PATH)
     */
    public StandInFirmwareServer(String basePath) throws IOException {
        this.basePath = basePath;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(basePath, this::check);
        server.createContext("/releases/", this::file);
        server.start();
    }

    /** The address the update client is pointed at (scheme, host and port). */
    public String getHost() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void add(Release release) {
        releases.add(release);
    }

    public void clear() {
        releases.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private void check(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String module = query.getOrDefault("mod", "");
        String running = query.getOrDefault("swv", "");
        String hardware = query.getOrDefault("hwv", "");
        int newest = -1;
        for (int i = 0; i < releases.size(); i++) {
            Release release = releases.get(i);
            if (release.module.equals(module) && release.hardwareVersion.equals(hardware)
                    && compareVersions(release.firmwareVersion, running) > 0
                    && (newest < 0 || compareVersions(release.firmwareVersion, releases.get(newest).firmwareVersion) > 0)) {
                newest = i;
            }
        }
        try {
            JSONObject parameters = new JSONObject();
            for (String name : new String[]{"mod", "swv", "blv", "reg", "hwv"}) {
                parameters.put(name, query.getOrDefault(name, ""));
            }
            JSONObject reply = new JSONObject();
            reply.put("parameters", parameters);
            reply.put("updateAvailable", newest >= 0);
            reply.put("maxNumberPerInstance", 1);
            if (newest >= 0) {
                JSONObject files = new JSONObject();
                files.put("firmware", getHost() + "/releases/" + newest + "/firmware.bin");
                files.put("metadata", getHost() + "/releases/" + newest + "/metadata.json");
                reply.put("files", files);
            }
            send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 500, new byte[0]);
        }
    }

    /** /releases/{index}/firmware.bin or /releases/{index}/metadata.json */
    private void file(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        Release release = null;
        if (parts.length == 4) {
            try {
                int index = Integer.parseInt(parts[2]);
                release = index >= 0 && index < releases.size() ? releases.get(index) : null;
            } catch (NumberFormatException e) {
                release = null;
            }
        }
        if (release == null) {
            send(exchange, 404, new byte[0]);
        } else if ("firmware.bin".equals(parts[3])) {
            send(exchange, 200, release.image);
        } else if ("metadata.json".equals(parts[3])) {
            try {
                JSONObject metadata = new JSONObject();
                metadata.put("releaseDate", release.releaseDate);
                metadata.put("fwVersion", release.firmwareVersion);
                metadata.put("summary", release.summary);
                metadata.put("updateReasons", new JSONArray(release.updateReasons));
                metadata.put("priority", release.priority);
                send(exchange, 200, metadata.toString().getBytes(StandardCharsets.UTF_8));
            } catch (JSONException e) {
                send(exchange, 500, new byte[0]);
            }
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    /** Dotted versions compared part by part as numbers ("2.10.0" is newer than "2.9.1"). */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? number(left[i]) : 0;
            int r = i < right.length ? number(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
