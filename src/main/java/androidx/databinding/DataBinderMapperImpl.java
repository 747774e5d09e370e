package androidx.databinding;

/**
 * Written by hand in place of the data binding compiler's output: the app-wide mapper that
 * DataBindingUtil loads. It lists the mapper of each module package.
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
    // the app module's own mapper, with the module mappers that it names
    addMapper(new com.ralrarix.smart.agricultural.DataBinderMapperImpl());
    // the other modules' mappers, loaded by name when a layout is not found above (a module whose
    // part is not in the build yet has none)
    addMapper("com.jd.smart.base.media");
    addMapper("com.ralrarix.smart.accountbinding");
    addMapper("com.ralrarix.smart.apolloproxy");
    addMapper("com.ralrarix.smart.base.common");
    addMapper("com.ralrarix.smart.base.container");
    addMapper("com.ralrarix.smart.base.font");
    addMapper("com.ralrarix.smart.base.widget");
    addMapper("com.ralrarix.smart.billcenter");
    addMapper("com.ralrarix.smart.buyer.home");
    addMapper("com.ralrarix.smart.buyer.message");
    addMapper("com.ralrarix.smart.buyer.mine");
    addMapper("com.ralrarix.smart.buyer.order");
    addMapper("com.ralrarix.smart.buyer.setting");
    addMapper("com.ralrarix.smart.buyer.wallet");
    addMapper("com.ralrarix.smart.calendarview");
    addMapper("com.ralrarix.smart.category");
    addMapper("com.ralrarix.smart.cms");
    addMapper("com.ralrarix.smart.create_product");
    addMapper("com.ralrarix.smart.flutter");
    addMapper("com.ralrarix.smart.guide");
    addMapper("com.ralrarix.smart.im");
    addMapper("com.ralrarix.smart.login");
    addMapper("com.ralrarix.smart.push");
    addMapper("com.ralrarix.smart.recharge");
    addMapper("com.ralrarix.smart.scan");
    addMapper("com.ralrarix.smart.seller.home");
    addMapper("com.ralrarix.smart.seller.message");
    addMapper("com.ralrarix.smart.seller.mine");
    addMapper("com.ralrarix.smart.seller.wallet");
    addMapper("com.ralrarix.smart.share");
    addMapper("com.ralrarix.smart.statistics");
    addMapper("com.ralrarix.smart.webview");
    addMapper("com.selroza.dns");
    addMapper("com.zp.z_file");
  }
}
