package app.ssid;

import java.util.ArrayList;
import java.util.List;

import async.Completion;
import app.report.TaskRunner;
import dispatch.ThreadMode;
import my.view.CustomEditText;

public final class SsidUtils {

    public static int parseIntText(CustomEditText text) {
        // Throws NumberFormatException for empty or non-numeric text, for example "" or "12a".
        return Integer.parseInt(text.getEditableText().toString());
    }

    public static void addAllTo(List source, List dest) {
        // A snapshot of source is added, so dest receives the elements as they were at this call.
        dest.addAll(new ArrayList(source));
    }

    public static Object invokeWithDefaults(TaskRunner receiver, ThreadMode context, Completion completion, int defaultMask, Object ignoredHandler) {
        // Only bit 0 of defaultMask counts: mask 3 passes ThreadMode.Main, while mask 2 passes
        // null.
        return receiver.runOn((defaultMask & 1) != 0 ? ThreadMode.Main : null, completion);
    }
}
