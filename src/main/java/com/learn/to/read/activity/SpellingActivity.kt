/*
 * Lists spelling entries in one column and opens SpellingChildActivity for the tapped entry,
 * passing its parts as a list. Each entry string is split on single spaces, so "a b c" becomes
 * three elements. A banner ad is shown with the list.
 */
package com.learn.to.read.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.learn.to.read.R
import com.learn.to.read.adapter.SpellingAdapter
import com.learn.to.read.ad.BaseAdActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class SpellingActivity : BaseAdActivity() {

    override fun getLayoutId() = R.layout.activity_spelling

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.top_bar).setTitle("汉字拼读")
        findViewById<QMUITopBarLayout>(R.id.top_bar).addLeftBackImageButton().setOnClickListener { finish() }

        val adapter = SpellingAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(itemAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val list: ArrayList<String> = ArrayList()
                val str = adapter.getItem(position)
                // Splitting on one space means consecutive spaces produce empty elements in the
                // list passed on.
                list.addAll(str.split(" "))
                SpellingChildActivity.Launcher.start(this@SpellingActivity, list)
            }
        })

        val recycle = findViewById<RecyclerView>(R.id.recycler_spelling)
        recycle.layoutManager = LinearLayoutManager(this)
        recycle.adapter = adapter

        showAdsWithBanner(findViewById(R.id.banner_container))
    }

}
