// Stand-in for the asset store server (not reachable from here): a local HTTP server that answers
// GET /asset/list?type=N with the entries of that type in list.json (their URLs pointing back at
// this server) and serves the package and cover files beside it.
// Runs and tests start it and put listUrl() into the app's setting (NvAssetManager.assetListUrl).
package assetserver;

import com.sun.net.httpserver.HttpExchange;

import promoserver.PromoServer;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AssetServer extends PromoServer {
    public static final String LIST_PATH = "/asset/list";

    /** Serves the list and files found in dir, on a free port of this machine. */
    public AssetServer(File dir) throws IOException {
        super(dir);
    }

    @Override
    public String listUrl() {
        return baseUrl() + LIST_PATH;
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if (path.equals(LIST_PATH) && query != null && query.matches("type=\\d+")) {
            String list = new String(Files.readAllBytes(new File(dir, "list.json").toPath()), StandardCharsets.UTF_8);
            try {
                JSONArray all = new JSONArray(list.replace("${base}", baseUrl()));
                JSONArray ofType = new JSONArray();
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).getInt("type") == Integer.parseInt(query.substring(5))) {
                        ofType.put(all.getJSONObject(i));
                    }
                }
                send(exchange, 200, "application/json", ofType.toString().getBytes(StandardCharsets.UTF_8));
            } catch (JSONException e) {
                send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        File file = new File(dir, path.substring(1));
        if (path.indexOf('/', 1) < 0 && file.isFile() && !path.endsWith(".json") && !path.endsWith(".java")) {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }
}
