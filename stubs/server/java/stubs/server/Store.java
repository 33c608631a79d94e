// A replacement server for local runs and tests: everything it was sent, kept in memory and written as
// one JSON snapshot (state.json in the data folder) after each change, so a restart keeps it.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {

    /** Number of sync areas (1..22) of RetrofitConstants.listOfAreas. */
    static final int AREAS = 22;

    static final class User {
        long id;
        String email;
        String passwordSalt;
        String passwordHash;
        boolean active;
        int type = 1;
        String firstName = "";
        String lastName = "";
        String dateOfBirthday = "";
        String country = "";
        boolean isPublic;
        String avatarUrl;
        int points;
        long createdAt;
        long[] areaTimes = new long[AREAS + 1];
        Set<Long> confirmedAgreements = new LinkedHashSet<>();
        Set<Long> likedOffers = new LinkedHashSet<>();
        String activationCode;
        String resetCode;
    }

    static final class Session {
        String id;
        long userId;
        String ust;
        String deviceId;
        long issuedAt;
        boolean revoked;
    }

    static final class Vote {
        long id;
        long userId;
        int related;
        String relatedId;
        int value;
        long updatedAt;
    }

    /** A purchase that test code declared paid (the only way a transaction is accepted). */
    static final class Purchase {
        String paymentToken;
        String paymentProductId;
        boolean used;
    }

    static final class Access {
        long id;
        long userId;
        int related;
        long relatedId;
        String paymentProductId;
        String paymentToken;
        boolean taken;
    }

    /** A token given by product-access/take, redeemed once by the quiz engine's createexam. */
    static final class QuizToken {
        String token;
        long userId;
        long examId;
        boolean used;
    }

    static final class Attempt {
        String code;
        long examId;
        long userId;
        boolean started;
        boolean ended;
        long createdAt;
        JsonObject result;
    }

    static final class Mail {
        long id;
        long time;
        String kind;
        String from;
        String to;
        String subject;
        String body;
    }

    static final class State {
        long lastId = 1000;
        long lastTick;
        String jwtSecret;
        Map<Long, User> users = new LinkedHashMap<>();
        Map<String, Session> sessions = new LinkedHashMap<>();
        /** Per collection segment (education, course, ...): id -> stored item (with "userId"). */
        Map<String, Map<Long, JsonObject>> items = new LinkedHashMap<>();
        /** Links {userId, certificateId, courseId}. */
        List<long[]> certificateCourses = new ArrayList<>();
        Map<Long, String> institutions = new LinkedHashMap<>();
        Map<Long, Vote> votes = new LinkedHashMap<>();
        /** "related/relatedId" -> last time a vote on it changed. */
        Map<String, Long> ratingTimes = new LinkedHashMap<>();
        List<Purchase> purchases = new ArrayList<>();
        List<JsonObject> transactions = new ArrayList<>();
        List<String> purchaseRecords = new ArrayList<>();
        Map<Long, Access> accesses = new LinkedHashMap<>();
        Map<String, QuizToken> quizTokens = new LinkedHashMap<>();
        Map<String, Attempt> attempts = new LinkedHashMap<>();
        Map<String, JsonObject> mitcSessions = new LinkedHashMap<>();
        List<JsonObject> logs = new ArrayList<>();
        List<Mail> outbox = new ArrayList<>();
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    final Path dataDir;
    final Path uploadsDir;
    private final Path snapshot;
    State state;

    Store(Path dataDir, boolean fresh) throws IOException {
        this.dataDir = dataDir;
        this.uploadsDir = dataDir.resolve("uploads");
        this.snapshot = dataDir.resolve("state.json");
        Files.createDirectories(uploadsDir);
        if (!fresh && Files.exists(snapshot)) {
            state = GSON.fromJson(Files.readString(snapshot, StandardCharsets.UTF_8), State.class);
        }
        if (state == null) {
            state = new State();
        }
        if (state.jwtSecret == null) {
            state.jwtSecret = Crypto.randomHex(32);
        }
        save();
    }

    synchronized void save() {
        try {
            Path tmp = snapshot.resolveSibling("state.json.tmp");
            Files.writeString(tmp, GSON.toJson(state), StandardCharsets.UTF_8);
            Files.move(tmp, snapshot, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + snapshot, e);
        }
    }

    long nextId() {
        return ++state.lastId;
    }

    /** A strictly increasing time in ms, for every change that sync areas compare. */
    long tick() {
        long now = System.currentTimeMillis();
        state.lastTick = Math.max(now, state.lastTick + 1);
        return state.lastTick;
    }

    /** The current time, never before a time already handed out by tick(). */
    long now() {
        return Math.max(System.currentTimeMillis(), state.lastTick);
    }

    void bump(User user, int... areas) {
        long t = tick();
        for (int area : areas) {
            user.areaTimes[area] = t;
        }
    }

    User userByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (User u : state.users.values()) {
            if (u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    Map<Long, JsonObject> items(String segment) {
        return state.items.computeIfAbsent(segment, k -> new LinkedHashMap<>());
    }

    List<JsonObject> itemsOf(String segment, long userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items(segment).values()) {
            if (item.get("userId").getAsLong() == userId) {
                list.add(item);
            }
        }
        return list;
    }

    /** The id of an institution name, the same id for the same name (any case), new if unseen. */
    long institutionId(String name) {
        String n = name == null ? "" : name.trim();
        for (Map.Entry<Long, String> e : state.institutions.entrySet()) {
            if (e.getValue().toLowerCase(Locale.ROOT).equals(n.toLowerCase(Locale.ROOT))) {
                return e.getKey();
            }
        }
        long id = nextId();
        state.institutions.put(id, n);
        return id;
    }

    Mail mail(String kind, String from, String to, String subject, String body) {
        Mail m = new Mail();
        m.id = nextId();
        m.time = System.currentTimeMillis();
        m.kind = kind;
        m.from = from;
        m.to = to;
        m.subject = subject;
        m.body = body;
        state.outbox.add(m);
        return m;
    }
}
