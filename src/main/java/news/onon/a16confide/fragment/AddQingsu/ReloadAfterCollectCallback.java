package news.onon.a16confide.fragment.AddQingsu;

import news.onon.a16confide.listeners.ActionCallback;

class ReloadAfterCollectCallback implements ActionCallback {
    final AddFragment fragment;

    ReloadAfterCollectCallback(AddFragment addFragment) {
        this.fragment = addFragment;
    }

    @Override
    public void execute() {
        // currentBean is read at execution time. If it was cleared since the share began, this
        // call throws.
        this.fragment.requestDetail(0, this.fragment.currentBean.getId());
    }
}
