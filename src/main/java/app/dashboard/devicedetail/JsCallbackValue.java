/*
 * Receives the value returned by evaluateJavascript. Type 0 ignores the value. Any other type
 * casts the target to WebviewFetcher.JavascriptListener and passes it the value as a String.
 */
package app.dashboard.devicedetail;

import android.webkit.ValueCallback;


import my.util.WebviewFetcher;

public final class JsCallbackValue implements ValueCallback {
   
   /**
    * The type selects the branch. Every value other than 0 requires a target that implements
    * JavascriptListener.
    */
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
         default:
            ((WebviewFetcher.JavascriptListener) target).onResult((String) value);
      }
   }
}
