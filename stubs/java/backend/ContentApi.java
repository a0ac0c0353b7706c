// Part of the stand-in for the app's backend HTTP API (see ConfideBackendServer): not the real server.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import backend.Http.ApiError;
import backend.Http.Req;
import backend.Store.Comment;
import backend.Store.Confide;
import backend.Store.Post;
import backend.Store.Record;
import backend.Store.Room;
import backend.Store.Topic;
import backend.Store.User;
import backend.Store.Wall;

/**
 * Backend stand-in (ConfideBackendServer), api.md sections E-G, J, K and L and the share and
 * voice2text services: confides and their feeds, comments, likes and collections, lives and
 * records, the cry wall, and the splash calls.
 */
final class ContentApi {
    private final Store s;
    private final Function<String, byte[]> files;
    /** Paging cursors of the lists the app pages without a cursor, per client and list. */
    private final Map<String, Integer> cursors = new HashMap<String, Integer>();

    ContentApi(Store store, Function<String, byte[]> files) {
        this.s = store;
        this.files = files;
    }

    void register(Http.Router r) {
        // E. confides
        r.add("GET", "index/jia", q -> feed(q, 4));
        r.add("GET", "index/bei", q -> feed(q, 1));
        r.add("GET", "index/xi", q -> feed(q, 2));
        r.add("GET", "confides/{id}", this::confideDetail);
        r.add("POST", "confides", this::publishConfide);
        r.add("GET", "my/confides", this::myConfides);
        r.add("DELETE", "confides", this::deleteConfides);
        r.add("DELETE", "my/confides", this::deleteConfides);
        r.add("GET", "users/{id}/confides", this::userConfides);
        r.add("GET", "index", this::home);
        // F. comments
        r.add("GET", "confides/{id}/comments", q -> comments(q, s.confides.get(q.pathInt("id"))));
        r.add("GET", "records/{id}/comments", q -> comments(q, s.records.get(q.pathInt("id"))));
        r.add("GET", "wailing_walls/{id}/comments", q -> comments(q, s.walls.get(q.pathInt("id"))));
        r.add("POST", "comments", this::postComment);
        r.add("POST", "sub_comments", this::postReply);
        r.add("DELETE", "comments/{id}", this::deleteComment);
        r.add("GET", "my/comments", this::myComments);
        // G. likes and collections
        r.add("POST", "users/{uid}/likes", q -> like(q, q.body.optInt("type"), q.body.optInt("id"), true));
        r.add("DELETE", "users/{uid}/likes", q -> like(q, q.qInt("type", 0), q.qInt("id", 0), false));
        r.add("POST", "users/{uid}/collections", this::collect);
        r.add("DELETE", "users/{uid}/collections", this::uncollect);
        r.add("GET", "my/collections", this::myCollections);
        // D3, D4
        r.add("GET", "common/share", this::share);
        r.add("GET", "common/voice2text", this::voiceToText);
        // J. lives and records
        r.add("GET", "lives", this::lives);
        r.add("GET", "lives/{id}", this::roomDetail);
        r.add("PUT", "lives/{id}", this::roomAction);
        r.add("GET", "lives/{id}/health", this::heartbeat);
        r.add("GET", "lives/{id}/anchor_state", this::anchorState);
        r.add("GET", "common/lives_and_records", this::livesAndRecords);
        r.add("GET", "records", this::records);
        r.add("GET", "records/{id}", this::recordDetail);
        r.add("POST", "records", this::publishRecord);
        r.add("DELETE", "records", this::deleteRecords);
        r.add("GET", "my/records", this::myRecords);
        r.add("GET", "users/{id}/records", this::userRecords);
        // K. cry wall
        r.add("GET", "wailing_walls", this::wall);
        r.add("GET", "wailing_walls/{id}", this::drawNote);
        r.add("POST", "wailing_walls", this::publishNote);
        r.add("GET", "comment_wailing_wall/{uid}", this::notesICommented);
        r.add("GET", "user_wailing_wall/{uid}", this::myNotes);
        r.add("GET", "history_wailing_walls/{id}", this::historyNote);
        r.add("DELETE", "wailing_walls", this::deleteNotes);
        r.add("DELETE", "wailing_walls/comment", this::hideCommentedNotes);
        // L. splash: the ad picture, with the startup ad spots at the top level (FlashActivity)
        r.add("GET", "adsPictures", this::ads);
    }

