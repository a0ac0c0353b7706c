/*
 * Represents a file message. It wraps the TIMMessage and reports a fixed summary meaning "file"
 * for previews. bindView leaves the holder untouched, so the row shows whatever its layout or an
 * earlier binding left.
 */
package news.onon.a16confide.tencent.message;

import android.content.Context;

import com.tencent.TIMMessage;

import java.util.List;

import news.onon.a16confide.adapter.BaseViewHolder;
import news.onon.a16confide.tencent.adapter.ChatMessageAdapter;

/**
 * 文件消息
 */

public class FileMessage extends ChatMessage {

    public FileMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getSummary() {
        return "文件";
    }


    @Override
    public void bindView( ChatMessageAdapter adapter, List<ChatMessage> messages,int position,  BaseViewHolder holder, Context context,boolean isShowTimeLine,String headImg,String userName,int type,int targetId) {


    }
}
