/*
 * Shows the detail screen for one stalking. It unwraps the StalkingDetailContext passed under the
 * "_args" extra and hands its stalking to the pager adapter and the view model. It builds the
 * title and tabs, then opens the tab that matches the context's event type. When the presenter
 * reports loaded user data, alignExpandedTitle waits for a finished layout and lines up the
 * expanded toolbar title with the display name text. onStart may show the RateThisApp dialog.
 */
package works.cheers.instastalker.ui.stalkingdetail;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import com.kobakei.ratethisapp.RateThisApp;

import org.parceler.Parcels;

import works.cheers.instastalker.R;
import works.cheers.instastalker.binding.StalkingDetailBinding;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.NotificationType;
import works.cheers.instastalker.ui.base.BaseIabActivity;
import works.cheers.instastalker.util.StalkingDetailContext;
import works.cheers.instastalker.util.CollectionUtils;

public class StalkingDetailActivity extends BaseIabActivity<StalkingDetailBinding, StalkingDetailContract.ViewModel>
        implements StalkingDetailContract.View {

    /**
     * Set through StalkingDetailActivityInjector during the injection in onCreate; it supplies the
     * nine pages.
     */
    StalkingDetailPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so pagerAdapter and viewModel are set before they are used below.
        getActivityComponent().inject(this);

        bindLayout(R.layout.activity_stalking_detail, savedInstanceState);
        setSupportActionBar(binding.toolbar);

        // The starting intent must carry a Parcels-wrapped StalkingDetailContext under the "_args"
        // key.
        StalkingDetailContext stalkingContext = Parcels.unwrap(getIntent().getParcelableExtra("_args"));
        InstaStalking stalking = stalkingContext.instaStalking;

        // The stalking must reach the adapter before the ViewPager gets the adapter, because its
        // fragments are built from this value.
        pagerAdapter.setStalking(stalking);

        // Uses "@" plus the username when the full name is empty. For example, an empty full name
        // and the username "abc" give "@abc". Otherwise the full name is used unchanged, the same
        // rule as the presenter's getDisplayName.
        String toolbarTitle = CollectionUtils.isEmpty(stalking.realmGet$user().realmGet$fullname()) ? "@" + stalking.realmGet$user().realmGet$username() : stalking.realmGet$user().realmGet$fullname();

        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.expandedAppBarTitle);
        binding.collapsingToolbar.setTitle(toolbarTitle);
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (9) keeps every page's fragment alive, so switching tabs
        // does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        // The tab labels come from the adapter's getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Starts the user load; when it succeeds, the presenter calls back into onUserDataChanged.
        viewModel.showStalking(stalking);

        // Select the tab matching the event type of the stalking context
        selectTabForEvent(stalkingContext);
    }

    /**
     * The indexes must match the page order in StalkingDetailPagerAdapter.getItem. Index 5 is the
     * posts page and has no event type. An empty eventType, or a type not listed here, leaves the
     * pager on its current page. A name that is not a NotificationType constant makes valueOf
     * throw IllegalArgumentException.
     */
    private void selectTabForEvent(StalkingDetailContext stalkingContext) {
        if (!CollectionUtils.isEmpty(stalkingContext.eventType)) {
            switch (NotificationType.valueOf(stalkingContext.eventType)) {
                case Like:
                    binding.viewPager.setCurrentItem(0);
                    break;
                case Commented:
                    binding.viewPager.setCurrentItem(1);
                    break;
                case LikedComment:
                    binding.viewPager.setCurrentItem(2);
                    break;
                case Followed:
                    binding.viewPager.setCurrentItem(3);
                    break;
                case TaggedIn:
                    binding.viewPager.setCurrentItem(4);
                    break;
                case IncomingLikes:
                    binding.viewPager.setCurrentItem(6);
                    break;
                case IncomingComments:
                    binding.viewPager.setCurrentItem(7);
                    break;
                case TaggedFriends:
                    binding.viewPager.setCurrentItem(8);
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Whether the dialog appears depends on the launches that RateThisApp recorded in
        // SplashActivity.onCreate.
        RateThisApp.showRateDialogIfNeeded(this);
    }

    /**
     * Each call adds a listener that removes itself on its first callback, so the margins are set
     * once per call, after the next layout pass.
     */
    private void alignExpandedTitle() {
        binding.collapsingToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Below Jelly Bean only the older, deprecated removal method exists, so the API
                // level picks which name to call.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    binding.collapsingToolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    binding.collapsingToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // The bottom margin is the distance from displayNameText's bottom to the
                // toolbar's bottom (e.g. 400 - 320 = 80 px). The start margin is that text's left
                // edge, so the expanded title lines up with it. Both values need a finished
                // layout, which is why this runs in a global layout listener.
                int expandedCollapsingToolbarHeight = binding.collapsingToolbar.getBottom() - binding.displayNameText.getBottom();
                binding.collapsingToolbar.setExpandedTitleMarginBottom(expandedCollapsingToolbarHeight);
                binding.collapsingToolbar.setExpandedTitleMarginStart(binding.displayNameText.getLeft());
            }
        });
    }

    @Override
    public void onUserDataChanged() {
        // Called after each successful user load; every call schedules a new one-shot alignment.
        alignExpandedTitle();
    }
}
