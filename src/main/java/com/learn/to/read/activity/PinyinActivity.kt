/*
 * Shows a grid of pinyin items chosen by the screen title and plays each tapped item's recorded
 * syllables from bundled assets. The start helper passes the title, which getPinyinModelsFor maps
 * to one of the SpellingSource lists. A tap splits the item's comma-separated pinyins into
 * pinyinList and resets currentIndex. playPinyin then plays one asset per entry, moving to the
 * next through its completion listener while the adapter highlights the item. At most one
 * MediaPlayer exists at a time, because each new clip and onPause release the previous one.
 */
package com.learn.to.read.activity

import android.content.Context
import android.media.MediaPlayer
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.learn.to.read.R
import com.learn.to.read.adapter.PinyinAdapter
import com.learn.to.read.ad.BaseAdActivity
import com.learn.to.read.entity.PinyinModel
import com.learn.to.read.util.SpellingSource
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity

class PinyinActivity: BaseAdActivity() {

    companion object {
        fun start(context: Context?, title: String){
            context?.startActivity<PinyinActivity>("paramsTitle" to title)
        }
    }

    private var adapter: PinyinAdapter? = null
    private var player:MediaPlayer? = null
    /**
     * Index into pinyinList of the syllable now playing; it moves forward on each completion.
     */
    private var currentIndex = 0
    /**
     * Syllables of the tapped item, cleared and refilled on each tap.
     */
    private val pinyinList = ArrayList<String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_pinyin
    }

    override fun initView() {
        val title = intent.getStringExtra("paramsTitle")
        findViewById<QMUITopBarLayout>(R.id.top_bar).setTitle(title)
        findViewById<QMUITopBarLayout>(R.id.top_bar).addLeftBackImageButton().setOnClickListener {
            this.finish()
        }
        // A title that matches neither known string, including a null title, falls back to the
        // default list.
        adapter = PinyinAdapter(getPinyinModelsFor(title))
        adapter?.setOnItemClickListener(object: OnItemClickListener {
            override fun onItemClick(itemAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Resetting the index and list restarts the sequence. Because playPinyin releases
                // the old player first, tapping during playback drops the previous item's
                // remaining syllables.
                currentIndex = 0
                pinyinList.clear()
                val model = adapter!!.getItem(position)
                // Example: "b,p" gives two entries played in order; a string with no commas gives
                // one entry.
                pinyinList.addAll(model.pinyins.split(","))
                playPinyin(position)
            }
        })
        val recycle = findViewById<RecyclerView>(R.id.recycler_pinyin)
        recycle.layoutManager = GridLayoutManager(this, 4)
        recycle.adapter = adapter
        (recycle.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        showAdsWithBanner(findViewById(R.id.banner_container))
    }

    /**
     * Stops any audio when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    private fun getPinyinModelsFor(title: String?): ArrayList<PinyinModel>{
        return when(title){
            "韵　母" -> {
                SpellingSource.getFinals()
            }
            "汉字认读" -> {
                SpellingSource.getCharacterReadings()
            }
            else -> {SpellingSource.getDefaultPinyins()}
        }
    }

    /**
     * Plays pinyinList[currentIndex] from assets/pinyin/<name>.MP3, preparing it synchronously
     * before start. Any failure, such as a missing asset, is printed and swallowed, which stops
     * the sequence.
     */
    private fun playPinyin(position:Int) {
        try {
            releasePlayer()
            player = MediaPlayer()
            val fileName = "pinyin/${pinyinList[currentIndex]}.MP3"
            println("play: $fileName")
            // use closes the descriptor after setDataSource; the offset and length pick out this
            // file's slice inside the packed asset.
            assets.openFd(fileName).use { afd ->
                player?.setDataSource(
                    afd.fileDescriptor,
                    afd.startOffset,
                    afd.declaredLength
                )
            }

            // The highlight is set only once preparation succeeds, so a clip that fails never
            // marks its item.
            player?.setOnPreparedListener {
                adapter?.selectPosition(position)
            }
            // Plays the item's syllables one after another, then clears the selection
            player?.setOnCompletionListener {
                currentIndex++
                if (currentIndex < pinyinList.size) {
                    playPinyin(position)
                } else {
                    adapter?.selectPosition(-1)
                }
            }
            player?.isLooping = false
            player?.prepare()
            player?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With no player, every call here is skipped, so it can run before the first tap.
     */
    private fun releasePlayer() {
        player?.stop()
        player?.reset()
        player?.release()
        player = null
    }
}
