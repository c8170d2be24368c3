/*
 * Declares one registration method taking a context, a Glide instance and a Registry.
 */
package app.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
public interface ComponentRegistrar {
  void registerComponents(Context context, Glide glide, Registry registry);
}
