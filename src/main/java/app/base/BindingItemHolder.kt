/*
 * Row holder keeping a view binding whose root is the item view.
 */
package app.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingItemHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
