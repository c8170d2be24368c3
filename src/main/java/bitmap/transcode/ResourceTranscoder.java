/*
 * Contract for converting a resource of type Z into a resource of type R, given options.
 */
package bitmap.transcode;

import engine.Resource;

import app.image.Options;

public interface ResourceTranscoder<Z  ,R> {
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
