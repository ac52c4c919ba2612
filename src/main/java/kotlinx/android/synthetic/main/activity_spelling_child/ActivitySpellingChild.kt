// The view accessors of layout activity_spelling_child, as the Kotlin Android Extensions plugin
// generated them.
package kotlinx.android.synthetic.main.activity_spelling_child

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.learn.to.read.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Every read calls findViewById again, since nothing is cached; reading one before the activity's
 * content is set to layout activity_spelling_child finds no view.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.recycler_spelling_child_title: RecyclerView get() = findViewById(R.id.recycler_spelling_child_title)
val Activity.recycler_spelling_child: RecyclerView get() = findViewById(R.id.recycler_spelling_child)
val Activity.banner: FrameLayout get() = findViewById(R.id.banner)
