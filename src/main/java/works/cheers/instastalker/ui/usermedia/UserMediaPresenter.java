/*
 * Loads a user's media feed page by page into a MediaGridAdapter. setUser resets the paging cursor
 * and the adapter, then loads the first page. Each response stores the feed's next cursor, and its
 * items are mapped to media and appended one by one on the main thread. The view is told when a
 * page completes or fails, which lets the fragment ask again.
 */
package works.cheers.instastalker.ui.usermedia;

import android.support.v7.widget.RecyclerView;

import io.reactivex.Observable;

import works.cheers.instastalker.data.api.InstagramApi;
import works.cheers.instastalker.data.mapper.MediaMapper;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.ui.mediagrid.MediaGridAdapter;
import works.cheers.instastalker.util.CollectionUtils;

public class UserMediaPresenter extends BasePresenter<MediaContract.MediaView> implements MediaContract.MediaPresenter {

    /**
     * Separate from BasePresenter's private set. detachView clears both.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private final MediaGridAdapter adapter;
    private final InstagramApi feedRepository;
    /**
     * Hides the inherited stalkingRepository field. This class's code reads its own copy.
     */
    private final InstaRepository stalkingRepository;

    private InstaUser user;
    /**
     * Paging cursor taken from the last response. An empty value means no further page is known.
     */
    private String nextMaxId;

    public UserMediaPresenter(MediaGridAdapter adapter,
                              InstagramApi feedRepository,
                              InstaRepository stalkingRepository) {
        this.adapter = adapter;
        this.feedRepository = feedRepository;
        this.stalkingRepository = stalkingRepository;
    }

    @Override
    public void detachView() {
        super.detachView();
        disposables.clear();
    }

    @Override
    public void setUser(InstaUser user) {
        this.user = user;

        // Resetting the cursor and the items together puts loadNextPage into its first-page case.
        this.nextMaxId = null;
        this.adapter.clearItems();

        loadNextPage();
    }

    @Override
    public void loadNextPage() {
        // load the first page, or a further page while the feed reports one
        if ((adapter.getItemCount() > 0 && !CollectionUtils.isEmpty(nextMaxId))
                || (adapter.getItemCount() == 0 && CollectionUtils.isEmpty(nextMaxId))) {

            // The user must already be set, because its id is read here. As examples, 30 items
            // with an empty cursor, or 0 items with a non-empty cursor, match neither case and
            // load nothing.
            disposables.add(feedRepository.getUserFeed(user.realmGet$id(), nextMaxId)
                    .doOnNext(feedResponse -> {
                        // Stored before the items are flattened, so the next request uses this
                        // response's cursor.
                        nextMaxId = feedResponse.getNextMaxId();
                    })
                    .concatMap(feedResponse -> Observable.fromIterable(feedResponse.getItems()))
                    .map(MediaMapper::toMedia)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(media -> {
                        // Each item triggers a full notifyDataSetChanged, so a page of n items
                        // refreshes the grid n times.
                        adapter.addMedia(media);
                        adapter.notifyDataSetChanged();
                    }, error -> {
                        // The error is logged, and the cursor keeps its previous value.
                        timber.log.Timber.e(error);
                        // A failed page may be asked for again by scrolling.
                        getView().onLoadingFinished();
                    }, () -> {
                        // Completion, like failure, releases the fragment's loading flag.
                        getView().onLoadingFinished();
                    }));
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean hasMoreItems() {
        // Returns false whatever the cursor holds. Paging is decided by nextMaxId inside
        // loadNextPage.
        return false;
    }
}
