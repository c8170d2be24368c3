package photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.melberel.melberelCloud.QuariVia.QuariViaDeviceDetailActivity;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailNoteActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.CloudServer;

/** Edits the device note from the inventory device detail screen. */
public class DeviceNoteTest extends DeviceDetailTest {
    @Test
    public void savedNoteReachesTheCloudAndShowsOnTheDetail() {
        QuariViaDeviceDetailActivity detail = openDetail("ap-2");
        tap(detail.presenter.binding.tertiaryText);
        Intent next = shadowOf(detail).peekNextStartedActivityForResult().intent;
        QuariViaDetailNoteActivity note = (QuariViaDetailNoteActivity) start(next);

        ((EditText) note.findViewById(R.id.edittext_note)).setText("Ceiling, room 2");
        tap(note.findViewById(R.id.tv_save));
        waitUntil("the note saved", note::isFinishing);

        CloudServer.Recorded patch = last("PATCH", "/orgs/org-1/inventory/ap-2");
        assertTrue(patch.body, patch.body.contains("Ceiling, room 2"));
        returnResult(detail, note);
        assertEquals("Ceiling, room 2", detail.presenter.binding.secondaryText.getText().toString());
    }

    @Test
    public void aRefusedNoteShowsTheCodeAndStays() {
        QuariViaDeviceDetailActivity detail = openDetail("ap-2");
        Intent intent = new Intent(detail, QuariViaDetailNoteActivity.class)
                .putExtra("deviceId", "no-such-device").putExtra("description", "");
        QuariViaDetailNoteActivity note = (QuariViaDetailNoteActivity) start(intent);
        ((EditText) note.findViewById(R.id.edittext_note)).setText("x");
        tap(note.findViewById(R.id.tv_save));
        waitUntil("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("patch device failed: (404"));
        assertTrue(!note.isFinishing() && note.findViewById(R.id.tv_save).isEnabled());
    }
}
