package news.onon.a16confide.Presenter.callback;

/**
 * The boolean setters set separate flags, and onSwitchChanged reports an int.
 */
public interface SwitchView {
    void onSwitchChanged(int i);

    void onSwitchReset();

    void setEnabledState(boolean z);

    void setLocked(boolean z);

    void setSelected(boolean z);

    void onCollect(boolean z);
}
