/*
 * Holds the root, list, name and email views of a list layout. They come either from the
 * constructor or from bind, which finds them by id under a given root. The constructor takes ten
 * views but keeps only these four.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;

public final class ListItemBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView emailView;

  public ListItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout actionsLayout, @NonNull ConstraintLayout content,
      @NonNull View divider, @NonNull RecyclerView listView, @NonNull TextView nameView,
      @NonNull TextView roleView, @NonNull TextView emailView, @NonNull TextView subtitleView,
      @NonNull View separatorView) {
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.nameView = nameView;
    this.emailView = emailView;
  }

  /**
   * Binds the client-track dialog, which holds only the list and its two buttons.
   */
  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // rootView must be a ConstraintLayout or this cast throws ClassCastException. The six unstored
    // views are passed as null, and findViewById yields null for an id absent under rootView,
    // which is then stored as is.
    return new ListItemBinding((ConstraintLayout) rootView, null, null, null,
        rootView.findViewById(R.id.list_view), rootView.findViewById(R.id.name_view), null,
        rootView.findViewById(R.id.email_view), null, null);
  }
}
