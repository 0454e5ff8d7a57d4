/*
 * STAND-IN for the app's backend, which can't be had. Written for the tests and for trying the
 * app; it is not the real service. This is the protocol logic behind StubServer: it loads
 * data.json (games, articles, banners, hot words, categories, versions, users) and computes each
 * reply from it. Accounts, SMS codes, feedback and avatars live in memory only; data.json is
 * never written. In data.json "ago" is seconds before server start; replies carry
 * addtime = start - ago (Unix seconds), so "new" items stay new whenever the server is started.
 */
package backend;

import com.google.gson.*;
import com.google.gson.annotations.SerializedName;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class StubApi {
    static final class Data { List<Version> versions; List<Category> categories; List<Game> games;
        List<Article> articles; List<Banner> banners; List<String> hotwords; List<User> users; }
    static final class Version { String version, file, updatelog, md5; int updatetype, size; }
    static final class Category { int id; String name, icon, times; }
    static final class Strategy { int id; String name; }
    static final class Game { int id, gametype, isdown, downs, stars; long ago, addtime;
        String name, dir, summary, size, system, appname, version, othermsg, upmsg, content;
        @SerializedName("package") String pkg; List<String> images; List<Strategy> strategy; }
    static final class Article { int id, game, infotype, hot, recom, num; long ago, addtime;
        String title, summary, content, images; List<String> pics; }
    static final class Banner { int id; String title, images, summary; }
    static final class User { String mobile, password, nickname, icon; }

    static final String[] GAME_IMAGES = {"zs-icon.png", "344_470.png", "227_217.png", "156_252.png",
            "224_252.png", "1080_670.jpg", "410_410.png", "165_165_1.png", "165_165_2.png"};
    static final String DEFAULT_ZONE_DIR = "/data/apps/ca/38/2015060410150456/";

    final String host;
    private final Data data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Set<String> images = new HashSet<>();
    private final Map<String, byte[]> updateFiles = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final File avatarDir;

    StubApi(File dataFile, String host) throws IOException {
        this.host = host;
        try (Reader r = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = gson.fromJson(r, Data.class);
        }
        long now = System.currentTimeMillis() / 1000;
        for (Article a : data.articles) if (a.addtime == 0) a.addtime = now - a.ago;
        for (Game g : data.games) if (g.addtime == 0) g.addtime = now - g.ago;
        data.articles.sort((a, b) -> Long.compare(b.addtime, a.addtime));
        for (User u : data.users) users.put(u.mobile, u);
        // every image path the data names, plus the default zone of the app's code
        for (Category c : data.categories) images.add(c.icon);
        for (Banner b : data.banners) images.add(b.images);
        for (Article a : data.articles) { images.add(a.images); if (a.pics != null) images.addAll(a.pics); }
        for (User u : data.users) if (u.icon != null && !u.icon.isEmpty()) images.add(u.icon);
        for (String f : GAME_IMAGES) images.add(DEFAULT_ZONE_DIR + f);
        for (Game g : data.games) {
            for (String f : GAME_IMAGES) images.add(g.dir + f);
            for (String f : g.images) images.add(g.dir + "images/" + f);
        }
        for (Version v : data.versions) {
            byte[] b = new byte[v.size > 0 ? v.size : 65536];
            new Random(v.file.hashCode()).nextBytes(b);
            b[0] = 'P'; b[1] = 'K'; b[2] = 3; b[3] = 4;   // looks like the zip an apk is; content is filler
            updateFiles.put(v.file, b);
            if (v.md5 == null) v.md5 = md5(b);
        }
        avatarDir = Files.createTempDirectory("stub-avatars").toFile();
    }

    // ---------------------------------------------------------------- for tests

    /** The SMS code last generated for this mobile by 10012 (null if none is pending). */
    public synchronized String smsCode(String mobile) { return smsCodes.get(mobile); }

    /** Feedback received by 10019, as "mobile: content". */
    public synchronized List<String> feedback() { return new ArrayList<>(feedback); }

    /** Nickname of an account, or null if the account does not exist. */
    public synchronized String nickname(String mobile) { User u = users.get(mobile); return u == null ? null : u.nickname; }

    // ---------------------------------------------------------------- API

    /** Answers one decoded request; returns the reply JSON (not yet encoded). */
    String call(String json, String contentType, byte[] body) {
        JsonObject req;
        int protocol;
        try {
            req = JsonParser.parseString(json).getAsJsonObject();
            protocol = req.get("protocol").getAsInt();
        } catch (RuntimeException e) {
            return fail("请求格式错误");
        }
        System.out.println("[stub] " + protocol + " " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
        try {
            return answer(protocol, req, contentType, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return fail("服务器错误");
        }
    }

    private String answer(int protocol, JsonObject req, String contentType, byte[] body) {
        switch (protocol) {
            case 10000: return ok();
            case 10001: return update(str(req, "version"));
            case 10002: return json(paged(data.categories, num(req, "rows"), num(req, "page"), c -> map(
                    "id", c.id, "icon", c.icon, "name", c.name, "times", c.times)));
            case 10005: return articles(req);
            case 10006: return imageSet(num(req, "id"));
            case 10007: return banners(req);
            case 10011: {
                List<String> w = data.hotwords;
                return json(paged(w, num(req, "rows"), num(req, "page"), s -> map("id", w.indexOf(s) + 1, "name", s)));
            }
            case 10012: return smsCode(req);
            case 10013: return register(req);
            case 10014: return login(req);
            case 10015: return games(str(req, "keyword"));
            case 10017: return strategyCategories(num(req, "game"));
            case 10018: return gameDetails(num(req, "game"));
            case 10019: return feedback(req);
            case 10020: return uploadAvatar(req, contentType, body);
            case 10021: return setNickname(req);
            default: return fail("不支持的协议 " + protocol);
        }
    }

    private String update(String version) {
        Version newest = null;
        for (Version v : data.versions) if (newest == null || compareVersions(v.version, newest.version) > 0) newest = v;
        if (newest == null || compareVersions(newest.version, version == null ? "0" : version) <= 0) return fail("已是最新版本");
        return json(map("result", 1, "msg", "", "md5", newest.md5, "filepath", host + "/download/" + newest.file,
                "updatelog", newest.updatelog, "updatetype", newest.updatetype));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? leadingNumber(x[i]) : 0, q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static long leadingNumber(String s) {
        int i = 0;
        while (i < s.length() && i < 9 && Character.isDigit(s.charAt(i))) i++;
        return i == 0 ? 0 : Long.parseLong(s.substring(0, i));
    }

    /** 10005: infotype 0 = all, 1 news, 2 events, 3 image sets, else a strategy category id; game 0 = all. */
    private String articles(JsonObject req) {
        int infotype = num(req, "infotype"), game = num(req, "game");
        String order = str(req, "type");
        List<Article> list = data.articles.stream()       // already newest first
                .filter(a -> (infotype == 0 || a.infotype == infotype) && (game == 0 || a.game == game))
                .filter(a -> !"recom".equals(order) || a.recom > 0)
                .collect(Collectors.toList());
        if ("hot".equals(order)) list.sort((a, b) -> Integer.compare(b.hot, a.hot));   // stable: newest first within
        return json(paged(list, num(req, "rows"), num(req, "page"), a -> map("id", a.id, "columns", 0, "special", 0,
                "num", a.num, "infotype", a.infotype, "recom", a.recom, "hot", a.hot, "first", 0, "game", a.game,
                "addtime", a.addtime, "title", a.title, "summary", a.summary, "images", a.images)));
    }

    private String imageSet(int id) {
        Article a = article(id);
        if (a == null || a.pics == null || a.pics.isEmpty()) return fail("图集不存在");
        return json(map("result", 1, "msg", "", "host", host, "datas", map("id", a.id, "title", a.title, "content", a.pics)));
    }

    private String banners(JsonObject req) {
        int game = num(req, "game");
        List<Banner> list = data.banners.stream().filter(b -> game == 0 || (article(b.id) != null && article(b.id).game == game))
                .collect(Collectors.toList());
        Map<String, Object> page = paged(list, num(req, "rows"), num(req, "page"), b -> map(
                "id", b.id, "title", b.title, "images", b.images, "summary", b.summary));
        return ((List<?>) page.get("datas")).isEmpty() ? fail("暂无焦点图") : json(page);   // 0 banners would crash the pager
    }

    private String games(String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<Game> list = data.games.stream().filter(g -> k.isEmpty() || g.name.toLowerCase(Locale.ROOT).contains(k)
                || (g.summary != null && g.summary.toLowerCase(Locale.ROOT).contains(k))).collect(Collectors.toList());
        if (list.isEmpty()) return fail("没有找到相关游戏");
        return json(paged(list, list.size(), 1, g -> {
            Article latest = data.articles.stream().filter(a -> a.game == g.id).findFirst().orElse(null);
            return map("id", g.id, "name", g.name, "dir", g.dir, "title", latest == null ? "" : latest.title,
                    "summary", g.summary, "addtime", latest == null ? g.addtime : latest.addtime);
        }));
    }

    private String strategyCategories(int gameId) {
        Game g = game(gameId);
        if (g == null) return fail("游戏不存在");
        if (g.strategy == null || g.strategy.size() < 4) return fail("暂无攻略分类");   // the app builds 4 tabs
        return json(map("result", 1, "msg", "", "datas", g.strategy.stream().map(s -> map("id", s.id, "name", s.name))
                .collect(Collectors.toList())));
    }

    private String gameDetails(int gameId) {
        Game g = game(gameId);
        if (g == null) return fail("游戏不存在");
        return json(map("result", 1, "msg", "", "host", host, "datas", map("id", g.id, "isdown", g.isdown,
                "gametype", g.gametype, "downs", g.downs, "stars", g.stars, "addtime", g.addtime, "dir", g.dir,
                "size", g.size, "system", g.system, "appname", g.appname, "version", g.version, "othermsg", g.othermsg,
                "upmsg", g.upmsg, "name", g.name, "images", String.join(",", g.images), "content", g.content,
                "summary", g.summary, "package", g.pkg)));
    }

    // ---------------------------------------------------------------- accounts

    private synchronized String smsCode(JsonObject req) {
        String mobile = str(req, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail("手机号码格式不正确");
        // The code only goes to the console and into smsCodes, where smsCode(mobile) hands it to
        // tests; no text message is sent, though the reply says the code was sent.
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return json(map("result", 1, "msg", "验证码已发送"));
    }

    /** 10013: register, reset or change a password; random must be the code 10012 sent to mobile. */
    private synchronized String register(JsonObject req) {
        String mobile = str(req, "mobile"), password = str(req, "password"), random = str(req, "random");
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail("手机号码格式不正确");
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(random == null ? "" : random.trim())) return fail("验证码错误");
        if (password == null || !password.matches("[a-zA-Z0-9_]{6,24}")) return fail("密码须为6-24位字母、数字或下划线");
        User u = users.get(mobile);
        if (u == null) {
            u = new User();
            u.mobile = mobile; u.nickname = ""; u.icon = "";
            users.put(mobile, u);
        }
        u.password = password;
        smsCodes.remove(mobile);
        return ok();
    }

    private synchronized String login(JsonObject req) {
        User u = users.get(String.valueOf(str(req, "mobile")).trim());
        if (u == null) return fail("用户不存在");
        if (!u.password.equals(str(req, "password"))) return fail("密码错误");
        return json(map("result", 1, "msg", "", "icon", u.icon == null ? "" : u.icon, "nickname", u.nickname == null ? "" : u.nickname));
    }

    private synchronized String feedback(JsonObject req) {
        String content = str(req, "content");
        if (content == null || content.trim().isEmpty()) return fail("反馈内容不能为空");
        String m = str(req, "mobile");
        feedback.add((m == null ? "" : m) + ": " + content.trim());
        System.out.println("Feedback from " + (m == null || m.isEmpty() ? "(anonymous)" : m) + ": " + content.trim());
        return ok();
    }

    private synchronized String setNickname(JsonObject req) {
        User u = users.get(String.valueOf(str(req, "mobile")));
        if (u == null) return fail("用户不存在");
        String n = str(req, "nickname");
        if (n == null || n.trim().isEmpty()) return fail("昵称不能为空");
        u.nickname = n.trim();
        return ok();
    }

    /** 10020: multipart/form-data, part "Filedata"; stored as /avatar/<mobile>.png. */
    private synchronized String uploadAvatar(JsonObject req, String contentType, byte[] body) {
        String mobile = str(req, "mobile");
        User u = mobile == null ? null : users.get(mobile);
        if (u == null) return fail("用户不存在");
        byte[] file = multipartFile(contentType, body);
        if (file == null || file.length == 0) return fail("未收到头像文件");
        try {
            Files.write(new File(avatarDir, mobile + ".png").toPath(), file);
        } catch (IOException e) {
            return fail("保存头像失败");
        }
        u.icon = "/avatar/" + mobile + ".png";
        return json(map("result", 1, "msg", "", "icon", u.icon));
    }

    static byte[] multipartFile(String contentType, byte[] body) {
        if (contentType == null || body == null) return null;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) return null;
        String delim = "--" + m.group(1).trim();
        String s = new String(body, StandardCharsets.ISO_8859_1);   // one char per byte, so indexes are byte offsets
        byte[] first = null;
        for (int p = s.indexOf(delim); p >= 0 && !s.startsWith("--", p + delim.length()); ) {
            int headEnd = s.indexOf("\r\n\r\n", p);
            if (headEnd < 0) return first;
            String head = s.substring(p + delim.length(), headEnd);
            int next = s.indexOf("\r\n" + delim, headEnd + 4);
            if (next < 0) return first;
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            if (head.contains("name=\"Filedata\"")) return content;
            if (first == null && head.contains("filename=")) first = content;
            p = next + 2;
        }
        return first;
    }

    /** Uploaded avatar bytes for "<mobile>.png", or null. */
    byte[] avatar(String name) {
        File f = new File(avatarDir, name);
        if (!name.matches("[0-9A-Za-z_]+\\.png") || !f.isFile()) return null;
        try {
            return Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- content

    boolean isImage(String path) { return images.contains(path); }

    byte[] updateFile(String name) { return updateFiles.get(name); }

    /** news_<id>.html: a small page rendered from the article's data, or null if there is no such id. */
    String articlePage(int id) {
        Article a = article(id);
        if (a == null) return null;
        Game g = game(a.game);
        String kind = a.infotype == 1 ? "新闻" : a.infotype == 2 ? "活动" : a.infotype == 3 ? "玩家秀" : "攻略";
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>").append(esc(a.title))
                .append("</title><style>body{font-family:sans-serif;margin:12px}img{max-width:100%;display:block;margin:8px 0}"
                        + ".meta{color:#888;font-size:12px}</style></head><body>\n<h1 id=\"title\">").append(esc(a.title)).append("</h1>\n")
                .append("<p class=\"meta\">").append(esc(g == null ? "" : g.name)).append(" · ").append(kind).append(" · ")
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.addtime * 1000))).append("</p>\n")
                .append("<p id=\"summary\"><b>").append(esc(a.summary)).append("</b></p>\n");
        for (String img : a.pics != null ? a.pics : Collections.singletonList(a.images))
            b.append("<img src=\"").append(esc(img)).append("\" alt=\"\">\n");
        for (String para : (a.content == null ? "" : a.content).split("\n")) b.append("<p class=\"content\">").append(esc(para)).append("</p>\n");
        return b.append("</body></html>\n").toString();
    }

    // ---------------------------------------------------------------- helpers

    private Article article(int id) {
        for (Article a : data.articles) if (a.id == id) return a;
        return null;
    }

    private Game game(int id) {
        for (Game g : data.games) if (g.id == id) return g;
        return null;
    }

    /** The list envelope: total = number of pages, records = items in all, count = items on this page. */
    private <T> Map<String, Object> paged(List<T> all, int rows, int page, Function<T, Object> row) {
        rows = rows > 0 ? rows : 30;
        page = Math.max(1, page);
        int n = all.size(), from = Math.min(n, (page - 1) * rows), to = Math.min(n, from + rows);
        List<Object> datas = all.subList(from, to).stream().map(row).collect(Collectors.toList());
        return map("result", 1, "msg", "", "total", (n + rows - 1) / rows, "page", page, "records", n,
                "count", datas.size(), "host", host, "datas", datas);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private String json(Object o) { return gson.toJson(o); }

    private String ok() { return json(map("result", 1, "msg", "")); }

    private String fail(String msg) { return json(map("result", 0, "msg", msg)); }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String k) {
        try {
            JsonElement e = o.get(k);
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
