/*
 * Wraps a non-null object as a key. Its digest bytes come from the value's toString, while
 * equality and hashing defer to the value's own equals and hashCode.
 */
package app.signature;

import app.diag.MiscUtils;

import app.image.Key;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements Key {

    public final Object value;

    public ObjectKey(Object object) {
        // A null argument fails here with NullPointerException, so later methods can use value
        // without checks.
        Objects.requireNonNull(object, "Argument must not be null");
        value = object;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Two values that differ under equals but share a toString add the same bytes here.
        messageDigest.update(value.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return MiscUtils.appendWithSeparator(new StringBuilder("ObjectKey{object="), value, '}').toString();
    }
}
