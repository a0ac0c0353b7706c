// Part of the stand-in for the app's backend HTTP API (see ConfideBackendServer): not the real server.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import backend.Http.ApiError;
import backend.Http.Req;
import backend.Store.User;

/**
 * Backend stand-in (ConfideBackendServer), api.md sections A-D, H and I: sessions, verify codes,
 * passwords, mobiles and social accounts, profile and settings, anchor application, the common
 * services, follows, friends, shieldings and nearby people.
 */
final class AccountApi {
    private final Store s;

    AccountApi(Store store) {
        this.s = store;
    }

    void register(Http.Router r) {
        // A. session, register, verify codes, passwords, mobile and social binding
        r.add("POST", "sessions", this::login);
        r.add("POST", "session/relogin", this::relogin);
        r.add("GET", "common/temp_user", this::tempUser);
        r.add("POST", "users", this::registerUser);
        r.add("POST", "common/check_and_verifycode", this::checkAndSendCode);
        r.add("POST", "common/verifycodes", this::sendCodeToMyMobile);
        r.add("PUT", "seekPassword", this::seekPassword);
        r.add("PUT", "resetPassword", this::resetPassword);
        r.add("PUT", "users/{uid}/password", this::changePassword);
        r.add("GET", "users/mobiles", this::myMobile);
        r.add("POST", "users/oldmobile", this::verifyOldMobile);
        r.add("POST", "users/newmobile", this::bindNewMobile);
        r.add("PUT", "common/mobile_bind", this::bindMobile);
        r.add("POST", "user/socials", this::bindSocial);
        // B. profile, settings, taxonomy, messages, feedback, version
        r.add("GET", "my/state", this::myState);
        r.add("PUT", "users/{uid}", this::updateProfile);
        r.add("GET", "tags", q -> s.tagGroups);
        r.add("GET", "modules", this::modules);
        r.add("GET", "my/settings", this::settings);
        r.add("PUT", "my/settings", this::updateSettings);
        r.add("GET", "users/{id}", this::userDetail);
        r.add("GET", "my/charm_logs", this::charmLogs);
        r.add("GET", "users/infomation", this::systemMessages);
        r.add("POST", "feedBacks", this::feedback);
        r.add("GET", "common/version", q -> s.version);
        // C. anchor application
        r.add("GET", "anchor/application", this::application);
        r.add("PUT", "anchor/application", this::applicationStep);
        // D. common services (share and voice2text are in ContentApi)
        r.add("POST", "common/fileupload_signs", this::uploadSign);
        r.add("GET", "common/random_image", this::randomImage);
        r.add("GET", "report/types", this::reportTypes);
        r.add("POST", "reports", this::report);
        // H. follows, fans, friends, shieldings, IM profiles
        r.add("POST", "user/relations", this::follow);
        r.add("DELETE", "user/relations/{id}", this::unfollow);
        r.add("GET", "users/{id}/fans", q -> followList(q, true));
        r.add("GET", "users/{id}/followed", q -> followList(q, false));
        r.add("GET", "my/friends", this::friends);
        r.add("POST", "user/relation/shieldings", this::shield);
        r.add("DELETE", "user/relation/shieldings/{id}", this::unshield);
        r.add("POST", "users/simpleInfo_getting", this::simpleInfos);
        // I. nearby and recommended people; positions (no caller in the app, served anyway)
        r.add("GET", "index/near", this::nearby);
        r.add("GET", "index/recommends", this::recommends);
        r.add("POST", "positions", this::position);
    }

    // ----------------------------------------------------------------------------------------- A

    private Object login(Req r) throws Exception {
        User u;
        if (r.body.optInt("loginMode", 1) == 2) {
            int type = r.body.optInt("socialType");
            String key = socialKey(r);
            Integer id = s.userBySocial.get(type + ":" + key);
            if (id != null) {
                u = s.user(id);
            } else {
                // First sign-in with this account: it becomes a new user.
                u = s.newUser(false);
                u.nickname = (type == 1 ? "微博用户" : type == 2 ? "微信用户" : "QQ用户") + u.id;
                u.socials.put(type, key);
                s.userBySocial.put(type + ":" + key, u.id);
                welcome(u);
            }
        } else {
            Integer id = s.userByMobile.get(r.need("mobile"));
            if (id == null) {
                throw new ApiError(Codes.NOT_REGISTERED, "该手机号未注册");
            }
            u = s.user(id);
            if (!u.password.equals(r.str("password"))) {
                throw new ApiError(Codes.BAD_PASSWORD, "手机号或密码错误");
            }
        }
        return s.loginData(u);
    }

