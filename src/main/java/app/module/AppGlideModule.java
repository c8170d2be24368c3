/*
 * Joins both registrar interfaces; GlideModuleLoader requires loaded classes to implement it.
 */
package app.module;

@Deprecated
public interface AppGlideModule extends ComponentRegistrar, ModuleRegistrar {
}
