package news.onon.a16confide.view;

/**聊天内容的监听器
 * 进行复制，删除，和重发
 */
public interface ChatActionListener {
  void onDelete();

  void onSend();

  void onCancel();

  void onCopy();
}
