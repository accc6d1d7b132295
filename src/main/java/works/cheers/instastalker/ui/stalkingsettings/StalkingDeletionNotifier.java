package works.cheers.instastalker.ui.stalkingsettings;

import timber.log.Timber;

/**
 * Told when a stalking has been marked deleted. Nothing subscribes to it: the stalking lists
 * reload through InstaRepository.observeStalking() once the stalking is saved, so this only logs.
 */
public final class StalkingDeletionNotifier {

    private static final StalkingDeletionNotifier INSTANCE = new StalkingDeletionNotifier();

    private StalkingDeletionNotifier() {
    }

    public static StalkingDeletionNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyDeleted() {
        Timber.d("stalking deleted");
    }
}
