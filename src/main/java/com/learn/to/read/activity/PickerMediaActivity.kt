/*
 * Lets the user pick media of one kind from device storage and returns the chosen items to the
 * caller as an activity result. initView reads the kind and the selection bounds from the
 * launching intent, builds a four-column grid backed by MediaPickerAdapter, and asks for storage
 * access. Once access is granted, one of the three MediaScanner loaders fills the adapter, and
 * updateEmptyView switches between the grid and the empty view. If access is refused, the empty
 * view offers a button to the system permission page, and onPermissionBack rescans if access is
 * later granted.
 */
package com.learn.to.read.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.learn.to.read.R
import com.learn.to.read.adapter.MediaPickerAdapter
import com.learn.to.read.base.BaseActivity
import com.learn.to.read.entity.MediaModel
import com.learn.to.read.util.MediaScanner
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class PickerMediaActivity : BaseActivity(){
    /**
     * Media kind from the "type" extra: 1 scans images, 2 scans videos, and any other value scans
     * audio in initView.
     */
    private var type = 1
    /**
     * Set once in initView from type and reused in every toast and empty-view message, so it must
     * be assigned before any of those run.
     */
    private lateinit var title: String
    /**
     * Upper bound on selected items, handed to the adapter when it is built; the adapter reports
     * reaching it through onMaxSelected.
     */
    private var max = 1
    /**
     * Lower bound, checked only in submitSelection.
     */
    private var min = 1
    private lateinit var adapter: MediaPickerAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_picker_media
    }

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.top_bar).addLeftBackImageButton().setOnClickListener {
            this.finish()
        }
        findViewById<QMUITopBarLayout>(R.id.top_bar).addRightTextButton("确定", R.id.top_bar_right_text).setOnClickListener {
            this.submitSelection()
        }
        // Defaults to 1 when the extra is absent, so a bare launch picks images.
        type = intent.getIntExtra("type", type)
        title = when (type) {
            1 -> "图片"
            2 -> "视频"
            else -> "音频"
        }
        findViewById<QMUITopBarLayout>(R.id.top_bar).setTitle("选择$title")
        // max and min keep their default of 1 when the extras are missing, which gives a
        // single-item picker.
        max = intent.getIntExtra("max", max)
        min = intent.getIntExtra("min", min)
        // The adapter starts empty; items arrive later from a scanner callback once permission is
        // granted.
        adapter = MediaPickerAdapter(ArrayList(), max)

        adapter.setSelectListener(object : MediaPickerAdapter.OnSelectListener {
            override fun onMaxSelected() {
                // Example: with max 9 the toast shows 9 with the first counting suffix for images
                // (type 1) and the second for videos and audio.
                showSuccessToast(
                    findViewById<QMUITopBarLayout>(R.id.top_bar),
                    "最多${max}${if (type == 1) "张" else "个"}$title"
                )
            }
        })
        val recycle = findViewById<RecyclerView>(R.id.recycler_picker_media)
        recycle.layoutManager = GridLayoutManager(this, 4)
        recycle.adapter = adapter
        (recycle.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

        // Nothing is scanned until this callback reports that every requested permission was
        // granted.
        XXPermissions.with(this)
            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // all is false on a partial grant, which is handled the same way as a denial.
                    if (all) {
                        when (type) {
                            1 -> {
                                loadImages()
                            }
                            2 -> {
                                loadVideos()
                            }
                            else -> {
                                loadAudio()
                            }
                        }
                    } else {
                        showPermissionDenied()
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    showPermissionDenied()
                }
            })
    }

    /**
     * Each loader replaces the adapter's whole list with the scan result and then refreshes the
     * empty view; the three differ only in which MediaScanner method they call.
     */
    private fun loadImages() {
        MediaScanner.scanImages(this, object : MediaScanner.MediaLoadCallback {
            override fun onMediaLoaded(mediaList: ArrayList<MediaModel>) {
                adapter.setList(mediaList)
                updateEmptyView()
            }
        })
    }

    private fun loadVideos() {
        MediaScanner.scanVideos(this, object : MediaScanner.MediaLoadCallback {
            override fun onMediaLoaded(mediaList: ArrayList<MediaModel>) {
                adapter.setList(mediaList)
                updateEmptyView()
            }
        })
    }

    private fun loadAudio() {
        MediaScanner.scanAudio(this, object : MediaScanner.MediaLoadCallback {
            override fun onMediaLoaded(mediaList: ArrayList<MediaModel>) {
                adapter.setList(mediaList)
                updateEmptyView()
            }
        })
    }

    /**
     * Chooses what to show from the adapter's count after setList. On an empty result it shows a
     * message with no loading spinner and leaves the grid's visibility unchanged.
     */
    private fun updateEmptyView() {
        if (adapter.itemCount > 0) {
            findViewById<QMUIEmptyView>(R.id.empty_view).hide()
            findViewById<RecyclerView>(R.id.recycler_picker_media).visibility = View.VISIBLE
        } else {
            findViewById<QMUIEmptyView>(R.id.empty_view).show(
                false,
                "暂无$title",
                null,
                null,
                null
            )
        }
    }

    /**
     * Runs two checks in order: nothing selected, then fewer than min. Example: with min 3 and 2
     * items selected, the second check fails and the screen stays open; with 3 or more, the items
     * go back under the "pickerMedia" extra with RESULT_OK. Because the empty check comes first,
     * at least one item is needed even when min is 0.
     */
    private fun submitSelection() {
        if (adapter.getSelectedItems().isEmpty()) {
            showSuccessToast(findViewById(R.id.top_bar), "请选择$title")
            return
        }
        if (adapter.getSelectedItems().size < min) {
            showSuccessToast(findViewById(R.id.top_bar), "最少$min${if (type == 1) "张" else "个"}$title")
            return
        }
        val intent = Intent()
        intent.putExtra("pickerMedia", adapter.getSelectedItems())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Runs on return from the permission screen. If access is now granted, it shows a loading
     * spinner and rescans. This mapping sends 2 to videos, 3 to audio, and any other value to
     * images.
     */
    override fun onPermissionBack() {
        super.onPermissionBack()
        if (XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            findViewById<QMUIEmptyView>(R.id.empty_view).show(true, "正在加载...", null, null, null)
            when (type) {
                2 -> {
                    loadVideos()
                }
                3 -> {
                    loadAudio()
                }
                else -> {
                    loadImages()
                }
            }
        }
    }

    /**
     * Shows the denial message with a button that opens the system permission page for storage.
     */
    private fun showPermissionDenied() {
        findViewById<QMUIEmptyView>(R.id.empty_view).show(
            false,
            "未授予访问存储权限，无法访问本地$title！",
            "",
            "去授权",
            View.OnClickListener {
                XXPermissions.startPermissionActivity(this@PickerMediaActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            })
    }

}
