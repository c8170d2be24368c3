/*
 * One check, areEqual, compares two SimpleType values; TypeSystemContext extends this interface.
 */
package model.types;

public interface TypeEqualityChecker {
   boolean areEqual(SimpleType a, SimpleType b);
}
