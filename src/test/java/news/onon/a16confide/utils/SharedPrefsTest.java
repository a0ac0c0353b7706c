/*
 * Runs a round trip through SharedPrefs in the Robolectric application context: defaults before
 * any write, writes through the plain and numbered setters, reads through both getter variants and
 * the raw preferences object, then a clear.
 */
package news.onon.a16confide.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {

    @Test
    public void valuesRoundTripUnderBothNamesAndClear() {
        Context context = RuntimeEnvironment.getApplication();
        // Absent keys read as the empty string, zero and false, so the test relies on the
        // preferences being empty when it starts.
        assertEquals("", SharedPrefs.getString(context, "token"));
        assertEquals(0, SharedPrefs.getInt(context, "user_id"));
        assertFalse(SharedPrefs.getBoolean(context, "b_login"));

        SharedPrefs.putString2(context, "token", "t1");
        SharedPrefs.putInt2(context, "user_id", 42);
        SharedPrefs.put(context, "b_login", Boolean.valueOf(true));
        SharedPrefs.put(context, "headimgurl", "http://img/1.jpg");
        assertEquals("t1", SharedPrefs.getString(context, "token"));
        assertEquals(42, SharedPrefs.getInt(context, "user_id"));
        assertTrue(SharedPrefs.getBoolean(context, "b_login"));
        assertTrue(SharedPrefs.getBoolean2(context, "b_login"));
        assertEquals("http://img/1.jpg", SharedPrefs.getString2(context, "headimgurl"));
        // The raw preferences object holds the value that putString2 wrote under the same key.
        assertEquals("t1", SharedPrefs.getSharePreferencesObject(context).getString("token", null));

        // After clearAll, the defaults come back.
        SharedPrefs.clearAll(context);
        assertEquals("", SharedPrefs.getString(context, "token"));
        assertFalse(SharedPrefs.getBoolean(context, "b_login"));
    }
}
