package inventory;

import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * The device's JPEG encoder for camera frames (YuvImage.compressToJpeg, which the scanner uses for
 * the picture of a decoded code), which Robolectric's native graphics doesn't have: it writes the
 * frame's brightness within the rectangle as a real JPEG.
 */
@Implements(YuvImage.class)
public class HostYuvImage {
    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        byte[] frame = real.getYuvData();
        BufferedImage image = new BufferedImage(rectangle.width(), rectangle.height(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < rectangle.height(); y++) {
            for (int x = 0; x < rectangle.width(); x++) {
                image.setRGB(x, y, (frame[(y + rectangle.top) * real.getWidth() + x + rectangle.left] & 0xff) * 0x010101);
            }
        }
        try {
            return ImageIO.write(image, "jpg", stream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
