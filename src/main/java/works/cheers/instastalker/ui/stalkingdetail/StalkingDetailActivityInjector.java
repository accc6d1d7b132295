/*
 * Assigns the adapter into StalkingDetailActivity's package-visible pagerAdapter field.
 */
package works.cheers.instastalker.ui.stalkingdetail;

public final class StalkingDetailActivityInjector {

    public static void injectPagerAdapter(StalkingDetailActivity instance, StalkingDetailPagerAdapter pagerAdapter) {
        instance.pagerAdapter = pagerAdapter;
    }
}
