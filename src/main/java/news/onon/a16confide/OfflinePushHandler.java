package news.onon.a16confide;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;

import news.onon.a16confide.utils.SharedPrefs;

class OfflinePushHandler implements TIMOfflinePushListener{
    final ConfideApplication application;
    OfflinePushHandler(ConfideApplication application){
        this.application=application;
    }
    @Override
    public void handleNotification(TIMOfflinePushNotification notification) {
        if(SharedPrefs.getBoolean2(ConfideApplication.appContext, Constants.bLoginKey)){
            if(notification.getGroupReceiveMsgOpt()== TIMGroupReceiveMessageOpt.ReceiveAndNotify){
                String strModel = Build.MANUFACTURER;
                if(!strModel.equals("Xiaomi") && !strModel.equals("HUAWEI")){
                    TextUtils.equals(notification.getConversationId(),application.currentConversationId);
                    notification.doNotify(application.getApplicationContext(),R.mipmap.ic_launcher);
                }
            }
        }
    }
}
