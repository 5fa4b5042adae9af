package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stand-in for the app's API server, which can't be had here. It listens on loopback and answers
 * the requests that HttpUtil sends, each computed from stubs/data.txt and its parameters, in pages
 * of PAGE_SIZE. Start it from the project's root: java stubs/ApiServer.java [port] (default 8080).
 */
public class ApiServer {

    static final int PAGE_SIZE = 5;
    private final Map<String, List<String[]>> mRows = new HashMap<>();
    private final long mStart = System.currentTimeMillis();

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getAddress().getPort();
        System.out.println("API server on http://localhost:" + port + "/");
    }

    /**
     * Serves the data set on this loopback port (0: any free one).
     */
    public static HttpServer start(int port) throws IOException {
        ApiServer api = new ApiServer();
        for (String line : Files.readAllLines(Paths.get("stubs/data.txt"))) {
            if (!line.startsWith("#") && !line.isEmpty()) {
                String[] row = line.split("\\|");
                api.mRows.computeIfAbsent(row[0], k -> new ArrayList<>()).add(row);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            byte[] body = api.answer(query, exchange.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    String answer(Map<String, String> q, String host) {
        try {
            String uid = need(q, "uid");
            if (find("user", 1, uid) == null) {
                return reply(700, "unknown user " + uid, "");
            }
            Function<String[], String> user = u -> json("id", u[1], "user_nicename", u[2],
                    "avatar_thumb", "http://" + host + "/avatar/" + u[1] + ".png", "signature", u[4], "is_auth", u[3]);
            switch (String.valueOf(q.get("service"))) {
                case "Home.getSearch": {
                    String key = need(q, "key").toLowerCase();
                    Predicate<String[]> match = u -> u[1].contains(key) || u[2].toLowerCase().contains(key);
                    int p = page(q);
                    switch (need(q, "type")) {
                        case "3":
                            return reply(0, "", json("fans", page(select("user", u -> match.test(u)
                                    && find("follow", 1, u[1], 2, uid) != null), p, user)));
                        case "4":
                            return reply(0, "", json("follow", page(select("user", u -> match.test(u)
                                    && find("follow", 1, uid, 2, u[1]) != null), p, user)));
                        case "0":
                            return reply(0, "", json("users", page(select("user", match), p, user),
                                    "videos", page(select("video", v -> v[3].toLowerCase().contains(key)), p, video(host))));
                        default:
                            return reply(1002, "unknown search type", "");
                    }
                }
                case "Home.getGiveGifts":
                    return reply(0, "", page(select("gift", g -> g[1].equals(uid)), page(q), gift(2)));
                case "Home.getReceiveGifts":
                    return reply(0, "", page(select("gift", g -> g[2].equals(uid)), page(q), gift(1)));
                case "Home.getChargeRecord":
                    return reply(0, "", page(select("recharge", r -> r[1].equals(uid)), page(q),
                            r -> json("coin", r[2], "money", r[3], "addtime", time(r[4]))));
                case "Home.consumeList": {
                    String liveUid = need(q, "liveuid");
                    boolean live = need(q, "islive").equals("1");
                    return rank(q, host, 1, g -> !live || g[2].equals(liveUid));
                }
                case "Home.profitList":
                    return rank(q, host, 2, g -> true);
                case "Home.getHomeVideoList":
                    return reply(0, "", page(mRows.get("video"), page(q), video(host)));
                default:
                    return reply(1001, "unknown service " + q.get("service"), "");
            }
        } catch (IllegalArgumentException e) {
            return reply(1001, e.getMessage(), "");
        }
    }

    /**
     * Users ranked by the coins of the gifts (of the period type, passing filter) in the given
     * column: 1 the sender, 2 the receiver.
     */
    private String rank(Map<String, String> q, String host, int column, Predicate<String[]> filter) {
        String type = need(q, "type");
        int hours = type.equals("day") ? 24 : type.equals("week") ? 168 : type.equals("month") ? 720
                : type.equals("total") ? Integer.MAX_VALUE : -1;
        if (hours < 0) {
            throw new IllegalArgumentException("unknown type " + type);
        }
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (String[] g : select("gift", g -> filter.test(g) && Integer.parseInt(g[6]) < hours)) {
            sums.merge(g[column], Integer.parseInt(g[5]), Integer::sum);
        }
        List<String[]> ranked = new ArrayList<>();
        sums.forEach((id, sum) -> ranked.add(new String[]{id, String.valueOf(sum)}));
        ranked.sort((a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
        return reply(0, "", json("list", page(ranked, page(q), r -> {
            String[] u = find("user", 1, r[0]);
            return json("uid", u[1], "user_nicename", u[2], "avatar_thumb", "http://" + host + "/avatar/" + u[1] + ".png",
                    "totalcoin", r[1], "is_auth", u[3]);
        })));
    }

    /**
     * A gift row, showing the user in the given column (1 the sender, 2 the receiver).
     */
    private Function<String[], String> gift(int column) {
        return g -> json("user_nicename", find("user", 1, g[column])[2], "giftname", g[3], "giftcount", g[4],
                "totalcoin", g[5], "addtime", time(g[6]));
    }

    private Function<String[], String> video(String host) {
        return v -> json("id", v[1], "title", v[3], "thumb", "http://" + host + "/cover/" + v[1] + ".png",
                "href", "http://" + host + "/video/" + v[1] + ".mp4");
    }

    private String time(String hoursAgo) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(mStart - Long.parseLong(hoursAgo) * 3600000L));
    }

    private List<String[]> select(String kind, Predicate<String[]> filter) {
        List<String[]> out = new ArrayList<>();
        for (String[] row : mRows.getOrDefault(kind, new ArrayList<>())) {
            if (filter.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * The first row of this kind with these values in these columns, or null.
     */
    private String[] find(String kind, Object... columnValues) {
        List<String[]> rows = select(kind, row -> {
            for (int i = 0; i < columnValues.length; i += 2) {
                if (!row[(Integer) columnValues[i]].equals(columnValues[i + 1])) {
                    return false;
                }
            }
            return true;
        });
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Page p (from 1) of the rows, as a JSON array text.
     */
    private static String page(List<String[]> rows, int p, Function<String[], String> toJson) {
        List<String> out = new ArrayList<>();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(rows.size(), p * PAGE_SIZE); i++) {
            out.add(toJson.apply(rows.get(i)));
        }
        return "[" + String.join(",", out) + "]";
    }

    private static int page(Map<String, String> q) {
        int p = Integer.parseInt(need(q, "p"));
        if (p < 1) {
            throw new IllegalArgumentException("p starts at 1");
        }
        return p;
    }

    private static String need(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("missing parameter: " + name);
        }
        return value;
    }

    /**
     * info is a JSON array text, or a JSON object text that becomes the array's one element.
     */
    private static String reply(int code, String msg, String info) {
        String array = info.startsWith("[") ? info : info.isEmpty() ? "[]" : "[" + info + "]";
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + ",\"info\":" + array + "}";
    }

    /**
     * A JSON object of name, value pairs; a value that is a JSON array text stays as it is.
     */
    private static String json(String... pairs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            String v = pairs[i + 1];
            out.add(quote(pairs[i]) + ":" + (v.startsWith("[") ? v : quote(v)));
        }
        return "{" + String.join(",", out) + "}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
