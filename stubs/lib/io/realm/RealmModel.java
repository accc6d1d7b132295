/*
 * Stand-in for Realm (io.realm.RealmModel): the marker every stored class carries. Realm's native
 * library cannot load on a plain JVM, so the io.realm stand-in keeps its data in memory.
 */
package io.realm;

public interface RealmModel {
}
