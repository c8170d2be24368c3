/*
 * Holds the state of an event-log filter: a time window, sets of event types and sub-types, and
 * four text values, which it applies when OK is tapped. The constructor only seeds that state,
 * while dialog and the view fields start null and must be assigned before onClick or
 * refreshTimeSelection runs. Time rows update timeOption and redraw the markers, and Cancel closes
 * without applying anything. OK reads the three inputs and hands everything to the listener, which
 * must be a LogListFragment. Between those steps, setTypeSelected and setSubTypeSelected edit the
 * two sets in place.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.melberel.pelvato.R;

import java.util.HashSet;
import java.util.Set;

import app.diag.EditTextUtils;
import com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment;
import my.util.EzmUtils;

public class EventFilterDialog implements View.OnClickListener {
    public Dialog dialog;
    public final Context context;
    public final FilterListener listener;
    public String thirdText;
    public ImageView todayCheck = null;
    public ImageView yesterdayCheck = null;
    public ImageView last7DayCheck = null;
    public ImageView last14DayCheck = null;
    public ImageView last1HourCheck = null;
    public ImageView last12HourCheck = null;
    public ImageView last24HourCheck = null;
    public EditText firstInput = null;
    public EditText secondInput = null;
    public EditText thirdInput = null;
    public CheckBox typeCheck1 = null;
    public CheckBox typeCheck2 = null;
    public CheckBox typeCheck3 = null;
    public CheckBox typeCheck4 = null;
    public CheckBox typeCheck5 = null;
    public CheckBox typeCheck6 = null;
    public CheckBox typeCheck7 = null;
    public CheckBox typeCheck8 = null;
    public CheckBox typeCheck9 = null;
    public CheckBox typeCheck10 = null;
    /**
     * When true, OK stores the first input in firstText and pushes the sub-type set to the
     * fragment. When false, the first input goes to secondText and sub-types are not sent.
     */
    public boolean subTypeMode = false;
    public String fourthText = null;
    public EzmUtils.EventTimeOption timeOption;
    public final Set<EzmUtils.EventTypeOption> selectedEventTypes = new HashSet();
    public final Set<EzmUtils.EventSubTypeOption> selectedEventSubTypes = new HashSet();
    public final boolean showCustom;
    public String firstText = null;
    public String secondText = null;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        // The two outer ifs route the rows the switch does not cover. layout_today goes to the
        // else branch, and layout_yesterday skips the switch and lands on the Yesterday
        // assignment. Both then reach the shared refreshTimeSelection call at the end, while every
        // id inside the switch returns before that point.
        if (id != R.id.layout_today) {
            if (id != R.id.layout_yesterday) {
                switch (id) {
                    case R.id.layout_last_1h:
                        this.timeOption = EzmUtils.EventTimeOption.Last1Hour;
                        refreshTimeSelection();
                        return;
                    case R.id.layout_last_12h:
                        this.timeOption = EzmUtils.EventTimeOption.Last12Hour;
                        refreshTimeSelection();
                        return;
                    case R.id.layout_last_24h:
                        this.timeOption = EzmUtils.EventTimeOption.Last24Hour;
                        refreshTimeSelection();
                        return;
                    case R.id.layout_last_7d:
                        this.timeOption = EzmUtils.EventTimeOption.Last7Day;
                        refreshTimeSelection();
                        return;
                    case R.id.layout_last_14d:
                        this.timeOption = EzmUtils.EventTimeOption.Last14Day;
                        refreshTimeSelection();
                        return;
                    default:
                        // Cancel dismisses without reading the inputs, so the stored texts are
                        // unchanged and the listener is not called. Unknown ids do nothing.
                        switch (id) {
                            case R.id.btn_cancel:
                                this.dialog.dismiss();
                                return;
                            case R.id.btn_ok:
                                // With no listener, OK still dismisses but reads nothing, so the
                                // text fields keep their previous values.
                                if (this.listener != null) {
                                    String strCurrentInput = EditTextUtils.getTrimmedText(this.firstInput);
                                    String strCurrentInput2 = EditTextUtils.getTrimmedText(this.secondInput);
                                    String strCurrentInput3 = EditTextUtils.getTrimmedText(this.thirdInput);
                                    // Only one of firstText and secondText is overwritten, and the
                                    // other keeps its earlier value and is still passed on.
                                    // Example: with subTypeMode false, firstText "abc" and the
                                    // first input "x", applyFilters receives "abc" and "x".
                                    if (this.subTypeMode) {
                                        this.firstText = strCurrentInput;
                                    } else {
                                        this.secondText = strCurrentInput;
                                    }
                                    this.thirdText = strCurrentInput2;
                                    this.fourthText = strCurrentInput3;
                                    EzmUtils.EventTimeOption eventTimeOption = this.timeOption;
                                    // The sets passed on are this dialog's own instances, not
                                    // copies.
                                    Set<EzmUtils.EventTypeOption> set = this.selectedEventTypes;
                                    if (this.subTypeMode) {
                                        Set<EzmUtils.EventSubTypeOption> set2 = this.selectedEventSubTypes;
                                        String str = this.firstText;
                                        String str2 = this.secondText;
                                        LogListFragment fragment = (LogListFragment) listener;
                                        // The sub-type set reaches filterHost before applyFilters
                                        // runs.
                                        fragment.filterHost.setSubTypeOptions(set2);
                                        fragment.applyFilters(eventTimeOption, set, str, str2, strCurrentInput2, strCurrentInput3);
                                    } else {
                                        String str3 = this.firstText;
                                        String str4 = this.secondText;
                                        LogListFragment fragment2 = (LogListFragment) listener;
                                        fragment2.applyFilters(eventTimeOption, set, str3, str4, strCurrentInput2, strCurrentInput3);
                                    }
                                }
                                // Both branches reach this line, so OK always closes the dialog,
                                // even when no listener is set.
                                this.dialog.dismiss();
                                return;
                            default:
                                return;
                        }
                }
            }
            this.timeOption = EzmUtils.EventTimeOption.Yesterday;
        } else {
            this.timeOption = EzmUtils.EventTimeOption.Today;
        }
        refreshTimeSelection();
    }

    public interface FilterListener {
    }

    public EventFilterDialog(Context context, boolean z, FilterListener filterListener, EzmUtils.EventTimeOption eventTimeOption, Set<EzmUtils.EventTypeOption> set, String strPrefilledText, String str, String str2, String str3) {
        this.context = context;
        this.showCustom = z;
        this.listener = filterListener;
        // A null time option falls back to Today, so timeOption is never null here and the switch
        // in refreshTimeSelection never receives null.
        if (eventTimeOption == null) {
            eventTimeOption = EzmUtils.EventTimeOption.Today;
        }
        this.timeOption = eventTimeOption;
        // The caller's set is copied into the dialog's own HashSet, so later edits on either side
        // don't affect the other, and null leaves the selection empty. There is no sub-type
        // parameter, so sub-types always start empty.
        if (set != null) {
            this.selectedEventTypes.addAll(new HashSet(set));
        }
        // Stored as given, nulls included. On OK, the first input replaces either firstText or
        // secondText depending on subTypeMode.
        this.firstText = strPrefilledText;
        this.secondText = str;
        this.thirdText = str2;
        this.fourthText = str3;
    }

    /**
     * Hides all seven markers first so that exactly one stays shown. INVISIBLE keeps their
     * layout space. The check views start null, so calling this before they are
     * assigned throws NullPointerException.
     */
    public final void refreshTimeSelection() {
        this.todayCheck.setVisibility(View.INVISIBLE);
        this.yesterdayCheck.setVisibility(View.INVISIBLE);
        this.last1HourCheck.setVisibility(View.INVISIBLE);
        this.last12HourCheck.setVisibility(View.INVISIBLE);
        this.last24HourCheck.setVisibility(View.INVISIBLE);
        this.last7DayCheck.setVisibility(View.INVISIBLE);
        this.last14DayCheck.setVisibility(View.INVISIBLE);
        ImageView checkView;
        // A constant not listed below returns after every marker has been hidden, leaving none
        // shown.
        switch (this.timeOption) {
            case Today:
                checkView = this.todayCheck;
                break;
            case Yesterday:
                checkView = this.yesterdayCheck;
                break;
            case Last1Hour:
                checkView = this.last1HourCheck;
                break;
            case Last12Hour:
                checkView = this.last12HourCheck;
                break;
            case Last24Hour:
                checkView = this.last24HourCheck;
                break;
            case Last7Day:
                checkView = this.last7DayCheck;
                break;
            case Last14Day:
                checkView = this.last14DayCheck;
                break;
            default:
                return;
        }
        checkView.setVisibility(View.VISIBLE);
    }

    /**
     * Set semantics make repeats harmless: adding a type that is already present, or removing one
     * that is absent, changes nothing.
     */
    public final void setTypeSelected(EzmUtils.EventTypeOption eventTypeOption, boolean z) {
        if (z) {
            this.selectedEventTypes.add(eventTypeOption);
        } else {
            this.selectedEventTypes.remove(eventTypeOption);
        }
    }

    /**
     * Same rules as setTypeSelected. These selections reach the fragment only when OK is tapped in
     * subTypeMode.
     */
    public final void setSubTypeSelected(EzmUtils.EventSubTypeOption eventSubTypeOption, boolean z) {
        if (z) {
            this.selectedEventSubTypes.add(eventSubTypeOption);
        } else {
            this.selectedEventSubTypes.remove(eventSubTypeOption);
        }
    }
}
