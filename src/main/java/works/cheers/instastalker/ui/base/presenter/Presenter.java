/*
 * Lifecycle contract for presenters: attach a view with optional saved state, save state, and
 * detach. Presenters are also data-binding Observables.
 */
package works.cheers.instastalker.ui.base.presenter;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.NonNull;

import works.cheers.instastalker.ui.base.view.BaseView;

public interface Presenter<V extends BaseView> extends Observable {

    void attachView(V view, Bundle savedInstanceState);

    void detachView();

    void saveState(@NonNull Bundle outState);
}
