/*
 * Stores TypeProjection items as an ArrayList while also serving as a TypeProjectionList. The
 * Object-taking contains, indexOf, lastIndexOf and remove pass only TypeProjection arguments on to
 * ArrayList. Any other argument reports absent with false or -1, and so does null, because null is
 * not an instance.
 */
package model.types;

import java.util.ArrayList;

public final class TypeList extends ArrayList<TypeProjection> implements TypeProjectionList {
   @Override
   public final boolean contains(Object element) {
      if (element instanceof TypeProjection) {
         return super.contains((TypeProjection) element);
      }
      return false;
   }

   @Override
   public final int indexOf(Object element) {
      if (element instanceof TypeProjection) {
         return super.indexOf((TypeProjection) element);
      }
      return -1;
   }

   @Override
   public final int lastIndexOf(Object element) {
      if (element instanceof TypeProjection) {
         return super.lastIndexOf((TypeProjection) element);
      }
      return -1;
   }

   @Override
   public final boolean remove(Object element) {
      if (element instanceof TypeProjection) {
         return super.remove((TypeProjection) element);
      }
      return false;
   }

   /**
    * The capacity only presizes storage; the list starts empty.
    */
   public TypeList(int initialCapacity) {
      super(initialCapacity);
   }
}
