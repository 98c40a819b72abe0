package au.com.daldalio.greg.volumemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private About about;

    /**
     * Clicks the first view whose text contains the word, ignoring case; if nothing matches,
     * get(0) throws and the test fails.
     */
    private static void click(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Opens About as the app does, from the main screen's About button. */
    @Before
    public void open() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        click(main.getWindow().getDecorView(), "About");
        about = Robolectric.buildActivity(About.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheWebLinkAndTheCopyrightToThisYear() {
        TextView link = about.findViewById(R.id.webLink1);
        assertEquals(link.getText().toString(), link.getUrls()[0].getURL());
        String copyright = ((TextView) about.findViewById(R.id.textView2)).getText().toString();
        assertTrue(copyright, copyright.endsWith("-" + Calendar.getInstance().get(Calendar.YEAR)));
    }

    @Test
    public void returnClosesAbout() {
        click(about.getWindow().getDecorView(), "Return");
        assertTrue(about.isFinishing());
    }
}
