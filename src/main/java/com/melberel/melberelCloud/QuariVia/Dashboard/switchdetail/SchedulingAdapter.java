/*
 * Drives a RecyclerView with one row per day of a PoE schedule, where each row edits an on/off
 * action, a start–end range and an optional reset time for its SchedulingDetail. Each row turns
 * the detail's HH:mm strings into 10-minute slots (0–144), shows them on two RangeSeekBars, and
 * keeps the slots in its holder fields. The range listeners and the reset logic read and update
 * those slots. bind must run first because it sets actionOn and the slots, which
 * updateResetControls and adjustResetTime then use. Edits are written straight back into the
 * details array. Changes made by the user, or made by correcting the reset time, show the save
 * button by casting the callback to PoESchedulingSettingActivity.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.ssid.ClickDispatcher;
import app.dashboard.CheckedChangeListener;
import app.dashboard.handlers.TargetActionClickListener;
import app.handlers.DispatchClickListener;
import app.handlers.PortItemClickHandler;

import compat.ThemeResources;

import views.ViewInflater;

import com.melberel.pelvato.R;
import com.jaygoo.widget.RangeSeekBar;
import com.lorsara.util.pelvato.model.SwitchPoEScheduling;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmUtils;

/**
 * Adapter for managing PoE scheduling settings with weekly time ranges and reset options.
 * Handles 7-day schedules (Sunday-Saturday) with 10-minute precision (144 slots per day).
 */
public class SchedulingAdapter extends RecyclerView.Adapter {
    /**
     * Holds no methods of its own here; rows cast it to PoESchedulingSettingActivity whenever a
     * change should show the save button.
     */
    public final SchedulingCallback callback;
    /**
     * Read only during bind and updateResetControls, so changing it has no visible effect until
     * the rows are bound again.
     */
    public boolean enabled;
    /**
     * The live model. Listeners and adjustResetTime write into these objects in place. The WEEKDAY
     * template treats positions 0 and 6 as the weekend, which matches the Sunday-to-Saturday order
     * the constructor builds.
     */
    public final SwitchPoEScheduling.SchedulingDetail[] details;
    /**
     * Starts as CUSTOM, which makes applyTemplate leave every detail unchanged.
     */
    public DayTemplate template = DayTemplate.CUSTOM;

    /**
     * Template types for quick schedule configuration of all days.
     */
    public enum DayTemplate { ALWAYS, EVERYDAY, WEEKDAY, CUSTOM }

    /**
     * Has no members; the adapter relies on a cast of the callback to reach showSaveButton.
     */
    public interface SchedulingCallback {}

    /**
     * Sets the template for all days and triggers payload-based update for template changes.
     *
     * @param template the template to apply
     */
    public void setTemplate(DayTemplate template) {
        // Stored before the loop because applyTemplate reads this field rather than taking the
        // template as an argument.
        this.template = template;
        // Every row's detail is rewritten here; the payload makes the three-argument
        // onBindViewHolder rebind the rows that are shown.
        for (int position = 0; position < details.length; position++) {
            applyTemplate(position);
        }
        notifyItemRangeChanged(0, details.length, "PAYLOAD_TEMPLATE");
    }

    /**
     * Binds viewholder with optional payload for template-specific updates.
     *
     * @param holder the ViewHolder
     * @param position item position
     * @param payloads list of payload strings
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Only the first payload is checked. An empty list or PAYLOAD_TEMPLATE leads to a full
        // bind, while any other string payload leaves the row untouched.
        if (payloads.isEmpty()) {
            ((ScheduleViewHolder) holder).bind(position);
        } else if (((String) payloads.get(0)).equals("PAYLOAD_TEMPLATE")) {
            ((ScheduleViewHolder) holder).bind(position);
        }
    }

    /**
     * Writes only into the detail at this position. For example, WEEKDAY at position 3 gives "on"
     * from 08:00 to 17:00, and at position 0 it gives "off" for the whole day; CUSTOM matches no
     * case.
     */
    private void applyTemplate(int position) {
        SwitchPoEScheduling.SchedulingDetail detail = details[position];
        switch (template) {
            case ALWAYS:
                detail.action = "on";
                detail.startTime = "00:00";
                detail.endTime = "24:00";
                break;
            case WEEKDAY:
                // Positions stand for weekdays only by array order; the weekday string stored in
                // the detail is not consulted.
                if (position == 0 || position == 6) {
                    detail.action = "off";
                    detail.startTime = "00:00";
                    detail.endTime = "24:00";
                } else {
                    detail.action = "on";
                    detail.startTime = "08:00";
                    detail.endTime = "17:00";
                }
                break;
            case EVERYDAY:
                detail.action = "on";
                detail.startTime = "08:00";
                detail.endTime = "17:00";
                break;
        }
        // Every non-CUSTOM template also turns reset off and sets it to 12:00. The row's bind
        // may still move that reset time through adjustResetTime.
        if (template != DayTemplate.CUSTOM) {
            detail.isResetEnabled = false;
            detail.resetTime = "12:00";
        }
    }

