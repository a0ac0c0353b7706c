/*
 * Callback that receives the index of the tapped tab in ViewPageIndicater.
 */
package news.onon.a16confide.view.indicater;

public interface ItemClickListener {

	void onItemClick(int id );
}
