/*
 * Creates a registrar module from a class name by reflection: it loads the class, calls its
 * no-argument constructor and checks that the result implements AppGlideModule. A missing class
 * raises IllegalArgumentException, any constructor failure is wrapped by failInstantiation in a
 * RuntimeException, and an object of the wrong type also ends in a RuntimeException that names it.
 */
package app.module;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {

  /**
   * Construct and return a new {@link AppGlideModule} implementation with the given string
   * fully qualified class name.
   */
  public static AppGlideModule loadModule(String className) {
    Class<?> clazz;

    Object module;
    try {
      clazz = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
    }

    try {
      // Needs a no-argument constructor; if that constructor is private, newInstance throws
      // IllegalAccessException.
      module = clazz.getDeclaredConstructor().newInstance();
    } catch (InstantiationException e) {
      failInstantiation(clazz, e);
      // Never get here, failInstantiation will always throw.
      throw new RuntimeException();
    } catch (IllegalAccessException e) {
      failInstantiation(clazz, e);
      throw new RuntimeException();
    } catch (NoSuchMethodException e) {
      failInstantiation(clazz, e);
      throw new RuntimeException();
    } catch (InvocationTargetException e) {
      failInstantiation(clazz, e);
      throw new RuntimeException();
    }

    if (!(module instanceof AppGlideModule)) {
      throw new RuntimeException(RegionHelper.concat("Expected instanceof GlideModule, but found: ", module));
    }

    return (AppGlideModule) module;
  }

  /**
   * Always throws, with the class name in the message and the reflection error as the cause.
   */
  public static void failInstantiation(Class<?> clazz, Exception e) {
    throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
  }
}