    private String socialKey(Req r) throws ApiError {
        int type = r.body.optInt("socialType");
        if (type < 1 || type > 3) {
            throw new ApiError(Codes.BAD_PARAM, "不支持的登录方式");
        }
        return r.need(type == 2 ? "code" : "openid");
    }

    private void welcome(User u) throws JSONException {
        s.systemMsg(u, 1, "完善资料", "欢迎来到一路倾诉，去完善你的资料吧");
    }

    /** Never 1006: a token it does not know is refused with another code. */
    private Object relogin(Req r) throws Exception {
        String old = r.str("token");
        if (old.length() == 0) {
            old = r.headers.containsKey("app-token") ? r.headers.get("app-token") : "";
        }
        Store.Session session = s.sessions.remove(old);
        if (session == null || !s.users.containsKey(session.userId)) {
            throw new ApiError(Codes.RELOGIN_REFUSED, "请重新登录");
        }
        String token = s.issueToken(s.users.get(session.userId));
        return new JSONObject().put("token", token).put("expireDate", Store.fmt(s.sessions.get(token).expires));
    }

    private Object tempUser(Req r) throws Exception {
        User g = r.uuid.length() == 0 ? null : s.guestsByUuid.get(r.uuid);
        if (g == null) {
            g = s.newUser(true);
            g.uuid = r.uuid;
            if (r.uuid.length() > 0) {
                s.guestsByUuid.put(r.uuid, g);
            }
        }
        return new JSONObject().put("usersig", g.usersig).put("nickname", g.nickname).put("username", g.username());
    }

    /** The body's mobile, trimmed, which must be a mobile number. */
    private static String checkedMobile(Req r) throws ApiError {
        String mobile = r.str("mobile").trim();
        if (!Store.validMobile(mobile)) {
            throw new ApiError(Codes.BAD_MOBILE, "手机号码格式不正确");
        }
        return mobile;
    }

    private Object registerUser(Req r) throws Exception {
        String mobile = checkedMobile(r);
        if (s.userByMobile.containsKey(mobile)) {
            throw new ApiError(Codes.MOBILE_TAKEN, "手机号已注册");
        }
        String password = r.need("password");
        s.checkCode(mobile, r.str("verifycode"));
        User u = s.newUser(false);
        u.mobile = mobile;
        u.password = password;
        u.nickname = "用户" + mobile.substring(7);
        s.userByMobile.put(mobile, u.id);
        welcome(u);
        return s.loginData(u);
    }

    private Object checkAndSendCode(Req r) throws Exception {
        String mobile = checkedMobile(r);
        boolean known = s.userByMobile.containsKey(mobile);
        int type = r.body.optInt("type");
        if (type == 0 && known) {
            throw new ApiError(Codes.MOBILE_TAKEN, "手机号已注册");
        }
        if (type == 1 && !known) {
            throw new ApiError(Codes.NOT_REGISTERED, "该手机号未注册");
        }
        if (type == 2 && known) {
            throw new ApiError(Codes.MOBILE_TAKEN, "该手机号已被绑定");
        }
        s.sendCode(mobile);
        return new JSONObject();
    }

    private Object sendCodeToMyMobile(Req r) throws Exception {
        User me = r.me();
        String mobile = r.str("mobile").trim().length() > 0 ? r.str("mobile").trim() : me.mobile;
        if (mobile.length() == 0 || !mobile.equals(me.mobile)) {
            throw new ApiError(Codes.NOT_REGISTERED, "未绑定手机号");
        }
        s.sendCode(mobile);
        return new JSONObject();
    }

    private Object seekPassword(Req r) throws Exception {
        String mobile = r.str("mobile").trim();
        Integer id = s.userByMobile.get(mobile);
        if (id == null) {
            throw new ApiError(Codes.NOT_REGISTERED, "该手机号未注册");
        }
        s.checkCode(mobile, r.str("verifyCode"));
        return new JSONObject().put("randomString", s.issueTicket("reset", id, mobile));
    }

