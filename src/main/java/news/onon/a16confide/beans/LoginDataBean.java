/*
 * Holds the values a login returns: a token, a key string, a user signature, an expiry as text and
 * the logged-in user's profile. Each accessor reads or writes one field; nothing here checks the
 * expiry or derives one value from another.
 */
package news.onon.a16confide.beans;

public class LoginDataBean {
    /**
     * Kept as raw text; nothing here compares it with the current time.
     */
    private String expireDate;
    private String secretKey;
    private String token;
    private LoginDataUserInfoBean userInfo;
    private String usersig;

    public String getExpireDate() {
        return expireDate;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getToken() {
        return token;
    }

    public LoginDataUserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getUsersig() {
        return usersig;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(LoginDataUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }
}
