/*
 * Refills the switch adapter with all stalkings, newest first, behind a loading dialog.
 * loadStalkings empties the list, reads the repository and adds each stalking on the main thread,
 * then refreshes the list once at the end. detachView drops any load still pending.
 */
package works.cheers.instastalker.ui.stalkingswitch;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.realm.Sort;

import java.util.List;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;

public class StalkingSwitchPresenter extends BasePresenter<StalkingSwitchContract.View>
        implements StalkingSwitchContract.Presenter {
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final StalkingSwitchAdapter adapter;
    private final InstaRepository repository;

    private Context context;

    public StalkingSwitchPresenter(Context context, StalkingSwitchAdapter adapter, InstaRepository repository) {
        super();
        this.context = context;
        this.adapter = adapter;
        this.repository = repository;
    }

    @Override
    public void loadStalkings() {
        showProgressDialog(context, R.string.dialog_content_loading_users);
        // The list is emptied and redrawn at once so that old rows do not show during the load.
        adapter.clearStalkings();
        adapter.notifyDataSetChanged();

        // The repository is read on the calling thread; only the emission is scheduled on the io
        // scheduler.
        final List<InstaStalking> stalkings =
                repository.getStalkingsSorted("created", Sort.DESCENDING, true);

        // Stalkings are added without notifying the list, and the single notify comes on
        // completion. On error the loading dialog is closed and the list keeps whatever was added
        // so far.
        disposables.add(Observable.fromIterable(stalkings)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddStalkingConsumer.of(adapter), throwable -> {
                    timber.log.Timber.e(throwable);
                    Crashlytics.logException(throwable);
                    dismissLoadingDialog();
                }, () -> {
                    dismissLoadingDialog();
                    adapter.notifyDataSetChanged();
                }));
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cleared rather than disposed, so the same presenter can start new loads after it is
        // reattached.
        disposables.clear();
    }

    @Override
    public StalkingSwitchAdapter getAdapter() {
        return adapter;
    }
}
