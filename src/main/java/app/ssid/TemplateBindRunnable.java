/*
 * Shows the template at position in SplashPageFragment's preview. It sets the label, records a
 * saved template's id in pendingError, loads the HTML into the WebView and asks the scroll view to
 * redraw.
 */
package app.ssid;

import android.util.Base64;

import com.lorsara.util.pelvato.model.SplashPageTemplate;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 將 templates 中指定位置的 SplashPageTemplate 顯示於 SplashPageFragment 的預覽。
 */
public final class TemplateBindRunnable implements Runnable {
    public final SplashPageFragment adapter;
    public final List templates;
    public final int position;

    public TemplateBindRunnable(SplashPageFragment adapter,
                                List templates,
                                int position) {
        this.adapter = adapter;
        this.templates = templates;
        this.position = position;
    }

    @Override
    public final void run() {
        int position = this.position;

        // position must lie within templates, or get throws IndexOutOfBoundsException.
        SplashPageTemplate template =
                (SplashPageTemplate) templates.get(position);
        String style = template.style;
        //if saved template
        String key = null;
        if (style != null && style.equals(
                "Saved Page")) {
            adapter.templateLabel.setText(
                    adapter.requireContext()
                            .getString(com.melberel.pelvato.R.string.custom));
            key = template.id;
        } else {
            adapter.templateLabel.setText(style);
        }
        // Set to null for built-in styles, so the id of a saved page shown earlier does not
        // linger.
        adapter.pendingError = key;

        // Base64 encoding keeps characters such as # and % in the HTML from being read as URL
        // syntax by loadData.
        String html = Base64.encodeToString(
                template.template.getBytes(StandardCharsets.UTF_8),
                Base64.DEFAULT);
        adapter.previewWebView.loadData(html, "text/html; charset=utf-8", "base64");
        adapter.scrollView.postInvalidateOnAnimation();
    }
}
