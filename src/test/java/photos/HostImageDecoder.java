package photos;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.IOException;
import java.io.InputStream;

/**
 * The device's image decoder for pictures named by a Uri (ImageView.setImageURI,
 * MediaStore.Images.Media.getBitmap), which Robolectric's legacy graphics can't run: it decodes
 * the Uri's content through BitmapFactory. Other sources decode as Robolectric decodes them.
 */
@Implements(ImageDecoder.class)
public class HostImageDecoder extends ShadowImageDecoder {
    @ForType(ImageDecoder.class)
    interface Real {
        @Static @Direct
        Drawable decodeDrawableImpl(ImageDecoder.Source source, ImageDecoder.OnHeaderDecodedListener listener);

        @Static @Direct
        Bitmap decodeBitmapImpl(ImageDecoder.Source source, ImageDecoder.OnHeaderDecodedListener listener);
    }

    private static boolean fromUri(ImageDecoder.Source source) {
        return source.getClass().getSimpleName().equals("ContentResolverSource");
    }

    @Implementation
    protected static Drawable decodeDrawableImpl(ImageDecoder.Source source, ImageDecoder.OnHeaderDecodedListener listener) throws IOException {
        if (!fromUri(source)) {
            return reflector(Real.class).decodeDrawableImpl(source, listener);
        }
        return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), decodeBitmapImpl(source, listener));
    }

    @Implementation
    protected static Bitmap decodeBitmapImpl(ImageDecoder.Source source, ImageDecoder.OnHeaderDecodedListener listener) throws IOException {
        if (!fromUri(source)) {
            return reflector(Real.class).decodeBitmapImpl(source, listener);
        }
        ContentResolver resolver = ReflectionHelpers.getField(source, "mResolver");
        Uri uri = ReflectionHelpers.getField(source, "mUri");
        try (InputStream in = resolver.openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not a picture: " + uri);
            }
            return bitmap;
        }
    }
}
