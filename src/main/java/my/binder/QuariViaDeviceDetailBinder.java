/*
 * Drives a device detail screen. The constructor fills the fixed device fields (type, model,
 * serial, MAC, registration time and registrant) and picks the icon. Later setters fill the
 * network, name, location, note and photos. Click handlers return early in read-only mode and
 * otherwise hand off to the callback interface, which does navigation and saving. setPhotoList
 * loads each photo with Glide into a CustomTarget, then writes and scales the bitmap on a new
 * thread before posting it to the view. loadMap, locked on itself, tracks pending targets so
 * isLoadingImages, cancelGlideLoading and stopLoading can see or abort them. Once stopLoading sets
 * isExited, pending callbacks stop before touching any view.
 */
package my.binder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.melberel.melberelCloud.databinding.QuariViaDeviceDetailBinding;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeMap;

import my.BaseBinder;
import my.data.OrgComponent;
import my.util.EzmUtils;

public class QuariViaDeviceDetailBinder extends BaseBinder {
    private static final boolean DEBUG = false;
    private static final String TAG = "QuariViaDevBinder";

    private final EzmUtils.InventoryType inventoryType;
    private final String registeredBy;
    private final String deviceModel, macAddress, serialNumber;
    private final long createTime;
    private String location, description, networkName, deviceName;
    private final boolean readOnly;
    private Double lng;
    private Double lat;
    private Activity activity;
    private QuariViaDeviceDetailBinderCallback callback;
    /**
     * Photos keyed by id. Because it is a TreeMap, thumbnails are laid out in id sort order rather
     * than in the order of the given list.
     */
    private TreeMap<String, Image> photoMap = new TreeMap<>();
    /**
     * Maps a photo id to its thumbnail view. onPhotoEditClick reads the temp-file Uri from each
     * view's iv_photo tag.
     */
    private HashMap<String, ImageView> imageViewMap = new HashMap<>();
    /**
     * Glide targets whose loads have not finished, keyed by photo id. Every access locks this map
     * because loader threads remove entries from the background.
     */
    private final HashMap<String, Target> loadMap = new HashMap<>();
    /**
     * Volatile because the decode threads started in setPhotoList read it off the main thread.
     */
    private volatile boolean isExited = false;
    /**
     * photoLoaded stays false until the first setPhotoList, so isLoadingImages reports loading
     * before any list arrives. isNoNetwork is set by setNetwork and read by setEditMode.
     */
    private boolean photoLoaded = false, isNoNetwork;
    private EditText edittext_devicename;
    private LinearLayout llNetworkSession, llNetworkDetail, llNetwork, llAssignNetwork;
    private TextView tvNoNetwork, textview_networkname, tv_hvpath, textview_devicelocation;
    private TextView textview_devicenote, textview_title, textview_network_edit, textview_note_edit;
    private TextView textview_devicelocation_edit, textview_devicenetwork;
    private ImageView imageview_cube;
    private LinearLayout layout_address, layout_edit;
    private RelativeLayout layout_hvpath, layout_title;
    private View padding_top;
    private RelativeLayout layout_back, layout_cancel;
    private Button btn_save;
    private RelativeLayout layout_all;
    private FrameLayout layout_blur;
    private RelativeLayout layout_loading;
    private TextView tv_no_photo, textview_photo_edit;
    private LinearLayout layout_photo, layout_phototop;

