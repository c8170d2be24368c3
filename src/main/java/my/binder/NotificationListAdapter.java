/*
 * RecyclerView adapter that shows notification log entries as cards and lets one card at a time be
 * selected and expanded. The list passed in is shared with the caller and changed in place by the
 * public mutators, which also keep the selected index pointing at the same entry. Binding a row
 * applies read and selected backgrounds, a priority icon and colour, an expand animation, and
 * shadows and margins that depend on the neighbouring rows. The body text comes from the entry's
 * template: conditional blocks are resolved first, then the text is cut into segments, filled from
 * the entry's public fields by reflection, and styled with spans. Taps go to the
 * OnMoreDetailListener.
 */
package my.binder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.databinding.NotificationListItemBinding;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NotificationList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.util.EzmUtils;

/**
 * Implements View.OnClickListener itself, so every row shares this one listener and learns which
 * row was tapped from the position stored in the view tag.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private static final String TAG = "NotiListAdapter";
    private static final boolean DEBUG = false;

    private final Context mContext;
    /**
     * Holds the reference handed to the constructor, not a copy, so setData, removeData, addData,
     * resetData and setSelectedItem change the caller's list directly.
     */
    private List<NotificationList.NotificationLog> notificationList;
    private OnMoreDetailListener callback;

    /**
     * Index of the one expanded row, or -1 when no row is selected; the insert and remove methods
     * shift or clear it so it stays valid.
     */
    private int selectedItem;
    /**
     * Created lazily from the first parent's context and then reused for every later view holder.
     */
    private LayoutInflater layoutInflater;

    NotificationListAdapter(Context context, List<NotificationList.NotificationLog> notificationList, OnMoreDetailListener onMoreDetailListener) {
        mContext = context;
        this.notificationList = notificationList;
        selectedItem = -1;
        this.callback = onMoreDetailListener;
    }

    @Override
    public final void onClick(@NonNull View view) {
        // The tag holds the position written in onBindViewHolder; the size check drops a tap whose
        // tag is older than a removal. The third argument is always false here.
        int position = (int)view.getTag();
        if (callback!=null && notificationList.size() > position) {
            callback.onItemClick(position, notificationList.get(position), false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(parent.getContext());

        NotificationListItemBinding viewBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_notification_list, parent, false);
        // Hands this adapter to the layout's data-binding variable.
        viewBinding.setAdapter(this);

        return new ViewHolder(viewBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (position >= notificationList.size())
            return;

        ViewHolder viewHolder = (ViewHolder) holder;
        final NotificationList.NotificationLog profile = notificationList.get(position);
        boolean isSelected = position == this.selectedItem;
        boolean isRead = notificationList.get(position).is_read;
        final boolean isSelectedAndHasPath = isSelected &&
                profile.data.network_path != null &&
                !profile.data.network_path.isEmpty();

        String mainTitle = profile.notification_title;
        String mainDescription = profile.notification_description;
        // profile.date is subtracted from the current time in milliseconds, so dividing by 1000
        // gives elapsed seconds; a date 90,000 ms in the past becomes 90. A null date hides the
        // date view.
        String date = profile.date == null ? null :
                EzmUtils.getLastTimeFromSeconds(mContext,
                        (new Date().getTime() - profile.date)/1000, true, true);
        String event = profile.event == null ? null : profile.event;
        // Becomes "" when the event or the priority is missing, so the switch statements below
        // never get null, and "" falls through to their alert case.
        String priority = profile.event == null || profile.priority == null ? "" : profile.priority;

        // Only a read row that is not selected gets the grey ripple; the selected row keeps the
        // normal one even after it has been read.
        viewHolder.layout_ripple.setBackground(mContext.getDrawable(
                isRead && !isSelected ? R.drawable.ripple_effect_grey : R.drawable.ripple_effect));

        viewHolder.iv_title.setImageDrawable(mContext.getDrawable(getTitleIcon(priority)));
        viewHolder.view_selected.setBackgroundColor(mContext.getColor(getSelectedItemColor(priority)));

        viewHolder.tv_main_title.setText(mainTitle);
        viewHolder.tv_main_date.setText(date);
        viewHolder.tv_main_date.setVisibility(date==null?View.GONE:View.VISIBLE);
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);

        viewHolder.tv_more_detail.setOnClickListener(t -> {
            callback.onMoreDetailClick(profile);
        });

        boolean isUseTemplate = setTextTemplate(viewHolder, profile);
        if (!isUseTemplate)
            viewHolder.tv_default_body.setText(mainDescription);

        viewHolder.layout_default_body.setVisibility(isUseTemplate?View.GONE:View.VISIBLE);
        viewHolder.layout_main_body.setVisibility(isUseTemplate?View.VISIBLE:View.GONE);
        viewHolder.view_selected.setVisibility(isSelected?View.VISIBLE: View.GONE);

        // Reusing the measured height makes a second expansion match the first laid-out size.
        int expandHeight = viewHolder.layout_expand.getMeasuredHeight();

        // The taller fallback, 113 instead of 60, is used when the network path line will be shown
        // inside the expanded area.
        if (isSelected) {
            // fall back to a fixed height when the layout has not been measured yet
            EzmUtils.expand(viewHolder.layout_expand, 400l,
                    expandHeight!=0?expandHeight:
                            isSelectedAndHasPath ? 113 : 60);
        } else {
            viewHolder.layout_expand.setVisibility(View.GONE);
        }
        viewHolder.iv_expand.setRotation(isSelected ? -90 : 90);

        // Hides the divider on the selected row and on the row just above it, so no line sits
        // against the selected card.
        viewHolder.divider.setVisibility(isSelected || selectedItem-1 == position ? View.GONE: View.VISIBLE);
        viewHolder.shadow_bottom.setVisibility(isSelected?View.VISIBLE:View.GONE);
        viewHolder.shadow_top.setVisibility((isSelected && position!=0)?View.VISIBLE:View.GONE);

        boolean isNextToSelected = false;
        boolean isPrevToSelected = false;
        if (isSelected) {
            // Outside the list, the row before the first counts as unread and the row after the
            // last counts as read. So a selected last row always gets the dark bottom shadow.
            boolean isPrevIsRead = position == 0 ? false : notificationList.get(position-1).is_read;
            boolean isNextIsRead = position + 1 == notificationList.size() ? true : notificationList.get(position + 1).is_read;

            viewHolder.shadow_top.setBackground(mContext.getDrawable(
                    isPrevIsRead? R.drawable.gradient_shadow_top_dark: R.drawable.gradient_shadow_top));
            viewHolder.shadow_bottom.setBackground(mContext.getDrawable(
                    isNextIsRead? R.drawable.gradient_shadow_bottom_dark: R.drawable.gradient_shadow_bottom));
        } else {
            // Rows next to the selection get a -10 dp margin on the side facing it. With row 4
            // selected, row 3 gets the bottom margin and row 5 the top one. Every other row is set
            // back to 0 because holders are recycled.
            isNextToSelected = selectedItem == -1 ? false : selectedItem == position + 1;
            isPrevToSelected = selectedItem == -1 ? false : selectedItem == position - 1;
        }

        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) viewHolder.layout_cv.getLayoutParams();
        params.bottomMargin = EzmUtils.convertDPtoPixel(mContext,
                isNextToSelected? -10: 0);
        params.topMargin = EzmUtils.convertDPtoPixel(mContext,
                isPrevToSelected? -10: 0);

        if (isSelectedAndHasPath) {
            // Joining with a marker and then replacing it is the same as joining with " > ":
            // ["A","B","C"] becomes "A > B > C".
            StringBuilder stringBuilder = new StringBuilder();
            int size = profile.data.network_path.size();
            for (int i=0; i<size; i++) {
                stringBuilder.append(profile.data.network_path.get(i));
                if ((size-1)!=i) {
                    stringBuilder.append("__,__");
                }
            }

            String tempPath = stringBuilder.toString().replace("__,__", " > ");
            int index = tempPath.lastIndexOf(" > ");

            // A path with one element has no separator (index -1) and is shown as plain text with
            // no icons.
            if (index > 0) {
                // For "A > B > C", index is 5, path1 is "A > B > " and path2 is "C". The final
                // text is "  A > B >   C".
                String path1 = tempPath.substring(0, index + 3);
                String path2 = tempPath.substring(path1.length());

                // leading spaces are placeholders for the icon spans
                path1 = "  " + path1;
                tempPath = path1 + "  " + path2;
                SpannableString spannableString = new SpannableString(tempPath);

                // Both icons are three quarters of a text line tall; dO keeps its aspect ratio and
                // dN is square.
                int size2 = viewHolder.tv_path.getLineHeight() * 3 / 4;
                Drawable dO = mContext.getDrawable(R.drawable.ic_hv_gray_small);
                Drawable dN = mContext.getDrawable(R.drawable.ic_network_gray_small);
                dO.setBounds(0, 0, dO.getIntrinsicWidth()*size2/dO.getIntrinsicHeight(), size2);
                dN.setBounds(0, 0, size2, size2);

                ImageSpan imageSpan1 = new ImageSpan(dO, ImageSpan.ALIGN_BASELINE);
                ImageSpan imageSpan2 = new ImageSpan(dN, ImageSpan.ALIGN_BASELINE);

                // The first icon covers the first leading space. The second covers the first of
                // the two spaces inserted before the last element.
                spannableString.setSpan(imageSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(imageSpan2, path1.length(),
                        path1.length()+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                viewHolder.tv_path.setText(spannableString);
            } else {
                viewHolder.tv_path.setText(tempPath);
            }

            viewHolder.layout_path.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layout_path.setVisibility(View.GONE);
        }
    }

    private int getTitleIcon(String priority) {
        int iconImg;
        switch (priority) {
            // default comes before the alert case and has no break, so any unknown priority,
            // including "", gets the red alert ring.
            default:
            case "alert": iconImg = R.drawable.notification_ring_red; break;
            case "warning": iconImg = R.drawable.notification_ring_orange; break;
            case "notice": iconImg = R.drawable.notification_ring_blue; break;
        }

        return iconImg;
    }

    private int getSelectedItemColor(String priority) {
        int color;
        switch (priority) {
            // Same fall-through as getTitleIcon: an unknown or empty priority gets the alert
            // colour.
            default:
            case "alert": color = R.color.login_text_red3; break;
            case "warning": color = R.color.tag_orange; break;
            case "notice": color = R.color.tag_blue; break;
        }

        return color;
    }

    /**
     * Returns true only after the whole template has been turned into styled text on tv_main_body.
     * A missing template, an unresolvable if block, a null field value, a raw block tag or any
     * exception returns false, and the caller then shows the plain description.
     */
    private boolean setTextTemplate(ViewHolder viewHolder, NotificationList.NotificationLog profile) {
        if (profile.original_template == null)
            return false;

        String template = profile.original_template;
        List<TextStyle> textStyles = new ArrayList<>();
        List<String> texts = new ArrayList<>();

        StringBuilder stringBuilder = new StringBuilder();
        try {
            // Conditional blocks are resolved first, because any "{% " left in a sentence makes
            // convertSentenceToValue reject the template.
            if (template.contains("{% if") && template.contains("{% endif %}")) {
                template = doIfElseRule(template, profile);
                if (template == null)
                    return false;
            }

            // parse the template from its end towards its start
            do {
                // Works on the tail from the last quoted placeholder. In "Device '{{ network_name
                // }}' offline", the tail is "'{{ network_name }}' offline", the closing apostrophe
                // is at 19 and the sentence is " offline".
                int startIndex = template.lastIndexOf("'{{");
                String lastTemplate = startIndex > 0?
                        template.substring(startIndex): template;
                int endIndex = lastTemplate.indexOf("'", 1);
                // With no closing apostrophe (endIndex -1), substring(0) turns the whole remaining
                // text into the sentence, and the else branch below ends the loop.
                String sentence = lastTemplate.substring(endIndex+1);
                Pair<String, TextStyle> templateTextStyle;

                if (sentence.length() > 0) {
                    List<Pair<String, TextStyle>> tl = convertSentenceToValue(profile, sentence);
                    if (tl == null)
                        return false;
                    else {
                        // Segments are added from last to first while the StringBuilder is filled
                        // from the front, so the built text reads forward and the lists run
                        // backward.
                        for (int i=tl.size()-1; i >=0 ; i--) {
                            String text = tl.get(i).first;
                            texts.add(text);
                            textStyles.add(tl.get(i).second);
                            stringBuilder.insert(0, tl.get(i).first);
                        }
                    }
                }

                if (endIndex > 0) {
                    String t = lastTemplate.substring(1, endIndex);
                    templateTextStyle = convertTemplateToValue(profile, t);
                    if (templateTextStyle == null)
                        return false;
                    else {
                        TextStyle textStyle = templateTextStyle.second;
                        // Wraps non-network values in double quotes; the two extra characters are
                        // part of the stored text length, so span offsets stay correct.
                        String text = convertApostropheToQuotation(textStyle, templateTextStyle.first);
                        texts.add(text);
                        textStyles.add(textStyle);

                        // Cuts off the processed tail so the next lastIndexOf finds the previous
                        // placeholder.
                        template = template.substring(0, startIndex);
                        if (text == null)
                            return false;
                        else {
                            stringBuilder.insert(0, text);
                        }
                    }
                } else {
                    template = "";
                }
            } while (template.length() > 0);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }

        SpannableString spannableString = new SpannableString(stringBuilder);

        int start = 0;
        // Walking the lists backward restores reading order, so start and end track each segment's
        // offset in the built string.
        for (int i = textStyles.size() - 1; i >= 0; i--) {
            TextStyle textStyle = textStyles.get(i);
            int end = start + texts.get(i).length();
            // NORMAL, VALUE and SENTENCE segments get no span; they only move start forward.
            switch (textStyle) {
                case BOLD:
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case ITALIC:
                    spannableString.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case NETWORK:
                    int lineHeight = viewHolder.tv_main_body.getLineHeight() * 2 / 3;
                    Drawable drawable = mContext.getDrawable(R.drawable.ic_network_blue_mid);
                    drawable.setBounds(0, 0, lineHeight, lineHeight);

                    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    // The icon replaces the second character of the network segment. That
                    // character is one of the three spaces prefixed in convertTemplateToValue,
                    // since network values are not quoted.
                    spannableString.setSpan(imageSpan, start + 1, start + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(
                                    mContext.getColor(R.color.textHintPrimaryColor)),
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }

            start = end;
        }

        viewHolder.tv_main_body.setText(spannableString);
        return true;
    }

    // resolves a single "{% if key op number %}...{% endif %}" block
    private String doIfElseRule(String template, NotificationList.NotificationLog profile) {
        // Only the first "{% if" and the first "%}" are used, and start+6 skips "{% if ". For "{%
        // if count > 3 %}", ifText is "count > 3 ", which splits into key, operator and number.
        int start = template.indexOf("{% if");
        int end = template.indexOf("%}");
        int endIfStart = template.indexOf("{% endif %}");

        String ifText = template.substring(start+6, end);
        String[] ifTexts = ifText.split(" ");

        String ifSentence = "";
        try {
            String key = ifTexts[0].trim();
            String operator = ifTexts[1].trim();
            long value = Long.parseLong(ifTexts[2].trim());
            // getField throws when the key is not a public field of NotificationData, and the
            // catch returns null. The NotificationLog lookup therefore runs only when the data
            // field exists but is null. A value that is not a Long also throws and yields null.
            Long inputValue = (Long)(NotificationList.NotificationData
                    .class.getField(key).get(profile.data));

            if (inputValue==null) {
                inputValue = (Long)(NotificationList.NotificationLog
                        .class.getField(key).get(profile));
            }

            if (inputValue == null)
                return null;

            // "1" keeps the block body and "0" drops it. With a value of 5 and "> 3", the test 5
            // <= 3 is false, so the result is "1" and the body stays. Any other operator returns
            // null.
            switch (operator) {
                case "<":
                    ifSentence = inputValue >= value?"0": "1"; break;
                case "=":
                    ifSentence = inputValue != value?"0": "1"; break;
                case ">":
                    ifSentence = inputValue <= value?"0": "1"; break;
                case ">=":
                    ifSentence = inputValue < value?"0": "1"; break;
                case "<=":
                    ifSentence = inputValue > value?"0": "1"; break;
                default: return null;
            }

            String header = template.substring(0, start);
            // 11 is the length of "{% endif %}" and end+2 skips the opening tag's "%}". Only the
            // body between the two tags is kept or removed.
            String footer = template.substring(endIfStart+11);
            return header + (ifSentence.equals("0")? "": template.substring(end+2, endIfStart)) + footer;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Splits a "label: value" sentence into a bold label and a plain value. Text without a colon
     * becomes one template segment or one plain segment.
     */
    private List<Pair<String, TextStyle>> convertSentenceToValue(NotificationList.NotificationLog profile,
                                                                 String sentence) {
        List<Pair<String, TextStyle>> result = new ArrayList<>();

        if (sentence.contains(":")) {
            int size = sentence.length() - 1;
            // For "Status changed. Level: high", the colon is at 21 and the last space before it
            // is at 15. That gives key "Status changed.", bold name " Level" and value " high";
            // the colon itself is dropped.
            int index = sentence.lastIndexOf(":");
            int index2 = sentence.substring(0, index).lastIndexOf(" ");

            index2 = index2 < 0 ? 0 : index2;
            String key = index2 == 0? "": sentence.substring(0, index2);
            String name = sentence.substring(index2, index);
            // A colon as the last character gives an empty value.
            String value = size <= index? "": sentence.substring(index).replace(":", "");

            // Recursing on the text before the label also styles earlier label pairs. An empty key
            // gives one empty NORMAL segment.
            List<Pair<String, TextStyle>> keyList = convertSentenceToValue(profile, key);
            if (keyList == null)
                return null;
            else
                result.addAll(keyList);

            result.add(new Pair<>(name, TextStyle.BOLD));
            result.add(new Pair<>(value, TextStyle.NORMAL));
        } else if (sentence.contains("{{ ") && sentence.contains(" }}")) {
            result.add(convertTemplateToValue(profile, sentence));
        } else if (sentence.contains("{% ") && sentence.contains(" %}")) {
            // A block tag outside a quoted placeholder returns null and rejects the whole
            // template.
            return null;
        } else {
            result.add(new Pair<>(sentence, TextStyle.NORMAL));
        }

        return result;
    }

    // replaces each "{{ field|filter }}" with the matching field of the notification
    private Pair<String, TextStyle> convertTemplateToValue(NotificationList.NotificationLog profile, String template) {
        if (template == null)
            return null;

        List<Integer> startIndex = new ArrayList<>();
        List<Integer> endIndex = new ArrayList<>();
        List<Integer> ifStartIndex = new ArrayList<>();
        List<Integer> ifEndIndex = new ArrayList<>();
        Map<String, Object> keyResultMap = new HashMap<>();

        int startIfLength = 0;
        int endIfLength = 0;
        // Counts runs of braces and records the index of the first brace of each "{{" and each
        // "}}". In a run of three, only the first two are recorded.
        for (int i=0; i<template.length(); i++) {
            char c = template.charAt(i);

            if (startIfLength==1 && c == '%') {
                ifStartIndex.add(i-1);
            }
            if (endIfLength==1 && i > 1 && template.charAt(i-1) == '%') {
                ifEndIndex.add(i);
            }

            if (c == '{') {
                startIfLength++;
            } else {
                startIfLength = 0;
            }
            if (c == '}') {
                endIfLength++;
            } else {
                endIfLength = 0;
            }

            if (startIfLength == 2)
                startIndex.add(i-1);
            if (endIfLength == 2)
                endIndex.add(i-1);
        }

        List<String> ifSentenceList = new ArrayList<>();
        for (int i=0; i<ifStartIndex.size(); i++) {
            if (i == ifEndIndex.size())
                break;

            ifSentenceList.add(template.substring(ifStartIndex.get(i), ifEndIndex.get(i)));
        }

        int alertIndex = -1;
        int orgIndex = -1;
        try {
            for (int i = 0; i < startIndex.size(); i++) {
                // The +3 skips "{{ " and the -1 drops the space before "}}". "{{ name|upper }}"
                // becomes "name|upper".
                String fullKey = template.substring(startIndex.get(i) + 3, endIndex.get(i) - 1).trim();
                Object value;

                String[] keys = convertWithParameter(fullKey);
                String key = keys[0].trim();

                // The data object is checked first, then the log itself. A missing field throws
                // and a null value returns null, and either one rejects the whole template.
                value = NotificationList.NotificationData.class.getField(key).get(profile.data);
                if (value == null)
                    value = NotificationList.NotificationLog.class.getField(key).get(profile);

                if (value == null)
                    return null;

                if (keys.length > 1) {
                    // Only the upper and lower filters change anything; other filters are ignored.
                    // A filter on a non-String value throws a ClassCastException, which yields
                    // null.
                    for (int i2 = 1; i2 < keys.length; i2++) {
                        String param = keys[i2].trim();
                        if (param.equals("upper")) {
                            value = ((String) value).toUpperCase();
                        } else if (param.equals("lower")) {
                            value = ((String) value).toLowerCase();
                        }
                    }
                }

                // Records where operator and operator_name appear. network_name gets three leading
                // spaces to make room for its icon span.
                if (key.equals("operator"))
                    alertIndex = i;
                else if (key.equals("operator_name"))
                    orgIndex = i;
                else if (key.equals("network_name"))
                    value = "   " +value;

                // The map key is rebuilt with single spaces, so replacement only works for
                // placeholders written exactly as "{{ key }}".
                keyResultMap.put("{{ " + fullKey + " }}", value);
            }
        } catch (Exception e) {
            return null;
        }

        TextStyle textStyle = TextStyle.VALUE;
        if (keyResultMap.containsKey("{{ operator_name }}") || keyResultMap.containsKey("{{ operator }}")) {
            // When the operator placeholder comes right after operator_name, the text between them
            // is removed. In "{{ operator_name }} ({{ operator }})", a ")" widens the cut by one
            // character at each end, and " ({{ operator }})" is removed.
            if (alertIndex != -1 && orgIndex != -1 && alertIndex - orgIndex == 1) {
                int add = template.contains(")")?1:0;
                String str = template.substring(endIndex.get(orgIndex)+3- add,
                        endIndex.get(alertIndex)+2+ add);
                template = template.replace(str, "");

                keyResultMap.remove("operator");
            }

            textStyle = TextStyle.ITALIC;
        } else if (keyResultMap.containsKey("{{ network_name }}")) {
            // When org_name is present, the template shrinks to the network name alone.
            if (template.contains("{{ org_name }}")) {
                template = "{{ network_name }}";
                keyResultMap.remove("org_name");
            }

            textStyle = TextStyle.NETWORK;
        }

        // Every stored value is non-null at this point, because null values returned early.
        for (Map.Entry<String, Object> entry : keyResultMap.entrySet()) {
            Object value = entry.getValue();
            if (value != null)
                template = template.replace(entry.getKey(), value+"");
        }

        return new Pair<>(template, textStyle);
    }

    private String[] convertWithParameter(String value) {
        // The pipe is escaped because split takes a regular expression.
        return value.split("\\|");
    }

    private String convertApostropheToQuotation(TextStyle textStyle, String sentence) {
        if (sentence == null)
            return null;

        // Network values stay unquoted so the icon offset in setTextTemplate falls on a padding
        // space.
        return textStyle!= TextStyle.NETWORK ?"\""+sentence+"\"": sentence;
    }

    public interface OnMoreDetailListener {
        /**
         * Row taps handled by this adapter always pass false for isNtpcUpdate.
         */
        void onItemClick(int pos, NotificationList.NotificationLog notificationLog, boolean isNtpcUpdate);
        void onMoreDetailClick(NotificationList.NotificationLog notificationLog);
    }

    /**
     * Toggles the selection: picking -1 or the current row deselects. In ntpc update mode, picking
     * the current row does nothing and does not refresh. With isRemove, the old selected row is
     * deleted before the new one is chosen.
     */
    public void setSelectedItem(boolean ntpcUpdateMode, int selectedItem, boolean isRemove) {
        int oldSelectedItem = this.selectedItem;
        if (ntpcUpdateMode && selectedItem== oldSelectedItem)
            return;

        if (selectedItem==-1||selectedItem== oldSelectedItem){
            this.selectedItem = -1;
        } else {
            if (isRemove && oldSelectedItem > -1) {
                notificationList.remove(oldSelectedItem);
                // this.selectedItem still holds the old index here. With an old index of 2 and a
                // new one of 5, row 2 is removed and the new index becomes 4.
                selectedItem = selectedItem>this.selectedItem?selectedItem-1: selectedItem;
            }

            this.selectedItem = selectedItem;
            // Marks the newly selected entry as read, which affects its ripple and its neighbours'
            // shadows on the next bind.
            notificationList.get(selectedItem).is_read = true;
        }

        notifyDataSetChanged();
    }

    public void setData(List<NotificationList.NotificationLog> addList, Integer index) {
        // Replaces the contents in place. A null index keeps the current selection.
        notificationList.clear();
        notificationList.addAll(addList);
        if (index != null) {
            selectedItem = index;
        }

        notifyDataSetChanged();
    }

    public void removeData(int index) {
        notificationList.remove(index);
        // The selection is cleared no matter which row was removed.
        this.selectedItem = -1;

        notifyItemRemoved(index);
        notifyDataSetChanged();
    }

    public void update() {
        notifyDataSetChanged();
    }

    public void addData(NotificationList.NotificationLog add) {
        notificationList.add(0, add);
        if (selectedItem != -1) {
            // Shifting keeps the same entry selected: a selection at 3 becomes 4 once a row is
            // added at the top.
            selectedItem++;
        }

        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    public String getCurrentSelectedItem() {
        // Returns the selected entry's id, or null when nothing is selected.
        return selectedItem == -1 ? null : notificationList.get(selectedItem).id;
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    public void resetData(boolean resetSelectedItemIndex) {
        // The size is saved before clearing so the range notification covers every old row; an
        // empty list sends no notification.
        int size = notificationList.size();
        notificationList.clear();
        if (resetSelectedItemIndex)
            this.selectedItem = -1;

        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Stores references to the views generated by the binding so onBindViewHolder can reach them
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View view_selected;
        TextView tv_title;
        TextView tv_body;
        TextView tv_name;
        TextView tv_location;
        TextView tv_level;
        TextView tv_no;
        TextView tv_id;
        TextView tv_status;

        CardView mCardView;
        ImageView iv_title;
        ImageView iv_expand;
        TextView tv_main_title;
        TextView tv_main_body;
        TextView tv_default_body;
        LinearLayout layout_expand;
        TextView tv_main_date;
        TextView tv_more_detail;
        View divider;
        View shadow_bottom;
        View shadow_top;
        TextView tv_path;
        RelativeLayout layout_ripple;
        RelativeLayout layout_default_body;
        RelativeLayout layout_main_body;
        RelativeLayout layout_path;
        LinearLayout layout_cv;

        ViewHolder(NotificationListItemBinding itemView) {
            super(itemView.getRoot());

            mCardView = itemView.cvItem;
            iv_title = itemView.ivTitle;
            iv_expand = itemView.ivExpand;
            tv_main_title = itemView.tvMainTitle;
            tv_main_body = itemView.tvMainBody;
            tv_default_body = itemView.tvDefaultBody;
            tv_main_date = itemView.tvMainDate;
            tv_path = itemView.tvPath;
            layout_ripple = itemView.layoutRipple;
            layout_main_body = itemView.layoutMainBody;
            layout_default_body = itemView.layoutDefaultBody;
            layout_path = itemView.layoutPath;
            tv_more_detail = itemView.tvMoreDetail;
            layout_cv = itemView.layoutCv;
            layout_expand = itemView.layoutExpand;
            view_selected = itemView.viewSelected;
            divider = itemView.divider;
            shadow_top = itemView.shadowTop;
            shadow_bottom = itemView.shadowBottom;
        }
    }

    /**
     * Only BOLD, ITALIC and NETWORK get spans in setTextTemplate; the other values leave their
     * text unstyled.
     */
    private enum TextStyle {
        SENTENCE, VALUE, BOLD, ITALIC, NETWORK, NORMAL
    }
}