    /** The app reads only the HTTP status here, so failures are 400. */
    private Object resetPassword(Req r) throws Exception {
        String password = r.str("newPassword");
        Store.Ticket t = s.tickets.get(r.str("randomString"));
        if (password.length() == 0 || t == null) {
            throw new ApiError(Codes.BAD_TICKET, "修改失败", 400);
        }
        t = s.takeTicket(r.str("randomString"), "reset");
        s.user(t.userId).password = password;
        return new JSONObject();
    }

    private Object changePassword(Req r) throws Exception {
        User me = r.self("uid");
        if (!me.password.equals(r.str("password"))) {
            throw new ApiError(Codes.BAD_PASSWORD, "原密码错误");
        }
        me.password = r.need("newPassword");
        return new JSONObject();
    }

    private Object myMobile(Req r) throws Exception {
        User me = r.me();
        JSONObject data = new JSONObject();
        if (me.mobile.length() == 11) {
            data.put("mobile", me.mobile.substring(0, 3) + "****" + me.mobile.substring(7));
        }
        return data;
    }

    private Object verifyOldMobile(Req r) throws Exception {
        User me = r.me();
        s.checkCode(me.mobile, r.str("verifycode"));
        return new JSONObject().put("randomString", s.issueTicket("newmobile", me.id, me.mobile));
    }

    private Object bindNewMobile(Req r) throws Exception {
        User me = r.me();
        String mobile = checkNewMobile(r, me);
        Store.Ticket t = s.tickets.get(r.str("randomString"));
        if (t == null || t.userId != me.id) {
            throw new ApiError(Codes.BAD_TICKET, "操作已过期，请重新验证");
        }
        s.checkCode(mobile, r.str("verifycode"));
        s.takeTicket(r.str("randomString"), "newmobile");
        setMobile(me, mobile);
        return new JSONObject();
    }

    private Object bindMobile(Req r) throws Exception {
        User me = r.me();
        String mobile = checkNewMobile(r, me);
        s.checkCode(mobile, r.str("verifycode"));
        setMobile(me, mobile);
        if (r.str("password").length() > 0) {
            me.password = r.str("password");
        }
        return new JSONObject();
    }

    private String checkNewMobile(Req r, User me) throws ApiError {
        String mobile = checkedMobile(r);
        Integer owner = s.userByMobile.get(mobile);
        if (owner != null && owner != me.id) {
            throw new ApiError(Codes.MOBILE_TAKEN, "该手机号已被绑定");
        }
        return mobile;
    }

    private void setMobile(User me, String mobile) {
        s.userByMobile.remove(me.mobile);
        me.mobile = mobile;
        s.userByMobile.put(mobile, me.id);
    }

    private Object bindSocial(Req r) throws Exception {
        User me = r.me();
        int type = r.body.optInt("socialType");
        String key = socialKey(r);
        Integer owner = s.userBySocial.get(type + ":" + key);
        if (owner != null && owner != me.id) {
            throw new ApiError(Codes.SOCIAL_TAKEN, "该账号已绑定其他用户");
        }
        String old = me.socials.put(type, key);
        if (old != null) {
            s.userBySocial.remove(type + ":" + old);
        }
        s.userBySocial.put(type + ":" + key, me.id);
        return new JSONObject();
    }

    // ----------------------------------------------------------------------------------------- B

    private Object myState(Req r) throws Exception {
        User me = r.me();
        JSONObject data = new JSONObject().put("anchorStatus", me.anchorStatus).put("charm", me.charm)
                .put("fansCount", s.fansOf(me).size()).put("followCount", me.following.size())
                .put("birthday", me.birthday).put("birthinfo", me.birthInfo).put("anchorName", me.realName)
                .put("anchorCardNo", me.certificateNum).put("isQQBinded", me.socials.containsKey(3))
                .put("isWeiboBinded", me.socials.containsKey(1)).put("isWeixinBinded", me.socials.containsKey(2))
                .put("isMobileBinded", me.mobile.length() > 0);
        if (me.roomId != null) {
            Store.Room room = s.rooms.get(me.roomId);
            data.put("liveRoom", new JSONObject().put("id", room.id).put("trailer", room.trailer)
                    .put("pageUrl", s.pageUrl("live", room.id)));
        }
        return data;
    }

