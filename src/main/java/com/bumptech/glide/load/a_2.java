/*
 * Asks a list of ImageHeaderParser instances in order for an image's orientation or type, and
 * returns the first answer other than the -1 or UNKNOWN sentinel; a null input or an empty list
 * also gives the sentinel. The stream methods wrap a stream without mark support in a pooled
 * MarkableInputStream, mark it, and reset it after every parser so each one reads from the same
 * start. The ByteBuffer method hands one buffer to every parser in turn.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.ByteArrayPool;

import stream.MarkableInputStream;

public final class a_2 {
    public static int a(List<ImageHeaderParser> parsers, InputStream is, ByteArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        
        if (!is.markSupported()) {
            is = new MarkableInputStream(is, byteArrayPool);
        }
        
        // The readlimit is 5242880 bytes; a parser that reads further may leave the mark invalid
        // for reset.
        is.mark(5242880);
        
        int size = parsers.size();
        
        int orientation = -1;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                orientation = parser.getOrientation(is, byteArrayPool);
            } finally {
                // This runs in finally so the stream is rewound even when a parser throws; the
                // exception still propagates to the caller.
                is.reset();
            }
            
            if (orientation != -1) {
                break;
            }
        }
        
        return orientation;
    }

    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> parsers, InputStream is, ByteArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        
        if (!is.markSupported()) {
            is = new MarkableInputStream(is, byteArrayPool);
        }
        
        is.mark(5242880);
        
        int size = parsers.size();
        
        ImageHeaderParser.ImageType type;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                type = parser.getType(is);
            } finally {
                is.reset();
            }
           
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        
        int size = parsers.size();
        
        ImageHeaderParser.ImageType type;
        for (int i = 0; i < size; i++) {
            // Nothing rewinds the buffer here, unlike the stream methods, so any position change
            // one parser makes is seen by the next.
            type = parsers.get(i).getType(byteBuffer);
            
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
