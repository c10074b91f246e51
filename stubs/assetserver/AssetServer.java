// Stand-in for the asset store server (not reachable from here): a local HTTP server that serves,
// from a folder with one sub-folder per asset type, GET /<type>/list (the package file names of
// that sub-folder, one a line) and GET /<type>/<file> (the file). Runs and tests start it and put
// baseUrl() into the app's setting (NvAssetManager.assetServerUrl).
package assetserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AssetServer {
    private final HttpServer server;
    private final File dir;

    /** Serves the packages found in dir, on a free port of this machine. */
    public AssetServer(File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring(1).split("/");
        File typeDir = new File(dir, parts[0]);
        if (parts.length == 2 && parts[1].equals("list") && typeDir.isDirectory()) {
            StringBuilder list = new StringBuilder();
            for (String name : typeDir.list()) {
                if (!name.endsWith(".png")) {
                    list.append(name).append('\n');
                }
            }
            send(exchange, 200, list.toString().getBytes(StandardCharsets.UTF_8));
        } else if (parts.length == 2 && new File(typeDir, parts[1]).isFile()) {
            send(exchange, 200, Files.readAllBytes(new File(typeDir, parts[1]).toPath()));
        } else {
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
