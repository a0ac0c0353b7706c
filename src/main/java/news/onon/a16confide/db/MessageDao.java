package news.onon.a16confide.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import news.onon.a16confide.Constants;
import news.onon.a16confide.beans.FollowSystemMessageBean;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.beans.SubmitDraftBean;

/**
 * 本地数据库：未读数（按用户、按类型一列）、关注系统消息、倾诉草稿、未发布的录音。
 * 所有取值都以参数传入（selectionArgs / ContentValues）。
 */
public class MessageDao extends SQLiteOpenHelper {

    private static final String DB_NAME = "confide_message.db";
    private static final int DB_VERSION = 1;

    private static final String TABLE_UNREAD = "unread_count";
    private static final String TABLE_FOLLOW = "follow_message";
    private static final String TABLE_DRAFT = "draft";
    private static final String TABLE_RECORD = "record";

    public MessageDao(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 未读数：每个用户一行，每种未读（系统、评论、关注）一列
        db.execSQL("CREATE TABLE " + TABLE_UNREAD + " (user_id TEXT PRIMARY KEY, "
                + Constants.systemUnCountKey + " INTEGER DEFAULT 0, "
                + Constants.commentUnreadCountKey + " INTEGER DEFAULT 0, "
                + Constants.attentionUnreadCountKey + " INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE " + TABLE_FOLLOW + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER, "
                + "my_user_id INTEGER, user_id INTEGER, user_nick TEXT, user_head TEXT, user_type INTEGER, "
                + "title TEXT, content TEXT, creat_time TEXT, is_read INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_DRAFT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, "
                + "anonymous INTEGER, reply_disabled INTEGER, visible INTEGER, title TEXT, content TEXT, "
                + "voice_url TEXT, voice_duration INTEGER, module_id INTEGER, channel_id INTEGER, mood INTEGER, "
                + "background_img TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_RECORD + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, "
                + "url TEXT, duration INTEGER, file_size INTEGER, create_time TEXT, published INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 某用户某类未读数；该用户还没有记录时返回 -1
     */
    public int getUnreadCountByColumn(String userId, String column) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_UNREAD + " WHERE user_id = ?",
                new String[]{userId});
        try {
            if (!cursor.moveToFirst()) {
                return -1;
            }
            return cursor.getInt(cursor.getColumnIndexOrThrow(column));
        } finally {
            cursor.close();
        }
    }

    /**
     * 未读数在调用方读到的 count 上加一（count 为 -1 表示还没有记录）
     */
    public void incrementUnCount(String userId, String column, int count) {
        ContentValues values = new ContentValues();
        values.put(column, (count < 0 ? 0 : count) + 1);
        SQLiteDatabase db = getWritableDatabase();
        if (db.update(TABLE_UNREAD, values, "user_id = ?", new String[]{userId}) == 0) {
            values.put("user_id", userId);
            db.insert(TABLE_UNREAD, null, values);
        }
    }

    /**
     * 打开对应页面时清零
     */
    public void resetUnCount(String userId, String column) {
        ContentValues values = new ContentValues();
        values.put(column, 0);
        getWritableDatabase().update(TABLE_UNREAD, values, "user_id = ?", new String[]{userId});
    }

    public void saveFollowSystemMessage(Context context, FollowSystemMessageBean bean) {
        ContentValues values = new ContentValues();
        values.put("msg_id", bean.getId());
        values.put("my_user_id", bean.getMyuserId());
        values.put("user_id", bean.getUserId());
        values.put("user_nick", bean.getUserNick());
        values.put("user_head", bean.getUserHead());
        values.put("user_type", bean.getUserType());
        values.put("title", bean.getTitle());
        values.put("content", bean.getContent());
        values.put("creat_time", bean.getCreatTime());
        values.put("is_read", bean.isRead() ? 1 : 0);
        getWritableDatabase().insert(TABLE_FOLLOW, null, values);
    }

    /**
     * 某用户收到的关注通知，最新的在前；id 为本地行号，供 deleteFollowSystemMessage 使用
     */
    public ArrayList<FollowSystemMessageBean> getFollowSystemMessages(Context context, int myUserId) {
        ArrayList<FollowSystemMessageBean> messages = new ArrayList<FollowSystemMessageBean>();
        Cursor c = getReadableDatabase().query(TABLE_FOLLOW, null, "my_user_id = ?",
                new String[]{String.valueOf(myUserId)}, null, null, "_id DESC");
        try {
            while (c.moveToNext()) {
                FollowSystemMessageBean bean = new FollowSystemMessageBean();
                bean.setId(c.getInt(c.getColumnIndexOrThrow("_id")));
                bean.setMyuserId(c.getInt(c.getColumnIndexOrThrow("my_user_id")));
                bean.setUserId(c.getInt(c.getColumnIndexOrThrow("user_id")));
                bean.setUserNick(c.getString(c.getColumnIndexOrThrow("user_nick")));
                bean.setUserHead(c.getString(c.getColumnIndexOrThrow("user_head")));
                bean.setUserType(c.getInt(c.getColumnIndexOrThrow("user_type")));
                bean.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                bean.setContent(c.getString(c.getColumnIndexOrThrow("content")));
                bean.setCreatTime(c.getString(c.getColumnIndexOrThrow("creat_time")));
                bean.setRead(c.getInt(c.getColumnIndexOrThrow("is_read")) == 1);
                messages.add(bean);
            }
        } finally {
            c.close();
        }
        return messages;
    }

