/*
 * Declares the queries and transformations a caller needs over KotlinType, SimpleType,
 * TypeConstructor, TypeArgument and TypeProjection values, plus the areEqual check inherited from
 * TypeEqualityChecker. It holds no state and no implementations. Each method takes one or two of
 * these values, sometimes with an index or flag, and returns a flag, a count, another type value
 * or a collection of them. Projections and arguments report their direction as the Variance enum.
 */
package model.types;

import java.util.Collection;
import java.util.List;

import typing.CaptiveFocusRunnable;

public interface TypeSystemContext extends TypeEqualityChecker {
   TypeArgument typeArgumentOf(TypeConstructor constructor);

   boolean isError(KotlinType type);

   TypeProjectionList argumentsOf(SimpleType type);

   boolean isCaptured(SimpleType type);

   int typeDepth(KotlinType type);

   KotlinType lowerBoundIfFlexible(KotlinType type);

   boolean isInlineClass(TypeConstructor constructor);

   /**
    * Both this and varianceOf return Variance, one for a projection and one for an argument.
    */
   Variance projectionKindOf(TypeProjection projection);

   boolean isIntersection(KotlinType type);

   boolean sameTypeParameter(TypeArgument argument, TypeConstructor constructor);

   KotlinType intersectTypes(List<? extends KotlinType> types);

   TypeArgument asTypeArgument(TypeConstructorMarker marker);

   /**
    * Takes an index into a list whose length argumentsSize reports.
    */
   TypeProjection getArgumentAt(TypeProjectionList list, int index);

   TypeConstructor typeConstructorOf(KotlinType type);

   CaptiveFocusRunnable.Result captureResult(SimpleType type);

   SimpleType asSimpleType(KotlinType type);

   boolean isNothing(KotlinType type);

   boolean isStarProjection(TypeProjection projection);

   TypeProjection typeArgumentOrStar(KotlinType type, int index);

   boolean isSingleClassifier(SimpleType type);

   /**
    * One of several methods taking a ChannelDataCallback; others return a variable type, capture,
    * substitution and upper bound for it.
    */
   boolean isTypeVariable(ChannelDataCallback callback);

   boolean isTypeParameter(ChannelDataCallback callback);

   KotlinType typeOfProjection(TypeProjection projection);

   TypeKind typeKindOf(SimpleType type);

   /**
    * flagsOf returns an ApplyRuleTask, which upperBoundOf, lowerBoundOf and checkerOf accept.
    */
   SimpleType upperBoundOf(ApplyRuleTask task);

   boolean isDynamic(KotlinType type);

   SimpleType lowerBoundOf(ApplyRuleTask task);

   SimpleType simpleTypeOf(KotlinType type);

   TypeArgument typeParameterOf(TypeConstructor constructor, int index);

   /**
    * The wanted nullability is passed as a flag; makeNullable takes the same flag for a
    * KotlinType.
    */
   SimpleType withNullability(SimpleType type, boolean nullable);

   TypeProjection argumentAtIndex(SimpleType type, int index);

   ChannelDataCallback typeVariableOf(SimpleType type);

   boolean isAnyType(SimpleType type);

   TypeConstructor constructorOf(SimpleType type);

   TypeCapture captureOf(ChannelDataCallback callback);

   Collection<KotlinType> supertypesOf(TypeConstructor constructor);

   List<SimpleType> typesWithConstructor(SimpleType type, TypeConstructor constructor);

   boolean isClassConstructor(TypeConstructor constructor);

   boolean isPrimitive(KotlinType type);

   int parameterCount(TypeConstructor constructor);

   boolean isAnonymous(TypeConstructor constructor);

   TypeProjection projectionOfCapture(TypeCapture capture);

   boolean isLocal(TypeConstructor constructor);

   SimpleType simpleTypeOfKind(TypeKind kind);

   boolean isSameConstructor(TypeConstructor first, TypeConstructor second);

   ApplyRuleListener checkerOf(ApplyRuleTask task);

   TypeProjection asProjection(KotlinType type);

   boolean isPrimitiveArray(SimpleType type);

   /**
    * Returns the InfoPopup that substituteSimple takes.
    */
   InfoPopup substitutionOf(ChannelDataCallback callback);

   Variance varianceOf(TypeArgument argument);

   ApplyRuleTask flagsOf(KotlinType type);

   KotlinType makeNullable(KotlinType type, boolean nullable);

   boolean isDefinitelyNotNull(KotlinType type);

   boolean isFinalClass(TypeConstructor constructor);

   SimpleType substituteSimple(SimpleType type, InfoPopup popup);

   boolean isRawType(KotlinType type);

   boolean isUnresolved(KotlinType type);

   boolean isTypeVariableConstructor(TypeConstructor constructor);

   Collection<KotlinType> bounds(SimpleType type);

   KotlinType upperBoundOfVariable(ChannelDataCallback callback);

   boolean isErrorType(SimpleType type);

   boolean isCapturedType(SimpleType type);

   int argumentsSize(TypeProjectionList list);

   boolean isCompanion(TypeConstructor constructor);

   SimpleType simpleApproximation(KotlinType type);
}
