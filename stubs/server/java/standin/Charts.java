// Stand-in for the kworb.net YouTube chart pages: HTML tables built from artists.tsv, videos.tsv
// and charts.tsv, each shaped the way the app's scraper for that page reads it.
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Charts {
    private static final Pattern YEAR_PAGE = Pattern.compile("topvideos(\\d{4})\\.html");
    private static final Pattern NAMED_PAGE = Pattern.compile("(topvideos_|artist/|trending/)(\\w+)\\.html");

    /** One music video; artist is its row of artists.tsv: slug, name, country, groups. */
    private static final class Clip {
        String id, song;
        String[] artist;
        long views, likes, dislikes, comments;
        int year;

        String title() {
            return artist[1] + " - " + song;
        }

        double likeRatio() {
            return (double) likes / (likes + dislikes);
        }
    }

    /** A row's cells; link is the video link cell (its address is relative to the page). */
    private interface RowShape {
        String[] cells(int position, Clip clip, String link);
    }

    private final Map<String, String[]> artists = new LinkedHashMap<>();
    private final Map<String, Clip> clips = new LinkedHashMap<>();
    private final Map<String, List<Clip>> charts = new LinkedHashMap<>();

    /**
     * All figures are read once from these files, so the pages stay fixed, unlike the chart
     * site's, which follow YouTube's counts.
     */
    Charts(Path dir) throws IOException {
        for (String[] row : readTsv(dir.resolve("artists.tsv"))) {
            artists.put(row[0], row);
        }
        for (String[] row : readTsv(dir.resolve("videos.tsv"))) {
            Clip clip = new Clip();
            clip.id = row[0];
            clip.artist = artists.get(row[1]);
            clip.song = row[2];
            clip.views = Long.parseLong(row[3]);
            clip.likes = Long.parseLong(row[4]);
            clip.dislikes = Long.parseLong(row[5]);
            clip.comments = Long.parseLong(row[6]);
            // The eighth column is an age in years: with Y the current year, an age of 2 gives the
            // year Y - 2, so the year pages move each new year.
            clip.year = Year.now().getValue() - Integer.parseInt(row[7]);
            clips.put(clip.id, clip);
        }
        for (String[] row : readTsv(dir.resolve("charts.tsv"))) {
            List<Clip> chart = new ArrayList<>();
            for (String id : row[1].trim().split(" +")) {
                chart.add(clips.get(id));
            }
            charts.put(row[0], chart);
        }
    }

    /** Rows of a tab-separated file, without blank lines and "#" comments. */
    static List<String[]> readTsv(Path file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        return rows;
    }

    /** The page at youtube/&lt;name&gt;, or null when there is none. */
    String page(String name) {
        switch (name) {
            case "":
                return chart(name, "YouTube Daily Chart", charts.get("24h"));
            case "realtime_wk.html":
                return chart(name, "YouTube Last 7 Days", charts.get("7d"));
            case "weekly/":
                return chart(name, "YouTube Weekly Chart", charts.get("weekly"));
            case "monthly/":
                return chart(name, "YouTube Monthly Chart", charts.get("monthly"));
            case "trending.html":
                return trending(name, "Trending Worldwide", charts.get("trending"));
            case "trending_music.html":
                return trending(name, "Trending Music", charts.get("trending_music"));
            case "trending_local.html":
                return trending(name, "Trending Locally", charts.get("trending_local"));
            case "archive.html":
                return archive(name);
            default:
                break;
        }
        Matcher year = YEAR_PAGE.matcher(name);
        if (year.matches()) {
            List<Clip> list = sorted(filter(c -> c.year == Integer.parseInt(year.group(1))), c -> c.views);
            return list.isEmpty() ? null
                    : top(name, "Most Viewed Videos of " + year.group(1), "Views", list, c -> num(c.views));
        }
        Matcher named = NAMED_PAGE.matcher(name);
        if (!named.matches()) {
            return null;
        }
        String key = named.group(2);
        if (named.group(1).equals("artist/")) {
            String[] artist = artists.get(key);
            return artist == null ? null : artistPage(name, artist);
        }
        if (named.group(1).equals("trending/")) {
            List<Clip> list = charts.get("trending/" + key);
            return list == null ? null : countryTrending(name, list, key);
        }
        switch (key) {
            case "likes":
                return top(name, "Most Liked Videos", "Likes", sorted(clips.values(), c -> c.likes), c -> num(c.likes));
            case "dislikes":
                return top(name, "Most Disliked Videos", "Dislikes", sorted(clips.values(), c -> c.dislikes),
                        c -> num(c.dislikes));
            case "likeratio":
                return top(name, "Highest Like Percentage", "Likes %", sorted(clips.values(), Clip::likeRatio),
                        c -> percent(c.likeRatio()));
            case "dislikeratio":
                return top(name, "Highest Dislike Percentage", "Dislikes %",
                        sorted(clips.values(), c -> 1 - c.likeRatio()), c -> percent(1 - c.likeRatio()));
            case "restricted":
                return top(name, "Most Viewed Restricted Videos", "Views", sorted(charts.get("restricted"), c -> c.views),
                        c -> num(c.views));
            case "comments":
                return top(name, "Most Commented Videos", "Comments", sorted(clips.values(), c -> c.comments),
                        c -> num(c.comments));
            default:
                break;
        }
        // An artist group (female, male_group, deceased...) or an artist country id (us, gb, jp...):
        // the title, then two cells.
        List<Clip> list = sorted(filter(c -> Arrays.asList(c.artist[3].split(",")).contains(key)
                || c.artist[2].equals(key)), c -> c.views);
        if (list.isEmpty()) {
            return null;
        }
        return table(name, "Top Videos: " + key, new String[]{"Video", "Views", "Likes"}, list,
                (position, c, link) -> new String[]{link, num(c.views), num(c.likes)});
    }

    // Latest tab: two cells before the title and two after.
    private String chart(String name, String title, List<Clip> list) {
        return table(name, title, new String[]{"Pos", "Year", "Video", "Views", "Likes"}, list,
                (position, c, link) -> new String[]{"" + position, "" + c.year, link, num(c.views), num(c.likes)});
    }

    // Trending tab: two cells before the title and eight after.
    private String trending(String name, String title, List<Clip> list) {
        return table(name, title, new String[]{"Pos", "Year", "Video", "Views", "Likes", "Dislikes", "Comments",
                        "Likes %", "Dislikes %", "Country", "Restricted"}, list,
                (position, c, link) -> new String[]{"" + position, "" + c.year, link, num(c.views), num(c.likes),
                        num(c.dislikes), num(c.comments), percent(c.likeRatio()), percent(1 - c.likeRatio()),
                        c.artist[2].toUpperCase(Locale.ROOT), charts.get("restricted").contains(c) ? "Yes" : "No"});
    }

    // Top List tab: the title, then one value cell.
    private String top(String name, String title, String column, List<Clip> list, Function<Clip, String> value) {
        return table(name, title, new String[]{"Video", column}, list,
                (position, c, link) -> new String[]{link, value.apply(c)});
    }

    // Country trending page: a rank "#n" before the title (digits are removed, the "#" is dropped)
    // and numbers after it (removed).
    private String countryTrending(String name, List<Clip> list, String code) {
        return table(name, "Trending in " + code.toUpperCase(Locale.ROOT), new String[]{"Rank", "Video", "Views", "Likes"},
                list, (position, c, link) -> new String[]{"#" + position, link, num(c.views), num(c.likes)});
    }

    // Artist page: two words before the title and two after, each keeping a letter once digits,
    // commas and hyphens are removed.
    private String artistPage(String name, String[] artist) {
        List<Clip> list = sorted(filter(c -> c.artist == artist), c -> c.views);
        return table(name, artist[1], new String[]{"Rank", "Country", "Video", "Views", "Likes"}, list,
                (position, c, link) -> new String[]{"#" + position, artist[2].toUpperCase(Locale.ROOT), link,
                        shortNum(c.views), shortNum(c.likes)});
    }

    // Artist list: one row per artist with videos, its name linked to artist/<slug>.html.
    private String archive(String name) {
        StringBuilder rows = new StringBuilder();
        artists.values().stream().sorted(Comparator.comparing(a -> a[1])).forEach(artist -> {
            List<Clip> list = filter(c -> c.artist == artist);
            if (!list.isEmpty()) {
                rows.append("<tr><td><a href=\"artist/").append(artist[0]).append(".html\">").append(esc(artist[1]))
                        .append("</a></td> <td>").append(list.size()).append("</td> <td>")
                        .append(num(list.stream().mapToLong(c -> c.views).sum())).append("</td></tr>\n");
            }
        });
        return html("Artists", new String[]{"Artist", "Videos", "Views"}, rows);
    }

    private String table(String name, String title, String[] head, List<Clip> list, RowShape shape) {
        // Pages in a sub folder (weekly/, artist/x.html...) link one folder up.
        String up = name.contains("/") ? "../" : "";
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            Clip c = list.get(i);
            String link = "<a href=\"" + up + "video/" + c.id + ".html\">" + esc(c.title()) + "</a>";
            rows.append("<tr>");
            for (String cell : shape.cells(i + 1, c, link)) {
                rows.append("<td>").append(cell).append("</td> ");
            }
            rows.append("</tr>\n");
        }
        return html(title, head, rows);
    }

    private static String html(String title, String[] head, CharSequence rows) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(esc(title)).append("</title></head><body>\n")
                // The one link outside the table whose address holds "video": each video scraper
                // drops the first id it collects.
                .append("<p><a href=\"/youtube/\">YouTube</a> | <a href=\"/youtube/topvideos.html\">Top videos</a>")
                .append(" | <a href=\"/youtube/archive.html\">Artists</a></p>\n<h1>").append(esc(title))
                .append("</h1>\n<table>\n<tr>");
        for (String cell : head) {
            page.append("<th>").append(cell).append("</th> ");
        }
        return page.append("</tr>\n").append(rows).append("</table>\n</body></html>\n").toString();
    }

    private List<Clip> filter(Predicate<Clip> test) {
        List<Clip> list = new ArrayList<>();
        for (Clip c : clips.values()) {
            if (test.test(c)) {
                list.add(c);
            }
        }
        return list;
    }

    // Highest first; equal values keep the file's order.
    private static List<Clip> sorted(Collection<Clip> list, ToDoubleFunction<Clip> key) {
        List<Clip> copy = new ArrayList<>(list);
        copy.sort(Comparator.comparingDouble(key).reversed());
        return copy;
    }

    private static String num(long n) {
        return String.format(Locale.ROOT, "%,d", n);
    }

    private static String percent(double ratio) {
        return String.format(Locale.ROOT, "%.2f%%", ratio * 100);
    }

    // 1.2B, 34.5M, 6.7K: always ends in a letter.
    private static String shortNum(long n) {
        return n >= 1e9 ? String.format(Locale.ROOT, "%.1fB", n / 1e9)
                : n >= 1e6 ? String.format(Locale.ROOT, "%.1fM", n / 1e6)
                : String.format(Locale.ROOT, "%.1fK", n / 1e3);
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
