/*
 * Keeps the full menu list and a filter, and works out the visible items anew on each count and
 * bind, so positions index the filtered list. setItems and setFilter redraw every row. The click
 * handler is read at the moment a row is tapped.
 */
package im.maka.wenzy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import im.maka.wenzy.R
import im.maka.wenzy.vm.MineViewModel.MenuItem

/** The Mine menu: the items that pass the filter, each with its icon and title. */
class MineInfoAdapter(private val context: Context) : RecyclerView.Adapter<MineInfoAdapter.Holder>() {
    private var items = listOf<MenuItem>()
    /**
     * By default every item is shown.
     */
    private var filter: (MenuItem) -> Boolean = { true }
    private var onItemClick: (MenuItem) -> Unit = {}

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_icon)
        val title: TextView = view.findViewById(R.id.tv_title)
    }

    fun setItems(items: List<MenuItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setFilter(filter: (MenuItem) -> Boolean) {
        this.filter = filter
        notifyDataSetChanged()
    }

    fun setOnItemClick(onItemClick: (MenuItem) -> Unit) {
        this.onItemClick = onItemClick
    }

    /**
     * Items [A, B, C] with B filtered out give a count of 2, and position 1 binds C.
     */
    private fun shown() = items.filter(filter)

    override fun getItemCount() = shown().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_mine_info, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = shown()[position]
        holder.icon.setImageResource(item.iconRes)
        holder.title.text = item.title
        // The lambda reads the onItemClick property when the row is tapped, so a later
        // setOnItemClick also applies to rows already bound.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
