/*
 * Keeps two caches, templatesByType and images, which loadTemplates and loadImages clear and
 * refill from background client calls before handing the same collections to callback. Upload,
 * patch and create calls build a request, read the response "code" and post the outcome to the
 * main looper, while uploadRetries serves as a retry budget shared with ImageUploadListener. The
 * HTML helpers parse a template with Jsoup, edit elements by id (title, message, button,
 * condition, logo) and return the whole document. Logo state depends on call order: setLogoImage
 * stores the logo attributes and sets logoPatched, later applyTemplateText calls re-insert them,
 * and setLogoBase64 turns that off.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import bitmap.BitmapSaveRunnable;
import app.dashboard.handlers.DashboardActionRunnable;
import app.dispatch.DispatchRunnable;
import app.dispatch2.SwitchCallbackRunnable;
import app.ssid.ActionRunnable;
import app.ssid.SecurityUploadTask;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.Image;
import com.lorsara.util.pelvato.model.ImageData;
import com.lorsara.util.pelvato.model.SplashPageTemplate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;

/**
 * Holds the splash page templates and network images for one account, hv and network, and sends
 * template, image and logo requests for that set of IDs. Results reach the UI through callback.
 */
public class TemplateManager {
    /**
     * Receives every outcome; some paths call it directly from a task listener and others post to
     * the main looper first.
     */
    public TemplateManagerCallback callback;
    /**
     * Used only by saveCompressedImage, for the content resolver and the cache directory.
     */
    public Context context;
    /**
     * Keyed by each template's "type" string. onTemplatesLoaded receives this map itself, so the
     * next loadTemplates clears what the receiver holds.
     */
    public HashMap<String, List<SplashPageTemplate>> templatesByType = new HashMap<>();
    /**
     * Filled by loadImages and passed by reference to onImagesLoaded, like templatesByType.
     */
    public List<Image> images = new ArrayList<>();
    /**
     * Retry budget shared with ImageUploadListener, which post-decrements it; uploadLogoFile
     * resets it to 2 on a 200 response.
     */
    public int uploadRetries = 2;
    /**
     * These three IDs scope the client requests made here; the template list request is the only
     * one sent without them.
     */
    public String accountId;
    public String hvId;
    public String networkId;
    /**
     * Copy kept by setLogoImage. applyTemplateText inserts a fresh clone of it whenever
     * logoPatched is true and the template has a "logo" element.
     */
    public Attributes logoElement;
    /**
     * Set by setLogoImage and cleared by setLogoBase64; applyTemplateText re-applies logoElement
     * only while this is true.
     */
    public boolean logoPatched = false;


    /**
     * Only stores its arguments; no request is sent until a load, upload or template method is
     * called.
     */
    public TemplateManager(Context context,
                           TemplateManagerCallback callback,
                           String accountId,
                           String hvId,
                           String networkId) {
        this.context = context;
        this.callback = callback;
        this.accountId = accountId;
        this.hvId = hvId;
        this.networkId = networkId;
    }

    /**
     * Static and taking the manager explicitly so ImageUploadListener can call it again for a
     * retry with the same name and file. Each call builds a new listener, but all of them share
     * the manager's uploadRetries.
     */
    public static void uploadImage(TemplateManager manager, String uploadName, File file) {
        ImageUploadListener listener = new ImageUploadListener(manager, file, uploadName);
        new SecurityUploadTask(manager, new Handler(Looper.getMainLooper()), listener, uploadName, file);
    }

