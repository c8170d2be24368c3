/*
 * A coroutine body that uploads one named file through a new SimpleUploader and returns the
 * uploader's result as the coroutine value. create copies fileName and file into a fresh instance
 * for each start, invokeSuspend checks the incoming result and then uploads, and invoke runs the
 * same upload directly with its own fields. Any Throwable, including checked ones, is rethrown
 * unchanged through rethrowUnchecked.
 */
package app.ui;

import java.io.File;

import common.TrafficRateCalculator;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import my.util.SimpleUploader;

@DebugMetadata(c = "my.binder.TaskDetailViewModel$uploadImage$2", f = "TaskDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class ImageUploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String fileName;
    public final File file;

    // Arity 2 is passed to SuspendLambda, which matches Function2.
    public ImageUploadCoroutine(String str, File file, Continuation<? super ImageUploadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fileName = str;
        this.file = file;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ImageUploadCoroutine(this.fileName, this.file, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // If the resumed result carries a failure, throwOnFailure throws it here, before any
            // upload starts.
            TrafficRateCalculator.throwOnFailure(result);
            SimpleUploader simpleUploader = new SimpleUploader();
            // The upload runs to completion inside this call without suspending.
            return simpleUploader.upload(this.fileName, this.file, 8000, 8000);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        try {
            // The copy made here is not used afterwards; the upload below uses this instance's
            // fileName and file.
            ImageUploadCoroutine coroutine = new ImageUploadCoroutine(this.fileName, this.file, (Continuation) p2);
            Unit unit = Unit.INSTANCE;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            TrafficRateCalculator.throwOnFailure(unit);
            SimpleUploader simpleUploader = new SimpleUploader();
            return simpleUploader.upload(this.fileName, this.file, 8000, 8000);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Passes checked exceptions from the uploader through without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