    private Object updateProfile(Req r) throws Exception {
        User me = r.self("uid");
        JSONObject b = r.body;
        if (b.has("nickname")) {
            String nick = b.getString("nickname").trim();
            if (nick.length() == 0) {
                throw new ApiError(Codes.BAD_PARAM, "昵称不能为空");
            }
            me.nickname = nick;
        }
        if (b.has("sex")) {
            me.sex = b.getInt("sex") == 1 ? 1 : 0;
        }
        if (b.has("birthday")) {
            me.birthday = b.getString("birthday");
            me.birthInfo = Store.birthInfo(me.birthday);
        }
        if (b.has("likeModules")) {
            me.likeModules = ids(b, "likeModules", s.modules);
        }
        if (b.has("tags")) {
            me.tags = ids(b, "tags", s.tagNames);
        }
        if (b.has("sign")) {
            me.sign = b.getString("sign").trim();
        }
        if (b.has("headImgUrl")) {
            me.headImgUrl = b.getString("headImgUrl");
        }
        return s.userInfo(me);
    }

    /** An id list from ids (or names) in the body, keeping only known ones. */
    private static List<Integer> ids(JSONObject b, String key, Map<Integer, String> known) throws JSONException {
        Object v = b.get(key);
        JSONArray a = v instanceof JSONArray ? (JSONArray) v : new JSONArray(v.toString());
        List<Integer> out = new ArrayList<Integer>();
        for (int i = 0; i < a.length(); i++) {
            Object item = a.get(i);
            for (Map.Entry<Integer, String> e : known.entrySet()) {
                if ((item.toString().equals(e.getKey().toString()) || item.toString().equals(e.getValue()))
                        && !out.contains(e.getKey())) {
                    out.add(e.getKey());
                }
            }
        }
        return out;
    }

    private Object modules(Req r) throws Exception {
        JSONArray a = new JSONArray();
        for (Map.Entry<Integer, String> e : s.modules.entrySet()) {
            a.put(new JSONObject().put("id", e.getKey()).put("name", e.getValue())
                    .put("imgurl", s.base + "files/modules/" + e.getKey() + ".png"));
        }
        return a;
    }

    private Object settings(Req r) throws Exception {
        User me = r.me();
        return new JSONObject().put("acceptNewMessage", me.acceptNewMessage)
                .put("allowStrangerViewFollow", me.allowStrangerViewFollow)
                .put("acceptMessageFromStranger", me.acceptMessageFromStranger);
    }

    private Object updateSettings(Req r) throws Exception {
        User me = r.me();
        me.acceptNewMessage = r.body.optBoolean("acceptNewMessage", me.acceptNewMessage);
        me.allowStrangerViewFollow = r.body.optBoolean("allowStrangerViewFollow", me.allowStrangerViewFollow);
        me.acceptMessageFromStranger = r.body.optBoolean("acceptMessageFromStranger", me.acceptMessageFromStranger);
        return settings(r);
    }

    private User person(Req r) throws ApiError {
        User u = s.user(r.pathInt("id"));
        if (u.guest) {
            throw new ApiError(Codes.GUEST_PROFILE, "无法获取游客信息哦");
        }
        return u;
    }

    private Object userDetail(Req r) throws Exception {
        User u = person(r);
        User me = r.user;
        int likeCount = 0;
        int shareCount = 0;
        JSONArray confides = new JSONArray();
        JSONArray records = new JSONArray();
        for (Store.Confide c : ContentApi.confidesOf(s, u, me)) {
            if (confides.length() < 10) {
                confides.put(s.confide(c, me, false));
            }
        }
        for (Store.Confide c : s.confides.values()) {
            if (c.userId == u.id && !c.deleted) {
                likeCount += s.likers("confide", c.id).size();
                shareCount += c.shareCount;
            }
        }
        for (Store.Record rec : ContentApi.recordsOf(s, u)) {
            likeCount += s.likers("record", rec.id).size();
            shareCount += rec.shareCount;
            if (records.length() < 10) {
                records.put(s.record(rec, me));
            }
        }
        JSONObject data = s.simpleInfo(u).put("birthInfo", u.birthInfo).put("tags", s.tagNames(u.tags))
                .put("followCount", u.following.size()).put("fansCount", s.fansOf(u).size()).put("charm", u.charm)
                .put("isFollowed", s.follows(me, u.id))
                .put("canViewFollowed", (me != null && me.id == u.id) || u.allowStrangerViewFollow)
                .put("confides", confides).put("records", records);
        if (u.roomId != null) {
            Store.Room room = s.rooms.get(u.roomId);
            likeCount += s.likers("room", room.id).size();
            shareCount += room.shareCount;
            data.put("liveRoom", new JSONObject().put("id", room.id).put("status", room.status)
                    .put("title", room.title).put("trailer", room.trailer));
        }
        return data.put("likeCount", likeCount).put("shareCount", shareCount);
    }