    /**
     * Constructs adapter with callback, enabled state, and schedule details (default 7 days if invalid size).
     *
     * @param callback the scheduling callback for UI updates
     * @param enabled whether the schedule controls can be edited
     * @param details array of schedule details (7 elements for weekdays)
     */
    public SchedulingAdapter(SchedulingCallback callback, boolean enabled, SwitchPoEScheduling.SchedulingDetail[] details) {
        this.callback = callback;
        this.enabled = enabled;

        // Any length other than 7, including an empty array, replaces the caller's array with
        // seven fresh details in Sunday-to-Saturday order. An array of exactly 7 is kept by
        // reference, so later edits are visible to the caller.
        if (details.length != 7) {
            this.details = (new SwitchPoEScheduling.SchedulingDetail[7]);
            this.details[0] = new SwitchPoEScheduling.SchedulingDetail("sunday");
            this.details[1] = new SwitchPoEScheduling.SchedulingDetail("monday");
            this.details[2] = new SwitchPoEScheduling.SchedulingDetail("tuesday");
            this.details[3] = new SwitchPoEScheduling.SchedulingDetail("wednesday");
            this.details[4] = new SwitchPoEScheduling.SchedulingDetail("thursday");
            this.details[5] = new SwitchPoEScheduling.SchedulingDetail("friday");
            this.details[6] = new SwitchPoEScheduling.SchedulingDetail("saturday");
        } else {
            this.details = details;
        }
    }

    @Override
    public int getItemCount() {
        return details.length;
    }

