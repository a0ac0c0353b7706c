package news.onon.a16confide.tencent.message;

import android.content.Context;
import android.view.View;

import com.tencent.TIMImageElem;

import news.onon.a16confide.adapter.BaseViewHolder;
import news.onon.a16confide.tencent.adapter.LeftBubbleViewHolder;

/**
 * Click on the left holder's contentView opens the large image, using it for the start position
 * and size.
 */
class SendImageClickListener implements View.OnClickListener {
    final ImageMessage owner;
    final Context context;
    final TIMImageElem imageElem;
    final BaseViewHolder holder;

    SendImageClickListener(ImageMessage imageMessage, Context context, TIMImageElem el, BaseViewHolder holder) {
        this.owner=imageMessage;
        this.context=context;
        this.imageElem=el;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        owner.openLargeImage(context, imageElem, ((LeftBubbleViewHolder) holder).contentView);
    }
}
