// A replacement server for local runs and tests: one process that stands in for every server the app
// talks to (its main API at Constants.ST_HOST, the quiz engine, the web-exam centre, the time and rate
// services, the RSS feeds and the contact mail server). It serves http on port 80, https on 443 and
// smtps on 465 of this machine; the JVM that runs the app maps the app's host names here with
// -Djdk.net.hosts.file=stubs/server/hosts and trusts its certificate with
// -Djavax.net.ssl.trustStore=stubs/server/tls/truststore.p12 (password "changeit").
//
// Start: ReplacementServer.startOnce() (from tests or the app's launcher; once per JVM, and not at all
// when another process already serves these ports), or alone: java -cp <classes>:gson.jar
// stubs.server.ReplacementServer.
//
// Settings (system properties): stubs.server.home (stubs/server), stubs.server.dataDir (state snapshot
// and uploads, default target/stub-server-data), stubs.server.seed, stubs.server.keyStore,
// stubs.server.keyStorePassword, stubs.server.httpPort / httpsPort / smtpsPort, stubs.server.defaultToken
// and stubs.server.salt (the app's secrets), stubs.server.apiHost, stubs.server.smtpUser / smtpPassword,
// stubs.server.autoActivate (new accounts active at once), stubs.server.plainData (reply "data" as JSON
// text, not encrypted), stubs.server.fresh (ignore the saved state), stubs.server.log (print requests).
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ReplacementServer {

    /** The text of GET /stub/health, by which another JVM's server is recognised. */
    static final String HEALTH = "stubs.server replacement server";
    private static final String RUNNING = "stubs.server.running";
    private static final boolean LOG = Boolean.getBoolean("stubs.server.log");

    private final Store store;
    private final Api api;
    private final Outside outside;

    private ReplacementServer(Config cfg) throws IOException {
        this.store = new Store(cfg.dataDir, cfg.fresh);
        Seed seed = new Seed(cfg.seedFile);
        this.api = new Api(cfg, store, seed);
        this.outside = new Outside(store, seed);
    }

    /**
     * This class as the system class loader holds it, when this copy came from another class loader (Robolectric's
     * sandbox); null when this copy is the one, or the system class path lacks it.
     */
    private static Class<?> systemCopy() {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (ReplacementServer.class.getClassLoader() == system) {
            return null;
        }
        try {
            Class<?> shared = Class.forName(ReplacementServer.class.getName(), true, system);
            return shared != ReplacementServer.class ? shared : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Starts the server unless this JVM already runs it (also when asked from another class loader,
     * such as Robolectric's sandbox) or another process on this machine already serves its ports.
     */
    public static void startOnce() {
        Class<?> shared = systemCopy();
        if (shared != null) {
            try {
                shared.getMethod("startOnce").invoke(null);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                        : new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        synchronized (System.getProperties()) {
            if (System.getProperty(RUNNING) != null) {
                return;
            }
            Config cfg = Config.fromSystemProperties();
            try {
                start(cfg);
                System.setProperty(RUNNING, "this JVM");
            } catch (BindException e) {
                if (!answers(cfg)) {
                    throw new IllegalStateException("stubs.server: ports " + cfg.httpPort + "/" + cfg.httpsPort + "/"
                            + cfg.smtpsPort + " are taken by another program", e);
                }
                System.setProperty(RUNNING, "another process");
            } catch (IOException | java.security.GeneralSecurityException e) {
                throw new IllegalStateException("stubs.server: cannot start", e);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Config cfg = Config.fromSystemProperties();
        start(cfg);
        System.out.println("stubs.server: serving http :" + cfg.httpPort + ", https :" + cfg.httpsPort + ", smtps :"
                + cfg.smtpsPort + "; state in " + cfg.dataDir.toAbsolutePath());
        new CountDownLatch(1).await();
    }

    private static void start(Config cfg) throws IOException, java.security.GeneralSecurityException {
        InetAddress loopback = InetAddress.getByName(cfg.address);
        ExecutorService pool = Executors.newFixedThreadPool(16, daemonThreads());
        HttpServer http = null;
        HttpsServer https = null;
        ServerSocket smtps = null;
        ReplacementServer server;
        try {
            http = HttpServer.create(new InetSocketAddress(loopback, cfg.httpPort), 64);
            SSLContext tls = tls(cfg);
            https = HttpsServer.create(new InetSocketAddress(loopback, cfg.httpsPort), 64);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            smtps = tls.getServerSocketFactory().createServerSocket(cfg.smtpsPort, 16, loopback);
            // The state is read once the ports are taken: never by two processes at once.
            server = new ReplacementServer(cfg);
        } catch (IOException | java.security.GeneralSecurityException e) {
            if (smtps != null) {
                smtps.close();
            }
            if (http != null) {
                http.stop(0);
            }
            if (https != null) {
                https.stop(0);
            }
            pool.shutdownNow();
            throw e;
        }
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", server::handle);
            s.setExecutor(pool);
        }
        new SmtpsSink(smtps, cfg, server.store, pool).start();
        // Started from a daemon thread, so that their dispatcher threads are daemons too and the JVM
        // can end when its tests are done.
        HttpServer[] servers = {http, https};
        Thread starter = new Thread(() -> {
            for (HttpServer s : servers) {
                s.start();
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static SSLContext tls(Config cfg) throws IOException, java.security.GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(cfg.keyStore)) {
            keyStore.load(in, cfg.keyStorePassword.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, cfg.keyStorePassword.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static java.util.concurrent.ThreadFactory daemonThreads() {
        AtomicInteger n = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, "stubs-server-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }

    /** Whether the process on the http port is this replacement server (started by another JVM). */
    private static boolean answers(Config cfg) {
        try (Socket socket = new Socket(InetAddress.getByName(cfg.address), cfg.httpPort)) {
            socket.setSoTimeout(5000);
            OutputStream out = socket.getOutputStream();
            out.write(("GET /stub/health HTTP/1.1\r\nHost: " + cfg.apiHost + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            out.flush();
            String reply = new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return reply.contains(HEALTH);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Milliseconds since this server last answered, 0 while it is answering (Long.MAX_VALUE when another process
     * serves): lets tests wait until the app's chains of calls are done.
     */
    public static long quietMillis() {
        Class<?> shared = systemCopy();
        if (shared != null) {
            try {
                return (Long) shared.getMethod("quietMillis").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!"this JVM".equals(System.getProperty(RUNNING))) {
            return Long.MAX_VALUE;
        }
        return answering.get() > 0 ? 0 : (System.nanoTime() - lastAnswered) / 1_000_000;
    }

    private static final AtomicInteger answering = new AtomicInteger();
    private static volatile long lastAnswered = System.nanoTime();

    private void handle(HttpExchange exchange) {
        answering.incrementAndGet();
        try {
            Req req = new Req(exchange);
            Resp resp;
            synchronized (store) {
                resp = outside.handle(req);
                if (resp == null) {
                    resp = api.handle(req);
                }
                if (!req.method.equals("GET") && !req.method.equals("HEAD")
                        || req.path.matches("api/user/(activate|reset-password)/.*")) {
                    store.save();
                }
            }
            if (LOG) {
                System.err.println("stubs.server: " + req.method + " " + req.host + "/" + req.path + " -> " + resp.status);
            }
            resp.send(exchange);
        } catch (Throwable t) {
            System.err.println("stubs.server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " failed");
            t.printStackTrace();
            try {
                JsonObject o = J.obj("message", "serverError", "status", "ok", "time", System.currentTimeMillis());
                Resp.json(500, o).send(exchange);
            } catch (IOException | RuntimeException ignored) {
                // the reply was already begun
            }
        } finally {
            exchange.close();
            lastAnswered = System.nanoTime();
            answering.decrementAndGet();
        }
    }
}
