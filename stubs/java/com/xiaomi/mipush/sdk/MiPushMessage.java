// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): a pushed message (pass-through or notification).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String messageId;
    private final String title;
    private final String description;
    private final String content;
    private final boolean notified;

    MiPushMessage(String messageId, String title, String description, String content, boolean notified) {
        this.messageId = messageId;
        this.title = title;
        this.description = description;
        this.content = content;
        this.notified = notified;
    }

    /**
     * Only content has a getter here; the SDK's class also offers getMessageId, getTitle and
     * getDescription.
     */
    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "messageId={" + messageId + "},title={" + title + "},description={" + description
                + "},content={" + content + "},notified={" + notified + "}";
    }
}
