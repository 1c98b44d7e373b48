package im.maka.wenzy.adapter

import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.maka.user.data.user.VipPackage
import im.maka.wenzy.R

/** The VIP packages side by side; exactly one is selected once there are any. */
class VipSelectorAdapter(private val activity: Activity) : RecyclerView.Adapter<VipSelectorAdapter.Holder>() {
    private var packages = listOf<VipPackage>()
    private var selected = 0
    private var onPackageSelected: (VipPackage) -> Unit = {}

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_name)
        val price: TextView = view.findViewById(R.id.tv_price)
        val originalPrice: TextView = view.findViewById(R.id.tv_original)
    }

    fun setOnPackageSelected(listener: (VipPackage) -> Unit) {
        onPackageSelected = listener
    }

    /**
     * The server gives prices in fen (total as a number, original_total as its string); the page shows and
     * subtracts whole yuan, e.g. "19800" -> 198.
     */
    fun formatPrice(price: String): Int = price.toInt() / 100

    /** Shows the packages and selects the one at the selected place (the first when it is gone). */
    fun setData(data: List<VipPackage>) {
        packages = data
        if (selected >= data.size) selected = 0
        notifyDataSetChanged()
        selectedPackage()?.let(onPackageSelected)
    }

    fun selectedPackage() = packages.getOrNull(selected)

    override fun getItemCount() = packages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(activity.layoutInflater.inflate(R.layout.item_vip_package, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = packages[position]
        holder.name.text = item.name
        holder.price.text = "¥" + formatPrice(item.total.toString())
        holder.originalPrice.text = "¥" + formatPrice(item.original_total)
        holder.originalPrice.paintFlags = holder.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.itemView.isSelected = position == selected
        holder.itemView.setOnClickListener {
            selected = holder.layoutPosition
            notifyDataSetChanged()
            onPackageSelected(packages[selected])
        }
    }
}
