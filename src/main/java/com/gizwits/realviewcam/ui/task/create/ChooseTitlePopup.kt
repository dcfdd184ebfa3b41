/*
 * Full-screen popup listing the given strings as titles, where tapping a row reports its position
 * and string to callback and then closes the popup. onCreate wires the back button to dismiss,
 * builds a vertical list with dividers, and gives ChooseTitleAdapter a click handler that looks up
 * data at the reported position. The popup and adapter share the same list, so an adapter position
 * indexes straight into data.
 */
package com.gizwits.realviewcam.ui.task.create

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gizwits.realviewcam.R
import com.lxj.xpopup.impl.FullScreenPopupView

class ChooseTitlePopup(
    context: Context,
    private val data: ArrayList<String>,
    private val callback: (pos: Int, title: String) -> Unit
) : FullScreenPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        contentView.findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            dismiss()
        }
        val list = contentView.findViewById<RecyclerView>(R.id.title_list_rv)
        // callback runs before dismiss, so the caller receives the choice while the popup is still
        // shown.
        val adapter = ChooseTitleAdapter(context, data) {
            callback(it, data[it])
            dismiss()
        }
        list.layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }
        list.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        list.adapter = adapter
    }

    /**
     * This layout must contain back_iv and title_list_rv, which onCreate looks up.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_choose_title
    }

    class ChooseTitleAdapter(
        private val context: Context,
        private val data: ArrayList<String>,
        private val onItemClickListener: (pos: Int) -> Unit
    ) : RecyclerView.Adapter<ChooseTitleAdapter.ChooseTitleViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseTitleViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_choose_title, null)
            return ChooseTitleViewHolder(view)
        }

        override fun onBindViewHolder(holder: ChooseTitleViewHolder, position: Int) {
            holder.textView.text = data[position]
            // The listener is set on every bind because holders are recycled, so each row reports
            // the position it was last bound to.
            holder.itemView.setOnClickListener { onItemClickListener(position) }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class ChooseTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Each row's title goes into the view with id connect_tv from item_choose_title.
             */
            val textView: TextView = view.findViewById(R.id.connect_tv)
        }
    }
}
