/*
 * Shows one media item. onCreate reads a MediaDetailContext from the launching intent and hands it
 * to the presenter, which calls back to show carousel images, toggle the thumbnail or attach a
 * video player. Menu actions are forwarded to the presenter, and the player is released on every
 * pause.
 */
package works.cheers.instastalker.ui.mediadetail;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.kobakei.ratethisapp.RateThisApp;

import java.util.List;

import org.parceler.Parcels;

import timber.log.Timber;
import works.cheers.instastalker.R;
import works.cheers.instastalker.binding.MediaDetailBinding;
import works.cheers.instastalker.ui.base.BaseActivity;
import works.cheers.instastalker.util.MediaDetailContext;

public class MediaDetailActivity extends BaseActivity<MediaDetailBinding,
    MediaDetailContract.MediaDetailPresenter> implements MediaDetailContract.MediaDetailView {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before loadMedia below, so viewModel is set when it is used.
    getActivityComponent().inject(this);
    bindLayout(R.layout.activity_media_detail, savedInstanceState);

    setSupportActionBar(binding.toolbar);
    getSupportActionBar().setTitle(R.string.toolbar_title_media_detail);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // The arguments arrive as a Parceler-wrapped extra stored under the key "_args".
    MediaDetailContext args = Parcels.unwrap(getIntent().getParcelableExtra("_args"));
    viewModel.loadMedia(args);
  }

  @Override
  protected void onPause() {
    // The player is released before the base onPause runs.
    viewModel.releasePlayer();
    super.onPause();
  }

  @Override
  protected void onStart() {
    super.onStart();
    RateThisApp.showRateDialogIfNeeded(this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_media_detail, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handled items still fall through to the superclass, and its result is what gets returned.
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      case R.id.menu_item_instagram:
        viewModel.openInInstagram();
        break;
      case R.id.menu_item_download:
        viewModel.downloadMedia();
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public int getImageWidth() {
    // Reads the laid-out width, which is 0 until the view has been measured and laid out.
    return binding.thumbnail.getWidth();
  }

  @Override
  public void showImages(List<String> images) {
    Timber.d("setting page count: %d", images.size());
    // The carousel asks for each page by position as it is shown, and Glide loads the string at
    // that position into the view it is given.
    binding.carouselView.setImageListener(
        (position, imageView) -> {
          Timber.d("setting image: %d", position);
          Glide
              .with(this)
              .load(images.get(position))
              .into(imageView);
        });

    binding.carouselView.setPageCount(images.size());
  }

  @Override
  public void setThumbnailVisible(boolean visible) {
    binding.thumbnail.setVisibility(
        visible
            ? View.VISIBLE
            : View.GONE);
  }

  @Override
  public void showPlayer(SimpleExoPlayer player) {
    binding.videoPlayer.setPlayer(player);
  }
}
