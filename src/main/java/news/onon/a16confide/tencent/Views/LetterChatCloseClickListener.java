/*
 * Click handler that closes the held LetterChatActivity by calling finish on it, whatever view was
 * clicked.
 */
package news.onon.a16confide.tencent.Views;

import android.view.View;

class LetterChatCloseClickListener implements View.OnClickListener{
        final LetterChatActivity activity;

        LetterChatCloseClickListener(LetterChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
