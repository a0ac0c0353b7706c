/*
 * Checks with real Robolectric views that TextCountWatcher shows the length as count/limit in the
 * counter and cuts longer text down to the limit.
 */
package news.onon.a16confide.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextCountWatcherTest {
    @Test
    public void countsAndCutsAtTheLimit() {
        Context context = RuntimeEnvironment.getApplication();
        EditText edit = new EditText(context);
        TextView counter = new TextView(context);
        edit.addTextChangedListener(new TextCountWatcher(context, edit, counter, 5));

        edit.setText("abc");
        assertEquals("3/5", counter.getText().toString());

        // Seven characters against a limit of 5 are cut to the first five, and the counter then
        // shows 5/5.
        edit.setText("abcdefg");
        assertEquals("abcde", edit.getText().toString());
        assertEquals("5/5", counter.getText().toString());
    }
}