    public QuariViaDeviceDetailBinder(Activity activity,
                                    boolean readOnly,
                                    QuariViaDeviceDetailBinding views,
                                    String deviceModel,
                                    EzmUtils.InventoryType inventoryType,
                                    String serialNumber,
                                    String macAddress,
                                    long createTime,
                                    String registeredBy,
                                    QuariViaDeviceDetailBinderCallback callback) {
        // get views
        this.edittext_devicename = views.edittextDevicename;
        this.llNetworkSession = views.llNetworkSession;
        this.llNetworkDetail = views.llNetworkDetail;
        this.tvNoNetwork = views.tvNoNetwork;
        this.llNetwork = views.llNetwork;
        this.llAssignNetwork = views.llAssignNetwork;
        this.textview_networkname = views.textviewNetworkname;
        TextView textview_devicetype = views.textviewDevicetype;
        TextView textview_devicemodel = views.textviewDevicemodel;
        TextView textview_devicesn = views.textviewDevicesn;
        TextView textview_devicemac = views.textviewDevicemac;
        TextView textview_devicecreatetime = views.textviewDevicecreatetime;
        TextView textview_devicecreateby = views.textviewDevicecreateby;
        this.tv_hvpath = views.textviewHvPath;
        this.textview_devicelocation = views.textviewDevicelocation;
        this.textview_devicenote = views.textviewNote;
        this.textview_title = views.textviewTitle;
        this.textview_network_edit = views.textviewNetworkEdit;
        this.textview_note_edit = views.textviewNoteEdit;
        this.textview_devicelocation_edit = views.textviewDevicelocationEdit;
        this.textview_devicenetwork = views.textviewDevicenetwork;
        ImageView imageview_device = views.imageviewDevice;
        this.imageview_cube = views.imageviewCube;
        layout_address = views.layoutAddress;
        layout_edit = views.layoutEdit;
        layout_hvpath = views.layoutHvpath;
        layout_title = views.layoutTitle;
        padding_top = views.paddingTopview;
        layout_back = views.layoutBack;
        layout_cancel = views.layoutCancel;
        btn_save = views.btnSave;
        layout_all = views.layoutDeviceAll;
        layout_blur = views.layoutBlur;
        layout_loading = views.layoutLoading;
        tv_no_photo = views.tvNoPhoto;
        textview_photo_edit = views.textviewPhotoEdit;
        layout_photo = views.linearLayoutPhoto;
        layout_phototop = views.layoutPhoto;

        // init values
        this.inventoryType = inventoryType;
        this.registeredBy = registeredBy;
        this.deviceModel = deviceModel;
        this.macAddress = macAddress;
        this.serialNumber = serialNumber;
        this.createTime = createTime;
        this.location = "";
        this.networkName = "";
        this.deviceName = "";
        this.readOnly = readOnly;
        this.lng = null;
        this.lat = null;
        this.activity = activity;
        this.callback = callback;

        // A null inventory type shows an empty device type.
        textview_devicetype.setText(inventoryType != null ? inventoryType.getDisplayTag(activity) : "");
        textview_devicemodel.setText(deviceModel);
        textview_devicesn.setText(serialNumber);
        textview_devicemac.setText(EzmUtils.getMacString(macAddress));
        textview_devicecreatetime.setText(EzmUtils.getRegistrationDateString(createTime, TimeZone.getDefault()));
        textview_devicecreateby.setText(registeredBy);
        textview_devicelocation.setText(location);

        int icon = EzmUtils.getDeviceModelIconID(deviceModel);
        // When the model lookup yields img_xxx and the device is a Switch, img_ecs1528 is shown
        // instead.
        if (icon == R.drawable.img_xxx && inventoryType == EzmUtils.InventoryType.Switch) {
            icon = R.drawable.img_ecs1528;
        }
        imageview_device.setImageDrawable(activity.getDrawable(icon));

        // EzMaster devices get neither the address nor the photo section.
        if (inventoryType == EzmUtils.InventoryType.EzMaster) {
            layout_address.setVisibility(View.GONE);
            layout_phototop.setVisibility(View.GONE);
        }

        // Starting outside edit mode disables the name field. The read-only block below then hides
        // the edit links that setEditMode(false) has just made visible, so this order matters.
        setEditMode(false);

        if (readOnly) {
            layout_edit.setVisibility(View.INVISIBLE);
            textview_devicelocation_edit.setVisibility(View.INVISIBLE);
            llAssignNetwork.setVisibility(View.GONE);
            textview_network_edit.setVisibility(View.INVISIBLE);
            textview_note_edit.setVisibility(View.INVISIBLE);
            textview_photo_edit.setVisibility(View.INVISIBLE);
        }

        // The address section ends hidden here, and again at the end of setNetwork even after that
        // method shows it.
        hideAddressLayout();
    }

    private void hideAddressLayout() {
        layout_address.setVisibility(View.GONE);
    }

    public void showProgress(boolean show) {
        // Showing progress only reveals the loading layer. Hiding it also clears the blur
        // foreground and reveals the main layout.
        if (show) {
            layout_loading.setVisibility(View.VISIBLE);
        } else {
            layout_blur.setForeground(null);
            layout_all.setVisibility(View.VISIBLE);
            layout_loading.setVisibility(View.GONE);
        }
    }

    public void onBackClick() {
        if (callback != null) {
            callback.goBack();
        }
    }

    public void onSaveClick() {
        if (readOnly) return;

        // Only the typed name is handed to the callback. Leaving edit mode happens later, through
        // setDeviceName with cancelEdit true.
        String inputname = edittext_devicename.getText().toString();
        if (callback != null) {
            callback.saveDeviceName(inputname);
        }
    }

    public void onCancelClick() {
        if (readOnly) return;

        setEditMode(false);
        // Restores the last confirmed name, discarding whatever was typed.
        edittext_devicename.setText(deviceName);
    }

