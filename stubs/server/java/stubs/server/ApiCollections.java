// A replacement server for local runs and tests: the per-user collections of the main API
// ("api/<segment>/list-by-user|add|change/{id}|remove/{id}" for certificates, courses, educations,
// experiences, publications, speeches, websites, rss, achievements, exam results, estimations and the
// six event types), the certificate photo and course links, the full user data and the data import.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ApiCollections {

    /** One collection: its path segment, sync area, and the item fields the app reads. */
    static final class Seg {
        final String name;
        final int area;
        final boolean changeable;
        /**
         * Item fields: "x" copies stored field x, "x=y" writes stored field y as x, "+x" is computed
         * (institution, course and certificate links, badge, ...).
         */
        final String[] fields;

        Seg(String name, int area, boolean changeable, String... fields) {
            this.name = name;
            this.area = area;
            this.changeable = changeable;
            this.fields = fields;
        }

        boolean has(String field) {
            for (String f : fields) {
                if (f.equals(field) || f.equals("+" + field) || f.startsWith(field + "=")) {
                    return true;
                }
            }
            return false;
        }
    }

    private static final String[] EVENT = {"id", "name", "startDate", "startTime", "endDate", "endTime", "online",
            "place", "url", "twitter", "notes", "notification", "externalId", "language"};

    static final Map<String, Seg> SEGMENTS = new LinkedHashMap<>();

    static {
        add(new Seg("certificate", 1, true, "id", "startDate", "endDate", "notExpire", "code", "name", "url",
                "+courseIds", "photoUrl", "+institution"));
        add(new Seg("course", 2, true, "id", "startDate", "endDate", "currently", "name", "agenda", "coachFirstName",
                "coachLastName", "+certificateIds", "+institution"));
        add(new Seg("education", 3, true, "id", "level", "startDate", "+endDate", "specialization", "+institution"));
        add(new Seg("experience", 4, true, "id", "startDate", "+endDate", "specializationId", "+specializationName",
                "responsibilities", "+institution"));
        add(new Seg("publication", 5, true, "id", "name", "ebook", "description"));
        add(new Seg("speech", 6, true, "id", "name", "topic", "type", "date", "url"));
        add(new Seg("website", 8, true, "id", "name", "url"));
        add(new Seg("achievement", 10, true, "id", "date", "points", "data", "+badge"));
        add(new Seg("rss", 11, true, "id", "name", "url", "show"));
        add(new Seg("exam-result", 12, false, "id", "date", "isPassed", "+result", "externalExamId"));
        add(new Seg("conference", 13, true, EVENT));
        add(new Seg("training", 14, true, EVENT));
        add(new Seg("exam", 15, true, "id", "name", "startDate", "startTime", "endDate", "endTime", "online", "place",
                "url", "notes", "notification", "maxResult", "actualResult", "actualResultCompleted", "language"));
        add(new Seg("meetup", 16, true, EVENT));
        add(new Seg("job-interview", 17, true, "id", "+jobOffer", "jobPosition", "employer", "startDate", "startTime",
                "endDate", "endTime", "online", "place", "url", "twitter", "notes", "notification", "language"));
        add(new Seg("other", 18, true, "id", "name", "startDate", "startTime", "endDate", "endTime", "online", "place",
                "url", "twitter", "notes", "notification", "language"));
        add(new Seg("estimation", 20, false, "id", "project_name=projectName", "test_table_result=testTableResult",
                "test_result=testResult", "test_man_day=testManDay", "test_day=testDay", "rate"));
    }

    private static void add(Seg seg) {
        SEGMENTS.put(seg.name, seg);
    }

    /** Sections of view-full-data and import-data, by their JSON names. */
    static final String[][] SECTIONS = {
            {"educations", "education"}, {"experiences", "experience"}, {"courses", "course"},
            {"certificates", "certificate"}, {"publications", "publication"}, {"websites", "website"},
            {"speeches", "speech"}, {"examResults", "exam-result"}, {"achievements", "achievement"},
            {"rsses", "rss"}, {"conferences", "conference"}, {"exams", "exam"}, {"jobInterviews", "job-interview"},
            {"meetups", "meetup"}, {"trainings", "training"}, {"others", "other"}, {"estimations", "estimation"}};

    private final Api api;
    private final Store store;

    ApiCollections(Api api) {
        this.api = api;
        this.store = api.store;
    }

    Resp route(Api.Ctx c, String m, String[] s) throws IOException {
        Seg seg = SEGMENTS.get(s[1]);
        if (seg == null || s.length < 3) {
            return null;
        }
        String action = s[2];
        int n = s.length;
        if (m.equals("GET") && action.equals("list-by-user") && n == 3) {
            Store.User u = api.requireUser(c);
            return api.okAreas(c, u, list(seg, u.id));
        }
        if (m.equals("POST") && action.equals("add") && n == 3) {
            return add(c, seg);
        }
        if (m.equals("PUT") && action.equals("change") && n == 4 && seg.changeable) {
            return change(c, seg, Api.parseLong(s[3]));
        }
        if (m.equals("DELETE") && action.equals("remove") && n == 4) {
            return remove(c, seg, Api.parseLong(s[3]));
        }
        if (seg.name.equals("certificate") && n == 4) {
            long id = Api.parseLong(s[3]);
            if (m.equals("POST") && action.equals("upload-photo")) {
                return uploadPhoto(c, id);
            }
            if (m.equals("DELETE") && action.equals("remove-photo")) {
                Store.User u = api.requireUser(c);
                JsonObject item = owned(seg, u, id);
                api.deleteUpload(J.str(item, "photoUrl"));
                item.add("photoUrl", null);
                store.bump(u, 1);
                return api.okAreas(c, u, reply(item, u));
            }
            if (m.equals("POST") && action.equals("add-courses")) {
                Store.User u = api.requireUser(c);
                JsonObject item = owned(seg, u, id);
                for (long courseId : courseIds(api.body(c))) {
                    if (!isLinked(u.id, id, courseId) && store.items("course").containsKey(courseId)
                            && store.items("course").get(courseId).get("userId").getAsLong() == u.id) {
                        store.state.certificateCourses.add(new long[]{u.id, id, courseId});
                    }
                }
                store.bump(u, 1, 2);
                return api.okAreas(c, u, reply(item, u));
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // list, add, change, remove

    JsonArray list(Seg seg, long userId) {
        JsonArray list = new JsonArray();
        for (JsonObject item : store.itemsOf(seg.name, userId)) {
            list.add(item(seg, item));
        }
        return list;
    }

    /** The list item the app reads, built from the stored post fields. */
    JsonObject item(Seg seg, JsonObject stored) {
        JsonObject o = new JsonObject();
        long id = stored.get("id").getAsLong();
        long userId = stored.get("userId").getAsLong();
        for (String f : seg.fields) {
            if (f.startsWith("+")) {
                String name = f.substring(1);
                o.add(name, computed(seg, name, stored, id, userId));
            } else if (f.contains("=")) {
                String[] p = f.split("=");
                o.add(p[0], J.has(stored, p[1]) ? stored.get(p[1]) : null);
            } else {
                o.add(f, J.has(stored, f) ? stored.get(f) : null);
            }
        }
        return o;
    }

    private JsonElement computed(Seg seg, String name, JsonObject stored, long id, long userId) {
        switch (name) {
            case "institution": {
                Long instId = J.lng(stored, "institutionId");
                String instName = instId == null ? "" : store.state.institutions.getOrDefault(instId, "");
                return J.obj("id", instId == null ? 0L : instId, "name", instName);
            }
            case "endDate":
                return J.bool(stored, "currently") || !J.has(stored, "endDate") ? null : stored.get("endDate");
            case "specializationName":
                return J.el(J.str(stored, "specializationName", ""));
            case "jobOffer":
                return J.el(J.str(stored, "jobOffer", ""));
            case "badge":
                return J.obj("id", J.lng(stored, "badgeId"), "fieldErrors", null);
            case "result": {
                Double r = J.dbl(stored, "result");
                return J.el(r == null ? "0.0" : Double.toString(r));
            }
            case "courseIds":
            case "certificateIds": {
                JsonArray ids = new JsonArray();
                boolean ofCertificate = seg.name.equals("certificate");
                for (long[] link : store.state.certificateCourses) {
                    if (link[0] == userId && (ofCertificate ? link[1] : link[2]) == id) {
                        ids.add(ofCertificate ? link[2] : link[1]);
                    }
                }
                return ids;
            }
            default:
                return null;
        }
    }

    /** Field errors of a posted item (empty when valid): the dates the app splits must be yyyy-MM-dd. */
    JsonArray validate(Seg seg, JsonObject post) {
        JsonArray errors = new JsonArray();
        List<String> dates = new ArrayList<>();
        if (seg.has("startDate")) {
            dates.add("startDate");
            dates.add("endDate");
        } else if (seg.name.equals("speech") || seg.name.equals("exam-result")) {
            dates.add("date");
        }
        for (String field : dates) {
            String value = J.str(post, field);
            if (value == null ? !field.equals("endDate") : !value.matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}:\\d{2})?")) {
                errors.add(J.fieldError(field, "dateInvalidFormat"));
            }
        }
        if (seg.name.equals("achievement") && J.lng(post, "badgeId") == null) {
            errors.add(J.fieldError("badgeId", "badgeIdInvalid"));
        }
        return errors;
    }

    private boolean badgeTaken(long userId, Long badgeId, long exceptId) {
        for (JsonObject item : store.itemsOf("achievement", userId)) {
            if (item.get("id").getAsLong() != exceptId && badgeId != null && badgeId.equals(J.lng(item, "badgeId"))) {
                return true;
            }
        }
        return false;
    }

    /** Stores a posted item for this user; returns the stored object. */
    JsonObject create(Seg seg, Store.User u, JsonObject post) {
        JsonObject item = new JsonObject();
        long id = store.nextId();
        fill(item, post);
        item.addProperty("id", id);
        item.addProperty("userId", u.id);
        if (seg.name.equals("certificate")) {
            item.add("photoUrl", null);
        }
        store.items(seg.name).put(id, item);
        return item;
    }

    private void fill(JsonObject item, JsonObject post) {
        for (Map.Entry<String, JsonElement> e : post.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("userId") && !e.getKey().equals("photoUrl")) {
                item.add(e.getKey(), e.getValue());
            }
        }
        if (post.has("institutionName")) {
            item.addProperty("institutionId", store.institutionId(J.str(post, "institutionName", "")));
        }
    }

    /** The "data" of an add or change reply (AddEducationDataResponse, AddCertificateDataResponse, ...). */
    private JsonObject reply(JsonObject item, Store.User u) {
        return J.obj("id", item.get("id"), "institutionId", J.lng(item, "institutionId"), "time", store.now(),
                "changedAreas", api.areas(u), "photoUrl", J.str(item, "photoUrl"), "formErrors", null, "fieldErrors", null);
    }

    private Resp add(Api.Ctx c, Seg seg) {
        Store.User u = api.requireUser(c);
        JsonObject post = api.body(c);
        JsonArray errors = validate(seg, post);
        if (errors.size() > 0) {
            return api.errors(c, new JsonArray(), errors);
        }
        if (seg.name.equals("achievement") && badgeTaken(u.id, J.lng(post, "badgeId"), -1)) {
            JsonArray fieldErrors = new JsonArray();
            fieldErrors.add(J.fieldError("badgeId", "userBadgeExists"));
            return api.errors(c, new JsonArray(), fieldErrors);
        }
        if (seg.name.equals("certificate") && codeTaken(post, -1)) {
            return codeExists(c);
        }
        JsonObject item = create(seg, u, post);
        store.bump(u, seg.area);
        return api.okAreas(c, u, reply(item, u));
    }

    /** A certificate code is issued once: no other stored certificate (of any user) may hold it, in any case. */
    private boolean codeTaken(JsonObject post, long exceptId) {
        String code = J.str(post, "code", "").trim();
        if (code.isEmpty()) {
            return false;
        }
        for (JsonObject item : store.items("certificate").values()) {
            if (item.get("id").getAsLong() != exceptId && code.equalsIgnoreCase(J.str(item, "code", "").trim())) {
                return true;
            }
        }
        return false;
    }

    private Resp codeExists(Api.Ctx c) {
        JsonArray fieldErrors = new JsonArray();
        fieldErrors.add(J.fieldError("code", "certificateCodeExists"));
        return api.errors(c, new JsonArray(), fieldErrors);
    }

    private JsonObject owned(Seg seg, Store.User u, long id) {
        JsonObject item = store.items(seg.name).get(id);
        if (item == null || item.get("userId").getAsLong() != u.id) {
            throw new Api.HttpError(404, "notFound");
        }
        return item;
    }

    private Resp change(Api.Ctx c, Seg seg, long id) {
        Store.User u = api.requireUser(c);
        JsonObject item = owned(seg, u, id);
        JsonObject post = api.body(c);
        JsonArray errors = validate(seg, post);
        if (errors.size() > 0) {
            return api.errors(c, new JsonArray(), errors);
        }
        if (seg.name.equals("achievement") && badgeTaken(u.id, J.lng(post, "badgeId"), id)) {
            JsonArray fieldErrors = new JsonArray();
            fieldErrors.add(J.fieldError("badgeId", "userBadgeExists"));
            return api.errors(c, new JsonArray(), fieldErrors);
        }
        if (seg.name.equals("certificate") && codeTaken(post, id)) {
            return codeExists(c);
        }
        fill(item, post);
        store.bump(u, seg.area);
        return api.okAreas(c, u, reply(item, u));
    }

    private Resp remove(Api.Ctx c, Seg seg, long id) {
        Store.User u = api.requireUser(c);
        JsonObject item = owned(seg, u, id);
        if (seg.name.equals("certificate") && c.req.body.length > 0) {
            // The same URL with a body {courseIds} only unlinks those courses.
            List<Long> courseIds = courseIds(api.body(c));
            store.state.certificateCourses.removeIf(l -> l[0] == u.id && l[1] == id && courseIds.contains(l[2]));
            store.bump(u, 1, 2);
            return api.okAreas(c, u, reply(item, u));
        }
        store.items(seg.name).remove(id);
        if (seg.name.equals("certificate") || seg.name.equals("course")) {
            int at = seg.name.equals("certificate") ? 1 : 2;
            boolean linked = store.state.certificateCourses.removeIf(l -> l[0] == u.id && l[at] == id);
            api.deleteUpload(J.str(item, "photoUrl"));
            if (linked) {
                store.bump(u, 1, 2);
            }
        }
        store.bump(u, seg.area);
        return api.okAreas(c, u, J.obj("id", id));
    }

    private Resp uploadPhoto(Api.Ctx c, long id) throws IOException {
        Store.User u = api.requireUser(c);
        Seg seg = SEGMENTS.get("certificate");
        JsonObject item = owned(seg, u, id);
        String url = api.saveUpload("certificates", id, api.part(c.req, "photo"));
        api.deleteUpload(J.str(item, "photoUrl"));
        item.addProperty("photoUrl", url);
        store.bump(u, 1);
        return api.okAreas(c, u, reply(item, u));
    }

    private static List<Long> courseIds(JsonObject body) {
        List<Long> ids = new ArrayList<>();
        if (body.has("courseIds") && body.get("courseIds").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("courseIds")) {
                ids.add(e.getAsLong());
            }
        }
        return ids;
    }

    private boolean isLinked(long userId, long certificateId, long courseId) {
        for (long[] l : store.state.certificateCourses) {
            if (l[0] == userId && l[1] == certificateId && l[2] == courseId) {
                return true;
            }
        }
        return false;
    }

    void removeAllOf(Store.User u) {
        for (Seg seg : SEGMENTS.values()) {
            for (JsonObject item : store.itemsOf(seg.name, u.id)) {
                api.deleteUpload(J.str(item, "photoUrl"));
            }
            Api.removeOwned(store.items(seg.name), u.id);
        }
        store.state.certificateCourses.removeIf(l -> l[0] == u.id);
    }

    // ---------------------------------------------------------------------------------------------
    // full data and import

    /** UserServerMainDataByIdResponseData of a user. */
    JsonObject fullData(Store.User u, boolean own) {
        JsonObject o = new JsonObject();
        o.add("user", api.profile(u, own));
        o.add("achievementResult", J.obj("points", u.points));
        for (String[] section : SECTIONS) {
            o.add(section[0], list(SEGMENTS.get(section[1]), u.id));
        }
        JsonArray likes = new JsonArray();
        for (long offerId : u.likedOffers) {
            JsonObject offer = api.seed.jobOffer(offerId);
            if (offer != null) {
                likes.add(offer);
            }
        }
        o.add("externalJobOfferLikes", likes);
        return o;
    }

    /** user/import-data: a new account with everything the app kept before registering. */
    Resp importData(Api.Ctx c) {
        JsonObject d = api.body(c);
        JsonObject user = d.has("user") && d.get("user").isJsonObject() ? d.getAsJsonObject("user") : new JsonObject();
        JsonObject fieldErrors = new JsonObject();
        boolean failed = false;
        JsonArray userErrors = api.validateNewUser(user);
        if (userErrors.size() > 0) {
            fieldErrors.add("user", userErrors);
            failed = true;
        }
        for (String[] section : SECTIONS) {
            JsonArray perItem = new JsonArray();
            boolean any = false;
            Map<Long, Boolean> badges = new HashMap<>();
            for (JsonObject post : posts(d, section[0])) {
                JsonArray errors = validate(SEGMENTS.get(section[1]), post);
                if (section[1].equals("achievement") && badges.put(J.lng(post, "badgeId"), true) != null) {
                    errors.add(J.fieldError("badgeId", "userBadgeExists"));
                }
                any |= errors.size() > 0;
                perItem.add(errors);
            }
            if (any) {
                fieldErrors.add(section[0], perItem);
                failed = true;
            }
        }
        if (failed) {
            return api.errors(c, new JsonArray(), fieldErrors);
        }
        Store.User u = api.createUser(user);
        if (d.has("achievementResult") && d.get("achievementResult").isJsonObject()) {
            Long points = J.lng(d.getAsJsonObject("achievementResult"), "points");
            u.points = points == null ? 0 : points.intValue();
        }
        Map<Long, Long> courseIds = new HashMap<>();
        Map<Long, Long> certificateIds = new HashMap<>();
        for (String[] section : SECTIONS) {
            Seg seg = SEGMENTS.get(section[1]);
            for (JsonObject post : posts(d, section[0])) {
                JsonObject item = create(seg, u, post);
                Long localId = J.lng(post, "id");
                if (localId != null && seg.name.equals("course")) {
                    courseIds.put(localId, item.get("id").getAsLong());
                } else if (localId != null && seg.name.equals("certificate")) {
                    certificateIds.put(localId, item.get("id").getAsLong());
                }
                store.bump(u, seg.area);
            }
        }
        for (JsonObject link : posts(d, "coursesCertificates")) {
            Long certificateId = certificateIds.get(J.lng(link, "certificateId"));
            Long courseId = courseIds.get(J.lng(link, "courseId"));
            if (certificateId != null && courseId != null && !isLinked(u.id, certificateId, courseId)) {
                store.state.certificateCourses.add(new long[]{u.id, certificateId, courseId});
            }
        }
        return api.ok(c, J.obj("id", u.id, "formErrors", null, "fieldErrors", null));
    }

    private static List<JsonObject> posts(JsonObject d, String name) {
        List<JsonObject> list = new ArrayList<>();
        if (d.has(name) && d.get(name).isJsonArray()) {
            for (JsonElement e : d.getAsJsonArray(name)) {
                if (e.isJsonObject()) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }
}
