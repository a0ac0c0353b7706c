// Stands in for the Tencent IM SDK 2.x core types (not available from Maven Central): a small in-process replacement.
package com.tencent.imcore;

/** Profile fields as set by the app, read by com.tencent.TIMUserProfile. */
public class FriendProfile {
    private String sIdentifier;
    private byte[] sFaceURL;
    private byte[] sNickname;
    private byte[] sSelfSignature;
    private FriendGenderType eGender = FriendGenderType.kGenderUnknown;
    private BytesMap customInfo;

    public void setSIdentifier(String identifier) {
        sIdentifier = identifier;
    }

    public void setSFaceURL(byte[] faceUrl) {
        sFaceURL = faceUrl;
    }

    public void setSNickname(byte[] nickname) {
        sNickname = nickname;
    }

    public void setSSelfSignature(byte[] signature) {
        sSelfSignature = signature;
    }

    public void setEGender(FriendGenderType gender) {
        eGender = gender;
    }

    public void setCustom_info(BytesMap info) {
        customInfo = info;
    }

    public String getSIdentifier() {
        return sIdentifier;
    }

    public byte[] getSFaceURL() {
        return sFaceURL;
    }

    public byte[] getSNickname() {
        return sNickname;
    }

    public byte[] getSSelfSignature() {
        return sSelfSignature;
    }

    public FriendGenderType getEGender() {
        return eGender;
    }

    public BytesMap getCustom_info() {
        return customInfo;
    }
}
