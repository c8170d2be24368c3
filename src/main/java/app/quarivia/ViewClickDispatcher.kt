/*
 * Routes clicks from many screens through one View.OnClickListener: each instance pairs a target
 * object with an action number, and onClick casts the target to the type that action expects and
 * runs one handler on it. The handlers dismiss dialogs, finish activities, toggle expandable
 * RecyclerView rows, share or copy codes, restart LED preview animations and launch a save
 * coroutine. Instances keep no state of their own, so all changes land on the target or its
 * adapter. The action and target type must match, or the cast throws ClassCastException at click
 * time; 7 and any number without a branch fall to the last branch.
 */
package app.quarivia

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.dashboard.devicedetail.LedColorListener
import app.dashboard.devicedetail.LedFadeListener
import app.dashboard.handlers.InfoDialog
import app.dialog.EmptyStateDialog
import app.dialog.ForgotPasswordDialog
import app.dialog.PassCodeExpireDialog
import app.dialog.RegularDialog
import app.dialog.ReportFilterDialog
import app.dialog.SiteSettingDialog
import app.registration.NetworkAssignFragment
import app.registration.SwitchRunnable
import app.callbacks.MultiCallback
import app.ssiddetail.OnPelmeNixFragmentEvent
import app.ui.ClientDetailView
import app.ui.ClientListAdapter
import app.ui.DashboardPanel
import app.ui.LedBehaviorAdapter
import app.ui.OptionListAdapter
import app.ui.OrgInventoryView
import app.ui.PortDetailAdapter
import app.ui.VlanAdapter
import app.ui.dispatch.CallbackDispatcher
import pelmenix.ArpOptionDialog
import pelmenix.SavePelmeNixTask
import pelmenix.PelmeNixAddDialog
import pelmenix.PelmeNixEditDialog

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_LEDBehavior
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_LEDBehavior.LedIndicator
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanEditDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanSettingActivity
import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity
import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity
import com.melberel.melberelCloud.QuariVia.UserProfile.EulaActivity
import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment.InventoryItemHolder
import com.melberel.melberelCloud.TFABackupCodeActivity
import com.melberel.melberelCloud.TFARegisterActivity
import com.melberel.pelvato.R
import com.lorsara.util.pelvato.model.EmptyClientSession
import com.lorsara.util.pelvato.model.RegularClientSession
import com.lorsara.util.pelvato.model.UpdateOrg

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import my.util.EzmUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens; [action] selects which handler runs on [target].
 */
