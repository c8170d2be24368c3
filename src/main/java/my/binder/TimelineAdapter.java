/*
 * Drives a day-by-day timeline of Wi-Fi client sessions in a RecyclerView. Sessions are kept per
 * date string in mIndividualSessionMap, and updateDisplayList flattens them into mDisplayList,
 * walking mDateList from its last entry to its first; mDisplayList is the only list the view
 * holders read. A date shows one row when it is collapsed or holds a single entry, all its
 * sessions when expanded, or six-hour slots when it holds more than 400 sessions.
 * setPreClientSession then links each row to the row above it, which SessionViewHolder uses to
 * choose headers, line colors and icons. Clicks change mCollapseDate, displayTimeIndex or splice
 * ClientLog rows in, and missing dates are requested through OnTimelineCallback and arrive via
 * setSessionList.
 */
package my.binder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.ClientSession;
import com.lorsara.util.pelvato.model.EmptyClientSession;
import com.lorsara.util.pelvato.model.PreClientSession;
import com.lorsara.util.pelvato.model.RegularClientSession;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import my.util.EzmUtils;

/**
 * 此為Journey的主畫面
 * Table比較像，DetailViewHolder 比較像multi column列表
 * 基本上Table會有兩種Item，一種是mainItem(可展開)，一個是subItem(可展開)
 * Programming的結構比較複雜，尤其是Viewholder，Parent也需要知道Child，Child也需要知道Parent
 */
