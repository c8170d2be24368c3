/*
 * Wraps the views of a simple form binding (bottom overlay, text input, label and action button)
 * and switches them between an editable state and a blocked state whose overlay is visible; the
 * host has to be a QuariViaDetailBelvaVanEditActivity.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import my.BaseBinder;
import app.databinding.SimpleFormBinding;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailBelvaVanEditActivity;

public class BelvaVanEditor extends BaseBinder {

    public interface BelvaVanEditHost {}

    public BelvaVanEditHost host;
    public Context context;

    public RelativeLayout overlayLayout;
    public EditText noteInput;
    public TextView counterText;
    public Button saveButton;

    public BelvaVanEditor(Context context, SimpleFormBinding binding, BelvaVanEditHost host) {
        this.overlayLayout = binding.bottomLayout;
        this.noteInput = binding.searchInput;
        this.counterText = binding.label;
        this.saveButton = binding.actionButton;
        this.host = host;
        this.context = context;
        // host must be an QuariViaDetailBelvaVanEditActivity; the cast on the next line throws for
        // any other host.
        RelativeLayout header = binding.topLayout;
        ((QuariViaDetailBelvaVanEditActivity)host).applyStatusBarPadding(header, true);
    }

    /**
     * Passing true shows the overlay and turns off clicks on the save button and counter and input
     * on the note field; passing false hides the overlay with GONE and turns all three back on.
     */
    public void setEditable(boolean disabled) {
        int visibility = disabled ? View.VISIBLE : View.GONE;
        overlayLayout.setVisibility(visibility);
        saveButton.setClickable(!disabled);
        counterText.setClickable(!disabled);
        noteInput.setEnabled(!disabled);
    }
}
