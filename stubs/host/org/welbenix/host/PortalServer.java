// Stand-in for the IPTV portal (a server, not rebuilt): a small HTTP server on this machine that serves the
// portal's answers from the files of one folder (stubs/portal). "{base}" in a served JSON file becomes this
// server's own address. POST /login checks the form against accounts.properties (name=password;expired;valid until).
package org.welbenix.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class PortalServer {
    private final File dir;
    private final HttpServer server;

    /** Starts serving dir on a free port of 127.0.0.1. */
    public PortalServer(File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body;
        if (path.equals("login")) {
            body = login(form(exchange.getRequestBody())).getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File(dir, path.contains(".") ? path : path + ".json");
            if (path.contains("..") || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = file.getName().endsWith(".json") ? text(file).getBytes(StandardCharsets.UTF_8)
                    : Files.readAllBytes(file.toPath());
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String text(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{base}", url());
    }

    /** The account's answer, or the portal's error answer for a name it doesn't hold or a wrong password. */
    private String login(Map<String, String> form) throws IOException {
        Properties accounts = new Properties();
        try (InputStream in = Files.newInputStream(new File(dir, "accounts.properties").toPath())) {
            accounts.load(in);
        }
        boolean byCode = "2".equals(form.get("login_type"));
        String name = byCode ? form.get("auth_code") : form.get("username");
        String account = name == null ? null : accounts.getProperty(name);
        String[] fields = account == null ? null : account.split(";");
        if (fields == null || !byCode && !fields[0].equals(form.get("password"))) {
            return text(new File(dir, "login_error.json"));
        }
        return text(new File(dir, "login.json")).replace("{token}", UUID.randomUUID().toString())
                .replace("{expired}", fields[1]).replace("{expire_date}", fields[2]);
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return form;
    }
}
