package app.module;

import android.content.Context;

import com.bumptech.glide.h_2;

/**
 * Empty default, so subclasses override registerComponents only when they need it.
 */
public abstract class BaseGlideModule implements ComponentRegistrar {

  @Override
  public void registerComponents(Context context, com.bumptech.glide.b_2 glide, h_2 registry) {}
}
