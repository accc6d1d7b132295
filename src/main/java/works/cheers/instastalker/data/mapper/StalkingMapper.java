/*
 * Converts a server Stalking record into an InstaStalking entity, copying the id, creation time
 * and the expired, deleted, purchased and notification flags one to one.
 */
package works.cheers.instastalker.data.mapper;

import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.stalkerapi.Stalking;
import works.cheers.instastalker.data.repository.InstaRepository;

public class StalkingMapper {

    public static InstaStalking toStalking(Stalking stalking, InstaRepository repo) {
        InstaStalking instaStalking = new InstaStalking();

        instaStalking.realmSet$id(stalking.getId());
        instaStalking.realmSet$created(stalking.getCreated());
        instaStalking.realmSet$expired(stalking.isExpired());
        instaStalking.realmSet$deleted(stalking.isDeleted());
        instaStalking.realmSet$purchased(stalking.isPurchased());
        instaStalking.realmSet$notificationsOn(stalking.isNotificationsOn());
        // The stalked user is not built here. It is fetched from the repository by the stalked
        // user id, boxed with Long.valueOf, with true as the second argument.
        instaStalking.realmSet$user(repo.getUserById(Long.valueOf(stalking.getStalkedUserId()), true));

        return instaStalking;
    }
}
