/*
 * Adds no members to TypeConstructor; TypeSystemContext.asTypeArgument accepts this type.
 */
package model.types;

public interface TypeConstructorMarker extends TypeConstructor {
}
