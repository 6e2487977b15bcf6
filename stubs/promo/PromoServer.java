// Stands in for the app's promo servers (catalog.example, www.adpanel.example, promo-host.example):
// a local HTTP proxy that answers every request with the file <root>/<host>/<path>, 404 otherwise.
package promo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public final class PromoServer {

    private static HttpServer server;

    /** Serves root on 127.0.0.1 and names it the JVM's HTTP proxy; returns its port. */
    public static int start(final File root) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost()
                    : exchange.getRequestHeaders().getFirst("Host").split(":")[0];
            File file = new File(new File(root, host), uri.getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        int port = server.getAddress().getPort();
        // Only plain HTTP is routed here; no https proxy is set.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /** Stops the server and clears the proxy settings. */
    public static void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
