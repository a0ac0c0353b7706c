// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

import com.tencent.imcore.FriendGenderType;
import com.tencent.imcore.FriendProfile;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/** A user's profile, read from what was set on a FriendProfile. */
public class TIMUserProfile {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final String identifier;
    private final String nickName;
    private final String faceUrl;
    private final String selfSignature;
    private final TIMFriendGenderType gender;
    private final Map<String, byte[]> customInfo = new HashMap<>();

    public TIMUserProfile(FriendProfile profile) {
        identifier = profile.getSIdentifier();
        nickName = text(profile.getSNickname());
        faceUrl = text(profile.getSFaceURL());
        selfSignature = text(profile.getSSelfSignature());
        gender = profile.getEGender() == FriendGenderType.kGenderFemale ? TIMFriendGenderType.Female
                : profile.getEGender() == FriendGenderType.kGenderMale ? TIMFriendGenderType.Male : TIMFriendGenderType.Unknow;
        if (profile.getCustom_info() != null) {
            for (Map.Entry<String, byte[]> e : profile.getCustom_info().entries().entrySet()) {
                customInfo.put(e.getKey(), e.getValue());
            }
        }
    }

    private static String text(byte[] b) {
        return b == null ? "" : new String(b, UTF8);
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public TIMFriendGenderType getGender() {
        return gender;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
