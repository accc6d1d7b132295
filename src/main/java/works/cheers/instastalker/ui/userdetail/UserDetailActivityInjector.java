/*
 * Sets the activity's package-visible pagerAdapter field from outside its constructor.
 */
package works.cheers.instastalker.ui.userdetail;

public final class UserDetailActivityInjector {

    public static void injectPagerAdapter(UserDetailActivity instance, UserDetailPagerAdapter pagerAdapter) {
        instance.pagerAdapter = pagerAdapter;
    }
}
