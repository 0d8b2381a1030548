/*
 * The mapper DataBindingUtil loads (what the data-binding compiler generates for an app): it merges
 * the app module's mapper, which resolves each registered layout to its binding class.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bosch.ptmt.cysano.DataBinderMapperImpl());
  }
}
