/*
 * Builds and edits captive splash-page HTML for an SSID, and exchanges templates and images with
 * the cloud API under the organisation, hv and network ids given at construction. The Jsoup
 * methods find elements by id (title, message, button, condition, logo), rewrite them and return
 * fresh HTML. A logo set with a size is remembered in mLogoAttributes and hasChangeLogo, so later
 * changeHTML calls put it back. Each network method builds an EzmAsyncTask whose getResult makes
 * one API call and posts the outcome to the main looper through OnCallback, while the listener's
 * onFailure reports errors. Uploading an image takes three steps in order: copyUploadImage
 * prepares the file, postNewImage registers it and gets an upload URL, and uploadImage sends the
 * bytes with a shared retry counter.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.Image;
import com.lorsara.util.pelvato.model.ImageData;
import com.lorsara.util.pelvato.model.SplashPageTemplate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;
import my.util.SimpleUploader;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

class TemplateModule {

    private static final String TAG = "TEMPLATE_MODULE";
    public static final int HTML_SIZE = 128000;     //128KB
    /**
     * Clone of the logo's attributes (src data URI, width, height and any others) from the last
     * changeLogoWithSize call that found a logo element; changeHTML copies it back into each
     * freshly parsed template.
     */
    private Attributes mLogoAttributes;

    /**
     * Results of the asynchronous requests. Success paths are posted to the main looper; failure
     * paths run in the task listener's onFailure.
     */
    interface OnCallback {
        void onSplashTemplatesCallback(HashMap<String, List<SplashPageTemplate>> templateMap);

        void onPostNewHTMLCallback(boolean isSuccess, int statusCode, String ssidId);

        void onPatchNewHTMLCallback(boolean isSuccess, String ssidId, String htmlId);

        void onImageListCallback(List<Image> images);

        void onPostNewImageCallback(boolean isSuccess, File file);

        void onDeleteImageCallback(boolean isSuccess, String imageId);
    }
    private Context mContext;
    private OnCallback callback;
    private String orgId;
    private String hvId;
    private String networkId;

    //  splash page
    private HashMap<String, List<SplashPageTemplate>> mTemplateMap = new HashMap<>();
    /**
     * Filled in place by getImageList; the same list object is handed to the callback, so a later
     * call clears what the receiver holds.
     */
    private List<Image> mImageList = new ArrayList<>();
    /**
     * Retries left for uploadImage, shared by every upload in progress; postNewImage resets it to
     * 2 once the image is registered.
     */
    private int mUploadImageRetryTimes = 2;
    /**
     * True only after changeLogoWithSize and false after changeLogoWithoutSize; gates whether
     * changeHTML reapplies mLogoAttributes.
     */
    private boolean hasChangeLogo = false;

    TemplateModule(Context context, OnCallback callback, String orgId, String hvId, String networkId){
        this.mContext = context;
        this.callback = callback;
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
    }


    /**
     * Re-parses the whole document on every call, so the result is normalised Jsoup output rather
     * than the input text. A null title, name or action leaves that element unchanged; a missing
     * element is skipped.
     */
    String changeHTML(String html, String title, String name, String action, boolean term){
        Document doc = Jsoup.parse(html);
        Element body = doc.body();

        //Title
        if(body.getElementById("title") != null){
            if(title != null)   body.getElementById("title").text(title);
        }

        //Name
        if(body.getElementById("message") != null){
            if(name != null){
                Element tmpMsg = body.getElementById("message");
                tmpMsg.empty();
                tmpMsg.children().clear();
                tmpMsg.getAllElements().clear();
                // Newlines become <br> before append, so append parses them as markup and a
                // two-line name such as "Hi\nGuest" renders as two lines.
                tmpMsg.append(name.replaceAll("\n", "<br>"));
            }
        }


        //Action
        if(body.getElementById("button") != null){
            if(action != null)   body.getElementById("button").text(action);
        }

        //Terms
        if(body.getElementById("condition") != null){
            Attributes tmpAtr = body.getElementById("condition").attributes();
            if(tmpAtr != null){
                // With term true an existing style is removed so the terms block shows; with term
                // false the style is overwritten with display:none, hiding it. Other style rules
                // on that element are lost either way.
                if(term && tmpAtr.hasKey("style"))  tmpAtr.removeIgnoreCase("style");
                else if(!term) tmpAtr.put("style", "display:none");
            }
        }

        //Logo
        if(hasChangeLogo && body.getElementById("logo") != null && mLogoAttributes != null){
            Attributes tmpAtr = body.getElementById("logo").attributes();
            if(tmpAtr != null){
                if(tmpAtr.hasKey("src"))    tmpAtr.removeIgnoreCase("src");
                if(tmpAtr.hasKey("width"))  tmpAtr.removeIgnoreCase("width");
                if(tmpAtr.hasKey("height")) tmpAtr.removeIgnoreCase("height");
                // Adds a clone so the stored attributes stay separate from this document and can
                // be applied again on the next call.
                tmpAtr.addAll(mLogoAttributes.clone());
            }
        }
        return doc.html();
    }


    /**
     * Sets the logo's src to a PNG data URI built from base64 text and removes width and height,
     * letting the image show at its own size. It also clears hasChangeLogo, so later changeHTML
     * calls stop restoring a sized logo.
     */
    String changeLogoWithoutSize(String html, String image){
        Document doc = Jsoup.parse(html);
        Element body = doc.body();

        //Logo
        if(body.getElementById("logo") != null){
            Attributes tmpAtr = body.getElementById("logo").attributes();
            if(tmpAtr != null){
                String tmpImage = "data:image/png;base64," + image;
                if(tmpAtr.hasKey("src"))    tmpAtr.removeIgnoreCase("src");
                if(tmpAtr.hasKey("width"))  tmpAtr.removeIgnoreCase("width");
                if(tmpAtr.hasKey("height")) tmpAtr.removeIgnoreCase("height");
                tmpAtr.add("src", tmpImage);
            }
        }
        hasChangeLogo = false;
        return doc.html();
    }


    /**
     * Like changeLogoWithoutSize but also writes width size[0] and height size[1]; size needs at
     * least two entries. The flag is set even when no logo element exists, in which case
     * changeHTML keeps using any attributes stored earlier, or skips the logo if none were.
     */
    String changeLogoWithSize(String html, String image, int[] size){
        Document doc = Jsoup.parse(html);
        Element body = doc.body();

        //Logo
        if(body.getElementById("logo") != null){
            Attributes tmpAtr = body.getElementById("logo").attributes();
            if(tmpAtr != null){
                String tmpImage = "data:image/png;base64," + image;
                if(tmpAtr.hasKey("src"))    tmpAtr.removeIgnoreCase("src");
                if(tmpAtr.hasKey("width"))  tmpAtr.removeIgnoreCase("width");
                if(tmpAtr.hasKey("height")) tmpAtr.removeIgnoreCase("height");
                tmpAtr.add("src", tmpImage);
                tmpAtr.add("width", String.valueOf(size[0]));
                tmpAtr.add("height", String.valueOf(size[1]));
                // Snapshot taken after the new values are added, so it holds the complete logo tag
                // attributes for changeHTML.
                mLogoAttributes = body.getElementById("logo").attributes().clone();

            }
        }
        hasChangeLogo = true;
        return doc.html();
    }


    /**
     * Returns how many UTF-8 bytes the logo's src holds, or 0 when there is no logo element. A
     * base64 data URI is ASCII, so bytes equal characters.
     */
    int getLogoLength(String html){
        Document doc = Jsoup.parse(html);
        Element body = doc.body();

        //Logo
        int result = 0;
        if(body.getElementById("logo") != null){
            Attributes tmpAtr = body.getElementById("logo").attributes();
            if(tmpAtr != null){
                String tmp = tmpAtr.get("src");
                result = tmp.getBytes(StandardCharsets.UTF_8).length;
            }
        }
        return result;
    }


    /**
     * Clears the map before the request, so callers see only the latest fetch. Handler() without a
     * Looper binds to the calling thread, which must therefore have a Looper.
     */
    void getSplashTemplates(){
        mTemplateMap.clear();

        EzmAsyncTask.PelvaToTaskResultListener<String> templateListener = new EzmAsyncTask.PelvaToTaskResultListener<String>() {
            @Override
            public void onSuccess(String results) {
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // Passes the live map rather than a copy; it holds whatever parseSplashTemplates
                // added before the failure.
                callback.onSplashTemplatesCallback(mTemplateMap);
            }
        };

        //noinspection unused
        EzmAsyncTask asyncTaskTemplate = new EzmAsyncTask<String>(new Handler(), templateListener) {
            @Override
            protected String getResult() {
                JsonElement result = EzmUtils.getEzmClient().splashPageTemplatesGet();
                JsonObject object = result.getAsJsonObject();
                JsonArray array = object.get("templates").getAsJsonArray();
                parseSplashTemplates(array);
                // Results are delivered from here and not from onSuccess, which is empty, so the
                // callback runs on the main thread.
                new Handler(Looper.getMainLooper())
                    .post(() -> callback.onSplashTemplatesCallback(mTemplateMap));
                return result.toString();
            }

            @Override
            protected void setFinish() {
            }
        };
    }

    /**
     * Groups the templates by their type field, keeping server order inside each group: types a,
     * b, a give {a: [t0, t2], b: [t1]}. Each object is turned back into a string and mapped to
     * SplashPageTemplate with Gson.
     */
    private void parseSplashTemplates(JsonArray array){
        for(int i = 0; i < array.size(); i++){
            JsonObject obj = array.get(i).getAsJsonObject();
            String type = obj.get("type").getAsString();
            List<SplashPageTemplate> tmpList = null;
            if(mTemplateMap.containsKey(type) && mTemplateMap.get(type) != null){
                tmpList = mTemplateMap.get(type);
            }else{
                tmpList = new ArrayList<>();
                mTemplateMap.put(type, tmpList);
            }
            if(tmpList != null){
                tmpList.add(new Gson().fromJson(obj.toString(), SplashPageTemplate.class));
            }
        }
    }

    /**
     * Reads the asset template_testing.html as UTF-8. readLine drops line endings, so the lines
     * are joined with no separator. On an IOException it returns whatever was read before it,
     * possibly nothing.
     */
    String getTestingHTML(){
        StringBuilder html = new StringBuilder();
        BufferedReader bufReader = null;
        try{
            bufReader = new BufferedReader(new InputStreamReader(mContext.getAssets().open("template_testing.html"), StandardCharsets.UTF_8));

            String line;
            while ((line = bufReader.readLine()) != null) {
                html.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufReader != null) bufReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return html.toString();
    }


    /**
     * Same pattern as getSplashTemplates: clear the list, fetch the network's images, map each
     * array element to Image, then post the list to the main looper.
     */
    void getImageList(){
        mImageList.clear();

        EzmAsyncTask.PelvaToTaskResultListener<String> imageListener = new EzmAsyncTask.PelvaToTaskResultListener<String>() {
            @Override
            public void onSuccess(String results) {
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                callback.onImageListCallback(mImageList);
            }
        };

        //noinspection unused
        EzmAsyncTask asyncTaskImage = new EzmAsyncTask<String>(new Handler(), imageListener) {
            @Override
            protected String getResult() {
                JsonElement result = EzmUtils.getEzmClient().networksNetworkIdImagesGet(orgId, hvId, networkId);
                JsonArray array = result.getAsJsonArray();

                for(int i = 0; i < array.size(); i++){
                    JsonObject obj = array.get(i).getAsJsonObject();
                    mImageList.add(new Gson().fromJson(obj.toString(), Image.class));
                }
                new Handler(Looper.getMainLooper())
                    .post(() -> callback.onImageListCallback(mImageList));
                return result.toString();
            }

            @Override
            protected void setFinish() {
            }
        };
    }

    /**
     * Creates a new splash template of the given type and style for the SSID. Success is decided
     * by the code field in the response body, not by the transport: 200 reports true, any other
     * value reports false with that code.
     */
    void postNewHTML(String ssidId, String type, String style, String html){
        SplashPageTemplate template = new SplashPageTemplate(type, style, html);
        EzmAsyncTask.PelvaToTaskResultListener<String> postImageListener = new EzmAsyncTask.PelvaToTaskResultListener<String>() {
            @Override
            public void onSuccess(String results) {
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                callback.onPostNewHTMLCallback(false, error.status, ssidId);
            }
        };

        //noinspection unused
        EzmAsyncTask asyncTaskPostImage = new EzmAsyncTask<String>(new Handler(Looper.getMainLooper()), postImageListener) {
            @Override
            protected String getResult() {
                JsonElement result = EzmUtils.getEzmClient().ssidProfilesSsidProfileIdSplashPageTemplatePOST(orgId, hvId, networkId, ssidId, template);
                try {
                    JSONObject jobj = new JSONObject(result.toString());
                    int status = jobj.getInt("code");
                    if(status == 200){
                        new Handler(Looper.getMainLooper())
                            .post(() -> callback.onPostNewHTMLCallback(true, status, ssidId));
                    }else{
                        new Handler(Looper.getMainLooper())
                            .post(() -> callback.onPostNewHTMLCallback(false, status, ssidId));
                    }
                    return result.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    return "";
                }
            }
            @Override
            protected void setFinish() {
                Log.w(TAG, "postNewHTML: setFinish");
            }
        };
    }


    /**
     * Sends the style and HTML with a PUT to the existing template Id under the SSID. A code of
     * 200 in the body reports success; the callback carries both ids so the caller can match the
     * reply.
     */
    void patchNewHTML(String ssidId, String Id, String style, String html){
        SplashPageTemplate template = new SplashPageTemplate(style, html);
        EzmAsyncTask.PelvaToTaskResultListener<String> postImageListener = new EzmAsyncTask.PelvaToTaskResultListener<String>() {
            @Override
            public void onSuccess(String results) {
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                callback.onPatchNewHTMLCallback(false, ssidId, Id);
            }
        };

        //noinspection unused
        EzmAsyncTask asyncTaskPostImage = new EzmAsyncTask<String>(new Handler(Looper.getMainLooper()), postImageListener) {
            @Override
            protected String getResult() {
                JsonElement result = EzmUtils.getEzmClient().ssidProfilesSsidProfileIdSplashPageTemplatePUT(orgId, hvId, networkId, ssidId, Id, template);
                try {
                    JSONObject jobj = new JSONObject(result.toString());
                    int status = jobj.getInt("code");
                    if(status == 200){
                        new Handler(Looper.getMainLooper())
                            .post(() -> callback.onPatchNewHTMLCallback(true, ssidId, Id));
                    }else{
                        new Handler(Looper.getMainLooper())
                            .post(() -> callback.onPatchNewHTMLCallback(false, ssidId, Id));
                    }
                    return result.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    return "";
                }
            }
            @Override
            protected void setFinish() {
                Log.w(TAG, "patchNewHTML: setFinish");
            }
        };
    }


    /**
     * Registers an image record with the fixed name image.png. A 200 response carries upload_url,
     * and the file itself is then sent by uploadImage on the main thread; any other code reports
     * failure at once without uploading.
     */
    void postNewImage(final File image){
        final ImageData mdata = new ImageData("image.png", "image");

        EzmAsyncTask.PelvaToTaskResultListener<String> postImageListener = new EzmAsyncTask.PelvaToTaskResultListener<String>() {
            @Override
            public void onSuccess(String results) {
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                callback.onPostNewImageCallback(false, image);
            }
        };

        //noinspection unused
        EzmAsyncTask asyncTaskPostImage = new EzmAsyncTask<String>(new Handler(), postImageListener) {
            @Override
            protected String getResult() {
                JsonElement result = EzmUtils.getEzmClient().networksNetworkIdImagesPost(orgId, hvId, networkId, mdata);
                JsonObject object = result.getAsJsonObject();
                int status = object.get("code").getAsInt();

                if(status == 200){
                    // Reset before each upload sequence so every new image gets the full set of
                    // retries.
                    mUploadImageRetryTimes = 2;
                    new Handler(Looper.getMainLooper())
                            .post(() -> uploadImage(object.get("upload_url").getAsString(), image));
                }else{
                    new Handler(Looper.getMainLooper())
                        .post(() -> callback.onPostNewImageCallback(false, image));
                }
                return result.toString();
            }

            @Override
            protected void setFinish() {}
        };
    }


    /**
     * Decodes the image at uri, shrinks it under the 2 MB allocation limit, and writes it as PNG
     * to cacheDir/images/upload.png. Each call overwrites the same file. Returns null on any
     * IOException.
     */
    File copyUploadImage(Uri uri){
        File uploadImageFile = null;

        try {
            Bitmap uploadBitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
            // halve the bitmap until it is below 2 MB
            while (uploadBitmap.getAllocationByteCount() >= 2*1024*1024){
                float scaleWidth = Math.round(uploadBitmap.getWidth() * 0.5f);
                float scaleHeight = Math.round(uploadBitmap.getHeight() * 0.5f);
                uploadBitmap = resizeBitmap(uploadBitmap, new int[]{(int)scaleWidth, (int)scaleHeight});
            }

            File directory = new File(mContext.getCacheDir(),FILE_PATH);
            if(!directory.exists()){
                // mkdir creates only the last folder; the cache directory itself is expected to
                // exist.
                directory.mkdir();
            }
            // Joins the paths as strings, giving the images folder followed by /upload.png.
            uploadImageFile = new File(directory + UPLOAD_PATH);
            FileOutputStream fos = new FileOutputStream(uploadImageFile.getAbsolutePath());
            try {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                uploadBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }

        }catch (IOException e){
            e.printStackTrace();
            return null;
        }
        return uploadImageFile;
    }


    private Bitmap resizeBitmap(Bitmap bitmap, int[] size){
        Bitmap result;
        result = Bitmap.createScaledBitmap(bitmap, size[0], size[1], true);
        return result;
    }

    private static final String FILE_PATH = "images";
    private static final String UPLOAD_PATH = "/upload.png";
    /**
     * Used as both timeout arguments of SimpleUploader.upload.
     */
    private static final int TIMEOUT = 30000;
    /**
     * Sends the file to the URL from postNewImage. Starting at 2, the check
     * mUploadImageRetryTimes-- > 0 passes at 2 and at 1, then fails at 0, so there are three
     * attempts in total before failure is reported.
     */
    private void uploadImage(String urlStr, File image){
        EzmAsyncTask.PelvaToTaskResultListener<SimpleUploader.SimpleUploadResult> uploadListener = new EzmAsyncTask.PelvaToTaskResultListener<SimpleUploader.SimpleUploadResult>() {
            @Override
            public void onSuccess(SimpleUploader.SimpleUploadResult results) {
                if(results != null && results.statusCode == 200){
                    Handler handler = new Handler();
                    handler.post(() -> callback.onPostNewImageCallback(true, image));
                }else if(results != null && mUploadImageRetryTimes-- > 0){
                    Handler handler = new Handler();
                    handler.post(() -> uploadImage(urlStr, image));
                }else if(results != null){
                    callback.onPostNewImageCallback(false, image);
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // Here the retry starts directly from inside the failure handler, using the same
                // shared counter.
                if(mUploadImageRetryTimes-- > 0){
                    uploadImage(urlStr, image);
                }else{
                    callback.onPostNewImageCallback(false, image);
                }
            }
        };

        //noinspection unused
        EzmAsyncTask asyncTaskUpload = new EzmAsyncTask<SimpleUploader.SimpleUploadResult>(new Handler(Looper.getMainLooper()), uploadListener) {
            @Override
            protected SimpleUploader.SimpleUploadResult getResult() throws Exception {
                SimpleUploader uploader = new SimpleUploader();
                return uploader.upload(urlStr, image, TIMEOUT, TIMEOUT);
            }

            @Override
            protected void setFinish() {
            }
        };
    }

    /**
     * Deletes one image of the network by id. A code of 200 in the response body reports success;
     * any other code reports failure, posted to the main looper with the same id.
     */
    void deleteImage(String imageId){
        EzmAsyncTask.PelvaToTaskResultListener<String> postImageListener = new EzmAsyncTask.PelvaToTaskResultListener<String>() {
            @Override
            public void onSuccess(String results) {
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                callback.onDeleteImageCallback(false, imageId);
            }
        };

        //noinspection unused
        EzmAsyncTask asyncTaskPostImage = new EzmAsyncTask<String>(new Handler(), postImageListener) {
            @Override
            protected String getResult() {
                JsonElement result = EzmUtils.getEzmClient().networksNetworkIdImagesDelete(orgId, hvId, networkId, imageId);
                JsonObject object = result.getAsJsonObject();
                int status = object.get("code").getAsInt();

                if(status == 200){
                    new Handler(Looper.getMainLooper())
                        .post(() -> callback.onDeleteImageCallback(true, imageId));
                }else{
                    new Handler(Looper.getMainLooper())
                        .post(() -> callback.onDeleteImageCallback(false, imageId));
                }
                return result.toString();
            }

            @Override
            protected void setFinish() {}
        };
    }
}
