/*
 * Click handler that finishes the held PersonalLetterActivity when the view it is attached to is
 * clicked, whatever that view is.
 */
package news.onon.a16confide.tencent.Views;

import android.view.View;

class PersonalLetterCloseClickListener implements View.OnClickListener{
        final PersonalLetterActivity activity;

        PersonalLetterCloseClickListener(PersonalLetterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
