/*
 * Callback carrying an action code, a result code and a message.
 */
package news.onon.a16confide.utils;

/**
 * 结果回调
 */
public interface OnResultListener {
    void onResult(int action, int result, String msg);
}
