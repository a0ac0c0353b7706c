/*
 * Holder for one nearby or recommended user, read-only except for the visibility flag. Its natural
 * ordering converts the distance text to meters through distanceInMeters and compares those
 * values, so sorting a list puts the nearest users first. Text that cannot be parsed sorts last.
 */
package news.onon.a16confide.beans;

import java.io.Serializable;

/**
 * 附近的人/推荐的人，字段名即接口JSON的键；visibility 只是界面展开状态
 * 自然顺序按距离由近到远（distance 形如 "1.2km" 或 "300m"）
 */
public class NearbyDataBean implements Serializable, Comparable<NearbyDataBean> {
    private int id;
    private String username;
    private String nickname;
    private String headImgUrl;
    private int sex;
    private int age;
    private String sign;
    /**
     * Tags come as an array, and the getter returns that same array.
     */
    private String[] tags;
    private int type;   // 0 普通用户，1 主播
    private int charm;
    private String distance;   // 例如 "1.2km"
    private boolean visibility;   // 界面展开状态

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getSign() {
        return sign;
    }

    public String[] getTags() {
        return tags;
    }

    public int getType() {
        return type;
    }

    public int getCharm() {
        return charm;
    }

    public String getDistance() {
        return distance;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    /**
     * 距离换算成米，无法解析时排在最后
     */
    private double distanceInMeters() {
        // A missing distance maps to Double.MAX_VALUE so that entry sorts after all parsed ones.
        if (distance == null) {
            return Double.MAX_VALUE;
        }
        // Trimmed and lower-cased first, so " 2KM " is handled the same as "2km".
        String text = distance.trim().toLowerCase();
        double factor = 1;
        // "km" is tested before "m" because "km" also ends with "m". For example, "1.2km" becomes
        // 1.2 × 1000 = 1200.
        if (text.endsWith("km")) {
            factor = 1000;
            text = text.substring(0, text.length() - 2);
        } else if (text.endsWith("m")) {
            text = text.substring(0, text.length() - 1);
        }
        try {
            return Double.parseDouble(text.trim()) * factor;
        } catch (NumberFormatException e) {
            // Text such as "far" fails to parse and maps to Double.MAX_VALUE.
            return Double.MAX_VALUE;
        }
    }

    @Override
    public int compareTo(NearbyDataBean other) {
        // Double.compare makes two unparsable distances equal to each other, and both sort after
        // every parsed distance.
        return Double.compare(distanceInMeters(), other.distanceInMeters());
    }
}
