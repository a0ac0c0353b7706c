package news.onon.a16confide;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.activity.AdActivity;
import news.onon.a16confide.activity.FlashActivity;
import news.onon.a16confide.activity.MainActivity;
import news.onon.a16confide.fragment.mianfragment.HomeFragment;

/**
 * The app's start in its host: {@code mvn -B -q test -Dtest=AppStart}. Robolectric builds
 * ConfideApplication from the manifest, FlashActivity is launched as the launcher does, the 3 s
 * splash runs out (through the server's ad, if it shows one), and the MainActivity it starts is shown; the home tab's visible texts are printed.
 */
@RunWith(LocalBackendRunner.class)
public class AppStart {

    /** Runs the start and returns the MainActivity the splash led to (its home tab on screen). */
    static MainActivity start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class, launch).setup().get();
        settle(1500);                                            // splash requests answered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000)); // FlashHandler fires
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && AdActivity.class.getName().equals(next.getComponent().getClassName())) {
            Robolectric.buildActivity(AdActivity.class, next).setup();  // the server's ad: its 5 s countdown runs out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the splash started " + next + " (finishing: " + flash.isFinishing() + ")");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle(1500);                                            // home data answered
        return main;
    }

    /** Lets background replies (Volley) reach the main looper for about realMillis. */
    static void settle(long realMillis) {
        long end = System.currentTimeMillis() + realMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Texts of the shown TextViews (and buttons) under root, in layout order. */
    static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    @Test
    public void run() {
        MainActivity main = start();
        System.out.println("== " + main.getClass().getSimpleName() + ", home tab:");
        for (String text : visibleTexts(HomeFragment.newInstance("", "").getView())) {
            System.out.println(text);
        }
        System.out.println("== tabs:");
        for (String text : visibleTexts(main.findViewById(R.id.rg_main_tab))) {
            System.out.println(text);
        }
    }
}
