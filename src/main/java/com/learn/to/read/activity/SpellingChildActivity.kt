/*
 * Shows a spelling screen with a horizontal list of titles and a four-column grid of syllables for
 * the chosen title, and plays a sound from the app's assets when a syllable is tapped. initView
 * checks the incoming string list, shows a blocking loading dialog and starts WordListLoader on a
 * new thread. The loader picks syllable groups by the first string and hands them back on the UI
 * thread to setupRecyclers. A single MediaPlayer field is shared by taps, title changes and
 * onPause, and each of these releases the previous player first.
 */
package com.learn.to.read.activity

import android.content.Context
import android.media.MediaPlayer
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.learn.to.read.R
import com.learn.to.read.adapter.SpellingChildAdapter
import com.learn.to.read.adapter.SpellingTitleAdapter
import com.learn.to.read.ad.BaseAdActivity
import com.learn.to.read.util.SpellingSource
import kotlinx.android.synthetic.main.activity_spelling_child.*
import org.jetbrains.anko.startActivity

class SpellingChildActivity : BaseAdActivity(){

    companion object Launcher {
        /**
         * When context is null nothing happens; the list travels under the "paramsStrings" extra
         * that initView reads back.
         */
        fun start(context: Context?, strings: ArrayList<String>) {
            if (context != null) {
                context.startActivity<SpellingChildActivity>("paramsStrings" to strings)
            }
        }
    }

    private lateinit var titleAdapter : SpellingTitleAdapter
    /**
     * This stays null until setupRecyclers runs, so the safe calls skip work done before loading
     * finishes.
     */
    private var spellingAdapter : SpellingChildAdapter? = null
    private var mediaPlayer : MediaPlayer? = null

    /**
     * Runs off the main thread and holds the activity until it finishes.
     */
    private class WordListLoader(private val activity: SpellingChildActivity, private val words : ArrayList<String>) : Runnable {
        override fun run() {
            // Pick the syllable groups by the first initial
            val data = when (words[0]) {
                "b" -> SpellingSource.bSpellings()
                "d" -> SpellingSource.dSpellings()
                "g" -> SpellingSource.gSpellings()
                "j" -> SpellingSource.jSpellings()
                "z" -> SpellingSource.zSpellings()
                "r" -> SpellingSource.rSpellings()
                else -> SpellingSource.defaultSpellings()
            }
            // Views may only be touched on the main thread, so the results are posted back here.
            activity.runOnUiThread({
                activity.setupRecyclers(words, data)
                // The loading dialog is closed and the grid is shown 500 ms after the adapters are
                // attached.
                activity.recycler_spelling_child.postDelayed({
                    activity.dismissLoading()
                    activity.recycler_spelling_child.visibility = View.VISIBLE
                }, 500)
            })
        }
    }

    private fun setupRecyclers(list: ArrayList<String>, groups: ArrayList<ArrayList<String>>) {
        titleAdapter = SpellingTitleAdapter(list)
        titleAdapter.setOnItemClickListener { _, _, position ->
            if (titleAdapter.selectPosition(position)) {
                // The old sound is stopped and the highlight cleared before the grid swaps groups,
                // because both depend on the selected title.
                releasePlayer()
                spellingAdapter?.selectPosition(-1)
                // Title positions index straight into groups, so titles and groups must
                // line up one to one.
                spellingAdapter?.setList(groups[position])
            }
        }
        recycler_spelling_child_title.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler_spelling_child_title.adapter = titleAdapter
        (recycler_spelling_child_title.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

        // The grid opens on groups[0], so groups must hold at least one list.
        spellingAdapter = SpellingChildAdapter(groups[0])
        spellingAdapter?.setOnItemClickListener { _, _, position ->
            try {
                releasePlayer()
                // A fresh player is built for every tap because releasePlayer leaves none behind.
                mediaPlayer = MediaPlayer()
                // The sound file comes from the group chosen in the title list plus the tapped
                // index, e.g. title 1 and cell 2 give "pinyin/${groups[1][2]}.MP3".
                val fileName = "pinyin/${groups[titleAdapter.getSelectedPosition()][position]}.MP3"
                println("play: $fileName")
                assets.openFd(fileName).use { fileDescriptor ->
                    mediaPlayer?.setDataSource(fileDescriptor.fileDescriptor, fileDescriptor.startOffset, fileDescriptor.declaredLength)
                }
                // The tapped cell is highlighted once the player is prepared and cleared with -1
                // when playback ends.
                mediaPlayer?.setOnPreparedListener { spellingAdapter?.selectPosition(position) }
                mediaPlayer?.setOnCompletionListener { spellingAdapter?.selectPosition(-1) }
                mediaPlayer?.isLooping = false
                mediaPlayer?.prepare()
                mediaPlayer?.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        recycler_spelling_child.layoutManager = GridLayoutManager(this, 4)
        recycler_spelling_child.adapter = spellingAdapter
        (recycler_spelling_child.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
    }

    /**
     * The player is stopped, reset and released in that order, then nulled so later calls do
     * nothing.
     */
    private fun releasePlayer() {
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_spelling_child
    }

    override fun initView() {
        topBar.setTitle("拼读")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // 校验传值
        val data = intent.getStringArrayListExtra("paramsStrings")
        // A null or empty list closes the screen, so words[0] in the loader always exists.
        if (data == null || data.isEmpty()) {
            finish()
            return
        }
        // 显示加载动画
        showUnCancelableLoading("加载中...")
        Thread(WordListLoader(this, data)).start()
        showAdsWithBanner(banner)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen silences any sound still playing.
        releasePlayer()
    }

}
