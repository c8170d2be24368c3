/*
 * Declares the abstract base binding for a sign-up layout; it takes all of the layout's views but
 * keeps only the root container and one title text view as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SignUpBaseBinding extends ViewDataBinding {

    public final LinearLayout mContainer;
    public final TextView mTitle;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Only layout and textView are stored, as mContainer and mTitle. The buttons, progress bar,
     * images and other text views are accepted and dropped, so any other access to them must come
     * from a subclass's own mapping.
     */
    public SignUpBaseBinding(Object bindingComponent, View view, int localFieldCount
                              , Button btnCancel
                              , Button btnSignup
                              , ImageView ivLogo
                              , ImageView ivMenu
                              , LinearLayout layoutButtons
                              , LinearLayout layoutInfo
                              , LinearLayout layout
                              , ProgressBar pbLogging
                              , TextView textviewTermsOfService
                              , TextView tvError
                              , TextView tvMessage
                              , TextView tvRegion
                              , TextView tvSignupAccount
                              , TextView textView
   ) {
        super(bindingComponent, view, localFieldCount);
        this.mContainer = layout;
        this.mTitle = textView;
    }
}
