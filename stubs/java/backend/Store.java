// Part of the stand-in for the app's backend HTTP API (see ConfideBackendServer): not the real server.
package backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The in-memory state of the backend stand-in (ConfideBackendServer) and the JSON shapes the app
 * parses (api.md §0.7), built for a viewer. Everything is guarded by the server's lock.
 */
final class Store {
    final String base;
    private final SecureRandom random = new SecureRandom();
    private int seq = 100;
    private long lastTs;
    long tokenLifeMs = 7L * 24 * 3600 * 1000;
    int dailyDraws = 3;

    final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    final Map<String, User> guestsByUuid = new HashMap<String, User>();
    final Map<String, Integer> userByMobile = new HashMap<String, Integer>();
    final Map<String, Integer> userBySocial = new HashMap<String, Integer>();
    final Map<String, Session> sessions = new HashMap<String, Session>();
    final Map<String, VerifyCode> codes = new HashMap<String, VerifyCode>();
    final Map<String, Ticket> tickets = new HashMap<String, Ticket>();
    final Map<Integer, Confide> confides = new LinkedHashMap<Integer, Confide>();
    final Map<Integer, Record> records = new LinkedHashMap<Integer, Record>();
    final Map<Integer, Wall> walls = new LinkedHashMap<Integer, Wall>();
    final Map<Integer, Room> rooms = new LinkedHashMap<Integer, Room>();
    final Map<Integer, Comment> comments = new HashMap<Integer, Comment>();
    /** "kind:id" → user ids who like it (kinds: confide, room, record). */
    final Map<String, Set<Integer>> likes = new HashMap<String, Set<Integer>>();
    /** "kind:id" → user ids who collected it (kinds: confide, record). */
    final Map<String, Set<Integer>> collectors = new HashMap<String, Set<Integer>>();
    final List<JSONObject> reports = new ArrayList<JSONObject>();
    final List<JSONObject> feedbacks = new ArrayList<JSONObject>();
    /** Upload signs issued by common/fileupload_signs: sign → filename. */
    final Map<String, String> signs = new HashMap<String, String>();

    // Seeds: what nothing in the app can create.
    final Map<Integer, String> modules = new LinkedHashMap<Integer, String>();
    final Map<Integer, String> tagNames = new LinkedHashMap<Integer, String>();
    final JSONArray tagGroups = new JSONArray();
    final JSONObject version = new JSONObject();

