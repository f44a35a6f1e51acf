// Stand-in for the TMDB v3 API (the paths under /3/ that api/MovieDbService declares), answered
// from movies.json, tv.json and people.json with TMDB's JSON names and paging.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers TMDB v3 GET paths from three JSON arrays read once in the constructor: answer tries the
 * videos and credits patterns, then the fixed paths, then list names, and pages whatever matches.
 */
final class MovieDb {
    /**
     * Pages hold 5 results here, while TMDB's lists and searches give 20 a page.
     */
    static final int PAGE_SIZE = 5;
    private static final Pattern VIDEOS = Pattern.compile("(movie|tv)/(\\d+)/videos");
    private static final Pattern CREDITS = Pattern.compile("person/(\\d+)/movie_credits");
    private static final Pattern LIST = Pattern.compile("(movie|tv)/(\\w+)");

    static final class Reply {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private final List<JsonObject> movies;
    private final List<JsonObject> shows;
    private final List<JsonObject> people;

    MovieDb(Path dir) throws IOException {
        movies = read(dir.resolve("movies.json"));
        shows = read(dir.resolve("tv.json"));
        people = read(dir.resolve("people.json"));
    }

    private static List<JsonObject> read(Path file) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            for (JsonElement item : JsonParser.parseReader(reader).getAsJsonArray()) {
                list.add(item.getAsJsonObject());
            }
        }
        return list;
    }

    /** The answer to GET /3/&lt;path&gt;?&lt;query&gt;. */
    Reply answer(String path, Map<String, String> query) {
        String key = query.get("api_key");
        // Any non-empty api_key passes here, while TMDB answers 401 with status_code 7 for a key
        // it does not know.
        if (key == null || key.isEmpty()) {
            return error(401, 7, "Invalid API key: You must be granted a valid key.");
        }
        Matcher m = VIDEOS.matcher(path);
        if (m.matches()) {
            JsonObject title = find(m.group(1).equals("movie") ? movies : shows, m.group(2));
            if (title == null) {
                return notFound();
            }
            JsonArray results = new JsonArray();
            for (JsonElement video : title.getAsJsonArray("videos")) {
                JsonObject copy = video.getAsJsonObject().deepCopy();
                copy.addProperty("id", String.format("%08x%016x", copy.get("key").getAsString().hashCode(),
                        title.get("id").getAsLong()));
                results.add(copy);
            }
            return ok(title.get("id"), "results", results);
        }
        m = CREDITS.matcher(path);
        if (m.matches()) {
            JsonObject person = find(people, m.group(1));
            if (person == null) {
                return notFound();
            }
            JsonArray cast = new JsonArray();
            for (JsonElement credit : person.getAsJsonArray("credits")) {
                JsonObject role = credit.getAsJsonObject();
                JsonObject movie = publicCopy(find(movies, role.get("movie").getAsString()));
                movie.add("character", role.get("character"));
                cast.add(movie);
            }
            // Only "cast" is sent here, while TMDB's movie_credits also carries a "crew" array.
            return ok(person.get("id"), "cast", cast);
        }
        switch (path) {
            case "trending/person/day":
                return paged(people, query);
            case "discover/movie": {
                // with_genres: one genre id.
                String genre = query.getOrDefault("with_genres", "");
                List<JsonObject> hits = filter(movies, movie -> genre.isEmpty()
                        || movie.getAsJsonArray("genre_ids").contains(new JsonPrimitive(Integer.valueOf(genre))));
                return paged(sorted(hits, "popularity"), query);
            }
            case "search/movie": {
                String words = query.getOrDefault("query", "").trim().toLowerCase();
                return paged(filter(movies, movie -> !words.isEmpty()
                        && movie.get("title").getAsString().toLowerCase().contains(words)), query);
            }
            default:
                break;
        }
        m = LIST.matcher(path);
        if (m.matches()) {
            // movie/now_playing, movie/popular, tv/airing_today...: the titles whose "lists" hold it.
            String list = m.group(2);
            List<JsonObject> hits = filter(m.group(1).equals("movie") ? movies : shows,
                    title -> title.getAsJsonArray("lists").contains(new JsonPrimitive(list)));
            if (hits.isEmpty()) {
                return notFound();
            }
            if (list.equals("popular")) {
                hits = sorted(hits, "popularity");
            } else if (list.equals("top_rated")) {
                hits = sorted(hits, "vote_average");
            }
            return paged(hits, query);
        }
        return notFound();
    }

    // {"page":n,"results":[...],"total_pages":..,"total_results":..}, PAGE_SIZE a page.
    private Reply paged(List<JsonObject> all, Map<String, String> query) {
        int page;
        try {
            page = Integer.parseInt(query.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        // Only pages below 1 are refused here, while TMDB also refuses pages above 500.
        if (page < 1) {
            return error(400, 22, "Invalid page: Pages start at 1 and max at 500. They are expected to be an integer.");
        }
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            results.add(publicCopy(all.get(i)));
        }
        JsonObject body = new JsonObject();
        body.addProperty("page", page);
        body.add("results", results);
        body.addProperty("total_pages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        body.addProperty("total_results", all.size());
        return new Reply(200, body);
    }

    // A title or person as TMDB lists it: without the data file's own "lists", "videos" and "credits".
    private static JsonObject publicCopy(JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.remove("lists");
        copy.remove("videos");
        copy.remove("credits");
        return copy;
    }

    private List<JsonObject> filter(List<JsonObject> all, Predicate<JsonObject> test) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject item : all) {
            if (test.test(item)) {
                hits.add(item);
            }
        }
        return hits;
    }

    // Highest first; equal values keep the file's order.
    private static List<JsonObject> sorted(List<JsonObject> list, String field) {
        List<JsonObject> copy = new ArrayList<>(list);
        copy.sort(Comparator.comparingDouble((JsonObject item) -> item.get(field).getAsDouble()).reversed());
        return copy;
    }

    private static JsonObject find(List<JsonObject> all, String id) {
        for (JsonObject item : all) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static Reply ok(JsonElement id, String name, JsonArray list) {
        JsonObject body = new JsonObject();
        body.add("id", id);
        body.add(name, list);
        return new Reply(200, body);
    }

    private static Reply notFound() {
        return error(404, 34, "The resource you requested could not be found.");
    }

    private static Reply error(int status, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("status_code", code);
        body.addProperty("status_message", message);
        return new Reply(status, body);
    }
}
