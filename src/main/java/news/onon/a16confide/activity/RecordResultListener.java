package news.onon.a16confide.activity;

import android.app.Activity;

import news.onon.a16confide.listeners.ActionCallback;

class RecordResultListener implements ActionCallback
{
    final RecordReceiveActivity activity;


    RecordResultListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void execute()
    {
        // Calls onActivityResult directly with RESULT_OK and a null Intent, so that
        // path must accept null data.
        activity.onActivityResult(219, Activity.RESULT_OK, null);
    }
}
