/*
 * Callback that receives the index tag of the tapped indicator image.
 */
package news.onon.a16confide.view.indicater;

public interface EmotionItemClickListener {
	void onItemClick(int id);
}