    private Object charmLogs(Req r) throws Exception {
        User me = r.me();
        int count = r.qInt("count", 20);
        JSONArray a = new JSONArray();
        for (JSONObject log : me.charmLogs) {
            int id = log.getInt("id");
            if (r.has("minId") && id <= r.qInt("minId", 0) || r.has("maxId") && id >= r.qInt("maxId", 0)) {
                continue;
            }
            if (a.length() < count) {
                a.put(log);
            }
        }
        return a;
    }

    /** p is the page; count, when sent, is the last id shown (older ones follow). */
    private Object systemMessages(Req r) throws Exception {
        User me = r.me();
        List<JSONObject> list = new ArrayList<JSONObject>();
        int lastId = r.qInt("count", 0);
        for (JSONObject m : me.systemMsgs) {
            if (lastId == 0 || m.getInt("id") < lastId) {
                list.add(m);
            }
        }
        return new JSONArray(lastId == 0 ? Store.page(list, r.qInt("p", 1), 20) : Store.page(list, 1, 20));
    }

    /** The app reads only the HTTP status here, so failures are 400. */
    private Object feedback(Req r) throws Exception {
        String info = r.str("info").trim();
        if (info.length() == 0 || info.length() > 200) {
            throw new ApiError(Codes.BAD_PARAM, "反馈内容为1到200字", 400);
        }
        s.feedbacks.add(new JSONObject().put("userId", r.user == null ? 0 : r.user.id).put("uuid", r.uuid)
                .put("info", info).put("createTime", Store.fmt(s.now())));
        return new JSONObject();
    }

    // ----------------------------------------------------------------------------------------- C

    private Object application(Req r) throws Exception {
        User me = r.me();
        return new JSONObject().put("isRealInfoAuthed", me.certificateNum.length() > 0)
                .put("isMobileBinded", me.mobile.length() > 0).put("cardFrontPhoto", me.cardFrontPhoto)
                .put("cardBackPhoto", me.cardBackPhoto).put("anchorStatus", me.anchorStatus);
    }

    private Object applicationStep(Req r) throws Exception {
        User me = r.me();
        if (me.anchorStatus == 1 || me.anchorStatus == 2) {
            throw new ApiError(Codes.FORBIDDEN, me.anchorStatus == 1 ? "申请审核中" : "你已经是主播了");
        }
        switch (r.body.optInt("op")) {
            case 1:
                String name = r.need("name");
                String card = r.need("certificateNum");
                if (!card.matches("\\d{17}[\\dXx]|\\d{15}")) {
                    throw new ApiError(Codes.BAD_PARAM, "身份证号格式不正确");
                }
                me.realName = name;
                me.certificateNum = card;
                break;
            case 2:
                if (r.body.has("cardFrontPhoto")) {
                    me.cardFrontPhoto = r.need("cardFrontPhoto");
                }
                if (r.body.has("cardBackPhoto")) {
                    me.cardBackPhoto = r.need("cardBackPhoto");
                }
                break;
            case 3:
                if (me.certificateNum.length() == 0 || me.mobile.length() == 0 || me.cardFrontPhoto.length() == 0
                        || me.cardBackPhoto.length() == 0) {
                    throw new ApiError(Codes.BAD_PARAM, "请先完成实名认证、手机绑定和身份证照片");
                }
                me.anchorStatus = 1;
                break;
            default:
                throw new ApiError(Codes.BAD_PARAM, "参数错误");
        }
        return application(r);
    }

    /** ConfideBackendServer.reviewAnchor: the review of a pending application. */
    static boolean review(Store s, int userId, boolean approve) throws JSONException {
        User u = s.users.get(userId);
        if (u == null || u.anchorStatus != 1) {
            return false;
        }
        u.anchorStatus = approve ? 2 : 3;
        if (approve && u.roomId == null) {
            Store.Room room = new Store.Room();
            room.id = s.nextId();
            room.anchorId = u.id;
            room.title = u.nickname + "的直播间";
            s.rooms.put(room.id, room);
            u.roomId = room.id;
        }
        s.systemMsg(u, 2, "主播申请", approve ? "恭喜，你的主播申请已通过" : "很遗憾，你的主播申请未通过");
        return true;
    }

