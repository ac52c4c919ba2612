/*
 * Plays the list of videos picked by the "position" intent extra in one VideoView, with previous,
 * next and play buttons, a seek bar and a menu dialog of titles. initView styles the views, wires
 * every listener through setupControls and then calls loadCurrentVideo. Once a video is prepared,
 * the prepared listener hides the spinner, sizes the seek bar, fits the frame and starts playback
 * and the ProgressHandler tick loop. currentPosition is the shared index that every way of
 * changing videos updates before reloading. Tapping the frame toggles the requested orientation,
 * and onConfigurationChanged then switches the frame between full screen and the fitted portrait
 * size.
 */
package com.learn.to.read.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import com.learn.to.read.App
import com.learn.to.read.R
import com.learn.to.read.ad.BaseAdActivity
import com.learn.to.read.entity.NurseryRhymeModel
import com.learn.to.read.util.MediaScanner
import com.learn.to.read.util.ThisUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.layout.QMUIFrameLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class NurseryRhymeActivity : BaseAdActivity() {
    private lateinit var videos: ArrayList<NurseryRhymeModel>
    private lateinit var menuDialog: MenuDialog
    /**
     * Index into videos; each change to it is followed by loadCurrentVideo.
     */
    private var currentPosition = 0
    private val progressHandler = ProgressHandler()
    /**
     * True while the user drags the seek bar, so ProgressHandler stops moving the thumb under
     * their finger.
     */
    private var seeking = false
    /**
     * Last fitted portrait size of the frame, restored by onConfigurationChanged; stays 500 until
     * a video is prepared, and fitVideoLayout uses it as the box when its first call comes in
     * landscape.
     */
    private var videoLayoutWidth = 500
    private var videoLayoutHeight = 500
    /** Portrait bounds that each video is fitted within, taken before the first fit. */
    private var videoBoxWidth = 0
    /**
     * Stays 0 until the first fitVideoLayout call; only videoBoxWidth is checked as the "not yet
     * set" marker.
     */
    private var videoBoxHeight = 0

    override fun getLayoutId() = R.layout.activity_nursery_rhyme

    override fun initView() {
        // Defaults to 0; the same value selects the video list and the title.
        val position = intent.getIntExtra("position", 0)
        videos = ThisUtils.getVideos(position)

        // setTitle returns the title view, so the apply block styles the title text rather than
        // the bar.
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(getCategoryTitle(position))
            .apply {
                setTextSize(QMUIDisplayHelper.dpToPx(24))
                setTypeface(App.getContext().getTitleFont())
            }
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_title).typeface = App.getContext().getTitleFont()
        findViewById<QMUIFrameLayout>(R.id.qfl_video).setRadius(QMUIDisplayHelper.dpToPx(10))
        findViewById<QMUIFrameLayout>(R.id.qfl_video).setBorderColor(Color.WHITE);
        findViewById<QMUIFrameLayout>(R.id.qfl_video).setBorderWidth(QMUIDisplayHelper.dpToPx(10));

        // Listeners are registered before loadCurrentVideo sets a path, so the prepared callback
        // for the first video is not missed.
        setupControls()

        loadCurrentVideo()

        showAdsWithBanner(findViewById<FrameLayout>(R.id.adContainer))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val layoutParams = findViewById<QMUIFrameLayout>(R.id.qfl_video).layoutParams as ViewGroup.MarginLayoutParams
        // Landscape uses a full-screen window and fills the screen with no margins, while portrait
        // restores the fitted size with 20dp side margins and a 190dp top margin. Any other
        // orientation returns early and leaves the layout untouched.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                layoutParams.width = QMUIDisplayHelper.getScreenWidth(this)
                layoutParams.height = QMUIDisplayHelper.getScreenHeight(this)
                layoutParams.setMargins(0, 0, 0, 0)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                layoutParams.width = videoLayoutWidth
                layoutParams.height = videoLayoutHeight
                layoutParams.setMargins(QMUIDisplayHelper.dpToPx(20), QMUIDisplayHelper.dpToPx(190), QMUIDisplayHelper.dpToPx(20), 0)
            }
            else -> {
                return
            }
        }
        findViewById<QMUIFrameLayout>(R.id.qfl_video).layoutParams = layoutParams
    }

    override fun onPause() {
        super.onPause()
        // Only pauses; the play icon is switched back by ProgressHandler once it sees playback has
        // stopped.
        if (findViewById<VideoView>(R.id.video_view).isPlaying) {
            findViewById<VideoView>(R.id.video_view).pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Seeking to the saved seek-bar position redraws the paused frame at that point; playback
        // does not restart until play is pressed.
        if (!findViewById<VideoView>(R.id.video_view).isPlaying) {
            findViewById<VideoView>(R.id.video_view).seekTo(findViewById<SeekBar>(R.id.sb_video).progress)
        }
    }

    override fun doOnBackPressed() {
        // Back from the forced landscape view returns to portrait instead of leaving the screen.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            super.doOnBackPressed()
        }
    }

    /**
     * Only starts loading; playback begins in the prepared listener. Resetting progress to 0 also
     * refreshes tv_time1 through onProgressChanged.
     */
    private fun loadCurrentVideo() {
        findViewById<ProgressBar>(R.id.pb_video).visibility = View.VISIBLE
        if (findViewById<VideoView>(R.id.video_view).isPlaying) {
            findViewById<VideoView>(R.id.video_view).pause()
        }
        val video = videos[currentPosition]
        findViewById<TextView>(R.id.tv_title).text = video.title
        findViewById<VideoView>(R.id.video_view).setVideoPath(video.url)
        findViewById<SeekBar>(R.id.sb_video).progress = 0
    }

    private fun setupControls() {
        // Items are added in the order of videos, so the dialog's which value is the video index.
        menuDialog = MenuDialog().addItems(videos) { dialog, which ->
            dialog.dismiss()
            currentPosition = which
            loadCurrentVideo()
        }

        findViewById<TextView>(R.id.tv_title).setOnClickListener {
            menuDialog.show()
        }

        findViewById<QMUIFrameLayout>(R.id.qfl_video).setOnClickListener {
            // Any requested orientation other than landscape, including the starting value,
            // switches to landscape.
            requestedOrientation =
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        findViewById<VideoView>(R.id.video_view).setOnPreparedListener {
            findViewById<ProgressBar>(R.id.pb_video).visibility = View.GONE
            findViewById<QMUIAlphaImageButton>(R.id.playButton)
                .setImageResource(R.mipmap.ic_video_pause)

            // The max is the duration in milliseconds, so progress values map directly onto seekTo
            // and currentPosition.
            findViewById<SeekBar>(R.id.sb_video).max = it.duration
            findViewById<TextView>(R.id.tv_time2).text = MediaScanner.formatDuration(it.duration.toLong())
            fitVideoLayout(it.videoWidth, it.videoHeight)

            findViewById<VideoView>(R.id.video_view).seekTo(0)
            findViewById<VideoView>(R.id.video_view).start()

            // Starts the refresh loop, which keeps running for as long as isPlaying stays true.
            progressHandler.sendTick()
        }

        findViewById<VideoView>(R.id.video_view).setOnCompletionListener {
            // Reuses the next button's handler, so the last video wraps around to the first.
            findViewById<QMUIAlphaImageButton>(R.id.nextButton).performClick()
        }

        findViewById<SeekBar>(R.id.sb_video).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Runs for both user drags and programmatic progress updates.
                findViewById<TextView>(R.id.tv_time1).text = MediaScanner.formatDuration(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                // Seeks once, when the drag ends, rather than on every progress change.
                findViewById<VideoView>(R.id.video_view).seekTo(findViewById<SeekBar>(R.id.sb_video).progress)
            }
        })

        findViewById<QMUIAlphaImageButton>(R.id.prevButton).setOnClickListener {
            // Wraps backwards, so with 5 videos position 0 becomes 4.
            currentPosition--
            if (currentPosition < 0) {
                currentPosition = videos.size - 1
            }
            loadCurrentVideo()
        }

        findViewById<QMUIAlphaImageButton>(R.id.playButton).setOnClickListener {
            // Pausing shows the play icon. Resuming seeks to the seek bar's position, starts
            // playback and restarts the tick loop.
            if (findViewById<VideoView>(R.id.video_view).isPlaying) {
                findViewById<QMUIAlphaImageButton>(R.id.playButton)
                    .setImageResource(R.mipmap.ic_video_play)
                findViewById<VideoView>(R.id.video_view).pause()
            } else {
                findViewById<QMUIAlphaImageButton>(R.id.playButton)
                    .setImageResource(R.mipmap.ic_video_pause)
                findViewById<VideoView>(R.id.video_view).seekTo(findViewById<SeekBar>(R.id.sb_video).progress)
                findViewById<VideoView>(R.id.video_view).start()

                progressHandler.sendTick()
            }
        }

        findViewById<QMUIAlphaImageButton>(R.id.nextButton).setOnClickListener {
            // Wraps forwards, so with 5 videos position 4 goes to 5, which equals the size, and
            // becomes 0.
            currentPosition++
            if (currentPosition == videos.size) {
                currentPosition = 0
            }
            loadCurrentVideo()
        }
    }

    // Resizes the video frame to the video's aspect ratio within its portrait bounds. In landscape
    // the size is only stored, for the return to portrait, and the frame keeps filling the screen.
    private fun fitVideoLayout(videoWidth: Int, videoHeight: Int) {
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The box is taken once. In portrait it is the frame's measured size; in landscape it is
        // the stored size, which is 500×500 before any fit.
        if (videoBoxWidth == 0) {
            videoBoxWidth = if (landscape) videoLayoutWidth else findViewById<QMUIFrameLayout>(R.id.qfl_video).width
            videoBoxHeight = if (landscape) videoLayoutHeight else findViewById<QMUIFrameLayout>(R.id.qfl_video).height
        }
        // For a 1000×600 box, a 1920×1080 video has a ratio of 1.78, which is above 1.67, so it
        // becomes 1000×562. A 640×480 video has a ratio of 1.33 and becomes 800×600.
        val ratio = videoWidth.toFloat() / videoHeight
        if (ratio > videoBoxWidth.toFloat() / videoBoxHeight.toFloat()) {
            videoLayoutWidth = videoBoxWidth
            videoLayoutHeight = (videoBoxWidth / ratio).toInt()
        } else {
            videoLayoutWidth = (videoBoxHeight * ratio).toInt()
            videoLayoutHeight = videoBoxHeight
        }
        // In landscape the frame is left at full screen; onConfigurationChanged applies the stored
        // size after the return to portrait.
        if (landscape) return

        val layoutParams = findViewById<QMUIFrameLayout>(R.id.qfl_video).layoutParams
        layoutParams.width = videoLayoutWidth
        layoutParams.height = videoLayoutHeight
        findViewById<QMUIFrameLayout>(R.id.qfl_video).layoutParams = layoutParams
    }

    private fun getCategoryTitle(position: Int): String {
        // Fixed category titles for positions 0 to 5; any other position gives an empty title.
        return when (position) {
            0 -> "睡前音乐"
            1 -> "语言启蒙"
            2 -> "生活认知"
            3 -> "三字经"
            4 -> "安全教育"
            5 -> "轻松社交"
            else -> ""
        }
    }

    inner class MenuDialog : QMUIDialog.MenuBaseDialogBuilder<MenuDialog>(this@NurseryRhymeActivity) {

        /**
         * Every item shares one listener, and the dialog tells them apart by index; the method
         * returns the builder for chaining.
         */
        fun addItems(models: ArrayList<NurseryRhymeModel>, listener: DialogInterface.OnClickListener): MenuDialog {
            models.forEach {
                addItem(it, listener)
            }
            return this
        }

        private fun addItem(model: NurseryRhymeModel, listener: DialogInterface.OnClickListener): MenuDialog {
            addItem(MenuItemFactory(model), listener)
            return this
        }

        /**
         * Builds a plain text row showing the model's title for each menu item.
         */
        private inner class MenuItemFactory(private val model: NurseryRhymeModel) :
            QMUIDialog.MenuBaseDialogBuilder.ItemViewFactory {

            override fun createItemView(context: Context): QMUIDialogMenuItemView {
                return QMUIDialogMenuItemView.TextItemView(context, model.title)
            }
        }
    }

    // Refreshes the seek bar and elapsed time every 50 ms while the video is playing.
    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        /**
         * Reposts go through sendTick, so every tick passes through handleMessage.
         */
        private val tickRunnable = Runnable { sendTick() }

        fun sendTick() {
            sendEmptyMessage(0)
        }

        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The loop goes on only while the video is playing. After a pause, completion or
            // reload, the next tick sets the play icon and stops posting.
            if (findViewById<VideoView>(R.id.video_view).isPlaying) {
                if (!seeking) {
                    findViewById<SeekBar>(R.id.sb_video).progress =
                        findViewById<VideoView>(R.id.video_view).currentPosition
                    findViewById<TextView>(R.id.tv_time1).text =
                        MediaScanner.formatDuration(findViewById<SeekBar>(R.id.sb_video).progress.toLong())
                }
                postDelayed(tickRunnable, 50)
            } else {
                findViewById<QMUIAlphaImageButton>(R.id.playButton)
                    .setImageResource(R.mipmap.ic_video_play)
            }
        }
    }
}
