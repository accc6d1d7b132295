/*
 * Maps the app's data-binding layouts to their binding classes, in two steps the library chains
 * together. getLayoutId turns the tag on a bound root view, of the form "layout/NAME_0", into a
 * layout id. getDataBinder turns a layout id and its inflated root into a fresh binding of the
 * matching class. Both switches list the same 26 layouts: a tag known to getLayoutId but missing
 * from getDataBinder would give a valid id and then no binding. The class holds no state, so one
 * instance serves every lookup.
 */
package android.databinding;

import android.view.View;

import works.cheers.instastalker.R;
import works.cheers.instastalker.binding.ActivityAnalyzeUserBinding;
import works.cheers.instastalker.binding.ActivityFriendshipBinding;
import works.cheers.instastalker.binding.AnalyzeDetailItemBinding;
import works.cheers.instastalker.binding.AnalyzeRankItemBinding;
import works.cheers.instastalker.binding.AnalyzeReportItemBinding;
import works.cheers.instastalker.binding.AnalyzeStatsItemBinding;
import works.cheers.instastalker.binding.AnalyzeSummaryItemBinding;
import works.cheers.instastalker.binding.AnalyzeUserItemBinding;
import works.cheers.instastalker.binding.CardItemBinding;
import works.cheers.instastalker.binding.CoordinatorSwipeBinding;
import works.cheers.instastalker.binding.FrameImageListBinding;
import works.cheers.instastalker.binding.FrameListBinding;
import works.cheers.instastalker.binding.FrameSwipeBinding;
import works.cheers.instastalker.binding.FrameTextBinding;
import works.cheers.instastalker.binding.ListBinding;
import works.cheers.instastalker.binding.ListItemBinding;
import works.cheers.instastalker.binding.MainBinding;
import works.cheers.instastalker.binding.MediaDetailBinding;
import works.cheers.instastalker.binding.SquareImageBinding;
import works.cheers.instastalker.binding.SquareImageItemBinding;
import works.cheers.instastalker.binding.StalkingDetailBinding;
import works.cheers.instastalker.binding.StalkingSettingsBinding;
import works.cheers.instastalker.binding.SwipeListBinding;
import works.cheers.instastalker.binding.ThumbnailItemBinding;
import works.cheers.instastalker.binding.UserDetailBinding;
import works.cheers.instastalker.binding.UserItemBinding;

/**
 * Maps each data-binding layout of the app to its binding class, as the data-binding compiler
 * would have generated it. DataBindingUtil creates one instance and asks it for the binding of an
 * inflated layout (by layout id) or of a bound root view (by its "layout/NAME_0" tag).
 */
class DataBinderMapper {
    /** Read by ViewDataBinding: from API 14 on, a binding is kept on its root view. */
    static final int TARGET_MIN_SDK = 21;

    /**
     * Nothing to set up: every method works only from its arguments, so instances are
     * interchangeable.
     */
    public DataBinderMapper() {
    }

