package works.cheers.instastalker.ui.main;

import org.parceler.Parcels;

import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailActivity;
import works.cheers.instastalker.util.StalkingDetailContext;

/**
 * Presenter of the main screen. Its only job is to open the stalking an event notification was
 * sent for.
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    @Override
    public void openPushEvent(String username, String eventType) {
        // Started without a notification, the intent carries no username and nothing opens.
        if (username == null) {
            return;
        }
        // The stalking is matched by its user's username, the name the notification was built
        // with.
        for (InstaStalking stalking : stalkingRepository.getStalkings(true)) {
            if (username.equals(stalking.realmGet$user().realmGet$username())) {
                // The detail screen selects the tab of eventType, a NotificationType name.
                navigatorProvider.get().startActivityWithArgs(StalkingDetailActivity.class,
                        Parcels.wrap(new StalkingDetailContext(stalking, eventType)));
                return;
            }
        }
    }
}
