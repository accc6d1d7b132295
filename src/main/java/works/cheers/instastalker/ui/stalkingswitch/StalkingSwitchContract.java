package works.cheers.instastalker.ui.stalkingswitch;

import works.cheers.instastalker.ui.base.presenter.AdapterPresenter;
import works.cheers.instastalker.ui.base.view.BaseView;

/**
 * The view adds nothing to BaseView. The presenter only adds loadStalkings, which refills the shared
 * adapter.
 */
public interface StalkingSwitchContract {
  interface View extends BaseView { }

  interface Presenter extends AdapterPresenter<View> {
    void loadStalkings();
  }
}
