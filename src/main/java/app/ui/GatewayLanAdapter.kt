/*
 * Shows a gateway's LAN interfaces as rows in a RecyclerView, with the name, subnet, DHCP client
 * counts and owning VLAN of each. Callers submit lists through ListAdapter, which uses
 * ITEM_CALLBACK on a background thread to work out which rows to insert, move or rebind.
 * onCreateViewHolder inflates item_gateway_lan and builds a LanInterfaceBinding from its child
 * views, and onBindViewHolder writes one item into that binding. The vlans list is shared state
 * that the caller fills before rows are bound.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginStart
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.databinding.LanInterfaceBinding
import androidx.viewbinding.ViewBindings as ViewLookup

import com.melberel.pelvato.R
import com.lorsara.util.pelvato.model.GatewayDeviceList
import com.lorsara.util.pelvato.model.NetworkVLAN

/**
 * 功能：LAN
 */
class GatewayLanAdapter(
) : ListAdapter<GatewayDeviceList.GatewayLanInterface, GatewayLanAdapter.LanViewHolder>(ITEM_CALLBACK) {
    /**
     * Searched each time a row is bound. Changing this list notifies nothing, so rows already on
     * screen keep their old VLAN text until they are bound again.
     */
    val vlans = mutableListOf<NetworkVLAN>()

    /**
     * 功能：绑定数据
     */
    override fun onBindViewHolder(holder: LanViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.binding.root.context
        holder.binding.apply {
            tvName.text = item.ifname_desc ?: "--"
            tvSubnet.text = item.subnet ?: "--"
            tvDhcp.text = item.client_num?.toString()
            tvDhcpSum.text = "of ${item.max_client_num} Used"
            //最后一个 分割线不缩进
            val lp = viewDivider.layoutParams as ConstraintLayout.LayoutParams
            // Only the last row's divider starts at the edge. For example, with 5 items, position
            // 4 gets 0 and positions 0 to 3 copy tvName's start margin.
            lp.marginStart =
                if (position == itemCount - 1) 0 else tvName.marginStart
            // Assigning the params back makes the view request a new layout, so the changed margin
            // takes effect.
            viewDivider.layoutParams = lp
            //匹配包含该LAN的vlan，找不到时显示--
            tvVlan.text = if (vlans.isEmpty()) "--" else try {
                // find returns the first VLAN with a LAN of this item's id, or null. On null, !!
                // throws and the catch shows "--", as it does for any other exception in this
                // lookup.
                vlans.find { it.detail.lans.any { lan -> lan.id == item.id } }!!.id.toString()
            } catch (e: Exception) {
                "--"
            }
        }
    }

    /**
     * 功能：创建新布局
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LanViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_gateway_lan, parent, false)
        //依次查找子控件，缺失时记录其id
        var missingId = R.id.dhcp
        val dhcp = ViewLookup.findChildViewById(view, R.id.dhcp) as TextView?
        if (dhcp != null) {
            // missingId moves forward only after the previous view was found, so at the throw it
            // names the first absent one. For example, if tv_subnet is missing, the message
            // reports tv_subnet.
            missingId = R.id.tv_dhcp
            val tvDhcp = ViewLookup.findChildViewById(view, R.id.tv_dhcp) as TextView?
            if (tvDhcp != null) {
                missingId = R.id.tv_dhcp_sum
                val tvDhcpSum = ViewLookup.findChildViewById(view, R.id.tv_dhcp_sum) as TextView?
                if (tvDhcpSum != null) {
                    missingId = R.id.tv_name
                    val tvName = ViewLookup.findChildViewById(view, R.id.tv_name) as TextView?
                    if (tvName != null) {
                        missingId = R.id.tv_subnet
                        val tvSubnet = ViewLookup.findChildViewById(view, R.id.tv_subnet) as TextView?
                        if (tvSubnet != null) {
                            missingId = R.id.tv_vlan
                            val tvVlan = ViewLookup.findChildViewById(view, R.id.tv_vlan) as TextView?
                            if (tvVlan != null) {
                                missingId = R.id.view_divider
                                val viewDivider: View? = ViewLookup.findChildViewById(view, R.id.view_divider)
                                if (viewDivider != null) {
                                    missingId = R.id.vlan
                                    val vlan = ViewLookup.findChildViewById(view, R.id.vlan) as TextView?
                                    if (vlan != null) {
                                        val binding = LanInterfaceBinding(
                                            view as ConstraintLayout, dhcp, tvDhcp, tvDhcpSum, tvName,
                                            tvSubnet, tvVlan, viewDivider, vlan
                                        )
                                        return LanViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into a
        // readable resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Keeps the binding made once in onCreateViewHolder, so each bind writes to views without
     * looking them up again.
     */
    inner class LanViewHolder(val binding: LanInterfaceBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Rows are matched across lists by id alone, so DiffUtil can move an item instead of
         * removing and re-adding it.
         */
        val ITEM_CALLBACK = object : DiffUtil.ItemCallback<GatewayDeviceList.GatewayLanInterface>() {
            override fun areItemsTheSame(
                oldItem: GatewayDeviceList.GatewayLanInterface,
                newItem: GatewayDeviceList.GatewayLanInterface,
            ): Boolean {
                //id相同即为同一个
                return oldItem.id == newItem.id
            }

            // A matched row is rebound only when client_num or subnet differ. A change only in
            // ifname_desc or max_client_num leaves the shown row as it was.
            override fun areContentsTheSame(
                oldItem: GatewayDeviceList.GatewayLanInterface,
                newItem: GatewayDeviceList.GatewayLanInterface,
            ): Boolean {
                //id，dhcp，子网
                return oldItem.id == newItem.id
                        && oldItem.client_num == newItem.client_num
                        && oldItem.subnet == newItem.subnet


            }
        }
    }

}
