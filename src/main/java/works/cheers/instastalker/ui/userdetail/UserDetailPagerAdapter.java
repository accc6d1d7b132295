/*
 * Supplies the tabs for the user detail pager: a single posts tab backed by a media fragment for
 * the user given through setUser.
 */
package works.cheers.instastalker.ui.userdetail;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.usermedia.UserMediaFragment;

public class UserDetailPagerAdapter extends FragmentPagerAdapter {

    private final Resources resources;
    /**
     * Null until setUser is called; getItem passes whatever it holds when the pager first asks for
     * the page.
     */
    private InstaUser user;

    public UserDetailPagerAdapter(FragmentManager fragmentManager, Resources resources) {
        super(fragmentManager);
        this.resources = resources;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
        case 0:
            return UserMediaFragment.newInstance(user);
        default:
            return null;
        }
    }

    @Override
    public int getCount() {
        // Fixed at one, so the pager only asks getItem and getPageTitle for position 0.
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
        case 0:
            return resources.getString(R.string.tab_title_posts);
        default:
            return "";
        }
    }

    public void setUser(InstaUser user) {
        this.user = user;
    }
}
