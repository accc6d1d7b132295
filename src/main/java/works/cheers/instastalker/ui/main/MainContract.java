package works.cheers.instastalker.ui.main;

import works.cheers.instastalker.ui.base.view.BaseView;

/**
 * Contract between the main screen, which hosts the three tabs, and its presenter.
 */
public interface MainContract {

    interface Presenter extends works.cheers.instastalker.ui.base.presenter.Presenter<View> {

        /**
         * Opens the detail of the stalking whose user has the given username, with the tab of the
         * given event type selected. Nothing opens for a null username or when no stored stalking
         * has that username.
         */
        void openPushEvent(String username, String eventType);
    }

    interface View extends BaseView {

    }
}
