/*
 * Shows a rounded bottom sheet that lists string options through OptionListAdapter, with a title,
 * an optional custom label for the positive button and a cancel button. The positive click goes to
 * a shared listener with the callback, this sheet and code 12, and the cancel click goes to a
 * shared handler with code 25. Callers pass a SingleChoiceListener or a MultiChoiceListener, both
 * of which extend the marker Callback.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import app.handlers.ClickHandler;
import app.listeners.GenericClickListener;
import app.ui.OptionListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class OptionSheet {
    public final BottomSheetDialog dialog;
    public final OptionListAdapter adapter;

    public OptionSheet(Context context, app.dialog.OptionSheet.Callback callback, boolean persistSelection,
                       boolean isOptional, List<String> optionList, String title, String positive) {
        // Each of these checks throws at once if its argument is null, while positive may be null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(optionList, "optionList");
        Intrinsics.checkNotNullParameter(title, "title");
        this.dialog = new BottomSheetDialog(context, R.style.BottomSheetRoundDialog);
        this.adapter = new OptionListAdapter(persistSelection, isOptional);
        this.dialog.setContentView(R.layout.dialog_option);
        View titleView = this.dialog.findViewById(R.id.tv_title);
        Intrinsics.checkNotNull(titleView);
        ((TextView)titleView).setText((CharSequence)title);
        View positiveView = this.dialog.findViewById(R.id.tv_positive);
        Intrinsics.checkNotNull(positiveView);
        TextView btnPositive = (TextView)positiveView;
        // A null positive keeps the label from the layout.
        if (positive != null) {
            btnPositive.setText((CharSequence)positive);
        }

        RecyclerView rv = (RecyclerView)this.dialog.findViewById(R.id.rv);
        // Without the list view the adapter still receives the options, but nothing shows them.
        if (rv != null) {
            rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rv.setAdapter(this.adapter);
        }

        this.adapter.submitList(optionList);
        btnPositive.setOnClickListener(new GenericClickListener(callback, this, 12));
        TextView cancelView = (TextView)this.dialog.findViewById(R.id.tv_cancel);
        if (cancelView != null) {
            cancelView.setOnClickListener(new ClickHandler(this, 25));
        }

    }

    public interface SingleChoiceListener extends Callback {
        void onSelected(int position);
    }

    public interface MultiChoiceListener extends Callback {
        void onMultiSelected(List<Integer> positions);
    }

    /**
     * Marker type with no methods; a listener's subtype decides whether it gets one position or a
     * list.
     */
    public interface Callback {
    }
}
