package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melberel.pelvato.R;

/**
 * Binding for content_throughput_item, the throughput chart card that the dashboard includes
 * twice. The root is slot 0 and the other views are found by id; it has no variables.
 */
public class ContentThroughputItemBinding extends ContentBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.image_view, 1);
        viewIdMap.put(R.id.layout_image, 2);
        viewIdMap.put(R.id.layout_overlay, 3);
        viewIdMap.put(R.id.pb, 4);
        viewIdMap.put(R.id.spinner_network, 5);
        viewIdMap.put(R.id.ssid_sign, 6);
        viewIdMap.put(R.id.textview_title, 7);
        viewIdMap.put(R.id.webview_ad, 8);
    }

    public ContentThroughputItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private ContentThroughputItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (ConstraintLayout) bindings[0], (ImageView) bindings[1], (RelativeLayout) bindings[2],
            (View) bindings[3], (ProgressBar) bindings[4], (Spinner) bindings[5],
            (LinearLayout) bindings[6], (TextView) bindings[7], (WebView) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