    // ----------------------------------------------------------------------------------------- E

    private static boolean visibleTo(Post p, User me) {
        return !p.deleted && (p.visible == 0 || me != null && me.id == p.userId);
    }

    /**
     * The request fields a confide and a cry-wall note share: the voice or the text (which must be
     * there), then mood, visibility and the anonymous and reply-disabled flags.
     */
    private static void readPost(Req r, Post p) throws ApiError {
        p.type = r.body.optInt("type");
        if (p.type == 1) {
            p.voiceUrl = r.need("voiceUrl");
            p.voiceDuration = r.body.optInt("voiceDuration");
        } else {
            p.content = r.need("content");
        }
        p.mood = r.body.optInt("mood");
        p.visible = r.body.optInt("visible");
        p.anonymous = r.body.optBoolean("isAnonymous");
        p.replyDisabled = r.body.optBoolean("isReplyDisabled");
    }

    /** A user's confides as others see them (own ones all), newest first. */
    static List<Confide> confidesOf(Store s, User u, User me) {
        boolean self = me != null && me.id == u.id;
        List<Confide> out = new ArrayList<Confide>();
        for (Confide c : s.confides.values()) {
            if (c.userId == u.id && visibleTo(c, me) && (self || !c.anonymous)) {
                out.add(0, c);
            }
        }
        return out;
    }

    static List<Record> recordsOf(Store s, User u) {
        List<Record> out = new ArrayList<Record>();
        for (Record r : s.records.values()) {
            if (r.userId == u.id && !r.deleted) {
                out.add(0, r);
            }
        }
        return out;
    }

    private Object feed(Req r, int channel) throws Exception {
        int module = r.qInt("moduleId", -1);
        long minTime = r.qLong("minTime", 0);
        long maxTime = r.qLong("maxTime", Long.MAX_VALUE);
        int count = r.qInt("count", 0) > 0 ? r.qInt("count", 0) : 10;
        JSONArray a = new JSONArray();
        List<Confide> all = new ArrayList<Confide>(s.confides.values());
        Collections.reverse(all);
        for (Confide c : all) {
            if (c.channelId == channel && visibleTo(c, r.user) && (channel != 4 || module == -1 || c.moduleId == module)
                    && c.ts > minTime && c.ts < maxTime && a.length() < count) {
                a.put(s.confide(c, r.user, false));
            }
        }
        return a;
    }

    private Confide confide(Req r, int id) throws ApiError {
        Confide c = s.confides.get(id);
        if (c == null || !visibleTo(c, r.user)) {
            throw new ApiError(Codes.NOT_FOUND, "该倾诉已删除");
        }
        return c;
    }

    private Object confideDetail(Req r) throws Exception {
        Confide c = confide(r, r.pathInt("id"));
        c.clickCount++;
        return s.confide(c, r.user, true);
    }

    private Object publishConfide(Req r) throws Exception {
        User me = r.me();
        Confide c = new Confide();
        c.channelId = r.body.optInt("channelId");
        if (c.channelId != 1 && c.channelId != 2 && c.channelId != 4) {
            throw new ApiError(Codes.BAD_PARAM, "频道不存在");
        }
        readPost(r, c);
        if (c.channelId == 4) {
            c.moduleId = r.body.optInt("moduleId");
            if (!s.modules.containsKey(c.moduleId)) {
                throw new ApiError(Codes.BAD_PARAM, "请选择分类");
            }
        }
        c.id = s.nextId();
        c.userId = me.id;
        c.ts = s.now();
        c.title = r.str("title");
        c.imgUrl = r.str("backgroundImg");
        s.confides.put(c.id, c);
        return s.confide(c, me, false);
    }

    private Object myConfides(Req r) throws Exception {
        return confideList(confidesOf(s, r.me(), r.user), r);
    }

    private Object userConfides(Req r) throws Exception {
        User u = s.user(r.pathInt("id"));
        return confideList(confidesOf(s, u, r.user), r);
    }

