/*
 * Shows seven weekday rows in a RecyclerView, each editing one SchedulingDetail in a shared array:
 * an on/off action, a start–end window and an optional reset time. Times are held as 10-minute
 * slot indexes from 0 to 144 (00:00 to 24:00) and converted to and from "HH:MM" strings. Dialogs,
 * seek bars and buttons each write the entry at the holder's adapter position, then report through
 * OnChangedListener. A template change arrives as a partial-bind payload that rewrites the entry
 * before rebinding. Every bind fills the views and then calls checkResetTimeEnabled, which fits
 * the reset checkbox, the reset seek bar and the stored reset time to the current window.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.TimeDialog;
import com.melberel.melberelCloud.R;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lorsara.util.pelvato.model.SwitchPoEScheduling.SchedulingDetail;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmUtils;

/**
 * Keeps a reference to the caller's array when it has seven entries, so edits made by the rows are
 * visible to whoever holds that array.
 */
public class PoESchedulingSettingAdapter extends RecyclerView.Adapter {
    /**
     * Marker for a template-only rebind; onBindViewHolder with payloads compares only the first
     * payload against it.
     */
    private static final String PAYLOAD_TEMPLATE = "PAYLOAD_TEMPLATE";
    private final OnChangedListener mListener;
    /**
     * Sunday is index 0 and Saturday index 6 when the constructor builds the array; the WEEKDAY
     * template depends on that order.
     */
    private final SchedulingDetail[] schedulingDetailArray;
    private boolean isEditable;
    /**
     * Starts as CUSTOM, the one template that leaves entries unchanged when applied.
     */
    private ScheduleTemplate mTemplate = ScheduleTemplate.CUSTOM;

