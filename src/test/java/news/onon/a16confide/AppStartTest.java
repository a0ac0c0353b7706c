/*
 * Runs the whole app start through AppStart.start and checks that MainActivity's tab group has
 * five children with the home button checked, and that the home fragment is attached, visible and
 * on screen.
 */
package news.onon.a16confide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;

import news.onon.a16confide.activity.MainActivity;
import news.onon.a16confide.fragment.mianfragment.HomeFragment;

/** The splash leads to MainActivity, which shows the home tab. */
@RunWith(LocalBackendRunner.class)
public class AppStartTest {
    @Test
    public void splashLeadsToMainShowingHomeTab() {
        MainActivity main = AppStart.start();

        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_main_tab);
        assertEquals(5, tabs.getChildCount());
        assertEquals(R.id.rb_home, tabs.getCheckedRadioButtonId());
        // These checks only pass if newInstance hands back the fragment MainActivity attached.
        HomeFragment home = HomeFragment.newInstance("", "");
        assertTrue(home.isAdded());
        assertTrue(home.isVisible());
        assertTrue(home.getView().isShown());
    }
}
