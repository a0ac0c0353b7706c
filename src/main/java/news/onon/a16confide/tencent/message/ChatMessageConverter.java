/*
 * Picks the chat message wrapper class from the type of a message's first element.
 */
package news.onon.a16confide.tencent.message;

import com.tencent.TIMMessage;

/**
 * 按第一个元素的类型把 TIMMessage 包装成对应的聊天消息：文字和表情、图片、语音、自定义、文件。
 */
public class ChatMessageConverter {

    private ChatMessageConverter() {
    }

    public static ChatMessage convert(TIMMessage message) {
        // The message must hold at least one element. Text, Face and every unlisted type fall to
        // the default, so a message starting with a Face element becomes a plain Message.
        switch (message.getElement(0).getType()) {
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new VoiceMessage(message);
            case Custom:
                return new CustomMessage(message);
            case File:
                return new FileMessage(message);
            default:
                return new Message(message);
        }
    }
}