    PoESchedulingSettingAdapter(OnChangedListener listener, boolean isEditable, SchedulingDetail[] data) {
        mListener = listener;
        this.isEditable = isEditable;

        // Any length other than 7, including an empty array, discards the input and creates Sunday
        // to Saturday entries with default fields; a null array throws NullPointerException here.
        if (data.length != 7) {
            schedulingDetailArray = new SchedulingDetail[7];
            SchedulingDetail detail = new SchedulingDetail("sunday");
            schedulingDetailArray[0] = detail;
            schedulingDetailArray[1] = new SchedulingDetail("monday");
            schedulingDetailArray[2] = new SchedulingDetail("tuesday");
            schedulingDetailArray[3] = new SchedulingDetail("wednesday");
            schedulingDetailArray[4] = new SchedulingDetail("thursday");
            schedulingDetailArray[5] = new SchedulingDetail("friday");
            schedulingDetailArray[6] = new SchedulingDetail("saturday");
        } else {
            schedulingDetailArray = data;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated without attaching to the parent, because RecyclerView attaches item
        // views itself.
        return new PoESchedulingSettingAdapter.PoESchedulingSettingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_switch_poe_schedule_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        PoESchedulingSettingAdapter.PoESchedulingSettingViewHolder viewHolder = (PoESchedulingSettingAdapter.PoESchedulingSettingViewHolder) holder;
        viewHolder.bindView(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full rebind; with payloads, anything other than
        // PAYLOAD_TEMPLATE in first place leaves the row as it is.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (((String) payloads.get(0)).equals(PAYLOAD_TEMPLATE)) {
                PoESchedulingSettingAdapter.PoESchedulingSettingViewHolder viewHolder = (PoESchedulingSettingAdapter.PoESchedulingSettingViewHolder) holder;
                viewHolder.setTemplate(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return schedulingDetailArray.length;
    }

    @Override
    public long getItemId(int position) {
        // Maps the weekday name to a fixed id, for example "friday" to 5, so the id follows the
        // day rather than the position; an unrecognised name gives 7.
        String weekday = schedulingDetailArray[position].weekday;

        long id;
        switch (weekday) {
            case "sunday":
                id = 0;
                break;
            case "monday":
                id = 1;
                break;
            case "tuesday":
                id = 2;
                break;
            case "wednesday":
                id = 3;
                break;
            case "thursday":
                id = 4;
                break;
            case "friday":
                id = 5;
                break;
            case "saturday":
                id = 6;
                break;
            default:
                id = 7;
                break;
        }

        return id;
    }

    /**
     * Rebinds every row so setViewEnable and the reset checks run again with the new flag; a full
     * bind also reloads the values from the array.
     */
    public void setEditable(boolean isEnable) {
        isEditable = isEnable;
        notifyDataSetChanged();
    }

    /**
     * mTemplate must be set before notifying, because each holder reads it during the payload
     * bind, rewrites its own entry and then rebinds.
     */
    public void setTemplate(ScheduleTemplate scheduleTemplate) {
        mTemplate = scheduleTemplate;
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_TEMPLATE);
    }

    /**
     * Returns the same array the rows edit, not a copy.
     */
    public SchedulingDetail[] getSchedulingDetailArray() {
        return schedulingDetailArray;
    }

    /**
     * ALWAYS sets on for 00:00–24:00, and EVERYDAY sets on for 08:00–17:00. WEEKDAY sets positions
     * 0 and 6 off for the whole day and treats the other positions like EVERYDAY. CUSTOM leaves
     * entries untouched.
     */
    enum ScheduleTemplate {
        ALWAYS, EVERYDAY, WEEKDAY, CUSTOM
    }

    /**
     * Called after a user edit, and also when checkResetTimeValue corrects a stored reset time.
     */
    interface OnChangedListener {
        void onChanged();
    }

    /**
     * Caches view references and per-row state: on/off mode and start/end slot indexes, refreshed
     * on each bind. Its listeners are attached once and find their entry through
     * getAdapterPosition when the event fires.
     */
    class PoESchedulingSettingViewHolder extends RecyclerView.ViewHolder {
        private final Context mContext;

        private AppCompatCheckBox cbReset;
        private TextView tvWeekday;
        private TextView tvAvailable;
        private TextView tvUnavailable;
        private TextView tvStartTime;
        private TextView tvEndTime;
        private TextView tvResetTime;

        private Guideline glResetLeft;
        private Guideline glResetRight;

        private RangeSeekBar sbScheduling;
        private RangeSeekBar sbResetTime;
        /**
         * True when the row's action is "on"; it decides whether the reset time must fall inside
         * or outside the window.
         */
        private boolean isAvailableMode;
        /**
         * Set when a drag starts, so the indicator shows the time of the thumb being moved.
         */
        private boolean isLeftChanging;

        /**
         * Slot indexes of 10 minutes each, for example 08:00 is 48 and 17:00 is 102.
         */
        private int startTimeIndex;
        private int endTimeIndex;

        PoESchedulingSettingViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            findViews(itemView);
            // Holders are recycled across positions, so the handlers must not capture a position;
            // each one reads getAdapterPosition at event time.
            setListeners();
        }

        private void findViews(View itemView) {
            tvWeekday = itemView.findViewById(R.id.tv_title);
            cbReset = itemView.findViewById(R.id.cb_reset);
            tvResetTime = itemView.findViewById(R.id.tv_reset);
            tvAvailable = itemView.findViewById(R.id.tv_available);
            tvUnavailable = itemView.findViewById(R.id.tv_unavailable);
            tvStartTime = itemView.findViewById(R.id.tv_start);
            tvEndTime = itemView.findViewById(R.id.tv_end);
            sbScheduling = itemView.findViewById(R.id.sb);
            sbResetTime = itemView.findViewById(R.id.sb_reset);
            glResetLeft = itemView.findViewById(R.id.gl_reset_left);
            glResetRight = itemView.findViewById(R.id.gl_reset_right);
        }

        private void setListeners() {
            tvAvailable.setOnClickListener(view -> {
                if (!isEditable) return;

                // notifyItemChanged rebinds the row, and the rebind runs setAvailableMode and
                // re-checks the reset time against the new mode.
                schedulingDetailArray[getAdapterPosition()].action = "on";
                notifyItemChanged(getAdapterPosition());
                mListener.onChanged();
            });

            tvUnavailable.setOnClickListener(view -> {
                if (!isEditable) return;

                schedulingDetailArray[getAdapterPosition()].action = "off";
                notifyItemChanged(getAdapterPosition());
                mListener.onChanged();
            });

            tvStartTime.setOnClickListener(view -> {
                if (!isEditable) return;

                // Start choices run from slot 0 to end minus 2, which keeps the window at least 20
                // minutes long. For example, an end of 102 (17:00) allows starts from 00:00 to
                // 16:40.
                String[] ss = computeSchedulingTimeArray(true);

                new TimeDialog(itemView.getContext(), index -> {
                    // The dialog returns an index into ss, the list built when the field was
                    // tapped.
                    String time = ss[index];
                    schedulingDetailArray[getAdapterPosition()].startTime = time;
                    startTimeIndex = convertTimeToValue(time);
                    tvStartTime.setText(time);
                    // Moves only the left thumb and keeps the right one; the reset range is then
                    // refitted to the new window before listeners are told.
                    sbScheduling.setProgress(startTimeIndex, sbScheduling.getRightSeekBar().getProgress());
                    checkResetTimeEnabled();
                    mListener.onChanged();
                }, ss).show(tvStartTime.getText().toString());
            });

            tvEndTime.setOnClickListener(view -> {
                if (!isEditable) return;

                // End choices run from start plus 2 up to 144 (24:00). For example, a start of 48
                // allows 08:20 to 24:00.
                String[] ss = computeSchedulingTimeArray(false);

                new TimeDialog(itemView.getContext(), index -> {
                    String time = ss[index];
                    schedulingDetailArray[getAdapterPosition()].endTime = time;
                    endTimeIndex = convertTimeToValue(time);
                    tvEndTime.setText(time);
                    sbScheduling.setProgress(sbScheduling.getLeftSeekBar().getProgress(), endTimeIndex);
                    checkResetTimeEnabled();
                    mListener.onChanged();
                }, ss).show(tvEndTime.getText().toString());
            });

            sbScheduling.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    // Values are cut to whole slots. The entry is not written here;
                    // onStopTrackingTouch stores the final time. onChanged fires only for user
                    // drags, so setProgress calls made during binding report nothing.
                    startTimeIndex = (int) leftValue;
                    endTimeIndex = (int) rightValue;
                    if (isLeftChanging) {
                        String time = convertValueToTime(startTimeIndex);
                        sbScheduling.setIndicatorText(time);
                    }else {
                        String time = convertValueToTime(endTimeIndex);
                        sbScheduling.setIndicatorText(time);
                    }
                    if (isFromUser) {
                        mListener.onChanged();
                    }
                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                    isLeftChanging = isLeft;
                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

                    // On release, only the dragged thumb's time is written to the entry and its
                    // text field, and then the reset constraints are re-evaluated.
                    if (isLeft) {
                        String time = convertValueToTime(startTimeIndex);
                        schedulingDetailArray[getAdapterPosition()].startTime = time;
                        tvStartTime.setText(time);
                    } else {
                        String time = convertValueToTime(endTimeIndex);
                        schedulingDetailArray[getAdapterPosition()].endTime = time;
                        tvEndTime.setText(time);
                    }

                    checkResetTimeEnabled();
                }
            });