    public void onEditModeClick() {
        if (readOnly) return;

        // The save button's visibility serves as the edit-mode flag, so each tap toggles the mode.
        setEditMode(btn_save.getVisibility() != View.VISIBLE);
    }

    public void onDeviceLocationClick() {
        if (readOnly) return;

        // Sends the displayed text, which comes from convertNullString when no location is set,
        // plus the stored coordinates, either of which may be null.
        String address = textview_devicelocation.getText().toString();
        if (callback != null) {
            callback.setupDeviceAddress(address, lat, lng);
        }
    }

    public void onDeviceNoteClick() {
        if (readOnly) return;

        if (callback != null) {
            callback.goSetupNote(description);
        }
    }

    public void onAssignNetworkClick() {
        if (readOnly) return;

        if (callback != null) {
            callback.goAssignNetwork();
        }
    }

    public void onPhotoEditClick() {
        if (readOnly) return;

        // Three parallel lists where index i holds the same photo's Uri, id and note. Their order
        // follows imageViewMap's HashMap iteration, not the on-screen order. A Uri is null for a
        // photo whose tag has not been set yet.
        ArrayList<String> imgidarr = new ArrayList<>();
        ArrayList<String> noteArr = new ArrayList<>();
        ArrayList<Uri> uriarr = new ArrayList<>();

        // The loadMap lock is held while the other maps are read.
        synchronized (loadMap) {
            for (String imgid : imageViewMap.keySet()) {
                ImageView imageview = imageViewMap.get(imgid);
                uriarr.add((Uri)imageview.getTag(R.id.iv_photo));
                Image value = photoMap.get(imgid);
                imgidarr.add(imgid);
                noteArr.add(value.description);
            }
        }

        if (callback != null) {
            callback.goPhotoEdit(uriarr, imgidarr, noteArr);
        }
    }

    public boolean isLoadingImages() {
        // Reports loading before the first setPhotoList and while any target is still in loadMap.
        if (!photoLoaded) {
            return true;
        }
        synchronized (loadMap) {
            return !loadMap.isEmpty();
        }
    }

    public void setNetwork(boolean isSuccess,
                           String networkId,
                           @Nullable String hyperviserId,
                           String getNetworkName) {
        // Empty ids are treated as null, so "" means no network or no hypervisor.
        if (networkId != null && networkId.isEmpty()) networkId = null;
        if (hyperviserId != null && hyperviserId.isEmpty()) hyperviserId = null;

        if (networkId == null) {
            // Remembered so that setEditMode keeps showing the assign row instead of the network
            // edit link.
            isNoNetwork = true;
            llNetwork.setVisibility(View.GONE);
            textview_network_edit.setVisibility(View.GONE);
            llNetworkDetail.setVisibility(View.GONE);
            tvNoNetwork.setVisibility(View.VISIBLE);

            // A read-only device with no network cannot be assigned one, so the whole network
            // section is hidden.
            if (readOnly) {
                llNetworkSession.setVisibility(View.GONE);
            } else {
                llAssignNetwork.setVisibility(View.VISIBLE);
            }

            networkName = "";
            textview_networkname.setText("--");
            textview_devicenetwork.setText(activity.getResources().getString(R.string.assign_to_network));
            layout_hvpath.setVisibility(View.GONE);
            layout_address.setVisibility(View.GONE);
            layout_phototop.setVisibility(View.GONE);

        } else {

            isNoNetwork = false;
            llNetworkSession.setVisibility(View.VISIBLE);
            llNetworkDetail.setVisibility(View.VISIBLE);
            llAssignNetwork.setVisibility(View.GONE);
            tvNoNetwork.setVisibility(View.GONE);
            llNetwork.setVisibility(View.VISIBLE);
            // Only non-EzMaster devices with a network show the photo section.
            layout_phototop.setVisibility(inventoryType != EzmUtils.InventoryType.EzMaster ? View.VISIBLE : View.GONE);

            if (!readOnly) {
                textview_network_edit.setVisibility(View.VISIBLE);
            }

            OrgComponent orgIDInfo = EzmUtils.getOrgIDInfo();
            networkName = getNetworkName != null ? getNetworkName : "";
            textview_networkname.setText(networkName);
            textview_devicenetwork.setText(networkName);
            layout_address.setVisibility(View.VISIBLE);

            if (hyperviserId != null) {
                layout_hvpath.setVisibility(View.VISIBLE);

                // The path's first element is replaced by the org name. For example, org "Org"
                // with path [a, b, c] gives "Org > b > c". The one-element fallback adds nothing
                // after the loop, so the text is the org name alone.
                String[] path = orgIDInfo.getHvPath(hyperviserId);
                if (path == null) {
                    path = new String[] { "(no name)" };
                }

                StringBuilder sb = new StringBuilder(orgIDInfo.getOrgName());
                for (int i=1; i<path.length; i++) {
                    sb.append(" > ").append(path[i]);
                }

                String orgHVPath = sb.toString();
                tv_hvpath.setText(orgHVPath);

            } else {
                layout_hvpath.setVisibility(View.GONE);
            }
        }

        hideAddressLayout();
    }