    private JSONArray confideList(List<Confide> list, Req r) throws JSONException {
        JSONArray a = new JSONArray();
        for (Confide c : Store.page(list, r.qInt("p", 1), r.qInt("c", 10))) {
            a.put(s.confide(c, r.user, false));
        }
        return a;
    }

    /** ids from a query "1,2,3". */
    private static List<Integer> idList(String csv) throws ApiError {
        List<Integer> ids = new ArrayList<Integer>();
        for (String part : csv.split(",")) {
            if (part.trim().length() > 0) {
                try {
                    ids.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException e) {
                    throw new ApiError(Codes.BAD_PARAM, "参数错误");
                }
            }
        }
        if (ids.isEmpty()) {
            throw new ApiError(Codes.BAD_PARAM, "请选择要删除的内容");
        }
        return ids;
    }

    /** Checks every topic is mine before deleting any. */
    private static <T extends Topic> void deleteOwn(Map<Integer, T> map, List<Integer> ids, User me) throws ApiError {
        for (int id : ids) {
            T t = map.get(id);
            if (t == null || t.userId != me.id) {
                throw new ApiError(Codes.FORBIDDEN, "只能删除自己发布的内容");
            }
        }
        for (int id : ids) {
            map.get(id).deleted = true;
        }
    }

    private Object deleteConfides(Req r) throws Exception {
        deleteOwn(s.confides, idList(r.q("ids")), r.me());
        return new JSONObject();
    }

    private Object home(Req r) throws Exception {
        JSONArray notices = new JSONArray();
        for (Room room : liveRooms()) {
            notices.put(s.room(room, r.user));
        }
        JSONArray articles = new JSONArray();
        for (Record rec : topRecords(5)) {
            articles.put(new JSONObject().put("type", 1).put("title", rec.title).put("imgUrl", rec.imgUrl)
                    .put("summary", s.users.get(rec.userId).nickname).put("pageUrl", s.pageUrl("record", rec.id))
                    .put("moduleName", s.moduleName(rec.moduleId)).put("recordId", rec.id)
                    .put("recordInfo", s.record(rec, r.user)));
        }
        return new JSONObject().put("notices", notices).put("articles", articles);
    }

    // ----------------------------------------------------------------------------------------- F

    private Object comments(Req r, Topic t) throws Exception {
        if (t == null || t.deleted) {
            throw new ApiError(Codes.NOT_FOUND, "内容已删除");
        }
        JSONArray a = new JSONArray();
        for (Comment k : Store.firstComments(t, r.qInt("min", 0), r.qInt("count", 10))) {
            a.put(s.comment(k, r.user));
        }
        return a;
    }

    private Topic topic(int commentType, int id) throws ApiError {
        Topic t = commentType == 0 ? s.confides.get(id) : commentType == 1 ? s.walls.get(id)
                : commentType == 2 ? s.records.get(id) : null;
        if (t == null || t.deleted) {
            throw new ApiError(Codes.NOT_FOUND, "内容已删除");
        }
        return t;
    }

    private static void checkReplyAllowed(Topic t, User me) throws ApiError {
        if (t instanceof Post && ((Post) t).replyDisabled && t.userId != me.id) {
            throw new ApiError(Codes.REPLY_DISABLED, "作者已关闭评论");
        }
    }

    private Object postComment(Req r) throws Exception {
        User me = r.me();
        Topic t = topic(r.body.optInt("type"), r.body.optInt("modelId"));
        checkReplyAllowed(t, me);
        Comment k = newComment(r, me, 1, t);
        k.floor = t.comments.isEmpty() ? 1 : t.comments.get(t.comments.size() - 1).floor + 1;
        t.comments.add(k);
        keep(k, me);
        return s.comment(k, me);
    }

    private Object postReply(Req r) throws Exception {
        User me = r.me();
        Comment replied = s.comments.get(r.body.optInt("repliedCommentId"));
        if (replied == null || replied.level != r.body.optInt("repliedCommentLevel", replied.level)
                || replied.topic.deleted) {
            throw new ApiError(Codes.NOT_FOUND, "评论已删除");
        }
        checkReplyAllowed(replied.topic, me);
        Comment k = newComment(r, me, 2, replied.topic);
        k.replied = replied;
        k.first = replied.level == 1 ? replied : replied.first;
        k.floor = k.first.floor;
        k.first.subs.add(k);
        keep(k, me);
        return s.subComment(k, me);
    }