    /**
     * Clearing first means the list holds only entries from the latest response. On failure,
     * onImagesLoaded still receives whatever was added before the error, possibly nothing.
     */
    public void loadImages() {
        images.clear();

        // result handler.
        EzmAsyncTask.PelvaToTaskResultListener imageResultHandler =
                new EzmAsyncTask.PelvaToTaskResultListener() {
                    @Override
                    public void onSuccess(Object res) {
                        String result = (String) res;
                    }

                    @Override
                    public void onFailure(EzmAsyncTask.EzmTaskError result) {
                        callback.onImagesLoaded(images);
                    }
                };

        // trigger background API task
        EzmAsyncTask imageTask = new EzmAsyncTask(new Handler(), imageResultHandler) {
            @Override
            public Object getResult() throws Exception {
                JsonElement json = null;
                // Send request to Pelvato
                json = EzmUtils.getEzmClient().listNetworkImages(
                        accountId, hvId, networkId
                );
                // Unpacking the JSON
                JsonArray ja = json.getAsJsonArray();
                // The response must be a top-level array; each element is turned back into text
                // and parsed by Gson into an Image.
                for (int i = 0; i < ja.size(); i++) {
                    JsonElement sub = ja.get(i);
                    JsonObject jo = sub.getAsJsonObject();
                    String toString = jo.toString();
                    images.add(new Gson().fromJson(toString, Image.class));
                }

                // Completion is signalled by posting DispatchRunnable with this manager, since the
                // result listener's onSuccess only casts the response.
                Handler imageToMainHandler = new Handler(Looper.getMainLooper());
                imageToMainHandler.post(new DispatchRunnable(TemplateManager.this, 24));

                return json.toString();
            }

            @Override
            public void setFinish() {}
        };
    }

    /**
     * Expects an object whose "templates" array lists templates that each carry a "type". For
     * example, types a, b, a yield {a: [first, third], b: [second]}, keeping response order within
     * each type.
     */
    public void loadTemplates() {
        templatesByType.clear();
        EzmAsyncTask.PelvaToTaskResultListener nextHandler =
                new EzmAsyncTask.PelvaToTaskResultListener() {
                    @Override
                    public void onSuccess(Object res) {
                        String json = (String) res;
                    }

                    @Override
                    public void onFailure(EzmAsyncTask.EzmTaskError result) {
                        callback.onTemplatesLoaded(templatesByType);
                    }
                };
        EzmAsyncTask task = new EzmAsyncTask(new Handler(), nextHandler) {
            @Override
            public Object getResult() throws Exception {
                JsonElement json = null;
                // Send request to Pelvato
                json = EzmUtils.getEzmClient().listSplashPageTemplates();
                // Unpacking the JSON
                JsonObject jO = json.getAsJsonObject();
                // A missing "templates" key makes get return null and this call throw, ending
                // getResult before onTemplatesLoaded is posted.
                JsonArray ja = jO.get("templates").getAsJsonArray();
                for (int i = 0; i < ja.size(); i++) {
                    JsonElement sub = ja.get(i);
                    JsonObject jo = sub.getAsJsonObject();
                    String type = jo.get("type").getAsString();
                    // if not exist, new an list and put into templatesByType
                    List list = null;
                    // A key mapped to null is treated like a missing key and gets a fresh list.
                    if (templatesByType.containsKey(type) && templatesByType.get(type) != null) {
                        list = templatesByType.get(type);
                    } else {
                        list = new ArrayList<>();
                        templatesByType.put(type, list);
                    }

                    // add this new template into related list
                    if (list != null) {
                        String toString = jo.toString();
                        list.add(new Gson().fromJson(toString, SplashPageTemplate.class));
                    }
                }

                // Success posts onTemplatesLoaded to the main looper. onFailure calls it too, so
                // the receiver gets the map, full or partial, on either path.
                Handler tmplToMainHandler = new Handler(Looper.getMainLooper());
                tmplToMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTemplatesLoaded(templatesByType);
                    }
                });

