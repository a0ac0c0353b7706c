/*
 * An ActionCallback that reloads the fragment's detail with 0 and the id of selectedBean. That
 * bean must be non-null at the moment execute is called.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import news.onon.a16confide.listeners.ActionCallback;

/**
 * share回调接口 执行方法
 *
 */
class ReloadCallbackAlt implements ActionCallback {
    final PersonQingsuFragment fragment;

    ReloadCallbackAlt(PersonQingsuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        this.fragment.loadDetail(0, this.fragment.selectedBean.getId());
    }
}
