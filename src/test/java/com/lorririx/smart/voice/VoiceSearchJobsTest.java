/*
 * Checks the voice search screen end to end under Robolectric: each test speaks or types queries
 * through VoiceScreen, a local StandInServer answers them, and the test asserts on list rows,
 * toasts, visibility and started intents. setUp resets the settings singletons before starting the
 * server and opening the screen, so each test starts with an empty list and no search requests.
 * Row positions in the assertions come from the rows each earlier query added, usually three: the
 * user's words, the reply and a result.
 */
package com.lorririx.smart.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorririx.smart.common.domain.Album;
import com.lorririx.smart.voice.constant.VoiceConstants;
import com.lorririx.smart.voice.domain.DisplayBaseItem;
import com.lorririx.smart.voice.domain.DisplayChangeOneItem;
import com.lorririx.smart.voice.domain.GeneralResultItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import standin.StandInServer;

/** Jobs 2-6: speak or type a query, browse the replies, play a pick, rate it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchJobsTest {
    /**
     * Fresh for each test; searches() counts the search requests it has received.
     */
    private StandInServer server;
    private VoiceScreen screen;

    @Before
    public void setUp() throws Exception {
        // The singletons are dropped before the screen opens, so VoicePreference and
        // CommonPreferences bind to this test's context.
        VoiceScreen.resetSingletons();
        server = StandInServer.start();
        VoiceScreen.network(ConnectivityManager.TYPE_WIFI);
        screen = VoiceScreen.open();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the adapter's model at a position; callers cast it further when they need
     * DisplayChangeOneItem fields.
     */
    private DisplayBaseItem item(int position) {
        return (DisplayBaseItem) screen.list().getAdapter().getItem(position);
    }

    /**
     * Counts requests to the search endpoint, so a query answered without searching leaves it
     * unchanged.
     */
    private int searches() {
        return server.received("voice-search.example/yellow_chicken.php").size();
    }

    /**
     * Asserts that the intent opens the player, then returns its album extra for the id checks.
     */
    private Album played(Intent intent) {
        assertEquals(VoiceConstants.VOICE_START_PLAYER_ACTIVITY_ACTION, intent.getAction());
        return (Album) intent.getSerializableExtra("album");
    }

    @Test
    public void spokenWordsShowTheUserRowTheReplyAndResultsOfEachHitModel() {
        // Each case is the query, the expected type of the result row, and the reply text.
        String[][] cases = {
                {"我想看大话西游", "1", "为你找到《大话西游》"}, // one film
                {"周星驰", "3", "为你找到周星驰的资料"}, // a star
                {"疯狂", "2", "“疯狂”有2部相关影片"}, // several films
                {"科幻片", "0", "这些科幻片你也许喜欢"}, // a type
                {"讲个笑话", "6", "你说“讲个笑话”，我有话说"}, // a special phrase
                {"没有这种电影", "0", "没有找到“没有这种电影”，看看这些吧"}, // nothing found
        };
        // first is the row count before the query, so rows first, first+1 and first+2 are the
        // user's words, the reply and the result.
        for (String[] c : cases) {
            int first = screen.rowCount();
            screen.speak(c[0]);
            assertEquals(c[0], first + 3, screen.rowCount());
            assertEquals(c[0], screen.rowText(first));
            assertEquals(c[2], screen.rowText(first + 1));
            assertEquals(c[0], Integer.parseInt(c[1]), item(first + 2).getType());
        }
        // Six queries give 18 rows: row 11 is the type query's result (3×3+2), and row 14 is the
        // special phrase's result, whose text layout must be visible.
        assertEquals(1, ((DisplayChangeOneItem) item(11)).getShowType());
        assertTrue(screen.rowText(14).startsWith("从前有座山，山里有座庙。"));
        assertEquals(View.VISIBLE, screen.row(14).findViewById(R.id.display_type_special_text_layout).getVisibility());
    }

    @Test
    public void noSpeechNoNetworkAndAFailedSearchEachEndInTheirMessage() {
        // An empty recognition gives the no-speech toast and shows the help layout again.
        screen.speak("");
        assertEquals("您好像没有说话", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.activity_voice_search_speeching_help_layout).getVisibility());

        // A failing search still adds the user's row at position 0 and shows the failure toast.
        // With no network, the next query adds no row, so the count stays at 1.
        server.setFailing("voice-search.example", true);
        screen.speak("功夫");
        assertEquals("对不起，搜索失败", ShadowToast.getTextOfLatestToast());
        assertEquals("功夫", screen.rowText(0));

        VoiceScreen.network(-1);
        screen.speak("英雄");
        assertEquals(screen.activity.getString(R.string.voice_activity_no_net), ShadowToast.getTextOfLatestToast());
        assertEquals(1, screen.rowCount());
    }

    @Test
    public void noiseWithNoWordsGivesTheMicrophoneBackAndSearchesNothing() {
        // A blank counts as noise: the microphone button comes back and no search request is sent.
        screen.speak(" ");
        assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.activity_voice_search_micro_button).getVisibility());
        assertEquals(0, searches());
    }

    @Test
    public void theRecordingIsKeptInTheAppsOwnFiles() {
        // The recognizer's params string must put asr_audio_path under getFilesDir().
        screen.speak("功夫");
        String params = screen.recognizer().getParameter("params");
        assertTrue(params, params.contains("asr_audio_path=" + screen.activity.getFilesDir() + "/"));
    }

    @Test
    public void tappingAUserRowEditsItsWordsAndOnlyChangedWordsSearch() {
        // Tapping the user row puts its words in the edit box without searching. Typing the same
        // words, or nothing, also sends no request, while changed words do and add rows 3 to 5.
        screen.speak("功夫");
        screen.row(0).findViewById(R.id.display_type_user_talk_layout).performClick();
        EditText edit = screen.activity.findViewById(R.id.activity_voice_type_user_talk_content_edit);
        assertEquals("功夫", edit.getText().toString());
        assertEquals(1, searches());

        screen.type("功夫");
        screen.type("");
        assertEquals(1, searches());

        screen.row(0).findViewById(R.id.display_type_user_talk_layout).performClick();
        screen.type("英雄");
        assertEquals(2, searches());
        assertEquals("为你找到《英雄》", screen.rowText(4));
    }

    @Test
    public void changeOneStepsThroughTheBatchShowMoreAndStarMoreOpenTheirLists() {
        // Row 2 holds the type query's DisplayChangeOneItem; one click on its more layout moves
        // the index to 1, shows the toast and hides the layout.
        screen.speak("科幻片");
        DisplayChangeOneItem batch = (DisplayChangeOneItem) item(2);
        assertEquals(View.VISIBLE, screen.row(2).findViewById(R.id.item_display_result_more_layout).getVisibility());
        screen.row(2).findViewById(R.id.item_display_result_more_layout).performClick();
        assertEquals(1, batch.getCurrentIndex());
        assertEquals("主淫对结果不满意吗，换个搜索词试试吧~", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.row(2).findViewById(R.id.item_display_result_more_layout).getVisibility());

        // The several-films result sits at row 5; its related list starts hidden and opens with
        // one entry after the bottom layout is clicked.
        screen.speak("疯狂");
        assertEquals(View.GONE, screen.row(5).findViewById(R.id.item_display_result_with_more_listview).getVisibility());
        screen.row(5).findViewById(R.id.item_display_result_more_bottom_layout).performClick();
        ListView related = screen.row(5).findViewById(R.id.item_display_result_with_more_listview);
        assertEquals(View.VISIBLE, related.getVisibility());
        assertEquals(1, related.getAdapter().getCount());

        // The star query is spoken twice so rows 8 and 11 hold the same star. Expanding row 8
        // grows it from 3 films to 4 while row 11 stays at 3, so the expansion belongs to the row.
        screen.speak("周星驰");
        screen.speak("周星驰");
        View star = screen.row(8);
        assertEquals(3, ((ListView) star.findViewById(R.id.item_display_start_listview)).getAdapter().getCount());
        screen.row(11); // the other star row binds last
        star.findViewById(R.id.item_display_star_more_layout).performClick();
        assertEquals(4, ((ListView) screen.row(8).findViewById(R.id.item_display_start_listview)).getAdapter().getCount());
        assertEquals(3, ((ListView) screen.row(11).findViewById(R.id.item_display_start_listview)).getAdapter().getCount());
        assertEquals(View.GONE, screen.row(8).findViewById(R.id.item_display_star_more_layout).getVisibility());
    }

    @Test
    public void aRandomHeadlineWithNoOtherAlbumStillShows() {
        // The 30-second limit turns a hang while building this reply into a failed test; row 2
        // must start with the other album's title.
        VoiceScreen.within(30, () -> screen.speak("唐伯虎点秋香"));
        assertEquals("“唐伯虎点秋香”有2部相关影片", screen.rowText(1));
        assertTrue(screen.rowText(2).startsWith("唐伯虎卖身华府"));
    }

    @Test
    public void aShuffledListWithARepeatKeepsEachItemOnce() {
        // setResultList gets a, b, a with show type 1; the kept list holds both items once, in
        // whatever order the shuffle left.
        DisplayChangeOneItem shuffled = new DisplayChangeOneItem();
        shuffled.setShowType(1);
        GeneralResultItem a = new GeneralResultItem(), b = new GeneralResultItem();
        VoiceScreen.within(30, () -> shuffled.setResultList(new ArrayList<GeneralResultItem>(Arrays.asList(a, b, a))));
        assertEquals(2, shuffled.getResultList().size());
        assertTrue(shuffled.getResultList().containsAll(Arrays.asList(a, b)));
    }

    @Test
    public void aPickGoesToThePlayerOrOfflineToTheBrowserAndSayingPlayPlaysTheLastResult() {
        // A click on the result at row 2 opens the player with album 101 and isDirectPlay false.
        screen.speak("我想看大话西游");
        ListView list = screen.list();
        list.performItemClick(screen.row(2), 2, 0);
        Intent play = screen.nextStarted();
        assertEquals(101, played(play).getAlbumID());
        assertFalse(play.getBooleanExtra("isDirectPlay", true));

        // This query starts nothing. The next query's result at row 8 opens a browser view of its
        // page URL instead of the player.
        screen.speak("不播了");
        assertNull(screen.nextStarted());
        screen.speak("我想看喜剧之王");
        list.performItemClick(screen.row(8), 8, 0);
        Intent browse = screen.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://voice-search.example/page/104.html", browse.getDataString());

        // Saying the play word after a one-film query plays that album, 102, directly, with
        // isDirectPlay true.
        screen.speak("我想看功夫");
        screen.speak("播放");
        Intent direct = screen.nextStarted();
        assertEquals(102, played(direct).getAlbumID());
        assertTrue(direct.getBooleanExtra("isDirectPlay", false));

        // Related and star film lists also play on click: the first related entry of row 15 gives
        // album 112, and the second film of row 18 gives 106.
        screen.speak("宁浩");
        screen.row(15).findViewById(R.id.item_display_result_more_bottom_layout).performClick();
        ListView related = screen.row(15).findViewById(R.id.item_display_result_with_more_listview);
        related.performItemClick(null, 0, 0);
        assertEquals(112, played(screen.nextStarted()).getAlbumID());

        screen.speak("李连杰");
        ListView films = screen.row(18).findViewById(R.id.item_display_start_listview);
        films.performItemClick(null, 1, 0);
        assertEquals(106, played(screen.nextStarted()).getAlbumID());
    }

    @Test
    public void niceAndBadExcludeEachOtherAndStayWithTheirRow() {
        // On both result rows, nice followed by bad leaves nice selected and bad unselected. The
        // selection lives in the model, since a row rebuilt by screen.row shows it again.
        screen.speak("我想看大话西游");
        screen.speak("科幻片");
        for (int position : new int[] {2, 5}) {
            View row = screen.row(position);
            row.findViewById(R.id.item_display_bottom_nice).performClick();
            row.findViewById(R.id.item_display_bottom_bad).performClick();
            assertTrue(row.findViewById(R.id.item_display_bottom_nice).isSelected());
            assertFalse(row.findViewById(R.id.item_display_bottom_bad).isSelected());
        }
        View again = screen.row(2);
        assertTrue(again.findViewById(R.id.item_display_bottom_nice).isSelected());
        // Clicking nice a second time clears it, after which bad can be selected, while row 5
        // keeps its own nice.
        again.findViewById(R.id.item_display_bottom_nice).performClick();
        again.findViewById(R.id.item_display_bottom_bad).performClick();
        assertTrue(screen.row(2).findViewById(R.id.item_display_bottom_bad).isSelected());
        assertTrue(screen.row(5).findViewById(R.id.item_display_bottom_nice).isSelected());
    }
}
