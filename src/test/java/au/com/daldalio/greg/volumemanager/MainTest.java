/*
 * Exercises Main's volume screen under Robolectric against the shadowed AudioManager. Before each
 * test every stream is set to a known level, and each test then builds Main itself, so a test can
 * seed shared preferences first. Clicks on Silent and Max and moves of the sliders are checked
 * against the stream levels and against each stream's label and slider. The tests also check the
 * button captions, including a caption kept across recreation, and the levels saved before Silent
 * or Max that Restore brings back.
 */
package au.com.daldalio.greg.volumemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * These are parallel tables: index i in each array below names the same stream, so their
     * orders must stay aligned.
     */
    private static final int[] STREAMS = {AudioManager.STREAM_ALARM, AudioManager.STREAM_MUSIC,
            AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM,
            AudioManager.STREAM_VOICE_CALL};
    private static final String[] NAMES = {"Alarm", "Media", "Notifications", "Ringer", "System", "Voice"};
    private static final int[] LABELS = {R.id.tvAlarm, R.id.tvMedia, R.id.tvNotifications, R.id.tvRinger,
            R.id.tvSystem, R.id.tvVoice};
    private static final int[] SLIDERS = {R.id.sbAlarm, R.id.sbMedia, R.id.sbNotifications, R.id.sbRinger,
            R.id.sbSystem, R.id.sbVoice};
    private static final int[] BEFORE = {1, 2, 3, 4, 5, 6};
    private static final int[] SILENT = {0, 0, 0, 0, 0, 0};
    /**
     * The top level of each stream, as the labels and sliders must report it; Max is expected to
     * raise every stream to these values.
     */
    private static final int[] MAX = {7, 15, 7, 7, 7, 7};

    private AudioManager audio;
    private ActivityController<Main> controller;
    private Main main;

    @Before
    public void setLevels() {
        audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        for (int i = 0; i < STREAMS.length; i++) {
            // This runs before Main is built, so Main starts by reading these levels; flag 0 asks
            // for no volume UI.
            audio.setStreamVolume(STREAMS[i], BEFORE[i], 0);
        }
    }

    private void open() {
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
    }

    private int[] levels() {
        int[] levels = new int[STREAMS.length];
        for (int i = 0; i < STREAMS.length; i++) {
            levels[i] = audio.getStreamVolume(STREAMS[i]);
        }
        return levels;
    }

    /** Checks the streams, and that each label and slider shows its own stream. */
    private void assertShown(int[] expected) {
        // Compares the real stream levels first, then each stream's label in the form "Alarm
        // Volume (1 of 7)", its slider progress and its slider range.
        assertArrayEquals(expected, levels());
        for (int i = 0; i < STREAMS.length; i++) {
            assertEquals(NAMES[i] + " Volume (" + expected[i] + " of " + MAX[i] + ")",
                    ((TextView) main.findViewById(LABELS[i])).getText().toString());
            SeekBar slider = main.findViewById(SLIDERS[i]);
            assertEquals(expected[i], slider.getProgress());
            assertEquals(MAX[i], slider.getMax());
        }
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(String word) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void opensWithEachStreamsLevelAndTheSavedButtonLabels() {
        open();
        assertShown(BEFORE);
        assertEquals("  Silent  ", text(R.id.btnSilent));
        assertEquals("   Max   ", text(R.id.btnMax));

        main.findViewById(R.id.btnSilent).performClick();
        // Recreating Main gives a new activity instance, so the Restore caption must come from
        // saved state and not from the old views.
        controller.recreate();
        main = controller.get();
        assertEquals("Restore", text(R.id.btnSilent));
    }

    @Test
    public void movingASliderSetsItsStreamAloneAndEndsSilent() {
        open();
        main.findViewById(R.id.btnSilent).performClick();
        ((SeekBar) main.findViewById(R.id.sbRinger)).setProgress(2);
        assertShown(new int[] {0, 0, 0, 2, 0, 0});
        assertEquals("  Silent  ", text(R.id.btnSilent));
        assertEquals("  Silent  ", main.getSharedPreferences("VOLUME_SETTINGS", Context.MODE_PRIVATE)
                .getString("Silent", null));
    }

    @Test
    public void silentThenRestore() {
        open();
        main.findViewById(R.id.btnSilent).performClick();
        assertShown(SILENT);
        assertEquals("Restore", text(R.id.btnSilent));

        main.findViewById(R.id.btnSilent).performClick();
        assertShown(BEFORE);
        assertEquals("  Silent  ", text(R.id.btnSilent));
    }

    @Test
    public void maxThenRestore() {
        open();
        main.findViewById(R.id.btnMax).performClick();
        assertShown(MAX);
        assertEquals("Restore", text(R.id.btnMax));

        main.findViewById(R.id.btnMax).performClick();
        assertShown(BEFORE);
        assertEquals("   Max   ", text(R.id.btnMax));
    }

    @Test
    public void silentDuringMaxKeepsTheLevelsFromBeforeMax() {
        open();
        main.findViewById(R.id.btnMax).performClick();
        // Silent pressed while Max is active still restores the levels from before Max, {1, 2, 3,
        // 4, 5, 6}, not the maxima, and the Max caption reverts.
        main.findViewById(R.id.btnSilent).performClick();
        assertShown(SILENT);
        assertEquals("   Max   ", text(R.id.btnMax));

        main.findViewById(R.id.btnSilent).performClick();
        assertShown(BEFORE);
    }

    /** A slider left behind by the volume keys still drives its stream to the target. */
    @Test
    public void silentMaxAndRestoreSetAStreamThatTheKeysChanged() {
        open();
        SeekBar media = main.findViewById(R.id.sbMedia);
        media.setProgress(0);
        main.findViewById(R.id.btnSilent).performClick();
        // The keys move music to 4 while its slider still shows 0, so Restore must bring music
        // back to the saved 0, giving {1, 0, 3, 4, 5, 6}.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        main.findViewById(R.id.btnSilent).performClick();
        assertShown(new int[] {1, 0, 3, 4, 5, 6});

        media.setProgress(15);
        // The slider already sits at 15, the target of Max, while the stream is at 3, so Max must
        // set the stream even though the slider does not move.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        main.findViewById(R.id.btnMax).performClick();
        assertShown(MAX);

        media.setProgress(0);
        // Likewise, the slider already shows Silent's target of 0 while the stream is at 4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        main.findViewById(R.id.btnSilent).performClick();
        assertShown(SILENT);
    }

    @Test
    public void restoreWithNothingSavedGivesEachStreamsMax() {
        // Seeds a saved "Restore" caption with no saved levels, so pressing Restore must give
        // every stream its maximum; commit writes synchronously, so the value is there before Main
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("VOLUME_SETTINGS", Context.MODE_PRIVATE)
                .edit().putString("Silent", "Restore").commit();
        open();
        main.findViewById(R.id.btnSilent).performClick();
        assertShown(MAX);
    }

    @Test
    public void aboutOpensTheAboutScreenAndExitClosesMain() {
        open();
        click("About");
        assertEquals(About.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Exit must finish Main itself; the started About intent is only inspected and never
        // built.
        click("Exit");
        assertTrue(main.isFinishing());
    }
}
