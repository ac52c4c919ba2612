/*
 * Launches each secondary screen directly with the extras its callers pass, then checks what it
 * shows, plays or starts next. Setup gives every media source a three-second duration with no
 * preparation delay, so players become ready as soon as the looper runs. Story tests go through
 * StoryDao, which backs the story screens with a database file under the app's databases folder.
 * The rhyme-player tests rotate the screen with turn and check where the video frame lands in
 * portrait and in full screen.
 */
package com.learn.to.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDebug;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.learn.to.read.activity.ArticleDetailActivity;
import com.learn.to.read.activity.FeedbackActivity;
import com.learn.to.read.activity.HanToPinyinActivity;
import com.learn.to.read.activity.MineActivity;
import com.learn.to.read.activity.MoreActivity;
import com.learn.to.read.activity.NurseryRhymeActivity;
import com.learn.to.read.activity.PrivacyActivity;
import com.learn.to.read.activity.SettingActivity;
import com.learn.to.read.activity.SimplePlayer;
import com.learn.to.read.activity.TangPoetryActivity;
import com.learn.to.read.activity.WriteTypeActivity;
import com.learn.to.read.entity.ArticleModel;
import com.learn.to.read.entity.DataModel;
import com.learn.to.read.entity.TangPoetryModel;
import com.learn.to.read.entity.VideoModel;
import com.learn.to.read.util.StoryDao;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The screens that fragments and other screens open, each started with the extras its callers give.
 */
public class ScreensTest extends AppTest {

    @Before
    public void mediaPlays() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Test
    public void readStoryFromDatabaseAndFromFile() throws Exception {
        // A stored story sent with type 1 and a DataModel extra. The rendered HTML must keep the
        // story text, set width="100%" and carry no inline style attribute.
        DataModel story = StoryDao.queryAllStories().get(0);
        ArticleDetailActivity detail = launch(ArticleDetailActivity.class, new Intent().putExtra("model", story).putExtra("type", 1));
        WebView web = detail.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("小兔找朋友") && html.contains("width=\"100%\"") && !html.contains("style="));

