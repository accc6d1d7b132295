package works.cheers.instastalker.worker;

import androidx.work.Data;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;
import works.cheers.instastalker.data.mapper.StalkingMapper;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.Stalker;
import works.cheers.instastalker.data.model.stalkerapi.GetStalkingsResponse;
import works.cheers.instastalker.data.model.stalkerapi.Stalking;

/**
 * First worker of the chain. It loads the stalker's stalkings from stalker-api and saves them, so
 * the local expired and purchased flags follow the server before the other workers read them.
 */
public class StalkingSyncWorker extends BaseEventWorker {

    /**
     * A failed request saves nothing and returns false. A stalking whose user is not stored
     * locally is skipped, because the mapper takes the user from the repository. A stalking
     * deleted on this device stays deleted, and its lastUsed flag is kept, since the server knows
     * neither.
     */
    @Override
    protected boolean performWork(Data data) {
        final Stalker stalker = database.getStalker(true);

        GetStalkingsResponse response;
        try {
            response = stalkerApi.getStalkings(String.valueOf(stalker.realmGet$userId())).blockingFirst();
        } catch (Exception e) {
            Timber.tag("sync").e(e);
            Crashlytics.logException(e);
            return false;
        }
        if (response == null || response.getStalkings() == null) {
            Timber.tag("sync").d("no stalkings received for stalker: %s", stalker.realmGet$username());
            return true;
        }
        Timber.tag("sync").d("received %d stalkings from the server", response.getStalkings().size());

        for (Stalking apiStalking : response.getStalkings()) {
            InstaStalking stalking = StalkingMapper.toStalking(apiStalking, database);
            if (stalking.realmGet$user() == null) {
                Timber.tag("sync").d("no local user for stalking: %s", apiStalking.getId());
                continue;
            }

            InstaStalking localStalking = database.getStalkingById(stalking.realmGet$id(), true);
            if (localStalking != null) {
                stalking.realmSet$deleted(localStalking.realmGet$deleted() || stalking.realmGet$deleted());
                stalking.realmSet$lastUsed(localStalking.realmGet$lastUsed());
            }
            database.saveStalking(stalking);
        }
        return true;
    }
}
