/*
 * Saves one draft through ConfidePresenter's MessageDao on a background thread. The view's
 * onDraftSaving is called on the main thread first. The task makes no completion callback and
 * returns null.
 */
package news.onon.a16confide.Presenter;

import android.os.AsyncTask;

import news.onon.a16confide.beans.SubmitDraftBean;

//存入草稿仓库后台方法
class DraftSubmitTask extends AsyncTask
{
    final ConfidePresenter presenter;
    final SubmitDraftBean draft;

    @Override
    protected Object doInBackground(Object aobj[])
    {
        // Runs off the main thread, so the database write does not block the UI.
        presenter.draftStore.saveDraft(draft);
        return null;
    }

    //后台任务开始前在主线程回调
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        presenter.view.onDraftSaving();
    }

    //实例化方法
    DraftSubmitTask(ConfidePresenter confidepresenter, SubmitDraftBean submitdraftbean)
    {
        super();
        presenter = confidepresenter;
        draft = submitdraftbean;
    }
}
