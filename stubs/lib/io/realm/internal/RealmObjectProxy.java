/*
 * Stand-in for Realm (io.realm.internal.RealmObjectProxy): the interface of the proxy classes Realm
 * generates for managed objects. The in-memory stand-in makes no proxies, so the entities' constructors
 * never find their instance to be one.
 */
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();
}