    /** A new comment of mine on t with the request's content (which must be there). */
    private Comment newComment(Req r, User me, int level, Topic t) throws ApiError {
        Comment k = new Comment();
        k.content = r.need("content");
        k.id = s.nextId();
        k.level = level;
        k.topic = t;
        k.userId = me.id;
        k.ts = s.now();
        return k;
    }

    /** Stores a posted comment; commenting on a note brings it back to my "commented" list. */
    private void keep(Comment k, User me) {
        s.comments.put(k.id, k);
        if (k.topic instanceof Wall) {
            me.hiddenWalls.remove(k.topic.id);
        }
    }

    private Object deleteComment(Req r) throws Exception {
        User me = r.me();
        Comment k = s.comments.get(r.pathInt("id"));
        if (k == null) {
            throw new ApiError(Codes.NOT_FOUND, "评论已删除");
        }
        if (k.userId != me.id && k.topic.userId != me.id) {
            throw new ApiError(Codes.FORBIDDEN, "只能删除自己的评论");
        }
        s.comments.remove(k.id);
        if (k.level == 1) {
            k.topic.comments.remove(k);
            for (Comment sub : k.subs) {
                s.comments.remove(sub.id);
            }
        } else {
            k.first.subs.remove(k);
            // Replies to the deleted reply go with it.
            for (Comment sub : new ArrayList<Comment>(k.first.subs)) {
                if (sub.replied == k) {
                    k.first.subs.remove(sub);
                    s.comments.remove(sub.id);
                }
            }
        }
        return s.topicState(k.topic);
    }

    private Object myComments(Req r) throws Exception {
        User me = r.me();
        int type = r.qInt("type", 0);
        List<Comment> list = new ArrayList<Comment>();
        for (Comment k : s.comments.values()) {
            boolean mine = k.userId == me.id;
            boolean received = !mine && (k.level == 1 ? k.topic.userId == me.id : k.replied.userId == me.id);
            if ((mine && type != 2 || received && type != 1) && (!r.has("min") || k.id > r.qInt("min", 0))
                    && (!r.has("max") || k.id < r.qInt("max", 0))) {
                list.add(k);
            }
        }
        Collections.sort(list, new Comparator<Comment>() {
            public int compare(Comment a, Comment b) {
                return b.id - a.id;
            }
        });
        JSONArray a = new JSONArray();
        for (Comment k : list.subList(0, Math.min(list.size(), r.qInt("count", 20)))) {
            a.put(s.myComment(k, me));
        }
        return a;
    }

    // ----------------------------------------------------------------------------------------- G

    /** likes: 0 confide, 1 live room, 2 record. Returns the owner, or fails when it is gone. */
    private int likeOwner(String kind, int id) throws ApiError {
        if (kind.equals("room") && s.rooms.containsKey(id)) {
            return s.rooms.get(id).anchorId;
        }
        Topic t = kind.equals("confide") ? s.confides.get(id) : kind.equals("record") ? s.records.get(id) : null;
        if (t == null || t.deleted) {
            throw new ApiError(Codes.NOT_FOUND, "内容已删除");
        }
        return t.userId;
    }

    private Object like(Req r, int type, int id, boolean add) throws Exception {
        User me = r.self("uid");
        String kind = type == 0 ? "confide" : type == 1 ? "room" : type == 2 ? "record" : "";
        int owner = likeOwner(kind, id);
        if (add) {
            if (s.likers(kind, id).add(me.id)) {
                s.addCharm(s.user(owner), me, 1, kind.equals("room") ? "赞了你的直播" : kind.equals("record")
                        ? "赞了你的录音" : "赞了你的倾诉");
            }
        } else {
            s.likers(kind, id).remove(me.id);
        }
        return new JSONObject().put("likeCount", s.likers(kind, id).size());
    }

    /** collections: 0 confide, 1 record. */
    private static String collectKind(int type) throws ApiError {
        if (type != 0 && type != 1) {
            throw new ApiError(Codes.BAD_PARAM, "参数错误");
        }
        return type == 0 ? "confide" : "record";
    }

