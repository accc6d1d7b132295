/*
 * Declares the storage contract for stalkings, users, events, media stats and the single stalker
 * profile, plus a stream of saved stalkings. Each getter's detach flag chooses between a
 * standalone copy and the store's own object or results.
 */
package works.cheers.instastalker.data.repository;

import android.support.annotation.Nullable;

import io.reactivex.Observable;
import io.realm.Sort;

import java.util.List;

import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaMediaStat;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.data.model.entity.Stalker;

public interface InstaRepository {

    void clearAll();

    InstaStalking getStalkingById(String id, boolean detach);

    InstaUser getUserById(long id, boolean detach);

    /**
     * The implementation skips stalkings flagged deleted, and the active variant also skips
     * expired ones.
     */
    List<InstaStalking> getStalkings(boolean detach);

    List<InstaStalking> getActiveStalkings(boolean detach);

    List<InstaStalking> getStalkingsSorted(String field, Sort order, boolean detach);

    InstaStalking getStalkingByUserId(long id, boolean detach);
    void saveStalking(InstaStalking stalking);

    InstaMediaStat getMediaStatById(String id, boolean detach);
    void saveMediaStat(InstaMediaStat instaMediaStat);

    InstaEvent getEventById(String eventId, boolean detach);

    List<InstaEvent> getUserEvents(long userId, boolean detach);
    List<InstaEvent> getUserEventsSorted(long userId, String field, Sort order, boolean detach);
    /**
     * Matches events whose type equals any value in types.
     */
    List<InstaEvent> getUserEventsByTypes(long userId, Integer[] types, String sortField, Sort sort, boolean detach);

    void saveEvent(InstaEvent instaEvent);
    void saveEvents(List<InstaEvent> events);

    InstaEvent detachEvent(InstaEvent event);

    void saveStalker(Stalker stalker);
    /**
     * Null when no stalker has been saved.
     */
    @Nullable
    Stalker getStalker(boolean detach);
    void deleteStalker();

    void saveUser(InstaUser user);

    /**
     * Emits each stalking passed to saveStalking.
     */
    Observable<InstaStalking> observeStalking();
}
