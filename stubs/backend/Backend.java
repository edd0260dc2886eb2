// Stand-in for the app's backend, which can't be had here: a small working replacement that keeps the
// groups in memory and answers the app's three POST requests under /Api/ on 127.0.0.1.
// Start: java stubs/backend/Backend.java PORT  (from the project's folder; it reads stubs/backend/ads.properties)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Backend {

    private static final Properties ads = new Properties();
    /** Each group is {name, link, category}, oldest first. */
    private static final List<String[]> groups = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        try (FileReader reader = new FileReader("stubs/backend/ads.properties")) {
            ads.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/Api/", Backend::handle);
        server.start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/Api/");
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        int status = 200;
        StringBuilder json = new StringBuilder("{");
        switch (exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()) {
            case "POST /Api/adsplus":
                for (String key : ads.stringPropertyNames()) {
                    json.append(json.length() > 1 ? "," : "").append(quote(key)).append(':').append(quote(ads.getProperty(key)));
                }
                break;
            case "POST /Api/get_groupsplus":
                int limit = Integer.parseInt(form.get("limit"));
                String category = form.get("group_category");
                json.append("\"value\":[");
                for (int i = groups.size() - 1, n = 0; i >= 0 && n < limit; i--) {
                    String[] group = groups.get(i);
                    if (category == null || category.equals(group[2])) {
                        json.append(n++ > 0 ? "," : "").append("{\"name\":").append(quote(group[0])).append(",\"link\":").append(quote(group[1])).append('}');
                    }
                }
                json.append(']');
                break;
            case "POST /Api/add_groupplus":
                groups.add(new String[]{form.get("group_name"), form.get("group_link"), form.get("group_category")});
                json.append("\"message\":").append(quote("Group " + form.get("group_name") + " added"));
                break;
            default:
                status = 404;
        }
        byte[] body = json.append('}').toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String s) {
        return s == null ? "null" : '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