    Store(String base) {
        this.base = base;
        String[] mods = {"情感", "职场", "校园", "家庭", "音乐"};
        for (int i = 0; i < mods.length; i++) {
            modules.put(i + 1, mods[i]);
        }
        seedTags(1, "性格", true, new String[] {"文艺", "乐观", "安静", "话痨"}, 101);
        seedTags(2, "爱好", true, new String[] {"音乐", "电影", "旅行", "运动"}, 201);
        seedTags(3, "状态", false, new String[] {"单身", "恋爱中", "已婚"}, 301);
        try {
            version.put("versionNum", 1);
            version.put("content", "一路倾诉 1.0");
            version.put("installPath", base + "files/confide-1.apk");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void seedTags(int groupId, String name, boolean multi, String[] names, int firstId) {
        try {
            JSONArray tags = new JSONArray();
            for (int i = 0; i < names.length; i++) {
                tagNames.put(firstId + i, names[i]);
                tags.put(new JSONObject().put("id", firstId + i).put("name", names[i]));
            }
            tagGroups.put(new JSONObject().put("id", groupId).put("name", name).put("isMultiSelect", multi)
                    .put("tags", tags));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ----------------------------------------------------------------------------------- model

    static final class User {
        int id;
        boolean guest;
        String uuid = "";
        String mobile = "";
        String password = "";
        String nickname = "";
        String headImgUrl = "";
        int sex;
        String birthday = "";
        String birthInfo = "";
        String sign = "";
        List<Integer> likeModules = new ArrayList<Integer>();
        List<Integer> tags = new ArrayList<Integer>();
        int anchorStatus;
        int charm;
        int score;
        String usersig = "";
        /** socialType (1 weibo, 2 wechat, 3 qq) → account key. */
        Map<Integer, String> socials = new HashMap<Integer, String>();
        boolean acceptNewMessage = true;
        boolean allowStrangerViewFollow = true;
        boolean acceptMessageFromStranger = true;
        Double lat;
        Double lon;
        /** followed user id → time. */
        LinkedHashMap<Integer, Long> following = new LinkedHashMap<Integer, Long>();
        Set<Integer> shielded = new LinkedHashSet<Integer>();
        /** "kind:id" → time collected. */
        LinkedHashMap<String, Long> collections = new LinkedHashMap<String, Long>();
        String realName = "";
        String certificateNum = "";
        String cardFrontPhoto = "";
        String cardBackPhoto = "";
        Integer roomId;
        List<JSONObject> charmLogs = new ArrayList<JSONObject>();
        List<JSONObject> systemMsgs = new ArrayList<JSONObject>();
        /** Walls removed from my "commented" list (K8). */
        Set<Integer> hiddenWalls = new HashSet<Integer>();
        String drawDay = "";
        Set<Integer> drawnToday = new HashSet<Integer>();

        String username() {
            return (guest ? "TMP" : "UID") + id;
        }

        int type() {
            return anchorStatus == 2 ? 1 : 0;
        }
    }

    static final class Session {
        int userId;
        long expires;
    }

    static final class VerifyCode {
        String code;
        long expires;
    }

    static final class Ticket {
        String purpose;
        int userId;
        String mobile;
        long expires;
    }

    /** Something that carries comments: a confide, a record or a cry-wall note. */
    abstract static class Topic {
        int id;
        int userId;
        long ts;
        boolean deleted;
        int shareCount;
        int clickCount;
        String title = "";
        final List<Comment> comments = new ArrayList<Comment>();

        /** The comments' "type": 0 confide, 1 wailing wall, 2 record. */
        abstract int commentType();

        abstract String kind();
    }

    /** A confide or a cry-wall note: a text or voice post with a mood, a visibility and flags. */
    abstract static class Post extends Topic {
        /** 1 voice (voiceUrl, voiceDuration), otherwise text (content). */
        int type;
        String content = "";
        String voiceUrl = "";
        int voiceDuration;
        int mood;
        int visible;
        boolean anonymous;
        boolean replyDisabled;
    }

    static final class Confide extends Post {
        int channelId;
        String imgUrl = "";
        int moduleId;

        int commentType() {
            return 0;
        }

        String kind() {
            return "confide";
        }
    }

    static final class Record extends Topic {
        int moduleId;
        String imgUrl = "";
        String url = "";
        int duration;
        long fileSize;
        int listenCount;

        int commentType() {
            return 2;
        }

        String kind() {
            return "record";
        }
    }

    static final class Wall extends Post {
        int commentType() {
            return 1;
        }

        String kind() {
            return "wall";
        }
    }

    static final class Comment {
        int id;
        int level;
        Topic topic;
        int userId;
        String content = "";
        long ts;
        int floor;
        /** Level 2: the top-level comment it hangs under, and the comment it answers. */
        Comment first;
        Comment replied;
        final List<Comment> subs = new ArrayList<Comment>();
    }

    static final class Room {
        int id;
        int anchorId;
        String title = "";
        String notice = "";
        String trailer = "";
        int typeId;
        String backgroundImgUrl = "";
        boolean isSave;
        /** 0 live now, 1 not live. */
        int status = 1;
        int shareCount;
        int listenCount;
        long startedAt;
        int likesAtStart;
        int fansAtStart;
        int listensAtStart;
        int sharesAtStart;
    }

    // --------------------------------------------------------------------------------- helpers

    synchronized int nextId() {
        return ++seq;
    }

    /** A strictly increasing millisecond clock, so createTimestamp works as a cursor. */
    long now() {
        long t = System.currentTimeMillis();
        lastTs = t > lastTs ? t : lastTs + 1;
        return lastTs;
    }

    static String fmt(long ts) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ts));
    }

    static String day(long ts) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ts));
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    User newUser(boolean guest) {
        User u = new User();
        u.id = nextId();
        u.guest = guest;
        u.usersig = randomHex(16);
        u.nickname = (guest ? "游客" : "用户") + u.id;
        users.put(u.id, u);
        return u;
    }

    /** The user whose IM identifier ("UID12", a guest's "TMP13") is username, or null. */
    User userByUsername(String username) {
        for (User u : users.values()) {
            if (u.username().equals(username)) {
                return u;
            }
        }
        return null;
    }

    User user(int id) throws Http.ApiError {
        User u = users.get(id);
        if (u == null) {
            throw new Http.ApiError(Codes.NOT_FOUND, "用户不存在");
        }
        return u;
    }

    String issueToken(User u) {
        String token = randomHex(20);
        Session s = new Session();
        s.userId = u.id;
        s.expires = System.currentTimeMillis() + tokenLifeMs;
        sessions.put(token, s);
        return token;
    }

    String issueTicket(String purpose, int userId, String mobile) {
        Ticket t = new Ticket();
        t.purpose = purpose;
        t.userId = userId;
        t.mobile = mobile;
        t.expires = System.currentTimeMillis() + 30 * 60 * 1000L;
        String key = randomHex(16);
        tickets.put(key, t);
        return key;
    }

    /** Takes a one-time ticket of the given purpose, or fails with BAD_TICKET. */
    Ticket takeTicket(String key, String purpose) throws Http.ApiError {
        Ticket t = tickets.get(key);
        if (t == null || !t.purpose.equals(purpose) || t.expires < System.currentTimeMillis()) {
            throw new Http.ApiError(Codes.BAD_TICKET, "操作已过期，请重新验证");
        }
        tickets.remove(key);
        return t;
    }

    String sendCode(String mobile) {
        VerifyCode c = new VerifyCode();
        c.code = randomDigits(6);
        c.expires = System.currentTimeMillis() + 10 * 60 * 1000L;
        codes.put(mobile, c);
        return c.code;
    }

    /** Checks and uses up the last code sent to mobile. */
    void checkCode(String mobile, String code) throws Http.ApiError {
        VerifyCode c = codes.get(mobile);
        if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(code.trim())) {
            throw new Http.ApiError(Codes.BAD_CODE, "验证码错误");
        }
        codes.remove(mobile);
    }

    static boolean validMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    Set<Integer> likers(String kind, int id) {
        return userSet(likes, kind, id);
    }

    Set<Integer> collectorsOf(String kind, int id) {
        return userSet(collectors, kind, id);
    }

    /** The user-id set of "kind:id" in map, created empty on first use. */
    private static Set<Integer> userSet(Map<String, Set<Integer>> map, String kind, int id) {
        String key = kind + ":" + id;
        Set<Integer> s = map.get(key);
        if (s == null) {
            s = new LinkedHashSet<Integer>();
            map.put(key, s);
        }
        return s;
    }

    List<User> fansOf(User u) {
        List<User> out = new ArrayList<User>();
        for (User other : users.values()) {
            if (other.following.containsKey(u.id)) {
                out.add(other);
            }
        }
        return out;
    }

    boolean follows(User a, int b) {
        return a != null && a.following.containsKey(b);
    }

    void addCharm(User to, User by, int score, String title) throws JSONException {
        if (by != null && by.id == to.id) {
            return;
        }
        to.charm += score;
        JSONObject log = new JSONObject().put("id", nextId()).put("title", title).put("score", score)
                .put("createTime", fmt(now()));
        if (by != null) {
            log.put("operatorId", by.id).put("operatorNick", by.nickname).put("operatorHead", by.headImgUrl)
                    .put("operatorType", by.type());
        } else {
            log.put("operatorId", 0).put("operatorNick", "").put("operatorHead", "").put("operatorType", 0);
        }
        to.charmLogs.add(0, log);
    }

    void systemMsg(User to, int type, String title, String content) throws JSONException {
        to.systemMsgs.add(0, new JSONObject().put("id", nextId()).put("title", title).put("content", content)
                .put("type", type).put("createTime", fmt(now())));
    }

    /** The page of a list for p (1-based; 0 or absent = first) and size c. */
    static <T> List<T> page(List<T> all, int p, int c) {
        c = c > 0 ? c : 10;
        int from = Math.max(0, (Math.max(p, 1) - 1) * c);
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + c)));
    }

    /** Computes the birthInfo text (age and star sign) from a birthday. */
    static String birthInfo(String birthday) {
        int[] d = ymd(birthday);
        return d == null ? "" : age(d[0], d[1], d[2]) + "岁 " + star(d[1], d[2]);
    }

    /** Year, month and day of a date text: "1995-03-25" (any separators) or Date.toString(); else null. */
    static int[] ymd(String text) {
        Matcher m = Pattern.compile("\\d+").matcher(text);
        int[] n = new int[3];
        int found = 0;
        while (found < 3 && m.find()) {
            n[found++] = Integer.parseInt(m.group());
        }
        if (found == 3 && n[0] > 1000 && n[1] >= 1 && n[1] <= 12 && n[2] >= 1 && n[2] <= 31) {
            return n;
        }
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", java.util.Locale.US).parse(text));
            return new int[] {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    static int age(int y, int mo, int d) {
        Calendar c = Calendar.getInstance();
        int age = c.get(Calendar.YEAR) - y;
        int m = c.get(Calendar.MONTH) + 1;
        if (m < mo || (m == mo && c.get(Calendar.DAY_OF_MONTH) < d)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /** Age from a stored birthday, or -1 when it is not known. */
    static int ageOf(User u) {
        int[] d = ymd(u.birthday);
        return d == null ? -1 : age(d[0], d[1], d[2]);
    }

    private static String star(int month, int day) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座",
            "天蝎座", "射手座", "摩羯座"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return day < starts[month - 1] ? names[month - 1] : names[month];
    }

    String pageUrl(String kind, int id) {
        return base + "pages/" + kind + "/" + id;
    }

    String moduleName(int id) {
        String n = modules.get(id);
        return n == null ? "" : n;
    }

    JSONArray moduleNames(List<Integer> ids) {
        return names(modules, ids);
    }

    JSONArray tagNames(List<Integer> ids) {
        return names(tagNames, ids);
    }

    /** The names of the ids known in names, in the ids' order. */
    private static JSONArray names(Map<Integer, String> names, List<Integer> ids) {
        JSONArray a = new JSONArray();
        for (int id : ids) {
            if (names.containsKey(id)) {
                a.put(names.get(id));
            }
        }
        return a;
    }

    // ------------------------------------------------------------------------------ JSON views

    JSONObject userInfo(User u) throws JSONException {
        return new JSONObject().put("id", u.id).put("sign", u.sign).put("username", u.username())
                .put("nickname", u.nickname).put("headImgUrl", u.headImgUrl).put("sex", u.sex)
                .put("birthday", u.birthday).put("birthInfo", u.birthInfo)
                .put("likeModules", moduleNames(u.likeModules)).put("tags", tagNames(u.tags))
                .put("anchorStatus", u.anchorStatus).put("followCount", u.following.size())
                .put("fansCount", fansOf(u).size()).put("charm", u.charm).put("score", u.score);
    }

    /** data of a login, register or social login. */
    JSONObject loginData(User u) throws JSONException {
        String token = issueToken(u);
        JSONObject data = new JSONObject().put("usersig", u.usersig).put("token", token)
                .put("secretKey", randomHex(16)).put("expireDate", fmt(sessions.get(token).expires))
                .put("userInfo", userInfo(u));
        if (u.roomId != null) {
            data.put("liveRoom", new JSONObject().put("id", u.roomId));
        }
        return data;
    }

    JSONObject topicState(Topic t) throws JSONException {
        Set<Integer> liked = t instanceof Wall ? new HashSet<Integer>() : likers(t.kind(), t.id);
        Set<Integer> coll = t instanceof Wall ? new HashSet<Integer>() : collectorsOf(t.kind(), t.id);
        return new JSONObject().put("commentCount", commentCount(t)).put("likeCount", liked.size())
                .put("shareCount", t.shareCount).put("collectCount", coll.size());
    }

    static int commentCount(Topic t) {
        int n = t.comments.size();
        for (Comment c : t.comments) {
            n += c.subs.size();
        }
        return n;
    }

    private JSONObject author(JSONObject o, int userId, String nick, String head, String type) throws JSONException {
        User u = users.get(userId);
        return o.put("userId", userId).put(nick, u == null ? "" : u.nickname).put(head, u == null ? "" : u.headImgUrl)
                .put(type, u == null ? 0 : u.type());
    }

    JSONObject confide(Confide c, User me, boolean fullComments) throws JSONException {
        JSONObject o = new JSONObject().put("id", c.id).put("title", c.title).put("pageUrl", pageUrl("confide", c.id))
                .put("createTime", fmt(c.ts)).put("createTimestamp", c.ts);
        author(o, c.userId, "userNick", "userHead", "userType");
        if (c.anonymous) {
            o.put("userNick", "匿名用户").put("userHead", "");
        }
        o.put("isAnonymous", c.anonymous).put("likeCount", likers("confide", c.id).size())
                .put("commentCount", commentCount(c)).put("shareCount", c.shareCount).put("clickCount", c.clickCount)
                .put("collectCount", collectorsOf("confide", c.id).size()).put("mood", c.mood)
                .put("moduleId", c.moduleId).put("moduleName", moduleName(c.moduleId)).put("type", c.type)
                .put("visibleStatus", c.visible).put("channelId", c.channelId)
                .put("isLiked", me != null && likers("confide", c.id).contains(me.id))
                .put("isCollected", me != null && collectorsOf("confide", c.id).contains(me.id))
                .put("isReplyDisabled", c.replyDisabled).put("imgUrl", c.imgUrl).put("voiceUrl", c.voiceUrl)
                .put("voiceDuration", c.voiceDuration).put("content", c.content);
        JSONArray list = new JSONArray();
        if (fullComments) {
            for (Comment k : firstComments(c, 0, 10)) {
                list.put(comment(k, me));
            }
        } else {
            int n = c.comments.size();
            for (int i = n - 1; i >= Math.max(0, n - 3); i--) {
                Comment k = c.comments.get(i);
                User a = users.get(k.userId);
                list.put(new JSONObject().put("userNick", a == null ? "" : a.nickname)
                        .put("userHead", a == null ? "" : a.headImgUrl).put("content", k.content)
                        .put("createTime", fmt(k.ts)));
            }
        }
        return o.put("comments", list);
    }

    /** Top-level comments of a topic with id > min, ascending, at most count. */
    static List<Comment> firstComments(Topic t, int min, int count) {
        List<Comment> out = new ArrayList<Comment>();
        for (Comment k : t.comments) {
            if (k.id > min && out.size() < count) {
                out.add(k);
            }
        }
        return out;
    }

    private boolean canDelete(Comment k, User me) {
        return me != null && (me.id == k.userId || me.id == k.topic.userId);
    }

    JSONObject comment(Comment k, User me) throws JSONException {
        JSONObject o = new JSONObject().put("id", k.id).put("floor", k.floor).put("content", k.content)
                .put("createTime", fmt(k.ts)).put("createTimestamp", k.ts);
        author(o, k.userId, "userNick", "userHead", "userType");
        JSONArray subs = new JSONArray();
        for (Comment s : k.subs) {
            subs.put(subComment(s, me));
        }
        return o.put("canDelete", canDelete(k, me)).put("subComments", subs).put("topicState", topicState(k.topic));
    }

    JSONObject subComment(Comment s, User me) throws JSONException {
        JSONObject o = new JSONObject().put("id", s.id).put("firstLevelId", s.first.id).put("content", s.content)
                .put("createTime", fmt(s.ts)).put("createTimestamp", s.ts);
        author(o, s.userId, "userNick", "userHead", "userType");
        User r = users.get(s.replied.userId);
        return o.put("repliedUserId", s.replied.userId).put("repliedUserNick", r == null ? "" : r.nickname)
                .put("modelId", s.topic.id).put("modelType", s.topic.commentType())
                .put("modelBelongUser", s.topic.userId).put("canDelete", canDelete(s, me))
                .put("topicState", topicState(s.topic));
    }

    JSONObject record(Record r, User me) throws JSONException {
        JSONObject o = new JSONObject().put("id", r.id).put("title", r.title).put("pageUrl", pageUrl("record", r.id))
                .put("createTime", fmt(r.ts)).put("createTimestamp", r.ts);
        author(o, r.userId, "userNick", "userHead", "userType");
        return o.put("moduleId", r.moduleId).put("moduleName", moduleName(r.moduleId)).put("type", 2)
                .put("commentCount", commentCount(r)).put("likeCount", likers("record", r.id).size())
                .put("fileSize", r.fileSize).put("duration", r.duration).put("url", r.url).put("publishStatus", 1)
                .put("listenCount", r.listenCount).put("clickCount", r.clickCount).put("shareCount", r.shareCount)
                .put("collectCount", collectorsOf("record", r.id).size())
                .put("isCollected", me != null && collectorsOf("record", r.id).contains(me.id))
                .put("isFollowed", follows(me, r.userId))
                .put("isLiked", me != null && likers("record", r.id).contains(me.id))
                .put("backgroundImgUrl", r.imgUrl).put("imgUrl", r.imgUrl);
    }

    /** A room with every key and alias the app's parsers read (Gson Room and the hand-parsed lists). */
    JSONObject room(Room room, User me) throws JSONException {
        User a = users.get(room.anchorId);
        int likeCount = likers("room", room.id).size();
        return new JSONObject().put("type", 1).put("id", room.id).put("liveRoomId", room.id)
                .put("anchorId", room.anchorId).put("userId", room.anchorId).put("sex", a.sex).put("anchorSex", a.sex)
                .put("anchorHeadImgUrl", a.headImgUrl).put("anchorHeadImagUrl", a.headImgUrl)
                .put("anchorName", a.nickname).put("backgroundImgUrl", room.backgroundImgUrl)
                .put("listenerCount", room.listenCount).put("listenCount", room.listenCount)
                .put("listenrCount", room.listenCount).put("likeCount", likeCount).put("shareCount", room.shareCount)
                .put("title", room.title).put("notice", room.notice).put("trailer", room.trailer)
                .put("status", room.status).put("isFollowed", follows(me, room.anchorId))
                .put("isLiked", me != null && likers("room", room.id).contains(me.id))
                .put("pageUrl", pageUrl("live", room.id)).put("typeName", moduleName(room.typeId))
                .put("moduleName", moduleName(room.typeId));
    }

    /** FollowBean (followState relative to me: 0 none, 1 I follow, 2 mutual). */
    JSONObject followBean(User u, User me) throws JSONException {
        int state = follows(me, u.id) ? (me != null && follows(u, me.id) ? 2 : 1) : 0;
        return new JSONObject().put("id", u.id).put("nickname", u.nickname).put("headImgUrl", u.headImgUrl)
                .put("sign", u.sign).put("type", u.type()).put("followState", state);
    }

    JSONObject simpleInfo(User u) throws JSONException {
        return new JSONObject().put("username", u.username()).put("id", u.id).put("headImgUrl", u.headImgUrl)
                .put("nickname", u.nickname).put("sign", u.sign).put("type", u.type()).put("sex", u.sex);
    }

    String wallNick(Wall w) {
        User u = users.get(w.userId);
        return w.anonymous || u == null ? "匿名用户" : u.nickname;
    }

    String wallHead(Wall w) {
        User u = users.get(w.userId);
        return w.anonymous || u == null ? "" : u.headImgUrl;
    }

    JSONObject wallDetail(Wall w, User me) throws JSONException {
        User u = users.get(w.userId);
        JSONArray list = new JSONArray();
        for (Comment k : w.comments) {
            list.put(comment(k, me));
        }
        return new JSONObject().put("wailingId", w.id).put("wailingUserId", w.userId)
                .put("wailingUserType", u == null ? 0 : u.type()).put("nickname", wallNick(w))
                .put("headImgUrl", wallHead(w)).put("title", w.title).put("content", w.content).put("type", w.type)
                .put("voiceUrl", w.voiceUrl).put("voiceDuration", w.voiceDuration).put("mood", w.mood)
                .put("visibleStatus", w.visible).put("isAnonymous", w.anonymous)
                .put("isReplyDisabled", w.replyDisabled).put("commentCount", commentCount(w))
                .put("createTime", fmt(w.ts)).put("comments", list);
    }

    JSONObject wallHistory(Wall w) throws JSONException {
        return new JSONObject().put("wailingId", w.id).put("wailingUserId", w.userId).put("nickname", wallNick(w))
                .put("headImgUrl", wallHead(w)).put("title", w.title).put("content", w.content).put("type", w.type)
                .put("voiceUrl", w.voiceUrl).put("voiceDuration", w.voiceDuration).put("mood", w.mood)
                .put("commentCount", commentCount(w)).put("createTime", fmt(w.ts)).put("isDel", w.deleted);
    }

    /** MyCommentBean of comment k for user me: msgType 1 mine, 2 received. */
    JSONObject myComment(Comment k, User me) throws JSONException {
        boolean mine = k.userId == me.id;
        int oppositeId = mine ? (k.level == 1 ? k.topic.userId : k.replied.userId) : k.userId;
        User opp = users.get(oppositeId);
        User author = users.get(k.userId);
        User owner = users.get(k.topic.userId);
        Topic t = k.topic;
        String content = "";
        String url = "";
        int duration = 0;
        int subType = 0;
        if (t instanceof Post) {
            Post p = (Post) t;
            content = p.content;
            url = p.voiceUrl;
            duration = p.voiceDuration;
            subType = p.type;
        } else if (t instanceof Record) {
            url = ((Record) t).url;
            duration = ((Record) t).duration;
            subType = 1;
        }
        boolean isReplied = k.level == 2;
        return new JSONObject().put("id", k.id).put("msgType", mine ? 1 : 2).put("commentId", k.id)
                .put("commentLevel", k.level).put("userNick", author == null ? "" : author.nickname)
                .put("userHead", author == null ? "" : author.headImgUrl).put("createTime", fmt(k.ts))
                .put("commentContent", k.content).put("isRepliedComment", isReplied).put("repliedComment", isReplied)
                .put("repliedCommentContent", isReplied ? k.replied.content : "").put("oppositeUserId", oppositeId)
                .put("oppositeUserNick", opp == null ? "" : opp.nickname)
                .put("oppositeUserHead", opp == null ? "" : opp.headImgUrl)
                .put("oppositeUserType", opp == null ? 0 : opp.type()).put("topicId", t.id)
                .put("topicType", t.commentType()).put("topicSubType", subType).put("topicTitle", t.title)
                .put("topicContent", content).put("topicUrl", url).put("topicDuration", duration)
                .put("topicPageUrl", pageUrl(t.kind(), t.id)).put("topicUserNick", owner == null ? "" : owner.nickname)
                .put("topicIsDeleted", t.deleted);
    }
}
