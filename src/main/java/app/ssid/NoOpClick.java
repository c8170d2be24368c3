/*
 * Shared singleton click listener whose handler ignores every click.
 */
package app.ssid;

import android.view.View;

public final class NoOpClick implements View.OnClickListener {

    public static final NoOpClick INSTANCE = new NoOpClick();

    @Override
    public final void onClick(View v) {
    }

}
