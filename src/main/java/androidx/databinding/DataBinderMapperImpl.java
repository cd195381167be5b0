package androidx.databinding;

/**
 * The app's top-level data-binding mapper, written by hand in the form the data-binding
 * compiler generates (this build has no such compiler). DataBindingUtil looks bindings up here;
 * it delegates to the mapper of the LFO module, which in turn names its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        // The only mapper registered here; layouts of other modules resolve only through the
        // mappers the LFO mapper names.
        addMapper(new com.talroza.apero.languageopen.DataBinderMapperImpl());
    }
}
