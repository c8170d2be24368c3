/*
 * Feeds a RecyclerView with a timeline of client sessions grouped by day, mixing session rows
 * (view type 1000) with log rows (any other type). rebuildItems flattens sessionsByDay into items
 * by walking dayKeys from last to first, and links each row to the row above it through
 * setPreClientSession. It then refreshes the list. onBindViewHolder reads those links and the
 * neighbouring rows to decide on date headers, six-hour period headers, the status icon and line
 * styles. collapsedDays, splitByPeriod, currentPeriod and periodIndexes are adapter-wide state:
 * rebuildItems writes them and binding reads them, so a change shows only after a rebuild.
 */
package app.ui;

import android.content.Context;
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

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.ProgressVisibilityRunnable;
import app.handlers.ClickHandler;
import app.quarivia.ViewClickDispatcher;
import app.registration.SwitchRunnable;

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

import static android.graphics.PorterDuff.Mode.SRC_ATOP;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.SECOND;
import static my.util.EzmUtils.convertDPtoPixel;

/**
 * Adapter whose rows are the objects in items. ClientSession objects render as session, date
 * header or period placeholder rows. Every other object renders as a log row under the nearest
 * regular session above it.
 */
public class ClientListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sessions per day, keyed by the same strings as dayKeys. The constructor seeds each key with
     * a one-element list holding an EmptyClientSession. rebuildItems shows a one-element list as a
     * single row and skips null or empty lists.
     */
    public final Map<String, List<ClientSession>> sessionsByDay;
    /**
     * Flattened rows the RecyclerView shows, rebuilt by rebuildItems. Binding positions index into
     * this list, and the rows at position minus one and plus one are read to decide headers, lines
     * and which session a log belongs to.
     */
    public final List<Object> items = new ArrayList<>(256);

    public final StyleResolver detailView;
    /**
     * Zone used by formatDate, formatTime and getPeriodIndex, and passed to each PreClientSession,
     * so day strings, clock times and period boundaries all agree.
     */
    public final TimeZone timeZone;

    /**
     * Day keys in the order given to the constructor. rebuildItems walks them from the last entry
     * to the first, so the last key yields the top rows.
     */
    public final List<String> dayKeys = new ArrayList<>(7);
    /**
     * Days folded down to their first entry. The constructor puts every day except the first here,
     * so only the first day starts expanded. A session row whose day is listed here is drawn with
     * collapsed colors and a hidden card.
     */
    public final List<String> collapsedDays = new ArrayList<>(7);

    /**
     * Set by rebuildItems for each expanded day with more than one session: false up to 400
     * sessions, true above that. Being one field, it keeps the value from the last such day
     * processed, and every session row reads it while binding.
     */
    public boolean splitByPeriod = false;
    /**
     * Period (0 to 3, as returned by getPeriodIndex) whose sessions are listed for a split day;
     * the day's other periods become placeholder rows. rebuildItems changes it only when called
     * with replacePeriodIndex true.
     */
    public int currentPeriod;
    /**
     * Sorted period indexes found in the last split day rebuilt. Its smallest entry decides which
     * placeholder row carries the date header.
     */
    public final List<Integer> periodIndexes = new ArrayList<>();

    public interface StyleResolver {
    }

    /**
     * days must hold at least one entry, because the first day's seeded EmptyClientSession is read
     * at the end. Its entries are copied into dayKeys, so later changes to the caller's list don't
     * reach this adapter.
     */
    public ClientListAdapter(StyleResolver detailView, TimeZone timeZone, List<String> days) {
        this.sessionsByDay = new HashMap<>(7);

        this.detailView = detailView;
        this.timeZone = timeZone;
        this.dayKeys.addAll(new ArrayList<>(days));

        // Starting at 1 leaves the first day out of collapsedDays. With three days, the second and
        // third start collapsed and the first starts expanded.
        for (int i = 1; i < this.dayKeys.size(); i++) {
            this.collapsedDays.add(this.dayKeys.get(i));
        }

        // Each day gets an immutable singleton list, so nothing can be appended to it in place.
        // New data for a day means putting a new list into sessionsByDay.
        for (int i = 0; i < this.dayKeys.size(); i++) {
            final String date = this.dayKeys.get(i);
            this.sessionsByDay.put(date, Collections.singletonList(new EmptyClientSession(date)));
        }

        ((EmptyClientSession) this.sessionsByDay.get(this.dayKeys.get(0)).get(0)).setAPI();
    }

    /**
     * Formats an epoch-millisecond time as yyyy/MM/dd in the adapter's zone, using the shared
     * dateFormat. Any failure gives the fixed string 0000/00/00 instead of an exception, including
     * a null argument, whose unboxing throws inside the try. onBindViewHolder compares these
     * strings with collapsedDays entries and with previous sessions' getDate values, so those must
     * use the same form for a match.
     */
    public final String formatDate(Long date) {
        String formattedDate;
        try {
            Calendar cal = Calendar.getInstance(this.timeZone);
            cal.setTime(new Date(date));
            // The formatter is static and shared by every adapter, so its zone is reset to this
            // adapter's zone right before each format call.
            dateFormat.setTimeZone(this.timeZone);
            formattedDate = dateFormat.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            formattedDate = "0000/00/00";
        }
        return formattedDate;
    }

    // Maps a timestamp to one of the four six-hour periods of its day (0 to 3).
    public final int getPeriodIndex(Long time) {
        // Both calendars start from the same instant. timePointCal then has its hour, minute and
        // second moved to each boundary on that same day, keeping its milliseconds. For 14:30 the
        // time is not before 06:00 or 12:00 but is before 18:00, giving 2. A time exactly on a
        // boundary, such as 12:00:00, is not before it and falls in the later period.
        Calendar dateTimeCal = Calendar.getInstance(this.timeZone);
        dateTimeCal.setTime(new Date(time));

        Calendar timePointCal = Calendar.getInstance(this.timeZone);
        timePointCal.setTime(new Date(time));
        timePointCal.set(HOUR_OF_DAY, 6);
        timePointCal.set(MINUTE, 0);
        timePointCal.set(SECOND, 0);

        if (dateTimeCal.before(timePointCal)) {
            return 0;
        }

        timePointCal.set(HOUR_OF_DAY, 12);
        if (dateTimeCal.before(timePointCal)) {
            return 1;
        }

        timePointCal.set(HOUR_OF_DAY, 18);
        if (dateTimeCal.before(timePointCal)) {
            return 2;
        }

        return 3;
    }

    /**
     * Queues a ProgressVisibilityRunnable, built from this adapter, the notify flag and the number
     * 3, on the main thread's message queue. It runs on the UI thread after the current message,
     * whichever thread calls this.
     */
    public final void postUpdate(boolean notify) {
        new Handler(Looper.getMainLooper()).post(new ProgressVisibilityRunnable(this, notify, 3));
    }

    /**
     * Static counterpart of formatDate for clock times in the given adapter's zone: 12-hour
     * hh:mm:ss with an English AM or PM marker. A null time or any other failure gives an empty
     * string, which leaves the target TextView blank.
     */
    public static String formatTime(ClientListAdapter adapter, Long time) {
        String formattedTime;
        try {
            Calendar cal = Calendar.getInstance(adapter.timeZone);
            cal.setTime(new Date(time));
            timeFormat.setTimeZone(adapter.timeZone);
            formattedTime = timeFormat.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            formattedTime = "";
        }
        return formattedTime;
    }

    /**
     * The row count is just the size of items. Changes to items show only after a notify call,
     * such as the ones rebuildItems makes.
     */
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Ids come from the row object's hashCode, so two rows whose objects have the same hash report
     * the same id.
     */
    @Override
    public long getItemId(int position) {
        return this.items.get(position).hashCode();
    }

    /**
     * Picks the layout by type alone. Any ClientSession, whether empty, a previous link or
     * regular, is a session row; every other object is a log row. If reading the position throws,
     * the base adapter's type is returned, and onCreateViewHolder handles it like any type other
     * than 1000.
     */
    @Override
    public int getItemViewType(int position) {
        boolean isMainItem;
        try {
            isMainItem = this.items.get(position) instanceof ClientSession;
        } catch (Exception e) {
            e.printStackTrace();
            return super.getItemViewType(position);
        }

        // 1000: session row, 1001: log row
        return isMainItem ? 1000 : 1001;
    }

    /**
     * Only 1000 inflates the session layout; every other type inflates the detail layout. A new
     * row kind needs its own branch here and in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1000) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_main, parent, false);
            return new MainViewHolder(v);
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_detail, parent, false);
        return new DetailViewHolder(v);
    }

    /**
     * Binds by the holder's type, not by the item's class, so the item at the position must match
     * the type getItemViewType reported. Session rows read the previous-session link set by
     * rebuildItems and the neighbouring rows in items. Log rows search backwards for the session
     * they belong to.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        switch (rawHolder.getItemViewType()) {
            case 1000: {
                MainViewHolder holder = (MainViewHolder) rawHolder;
                ClientSession session = (ClientSession) holder.adapter.items.get(position);
                // An empty session is either a day's date header, when isDisplayDate is true, or a
                // placeholder for a period that is not listed in a split day.
                if (session instanceof EmptyClientSession) {
                    EmptyClientSession emptySession = (EmptyClientSession) session;
                    String date = emptySession.getDate();
                    if (emptySession.isDisplayDate()) {
                        // Header expansion follows collapsedDays. bindDateHeader must be called
                        // after this assignment because it styles the row by expanded.
                        holder.expanded = !holder.adapter.collapsedDays.contains(date);
                        holder.bindDateHeader(date);
                    } else {
                        // Only the earliest period row of a split day carries the date header, so
                        // the header appears once above the day. Period rows only exist when a day
                        // is expanded, so every such row counts as expanded.
                        if (emptySession.getDurationIndex() == holder.adapter.periodIndexes.get(0)) {
                            holder.expanded = true;
                            holder.bindDateHeader(date);
                        } else {
                            holder.expanded = true;
                            holder.dateLayout.setVisibility(View.GONE);
                        }

                        holder.mainCard.setVisibility(View.GONE);
                        holder.noDataLayout.setVisibility(View.GONE);

                        if (holder.expanded) {
                            holder.bindTimePeriod(false, emptySession.getDurationIndex());
                        } else {
                            holder.timeContainer.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Any session that is not empty is cast to RegularClientSession, so a session
                    // row must hold no other ClientSession kind.
                    RegularClientSession realSession = (RegularClientSession) session;
                    String date = holder.adapter.formatDate(realSession.dateLong);
                    // The row's day string is looked up in collapsedDays. A null dateLong formats
                    // to 0000/00/00, which matches only if that string was given as a day key.
                    holder.expanded = !holder.adapter.collapsedDays.contains(date);
                    // This is the link rebuildItems set from the row above: null for the first
                    // row, a clone when the row above is empty, or a PreClientSession snapshot
                    // when it is a regular session.
                    holder.previousSession = realSession.mPreClientSession;

                    // Any name containing deny marks the row as blocked, and the band colors are
                    // later replaced with red.
                    holder.blocked = (realSession.name != null) && realSession.name.contains("deny");

                    holder.band = EzmUtils.getEnumItemByTag(
                            EzmUtils.BandType.class,
                            realSession.radio
                    );

                    Long timestamp = realSession.dateLong;

                    holder.noDataLayout.setVisibility(View.GONE);

                    // A missing timestamp shows today's date in the adapter's zone rather than the
                    // fallback string.
                    holder.dateText.setText((timestamp != null) ?
                            holder.adapter.formatDate(timestamp)
                            :
                            holder.adapter.formatDate(new Date().getTime())
                    );

                    // A header is needed unless the row above is a real session on the same day.
                    // With no previous session, or an empty date header above, dateChanged is
                    // true. Otherwise the formatted day is compared with the previous session's
                    // getDate. A null timestamp formats to 0000/00/00 here, so it differs from any
                    // real day string.
                    boolean dateChanged = ((holder.previousSession != null) &&
                            (!(holder.previousSession instanceof EmptyClientSession) || !((EmptyClientSession) holder.previousSession).isDisplayDate()))
                            ? !holder.adapter.formatDate(timestamp).equals(holder.previousSession.getDate())
                            : true;

                    // The top row always shows the header. The divider takes the expanded color
                    // here, and the collapsed branch below repaints it.
                    if ((holder.getAdapterPosition() == 0) || dateChanged) {
                        holder.dateLayout.setVisibility(View.VISIBLE);

                        holder.dateDivider.setBackgroundColor(
                                resolveColor(holder.context, R.color.background_timeline_expand)
                        );

                        holder.dateLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.dateLayout.setVisibility(View.GONE);

                        if (holder.previousSession instanceof PreClientSession) {
                            EzmUtils.getEnumItemByTag(
                                    EzmUtils.BandType.class,
                                    ((PreClientSession) holder.previousSession).radio
                            );
                        }

                        holder.dateLine.setVisibility(View.GONE);
                    }

                    // Expanded days show the card with the arrow turned 180 degrees. Collapsed
                    // days hide the card and keep only the header in plain colors.
                    if (holder.expanded) {
                        holder.dateLayout.setBackgroundColor(
                                resolveColor(holder.context, R.color.background_timeline_expand)
                        );
                        holder.dateText.setTextColor(
                                resolveColor(holder.context, R.color.textColor_timeline_expand)
                        );
                        holder.dateExpandIcon.setColorFilter(
                                resolveColor(holder.context, R.color.textColor_timeline_expand)
                        );
                        holder.dateExpandIcon.setRotation(180);

                        holder.mainCard.setVisibility(View.VISIBLE);
                    } else {
                        holder.dateLayout.setBackgroundColor(
                                resolveColor(holder.context, R.color.background_timeline)
                        );
                        holder.dateText.setTextColor(
                                resolveColor(holder.context, R.color.textColor_timeline)
                        );
                        holder.dateDivider.setBackgroundColor(
                                resolveColor(holder.context, R.color.background_timeline)
                        );
                        holder.dateExpandIcon.setColorFilter(
                                resolveColor(holder.context, R.color.textColor_timeline)
                        );
                        holder.dateExpandIcon.setRotation(0);

                        holder.mainCard.setVisibility(View.GONE);
                        // On the last row the connecting line becomes INVISIBLE rather than GONE,
                        // so nothing trails below the final header while its space is kept.
                        if (holder.getAdapterPosition() + 1 >= holder.adapter.getItemCount()) {
                            holder.dateLine.setVisibility(View.INVISIBLE);
                        } else {
                            holder.dateLine.setVisibility(View.VISIBLE);
                        }
                    }

                    // A period header goes above the first listed session of a split day. This
                    // needs an expanded day, splitting turned on, and a row above that is empty or
                    // a session from a collapsed day. It shows currentPeriod because only that
                    // period's sessions are listed.
                    if (holder.expanded &&
                            holder.adapter.splitByPeriod &&
                            ((holder.previousSession instanceof EmptyClientSession) ||
                                    ((holder.previousSession instanceof PreClientSession) && holder.adapter.collapsedDays.contains(((PreClientSession) holder.previousSession).getDate()))
                            )
                    ) {
                        holder.bindTimePeriod(true, holder.adapter.currentPeriod);
                    } else {
                        holder.timeContainer.setVisibility(View.GONE);
                    }

                    // One border drawable is fetched per bind, tinted to the band color or red,
                    // and set as the AP label background.
                    Drawable circleBorder = resolveDrawable(holder.context, R.drawable.border_journey);

                    // Keeps the band color chosen in the switch so the SSID text and radio label
                    // match the circle and lines. It starts as textRadio5, and each branch below
                    // overwrites it.
                    @ColorRes int color = R.color.textRadio5;
                    // RADIO_24G and RADIO_5G each get their own icon and color. Every other
                    // BandType value uses ic_journey_6_circle and textRadio6.
                    switch (holder.band) {
                        case RADIO_24G:
                            holder.circleIcon.setImageDrawable(
                                    resolveDrawable(holder.context, R.drawable.ic_journey_24_circle)
                            );
                            holder.mainLine.setBackgroundColor(
                                    resolveColor(holder.context, color = R.color.textRadio24)
                            );
                            holder.continueLine.setBackgroundColor(
                                    resolveColor(holder.context, R.color.textRadio24)
                            );

                            if (circleBorder != null) {
                                circleBorder.setColorFilter(
                                        resolveColor(holder.context, color = R.color.textRadio24),
                                        SRC_ATOP
                                );
                            }
                            break;
                        case RADIO_5G:
                            holder.circleIcon.setImageDrawable(
                                    resolveDrawable(holder.context, R.drawable.ic_journey_5_circle)
                            );
                            holder.mainLine.setBackgroundColor(
                                    resolveColor(holder.context, color = R.color.textRadio5)
                            );
                            holder.continueLine.setBackgroundColor(
                                    resolveColor(holder.context, R.color.textRadio5)
                            );

                            if (circleBorder != null) {
                                circleBorder.setColorFilter(
                                        resolveColor(holder.context, color = R.color.textRadio5),
                                        SRC_ATOP
                                );
                            }
                            break;
                        default:
                            holder.circleIcon.setImageDrawable(
                                    resolveDrawable(holder.context, R.drawable.ic_journey_6_circle)
                            );
                            holder.mainLine.setBackgroundColor(
                                    resolveColor(holder.context, color = R.color.textRadio6)
                            );
                            holder.continueLine.setBackgroundColor(
                                    resolveColor(holder.context, R.color.textRadio6)
                            );

                            if (circleBorder != null) {
                                circleBorder.setColorFilter(
                                        resolveColor(holder.context, color = R.color.textRadio6),
                                        SRC_ATOP
                                );
                            }
                            break;
                    }

                    // These read color from the band switch, so they must run after it.
                    holder.apText.setBackground(circleBorder);
                    holder.ssidText.setTextColor(resolveColor(holder.context, color));
                    holder.radioText.setBackgroundColor(resolveColor(holder.context, color));

                    // Blocked rows repaint the circle icon, both lines, the border and the SSID
                    // text red. radioText keeps the band color set above.
                    if (holder.blocked) {
                        holder.circleIcon.setImageDrawable(
                                resolveDrawable(holder.context, R.drawable.ic_journey_block_circle)
                        );
                        holder.mainLine.setBackgroundColor(
                                resolveColor(holder.context, R.color.journey_red)
                        );
                        holder.continueLine.setBackgroundColor(
                                resolveColor(holder.context, R.color.journey_red)
                        );

                        if (circleBorder != null) {
                            circleBorder.setColorFilter(
                                    resolveColor(holder.context, R.color.journey_red),
                                    SRC_ATOP
                            );
                        }

                        holder.apText.setBackground(circleBorder);
                        holder.ssidText.setTextColor(
                                resolveColor(holder.context, R.color.journey_red)
                        );
                    }

                    // The icon is ic_journey_connect unless one of two cases holds. If the row
                    // above is a regular session with no leave value, it shows whether the AP
                    // stayed the same or changed. If this session is a deny, it shows fail or
                    // block.
                    @DrawableRes
                    int sessionDrawableId = R.drawable.ic_journey_connect;
                    // Any previous link that is not empty is cast to PreClientSession, which holds
                    // because rebuildItems sets only empty clones or PreClientSession snapshots.
                    // The same-AP check applies only when that previous session's leave is null or
                    // empty.
                    if ((holder.previousSession != null) &&
                            !(holder.previousSession instanceof EmptyClientSession) &&
                            ((((PreClientSession) holder.previousSession).leave == null) ||
                                    ((PreClientSession) holder.previousSession).leave.isEmpty())
                    ) {
                        try {
                            // Equal ap_to values pick the same-AP icon. If this session's ap_to is
                            // null, equals throws, the exception is caught and the connect icon
                            // stays.
                            if (realSession.ap_to.equals(((PreClientSession) holder.previousSession).ap_to)) {
                                sessionDrawableId = R.drawable.ic_journey_same_ap;
                            } else {
                                sessionDrawableId = R.drawable.ic_journey_change_ap;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // In this branch, a name of exactly deny with the reason Incorrect
                        // password picks the fail icon. Any other reason, null included, picks the
                        // block icon.
                        if (realSession.name.equals("deny")) {
                            sessionDrawableId = ((realSession.reason == null) ? "" : realSession.reason).equals("Incorrect password") ? R.drawable.ic_journey_fail : R.drawable.ic_journey_block;
                        }
                    }
                    holder.statusIcon.setImageDrawable(
                            resolveDrawable(holder.context, sessionDrawableId)
                    );

                    holder.mainTimeText.setText(formatTime(holder.adapter, realSession.dateLong));
                    holder.apText.setText(realSession.ap_to);
                    holder.ssidText.setText(realSession.ssid);
                    holder.radioText.setText(realSession.radio);
                    if (realSession.channel != null) {
                        holder.channelText.setText(String.format("CH %s", realSession.channel));
                    } else {
                        holder.channelText.setText("CH");
                    }
                    // Protocol text is trimmed and lower-cased for display; null becomes an empty
                    // string.
                    String hw = realSession.protocol;
                    if (hw == null) {
                        hw = "";
                    } else {
                        try {
                            hw = hw.trim().toLowerCase();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // An empty protocol hides the label as INVISIBLE, so it still takes up its
                    // space in the row.
                    if ((hw == null) || hw.isEmpty()) {
                        holder.hwText.setVisibility(View.INVISIBLE);
                    } else {
                        holder.hwText.setText(hw);
                        holder.hwText.setVisibility(View.VISIBLE);
                    }
                    // A missing RSSI is shown as 0 in both the icon lookup and the text (0 dBm); a
                    // value of -60 shows as -60 dBm.
                    Integer rssi = (realSession.rssi == null) ? 0 : realSession.rssi;
                    holder.rssiIcon.setImageDrawable(
                            resolveDrawable(
                                    holder.context,
                                    EzmUtils.getRssiIconID((rssi == null) ? 0 : rssi)
                            )
                    );
                    holder.rssiText.setText(String.format("%s dBm", rssi));

                    String title;
                    // Known event names map to a sentence built from ap_to, or from radio for
                    // steer. Any other name gets an empty title.
                    switch (realSession.name) {
                        case "deny":
                            title = "Refused by " + realSession.ap_to;
                            break;
                        case "connect_open":
                            title = "Connected to " + realSession.ap_to + " without security";
                            break;
                        case "connect_wpa":
                            title = "Connected to " + realSession.ap_to + " with WPA security";
                            break;
                        case "connect_eap":
                            title = "Connected to " + realSession.ap_to + " with EAP security";
                            break;
                        case "associate":
                            title = "Associated to " + realSession.ap_to + " without authentication";
                            break;
                        case "roam":
                            title = "Roamed from previous AP to " + realSession.ap_to;
                            break;
                        case "steer":
                            title = "Band steered to " + realSession.radio;
                            break;
                        default:
                            title = "";
                            break;
                    }
                    holder.mainTitleText.setText(title);

                    // formatBytes returns an empty string for null, so the counters hide when both
                    // directions are missing or both are zero. If only one side is known, both are
                    // shown and the missing one is left blank.
                    String download = holder.formatBytes(realSession.rxBytes);
                    String upload = holder.formatBytes(realSession.txBytes);
                    if ((download.equals("") && upload.equals("")) || (download.equals("0B") && upload.equals("0B"))) {
                        holder.downloadIcon.setVisibility(View.GONE);
                        holder.downloadText.setVisibility(View.GONE);
                        holder.uploadIcon.setVisibility(View.GONE);
                        holder.uploadText.setVisibility(View.GONE);
                    } else {
                        holder.downloadText.setText(download);
                        holder.downloadIcon.setVisibility(View.VISIBLE);
                        holder.downloadText.setVisibility(View.VISIBLE);
                        holder.uploadText.setText(upload);
                        holder.uploadIcon.setVisibility(View.VISIBLE);
                        holder.uploadText.setVisibility(View.VISIBLE);
                    }

                    holder.durationText.setText(realSession.duration);
                    // Only counts above one get the plural form: 1 gives (1 Event) and 3 gives (3
                    // Events).
                    final int logCount = realSession.logs.size();
                    holder.eventCountText.setText(
                            String.format(
                                    Locale.getDefault(),
                                    (logCount > 1) ? "(%d Events)" : "(%d Event)",
                                    logCount
                            )
                    );

                    // The session has sub items when the next row is a ClientLog, meaning its logs
                    // are listed below it. With no next row, or a session next, it has none.
                    // bindLeaveInfo reads this flag, so it must be set before that call.
                    if ((holder.getAdapterPosition() + 1 < holder.adapter.items.size()) && !(holder.adapter.items.get(holder.getAdapterPosition() + 1) instanceof ClientSession)) {
                        if (holder.adapter.items.get(holder.getAdapterPosition() + 1) instanceof RegularClientSession.ClientLog) {
                            holder.hasSubItems = true;
                        }
                    } else {
                        holder.hasSubItems = false;
                    }

                    holder.bindLeaveInfo(realSession);
                }
            }
            break;
            default: {
                DetailViewHolder holder = (DetailViewHolder) rawHolder;
                // Walks upward to the nearest RegularClientSession, the session this log belongs
                // to, skipping any other rows in between.
                for (int i = holder.getAdapterPosition() - 1; i >= 0; i--) {
                    Object prevItem = holder.adapter.items.get(i);
                    if (prevItem instanceof RegularClientSession) {
                        holder.session = ((RegularClientSession) prevItem);
                        break;
                    }
                }

                // True when this is the last row or the next row is a session, that is, when this
                // is the final log of its session. That log then shows how the session ended.
                holder.nextIsSession = (holder.getAdapterPosition() + 1 >= holder.adapter.items.size()) ||
                        (holder.adapter.items.get(holder.getAdapterPosition() + 1) instanceof ClientSession);

                holder.band = EzmUtils.getEnumItemByTag(
                        EzmUtils.BandType.class,
                        holder.session.radio
                );
                // Band and blocked state come from the owning session, so log rows share its line
                // colors.
                holder.blocked = (holder.session.name != null) && holder.session.name.contains("deny");

                // Same band mapping as session rows but with the detail circle icons. The starting
                // values are overwritten in every switch branch.
                @ColorRes int color = R.color.textRadio5;
                @DrawableRes int circleIconId = R.drawable.ic_journey_5_circle_detail;
                switch (holder.band) {
                    case RADIO_24G:
                        circleIconId = R.drawable.ic_journey_24_circle_detail;
                        color = R.color.textRadio24;
                        break;
                    case RADIO_5G:
                        circleIconId = R.drawable.ic_journey_5_circle_detail;
                        color = R.color.textRadio5;
                        break;
                    default:
                        circleIconId = R.drawable.ic_journey_6_circle_detail;
                        color = R.color.textRadio6;
                        break;
                }

                holder.subCircleIcon.setImageDrawable(
                        resolveDrawable(holder.context, circleIconId)
                );
                holder.subLine.setBackgroundColor(resolveColor(holder.context, color));
                holder.subContinueLine.setBackgroundColor(resolveColor(holder.context, color));

                if (holder.blocked) {
                    holder.subCircleIcon.setImageDrawable(
                            resolveDrawable(holder.context, R.drawable.ic_journey_block_circle)
                    );
                    holder.subLine.setBackgroundColor(
                            resolveColor(holder.context, R.color.journey_red)
                    );
                    holder.subContinueLine.setBackgroundColor(
                            resolveColor(holder.context, R.color.journey_red)
                    );
                }

                // Only the final log draws the session's ending. When leave has text, that is a 2
                // dp line and the disconnect block; otherwise a 4 dp line and the continue note
                // with the reason. Other logs get a 4 dp line and hide both blocks, because a
                // recycled view keeps its earlier layout params and visibility.
                if (holder.nextIsSession) {
                    ViewGroup.LayoutParams params = holder.subLine.getLayoutParams();
                    if ((holder.session.leave != null) && !holder.session.leave.isEmpty()) {
                        holder.subContinueLayout.setVisibility(View.GONE);
                        params.width = convertDPtoPixel(holder.context, 2f);
                        holder.subLine.setLayoutParams(params);

                        if (holder.session.leaveDate != null) {
                            holder.subDisconnectTimeText.setText(
                                    formatTime(
                                            holder.adapter,
                                            holder.session.leaveDate
                                    )
                            );
                        }
                        holder.subDisconnectTitleText.setText(holder.session.reason);
                        // leave is shown as the total time unless it is exactly unknown.
                        if ((holder.session.leave != null) && !holder.session.leave.equals("unknown")) {
                            holder.subTotalTimeText.setText(holder.session.leave);
                            holder.subTotalTimeText.setVisibility(View.VISIBLE);
                        } else {
                            holder.subTotalTimeText.setVisibility(View.GONE);
                        }

                        holder.subDisconnectLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.subDisconnectLayout.setVisibility(View.GONE);
                        params.width = convertDPtoPixel(holder.context, 4f);
                        holder.subLine.setLayoutParams(params);

                        holder.subContinueText.setText(holder.session.reason);
                        holder.subContinueLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ViewGroup.LayoutParams params = holder.subLine.getLayoutParams();
                    params.width = convertDPtoPixel(holder.context, 4f);
                    holder.subLine.setLayoutParams(params);

                    holder.subContinueLayout.setVisibility(View.GONE);
                    holder.subDisconnectLayout.setVisibility(View.GONE);
                }

                // Every row that is not a session is cast to ClientLog, so only log objects may
                // sit between sessions in items.
                RegularClientSession.ClientLog log =
                        (RegularClientSession.ClientLog) holder.adapter.items.get(position);

                holder.subTimeText.setText(formatTime(holder.adapter, log.date));

                // A missing RSSI or reason hides its view as INVISIBLE, keeping its place in the
                // row.
                Integer rssi = log.rssi;
                if (rssi == null) {
                    holder.rssiLayout.setVisibility(View.INVISIBLE);
                } else {
                    holder.subRssiText.setText(String.valueOf(rssi));
                    holder.rssiLayout.setVisibility(View.VISIBLE);
                }

                holder.subTitleText.setText(log.title);

                if (log.reason == null) {
                    holder.subReasonText.setVisibility(View.INVISIBLE);
                } else {
                    holder.subReasonText.setText(log.reason);
                    holder.subReasonText.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }

    /**
     * Holder for log rows. nextIsSession, blocked and band are recomputed on every bind from the
     * owning session and the next row.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder {

        public Context context;

        public final ClientListAdapter adapter;

        public RegularClientSession session;

        /**
         * Set while binding: true when the next row is a session or this is the last row.
         */
        public boolean nextIsSession;
        public boolean blocked;
        public EzmUtils.BandType band;

        public final ImageView subCircleIcon;
        public final View subLine;
        public final TextView subTimeText;
        public final LinearLayout rssiLayout;
        public final TextView subRssiText;
        public final TextView subTitleText;
        public final TextView subReasonText;

        public final LinearLayout subContinueLayout;
        public final View subContinueLine;
        public final TextView subContinueText;

        public final ConstraintLayout subDisconnectLayout;
        public final TextView subDisconnectTimeText;
        public final TextView subDisconnectTitleText;
        public final TextView subTotalTimeText;

        public DetailViewHolder(View v) {
            super(v);

            // As an inner class, each holder keeps the adapter that created it and reads its
            // items, zone and shared state through this field.
            this.adapter = ClientListAdapter.this;

            this.nextIsSession = false;
            this.blocked = false;
            this.band = EzmUtils.BandType.RADIO_24G;
            this.session = null;

            this.subCircleIcon = v.findViewById(R.id.iv_circle_sub);
            this.subLine = v.findViewById(R.id.line_sub);
            this.subTimeText = v.findViewById(R.id.tv_time_sub);
            this.rssiLayout = v.findViewById(R.id.ll_rssi);
            this.subRssiText = v.findViewById(R.id.tv_rssi_sub);
            this.subTitleText = v.findViewById(R.id.tv_title_sub);
            this.subReasonText = v.findViewById(R.id.tv_sub_reason);

            this.subContinueLayout = v.findViewById(R.id.ll_sub_continue);
            this.subContinueLine = v.findViewById(R.id.line_sub_continue);
            this.subContinueText = v.findViewById(R.id.tv_sub_continue);

            this.subDisconnectLayout = v.findViewById(R.id.cl_sub_disconnect);
            this.subDisconnectTimeText = v.findViewById(R.id.tv_sub_time_disconnect);
            this.subDisconnectTitleText = v.findViewById(R.id.tv_sub_title_disconnect);
            this.subTotalTimeText = v.findViewById(R.id.tv_sub_total_time);
            this.context = v.getContext();
        }
    }

    /**
     * Holder for session, date header and period placeholder rows. One layout carries the date
     * header, period header, no-data note and session card, and binding switches them by
     * visibility.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {

        public final static int placeholderIndex = 0;
        public final Context context;

        public final ClientListAdapter adapter;

        /**
         * Whether this row's day is shown expanded. It must be set before bindDateHeader or the
         * styling branches read it.
         */
        public boolean expanded;
        public EzmUtils.BandType band;
        public boolean blocked;
        /**
         * True when log rows follow this session. It sets the sub arrow's direction and whether
         * bindLeaveInfo draws the session's ending.
         */
        public boolean hasSubItems;
        /**
         * Link to the row above, copied from the session while binding and used for the date
         * header, period header and status icon.
         */
        public ClientSession previousSession;


        public final LinearLayout dateLayout;
        public final TextView dateText;
        public final ImageView dateExpandIcon;
        public final RelativeLayout dateLine;
        public final View dateDivider;

        public final ConstraintLayout timeContainer;
        public final LinearLayout timeLayout;
        public final TextView timeText;
        public final ImageView timeExpandIcon;
        public final View timeDivider;

        public final LinearLayout noDataLayout;
        public final ConstraintLayout mainCard;

        public final ImageView statusIcon;
        public final ImageView circleIcon;
        public final TextView mainTimeText;
        public final TextView apText;
        public final TextView ssidText;
        public final TextView radioText;
        public final View mainLine;

        public final TextView channelText;
        public final TextView hwText;
        public final ImageView rssiIcon;
        public final TextView rssiText;
        public final TextView mainTitleText;

        public final ImageView uploadIcon;
        public final TextView uploadText;
        public final ImageView downloadIcon;
        public final TextView downloadText;

        public final LinearLayout subLayout;
        public final ImageView subExpandIcon;
        public final TextView durationText;
        public final TextView eventCountText;

        public final LinearLayout continueLayout;
        public final View continueLine;
        public final TextView continueText;

        public final ConstraintLayout disconnectLayout;
        public final TextView disconnectTimeText;
        public final TextView disconnectTitleText;
        public final TextView totalTimeText;

        public MainViewHolder(View v) {
            super(v);

            this.expanded = true;
            this.band = EzmUtils.BandType.RADIO_24G;
            this.blocked = false;
            this.hasSubItems = false;
            this.previousSession = null;

            this.dateLayout = v.findViewById(R.id.ll_date);
            this.dateText = v.findViewById(R.id.tv_date);
            this.dateExpandIcon = v.findViewById(R.id.iv_date_expand);
            this.dateLine = v.findViewById(R.id.rl_line_date);
            this.dateDivider = v.findViewById(R.id.view_line_date);

            this.timeContainer = v.findViewById(R.id.cl_time);
            this.timeLayout = v.findViewById(R.id.ll_time);
            this.timeText = v.findViewById(R.id.tv_time);
            this.timeExpandIcon = v.findViewById(R.id.iv_time_expand);
            this.timeDivider = v.findViewById(R.id.view_line_time);

            this.noDataLayout = v.findViewById(R.id.ll_no_data);
            this.mainCard = v.findViewById(R.id.cl_main);
            this.statusIcon = v.findViewById(R.id.iv_session_status);
            this.circleIcon = v.findViewById(R.id.iv_circle_main);
            this.mainTimeText = v.findViewById(R.id.tv_time_main);
            this.apText = v.findViewById(R.id.tv_ap);
            this.ssidText = v.findViewById(R.id.tv_ssid);
            this.radioText = v.findViewById(R.id.tv_radio);
            this.mainLine = v.findViewById(R.id.line_main);

            LinearLayout detailLayout = v.findViewById(R.id.ll_detail_main);
            this.channelText = v.findViewById(R.id.tv_channel);
            this.hwText = v.findViewById(R.id.tv_hw);
            this.rssiIcon = v.findViewById(R.id.iv_rssi);
            this.rssiText = v.findViewById(R.id.tv_rssi);
            this.mainTitleText = v.findViewById(R.id.tv_title_main);

            this.downloadIcon = v.findViewById(R.id.iv_download);
            this.downloadText = v.findViewById(R.id.tv_download);
            this.uploadIcon = v.findViewById(R.id.iv_upload);
            this.uploadText = v.findViewById(R.id.tv_upload);

            this.subLayout = v.findViewById(R.id.ll_sub);
            this.subExpandIcon = v.findViewById(R.id.iv_sub_expand);
            this.durationText = v.findViewById(R.id.tv_duration);
            this.eventCountText = v.findViewById(R.id.tv_event_quantity);

            this.continueLayout = v.findViewById(R.id.ll_continue);
            this.continueLine = v.findViewById(R.id.line_continue);
            this.continueText = v.findViewById(R.id.tv_continue);

            this.disconnectLayout = v.findViewById(R.id.ll_disconnect);
            this.disconnectTimeText = v.findViewById(R.id.tv_time_disconnect);
            this.disconnectTitleText = v.findViewById(R.id.tv_title_disconnect);
            this.totalTimeText = v.findViewById(R.id.tv_total_time);

            this.context = v.getContext();
            this.adapter = ClientListAdapter.this;

            // Each clickable area gets a listener built from this holder and a number, so the
            // listener can reach the holder's adapter and its bound state.
            this.dateLayout.setOnClickListener(new ItemClickHandler(this, 1));
            this.timeLayout.setOnClickListener(new ClickHandler(this, 21));
            this.subLayout.setOnClickListener(new ViewClickDispatcher(this, 15));
        }

        /**
         * Draws an empty day's header. It hides the period header and card, shows the date line,
         * then styles by expanded: an expanded empty day shows the no-data note and a collapsed
         * one hides it. expanded must be set before calling.
         */
        public final void bindDateHeader(String dateString) {
            this.timeContainer.setVisibility(View.GONE);
            this.mainCard.setVisibility(View.GONE);
            this.dateLine.setVisibility(View.VISIBLE);

            this.dateText.setText(dateString);
            if (this.expanded) {
                this.dateLayout.setBackgroundColor(
                        resolveColor(this.context, R.color.background_timeline_expand)
                );
                this.dateText.setTextColor(
                        resolveColor(this.context, R.color.textColor_timeline_expand)
                );
                this.dateExpandIcon.setColorFilter(
                        resolveColor(this.context, R.color.textColor_timeline_expand)
                );
                this.dateExpandIcon.setRotation(180);
                this.dateDivider.setBackgroundColor(
                        resolveColor(this.context, R.color.background_timeline_expand)
                );

                this.noDataLayout.setVisibility(View.VISIBLE);
            } else {
                this.dateLayout.setBackgroundColor(
                        resolveColor(this.context, R.color.background_timeline)
                );
                this.dateText.setTextColor(
                        resolveColor(this.context, R.color.textColor_timeline)
                );
                this.dateExpandIcon.setColorFilter(
                        resolveColor(this.context, R.color.textColor_timeline)
                );
                this.dateExpandIcon.setRotation(0);
                this.dateDivider.setBackgroundColor(
                        resolveColor(this.context, R.color.background_timeline)
                );

                this.noDataLayout.setVisibility(View.GONE);

                // A collapsed header on the last row hides its line but keeps the space. Otherwise
                // the line stays visible from the start of this method.
                if (this.getAdapterPosition() + 1 >= this.adapter.getItemCount()) {
                    this.dateLine.setVisibility(View.INVISIBLE);
                }
            }

            this.dateLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Shows the period header for index 0 to 3 as a six-hour range; any other index gives an
         * empty label. A true flag selects the expanded colors and a 180 degree arrow, false the
         * plain colors and a 0 degree arrow. Session rows pass true and placeholder rows pass
         * false.
         */
        public final void bindTimePeriod(boolean noData, int timePeriodIndex) {
            String timePeriod;
            switch (timePeriodIndex) {
                default:
                    timePeriod = "";
                    break;
                case 1:
                    timePeriod = "06:00 - 12:00";
                    break;
                case 2:
                    timePeriod = "12:00 - 18:00";
                    break;
                case 3:
                    timePeriod = "18:00 - 24:00";
                    break;
                case 0:
                    timePeriod = "00:00 - 06:00";
                    break;
            }

            this.timeText.setText(timePeriod);
            if (noData) {
                this.timeLayout.setBackgroundColor(
                        resolveColor(this.context, R.color.background_timeline_expand)
                );
                this.timeText.setTextColor(
                        resolveColor(this.context, R.color.textColor_timeline_expand)
                );
                this.timeExpandIcon.setColorFilter(
                        resolveColor(this.context, R.color.textColor_timeline_expand)
                );
                this.timeExpandIcon.setRotation(180);
                this.timeDivider.setBackgroundColor(
                        resolveColor(this.context, R.color.background_timeline_expand)
                );
            } else {
                this.timeLayout.setBackgroundColor(
                        resolveColor(this.context, R.color.background_timeline)
                );
                this.timeText.setTextColor(
                        resolveColor(this.context, R.color.textColor_timeline)
                );
                this.timeExpandIcon.setColorFilter(
                        resolveColor(this.context, R.color.textColor_timeline)
                );
                this.timeExpandIcon.setRotation(0);
                this.timeDivider.setBackgroundColor(
                        resolveColor(this.context, R.color.background_timeline)
                );
            }

            this.timeContainer.setVisibility(View.VISIBLE);

            // The date line follows the date header, so the header's visibility must be decided
            // before this method is called.
            if (this.dateLayout.getVisibility() == View.VISIBLE) {
                this.dateLine.setVisibility(View.VISIBLE);
            } else {
                this.dateLine.setVisibility(View.GONE);
            }

            // The divider under the period header is dropped on the last row.
            if (this.getAdapterPosition() < this.adapter.getItemCount() - 1) {
                this.timeDivider.setVisibility(View.VISIBLE);
            } else {
                this.timeDivider.setVisibility(View.GONE);
            }
        }

        /**
         * Divides by 1024 repeatedly and counts the steps to pick a unit. 1536 becomes 1.5 after
         * one step, giving 1.5KB, and 500 stays 500B. DecimalFormat keeps up to two decimals and
         * groups thousands with the default locale's symbols, so 1023 shows as 1,023B. Null
         * returns an empty string, which callers treat as unknown.
         */
        public final String formatBytes(Long bytes) {
            if (bytes == null) {
                return "";
            }

            double bytes_real = bytes;
            int unit_loops = 0;

            while (bytes_real >= 1024) {
                bytes_real = bytes_real / 1024;
                unit_loops++;
            }

            String unit;
            switch (unit_loops) {
                case 0:
                default:
                    unit = "B";
                    break;
                case 1:
                    unit = "KB";
                    break;
                case 2:
                    unit = "MB";
                    break;
                case 3:
                    unit = "GB";
                    break;
                case 4:
                    unit = "TB";
                    break;
            }

            return new DecimalFormat("#,###.##").format(bytes_real) + unit;
        }

        /**
         * Draws how a session ended when no logs are listed under it. When leave has text it shows
         * a 2 dp line and the disconnect block; otherwise a 4 dp line and the continue note. When
         * logs are listed, the last log row draws the ending instead, so both blocks are hidden
         * here.
         */
        public final void bindLeaveInfo(RegularClientSession session) {
            ViewGroup.LayoutParams params = this.mainLine.getLayoutParams();
            // The arrow turns to 270 degrees when logs are listed and to 90 when they aren't.
            if (this.hasSubItems) {
                this.subExpandIcon.setRotation(270);

                this.continueLayout.setVisibility(View.GONE);
                this.disconnectLayout.setVisibility(View.GONE);

                params.width = convertDPtoPixel(this.context, 4f);
                this.mainLine.setLayoutParams(params);
            } else {
                this.subExpandIcon.setRotation(90);

                params.width = convertDPtoPixel(this.context, ((session.leave == null) || session.leave.isEmpty()) ? 4f : 2f);
                this.mainLine.setLayoutParams(params);

                if ((session.leave == null) || session.leave.isEmpty()) {
                    this.disconnectLayout.setVisibility(View.GONE);

                    this.continueText.setText(session.reason);
                    this.continueLayout.setVisibility(View.VISIBLE);
                } else {
                    this.continueLayout.setVisibility(View.GONE);

                    if (session.leaveDate != null) {
                        this.disconnectTimeText.setText(
                                formatTime(
                                        this.adapter,
                                        session.leaveDate
                                )
                        );
                    }
                    this.disconnectTitleText.setText(session.reason);
                    // leave is shown as the total time unless it is exactly unknown.
                    if ((session.leave != null) && !session.leave.equals("unknown")) {
                        this.totalTimeText.setText(session.leave);
                        this.totalTimeText.setVisibility(View.VISIBLE);
                    } else {
                        this.totalTimeText.setVisibility(View.GONE);
                    }

                    this.disconnectLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // Days with more than 400 sessions only list the current period; other periods become placeholders.
    public void rebuildItems(boolean replacePeriodIndex) {
        // items is rebuilt from scratch. At least one day must yield a row, because items.get(0)
        // is read after the loop.
        this.items.clear();
        // Walking from the last key means the last day in dayKeys produces the top rows.
        for (int i = this.dayKeys.size() - 1; i >= 0; i--) {
            String dayKey = this.dayKeys.get(i);
            List<ClientSession> daySessions = this.sessionsByDay.get(dayKey);
            // Days with no list or an empty list produce no rows at all, not even a header.
            if ((daySessions == null) || daySessions.isEmpty()) {
                continue;
            }

            // A day with one entry, or a collapsed day, contributes only its first entry. For a
            // seeded day that is the EmptyClientSession date header; for a collapsed day with real
            // data it is its first session.
            if ((daySessions.size() == 1) || this.collapsedDays.contains(dayKey)) {
                this.items.add(daySessions.get(0));
                continue;
            }

            // Up to 400 sessions are listed in full, with no period headers.
            if (daySessions.size() <= 400) {
                this.splitByPeriod = false;
                this.items.addAll(daySessions);
                continue;
            }

            this.splitByPeriod = true;
            // With replacePeriodIndex, the listed period becomes the one holding the day's final
            // session, as long as that session has a time. Because of these casts, a day with more
            // than 400 entries must hold only RegularClientSession objects.
            if (replacePeriodIndex && ((RegularClientSession) daySessions.get(daySessions.size() - 1)).dateLong != null) {
                this.currentPeriod = this.getPeriodIndex(
                        ((RegularClientSession) daySessions.get(daySessions.size() - 1)).dateLong
                );
            }

            // Every session is visited so foundPeriods knows which periods have data, but only
            // those in targetPeriod are kept for listing.
            int targetPeriod = this.currentPeriod;
            Set<Integer> foundPeriods = new HashSet<>();
            List<RegularClientSession> periodSessions = new ArrayList<>();
            for (ClientSession rawSession : daySessions) {
                RegularClientSession session = (RegularClientSession) rawSession;
                // Sessions without a time are counted in the target period, so they are always
                // listed with it.
                int periodIndex = (session.dateLong == null) ? targetPeriod : this.getPeriodIndex(session.dateLong);
                foundPeriods.add(periodIndex);
                if (targetPeriod == periodIndex) {
                    periodSessions.add(session);
                }
            }

            // periodIndexes is rebuilt for each split day and sorted in ascending order, so
            // placeholders and the listed period appear in time order. Example: periods 3, 0 and 1
            // found with currentPeriod 1 give a placeholder for 0, then the period 1 sessions,
            // then a placeholder for 3.
            this.periodIndexes.clear();
            this.periodIndexes.addAll(foundPeriods);
            Collections.sort(this.periodIndexes);
            for (Integer periodIndex : this.periodIndexes) {
                // If currentPeriod is not among the found periods, which can happen when
                // replacePeriodIndex is false, none of this day's sessions are listed, only
                // placeholders.
                if (periodIndex == this.currentPeriod) {
                    this.items.addAll(periodSessions);
                    continue;
                }

                // Each placeholder carries its day key and period index. onBindViewHolder uses
                // these for the header label and to decide which placeholder shows the date.
                this.items.add(
                        new EmptyClientSession(dayKey, periodIndex)
                );
            }
        }

        ((ClientSession) this.items.get(0)).setPreClientSession(null);
        // The first row gets a null link, and every later row is linked to the row above it. Empty
        // rows are cloned and regular ones are wrapped in a PreClientSession in the adapter's
        // zone. The casts require items to hold only sessions at this point, so log rows cannot be
        // present during this pass.
        for (int i = 1; i < this.items.size(); i++) {
            ClientSession referenceSession = (ClientSession) this.items.get(i - 1);
            ClientSession session = (ClientSession) this.items.get(i);

            // Cloning means a later change to the row above's empty session doesn't alter the link
            // this row holds.
            if (referenceSession instanceof EmptyClientSession) {
                session.setPreClientSession(
                        ((EmptyClientSession) referenceSession).clone()
                );
            } else {
                session.setPreClientSession(
                        new PreClientSession((RegularClientSession) referenceSession, this.timeZone)
                );
            }
        }

        // Up to 192 rows are refreshed at once. Larger lists also post the progress indicator to
        // the main looper, refresh at once and hide the indicator after 7500 ms.
        if (this.items.size() <= 192) {
            this.notifyDataSetChanged();
        } else {
            this.postUpdate(true);
            this.notifyDataSetChanged();
            // new Handler() binds to the calling thread's looper, so for lists above 192 rows this
            // method must run on a thread that has one, such as the main thread.
            new Handler().postDelayed(new SwitchRunnable(this, 15), 7500);
        }
    }

    /**
     * Colors and drawables resolve through the given context, so they follow that context's
     * resources and theme.
     */
    private static int resolveColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    private static Drawable resolveDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * Shared by every adapter. The English locale fixes month digits and the AM or PM marker, and
     * each format call sets the zone right before use.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
}
