/*
 * Toggles whether one of two SecurityActivity password fields shows its text in clear, and swaps
 * the eye icon to match. Kind 0 keeps its state in activity.loaded. Any other kind keeps its state
 * as a Boolean tag on googleLdapPasswordEdit. Each click reads that state, flips it and writes it
 * back before it updates the icon and the transformation.
 */
package app.ssid;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityActivity;
import androidx.core.content.ContextCompat;

/**
 * SecurityActivity 中兩個密碼顯示/隱藏切換的 OnClickListener，依 kind 切換：
 * <ul>
 *   <li>kind 0：passphraseText</li>
 *   <li>其他：googleLdapPasswordEdit（顯示狀態存於 tag）</li>
 * </ul>
 */
public final class PasswordVisibilityListener implements View.OnClickListener {
    public final SecurityActivity activity;
    public final int kind;

    public PasswordVisibilityListener(SecurityActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // loaded acts as the visible flag: true shows plain text with the eye_slash icon,
                // and false masks the text and shows ic_visible.
                activity.loaded = !activity.loaded;

                if (activity.loaded) {
                    activity.visibleIcon.setImageDrawable(
                            ContextCompat.getDrawable(activity, com.melberel.pelvato.R.drawable.eye_slash));
                    activity.passphraseText.setTransformationMethod(null);
                } else {
                    activity.visibleIcon.setImageDrawable(
                            ContextCompat.getDrawable(activity, com.melberel.pelvato.R.drawable.ic_visible));
                    activity.passphraseText.setTransformationMethod(new PasswordTransformationMethod());
                }
                break;
            }
            default: {
                // The tag must already hold a Boolean, because a null tag fails on unboxing.
                // Example: a tag of false becomes true, which shows eye_slash and plain text.
                boolean visible = !(boolean) activity.googleLdapPasswordEdit.getTag();
                activity.googleLdapPasswordEdit.setTag(visible);

                ImageView icon = activity.passwordVisibleIcon;
                icon.setImageDrawable(
                        ContextCompat.getDrawable(activity, visible ? com.melberel.pelvato.R.drawable.eye_slash : com.melberel.pelvato.R.drawable.eye));
                activity.googleLdapPasswordEdit.setTransformationMethod(
                        visible ? HideReturnsTransformationMethod.getInstance()
                                : PasswordTransformationMethod.getInstance());
                break;
            }
        }
    }
}
