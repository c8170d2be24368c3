package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. The data-binding compiler writes it into the
 * app; it merges the app's own mapper, which in turn adds the library's base adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melberel.melberelCloud.DataBinderMapperImpl());
    }
}
