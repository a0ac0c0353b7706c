/*
 * Holds the views of a received-message row for LiveMessageAdapter. Each view is looked up once by
 * id in the constructor, so binding code can set the nickname, content, host tag and avatar
 * directly.
 */
package news.onon.a16confide.tencent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;

public class LeftMsgHolder extends BaseViewHolder {//接受到的消息
    public TextView nicknameView;
    public TextView contentView;
    public ImageView hostTagView;
    public ImageView headView;
    public LeftMsgHolder(LiveMessageAdapter adapter, View view) {
        super(adapter, view);
        nicknameView= (TextView) view.findViewById(R.id.tv_nickname);
        contentView= (TextView) view.findViewById(R.id.tv_content);
        hostTagView= (ImageView) view.findViewById(R.id.iv_host_tag);
        headView= (ImageView) view.findViewById(R.id.chat_left_headmsg);
    }


}
