/*
 * Shared holder for a user id and usersig string, reached through getInstance. getInstance always
 * returns the one instance created when the class is initialized.
 */
package news.onon.a16confide.beans;

public class UserInfos {

    // SDK app id (placeholder)
    private long sdkAppid = 0L;

    // SDK account type (placeholder)
    private int accountType = 0;

    private String userId;

    private String usersig;

    static UserInfos user = new UserInfos();

    public static UserInfos getInstance() {
        return user;
    }

    /**
     * sdkAppid and accountType have no setters, so they keep the values they are initialized with.
     */
    public int getAccountType() {
        return accountType;
    }

    public long getSdkAppid() {
        return sdkAppid;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsersig() {
        return usersig;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }


}
