// A replacement server for local runs and tests: the mail server of networking/smtp/SMTPAdapter.kt
// (SMTP over implicit TLS, AUTH LOGIN/PLAIN with the app's account). It keeps every message it
// accepts in the outbox (GET https://<API host>/stub/mail) instead of delivering it.
package stubs.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SmtpsSink {

    private static final String NAME = "smtp.mail.example";

    private final ServerSocket serverSocket;
    private final Config cfg;
    private final Store store;
    private final ExecutorService pool;

    SmtpsSink(ServerSocket serverSocket, Config cfg, Store store, ExecutorService pool) {
        this.serverSocket = serverSocket;
        this.cfg = cfg;
        this.store = store;
        this.pool = pool;
    }

    void start() {
        Thread t = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    pool.execute(() -> serve(socket));
                } catch (IOException e) {
                    if (serverSocket.isClosed()) {
                        return;
                    }
                }
            }
        }, "stubs-server-smtps");
        t.setDaemon(true);
        t.start();
    }

    void stop() throws IOException {
        serverSocket.close();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(60_000);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            OutputStream out = s.getOutputStream();
            reply(out, "220 " + NAME + " ESMTP replacement mail sink");
            boolean authenticated = false;
            String from = null;
            List<String> to = new ArrayList<>();
            String line;
            while ((line = in.readLine()) != null) {
                String upper = line.toUpperCase(Locale.ROOT);
                if (upper.startsWith("EHLO")) {
                    reply(out, "250-" + NAME + "\r\n250-AUTH LOGIN PLAIN\r\n250-8BITMIME\r\n250 SIZE 10485760");
                } else if (upper.startsWith("HELO")) {
                    reply(out, "250 " + NAME);
                } else if (upper.startsWith("AUTH PLAIN")) {
                    String arg = line.length() > 10 ? line.substring(10).trim() : "";
                    if (arg.isEmpty()) {
                        reply(out, "334 ");
                        arg = in.readLine();
                    }
                    String[] fields = decode(arg).split("\u0000", -1);
                    authenticated = fields.length == 3 && check(fields[1], fields[2]);
                    reply(out, authenticated ? "235 2.7.0 Authentication successful" : "535 5.7.8 Authentication failed");
                } else if (upper.startsWith("AUTH LOGIN")) {
                    String user = line.length() > 10 ? line.substring(10).trim() : "";
                    if (user.isEmpty()) {
                        reply(out, "334 VXNlcm5hbWU6");
                        user = in.readLine();
                    }
                    reply(out, "334 UGFzc3dvcmQ6");
                    String password = in.readLine();
                    authenticated = check(decode(user), decode(password));
                    reply(out, authenticated ? "235 2.7.0 Authentication successful" : "535 5.7.8 Authentication failed");
                } else if (upper.startsWith("MAIL FROM:")) {
                    if (!authenticated) {
                        reply(out, "530 5.7.0 Authentication required");
                        continue;
                    }
                    from = address(line.substring(10));
                    to.clear();
                    reply(out, "250 2.1.0 Ok");
                } else if (upper.startsWith("RCPT TO:")) {
                    if (from == null) {
                        reply(out, "503 5.5.1 MAIL first");
                        continue;
                    }
                    to.add(address(line.substring(8)));
                    reply(out, "250 2.1.5 Ok");
                } else if (upper.equals("DATA")) {
                    if (from == null || to.isEmpty()) {
                        reply(out, "503 5.5.1 RCPT first");
                        continue;
                    }
                    reply(out, "354 End data with <CR><LF>.<CR><LF>");
                    StringBuilder message = new StringBuilder();
                    String l;
                    while ((l = in.readLine()) != null && !l.equals(".")) {
                        message.append(l.startsWith("..") ? l.substring(1) : l).append("\r\n");
                    }
                    long id = keep(from, to, message.toString());
                    reply(out, "250 2.0.0 Ok: queued as " + id);
                    from = null;
                    to.clear();
                } else if (upper.equals("RSET")) {
                    from = null;
                    to.clear();
                    reply(out, "250 2.0.0 Ok");
                } else if (upper.equals("NOOP")) {
                    reply(out, "250 2.0.0 Ok");
                } else if (upper.equals("QUIT")) {
                    reply(out, "221 2.0.0 Bye");
                    return;
                } else {
                    reply(out, "502 5.5.2 Command not recognized");
                }
            }
        } catch (SocketException ignored) {
            // the client went away
        } catch (IOException e) {
            System.err.println("stubs.server: mail session failed: " + e);
        }
    }

    private boolean check(String user, String password) {
        return cfg.smtpUser.equals(user) && cfg.smtpPassword.equals(password);
    }

    private long keep(String from, List<String> to, String raw) {
        int split = raw.indexOf("\r\n\r\n");
        String headers = split < 0 ? raw : raw.substring(0, split);
        String body = split < 0 ? "" : raw.substring(split + 4);
        String unfolded = headers.replaceAll("\r\n[ \t]+", " ");
        String subject = decodeWords(header(unfolded, "Subject"));
        String encoding = header(unfolded, "Content-Transfer-Encoding").trim().toLowerCase(Locale.ROOT);
        Charset charset = charset(header(unfolded, "Content-Type"));
        byte[] bytes;
        if (encoding.equals("base64")) {
            bytes = Base64.getMimeDecoder().decode(body.trim());
        } else if (encoding.equals("quoted-printable")) {
            bytes = quotedPrintable(body.replace("=\r\n", ""));
        } else {
            bytes = body.getBytes(StandardCharsets.ISO_8859_1);
        }
        synchronized (store) {
            Store.Mail mail = store.mail("smtp", from, String.join(", ", to), subject, new String(bytes, charset));
            store.save();
            return mail.id;
        }
    }

    private static String header(String headers, String name) {
        for (String h : headers.split("\r\n")) {
            if (h.toLowerCase(Locale.ROOT).startsWith(name.toLowerCase(Locale.ROOT) + ":")) {
                return h.substring(name.length() + 1).trim();
            }
        }
        return "";
    }

    private static Charset charset(String contentType) {
        Matcher m = Pattern.compile("charset=\"?([^\";\\s]+)", Pattern.CASE_INSENSITIVE).matcher(contentType);
        try {
            return m.find() ? Charset.forName(m.group(1)) : StandardCharsets.US_ASCII;
        } catch (RuntimeException e) {
            return StandardCharsets.UTF_8;
        }
    }

    /** RFC 2047 encoded words (=?charset?B|Q?text?=) as text. */
    private static String decodeWords(String text) {
        Matcher m = Pattern.compile("=\\?([^?]+)\\?([bBqQ])\\?([^?]*)\\?=").matcher(text);
        StringBuilder sb = new StringBuilder();
        int last = 0;
        while (m.find()) {
            String between = text.substring(last, m.start());
            if (last == 0 || !between.isBlank()) {
                sb.append(between);
            }
            Charset cs = charset("charset=" + m.group(1));
            byte[] bytes = m.group(2).equalsIgnoreCase("B") ? Base64.getDecoder().decode(m.group(3))
                    : quotedPrintable(m.group(3).replace('_', ' '));
            sb.append(new String(bytes, cs));
            last = m.end();
        }
        sb.append(text.substring(last));
        return sb.toString();
    }

    private static byte[] quotedPrintable(String text) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '=' && i + 2 < text.length() && isHex(text.charAt(i + 1)) && isHex(text.charAt(i + 2))) {
                out.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.write((byte) c);
            }
        }
        return out.toByteArray();
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    private static String address(String text) {
        String t = text.trim();
        int lt = t.indexOf('<');
        int gt = t.indexOf('>');
        return lt >= 0 && gt > lt ? t.substring(lt + 1, gt) : t.split("\\s")[0];
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getDecoder().decode(base64 == null ? "" : base64.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static void reply(OutputStream out, String text) throws IOException {
        out.write((text + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }
}
