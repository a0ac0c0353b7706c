package news.onon.a16confide.Presenter.callback;

/**
 * Per-item callbacks take an int, while list-wide ones take no arguments.
 */
public interface ItemActionView {
    void onAllRemoved();

    void onItemMoved(int i);

    void onItemRemoved(int i);

    void onItemSelected(int i);

    void onItemUpdated(int i);

    void onListCleared();

    void onListEmpty();

    void onListRefreshed();
}
