// Stand-in for the three outside servers the app reads: the kworb.net chart pages, the TMDB v3 API
// and the live TV channel list. One JDK HttpServer on 127.0.0.1 builds every answer from the data
// files in stubs/data (another folder: system property "standin.data").
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {
    private static HttpServer server;
    // 0 until the first bind; later starts bind the same port again.
    private static int port;

    /**
     * Starts the server unless it runs, points the app's three base addresses at it (system
     * properties kworb.url, moviedb.url, tvchannel.url; moviedb.image.url for TMDB's pictures) and
     * returns its base address.
     */
    public static synchronized String start() {
        if (server == null) {
            try {
                Path dir = Paths.get(System.getProperty("standin.data", "stubs/data"));
                Charts charts = new Charts(dir);
                MovieDb movieDb = new MovieDb(dir);
                List<String[]> channels = Charts.readTsv(dir.resolve("channels.tsv"));
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
                s.createContext("/", exchange -> handle(exchange, charts, movieDb, channels));
                s.setExecutor(Executors.newCachedThreadPool(task -> {
                    Thread thread = new Thread(task, "stand-in-server");
                    thread.setDaemon(true);
                    return thread;
                }));
                s.start();
                port = s.getAddress().getPort();
                server = s;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        String base = base();
        System.setProperty("kworb.url", base);
        System.setProperty("moviedb.url", base + "3/");
        System.setProperty("tvchannel.url", base);
        System.setProperty("moviedb.image.url", base + "t/p/w500");
        System.setProperty("youtube.image.url", base + "vi/");
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String base() {
        return "http://127.0.0.1:" + port + "/";
    }

    private static void handle(HttpExchange exchange, Charts charts, MovieDb movieDb, List<String[]> channels)
            throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/youtube/")) {
                String page = charts.page(path.substring("/youtube/".length()));
                if (page == null) {
                    send(exchange, 404, "text/html; charset=utf-8", "<html><body><h1>404 Not Found</h1></body></html>");
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", page);
                }
            } else if (path.startsWith("/3/")) {
                MovieDb.Reply reply = movieDb.answer(path.substring("/3/".length()),
                        query(exchange.getRequestURI().getRawQuery()));
                send(exchange, reply.status, "application/json; charset=utf-8", reply.body.toString());
            } else if (path.equals("/tvchannel/master/channel.json")) {
                send(exchange, 200, "application/json; charset=utf-8", channelList(channels).toString());
            } else if (path.startsWith("/img/") || path.startsWith("/t/p/") || path.startsWith("/vi/")) {
                // TMDB and YouTube serve real JPEG pictures at these paths, but here every size
                // and name gives a 16x16 solid-colour PNG.
                send(exchange, 200, "image/png", image(path));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "404 Not Found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", "500 " + e);
        } finally {
            exchange.close();
        }
    }

    // {"channels":[{"name":..,"thumbnail":..,"url":..}]}; addresses without a scheme are on this server.
    private static JsonObject channelList(List<String[]> rows) {
        JsonArray list = new JsonArray();
        for (String[] row : rows) {
            JsonObject channel = new JsonObject();
            channel.addProperty("name", row[0]);
            channel.addProperty("thumbnail", row[1].contains("://") ? row[1] : base() + row[1]);
            channel.addProperty("url", row[2].contains("://") ? row[2] : base() + row[2]);
            list.add(channel);
        }
        JsonObject body = new JsonObject();
        body.add("channels", list);
        return body;
    }

    // A small solid picture whose colour comes from its address (thumbnails and posters).
    private static byte[] image(String path) throws IOException {
        BufferedImage picture = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[16 * 16];
        Arrays.fill(pixels, path.hashCode() & 0xffffff);
        picture.setRGB(0, 0, 16, 16, pixels, 0, 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }
}
