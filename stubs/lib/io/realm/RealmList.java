/*
 * Stand-in for Realm (io.realm.RealmList): the list type of the entities' to-many fields. Here it is
 * a plain list; the store keeps its own copy of the elements when the owner is saved.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
