package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil loads by this name: it merges the mapper of
 * the sub-app's layouts (and, through it, the mappers of the modules it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telvalix.shrmt.DataBinderMapperImpl());
  }
}