class ViewClickDispatcher(@JvmField val target: Any, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch runs once per tap on the main thread and returns without a result, so any
        // follow-up work is posted or launched from inside the branch.
        when (action) {
            0 -> (target as InventoryItemHolder).outer.alertDialog.dialog.dismiss()
            1 -> (target as QuariViaNetworkBackupActivity).onBackPressed()
            2 -> {
                val a = target as QuariViaOrgProfileActivity
                // Passes the AP license type together with whether the organization already
                // reports AP professional, so the options can reflect the current state.
                a.showLicenseOptions(UpdateOrg.LicenseType.AP, a.orgInfo.orgInfo.isAPProfessional())
            }
            3 -> {
                val f = target as NetworkAssignFragment
                var toX = -90.0f
                // The description panel's visibility drives all three changes: visible becomes
                // invisible with the plain header colour and icon at 90, hidden becomes visible
                // with the grey header and icon at -90.
                if(f.descriptionLayout.visibility == View.VISIBLE){
                    f.descriptionLayout.visibility = View.INVISIBLE
                    val color = f.resources.getColor(R.color.background_qrcode_layout)
                    f.headerLayout.setBackgroundColor(color)
                    toX = 90.0f
                }else{
                    f.descriptionLayout.visibility = View.VISIBLE
                    val color = f.resources.getColor(R.color.background_qrcode_layout_grey)
                    f.headerLayout.setBackgroundColor(color)
                }
                // The rotation is set at once, not animated.
                f.icon.rotation = toX
            }
            4 -> (target as EulaActivity).finish()
            5 -> {
                val a = target as TFABackupCodeActivity
                // The profile may be null; the string templates then print company and account as
                // the text "null".
                val up = EzmUtils.getOrgIDInfo().mUserProfile
                // Spaces are stripped so each code is shared unbroken, e.g. "1234 5678" becomes
                // "12345678".
                val codeStr = a.codeText.text.toString().replace(" ", "")
                val message = a.resources.getString(R.string.TFSharedMessage)
                val company = up?.company
                val account = up?.email
                // Locale.ENGLISH keeps month digits and the AM/PM marker the same whatever the
                // device language; hh is the 12-hour clock.
                val createDate = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH).format(Date())

                val shareText = "Recovery Codes\n\n$codeStr\n\n$message\n\n" +
                        "\n" +
                        "Sample Portal \n" +
                        "Organization: $company\n" +
                        "Account: $account\n" +
                        "Date created: $createDate"

                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                shareIntent.type = "text/plain"

                // A null title lets the system chooser use its default heading.
                a.startActivity(Intent.createChooser(shareIntent, null))
            }
            6 -> {
                val a = target as TFARegisterActivity
                val cm = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the code under the label "TFA"; no confirmation is shown here.
                cm.setPrimaryClip(ClipData.newPlainText("TFA", a.codeText.text.toString()))
            }
            8 -> {
                // With no listener the tap does nothing; a non-null listener must be a
                // DashboardClientActivity.
                val listener = (target as ClientDetailView).listener
                if (listener != null) {
                    (listener as DashboardClientActivity).openAccessControl()
                }
            }
            9 -> {
                val panel = target as DashboardPanel
                // Handler() binds to the looper of the click thread, so SwitchRunnable runs on
                // that thread 50 ms later.
                Handler().postDelayed(SwitchRunnable(panel, 12), 50L)
            }
            10 -> (target as DashboardPanel.RadarPagerAdapter).panel.apPager.currentItem = 0
            11 -> {
                val vh = target as LedBehaviorAdapter.ViewHolder
                // The old selection is read before it is overwritten so that both the old and the
                // new row are redrawn.
                val last = (vh.bindingAdapter as LedBehaviorAdapter).selectedPosition
                (vh.bindingAdapter as LedBehaviorAdapter).selectedPosition = vh.adapterPosition
                (vh.bindingAdapter as LedBehaviorAdapter).notifyItemChanged(last)
                (vh.bindingAdapter as LedBehaviorAdapter).notifyItemChanged((vh.bindingAdapter as LedBehaviorAdapter).selectedPosition)
                val listener = (vh.bindingAdapter as LedBehaviorAdapter).listener
                // The pattern comes from the newly selected row.
                val pattern = (vh.bindingAdapter as LedBehaviorAdapter).behaviors[(vh.bindingAdapter as LedBehaviorAdapter).selectedPosition]
                val behavior = listener as DashboardDeviceDetailActivity_LEDBehavior

                // stop the previous pattern and reset every LED
                for (animator in behavior.animators) {
                    // end() stops the infinite repeats; without it the previous pattern would keep
                    // running next to the new one.
                    animator.end()
                }
                behavior.animators.clear()
                // Every LED returns to full alpha and the base colour first, so LEDs missing from
                // the new pattern show nothing left over from the old one.
                for (ledView in behavior.indicatorViews.values) {
                    ledView.alpha = 1.0f
                    ledView.setColorFilter(ContextCompat.getColor(behavior, R.color.background_led_behavior))
                }

                for (entry in pattern.portColors.entries) {
                    // Keys with no matching indicator view are skipped.
                    val ledView = behavior.indicatorViews[entry.key] ?: continue
                    // SOLID_ON gets no animator, only the static colour below.
                    if (pattern.pattern != LedIndicator.LedPattern.SOLID_ON) {
                        val animator: ValueAnimator
                        if (entry.value == LedIndicator.LedColor.ORANGE_BLUE) {
                            val period = pattern.getBlinkInterval()
                            val views = arrayOf(ledView)
                            val orange = ContextCompat.getColor(behavior, R.color.orangePrimary)
                            val blue = ContextCompat.getColor(behavior, R.color.colorPrimary)
                            // Values run from 0 to the period in seconds, over the same span in
                            // milliseconds, e.g. a period of 0.5 gives 0..0.5 over 500 ms;
                            // LedColorListener gets both colours to switch between.
                            animator = ValueAnimator.ofFloat(0.0f, period)
                            animator.duration = (1000.0f * period).toLong()
                            // The animator loops
                            // until the next click ends it.
                            animator.repeatCount = ValueAnimator.INFINITE
                            animator.interpolator = LinearInterpolator()
                            animator.addUpdateListener(LedColorListener(period, views, orange, blue))
                        } else {
                            // FAST_FLASHING passes 0.25 to LedFadeListener, every other animated
                            // pattern 0.5.
                            val fraction = if (pattern.pattern == LedIndicator.LedPattern.FAST_FLASHING) 0.25f else 0.5f
                            val period = pattern.getBlinkInterval()
                            val views = arrayOf(ledView)
                            val durationMs = 1000.0f * period
                            // Values count milliseconds through one period, e.g. a period of 1.0
                            // runs 0..1000 over 1000 ms before repeating.
                            animator = ValueAnimator.ofInt(0, durationMs.toInt())
                            animator.duration = durationMs.toLong()
                            animator.repeatCount = ValueAnimator.INFINITE
                            animator.interpolator = LinearInterpolator()
                            animator.addUpdateListener(LedFadeListener(0.1f, views, period, fraction))
                        }
                        // Animators are only collected here and started after the loop, so every
                        // LED in the pattern begins in the same pass.
                        behavior.animators.add(animator)
                    }
                    // ORANGE_BLUE and any other colour reach continue, which skips setColorFilter;
                    // for ORANGE_BLUE the colour is then left to the animator's listener.
                    val color = when (entry.value) {
                        LedIndicator.LedColor.ORANGE -> ContextCompat.getColor(behavior, R.color.orangePrimary)
                        LedIndicator.LedColor.BLUE -> ContextCompat.getColor(behavior, R.color.colorPrimary)
                        LedIndicator.LedColor.GREEN -> ContextCompat.getColor(behavior, R.color.greenPrimary)
                        else -> continue
                    }
                    ledView.setColorFilter(color)
                }

                for (animator in behavior.animators) {
                    animator.start()
                }
            }
            12 -> {
                val holder = target as OptionListAdapter.OptionViewHolder
                val adapter = holder.bindingAdapter as OptionListAdapter
                val position = holder.bindingAdapterPosition

                // Rules, e.g. with {2}: tapping 2 in single-select keeps {2}, since it is removed
                // and re-added; tapping 5 gives {5} without allowEmpty, {2,5} with it; an empty
                // set just takes the tap.
                if(adapter.selectedPositions.isNotEmpty()){
                    if(adapter.selectedPositions.contains(position)){
                        adapter.selectedPositions.remove(position)
                        if(adapter.selectedPositions.isEmpty() && !adapter.multiSelect){
                            adapter.selectedPositions.add(position)
                        }
                    }else{
                        if(!adapter.allowEmpty){
                            // After a clear there is at most one earlier entry to redraw, so index
                            // 0 is enough.
                            val prePosition = adapter.selectedPositions[0]
                            adapter.selectedPositions.clear()
                            adapter.notifyItemChanged(prePosition)
                        }
                        adapter.selectedPositions.add(position)
                    }
                }else{
                    adapter.selectedPositions.add(position)
                }
                // The tapped row is redrawn in every case.
                adapter.notifyItemChanged(position)
            }
            // Hides the footer until something shows it again.
            13 -> (target as OrgInventoryView).footerLayout.visibility = View.GONE
            14 -> {
                val h = target as PortDetailAdapter.PortViewHolder
                // A tap on a row that is mid-update is ignored.
                if (h.adapterPosition == RecyclerView.NO_POSITION) return
                // The current visibility of detailLayout decides the toggle, and selected records
                // the new state so that a rebind restores it.
                if(h.detailLayout.visibility == View.VISIBLE){
                    h.setExpanded(false)
                    (h.bindingAdapter as PortDetailAdapter).selected[h.adapterPosition] = false
                }else{
                    h.setExpanded(true)
                    (h.bindingAdapter as PortDetailAdapter).selected[h.adapterPosition] = true
                }
                (h.bindingAdapter as PortDetailAdapter).notifyItemChanged(h.adapterPosition, "UPDATE_TYPE_DETAIL")
            }
            15 -> {
                val h = target as ClientListAdapter.MainViewHolder
                // The position is -1 while the row is being laid out or removed; the tap is
                // ignored then.
                if (h.adapterPosition < 0) return
                // The flag flips before bindLeaveInfo so the row draws its new state.
                h.hasSubItems = !h.hasSubItems
                h.bindLeaveInfo((h.bindingAdapter as ClientListAdapter).items[h.adapterPosition] as RegularClientSession)
                val adapter = (h.bindingAdapter as ClientListAdapter)
                val expanded = h.hasSubItems
                val position = h.adapterPosition
                val item = adapter.items[position]
                // expand or collapse the session's log rows below it
                if (item !is EmptyClientSession) {
                    val logs = (item as RegularClientSession).logs
                    val size = logs.size
                    // A session's logs sit right after its row, e.g. a row at 3 with 4 logs fills
                    // 4..7 when expanding, and collapsing removes subList(4, 8).
                    val start = position + 1
                    if (expanded) {
                        adapter.items.addAll(start, logs)
                        adapter.itemCount
                        adapter.notifyItemRangeInserted(start, size)
                    } else {
                        adapter.itemCount
                        // Removal assumes the same logs are still in place, unchanged in count
                        // since they were inserted.
                        adapter.items.subList(start, start + size).clear()
                        adapter.notifyItemRangeRemoved(start, size)
                        adapter.notifyItemRangeChanged(start, size)
                    }
                }
            }
            16 -> {
                val vh = target as VlanAdapter.VlanViewHolder
                // The position is NO_POSITION (-1) between a list refresh and its layout pass; the
                // tap is ignored then.
                if (vh.adapterPosition < 0) return
                val adapter = vh.bindingAdapter as VlanAdapter
                val listener = adapter.listener
                // The VLAN is taken at the tapped position; the activity is reached through the
                // listener's MultiCallback target.
                val vlan = adapter.vlans[vh.adapterPosition]
                val activity = (listener as MultiCallback).target as VlanSettingActivity
                // The edit dialog gets the activity's read-only flag and port data handler, so a
                // read-only screen opens it read-only.
                VlanEditDialog(activity, activity.readOnly, activity.portDataHandler, activity, vlan).dialog.show()
            }
            17 -> (target as EmptyStateDialog).dismiss()
            18 -> (target as ForgotPasswordDialog).dialog.dismiss()
            19 -> {
                val owner = target as SiteSettingDialog
                val pos = IntArray(2)
                // The icon's position on screen is needed because the info popup is placed in
                // screen coordinates.
                owner.regionInfoIcon.getLocationOnScreen(pos)
                // The anchor is the icon's horizontal centre and its bottom edge raised by 4 dp,
                // e.g. an icon at (100, 400) sized 40x40, with 4 dp as 12 px, gives (120, 428).
                pos[0] = (owner.regionInfoIcon.measuredWidth / 2.0f + pos[0]).toInt()
                pos[1] += owner.regionInfoIcon.measuredHeight - EzmUtils.convertDPtoPixel(owner.context, 4f)
                // The region help text is shown at that point.
                InfoDialog(owner.context, owner.context.getString(R.string.NetworkRegionInfo), 2, true).showAt(pos)
            }
            20 -> {
                val owner = target as PassCodeExpireDialog
                (owner.listener as CallbackDispatcher).onExpireSelected(7)
                owner.dialog.dismiss()
            }
            21 -> (target as RegularDialog).dialog.dismiss()
            22 -> (target as ReportFilterDialog).dialog.dismiss()
            23 -> (target as ArpOptionDialog).dialog.dismiss()
            24 -> {
                val fragment = target as PelmeNixAddDialog
                // The child fragment at the pager's current index is taken as the visible page;
                // the size check keeps the lookup in range.
                val currentItem = fragment.binding.viewPager.currentItem
                // The loading overlay appears before the page's onSubmit runs.
                fragment.binding.clLoading.visibility = View.VISIBLE
                if (fragment.childFragmentManager.fragments.size > currentItem) {
                    val page = fragment.childFragmentManager.fragments[currentItem]
                    (page as OnPelmeNixFragmentEvent).onSubmit()
                }
            }
            else -> {
                val fragment = target as PelmeNixEditDialog
                // The keyboard is hidden using the clicked view before the save starts.
                EzmUtils.hideKeyboard(fragment.requireActivity(), view)
                // The name is read on the main thread, before the work moves to the IO dispatcher.
                val name = fragment.binding.etName.text.toString()
                fragment.setProgressVisible(true)
                // lifecycleScope ties the save to the fragment's lifecycle, so it is cancelled
                // when the fragment is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.IO, block = SavePelmeNixTask(fragment, name, null) as Any as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
