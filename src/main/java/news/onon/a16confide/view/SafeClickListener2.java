package news.onon.a16confide.view;

/**
 * 防止重复点击：一秒内只响应第一次点击，之后的点击被丢弃（同 SafeClickListener）。
 */
public abstract class SafeClickListener2 extends SafeClickListener {
}
