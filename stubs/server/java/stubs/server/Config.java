// A replacement server for local runs and tests: its settings, read from system properties
// "stubs.server.*" (see ReplacementServer).
package stubs.server;

import java.nio.file.Path;
import java.nio.file.Paths;

final class Config {

    /** stubs/server: the seed data file and the TLS key store. */
    final Path home;
    /** The state snapshot and the uploaded files. */
    final Path dataDir;
    final Path seedFile;
    final Path keyStore;
    final String keyStorePassword;
    /** The loopback address it listens on: the one the hosts file maps the app's host names to. */
    final String address;
    final int httpPort;
    final int httpsPort;
    final int smtpsPort;
    /** The app's placeholder secrets of utils/code/MagicClassEncrypt. */
    final String defaultToken;
    final String salt;
    /** Host name used in the links of the mails the server sends. */
    final String apiHost;
    final String smtpUser;
    final String smtpPassword;
    final boolean autoActivate;
    final boolean plainData;
    final boolean fresh;

    private Config() {
        String userDir = System.getProperty("user.dir");
        home = Paths.get(prop("home", Paths.get(userDir, "stubs", "server").toString()));
        dataDir = Paths.get(prop("dataDir", Paths.get(userDir, "target", "stub-server-data").toString()));
        seedFile = Paths.get(prop("seed", home.resolve("data").resolve("seed.json").toString()));
        keyStore = Paths.get(prop("keyStore", home.resolve("tls").resolve("server.p12").toString()));
        keyStorePassword = prop("keyStorePassword", "changeit");
        address = prop("address", "127.0.0.1");
        httpPort = Integer.parseInt(prop("httpPort", "80"));
        httpsPort = Integer.parseInt(prop("httpsPort", "443"));
        smtpsPort = Integer.parseInt(prop("smtpsPort", "465"));
        defaultToken = prop("defaultToken", "DEFAULT_TOKEN_PLACEHOLDER");
        salt = prop("salt", "SECRET_SALT_PLACEHOLDER");
        apiHost = prop("apiHost", "api.eduittraining.example");
        smtpUser = prop("smtpUser", "sender@mail.example");
        smtpPassword = prop("smtpPassword", "PASSWORD_PLACEHOLDER");
        autoActivate = Boolean.parseBoolean(prop("autoActivate", "false"));
        plainData = Boolean.parseBoolean(prop("plainData", "false"));
        fresh = Boolean.parseBoolean(prop("fresh", "false"));
    }

    static Config fromSystemProperties() {
        return new Config();
    }

    private static String prop(String name, String fallback) {
        String value = System.getProperty("stubs.server." + name);
        return value == null || value.isEmpty() ? fallback : value;
    }
}
