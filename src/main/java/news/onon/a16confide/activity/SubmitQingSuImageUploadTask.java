/*
 * Runnable given an uploaded image's URL. It logs the URL, hides loading, records the URL as the
 * post's background path and loads it into the background view.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.utils.DebugLog;

class SubmitQingSuImageUploadTask implements Runnable {
    final SubmitQingSuActivit activity;
    final String imageUrl;

    SubmitQingSuImageUploadTask(SubmitQingSuActivit activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        DebugLog.logVerbose( activity.tag +"上传的图片地址"+ imageUrl);
        //关闭Loading
        activity.hideLoading();
        //显示图片
        activity.backgroundPath = imageUrl;
        activity.loadImage(activity.backgroundView, imageUrl);
    }
}