                return json.toString();
            }

            @Override
            public void setFinish() {}
        };
    }

    /**
     * On code 200, restores the retry budget and posts ActionRunnable with the response object and
     * file. Any other code posts BitmapSaveRunnable with the file, and a task failure reports
     * onUploadResult(false, file).
     */
    public void uploadLogoFile(File file) {
        EzmAsyncTask.PelvaToTaskResultListener nextHandler =
                new EzmAsyncTask.PelvaToTaskResultListener() {
                    @Override
                    public void onSuccess(Object res) {
                        String json = (String) res;
                    }

                    @Override
                    public void onFailure(EzmAsyncTask.EzmTaskError result) {
                        callback.onUploadResult(false, file);
                    }
                };

        EzmAsyncTask task = new EzmAsyncTask(new Handler(), nextHandler) {
            @Override
            public Object getResult() throws Exception {
                JsonElement json = null;
                // Send request to Pelvato
                json = EzmUtils.getEzmClient().uploadNetworkImage(
                        accountId, hvId, networkId, new ImageData("image.png",  "image")
                );

                JsonObject info = json.getAsJsonObject();
                int status = info.get("code").getAsInt();
                if (status == 200) {
                    // Resetting here gives later uploads their two retries again in
                    // ImageUploadListener.
                    uploadRetries = 2;
                    Handler uploadToMainHandler = new Handler(Looper.getMainLooper());
                    uploadToMainHandler.post(new ActionRunnable(TemplateManager.this, info, file, 1));
                } else {
                    Handler uploadToMainHandler = new Handler(Looper.getMainLooper());
                    uploadToMainHandler.post(new BitmapSaveRunnable(TemplateManager.this, file, 6));
                }

                return json.toString();
            }

            @Override
            public void setFinish() {}
        };
    }

    /**
     * Returns a PNG at cache/images/upload.png, scaled until its bitmap takes under 2 MiB in
     * memory, or null on IOException. Every call writes the same path, so a new image replaces the
     * previous one.
     */
    public File saveCompressedImage(Uri imageUri) {
        Bitmap save;
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                    context.getContentResolver(), imageUri
            );
            save = bitmap;

            // target size = 2M bytes
            int targetSize = 1024 * 1024 * 2;

            // resize the bitmap
            while (save.getAllocationByteCount() >= targetSize) {
                // Each pass halves both sides, quartering the bytes. A 4000×3000 bitmap at 4 bytes
                // per pixel (48,000,000 bytes) becomes 2000×1500, then 1000×750 (3,000,000), then
                // 500×375 (750,000), which ends the loop under 2,097,152.
                int[] dimension = new int[2];
                dimension[0] = Math.round(save.getWidth() * 0.5f);
                dimension[1] = Math.round(save.getHeight() * 0.5f);
                save = Bitmap.createScaledBitmap(
                        save, dimension[0], dimension[1], true
                );
            }

            File dir = new File(this.context.getCacheDir(), "images");
            if (!dir.exists())
                dir.mkdir();

            File file = new File(dir + "/upload" + ".png");
            FileOutputStream fileCacheStream = new FileOutputStream(file.getAbsolutePath());
            try {
                // PNG is lossless, so Android ignores the quality value of 100.
                save.compress(Bitmap.CompressFormat.PNG, 100, fileCacheStream);
                fileCacheStream.flush();
            } finally {
                // The stream closes even if compress or flush throws; an IOException still reaches
                // the outer catch and yields null.
                fileCacheStream.close();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the UTF-8 byte length of the logo element's src, e.g. 5 for "a.png". No logo element
     * gives 0, and so does a missing src, since Jsoup returns an empty string for it.
     */
    public int getLogoSrcSize(String inner) {
        Document doc = Jsoup.parse(inner);
        Element root = doc.body();

        int size = 0;
        if (root.getElementById("logo") != null) {
            Attributes ele = root.getElementById("logo").attributes();
            if (ele != null) {
                String srcImage = ele.get("src");
                byte[] bytes = srcImage.getBytes(StandardCharsets.UTF_8);
                size = bytes.length;
            }
        }
        return size;
    }

    /**
     * Each text field changes only when its element exists and its argument is non-null. Because
     * Jsoup.parse adds html, head and body around a fragment, the result is always a full
     * document.
     */
    public String applyTemplateText(String inner, String title, String message, String button, boolean isTitleVisible) {
        Document doc = Jsoup.parse(inner);
        Element root = doc.body();

        // title.
        if (root.getElementById("title") != null && title != null) {
            // text() escapes its argument, so markup in title or button stays literal text.
            root.getElementById("title").text(title);
        }

        // content.
        if (root.getElementById("message") != null && message != null) {
            // Unlike title, message is parsed as HTML. "Hi\nthere" becomes "Hi<br>there", giving a
            // text node, a br element and a text node, and any tags in the message become real
            // elements.
            Element ele = root.getElementById("message");

            // remove all children and text.
            ele.empty();

            // create new text node.
            message = message.replaceAll("\n", "<br>");

            // parse the text into nodes and append them to the element.
            ele.append(message);
        }

        // button.
        if (root.getElementById("button") != null && button != null) {
            root.getElementById("button").text(button);
        }

        // title condition.
        if (root.getElementById("condition") != null) {
            Attributes ele = root.getElementById("condition").attributes();
            if (ele != null) {
                // Visible removes an existing style entirely, hidden overwrites any style with
                // display:none, and visible with no style changes nothing.
                if (isTitleVisible == true && ele.hasKey("style")) {
                    ele.remove("style");
                } else {
                    if (isTitleVisible == false)
                        ele.put("style", "display:none");
                }
            }
        }
        // re-apply the patched logo attributes
        if (logoPatched == true && logoElement != null && root.getElementById("logo") != null) {
            // Clears src, width and height, then adds a clone of every stored attribute, so the
            // stored values win and edits to this document never alter logoElement.
            Attributes ele = root.getElementById("logo").attributes();

            if (ele != null) {
                if (ele.hasKey("src")) {
                    ele.remove("src");
                }

                if (ele.hasKey("width")) {
                    ele.remove("width");
                }

                if (ele.hasKey("height")) {
                    ele.remove("height");
                }
                ele.addAll(logoElement.clone());
            }
        }

        return doc.outerHtml();
    }

    /**
     * Points the logo at imageName with width info[0] and height info[1]; for example, {120, 40}
     * gives width="120" height="40". info needs at least two entries whenever a logo element
     * exists.
     */
    public String setLogoImage(String inner, String imageName, int[] info) {
        Document doc = Jsoup.parse(inner);
        Element root = doc.body();

        if (root.getElementById("logo") != null) {
            Attributes ele = root.getElementById("logo").attributes();

            if (ele != null) {
                if (ele.hasKey("src")) {
                    ele.remove("src");
                }

                if (ele.hasKey("width")) {
                    ele.remove("width");
                }

                if (ele.hasKey("height")) {
                    ele.remove("height");
                }
                ele.put("src", imageName);
                ele.put("width", String.valueOf(info[0]));
                ele.put("height", String.valueOf(info[1]));

                // A clone is kept so later edits to this document do not change the attributes
                // that applyTemplateText re-inserts.
                logoElement = root.getElementById("logo").attributes().clone();
            }
        }
        // Set even without a logo element. logoElement then keeps its earlier value, and
        // applyTemplateText skips the re-apply while it is null.
        logoPatched = true;
        return doc.outerHtml();
    }

    /**
     * Embeds the logo as a PNG data URI and drops width and height, so the image's own size
     * applies.
     */
    public String setLogoBase64(String inner, String base64) {
        Document doc = Jsoup.parse(inner);
        Element root = doc.body();

        if (root.getElementById("logo") != null) {
            Attributes ele = root.getElementById("logo").attributes();
            if (ele != null) {
                String encodeImage = "data:image/png;base64," + base64;
                if (ele.hasKey("src")) {
                    ele.remove("src");
                }

                if (ele.hasKey("width")) {
                    ele.remove("width");
                }

                if (ele.hasKey("height")) {
                    ele.remove("height");
                }
                ele.put("src", encodeImage);
            }
        }
        // Turning this off stops applyTemplateText from re-applying setLogoImage's attributes;
        // logoElement itself is kept.
        logoPatched = false;
        return doc.outerHtml();
    }

    /**
     * Sends an update for ssidProfileId and splashPageTemplateId. The outcome goes to a main-looper
     * runnable chosen by the response "code". onFailure reports
     * onPatchResult(false, ssidProfileId, splashPageTemplateId).
     */
    public void patchTemplate(String ssidProfileId, String splashPageTemplateId, String pageId, String html) {
        SplashPageTemplate template = new SplashPageTemplate(pageId, html);
        EzmAsyncTask.PelvaToTaskResultListener nextHandler =
                new EzmAsyncTask.PelvaToTaskResultListener() {
                    @Override
                    public void onSuccess(Object res) {
                        String json = (String) res;
                    }

                    @Override
                    public void onFailure(EzmAsyncTask.EzmTaskError result) {
                        callback.onPatchResult(false, ssidProfileId, splashPageTemplateId);
                    }
                };

        // Uses the main looper explicitly, unlike the no-argument Handler of the load methods.
        EzmAsyncTask task = new EzmAsyncTask(new Handler(Looper.getMainLooper()), nextHandler) {
            @Override
            public Object getResult() throws Exception {
                JsonElement json = null;
                // Send request to Pelvato
                json = EzmUtils.getEzmClient().updateSplashPageTemplate(
                        accountId, hvId, networkId, ssidProfileId, splashPageTemplateId, template
                );

                try {
                    // The Gson response is serialised again and read with org.json. A missing or
                    // non-integer "code" throws JSONException, which returns "" and posts no
                    // onPatchResult from getResult.
                    JSONObject jsonObject = new JSONObject(json.toString());
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> callback.onPatchResult(true, ssidProfileId, splashPageTemplateId));
                    } else {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> callback.onPatchResult(false, ssidProfileId, splashPageTemplateId));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return "";
                }
                return json.toString();
            }
            @Override
            public void setFinish() {
                Log.w("TEMPLATE_MODULE", "patchNewHTML: setFinish");
            }
        };
    }

    /**
     * Creates a template for ssidProfileId. The response code is handed to either runnable, and a
     * non-JSON body returns an empty string as in patchTemplate.
     */
    public void postTemplate(String ssidProfileId, String description, String type, String html) {
        // The three-argument SplashPageTemplate takes description, type and html, where
        // patchTemplate passes pageId and html.
        SplashPageTemplate template = new SplashPageTemplate(description, type, html);
        EzmAsyncTask.PelvaToTaskResultListener nextHandler =
                new EzmAsyncTask.PelvaToTaskResultListener() {
                    @Override
                    public void onSuccess(Object res) {
                        String json = (String) res;
                    }

                    @Override
                    public void onFailure(EzmAsyncTask.EzmTaskError result) {
                        // The task error's status is passed as the code, so the receiver gets a
                        // code on failure too.
                        callback.onPostResult(false, result.status, ssidProfileId);
                    }
                };

        EzmAsyncTask task = new EzmAsyncTask(new Handler(Looper.getMainLooper()), nextHandler) {
            @Override
            public Object getResult() throws Exception {
                JsonElement json = null;
                // Send request to Pelvato
                json = EzmUtils.getEzmClient().createSplashPageTemplate(
                        accountId, hvId, networkId, ssidProfileId, template
                );

                try {
                    JSONObject jsonObject = new JSONObject(json.toString());
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new DashboardActionRunnable(TemplateManager.this, code, ssidProfileId, 1));
                    } else {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new SwitchCallbackRunnable(TemplateManager.this, code, ssidProfileId, 1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return "";
                }
                return json.toString();
            }
            @Override
            public void setFinish() {
                Log.w("TEMPLATE_MODULE", "postNewHTML: setFinish");
            }
        };
    }
    /**
     * The two load callbacks receive the manager's own collections rather than copies.
     */
    public interface TemplateManagerCallback {
        void onTemplatesLoaded(HashMap<String, List<SplashPageTemplate>> templates);

        void onTemplateResult(boolean isSuccess, String action);

        /**
         * In postTemplate's onFailure, name receives ssidProfileId and code receives the task
         * error status.
         */
        void onPostResult(boolean isSuccess, int code, String name);

        /**
         * In patchTemplate, name receives ssidProfileId and type receives splashPageTemplateId.
         */
        void onPatchResult(boolean isSuccess, String name, String type);

        void onUploadResult(boolean isSuccess, File file);

        void onImagesLoaded(List<Image> images);
    }
}
