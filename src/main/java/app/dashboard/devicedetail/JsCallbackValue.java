package app.dashboard.devicedetail;

import android.webkit.ValueCallback;

import io.intercom.android.sdk.helpcenter.articles.ArticleFragment;

import my.util.WebviewFetcher;

/**
 * One callback class serves several scripts. type selects the receiver, and target must be of the
 * class that type expects.
 */
public final class JsCallbackValue implements ValueCallback {
   
   public final int type;
   public final Object target;
   
   public JsCallbackValue(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onReceiveValue(Object value) {
      switch (type) {
         case 0:
            // the result of the chart script is not used
            break;
         case 1:
            // Type 1 needs an ArticleFragment target and a String value.
            ArticleFragment.E(
                  (ArticleFragment) target, (String) value);
            break;
         // Every other type needs a WebviewFetcher.JavascriptListener target.
         default:
            WebviewFetcher.deliverResult(
                    (WebviewFetcher.JavascriptListener) target, (String) value);
      }
   }
}
