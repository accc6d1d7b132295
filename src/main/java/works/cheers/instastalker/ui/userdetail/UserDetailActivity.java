/*
 * Shows one user's detail screen: it reads a UserContext from the launching intent, titles the
 * collapsing toolbar and fills the pager from the stored user, then asks the presenter for fresh
 * data. Each onUserDataChanged callback realigns the expanded title with the name text after the
 * next layout pass.
 */
package works.cheers.instastalker.ui.userdetail;

import android.os.Bundle;
import android.view.ViewTreeObserver;

import org.parceler.Parcels;

import works.cheers.instastalker.R;
import works.cheers.instastalker.binding.UserDetailBinding;
import works.cheers.instastalker.ui.base.BaseActivity;
import works.cheers.instastalker.util.CollectionUtils;
import works.cheers.instastalker.util.UserContext;

public class UserDetailActivity extends BaseActivity<UserDetailBinding, UserDetailContract.UserDetailPresenter>
        implements UserDetailContract.UserDetailView {

    UserDetailPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        bindLayout(R.layout.activity_user_detail, savedInstanceState);
        setSupportActionBar(binding.toolbar);

        UserContext userContext = Parcels.unwrap(getIntent().getParcelableExtra("_args"));
        // Must come before setAdapter, because getItem hands this user to the media fragment.
        pagerAdapter.setUser(userContext.instaUser);
        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.expandedAppBarTitle);
        // Falls back to "@" plus the username when the full name is null or empty, e.g. username
        // "sam" with no full name gives "@sam".
        String title = !CollectionUtils.isNullOrEmpty(userContext.instaUser.realmGet$fullname()) ? userContext.instaUser.realmGet$fullname() : "@" + userContext.instaUser.realmGet$username();
        binding.collapsingToolbar.setTitle(title);
        //add pagerAdapter to view pager
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(5);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        viewModel.loadUser(userContext);
    }

    // Once laid out, aligns the expanded title with the counter view.
    private void alignExpandedTitle() {
        binding.collapsingToolbar.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists only from API 16; removing the
                        // listener first makes each registration run once.
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            binding.collapsingToolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            binding.collapsingToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        // E.g. a toolbar bottom of 600 and a text bottom of 450 give a 150 px
                        // bottom margin, so the expanded title sits level with the text.
                        int margin = binding.collapsingToolbar.getBottom() - binding.fullNameText.getBottom();
                        binding.collapsingToolbar.setExpandedTitleMarginBottom(margin);
                        binding.collapsingToolbar.setExpandedTitleMarginStart(binding.fullNameText.getLeft());
                    }
                });
    }

    @Override
    public void onUserDataChanged() {
        // Registered here so the alignment uses the layout that includes the new data.
        alignExpandedTitle();
    }
}
