/*
 * Holds the settings and content of one post: type, the anonymity and reply switches, visibility,
 * title, text, voice link and length, module, channel, mood and background image. The fields are
 * plain storage with paired accessors. No method checks that required fields are filled or that
 * values fit together. It extends EditableBean and implements Serializable.
 */
package news.onon.a16confide.beans;

import java.io.Serializable;

public class SubmitDraftBean extends EditableBean implements Serializable {

    //类型
    private int type;
    //是否是匿名
    private boolean isAnonymous;
    //回复功能是否禁用
    private boolean isReplyDisabled;
    //可见范围
    private int visible;
    //标题
    private String title;
    //图文内容
    private String content;
    //语音内容
    private String voiceUrl;
    //语音时长
    private int voiceDuration;
    //模块ID
    private int moduleId;
    //频道ID
    private int channelId;
    //情绪标签
    private int mood;
    //背景图
    private String backgroundImg;

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getMood() {
        return mood;
    }

    public void setMood(int mood) {
        this.mood = mood;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    /**
     * The boolean fields isAnonymous and isReplyDisabled surface as the bean properties anonymous
     * and replyDisabled through isX() and setX(...).
     */
    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }

    public boolean isReplyDisabled() {
        return isReplyDisabled;
    }

    public void setReplyDisabled(boolean replyDisabled) {
        isReplyDisabled = replyDisabled;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    /**
     * No setter here checks its value. type, visible, moduleId, channelId and mood accept any int,
     * and a field never set keeps Java's default of zero, false or null.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    /**
     * voiceDuration is stored exactly as passed, with no unit conversion and no link to whether
     * voiceUrl is set.
     */
    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }


}
