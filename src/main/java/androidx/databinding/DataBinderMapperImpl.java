/*
 * The constructor registers the single module mapper with the merged mapper, so layout lookups
 * reach that module's bindings.
 */
package androidx.databinding;

/**
 * The mapper that the data-binding compiler generates into the app and DataBindingUtil loads: the
 * app's own mapper and, through it, those of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        addMapper(new ecosystem54.android.DataBinderMapperImpl());
    }
}
