/*
 * Receives the user id, type and nickname of a tapped comment avatar.
 */
package news.onon.a16confide.adapter;

public interface UserClickCallback {
    void onUserClick(int id,int userType,String userName);
}
