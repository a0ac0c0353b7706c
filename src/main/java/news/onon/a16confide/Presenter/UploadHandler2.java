/*
 * Receives ImageUploadTaskListener's messages on this handler's looper thread. what 2 shows an
 * upload-failed toast. what 1 reads picUrl and isFront from the Bundle and calls submitCardPhoto,
 * which carries the card-photo chain on. Any other what value is ignored.
 */
package news.onon.a16confide.Presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import news.onon.a16confide.utils.ToastUtils;

//文件上传结果处理handler
class UploadHandler2 extends Handler
{
    final ImageUploadPresenter presenter;

    UploadHandler2(ImageUploadPresenter imageuploadpresenter)
    {
        presenter = imageuploadpresenter;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        case 2: // '\002'
            ToastUtils.showToast(presenter.context, "图片上传失败");
            return;

        case 1: // '\001'
            Bundle data = message.getData();
            // Bundle.getBoolean returns false for a missing key, so a message without "isFront" is
            // handled as the back side.
            presenter.submitCardPhoto(data.getString("picUrl"), data.getBoolean("isFront"));
            return;
        }
    }
}