public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "TimelineAdapter";
    /**
     * 測試用旗標
     */
    private static final Boolean TESTING = false;
    /**
     * 日期清單
     */
    private final List<String> mDateList = new ArrayList<>(7);
    /**
     * 事件總表
     */
    private final List<Object> mTotalList = new ArrayList<>(256);
    /**
     * 每日的事件
     */
    private final Map<String, List<ClientSession>> mIndividualSessionMap = new HashMap<>(7);
    /**
     * 實際顯示的事件
     */
    private final List<Object> mDisplayList = new ArrayList<>(256);
    /**
     * 被折疊日期
     */
    private final List<String> mCollapseDate = new ArrayList<>(7);
    /**
     * 目前時段
     */
    private int displayTimeIndex;
    /**
     * 是否需要區分時段
     */
    private boolean isDivideTime = false;
    /**
     * 有資料的時段
     */
    private final List<Integer> timeIndexList = new ArrayList<>();

    //-----Constant-----
    /**
     * Main Item
     */
    private static final int TYPE_SESSION = 1000;
    /**
     * Detail Log
     */
    private static final int TYPE_DETAIL = 1001;

    /**
     * 藍色節點
     */
    private static final int COLOR_24G = R.color.journey_blue;
    /**
     * 綠色節點
     */
    private static final int COLOR_5G = R.color.journey_green;
    /**
     * 擋閥節點
     */
    private static final int COLOR_BLOCK = R.color.journey_red;

    /**
     * The Date Format
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
    /**
     * The Time Format
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
    /**
     * View動作回呼
     */
    private final OnTimelineCallback mCallback;
    /**
     * TimeZone
     */
    private final TimeZone mTimezone;

    /**
     * Copies dateList, marks every date except index 0 as collapsed, and seeds each date with a
     * placeholder so every date has a row before any data arrives. dateList must hold at least one
     * date, since the last statement reads mDateList.get(0). expandDate calls setAPI right before
     * onGetJourneyEvent and branches on isGetAPI, so calling it here puts the first date's
     * placeholder, which starts expanded, in the same state as a date already requested.
     */
    TimelineAdapter(OnTimelineCallback callback, TimeZone timeZone, List<String> dateList) {
        mCallback = callback;
        mTimezone = timeZone;

        mDateList.addAll(new ArrayList<>(dateList));

        //初始設定，除第一張外，其餘都合併
        for (int i = 1; i < mDateList.size(); i++) {
            // Index 0 is left out of mCollapseDate, so only the first date starts expanded.
            mCollapseDate.add(mDateList.get(i));
        }

        //初始設定，每日先放入空節點
        for (int i = 0; i < mDateList.size(); i++) {
            String mDate = mDateList.get(i);
            // Each date gets an immutable one-element list; its size of 1 makes updateDisplayList
            // show just that row, and setSessionList replaces the whole list instead of adding to
            // it.
            mIndividualSessionMap.put(mDate, Collections.singletonList(new EmptyClientSession(mDate)));
        }
        ((EmptyClientSession) mIndividualSessionMap.get(mDateList.get(0))
                .get(0)).setAPI();
    }

    /**
     * Any ClientSession, regular or placeholder, is a session row; anything else in mDisplayList
     * is a ClientLog inserted by expandSubItem. An out-of-range position is caught and falls back
     * to the default type 0, which onCreateViewHolder maps to a detail holder.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            if (mDisplayList.get(position) instanceof ClientSession)
                return TYPE_SESSION;
            else //RegularClientSession.ClientLog
                return TYPE_DETAIL;
        } catch (Exception e) {
            e.printStackTrace();
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only TYPE_SESSION gets the main layout; every other type, including the fallback 0, gets
        // the detail layout.
        if (viewType == TYPE_SESSION) {
            return new SessionViewHolder(LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.item_timeline_main, parent, false));
        }

        return new DetailViewHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_timeline_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's own view type picks the cast, so it always matches the class chosen in
        // onCreateViewHolder.
        if (holder.getItemViewType() == TYPE_SESSION) {
            ((SessionViewHolder) holder).bindView(position);
        } else {
            ((DetailViewHolder) holder).bindView(position);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes ClientLog rows currently inserted under expanded sessions, not just
        // sessions.
        return mDisplayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the row object's hashCode, so two rows whose objects share a hash code get
        // the same id.
        return mDisplayList.get(position).hashCode();
    }

    /**
     * 儲存或更新session list
     *
     * @param index       日期清單中的位置
     * @param regularList 裝置的旅程資訊，從server取回的資訊
     */
    void setSessionList(int index, List<RegularClientSession> regularList) {
        // A null or empty result leaves the date's existing placeholder in place, so the date
        // still shows one empty row; the redraw below happens either way.
        if (regularList != null && !regularList.isEmpty()) {
            // A copy replaces the whole list for that date; index must be a valid position in the
            // constructor's date list, the same index onGetJourneyEvent reported.
            mIndividualSessionMap.put(mDateList.get(index), new ArrayList<>(regularList));
        }

        // isClick true makes a date with more than 400 sessions jump to the six-hour slot of its
        // last session.
        refreshDisplayList(true);
    }

    /**
     * 更新顯示清單，資料量大時延遲通知更新
     *
     * @param isClick 是否依最後一筆事件重新計算顯示時段
     */
    void refreshDisplayList(boolean isClick) {
        // Order matters: the list is rebuilt first, then every row's predecessor is relinked
        // against the new order, and only then are views notified, so each bindView reads links
        // that match the rows around it.
        updateDisplayList(isClick);
        setPreClientSession();

        // Up to 192 rows are redrawn at once. Larger lists show the progress indicator, redraw
        // at once, and hide the indicator after a fixed 7500 ms whether or not drawing has
        // finished. new Handler() binds to the calling thread's Looper, so this must be called
        // from a thread that has one, normally the main thread.
        if (mDisplayList.size() <= 192) {
            notifyDataSetChanged();
        } else {
            showLoading(true);
            notifyDataSetChanged();
            new Handler().postDelayed(() -> showLoading(false), 7500);
        }
    }

    /**
     * 儲存事件到總表
     */
    private void setTotalList() {
        // Builds mTotalList in the same last-to-first date order as updateDisplayList, but with
        // every session of every date and no collapsing or time slicing.
        mTotalList.clear();

        for (int i = mDateList.size() - 1; i >= 0; i--) {
            List<ClientSession> clientSessionList = mIndividualSessionMap.get(mDateList.get(i));
            if (clientSessionList != null && !clientSessionList.isEmpty()) {
                mTotalList.addAll(clientSessionList);
            }
        }
    }

    /**
     * 更新顯示
     */
    private void updateDisplayList(boolean isClick) {
        //先把未顯示的去除
        mDisplayList.clear();

        // Walking from the end of mDateList means the last date in the constructor's list appears
        // at the top of the timeline.
        for (int i = mDateList.size() - 1; i >= 0; i--) {
            String date = mDateList.get(i);
            List<ClientSession> clientSessionList = mIndividualSessionMap.get(date);
            // A date whose list is missing or empty contributes no row; the constructor's
            // placeholders keep every known date from reaching this case unless the map is changed
            // elsewhere.
            if (clientSessionList == null || clientSessionList.isEmpty()) continue;

            //如果簡化事件數量為1 或 使用者有手動摺疊此日期 ClientSession Count只有1==摺疊
            if (clientSessionList.size() == 1 || mCollapseDate.contains(date)) {
                // Collapsed dates and single-entry dates show only their first element, which for
                // a date not yet loaded is its EmptyClientSession placeholder.
                mDisplayList.add(clientSessionList.get(0));
                continue;
            }

            //如果這一日數量大於400
            if (TESTING || clientSessionList.size() > 400) {
                // isDivideTime is one adapter-wide flag, so after the loop it reflects the last
                // expanded multi-session date processed; a later expanded date of 400 or fewer
                // sessions sets it back to false further down. The cast below holds because a list
                // longer than one can only come from setSessionList, which stores
                // RegularClientSession objects.
                isDivideTime = true;
                // With isClick true and a timestamp on the day's last session, the shown slot
                // becomes that session's slot; for example a last session at 14:30 in mTimezone
                // gives slot 2. Otherwise displayTimeIndex keeps its previous value, which may be
                // the one chosen by expandTime.
                if (isClick && ((RegularClientSession) clientSessionList.get(clientSessionList.size() - 1)).dateLong != null)
                    displayTimeIndex = convertTimeIndex(((RegularClientSession) clientSessionList.get(clientSessionList.size() - 1)).dateLong);

                // findDurationData also rewrites timeIndexList with the sorted slots that have
                // data on this day, which the loop below and SessionViewHolder.bindView then read.
                List<RegularClientSession> mReturnList = findDurationData(displayTimeIndex, clientSessionList);

                //迴圈，有幾個timeIndexList 就會執行幾次，其中一個是裝內容，其餘是空節點(subDouble)，等待手動取得資料
                for (Integer subDouble : timeIndexList) {

                    // Each slot with data yields either the selected slot's sessions in place or
                    // one EmptyClientSession carrying the slot index as a clickable header; e.g.
                    // slots 0, 2 and 3 with slot 2 selected give placeholder 0, the slot-2
                    // sessions, then placeholder 3.
                    if (subDouble == displayTimeIndex) {
                        mDisplayList.addAll(mReturnList);
                    } else {
                        mDisplayList.add(new EmptyClientSession(date, subDouble));
                    }
                }
                continue;
            }

            // An expanded date of 400 or fewer sessions is shown in full, one row per session.
            isDivideTime = false;
            //建立普通完整List
            mDisplayList.addAll(clientSessionList);
        }
    }

    /**
     * 把上一個事件存入此事件當中
     */
    private void setPreClientSession() {
        // Gives each row a snapshot of the row directly above it: a clone for a placeholder, or a
        // PreClientSession built with mTimezone from a regular session. Every element must be a
        // ClientSession, which holds because this runs right after updateDisplayList rebuilt the
        // list without any ClientLog rows. mDisplayList must also be non-empty, since index 0 is
        // read unconditionally.
        ClientSession preClientSession, clientSession;

        //最前面沒有上一個事件，所以直接給null
        ((ClientSession) mDisplayList.get(0)).setPreClientSession(null);

        //從1開始填入上一個事件
        for (int i = 1; i < mDisplayList.size(); i++) {
            preClientSession = (ClientSession) mDisplayList.get(i - 1);
            clientSession = (ClientSession) mDisplayList.get(i);

            // Predecessors are stored as separate objects rather than as references to the live
            // rows; SessionViewHolder tells the two kinds apart with instanceof, and only these
            // two kinds are ever stored.
            if (preClientSession instanceof EmptyClientSession) {
                clientSession.setPreClientSession(((EmptyClientSession) preClientSession).clone());
            } else {
                clientSession.setPreClientSession(new PreClientSession((RegularClientSession) preClientSession, mTimezone));
            }
        }
    }

    /**
     * 展開/摺疊某一個Session的細項Log
     *
     * @param isPressOpen 是否要展開
     * @param position    目前點選位置
     */
    private void expandSubItem(boolean isPressOpen, int position) {
        //parent view
        Object clientSessionObject = mDisplayList.get(position);
        // Placeholders carry no logs, so there is nothing to insert or remove under them.
        if (clientSessionObject instanceof EmptyClientSession) {
            return;
        }

        // The logs of the session at position p occupy positions p+1 to p+total once inserted;
        // DetailViewHolder finds its session by scanning upward from its own position, so logs
        // must sit directly below it.
        List<RegularClientSession.ClientLog> mDetail = ((RegularClientSession) clientSessionObject).logs;
        int total = mDetail.size();

        int subItemPosition = position + 1;

        if (isPressOpen) {
            // Example: a session at position 5 with 3 logs inserts them at 6, 7 and 8 and shifts
            // every later row down by 3.
            mDisplayList.addAll(subItemPosition, mDetail);
            notifyItemRangeInserted(subItemPosition, total);
        } else {
            subItemPosition = position + 1;
            // Collapsing removes exactly logs.size() rows after the session, relying on the rows
            // the expand branch inserted still being there; checkExpand re-derives isDetailExpand
            // from whether a ClientLog follows the row, which keeps the toggle in step with the
            // list.
            mDisplayList.subList(subItemPosition, subItemPosition + total).clear();

            notifyItemRangeRemoved(subItemPosition, total);
            // The range-changed notice rebinds the rows that moved into the freed positions, whose
            // date headers, line colors and endings depend on their new neighbours.
            notifyItemRangeChanged(subItemPosition, total);
        }
    }

    /**
     * 展開日期，其餘日期摺疊，尚未取得資料時透過回呼要求資料
     *
     * @param position 點選時的Position
     */
    private void expandDate(int position) {

        // The date string must match an entry in mDateList: regular sessions format their
        // timestamp with mTimezone, while placeholders return the date they were created with.
        ClientSession clientSession = (ClientSession) mDisplayList.get(position);
        String date;
        if (clientSession instanceof RegularClientSession) {
            date = ((RegularClientSession) clientSession).getDate(mTimezone);
        } else {
            date = clientSession.getDate();
        }

        // A date not found in mDateList gives -1, which would be passed as-is to
        // onGetJourneyEvent.
        int index = mDateList.indexOf(date);
        // Expanding one date collapses all others: mCollapseDate becomes every date except this
        // one.
        mCollapseDate.clear();
        mCollapseDate.addAll(new ArrayList<>(mDateList));
        mCollapseDate.remove(date);

        // A placeholder not yet requested is flagged and the host is asked for that date's events;
        // the list is not rebuilt here, so the new state appears once setSessionList is called
        // with the result. A placeholder already requested, or a loaded date, rebuilds at once
        // with isClick true.
        if (clientSession instanceof EmptyClientSession) {
            EmptyClientSession emptyClientSession = (EmptyClientSession) clientSession;
            if (emptyClientSession.isGetAPI()) {
                refreshDisplayList(true);
            } else {
                emptyClientSession.setAPI();
                mCallback.onGetJourneyEvent(index);
            }
        } else {
            refreshDisplayList(true);
        }
    }

    /**
     * 摺疊日期
     *
     * @param position 點選的位置
     */
    private void collapseDate(int position) {
        // The date is found the same way as in expandDate, so both agree on which entry of
        // mCollapseDate a row belongs to.
        ClientSession clientSession = (ClientSession) mDisplayList.get(position);
        String date;
        if (clientSession instanceof RegularClientSession) {
            date = ((RegularClientSession) clientSession).getDate(mTimezone);
        } else {
            date = clientSession.getDate();
        }

        // In sliced mode the whole list is rebuilt with isClick false, so displayTimeIndex keeps
        // its value; isDivideTime is cleared here and set again by updateDisplayList if another
        // expanded date still needs slicing.
        if (isDivideTime) {
            //存入摺疊日期
            isDivideTime = false;
            mCollapseDate.add(date);
            refreshDisplayList(false);
        } else {
            // A placeholder row stays in place and only that row is rebound, so its header
            // switches to the collapsed look without moving any other rows.
            if (clientSession instanceof EmptyClientSession) {
                mCollapseDate.add(date);
                notifyItemChanged(position);
            } else {
                // A loaded date is collapsed in place by removing the rows that follow it, instead
                // of rebuilding the whole list.
                removeCollapseDate(position);
            }
        }
    }

    /**
     * 以6小時為一段，回傳時段0~3
     */
    private int convertTimeIndex(Long timeStamp) {
        // Compares the timestamp with 06:00, 12:00 and 18:00 of the same day in mTimezone; e.g.
        // 05:59:59 gives 0, 06:00:00 gives 1, 17:59 gives 2 and 18:00 gives 3. Milliseconds are
        // not cleared, but both calendars start from the same instant and carry the same
        // millisecond value, so the boundaries fall exactly on the hour.
        Calendar calendar = Calendar.getInstance(mTimezone);
        calendar.setTime(new Date(timeStamp));

        Calendar compareCalendar = Calendar.getInstance(mTimezone);
        compareCalendar.setTime(new Date(timeStamp));

        compareCalendar.set(Calendar.HOUR_OF_DAY, 6);
        compareCalendar.set(Calendar.MINUTE, 0);
        compareCalendar.set(Calendar.SECOND, 0);

        if (calendar.before(compareCalendar)) {
            return 0;
        }

        compareCalendar.set(Calendar.HOUR_OF_DAY, 12);
        if (calendar.before(compareCalendar)) {
            return 1;
        }

        compareCalendar.set(Calendar.HOUR_OF_DAY, 18);
        if (calendar.before(compareCalendar)) {
            return 2;
        }

        return 3;
    }

    /**
     * 找出指定時段內的資料，同時更新有資料的時段timeIndexList
     *
     * @param inputDuration    需要顯示時段
     * @param clientSessionMap 需要對應時段資料
     * @return 回傳指定時段內的RegularClientSession List
     */
    public List<RegularClientSession> findDurationData(int inputDuration, List<ClientSession> clientSessionMap) {
        RegularClientSession mClientSession;
        Set<Integer> timeIndexSet = new HashSet<>();

        List<RegularClientSession> mSortTempList = new ArrayList<>();

        // One pass both collects slots and filters: each session's slot goes into timeIndexSet,
        // and sessions in inputDuration are kept in their original order. A session without a
        // timestamp counts as part of inputDuration, so it appears in whichever slot is shown.
        // Every element is cast to RegularClientSession.
        for (ClientSession clientSession : clientSessionMap) {
            mClientSession = (RegularClientSession) clientSession;
            int timeIndex = (mClientSession.dateLong == null) ? inputDuration : convertTimeIndex(mClientSession.dateLong);

            timeIndexSet.add(timeIndex);
            if (inputDuration == timeIndex) {
                mSortTempList.add(mClientSession);
            }
        }

        // timeIndexList is shared adapter state, so it is replaced with the sorted slots of the
        // day just processed; e.g. sessions at 01:00, 20:00 and 02:00 give the list 0, 3.
        timeIndexList.clear();
        timeIndexList.addAll(timeIndexSet);
        Collections.sort(timeIndexList);
        return mSortTempList;
    }

    /**
     * 摺疊日期，去除不需要顯示
     *
     * @param position 點選的位置
     */
    private void removeCollapseDate(int position) {
        // The clicked row must be a RegularClientSession; its date comes from dateLong through
        // convertDate in mTimezone.
        RegularClientSession clientSession = (RegularClientSession) mDisplayList.get(position);
        String date = convertDate(clientSession.dateLong);
        // Recording the date in mCollapseDate makes this row's next bind draw the collapsed style,
        // and the next full rebuild keeps the day collapsed.
        mCollapseDate.add(date);

        //要刪除的尾端
        int end;
        int start = position + 1;
        //中間無其他內容或是最後一個不需要刪除
        if (start != mDisplayList.size()) {
            // Scans forward from the row after the clicked one and stops at the first placeholder
            // or the first session on another date; ClientLog rows are neither and are removed
            // too. Example: rows A1 of day one, a log, A2 of day one, B1 of day two, clicked at 0,
            // removes positions 1 and 2, leaving A1 as the day's only row.
            for (end = start; end < mDisplayList.size(); end++) {
                Object mObject = mDisplayList.get(end);

                if (mObject instanceof EmptyClientSession) {
                    break;
                }

                if (mObject instanceof RegularClientSession) {
                    String mCompareDate = convertDate(((RegularClientSession) mObject).dateLong);

                    if (!date.equals(mCompareDate)) {
                        break;
                    }
                }
            }
            mDisplayList.subList(start, end).clear();
        }

        // Both showLoading calls are posted to the main looper, so they run after this method
        // returns, in the order they were posted.
        showLoading(true);
        notifyDataSetChanged();
        showLoading(false);
    }

    //--------------------------------------------------------Click Listener---------------------------------------------------------------------------

    /**
     * Expand the selected Time
     *
     * @param position 點選的Time
     */
    private void expandTime(int position) {
        // The argument is a slot index taken from a placeholder; refreshing with isClick false
        // keeps it instead of recomputing it from the last session. With -1, which the click
        // handler passes for a regular session's time header, only sessions without a timestamp
        // match, and every other slot becomes a placeholder.
        displayTimeIndex = position;
        refreshDisplayList(false);
    }

    //--------------------------------------------------------Tool---------------------------------------------------------------------------

    /**
     * 顯示動畫
     *
     * @param isStart 動畫開始或結束
     */
    private void showLoading(boolean isStart) {
        // Posting to the main looper lets this be called from any thread; the callback runs later,
        // not during this call.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(() -> mCallback.showProgress(isStart));
    }

    /**
     * 是否是同一天
     *
     * @param time1 比較世界標準時間1
     * @param time2 比較世界標準時間2
     * @return 回傳結果
     */
    private boolean checkSameDate(Long time1, Long time2) {
        // Two timestamps are the same day when their yyyy/MM/dd strings in mTimezone match. Since
        // convertDate returns one fixed fallback string for every failure, two null timestamps
        // compare as the same day.
        try {
            return convertDate(time1).equals(convertDate(time2));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * 轉換時間 “2020/12/05”
     *
     * @param timeStamp World time
     * @return time
     */
    private String convertDate(Long timeStamp) {
        try {
            // DATE_FORMAT is a static SimpleDateFormat shared by every adapter instance, and its
            // time zone is set on each call just before formatting; SimpleDateFormat is not
            // thread-safe, so calls belong on one thread.
            Calendar calendar = Calendar.getInstance(mTimezone);
            calendar.setTime(new Date(timeStamp));

            DATE_FORMAT.setTimeZone(mTimezone);
            return DATE_FORMAT.format(calendar.getTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A null timeStamp fails when unboxed for new Date and ends here, so callers comparing
        // dates get this fixed string instead of an exception.
        return "0000/00/00";
    }

    /**
     * 轉換時間 “11:20:30 PM”
     *
     * @param timeStamp World time
     * @return time
     */
    private String convertTime(Long timeStamp) {
        try {
            // Formats to 12-hour time with an English AM/PM marker in mTimezone; e.g. 23:20:30
            // gives 11:20:30 PM. TIME_FORMAT is shared and re-zoned the same way as DATE_FORMAT.
            Calendar calendar = Calendar.getInstance(mTimezone);
            calendar.setTime(new Date(timeStamp));

            TIME_FORMAT.setTimeZone(mTimezone);
            return TIME_FORMAT.format(calendar.getTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

    //--------------------------------------------------------ViewHolder---------------------------------------------------------------------------

    /**
     * 對於一連串的事件，這個是第一個事件，所以包含全部Item的資訊，只需要取用mainItem，接下來是DetailViewHolder
     */
    class SessionViewHolder extends RecyclerView.ViewHolder {
        //-----View Be defined-----
        LinearLayout llDetailMain, llTime, clDate, llContinue, llEmpty, llSub;
        TextView tvDate, tvTime, tvChannel, tvHW, tvTitleMain, tvDownload, tvUpload, tvContinue,
                tvRSSI, tvTimeMain, tvTitleDisconnect, tvTotalTime, tvEventQuantity, tvTimeDisconnect, tvAP, tvSSID, tvRadio, tvDuration;
        ImageView ivSessionStatus, ivCircleMain, ivRSSI, ivDownload, ivUpload,
                ivTimeExpand, ivDateExpand, ivSubExpand;
        ConstraintLayout llDisconnect, clMain, clTime;
        RelativeLayout clLineDate;
        private final Context context;


        private View viewLineDate, viewLineTime, viewLineMain, viewLineContinue;

        //----------------------展"開"摺疊Flag----------------------

        private boolean isDateExpanding = true;
        //Default is collapsed
        private boolean isDetailExpand = false;

        //----------------------顏色Flag----------------------

        private boolean is24G = false;
        /**
         * isBlock overrides the radio colors in setRadioColor whenever the session name contains
         * deny.
         */
        private boolean isBlock = false;

        //----------------------紀錄用資料----------------------
        private ClientSession mPreClientSession = null;

        /**
         * Views are looked up once and listeners attached once per holder; the listeners read the
         * adapter position at click time, so a recycled holder serves whatever row it is bound to.
         */
        SessionViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
            context = itemView.getContext();
            setListeners();
        }

        //------------------------Click Listener-------------------------

        private void setListeners() {

            //展開/摺疊日期
            clDate.setOnClickListener(v -> {
                // getAdapterPosition is -1 while the holder is being removed or has no current
                // position, so such clicks are ignored.
                int position = getAdapterPosition();
                if (position < 0) return;
                // isDateExpanding was set by the last bind, from mCollapseDate or forced true for
                // slot placeholders, so toggling it gives the opposite of the row's current look.
                isDateExpanding = !isDateExpanding;

                if (isDateExpanding) {
                    expandDate(position);
                } else {
                    collapseDate(position);
                }
            });

            //展開/摺疊時段
            llTime.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position < 0) return;

                // A placeholder passes its slot index; a regular session passes -1.
                ClientSession mClientSession = (ClientSession) mDisplayList.get(position);
                if (mClientSession instanceof EmptyClientSession) {
                    expandTime(((EmptyClientSession) mClientSession).getDurationIndex());
                } else {
                    expandTime(-1);
                }
            });

            //展開/摺疊細節
            llSub.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position < 0) return;
                // The toggle is applied before setEnding so the ending rows and line width already
                // match the new state when the logs are inserted or removed.
                isDetailExpand = !isDetailExpand;
                setEnding((RegularClientSession) mDisplayList.get(position));

                expandSubItem(isDetailExpand, position);
            });

        }

        //-------------------------Method-------------------------

        /**
         * 當data改變會呼叫這邊更新
         *
         * @param position 目前點選位置
         */
        void bindView(int position) {
            // Every row this holder binds is a ClientSession, because onCreateViewHolder only
            // creates it for TYPE_SESSION.
            final ClientSession clientSession = (ClientSession) mDisplayList.get(position);

            //隱藏
            if (clientSession instanceof EmptyClientSession) {
                String date = clientSession.getDate();

                // isDisplayDate decides between a date-header placeholder, whose expanded state
                // comes from mCollapseDate, and a time-slot placeholder.
                if (((EmptyClientSession) clientSession).isDisplayDate()) {
                    //Parent layout
                    checkDateExpanding(date);
                    setEmptyDate(date);
                } else {

                    // Only the slot placeholder equal to the first entry of timeIndexList, the
                    // earliest slot with data, also draws the date header, so the day's date
                    // appears once above its slots.
                    if (((EmptyClientSession) clientSession).getDurationIndex() == (timeIndexList.get(0))) {
                        // Slot rows only exist for an expanded date, so isDateExpanding is forced
                        // true for both kinds.
                        isDateExpanding = true;
                        setEmptyDate(date);
                    } else {
                        isDateExpanding = true;
                        clDate.setVisibility(View.GONE);
                    }

                    clMain.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.GONE);

                    if (isDateExpanding) {
                        // The slot header is drawn in the closed style, since placeholders stand
                        // for slots that are not selected.
                        setTime(false, ((EmptyClientSession) clientSession).getDurationIndex());
                    } else {
                        clTime.setVisibility(View.GONE);
                    }
                }
                return;
            }
            RegularClientSession regularClientSession = (RegularClientSession) clientSession;

            // A regular row's expanded state comes from its own timestamp's date in mTimezone.
            checkDateExpanding(convertDate(regularClientSession.dateLong));

            // mPreClientSession must be set before setDate, checkTimeVisibility and convertStatus,
            // which all compare against it.
            mPreClientSession = regularClientSession.mPreClientSession;
            checkBlock(regularClientSession.name);
            checkRadio(regularClientSession.radio);

            setDate(regularClientSession.dateLong);
            // In sliced mode a regular session draws a time header only when it opens its slot:
            // right after a placeholder, or right after the single row of a collapsed date.
            if (checkTimeVisibility()) {
                // Regular rows in sliced mode always belong to the selected slot, so the header
                // uses displayTimeIndex in the open style.
                setTime(true, displayTimeIndex);
            } else {
                clTime.setVisibility(View.GONE);
            }

            setRadioColor();

            ivSessionStatus.setImageDrawable(convertStatus(regularClientSession));

            tvTimeMain.setText(convertTime(regularClientSession.dateLong));
            tvAP.setText(regularClientSession.ap_to);
            tvSSID.setText(regularClientSession.ssid);
            tvRadio.setText(regularClientSession.radio);

            if (regularClientSession.channel != null)
                tvChannel.setText(String.format("CH %s", regularClientSession.channel));
            else
                tvChannel.setText("CH");

            // Protocol is trimmed and lowercased; a null or blank value hides the label but keeps
            // its space.
            String hwProtocol = convertProtocol(regularClientSession.protocol);
            if (hwProtocol == null || hwProtocol.isEmpty()) {
                tvHW.setVisibility(View.INVISIBLE);
            } else {
                tvHW.setText(hwProtocol);
                tvHW.setVisibility(View.VISIBLE);
            }

            // A missing RSSI is shown as 0 dBm and uses the icon EzmUtils.getRssiIconID gives for
            // 0.
            Integer rssiInteger = regularClientSession.rssi;
            rssiInteger = rssiInteger == null ? 0 : rssiInteger;

            ivRSSI.setImageDrawable(getRSSIDrawable(rssiInteger));
            tvRSSI.setText(String.format("%s dBm", rssiInteger));

            //------------------------預設 Item 主 Log-------------------------
            tvTitleMain.setText(convertTitle(regularClientSession));
            String download = displayBytes(regularClientSession.rxBytes);
            String upload = displayBytes(regularClientSession.txBytes);
            // Traffic icons and labels are hidden only when both directions are unknown or both
            // are exactly zero bytes; one known direction is enough to show both labels.
            if ((download.equals("") && upload.equals("")) || (download.equals("0B") && upload.equals("0B"))) {
                ivDownload.setVisibility(View.GONE);
                tvDownload.setVisibility(View.GONE);
                ivUpload.setVisibility(View.GONE);
                tvUpload.setVisibility(View.GONE);
            } else {
                tvDownload.setText(download);
                ivDownload.setVisibility(View.VISIBLE);
                tvDownload.setVisibility(View.VISIBLE);
                tvUpload.setText(upload);
                ivUpload.setVisibility(View.VISIBLE);
                tvUpload.setVisibility(View.VISIBLE);
            }
            tvDuration.setText(regularClientSession.duration);

            // Uses Event for 0 or 1 logs and Events above that; e.g. 3 logs give (3 Events).
            if (regularClientSession.logs.size() <= 1)
                tvEventQuantity.setText(String.format(Locale.getDefault(), "(%d Event)", regularClientSession.logs.size()));
            else
                tvEventQuantity.setText(String.format(Locale.getDefault(), "(%d Events)", regularClientSession.logs.size()));

            // checkExpand must run before setEnding, which lays out the ending according to
            // isDetailExpand.
            checkExpand();
            setEnding(regularClientSession);
        }

        /**
         * 是否為展開模式
         *
         * @param date 對應時間
         */
        private void checkDateExpanding(String date) {
            // A date is drawn expanded unless it appears in mCollapseDate.
            isDateExpanding = !mCollapseDate.contains(date);
        }

        /**
         * 這個是阻擋？與2.4 5G不同顏色圖示
         *
         * @param name Log name
         */
        private void checkBlock(String name) {
            // Any name containing deny, not only one equal to it, turns on block coloring; a null
            // name means no block.
            if (name == null) {
                isBlock = false;
            } else {
                isBlock = name.contains("deny");
            }
        }

        /**
         * 確認是否為2.4G
         *
         * @param radio Log 中表示2.4/5G
         */
        private void checkRadio(String radio) {
            // Only the exact string 2.4G counts as 2.4G; every other value uses the 5G colors.
            // radio must be non-null.
            is24G = radio.equals("2.4G");
        }

        /**
         * Init the empty date
         *
         * @param date 顯示的日期
         */
        private void setEmptyDate(String date) {
            // Shows only the date header of a placeholder: time and main blocks are hidden, and
            // the date line is shown before the expanded or collapsed style is chosen.
            clTime.setVisibility(View.GONE);
            clMain.setVisibility(View.GONE);
            clLineDate.setVisibility(View.VISIBLE);
            tvDate.setText(date);

            // The expanded style uses a dark header with white text and the arrow turned 180
            // degrees, and shows the no-data block below the header.
            if (isDateExpanding) {
                clDate.setBackgroundColor(ContextCompat.getColor(context, R.color.text_description_black3));
                tvDate.setTextColor(ContextCompat.getColor(context, R.color.white));
                ivDateExpand.setColorFilter(ContextCompat.getColor(context, R.color.white));
                ivDateExpand.setRotation(180);
                viewLineDate.setBackgroundColor(ContextCompat.getColor(context, R.color.background_dark_grey));
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                clDate.setBackgroundColor(ContextCompat.getColor(context, R.color.background_dark_grey));
                tvDate.setTextColor(ContextCompat.getColor(context, R.color.text_description_black3));
                ivDateExpand.setColorFilter(ContextCompat.getColor(context, R.color.text_description_black3));
                ivDateExpand.setRotation(0);
                viewLineDate.setBackgroundColor(ContextCompat.getColor(context, R.color.background_grey));
                llEmpty.setVisibility(View.GONE);

                // A collapsed date on the last row hides its connecting line but keeps its space.
                if (getAdapterPosition() + 1 >= getItemCount())
                    clLineDate.setVisibility(View.INVISIBLE);
            }

            clDate.setVisibility(View.VISIBLE);
        }

        /**
         * 日期節點會出現在兩種情況
         * 1.第1則與前一則事件不同、
         * 2.描成的線不同顏色
         *
         * @param timeStamp Session Time stamp
         */
        private void setDate(Long timeStamp) {
            llEmpty.setVisibility(View.GONE);
            // A missing timestamp shows the current date in mTimezone.
            if (timeStamp != null) {
                tvDate.setText(convertDate(timeStamp));
            } else {
                tvDate.setText(convertDate(new Date().getTime()));
            }

            boolean needDrawDate = false;

            // A date header is needed when there is no predecessor, when the predecessor is a
            // date-header placeholder, or when the predecessor's date differs from this row's.
            if (mPreClientSession != null) {
                //上一個資料不是Empty資料，或是沒有顯示日期的Empty資料，直接判斷
                if (!(mPreClientSession instanceof EmptyClientSession) ||
                        !((EmptyClientSession) mPreClientSession).isDisplayDate()) {

                    needDrawDate = !convertDate(timeStamp).equals(mPreClientSession.getDate());

                } else {
                    needDrawDate = true;
                }
            } else {
                needDrawDate = true;
            }

            // The first row always gets a header. Without a header, the line above takes the
            // predecessor's radio color so consecutive sessions form one colored line; if the
            // predecessor has no radio, the line keeps the color from the holder's previous bind.
            if (getAdapterPosition() == 0 || needDrawDate) {
                clDate.setVisibility(View.VISIBLE);
                viewLineDate.setBackgroundColor(ContextCompat.getColor(context, R.color.text_description_black3));
                clLineDate.setVisibility(View.VISIBLE);
            } else {
                clDate.setVisibility(View.GONE);

                String mLineColor = null;
                if (mPreClientSession instanceof PreClientSession) {
                    mLineColor = ((PreClientSession) mPreClientSession).radio;
                }
                if (mLineColor != null) {
                    if (mLineColor.equals("2.4G")) {
                        viewLineDate.setBackgroundColor(ContextCompat.getColor(context, R.color.journey_blue));
                    } else {
                        viewLineDate.setBackgroundColor(ContextCompat.getColor(context, R.color.journey_green));
                    }
                }

                clLineDate.setVisibility(View.GONE);
            }

            // The collapsed style also hides the session body, so a collapsed date shows only its
            // header row.
            if (isDateExpanding) {
                clDate.setBackgroundColor(ContextCompat.getColor(context, R.color.text_description_black3));
                tvDate.setTextColor(ContextCompat.getColor(context, R.color.white));
                ivDateExpand.setColorFilter(ContextCompat.getColor(context, R.color.white));
                ivDateExpand.setRotation(180);
                clMain.setVisibility(View.VISIBLE);
            } else {
                clDate.setBackgroundColor(ContextCompat.getColor(context, R.color.background_dark_grey));
                tvDate.setTextColor(ContextCompat.getColor(context, R.color.text_description_black3));
                viewLineDate.setBackgroundColor(ContextCompat.getColor(context, R.color.background_dark_grey));
                ivDateExpand.setColorFilter(ContextCompat.getColor(context, R.color.text_description_black3));
                ivDateExpand.setRotation(0);
                clMain.setVisibility(View.GONE);
                // On the last row a collapsed header hides the downward line but keeps its space.
                if (getAdapterPosition() + 1 >= mDisplayList.size()) {
                    clLineDate.setVisibility(View.INVISIBLE);
                } else {
                    clLineDate.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * 顯示時間軸時段
         */
        private boolean checkTimeVisibility() {
            // Time headers only exist in sliced mode on an expanded date.
            if (!(isDateExpanding && isDivideTime)) return false;

            // After any placeholder, date or slot header, this session opens its slot.
            if (mPreClientSession instanceof EmptyClientSession) {
                return true;
            }

            if (mPreClientSession instanceof PreClientSession) {
                // After a session, a header is needed only if that session's date is collapsed, as
                // when the row above is the single row of another day.
                return mCollapseDate.contains(((PreClientSession) mPreClientSession).getDate());
            }

            return false;
        }

        /**
         * 時間節點會有兩種情況
         * 1.展開被隱藏的事件、
         * 2.是前一筆事件連接下一筆同一個時段
         */
        private void setTime(boolean isShowTime, int timeIndex) {
            //---------info---------
            String returnTimeString = "";
            // Maps slots 0 to 3 to their six-hour labels; any other index, such as -1, leaves the
            // label blank.
            if (timeIndex == 3) {
                returnTimeString = "18:00 - 24:00";
            } else if (timeIndex == 2) {
                returnTimeString = "12:00 - 18:00";
            } else if (timeIndex == 1) {
                returnTimeString = "06:00 - 12:00";
            } else if (timeIndex == 0) {
                returnTimeString = "00:00 - 06:00";
            }
            tvTime.setText(returnTimeString);
            //---------color---------
            if (isShowTime) {
                llTime.setBackgroundColor(ContextCompat.getColor(context, R.color.text_description_black3));
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.white));
                ivTimeExpand.setColorFilter(ContextCompat.getColor(context, R.color.white));
                ivTimeExpand.setRotation(180);
                viewLineTime.setBackgroundColor(ContextCompat.getColor(context, R.color.text_description_black3));
            } else {
                llTime.setBackgroundColor(ContextCompat.getColor(context, R.color.background_dark_grey));
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.text_description_black3));
                ivTimeExpand.setColorFilter(ContextCompat.getColor(context, R.color.text_description_black3));
                ivTimeExpand.setRotation(0);
                viewLineTime.setBackgroundColor(ContextCompat.getColor(context, R.color.background_dark_grey));
            }
            //---------other---------
            clTime.setVisibility(View.VISIBLE);

            // The date line follows the date header and is visible only when the header is.
            if (clDate.getVisibility() == View.VISIBLE) {
                clLineDate.setVisibility(View.VISIBLE);
            } else {
                clLineDate.setVisibility(View.GONE);
            }

            // The line below the time header is hidden on the last row.
            if (getAdapterPosition() < (getItemCount() - 1)) {
                viewLineTime.setVisibility(View.VISIBLE);
            } else {
                viewLineTime.setVisibility(View.GONE);
            }
        }

        /**
         * 這個是主設定，圖示為2.4/5G
         */
        private void setRadioColor() {

            // 2.4G rows tint the AP border with COLOR_24G, while 5G rows set the border untinted;
            // a deny name then overrides circle, lines, border tint and SSID color with
            // COLOR_BLOCK, leaving the radio label in its band color.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.border_journey);
            if (is24G) {
                ivCircleMain.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_journey_24_circle));
                viewLineMain.setBackgroundColor(ContextCompat.getColor(context, COLOR_24G));
                viewLineContinue.setBackgroundColor(ContextCompat.getColor(context, COLOR_24G));
                if (drawable != null)
                    drawable.setColorFilter(ContextCompat.getColor(context, COLOR_24G), PorterDuff.Mode.SRC_ATOP);
                tvAP.setBackground(drawable);
                tvSSID.setTextColor(ContextCompat.getColor(context, COLOR_24G));
                tvRadio.setBackgroundColor(ContextCompat.getColor(context, COLOR_24G));
            } else {
                ivCircleMain.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_journey_5_circle));
                viewLineMain.setBackgroundColor(ContextCompat.getColor(context, COLOR_5G));
                viewLineContinue.setBackgroundColor(ContextCompat.getColor(context, COLOR_5G));
                tvAP.setBackground(drawable);
                tvSSID.setTextColor(ContextCompat.getColor(context, COLOR_5G));
                tvRadio.setBackgroundColor(ContextCompat.getColor(context, COLOR_5G));
            }

            if (isBlock) {
                ivCircleMain.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_journey_block_circle));
                viewLineMain.setBackgroundColor(ContextCompat.getColor(context, COLOR_BLOCK));
                viewLineContinue.setBackgroundColor(ContextCompat.getColor(context, COLOR_BLOCK));
                if (drawable != null)
                    drawable.setColorFilter(ContextCompat.getColor(context, COLOR_BLOCK), PorterDuff.Mode.SRC_ATOP);
                tvAP.setBackground(drawable);
                tvSSID.setTextColor(ContextCompat.getColor(context, COLOR_BLOCK));
            }
        }

        /**
         * 圖示，前一筆與本事件比較
         * 有四種變化，
         * 1.連接
         * 2.同Ap
         * 3.換Ap
         * 4.deny
         * 0.其他狀況
         *
         * @return 回傳圖示
         */
        private Drawable convertStatus(RegularClientSession clientSession) {
            int icon = R.drawable.ic_journey_connect;
            String tempString;
            //有上一個事件且尚未離線時比較AP，否則預設為CONNECT
            if (mPreClientSession != null && !(mPreClientSession instanceof EmptyClientSession) && (((PreClientSession) mPreClientSession).leave == null || ((PreClientSession) mPreClientSession).leave.isEmpty())) {
                try {
                    icon = (clientSession.ap_to).equals(((PreClientSession) mPreClientSession).ap_to) ? R.drawable.ic_journey_same_ap : R.drawable.ic_journey_change_ap;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // Only deny changes the icon: reason Incorrect password gives the fail icon, any
                // other reason the block icon. The other listed names and any unlisted name keep
                // connect. name must be non-null, since switching on a null String throws.
                switch (clientSession.name) {
                    //deny non
                    case "deny":
                        tempString = clientSession.reason;
                        tempString = tempString == null ? "" : tempString;

                        if (tempString.equals("Incorrect password")) {
                            icon = R.drawable.ic_journey_fail;
                        } else {
                            icon = R.drawable.ic_journey_block;

                        }
                        break;
                    case "roam":
                        break;
                    case "steer":
                        break;
                    case "associate":
                        break;
                    case "connect_eap":
                        break;
                    case "connect_wpa":
                        break;
                    case "connect_open":
                        break;
                }
            }

            return ContextCompat.getDrawable(context, icon);
        }

        /**
         * Hardware protocol
         *
         * @param inputProtocol 原始protocol
         * @return 去除空白並轉為小寫的protocol
         */
        private String convertProtocol(String inputProtocol) {
            String mProtocol;
            try {
                // A null protocol becomes an empty string; if trimming fails, the raw input is
                // returned.
                mProtocol = inputProtocol != null ? inputProtocol.trim().toLowerCase() : "";
            } catch (Exception ex) {
                ex.printStackTrace();
                mProtocol = inputProtocol;
            }
            return mProtocol;
        }

        /**
         * RSSI Icon
         *
         * @return 回傳圖片
         */
        private Drawable getRSSIDrawable(Integer rssiInteger) {
            // Null is treated as 0 here too, so the method accepts unchecked values.
            rssiInteger = rssiInteger == null ? 0 : rssiInteger;

            return ContextCompat.getDrawable(context, EzmUtils.getRssiIconID(rssiInteger));
        }

        /**
         * 依事件名稱轉換標題
         *
         * @return 回傳標題內容
         */
        private String convertTitle(RegularClientSession clientSession) {
            // Unknown event names give an empty title; name must be non-null, since switching on a
            // null String throws.
            switch (clientSession.name) {
                case "roam":
                    return "Roamed from previous AP to " + clientSession.ap_to;
                case "steer":
                    return "Band steered to " + clientSession.radio;
                case "deny":
                    return "Refused by " + clientSession.ap_to;
                case "associate":
                    return "Associated to " + clientSession.ap_to + " without authentication";
                case "connect_eap":
                    return "Connected to " + clientSession.ap_to + " with EAP security";
                case "connect_wpa":
                    return "Connected to " + clientSession.ap_to + " with WPA security";
                case "connect_open":
                    return "Connected to " + clientSession.ap_to + " without security";
            }
            return "";
        }

        /**
         * 檢查事件是否需要展開
         */
        private void checkExpand() {
            // Whether this session's logs are open is read from the list: a ClientLog right after
            // the row means expanded, another session or the end of the list means collapsed. This
            // resets the flag for recycled holders, which otherwise keep the previous row's state.
            int position = getAdapterPosition();
            int subStart = position + 1;
            if (subStart < mDisplayList.size()) {
                Object Main = mDisplayList.get(subStart);
                if (Main instanceof ClientSession) {
                    isDetailExpand = false;
                } else if (Main instanceof RegularClientSession.ClientLog) {
                    isDetailExpand = true;
                }
            } else {
                isDetailExpand = false;
            }
        }

        /**
         * subTitle的結尾會有兩種情況
         * 1.還持續連接中
         * 2.已經斷線
         *
         * @param clientSession Session入口
         */
        private void setEnding(RegularClientSession clientSession) {
            // When expanded, the ending is hidden and the line is 4 dp wide. When collapsed, a
            // null or empty leave means still connected (continue row with reason, 4 dp line).
            // Otherwise it means disconnected, with a 2 dp line, showing leave time, reason and,
            // unless leave is "unknown", the leave text as total time.
            boolean isContinue = true;
            ViewGroup.LayoutParams layoutParams = viewLineMain.getLayoutParams();

            if (isDetailExpand) {
                ivSubExpand.setRotation(270);
                llContinue.setVisibility(View.GONE);
                llDisconnect.setVisibility(View.GONE);
                layoutParams.width = EzmUtils.convertDPtoPixel(context, 4);
                viewLineMain.setLayoutParams(layoutParams);
            } else {
                ivSubExpand.setRotation(90);
                layoutParams.width = EzmUtils.convertDPtoPixel(context, ((clientSession.leave == null) || clientSession.leave.isEmpty()) ? 4 : 2);
                viewLineMain.setLayoutParams(layoutParams);

                if (clientSession.leave != null) {
                    if (!clientSession.leave.isEmpty()) {
                        isContinue = false;
                    }
                }

                if (isContinue) {
                    llDisconnect.setVisibility(View.GONE);
                    tvContinue.setText(clientSession.reason);
                    llContinue.setVisibility(View.VISIBLE);
                } else {
                    llContinue.setVisibility(View.GONE);
                    // A null leaveDate keeps whatever time text the recycled view already shows.
                    if (clientSession.leaveDate != null) {
                        tvTimeDisconnect.setText(convertTime(clientSession.leaveDate));
                    }
                    tvTitleDisconnect.setText(clientSession.reason);

                    if (clientSession.leave != null) {
                        if (!clientSession.leave.equals("unknown")) {
                            tvTotalTime.setText(clientSession.leave);
                            tvTotalTime.setVisibility(View.VISIBLE);
                        } else {
                            tvTotalTime.setVisibility(View.GONE);
                        }
                    } else {
                        tvTotalTime.setVisibility(View.GONE);
                    }
                    llDisconnect.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Show the bytes with B, KB, MB, GB, TB
         *
         * @param bytes 位元組數
         * @return 帶單位的字串，null時回傳空字串
         */
        private String displayBytes(Long bytes) {
            // Unknown counts give no text, which bindView uses to decide whether to hide the
            // traffic views.
            if (bytes == null) {
                return "";
            }
            int ratio = 1024;
            String unit;
            double dividend = (double) bytes.longValue();

            int dividedCount = 0;
            // Divides by 1024 until the value is below 1024 and counts the divisions; e.g. 1536
            // gives 1.5 after one division, shown as 1.5KB, and 5,000,000 gives about 4.77 after
            // two, shown as 4.77MB.
            while (dividend >= ratio) {
                dividend /= ratio;
                dividedCount++;
            }

            switch (dividedCount) {
                case 4:
                    unit = "TB";
                    break;
                case 3:
                    unit = "GB";
                    break;
                case 2:
                    unit = "MB";
                    break;
                case 1:
                    unit = "KB";
                    break;
                default:
                    unit = "B";
                    break;

            }
            // #,###.## groups thousands and rounds to at most two decimals without trailing zeros;
            // 0 bytes gives 0B, which bindView treats as no traffic when both directions show it.
            return new DecimalFormat("#,###.##").format(dividend) + unit;

        }

        /**
         * Must run before setListeners and bindView, which use these references; each id is looked
         * up in item_timeline_main.
         */
        void findViews(View itemView) {
            clDate = itemView.findViewById(R.id.ll_date);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivDateExpand = itemView.findViewById(R.id.iv_date_expand);
            clLineDate = itemView.findViewById(R.id.rl_line_date);
            viewLineDate = itemView.findViewById(R.id.view_line_date);

            clTime = itemView.findViewById(R.id.cl_time);
            llTime = itemView.findViewById(R.id.ll_time);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivTimeExpand = itemView.findViewById(R.id.iv_time_expand);
            viewLineTime = itemView.findViewById(R.id.view_line_time);
            llEmpty = itemView.findViewById(R.id.ll_no_data);

            clMain = itemView.findViewById(R.id.cl_main);
            ivSessionStatus = itemView.findViewById(R.id.iv_session_status);
            ivCircleMain = itemView.findViewById(R.id.iv_circle_main);
            tvTimeMain = itemView.findViewById(R.id.tv_time_main);
            tvAP = itemView.findViewById(R.id.tv_ap);
            tvSSID = itemView.findViewById(R.id.tv_ssid);
            tvRadio = itemView.findViewById(R.id.tv_radio);
            viewLineMain = itemView.findViewById(R.id.line_main);
            llDetailMain = itemView.findViewById(R.id.ll_detail_main);
            tvChannel = itemView.findViewById(R.id.tv_channel);
            tvHW = itemView.findViewById(R.id.tv_hw);
            ivRSSI = itemView.findViewById(R.id.iv_rssi);
            tvRSSI = itemView.findViewById(R.id.tv_rssi);
            tvTitleMain = itemView.findViewById(R.id.tv_title_main);
            ivDownload = itemView.findViewById(R.id.iv_download);
            tvDownload = itemView.findViewById(R.id.tv_download);
            ivUpload = itemView.findViewById(R.id.iv_upload);
            tvUpload = itemView.findViewById(R.id.tv_upload);
            llSub = itemView.findViewById(R.id.ll_sub);
            ivSubExpand = itemView.findViewById(R.id.iv_sub_expand);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvEventQuantity = itemView.findViewById(R.id.tv_event_quantity);
            llContinue = itemView.findViewById(R.id.ll_continue);
            viewLineContinue = itemView.findViewById(R.id.line_continue);
            tvContinue = itemView.findViewById(R.id.tv_continue);
            llDisconnect = itemView.findViewById(R.id.ll_disconnect);
            tvTimeDisconnect = itemView.findViewById(R.id.tv_time_disconnect);
            tvTitleDisconnect = itemView.findViewById(R.id.tv_title_disconnect);

            tvTotalTime = itemView.findViewById(R.id.tv_total_time);
        }
    }

    /**
     * Session底下的細項Log
     */
    class DetailViewHolder extends RecyclerView.ViewHolder {
        //-----View Be defined-----
        LinearLayout llRSSI, llSubContinue;
        TextView tvTimeSub, tvRSSISub, tvTitleSub, tvEvent, tvSubContinue, tvSubTimeDisconnect, tvSubTitleDisconnect
                , tvSubTotalTime;
        ImageView ivCircleSub;
        ConstraintLayout clSubDisconnect;
        Context context;
        View viewLineSub;

        private View viewSubLineContinue;

        //-----Flag-----
        private boolean isTheLastSubItem = false;

        //-----Color-----
        boolean isBlock = false;
        boolean is24G = false;

        //-----紀錄SessionLog-----
        private RegularClientSession parentClientSession = null;

        /**
         * Detail rows attach no click listeners; they are inserted and removed only through their
         * session's llSub click.
         */
        DetailViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
            context = itemView.getContext();
        }

        //-------------------------Method-------------------------

        void bindView(int position) {
            // Order matters: findParent sets parentClientSession, which checkRadio, checkBlock and
            // setEnding read, and checkLastOne decides whether this log closes the session's
            // block.
            findParent();
            checkLastOne();
            checkRadio();
            // Coloring comes from the parent session's name and radio, so every log under a
            // session shares its colors.
            checkBlock(parentClientSession.name);

            setRadioColor();
            // Only the last log of a session shows the continue or disconnect ending; the others
            // get a 4 dp line with both endings hidden.
            if (isTheLastSubItem) {
                setEnding();
            } else {
                ViewGroup.LayoutParams layoutParams = viewLineSub.getLayoutParams();
                layoutParams.width = EzmUtils.convertDPtoPixel(context, 4);
                viewLineSub.setLayoutParams(layoutParams);
                llSubContinue.setVisibility(View.GONE);
                clSubDisconnect.setVisibility(View.GONE);
            }

            final RegularClientSession.ClientLog mClientLog = (RegularClientSession.ClientLog) mDisplayList.get(position);
            tvTimeSub.setText(convertTime(mClientLog.date));

            Integer rssiInteger = mClientLog.rssi;
            // A missing RSSI hides the value but keeps its space; a missing reason below does the
            // same.
            if (rssiInteger == null) {
                llRSSI.setVisibility(View.INVISIBLE);
            } else {
                tvRSSISub.setText(String.valueOf(rssiInteger));
                llRSSI.setVisibility(View.VISIBLE);
            }

            tvTitleSub.setText(mClientLog.title);
            if (mClientLog.reason == null) {
                tvEvent.setVisibility(View.INVISIBLE);
            } else {
                tvEvent.setText(mClientLog.reason);
                tvEvent.setVisibility(View.VISIBLE);
            }
        }

        //-------------------------Init Method-------------------------

        private void findParent() {
            // Scans upward to the nearest RegularClientSession, which is this log's session
            // because expandSubItem inserts logs directly below it. If none is found,
            // parentClientSession keeps the value from this holder's previous bind.
            for (int i = getAdapterPosition() - 1; i >= 0; i--) {
                Object mParent = mDisplayList.get(i);
                if (mParent instanceof RegularClientSession) {
                    parentClientSession = (RegularClientSession) mParent;
                    break;
                }
            }
        }

        /**
         * 檢查是否為此Session的最後一個Log
         */
        private void checkLastOne() {
            // The log is last when the next row is any ClientSession or there is no next row.
            int nextPosition = getAdapterPosition() + 1;
            if (nextPosition < mDisplayList.size()) {
                isTheLastSubItem = mDisplayList.get(nextPosition) instanceof ClientSession;
            } else {
                isTheLastSubItem = true;
            }
        }

        /**
         * 確認是2.4G 或 5G
         */
        private void checkRadio() {
            // Same rule as the session holder: only the exact string 2.4G picks 2.4G colors, and
            // the parent's radio must be non-null.
            is24G = parentClientSession.radio.equals("2.4G");
        }

        /**
         * 與2.4/5G檢查類似
         */
        private void checkBlock(String name) {
            if (name == null) {
                isBlock = false;
            } else {
                isBlock = name.contains("deny");
            }
        }

        /**
         * 設定兩種顏色，一種是2.4
         * 一種是5G
         */
        private void setRadioColor() {
            // Detail rows use their own smaller 2.4G and 5G circle icons but the same block circle
            // as session rows.
            if (is24G) {
                ivCircleSub.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_journey_24_circle_detail));
                viewLineSub.setBackgroundColor(ContextCompat.getColor(context, COLOR_24G));
                viewSubLineContinue.setBackgroundColor(ContextCompat.getColor(context, COLOR_24G));
            } else {
                ivCircleSub.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_journey_5_circle_detail));
                viewLineSub.setBackgroundColor(ContextCompat.getColor(context, COLOR_5G));
                viewSubLineContinue.setBackgroundColor(ContextCompat.getColor(context, COLOR_5G));
            }
            if (isBlock) {
                ivCircleSub.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_journey_block_circle));
                viewLineSub.setBackgroundColor(ContextCompat.getColor(context, COLOR_BLOCK));
                viewSubLineContinue.setBackgroundColor(ContextCompat.getColor(context, COLOR_BLOCK));
            }
        }

        /**
         * 會有兩種狀況
         * 1.還在繼續連線
         * 2.已經斷線
         */
        private void setEnding() {
            // Mirrors the collapsed branch of SessionViewHolder.setEnding using the parent's
            // leave, leaveDate and reason: a non-empty leave draws a 2 dp line and the disconnect
            // block, otherwise a 4 dp line and the continue block.
            ViewGroup.LayoutParams layoutParams = viewLineSub.getLayoutParams();

            if (parentClientSession.leave != null && !parentClientSession.leave.isEmpty()) {
                llSubContinue.setVisibility(View.GONE);
                layoutParams.width = EzmUtils.convertDPtoPixel(context, 2);
                viewLineSub.setLayoutParams(layoutParams);

                if (parentClientSession.leaveDate != null) {
                    tvSubTimeDisconnect.setText(convertTime(parentClientSession.leaveDate));
                }
                tvSubTitleDisconnect.setText(parentClientSession.reason);

                if (parentClientSession.leave != null) {
                    if (!parentClientSession.leave.equals("unknown")) {
                        tvSubTotalTime.setText(parentClientSession.leave);
                        tvSubTotalTime.setVisibility(View.VISIBLE);
                    } else {
                        tvSubTotalTime.setVisibility(View.GONE);
                    }
                } else {
                    tvSubTotalTime.setVisibility(View.GONE);
                }

                clSubDisconnect.setVisibility(View.VISIBLE);
            } else {
                clSubDisconnect.setVisibility(View.GONE);

                layoutParams.width = EzmUtils.convertDPtoPixel(context, 4);
                viewLineSub.setLayoutParams(layoutParams);

                tvSubContinue.setText(parentClientSession.reason);
                llSubContinue.setVisibility(View.VISIBLE);
            }
        }

        //-------------------------findViews ----------------------

        void findViews(View itemView) {
            ivCircleSub = itemView.findViewById(R.id.iv_circle_sub);
            viewLineSub = itemView.findViewById(R.id.line_sub);
            tvTimeSub = itemView.findViewById(R.id.tv_time_sub);
            llRSSI = itemView.findViewById(R.id.ll_rssi);
            tvRSSISub = itemView.findViewById(R.id.tv_rssi_sub);
            tvTitleSub = itemView.findViewById(R.id.tv_title_sub);
            tvEvent = itemView.findViewById(R.id.tv_sub_reason);
            llSubContinue = itemView.findViewById(R.id.ll_sub_continue);
            viewSubLineContinue = itemView.findViewById(R.id.line_sub_continue);
            tvSubContinue = itemView.findViewById(R.id.tv_sub_continue);
            clSubDisconnect = itemView.findViewById(R.id.cl_sub_disconnect);
            tvSubTimeDisconnect = itemView.findViewById(R.id.tv_sub_time_disconnect);
            tvSubTitleDisconnect = itemView.findViewById(R.id.tv_sub_title_disconnect);
            tvSubTotalTime = itemView.findViewById(R.id.tv_sub_total_time);
        }
    }

    /**
     * Implemented by the host: showProgress is only called through showLoading and so runs on the
     * main thread, and onGetJourneyEvent gets a position in the constructor's date list, the same
     * index setSessionList takes when the fetched sessions are passed back.
     */
    interface OnTimelineCallback {
        void showProgress(boolean isShow);

        void onGetJourneyEvent(int selectDateIndex);
    }
}