    private Object collect(Req r) throws Exception {
        User me = r.self("uid");
        String kind = collectKind(r.body.optInt("type"));
        int id = r.body.optInt("id");
        likeOwner(kind, id);
        if (s.collectorsOf(kind, id).add(me.id)) {
            me.collections.put(kind + ":" + id, s.now());
        }
        return new JSONObject().put("collectCount", s.collectorsOf(kind, id).size());
    }

    private Object uncollect(Req r) throws Exception {
        User me = r.self("uid");
        String kind = collectKind(r.qInt("type", -1));
        List<Integer> ids = idList(r.has("ids") ? r.q("ids") : r.q("id"));
        for (int id : ids) {
            s.collectorsOf(kind, id).remove(me.id);
            me.collections.remove(kind + ":" + id);
        }
        return new JSONObject().put("collectCount", s.collectorsOf(kind, ids.get(0)).size());
    }

    private Object myCollections(Req r) throws Exception {
        User me = r.me();
        String kind = collectKind(r.qInt("type", 0));
        List<String> keys = new ArrayList<String>(me.collections.keySet());
        Collections.reverse(keys);
        List<Topic> list = new ArrayList<Topic>();
        for (String key : keys) {
            if (key.startsWith(kind + ":")) {
                int id = Integer.parseInt(key.substring(kind.length() + 1));
                Topic t = kind.equals("confide") ? s.confides.get(id) : s.records.get(id);
                if (!t.deleted) {
                    list.add(t);
                }
            }
        }
        JSONArray a = new JSONArray();
        for (Topic t : Store.page(list, r.qInt("p", 1), r.qInt("c", 20))) {
            a.put(t instanceof Confide ? s.confide((Confide) t, me, false) : s.record((Record) t, me));
        }
        return a;
    }

    // ------------------------------------------------------------------------------------- D3, D4

    private Object share(Req r) throws Exception {
        int type = r.qInt("type", -1);
        int id = r.qInt("id", 0);
        int count;
        if (type == 1) {
            Room room = room(id);
            count = ++room.shareCount;
        } else {
            Topic t = type == 0 ? s.confides.get(id) : type == 2 ? s.records.get(id) : null;
            if (t == null || t.deleted) {
                throw new ApiError(Codes.NOT_FOUND, "内容已删除");
            }
            count = ++t.shareCount;
        }
        return new JSONObject().put("shareCount", count);
    }

    /**
     * There is no speech recognizer behind this stand-in: the "transcript" names the voice post
     * (its length and title) so the screen has something true to show.
     */
    private Object voiceToText(Req r) throws Exception {
        int type = r.qInt("type", 0);
        Post p = type == 1 ? s.walls.get(r.qInt("id", 0)) : s.confides.get(r.qInt("id", 0));
        if (p == null || p.deleted) {
            throw new ApiError(Codes.NOT_FOUND, "内容已删除");
        }
        if (p.type != 1) {
            throw new ApiError(Codes.BAD_PARAM, "这不是语音内容");
        }
        return new JSONObject().put("text", "（语音 " + p.voiceDuration + " 秒）" + (p.title.length() > 0 ? p.title : ""));
    }

    // ----------------------------------------------------------------------------------------- J

    private Room room(int id) throws ApiError {
        Room room = s.rooms.get(id);
        if (room == null) {
            throw new ApiError(Codes.NOT_FOUND, "直播间不存在");
        }
        return room;
    }

    private List<Room> liveRooms() {
        List<Room> out = new ArrayList<Room>();
        for (Room room : s.rooms.values()) {
            if (room.status == 0) {
                out.add(0, room);
            }
        }
        return out;
    }

    private List<Record> publishedRecords() {
        List<Record> out = new ArrayList<Record>();
        for (Record rec : s.records.values()) {
            if (!rec.deleted) {
                out.add(0, rec);
            }
        }
        return out;
    }

    private List<Record> topRecords(int n) {
        List<Record> out = publishedRecords();
        Collections.sort(out, new Comparator<Record>() {
            public int compare(Record a, Record b) {
                int x = a.listenCount + s.likers("record", a.id).size();
                int y = b.listenCount + s.likers("record", b.id).size();
                return x != y ? y - x : b.id - a.id;
            }
        });
        return out.subList(0, Math.min(n, out.size()));
    }

