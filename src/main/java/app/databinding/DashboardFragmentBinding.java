/*
 * Declares the abstract binding for a dashboard screen layout. A concrete subclass resolves the
 * layout's views and hands them to the constructor, which keeps a subset as public final fields
 * that the fragment reads and writes directly. Included layouts arrive as binding objects rather
 * than plain views. The listener variable is held in mListener, while setListener is left to
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.ui.DashboardPanel;

import app.databinding.IncludedProgressBinding;

public abstract class DashboardFragmentBinding extends ViewDataBinding {

    /**
     * The first seven layout fields are filled from arguments with other names. layoutTop holds
     * deviceType, layoutMiddle holds flashRam, layoutBottom holds nic1, layoutStart holds nic2 and
     * layoutEnd holds nic3. layoutInfo holds information and layoutButtons holds isolation. To
     * find which view a field holds, look up its argument, not the field name.
     */
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutMiddle;
    public final ConstraintLayout layoutBottom;
    public final ConstraintLayout layoutStart;
    public final ConstraintLayout layoutEnd;
    public final LinearLayout layoutInfo;
    public final LinearLayout layoutButtons;
    /**
     * The included layouts are held as binding objects passed in already built, so their inner
     * views are reached through these objects rather than through fields here.
     */
    public final ContentBinding includedTop;
    public final IncludedProgressBinding includedBar;
    public final ContentBinding includedBottom;
    public final RelativeLayout layoutDetail;
    public final ConstraintLayout layoutContent;
    public final RelativeLayout reboot;
    public final View dividerFlashRam;
    public final View dividerIsolationDhcp;
    public final ViewPager viewpagerContent;
    public final ViewPager viewpager;
    public final ProgressBar cpuLoadBar;
    public final ProgressBar memoryUsageBar;
    public final ProgressBar tempBar;
    public final ProgressBar storageBar;
    public final TextView dhcp;
    public final TextView warning;
    public final TextView action;
    public final TextView memoryUsage;
    public final TextView modelId;
    public final TextView networksCount;
    public final TextView powerSource;
    public final TextView email;
    public final TextView info;
    public final TextView storage;
    public final TextView temperature;
    public final TextView title;
    public final View viewIsolationDhcp;
    public final View viewModelId;
    public final View viewPowerSource;
    public final TextView footer;
    /**
     * The constructor does not set this, so it stays null until setListener in a subclass or other
     * code assigns it.
     */
    public DashboardPanel mListener;

    /**
     * Receives every view the layout exposes, in a fixed order that subclasses must match exactly,
     * since arguments are taken by position. Only some are stored. Arguments such as cpuLoad,
     * model, the guidelines, the image views, layoutActions, logout, uptime, reason, version and
     * serial are accepted and then dropped. Keeping one of them needs a new field and an
     * assignment below.
     */
    public DashboardFragmentBinding(Object bindingComponent, View view, int localFieldCount
                              , TextView cpuLoad
                              , ConstraintLayout deviceType
                              , ConstraintLayout flashRam
                              , ConstraintLayout nic1
                              , ConstraintLayout nic2
                              , ConstraintLayout nic3
                              , LinearLayout information
                              , LinearLayout isolation
                              , TextView model
                              , TextView nic1Port
                              , TextView nic2Port
                              , Guideline nic1PortChar
                              , Guideline nic1PortNum
                              , Guideline nic2PortChar
                              , Guideline nic2PortNum
                              , TextView systemUptime
                              , ImageView deviceImage
                              , ImageView iconMemory
                              , ImageView iconPowerSource
                              , ImageView iconStorage
                              , ImageView iconTemperature
                              , ImageView iconUptime
                              , ImageView imgBackground
                              , ImageView imgBottom
                              , ImageView imgM2
                              , ImageView imgTop
                              , ImageView imgMiddle
   , ContentBinding includedTop
   
   
   , IncludedProgressBinding includedBar
   
   , ContentBinding includedBottom
   
   , RelativeLayout layoutDetail
   
   , ConstraintLayout layoutContent
   
   
   
   
   , RelativeLayout layoutActions
   
   
   , RelativeLayout layout
   
   , LinearLayout layoutWarning
   
   , RelativeLayout reboot
   
   
   
   , View dividerFlashRam
   
   , View dividerIsolationDhcp
   , View dividerModelId
   , View divider
   , View dividerStorage
   , View dividerTemperature
   
   , ViewPager viewpagerContent
   
   
   , ViewPager viewpager
   
   , ProgressBar cpuLoadBar
   
   
   , ProgressBar memoryUsageBar
   
   
   , ProgressBar tempBar
   
   , ProgressBar storageBar
   
   , NestedScrollView scrollView
   
   
   , TextView uptime
   
   
   , TextView dhcp
   
   
   
   , TextView warning
   
   , TextView action
   
   
   
   , TextView logout
   
   
   , TextView memoryUsage
   
   , TextView modelId
   
   , TextView networksCount
   
   , TextView powerSource
   
   , TextView reason
   
   
   , TextView email
   
   
   
   , TextView info
   
   
   , TextView storage
   
   
   , TextView temperature
   
   
   , TextView title
   
   
   
   
   
   
   
   
   
   
   , View viewFlashRam
   
   , View viewIsolationDhcp
   
   , View viewModelId
   
   , View viewNetworks
   
   , View viewPowerSource
   
   , TextView version
   
   , TextView serial
   
   , TextView footer
   
    ) {
        // localFieldCount sizes the base class's tracking of observed local fields. Java requires
        // this super call before any field is assigned.
        super(bindingComponent, view, localFieldCount);
        this.layoutTop = deviceType;
        this.layoutMiddle = flashRam;
        this.layoutBottom = nic1;
        this.layoutStart = nic2;
        this.layoutEnd = nic3;
        this.layoutInfo = information;
        this.layoutButtons = isolation;
        this.includedTop = includedTop;
        this.includedBar = includedBar;
        this.includedBottom = includedBottom;
        this.layoutDetail = layoutDetail;
        this.layoutContent = layoutContent;
        this.reboot = reboot;
        this.dividerFlashRam = dividerFlashRam;
        this.dividerIsolationDhcp = dividerIsolationDhcp;
        this.viewpagerContent = viewpagerContent;
        this.viewpager = viewpager;
        this.cpuLoadBar = cpuLoadBar;
        this.memoryUsageBar = memoryUsageBar;
        this.tempBar = tempBar;
        this.storageBar = storageBar;
        this.dhcp = dhcp;
        this.warning = warning;
        this.action = action;
        this.memoryUsage = memoryUsage;
        this.modelId = modelId;
        this.networksCount = networksCount;
        this.powerSource = powerSource;
        this.email = email;
        this.info = info;
        this.storage = storage;
        this.temperature = temperature;
        this.title = title;
        this.viewIsolationDhcp = viewIsolationDhcp;
        this.viewModelId = viewModelId;
        this.viewPowerSource = viewPowerSource;
        this.footer = footer;
    }

    /**
     * Subclasses implement this to take the DashboardPanel listener; nothing in this class assigns
     * mListener.
     */
    public abstract void setListener(DashboardPanel Listener);
}
