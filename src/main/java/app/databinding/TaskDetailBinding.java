/*
 * Abstract data-binding base for a task detail screen: it holds the screen's inputs, icons,
 * layouts, switch, progress bar and texts, and two bindable variables, the TaskDetailActivity and
 * a TaskDetailViewModel, whose setters subclasses implement. The constructor stores many views
 * under names that differ from their parameter names, so the field a view lands in is fixed by
 * parameter position rather than by name.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.TaskDetailViewModel;
import com.melberel.melberelCloud.report.TaskDetailActivity;
import my.view.CustomEditText;

public abstract class TaskDetailBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Set through setActivity; the setter's annotation allows null.
     */
    @Bindable
    public TaskDetailActivity activity;

    /**
     * Set through setViewModel; the setter's annotation allows null.
     */
    @Bindable
    public TaskDetailViewModel viewModel;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final CustomEditText descriptionInput;

    @NonNull
    public final CustomEditText remarksInput;

    @NonNull
    public final EditText hostInput;

    @NonNull
    public final CustomEditText ipInput;

    @NonNull
    public final EditText portInput;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final ImageView copyIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ImageView refreshIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SwitchCompat enableSwitch;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView hostText;

    @NonNull
    public final TextView ipText;

    @NonNull
    public final TextView portText;

    @NonNull
    public final TextView remarkText;

    /**
     * The barrier, card wrapper, help icon and error text are accepted but not stored, so nothing
     * here exposes them.
     */
    public TaskDetailBinding(Object o, View view, int i, Barrier barrier, ConstraintLayout rootLayout, ConstraintLayout contentLayout, CardView cardWrapper, EditText nameInput, CustomEditText descriptionInput, CustomEditText commentInput, EditText hostInput, CustomEditText ipInput, EditText portInput, ImageView helpIcon, ImageView startIcon, ImageView endIcon, ImageView deleteIcon, ImageView editIcon, ImageView copyIcon, ImageView shareIcon, ImageView refreshIcon, ImageView closeIcon, LinearLayout infoLayout, LinearLayout timeLayout, LinearLayout statusLayout, LinearLayout detailsLayout, LinearLayout actionSection, LinearLayout bottomActions, LinearLayout topBar, ProgressBar loadingBar, ScrollView scrollView, SwitchCompat toggleSwitch, ConstraintLayout trackingHeader, ConstraintLayout topBar2, TextView titleText, TextView subtitleText, TextView dateTimeText, TextView locationText, TextView durationText, TextView infoText, TextView hostLabelText, TextView ipLabelText, TextView portLabelText, TextView footnoteText, TextView errorText) {
        super(o, view, i);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.nameInput = nameInput;
        this.descriptionInput = descriptionInput;
        // commentInput is stored as remarksInput, the only input whose field name differs from its
        // parameter.
        this.remarksInput = commentInput;
        this.hostInput = hostInput;
        this.ipInput = ipInput;
        this.portInput = portInput;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.deleteIcon = deleteIcon;
        this.editIcon = editIcon;
        this.copyIcon = copyIcon;
        this.shareIcon = shareIcon;
        this.refreshIcon = refreshIcon;
        this.closeIcon = closeIcon;
        this.infoLayout = infoLayout;
        this.timeLayout = timeLayout;
        this.statusLayout = statusLayout;
        // From here several fields take new names: detailsLayout becomes detailLayout,
        // actionSection actionLayout, bottomActions buttonLayout and topBar footerLayout.
        this.detailLayout = detailsLayout;
        this.actionLayout = actionSection;
        this.buttonLayout = bottomActions;
        this.footerLayout = topBar;
        this.loadingBar = loadingBar;
        this.scrollView = scrollView;
        // toggleSwitch is exposed as enableSwitch, trackingHeader as cardLayout and topBar2 as
        // bottomLayout.
        this.enableSwitch = toggleSwitch;
        this.cardLayout = trackingHeader;
        this.bottomLayout = topBar2;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // The texts change names: dateTimeText becomes timeText, locationText statusText,
        // durationText detailText and infoText nameText, so trace a view by its field, not its
        // parameter.
        this.timeText = dateTimeText;
        this.statusText = locationText;
        this.detailText = durationText;
        this.nameText = infoText;
        // The three label texts drop their Label suffix, and footnoteText becomes remarkText.
        this.hostText = hostLabelText;
        this.ipText = ipLabelText;
        this.portText = portLabelText;
        this.remarkText = footnoteText;

    }

    /**
     * Implementations receive the hosting activity; the annotation allows null.
     */
    public abstract void setActivity(@Nullable TaskDetailActivity activity);

    /**
     * Implementations receive the view model; the annotation allows null.
     */
    public abstract void setViewModel(@Nullable TaskDetailViewModel viewModel);

}
