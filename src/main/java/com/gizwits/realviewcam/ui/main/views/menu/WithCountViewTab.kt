/*
 * TabLayout subclass that gives each existing tab a custom view with a title and a red-dot count
 * badge, both parsed from a string. It also colors the selected tab's title differently from the
 * others. setCountTab only replaces the views of tabs already added, so it must run after the tabs
 * exist. It then reapplies the coloring for the current selection. The two setTableSelect
 * overloads recolor titles by index or by Tab whenever the selection changes.
 */
package com.gizwits.realviewcam.ui.main.views.menu

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gizwits.realviewcam.R
import com.google.android.material.tabs.TabLayout

class WithCountViewTab : TabLayout {
    private val tag = "WithCountViewTab"

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setCountTab(title: List<String>){
        val count = tabCount
        if (count > 0) {
            for (i in 0 until count) {
                val view = LayoutInflater.from(context).inflate(R.layout.tab_main, null)
                val tvTitle = view.findViewById<TextView>(R.id.title_table_tv)
                val countTv = view.findViewById<TextView>(R.id.count_table_tv)
                val redPointIv = view.findViewById<ImageView>(R.id.count_table_iv)
                // Entries take the form "Name count". title must hold at least tabCount entries,
                // or the indexing fails.
                val spiltTitle = title[i].split(" ")
                Log.i(tag, title[i])
                // With no space there is no count, so the whole entry is the title and the dot is
                // hidden.
                if (spiltTitle.size <= 1) {
                    tvTitle.text = title[i]
                    redPointIv.visibility = View.INVISIBLE
                } else {
                    if ("0" != spiltTitle[1]) {
                        redPointIv.visibility = View.VISIBLE
                        // Counts of up to two characters are shown as is and longer ones become
                        // "99+", so "Inbox 120" shows Inbox with 99+.
                        if (spiltTitle[1].length <= 2) {
                            countTv.text = spiltTitle[1]
                        } else {
                            countTv.text = "99+"
                        }
                    } else {
                        // For a "0" count only the dot is hidden; countTv keeps the text from the
                        // layout, and its own visibility is never changed.
                        redPointIv.visibility = View.INVISIBLE
                    }
                    tvTitle.text = spiltTitle[0]
                }
               this.getTabAt(i)?.customView = view
            }
        }
        // Freshly inflated views have the default colors, so the current selection's coloring is
        // reapplied.
        setTableSelect(getSelectedTabPosition());
    }

     /**
      * Tabs without a custom view are skipped. An index that matches no tab, such as -1 when
      * nothing is selected, leaves every title black.
      */
     fun setTableSelect(index:Int){
        val count = tabCount
        if (count > 0) {
            for (i in 0 until count) {
                this.getTabAt(i)?.customView?.let {
                    val tvTitle = it.findViewById<TextView>(R.id.title_table_tv)
                    if (i == index) {
                        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                    } else {
                        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
                    }
                }
            }
        }
    }

    /**
     * Same coloring as the index overload, with tab.position used as the selected index.
     */
    fun setTableSelect(tab: TabLayout.Tab){
        val count = tabCount
        if (count > 0) {
            for (i in 0 until count) {
                this.getTabAt(i)?.customView?.let {
                    val tvTitle = it.findViewById<TextView>(R.id.title_table_tv)
                    if (tab.position == i) {
                        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                    } else {
                        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
                    }
                }
            }
        }
    }
}
