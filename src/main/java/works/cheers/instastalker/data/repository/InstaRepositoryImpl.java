/*
 * Stores and reads the app's entities in Realm. Each call gets a Realm from the injected provider
 * and closes it with try-with-resources when the call ends. Reads filter with field and link-path
 * queries. With detach set they return copyFromRealm copies that do not depend on an open Realm;
 * otherwise they return the managed results or objects themselves. Every write runs inside
 * executeTransaction and uses copyToRealmOrUpdate, so an object whose primary key is already
 * stored is overwritten rather than duplicated. Saving a stalking also pushes it to the
 * PublishSubject that observeStalking exposes.
 */
package works.cheers.instastalker.data.repository;

import android.support.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Provider;

import timber.log.Timber;

import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaMediaStat;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.data.model.entity.Stalker;

public class InstaRepositoryImpl implements InstaRepository {

    private final Provider<Realm> realmProvider;
    /**
     * PublishSubject delivers only to observers subscribed at the moment of emission; earlier
     * saves are not replayed to late subscribers.
     */
    private final PublishSubject<InstaStalking> stalkingSubject;

    public InstaRepositoryImpl(Provider<Realm> realmProvider) {
        stalkingSubject = PublishSubject.create();

        this.realmProvider = realmProvider;
    }

    @Override
    public Observable<InstaStalking> observeStalking() {
        return stalkingSubject;
    }

    @Override
    public List<InstaEvent> getUserEvents(long userId, boolean detach) {
        List<InstaEvent> result;

        try (Realm realm = realmProvider.get()) {
            // user.id follows each event's user link and compares that user's id field, so only
            // events belonging to that user match.
            final RealmResults<InstaEvent> query = realm.where(InstaEvent.class)
                    .equalTo("user.id", userId)
                    .findAll();
            // When detach is false, the returned list is the query's RealmResults, which belong to
            // the Realm that this try block closes before the method returns.
            if (detach) {
                result = realm.copyFromRealm(query);
            } else {
                result = query;
            }
        }

        return result;
    }

    @Override
    public List<InstaEvent> getUserEventsSorted(long userId, String sortField, Sort sort, boolean detach) {
        List<InstaEvent> result;

        try (Realm realm = realmProvider.get()) {
            final RealmResults<InstaEvent> query = realm.where(InstaEvent.class)
                    .equalTo("user.id", userId)
                    .sort(sortField, sort).findAll();
            if (detach) {
                result = realm.copyFromRealm(query);
            } else {
                result = query;
            }
        }

        return result;
    }

    @Override
    public List<InstaEvent> getUserEventsByTypes(long userId, Integer[] eventTypes, String sortField, Sort sort, boolean detach) {
        List<InstaEvent> result;

        try (Realm realm = realmProvider.get()) {
            // in on type accepts any listed value, e.g. types {1, 3} keeps events of type 1 or 3.
            // The user filter is ANDed with it, and the sort is applied before findAll.
            final RealmResults<InstaEvent> query = realm.where(InstaEvent.class)
                    .in("type", eventTypes)
                    .equalTo("user.id", userId)
                    .sort(sortField, sort).findAll();
            if (detach) {
                result = realm.copyFromRealm(query);
            } else {
                result = query;
            }
        }

        return result;
    }

    @Override
    public InstaEvent getEventById(String eventId, boolean detach) {
        InstaEvent result = null;

        try (Realm realm = realmProvider.get()) {
            InstaEvent event = realm.where(InstaEvent.class)
                    .equalTo("id", eventId)
                    .findFirst();

            // The null check keeps copyFromRealm from receiving a missing event; with no match the
            // method returns null either way.
            if (detach && event != null) {
                event = realm.copyFromRealm(event);
            }
            result = event;
        }

        return result;
    }

    @Override
    public void saveEvent(final InstaEvent instaEvent) {
        try (Realm realm = realmProvider.get()) {
            realm.executeTransaction(transactionRealm -> {
                transactionRealm.copyToRealmOrUpdate(instaEvent);
            });
        }
    }

    @Override
    public void saveMediaStat(InstaMediaStat stat) {
        try (Realm realm = realmProvider.get()) {
            realm.executeTransaction(transactionRealm -> {
                transactionRealm.copyToRealmOrUpdate(stat);
            });
        }
    }

    @Override
    public void saveEvents(List<InstaEvent> instaEvents) {
        try (Realm realm = realmProvider.get()) {
            realm.executeTransaction(transactionRealm -> {
                // All events go through a single executeTransaction call. An empty list still makes
                // that call, with nothing to write.
                for (InstaEvent event : instaEvents) {
                    transactionRealm.copyToRealmOrUpdate(event);
                }
            });
        }
    }

    @Override
    public void clearAll() {
        try (Realm realm = realmProvider.get()) {
            // deleteAll removes the rows of every class in the schema in one transaction,
            // including the stalker and all stalkings.
            realm.executeTransaction(r -> r.deleteAll());
        }
    }

    @Override
    public InstaEvent detachEvent(InstaEvent event) {
        // An unmanaged event is already standalone and is returned as given; only a managed one is
        // copied out, through a Realm obtained from the provider.
        if (event.isManaged()) {
            try (final Realm realm = realmProvider.get()) {
                return realm.copyFromRealm(event);
            }
        } else {
            return event;
        }
    }

    @Nullable
    @Override
    public Stalker getStalker(boolean detach) {
        Stalker result = null;

        try (Realm realm = realmProvider.get()) {
            // No filter is applied: whichever Stalker row comes first is returned, which is the
            // saved profile when only one exists.
            final Stalker stalker = realm.where(Stalker.class)
                    .findFirst();

            if (detach && stalker != null) {
                result = realm.copyFromRealm(stalker);
            } else {
                result = stalker;
            }
        }

        return result;
    }

