/*
 * Concrete binding for the login layout: it locates 35 views through mapBindings, attaches ten
 * click handlers and two text watchers once, and routes each user action into the current
 * LoginViewModel. Each ClickHandler or TextWatcherImpl carries a small integer flag and calls back
 * into this class, where a switch on that flag picks the action. State is shared through the
 * viewModel field and the dirtyFlags bits, guarded by synchronized(this): invalidateAll raises bit
 * 0x2 so executeBindings attaches the listeners, while setViewModel raises only bit 0x1 because
 * listeners read viewModel at event time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melberel.pelvato.R;

import my.util.EzmUtils;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.LoginViewModel;
import app.generated.callback.ClickHandler;
import app.generated.callback.TextWatcherImpl;

public class LoginBindingImpl extends LoginBinding2 implements ClickHandler.Listener, TextWatcherImpl.Listener {
  
  @Nullable
  public static final SparseIntArray idToViewMap;
  
  static {
    idToViewMap = new SparseIntArray();
    idToViewMap.put(R.id.main_layout, 13);
    idToViewMap.put(R.id.imageView_title, 14);
    idToViewMap.put(R.id.layout_all, 15);
    idToViewMap.put(R.id.layout_info, 16);
    idToViewMap.put(R.id.layout_corner, 17);
    idToViewMap.put(R.id.iv_mail, 18);
    idToViewMap.put(R.id.iv_lock, 19);
    idToViewMap.put(R.id.textview_error_message, 20);
    idToViewMap.put(R.id.pb_logining, 21);
    idToViewMap.put(R.id.layout_buttons, 22);
    idToViewMap.put(R.id.layout_3rd_party, 23);
    idToViewMap.put(R.id.tv_or, 24);
    idToViewMap.put(R.id.tv_server, 25);
    idToViewMap.put(R.id.init_layout, 26);
    idToViewMap.put(R.id.gl_top, 27);
    idToViewMap.put(R.id.tv_welcome, 28);
    idToViewMap.put(R.id.iv_welcome, 29);
    idToViewMap.put(R.id.iv_welcome_logo, 30);
    idToViewMap.put(R.id.init_layout2, 31);
    idToViewMap.put(R.id.gl_top2, 32);
    idToViewMap.put(R.id.iv_welcome_logo_animation, 33);
    idToViewMap.put(R.id.tv_welcome_animation, 34);
  }
  
  @Nullable
  public final View.OnClickListener onPrimaryClick;
  
  @Nullable
  public final View.OnClickListener onTitleClick;
  
  @Nullable
  public final View.OnClickListener onOptionTwoClick;
  
  @Nullable
  public final View.OnClickListener onPrimaryButtonClick;
  
  @Nullable
  public final TextViewBindingAdapter.OnTextChanged emailWatcher;
  
  @Nullable
  public final View.OnClickListener onThirdOptionClick;
  
  @Nullable
  public final View.OnClickListener onFourthClick;
  
  @Nullable
  public final TextViewBindingAdapter.OnTextChanged passwordWatcher;
  
  @Nullable
  public final View.OnClickListener onOptionOneClick;
  
  @Nullable
  public final View.OnClickListener onSecondaryClick;
  
  @Nullable
  public final View.OnClickListener onRememberClick;
  
  @Nullable
  public final View.OnClickListener onSignUpClick;
  
  /**
   * Bit 0x1 marks a new view model and bit 0x2 a full rebind; -1 starts with every bit set until
   * the constructor's invalidateAll replaces it with 2.
   */
  public long dirtyFlags = -1L;
  
  public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 35 is the size of the view array, one slot for each index 0–34 read by the private
    // constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, idToViewMap));
  }
  
  private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
    // Casts each slot to the type the parent constructor expects; for example objects[0], the
    // FrameLayout, becomes frameLayout and objects[21] becomes progressBar.
    super(bindingComponent, root, 0, 
        (Button) objects[5],
        (Button) objects[7],
        (RelativeLayout) objects[10],
        (RelativeLayout) objects[8],
        (Button) objects[4],
        (RelativeLayout) objects[9],
        (Button) objects[6],
        (CheckBox) objects[3],
        (EditText) objects[1],
        (EditText) objects[2],
        (Guideline) objects[27],
        (Guideline) objects[32],
        (ImageView) objects[14],
        (ConstraintLayout) objects[26],
        (ConstraintLayout) objects[31],
        (ImageView) objects[19],
        (ImageView) objects[18],
        (ImageView) objects[29],
        (ImageView) objects[30],
        (ImageView) objects[33],
        (LinearLayout) objects[23],
        (RelativeLayout) objects[15],
        (FrameLayout) objects[0],
        (LinearLayout) objects[22],
        (LinearLayout) objects[17],
        (LinearLayout) objects[16],
        (RelativeLayout) objects[13],
        (ProgressBar) objects[21],
        (TextView) objects[20],
        (TextView) objects[24],
        (TextView) objects[12],
        (TextView) objects[25],
        (TextView) objects[11],
        (TextView) objects[28],
        (TextView) objects[34]
    );
    // Views from slots 0–12 get their plain tag reset to null once located; the root instead gets
    // a keyed tag so this binding can be retrieved from it.
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.optionOneLayout.setTag(null);
    this.optionTwoLayout.setTag(null);
    this.addButton.setTag(null);
    this.thirdOptionLayout.setTag(null);
    this.fourthButton.setTag(null);
    this.rememberCheckBox.setTag(null);
    this.emailEdit.setTag(null);
    this.passwordEdit.setTag(null);
    this.frameLayout.setTag(null);
    this.forgotText.setTag(null);
    this.signUpText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    onPrimaryClick = new ClickHandler(this, 4);
    onTitleClick = new ClickHandler(this, 12);
    onOptionTwoClick = new ClickHandler(this, 8);
    onPrimaryButtonClick = new ClickHandler(this, 5);
    emailWatcher = new TextWatcherImpl(this, 1);
    onThirdOptionClick = new ClickHandler(this, 9);
    onFourthClick = new ClickHandler(this, 6);
    passwordWatcher = new TextWatcherImpl(this, 2);
    onOptionOneClick = new ClickHandler(this, 10);
    onSecondaryClick = new ClickHandler(this, 7);
    onRememberClick = new ClickHandler(this, 3);
    onSignUpClick = new ClickHandler(this, 11);
    // invalidate target
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial -1, counts as pending.
      return dirtyFlags != 0;
    }
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs; only bit 0x2 affects executeBindings, so dropping a pending
      // 0x1 changes nothing.
      dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: the local field count passed up is 0, so no observed field change ever
    // triggers a rebind.
    return false;
  }
  
  @Override
  public void setViewModel(@Nullable LoginViewModel viewModel) {
    // Listeners read this field when they fire, so assigning it is enough to redirect every later
    // click or text change; bit 0x1 does not make any listener get re-attached.
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 1L;
    }
    // 7 is the property id for viewModel, the same id setVariable accepts.
    notifyPropertyChanged(7);
    requestRebind();
  }
  
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 7 is recognised; for example setVariable(7, model) calls setViewModel and returns
    // true, while any other id leaves state untouched and returns false.
    if (7 == variableId) {
      setViewModel((LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public final void _internalCallbackOnTextChanged(int flag, CharSequence text, int start, int lengthBefore, int lengthAfter) {
    // Flag 1 comes from emailWatcher and flag 2 from passwordWatcher; both copy the text into the
    // model, recompute whether login is possible, then clear any error.
    switch (flag) {
      case 1: {
        LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.savedUsername.setValue(text.toString());
          // updateCanLogin runs after the stored value changes, so it sees the current text.
          viewModel.updateCanLogin();
          
          String currentError = viewModel.getErrorState().message;
          // Clears only when a non-empty message is present, so typing with no error shown does
          // not call clearError on every keystroke.
          if (currentError != null && !currentError.isEmpty()) {
            viewModel.clearError();
          }
        }
        break;
      }
      case 2: {
        LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.savedPassword.setValue(text.toString());
          viewModel.updateCanLogin();
          
          String currentError = viewModel.getErrorState().message;
          if (currentError != null && !currentError.isEmpty()) {
            viewModel.clearError();
          }
        }
        break;
      }
    }
  }
  
  // flag is the id each ClickHandler was created with in the constructor
  @Override
  public final void _internalCallbackOnClick(int flag, View view) {
    switch (flag) {
      case 3: {
        LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          // Flag 3, from the remember check box: when isFirebaseReady returns false the stored
          // account info is cleared through the model's context; otherwise this click does nothing
          // here.
          boolean firebaseReady = viewModel.isFirebaseReady();
          if (!firebaseReady)
            EzmUtils.clearAccountInfo(viewModel.context);
        }
        break;
      }
      case 4: {
        LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          // Each remaining case posts a LoginEvent with a code fixed per flag: flag 4 posts 7, 5
          // posts 0, 6 posts 5, 7 posts 6, 8 posts 2, 9 posts 3, 10 posts 1, 11 posts 4 and 12
          // posts 9.
          viewModel.event.setValue(new LoginViewModel.LoginEvent(7));
        }
        break;
      }
      case 5: {
        LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.event.setValue(new LoginViewModel.LoginEvent(0));
        }
        break;
      }
      case 6: {
        LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.event.setValue(new LoginViewModel.LoginEvent(5));
        }
        break;
      }
      case 7: {
        LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.event.setValue(new LoginViewModel.LoginEvent(6));
        }
        break;
      }
      case 8: {
        LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.event.setValue(new LoginViewModel.LoginEvent(2));
        }
        break;
      }
      case 9: {
        LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          // The pending state is set before the event value changes, so it is already in place for
          // whatever reacts to event code 3.
          viewModel.setPending(true);
          viewModel.event.setValue(new LoginViewModel.LoginEvent(3));
        }
        break;
      }
      case 10: {
        LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.event.setValue(new LoginViewModel.LoginEvent(1));
        }
        break;
      }
      case 11: {
        LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.event.setValue(new LoginViewModel.LoginEvent(4));
        }
        break;
      }
      case 12: {
        LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.event.setValue(new LoginViewModel.LoginEvent(9));
        }
        break;
      }
    }
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so a change made while bindings run raises a
      // bit again and is handled by the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only a full invalidation (bit 0x2) attaches listeners; a pass triggered by setViewModel
    // alone (bit 0x1) finds nothing to do.
    if ((dirtyFlags & 0x2L) != 0) {
      // Handlers are paired by view, not by name: for example fourthButton gets onSecondaryClick
      // (flag 7, event code 6) and secondaryButton gets onFourthClick (flag 6, event code 5).
      this.addButton.setOnClickListener(this.onPrimaryButtonClick);
      this.fourthButton.setOnClickListener(this.onSecondaryClick);
      this.optionOneLayout.setOnClickListener(this.onOptionOneClick);
      this.optionTwoLayout.setOnClickListener(this.onOptionTwoClick);
      this.primaryButton.setOnClickListener(this.onPrimaryClick);
      this.thirdOptionLayout.setOnClickListener(this.onThirdOptionClick);
      this.secondaryButton.setOnClickListener(this.onFourthClick);
      this.rememberCheckBox.setOnClickListener(this.onRememberClick);
      // Only the on-text-changed slot is filled; the before-change and after-change callbacks are
      // passed as null.
      TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, this.emailWatcher, null, null);
      TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, this.passwordWatcher, null, null);
      this.forgotText.setOnClickListener(this.onTitleClick);
      this.signUpText.setOnClickListener(this.onSignUpClick);
    }
  }
}
