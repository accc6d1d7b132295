/*
 * Defines the view and presenter roles for a stalking's event grid, where the presenter loads one
 * notification type's events and reports whether that type is switched off.
 */
package works.cheers.instastalker.ui.stalkingevents;

import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.NotificationType;
import works.cheers.instastalker.ui.base.presenter.PagedListPresenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public interface StalkingEventsContract {

  interface View extends BaseView {
  }

  interface Presenter extends PagedListPresenter<View> {
    void loadEvents(InstaStalking stalking, NotificationType type);

    CharSequence getDisabledMessage();

    boolean isDisabled();
  }
}
