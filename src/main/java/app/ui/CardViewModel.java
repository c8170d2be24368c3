/*
 * Adapts a list of notification logs into expandable cards in a RecyclerView, with at most one
 * card selected at a time through selectedPosition (-1 for none). onBindViewHolder styles each row
 * from its read state and priority, and renders original_template into styled text. To do that,
 * resolveConditional first strips an if block, then the template is cut from its end into quoted
 * values and plain runs. parseSegments splits the runs on colons, and formatTemplateSegment fills
 * each {{ }} placeholder by reflection from the log or its data; any failure there falls back to
 * showing notification_description. Taps go through onClick to the OnItemClickListener, and
 * setSelectedPosition changes the selection, may remove the previously selected row from the
 * shared list, and rebinds every row.
 */
package app.ui;

import app.databinding.NotificationActionHandler;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NotificationList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.CardItemBinding;
import app.dashboard.handlers.ActionClickListener;
import my.util.EzmConfigs;
import my.util.EzmUtils;

public class CardViewModel extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener
{
    public final Context context;
    /**
     * Held by reference, not copied: setSelectedPosition removes entries from this same list, so
     * the caller's list shrinks with it, and getItemCount and onClick read its current size.
     */
    public List<NotificationList.NotificationLog> notifications;
    /**
     * Index of the expanded card, or -1 when none is; onBindViewHolder compares each row and its
     * neighbours against it.
     */
    public int selectedPosition;
    public OnItemClickListener listener;
    /**
     * Created lazily from the first parent's context in onCreateViewHolder and reused for every
     * later inflation.
     */
    public LayoutInflater inflater;
    /**
     * onClick hands the tapped notification to updateItem.
     */
    public interface OnItemClickListener
        {
        /**
         * The adapter's own onClick always passes reset as false, with position taken from the
         * clicked view's tag.
         */
        void updateItem(int position, NotificationList.NotificationLog item, boolean reset);
        }

    /**
     * Holds references to the card's views taken once from the binding, so onBindViewHolder can
     * set them again on each rebind.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView icon;
        public ImageView arrow;
        public TextView titleView;
        public TextView messageView;
        public TextView descriptionView;
        public TextView dateView;
        public TextView networkPathView;
        public RelativeLayout rippleLayout;
        public RelativeLayout plainTextLayout;
        public RelativeLayout formattedLayout;
        public RelativeLayout networkContainer;
        public TextView actionButton;
        public LinearLayout contentLayout;
        public LinearLayout detailsLayout;
        public View colorBar;
        public View divider;
        public View shadowTop;
        public View shadowBottom;

        public NotificationViewHolder(CardItemBinding binding)
        {
            super(binding.getRoot());
            icon = binding.ivIcon2;
            arrow = binding.ivIcon1;
            titleView = binding.tvStatus;
            messageView = binding.tvDesc;
            descriptionView = binding.tvName;
            dateView = binding.tvTime;
            networkPathView = binding.tvValue;
            rippleLayout = binding.layoutB;
            plainTextLayout = binding.layoutD;
            formattedLayout = binding.layoutF;
            networkContainer = binding.layoutE;
            actionButton = binding.tvCount;
            contentLayout = binding.layoutA;
            detailsLayout = binding.layoutC;
            colorBar = binding.divider2;
            divider = binding.divider;
            // shadowTop is taken from dividerBottom and shadowBottom from dividerTop; the bind
            // code works through the field names, so swapping these lines changes which view gets
            // which gradient and visibility.
            shadowTop = binding.dividerBottom;
            shadowBottom = binding.dividerTop;
        }
    }

    /**
     * Starts with no card selected; the inflater stays null until the first view holder is
     * created.
     */
    public CardViewModel(Context context, List<NotificationList.NotificationLog> notifications, OnItemClickListener listener)
        {
            this.context = context;
            this.notifications = notifications;
            this.selectedPosition = -1;
            this.listener = listener;
        }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            if (inflater == null)
            {
                inflater = LayoutInflater.from(parent.getContext());
            }

