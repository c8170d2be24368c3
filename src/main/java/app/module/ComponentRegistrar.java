package app.module;

import android.content.Context;

import com.bumptech.glide.h_2;

/**
 * Hook for adding components. AppGlideModule combines it with ModuleRegistrar.
 */
@Deprecated
public interface ComponentRegistrar {
  void registerComponents(Context context, com.bumptech.glide.b_2 glide, h_2 registry);
}
