/*
 * Feeds a RecyclerView with product tiles and ad tiles from a single list, choosing each view type
 * from the entry's skuId. Every tile it creates receives the same height LiveData, so all tiles
 * share one height value. setData replaces the whole list and redraws every row.
 */
package com.weltetia.wireless.cms.widget.product

import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

class ProductAdapter(private val itemStyle : ProductStyle) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This object is created here and handed to each new item view. This class never assigns it a
     * value.
     */
    private val productItemViewHeightData = MutableLiveData<Int>()
    private val list = ArrayList<ProductItemEntity>()

    companion object{
        private const val VIEW_TYPE_PRODUCT = 1
        private const val VIEW_TYPE_AD = 2
    }

    class ProductViewHolder(itemView: ProductItemView) : RecyclerView.ViewHolder(itemView)
    class AdViewHolder(itemView: AdItemView) : RecyclerView.ViewHolder(itemView)
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_PRODUCT) {
            // Any view type other than product produces an ad tile.
            ProductViewHolder(ProductItemView(itemStyle, productItemViewHeightData, parent.context))
        }else{
            AdViewHolder(AdItemView(itemStyle, productItemViewHeightData,parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This branches on the actual view class rather than on the view type.
        if(holder.itemView is ProductItemView){
            (holder.itemView as ProductItemView).bind(list[position], position)
        }else{
            (holder.itemView as? AdItemView)?.bind(list[position], position)
        }
    }

    // items without a skuId are shown as ads
    override fun getItemViewType(position: Int): Int {
        // isNullOrBlank means a skuId made only of spaces also produces an ad.
        return if(list[position].skuId.isNullOrBlank()){
            VIEW_TYPE_AD
        }else{
            VIEW_TYPE_PRODUCT
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Entries are copied into the adapter's own list, so later changes to the caller's list do not
     * alter it until setData is called again.
     */
    fun setData(list : List<ProductItemEntity>){
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

}
