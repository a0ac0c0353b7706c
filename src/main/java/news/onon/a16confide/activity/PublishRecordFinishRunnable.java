/*
 * After a successful publish, removes the local record: deletes its database row by id, deletes
 * the file at its url, then finishes the activity. It is run through runOnUiThread.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.db.MessageDao;

class PublishRecordFinishRunnable implements Runnable {

    final PublishRecordPostListener listener;

    PublishRecordFinishRunnable(PublishRecordPostListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MessageDao dao = new MessageDao(listener.activity.context);
        dao.deleteRecord(listener.activity.recordBean.getId());
        listener.activity.deleteLocalFile(listener.activity.recordBean.getUrl());
        listener.activity.finish();
    }
}