    public void setDeviceName(String deviceName, boolean cancelEdit) {
        // A null name keeps the previous one but still rewrites the field, which also drops typed
        // text. cancelEdit has no effect in read-only mode.
        if (deviceName != null) {
            this.deviceName = deviceName;
        }
        edittext_devicename.setText(this.deviceName);

        if (cancelEdit) {
            if (readOnly) return;
            setEditMode(false);
        }
    }

    public void setLocation(String address, Double addrLat, Double addrLng) {
        // An empty address is stored as null, and NaN coordinates become null, so the callback
        // never receives NaN.
        this.location = "".equals(address) ? null : address;

        if (addrLat == null || addrLat.isNaN()) {
            this.lat = null;
        } else {
            this.lat = addrLat;
        }

        if (addrLng == null || addrLng.isNaN()) {
            this.lng = null;
        } else {
            this.lng = addrLng;
        }

        textview_devicelocation.setText(EzmUtils.convertNullString(this.location, false));
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
        textview_devicenote.setText(EzmUtils.convertNullString(description, false));
    }

    /**
     * In edit mode, cancel and save replace the back and edit buttons, and the location, note and
     * photo edit links are hidden. The network row depends only on isNoNetwork, not on editing.
     */
    private void setEditMode(boolean editing) {
        edittext_devicename.setEnabled(editing);
        edittext_devicename.setSelected(editing);
        layout_cancel.setVisibility(editing ? View.VISIBLE : View.GONE);
        btn_save.setVisibility(editing ? View.VISIBLE : View.GONE);
        layout_edit.setVisibility(editing ? View.INVISIBLE : View.VISIBLE);
        layout_back.setVisibility(editing ? View.GONE : View.VISIBLE);
        textview_devicelocation_edit.setVisibility(editing ? View.GONE : View.VISIBLE);

        if (isNoNetwork) {
            textview_network_edit.setVisibility(View.GONE);
            llAssignNetwork.setVisibility(View.VISIBLE);
        } else {
            llAssignNetwork.setVisibility(View.GONE);
            textview_network_edit.setVisibility(View.VISIBLE);
        }

        textview_note_edit.setVisibility(editing ? View.GONE : View.VISIBLE);
        textview_photo_edit.setVisibility(editing ? View.GONE : View.VISIBLE);

        if (editing) {
            edittext_devicename.requestFocus();
            // Puts the cursor after the last character of the name.
            edittext_devicename.setSelection(edittext_devicename.getText().length());
        } else {
            edittext_devicename.clearFocus();
        }
    }

    public void stopLoading() {
        // Set before cancelling, so decode threads already past Glide stop at their next check.
        this.isExited = true;
        cancelGlideLoading();
    }

