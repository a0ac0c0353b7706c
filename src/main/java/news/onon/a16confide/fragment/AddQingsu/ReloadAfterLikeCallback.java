package news.onon.a16confide.fragment.AddQingsu;

import news.onon.a16confide.listeners.ActionCallback;

class ReloadAfterLikeCallback implements ActionCallback {
    final AddFragment fragment;

    ReloadAfterLikeCallback(AddFragment addFragment) {
        this.fragment = addFragment;
    }

    @Override
    public void execute() {
        // currentBean is read when this runs, not when it was built, so it must still be non-null
        // then.
        this.fragment.requestDetail(0, this.fragment.currentBean.getId());
    }
}