    /** The next page of a list the app pages with only first=true|false, kept per client. */
    private <T> List<T> nextPage(Req r, String list, List<T> all, boolean first, int size) {
        String key = (r.user != null ? "u" + r.user.id : "g" + r.uuid) + ":" + list;
        int from = first || !cursors.containsKey(key) ? 0 : cursors.get(key);
        List<T> page = all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
        cursors.put(key, from + page.size());
        return new ArrayList<T>(page);
    }

    private Object lives(Req r) throws Exception {
        JSONArray a = new JSONArray();
        for (Room room : nextPage(r, "lives", liveRooms(), !"false".equals(r.q("first")), r.qInt("c", 10))) {
            a.put(s.room(room, r.user));
        }
        return a;
    }

    private Object roomDetail(Req r) throws Exception {
        Room room = room(r.pathInt("id"));
        if (room.status == 0 && (r.user == null || r.user.id != room.anchorId)) {
            room.listenCount++;
        }
        JSONArray recommends = new JSONArray();
        for (Room other : liveRooms()) {
            if (other.id != room.id && recommends.length() < 4) {
                recommends.put(s.room(other, r.user));
            }
        }
        for (Record rec : topRecords(6 - recommends.length())) {
            recommends.put(s.record(rec, r.user));
        }
        return s.room(room, r.user).put("recommends", recommends);
    }

    private Room myRoom(Req r) throws ApiError {
        User me = r.me();
        Room room = room(r.pathInt("id"));
        if (room.anchorId != me.id || me.anchorStatus != 2) {
            throw new ApiError(Codes.NOT_ANCHOR, "你不是这个直播间的主播");
        }
        return room;
    }

    private Object roomAction(Req r) throws Exception {
        Room room = myRoom(r);
        String action = r.str("action");
        if (action.equals("start")) {
            room.title = r.need("title");
            room.typeId = r.body.optInt("type", room.typeId);
            room.backgroundImgUrl = r.body.optString("backgroundImgUrl", room.backgroundImgUrl);
            room.isSave = r.body.optBoolean("isSave");
            room.status = 0;
            room.startedAt = s.now();
            room.likesAtStart = s.likers("room", room.id).size();
            room.fansAtStart = s.fansOf(s.user(room.anchorId)).size();
            room.listensAtStart = room.listenCount;
            room.sharesAtStart = room.shareCount;
            return s.room(room, r.user);
        }
        if (action.equals("end")) {
            if (room.status != 0) {
                throw new ApiError(Codes.BAD_PARAM, "直播未开始");
            }
            room.status = 1;
            JSONArray names = r.body.optJSONArray("recordFilenames");
            int n = names == null ? 0 : names.length();
            long seconds = (s.now() - room.startedAt) / 1000;
            for (int i = 0; room.isSave && i < n; i++) {
                String name = names.getString(i);
                byte[] bytes = files.apply(name);
                Record rec = new Record();
                rec.id = s.nextId();
                rec.userId = room.anchorId;
                rec.ts = s.now();
                rec.title = room.title + (n > 1 ? " (" + (i + 1) + ")" : "");
                rec.moduleId = room.typeId;
                rec.imgUrl = room.backgroundImgUrl;
                rec.url = s.base + "files/" + name;
                rec.fileSize = bytes == null ? 0 : bytes.length;
                rec.duration = (int) (seconds / n);
                s.records.put(rec.id, rec);
            }
            return new JSONObject().put("likeCount", s.likers("room", room.id).size() - room.likesAtStart)
                    .put("followCount", s.fansOf(s.user(room.anchorId)).size() - room.fansAtStart)
                    .put("listenCount", room.listenCount - room.listensAtStart)
                    .put("shareCount", room.shareCount - room.sharesAtStart).put("duration", seconds);
        }
        if (action.equals("trailer")) {
            room.trailer = r.str("trailer");
            return new JSONObject().put("trailer", room.trailer);
        }
        throw new ApiError(Codes.BAD_PARAM, "未知操作");
    }

    private Object heartbeat(Req r) throws Exception {
        Room room = myRoom(r);
        return new JSONObject().put("status", room.status);
    }

