/*
 * Receives a delete result: either an error, or the level, topic id, position and the new
 * TopicStateBean.
 */
package news.onon.a16confide.Presenter.callback;

import news.onon.a16confide.beans.TopicStateBean;

public interface TopicStateView {
    void onTopicError();

    void showTopicState(int i, int i2, int i3, TopicStateBean topicStateBean);
}