    /**
     * Returns a new binding for {@code view}, the root of layout {@code layoutId}, or null when the
     * layout is no data-binding layout.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // In an app module, R.layout ids are compile-time constants, so they can serve as switch
        // labels. Each call builds a new binding that reads its views out of view, so view must be
        // the root inflated from that same layout. ActivityAnalyzeUserBinding, for example, casts
        // each of its slots to a fixed widget class.
        switch (layoutId) {
            case R.layout.activity_main:
                return new MainBinding(bindingComponent, view);
            case R.layout.fragment_stalked_users:
                return new FrameListBinding(bindingComponent, view);
            case R.layout.fragment_following_users:
                return new FrameSwipeBinding(bindingComponent, view);
            case R.layout.fragment_all_events:
                return new CoordinatorSwipeBinding(bindingComponent, view);
            case R.layout.fragment_grid_items:
                return new FrameImageListBinding(bindingComponent, view);
            case R.layout.activity_user_detail:
                return new UserDetailBinding(bindingComponent, view);
            case R.layout.activity_media_detail:
                return new MediaDetailBinding(bindingComponent, view);
            case R.layout.item_user:
                return new UserItemBinding(bindingComponent, view);
            case R.layout.item_grid_post:
                return new SquareImageItemBinding(bindingComponent, view);
            case R.layout.item_news_event:
                return new CardItemBinding(bindingComponent, view);
            case R.layout.item_stalking_card:
                // The layout names and binding class names do not follow one pattern, so look up
                // the pairing here rather than deriving it from a name.
                return new ListItemBinding(bindingComponent, view);
            case R.layout.item_switch_stalking:
                return new ThumbnailItemBinding(bindingComponent, view);
            case R.layout.dialog_switch_stalking:
                return new ListBinding(bindingComponent, view);
            case R.layout.fragment_grid_events:
                return new FrameTextBinding(bindingComponent, view);
            case R.layout.item_grid_event:
                return new SquareImageBinding(bindingComponent, view);
            case R.layout.activity_stalking_detail:
                return new StalkingDetailBinding(bindingComponent, view);
            case R.layout.activity_stalking_settings:
                return new StalkingSettingsBinding(bindingComponent, view);
            // This binding's constructor maps 26 view slots out of this root and then schedules
            // its first pass.
            case R.layout.activity_analyze_user:
                return new ActivityAnalyzeUserBinding(bindingComponent, view);
            case R.layout.activity_friendship:
                return new ActivityFriendshipBinding(bindingComponent, view);
            case R.layout.item_top_commenter:
                return new AnalyzeDetailItemBinding(bindingComponent, view);
            case R.layout.item_top_liker:
                return new AnalyzeUserItemBinding(bindingComponent, view);
            case R.layout.item_top_taggeduser:
                return new AnalyzeReportItemBinding(bindingComponent, view);
            case R.layout.item_top_commented_user:
                return new AnalyzeSummaryItemBinding(bindingComponent, view);
            case R.layout.item_top_liked_user:
                return new AnalyzeStatsItemBinding(bindingComponent, view);
            case R.layout.item_top_tagger:
                return new AnalyzeRankItemBinding(bindingComponent, view);
            case R.layout.list_swipe:
                return new SwipeListBinding(bindingComponent, view);
        }
        // Any other id lands here and yields null, including the 0 that getLayoutId returns for an
        // unknown tag. Trace: "layout/foo_0" gives 0, and 0 gives null, telling the caller the
        // view has no binding.
        return null;
    }

    /**
     * Only layouts with a merge root bind several views; this app has none.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Every view array yields null. A layout with a merge root would need a case here as well
        // as in getLayoutId and getDataBinder.
        return null;
    }

    /**
     * Returns the layout id named by a root view's tag, or 0 when the tag names no data-binding
     * layout.
     */
    int getLayoutId(String tag) {
        // A view inflated without data binding carries no tag, so null maps straight to 0. Android
        // never assigns 0 as a resource id, which lets 0 serve as the not-found value.
        if (tag == null) {
            return 0;
        }
        // A string switch compares with equals, so only an exact tag matches. "layout/item_user_0"
        // gives R.layout.item_user, while "layout/item_user" or "layout/item_user_1" give 0.
        switch (tag) {
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/fragment_stalked_users_0":
                return R.layout.fragment_stalked_users;
            case "layout/fragment_following_users_0":
                return R.layout.fragment_following_users;
            case "layout/fragment_all_events_0":
                return R.layout.fragment_all_events;
            case "layout/fragment_grid_items_0":
                return R.layout.fragment_grid_items;
            case "layout/activity_user_detail_0":
                return R.layout.activity_user_detail;
            case "layout/activity_media_detail_0":
                return R.layout.activity_media_detail;
            case "layout/item_user_0":
                return R.layout.item_user;
            case "layout/item_grid_post_0":
                return R.layout.item_grid_post;
            case "layout/item_news_event_0":
                return R.layout.item_news_event;
            case "layout/item_stalking_card_0":
                return R.layout.item_stalking_card;
            case "layout/item_switch_stalking_0":
                return R.layout.item_switch_stalking;
            case "layout/dialog_switch_stalking_0":
                return R.layout.dialog_switch_stalking;
            case "layout/fragment_grid_events_0":
                return R.layout.fragment_grid_events;
            case "layout/item_grid_event_0":
                return R.layout.item_grid_event;
            case "layout/activity_stalking_detail_0":
                return R.layout.activity_stalking_detail;
            case "layout/activity_stalking_settings_0":
                return R.layout.activity_stalking_settings;
            case "layout/activity_analyze_user_0":
                return R.layout.activity_analyze_user;
            case "layout/activity_friendship_0":
                return R.layout.activity_friendship;
            case "layout/item_top_commenter_0":
                return R.layout.item_top_commenter;
            case "layout/item_top_liker_0":
                return R.layout.item_top_liker;
            case "layout/item_top_taggeduser_0":
                return R.layout.item_top_taggeduser;
            case "layout/item_top_commented_user_0":
                return R.layout.item_top_commented_user;
            case "layout/item_top_liked_user_0":
                return R.layout.item_top_liked_user;
            case "layout/item_top_tagger_0":
                return R.layout.item_top_tagger;
            case "layout/list_swipe_0":
                return R.layout.list_swipe;
        }
        // An unknown tag gives 0, which getDataBinder then maps to null.
        return 0;
    }

    /**
     * No BR class is generated for this app, so variable ids have no names to show.
     */
    String convertBrIdToString(int id) {
        // Every id, known or not, yields null, so no caller can rely on a name coming back.
        return null;
    }
}
