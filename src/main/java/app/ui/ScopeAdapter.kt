/*
 * Lists Scope entries and marks the one equal to selectedScope with a check icon. Each row's click
 * goes through a ClickForwarder to listener, built with the row's holder, scope and the action 1.
 * HV scopes are drawn as top-level organisation rows with a full-width top divider; all others are
 * drawn as network rows whose divider is inset 16 dp. DIFF_CALLBACK matches items by id and
 * compares only id and path. Reassigning selectedScope changes the check icon only when rows are
 * bound again.
 */
package app.ui

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melberel.pelvato.R
import my.data.Scope
import my.util.EzmUtils

class ScopeAdapter(
    val listener: OnScopeSelectedListener,
    var selectedScope: Scope
) : ListAdapter<Scope, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    fun interface OnScopeSelectedListener {
        fun onScopeSelected(position: Int, scope: Scope?)
    }

    public override fun getItemId(position: Int): Long {
        val scope = getItem(position)
        // Equal hash codes give equal item ids, so the id is only as distinct as Scope's hashCode.
        return scope.hashCode().toLong()
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scope, parent, false)
        return ScopeViewHolder(view)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: ScopeViewHolder = holder as ScopeViewHolder
        val scope: Scope = getItem(position)
        // Selection uses Scope's equals, not the id compared in DIFF_CALLBACK.
        val isSelected: Boolean? = selectedScope == scope
        viewHolder.layout.setOnClickListener(ClickForwarder(listener, viewHolder, scope, 1))
        if (scope.isHV) {
            // The first row in the list shows no top divider; other HV rows reset the inset to 0
            // so their divider spans the full width.
            if (viewHolder.getAdapterPosition() == 0) {
                viewHolder.topDivider.setVisibility(View.GONE)
            } else {
                val params: LinearLayout.LayoutParams =
                    viewHolder.topDivider.getLayoutParams() as LinearLayout.LayoutParams
                params.setMarginStart(0)
                viewHolder.topDivider.setVisibility(View.VISIBLE)
            }
            viewHolder.bottomDivider.setVisibility(View.GONE)
            viewHolder.icon.setImageDrawable(
                ContextCompat.getDrawable(
                    viewHolder.itemView.getContext(),
                    R.drawable.ic_org_dark
                )
            )
            viewHolder.icon.setColorFilter(
                ContextCompat.getColor(
                    viewHolder.itemView.getContext(),
                    R.color.icon_hv
                ), PorterDuff.Mode.MULTIPLY
            )
        } else {
            viewHolder.topDivider.setVisibility(View.VISIBLE)
            val params: LinearLayout.LayoutParams =
                viewHolder.topDivider.getLayoutParams() as LinearLayout.LayoutParams
            // The 16 dp inset marks network rows as nested under the HV rows above them.
            params.setMarginStart(EzmUtils.convertDPtoPixel(viewHolder.itemView.getContext(), 16f))
            viewHolder.bottomDivider.setVisibility(View.GONE)
            viewHolder.icon.setImageDrawable(
                ContextCompat.getDrawable(
                    viewHolder.itemView.getContext(),
                    R.drawable.ic_network
                )
            )
            viewHolder.icon.setColorFilter(
                ContextCompat.getColor(
                    viewHolder.itemView.getContext(),
                    R.color.icon_network_onBackgroundLayout
                ), PorterDuff.Mode.MULTIPLY
            )
        }
        viewHolder.pathText.setText(scope.path)
        if (isSelected == true) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE)
        } else {
            // INVISIBLE keeps the icon's space, so the path text stays in place whether or not the
            // row is selected.
            viewHolder.checkIcon.setVisibility(View.INVISIBLE)
        }
    }

    class ScopeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each !! throws while the holder is built if item_scope lacks that view.
         */
        val layout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_scope)!!
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.iv_scope)!!
        val pathText: TextView = itemView.findViewById<TextView>(R.id.tv_scope)!!
        val checkIcon: ImageView = itemView.findViewById<ImageView>(R.id.iv_check)!!
        val topDivider: View = itemView.findViewById<View>(R.id.divider_top)!!
        val bottomDivider: View = itemView.findViewById<View>(R.id.divider_bottom)!!

        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Scope> = object : DiffUtil.ItemCallback<Scope>() {
            override fun areItemsTheSame(oldItem: Scope, newItem: Scope): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Scope, newItem: Scope): Boolean {
                // A change in any field other than id or path, such as isHV, is not seen as a
                // change and does not rebind the row.
                return oldItem.id == newItem.id && oldItem.path == newItem.path
            }
        }
    }
}