    @Override
    public void saveStalker(Stalker stalker) {
        try (Realm realm = realmProvider.get()) {
            realm.executeTransaction(transactionRealm -> {
                transactionRealm.copyToRealmOrUpdate(stalker);
            });
        }
    }

    @Override
    public void deleteStalker() {
        try (Realm realm = realmProvider.get()) {
            realm.executeTransaction(transactionRealm -> {
                // Removes every Stalker row, so a later getStalker returns null until saveStalker
                // runs again.
                transactionRealm.where(Stalker.class).findAll().deleteAllFromRealm();
            });
        }
    }

    @Override
    public InstaUser getUserById(long id, boolean detach) {
        InstaUser result = null;

        try (Realm realm = realmProvider.get()) {
            final InstaUser user = realm.where(InstaUser.class)
                    .equalTo("id", id)
                    .findFirst();

            if (detach && user != null) {
                result = realm.copyFromRealm(user);
            } else {
                result = user;
            }
        }

        return result;
    }

    @Override
    public void saveUser(InstaUser user) {
        try (Realm realm = realmProvider.get()) {
            realm.executeTransaction(transactionRealm -> {
                transactionRealm.copyToRealmOrUpdate(user);
            });
        }
    }

    @Override
    public InstaStalking getStalkingByUserId(long userId, boolean detach) {
        InstaStalking result = null;

        try (Realm realm = realmProvider.get()) {
            // Looks up through the user link; if several stalkings point at the same user,
            // findFirst returns only the first of them.
            final InstaStalking stalking = realm.where(InstaStalking.class)
                    .equalTo("user.id", userId)
                    .findFirst();

            if (detach && stalking != null) {
                result = realm.copyFromRealm(stalking);
            } else {
                result = stalking;
            }
        }

        return result;
    }

    @Override
    public InstaStalking getStalkingById(String id, boolean detach) {
        InstaStalking result = null;

        try (Realm realm = realmProvider.get()) {
            final InstaStalking stalking = realm.where(InstaStalking.class)
                    .equalTo("id", id)
                    .findFirst();

            if (detach && stalking != null) {
                result = realm.copyFromRealm(stalking);
            } else {
                result = stalking;
            }
        }

        return result;
    }

    @Override
    public List<InstaStalking> getStalkings(boolean detach) {
        List<InstaStalking> result;

        try (Realm realm = realmProvider.get()) {
            // Stalkings with deleted set to true stay in the store but are left out of this list.
            final RealmResults<InstaStalking> query = realm.where(InstaStalking.class)
                    .equalTo("deleted", false)
                    .findAll();
            if (detach) {
                result = realm.copyFromRealm(query);
            } else {
                result = query;
            }
        }

        return result;
    }

    @Override
    public List<InstaStalking> getActiveStalkings(boolean detach) {
        List<InstaStalking> result;

        try (Realm realm = realmProvider.get()) {
            // Both flags must be false, so a stalking that is expired but not deleted is left out
            // here yet still returned by getStalkings.
            final RealmResults<InstaStalking> query = realm.where(InstaStalking.class)
                    .equalTo("deleted", false)
                    .equalTo("expired", false)
                    .findAll();
            if (detach) {
                result = realm.copyFromRealm(query);
            } else {
                result = query;
            }
        }

        return result;
    }

    @Override
    public List<InstaStalking> getStalkingsSorted(String field, Sort order, boolean detach) {
        List<InstaStalking> result;

        try (Realm realm = realmProvider.get()) {
            // Applies the same deleted filter as getStalkings, ordered by the caller's field and
            // direction.
            final RealmResults<InstaStalking> query = realm.where(InstaStalking.class)
                    .equalTo("deleted", false)
                    .sort(field, order).findAll();
            if (detach) {
                result = realm.copyFromRealm(query);
            } else {
                result = query;
            }
        }

        return result;
    }

    @Override
    public void saveStalking(InstaStalking stalking) {
        try (Realm realm = realmProvider.get()) {
            // If copyToRealmOrUpdate throws, onNext is never reached, so a stalking that fails to
            // save is not emitted.
            realm.executeTransaction(transactionRealm -> {
                // The subject receives the instance passed in, not what copyToRealmOrUpdate
                // returns. Emission happens inside the lambda given to executeTransaction, right
                // after that write.
                transactionRealm.copyToRealmOrUpdate(stalking);

                // notify observers of the saved stalking
                stalkingSubject.onNext(stalking);
            });
        }
    }

    @Override
    public InstaMediaStat getMediaStatById(String id, boolean detach) {
        InstaMediaStat result = null;

        try (Realm realm = realmProvider.get()) {
            // findAll is used rather than findFirst so that the number of matches can be logged
            // when an id occurs more than once.
            final RealmResults<InstaMediaStat> instaMediaStats = realm.where(InstaMediaStat.class)
                    .equalTo("id", id)
                    .findAll();

            if (instaMediaStats.size() > 1) {
                Timber.d("%d instaMediaStats found for id: %s", instaMediaStats.size(), id);
            }

            InstaMediaStat mediaStat = null;
            // With no match the method returns null. With several, e.g. two rows, it logs the
            // count 2 and returns the first.
            if (instaMediaStats.size() > 0) {
                mediaStat = instaMediaStats.first();

                if (detach) {
                    result = realm.copyFromRealm(mediaStat);
                } else {
                    result = mediaStat;
                }
            }
        }

        return result;
    }
}
