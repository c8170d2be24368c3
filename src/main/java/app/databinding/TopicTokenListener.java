package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The view binding of item_cable_port, which CablePortAdapter fills by hand: the root, the same root
 * as the clickable area, and the port index text.
 */
public final class TopicTokenListener {
    public Object TopicTokenListener;
    public Object firebaseFirestore;
    public Object replaceCurrent;

    public TopicTokenListener(ConstraintLayout obj, ConstraintLayout obj2, TextView obj3) {
        this.replaceCurrent = obj;
        this.firebaseFirestore = obj2;
        this.TopicTokenListener = obj3;
    }
}
