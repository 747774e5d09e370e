package com.ralrarix.smart.create_product.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.create_product.data.AttributeItemBean
import com.ralrarix.smart.create_product.databinding.CreateProductAddAttributeBtnItemBinding
import com.ralrarix.smart.create_product.databinding.CreateProductAddAttributeEditItemBinding
import com.ralrarix.smart.create_product.databinding.CreateProductAddAttributeItemBinding

/**
 * The values of one sale attribute. A value (type 0) is a row that is chosen or not (tap to
 * switch); a value being typed (type 2) is an edit row: its text is handed to [onInput] with its
 * position when typing is done (keyboard action, or a touch elsewhere in the list); the saved value
 * then takes the row's place. The last row is
 * the button that adds an edit row.
 */
class AddAttributeAdapter(
    val attributeList: ArrayList<AttributeItemBean>,
    private val isSelected: (AttributeItemBean) -> Boolean,
    private val onItemClick: (AttributeItemBean) -> Unit,
    private val onInput: (Int, String) -> Unit
) : RecyclerView.Adapter<AddAttributeAdapter.ItemHolder>() {

    class ItemHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private val editing = HashMap<Int, CreateProductAddAttributeEditItemBinding>()

    /** Shows the current values and choices again. */
    fun resetSelection() {
        notifyDataSetChanged()
    }

    /** Drops the edit rows left empty (nothing typed in them). */
    fun removeEmptyItems() {
        val typing = editing.filter { (_, b) -> !b.editText.text.isNullOrBlank() }.keys
        val empty = attributeList.filterIndexed { i, it -> it.type == TYPE_EDIT && it.name.isEmpty() && i !in typing }
        attributeList.removeAll(empty)
        notifyDataSetChanged()
    }

    /** Hands over what is typed in the edit rows of [recyclerView]. */
    fun commitInput(recyclerView: RecyclerView) {
        editing.entries.toList().forEach { (position, binding) ->
            if (binding.root.parent === recyclerView) commit(position, binding)
        }
    }

    private fun commit(position: Int, binding: CreateProductAddAttributeEditItemBinding) {
        val content = binding.editText.text?.toString()?.trim() ?: ""
        if (position >= attributeList.size || attributeList[position].type != TYPE_EDIT) return
        onInput.invoke(position, content)
    }

    override fun getItemViewType(position: Int): Int =
        if (position == attributeList.size) TYPE_BUTTON else if (attributeList[position].type == TYPE_EDIT) TYPE_EDIT else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemHolder(
            when (viewType) {
                TYPE_BUTTON -> CreateProductAddAttributeBtnItemBinding.inflate(inflater, parent, false)
                TYPE_EDIT -> CreateProductAddAttributeEditItemBinding.inflate(inflater, parent, false)
                else -> CreateProductAddAttributeItemBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        when (val binding = holder.binding) {
            is CreateProductAddAttributeBtnItemBinding -> binding.setClickListener {
                if (attributeList.none { it.type == TYPE_EDIT }) {
                    attributeList.add(AttributeItemBean("", "", TYPE_EDIT))
                    notifyDataSetChanged()
                }
            }
            is CreateProductAddAttributeEditItemBinding -> {
                editing[position] = binding
                binding.editText.setText(attributeList[position].name)
                binding.setHidden(false)
                binding.setClickListener { binding.editText.setText("") }
                binding.editText.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                        commit(holder.bindingAdapterPosition, binding)
                        true
                    } else false
                }
            }
            is CreateProductAddAttributeItemBinding -> {
                editing.remove(position)
                val bean = attributeList[position]
                binding.setItem(bean)
                binding.setChecked(isSelected.invoke(bean))
                binding.setItemClickListener { onItemClick.invoke(bean) }
                binding.setDeleteClickListener { onItemClick.invoke(bean) }
            }
        }
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = attributeList.size + 1

    companion object {
        const val TYPE_EDIT = 2
        const val TYPE_BUTTON = 1
    }
}
