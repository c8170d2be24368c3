/*
 * Acts as a key that writes nothing to a digest, shared through the single INSTANCE.
 */
package app.signature;

import app.image.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * No bytes are added, so the digest stays as it was.
     */
    @Override
    public void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