    @Override
    public long getItemId(int position) {
        // Maps the weekday string to 0–6. Every unrecognised weekday, including one repeated,
        // shares the id 7.
        switch (details[position].weekday) {
            case "sunday": return 0L;
            case "monday": return 1L;
            case "tuesday": return 2L;
            case "wednesday": return 3L;
            case "thursday": return 4L;
            case "friday": return 5L;
            case "saturday": return 6L;
            default: return 7L;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ScheduleViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so every row uses the same schedule layout.
        return new ScheduleViewHolder(
            ViewInflater.inflate(parent, R.layout.item_switch_poe_schedule_setting, parent, false)
        );
    }

    /**
     * Maintains the schedule state for a single day.
     * Handles time range selection and reset timing over all 144 slots.
     */
    public class ScheduleViewHolder extends RecyclerView.ViewHolder {
        public final SchedulingAdapter adapter = SchedulingAdapter.this;
        public static final int INITIAL_VALUE = 0;
        public final Context context;
        public TextView weekdayLabel;
        public AppCompatCheckBox resetCheckBox;
        public TextView resetTimeLabel;
        public TextView availableView;
        public TextView unavailableView;
        public TextView startTimeView;
        public TextView endTimeView;
        public RangeSeekBar timeRangeBar;
        public RangeSeekBar resetRangeBar;
        public Guideline resetLeftGuideline;
        public Guideline resetRightGuideline;
        /**
         * Slot form of the current range, for example 48 and 102 for 08:00–17:00. Both bind and
         * TimeRangeListener.onRangeChanged set these fields, and the reset logic and option lists
         * read them.
         */
        public int startSlot;
        public int endSlot;
        /**
         * Cached by bind from detail.action; it decides whether the reset must fall inside or
         * outside the range.
         */
        public boolean actionOn;
        /**
         * Set when a drag starts so that onRangeChanged knows which thumb's time to show in the
         * indicator.
         */
        public boolean isLeftThumbActive;

        /**
         * Listeners are attached once per holder and look up the row through getAdapterPosition
         * when they fire, so a recycled holder edits whichever day it currently shows.
         */
        public ScheduleViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            weekdayLabel = itemView.findViewById(R.id.tv_title);
            resetCheckBox = itemView.findViewById(R.id.cb_reset);
            resetTimeLabel = itemView.findViewById(R.id.tv_reset);
            availableView = itemView.findViewById(R.id.tv_available);
            unavailableView = itemView.findViewById(R.id.tv_unavailable);
            startTimeView = itemView.findViewById(R.id.tv_start);
            endTimeView = itemView.findViewById(R.id.tv_end);
            timeRangeBar = itemView.findViewById(R.id.sb);
            resetRangeBar = itemView.findViewById(R.id.sb_reset);
            resetLeftGuideline = itemView.findViewById(R.id.gl_reset_left);
            resetRightGuideline = itemView.findViewById(R.id.gl_reset_right);

            availableView.setOnClickListener(new ClickDispatcher(this, 26));
            unavailableView.setOnClickListener(new PortItemClickHandler(this, 0));
            startTimeView.setOnClickListener(new DispatchClickListener(this, 1));
            endTimeView.setOnClickListener(new TargetActionClickListener(this, 29));
            timeRangeBar.setOnRangeChangedListener(new TimeRangeListener(this));
            resetCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 10));
            resetTimeLabel.setOnClickListener(new PortItemClickHandler(this, 1));
            resetRangeBar.setOnRangeChangedListener(new ResetRangeListener(this));
        }

        public SchedulingAdapter getAdapter() {
            return SchedulingAdapter.this;
        }

        /**
         * Binds schedule data for specified position and updates all UI components.
         *
         * @param position adapter position
         */
        @SuppressLint("SetTextI18n")
        public void bind(int position) {
            // resetTimeLabel is enabled from the checkbox state left over from the previous bind,
            // because the checkbox is only updated later; updateResetControls then sets the label
            // again.
            resetCheckBox.setEnabled(enabled);
            availableView.setEnabled(enabled);
            unavailableView.setEnabled(enabled);
            startTimeView.setEnabled(enabled);
            endTimeView.setEnabled(enabled);
            resetTimeLabel.setEnabled(enabled && resetCheckBox.isChecked());
            timeRangeBar.setEnabled(enabled);
            resetRangeBar.setEnabled(enabled);

            SwitchPoEScheduling.SchedulingDetail detail = details[position];
            TextView label = weekdayLabel;
            String weekday = detail.weekday;

            // Maps each recognised weekday string to its own localised string in two steps. Any
            // other value leaves dayIndex at -1 and the label empty.
            int dayIndex = -1;
            switch (weekday) {
                case "saturday":
                    dayIndex = 0;
                    break;
                case "friday":
                    dayIndex = 1;
                    break;
                case "monday":
                    dayIndex = 2;
                    break;
                case "tuesday":
                    dayIndex = 3;
                    break;
                case "sunday":
                    dayIndex = 4;
                    break;
                case "wednesday":
                    dayIndex = 5;
                    break;
                case "thursday":
                    dayIndex = 6;
                    break;
                default:
                    break;
            }

            String dayName;
            switch (dayIndex) {
                case 0:
                    dayName = context.getString(R.string.Saturday);
                    break;
                case 1:
                    dayName = context.getString(R.string.Friday);
                    break;
                case 2:
                    dayName = context.getString(R.string.Monday);
                    break;
                case 3:
                    dayName = context.getString(R.string.Tuesday);
                    break;
                case 4:
                    dayName = context.getString(R.string.Sunday);
                    break;
                case 5:
                    dayName = context.getString(R.string.Wednesday);
                    break;
                case 6:
                    dayName = context.getString(R.string.Thursday);
                    break;
                default:
                    dayName = "";
            }

            label.setText(dayName);

            // The assignment saves actionOn for the reset methods. When the action is on, the
            // chosen range is painted in the primary colour. When it is off, the colours swap so
            // the range looks empty and the rest of the day is highlighted.
            if ((actionOn = "on".equals(detail.action))) {
                availableView.setEnabled(false);
                unavailableView.setEnabled(true);
                availableView.setAlpha(1f);
                unavailableView.setAlpha(0.5f);
                timeRangeBar.getLeftSeekBar().setThumbDrawableId(R.drawable.seek_bar_thumb);
                timeRangeBar.getRightSeekBar().setThumbDrawableId(R.drawable.seek_bar_thumb);
                timeRangeBar.setProgressDefaultColor(ThemeResources.ColorResolver.resolve(context, R.color.range_bar_background));
                timeRangeBar.setProgressColor(ThemeResources.ColorResolver.resolve(context, R.color.colorPrimary));
            } else {
                availableView.setEnabled(true);
                unavailableView.setEnabled(false);
                availableView.setAlpha(0.5f);
                unavailableView.setAlpha(1f);
                timeRangeBar.getLeftSeekBar().setThumbDrawableId(R.drawable.seek_bar_thumb_disable);
                timeRangeBar.getRightSeekBar().setThumbDrawableId(R.drawable.seek_bar_thumb_disable);
                timeRangeBar.setProgressDefaultColor(ThemeResources.ColorResolver.resolve(context, R.color.colorPrimary));
                timeRangeBar.setProgressColor(ThemeResources.ColorResolver.resolve(context, R.color.range_bar_background));
            }

            startTimeView.setText(detail.startTime);
            endTimeView.setText(detail.endTime);
            // For example, "08:00" becomes 48 and "17:00" becomes 102. The slots must be in place
            // before updateResetControls, which reads them.
            startSlot = parseTimeToSlot(detail.startTime);
            endSlot = parseTimeToSlot(detail.endTime);
            timeRangeBar.setProgress(startSlot, endSlot);
            resetCheckBox.setChecked(detail.isResetEnabled);
            resetTimeLabel.setText(detail.resetTime);
            updateResetControls();
        }

        /**
         * If no reset slot is allowed, the checkbox is unchecked and disabled. For an "on" range
         * from 48 to 49 (08:00–08:10) there is no slot strictly between the two, so reset is
         * turned off.
         */
        public final void updateResetControls() {
            boolean hasOptions = getResetOptions().length > 0;
            resetCheckBox.setChecked(resetCheckBox.isChecked() && hasOptions);
            resetCheckBox.setEnabled(enabled && hasOptions);
            resetTimeLabel.setEnabled(enabled && hasOptions);

            if (resetCheckBox.isChecked()) {
                resetTimeLabel.setTextColor(ThemeResources.ColorResolver.resolve(context, R.color.beta));
                resetTimeLabel.setAlpha(1f);
                float rightPercent;

                if (actionOn) {
                    // Reset range lies strictly inside the active range
                    int lower = startSlot + 1;
                    int upper = endSlot - 1;
                    if (lower == upper) {
                        resetRangeBar.setRange(startSlot, endSlot, resetRangeBar.getMinInterval());
                    } else {
                        resetRangeBar.setRange(lower, upper, resetRangeBar.getMinInterval());
                    }

                    // Narrow ranges get a wider margin around the reset bar
                    int span = endSlot - startSlot + 1;
                    int margin = 0;
                    if (span <= 18) {
                        margin = 3;
                    } else if (span <= 36) {
                        margin = 2;
                    }

                    // The guidelines are fractions of the 144-slot day. For example, with 48..102
                    // the middle is 75, which is above 72, so the left guideline is 48/144 ≈
                    // 0.333. The span of 55 is over 18, so the right edge moves to 101 and the
                    // fraction is 101/144 ≈ 0.701.
                    float middle = (endSlot + startSlot) / 2.0F;
                    if (middle == 72.0F) {
                        resetLeftGuideline.setGuidelinePercent((startSlot + 1 - margin) / 144.0F);
                        rightPercent = (margin + endSlot - 1) / 144.0F;
                    } else if (middle > 72.0F) {
                        resetLeftGuideline.setGuidelinePercent((startSlot - margin) / 144.0F);
                        int right = endSlot;
                        if (span <= 18) {
                            right++;
                        } else {
                            right--;
                        }
                        rightPercent = right / 144.0F;
                    } else {
                        int left = startSlot;
                        if (span <= 18) {
                            left--;
                        } else {
                            left++;
                        }
                        resetLeftGuideline.setGuidelinePercent(left / 144.0F);
                        rightPercent = (margin + endSlot) / 144.0F;
                    }
                } else {
                    // For an "off" action the reset may be anywhere except the day's ends. The
                    // guideline fractions are 1/144 and 143/144.
                    resetRangeBar.setRange(1.0F, 143.0F, resetRangeBar.getMinInterval());
                    resetLeftGuideline.setGuidelinePercent(0.0069444445F);
                    rightPercent = 0.9930556F;
                }
                resetRightGuideline.setGuidelinePercent(rightPercent);
                EzmUtils.convertDPtoPixel(context, 2.0F);
                // Runs last so that the progress it sets falls inside the reset range configured
                // just above.
                adjustResetTime();
            } else {
                resetTimeLabel.setTextColor(ThemeResources.ColorResolver.resolve(context, R.color.textColorPrimary));
                resetTimeLabel.setAlpha(0.5f);
            }
        }

        /**
         * Moves the stored reset time into the allowed slots and stores it when it changed.
         */
        public final void adjustResetTime() {
            // Reads the stored reset time rather than the label, so the check always starts from
            // the model.
            int resetSlot = parseTimeToSlot(details[getAdapterPosition()].resetTime);
            boolean changed = true;
            boolean clamped;
            // Slots 0 and 144 are never valid reset points. They are moved one slot inward, and
            // the move counts as a change that must be saved.
            if (resetSlot == 0) {
                resetSlot = 1;
                clamped = true;
            } else if (resetSlot == 144) {
                resetSlot = 143;
                clamped = true;
            } else {
                clamped = false;
            }

            boolean checked = resetCheckBox.isChecked();
            // With "on", the reset must lie strictly inside the range. For 48..102, a reset of
            // 12:00 (slot 72) stays as it is, while 06:00 (slot 36) moves to 49, which is "08:10".
            if (actionOn) {
                if (resetSlot <= startSlot || resetSlot >= endSlot) {
                    resetSlot = startSlot + 1;
                } else {
                    changed = clamped;
                }
            } else {
                // With "off", the reset must lie outside the range. A clash moves it to one slot
                // before the start, or else one slot after the end. For 00:00–24:00 (0..144)
                // neither exists, so reset is unchecked but the slot is kept.
                if (resetSlot >= startSlot) {
                    if (resetSlot <= endSlot) {
                        if (startSlot - 1 > 0) {
                            resetSlot = startSlot - 1;
                        } else if (endSlot + 1 < 144) {
                            resetSlot = endSlot + 1;
                        } else {
                            checked = false;
                        }
                    } else {
                        changed = clamped;
                    }
                } else {
                    changed = clamped;
                }
            }

            String resetTime = slotToTime(resetSlot);
            // Only a real change writes both fields and shows the save button. Otherwise just the
            // views are refreshed.
            if (changed) {
                details[getAdapterPosition()].isResetEnabled = checked;
                details[getAdapterPosition()].resetTime = resetTime;
                ((PoESchedulingSettingActivity) SchedulingAdapter.this.callback).showSaveButton();
            }

            resetCheckBox.setChecked(checked);
            resetTimeLabel.setText(resetTime);
            // Unchecked hides the bar with INVISIBLE, which keeps its space in the layout.
            resetRangeBar.setProgress(resetSlot);
            if (checked) {
                resetRangeBar.setVisibility(View.VISIBLE);
            } else {
                resetRangeBar.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Lists the same slots that adjustResetTime accepts. For "on" with 48..102 that is 08:10
         * through 16:50 (53 entries); for "off" with 0..144 the list is empty.
         */
        public final String[] getResetOptions() {
            List<String> options = new ArrayList<>();
            int slot;
            if (actionOn) {
                slot = startSlot + 1;

                while (slot < endSlot) {
                    options.add(slotToTime(slot));
                    ++slot;
                }
            } else {
                slot = 1;

                while (slot < 144) {
                    if (slot < startSlot || endSlot < slot) {
                        options.add(slotToTime(slot));
                    }

                    ++slot;
                }
            }

            return options.toArray(new String[0]);
        }

        /**
         * Keeps start and end at least two slots (20 minutes) apart. With endSlot 102, the start
         * choices run from 00:00 to 16:40; with startSlot 48, the end choices run from 08:20 to
         * 24:00.
         */
        public final String[] getTimeOptions(boolean forStart) {
            List<String> options = new ArrayList<>();
            int slot;
            if (forStart) {
                slot = 0;

                while (slot < endSlot - 1) {
                    options.add(slotToTime(slot));
                    ++slot;
                }
            } else {
                slot = startSlot + 2;

                while (slot <= 144) {
                    options.add(slotToTime(slot));
                    ++slot;
                }
            }

            return options.toArray(new String[0]);
        }

        /**
         * Converts time string (HH:mm) to 10-minute slot index (0-144).
         *
         * @param time time string in HH:mm format
         * @return slot index, or 0 if the string cannot be parsed
         */
        public final int parseTimeToSlot(String time) {
            // Integer division rounds minutes down to a slot, so "08:15" gives 49 and "24:00"
            // gives 144. A null string, or one with a missing colon or non-numeric parts, falls
            // into the catch and returns 0.
            try {
                String[] parts = time.split(":");
                int hours = Integer.parseInt(parts[0]);
                int minutes = Integer.parseInt(parts[1]);
                return (hours * 60 + minutes) / 10;
            } catch (Exception e) {
                return 0;
            }
        }

        /**
         * Converts slot index (0-144) to time string (HH:mm).
         *
         * @param slot slot index (0-144)
         * @return time string in HH:mm format
         */
        public final String slotToTime(int slot) {
            try {
                // For example, slot 49 gives 490 minutes, which is "08:10", and slot 144 gives
                // "24:00", so the end of the day round-trips through parseTimeToSlot.
                int totalMinutes = slot * 10;
                int hours = totalMinutes / 60;
                String hourText = hours < 10 ? "0" + hours : String.valueOf(hours);
                int minutes = totalMinutes % 60;
                String minuteText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
                return hourText + ":" + minuteText;
            } catch (Exception e) {
                return "00:00";
            }
        }
    }
}
