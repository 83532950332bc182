package com.velvitec.smartstudy;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

/** Tests of the start, sign-in and home shell: the test data, changed where a test needs another case. */
public abstract class StartTest extends AppTest {

    /** Restarts the backend stand-in with the test data changed by the test (e.g. a lapsed licence). */
    protected void useData(Consumer<JsonObject> change) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(TEST_DATA)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(data);
        Path file = Files.createTempFile("start-data", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        useData(file.toString());
    }

    /** The tests' data with eleven more questions of the student's, so that the feed and the community list have a second page. */
    protected void useElevenMoreQuestions() throws Exception {
        useData(d -> {
            JsonArray posts = d.getAsJsonArray("posts");
            for (int i = 1; i <= 11; i++) {
                JsonObject p = posts.get(2).getAsJsonObject().deepCopy();
                p.addProperty("FeedId", String.format("p1000000-0000-0000-0000-%012d", i));
                p.addProperty("FeedContent", "Question " + i);
                p.addProperty("DaysAgo", 1 + i);
                posts.add(p);
            }
        });
    }

    /** The licensed student of the test data. */
    protected static JsonObject student(JsonObject data) {
        return data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** The app started again on this device (the user opens it later): Splash routes a registered device. */
    protected void relaunch() throws Exception {
        run("relaunch");
    }

    /** The requests the backend received whose "VERB path {params}" contains that text. */
    protected long requests(String text) {
        synchronized (backend.requests) {
            return backend.requests.stream().filter(r -> r.contains(text)).count();
        }
    }
}
