/*
 * Stub server standing in for the Sashido backend (Parse Server REST API, remote configuration)
 * and the background-remover server, for tests and the local start command.
 * Plain JDK only; listens on the loopback address only. Data file: stubs/server/configuration.json.
 */
package com.valreno.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final int TOLERANCE = 48;

    private final int requestedPort;
    private final File configurationFile;
    private final long maxUploadBytes;
    private final Map<String, Integer> votes = new LinkedHashMap<>();
    private HttpServer server;

    public StubServer(int port, File configurationFile, long maxUploadBytes) {
        this.requestedPort = port;
        this.configurationFile = configurationFile;
        this.maxUploadBytes = maxUploadBytes;
        votes.put("good", 0);
        votes.put("bad", 0);
    }

    public StubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://localhost:" + port();
    }

    public synchronized Map<String, Integer> votes() {
        return new LinkedHashMap<>(votes);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.equals("/parse/classes/BackgroundChangerConfiguration")) {
                // Only reads are served, so a POST gets 405 here, whereas Parse Server creates an
                // object in the class on POST.
                if (!method.equals("GET")) { error(ex, 405, "method not allowed"); return; }
                String appId = ex.getRequestHeaders().getFirst("X-Parse-Application-Id");
                // Any non-blank application id passes here, while Parse Server answers 403
                // unauthorized unless the id matches its own configured one.
                if (appId == null || appId.isBlank()) { error(ex, 403, "unauthorized"); return; }
                String object = new String(Files.readAllBytes(configurationFile.toPath()), StandardCharsets.UTF_8).trim();
                // Query parameters such as where, limit, order and keys are ignored, and the
                // file's one object is always the only result; Parse Server applies them to the
                // stored objects of the class.
                send(ex, 200, JSON, "{\"results\":[" + object + "]}");
            } else if (path.equals("/remove")) {
                if (!method.equals("POST")) { error(ex, 405, "method not allowed"); return; }
                byte[] body = readBody(ex.getRequestBody());
                if (body == null) { error(ex, 413, "upload too large"); return; }
                BufferedImage image;
                try {
                    image = ImageIO.read(new ByteArrayInputStream(body));
                } catch (Exception e) {
                    image = null;
                }
                if (image == null) { error(ex, 400, "not an image"); return; }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(removeBackground(image), "png", png);
                send(ex, 200, "image/png", png.toByteArray());
            } else if (path.equals("/vote")) {
                if (!method.equals("POST")) { error(ex, 405, "method not allowed"); return; }
                byte[] body = readBody(ex.getRequestBody());
                if (body == null) { error(ex, 413, "upload too large"); return; }
                String vote = null;
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals("vote")) {
                        vote = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    }
                }
                if (!"good".equals(vote) && !"bad".equals(vote)) { error(ex, 400, "vote must be good or bad"); return; }
                synchronized (this) {
                    votes.merge(vote, 1, Integer::sum);
                }
                send(ex, 200, JSON, "{\"ok\":true}");
            } else {
                error(ex, 404, "not found");
            }
        } catch (Exception e) {
            try { error(ex, 500, "internal error"); } catch (IOException ignored) { /* headers already sent */ }
        } finally {
            ex.close();
        }
    }

    /** Reads the whole body; returns null when it is longer than maxUploadBytes (the rest is drained). */
    private byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        long total = 0;
        for (int n; (n = in.read(buf)) != -1; ) {
            total += n;
            if (total <= maxUploadBytes) out.write(buf, 0, n);
        }
        return total > maxUploadBytes ? null : out.toByteArray();
    }

    /** Makes the uniform background connected to the border fully transparent; everything else opaque. */
    static BufferedImage removeBackground(BufferedImage src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = src.getRGB(0, 0, w, h, null, 0, w);
        // Border colour: most frequent 16-level bucket among border pixels, averaged within the bucket.
        int[] count = new int[4096];
        long[] sum = new long[4096 * 3];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x != 0 && y != 0 && x != w - 1 && y != h - 1) continue;
                int c = px[y * w + x];
                int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                int k = (r >> 4) << 8 | (g >> 4) << 4 | (b >> 4);
                count[k]++;
                sum[k * 3] += r;
                sum[k * 3 + 1] += g;
                sum[k * 3 + 2] += b;
            }
        }
        int best = 0;
        for (int k = 1; k < count.length; k++) if (count[k] > count[best]) best = k;
        int[] bg = {(int) (sum[best * 3] / count[best]), (int) (sum[best * 3 + 1] / count[best]),
                (int) (sum[best * 3 + 2] / count[best])};

        // Flood fill from the matching border pixels through 4-connected matching neighbours.
        boolean[] clear = new boolean[w * h];
        int[] stack = new int[w * h];
        int top = 0;
        for (int i = 0; i < w * h; i++) {
            int x = i % w, y = i / w;
            boolean border = x == 0 || y == 0 || x == w - 1 || y == h - 1;
            if (border && near(px[i], bg)) { clear[i] = true; stack[top++] = i; }
        }
        while (top > 0) {
            int i = stack[--top];
            int x = i % w, y = i / w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int n : next) {
                if (n >= 0 && !clear[n] && near(px[n], bg)) { clear[n] = true; stack[top++] = n; }
            }
        }

        int[] outPx = new int[w * h];
        for (int i = 0; i < w * h; i++) outPx[i] = clear[i] ? 0 : (px[i] | 0xFF000000);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        out.setRGB(0, 0, w, h, outPx, 0, w);
        return out;
    }

    private static boolean near(int c, int[] bg) {
        int dr = ((c >> 16) & 0xFF) - bg[0], dg = ((c >> 8) & 0xFF) - bg[1], db = (c & 0xFF) - bg[2];
        return dr * dr + dg * dg + db * db <= TOLERANCE * TOLERANCE;
    }

    private static void error(HttpExchange ex, int status, String message) throws IOException {
        send(ex, status, JSON, "{\"error\":\"" + message + "\"}");
    }

    private static void send(HttpExchange ex, int status, String contentType, String body) throws IOException {
        send(ex, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File config = new File(args.length > 1 ? args[1] : "stubs/server/configuration.json");
        long maxUpload = args.length > 2 ? Long.parseLong(args[2]) : 5L * 1024 * 1024;
        StubServer server = new StubServer(port, config, maxUpload).start();
        System.out.println(server.url());
        Thread.currentThread().join();
    }
}
