package androidx.databinding;

/**
 * The mapper DataBindingUtil creates. The data-binding build tool normally generates it; this app
 * holds it itself. It merges the app's own mapper, which brings in the base adapters' mapper as its
 * dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telnoria.mpos.DataBinderMapperImpl());
  }
}
