/*
 * The constructor registers AppDataBinderMapper with MergedDataBinderMapper, which then answers
 * binding lookups for every layout that mapper covers.
 */
package androidx.databinding;

/**
 * Written by the data-binding compiler in a normal build: DataBindingUtil loads it by this name.
 * It hands the runtime the app's mapper, which brings the adapters library's mapper in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.free.freemovietvshowandmusic.AppDataBinderMapper());
    }
}