    private Object anchorState(Req r) throws Exception {
        Room room = room(r.pathInt("id"));
        User a = s.user(room.anchorId);
        return new JSONObject().put("headImgUrl", a.headImgUrl).put("sex", a.sex).put("nickname", a.nickname)
                .put("sign", a.sign).put("followCount", a.following.size()).put("fansCount", s.fansOf(a).size())
                .put("likeCount", s.likers("room", room.id).size()).put("shareCount", room.shareCount)
                .put("isFollowed", s.follows(r.user, a.id));
    }

    private Object livesAndRecords(Req r) throws Exception {
        boolean first = !"false".equals(r.q("isFirst"));
        JSONArray lives = new JSONArray();
        for (Room room : nextPage(r, "lr-lives", liveRooms(), first, 10)) {
            lives.put(s.room(room, r.user));
        }
        JSONArray recs = new JSONArray();
        for (Record rec : nextPage(r, "lr-records", publishedRecords(), first, 10)) {
            recs.put(s.record(rec, r.user));
        }
        JSONObject data = new JSONObject().put("lives", lives).put("records", recs);
        if (first) {
            JSONArray trailers = new JSONArray();
            for (Room room : s.rooms.values()) {
                if (room.status != 0 && room.trailer.length() > 0 && trailers.length() < 3) {
                    trailers.put(new JSONObject().put("id", room.id).put("type", 1).put("imgUrl", room.backgroundImgUrl)
                            .put("title", room.trailer).put("liveRoom", s.room(room, r.user)));
                }
            }
            for (Record rec : topRecords(5 - trailers.length())) {
                trailers.put(new JSONObject().put("id", rec.id).put("type", 2).put("imgUrl", rec.imgUrl)
                        .put("title", rec.title).put("recordInfo", s.record(rec, r.user)));
            }
            data.put("trailers", trailers);
        }
        return data;
    }

    private Object records(Req r) throws Exception {
        JSONArray a = new JSONArray();
        for (Record rec : nextPage(r, "records", publishedRecords(), !"false".equals(r.q("first")), r.qInt("c", 10))) {
            a.put(s.record(rec, r.user));
        }
        return a;
    }

    private Object recordDetail(Req r) throws Exception {
        Record rec = s.records.get(r.pathInt("id"));
        if (rec == null || rec.deleted) {
            throw new ApiError(Codes.NOT_FOUND, "录音已删除");
        }
        rec.clickCount++;
        rec.listenCount++;
        return s.record(rec, r.user);
    }

    private Object publishRecord(Req r) throws Exception {
        User me = r.me();
        Record rec = new Record();
        rec.title = r.need("title");
        rec.url = r.need("url");
        rec.moduleId = r.body.optInt("moduleId");
        rec.imgUrl = r.body.optString("imgUrl", "");
        rec.duration = r.body.optInt("duration");
        rec.fileSize = r.body.optLong("fileSize");
        rec.id = s.nextId();
        rec.userId = me.id;
        rec.ts = s.now();
        s.records.put(rec.id, rec);
        return s.record(rec, me);
    }

    private Object deleteRecords(Req r) throws Exception {
        deleteOwn(s.records, idList(r.q("ids")), r.me());
        return new JSONObject();
    }

    private Object myRecords(Req r) throws Exception {
        User me = r.me();
        JSONArray a = new JSONArray();
        if (r.qInt("status", 1) == 1) {
            for (Record rec : recordsOf(s, me)) {
                a.put(s.record(rec, me));
            }
        }
        return new JSONObject().put("list", a);
    }

    private Object userRecords(Req r) throws Exception {
        User u = s.user(r.pathInt("id"));
        JSONArray a = new JSONArray();
        for (Record rec : Store.page(recordsOf(s, u), r.qInt("p", 1), r.qInt("c", 10))) {
            a.put(s.record(rec, r.user));
        }
        return a;
    }

    // ----------------------------------------------------------------------------------------- K

    private Object wall(Req r) throws Exception {
        String today = Store.day(System.currentTimeMillis());
        JSONArray a = new JSONArray();
        List<Wall> all = new ArrayList<Wall>(s.walls.values());
        Collections.reverse(all);
        for (Wall w : all) {
            if (visibleTo(w, r.user) && Store.day(w.ts).equals(today)) {
                a.put(new JSONObject().put("wailingId", w.id).put("nickname", s.wallNick(w))
                        .put("headImgUrl", s.wallHead(w)));
            }
        }
        return a;
    }

