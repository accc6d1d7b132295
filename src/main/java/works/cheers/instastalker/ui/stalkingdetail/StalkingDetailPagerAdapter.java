/*
 * Supplies the nine pages of the stalking detail ViewPager. Eight are event lists for one
 * notification type each, and position 5 is the user's posts. getItem and getPageTitle use the
 * same position order, and StalkingDetailActivity.selectTabForEvent relies on that order.
 * setStalking must be called before the pager asks for fragments, because getItem passes the
 * stored stalking as it is.
 */
package works.cheers.instastalker.ui.stalkingdetail;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.NotificationType;
import works.cheers.instastalker.ui.stalkingevents.StalkingEventsFragment;
import works.cheers.instastalker.ui.usermedia.UserMediaFragment;

public class StalkingDetailPagerAdapter extends FragmentPagerAdapter {

    /**
     * Used only to look up the tab title strings.
     */
    private final Resources resources;

    /**
     * Null until setStalking is called; getItem reads it whenever a fragment is created.
     */
    private InstaStalking stalking;

    public StalkingDetailPagerAdapter(FragmentManager fragmentManager, Resources resources) {
        super(fragmentManager);
        this.resources = resources;
    }

    @Override
    public Fragment getItem(int position) {
        // Position order is Like, Commented, LikedComment, Followed, TaggedIn, posts,
        // IncomingLikes, IncomingComments, TaggedFriends. It must stay in step with getPageTitle
        // and with the activity's tab selection.
        if (position == 0) {
            return StalkingEventsFragment.newInstance(NotificationType.Like, stalking);
        } else if (position == 1) {
            return StalkingEventsFragment.newInstance(NotificationType.Commented, stalking);
        } else if (position == 2) {
            return StalkingEventsFragment.newInstance(NotificationType.LikedComment, stalking);
        } else if (position == 3) {
            return StalkingEventsFragment.newInstance(NotificationType.Followed, stalking);
        } else if (position == 4) {
            return StalkingEventsFragment.newInstance(NotificationType.TaggedIn, stalking);
        } else if (position == 5) {
            // The posts page receives only the stalked user, not the whole stalking.
            return UserMediaFragment.newInstance(stalking.realmGet$user());
        } else if (position == 6) {
            return StalkingEventsFragment.newInstance(NotificationType.IncomingLikes, stalking);
        } else if (position == 7) {
            return StalkingEventsFragment.newInstance(NotificationType.IncomingComments, stalking);
        } else if (position == 8) {
            return StalkingEventsFragment.newInstance(NotificationType.TaggedFriends, stalking);
        } else {
            // Reached only for positions outside 0 to 8, which the count of 9 keeps the pager from
            // requesting.
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return resources.getString(R.string.tab_title_likes);
        } else if (position == 1) {
            return resources.getString(R.string.tab_title_commented);
        } else if (position == 2) {
            return resources.getString(R.string.tab_title_liked_comments);
        } else if (position == 3) {
            return resources.getString(R.string.tab_title_followed);
        } else if (position == 4) {
            return resources.getString(R.string.tab_title_tagged);
        } else if (position == 5) {
            return resources.getString(R.string.tab_title_posts);
        } else if (position == 6) {
            return resources.getString(R.string.tab_title_incoming_likes);
        } else if (position == 7) {
            return resources.getString(R.string.tab_title_incoming_comments);
        } else if (position == 8) {
            return resources.getString(R.string.tab_title_incoming_tags);
        }  else {
            // Positions outside 0 to 8 get an empty title.
            return "";
        }
    }

    public void setStalking(InstaStalking stalking) {
        this.stalking = stalking;
    }

    @Override
    public int getCount() {
        // The activity also uses this count as the offscreen page limit, so every page stays
        // loaded.
        return 9;
    }
}