    // ----------------------------------------------------------------------------------------- D

    private Object uploadSign(Req r) throws Exception {
        int type = r.body.optInt("type", 2);
        String[] kinds = {"file", "avatar", "picture", "voice", "record", "idcard"};
        String suffix = r.str("suffix").replaceAll("[^A-Za-z0-9]", "");
        if (suffix.length() == 0) {
            suffix = type == 3 || type == 4 ? "mp3" : "jpeg";
        }
        String filename = kinds[type >= 1 && type <= 5 ? type : 0] + "_" + s.randomHex(8) + "." + suffix;
        String sign = s.randomHex(16);
        s.signs.put(sign, filename);
        return new JSONObject().put("sign", sign).put("filename", filename);
    }

    private Object randomImage(Req r) throws Exception {
        String kind = r.qInt("type", 0) == 1 ? "cover" : "bg";
        int n = 1 + Integer.parseInt(s.randomDigits(1)) % 5;
        return new JSONObject().put("url", s.base + "files/random/" + kind + n + ".png");
    }

    private static final String[] REPORT_REASONS = {"色情低俗", "政治敏感", "广告骚扰", "人身攻击", "其他"};

    private Object reportTypes(Req r) throws Exception {
        int fit = r.qInt("fit", 2);
        JSONArray a = new JSONArray();
        for (int i = 0; i < REPORT_REASONS.length; i++) {
            a.put(new JSONObject().put("reportTypeId", fit * 100 + i + 1).put("name", REPORT_REASONS[i]));
        }
        return a;
    }

    private Object report(Req r) throws Exception {
        int typeId = r.body.optInt("reportType");
        int kind = r.body.optInt("beReprotedType");
        int id = r.body.optInt("beReportedId");
        if (typeId / 100 != kind || typeId % 100 < 1 || typeId % 100 > REPORT_REASONS.length) {
            throw new ApiError(Codes.BAD_PARAM, "请选择举报类型");
        }
        boolean exists = kind == 0 ? s.rooms.containsKey(id) : kind == 2 ? s.confides.containsKey(id)
                : kind == 4 && s.walls.containsKey(id);
        if (!exists) {
            throw new ApiError(Codes.NOT_FOUND, "举报对象不存在");
        }
        s.reports.add(new JSONObject().put("reporterId", r.user == null ? 0 : r.user.id).put("uuid", r.uuid)
                .put("reportType", typeId).put("reason", REPORT_REASONS[typeId % 100 - 1])
                .put("beReprotedType", kind).put("beReportedId", id).put("createTime", Store.fmt(s.now())));
        return new JSONObject();
    }

    // ----------------------------------------------------------------------------------------- H

    private Object follow(Req r) throws Exception {
        User me = r.me();
        int target = r.body.optInt("targetUserId");
        if (target == me.id) {
            throw new ApiError(Codes.FOLLOW_SELF, "用户不能关注自己");
        }
        User u = s.user(target);
        if (u.guest) {
            throw new ApiError(Codes.GUEST_PROFILE, "无法关注游客");
        }
        if (!me.following.containsKey(target)) {
            me.following.put(target, s.now());
            s.addCharm(u, me, 2, "关注了你");
        }
        return new JSONObject().put("isFollowed", true).put("fansCount", s.fansOf(u).size());
    }

    private Object unfollow(Req r) throws Exception {
        User me = r.me();
        me.following.remove(r.pathInt("id"));
        return new JSONObject().put("isFollowed", false);
    }

    private Object followList(Req r, boolean fans) throws Exception {
        User u = person(r);
        User me = r.user;
        if (!(me != null && me.id == u.id) && !u.allowStrangerViewFollow) {
            throw new ApiError(Codes.FOLLOW_LIST_HIDDEN, "对方未公开关注列表");
        }
        List<User> list = new ArrayList<User>();
        if (fans) {
            list = s.fansOf(u);
        } else {
            List<Integer> ids = new ArrayList<Integer>(u.following.keySet());
            Collections.reverse(ids);
            for (int id : ids) {
                list.add(s.users.get(id));
            }
        }
        JSONArray a = new JSONArray();
        for (User f : Store.page(list, r.qInt("p", 1), r.qInt("c", 20))) {
            a.put(s.followBean(f, me));
        }
        return a;
    }

