/*
 * Lists GoodsInfo rows in a RecyclerView that use a single layout. Each bind puts the goods info
 * into the data binding and places a shop icon, wrapped in VerticalCenterDrawable, to the left of
 * the shop name. Taps on the row go to productDetailClick, and taps on the buy area go to
 * buyBtnClick. updateItems refills the caller's own ArrayList in place.
 */
package com.ralrarix.smart.cms.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.adapter.data.GoodsInfo
import com.ralrarix.smart.base.widget.view.VerticalCenterDrawable
import com.ralrarix.smart.cms.R
import com.ralrarix.smart.cms.databinding.CmsOrderOftenBuyerItemBinding

class ProdBuyAdapter( val list: ArrayList<GoodsInfo>,val productDetailClick: (GoodsInfo) -> Unit, val buyBtnClick: (GoodsInfo) -> Unit):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private val quantityLiveData = MutableLiveData<Int>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = CmsOrderOftenBuyerItemBinding.inflate(inflater,parent,false)
        return BuyerViewHolder(binding)
    }

    /**
     * A null or empty argument clears the list. Passing the adapter's own list also clears it,
     * because clearing happens before copying.
     */
    fun updateItems(list: List<GoodsInfo>?){
        this.list.clear()
        if (list!=null && list.isNotEmpty()){
            this.list.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return  list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BuyerViewHolder){
            holder.bindItem(position)
        }
    }

    private inner class BuyerViewHolder(private val binding: CmsOrderOftenBuyerItemBinding): RecyclerView.ViewHolder(binding.root){
        fun bindItem(position: Int) {
            val info = list[position]
            binding.setItemClickListener(View.OnClickListener {
                productDetailClick(info)
            })
            // The icon is loaded again on every bind, so each row gets its own drawable.
            val shopIconDrawable = binding.root.resources.getDrawable(R.drawable.cms_floor_order_shop_icon)
            val insetCenterDrawable = VerticalCenterDrawable(shopIconDrawable)

            // setCompoundDrawables draws with whatever bounds the drawables already have, so both
            // the icon and its wrapper are given the icon's intrinsic size. For example, a 24x24
            // icon gets bounds 0,0,24,24.
            shopIconDrawable.setBounds(0,0,shopIconDrawable.intrinsicWidth,shopIconDrawable.intrinsicHeight)
            insetCenterDrawable.setBounds(0,0,shopIconDrawable.intrinsicWidth,shopIconDrawable.intrinsicHeight)
            binding.shopNameView.setCompoundDrawables(insetCenterDrawable,null,null,null)

            binding.setGoodsInfo(info)
            // The buy area's own listener handles taps there, so they call buyBtnClick instead of
            // the item click listener set on the binding.
            binding.buyArea.setOnClickListener {
                buyBtnClick(info)
            }
            binding.executePendingBindings()
        }

    }

}
