/*
 * Gives ComponentRegistrar an empty registerComponents, so subclasses override it only when they
 * register components.
 */
package app.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class BaseGlideModule implements ComponentRegistrar {

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {}
}