    public void deleteFollowSystemMessage(Context context, int id) {
        getWritableDatabase().delete(TABLE_FOLLOW, "_id = ?", new String[]{String.valueOf(id)});
    }

    public void saveDraft(SubmitDraftBean draft) {
        ContentValues values = new ContentValues();
        values.put("type", draft.getType());
        values.put("anonymous", draft.isAnonymous() ? 1 : 0);
        values.put("reply_disabled", draft.isReplyDisabled() ? 1 : 0);
        values.put("visible", draft.getVisible());
        values.put("title", draft.getTitle());
        values.put("content", draft.getContent());
        values.put("voice_url", draft.getVoiceUrl());
        values.put("voice_duration", draft.getVoiceDuration());
        values.put("module_id", draft.getModuleId());
        values.put("channel_id", draft.getChannelId());
        values.put("mood", draft.getMood());
        values.put("background_img", draft.getBackgroundImg());
        getWritableDatabase().insert(TABLE_DRAFT, null, values);
    }

    /**
     * 草稿，最新的在前
     */
    public ArrayList<SubmitDraftBean> getDrafts() {
        ArrayList<SubmitDraftBean> drafts = new ArrayList<SubmitDraftBean>();
        Cursor c = getReadableDatabase().query(TABLE_DRAFT, null, null, null, null, null, "_id DESC");
        try {
            while (c.moveToNext()) {
                SubmitDraftBean draft = new SubmitDraftBean();
                draft.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                draft.setAnonymous(c.getInt(c.getColumnIndexOrThrow("anonymous")) == 1);
                draft.setReplyDisabled(c.getInt(c.getColumnIndexOrThrow("reply_disabled")) == 1);
                draft.setVisible(c.getInt(c.getColumnIndexOrThrow("visible")));
                draft.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                draft.setContent(c.getString(c.getColumnIndexOrThrow("content")));
                draft.setVoiceUrl(c.getString(c.getColumnIndexOrThrow("voice_url")));
                draft.setVoiceDuration(c.getInt(c.getColumnIndexOrThrow("voice_duration")));
                draft.setModuleId(c.getInt(c.getColumnIndexOrThrow("module_id")));
                draft.setChannelId(c.getInt(c.getColumnIndexOrThrow("channel_id")));
                draft.setMood(c.getInt(c.getColumnIndexOrThrow("mood")));
                draft.setBackgroundImg(c.getString(c.getColumnIndexOrThrow("background_img")));
                drafts.add(draft);
            }
        } finally {
            c.close();
        }
        return drafts;
    }

    public void saveRecord(RecordBean record) {
        ContentValues values = new ContentValues();
        values.put("title", record.getTitle());
        values.put("url", record.getUrl());
        values.put("duration", record.getDuration());
        values.put("file_size", record.getFilesize());
        values.put("create_time", record.getCreatetime());
        values.put("published", record.getPublished() ? 1 : 0);
        getWritableDatabase().insert(TABLE_RECORD, null, values);
    }

    /**
     * 未发布的录音，最新的在前；id 为本地行号，供 deleteRecord 使用
     */
    public ArrayList<RecordBean> getUnpublishedRecords() {
        ArrayList<RecordBean> records = new ArrayList<RecordBean>();
        Cursor c = getReadableDatabase().query(TABLE_RECORD, null, "published = ?", new String[]{"0"},
                null, null, "_id DESC");
        try {
            while (c.moveToNext()) {
                RecordBean record = new RecordBean();
                record.setId(c.getInt(c.getColumnIndexOrThrow("_id")));
                record.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                record.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                record.setDuration(c.getInt(c.getColumnIndexOrThrow("duration")));
                record.setFilesize(c.getLong(c.getColumnIndexOrThrow("file_size")));
                record.setCreatetime(c.getString(c.getColumnIndexOrThrow("create_time")));
                record.setPublished(false);
                records.add(record);
            }
        } finally {
            c.close();
        }
        return records;
    }

    public void deleteRecord(int id) {
        getWritableDatabase().delete(TABLE_RECORD, "_id = ?", new String[]{String.valueOf(id)});
    }
}
