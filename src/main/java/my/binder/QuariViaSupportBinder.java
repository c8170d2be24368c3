/*
 * Binds a support screen: it sets the visibility of two menu rows, shows the app version it is
 * given, and forwards each tap to a single method of a QuariViaSupportBinderCallback. The FAQ row
 * is always hidden, and the ask row is shown only when the reseller flag is false.
 */
package my.binder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melberel.melberelCloud.databinding.QuariViaSupportBinding;

import my.BaseBinder;

public class QuariViaSupportBinder extends BaseBinder {

	private static final String TAG = "SupportBinder" ;
	private TextView tv_version ;

	private Context context ;

	private QuariViaSupportBinderCallback callback ;

	private static final boolean DEBUG = false ;

	public interface QuariViaSupportBinderCallback {
		void tryAskMelbeRel() ;
		void tryFAQ() ;
		void trySupport() ;
		void tryCancel() ;
		void tryTermsOfService() ;
		void tryPrivacyPolicy() ;
		void tryEULA() ;
	}

	public QuariViaSupportBinder(Context activ_context, boolean isNowReseller, QuariViaSupportBinding binding, QuariViaSupportBinderCallback callback) {
		tv_version = binding.tvVersion;
        View layout_faq = binding.layoutFaq;
        View layout_ask_melberel = binding.layoutAskMelberel;
        // The FAQ row is hidden whatever the reseller flag says, though onFAQClick still forwards
        // to tryFAQ if it is called.
        layout_faq.setVisibility(View.GONE);
		// A reseller hides the ask row; otherwise the row is shown.
		if (isNowReseller) {
			layout_ask_melberel.setVisibility(View.GONE);
		}
		else {
			layout_ask_melberel.setVisibility(View.VISIBLE);
		}
		context = activ_context ;
		this.callback = callback ;
	}

	/**
	 * The version text is supplied by the caller and shown as given.
	 */
	public void setAppVersion(String name) {
		tv_version.setText(name);
	}

    public void onBackClick() {
        callback.tryCancel();

    }

	public void onAskClick() {
		callback.tryAskMelbeRel();
	}

	public void onSupportClick() {
        callback.trySupport();

	}

    public void onFAQClick() {
        callback.tryFAQ();
      
    }

    public void onTermsOfServiceClick() {
        callback.tryTermsOfService();

    }

    public void onPolicyClick() {
        callback.tryPrivacyPolicy();

	}
	
    public void onEULAClick() {
		callback.tryEULA();

	}

}
