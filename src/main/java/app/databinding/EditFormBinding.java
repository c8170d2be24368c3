/*
 * Holds the views of an edit form with a title, message, text input and submit button, all passed
 * in by the caller, and exposes the root and the input field through getters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditFormBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    /**
     * Twelve views come in but only six are kept; the header, footer, divider and the alert,
     * button and warning texts are dropped.
     */
    public EditFormBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button submitButton,
            @NonNull ConstraintLayout mainContent,
            @NonNull ConstraintLayout footerLayout,
            @NonNull ConstraintLayout headerLayout,
            @NonNull EditText inputEdit,
            @NonNull TextView alertText,
            @NonNull TextView buttonText,
            @NonNull TextView warningText,
            @NonNull TextView titleText,
            @NonNull TextView messageText,
            @NonNull View dividerLine
    ) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        // The mainContent argument is exposed as contentLayout.
        this.contentLayout = mainContent;
        this.inputField = inputEdit;
        this.titleText = titleText;
        this.messageText = messageText;

    }

    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    /** The name field, under its id et_name. */
    @NonNull
    public EditText getEtName() { return inputField; }
}
