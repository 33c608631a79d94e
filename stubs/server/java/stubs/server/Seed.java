// A replacement server for local runs and tests: the global data it starts with, read from
// stubs/server/data/seed.json (exams and their questions, agreement documents, external events and job
// offers, data areas such as "ad", exchange rates, RSS feeds, and the pictures it draws).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

final class Seed {

    final JsonObject root;
    /** When the seed file was last changed: the "time" of its data areas. */
    final long modified;
    /** When the server started: feed items are dated back from it. */
    final long started = System.currentTimeMillis();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    Seed(Path file) throws IOException {
        root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        modified = Files.getLastModifiedTime(file).toMillis();
    }

    JsonArray array(String name) {
        JsonElement e = root.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject object(String name) {
        JsonElement e = root.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    JsonObject exam(long id) {
        for (JsonElement e : array("exams")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject examByNiceName(String niceName) {
        for (JsonElement e : array("exams")) {
            if (e.getAsJsonObject().get("niceName").getAsString().equals(niceName)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject jobOffer(long id) {
        for (JsonElement e : array("jobOffers")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static long dateMillis(String date) {
        return LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    /**
     * The PNG of a picture named in "pictures" by its path (e.g. "images/ads/1.png"): a plain drawing
     * (background, stripes, a frame) in the colours given there. Null for an unknown path.
     */
    byte[] picture(String path) {
        JsonObject spec = object("pictures").has(path) ? object("pictures").getAsJsonObject(path) : null;
        if (spec == null) {
            return null;
        }
        return pictures.computeIfAbsent(path, p -> draw(spec));
    }

    private static byte[] draw(JsonObject spec) {
        int w = spec.has("width") ? spec.get("width").getAsInt() : 400;
        int h = spec.has("height") ? spec.get("height").getAsInt() : 200;
        Color background = Color.decode(spec.has("background") ? spec.get("background").getAsString() : "#ffffff");
        Color accent = Color.decode(spec.has("accent") ? spec.get("accent").getAsString() : "#000000");
        int stripes = spec.has("stripes") ? spec.get("stripes").getAsInt() : 0;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(background);
        g.fillRect(0, 0, w, h);
        g.setColor(accent);
        for (int i = 0; i < stripes; i++) {
            int x = (i * 2 + 1) * w / (stripes * 2 + 1);
            g.fillRect(x, h / 4, Math.max(1, w / (stripes * 2 + 1)), h / 2);
        }
        int frame = Math.max(2, Math.min(w, h) / 40);
        g.fillRect(0, 0, w, frame);
        g.fillRect(0, h - frame, w, frame);
        g.fillRect(0, 0, frame, h);
        g.fillRect(w - frame, 0, frame, h);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
