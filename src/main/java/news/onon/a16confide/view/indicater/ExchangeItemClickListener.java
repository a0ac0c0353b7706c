package news.onon.a16confide.view.indicater;

/**
 * Receives 0 for the left tab and 1 for the right tab.
 */
public interface ExchangeItemClickListener {
	/**
	 * 
	 * @param id   0:left 1:right
	 */
	void onItemClick(int id);

}
