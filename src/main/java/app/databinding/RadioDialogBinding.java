/*
 * Holds the views of a dialog with a title, subtitle and radio group, all passed in by the caller.
 */
package app.databinding;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class RadioDialogBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Ten views come in but only four are kept; the guidelines, both radio buttons and the
     * description and instruction texts are dropped, so choices are reached through radioGroup.
     */
    public RadioDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Guideline topGuide,
            @NonNull Guideline bottomGuide,
            @NonNull RadioButton radioOption1,
            @NonNull RadioButton radioOption2,
            @NonNull RadioGroup radioGroup,
            @NonNull TextView descText,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView instructionText
    ) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