    public void setPhotoList(List<Image> photoList) {
        // Pending loads from a previous list are cancelled before the maps and views are cleared.
        cancelGlideLoading();

        imageViewMap.clear();
        photoMap.clear();

        layout_photo.removeAllViews();

        if (photoList == null || photoList.size() == 0) {
            tv_no_photo.setVisibility(View.VISIBLE);
            layout_photo.setVisibility(View.GONE);
        } else {
            tv_no_photo.setVisibility(View.GONE);
            layout_photo.setVisibility(View.VISIBLE);

            // Fixed pixel sizes: 640x360 thumbnails with 15 px side margins, and notes 640 px wide
            // with a 25 px top margin. They are not scaled by density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(640, 360);
            params.setMargins(15, 0, 15, 0);

            LinearLayout.LayoutParams TV_Params = new LinearLayout.LayoutParams(640, LinearLayout.LayoutParams.WRAP_CONTENT);
            TV_Params.setMargins(15, 25, 15, 0);

            for (Image img : photoList) {
                photoMap.put(img.id, img);
            }

            for (String photoID : photoMap.keySet()) {
                Image img = photoMap.get(photoID);
                // Photos without a URL stay in photoMap but get no view and no imageViewMap entry,
                // so onPhotoEditClick leaves them out.
                if (img.url == null || img.url.isEmpty()) continue;

                View view = LayoutInflater.from(activity).inflate(R.layout.view_device_detail_photo, layout_photo, false);
                RelativeLayout layout = view.findViewById(R.id.layout_image);
                layout.setLayoutParams(params);
                TextView tv_note = view.findViewById(R.id.tv_note);
                tv_note.setLayoutParams(TV_Params);
                tv_note.setText(img.description);
                float dpi = activity.getResources().getDisplayMetrics().density;
                // getDimension returns pixels and setTextSize(float) takes sp, so dividing by
                // density converts. For example, 36 px at density 3.0 gives 12.
                tv_note.setTextSize(activity.getResources().getDimension(R.dimen.text_edittext) / dpi);

                ImageView image_photo = view.findViewById(R.id.iv_photo);
                ProgressBar progress_bar = view.findViewById(com.facebook.R.id.progress_bar);

                CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        // File writing and scaling run off the main thread. isExited is checked
                        // after each slow step, so a closed screen skips the rest of the work.
                        new Thread( () -> {
                            if (isExited) return;

                            final Uri uri = EzmUtils.writeImageDataToTempFile(activity, img.id, resource);
                            if (isExited) return;

                            final Bitmap bitmap = EzmUtils.scaledDevicePic(resource);
                            if (isExited) return;

                            synchronized (loadMap) {
                                // Inside the lambda, this is the enclosing target. The entry is
                                // removed only if it is still this target, so a newer target
                                // registered for the same id by a later setPhotoList stays
                                // tracked.
                                if (loadMap.get(img.id) == this) {
                                    loadMap.remove(img.id);
                                }
                            }

                            // View updates are posted to the UI thread. The tag keeps the
                            // temp-file Uri for the gallery and photo edit screens.
                            image_photo.post( () -> {
                                image_photo.setTag(R.id.iv_photo, uri);
                                image_photo.setImageBitmap(bitmap);
                                progress_bar.setVisibility(View.GONE);
                            });
                        }).start();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the id's entry is dropped and the spinner hidden, and the
                        // image stays empty.
                        if (isExited) return;

                        synchronized (loadMap) {
                            loadMap.remove(img.id);
                        }

                        image_photo.post( () -> progress_bar.setVisibility(View.GONE));
                    }
                };

                // The target is registered before the load starts, so a completion that arrives
                // right away finds its own entry to remove.
                synchronized (loadMap) {
                    loadMap.put(img.id, target);
                }

                imageViewMap.put(img.id, image_photo);

                Glide.with(activity)
                     .asBitmap()
                     .load(img.url)
                     .into(target);

                // The index is looked up when the tap happens, from the view's position among the
                // children, so it matches the Uri order built in onImagePhotoClick.
                image_photo.setOnClickListener(v -> onImagePhotoClick(v, layout_photo.indexOfChild(view)));
                layout_photo.addView(view);
            }
        }

        photoLoaded = true;
    }

    private void cancelGlideLoading() {
        synchronized (loadMap) {
            for (String imgid : loadMap.keySet()) {
                // Clearing cancels each pending request. Emptying the map makes isLoadingImages
                // report false once photos have been loaded. Threads already started rely on
                // isExited instead.
                Glide.with(activity).clear(loadMap.get(imgid));
            }
            loadMap.clear();
        }
    }

    private void onImagePhotoClick(View v, int index) {
        ArrayList<Uri> uriarr = new ArrayList<>();

        // Builds the Uris in on-screen order, with null for photos whose temp file is not ready
        // yet. index picks the tapped photo in this list.
        for (int i=0; i<layout_photo.getChildCount(); i++) {
            View view = layout_photo.getChildAt(i);
            ImageView imageView = view.findViewById(R.id.iv_photo);
            Uri uri = (Uri)imageView.getTag(R.id.iv_photo);
            uriarr.add(uri);
        }

        if (callback != null) {
            callback.goPhotoGallery(uriarr, index);
        }
    }

    /**
     * Implemented by the host screen. Each method is a request to navigate or to save an edited
     * value.
     */
    public interface QuariViaDeviceDetailBinderCallback {
        void goAssignNetwork();
        void goBack();
        void goPhotoEdit(
                ArrayList<Uri> uriarr,
                ArrayList<String> imgidarr,
                ArrayList<String> noteArr);
        void goPhotoGallery(ArrayList<Uri> uriarr, int index);
        void goSetupNote(@Nullable String description);
        void saveDeviceName(String deviceName);
        void setupDeviceAddress(String location, Double lat, Double lng);
    }
}
