// Stand-in for the servers the app talks to that can't be had here: the broker's appointment API (api.UserService,
// base URL setting api_base_url) and the account-opening page server (setting beldavia_url). Plain JDK + Gson, on
// 127.0.0.1 at the port of the stand_in_server_port setting.
package com.synodor.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * POST /api/appointment/submit with {"name": …, "phone": …} answers, always with HTTP 200, the JSON that
 * BaseResponse reads: {"code":0,"message":"预约成功"} for an 11-digit mobile number (the name may be empty or
 * absent), otherwise code CODE_BAD_BODY (not that JSON), CODE_NO_PHONE or CODE_BAD_PHONE with its message.
 * Accepted appointments are kept (appointments()) and printed.
 * GET /cfmmckh/index.html answers a plain HTML page naming the brokerId and channel of its query, with a Set-Cookie
 * header of a new session.
 * In process: new StandInServer(port).start() … stop(); on its own: main([port]).
 */
public class StandInServer {
    private static final String HOST = "127.0.0.1";
    public static final String APPOINTMENT_PATH = "/api/appointment/submit";
    public static final String PAGE_PATH = "/cfmmckh/index.html";
    private static final String COOKIE_NAME = "CFMMC_SESSION";

    private static final int CODE_OK = 0;
    private static final int CODE_BAD_BODY = 400;
    private static final int CODE_NO_PHONE = 1001;
    private static final int CODE_BAD_PHONE = 1002;

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final String PAGE_HEAD = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<title>期货开户</title></head>\n<body><h1>期货开户</h1><p>开户页面（本机替身服务器）</p>";

    private final int port;
    private final List<Appointment> appointments = new ArrayList<>();
    private final List<String> issuedCookies = new ArrayList<>();
    private HttpServer server;

    public StandInServer(int port) {
        this.port = port;
    }

    public synchronized StandInServer start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
            server.createContext(APPOINTMENT_PATH, this::handleAppointment);
            server.createContext(PAGE_PATH, this::handlePage);
            server.start();
        }
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The appointments accepted so far, oldest first. */
    public synchronized List<Appointment> appointments() {
        return new ArrayList<>(appointments);
    }

    /** The Set-Cookie values the page has handed out so far, oldest first. */
    public synchronized List<String> issuedCookies() {
        return new ArrayList<>(issuedCookies);
    }

    private void handleAppointment(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals(APPOINTMENT_PATH)) {
            send(exchange, 404, "application/json", reply(404, "Not Found"));
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Allow", "POST");
            send(exchange, 405, "application/json", reply(405, "Method Not Allowed"));
            return;
        }
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        JsonObject request;
        try {
            JsonElement parsed = JsonParser.parseString(body);
            request = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            request = null;
        }
        JsonElement name = request == null ? null : request.get("name");
        JsonElement phone = request == null ? null : request.get("phone");
        String answer;
        if (request == null || !isStringOrAbsent(name) || !isStringOrAbsent(phone)) {
            answer = reply(CODE_BAD_BODY, "请求格式错误");
        } else if (phone == null || phone.isJsonNull() || phone.getAsString().isEmpty()) {
            answer = reply(CODE_NO_PHONE, "请输入手机号");
        } else if (!MOBILE.matcher(phone.getAsString()).matches()) {
            answer = reply(CODE_BAD_PHONE, "手机号格式不正确");
        } else {
            Appointment appointment = new Appointment(
                    name == null || name.isJsonNull() ? "" : name.getAsString(), phone.getAsString());
            synchronized (this) {
                appointments.add(appointment);
            }
            System.out.println("stand-in server: appointment accepted " + appointment);
            answer = reply(CODE_OK, "预约成功");
        }
        send(exchange, 200, "application/json", answer);
    }

    private static boolean isStringOrAbsent(JsonElement e) {
        return e == null || e.isJsonNull() || (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString());
    }

    private void handlePage(HttpExchange exchange) throws IOException {
        readAll(exchange.getRequestBody());
        String method = exchange.getRequestMethod();
        if (!exchange.getRequestURI().getPath().equals(PAGE_PATH)) {
            send(exchange, 404, "text/plain", "Not Found");
            return;
        }
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            exchange.getResponseHeaders().set("Allow", "GET, HEAD");
            send(exchange, 405, "text/plain", "Method Not Allowed");
            return;
        }
        String cookie = COOKIE_NAME + "=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/cfmmckh";
        synchronized (this) {
            issuedCookies.add(cookie);
        }
        exchange.getResponseHeaders().set("Set-Cookie", cookie);
        send(exchange, 200, "text/html", page(exchange.getRequestURI().getRawQuery()));
    }

    /** The account-opening page for the broker and channel the app's query names (a missing one stays empty). */
    private static String page(String query) {
        StringBuilder page = new StringBuilder(PAGE_HEAD);
        for (String name : new String[] {"brokerId", "channel"}) {
            page.append("<p>").append(name).append(": ").append(escapeHtml(queryParameter(query, name)))
                    .append("</p>");
        }
        return page.append("</body></html>\n").toString();
    }

    private static String queryParameter(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String reply(int code, String message) {
        JsonObject json = new JsonObject();
        json.add("code", new JsonPrimitive(code));
        json.add("message", new JsonPrimitive(message));
        return json.toString();
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    /** An accepted appointment. */
    public static final class Appointment {
        public final String name;
        public final String phone;

        Appointment(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }

        @Override
        public String toString() {
            return "{name=" + name + ", phone=" + phone + "}";
        }
    }

    /** Runs the server on its own until the process is stopped: args[0] is the port (default 18931, the setting). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18931;
        new StandInServer(port).start();
        System.out.println("stand-in server on http://" + HOST + ":" + port + "/ (" + APPOINTMENT_PATH + ", "
                + PAGE_PATH + "); Ctrl-C stops it");
    }
}
