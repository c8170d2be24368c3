/*
 * Immutable pair of a name and a boolean with value-based equality: two instances are equal when
 * Intrinsics.areEqual finds the names equal and the flags match. hashCode mixes the same two
 * fields, so equal instances hash alike.
 */
package app.gatekeeper;

import kotlin.jvm.internal.Intrinsics;

public final class GateKeeper {
   public final String name;
   public final boolean value;

   public GateKeeper(String name, boolean value) {
      super();
      this.name = name;
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof GateKeeper)) {
         return false;
      } else {
         GateKeeper gateKeeper = (GateKeeper)other;
         if(!Intrinsics.areEqual(this.name, gateKeeper.name)) {
            return false;
         } else {
            return this.value == gateKeeper.value;
         }
      }
   }

   @Override
   public int hashCode() {
      int nameHash = this.name.hashCode();
      boolean flag = this.value;
      int valueHash = flag ? 1 : 0;
      // Example: a name whose hash is h gives h*31 + 1 when value is true and h*31 when it is
      // false.
      return nameHash * 31 + valueHash;
   }

   @Override
   public String toString() {
      return "GateKeeper(name=" + this.name + ", value=" + this.value + ')';
   }
}
