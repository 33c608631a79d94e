// A replacement server for local runs and tests: the app's main API (networking/user/UserInterface.kt,
// paths "api/..." under Constants.ST_HOST): routing, the reply envelope, the encrypted "data" string,
// sessions, the user account endpoints, sync areas, logs, uploads, and a few "stub/..." routes for tests.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Serves the replacement API. handle() picks the session from the token, then sends the request to
 * uploads, stub or api routes. The api routes use the reply helpers below, which wrap results in
 * the JSON envelope and encrypt its "data" string. State lives in store; the two helper routers
 * get this instance, and route() asks them after its own paths.
 */
final class Api {

    /** A reply other than 2xx: the envelope with this message. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;

        /**
         * The HTTP status that handle() gives the error envelope, for example 401 for
         * "unauthorized".
         */
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request with the session its JWTAuthorization header names (if any). */
    static final class Ctx {
        final Req req;
        /**
         * context() sets session and user together or leaves both null, so a non-null user means a
         * live session.
         */
        final Store.Session session;
        final Store.User user;
        /** The "ust" claim of the token sent, even when the session is unknown. */
        final String tokenUst;

        Ctx(Req req, Store.Session session, Store.User user, String tokenUst) {
            this.req = req;
            this.session = session;
            this.user = user;
            this.tokenUst = tokenUst;
        }
    }

    final Config cfg;
    final Store store;
    final Seed seed;
    final ApiCollections collections;
    final ApiShared shared;
    /** Every api/... reply says "newApiVersion" (the app then asks for an update); set by stub/new-api-version. */
    volatile boolean newApiVersion;

    Api(Config cfg, Store store, Seed seed) {
        this.cfg = cfg;
        this.store = store;
        this.seed = seed;
        // Both helpers get this Api while it is still being built, after cfg, store and seed are
        // assigned.
        this.collections = new ApiCollections(this);
        this.shared = new ApiShared(this);
    }

    // ---------------------------------------------------------------------------------------------
    // routing

    Resp handle(Req req) throws IOException {
        // Resolved once for every request, stub and uploads included. A missing, bad or revoked
        // token still gives a Ctx, with null session and user, so only routes that call
        // requireUser turn such requests away.
        Ctx c = context(req);
        try {
            String[] s = req.segments;
            if (s.length >= 1 && s[0].equals("uploads")) {
                return upload(req);
            }
            // stub routes need two segments, such as "stub/health", and are not affected by the
            // newApiVersion switch.
            if (s.length >= 2 && s[0].equals("stub")) {
                return stub(c, s);
            }
            // Anything else must be "api/<area>..."; a bare "api" or a foreign first segment gets
            // the 404 envelope.
            if (s.length < 2 || !s[0].equals("api")) {
                throw new HttpError(404, "notFound");
            }
            // While the switch is on, every api call gets this reply before any sign-in check or
            // routing, login included.
            if (newApiVersion) {
                JsonObject o = envelope("newApiVersion");
                o.add("changedAreas", new JsonArray());
                o.addProperty("data", "");
                return Resp.json(200, o);
            }
            Resp r = route(c, req.method, s);
            // route() returns null when no handler took the path.
            if (r == null) {
                throw new HttpError(404, "notFound");
            }
            return r;
        } catch (HttpError e) {
            JsonObject o = envelope(e.getMessage());
            o.add("changedAreas", new JsonArray());
            o.addProperty("data", "");
            return Resp.json(e.status, o);
        }
    }

