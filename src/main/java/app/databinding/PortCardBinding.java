/*
 * Holder for four constraint-layout rows of a port card: the constructor receives those rows plus
 * labels, icons and a container, and stores only the four rows as public final fields.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PortCardBinding {
  @NonNull
  public final ConstraintLayout firstRow;

  @NonNull
  public final ConstraintLayout secondRow;

  @NonNull
  public final ConstraintLayout thirdRow;

  @NonNull
  public final ConstraintLayout fourthRow;

  public PortCardBinding(@NonNull ConstraintLayout firstRow, @NonNull ConstraintLayout secondRow,
      @NonNull ConstraintLayout thirdRow, @NonNull ConstraintLayout fourthRow,
      @NonNull TextView label1, @NonNull ImageView mode1Icon, @NonNull LinearLayout mode2Container,
      @NonNull TextView label2, @NonNull ImageView mode2Icon, @NonNull TextView portLabel,
      @NonNull ImageView portSelector) {
    // label1, mode1Icon, mode2Container, label2, mode2Icon, portLabel and portSelector are
    // accepted but not kept.
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
  }
}
