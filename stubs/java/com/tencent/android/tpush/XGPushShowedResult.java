// Stand-in for the XG push SDK (com.tencent.android.tpush): reports a notification that was shown.
package com.tencent.android.tpush;

public class XGPushShowedResult {
    private final int notifactionId;
    private final String title;
    private final String content;
    private final String customContent;

    XGPushShowedResult(int notifactionId, String title, String content, String customContent) {
        this.notifactionId = notifactionId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [notifactionId=" + notifactionId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + "]";
    }
}
