/*
 * Maps nine layout resources to their binding classes so the data binding library can bind an
 * inflated view. A layout resource id is first turned into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected tag string
 * before the matching binding is built. getLayoutId goes the other way, from a tag string back to
 * the resource id. collectDependencies adds the base adapters mapper, so ids this class does not
 * handle can be resolved there.
 */
package ru.belrolia.reader;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import com.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * mean that a layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYSETTINGSBESTTOOLBAR = 1;

  private static final int LAYOUT_BESTSTYLEDPROGRESSFULLSCREEN = 2;

  private static final int LAYOUT_INOSMIARTICLEITEMPUBLISHER = 3;

  private static final int LAYOUT_INOSMILAYOUTARTICLEBOTTOMTITLE = 4;

  private static final int LAYOUT_SP21ACTIVITYSEARCH = 5;

  private static final int LAYOUT_SP21APPBAR = 6;

  private static final int LAYOUT_SP21CATALOGITEMRADIOSTREAM = 7;

  private static final int LAYOUT_SP21CATALOGITEMSEARCH = 8;

  private static final int LAYOUT_SPACTIVITYARTICLES = 9;

  /**
   * Sized for the nine entries put in the static block below, which fills it once at class load;
   * both getDataBinder methods read it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(africa.sputniknews.R.layout.activity_settings_best_toolbar, LAYOUT_ACTIVITYSETTINGSBESTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(africa.sputniknews.R.layout.best_styled_progress_fullscreen, LAYOUT_BESTSTYLEDPROGRESSFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(africa.sputniknews.R.layout.inosmi_article_item_publisher, LAYOUT_INOSMIARTICLEITEMPUBLISHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(africa.sputniknews.R.layout.inosmi_layout_article_bottom_title, LAYOUT_INOSMILAYOUTARTICLEBOTTOMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(africa.sputniknews.R.layout.sp21_activity_search, LAYOUT_SP21ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(africa.sputniknews.R.layout.sp21_appbar, LAYOUT_SP21APPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(africa.sputniknews.R.layout.sp21_catalog_item_radio_stream, LAYOUT_SP21CATALOGITEMRADIOSTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(africa.sputniknews.R.layout.sp21_catalog_item_search, LAYOUT_SP21CATALOGITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(africa.sputniknews.R.layout.sp_activity_articles, LAYOUT_SPACTIVITYARTICLES);
  }

  /**
   * The library calls this to find further mappers; each call builds a new list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds one entry, the base adapters mapper from the data binding library, which is consulted
    // for layouts and ids this mapper does not cover.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Example: the resource id of activity_settings_best_toolbar yields 1, while an id not in the
    // table yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout's root view must carry a tag naming its layout; a missing tag throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSETTINGSBESTTOOLBAR: {
          // The tag must name the same layout with the _0 suffix; any other tag under this id is
          // rejected with IllegalArgumentException.
          if ("layout/activity_settings_best_toolbar_0".equals(tag)) {
            return new com.ActivitySettingsToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_best_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_BESTSTYLEDPROGRESSFULLSCREEN: {
          if ("layout/best_styled_progress_fullscreen_0".equals(tag)) {
            return new com.ProgressFullscreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for best_styled_progress_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_INOSMIARTICLEITEMPUBLISHER: {
          if ("layout/inosmi_article_item_publisher_0".equals(tag)) {
            return new com.InosmiArticlePublisherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for inosmi_article_item_publisher is invalid. Received: " + tag);
        }
        case  LAYOUT_INOSMILAYOUTARTICLEBOTTOMTITLE: {
          if ("layout/inosmi_layout_article_bottom_title_0".equals(tag)) {
            return new com.InosmiArticleBottomTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for inosmi_layout_article_bottom_title is invalid. Received: " + tag);
        }
        case  LAYOUT_SP21ACTIVITYSEARCH: {
          if ("layout/sp21_activity_search_0".equals(tag)) {
            return new com.Sp21ActivitySearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sp21_activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_SP21APPBAR: {
          if ("layout/sp21_appbar_0".equals(tag)) {
            return new com.Sp21AppbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sp21_appbar is invalid. Received: " + tag);
        }
        case  LAYOUT_SP21CATALOGITEMRADIOSTREAM: {
          if ("layout/sp21_catalog_item_radio_stream_0".equals(tag)) {
            return new com.Sp21CatalogRadioStreamBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sp21_catalog_item_radio_stream is invalid. Received: " + tag);
        }
        case  LAYOUT_SP21CATALOGITEMSEARCH: {
          if ("layout/sp21_catalog_item_search_0".equals(tag)) {
            // This layout is bound with DataBindingLinearLayout rather than with a class named
            // after the layout.
            return new com.DataBindingLinearLayout(component, view);
          }
          throw new IllegalArgumentException("The tag for sp21_catalog_item_search is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACTIVITYARTICLES: {
          if ("layout/sp_activity_articles_0".equals(tag)) {
            return new com.ActivityArticlesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_activity_articles is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Multi-root variant: a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known id only the first view's tag is checked; every path then returns null, since no
    // case here builds a binding from several views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Each tag is the layout name with a layout/ prefix and a _0 suffix, the same strings that
    // getDataBinder checks.
    switch (tag) {
      case "layout/activity_settings_best_toolbar_0":
        return africa.sputniknews.R.layout.activity_settings_best_toolbar;
      case "layout/best_styled_progress_fullscreen_0":
        return africa.sputniknews.R.layout.best_styled_progress_fullscreen;
      case "layout/inosmi_article_item_publisher_0":
        return africa.sputniknews.R.layout.inosmi_article_item_publisher;
      case "layout/inosmi_layout_article_bottom_title_0":
        return africa.sputniknews.R.layout.inosmi_layout_article_bottom_title;
      case "layout/sp21_activity_search_0":
        return africa.sputniknews.R.layout.sp21_activity_search;
      case "layout/sp21_appbar_0":
        return africa.sputniknews.R.layout.sp21_appbar;
      case "layout/sp21_catalog_item_radio_stream_0":
        return africa.sputniknews.R.layout.sp21_catalog_item_radio_stream;
      case "layout/sp21_catalog_item_search_0":
        return africa.sputniknews.R.layout.sp21_catalog_item_search;
      case "layout/sp_activity_articles_0":
        return africa.sputniknews.R.layout.sp_activity_articles;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null lets the dependency mappers resolve the id.
    return null;
  }
}