            // Every row uses this one layout whatever viewType is, and attachToParent is false
            // because RecyclerView attaches the view itself.
            CardItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_notification_list, parent, false);
            // Gives the layout's binding this adapter as its cardModel variable.
            binding.setCardModel(this);
            return new NotificationViewHolder(binding);
        }

    /**
     * Styles that the bind loop maps to spans: BOLD and ITALIC get a StyleSpan, NETWORK gets an
     * icon and the hint colour, and VALUE, NORMAL and the rest get no span at all.
     */
    public enum SegmentStyle  {
        SENTENCE, VALUE, BOLD, ITALIC, NETWORK, NORMAL
    };
    /**
     * Fills every {{ key | filter }} placeholder with the public field of that name, read by
     * reflection from data.data or, when that field is null, from data, and returns the filled
     * text with one style for the whole segment. It returns null for a null template, a null
     * value, a key NotificationData has no field for, or any other exception, and callers treat
     * null as a failed render. Keys are cut out assuming exactly one space after {{ and before }}.
     */
    public final Pair<String, SegmentStyle> formatTemplateSegment(NotificationList.NotificationLog data, String template)
        {
            if (template == null)  {
                return null;
            }
            List<Integer> valueStartIndexList = new ArrayList<>();
            List<Integer>   valueEndIndexList = new ArrayList<>();
            List<Integer>   varStartIndexList = new ArrayList<>();
            List<Integer>   varEndIndexList = new ArrayList<>();
            Map<String, Object> valueMap = new HashMap<>();
            int forwardCount = 0;
            int backwardCount = 0;

            // Pre-scan of template string
            for (int i=0;i<template.length();i++){
                char c = template.charAt(i);
                if (forwardCount==1 && c=='%')
                    varStartIndexList.add(i-1);
                if (backwardCount==1 && i>1 &&
                        template.charAt(i-1)=='%')
                    varEndIndexList.add(i);
                if (c=='{')
                    forwardCount++;
                else
                    forwardCount = 0;
                if (c=='}')
                    backwardCount++;
                else
                    backwardCount = 0;
                // forwardCount and backwardCount count consecutive braces, so on the second brace
                // of a pair i-1 is that pair's first brace. For "{{ name }}" at the start, the
                // value start is 0 and the value end is 8, the first closing brace; three braces
                // in a row are recorded only once.
                if (forwardCount == 2)
                    valueStartIndexList.add(i-1);
                if (backwardCount == 2)
                    valueEndIndexList.add(i-1);
            }
            List<String> keyList = new ArrayList<>();
            for (int i=0;i<varStartIndexList.size();i++) {
                if (i == varEndIndexList.size())
                    break;
                String keyStr = template.substring(
                    varStartIndexList.get(i),
                    varEndIndexList.get(i));

                keyList.add(keyStr);
            }
            int operatorIndex = -1;
            int operator_nameIndex = -1;
            // Pairs the i-th {{ with the i-th }}; with an unclosed placeholder the end list is
            // shorter, get throws and the catch returns null.
            for (int i=0;i<valueStartIndexList.size();i++) {
                try {
                    // +3 skips "{{ " and -1 stops before " }": for "{{ name }}" at 0 with end 8
                    // this is substring(3, 7), "name". A key such as "operator_name |upper" splits
                    // on | into the field name and its filters.
                    String key_str = template.substring(valueStartIndexList.get(i)+3, valueEndIndexList.get(i)-1).trim();
                    String[] key_transform = key_str.split("\\|");
                    String key = key_transform[0].trim();
                    // getField throws NoSuchFieldException when NotificationData has no public
                    // field named key, ending in the catch, so the fallback below runs only when
                    // the field exists but holds null.
                    Object obj = NotificationList.NotificationData.class.getField(key).get(data.data);
                    if (obj == null ){
                        // Fall back to the field of the log itself
                        obj = NotificationList.NotificationLog.class.getField(key).get(data);
                    }
                    if (obj == null){
                        return null;
                    }
                    // Apply filters such as 'upper' & 'lower'
                    if (key_transform.length > 1) {
                        // Filters run left to right; names other than upper and lower are ignored,
                        // and a non-String value makes the cast throw, so the whole segment
                        // returns null.
                        for (int j=1;j<key_transform.length;j++) {
                            String functionName = key_transform[j].trim();
                            if (functionName.equals("upper"))
                                obj = ((String) obj).toUpperCase();
                            else if (functionName.equals("lower"))
                                obj = ((String) obj).toLowerCase();
                        }
                    }

                    // {{ operator }}
                    if (key.equals("operator"))
                        operatorIndex = i;
                    // {{ operator_name |upper }}
                    else if (key.equals("operator_name"))
                        operator_nameIndex = i;
                    else if (key.equals("network_name"))
                        obj = "   " + obj;
                    // Stored under a form with single spaces and any filters kept, which matches
                    // the template text only when it is written that way; the loop after the style
                    // checks replaces each such key with the value's string form. network_name
                    // values carry three leading spaces so the bind code can place its icon on the
                    // second of them.
                    valueMap.put("{{ "+key_str+" }}", obj);
                }
                catch (Exception e) {
                    return null;
                }
            }
            // VALUE unless an operator or network placeholder picks another style; only
            // filter-free keys trigger these checks, since map keys keep the filter text.
            SegmentStyle style = SegmentStyle.VALUE;
            if (valueMap.containsKey("{{ operator_name }}") ||
                valueMap.containsKey("{{ operator }}")) {
                // Will omit '{{ operator_name }}(...' & keep '(...'
                if (operatorIndex != -1 && operator_nameIndex != -1 &&
                    operatorIndex - operator_nameIndex == 1) {
                    // When {{ operator }} is the placeholder right after {{ operator_name }}, the
                    // text from just past operator_name's closing braces through the operator
                    // placeholder is cut, widened by one character on each side when the template
                    // contains ')'. For "{{ operator_name }} ({{ operator }})" this is
                    // substring(19, 36), " ({{ operator }})", leaving only "{{ operator_name }}".
                    boolean parentheses_after_bracket =
                        template.contains(")");
                    int space = parentheses_after_bracket ? 1 :0;
                    template = template.replace(
                        template.substring(
                            valueEndIndexList.get(operator_nameIndex)+3 - space,
                            valueEndIndexList.get(operatorIndex)+2 + space), "");
                    valueMap.remove("operator");
                }
                style = SegmentStyle.ITALIC;
            }
            else if (valueMap.containsKey("{{ network_name }}")) {
                // Will omit [{{ org_name }}] when [{{ network_name }}] exists
                if (template.contains("{{ org_name }}"))   {
                    valueMap.remove("org_name");
                    // With an org_name placeholder present, the whole template becomes the network
                    // placeholder alone, so any other text in it is dropped.
                    template = "{{ network_name }}";
                }
                style = SegmentStyle.NETWORK;
            }
            // Replace value for normal template string
            for (Map.Entry<String, Object> entry : valueMap.entrySet())  {
                Object obj = entry.getValue();
                if (obj != null)
                    template = template.replace(entry.getKey(), obj+"");
            }
            return new Pair<>(template, style);
        }
    /**
     * Handles the first {% if key op number %}...{% endif %} block: key is read as a Long field of
     * data.data, or of data when that is null, and compared by op (>, <, >=, <= or =) with number.
     * The body is kept when the test passes and dropped otherwise, with the text around the block
     * kept either way. It returns null for an unknown operator, a null or non-Long field, a
     * missing token, an unparsable number or any other exception. The caller checks both markers
     * exist first.
     */
    public final String resolveConditional(String template, NotificationList.NotificationLog data) {
        int conditionalStartIndex = template.indexOf("{% if");
        int conditionalEndIndex = template.indexOf("%}");
        int end_ifIndex = template.indexOf("{% endif %}");
        // +6 skips "{% if "; splitting on single spaces turns "count > 5 " into [count, >, 5],
        // since split drops trailing empty strings, while extra spaces between tokens shift them
        // and the call returns null.
        String[] condition = template.substring(conditionalStartIndex + 6, conditionalEndIndex).split(" ");
        try {
            String key = condition[0].trim();
            String op = condition[1].trim();
            long value = Long.parseLong(condition[2].trim());
            Long fieldValue  = (Long) NotificationList.NotificationData.class.getField(key).get(data.data);
            if (fieldValue == null ){
                // Fall back to the field of the log itself
                fieldValue = (Long) NotificationList.NotificationLog.class.getField(key).get(data);
            }
            if (fieldValue == null){
                return null;
            }
            boolean conditionPassed = false;
            switch (op) {
                case ">":
                    conditionPassed = fieldValue > value;
                    break;
                case "<":
                    conditionPassed = fieldValue < value;
                    break;
                case ">=":
                    conditionPassed = fieldValue >= value;
                    break;
                case "<=":
                    conditionPassed = fieldValue <= value;
                    break;
                case "=":
                    conditionPassed = fieldValue == value;
                    break;
                default:
                    return null;
            }
            String front_str = template.substring(0,conditionalStartIndex);
            // +11 skips "{% endif %}". With count = 7, "A {% if count > 5 %}many{% endif %} B"
            // becomes "A many B"; with count = 3 it becomes "A  B".
            String rear_str = template.substring(end_ifIndex+11);
            String centre_str = (conditionPassed) ?
                template.substring(conditionalEndIndex + 2, end_ifIndex) : "";
            return front_str+centre_str+rear_str;
        }
        catch (Exception exception) {
            return null;
        }
    }
    /**
     * Splits text lying outside quoted values into styled pieces in reading order. When it has a
     * colon, the word before the last colon becomes BOLD and the text after it NORMAL, with
     * anything before that word handled recursively. Text holding {{ }} goes through
     * formatTemplateSegment, and a remaining {% %} tag makes the call return null, which the
     * caller treats as a failed render; anything else is one NORMAL piece.
     */
    public final List<Pair<String, SegmentStyle>> parseSegments(NotificationList.NotificationLog data, String segment)  {
        List<Pair<String, SegmentStyle>> segmentList = new ArrayList<>();
        Pair<String, SegmentStyle> segment_style;
        if (segment.contains(":")) {
            // The word before the last colon is bold, the rest after it is plain
            final int segmentEndIndex = segment.length()-1;
            final int endColonIndex = segment.lastIndexOf(":");
            List<Pair<String, SegmentStyle>> sub_list = new ArrayList<>();
            // Example: "Port eth0: down" has its last colon at 9 and the last space before it at
            // 4, giving leading "Port", bold " eth0" with the space included, and tail " down".
            // With no space before the colon, leading is empty and the bold text starts at 0.
            int endSpaceIndex = segment.substring(0, endColonIndex).lastIndexOf(" ");
            if(endSpaceIndex < 0)
            endSpaceIndex = 0;
            String leadingString = endSpaceIndex == 0 ? "" : segment.substring(0, endSpaceIndex);
            String boldString = segment.substring(endSpaceIndex, endColonIndex);
            // A colon in the last position leaves an empty tail; otherwise the tail starts at the
            // colon, which replace then strips.
            String tailString = segmentEndIndex <= endColonIndex ? "" : segment.substring(endColonIndex).replace(":", "");
            // The leading text may hold earlier colons or placeholders, so it gets the same
            // treatment, and an empty string comes back as one empty NORMAL piece.
            List<Pair<String, SegmentStyle>> leading = parseSegments(data, leadingString);
            if (leading == null)
                return null;
            else
                sub_list.addAll(leading);
            // The bold and tail text are added as written, so a placeholder inside them is not
            // filled.
            sub_list.add(new Pair(boldString, SegmentStyle.BOLD));
            sub_list.add(new Pair(tailString, SegmentStyle.NORMAL));
            segmentList.addAll(sub_list);
            return segmentList;
        }
        else if (segment.contains("{{ ") && segment.contains(" }}")) {
            segment_style = formatTemplateSegment(data, segment);
        }
        else if (segment.contains("{% ") && segment.contains(" %}")) {
            return null;
        }
        else
            segment_style = new Pair<>(segment, SegmentStyle.NORMAL);
        segmentList.add(segment_style);
        return segmentList;
    }
    /**
     * Returns the id of the expanded card, or null when nothing is selected.
     */
    public String getSelectedId() {
        return selectedPosition==-1 ? null : notifications.get(selectedPosition).id;
    }
    /**
     * Choosing a new position marks that log read; choosing -1 or the current position clears the
     * selection, so choosing the open card again closes it, and isDelete with the current position
     * changes nothing. When affected is true and a card was open, that log is removed first and a
     * later target moves down one to follow the shift: with 2 open and 5 chosen, index 2 is
     * removed and 4 becomes selected.
     */
    public void setSelectedPosition(boolean isDelete, int position, boolean affected)
        {
            int currentPosition = selectedPosition;
            if (isDelete && position == currentPosition)
                return;
            if (position != -1 && position != currentPosition)
            {
                if (affected && currentPosition > -1)
                {
                    notifications.remove(currentPosition);
                    if (position > selectedPosition)
                        position--;
                }
                selectedPosition = position;
                notifications.get(position).is_read = true;
            }
            else
            {
                selectedPosition = -1;
            }
            // A full refresh, since the old and new selected rows, their neighbours' dividers and
            // margins, and possibly the row count all change.
            notifyDataSetChanged();
        }
    /**
     * Fills one card: colours and icons from read state and priority, the message from
     * original_template when it renders or notification_description otherwise, then the expanded
     * details, neighbour shadows and margins, and the network path of the selected card.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position)
    {
        // A position past the end of the list leaves the holder as it was.
        if (position >= notifications.size())
            return;
        NotificationViewHolder holder = (NotificationViewHolder) holder2;
        NotificationList.NotificationLog data = notifications.get(position);
        boolean isSelected = position == selectedPosition;
        boolean isRead = notifications.get(position).is_read;
        // Only the selected card with a non-empty network_path shows the path row and gets the
        // extra default details height.
        boolean isExpandable = isSelected && data.data.network_path !=null && !data.data.network_path.isEmpty();
        String eventTitle = data.notification_title;
        String eventMessage = data.notification_description;
        // data.date is treated as milliseconds since the epoch: the elapsed time is divided down
        // to seconds before formatting, and a null date hides the time view.
        String timeString= data.date == null ? null :
            EzmUtils.getLastTimeFromSeconds(context, (new Date().getTime() - data.date)/1000, true, true);
        // A log with no event or no priority gets an empty level, which falls to the red default
        // in both switches below; only "warning" and "notice" pick orange and blue.
        String eventLevel = data.event==null || data.priority==null ? "" : data.priority;
        // In dark mode the grey ripple marks cards that are read or selected; in light mode it
        // marks read cards that are not selected.
        boolean setGray = EzmUtils.getDarkMode(context) ? isRead || isSelected : isRead && !isSelected;
        holder.rippleLayout.setBackground(
                setGray ?
                        context.getDrawable(R.drawable.ripple_effect_grey) :
                    context.getDrawable(R.drawable.ripple_effect));
        holder.icon.setImageDrawable(
            context.getDrawable(switch (eventLevel) {
                case "warning" -> R.drawable.notification_ring_orange;
                case "notice"  -> R.drawable.notification_ring_blue;
                default        -> R.drawable.notification_ring_red;
            }));
        holder.colorBar.setBackgroundColor(
            context.getColor(
                switch (eventLevel) {
                    case "warning" -> R.color.orangePrimaryLight;
                    case "notice"  -> R.color.tag_blue;
                    default        -> R.color.login_text_red3;
                }) );
        holder.titleView.setText(eventTitle);
        holder.dateView.setText(timeString);
        holder.dateView.setVisibility(timeString == null ? View.GONE : View.VISIBLE);
        // The tag carries the bound position for onClick, and each rebind after
        // notifyDataSetChanged refreshes it.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        // Action Button
        holder.actionButton.setOnClickListener(new ActionClickListener(this, data, 12));
        String specification = data.original_template;
        // Parse original_template if applicable, otherwise show the plain description
        boolean regularTemplate = false;
        // The labelled block lets any failed step break out before regularTemplate is set, leaving
        // the plain description visible instead.
        if (specification != null) parsing:
        {
            List<SegmentStyle> segmentStyleList = new ArrayList<>();
            List<String> segmentValueList = new ArrayList<>();
            StringBuilder mergedString = new StringBuilder();
            try {
                // Resolve conditional statement "{% if ... %}...{% endif %}"
                String conditional = specification.contains("{% if") && specification.contains("{% endif %}") ?
                                     resolveConditional(specification, data) : specification;
                // resolveConditional runs only when both markers exist, and its null result means
                // the plain description is shown.
                if (conditional == null)
                    break parsing;
                // Parse the template from its end, one quoted '{{ ... }}' value at a time
                do {
                    // Find the last segment starting with '{{
                    int mainStartIndex_1 = conditional.lastIndexOf("'{{");
                    // Each pass takes the last quoted '{{ ... }}' value and the text after it,
                    // then cuts the template back to before that quote, so pieces are collected
                    // from the end toward the start and pushed onto the front of mergedString.
                    // With no quoted value left, the whole remainder is treated as the piece.
                    String mainString_1 = mainStartIndex_1 > 0 ?
                            conditional.substring(mainStartIndex_1) : conditional;
                    // Find the closing quote of the segment
                    int mainEndIndex = mainString_1.indexOf("'", 1);
                    // For "Port '{{ port_name }}' is down", the quote opens at 5, the closing
                    // quote sits at 16 within mainString_1, and mainString_2 is " is down"; the
                    // next pass finds no quote and takes "Port " whole, so the lists hold the
                    // pieces last to first.
                    String mainString_2 = mainString_1.substring(mainEndIndex+1);
                    // Text following the quoted value
                    if (mainString_2.length() > 0)  {
                        List<Pair<String, SegmentStyle>> segmentList = parseSegments(data, mainString_2);
                        if (segmentList == null)
                            break parsing;
                        // segmentList is in reading order, so it is walked backwards to keep the
                        // lists last-to-first while each piece goes onto the front of
                        // mergedString.
                        for (int i=segmentList.size()-1;i>=0;i--) {
                            segmentValueList.add(segmentList.get(i).first);
                            segmentStyleList.add(segmentList.get(i).second);
                            mergedString.insert(0, segmentList.get(i).first);
                        }
                    }
                    // Quoted value between the quotes
                    if (mainEndIndex > 0) {
                        Pair<String, SegmentStyle> segment_style =
                            formatTemplateSegment(data, mainString_1.substring(1, mainEndIndex));
                        if (segment_style == null)
                            break parsing;
                        SegmentStyle segmentStyle = segment_style.second;
                        String value = segment_style.first;
                        // Values get double quotes around them except NETWORK ones, whose leading
                        // spaces hold the icon; the quotes count toward the span lengths below.
                        if (value != null && segmentStyle != SegmentStyle.NETWORK)
                            value = "\"" + value + "\"";
                        segmentValueList.add(value);
                        segmentStyleList.add(segmentStyle);
                        conditional = conditional.substring(0,mainStartIndex_1);
                        // Build the portion of string in reverse order (push to front)
                        if (value == null)
                            break parsing;
                        mergedString.insert(0, value);
                    }
                    else
                        conditional = "";
                }
                while (conditional.length() > 0);
            }
            catch (Exception exception) {
                // Any exception from the parse is printed and the plain description is shown
                // instead.
                exception.printStackTrace();
                break parsing;
            }
            // Set text style of textView
            SpannableString spannableString = new SpannableString(mergedString);
            // Walks the lists from their last entry, which is the first piece of text, so index
            // advances from the start of mergedString and each span covers index to index +
            // length.
            int index = 0;
            for (int i=segmentStyleList.size()-1;i>=0;i--) {
                SegmentStyle segmentStyle = segmentStyleList.get(i);
                int length = segmentValueList.get(i).length();
                Drawable drawable;
                switch (segmentStyle) {
                    case BOLD:
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case ITALIC:
                        spannableString.setSpan(new StyleSpan(Typeface.ITALIC), index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case NETWORK:
                        // For a segment beginning with the network name, index+1 is the second of
                        // the three spaces put before it, and the icon, two thirds of the line
                        // height, replaces that character; the whole segment also gets the hint
                        // colour.
                        int drawableSize = 2*holder.messageView.getLineHeight()/3;
                        drawable = context.getDrawable(R.drawable.ic_network_blue_mid);
                        drawable.setBounds(0, 0, drawableSize, drawableSize);
                        spannableString.setSpan(
                            new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
                            index+1, index+2,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(
                            new ForegroundColorSpan(context.getColor(R.color.textHintPrimaryColor)),
                            index, index + length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case NORMAL:
                        break;
                }
                index += length;
            }
            holder.messageView.setText(spannableString);
            regularTemplate = true;
        }
        if (!regularTemplate)
        {
            holder.descriptionView.setText(eventMessage);
        }
        // A rendered template shows plainTextLayout and hides formattedLayout; otherwise the
        // reverse.
        holder.formattedLayout.setVisibility(regularTemplate ? View.GONE : View.VISIBLE);
        holder.plainTextLayout.setVisibility(regularTemplate ? View.VISIBLE : View.GONE);
        holder.colorBar.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        // getMeasuredHeight is 0 while the details view is unmeasured; then 60 is used, plus 53
        // when the network path row will show, as the target for the expand call.
        int finalDetailsHeight = holder.detailsLayout.getMeasuredHeight();
        if (isSelected)
        {
            if (finalDetailsHeight == 0)
            {
                finalDetailsHeight = 60;
                if (isExpandable)
                    finalDetailsHeight += 53;
            }
            EzmUtils.expand(holder.detailsLayout, 400L, finalDetailsHeight);
        }
        else
        {
            holder.detailsLayout.setVisibility(View.GONE);
        }
        holder.arrow.setRotation(isSelected ? -90F : 90F);
        // The divider is hidden on the selected card and on the card just above it.
        holder.divider.setVisibility(!isSelected && selectedPosition - 1 != position ? View.VISIBLE : View.GONE);
        holder.shadowBottom.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        // The first row has no card above it, so it never shows the top shadow.
        holder.shadowTop.setVisibility(isSelected && position != 0 ? View.VISIBLE : View.GONE);
        boolean nextSelected = false, prevSelected = false;
        if (isSelected)
        {
            // Darker shadows sit next to read neighbours. Below the last row a missing neighbour
            // counts as read, while above the first it counts as unread, where the top shadow is
            // hidden anyway; the size check keeps position+1 within the list.
            boolean isPrevRead = position != 0 && notifications.get(position -1).is_read;
            boolean isNextRead = notifications.size() == position+1 || notifications.get(position +1).is_read;
            holder.shadowTop.setBackground(context.getDrawable(isPrevRead ? R.drawable.gradient_shadow_top_dark : R.drawable.gradient_shadow_top));
            holder.shadowBottom.setBackground(context.getDrawable(isNextRead ? R.drawable.gradient_shadow_bottom_dark : R.drawable.gradient_shadow_bottom));
        }
        else if (selectedPosition != -1)
        {
            // Rows directly above or below the selected card get a -10dp margin on the side facing
            // it.
            nextSelected = selectedPosition == position + 1;
            prevSelected = selectedPosition == position - 1;
        }
        // Every other row gets margins of 0, since a recycled holder keeps the values from its
        // last bind.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.contentLayout.getLayoutParams();
        params.bottomMargin = EzmUtils.convertDPtoPixel(context, nextSelected ? -10 : 0);
        params.topMargin = EzmUtils.convertDPtoPixel(context, prevSelected ? -10 : 0);
        if (isExpandable)
        {
            StringBuilder sbuff = new StringBuilder();
            int length = data.data.network_path.size();
            for (int i = 0; i < length; i++)
            {
                sbuff.append(data.data.network_path.get(i));
                if (length - 1 != i)
                    sbuff.append(EzmConfigs.LIST_SEPARATOR);
            }
            // Joining with LIST_SEPARATOR and then replacing it turns every separator into " > ",
            // including any separator inside an element.
            String pathString = sbuff.toString().replace(EzmConfigs.LIST_SEPARATOR, " > ");
            // The last " > " splits off the device name, and a single-element path has none and is
            // shown as plain text. Example: [Site, Switch, Port1] gives networkName "  Site >
            // Switch > " of length 18 and the text "  Site > Switch >   Port1".
            int lastQuoteIdx = pathString.lastIndexOf(" > ");
            if (lastQuoteIdx > 0)
            {
                final String dummyPrefix = "  ";
                String networkName = pathString.substring(0, lastQuoteIdx+3);
                networkName = dummyPrefix+networkName;
                String deviceName = pathString.substring(lastQuoteIdx+3);
                String completeString = networkName + dummyPrefix + deviceName;
                SpannableString spannableString = new SpannableString(completeString);
                int tvHeight = 3*holder.networkPathView.getLineHeight()/4;
                Drawable drawableHV = context.getDrawable(R.drawable.ic_hv_gray_small);
                Drawable drawableNetwork = context.getDrawable(R.drawable.ic_network_gray_small);
                // Both icons are three quarters of the line height tall, the first keeping its
                // intrinsic aspect ratio and the second square; they replace the first padding
                // space at 0 and the first space after networkName.
                drawableHV.setBounds(
                    0, 0,
                    tvHeight * drawableHV.getIntrinsicWidth() / drawableHV.getIntrinsicHeight(),
                    tvHeight);
                drawableNetwork.setBounds(0, 0, tvHeight, tvHeight);
                spannableString.setSpan(
                    new ImageSpan(drawableHV,
                    ImageSpan.ALIGN_BASELINE),
                    0, 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ImageSpan(drawableNetwork, ImageSpan.ALIGN_BASELINE),
                    networkName.length(), networkName.length()+1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.networkPathView.setText(spannableString);
            }
            else
                holder.networkPathView.setText(pathString);
            holder.networkContainer.setVisibility(View.VISIBLE);
        }
        else
            holder.networkContainer.setVisibility(View.GONE);
    }
    /**
     * Counts the list as it stands now, after any removal by setSelectedPosition.
     */
    @Override
    public int getItemCount()
    {
        return notifications.size();
    }
    /**
     * Uses the position stored as the tag in onBindViewHolder and hands that log to the listener
     * with reset false; nothing happens without a listener or when the tag points past the current
     * end of the list.
     */
    @Override
    public final void onClick(View v)
        {
            int position = (int) v.getTag();
            if (listener == null || notifications.size() <= position)
                return;
            listener.updateItem(position,
                notifications.get(position),
                false);
        }
    }
