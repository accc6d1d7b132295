/*
 * Drives the post detail screen. loadMedia stores the passed MediaDetailContext, fetches the full
 * post on an I/O thread and keeps its first item back on the main thread. The view-facing getters
 * and checks then build titles, likes, comments, dates and icons from that item or from the
 * context. Once the post is loaded, a carousel hands the view its image URLs and a video builds an
 * ExoPlayer that this class also listens to. Downloads, opening the post and moving to the user or
 * friendship screens all act on the same item. Subscriptions share one CompositeDisposable, which
 * is cleared in detachView, where the player is also released.
 */
package works.cheers.instastalker.ui.mediadetail;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import timber.log.Timber;
import works.cheers.instastalker.R;
import works.cheers.instastalker.data.api.InstagramApi;
import works.cheers.instastalker.data.mapper.MediaMapper;
import works.cheers.instastalker.data.mapper.UserMapper;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.instagramapi.media.Candidate;
import works.cheers.instastalker.data.model.instagramapi.media.CarouselMedium;
import works.cheers.instastalker.data.model.instagramapi.media.Item;
import works.cheers.instastalker.data.model.instagramapi.media.MediaResponse;
import works.cheers.instastalker.data.model.instagramapi.media.PreviewComment;
import works.cheers.instastalker.data.model.instagramapi.media.VideoVersion;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.BaseActivity;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.ui.friendship.FriendshipActivity;
import works.cheers.instastalker.ui.userdetail.UserDetailActivity;
import works.cheers.instastalker.util.MediaDetailContext;
import works.cheers.instastalker.util.NewsEventText;
import works.cheers.instastalker.util.SpannableUtils;
import works.cheers.instastalker.util.UserContext;

/**
 * Acts both as the contract's presenter and as the ExoPlayer listener for the player it creates in
 * setupVideoPlayer.
 */
