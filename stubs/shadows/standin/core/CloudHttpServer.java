/*
 * Stand-in for the native core's local HTTP server (part of the "core" stand-in, see
 * StandInCore): serves the cloud folder at http://localhost:60103/fs/<path> (file streams, with
 * byte ranges) and the previews the app asks for at
 * /fs/.lima/meta1/data/files/fid/<id[0..2]>/<id>/limameta.pvw (an image file is its own preview).
 */
package standin.core;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CloudHttpServer {
    private static final Pattern PREVIEW = Pattern.compile("/\\.lima/meta1/data/files/fid/[0-9A-F]{2}/([0-9A-F]+)/limameta\\.pvw");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final HttpServer server;

    private CloudHttpServer(HttpServer server) {
        this.server = server;
    }

    static CloudHttpServer start(StandInCore core, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/fs", exchange -> {
            try {
                serve(core, exchange);
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "core http");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return new CloudHttpServer(server);
    }

    void stop() {
        server.stop(0);
    }

    private static void serve(StandInCore core, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/fs".length());
        Path root = core.cloud();
        Path file = root.resolve(path.startsWith("/") ? path.substring(1) : path).normalize();
        if (!Files.isRegularFile(file)) {
            Matcher preview = PREVIEW.matcher(path);
            Path source = preview.matches() ? core.fileOfForkId(preview.group(1)) : null;
            String type = source == null ? null : URLConnection.guessContentTypeFromName(source.toString());
            file = type != null && type.startsWith("image/") ? source : null;
        }
        if (file == null || !file.startsWith(root) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        long size = Files.size(file), from = 0, to = size - 1;
        int code = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range);
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, size - Long.parseLong(m.group(2)));
            } else {
                from = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Long.parseLong(m.group(2)));
            }
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + size);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            code = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        long length = to - from + 1;
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head ? -1 : (length == 0 ? -1 : length));
        if (head || length == 0) return;
        try (RandomAccessFile in = new RandomAccessFile(file.toFile(), "r"); OutputStream out = exchange.getResponseBody()) {
            in.seek(from);
            byte[] buf = new byte[64 * 1024];
            while (length > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, length));
                if (n < 0) break;
                out.write(buf, 0, n);
                length -= n;
            }
        }
    }
}