            cbReset.setOnCheckedChangeListener((button, isChecked) -> {
                // This runs for programmatic setChecked calls too, from binding and the reset
                // checks; isPressed limits onChanged to real taps.
                schedulingDetailArray[getAdapterPosition()].isResetEnabled = isChecked;
                tvResetTime.setEnabled(isChecked);
                sbResetTime.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                if (isChecked) {
                    tvResetTime.setTextColor(ContextCompat.getColor(mContext, R.color.beta));
                    tvResetTime.setAlpha(1.0f);
                    checkResetTimeEnabled();
                } else {
                    tvResetTime.setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimary));
                    tvResetTime.setAlpha(0.5f);
                }
                if (button.isPressed()) {
                    mListener.onChanged();
                }
            });

            tvResetTime.setOnClickListener(view -> {
                if (!isEditable) return;

                // When no slot qualifies for a reset, the tap does nothing.
                String[] ss = computeResetTimeArray();
                if (ss.length == 0) return;

                new TimeDialog(itemView.getContext(), index -> {
                    String time = ss[index];
                    schedulingDetailArray[getAdapterPosition()].resetTime = time;
                    sbResetTime.setProgress(convertTimeToValue(time));
                    tvResetTime.setText(time);
                    mListener.onChanged();
                }, ss).show(tvResetTime.getText().toString());
            });

            sbResetTime.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    // Only the indicator text changes while dragging; the entry is written on
                    // release.
                    String val = convertValueToTime((int) leftValue);
                    sbResetTime.setIndicatorText(val);
                    if (isFromUser) {
                        mListener.onChanged();
                    }
                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                    // The reset bar is read through its left thumb only; its right value is
                    // ignored.
                    int progress = (int) sbResetTime.getLeftSeekBar().getProgress();
                    String newTime = convertValueToTime(progress);
                    tvResetTime.setText(newTime);
                    schedulingDetailArray[getAdapterPosition()].resetTime = newTime;

                    // if the value is out of range, move it back to a valid position.
                    new Handler().postDelayed(() -> checkResetTimeValue(), 100);
                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean left) {

                }
            });
        }

        void bindView(int position) {
            // Must run before initValues, because checkResetTimeEnabled then narrows the reset
            // controls to what the window allows. Run in the reverse order, setViewEnable would
            // re-enable them.
            setViewEnable();
            SchedulingDetail schedulingDetail = schedulingDetailArray[position];
            initValues(schedulingDetail);
        }

        void setTemplate(int position) {
            SchedulingDetail schedulingDetail = schedulingDetailArray[position];
            // CUSTOM has no case, so the entry keeps its values, and the non-CUSTOM reset defaults
            // below are skipped.
            switch (mTemplate) {
                case ALWAYS:
                    schedulingDetail.action = "on";
                    schedulingDetail.startTime = "00:00";
                    schedulingDetail.endTime = "24:00";
                    break;
                case EVERYDAY:
                    schedulingDetail.action = "on";
                    schedulingDetail.startTime = "08:00";
                    schedulingDetail.endTime = "17:00";
                    break;
                case WEEKDAY:
                    // Positions 0 and 6 are Sunday and Saturday only when the array is in the
                    // constructor's order.
                    if (position == 0 || position == 6) {
                        schedulingDetail.action = "off";
                        schedulingDetail.startTime = "00:00";
                        schedulingDetail.endTime = "24:00";
                    } else {
                        schedulingDetail.action = "on";
                        schedulingDetail.startTime = "08:00";
                        schedulingDetail.endTime = "17:00";
                    }
                    break;
            }
            if (mTemplate != ScheduleTemplate.CUSTOM) {
                // Every non-CUSTOM template turns reset off and sets its time to 12:00.
                schedulingDetail.isResetEnabled = false;
                schedulingDetail.resetTime = "12:00";
            }

            bindView(position);
        }

        private void setViewEnable() {
            cbReset.setEnabled(isEditable);
            tvAvailable.setEnabled(isEditable);
            tvUnavailable.setEnabled(isEditable);
            tvStartTime.setEnabled(isEditable);
            tvEndTime.setEnabled(isEditable);
            // Uses the checkbox state left from the previous bind; initValues then updates the
            // checkbox and checkResetTimeEnabled sets the final state.
            tvResetTime.setEnabled(isEditable && cbReset.isChecked());
            sbScheduling.setEnabled(isEditable);
            sbResetTime.setEnabled(isEditable);
        }

        private void initValues(SchedulingDetail value) {
            tvWeekday.setText(displayWeekday(value.weekday));

            // Sets the mode before the indexes and reset controls, because the reset range rules
            // read isAvailableMode.
            setAvailableMode("on".equals(value.action));

            tvStartTime.setText(value.startTime);
            tvEndTime.setText(value.endTime);


            // An unreadable time parses as slot 0. The indexes must be set before
            // cbReset.setChecked, whose listener may call checkResetTimeEnabled with them.
            startTimeIndex = convertTimeToValue(value.startTime);
            endTimeIndex = convertTimeToValue(value.endTime);
            sbScheduling.setProgress(startTimeIndex, endTimeIndex);

            cbReset.setChecked(value.isResetEnabled);
            tvResetTime.setText(value.resetTime);
            checkResetTimeEnabled();
        }

        private void setAvailableMode(boolean isAvailable) {
            isAvailableMode = isAvailable;
            // The selected option is disabled so it can't be tapped again. Off mode swaps the two
            // bar colours, which highlights the time outside the window instead of inside it.
            if (isAvailable) {
                tvAvailable.setEnabled(false);
                tvUnavailable.setEnabled(true);
                tvAvailable.setAlpha(1.0f);
                tvUnavailable.setAlpha(0.5f);
                sbScheduling.getLeftSeekBar().setThumbDrawableId(R.drawable.seek_bar_thumb);
                sbScheduling.getRightSeekBar().setThumbDrawableId(R.drawable.seek_bar_thumb);
                sbScheduling.setProgressDefaultColor(ContextCompat.getColor(mContext, R.color.range_bar_background));
                sbScheduling.setProgressColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            } else {
                tvAvailable.setEnabled(true);
                tvUnavailable.setEnabled(false);
                tvAvailable.setAlpha(0.5f);
                tvUnavailable.setAlpha(1.0f);
                sbScheduling.getLeftSeekBar().setThumbDrawableId(R.drawable.seek_bar_thumb_disable);
                sbScheduling.getRightSeekBar().setThumbDrawableId(R.drawable.seek_bar_thumb_disable);
                sbScheduling.setProgressDefaultColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                sbScheduling.setProgressColor(ContextCompat.getColor(mContext, R.color.range_bar_background));
            }
        }

        /**
         * Reset is allowed only when at least one slot qualifies; with none, the box is unchecked
         * and disabled. For example, on with start 48 and end 49 leaves no slot between them.
         */
        private void checkResetTimeEnabled() {
            String[] computeResetTimeArray = computeResetTimeArray();
            boolean enable = computeResetTimeArray.length > 0;

            cbReset.setChecked(cbReset.isChecked() && enable);
            cbReset.setEnabled(isEditable && enable);
            tvResetTime.setEnabled(isEditable && enable);

            if (cbReset.isChecked()) {
                tvResetTime.setTextColor(ContextCompat.getColor(mContext, R.color.beta));
                tvResetTime.setAlpha(1.0f);
                setResetSeekBarRange();
                checkResetTimeValue();
            } else {
                tvResetTime.setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimary));
                tvResetTime.setAlpha(0.5f);
            }
        }

        private void setResetSeekBarRange() {
            if (isAvailableMode) {
                // When start+1 equals end-1, for example 48 and 50, the bar uses start to end
                // instead, so its minimum and maximum differ.
                if (startTimeIndex + 1 == endTimeIndex - 1) {
                    sbResetTime.setRange(startTimeIndex, endTimeIndex);
                } else {
                    sbResetTime.setRange(startTimeIndex + 1, endTimeIndex - 1);
                }

                // Padding in slots added around short windows: with end−start+1 of 18 or less it
                // is 3, up to 36 it is 2, and above that 0.
                int itemOfLeftSpace = 0;
                int itemOfRightSpace = 0;
                int itemOfDuration = endTimeIndex - startTimeIndex + 1;
                if (itemOfDuration <= 18) {
                    itemOfLeftSpace = 3;
                    itemOfRightSpace = 3;
                } else if (itemOfDuration <= 36) {
                    itemOfLeftSpace = 2;
                    itemOfRightSpace = 2;
                }

                // Compares the window's midpoint with slot 72 (12:00). Guideline fractions are
                // slots out of 144. For example, start 48 and end 102 give a duration of 55 and a
                // midpoint of 75, so left is 48/144 ≈ 0.333 and right is 101/144 ≈ 0.701.
                float middleTime = (startTimeIndex + endTimeIndex) / 2f;
                if (middleTime == 72) {
                    glResetLeft.setGuidelinePercent((float) (startTimeIndex + 1 - itemOfLeftSpace) / 144);
                    glResetRight.setGuidelinePercent((float) (endTimeIndex - 1 + itemOfRightSpace) / 144);
                } else if (middleTime > 72f) {
                    glResetLeft.setGuidelinePercent((float) (startTimeIndex - itemOfLeftSpace) / 144);
                    if (itemOfDuration <= 18) {
                        glResetRight.setGuidelinePercent((float) (endTimeIndex + 1) / 144);
                    } else {
                        glResetRight.setGuidelinePercent((float) (endTimeIndex - 1) / 144);
                    }
                } else {
                    if (itemOfDuration <= 18) {
                        glResetLeft.setGuidelinePercent((float) (startTimeIndex - 1) / 144);
                    } else {
                        glResetLeft.setGuidelinePercent((float) (startTimeIndex + 1) / 144);
                    }
                    glResetRight.setGuidelinePercent((float) (endTimeIndex + itemOfRightSpace) / 144);
                }

                EzmUtils.convertDPtoPixel(mContext, 2);

            } else {
                // In off mode the reset bar spans slots 1 to 143, excluding 00:00 and 24:00.
                sbResetTime.setRange(1, 143);
                glResetLeft.setGuidelinePercent((float) 1 / 144);
                glResetRight.setGuidelinePercent((float) 143 / 144);

                EzmUtils.convertDPtoPixel(mContext, 2);
            }
        }

        private void checkResetTimeValue() {
            // A stored time that can't be read becomes slot 0 and is then moved to 1 below.
            int resetValue = convertTimeToValue(schedulingDetailArray[getAdapterPosition()].resetTime);
            // whether the stored reset time has to be updated
            boolean modifyFromSeekBar = false;
            if (resetValue == 0) {
                modifyFromSeekBar = true;
                resetValue = 1;
            } else if (resetValue == 144) {
                modifyFromSeekBar = true;
                resetValue = 143;
            }

            boolean isResetEnabled = cbReset.isChecked();

            // check time range is valid
            if (isAvailableMode) {
                // In on mode the reset must lie strictly inside the window; otherwise it moves to
                // start+1. For example, with a window of 48 to 102, a reset at 36 (06:00) becomes
                // 49 (08:10).
                if (resetValue <= startTimeIndex || resetValue >= endTimeIndex) {
                    resetValue = startTimeIndex + 1;
                    modifyFromSeekBar = true;
                }
            } else {
                // In off mode the reset must lie outside the window. It tries one slot before the
                // start, then one after the end. For a full day, 0 to 144, neither fits and reset
                // is turned off.
                if (resetValue >= startTimeIndex && resetValue <= endTimeIndex) {
                    if (startTimeIndex - 1 > 0) {
                        resetValue = startTimeIndex - 1;
                    } else if (endTimeIndex + 1 < 144) {
                        resetValue = endTimeIndex + 1;
                    } else {
                        isResetEnabled = false;
                    }
                    modifyFromSeekBar = true;
                }
            }

            String newTime = convertValueToTime(resetValue);
            // The entry is written and listeners notified only when a correction was needed; the
            // views are refreshed either way.
            if (modifyFromSeekBar) {
                schedulingDetailArray[getAdapterPosition()].isResetEnabled = isResetEnabled;
                schedulingDetailArray[getAdapterPosition()].resetTime = newTime;
                mListener.onChanged();
            }

            cbReset.setChecked(isResetEnabled);
            tvResetTime.setText(newTime);
            sbResetTime.setProgress(resetValue);
            if (isResetEnabled) {
                sbResetTime.setVisibility(View.VISIBLE);
            } else {
                sbResetTime.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Both lists are inclusive. Start times run from 0 to end−2, and end times from start+2 to
         * 144.
         */
        private String[] computeSchedulingTimeArray(boolean forStartTime) {
            List<String> list = new ArrayList<>();
            if (forStartTime) {
                for (int i = 0; i < endTimeIndex - 1; i++) {
                    list.add(convertValueToTime(i));
                }
            } else {
                for (int i = startTimeIndex + 2; i <= 144; i++) {
                    list.add(convertValueToTime(i));
                }
            }
            return list.toArray(new String[0]);
        }

        private String[] computeResetTimeArray() {
            List<String> list = new ArrayList<>();
            if (isAvailableMode) {
                // Off mode example: with start 48 and end 102, the list holds slots 1–47 and
                // 103–143, 88 times in all.
                for (int i = startTimeIndex + 1; i < endTimeIndex; i++) {
                    list.add(convertValueToTime(i));
                }
            } else {
                for (int i = 1; i < 144; i++) {
                    if (i < startTimeIndex || i > endTimeIndex) {
                        list.add(convertValueToTime(i));
                    }
                }
            }
            return list.toArray(new String[0]);
        }

        /*** utils ***/
        private String displayWeekday(String value) {
            // An unrecognised weekday shows as empty text.
            String day;
            switch (value) {
                case "sunday":
                    day = mContext.getString(R.string.sunday);
                    break;
                case "monday":
                    day = mContext.getString(R.string.monday);
                    break;
                case "tuesday":
                    day = mContext.getString(R.string.tuesday);
                    break;
                case "wednesday":
                    day = mContext.getString(R.string.wednesday);
                    break;
                case "thursday":
                    day = mContext.getString(R.string.thursday);
                    break;
                case "friday":
                    day = mContext.getString(R.string.friday);
                    break;
                case "saturday":
                    day = mContext.getString(R.string.saturday);
                    break;
                default:
                    day = "";
                    break;
            }
            return day;
        }

        private int convertTimeToValue(String str) {
            try {
                String[] split = str.split(":");
                // Minutes are cut down to the slot, for example "08:05" gives 485/10 = 48. A null
                // string, a missing colon or a non-number returns 0 through the catch.
                return (Integer.parseInt(split[0])*60 + Integer.parseInt(split[1])) / 10;
            } catch (Exception e) {
                return 0;
            }
        }

        private String convertValueToTime(int value) {
            try {
                // The reverse of convertTimeToValue; slot 144 gives 1440 minutes, shown as
                // "24:00".
                value = value * 10;
                int hour = value / 60;
                String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
                int minute = value % 60;
                String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                return hourStr + ":" + minuteStr;
            } catch (Exception e) {
                return "00:00";
            }
        }
    }
}
