/*
 * Screen that shows the analysis of one stalked user. On create it injects six list adapters,
 * inflates the layout and reads the stalking from the launching intent. It then attaches each
 * adapter to its own horizontal list, passes the stalking to the presenter and titles the toolbar
 * with the colored username. The up arrow finishes the screen.
 */
package works.cheers.instastalker.ui.analyze;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.view.MenuItem;

import org.parceler.Parcels;

import works.cheers.instastalker.R;
import works.cheers.instastalker.binding.ActivityAnalyzeUserBinding;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.analyze.ranking.CommenterAdapter;
import works.cheers.instastalker.ui.analyze.ranking.LikerAdapter;
import works.cheers.instastalker.ui.analyze.ranking.TaggedUserAdapter;
import works.cheers.instastalker.ui.analyze.topusers.CommentedUsersAdapter;
import works.cheers.instastalker.ui.analyze.topusers.LikedUsersAdapter;
import works.cheers.instastalker.ui.analyze.topusers.TaggedUsersAdapter;
import works.cheers.instastalker.ui.base.BaseActivity;
import works.cheers.instastalker.util.SpannableUtils;

public class AnalyzeUserActivity extends BaseActivity<ActivityAnalyzeUserBinding, AnalyzeUserContract.Presenter> implements AnalyzeUserContract.View {

    /**
     * These fields are package-private so AnalyzeUserInjections can assign them; they stay null
     * until injection runs.
     */
    LikerAdapter likersAdapter;
    CommenterAdapter commentersAdapter;
    TaggedUserAdapter taggedUserAdapter;
    LikedUsersAdapter likedUsersAdapter;
    CommentedUsersAdapter commentedUsersAdapter;
    TaggedUsersAdapter taggedUsersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the list setup below reads the six adapter fields.
        getActivityComponent().inject(this);

        bindLayout(R.layout.activity_analyze_user, savedInstanceState);
        // Uses binding.toolbar, so this call has to follow bindLayout.
        setSupportActionBar(binding.toolbar);

        // The launching intent must carry the wrapped stalking under the "_args" key; the title
        // step below dereferences its user.
        InstaStalking stalking = Parcels.unwrap(getIntent().getParcelableExtra("_args"));

        // Setup recycler views
        binding.likerList.setHasFixedSize(true);
        // Each of the six lists scrolls horizontally and is set to fixed size, which tells
        // RecyclerView that adapter changes do not alter the list's own size.
        binding.likerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.likerList.setAdapter(likersAdapter);
        binding.commenterList.setHasFixedSize(true);
        binding.commenterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.commenterList.setAdapter(commentersAdapter);
        binding.taggedUserList.setHasFixedSize(true);
        binding.taggedUserList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.taggedUserList.setAdapter(taggedUserAdapter);
        binding.likedUsersList.setHasFixedSize(true);
        binding.likedUsersList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.likedUsersList.setAdapter(likedUsersAdapter);
        binding.commentedUsersList.setHasFixedSize(true);
        binding.commentedUsersList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.commentedUsersList.setAdapter(commentedUsersAdapter);
        binding.taggedUsersList.setHasFixedSize(true);
        binding.taggedUsersList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.taggedUsersList.setAdapter(taggedUsersAdapter);

        // viewModel is this screen's presenter; it receives the stalking unwrapped above.
        viewModel.showStalking(stalking);
        getSupportActionBar().setTitle(buildTitle(stalking.realmGet$user()));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The rating library decides, from its own stored conditions, whether the dialog appears
        // on this start.
        com.kobakei.ratethisapp.RateThisApp.showRateDialogIfNeeded(this);
    }

    /**
     * Formats the title resource with the username and colors that username inside it; for a user
     * "alex", the "alex" part of the title is colored.
     */
    private SpannableString buildTitle(InstaUser user) {
        return SpannableUtils.colorUsernames(
                this,
                getString(R.string.toolbar_title_analyze_user, user.realmGet$username()),
                new String[]{user.realmGet$username()});
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, but the item still goes to the superclass, whose result
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