public class MediaDetailPresenter
        extends BasePresenter<MediaDetailContract.MediaDetailView>
        implements Player.EventListener, MediaDetailContract.MediaDetailPresenter {

    /**
     * Used for resources and also as the Activity that dialogs and permission requests need;
     * downloadMedia casts it to BaseActivity.
     */
    private final Context context;
    /**
     * Typed as the API despite its name; only getMediaInfo is called on it.
     */
    private final InstagramApi mediaRepository;
    /**
     * Queried by the event user's id to find the stalking record needed for navigation.
     */
    private final InstaRepository stalkingStore;

    /**
     * Holds the load and download subscriptions. detachView clears it rather than disposing it, so
     * the same presenter can subscribe again later.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * First item of the fetched response. It is null until onMediaLoaded runs, which is why most
     * getters return null or false before then.
     */
    private Item item;
    /**
     * Non-null only between setupVideoPlayer and releasePlayer.
     */
    private SimpleExoPlayer player;
    /**
     * Set at the start of loadMedia, before the request. It carries the stored media (id, type,
     * size, thumbnail) and the optional event that led here.
     */
    private MediaDetailContext mediaContext;

    public MediaDetailPresenter(Context context, InstagramApi repository, InstaRepository store) {
        this.context = context;
        this.mediaRepository = repository;
        this.stalkingStore = store;
    }

    @Override
    public void detachView() {
        // Subscriptions are cleared first, so a late load or permission result cannot call back
        // into a view that is going away.
        disposables.clear();
        releasePlayer();
        super.detachView();
    }

    @Override
    public void releasePlayer() {
        Timber.d("stopping video");
        // Nulled after release, so a second call, such as the one in detachView, does nothing.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    //region presenter overrides

    @Override
    public void loadMedia(MediaDetailContext mediaContext) {
        // Both the success path and the error path dismiss this dialog.
        showProgressDialog(context, R.string.dialog_content_loading_post);

        analytics.logScreenView(getClass().getSimpleName());
        // Stored before subscribing because onMediaLoaded reads the media type from it.
        this.mediaContext = mediaContext;

        // The request runs on the io scheduler, and results and errors come back on the main
        // thread, where dialogs and the view can be touched.
        Disposable disposable = mediaRepository.getMediaInfo(mediaContext.instaMedia.realmGet$id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMediaLoaded,
                        throwable -> {
                            Timber.e(throwable);

                            dismissLoadingDialog();
                            showMessageDialog(context,
                                    context.getString(R.string.dialog_title_generic_error),
                                    context.getString(R.string.dialog_content_media_failed));

                            // Refreshes the view after the failure; item keeps its previous value.
                            notifyChange();
                        },
                        () -> Timber.d("completed"));

        // Registered so that detachView can cancel a request still in flight.
        disposables.add(disposable);
    }

    //endregion

    //region view properties

    @Override
    public CharSequence getTitle() {
        return item == null ? null : item.getUser().getUsername();
    }

    @Override
    public CharSequence getSubtitle() {
        if (item == null
                || item.getCaption() == null
                || item.getCaption().getText() == null) {
            return null;
        }

        // Hashtags in the caption text are highlighted through SpannableUtils.
        return SpannableUtils.highlightHashtags(context, item.getCaption().getText());
    }

    @Override
    public CharSequence getDescription() {
        if (mediaContext == null)
            return null;

        if (mediaContext.instaEvent == null)
            return null;

        // Built from the event, not the fetched post, so it depends only on the context passed to
        // loadMedia.
        return NewsEventText.getTimestampedEventText(mediaContext.instaEvent, context);
    }

    @Override
    public CharSequence getLikesText() {
        if (item == null)
            return null;

        // Example: with top likers [a, b] and likeCount 10, the result is "a, b" followed by the
        // and_n_likers string filled with 8. With no top likers, it is the total_likes string
        // filled with 10.
        StringBuilder stringBuilder = new StringBuilder();

        if (item.getTopLikers() != null && !item.getTopLikers().isEmpty()) {
            for (int counter = 0; counter < item.getTopLikers().size(); counter++) {
                String topLiker = item.getTopLikers().get(counter);
                stringBuilder.append(topLiker);

                // Joins names with a comma; after the last name, the count of remaining likers is
                // appended instead.
                if (counter != item.getTopLikers().size() - 1) {
                    stringBuilder.append(", ");
                } else {
                    stringBuilder.append(context.getString(R.string.and_n_likers,
                            formatCount(item.getLikeCount() - item.getTopLikers().size())));
                }
            }
        } else {
            stringBuilder.append(context.getString(R.string.total_likes,
                    formatCount(item.getLikeCount())));
        }

        return stringBuilder.toString();
    }

    /**
     * Uses Locale.US with grouping, so 12345 becomes "12,345" whatever the device locale.
     */
    private String formatCount(long count) {
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setGroupingUsed(true);

        return format.format(count);
    }

    @Override
    public CharSequence getDate() {
        if (item == null) {
            return null;
        }

        // takenAt is in seconds; the 1000L literal makes the product a long, in milliseconds.
        org.joda.time.DateTime dateTime = new org.joda.time.DateTime(item.getTakenAt() * 1000L);

        // Gives relative text, such as "3 hours ago", measured against the current time.
        return DateUtils.getRelativeTimeSpanString(context, dateTime.getMillis());
    }

    @Override
    public CharSequence getCaption() {
        if (item == null) {
            return null;
        }

        // Writes one line per preview comment: the colored username, a space, then the text.
        // Newlines go only between lines, and the result is an empty builder when there are no
        // comments.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (item.getPreviewComments() != null) {
            int counter = 0;
            for (PreviewComment comment : item.getPreviewComments()) {
                String username = comment.getUser().getUsername();

                stringBuilder
                        .append(SpannableUtils.colorUsernames(context, username, username))
                        .append(" ")
                        .append(comment.getText());

                if (counter != item.getPreviewComments().size() - 1) {
                    stringBuilder.append("\n");
                }

                counter++;
            }
        }

        return stringBuilder;
    }

    @Override
    public CharSequence getThumbnailUrl() {
        if (mediaContext != null) {
            // Read from the stored media, so a thumbnail can show before the fetch completes.
            return mediaContext.instaMedia.realmGet$imageUrl();
        }

        return null;
    }

    @Override
    public CharSequence getOwnerProfilePictureUrl() {
        return item == null ? null : item.getUser().getProfilePicUrl();
    }

    //endregion

    //region boolean checks

    @Override
    public boolean isDescriptionVisible() {
        // Same condition as isFabVisible: both depend only on the event being present.
        return mediaContext != null
                && mediaContext.instaEvent != null;
    }

    @Override
    public boolean hasCaption() {
        // Stricter than getSubtitle, which also returns empty text; this rejects an empty caption.
        return item != null
                && item.getCaption() != null
                && !TextUtils.isEmpty(item.getCaption().getText());
    }

    @Override
    public boolean isCaptionVisible() {
        // Checks the preview comments that getCaption renders, not the caption text.
        return item != null
                && item.getPreviewComments() != null
                && !item.getPreviewComments().isEmpty();
    }

    @Override
    public boolean isFabVisible() {
        return mediaContext != null
                && mediaContext.instaEvent != null;
    }

    /**
     * Requires loadMedia to have run first, because mediaContext is dereferenced without a null
     * check. The same applies to isVideo and getMediaIcon.
     */
    @Override
    public boolean isCarousel() {
        return mediaContext.instaMedia.realmGet$mediaType() == 8;
    }

    @Override
    public boolean isVideo() {
        return mediaContext.instaMedia.realmGet$mediaType() == 2;
    }

    //endregion

    //region icon action callbacks

    @Override
    public int getMediaIcon() {
        // Only instaMedia is null-checked; mediaContext itself must already be set by loadMedia.
        if (mediaContext.instaMedia == null)
            return 0;

        // Type 2 maps to the video icon and type 8 to the carousel icon. Every other type,
        // including plain images, returns 0, the same as a missing media.
        if (mediaContext.instaMedia.realmGet$mediaType() == 2) {
            Timber.tag("mediatype").d("media is a video");
            return R.drawable.ic_video;
        }

        if (mediaContext.instaMedia.realmGet$mediaType() == 8) {
            Timber.tag("mediatype").d("media is a carousel");
            return R.drawable.ic_carousel;
        }

        Timber.tag("mediatype").d("media is a image: %d", mediaContext.instaMedia.realmGet$mediaType());

        return 0;
    }

    @Override
    public int getImageHeight() {
        if (mediaContext == null) {
            return 0;
        }

        // Scales the original height to the displayed width to keep the aspect ratio. For example,
        // an original of 1080x1350 shown at width 720 gives 1350*720/1080 = 900.
        int width = getView().getImageWidth();

        return (int) (mediaContext.instaMedia.realmGet$originalHeight() * width
                / mediaContext.instaMedia.realmGet$originalWidth());
    }

    @Override
    public void openInInstagram() {
        if (item == null) return;

        // mutate gives this drawable its own state, so the tint below does not change other users
        // of the same resource.
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_instagram).mutate();
        int color = ContextCompat.getColor(context, R.color.colorAccent);

        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        DrawableCompat.setTint(icon, color);

        // The dialog only asks for confirmation; launchInstagram runs only on the positive button.
        new MaterialDialog.Builder(context)
                .icon(icon)
                .limitIconToDefaultSize()
                .title(R.string.dialog_title_open_instagram)
                .content(R.string.dialog_content_open_post_in_instagram)
                .positiveText(R.string.dialog_button_open)
                .negativeText(R.string.dialog_button_cancel)
                .onPositive((dialog, which) -> launchInstagram())
                .show();
    }

    @Override
    public void downloadMedia() {
        if (item == null) return;

        // Requires context to be a BaseActivity, because RxPermissions requests permissions
        // through an activity.
        RxPermissions rxPermissions = new RxPermissions((BaseActivity) context);

        // ensure turns the single placeholder item into one boolean that tells whether storage
        // permission was granted.
        Disposable disposable = Observable.just(new Object())
                .compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(granted -> {
                    if (granted) {
                        // Type 1 is a single image: its best candidate is saved as <id>.jpg.
                        if (item.getMediaType() == 1) {
                            Candidate candidate = MediaMapper.bestCandidate(
                                    item.getImageVersions2().getCandidates());

                            enqueueDownload(
                                    context.getString(R.string.app_name),
                                    context.getString(R.string.misc_downloading_image),
                                    item.getId().concat(".jpg"),
                                    candidate.getUrl());

                            showMessageDialog(context,
                                    context.getString(R.string.dialog_title_download_started),
                                    context.getString(R.string.dialog_content_download_image_started));
                        } else if (item.getMediaType() == 8) {
                            int count = 0;
                            // Each carousel medium gets its own download, saved under its own id,
                            // with a description numbered count of total, such as 2 of 3.
                            for (CarouselMedium medium : item.getCarouselMedia()) {
                                ++count;

                                Candidate candidate = MediaMapper.bestCandidate(
                                        medium.getImageVersions2().getCandidates());

                                enqueueDownload(
                                        context.getString(R.string.app_name),
                                        context.getString(R.string.misc_downloading_images,
                                                count, item.getCarouselMedia().size()),
                                        medium.getId().concat(".jpg"),
                                        candidate.getUrl());
                            }

                            showMessageDialog(context,
                                    context.getString(R.string.dialog_title_download_started),
                                    context.getString(R.string.dialog_content_download_carousel_started));
                        } else if (item.getMediaType() == 2) {
                            // The timestamp query parameter makes each video download URL
                            // different from the last.
                            VideoVersion version = MediaMapper.bestVideoVersion(item.getVideoVersions());

                            enqueueDownload(
                                    context.getString(R.string.app_name),
                                    context.getString(R.string.misc_downloading_video),
                                    item.getId().concat(".mp4"),
                                    version.getUrl() + "?q=" + System.currentTimeMillis());

                            showMessageDialog(context,
                                    context.getString(R.string.dialog_title_download_started),
                                    context.getString(R.string.dialog_content_download_video_started));
                        }
                    } else {
                        Timber.d("permission request denied");
                    }
                }, Timber::e);

        disposables.add(disposable);
    }

    /**
     * Any exception while building or enqueuing the request is logged to Timber and Crashlytics
     * instead of thrown, so the caller still goes on to show its download-started dialog.
     */
    private void enqueueDownload(String title, String description, String fileName, String url) {
        try {
            Timber.d("downloading with file %s, %s", fileName, url);

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

            request.setDescription(description);
            request.setTitle(title);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // The file lands in the public Downloads directory under the given name, such as
            // <id>.mp4.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

            DownloadManager manager = (DownloadManager)
                    context.getSystemService(Context.DOWNLOAD_SERVICE);

            // If the service is unavailable, nothing is enqueued and nothing is reported.
            if (manager != null) {
                manager.enqueue(request);
            }
        } catch (Exception throwable) {
            Timber.e(throwable);
            Crashlytics.logException(throwable);
        }
    }

    //endregion

    //region navigation callbacks

    @Override
    public void onOwnerClick(View view) {
        // Needs both the fetched author and an event, because the stalking record is looked up by
        // the event's user.
        if (item == null || mediaContext == null || mediaContext.instaEvent == null) {
            return;
        }

        InstaStalking stalking = stalkingStore.getStalkingByUserId(mediaContext.instaEvent.realmGet$user().realmGet$id(), true);

        // Without a stalking record for that user, there is no navigation.
        if (stalking != null) {
            // Pairs the stalking record with the post author, converted to the app's user model.
            UserContext userContext = new UserContext(stalking, UserMapper.fromMediaAuthor(item.getUser()));
            navigatorProvider.get().startActivityWithArgs(UserDetailActivity.class, Parcels.wrap(userContext));
        }
    }

    @Override
    public void onFabClick(View view) {
        if (mediaContext != null && mediaContext.instaEvent != null) {
            analytics.logSimpleEvent("friendship_clicked");
            InstaStalking stalking = stalkingStore.getStalkingByUserId(mediaContext.instaEvent.realmGet$user().realmGet$id(), true);
            UserContext userContext = new UserContext(stalking, mediaContext.instaEvent.realmGet$other());

            // Navigates only when a record exists and the event names an other user.
            if (stalking != null && (mediaContext.instaEvent.realmGet$other() != null)) {
                navigatorProvider.get().startActivityWithArgs(FriendshipActivity.class, Parcels.wrap(userContext));
            }
        }
    }

    //endregion

    //region private methods

    private void launchInstagram() {
        try {
            Bundle bundle = new Bundle();

            // Analytics records the post code with content type "image", whatever the actual media
            // type.
            bundle.putString("item_id", item.getCode());
            bundle.putString("content_type", "image");

            analytics.logEvent("open_post_in_instagram", bundle);

            // An ACTION_VIEW intent on the public post URL built from the short code, handled by
            // whichever app claims that URL.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("https://www.instagram.com/p/%s/", item.getCode())));

            navigatorProvider.get().startActivity(intent);
        } catch (Exception throwable) {
            // Any failure to start the activity is logged and reported instead of crashing.
            Timber.e(throwable);
            Crashlytics.logException(throwable);
        }
    }

    private void onMediaLoaded(MediaResponse item) {
        // Only the first item of the response is kept.
        this.item = item.getItems().get(0);

        // The view is refreshed and the dialog dismissed before the media-specific setup runs.
        notifyChange();
        dismissLoadingDialog();

        // The type is read from the stored media, not from the fetched item.
        if (mediaContext.instaMedia.realmGet$mediaType() == 8) {
            getView().showImages(getCarouselUrls(this.item));
        } else if (mediaContext.instaMedia.realmGet$mediaType() == 2) {
            setupVideoPlayer();
        }
    }

    /**
     * Builds a player, hands it to the view before preparing it, and streams the best video
     * version as a progressive source.
     */
    private void setupVideoPlayer() {
        // The bandwidth meter measures the data source's transfers; the adaptive track selection
        // factory of this player version takes no meter of its own.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();

        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
        // Playback starts on its own as soon as the player is ready.
        player.setPlayWhenReady(true);
        // Registers this presenter so onPlayerStateChanged can hide the thumbnail and rewind at
        // the end.
        player.addListener(this);

        getView().showPlayer(player);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context,
                        "Insighty"),
                bandwidthMeter);

        // Chooses the version the same way downloadMedia does, but without the timestamp
        // parameter.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(MediaMapper.bestVideoVersion
                        (item.getVideoVersions()).getUrl())));

        player.setMediaSource(videoSource);
        // Preparing after the source is set starts loading; with playWhenReady set, playback
        // follows.
        player.prepare();
    }

    /**
     * Returns the best candidate URL of each carousel medium, in carousel order.
     */
    private List<String> getCarouselUrls(Item media) {
        List<String> urls = new ArrayList<>();

        for (CarouselMedium medium : media.getCarouselMedia()) {
            Candidate candidate = MediaMapper.bestCandidate(medium.getImageVersions2().getCandidates());

            urls.add(candidate.getUrl());
        }

        return urls;
    }

    //endregion

    //region implement ExoPlayer

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // nothing to do here!!
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // READY hides the thumbnail once video can play. ENDED seeks back to 0, which, with
        // playWhenReady still set, plays the video again.
        switch (playbackState) {
            case com.google.android.exoplayer2.Player.STATE_READY:
                getView().setThumbnailVisible(false);
                break;
            case com.google.android.exoplayer2.Player.STATE_ENDED:
                // Falls through into the empty default case.
                player.seekTo(0);
            default:
                // nothing to do here!
        }
    }

    @Override
    public void onTimelineChanged(
            Timeline timeline, @Nullable Object manifest, int reason) {
        // nothing to do here!!
    }

    @Override
    public void onTracksChanged(
            TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // nothing to do here!!
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // nothing to do here!!
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // nothing to do here!!
    }

    @Override
    public void onSeekProcessed() {
        // nothing to do here!!
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // nothing to do here!!
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        // nothing to do here!!
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        // nothing to do here!!
    }

    //endregion
}
