/*
 * Compresses a bitmap resource into a byte-array resource as JPEG at quality 100, then recycles
 * the input resource.
 */
package bitmap.transcode;

import android.graphics.Bitmap;

import app.glide.buffer.ByteArrayResource;

import engine.Resource;

import java.io.ByteArrayOutputStream;

import app.image.Options;

public class BitmapJpegEncoder implements ResourceTranscoder<Bitmap,byte[]>{
    public final Bitmap.CompressFormat  format;
    public final  int quality;

    public BitmapJpegEncoder(){
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality=100;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        final Bitmap  bitmap =  toTranscode.get() ;
        bitmap.compress(format,quality,os);
        // Recycling comes only after compress has read the bitmap, so the caller must not use
        // toTranscode after this call.
        toTranscode.recycle() ;
        return new ByteArrayResource(os.toByteArray());
    }
}
