/*
 * Answers the app's GET requests on the loopback interface from rows read from a line-based data
 * file, so tests run without a network. A handler parses the query, picks a reply by the service
 * parameter and always writes it with status 200. An unknown user, an unknown service or a missing
 * parameter gives a non-zero code in the JSON body instead of an HTTP error.
 */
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stand-in for the app's API server, which can't be had here. It listens on loopback and answers
 * the requests that HttpUtil sends, computed from stubs/data.txt and their parameters, in pages of
 * five. Start it from the project's root: java stubs/ApiServer.java [port] (default 8080).
 */
public class ApiServer {

    private final List<String[]> mRows = new ArrayList<>();
    private final long mStart = System.currentTimeMillis();
    /**
     * The address the request came to, for the image and video urls; one request at a time.
     */
    private String mHost;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /**
     * Serves the data set on this loopback port (0: any free one).
     */
    public static HttpServer start(int port) throws IOException {
        ApiServer api = new ApiServer();
        for (String line : Files.readAllLines(Paths.get("stubs/data.txt"))) {
            if (!line.startsWith("#")) {
                api.mRows.add(line.split("\\|"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
            }
            api.mHost = "http://" + exchange.getRequestHeaders().getFirst("Host");
            byte[] body = api.answer(query).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private String answer(Map<String, String> q) {
        try {
            String uid = need(q, "uid");
            if (user(uid) == null) {
                return reply(700, "unknown user " + uid, "[]");
            }
            switch (String.valueOf(q.get("service"))) {
                case "Home.getSearch":
                    String key = need(q, "key").toLowerCase();
                    Predicate<String[]> match = u -> u[1].contains(key) || u[2].toLowerCase().contains(key);
                    String type = need(q, "type");
                    switch (type) {
                        case "3":
                        case "4":
                            // fans: who follows uid; follow: whom uid follows
                            int from = type.equals("3") ? 1 : 2;
                            return reply(0, "", "[" + json(from == 1 ? "fans" : "follow", page(q, "user",
                                    u -> match.test(u) && rows("follow", f -> f[from].equals(u[1])
                                            && f[3 - from].equals(uid)).size() > 0, this::user)) + "]");
                        case "0":
                            return reply(0, "", "[" + json("users", page(q, "user", match, this::user),
                                    "videos", page(q, "video", v -> v[3].toLowerCase().contains(key), this::video))
                                    + "]");
                        default:
                            return reply(1002, "unknown search type", "[]");
                    }
                case "Home.getGiveGifts":
                    return reply(0, "", page(q, "gift", g -> g[1].equals(uid), g -> gift(g, g[2])));
                case "Home.getReceiveGifts":
                    return reply(0, "", page(q, "gift", g -> g[2].equals(uid), g -> gift(g, g[1])));
                case "Home.getChargeRecord":
                    return reply(0, "", page(q, "recharge", r -> r[1].equals(uid),
                            r -> json("coin", r[2], "money", r[3], "addtime", time(r[4]))));
                case "Home.consumeList":
                    String liveUid = need(q, "liveuid");
                    boolean live = need(q, "islive").equals("1");
                    return rank(q, 1, g -> !live || g[2].equals(liveUid));
                case "Home.profitList":
                    return rank(q, 2, g -> true);
                case "Home.getHomeVideoList":
                    return reply(0, "", page(q, "video", v -> true, this::video));
                default:
                    return reply(1001, "unknown service " + q.get("service"), "[]");
            }
        } catch (IllegalArgumentException e) {
            return reply(1001, e.getMessage(), "[]");
        }
    }

    /**
     * Users ranked by the coins of the period's gifts that pass filter, summed by column: 1 the
     * sender, 2 the receiver.
     */
    private String rank(Map<String, String> q, int column, Predicate<String[]> filter) {
        String type = need(q, "type");
        int hours = switch (type) {
            case "day" -> 24;
            case "week" -> 168;
            case "month" -> 720;
            case "total" -> Integer.MAX_VALUE;
            default -> throw new IllegalArgumentException("unknown type " + type);
        };
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (String[] g : rows("gift", g -> filter.test(g) && Integer.parseInt(g[6]) < hours)) {
            sums.merge(g[column], Integer.parseInt(g[5]), Integer::sum);
        }
        List<String[]> ranked = new ArrayList<>();
        sums.forEach((id, sum) -> ranked.add(new String[]{"rank", id, String.valueOf(sum)}));
        ranked.sort((a, b) -> Integer.parseInt(b[2]) - Integer.parseInt(a[2]));
        return reply(0, "", "[" + json("list", page(q, ranked, r -> {
            String[] u = user(r[1]);
            return json("uid", u[1], "user_nicename", u[2], "avatar_thumb", mHost + "/avatar/" + u[1] + ".png",
                    "totalcoin", r[2], "is_auth", u[3]);
        })) + "]");
    }

    /**
     * A user's row, or null.
     */
    private String[] user(String id) {
        List<String[]> users = rows("user", u -> u[1].equals(id));
        return users.isEmpty() ? null : users.get(0);
    }

    private String user(String[] u) {
        return json("id", u[1], "user_nicename", u[2], "avatar_thumb", mHost + "/avatar/" + u[1] + ".png",
                "signature", u[4], "is_auth", u[3]);
    }

    private String gift(String[] g, String otherUid) {
        return json("user_nicename", user(otherUid)[2], "giftname", g[3], "giftcount", g[4], "totalcoin", g[5],
                "addtime", time(g[6]));
    }

    private String video(String[] v) {
        return json("id", v[1], "title", v[3], "thumb", mHost + "/cover/" + v[1] + ".png",
                "href", mHost + "/video/" + v[1] + ".mp4");
    }

    private String time(String hoursAgo) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(mStart - Long.parseLong(hoursAgo) * 3600000L);
    }

    private List<String[]> rows(String kind, Predicate<String[]> filter) {
        List<String[]> out = new ArrayList<>();
        for (String[] row : mRows) {
            if (row[0].equals(kind) && filter.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    private String page(Map<String, String> q, String kind, Predicate<String[]> filter,
            Function<String[], String> toJson) {
        return page(q, rows(kind, filter), toJson);
    }

    /**
     * Page p (from 1) of the rows, five a page, as a JSON array.
     */
    private static String page(Map<String, String> q, List<String[]> rows, Function<String[], String> toJson) {
        int p = Integer.parseInt(need(q, "p"));
        if (p < 1) {
            throw new IllegalArgumentException("p starts at 1");
        }
        List<String> out = new ArrayList<>();
        for (int i = (p - 1) * 5; i < Math.min(rows.size(), p * 5); i++) {
            out.add(toJson.apply(rows.get(i)));
        }
        return "[" + String.join(",", out) + "]";
    }

    private static String need(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("missing parameter: " + name);
        }
        return value;
    }

    private static String reply(int code, String msg, String info) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + ",\"info\":" + info + "}";
    }

    /**
     * A JSON object of name, value pairs; a value that is a JSON array stays as it is.
     */
    private static String json(String... pairs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            out.add(quote(pairs[i]) + ":" + (pairs[i + 1].startsWith("[") ? pairs[i + 1] : quote(pairs[i + 1])));
        }
        return "{" + String.join(",", out) + "}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
