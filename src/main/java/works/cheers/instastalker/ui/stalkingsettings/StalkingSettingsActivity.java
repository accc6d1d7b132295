/*
 * Builds the screen where per-user notification settings are changed. It injects its dependencies,
 * binds the layout, and sets up the toolbar with a title and an up arrow. It then unwraps the user
 * passed in the launching intent and hands it to the presenter, which fills the screen.
 */
package works.cheers.instastalker.ui.stalkingsettings;

import android.os.Bundle;
import android.view.MenuItem;

import org.parceler.Parcels;

import works.cheers.instastalker.R;
import works.cheers.instastalker.binding.StalkingSettingsBinding;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.base.BaseActivity;

public class StalkingSettingsActivity extends BaseActivity<StalkingSettingsBinding, StalkingSettingsContract.StalkingSettingsPresenter> implements StalkingSettingsContract.StalkingSettingsView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before bindLayout and before viewModel is used at the end of this method.
        getActivityComponent().inject(this);
        bindLayout(R.layout.activity_stalking_settings, savedInstanceState);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.toolbar_title_stalking_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The caller must put the user, wrapped with Parceler, under the "_args" extra.
        InstaUser user = Parcels.unwrap(getIntent().getParcelableExtra("_args"));
        viewModel.setUser(user);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; the item is still passed on to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
