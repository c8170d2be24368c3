/*
 * Shows DHCP leases as a RecyclerView list. submitFilteredList flattens per-interface lease groups
 * into DhcpLeaseData rows, keeping those whose hostname matches a keyword, and hands them to
 * ListAdapter, which diffs them by MAC address. onCreateViewHolder looks up each child view by id
 * and fails with the name of the first one missing. onBindViewHolder fills the texts with "--"
 * fallbacks and colours the expiry red when getDateTime returns null, meaning the lease is expired
 * or has no expiry.
 */
package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginStart
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melberel.pelvato.R
import com.lorsara.util.pelvato.model.GatewayDeviceList
import my.data.DhcpLeaseData
import app.databinding.DhcpLeaseItemBinding
import java.util.Date

class DhcpLeaseAdapter : ListAdapter<DhcpLeaseData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        val view: View = inflater.inflate(R.layout.item_gateway_dhcp_lease, parent, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId: Int = R.id.iv_date
        // Each lookup runs only if the previous one succeeded, and missingId is updated just
        // before it, so on failure missingId names the first absent view.
        val ivDate: ImageView? = ViewBindings.findChildViewById(view, R.id.iv_date)
        if (ivDate != null) {
            missingId = R.id.iv_lan
            val ivLan: ImageView? = ViewBindings.findChildViewById(view, R.id.iv_lan)
            if (ivLan != null) {
                missingId = R.id.tv_date
                val tvDate: TextView? = ViewBindings.findChildViewById(view, R.id.tv_date)
                if (tvDate != null) {
                    missingId = R.id.tv_ip
                    val tvIp: TextView? = ViewBindings.findChildViewById(view, R.id.tv_ip)
                    if (tvIp != null) {
                        missingId = R.id.tv_lan
                        val tvLan: TextView? = ViewBindings.findChildViewById(view, R.id.tv_lan)
                        if (tvLan != null) {
                            missingId = R.id.tv_mac
                            val tvMac: TextView? = ViewBindings.findChildViewById(view, R.id.tv_mac)
                            if (tvMac != null) {
                                missingId = R.id.tv_name
                                val tvName: TextView? = ViewBindings.findChildViewById(view, R.id.tv_name)
                                if (tvName != null) {
                                    missingId = R.id.view_divider
                                    val viewDivider: View? = ViewBindings.findChildViewById(view, R.id.view_divider)
                                    if (viewDivider != null) {
                                        val binding: DhcpLeaseItemBinding = DhcpLeaseItemBinding(
                                            view as ConstraintLayout, ivDate, ivLan, tvDate, tvIp,
                                            tvLan, tvMac, tvName, viewDivider
                                        )
                                        return DhcpLeaseViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message carries that view's resource
        // name.
        val resourceName: String = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: DhcpLeaseViewHolder = holder as DhcpLeaseViewHolder
        val currentItem: DhcpLeaseData = getItem(position)
        val context: Context = viewHolder.binding.root.getContext()


        // A null or empty name both end up as "--".
        var name: String? = "--"
        if (currentItem.name != null) name = currentItem.name
        if (name!!.isEmpty()) name = "--"
        viewHolder.binding.tvName.setText(name)
        viewHolder.binding.tvMac.setText(if (currentItem.mac != null) currentItem.mac else "--")
        viewHolder.binding.tvIp.setText(if (currentItem.ip != null) currentItem.ip else "--")
        viewHolder.binding.tvLan.setText(if (currentItem.lanName != null) currentItem.lanName else "--")
        // A null result means an unknown or past expiry; it picks the red tint and the expired
        // label, otherwise the remaining time in the secondary colour.
        val expiry: String? = DhcpLeaseAdapter.getDateTime(currentItem.expiredTime)
        val tintColor: ColorStateList = ColorStateList.valueOf(
            context.getColor(
                if (expiry == null) R.color.redPrimary else R.color.textColorSecondary
            )
        )
        viewHolder.binding.tvDate.setText(expiry ?: context.getString(R.string.diag_Lease_Expired))
        viewHolder.binding.tvDate.setTextColor(tintColor)
        val lp: ConstraintLayout.LayoutParams =
            viewHolder.binding.viewDivider.getLayoutParams() as ConstraintLayout.LayoutParams
        // Every row but the last insets its divider to the name's start margin; the last row's
        // divider runs full width.
        lp.setMarginStart(
            if (position != this.getItemCount() - 1) viewHolder.binding.tvName.marginStart else 0
        )
        viewHolder.binding.viewDivider.setLayoutParams(lp)
        ImageViewCompat.setImageTintList(viewHolder.binding.ivDate, tintColor)
    }

    public inner class DhcpLeaseViewHolder(
        public val binding: DhcpLeaseItemBinding

    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<DhcpLeaseData> = object : DiffUtil.ItemCallback<DhcpLeaseData>() {
            override fun areContentsTheSame(oldItem: DhcpLeaseData, newItem: DhcpLeaseData): Boolean {
                // Contents use DhcpLeaseData's equals, so any changed field rebinds the row.
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: DhcpLeaseData, newItem: DhcpLeaseData): Boolean {
                // Rows are matched by MAC, so two leases with the same MAC count as the same item.
                return oldItem.mac == newItem.mac
            }
        }

        // Remaining lease time as text, or null when it is unknown or already expired
        private fun getDateTime(expired: Long?): String? {
            if (expired == null) return null
            // expired is compared in epoch seconds, since the current time in milliseconds is
            // divided by 1000 first.
            val diffSecond: Long = expired - Date().getTime() / 1000
            if (diffSecond <= 0) return null
            val diffMinute: Long = diffSecond / 60
            val diffHour: Long = diffMinute / 60
            val minute: Long = diffMinute - diffHour * 60
            val day: Long = diffHour / 24
            val hour: Long = diffHour - day * 24
            // Example: 5400 s left gives diffHour 1, minute 30, day 0, hour 1, so "1h 30m"; 300 s
            // gives "5m"; 100000 s gives day 1, hour 3, so "1day(s)"; 50400 s gives day 0, hour
            // 14, and since hour is at least 12 the day count is rounded up to "1day(s)".
            return if (hour >= 12) ((day + hour / 24 + 1).toString() + "day(s)") else if (day > 0) day.toString() + "day(s)" else (if (hour > 0) hour.toString() + "h " else "") + minute + "m"
        }
    }

    fun submitFilteredList(list: List<GatewayDeviceList.DhcpLeaseInterface>?, keyword: String?): Int {
        val all: MutableList<DhcpLeaseData> = ArrayList()
        if (list != null) {
            for (lease in list) {
                // Every client of one interface gets the same interface description as its LAN
                // name.
                val lanName: String? = lease.ifname_desc
                for (client in lease.clients) {
                    // A null or empty keyword keeps every client; otherwise the hostname must
                    // contain it, ignoring case.
                    if (keyword == null || keyword.isEmpty() || client.hostname.contains(
                            keyword,
                            true
                        )
                    ) {
                        all.add(
                            DhcpLeaseData(
                                client.hostname,
                                client.mac_addr,
                                client.ipv4_addr,
                                client.expiry,
                                lanName
                            )
                        )
                    }
                }
            }
        }
        // The list is built fresh on each call, so ListAdapter always diffs a new list against the
        // old one; a null input submits an empty list.
        super.submitList(all)
        // Returns the number of rows after filtering, for example 0 when nothing matches.
        return all.size
    }
}