    /**
     * The order decides which handler wins: user paths, check-changes, application-log, data-area
     * by time, then collections, then shared, and only then the generic "{name}/list" data area.
     * So a collection or shared handler that answers a "/list" path hides the generic one.
     */
    private Resp route(Ctx c, String m, String[] s) throws IOException {
        String a = s[1];
        String b = s.length > 2 ? s[2] : "";
        int n = s.length;
        if (a.equals("user")) {
            return user(c, m, s);
        }
        // n == 2 means exactly "api/check-changes".
        if (a.equals("check-changes") && m.equals("GET") && n == 2) {
            Store.User u = requireUser(c);
            JsonObject o = envelope("ok");
            o.add("changedAreas", areas(u));
            return Resp.json(200, o);
        }
        if (a.equals("application-log") && b.equals("add") && m.equals("POST")) {
            return log(c);
        }
        // For example "api/data-area/list-by-time/500" passes 500; a non-number segment gives 404
        // through parseLong.
        if (a.equals("data-area") && b.equals("list-by-time") && n == 4 && m.equals("GET")) {
            return shared.dataAreasByTime(c, parseLong(s[3]));
        }
        Resp r = collections.route(c, m, s);
        if (r == null) {
            r = shared.route(c, m, s);
        }
        // Last fallback: GET "api/agree/list" goes to shared.dataArea(c, "agree") when neither
        // router took it.
        if (r == null && n == 3 && b.equals("list") && m.equals("GET")) {
            r = shared.dataArea(c, a);
        }
        return r;
    }

    // ---------------------------------------------------------------------------------------------
    // envelope, data string, sessions

    private Ctx context(Req req) {
        // The token comes from the custom "JWTAuthorization" header. The 7 characters of "Bearer "
        // are stripped and the rest is trimmed.
        String header = req.header("JWTAuthorization");
        String token = null;
        if (header != null && header.startsWith("Bearer ")) {
            token = header.substring(7).trim();
        }
        if (token == null || token.isEmpty()) {
            return new Ctx(req, null, null, null);
        }
        // The ust claim is read before the signature is checked, so body() can still try it as a
        // key when verification fails or the session is gone.
        JsonObject unverified = Jwt.payload(token);
        String ust = unverified == null ? null : J.str(unverified, "ust");
        JsonObject payload = Jwt.verify(token, store.state.jwtSecret);
        if (payload == null) {
            return new Ctx(req, null, null, ust);
        }
        // The "sid" claim picks the session. Revoked sessions, after logout or account removal,
        // count as signed out but keep tokenUst.
        Store.Session session = store.state.sessions.get(J.str(payload, "sid"));
        if (session == null || session.revoked) {
            return new Ctx(req, null, null, ust);
        }
        Store.User user = store.state.users.get(session.userId);
        // A session whose user was removed also counts as signed out.
        return user == null ? new Ctx(req, null, null, ust) : new Ctx(req, session, user, ust);
    }

    Store.User requireUser(Ctx c) {
        if (c.user == null) {
            throw new HttpError(401, "unauthorized");
        }
        return c.user;
    }

    /**
     * status is always "ok"; the outcome is in message ("ok", "errors", "duplicate", or an error
     * name).
     */
    JsonObject envelope(String message) {
        return J.obj("message", message, "status", "ok", "time", store.now());
    }

    /**
     * Areas are numbered 1..AREAS, so areaTimes is read from index 1 and needs at least AREAS + 1
     * slots. Without a user each area reports time 0.
     */
    JsonArray areas(Store.User u) {
        JsonArray list = new JsonArray();
        for (int area = 1; area <= Store.AREAS; area++) {
            list.add(J.obj("area", area, "time", u == null ? 0L : u.areaTimes[area]));
        }
        return list;
    }

    /**
     * Replies the app decrypts with the default secret first even when signed in (getDataClass(..., false)): the
     * agreement, institution, external and data-area lists ("api/{name}/list"), ranking pages, job-offer likes and
     * a taken product. Their data goes out under that secret, as the app's first key must be the right one (a wrong
     * key now and then passes the padding check and the app parses noise).
     */
    private static final Pattern DEFAULT_KEY_PATHS = Pattern.compile(
            "api/[^/]+/list|api/(agree/list-by-user|achievement-result/list-by-page|data-area/list-by-time"
                    + "|external-job-offer-like|product-access/take)(/.*)?");