    private Wall note(int id) throws ApiError {
        Wall w = s.walls.get(id);
        if (w == null || w.deleted) {
            throw new ApiError(Codes.NOT_FOUND, "纸条已删除");
        }
        return w;
    }

    /** Drawing a note costs one of the day's draws, unless it is mine or already drawn today. */
    private Object drawNote(Req r) throws Exception {
        Wall w = note(r.pathInt("id"));
        User actor = r.user;
        if (actor == null) {
            actor = s.guestsByUuid.get(r.uuid);
            if (actor == null) {
                actor = s.newUser(true);
                actor.uuid = r.uuid;
                s.guestsByUuid.put(r.uuid, actor);
            }
        }
        String today = Store.day(System.currentTimeMillis());
        if (!today.equals(actor.drawDay)) {
            actor.drawDay = today;
            actor.drawnToday.clear();
        }
        if (w.userId != actor.id && !actor.drawnToday.contains(w.id)) {
            if (actor.drawnToday.size() >= s.dailyDraws) {
                throw new ApiError(Codes.DRAW_USED_UP, "很遗憾,您今天抽纸条的机会用完了,请明天再来吧");
            }
            actor.drawnToday.add(w.id);
        }
        return s.wallDetail(w, r.user);
    }

    private Object publishNote(Req r) throws Exception {
        User me = r.me();
        Wall w = new Wall();
        readPost(r, w);
        w.id = s.nextId();
        w.userId = me.id;
        w.ts = s.now();
        w.title = r.str("title");
        s.walls.put(w.id, w);
        return new JSONObject().put("wailingId", w.id);
    }

    private Object notesICommented(Req r) throws Exception {
        User me = r.self("uid");
        final Map<Wall, Long> last = new HashMap<Wall, Long>();
        for (Comment k : s.comments.values()) {
            if (k.userId == me.id && k.topic instanceof Wall && !me.hiddenWalls.contains(k.topic.id)) {
                Long t = last.get(k.topic);
                last.put((Wall) k.topic, t == null ? k.ts : Math.max(t, k.ts));
            }
        }
        List<Wall> list = new ArrayList<Wall>(last.keySet());
        Collections.sort(list, new Comparator<Wall>() {
            public int compare(Wall a, Wall b) {
                return Long.compare(last.get(b), last.get(a));
            }
        });
        return history(list, r);
    }

    private Object myNotes(Req r) throws Exception {
        User me = r.self("uid");
        List<Wall> list = new ArrayList<Wall>();
        for (Wall w : s.walls.values()) {
            if (w.userId == me.id && !w.deleted) {
                list.add(0, w);
            }
        }
        return history(list, r);
    }

    private JSONArray history(List<Wall> list, Req r) throws JSONException {
        JSONArray a = new JSONArray();
        for (Wall w : Store.page(list, r.qInt("p", 1), r.qInt("c", 20))) {
            a.put(s.wallHistory(w));
        }
        return a;
    }

    private Object historyNote(Req r) throws Exception {
        return s.wallDetail(note(r.pathInt("id")), r.user);
    }

    private Object deleteNotes(Req r) throws Exception {
        deleteOwn(s.walls, idList(r.q("wailingIds")), r.me());
        return new JSONObject();
    }

    private Object hideCommentedNotes(Req r) throws Exception {
        User me = r.me();
        me.hiddenWalls.addAll(idList(r.q("wailingIds")));
        return new JSONObject();
    }

    // ----------------------------------------------------------------------------------------- L

    /** data: the splash ad (AdConfigListener); top level: the startup ad spots (FlashActivity.loadStartup). */
    private Object ads(Req r) throws Exception {
        JSONObject data = new JSONObject().put("url", s.base + "files/random/cover1.png")
                .put("linkUrl", s.base + "pages/ad/1");
        JSONArray spots = new JSONArray().put(new JSONObject().put("id", "1").put("cid", "1").put("point", "0"));
        return new Http.TopLevel(data, new JSONObject().put("index", 0).put("list", spots));
    }
}
