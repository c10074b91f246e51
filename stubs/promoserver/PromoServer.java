// Stand-in for the promo list server (not reachable from here): a local HTTP server that answers
// a POST to /appdata/all_native_data.php carrying an appkey with the list in promo_list.json, its
// image URLs pointing back at this server, and serves those images from the same folder.
// Runs and tests start it and put listUrl() into the app's setting (AdLoader.nativeDataUrl).
package promoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PromoServer {
    public static final String LIST_PATH = "/appdata/all_native_data.php";
    private final HttpServer server;
    protected final File dir;

    /** Serves the list and images found in dir, on a free port of this machine. */
    public PromoServer(File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String listUrl() {
        return baseUrl() + LIST_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals(LIST_PATH)) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!exchange.getRequestMethod().equals("POST") || !hasAppKey(form)) {
                send(exchange, 400, "text/plain", "appkey required".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String list = new String(Files.readAllBytes(new File(dir, "promo_list.json").toPath()), StandardCharsets.UTF_8);
            send(exchange, 200, "application/json", list.replace("${base}", baseUrl()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        File image = new File(dir, path.substring(1));
        if (path.endsWith(".png") && path.indexOf('/', 1) < 0 && image.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean hasAppKey(String form) {
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("appkey") && !kv[1].isEmpty()) {
                return true;
            }
        }
        return false;
    }

    protected static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
