// A replacement server for local runs and tests: the main API's shared parts: ranking and points,
// ratings, agreement documents, institutions, data areas (ads), the external lists (events, job offers,
// exams), liked job offers, and payments with product access.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class ApiShared {

    private static final int PER_PAGE = 10;
    /** Entries of the ranking's top list (the app's "Top 20" tab). */
    private static final int TOP = 20;
    /** Message of the agreement lists when nothing is new (UserRetrofit checks this exact text). */
    static final String NOTHING_NEW = "Nie znaleziono nowych danych.";

    private final Api api;
    private final Store store;
    private final Seed seed;

    ApiShared(Api api) {
        this.api = api;
        this.store = api.store;
        this.seed = api.seed;
    }

    Resp route(Api.Ctx c, String m, String[] s) {
        String a = s[1];
        String b = s.length > 2 ? s[2] : "";
        int n = s.length;
        switch (a) {
            case "achievement-result":
                if (b.equals("list-by-page") && m.equals("GET") && n <= 4) {
                    return ranking(c, n == 4 ? s[3] : null);
                }
                if (b.equals("change") && m.equals("PUT") && n == 3) {
                    Store.User u = api.requireUser(c);
                    Long points = J.lng(api.body(c), "points");
                    u.points = points == null ? u.points : points.intValue();
                    return api.okAreas(c, u, J.obj("id", u.id));
                }
                return null;
            case "rating":
                return rating(c, m, s);
            case "agree":
                return agree(c, m, s);
            case "institution":
                if (b.equals("list") && m.equals("GET") && n == 3) {
                    return institutions(c);
                }
                return null;
            case "external":
                if (b.equals("list") && m.equals("GET") && n == 3) {
                    return api.ok(c, externalLists());
                }
                return null;
            case "external-job-offer-like":
                return likes(c, m, s);
            case "transaction":
                return transaction(c, m, b, n);
            case "product-access":
                return productAccess(c, m, s);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // ranking

    private Resp ranking(Api.Ctx c, String pages) {
        List<Store.User> ranked = new ArrayList<>();
        for (Store.User u : store.state.users.values()) {
            if (u.isPublic) {
                ranked.add(u);
            }
        }
        ranked.sort(Comparator.comparingInt((Store.User u) -> -u.points).thenComparingLong(u -> u.id));
        int maxPage = Math.max(1, (ranked.size() + PER_PAGE - 1) / PER_PAGE);
        int first;
        int last;
        if (pages == null) {
            long points = 0;
            try {
                points = Long.parseLong(c.req.query.getOrDefault("points", "0"));
            } catch (NumberFormatException ignored) {
                // ranks as 0 points
            }
            int rank = 1;
            for (Store.User u : ranked) {
                if (u.points > points) {
                    rank++;
                }
            }
            first = Math.min(maxPage, (rank + PER_PAGE - 1) / PER_PAGE);
            last = first;
        } else if (pages.contains("-")) {
            first = Math.max(1, (int) Api.parseLong(pages.substring(0, pages.indexOf('-'))));
            last = Math.min(maxPage, (int) Api.parseLong(pages.substring(pages.indexOf('-') + 1)));
        } else {
            first = (int) Api.parseLong(pages);
            last = first;
        }
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, (first - 1) * PER_PAGE); i < Math.min(ranked.size(), last * PER_PAGE); i++) {
            items.add(rankingItem(ranked.get(i), i + 1));
        }
        JsonArray top = new JsonArray();
        for (int i = 0; i < Math.min(TOP, ranked.size()); i++) {
            top.add(rankingItem(ranked.get(i), i + 1));
        }
        JsonObject data = J.obj("topList", top, "items", items, "numberOfItems", ranked.size(),
                "pagination", J.obj("page", first, "perPage", PER_PAGE, "maxPage", maxPage));
        return api.ok(c, data);
    }

    private static JsonObject rankingItem(Store.User u, int number) {
        return J.obj("points", u.points, "number", number, "user", J.obj("id", u.id, "firstName", u.firstName,
                "lastName", u.lastName, "country", u.country, "avatarUrl", u.avatarUrl));
    }

    // ---------------------------------------------------------------------------------------------
    // ratings: related 1..6 are the user's own events (private), 7..10 public items

    private Resp rating(Api.Ctx c, String m, String[] s) {
        String b = s.length > 2 ? s[2] : "";
        int n = s.length;
        if (b.equals("list") && m.equals("GET") && n == 4) {
            long since = Api.parseLong(s[3]);
            JsonArray list = new JsonArray();
            List<String> keys = new ArrayList<>(store.state.ratingTimes.keySet());
            for (String key : keys) {
                int related = Integer.parseInt(key.substring(0, key.indexOf('/')));
                if (related >= 7 && store.state.ratingTimes.get(key) > since) {
                    list.add(ratingData(c.user, related, key.substring(key.indexOf('/') + 1)));
                }
            }
            return api.okAreas(c, c.user, list);
        }
        if (b.equals("list-by-user") && m.equals("GET") && n == 5) {
            Store.User u = api.requireUser(c);
            boolean ofPublic = Api.parseLong(s[3]) == 1;
            long since = Api.parseLong(s[4]);
            JsonArray list = new JsonArray();
            for (Store.Vote v : store.state.votes.values()) {
                if (v.userId == u.id && (v.related >= 7) == ofPublic && v.updatedAt > since) {
                    list.add(ratingData(u, v.related, v.relatedId));
                }
            }
            return api.okAreas(c, u, list);
        }
        if (b.equals("add") && m.equals("POST") && n == 3) {
            Store.User u = api.requireUser(c);
            JsonObject d = api.body(c);
            Long related = J.lng(d, "related");
            String relatedId = J.str(d, "relatedId");
            Long value = J.lng(d, "value");
            if (related == null || related < 1 || related > 10 || relatedId == null) {
                JsonArray errors = new JsonArray();
                errors.add(J.fieldError("related", "relatedInvalid"));
                return api.errors(c, new JsonArray(), errors);
            }
            if (value == null || value < 1 || value > 5) {
                JsonArray errors = new JsonArray();
                errors.add(J.fieldError("value", "valueInvalid"));
                return api.errors(c, new JsonArray(), errors);
            }
            Store.Vote vote = vote(u.id, related.intValue(), relatedId);
            if (vote == null) {
                vote = new Store.Vote();
                vote.id = store.nextId();
                vote.userId = u.id;
                vote.related = related.intValue();
                vote.relatedId = relatedId;
                store.state.votes.put(vote.id, vote);
            }
            return voted(c, u, vote, value.intValue());
        }
        if (b.equals("change") && m.equals("PUT") && n == 5) {
            Store.User u = api.requireUser(c);
            Store.Vote vote = store.state.votes.get(Api.parseLong(s[4]));
            if (vote == null || vote.userId != u.id || vote.related != Api.parseLong(s[3])) {
                throw new Api.HttpError(404, "notFound");
            }
            Long value = J.lng(api.body(c), "value");
            if (value == null || value < 1 || value > 5) {
                JsonArray errors = new JsonArray();
                errors.add(J.fieldError("value", "valueInvalid"));
                return api.errors(c, new JsonArray(), errors);
            }
            return voted(c, u, vote, value.intValue());
        }
        if (b.equals("remove") && m.equals("DELETE") && n == 4) {
            Store.User u = api.requireUser(c);
            Store.Vote vote = store.state.votes.get(Api.parseLong(s[3]));
            if (vote == null || vote.userId != u.id) {
                throw new Api.HttpError(404, "notFound");
            }
            store.state.votes.remove(vote.id);
            store.state.ratingTimes.put(vote.related + "/" + vote.relatedId, store.tick());
            store.bump(u, vote.related >= 7 ? 22 : 21);
            return api.okAreas(c, u, new JsonArray());
        }
        return null;
    }

    private Resp voted(Api.Ctx c, Store.User u, Store.Vote vote, int value) {
        long t = store.tick();
        vote.value = value;
        vote.updatedAt = t;
        store.state.ratingTimes.put(vote.related + "/" + vote.relatedId, t);
        store.bump(u, vote.related >= 7 ? 22 : 21);
        JsonObject data = ratingData(u, vote.related, vote.relatedId);
        return api.okAreas(c, u, J.obj("id", vote.id, "average", data.get("average"),
                "numberOfVotes", data.get("numberOfVotes")));
    }

    private Store.Vote vote(long userId, int related, String relatedId) {
        for (Store.Vote v : store.state.votes.values()) {
            if (v.userId == userId && v.related == related && v.relatedId.equals(relatedId)) {
                return v;
            }
        }
        return null;
    }

    /** RatingData: the average of all votes on an item, with the asking user's own vote. */
    private JsonObject ratingData(Store.User u, int related, String relatedId) {
        int count = 0;
        long sum = 0;
        for (Store.Vote v : store.state.votes.values()) {
            if (v.related == related && v.relatedId.equals(relatedId)) {
                count++;
                sum += v.value;
            }
        }
        Store.Vote mine = u == null ? null : vote(u.id, related, relatedId);
        return J.obj("id", mine == null ? -1L : mine.id, "average", count == 0 ? 0.0 : (double) sum / count,
                "numberOfVotes", count, "related", related, "relatedId", relatedId,
                "userRating", mine == null ? null : J.obj("id", mine.id, "value", mine.value));
    }

    // ---------------------------------------------------------------------------------------------
    // agreement documents

    private Resp agree(Api.Ctx c, String m, String[] s) {
        String b = s.length > 2 ? s[2] : "";
        int n = s.length;
        if (b.equals("list") && m.equals("GET") && n == 3) {
            long since = 0;
            try {
                since = Long.parseLong(String.valueOf(c.req.header("Last-Sync-Time")).trim());
            } catch (NumberFormatException ignored) {
                // no header: everything
            }
            JsonArray docs = new JsonArray();
            for (JsonElement e : seed.array("agreeDocuments")) {
                JsonObject doc = e.getAsJsonObject();
                if (Seed.dateMillis(J.str(doc, "published")) > since) {
                    docs.add(agreeDocument(doc));
                }
            }
            return docs.size() == 0 ? nothingNew() : api.ok(c, docs);
        }
        if (b.equals("list-by-user") && m.equals("GET") && n == 3) {
            Store.User u = api.requireUser(c);
            JsonArray docs = new JsonArray();
            for (JsonElement e : seed.array("agreeDocuments")) {
                JsonObject doc = e.getAsJsonObject();
                if (!u.confirmedAgreements.contains(J.lng(doc, "id"))) {
                    docs.add(agreeDocument(doc));
                }
            }
            return docs.size() == 0 ? nothingNew() : api.ok(c, docs);
        }
        if (b.equals("confirm") && m.equals("PUT") && n == 4) {
            Store.User u = api.requireUser(c);
            long id = Api.parseLong(s[3]);
            for (JsonElement e : seed.array("agreeDocuments")) {
                if (J.lng(e.getAsJsonObject(), "id") == id) {
                    u.confirmedAgreements.add(id);
                    return api.ok(c, null);
                }
            }
            throw new Api.HttpError(404, "notFound");
        }
        return null;
    }

    private Resp nothingNew() {
        JsonObject o = api.envelope(NOTHING_NEW);
        o.addProperty("data", "");
        return Resp.json(200, o);
    }

    private static JsonObject agreeDocument(JsonObject doc) {
        return J.obj("id", doc.get("id"), "name", doc.get("name"), "translations", doc.get("translations"));
    }

    // ---------------------------------------------------------------------------------------------
    // institutions, data areas, external lists

    private Resp institutions(Api.Ctx c) {
        String phrase = c.req.query.getOrDefault("phrase", "").trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        store.state.institutions.forEach((id, name) -> {
            if (list.size() < 20 && !name.isEmpty() && name.toLowerCase(Locale.ROOT).contains(phrase)) {
                list.add(J.obj("id", id, "name", name));
            }
        });
        return api.okAreas(c, c.user, list);
    }

    Resp dataAreasByTime(Api.Ctx c, long since) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.array("dataAreas")) {
            JsonObject area = e.getAsJsonObject();
            if (seed.modified > since) {
                list.add(J.obj("id", area.get("id"), "name", area.get("name"), "time", seed.modified));
            }
        }
        return api.ok(c, list);
    }

    /** api/{name}/list: the items of a data area ("ad": DataAreaResponse). */
    Resp dataArea(Api.Ctx c, String name) {
        for (JsonElement e : seed.array("dataAreas")) {
            JsonObject area = e.getAsJsonObject();
            if (name.equalsIgnoreCase(J.str(area, "name"))) {
                JsonArray list = new JsonArray();
                for (JsonElement i : area.getAsJsonArray("items")) {
                    JsonObject item = i.getAsJsonObject();
                    list.add(J.obj("id", item.get("id"), "type", item.get("type"), "image", item.get("image"),
                            "webUrl", J.str(item, "webUrl"), "androidUrl", J.str(item, "androidUrl"),
                            "startDate", J.has(item, "startDate") ? Seed.dateMillis(J.str(item, "startDate")) : null,
                            "endDate", J.has(item, "endDate") ? Seed.dateMillis(J.str(item, "endDate")) : null,
                            "languages", J.has(item, "languages") ? item.get("languages") : null));
                }
                return api.ok(c, list);
            }
        }
        return null;
    }

    private JsonObject externalLists() {
        JsonObject events = seed.object("externalEvents");
        JsonObject o = new JsonObject();
        for (String kind : new String[]{"conferences", "trainings", "meetups"}) {
            JsonArray list = new JsonArray();
            if (events.has(kind)) {
                for (JsonElement e : events.getAsJsonArray(kind)) {
                    JsonObject ev = e.getAsJsonObject();
                    list.add(J.obj("id", ev.get("id"), "name", ev.get("name"), "startDate", ev.get("startDate"),
                            "endDate", J.has(ev, "endDate") ? ev.get("endDate") : null, "online", J.bool(ev, "online"),
                            "place", J.str(ev, "place"), "url", J.str(ev, "url"), "twitter", J.str(ev, "twitter"),
                            "language", ev.get("language")));
                }
            }
            o.add(kind, list);
        }
        o.add("jobOffers", seed.array("jobOffers"));
        JsonArray exams = new JsonArray();
        for (JsonElement e : seed.array("exams")) {
            exams.add(examInfo(e.getAsJsonObject()));
        }
        o.add("exams", exams);
        return o;
    }

    /** ExamInfoResponse of a catalogue exam. */
    static JsonObject examInfo(JsonObject exam) {
        return J.obj("id", J.str(exam, "id"), "status", J.lng(exam, "status"), "name", exam.get("name"),
                "niceName", exam.get("niceName"), "language", exam.get("language"),
                "numberOfQuestions", String.valueOf(questionCount(exam)),
                "shortDescription", J.str(exam, "shortDescription", ""), "time", J.str(exam, "time"),
                "source", J.lng(exam, "source"), "sourceId", J.lng(exam, "sourceId"));
    }

    static int questionCount(JsonObject exam) {
        if (J.has(exam, "numberOfQuestions")) {
            return J.lng(exam, "numberOfQuestions").intValue();
        }
        return exam.has("questions") ? exam.getAsJsonArray("questions").size() : 0;
    }

    // ---------------------------------------------------------------------------------------------
    // liked job offers

    private Resp likes(Api.Ctx c, String m, String[] s) {
        String b = s.length > 2 ? s[2] : "";
        int n = s.length;
        if (b.equals("list-by-user") && m.equals("GET") && n == 3) {
            Store.User u = api.requireUser(c);
            JsonArray list = new JsonArray();
            for (long id : u.likedOffers) {
                JsonObject offer = seed.jobOffer(id);
                if (offer != null) {
                    list.add(offer);
                }
            }
            return api.ok(c, list);
        }
        if (b.equals("add") && m.equals("POST") && n == 3) {
            Store.User u = api.requireUser(c);
            long id = offerId(J.str(api.body(c), "jobOfferId"));
            if (u.likedOffers.add(id)) {
                store.bump(u, 19);
            }
            return api.ok(c, null);
        }
        if (b.equals("remove") && m.equals("DELETE") && n == 4) {
            Store.User u = api.requireUser(c);
            long id = offerId(s[3]);
            if (u.likedOffers.remove(id)) {
                store.bump(u, 19);
            }
            return api.ok(c, null);
        }
        return null;
    }

    private long offerId(String text) {
        long id;
        try {
            id = Long.parseLong(String.valueOf(text).trim());
        } catch (NumberFormatException e) {
            throw new Api.HttpError(404, "notFound");
        }
        if (seed.jobOffer(id) == null) {
            throw new Api.HttpError(404, "notFound");
        }
        return id;
    }

    // ---------------------------------------------------------------------------------------------
    // payments and product access

    private Resp transaction(Api.Ctx c, String m, String b, int n) {
        if (!m.equals("POST") || n != 3) {
            return null;
        }
        if (b.equals("saveTransactionData")) {
            api.requireUser(c);
            store.state.purchaseRecords.add(J.str(api.body(c), "purchase", ""));
            return api.ok(c, null);
        }
        if (!b.equals("add")) {
            return null;
        }
        Store.User u = api.requireUser(c);
        JsonObject d = api.body(c);
        String productId = J.str(d, "paymentProductId", "");
        String token = J.str(d, "paymentToken", "");
        for (JsonObject t : store.state.transactions) {
            if (token.equals(J.str(t, "paymentToken")) && J.lng(t, "userId") == u.id) {
                return api.okAreas(c, u, null);
            }
        }
        // Only a purchase that test code declared paid (stub/purchases) is accepted: nothing else pays.
        Store.Purchase purchase = null;
        for (Store.Purchase p : store.state.purchases) {
            if (!p.used && p.paymentToken.equals(token) && p.paymentProductId.equals(productId)) {
                purchase = p;
            }
        }
        JsonObject exam = productId.startsWith("tc_exam.") ? examOf(productId.substring(8)) : null;
        if (purchase == null || exam == null) {
            return api.formError(c, "paymentNotConfirmed");
        }
        purchase.used = true;
        store.state.transactions.add(J.obj("userId", u.id, "paymentProductId", productId, "paymentToken", token,
                "time", System.currentTimeMillis()));
        Store.Access access = new Store.Access();
        access.id = store.nextId();
        access.userId = u.id;
        access.related = 8;
        access.relatedId = J.lng(exam, "id");
        access.paymentProductId = productId;
        access.paymentToken = token;
        store.state.accesses.put(access.id, access);
        store.bump(u, 9);
        return api.okAreas(c, u, null);
    }

    private JsonObject examOf(String id) {
        try {
            return seed.exam(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Resp productAccess(Api.Ctx c, String m, String[] s) {
        String b = s.length > 2 ? s[2] : "";
        int n = s.length;
        if (b.equals("list-by-user") && m.equals("GET") && n == 3) {
            Store.User u = api.requireUser(c);
            JsonArray list = new JsonArray();
            for (Store.Access a : store.state.accesses.values()) {
                if (a.userId == u.id && !a.taken) {
                    list.add(J.obj("id", a.id, "product", J.obj("related", a.related, "relatedId", a.relatedId,
                            "paymentProductId", a.paymentProductId)));
                }
            }
            return api.okAreas(c, u, list);
        }
        if (b.equals("take") && m.equals("PUT") && n == 4) {
            Store.User u = api.requireUser(c);
            Store.Access a = store.state.accesses.get(Api.parseLong(s[3]));
            if (a == null || a.userId != u.id) {
                throw new Api.HttpError(404, "notFound");
            }
            if (a.taken) {
                return api.formError(c, "productAlreadyTaken");
            }
            a.taken = true;
            Store.QuizToken token = new Store.QuizToken();
            token.token = Crypto.randomHex(16);
            token.userId = u.id;
            token.examId = a.relatedId;
            store.state.quizTokens.put(token.token, token);
            store.bump(u, 9);
            return api.okAreas(c, u, J.obj("token", token.token));
        }
        return null;
    }
}
