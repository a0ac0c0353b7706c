/*
 * Exercises MessageDao on the Robolectric application's database, with a new dao for each test
 * that is closed afterwards. The tests cover per-user unread counters, saving drafts and listing
 * them newest first, and listing only unpublished records and deleting one by id. They also cover
 * follow notices filtered by their owning user. Two helpers build records and follow notices with
 * the fixed values that the assertions read back.
 */
package news.onon.a16confide.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import news.onon.a16confide.Constants;
import news.onon.a16confide.beans.FollowSystemMessageBean;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.beans.SubmitDraftBean;

/** The rules of the local store that the unread badges, drafts, records and follow notices rest on. */
@RunWith(RobolectricTestRunner.class)
public class MessageDaoTest {
    /**
     * Opened in setUp and closed in tearDown, so no database handle outlives a test.
     */
    private MessageDao dao;

    @Before
    public void setUp() {
        dao = new MessageDao(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        dao.close();
    }

    @Test
    public void unreadCountsIncrementAndResetPerUserAndKind() {
        // Unread counters key users by string ids, while follow notices below use int ids.
        String user = "7";
        // no row yet: -1, as PushNotifyCallback expects
        assertEquals(-1, dao.getUnreadCountByColumn(user, Constants.commentUnreadCountKey));
        // the push callback reads, then increments what it read
        dao.incrementUnCount(user, Constants.commentUnreadCountKey, -1);
        // Trace: incrementing from -1 leaves the comment count at 1; this call reads that 1 and
        // passes it back, giving 2. The system count goes from -1 to 1 the same way.
        dao.incrementUnCount(user, Constants.commentUnreadCountKey,
                dao.getUnreadCountByColumn(user, Constants.commentUnreadCountKey));
        dao.incrementUnCount(user, Constants.systemUnCountKey,
                dao.getUnreadCountByColumn(user, Constants.systemUnCountKey));
        assertEquals(2, dao.getUnreadCountByColumn(user, Constants.commentUnreadCountKey));
        assertEquals(1, dao.getUnreadCountByColumn(user, Constants.systemUnCountKey));
        // The attention count was never incremented yet reads 0, not -1: once the user has a row,
        // every kind in it starts at 0.
        assertEquals(0, dao.getUnreadCountByColumn(user, Constants.attentionUnreadCountKey));
        // User "8" never got a row, so the counts of user "7" do not leak to it.
        assertEquals(-1, dao.getUnreadCountByColumn("8", Constants.commentUnreadCountKey));

        // opening MyCommentActivity clears only the comment count
        dao.resetUnCount(user, Constants.commentUnreadCountKey);
        // Resetting sets the value to 0 rather than removing the row, so it does not go back to
        // -1.
        assertEquals(0, dao.getUnreadCountByColumn(user, Constants.commentUnreadCountKey));
        assertEquals(1, dao.getUnreadCountByColumn(user, Constants.systemUnCountKey));
    }

    @Test
    public void draftsAreSavedAndListedNewestFirst() {
        SubmitDraftBean text = new SubmitDraftBean();
        text.setType(0);
        text.setTitle("标题");
        text.setContent("今天很难过");
        text.setBackgroundImg("/sdcard/bg.jpg");
        text.setAnonymous(true);
        text.setModuleId(3);
        dao.saveDraft(text);
        SubmitDraftBean voice = new SubmitDraftBean();
        voice.setType(1);
        voice.setVoiceUrl("/sdcard/a.mp3");
        voice.setVoiceDuration(12);
        voice.setReplyDisabled(true);
        // The voice draft sets only voice fields and reply-disabled; its text fields and module id
        // stay unset.
        dao.saveDraft(voice);

        ArrayList<SubmitDraftBean> drafts = dao.getDrafts();
        assertEquals(2, drafts.size());
        // Newest first: the voice draft, saved second, comes back at index 0.
        assertEquals(1, drafts.get(0).getType());
        assertEquals("/sdcard/a.mp3", drafts.get(0).getVoiceUrl());
        assertEquals(12, drafts.get(0).getVoiceDuration());
        assertTrue(drafts.get(0).isReplyDisabled());
        SubmitDraftBean first = drafts.get(1);
        assertEquals("今天很难过", first.getContent());
        assertEquals("标题", first.getTitle());
        assertEquals("/sdcard/bg.jpg", first.getBackgroundImg());
        assertTrue(first.isAnonymous());
        assertEquals(3, first.getModuleId());
    }

    @Test
    public void onlyUnpublishedRecordsAreListedAndDeletedById() {
        // Three records are saved in this order; the published one must be left out of the
        // listing.
        dao.saveRecord(record("第一段", false));
        dao.saveRecord(record("已发布", true));
        dao.saveRecord(record("第二段", false));

        ArrayList<RecordBean> records = dao.getUnpublishedRecords();
        assertEquals(2, records.size());
        // Newest first again: 第二段 was saved last. Its size and duration come from the record
        // helper.
        assertEquals("第二段", records.get(0).getTitle());
        assertEquals(2048L, records.get(0).getFilesize());
        assertEquals(30, records.get(0).getDuration());
        assertFalse(records.get(0).getPublished());

        // The id is assigned by the store and read back from the listed bean.
        dao.deleteRecord(records.get(0).getId());
        records = dao.getUnpublishedRecords();
        assertEquals(1, records.size());
        assertEquals("第一段", records.get(0).getTitle());
    }

    @Test
    public void followMessagesAreListedPerUserAndDeleted() {
        // Two notices belong to user 7 and one to user 8.
        dao.saveFollowSystemMessage(RuntimeEnvironment.getApplication(), follow(7, "小白"));
        dao.saveFollowSystemMessage(RuntimeEnvironment.getApplication(), follow(8, "别人的"));
        dao.saveFollowSystemMessage(RuntimeEnvironment.getApplication(), follow(7, "小黑"));

        ArrayList<FollowSystemMessageBean> mine = dao.getFollowSystemMessages(RuntimeEnvironment.getApplication(), 7);
        assertEquals(2, mine.size());
        assertEquals("小黑", mine.get(0).getUserNick());
        assertEquals("小黑关注了你", mine.get(0).getContent());
        // userId is the follower, fixed at 9 by the helper, while myuserId is the owner the
        // listing filters on.
        assertEquals(9, mine.get(0).getUserId());

        dao.deleteFollowSystemMessage(RuntimeEnvironment.getApplication(), mine.get(0).getId());
        mine = dao.getFollowSystemMessages(RuntimeEnvironment.getApplication(), 7);
        assertEquals(1, mine.size());
        assertEquals("小白", mine.get(0).getUserNick());
        // Deleting one of user 7's notices leaves user 8's notice untouched.
        assertEquals(1, dao.getFollowSystemMessages(RuntimeEnvironment.getApplication(), 8).size());
    }

    /**
     * Builds a notice owned by myUserId from follower 9, with content made from the nickname so
     * that rows can be told apart.
     */
    private static FollowSystemMessageBean follow(int myUserId, String nick) {
        FollowSystemMessageBean bean = new FollowSystemMessageBean();
        bean.setMyuserId(myUserId);
        bean.setUserId(9);
        bean.setUserNick(nick);
        bean.setTitle("新的关注");
        bean.setContent(nick + "关注了你");
        return bean;
    }

    /**
     * Builds a record with a url made from the title and a fixed size of 2048 and duration of 30,
     * which the listing test reads back.
     */
    private static RecordBean record(String title, boolean published) {
        RecordBean r = new RecordBean();
        r.setTitle(title);
        r.setUrl("/sdcard/" + title + ".mp3");
        r.setDuration(30);
        r.setFilesize(2048L);
        r.setCreatetime("2016-08-01");
        r.setPublished(published);
        return r;
    }
}