    /** The "data" string: JSON text encrypted with the session's "ust" (or the default secret). */
    String data(Ctx c, JsonElement data) {
        // The JSON text is built first; only the key depends on the session and path.
        String json = Resp.GSON.toJson(data);
        // With plainData set, data goes out as readable JSON, unencrypted.
        if (cfg.plainData) {
            return json;
        }
        // matches() needs the whole path to match; the path is compared without a leading slash.
        // "api/agree/list" and "api/agree/list-by-user/3" take the default secret, while
        // "api/user/profile" for a signed-in user takes the session's ust.
        boolean defaultKey = c.session == null || DEFAULT_KEY_PATHS.matcher(c.req.path).matches();
        String secret = defaultKey ? cfg.defaultToken : c.session.ust;
        return Crypto.encrypt(json, secret, cfg.salt);
    }

    Resp ok(Ctx c, JsonElement data) {
        JsonObject o = envelope("ok");
        // A null payload gives an empty data string and is never encrypted.
        o.addProperty("data", data == null ? "" : data(c, data));
        return Resp.json(200, o);
    }

    /** "ok" with the user's changedAreas. */
    Resp okAreas(Ctx c, Store.User u, JsonElement data) {
        JsonObject o = envelope("ok");
        o.add("changedAreas", areas(u));
        o.addProperty("data", data == null ? "" : data(c, data));
        return Resp.json(200, o);
    }

    /** The PostResultRequest shape: {message, status, avatarUrl, changedAreas}. */
    Resp postResult(Store.User u) {
        JsonObject o = envelope("ok");
        o.addProperty("avatarUrl", u == null ? null : u.avatarUrl);
        o.add("changedAreas", areas(u));
        return Resp.json(200, o);
    }

    /**
     * Validation errors still go out with HTTP 200 and message "errors"; the error lists travel
     * encrypted in data like any payload.
     */
    Resp errors(Ctx c, JsonArray formErrors, JsonElement fieldErrors) {
        JsonObject o = envelope("errors");
        o.add("changedAreas", areas(c.user));
        o.addProperty("data", data(c, J.obj("formErrors", formErrors, "fieldErrors", fieldErrors)));
        return Resp.json(200, o);
    }

    /**
     * One form error by name and no field errors, for example the name "userIsInactive".
     */
    Resp formError(Ctx c, String name) {
        JsonArray form = new JsonArray();
        form.add(J.obj("name", name));
        return errors(c, form, new JsonArray());
    }

