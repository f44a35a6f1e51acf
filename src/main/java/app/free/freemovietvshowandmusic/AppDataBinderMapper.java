/*
 * Turns an inflated view into its typed data binding by looking up the layout resource id and
 * checking the view's root tag. INTERNAL_LAYOUT_ID_LOOKUP maps each of 22 layout ids to an index
 * from 1 to 22. getDataBinder switches on that index, compares the tag with the string expected
 * for that layout, and constructs the matching binding class. getLayoutId runs the reverse path,
 * from tag string back to layout id, through the separate sKeys table. The lookup table, the
 * switch and sKeys must all list the same layouts, so a new layout needs an entry in each.
 */
package app.free.freemovietvshowandmusic;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.free.freemovietvshowandmusic.databinding.ArtistRowBindingImpl;
import app.free.freemovietvshowandmusic.databinding.VideoPlayerBindingImpl;
import app.free.freemovietvshowandmusic.databinding.MainBindingImpl;
import app.free.freemovietvshowandmusic.databinding.MovieDetailBindingImpl;
import app.free.freemovietvshowandmusic.databinding.SongItemBindingImpl;
import app.free.freemovietvshowandmusic.databinding.GenreItemBindingImpl;
import app.free.freemovietvshowandmusic.databinding.CollectionItemBindingImpl;
import app.free.freemovietvshowandmusic.databinding.SimpleLayoutBindingImpl;
import app.free.freemovietvshowandmusic.databinding.CountryPlaylistBindingImpl;
import app.free.freemovietvshowandmusic.databinding.VideoItemTitleBindingImpl;
import app.free.freemovietvshowandmusic.databinding.PlaylistBindingImpl;
import app.free.freemovietvshowandmusic.databinding.VideoItemBindingImpl;
import app.free.freemovietvshowandmusic.databinding.SearchBindingImpl;
import app.free.freemovietvshowandmusic.databinding.ScalableVideoItemBindingImpl;
import app.free.freemovietvshowandmusic.databinding.SearchWithTabBindingImpl;
import app.free.freemovietvshowandmusic.databinding.ItemVideoTitleBindingImpl;
import app.free.freemovietvshowandmusic.databinding.ChannelListBindingImpl;
import app.free.freemovietvshowandmusic.databinding.PlaylistOnlyBindingImpl;
import app.free.freemovietvshowandmusic.databinding.TabLayoutBindingImpl;
import app.free.freemovietvshowandmusic.databinding.FragmentSearchBinding;
import app.free.freemovietvshowandmusic.databinding.FragmentHomeBinding;
import app.free.freemovietvshowandmusic.databinding.VideoItemBinding2;
import app.free.freemovietvshowandmusictest.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the switch index. SparseIntArray.get returns 0 for
   * an absent key, so 0 means "not handled here" and the indices start at 1. The initial capacity
   * of 22 equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each index must be unique and match a case label in getDataBinder; for example item_genre is
    // stored as 16, and case 16 builds GenreItemBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channel_player, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emptyview_search, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_video, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_video_artist_by_country, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_video_list_artist, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_parent_channel, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_parent_video, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_actor, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_artist, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_genre, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_movie, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_history, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_recently, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_small, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recent, 22);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, so the whole block is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in, and equals succeeds only for a String with
      // exactly the expected value.
      final Object tag = view.getTag();
      // A missing tag throws a RuntimeException before any case runs, apart from the
      // IllegalArgumentException that each case throws for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its layout's tag ending in _0. For example, layoutId
      // R.layout.item_genre gives index 16, and a view tagged "layout/item_genre_0" yields a new
      // GenreItemBindingImpl. Any other tag throws IllegalArgumentException naming item_genre and
      // the tag received. The binding class for each layout is fixed by its case, not derived from
      // the layout name.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_channel_player_0".equals(tag)) {
            return new VideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_channel_player is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_video_0".equals(tag)) {
            return new MovieDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/emptyview_search_0".equals(tag)) {
            return new SimpleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emptyview_search is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_child_video_0".equals(tag)) {
            return new PlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_video is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_child_video_artist_by_country_0".equals(tag)) {
            return new CountryPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_video_artist_by_country is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/fragment_child_video_list_artist_0".equals(tag)) {
            return new SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_video_list_artist is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/fragment_history_0".equals(tag)) {
            return new SearchWithTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/fragment_parent_channel_0".equals(tag)) {
            return new ChannelListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_parent_channel is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/fragment_parent_video_0".equals(tag)) {
            return new TabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_parent_video is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/fragment_search_0".equals(tag)) {
            // Cases 11 to 13 construct classes without the Impl suffix, called with the same
            // (component, view) arguments as the rest.
            return new FragmentSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/fragment_setting_0".equals(tag)) {
            return new FragmentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/item_actor_0".equals(tag)) {
            return new VideoItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_actor is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/item_artist_0".equals(tag)) {
            return new ArtistRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_artist is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/item_country_0".equals(tag)) {
            return new SongItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/item_genre_0".equals(tag)) {
            return new GenreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_genre is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/item_movie_0".equals(tag)) {
            return new CollectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_movie is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/item_video_0".equals(tag)) {
            return new VideoItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/item_video_history_0".equals(tag)) {
            return new VideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_history is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/item_video_recently_0".equals(tag)) {
            return new ScalableVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_recently is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/item_video_small_0".equals(tag)) {
            return new ItemVideoTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_small is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/layout_recent_0".equals(tag)) {
            return new PlaylistOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recent is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no entry in INTERNAL_LAYOUT_ID_LOOKUP, since every case
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null without consulting the table.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and an untagged first view throws.
    // Whatever the layout id, the method returns null after this check.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag that is not in sKeys.
    if(tag == null) {
      return 0;
    }
    // Reverse lookup: for example "layout/item_genre_0" gives R.layout.item_genre. The tag must
    // match exactly, including the layout/ prefix and the _0 suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checked for null before unboxing, because HashMap.get returns null for an absent key and
    // unboxing null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  // This app declares no variables; the adapters library's mapper answers for the shared BR ids.
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The mapper from the androidx base adapters library is returned as this mapper's only
    // dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Because the tag table sits in a nested class, Java class initialization builds it on the first
   * access to sKeys. That is the first getLayoutId call with a non-null tag, not when
   * AppDataBinderMapper loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same root-tag strings tested in getDataBinder, and values are layout resource
     * ids, the inverse of those tests.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      sKeys.put("layout/activity_channel_player_0", R.layout.activity_channel_player);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/emptyview_search_0", R.layout.emptyview_search);
      sKeys.put("layout/fragment_child_video_0", R.layout.fragment_child_video);
      sKeys.put("layout/fragment_child_video_artist_by_country_0", R.layout.fragment_child_video_artist_by_country);
      sKeys.put("layout/fragment_child_video_list_artist_0", R.layout.fragment_child_video_list_artist);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_parent_channel_0", R.layout.fragment_parent_channel);
      sKeys.put("layout/fragment_parent_video_0", R.layout.fragment_parent_video);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/item_actor_0", R.layout.item_actor);
      sKeys.put("layout/item_artist_0", R.layout.item_artist);
      sKeys.put("layout/item_country_0", R.layout.item_country);
      sKeys.put("layout/item_genre_0", R.layout.item_genre);
      sKeys.put("layout/item_movie_0", R.layout.item_movie);
      sKeys.put("layout/item_video_0", R.layout.item_video);
      sKeys.put("layout/item_video_history_0", R.layout.item_video_history);
      sKeys.put("layout/item_video_recently_0", R.layout.item_video_recently);
      sKeys.put("layout/item_video_small_0", R.layout.item_video_small);
      sKeys.put("layout/layout_recent_0", R.layout.layout_recent);
    }
  }
}
