/*
 * Declares the callbacks a host implements to handle user actions on rows of QingSuListAdapter.
 * Row listeners call them with the position and bean captured at bind time. Voice and reply
 * callbacks also receive the row's views, so the host can update them in place.
 */
package news.onon.a16confide.adapter;

import android.widget.EditText;
import android.widget.TextView;

import news.onon.a16confide.beans.QingSuListBean;

public interface QingSuActionListener {
    void onItemClick(int position, QingSuListBean bean);

    void onReplySubmit(EditText input, QingSuListBean bean, int position);

    void onVoicePlay(TextView playButton, TextView timeView, int position, QingSuListBean bean);

    void onItemLike(int position, QingSuListBean bean);

    void onVoiceRefresh(TextView playButton, TextView timeView, int position, QingSuListBean bean);

    void onItemComment(int position, QingSuListBean bean);

    void onItemCollect(int position, QingSuListBean bean);

    void onItemShare(int position, QingSuListBean bean);

    void onItemReport(int position, QingSuListBean bean);

    void onMoreComments(int position, QingSuListBean bean);
}
