package androidx.databinding;

/**
 * Written by hand in place of the data binding compiler's output: the app-wide mapper that
 * DataBindingUtil loads. It lists the mapper of each module package that is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralrarix.smart.adapter.DataBinderMapperImpl());
    addMapper(new com.ralrarix.smart.main.DataBinderMapperImpl());
    addMapper(new com.ralrarix.smart.splash.DataBinderMapperImpl());
    addMapper(new com.ralrarix.smart.upgrade.DataBinderMapperImpl());
    addMapper(new com.ralrarix.smart.user_progress.DataBinderMapperImpl());
    addMapper(new com.ralrarix.smart.buyer.shop.DataBinderMapperImpl());
    addMapper(new com.ralrarix.smart.search.DataBinderMapperImpl());
  }
}
