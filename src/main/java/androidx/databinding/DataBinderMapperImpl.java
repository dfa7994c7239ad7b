package androidx.databinding;

/** DataBindingUtil loads this class; the compiler generates it per app. The app mapper brings the library's. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.misania.wefczs.pinhaopin.DataBinderMapperImpl());
  }
}