        File file = File.createTempFile("article", ".html");
        // A temporary HTML file with a link, read through filePath with type 2; the loaded page
        // must keep the text but lose the href.
        Files.write(file.toPath(), "<p>读书的故事 <a href=\"http://x\">链接</a></p>".getBytes(StandardCharsets.UTF_8));
        ArticleModel article = new ArticleModel();
        article.title = "读书";
        detail = launch(ArticleDetailActivity.class, new Intent().putExtra("model", article).putExtra("type", 2)
                .putExtra("filePath", file.getPath()));
        WebView web2 = detail.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web2).getLastLoadDataWithBaseURL() != null);
        html = shadowOf(web2).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("读书的故事") && !html.contains("href"));
    }

    @Test
    public void storiesCopiedOnFirstUseQueriedByTypeAndClosed() {
        // 208 stories in all, 52 for each of the four types, and a null type matches none.
        assertEquals(208, StoryDao.queryAllStories().size());
        // The database file exists under the app's databases folder after the first query.
        assertTrue(new File("/data/data/com.learn.to.read/databases/data.db").isFile());
        for (String type : new String[]{"寓言故事", "睡前故事", "益智故事", "民间故事"}) {
            assertEquals(52, StoryDao.queryStoriesByType(type).size());
        }
        assertTrue(StoryDao.queryStoriesByType(null).isEmpty());
        // No database stays open once the queries return, so SQLiteDebug reports no stats.
        assertTrue(SQLiteDebug.getDatabaseInfo().dbStats.isEmpty());
    }

    @Test
    public void moreStoriesGridAndList() {
        // Type 1 lists 30 stories starting at story 45 of the full list, and type 2 lists 30
        // starting at story 80, so the two screens show different slices.
        MoreActivity grid = launch(MoreActivity.class, new Intent().putExtra("type", 1));
        RecyclerView list = grid.findViewById(R.id.list1);
        assertEquals(30, list.getAdapter().getItemCount());
        tap(list, 0);
        assertEquals(StoryDao.queryAllStories().get(45).getTitle(),
                ((DataModel) next(grid, ArticleDetailActivity.class).getIntent().getSerializableExtra("model")).getTitle());
        MoreActivity cards = launch(MoreActivity.class, new Intent().putExtra("type", 2));
        list = cards.findViewById(R.id.list1);
        assertEquals(30, list.getAdapter().getItemCount());
        tap(list, 0);
        assertEquals(StoryDao.queryAllStories().get(80).getTitle(),
                ((DataModel) next(cards, ArticleDetailActivity.class).getIntent().getSerializableExtra("model")).getTitle());
    }

    @Test
    public void playVideoAndLeaveFullScreenFirstOnBack() {
        // rawId carries the clip address that the player loads.
        SimplePlayer player = launch(SimplePlayer.class, new Intent().putExtra("title", "乌鸦喝水").putExtra("rawId", VideoModel.CLIP_URL));
        NiceVideoPlayer video = player.findViewById(R.id.video_player);
        // Waits for playback to begin before going full screen.
        waitFor(video::isPlaying);
        assertTrue(texts(video).contains("乌鸦喝水"));
        withText(video, "全屏").performClick();
        assertTrue(video.isFullScreen());
        // The first back only leaves full screen and keeps the activity; the second back finishes
        // it.
        player.onBackPressed();
        assertFalse(video.isFullScreen() || player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void feedbackSubmitShowsTipAndCloses() {
        FeedbackActivity feedback = launch(FeedbackActivity.class, new Intent());
        EditText content = feedback.findViewById(R.id.etContent);
        content.setText("很好用");
        // Submitting shows a success tip, clears the text field and finishes the screen.
        feedback.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertTrue(dialogTexts().contains("提交成功"));
        assertEquals("", content.getText().toString());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void settingAndMineScreensOpenFeedbackAndPrivacy() throws Exception {
        SettingActivity setting = launch(SettingActivity.class, new Intent());
        screen(setting);
        setting.findViewById(R.id.feedback).performClick();
        idle();
        next(setting, FeedbackActivity.class);
        setting.findViewById(R.id.policy).performClick();
        idle();
        assertEquals(1, next(setting, PrivacyActivity.class).getIntent().getIntExtra("type", -1));
        MineActivity mine = launch(MineActivity.class, new Intent());
        // MineActivity's buttons are checked without idle, unlike the rows of the setting screen.
        mine.findViewById(R.id.feedbackButton).performClick();
        next(mine, FeedbackActivity.class);
        mine.findViewById(R.id.privacyButton).performClick();
        assertEquals(0, next(mine, PrivacyActivity.class).getIntent().getIntExtra("type", -1));
    }

    @Test
    public void privacyPolicyAndAgreementPagesGetNames() {
        PrivacyActivity privacy = launch(PrivacyActivity.class, new Intent().putExtra("type", 0));
        WebView web = privacy.findViewById(R.id.webView);
        // Type 0 loads the privacy policy asset, and type 1 the user agreement.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(texts(privacy.findViewById(R.id.topbar)).contains("隐私政策"));
        // Calling onPageFinished by hand runs the client's script, which passes a fixed name to
        // the page's textModify function.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals("textModify('宝宝学识字')", shadowOf(web).getLastEvaluatedJavascript());
        privacy = launch(PrivacyActivity.class, new Intent().putExtra("type", 1));
        assertEquals("file:///android_asset/user_agreement.html", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void chineseToPinyinWithToneMarksAndCopy() {
        HanToPinyinActivity han = launch(HanToPinyinActivity.class, new Intent());
        View convert = han.findViewById(R.id.btnConvert);
        View copy = han.findViewById(R.id.btnCopy);
        EditText pinyin = han.findViewById(R.id.etPinyin);
        convert.performClick();
        // Both buttons refuse empty fields with a tip before any text is entered.
        assertTrue(dialogTexts().contains("请输入或者粘贴中文！"));
        copy.performClick();
        assertTrue(dialogTexts().contains("没有可复制内容！"));
        ((EditText) han.findViewById(R.id.etHan)).setText("你好");
        convert.performClick();
        // Converted syllables carry tone marks and are joined by commas, and copy puts the same
        // text on the clipboard.
        assertEquals("nǐ,hǎo", pinyin.getText().toString());
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) han.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("nǐ,hǎo", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tangPoemShowsAndPlaysItsAudio() {
        // The audio address is never fetched for real here; the shadow player takes any source
        // through the media info provider set in setup.
        TangPoetryModel poem = new TangPoetryModel("静夜思", "李白", "床前明月光", "http://127.0.0.1/poem.mp3");
        TangPoetryActivity screen = launch(TangPoetryActivity.class, new Intent().putExtra("TangPoetryModel", poem));
        assertEquals("静夜思", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("李白", ((TextView) screen.findViewById(R.id.tv_author)).getText().toString());
        // Playback starts by itself once prepared, and the loading bar is then GONE. Tapping the
        // play area pauses playback, and iv_play is then GONE.
        waitFor(() -> TangPoetryActivity.getPlayer(screen).isPlaying());
        assertEquals(View.GONE, screen.findViewById(R.id.pb_load_poetry).getVisibility());
        screen.findViewById(R.id.layout_play).performClick();
        assertFalse(TangPoetryActivity.getPlayer(screen).isPlaying());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_play).getVisibility());
        // Without the poem extra the screen finishes at once.
        assertTrue(launch(TangPoetryActivity.class, new Intent()).isFinishing());

        // A one-second preparation delay lets the activity be paused before prepare completes;
        // once loading ends, the player must not be playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 1000));
        ActivityController<TangPoetryActivity> left = Robolectric.buildActivity(TangPoetryActivity.class,
                new Intent(screen, TangPoetryActivity.class).putExtra("TangPoetryModel", poem)).setup().pause();
        waitFor(() -> left.get().findViewById(R.id.pb_load_poetry).getVisibility() == View.GONE);
        assertFalse(TangPoetryActivity.getPlayer(left.get()).isPlaying());
        // Ends the second instance's lifecycle before the test returns.
        left.stop().destroy();
    }

    @Test
    public void nurseryRhymesNextPreviousAndMenu() throws Exception {
        // Position 1 picks the second rhyme. prev goes to the first, and two nexts from there
        // reach the third.
        NurseryRhymeActivity screen = launch(NurseryRhymeActivity.class, new Intent().putExtra("position", 1));
        TextView title = screen.findViewById(R.id.tv_title);
        VideoView video = screen.findViewById(R.id.video_view);
        assertTrue(texts(screen.findViewById(R.id.topBar)).contains("语言启蒙"));
        assertEquals("数字歌", title.getText().toString());
        assertEquals(VideoModel.CLIP_URL, shadowOf(video).getVideoPath());
        screen.findViewById(R.id.prevButton).performClick();
        assertEquals("量词歌", title.getText().toString());
        screen.findViewById(R.id.nextButton).performClick();
        screen.findViewById(R.id.nextButton).performClick();
        assertEquals("颜色歌", title.getText().toString());
        // Clicking the title opens a dialog listing all four rhymes. The click goes to the text's
        // parent, the row that holds it.
        title.performClick();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(menu).containsAll(Arrays.asList("数字歌", "颜色歌", "拼音字母歌", "量词歌")));
        ((View) withText(menu, "拼音字母歌").getParent()).performClick();
        assertEquals("拼音字母歌", title.getText().toString());
        View frame = screen.findViewById(R.id.qfl_video);
        View window = screen.getWindow().getDecorView();
        // Tapping the frame requests landscape; once turn applies it, the frame fills the whole
        // window from 0,0.
        frame.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        turn(screen);
        screen("NurseryRhymeActivity-full", window);
        int[] at = new int[2];
        frame.getLocationInWindow(at);
        assertEquals(Arrays.asList(0, 0, window.getWidth(), window.getHeight()), Arrays.asList(at[0], at[1], frame.getWidth(), frame.getHeight()));
        // Back from full screen only restores portrait, and the screen finishes on the second
        // back.
        screen.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        turn(screen);
        screen(screen);
        frame.getLocationInWindow(at);
        // In portrait the frame sits at 60,570 and fits inside the window.
        assertEquals(Arrays.asList(60, 570), Arrays.asList(at[0], at[1]));
        assertTrue(at[0] + frame.getWidth() <= window.getWidth() && at[1] + frame.getHeight() <= window.getHeight());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nurseryRhymeFrameFitsEachVideoInItsPortraitBox() {
        NurseryRhymeActivity screen = launch(NurseryRhymeActivity.class, new Intent().putExtra("position", 1));
        View frame = screen.findViewById(R.id.qfl_video);
        // Size of the portrait box before any video is prepared.
        int width = frame.getWidth(), height = frame.getHeight();
        MediaPlayer.OnPreparedListener prepared = shadowOf((VideoView) screen.findViewById(R.id.video_view)).getOnPreparedListener();
        // A 2:1 video keeps the box width and halves the height, and a 1:2 video keeps the box
        // height and halves the width, so the video fits inside the box. For example, a box 900
        // wide shows a 2:1 video at 900 by 450.
        prepared.onPrepared(video(2, 1));
        idle();
        assertEquals(Arrays.asList(width, width / 2), Arrays.asList(frame.getWidth(), frame.getHeight()));
        prepared.onPrepared(video(1, 2));
        idle();
        assertEquals(Arrays.asList(height / 2, height), Arrays.asList(frame.getWidth(), frame.getHeight()));
        frame.performClick();
        turn(screen);
        // In landscape the frame fills the window whatever the ratio. After back and turn it
        // returns to the size for the 2:1 video prepared last.
        prepared.onPrepared(video(2, 1));
        idle();
        View window = screen.getWindow().getDecorView();
        assertEquals(Arrays.asList(window.getWidth(), window.getHeight()), Arrays.asList(frame.getWidth(), frame.getHeight()));
        screen.onBackPressed();
        turn(screen);
        assertEquals(Arrays.asList(width, width / 2), Arrays.asList(frame.getWidth(), frame.getHeight()));
    }

    /**
     * Fake player whose size is a multiple of 400, so video(2, 1) is 800 by 400; the frame checks
     * depend only on the ratio.
     */
    private static MediaPlayer video(int width, int height) {
        return new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return width * 400;
            }

            @Override
            public int getVideoHeight() {
                return height * 400;
            }

            @Override
            public int getDuration() {
                return 3000;
            }
        };
    }

    @Test
    public void typingPracticeCountsCharactersInPlace() {
        WriteTypeActivity screen = launch(WriteTypeActivity.class, new Intent());
        String passage = ((TextView) screen.findViewById(R.id.content)).getText().toString();
        // The count line shows the passage length.
        assertEquals("共" + passage.length() + "字", ((TextView) screen.findViewById(R.id.count_word)).getText().toString());
        // Types six characters with the fourth one wrong: six count as done, and commit's dialog
        // shows 5, the six typed minus the wrong one.
        String typed = passage.substring(0, 3) + "错" + passage.substring(4, 6);
        ((EditText) screen.findViewById(R.id.edittext)).setText(typed);
        assertEquals("已完成6字", ((TextView) screen.findViewById(R.id.count_finish)).getText().toString());
        screen.findViewById(R.id.commit).performClick();
        assertTrue(dialogTexts().contains("5"));
    }
}
