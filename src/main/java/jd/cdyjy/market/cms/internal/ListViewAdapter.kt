/*
 * Shows a page's floors in a RecyclerView, where every holder wraps a new BaseFloor and setItems
 * replaces the whole list. View types come from a content key per floor, so floors with the same
 * widgets and column count share recycled views. Binding passes the RecyclerView's width and
 * registers an exposure watch carrying floor id, position and widgets. onAttachedToRecyclerView
 * must run before any bind, since recyclerView is lateinit.
 */
package jd.cdyjy.market.cms.internal

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jd.cdyjy.market.cms.api.IPage
import jd.cdyjy.market.cms.entity.FloorEntity
import jd.cdyjy.market.cms.utils.watchExposureEvent

/**
 * RecyclerView适配器
 */
internal class ListViewAdapter(private val page: IPage) : RecyclerView.Adapter<ListViewAdapter.ListViewHolder>() {

    companion object {
        const val TAG = "ListViewAdapter"
        const val VIEW_TYPE_FLOOR_BASE = 1
    }

    /**
     * Assigned on attach; onBindViewHolder reads its width.
     */
    private lateinit var recyclerView: RecyclerView
    private val items = mutableListOf<FloorEntity>()
    /**
     * Maps floor key to view type; entries are only added, never cleared, so types stay stable
     * across setItems calls.
     */
    private val viewTypes = mutableMapOf<String, Int>()
    /**
     * Last view type handed out; the pre-increment makes the first new key get 2, the next 3.
     */
    private var floorViewTypeIndex = VIEW_TYPE_FLOOR_BASE

    /**
     * viewType is not used here: every type builds the same BaseFloor, and the type only separates
     * recycling pools.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val floor = BaseFloor(parent)
        return ListViewHolder(floor)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        val item = items[position]
        // 绑定数据
        holder.bind(page, item, recyclerView.width)
        // 曝光
        holder.itemView.watchFloorExposureEvent(item, position)
    }

    /**
     * 楼层曝光
     */
    private fun View.watchFloorExposureEvent(floorEntity: FloorEntity, position: Int) {
        val extendParams = mutableMapOf<String, Any?>(
            "floorId" to floorEntity.id,
            "floorIndex" to position,
            "floorModules" to floorEntity.widgets
        )
        watchExposureEvent(extendParams = extendParams)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val key = getFloorKey(item)
        // A cached key returns its type; an unseen key takes the next index and stores it, e.g.
        // keys "a", "b", "a" yield 2, 3, 2.
        return viewTypes[key] ?: (++floorViewTypeIndex).apply {
            viewTypes[key] = this
        }
    }

    /**
     * The cast holds because onCreateViewHolder always wraps a BaseFloor.
     */
    override fun onViewRecycled(holder: ListViewHolder) {
        (holder.itemView as BaseFloor).onViewRecycled()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    fun setItems(floors: List<FloorEntity>) {
        items.clear()
        items.addAll(floors)
        // Rebinds every visible floor, since no finer change information is kept.
        notifyDataSetChanged()
    }

    /**
     * 生成楼层唯一key
     */
    private fun getFloorKey(floorEntity: FloorEntity): String {
        // The key is cached on the entity, so later edits to its widgets or style do not change
        // it.
        floorEntity.key?.let { return it }
        val builder = StringBuilder()
        floorEntity.widgets?.forEach {
            builder.append(it.code)
            builder.append(it.index)
        }
        // With no style or column array the size counts as 1; e.g. widgets "banner"/0 and "grid"/1
        // with 3 columns give "banner0grid13", and null widgets with no style give "1".
        val size = floorEntity.style?.colInfoArray?.size ?: 1
        val key = builder.append(size).toString()
        floorEntity.key = key
        return key
    }

    class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Makes every floor span the list's width and take its own height.
            itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }

        /**
         * 绑定数据
         */
        fun bind(page: IPage, floorEntity: FloorEntity, recyclerViewWidth: Int) {
            (itemView as? BaseFloor)?.bindData(page, floorEntity, recyclerViewWidth)
        }
    }

}
