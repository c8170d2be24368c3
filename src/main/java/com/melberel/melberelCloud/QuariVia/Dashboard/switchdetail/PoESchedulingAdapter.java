/*
 * Renders one row per switch port for a PoE weekly schedule: a selectable checkbox, a port label,
 * and seven weekday bars. Each scheduled period is drawn on its bar as a segment added at bind
 * time, sized in 10-minute slots (144 per day) against the pixel width passed in. Selection and
 * trunk status are both keyed by the 1-based row position, not by the port number text, so row N
 * stands for list index N-1. selectAll and clearAll rewrite the shared selection set and then push
 * a PAYLOAD_SELECTED partial rebind, so only the checkboxes refresh, while full binds rebuild each
 * row's bars. Taps on weekday bars and user checkbox changes are reported through the listener.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.R;
import com.lorsara.util.pelvato.model.SwitchPoEScheduling;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import my.util.EzmUtils;

public class PoESchedulingAdapter extends RecyclerView.Adapter {
    /**
     * Partial-update marker: onBindViewHolder with this payload only re-syncs the checkbox instead
     * of rebuilding the schedule bars.
     */
    private static final String PAYLOAD_SELECTED = "PAYLOAD_SELECTED";
    /**
     * Selected rows as 1-based positions (adapter position + 1). Read by bindView and
     * onSelectedChanged; written by the checkbox listener, selectAll and clearAll.
     */
    private final Set<Integer> mSelectedNumberSet = new HashSet<>();
    /**
     * Trunk rows as 1-based positions. These rows get no bars and a disabled checkbox, and
     * selectAll leaves them out.
     */
    private final Set<Integer> mTrunkPortNumberSet = new HashSet<>();
    /**
     * Maps a trunk row's 1-based position to the value shown after "t" in its label; for example,
     * 5 → 2 gives "5 (t2)".
     */
    private final Map<Integer, Integer> mTrunkPortNameMap = new HashMap<>();
    private final List<SwitchPoEScheduling> mSchedulingList = new ArrayList<>();
    private final OnPoESchedulingClickListener mListener;
    /**
     * weekdayLayoutWidth is in pixels and is the full width that the 144 slots span. portWidthDP
     * is in dp and is converted to pixels in each view holder.
     */
    private final int weekdayLayoutWidth,  portWidthDP ;
    /**
     * Read when view holders are created and bound, so a change affects rows only as they are
     * bound again.
     */
    private boolean isEditable ;

    /**
     * Copies the given collections into the adapter's own ones, so later changes by the caller are
     * not seen. Null or empty inputs leave them empty.
     */
    PoESchedulingAdapter(boolean isEditable, int weekdayLayoutWidth, Set<Integer> trunkPortNumberSet, Map<Integer, Integer> trunkPortNameMap, List<SwitchPoEScheduling> schedulingList, OnPoESchedulingClickListener mListener) {
        this.isEditable = isEditable;
        this.weekdayLayoutWidth = weekdayLayoutWidth;

        if (trunkPortNumberSet != null && trunkPortNumberSet.size() > 0) {
            mTrunkPortNumberSet.addAll(new ArrayList<>(trunkPortNumberSet));
        }
        if (trunkPortNameMap != null && trunkPortNameMap.size() > 0) {
            mTrunkPortNameMap.putAll(trunkPortNameMap);
        }
        if (schedulingList != null && schedulingList.size() > 0) {
            mSchedulingList.addAll(new ArrayList<>(schedulingList));
        }
        this.mListener = mListener;

        this.portWidthDP = mTrunkPortNumberSet.size() == 0 ? 60 : 80;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new PoESchedulingViewHolder(inflater.inflate(R.layout.item_switch_poe_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PoESchedulingViewHolder) holder).bindView(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is checked,
        // and it is cast to String.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (((String) payloads.get(0)).equals(PAYLOAD_SELECTED)) {
                ((PoESchedulingViewHolder) holder).onSelectedChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mSchedulingList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the port number text parsed as a long, so a non-numeric port number throws
        // NumberFormatException.
        return Long.parseLong(mSchedulingList.get(position).portNumber);
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their checkbox enabled state
     * until they are rebound.
     */
    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    /**
     * Replaces the rows and forces a full rebind. The selection set is kept as is, so selected
     * positions now refer to whatever rows sit at those positions in the new list.
     */
    public void updateList(List<SwitchPoEScheduling> schedulingList) {
        mSchedulingList.clear();
        if (schedulingList != null && schedulingList.size() > 0) {
            mSchedulingList.addAll(new ArrayList<>(schedulingList));
        }
        notifyDataSetChanged();
    }

    /**
     * Selects positions 1 through getItemCount(), removes the trunk positions, refreshes all
     * checkboxes with the payload and reports the new count. For example, 8 rows with trunk
     * positions {7, 8} leave 6 selected.
     */
    public void selectAll() {
        mSelectedNumberSet.clear();
        for (int i = 1; i <= getItemCount(); i++) {
            mSelectedNumberSet.add(i);
        }

        for (Integer trunkPortNumber : mTrunkPortNumberSet) {
            mSelectedNumberSet.remove(trunkPortNumber);
        }

        // The payload refresh calls setChecked on each visible checkbox. Those changes are not
        // presses, so the checkbox listener reports nothing, and the count is sent explicitly on
        // the next line.
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECTED);
        mListener.onItemSelected(computeTotalSelected());
    }

    public void clearAll() {
        mSelectedNumberSet.clear();
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECTED);
        // Reports zero directly because the set was just emptied.
        mListener.onItemSelected(0);
    }

    private int computeTotalSelected() {
        return mSelectedNumberSet.size();
    }

    /**
     * Returns the row with the smallest selected position; for example, selection {4, 2, 9} gives
     * list index 1. Requires at least one selection: with an empty set, list.get(0) throws
     * IndexOutOfBoundsException.
     */
    public SwitchPoEScheduling getSelectedSample() {
        List<Integer> list = new ArrayList<>(mSelectedNumberSet);
        Collections.sort(list);
        int selectedNumber = list.get(0);
        return mSchedulingList.get(selectedNumber - 1);
    }

    /**
     * Returns a copy of the 1-based positions in HashSet iteration order, not sorted.
     */
    public ArrayList<Integer> getSelectedNumberList() {
        return new ArrayList<>(mSelectedNumberSet);
    }

    /**
     * Holds one row. It keeps references to the label column and the weekday bars so resetViews
     * can strip and re-add them on each bind, discarding the segments added by earlier binds.
     */
    class PoESchedulingViewHolder extends RecyclerView.ViewHolder {
        private final Context mContext;
        private ConstraintLayout clSchedulingDetail;
        private LinearLayout linearLayout;
        private AppCompatCheckBox cb;
        private TextView tvPort;
        private View viewSunday, viewMonday, viewTuesday, viewWednesday, viewThursday, viewFriday, viewSaturday;
        private final int PRIMARY_COLOR, DIVIDER_COLOR, RESET_COLOR, PIXEL_10, PIXEL_1;
        private final View[] viewArray;
        /**
         * Default background of each weekday bar, captured once so a recycled row can get a fresh
         * drawable after setDetail has recolored the bar.
         */
        private final Drawable.ConstantState[] defaultBackgroundStates;

        PoESchedulingViewHolder(View itemView) {
            super(itemView);
            this.mContext = itemView.getContext();
            // Colors and pixel sizes are resolved once per holder. PIXEL_10 is the segment height
            // and PIXEL_1 (1.5 dp) is the reset marker width.
            this.PRIMARY_COLOR = ContextCompat.getColor(mContext, R.color.colorPrimary);
            this.DIVIDER_COLOR = ContextCompat.getColor(mContext, R.color.divider_color);
            this.RESET_COLOR = ContextCompat.getColor(mContext, R.color.beta);
            this.PIXEL_10 = EzmUtils.convertDPtoPixel(mContext, 10);
            this.PIXEL_1 = EzmUtils.convertDPtoPixel(mContext, 1.5f);

            findViews(itemView);
            setListeners();

            // Index order runs Sunday to Saturday, and findWeekdayView relies on this order.
            viewArray = new View[]{viewSunday, viewMonday, viewTuesday, viewWednesday, viewThursday, viewFriday, viewSaturday};
            defaultBackgroundStates = new Drawable.ConstantState[viewArray.length];
            for (int i = 0; i < viewArray.length; i++) {
                Drawable background = viewArray[i].getBackground();
                // ConstantState lets each bind create a new drawable instance instead of sharing
                // one drawable across binds.
                defaultBackgroundStates[i] = background == null ? null : background.getConstantState();
            }

            // Sets the label column width from portWidthDP. The value is fixed per holder, so it
            // reflects the trunk set given at adapter construction.
            ConstraintLayout.LayoutParams lParams = (ConstraintLayout.LayoutParams) this.linearLayout.getLayoutParams();
            lParams.width = EzmUtils.convertDPtoPixel(mContext, portWidthDP);
            this.linearLayout.setLayoutParams(lParams);

            // Initial value only; bindView sets the final enabled state for each row.
            cb.setEnabled(isEditable);
        }

        private void findViews(View itemView) {
            clSchedulingDetail = itemView.findViewById(R.id.cl_scheduling_detail);
            linearLayout = itemView.findViewById(R.id.ll);
            cb = itemView.findViewById(R.id.cb);
            tvPort = itemView.findViewById(R.id.tv_port);

            viewSunday = itemView.findViewById(R.id.view_sunday);
            viewMonday = itemView.findViewById(R.id.view_monday);
            viewTuesday = itemView.findViewById(R.id.view_tuesday);
            viewWednesday = itemView.findViewById(R.id.view_wednesday);
            viewThursday = itemView.findViewById(R.id.view_thursday);
            viewFriday = itemView.findViewById(R.id.view_friday);
            viewSaturday = itemView.findViewById(R.id.view_saturday);
        }

        /**
         * Each weekday tap reports the row's port number and that day's detail. findData returns
         * null for the detail when the row has no entry for that day.
         */
        private void setListeners() {
            viewSunday.setOnClickListener(v ->
                    mListener.clicked(mSchedulingList.get(getAdapterPosition()).portNumber, findData("sunday")));

            viewMonday.setOnClickListener(v ->
                    mListener.clicked(mSchedulingList.get(getAdapterPosition()).portNumber, findData("monday")));

            viewTuesday.setOnClickListener(v ->
                    mListener.clicked(mSchedulingList.get(getAdapterPosition()).portNumber, findData("tuesday")));

            viewWednesday.setOnClickListener(v ->
                    mListener.clicked(mSchedulingList.get(getAdapterPosition()).portNumber, findData("wednesday")));

            viewThursday.setOnClickListener(v ->
                    mListener.clicked(mSchedulingList.get(getAdapterPosition()).portNumber, findData("thursday")));

            viewFriday.setOnClickListener(v ->
                    mListener.clicked(mSchedulingList.get(getAdapterPosition()).portNumber, findData("friday")));

            viewSaturday.setOnClickListener(v ->
                    mListener.clicked(mSchedulingList.get(getAdapterPosition()).portNumber, findData("saturday")));

            // Also runs when bind code calls setChecked, which keeps the set equal to the checkbox
            // state. The set uses position + 1 to match the 1-based keys used everywhere else.
            cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    mSelectedNumberSet.add(getAdapterPosition() + 1);
                } else {
                    mSelectedNumberSet.remove(getAdapterPosition() + 1);
                }

                // Only a real touch notifies the listener, so programmatic setChecked during binds
                // and payload refreshes reports no counts.
                if (buttonView.isPressed()) {
                    mListener.onItemSelected(computeTotalSelected());
                }
            });
        }

        /**
         * Full bind that rebuilds the bars, label and checkbox for the row. Bars are shown and
         * filled only when scheduling is enabled and the row is not a trunk; otherwise they stay
         * invisible but keep their space.
         */
        void bindView(int adapterPosition) {

            boolean isTrunkPort = mTrunkPortNumberSet.contains(adapterPosition + 1);

            SwitchPoEScheduling pSeduling = mSchedulingList.get(adapterPosition);
            resetViews(pSeduling.enabled && !isTrunkPort);

            // The label is the port number; trunk rows get " (t" + mapped trunk value + ")"
            // appended.
            StringBuilder portNumberBuilder = new StringBuilder(pSeduling.portNumber);
            if (isTrunkPort) {
                int portIndex = adapterPosition + 1;
                portNumberBuilder.append(" (t").append(mTrunkPortNameMap.get(portIndex)).append(")");
            }
            tvPort.setText(portNumberBuilder.toString());
            // Trunk rows can never be checked by the user, which matches their exclusion from
            // selectAll.
            cb.setEnabled(isEditable && !isTrunkPort);
            // This setChecked triggers the checkbox listener, but the set already holds the
            // matching value, so the set stays unchanged.
            cb.setChecked(mSelectedNumberSet.contains(adapterPosition + 1));

            if (pSeduling.enabled && !isTrunkPort) {
                setDetail(pSeduling.schedulingDetailArray);
            }
        }

        void onSelectedChanged() {
            int adapterPosition = getAdapterPosition();
            cb.setChecked(mSelectedNumberSet.contains(adapterPosition + 1));
        }

        /**
         * Removing all children also drops segments and reset markers left by a previous bind of a
         * recycled holder. The label column and bars are then re-added in their original order,
         * with backgrounds restored and visibility set; INVISIBLE keeps their layout space.
         */
        private void resetViews(boolean isAvailable) {
            clSchedulingDetail.removeAllViews();

            clSchedulingDetail.addView(linearLayout);
            for (int i = 0; i < viewArray.length; i++) {
                View view = viewArray[i];
                clSchedulingDetail.addView(view);
                view.setBackground(defaultBackgroundStates[i] == null ? null : defaultBackgroundStates[i].newDrawable());
                view.setVisibility(isAvailable ? View.VISIBLE : View.INVISIBLE);
            }
        }

        /**
         * For each detail, the weekday bar is painted in one color and a segment in the other
         * color marks the period. An "on" period gets a DIVIDER bar with a PRIMARY segment, and
         * any other action gets the reverse. Details with an unknown weekday are skipped.
         */
        private void setDetail(SwitchPoEScheduling.SchedulingDetail[] schedulingArray) {
            for (SwitchPoEScheduling.SchedulingDetail schedulingDetail : schedulingArray) {
                View topDateView = findWeekdayView(schedulingDetail.weekday);
                if (topDateView != null) {
                    boolean isOn = schedulingDetail.action.equals("on");
                    if (isOn) {
                        topDateView.setBackgroundColor(DIVIDER_COLOR);
                    } else {
                        topDateView.setBackgroundColor(PRIMARY_COLOR);
                    }

                    View tempView = createRegularView(isOn);
                    ConstraintLayout.LayoutParams lParams = (ConstraintLayout.LayoutParams) tempView.getLayoutParams();
                    lParams.topToTop = topDateView.getId();
                    lParams.bottomToBottom = topDateView.getId();

                    int startTimeValue = convertTimeToValue(schedulingDetail.startTime);
                    int endTimeValue = convertTimeToValue(schedulingDetail.endTime);

                    // Segment width in pixels is the slot span scaled to the bar width. For
                    // example, weekdayLayoutWidth 288 with "06:00" to "12:00" gives slots 36 to
                    // 72, and 288 × 36 / 144 = 72 px.
                    lParams.width = (int) ((weekdayLayoutWidth * (endTimeValue - startTimeValue)) / 144.0f);

                    // A period starting at slot 0 is pinned to the bar's left edge. Otherwise, one
                    // ending at slot 144 ("24:00") is pinned to the right edge. Any other period
                    // is pinned left with a start margin of width × start / 144, for example 72 px
                    // for slot 36 at width 288.
                    if (startTimeValue == 0) {
                        lParams.leftToLeft = topDateView.getId();
                        lParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
                        lParams.setMarginStart(0);
                    } else if (endTimeValue == 144) {
                        lParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                        lParams.rightToRight = topDateView.getId();
                        lParams.setMarginStart(0);
                    } else {
                        lParams.leftToLeft = topDateView.getId();
                        lParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
                        lParams.setMarginStart((int) (weekdayLayoutWidth * startTimeValue / 144.0f));
                    }
                    tempView.setLayoutParams(lParams);
                    clSchedulingDetail.addView(tempView);

                    // The reset marker is constrained to both bar edges and placed by horizontal
                    // bias. For example, "12:00" gives slot 72 and bias 0.5, which centers the
                    // marker on the bar.
                    if (schedulingDetail.isResetEnabled) {
                        // PoE Reset
                        tempView = createResetView();
                        ConstraintLayout.LayoutParams lParams2 = (ConstraintLayout.LayoutParams) tempView.getLayoutParams();
                        lParams2.topToTop = topDateView.getId();
                        lParams2.bottomToBottom = topDateView.getId();
                        lParams2.leftToLeft = topDateView.getId();
                        lParams2.rightToRight = topDateView.getId();
                        int resetTime = convertTimeToValue(schedulingDetail.resetTime);
                        lParams2.horizontalBias = (resetTime / 144.0f);
                        tempView.setLayoutParams(lParams2);
                        clSchedulingDetail.addView(tempView);
                    }
                }
            }
        }

        /**
         * Maps a lowercase weekday key to its bar; any other string, including a different case,
         * returns null.
         */
        private View findWeekdayView(String weekday) {
            switch (weekday) {
                case "sunday":
                    return viewArray[0];
                case "monday":
                    return viewArray[1];
                case "tuesday":
                    return viewArray[2];
                case "wednesday":
                    return viewArray[3];
                case "thursday":
                    return viewArray[4];
                case "friday":
                    return viewArray[5];
                case "saturday":
                    return viewArray[6];
            }
            return null;
        }

        // Converts "HH:mm" into a 10-minute slot index (a day has 144 slots)
        private int convertTimeToValue(String schedulingDetail) {
            // For example, "07:35" gives 420 + 35 = 455 minutes and then slot 45 by integer
            // division, so times inside a slot round down. A null string, a missing colon or
            // non-numeric parts return 0, which places the time at the start of the day.
            try {
                String[] timeArray = schedulingDetail.split(":");
                int hours = Integer.parseInt(timeArray[0]) * 60;
                int minutes = Integer.parseInt(timeArray[1]);
                return (hours + minutes) / 10;
            } catch (Exception e) {
                return 0;
            }
        }

        private View createRegularView(boolean isOn) {
            View view = new View(mContext);
            // The WRAP_CONTENT width is only a placeholder; setDetail overwrites it with the
            // computed slot width.
            ConstraintLayout.LayoutParams lParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, PIXEL_10);
            view.setLayoutParams(lParams);
            if (isOn) {
                view.setBackgroundColor(PRIMARY_COLOR);
            } else {
                view.setBackgroundColor(DIVIDER_COLOR);
            }
            return view;
        }

        private View createResetView() {
            View view = new View(mContext);
            ConstraintLayout.LayoutParams lParams = new ConstraintLayout.LayoutParams(PIXEL_1, PIXEL_10);
            view.setLayoutParams(lParams);
            view.setBackgroundColor(RESET_COLOR);
            return view;
        }

        private SwitchPoEScheduling.SchedulingDetail findData(String weekday) {
            // Returns the first detail in the current row's array whose weekday matches, or null
            // when there is none.
            SwitchPoEScheduling item = mSchedulingList.get(getAdapterPosition());
            for (SwitchPoEScheduling.SchedulingDetail detail : item.schedulingDetailArray) {
                if (detail.weekday.equals(weekday)) {
                    return detail;
                }
            }
            return null;
        }
    }
}
