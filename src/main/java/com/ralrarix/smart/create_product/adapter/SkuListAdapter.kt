/*
 * Shows a list of SKU rows through data binding, keeps each row's available stock in step with its
 * stock value, and flips a row's status when it is clicked. onBindViewHolder casts the holder and
 * hands off to SkuViewHolder.bind. bind sets the row's sku, moves the holder's stock listener from
 * the previous item to the new one, and sets a click listener. A click toggles status, calls
 * statusChange, then rebinds every row.
 */
package com.ralrarix.smart.create_product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.util.KeyboardUtils
import com.ralrarix.smart.create_product.data.SkuBean
import com.ralrarix.smart.create_product.databinding.CreateProductSkuItemBinding
import okhttp3.internal.toLongOrDefault

class SkuListAdapter(
    val skuList: ArrayList<SkuBean>,
    val statusChange: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CreateProductSkuItemBinding.inflate(
            parent.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater, parent, false
        )

        return SkuViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return skuList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SkuViewHolder
        holder.bind(position)
    }

    inner class SkuViewHolder(val binding: CreateProductSkuItemBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * These two fields record the item and listener from the last bind, so that a recycled
         * holder can detach its old listener. Without that, each rebind would leave another
         * listener on earlier items.
         */
        private var boundSku: SkuBean? = null
        private var stockCallback: Observable.OnPropertyChangedCallback? = null

        fun bind(position: Int) {
            val sku = skuList[position]
            binding.sku = sku
            // The previous listener is removed from the item it was added to before the holder
            // starts listening to the new item.
            binding.sku?.let { bean->
                stockCallback?.let { boundSku?.stock?.removeOnPropertyChangedCallback(it) }
                boundSku = bean
                stockCallback = (object: Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                        LogUtils.log("$sender   $propertyId  ${bean.editProduct}")
                        // A null stock leaves availableStock unchanged.
                        if (bean.stock.get() != null) {
                            // In edit mode, text in either field that does not parse counts as 0.
                            // For example, stock "10" with booking "3" gives "7", and stock "abc"
                            // with booking "3" gives "-3".
                            if(bean.editProduct) {
                                // available stock = stock - order booking number
                                val stockNum: Long? = bean.stock.get()?.toLongOrDefault(0) ?.minus(bean.orderBookingNum.get()?.toLongOrDefault(0)!!)
                                LogUtils.log("${bean.stock.get()} - ${bean.orderBookingNum.get()}")
                                // A result of exactly 0 sets availableStock to 0.
                                if (stockNum == 0L) {
                                    bean.availableStock.set("0")
                                    return
                                }
                                bean.availableStock.set("$stockNum")
                            } else {
                                // Outside edit mode, the stock text is copied as it is, with no
                                // parsing.
                                bean.availableStock.set(bean.stock.get())
                            }
                        }
                    }
                })
                // The listener reacts only to later stock changes. It does not recompute
                // availableStock for the value present at bind time.
                bean.stock.addOnPropertyChangedCallback(stockCallback!!)
            }
            binding.clickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    KeyboardUtils.hideKeyboard(binding.root)
                    sku.status = !sku.status
                    statusChange.invoke()
                    // Rebinding every row runs bind again for each holder, which refreshes their
                    // listeners as well.
                    notifyDataSetChanged()
                }
            }
            // Applies the new sku and listener at once, not on the next frame, so a recycled row
            // does not briefly show the old item.
            binding.executePendingBindings()

        }

    }

}
