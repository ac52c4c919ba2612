/*
 * Checks the pinyin charts and spelling tables. Tapping a final plays its tones one after another
 * while it stays selected, a spelling group opens its syllable table, and every entry in the
 * static sources has a picture and a matching sound asset. Setup makes every sound last one
 * second, which fixes the timing the first test steps the looper through.
 */
package com.learn.to.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.learn.to.read.activity.PinyinActivity;
import com.learn.to.read.activity.SpellingActivity;
import com.learn.to.read.activity.SpellingChildActivity;
import com.learn.to.read.adapter.PinyinAdapter;
import com.learn.to.read.adapter.SelectableAdapter;
import com.learn.to.read.adapter.SpellingChildAdapter;
import com.learn.to.read.entity.PinyinModel;
import com.learn.to.read.util.SpellingSource;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pinyin charts and the spelling tables, with their sounds.
 */
public class PinyinTest extends AppTest {

    @Before
    public void soundsLastASecond() {
        // Every media source reports 1000 ms with no preparation delay, so each tone clip lasts
        // one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void finalsPlayTheirFourTonesInTurnWhileSelected() {
        PinyinActivity chart = launch(PinyinActivity.class, new Intent().putExtra("paramsTitle", "韵　母"));
        RecyclerView grid = chart.findViewById(R.id.recycler_pinyin);
        PinyinAdapter adapter = (PinyinAdapter) grid.getAdapter();
        // 24 finals, each holding four toned sound names joined by commas.
        assertEquals(24, adapter.getItemCount());
        assertEquals("a1,a2,a3,a4", adapter.getItem(0).getPinyins());
        tap(grid, 0);
        assertEquals(0, adapter.getSelectedPosition());
        // At 2.5 s the four one-second tones are still playing, so the tile stays selected. At 4.5
        // s, past the four seconds in all, playback is over and the selection drops to -1.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(0, adapter.getSelectedPosition());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(-1, adapter.getSelectedPosition());
    }

    @Test
    public void spellingGroupOpensItsSyllablesAndTitlesSwitchTables() {
        SpellingActivity groups = launch(SpellingActivity.class, new Intent());
        RecyclerView list = groups.findViewById(R.id.recycler_spelling);
        assertEquals(7, list.getAdapter().getItemCount());
        // Row 1 is the group whose initials d, t, n and l are passed as paramsStrings.
        tap(list, 1);
        Intent intent = shadowOf(groups).getNextStartedActivity();
        assertEquals(Arrays.asList("d", "t", "n", "l"), intent.getStringArrayListExtra("paramsStrings"));
        // The child screen is launched by hand from the captured intent, because the shadow only
        // records the start.
        SpellingChildActivity child = launch(SpellingChildActivity.class, intent);
        RecyclerView syllables = child.findViewById(R.id.recycler_spelling_child);
        waitFor(() -> syllables.isShown());
        assertEquals("da", ((SpellingChildAdapter) syllables.getAdapter()).getItem(0));
        // Tapping the third title switches the table to the syllables of n, so the first entry
        // becomes "na".
        tap(child.findViewById(R.id.recycler_spelling_child_title), 2);
        assertEquals("na", ((SpellingChildAdapter) syllables.getAdapter()).getItem(0));
        tap(syllables, 1);
        assertEquals(1, ((SpellingChildAdapter) syllables.getAdapter()).getSelectedPosition());
    }

    @Test
    public void everyGroupFindsItsTableAndEveryItemItsPictureAndSound() throws Exception {
        // The seven tables follow the order of getSpellingList, so table i belongs to group i.
        List<ArrayList<ArrayList<String>>> tables = Arrays.asList(SpellingSource.bSpellings(), SpellingSource.dSpellings(),
                SpellingSource.gSpellings(), SpellingSource.jSpellings(), SpellingSource.zSpellings(),
                SpellingSource.rSpellings(), SpellingSource.defaultSpellings());
        List<String> sounds = new ArrayList<>();
        for (int i = 0; i < tables.size(); i++) {
            // Each group line lists its initials separated by spaces. The table needs one row per
            // initial, and every syllable in row j must start with initial j.
            String[] initials = SpellingSource.getSpellingList().get(i).split(" ");
            assertEquals(initials.length, tables.get(i).size());
            for (int j = 0; j < initials.length; j++) {
                for (String syllable : tables.get(i).get(j)) assertTrue(syllable, syllable.startsWith(initials[j]));
                sounds.addAll(tables.get(i).get(j));
            }
        }
        for (List<PinyinModel> chart : Arrays.asList(SpellingSource.getDefaultPinyins(), SpellingSource.getFinals(),
                SpellingSource.getCharacterReadings())) {
            for (PinyinModel model : chart) {
                assertTrue(model.getIcon() != 0);
                // Chart entries join their sound names with commas, so splitting yields one asset
                // name each.
                sounds.addAll(Arrays.asList(model.getPinyins().split(",")));
            }
        }
        for (String sound : sounds) {
            // openFd throws when no asset pinyin/<sound>.MP3 exists, which fails the test for that
            // sound.
            RuntimeEnvironment.getApplication().getAssets().openFd("pinyin/" + sound + ".MP3").close();
        }
    }

    @Test
    public void selectPositionRefusesTheSameRowAndRowsPastTheEnd() {
        // selectPosition returns true only when the selection changes to a valid row or to -1.
        // Choosing the same row again, or index 2 past two items, is refused and leaves row 1
        // selected.
        SelectableAdapter<String, ?> adapter = new SpellingChildAdapter(new ArrayList<>(Arrays.asList("ba", "pa")));
        assertTrue(adapter.selectPosition(1));
        assertFalse(adapter.selectPosition(1));
        assertFalse(adapter.selectPosition(2));
        assertEquals(1, adapter.getSelectedPosition());
        assertTrue(adapter.selectPosition(-1));
    }
}
