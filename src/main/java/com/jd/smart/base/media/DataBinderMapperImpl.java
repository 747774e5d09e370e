package com.jd.smart.base.media;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Written by hand in place of the data binding compiler's output: the mapper of module
 * com.jd.smart.base.media, which the mappers of the modules depending on it list in
 * collectDependencies. It maps the player screen's layout (media_unplayer_activity).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.media_unplayer_activity) {
      if ("layout/media_unplayer_activity_0".equals(view.getTag())) {
        return new com.jd.smart.base.media.databinding.MediaUnplayerActivityBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for media_unplayer_activity is invalid. Received: " + view.getTag());
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/media_unplayer_activity_0".equals(tag) ? R.layout.media_unplayer_activity : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
