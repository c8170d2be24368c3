/*
 * Binds a sign-up style form layout to a LoginForm model. The constructor maps 23 views, hands
 * them to SignupFormBinding, and creates numbered click and text callbacks that route back into
 * this class. executeBindings attaches those callbacks once per full invalidation, and each
 * callback reads the current model when it fires, so a model set later takes effect without
 * rewiring. Text changes update model fields and revalidate the form; clicks toggle input
 * visibility or a hint, start login or submit, or go back. mDirtyFlags, guarded by
 * synchronized(this), records pending work between setModel, invalidateAll and executeBindings.
 */
package app.databinding;

import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.tasks.DeferredActionRunner;
import app.ui.LoginForm;
import com.melberel.melberelCloud.Login.CreateAccountFragment;
import com.melberel.pelvato.R;
import my.util.EzmUtils;
import app.generated.callback.ClickHandler;
import app.generated.callback.TextWatcherImpl;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoginFormBindingImpl extends SignupFormBinding implements ClickHandler.Listener, TextWatcherImpl.Listener {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Layout ids map to slots 12 to 22 of the 23-slot bindings array, and slots 0 to 11 are filled
    // from the layout's binding tags. The private constructor reads both ranges by index.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_layout, 12);
    sViewsWithIds.put(R.id.imageView_title, 13);
    sViewsWithIds.put(R.id.layout_all, 14);
    sViewsWithIds.put(R.id.layout_info, 15);
    sViewsWithIds.put(R.id.layout_list, 16);
    sViewsWithIds.put(R.id.layout_note, 17);
    sViewsWithIds.put(R.id.v_stub, 18);
    sViewsWithIds.put(R.id.tv_error, 19);
    sViewsWithIds.put(R.id.pb_logging, 20);
    sViewsWithIds.put(R.id.tv_note, 21);
    sViewsWithIds.put(R.id.layout_buttons, 22);
  }

  /**
   * Bit 0x1 marks a model change and bit 0x2 a full rebind. The constructor's invalidateAll
   * overwrites the initial -1 with 0x2.
   */
  public long mDirtyFlags = -1L;
  /**
   * Each callback wraps this binding with a numeric id that is passed back to
   * _internalCallbackOnTextChanged or _internalCallbackOnClick. Ids 1, 2, 3 and 5 are text
   * watchers; ids 4 and 6 to 11 are clicks.
   */
  public final TextViewBindingAdapter.OnTextChanged mCallback3;
  public final View.OnClickListener mCallback10;
  public final TextViewBindingAdapter.OnTextChanged mCallback2;
  public final View.OnClickListener mCallback7;
  public final TextViewBindingAdapter.OnTextChanged mCallback5;
  public final View.OnClickListener mCallback11;
  public final View.OnClickListener mCallback9;
  public final View.OnClickListener mCallback8;
  public final View.OnClickListener mCallback4;
  public final View.OnClickListener mCallback6;
  public final TextViewBindingAdapter.OnTextChanged mCallback1;

  public LoginFormBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
  }

  // bindings holds the views of the layout, indexed as in sViewsWithIds
  private LoginFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[11]
        , (android.widget.Button) bindings[10]
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[5]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.ImageButton) bindings[8]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.ProgressBar) bindings[20]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[18]
        );
    this.cancelButton.setTag(null);
    this.confirmInput.setTag(null);
    this.emailInput.setTag(null);
    this.usernameInput.setTag(null);
    this.passwordInput.setTag(null);
    this.togglePasswordButton.setTag(null);
    this.toggleConfirmButton.setTag(null);
    this.clearButton.setTag(null);
    this.logoImage.setTag(null);
    this.progressContainer.setTag(null);
    this.submitButton.setTag(null);
    this.titleText.setTag(null);
    // Stores this binding on the root under R.id.dataBinding so it can be retrieved from the view.
    // The setTag(null) calls above clear the marker tags on the bound views.
    root.setTag(R.id.dataBinding, this);
    // The callbacks must exist before invalidateAll runs, because the rebind it schedules attaches
    // them to the views.
    mCallback5 = new TextWatcherImpl(this, 5);
    mCallback10 = new ClickHandler(this, 10);
    mCallback7 = new ClickHandler(this, 7);
    mCallback2 = new TextWatcherImpl(this, 2);
    mCallback11 = new ClickHandler(this, 11);
    mCallback9 = new ClickHandler(this, 9);
    mCallback3 = new TextWatcherImpl(this, 3);
    mCallback6 = new ClickHandler(this, 6);
    mCallback4 = new ClickHandler(this, 4);
    mCallback8 = new ClickHandler(this, 8);
    mCallback1 = new TextWatcherImpl(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a pending 0x1 model bit is dropped; nothing is lost,
        // because executeBindings acts only on 0x2.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setModel(app.ui.LoginForm Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 3 is the same variable id that setVariable accepts for the model.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are snapshotted and cleared under the lock, so a flag set by another thread while
    // bindings run survives for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only a full invalidation rewires the listeners. A bare setModel sets 0x1 and leaves them in
    // place, which works because every callback reads mModel at the moment it fires.
    if ((dirtyFlags & 0x2L) != 0) {
      this.cancelButton.setOnClickListener(mCallback11);
      this.submitButton.setOnClickListener(mCallback10);
      // Only the onTextChanged slot is used; the before-change, after-change and attribute-change
      // hooks are passed as null.
      TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, this.mCallback1, null, null);
      TextViewBindingAdapter.setTextWatcher(this.emailInput, null, this.mCallback2, null, null);
      TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, this.mCallback3, null, null);
      TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, this.mCallback5, null, null);
      this.togglePasswordButton.setOnClickListener(mCallback4);
      this.toggleConfirmButton.setOnClickListener(mCallback6);
      this.clearButton.setOnClickListener(mCallback8);
      this.logoImage.setOnClickListener(mCallback9);
      this.titleText.setOnClickListener(mCallback7);
    }
  }

  @Override
  public final void _internalCallbackOnTextChanged(int id, CharSequence sequence, int start, int count, int after) {
    LoginForm model = mModel;
    // Without a model the text is ignored and no revalidation happens.
    if (model == null) {
      return;
    }
    switch (id) {
      case 1:
        model.password = sequence.toString();
        break;
      case 2:
        model.email = sequence.toString();
        break;
      case 3:
        model.firstName = sequence.toString();
        break;
      case 5:
        model.lastName = sequence.toString();
        break;
      // Unknown ids return early so they do not trigger revalidation.
      default:
        return;
    }
    // After any field is stored, submit is enabled or disabled from isFormValid, and a showing
    // error is cleared because the input has changed.
    model.setSubmitEnabled(model.isFormValid());
    if (model.errorShown) {
      model.showError(null);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int id, View view) {
    switch(id) {
      // Each toggle flips its visibility flag, then picks the input type and icon. For example,
      // passwordVisible false becomes true, which gives plain TYPE_CLASS_TEXT and the noeye icon;
      // the next click restores the password variation and the eye icon.
      case(4): {
        LoginForm model = mModel;
        if (model != null) {
          int icon = R.drawable.ic_signup_noeye;
          model.passwordVisible = !model.passwordVisible;
          if (model.passwordVisible) {
            this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
          } else {
            this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            icon = R.drawable.ic_signup_eye;
          }
          model.clearEmailButton.setImageResource(icon);
        }
        break;
      }
      case(6): {
        LoginForm model = mModel;
        if (model != null) {
          int icon = R.drawable.ic_signup_noeye;
          model.confirmVisible = !model.confirmVisible;
          if (model.confirmVisible) {
            this.confirmInput.setInputType(InputType.TYPE_CLASS_TEXT);
          } else {
            this.confirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            icon = R.drawable.ic_signup_eye;
          }
          model.clearPasswordButton.setImageResource(icon);
        }
        break;
      }
      case(7):
      case(9): {
        LoginForm model = mModel;
        if (model != null) {
          model.login();
        }
        break;
      }
      case(8): {
        LoginForm model = mModel;
        if (model != null) {
          // INVISIBLE is treated like GONE here, so a hidden label of either kind becomes VISIBLE.
          int visibility = model.hintLabel.getVisibility();
          model.hintLabel.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        break;
      }
      case(10): {
        LoginForm model = mModel;
        // Submit does nothing without a callback. Otherwise it hides the keypad, clears the error
        // and shows loading, then queues DeferredActionRunner with id 6 through runOnUiThread,
        // which runs it at once when already on the UI thread.
        if (model != null && model.callback != null) {
          EzmUtils.hideKeypad(model.activity);
          model.showError(null);
          model.setLoading(true);
          model.activity.runOnUiThread(new DeferredActionRunner(model, 6));
        }
        break;
      }
      case(11): {
        LoginForm model = mModel;
        if (model != null) {
          EzmUtils.hideKeypad(model.activity);
          // Cancel always hides the keypad but navigates back only when a callback is set. It does
          // so through the host activity of the callback cast to CreateAccountFragment.
          LoginForm.LoginCallback callback = model.callback;
          if (callback != null) {
            ((CreateAccountFragment) callback).getHostActivity().onBackPressed();
          }
        }
        break;
      }
      default:
        break;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id so the caller knows the variable does not belong to this
        // layout.
        if (variableId == 3) {
            setModel((app.ui.LoginForm) variable);
        } else {
            return false;
        }
        return true;
    }
}