    private Object friends(Req r) throws Exception {
        User me = r.me();
        JSONArray a = new JSONArray();
        for (int id : me.following.keySet()) {
            User f = s.users.get(id);
            if (s.follows(f, me.id)) {
                a.put(s.simpleInfo(f).put("isShielded", me.shielded.contains(f.id)));
            }
        }
        return a;
    }

    private Object shield(Req r) throws Exception {
        User me = r.me();
        User u = s.user(r.body.optInt("targetUserId"));
        me.shielded.add(u.id);
        return new JSONObject().put("isShielded", true);
    }

    private Object unshield(Req r) throws Exception {
        r.me().shielded.remove(r.pathInt("id"));
        return new JSONObject().put("isShielded", false);
    }

    private Object simpleInfos(Req r) throws Exception {
        JSONArray list = r.body.optJSONArray("list");
        JSONObject data = new JSONObject();
        for (int i = 0; list != null && i < list.length(); i++) {
            String identifier = list.optString(i);
            User u = s.userByUsername(identifier);
            if (u != null) {
                data.put(identifier, s.simpleInfo(u));
            }
        }
        return data;
    }

    // ----------------------------------------------------------------------------------------- I

    private Object position(Req r) throws Exception {
        User me = r.me();
        me.lat = r.body.has("lat") ? r.body.getDouble("lat") : r.body.getDouble("latitude");
        me.lon = r.body.has("lon") ? r.body.getDouble("lon") : r.body.getDouble("longitude");
        return new JSONObject();
    }

    private Object nearby(Req r) throws Exception {
        final User me = r.user;
        Double lat = r.has("lat") ? r.qDouble("lat", 0) : me != null ? me.lat : null;
        Double lon = r.has("lon") ? r.qDouble("lon", 0) : me != null ? me.lon : null;
        if (me != null && r.has("lat") && r.has("lon")) {
            me.lat = lat;
            me.lon = lon;
        }
        JSONArray a = new JSONArray();
        if (lat == null || lon == null) {
            return a;
        }
        final double la = lat;
        final double lo = lon;
        List<User> list = people(r, me);
        for (java.util.Iterator<User> it = list.iterator(); it.hasNext();) {
            if (it.next().lat == null) {
                it.remove();
            }
        }
        Collections.sort(list, new Comparator<User>() {
            public int compare(User x, User y) {
                return Double.compare(km(la, lo, x.lat, x.lon), km(la, lo, y.lat, y.lon));
            }
        });
        int skip = r.qInt("skip", 0);
        for (int i = skip; i < list.size() && a.length() < 20; i++) {
            a.put(nearbyBean(list.get(i), km(la, lo, list.get(i).lat, list.get(i).lon)));
        }
        return a;
    }

    private Object recommends(Req r) throws Exception {
        User me = r.user;
        List<User> list = people(r, me);
        Collections.sort(list, new Comparator<User>() {
            public int compare(User x, User y) {
                return x.charm != y.charm ? y.charm - x.charm : x.id - y.id;
            }
        });
        JSONArray a = new JSONArray();
        for (User u : list) {
            if (r.has("maxCharm") && u.charm >= r.qInt("maxCharm", 0) || a.length() >= 20) {
                continue;
            }
            Double d = me != null && me.lat != null && u.lat != null ? km(me.lat, me.lon, u.lat, u.lon) : null;
            a.put(nearbyBean(u, d));
        }
        return a;
    }

    /** Registered people other than me, filtered by the sex and age query. */
    private List<User> people(Req r, User me) {
        List<User> out = new ArrayList<User>();
        for (User u : s.users.values()) {
            if (u.guest || me != null && u.id == me.id) {
                continue;
            }
            if (r.has("sex") && u.sex != r.qInt("sex", -1)) {
                continue;
            }
            int age = Store.ageOf(u);
            if ((r.has("minAge") || r.has("maxAge"))
                    && (age < 0 || age < r.qInt("minAge", 0) || age > r.qInt("maxAge", Integer.MAX_VALUE))) {
                continue;
            }
            out.add(u);
        }
        return out;
    }

    private JSONObject nearbyBean(User u, Double km) throws JSONException {
        return s.simpleInfo(u).put("age", Math.max(Store.ageOf(u), 0)).put("tags", s.tagNames(u.tags))
                .put("charm", u.charm).put("distance", km == null ? "" : String.format(java.util.Locale.US, "%.1fkm", km));
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
