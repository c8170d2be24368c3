/*
 * One click handler shared by several screens, where mode selects how the four untyped objects are
 * cast and what runs. Mode 0 shows one of four images, mode 1 starts a report detail update with
 * the valid email addresses typed, and mode 2 applies an SSID pick. Mode 3 clears ARP filter
 * input, and any other mode clears client filter input. Callers must pass objects in the order and
 * types that branch casts to, or a ClassCastException follows at click time.
 */
package app.quarivia;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import pelmenix.ArpOptionDialog;
import pelmenix.ClientOptionDialog;
import app.report.ReportDetailFinishListener;
import app.report.ReportDetailUpdateTask;
import app.ui.TaskDetailViewModel;

import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.melberel.melberelCloud.report.TaskDetailActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorsara.util.pelvato.model.SsidDetails;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Constructor order is first, second, third, fourth, with mode last.
     */
    public MultiActionClickListener(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // i serves only as the loop index in mode 1.
        int i = 0;
        switch (this.mode) {
            case 0:
                ImageView imageView = (ImageView) this.first;
                ImageView imageView2 = (ImageView) this.second;
                ImageView imageView3 = (ImageView) this.third;
                ImageView imageView4 = (ImageView) this.fourth;
                // Exactly one of the four images shows, and the
                // hidden ones keep their layout space.
                imageView.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.INVISIBLE);
                imageView3.setVisibility(View.INVISIBLE);
                imageView4.setVisibility(View.INVISIBLE);
                return;
            case 1:
                ReportDetailActivity reportDetailActivity = (ReportDetailActivity) this.first;
                String str = (String) this.second;
                EditText editText = (EditText) this.third;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.fourth;
                Objects.requireNonNull(reportDetailActivity);
                String[] split = editText.getEditableText().toString().split(",");
                ArrayList arrayList = new ArrayList();
                int length = split.length;
                while (i < length) {
                    String trim = split[i].trim().replaceAll(" ", "");
                    if (!trim.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(trim).matches()) {
                        arrayList.add(trim);
                    }
                    i++;
                }
                // Loading is turned on before the task is created. ReportDetailFinishListener gets
                // the same activity, and str is passed as the task's last argument.
                reportDetailActivity.setLoading(true);
                new ReportDetailUpdateTask(reportDetailActivity, reportDetailActivity.handler, new ReportDetailFinishListener(reportDetailActivity), arrayList, str);
                // The sheet closes right after the task object is created, without waiting for its
                // result.
                bottomSheetDialog.dismiss();
                return;
            case 2:
                NumberPicker numberPicker = (NumberPicker) this.first;
                TaskDetailActivity taskDetailActivity = (TaskDetailActivity) this.second;
                List list = (List) this.third;
                BottomSheetDialog bottomSheetDialog2 = (BottomSheetDialog) this.fourth;
                // Each Intrinsics check throws on a null argument before any state changes.
                Intrinsics.checkNotNullParameter(numberPicker, "$picker");
                Intrinsics.checkNotNullParameter(taskDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(list, "$ssidList");
                Intrinsics.checkNotNullParameter(bottomSheetDialog2, "$dialog");
                int value = numberPicker.getValue();
                // The picker must have displayed values set, since the name is read from them at
                // the selected index.
                String name = numberPicker.getDisplayedValues()[value];
                // Index 0 is the "all" entry, so SSID entries are offset by one and a picker value
                // of 2 maps to ssidList[1].
                if (value == 0) {
                    TaskDetailViewModel taskDetailViewModel = taskDetailActivity.mViewModel;
                    if (taskDetailViewModel != null) {
                        Intrinsics.checkNotNullExpressionValue(name, "name");
                        taskDetailViewModel.setSsid("all", name);
                    } else {
                        // A null view model ends in a throw before setSsid or dismiss runs.
                        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                        throw null;
                    }
                } else {
                    TaskDetailViewModel taskDetailViewModel2 = taskDetailActivity.mViewModel;
                    if (taskDetailViewModel2 != null) {
                        String ssidId = ((SsidDetails) list.get(value - 1)).id;
                        Intrinsics.checkNotNullExpressionValue(ssidId, "ssidList[index - 1].id");
                        Intrinsics.checkNotNullExpressionValue(name, "name");
                        taskDetailViewModel2.setSsid(ssidId, name);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                        throw null;
                    }
                }
                // Dismissed only after setSsid returns.
                bottomSheetDialog2.dismiss();
                return;
            case 3:
                ArpOptionDialog arpOptionDialog = (ArpOptionDialog) this.first;
                EditText editText2 = (EditText) this.second;
                EditText editText3 = (EditText) this.third;
                EditText editText4 = (EditText) this.fourth;
                Intrinsics.checkNotNullParameter(arpOptionDialog, "this$0");
                Intrinsics.checkNotNullParameter(editText2, "$etIp");
                Intrinsics.checkNotNullParameter(editText3, "$etMacAddress");
                Intrinsics.checkNotNullParameter(editText4, "$etVlan");
                // The stored filter values and the visible fields are both reset, so neither keeps
                // an old ip, MAC or VLAN.
                arpOptionDialog.ip = null;
                arpOptionDialog.mac = null;
                arpOptionDialog.vlan = null;
                editText2.setText("");
                editText3.setText("");
                editText4.setText("");
                return;
            default:
                // Any mode other than 0 to 3 lands here, including negative values.
                ClientOptionDialog clientOptionDialog = (ClientOptionDialog) this.first;
                TextView textView = (TextView) this.second;
                EditText editText5 = (EditText) this.third;
                EditText editText6 = (EditText) this.fourth;
                Intrinsics.checkNotNullParameter(clientOptionDialog, "this$0");
                Intrinsics.checkNotNullParameter(textView, "$etPort");
                Intrinsics.checkNotNullParameter(editText5, "$etMacAddress");
                Intrinsics.checkNotNullParameter(editText6, "$etVlan");
                // The ports value is cleared along with the port field, which is a TextView rather
                // than an EditText.
                clientOptionDialog.ports = null;
                clientOptionDialog.mac = null;
                clientOptionDialog.vlan = null;
                textView.setText("");
                editText5.setText("");
                editText6.setText("");
                return;
        }
    }
}
