/*
 * An ActionCallback that reloads PersonQingsuFragment's detail for the selected item. selectedBean
 * must be set when execute runs, since its id is read directly.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import news.onon.a16confide.listeners.ActionCallback;

/**
 * share回调接口 执行方法
 *
 */
class ReloadCallback implements ActionCallback {
    final PersonQingsuFragment fragment;

    ReloadCallback(PersonQingsuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        this.fragment.loadDetail(0, this.fragment.selectedBean.getId());
    }
}