    /** The object inside the request body {"data": "<encrypted JSON>"}. */
    JsonObject body(Ctx c) {
        JsonObject outer;
        try {
            // A body that is not a JSON object is a 400.
            outer = JsonParser.parseString(c.req.bodyText()).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new HttpError(400, "badRequest");
        }
        String wire = J.str(outer, "data");
        if (wire == null) {
            throw new HttpError(400, "badRequest");
        }
        // The keys are tried in this order: session ust, the token's unverified ust, then the
        // default secret. The first one that decrypts to a JSON object wins. A client whose
        // session was revoked can still be read through tokenUst.
        List<String> secrets = new ArrayList<>();
        if (c.session != null) {
            secrets.add(c.session.ust);
        }
        if (c.tokenUst != null) {
            secrets.add(c.tokenUst);
        }
        // The default secret comes last, so signed-out calls such as login and register are read
        // with it.
        secrets.add(cfg.defaultToken);
        for (String secret : secrets) {
            String json = Crypto.decrypt(wire, secret, cfg.salt);
            // A null result means this key did not decrypt the string.
            if (json != null) {
                try {
                    JsonElement e = JsonParser.parseString(json);
                    if (e.isJsonObject()) {
                        return e.getAsJsonObject();
                    }
                } catch (RuntimeException ignored) {
                    // try the next key
                }
            }
        }
        // No key gave a JSON object.
        throw new HttpError(400, "badRequest");
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            // A path segment that is not a number is answered as an unknown path (404), not as
            // 400.
            throw new HttpError(404, "notFound");
        }
    }

    // ---------------------------------------------------------------------------------------------
    // user

    private Resp user(Ctx c, String m, String[] s) throws IOException {
        String b = s.length > 2 ? s[2] : "";
        int n = s.length;
        // The key is the method, the third segment and " {}" when a fourth segment follows. For
        // example, GET "api/user/activate/abc" gives "GET activate {}" and reads the code from
        // s[3], while POST "api/user/login" gives "POST login".
        switch (m + " " + b + (n > 3 ? " {}" : "")) {
            case "POST login":
                return login(c);
            case "POST register":
                return register(c);
            case "POST import-data":
                return collections.importData(c);
            case "POST repeat-send-mail-activate":
                return repeatActivationMail(c);
            case "GET activate {}":
                return activate(s[3]);
            case "POST reset-password":
                return resetPassword(c);
            case "GET reset-password {}":
                return newPassword(s[3]);
            // requireUser guarantees a session here, since context() sets user and session
            // together. Revoking it makes later calls with the same token count as signed out.
            case "GET logout": {
                requireUser(c);
                c.session.revoked = true;
                return ok(c, null);
            }
            case "PUT change":
                return change(c);
            case "PUT change-public": {
                Store.User u = requireUser(c);
                u.isPublic = J.bool(body(c), "public");
                // The same area bump that the other profile edits in this class make, so
                // changedAreas moves for this user.
                store.bump(u, 7);
                return postResult(u);
            }
            case "GET profile": {
                Store.User u = requireUser(c);
                // Only the owner's own profile carries the email.
                return okAreas(c, u, profile(u, true));
            }
            case "GET view-full-data": {
                Store.User u = requireUser(c);
                return ok(c, collections.fullData(u, true));
            }
            case "GET view {}": {
                Store.User me = requireUser(c);
                Store.User other = store.state.users.get(parseLong(s[3]));
                // Another account is shown only when it is public; a private one answers 404 just
                // like a missing id. Your own account is always shown.
                if (other == null || (other != me && !other.isPublic)) {
                    throw new HttpError(404, "notFound");
                }
                // The second argument is true only when viewing your own account.
                return ok(c, collections.fullData(other, other == me));
            }
            case "POST upload-avatar":
                return uploadAvatar(c);
            case "DELETE remove-avatar": {
                Store.User u = requireUser(c);
                // The old file is deleted before the URL is cleared.
                deleteUpload(u.avatarUrl);
                u.avatarUrl = null;
                store.bump(u, 7);
                return postResult(u);
            }
            case "DELETE remove":
                return removeUser(c);
            default:
                // Unmatched user paths return null, which handle() turns into 404.
                return null;
        }
    }

    /**
     * An empty dateOfBirthday goes out as null; email is null unless withEmail.
     */
    JsonObject profile(Store.User u, boolean withEmail) {
        return J.obj("id", u.id, "type", u.type, "avatarUrl", u.avatarUrl, "email", withEmail ? u.email : null,
                "firstName", u.firstName, "lastName", u.lastName,
                "dateOfBirthday", u.dateOfBirthday == null || u.dateOfBirthday.isEmpty() ? null : u.dateOfBirthday,
                "country", u.country, "public", u.isPublic);
    }

    private Resp login(Ctx c) {
        JsonObject d = body(c);
        Store.User u = store.userByEmail(J.str(d, "email"));
        String password = J.str(d, "password", "");
        // The stored hash is sha256Hex(salt + password). An unknown email and a wrong password
        // give the same 401.
        if (u == null || !u.passwordHash.equals(Crypto.sha256Hex(u.passwordSalt + password))) {
            throw new HttpError(401, "invalidCredentials");
        }
        // An inactive account gets HTTP 200 with message "errors", an empty token and the form
        // error in data.
        if (!u.active) {
            JsonArray form = new JsonArray();
            form.add(J.obj("name", "userIsInactive"));
            JsonObject o = envelope("errors");
            o.addProperty("token", "");
            o.addProperty("data", data(c, J.obj("formErrors", form, "fieldErrors", new JsonArray())));
            return Resp.json(200, o);
        }
        Store.Session session = new Store.Session();
        session.id = Crypto.randomHex(16);
        session.userId = u.id;
        session.ust = Crypto.randomHex(16);
        session.deviceId = J.str(d, "deviceId");
        session.issuedAt = System.currentTimeMillis();
        store.state.sessions.put(session.id, session);
        // iat is in seconds. exp adds 10L * 365 * 24 * 3600 = 315,360,000 seconds; the long
        // literal keeps the product out of int range trouble.
        long iat = session.issuedAt / 1000;
        JsonObject payload = J.obj("sub", String.valueOf(u.id), "sid", session.id, "ust", session.ust,
                "iat", iat, "exp", iat + 10L * 365 * 24 * 3600);
        JsonObject o = envelope("ok");
        // The ust reaches the client only inside this token; data stays empty.
        o.addProperty("token", Jwt.sign(payload, store.state.jwtSecret));
        o.addProperty("data", "");
        return Resp.json(200, o);
    }

    /** The user fields of RegistrationRequestData: errors as FieldError entries (empty when valid). */
    JsonArray validateNewUser(JsonObject d) {
        JsonArray errors = new JsonArray();
        String email = J.str(d, "email", "").trim();
        String password = J.str(d, "password", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.add(J.fieldError("email", "emailAddressInvalid"));
        } else if (store.userByEmail(email) != null) {
            errors.add(J.fieldError("email", "userEmailExists"));
        }
        // The confirmation is compared only when it is sent and the password already has at least
        // 8 characters.
        if (password.length() < 8) {
            errors.add(J.fieldError("password", "passwordInvalidFormat"));
        } else if (J.has(d, "passwordConfirmation") && !password.equals(J.str(d, "passwordConfirmation"))) {
            errors.add(J.fieldError("passwordConfirmation", "passwordInvalidFormat"));
        }
        return errors;
    }

    /** A new account from RegistrationRequestData; inactive (with an activation mail) unless auto-activated. */
    Store.User createUser(JsonObject d) {
        // Expects input that validateNewUser accepted. The account gets a new id and salt, and a
        // missing type becomes 1.
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.email = J.str(d, "email").trim();
        u.passwordSalt = Crypto.randomHex(8);
        u.passwordHash = Crypto.sha256Hex(u.passwordSalt + J.str(d, "password"));
        u.type = J.lng(d, "type") == null ? 1 : J.lng(d, "type").intValue();
        u.firstName = J.str(d, "firstName", "");
        u.lastName = J.str(d, "lastName", "");
        u.country = J.str(d, "country", "");
        u.isPublic = J.bool(d, "public");
        u.createdAt = System.currentTimeMillis();
        // With autoActivate the account is active at once and no mail is sent.
        u.active = cfg.autoActivate;
        confirmAgreements(u, d);
        store.state.users.put(u.id, u);
        store.bump(u, 7);
        if (!u.active) {
            sendActivationMail(u);
        }
        return u;
    }

    /** agree1 accepts the terms and conditions, agree2 the privacy policy (the documents now in force). */
    void confirmAgreements(Store.User u, JsonObject d) {
        // Only seed documents named TERMS_AND_CONDITIONS or PRIVACY_POLICY are considered, each by
        // its own flag. Sending both flags adds both ids.
        for (JsonElement e : seed.array("agreeDocuments")) {
            JsonObject doc = e.getAsJsonObject();
            String name = J.str(doc, "name");
            if (("TERMS_AND_CONDITIONS".equals(name) && J.bool(d, "agree1"))
                    || ("PRIVACY_POLICY".equals(name) && J.bool(d, "agree2"))) {
                u.confirmedAgreements.add(J.lng(doc, "id"));
            }
        }
    }

    private void sendActivationMail(Store.User u) {
        // A fresh code each time, so an earlier activation link stops matching.
        u.activationCode = Crypto.randomHex(16);
        String link = "https://" + cfg.apiHost + "/api/user/activate/" + u.activationCode;
        store.mail("activation", "no-reply@" + cfg.apiHost, u.email, "Activate your account",
                "Hello " + u.firstName + ",\n\nopen this link to activate your account:\n" + link + "\n");
    }

    private Resp register(Ctx c) {
        JsonObject d = body(c);
        JsonArray fieldErrors = validateNewUser(d);
        if (fieldErrors.size() > 0) {
            // Field errors go out with an empty form-error list.
            return errors(c, new JsonArray(), fieldErrors);
        }
        Store.User u = createUser(d);
        return ok(c, J.obj("id", u.id, "formErrors", null, "fieldErrors", null));
    }

    private Resp repeatActivationMail(Ctx c) {
        Store.User u = store.userByEmail(J.str(body(c), "email"));
        JsonObject o;
        // Unlike the other replies, data here is set as plain JSON (or JSON null) rather than
        // through data().
        if (u != null && !u.active) {
            sendActivationMail(u);
            o = envelope("ok");
            o.add("data", null);
        } else {
            o = envelope("errors");
            JsonArray form = new JsonArray();
            form.add(J.obj("name", u == null ? "userNotFound" : "userIsActive"));
            o.add("data", J.obj("formErrors", form, "fieldErrors", new JsonArray()));
        }
        return Resp.json(200, o);
    }

    private Resp activate(String code) {
        // A linear scan over all users. Clearing the code makes the link work once, and the reply
        // is an HTML page.
        for (Store.User u : store.state.users.values()) {
            if (code.equals(u.activationCode)) {
                u.active = true;
                u.activationCode = null;
                return Resp.html(200, "<html><body><p>The account " + u.email + " is active.</p></body></html>");
            }
        }
        return Resp.html(404, "<html><body><p>Unknown or used activation link.</p></body></html>");
    }

    private Resp resetPassword(Ctx c) {
        Store.User u = store.userByEmail(J.str(body(c), "email"));
        // The reply is the same whether or not the email is known.
        if (u != null) {
            u.resetCode = Crypto.randomHex(16);
            String link = "https://" + cfg.apiHost + "/api/user/reset-password/" + u.resetCode;
            store.mail("password-reset", "no-reply@" + cfg.apiHost, u.email, "Password reset",
                    "Open this link to get a new password:\n" + link + "\n");
        }
        return postResult(null);
    }

    private Resp newPassword(String code) {
        for (Store.User u : store.state.users.values()) {
            // The code works once. A new random password replaces the old hash with a new salt and
            // is sent by mail.
            if (code.equals(u.resetCode)) {
                String password = Crypto.randomHex(6);
                u.passwordSalt = Crypto.randomHex(8);
                u.passwordHash = Crypto.sha256Hex(u.passwordSalt + password);
                u.resetCode = null;
                store.mail("new-password", "no-reply@" + cfg.apiHost, u.email, "Your new password",
                        "Your new password: " + password + "\n");
                return Resp.html(200, "<html><body><p>A new password was sent to " + u.email + ".</p></body></html>");
            }
        }
        return Resp.html(404, "<html><body><p>Unknown or used link.</p></body></html>");
    }

    private Resp change(Ctx c) {
        Store.User u = requireUser(c);
        JsonObject d = body(c);
        // Names keep their old values when absent, but dateOfBirthday and country fall back to "",
        // so omitting them clears them.
        u.firstName = J.str(d, "firstName", u.firstName);
        u.lastName = J.str(d, "lastName", u.lastName);
        u.dateOfBirthday = J.str(d, "dateOfBirthday", "");
        u.country = J.str(d, "country", "");
        u.isPublic = J.bool(d, "public");
        confirmAgreements(u, d);
        store.bump(u, 7);
        return postResult(u);
    }

    private Resp uploadAvatar(Ctx c) throws IOException {
        Store.User u = requireUser(c);
        Req.Part part = part(c.req, "avatar");
        // The new file is saved before the old one is removed, so a failed write leaves the old
        // avatar in place.
        String url = saveUpload("avatars", u.id, part);
        deleteUpload(u.avatarUrl);
        u.avatarUrl = url;
        store.bump(u, 7);
        return postResult(u);
    }

    private Resp removeUser(Ctx c) {
        Store.User u = requireUser(c);
        // The user's avatar file, collection items, votes and accesses go first, then every
        // session of the user is revoked, and the account itself is removed last.
        deleteUpload(u.avatarUrl);
        collections.removeAllOf(u);
        store.state.votes.values().removeIf(v -> v.userId == u.id);
        store.state.accesses.values().removeIf(a -> a.userId == u.id);
        for (Store.Session s : store.state.sessions.values()) {
            if (s.userId == u.id) {
                s.revoked = true;
            }
        }
        store.state.users.remove(u.id);
        return postResult(null);
    }

    // ---------------------------------------------------------------------------------------------
    // uploads

    Req.Part part(Req req, String name) {
        // The part with this name is preferred, otherwise the first part. A request with no parts
        // is a 400.
        List<Req.Part> parts = req.parts();
        for (Req.Part p : parts) {
            if (name.equals(p.name)) {
                return p;
            }
        }
        if (parts.isEmpty()) {
            throw new HttpError(400, "badRequest");
        }
        return parts.get(0);
    }

    /** Stores an uploaded file; returns its URL relative to ST_HOST ("uploads/<folder>/<file>"). */
    String saveUpload(String folder, long ownerId, Req.Part part) throws IOException {
        String ext = "png";
        // The extension is taken only when the name ends in a dot and 1 to 5 letters or digits.
        // "photo.JPEG" gives "jpeg", "a.tar.gz" gives "gz", and "photo" keeps "png".
        if (part.fileName != null && part.fileName.matches(".*\\.[A-Za-z0-9]{1,5}")) {
            ext = part.fileName.substring(part.fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        }
        // For example "42-<hex>.jpg": the owner's id, a random part and the extension.
        String name = ownerId + "-" + Crypto.randomHex(6) + "." + ext;
        Path dir = store.uploadsDir.resolve(folder);
        Files.createDirectories(dir);
        Files.write(dir.resolve(name), part.content);
        return "uploads/" + folder + "/" + name;
    }

    void deleteUpload(String url) {
        if (url == null || !url.startsWith("uploads/")) {
            return;
        }
        try {
            // substring(8) drops "uploads/". After normalize, a path that leaves uploadsDir, such
            // as "uploads/../x", is not deleted.
            Path p = store.uploadsDir.resolve(url.substring(8)).normalize();
            if (p.startsWith(store.uploadsDir)) {
                Files.deleteIfExists(p);
            }
        } catch (IOException ignored) {
            // the file stays
        }
    }

    private Resp upload(Req req) throws IOException {
        // The same containment check applies to reads. The content type is jpeg for .jpg/.jpeg and
        // png for everything else.
        Path p = store.uploadsDir.resolve(req.path.substring("uploads/".length())).normalize();
        if (!p.startsWith(store.uploadsDir) || !Files.isRegularFile(p)) {
            return Resp.text(404, "not found");
        }
        String name = p.getFileName().toString().toLowerCase(Locale.ROOT);
        String type = name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "image/png";
        return Resp.bytes(type, Files.readAllBytes(p));
    }

    // ---------------------------------------------------------------------------------------------
    // logs

    private Resp log(Ctx c) {
        JsonObject d = body(c);
        // Reports are deduplicated by a hash of six fields joined with "|", with missing fields as
        // "".
        String hash = Crypto.sha256Hex(J.str(d, "deviceModel", "") + "|" + J.str(d, "applicationVersion", "") + "|"
                + J.str(d, "message", "") + "|" + J.str(d, "stackTrace", "") + "|"
                + J.str(d, "stackCauseTrace", "") + "|" + J.str(d, "time", ""));
        for (JsonObject log : store.state.logs) {
            if (hash.equals(J.str(log, "hash"))) {
                // A repeated report is not stored again; the reply carries the id of the earlier
                // one with message "duplicate".
                JsonObject o = envelope("duplicate");
                o.addProperty("data", data(c, J.obj("id", J.lng(log, "id"))));
                return Resp.json(200, o);
            }
        }
        long id = store.nextId();
        // The stored log is a copy of the decrypted body plus id, hash and receive time.
        JsonObject log = d.deepCopy();
        log.addProperty("id", id);
        log.addProperty("hash", hash);
        log.addProperty("receivedAt", System.currentTimeMillis());
        store.state.logs.add(log);
        return ok(c, J.obj("id", id));
    }

    // ---------------------------------------------------------------------------------------------
    // stub/...: for tests and people, not for the app

    private Resp stub(Ctx c, String[] s) {
        // stub routes ignore the session, and their bodies and replies are plain JSON, not the
        // envelope.
        String what = s[1];
        String m = c.req.method;
        if (what.equals("health") && m.equals("GET")) {
            return Resp.text(200, ReplacementServer.HEALTH);
        }
        if (what.equals("mail") && m.equals("GET")) {
            JsonArray list = new JsonArray();
            // Without "to" every mail is listed; the match ignores case.
            String to = c.req.query.get("to");
            for (Store.Mail mail : store.state.outbox) {
                if (to == null || to.equalsIgnoreCase(mail.to)) {
                    list.add(Resp.GSON.toJsonTree(mail));
                }
            }
            return Resp.json(200, list);
        }
        if (what.equals("users") && m.equals("GET")) {
            // ?email=: what the account holds now (its view-full-data, plain JSON), for tests that check what the app sent.
            Store.User u = store.userByEmail(c.req.query.get("email"));
            return u == null ? Resp.text(404, "no such account") : Resp.json(200, collections.fullData(u, true));
        }
        // The GET routes above need no body; every route below reads one.
        JsonObject d;
        try {
            d = JsonParser.parseString(c.req.bodyText()).getAsJsonObject();
        } catch (RuntimeException e) {
            return Resp.text(400, "a JSON object is expected");
        }
        if (what.equals("new-api-version") && m.equals("POST")) {
            // {"on": true}: from now on every api/... reply asks the app for a newer version; false ends it.
            newApiVersion = J.bool(d, "on");
            return Resp.json(200, J.obj("on", newApiVersion));
        }
        if (what.equals("purchases") && m.equals("POST")) {
            // Declares a Play purchase paid: the only way transaction/add accepts a payment token.
            Store.Purchase p = new Store.Purchase();
            p.paymentToken = J.str(d, "paymentToken");
            p.paymentProductId = J.str(d, "paymentProductId");
            if (p.paymentToken == null || p.paymentProductId == null) {
                return Resp.text(400, "paymentToken and paymentProductId are needed");
            }
            store.state.purchases.add(p);
            return Resp.json(200, J.obj("paymentToken", p.paymentToken, "paymentProductId", p.paymentProductId));
        }
        if (what.equals("users") && m.equals("POST")) {
            // An active account at once (the fields of user/register), for tests that start signed in;
            // "active": false leaves it inactive, as user/register does.
            JsonArray fieldErrors = validateNewUser(d);
            if (fieldErrors.size() > 0) {
                return Resp.json(400, fieldErrors);
            }
            Store.User u = createUser(d);
            if (!J.has(d, "active") || J.bool(d, "active")) {
                u.active = true;
                u.activationCode = null;
            }
            return Resp.json(200, J.obj("id", u.id, "email", u.email));
        }
        if (what.equals("mitc-sessions") && m.equals("POST")) {
            // A finished web exam session, as the exam centre would report it for its token.
            String token = J.str(d, "token");
            if (token == null || !J.has(d, "examId")) {
                return Resp.text(400, "token and examId are needed");
            }
            // Missing numbers become 0. "passed" defaults to score >= cutOff, so 70 against 60
            // gives true. A later post with the same token replaces the earlier session.
            long max = J.lng(d, "maxScorePoints") == null ? 0 : J.lng(d, "maxScorePoints");
            long score = J.lng(d, "scorePoints") == null ? 0 : J.lng(d, "scorePoints");
            long cutOff = J.lng(d, "cutOffScore") == null ? 0 : J.lng(d, "cutOffScore");
            JsonObject session = J.obj("maxScorePoints", max, "scorePoints", score, "cutOffScore", cutOff,
                    "examId", J.lng(d, "examId"), "passed", J.has(d, "passed") ? J.bool(d, "passed") : score >= cutOff);
            store.state.mitcSessions.put(token, session);
            return Resp.json(200, session);
        }
        return Resp.text(404, "not found");
    }

    /** Removes every stored item of this user in these collection maps. */
    static void removeOwned(Map<Long, JsonObject> items, long userId) {
        // Every item must carry a numeric "userId"; removal goes through the values iterator, so
        // the map itself shrinks.
        for (Iterator<JsonObject> it = items.values().iterator(); it.hasNext(); ) {
            if (it.next().get("userId").getAsLong() == userId) {
                it.remove();
            }
        }
    }
}
