// A replacement server for local runs and tests: the outside services the app calls besides its API:
// the quiz exam engine (Constants.TC_BASE_URL, graded here from the seeded question bank), the web-exam
// result (networking/retrofit/Requests.kt), the time service (networking/time/Time.kt), the exchange
// rate (networking/rate/Rate.kt), the RSS feeds (database/populate/GenerateFixedRSS.kt) with the site pages that
// advertise them, and pictures.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Outside {

    static final String QUIZ_HOST = "quiz-api.example";
    static final String EXAM_CENTER_HOST = "exam-center.example";
    static final String TIME_HOST = "timeapi.io";
    static final String RATE_HOST = "api.coingate.com";

    private final Store store;
    private final Seed seed;

    Outside(Store store, Seed seed) {
        this.store = store;
        this.seed = seed;
    }

    /** The reply of an outside service, or null when the request is for the main API. */
    Resp handle(Req r) {
        if (r.method.equals("GET") || r.method.equals("HEAD")) {
            byte[] png = seed.picture(r.path);
            if (png != null) {
                return Resp.bytes("image/png", png);
            }
            JsonObject feed = feed(r);
            if (feed != null) {
                return new Resp(200, "application/rss+xml; charset=utf-8",
                        rss(feed).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            JsonObject site = site(r);
            if (site != null) {
                return Resp.html(200, page(site));
            }
        }
        switch (r.host) {
            case QUIZ_HOST:
                return quiz(r);
            case EXAM_CENTER_HOST:
                return examCenter(r);
            case TIME_HOST:
                return time(r);
            case RATE_HOST:
                return rate(r);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // quiz engine: createexam (redeems a product-access token), runexam, examview, endexam

    private Resp quiz(Req r) {
        String p = r.path;
        Map<String, String> form = r.form();
        if (p.equals("api/createexam") && r.method.equals("POST")) {
            Store.QuizToken token = store.state.quizTokens.get(form.getOrDefault("code", ""));
            JsonObject exam = token == null ? null : seed.exam(token.examId);
            if (token == null || token.used || exam == null) {
                return quizError(404, "Unknown or used code");
            }
            token.used = true;
            Store.Attempt attempt = new Store.Attempt();
            attempt.code = Crypto.randomHex(16);
            attempt.examId = token.examId;
            attempt.userId = token.userId;
            attempt.createdAt = System.currentTimeMillis();
            store.state.attempts.put(attempt.code, attempt);
            JsonArray questions = new JsonArray();
            int no = 1;
            for (JsonElement e : exam.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                boolean multiple = q.getAsJsonArray("correct").size() > 1 || "multiple".equals(J.str(q, "type"));
                // type as ExamActivity reads it (a number): 1 single choice, 2 multiple choice
                questions.add(J.obj("no", no++, "type", multiple ? "2" : "1", "isMultipleChoice", multiple,
                        "answers", q.get("answers"), "question", J.obj("image", J.str(q, "image"),
                                "content", J.has(q, "content") ? q.get("content") : null,
                                "options", J.has(q, "options") ? q.get("options") : null)));
            }
            JsonObject data = J.obj("code", attempt.code, "name", exam.get("name"), "nice_name", exam.get("niceName"),
                    "number_of_questions", String.valueOf(questions.size()), "questions", questions,
                    "short_description", J.str(exam, "shortDescription", ""), "time", J.str(exam, "time"));
            return Resp.json(200, J.obj("data", data, "status", 200));
        }
        if (p.equals("api/runexam") && r.method.equals("PUT")) {
            Store.Attempt attempt = store.state.attempts.get(form.getOrDefault("code", ""));
            if (attempt == null || attempt.ended) {
                return quizError(404, "Unknown or finished exam");
            }
            attempt.started = true;
            return Resp.json(200, J.obj("data", examInfoItem(seed.exam(attempt.examId), attempt), "status", 200));
        }
        if (p.equals("api/examview") && r.method.equals("GET")) {
            JsonObject exam = seed.examByNiceName(r.query.getOrDefault("niceName", ""));
            if (exam == null) {
                return quizError(404, "Unknown exam");
            }
            return Resp.json(200, J.obj("data", examInfoItem(exam, null), "status", 200));
        }
        if (p.equals("api/endexam") && r.method.equals("PUT")) {
            Store.Attempt attempt = store.state.attempts.get(form.getOrDefault("code", ""));
            if (attempt == null) {
                return quizError(404, "Unknown exam");
            }
            if (!attempt.ended) {
                JsonArray answers;
                try {
                    answers = JsonParser.parseString(form.getOrDefault("answers", "[]")).getAsJsonArray();
                } catch (RuntimeException e) {
                    return quizError(400, "answers must be a JSON list");
                }
                attempt.result = grade(seed.exam(attempt.examId), answers);
                attempt.ended = true;
            }
            return Resp.json(200, J.obj("data", examInfoItem(seed.exam(attempt.examId), attempt), "status", 200));
        }
        return quizError(404, "Not found");
    }

    private static Resp quizError(int status, String message) {
        return Resp.json(status, J.obj("data", null, "status", status, "message", message));
    }

    /** Score: a question counts when the chosen answer indexes equal the correct ones. */
    private static JsonObject grade(JsonObject exam, JsonArray answers) {
        JsonArray questions = exam.getAsJsonArray("questions");
        JsonArray corrected = new JsonArray();
        int good = 0;
        for (int i = 0; i < questions.size(); i++) {
            JsonArray correct = questions.get(i).getAsJsonObject().getAsJsonArray("correct");
            Set<Integer> expected = new HashSet<>();
            for (JsonElement e : correct) {
                expected.add(e.getAsInt());
            }
            Set<Integer> chosen = new HashSet<>();
            for (JsonElement a : answers) {
                JsonObject answer = a.getAsJsonObject();
                if (J.lng(answer, "no") != null && J.lng(answer, "no") == i + 1 && answer.has("selected")) {
                    for (JsonElement sel : answer.getAsJsonArray("selected")) {
                        chosen.add(sel.getAsInt());
                    }
                }
            }
            if (!expected.isEmpty() && expected.equals(chosen)) {
                good++;
            }
            corrected.add(J.obj("no", i + 1, "corrected", correct));
        }
        double percent = questions.size() == 0 ? 0 : 100.0 * good / questions.size();
        double pass = J.dbl(exam, "passPercent") == null ? 65 : J.dbl(exam, "passPercent");
        String result = BigDecimal.valueOf(percent).setScale(2, RoundingMode.HALF_UP).toPlainString();
        return J.obj("result", result, "pass", percent >= pass, "answers", corrected);
    }

    /** ExamInfoItem of an exam, with the attempt's code and grading when there is one. */
    private static JsonObject examInfoItem(JsonObject exam, Store.Attempt attempt) {
        JsonObject graded = attempt == null ? null : attempt.result;
        return J.obj("code", attempt == null ? "" : attempt.code, "id", J.str(exam, "id"), "name", exam.get("name"),
                "nice_name", exam.get("niceName"), "lang", exam.get("language"),
                "number_of_questions", String.valueOf(ApiShared.questionCount(exam)),
                "pass", graded != null && J.bool(graded, "pass"), "result", graded == null ? "" : J.str(graded, "result"),
                "short_description", J.str(exam, "shortDescription", ""), "time", J.str(exam, "time"),
                "answers", graded == null ? null : graded.get("answers"), "source", J.lng(exam, "source"),
                "sourceId", J.lng(exam, "sourceId"), "status", J.lng(exam, "status"));
    }

    // ---------------------------------------------------------------------------------------------
    // web exam centre: the result of a session by its token

    private Resp examCenter(Req r) {
        String prefix = "api/session/result/";
        if (r.method.equals("GET") && r.path.startsWith(prefix)) {
            JsonObject session = store.state.mitcSessions.get(r.path.substring(prefix.length()));
            if (session != null) {
                return Resp.json(200, J.obj("session", session));
            }
        }
        return Resp.json(404, J.obj("message", "Not found"));
    }

    // ---------------------------------------------------------------------------------------------
    // time and exchange rates

    private Resp time(Req r) {
        // Only this one path is answered, so any other timeapi.io endpoint, such as
        // current/coordinate, gets a plain 404 here, though the public service serves it.
        if (!r.path.equals("api/Time/current/zone")) {
            return Resp.text(404, "Not found");
        }
        ZoneId zone;
        try {
            zone = ZoneId.of(r.query.getOrDefault("timeZone", ""));
        } catch (DateTimeException e) {
            return Resp.text(400, "Invalid Timezone");
        }
        ZonedDateTime now = ZonedDateTime.now(zone);
        JsonObject o = J.obj("year", now.getYear(), "month", now.getMonthValue(), "day", now.getDayOfMonth(),
                "hour", now.getHour(), "minute", now.getMinute(), "seconds", now.getSecond(),
                "milliSeconds", now.getNano() / 1_000_000,
                "dateTime", now.toLocalDateTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")),
                "date", now.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")),
                "time", now.format(DateTimeFormatter.ofPattern("HH:mm")), "timeZone", zone.getId(),
                "dayOfWeek", now.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH),
                "dstActive", zone.getRules().isDaylightSavings(now.toInstant()));
        return Resp.json(200, o);
    }

    private Resp rate(Req r) {
        String prefix = "v2/rates/merchant/";
        String[] pair = r.path.startsWith(prefix) ? r.path.substring(prefix.length()).split("/") : new String[0];
        JsonObject rates = seed.object("rates");
        if (pair.length != 2) {
            return Resp.text(404, "Not found");
        }
        String from = pair[0].toUpperCase(Locale.ROOT);
        String to = pair[1].toUpperCase(Locale.ROOT);
        if (!rates.has(from) || !rates.has(to)) {
            return Resp.text(404, "");
        }
        // Rates are stored against one base currency; any pair is their quotient.
        BigDecimal value = rates.get(to).getAsBigDecimal().divide(rates.get(from).getAsBigDecimal(), 6, RoundingMode.HALF_UP);
        return Resp.text(200, value.stripTrailingZeros().toPlainString());
    }

    // ---------------------------------------------------------------------------------------------
    // RSS feeds

    private JsonObject feed(Req r) {
        String path = "/" + r.path;
        for (JsonElement e : seed.array("feeds")) {
            JsonObject feed = e.getAsJsonObject();
            URI uri = URI.create(J.str(feed, "url"));
            String feedPath = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            if (r.host.equalsIgnoreCase(uri.getHost())
                    && feedPath.replaceAll("/+$", "").equals(path.replaceAll("/+$", ""))) {
                return feed;
            }
        }
        return null;
    }

    /** The feed whose site page ("link") is asked for: that page advertises the feed, as blogs do. */
    private JsonObject site(Req r) {
        String path = ("/" + r.path).replaceAll("/+$", "");
        for (JsonElement e : seed.array("feeds")) {
            JsonObject feed = e.getAsJsonObject();
            URI uri = URI.create(J.str(feed, "link", J.str(feed, "url")));
            String sitePath = uri.getPath() == null ? "" : uri.getPath().replaceAll("/+$", "");
            if (r.host.equalsIgnoreCase(uri.getHost()) && sitePath.equals(path)) {
                return feed;
            }
        }
        return null;
    }

    private String page(JsonObject feed) {
        String title = xml(J.str(feed, "title", ""));
        return "<!DOCTYPE html>\n<html lang=\"" + xml(J.str(feed, "language", "en")) + "\">\n<head>\n<meta charset=\"utf-8\">\n"
                + "<title>" + title + "</title>\n"
                + "<link rel=\"alternate\" type=\"application/rss+xml\" title=\"" + title + "\" href=\""
                + xml(J.str(feed, "url")) + "\">\n</head>\n<body>\n<h1>" + title + "</h1>\n<p>"
                + xml(J.str(feed, "description", "")) + "</p>\n</body>\n</html>\n";
    }

    private String rss(JsonObject feed) {
        DateTimeFormatter rfc822 = DateTimeFormatter.RFC_1123_DATE_TIME;
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n");
        sb.append("<title>").append(xml(J.str(feed, "title", ""))).append("</title>\n");
        sb.append("<link>").append(xml(J.str(feed, "link", J.str(feed, "url")))).append("</link>\n");
        sb.append("<description>").append(xml(J.str(feed, "description", ""))).append("</description>\n");
        sb.append("<language>").append(xml(J.str(feed, "language", "en"))).append("</language>\n");
        for (JsonElement e : feed.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            long daysAgo = J.lng(item, "daysAgo") == null ? 0 : J.lng(item, "daysAgo");
            Instant published = Instant.ofEpochMilli(seed.started).minusSeconds(daysAgo * 86400 + 3600);
            String description = J.str(item, "description", "");
            if (J.has(item, "image")) {
                description = "<p><img src=\"" + J.str(item, "image") + "\" alt=\"\"/></p>" + description;
            }
            sb.append("<item>\n");
            sb.append("<title>").append(xml(J.str(item, "title", ""))).append("</title>\n");
            sb.append("<link>").append(xml(J.str(item, "link", ""))).append("</link>\n");
            sb.append("<guid>").append(xml(J.str(item, "link", ""))).append("</guid>\n");
            if (J.has(item, "author")) {
                sb.append("<author>").append(xml(J.str(item, "author"))).append("</author>\n");
            }
            sb.append("<pubDate>").append(rfc822.format(published.atZone(ZoneOffset.UTC))).append("</pubDate>\n");
            sb.append("<description>").append(xml(description)).append("</description>\n");
            sb.append("</item>\n");
        }
        sb.append("</channel>\n</rss>\n");
        return sb.toString();
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
