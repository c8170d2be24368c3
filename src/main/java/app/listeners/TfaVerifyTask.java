/*
 * Verifies a two-factor code. It reads the digit fields in order, joins their text into one
 * passcode and sends it with TFA enabled, returning the raw JSON object rather than a parsed
 * model.
 */
package app.listeners;

import android.os.Handler;
import android.widget.EditText;

import com.melberel.melberelCloud.TFARegisterActivity;
import com.lorsara.util.pelvato.model.TfaConfig;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class TfaVerifyTask extends EzmAsyncTask {

    public final TFARegisterActivity activity;

    public TfaVerifyTask(TFARegisterActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.activity = activity;
    }

    @Override
    public void setFinish() {

    }

    @Override
    public Object getResult() throws Exception {

        // The passcode is the fields' text joined in array order. For example, fields holding 1,
        // 2, 3, 4, 5, 6 give "123456", and empty fields add nothing.
        StringBuilder passBuilder = new StringBuilder();

        // get code
        for (EditText editText : activity.codeInputs) {
            passBuilder.append(editText.getEditableText().toString());
        }

        TfaConfig config = new TfaConfig(true, passBuilder.toString());
        // The JSON object is returned as it is, so the listener has to read the status itself, as
        // TfaRegisterResultListener does with its "code" field.
        return EzmUtils.getEzmClient().updateTfaConfig(config).getAsJsonObject();

    }

}
