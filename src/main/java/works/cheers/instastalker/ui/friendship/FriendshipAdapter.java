/*
 * An EventAdapter subtype that adds no members of its own.
 */
package works.cheers.instastalker.ui.friendship;

import works.cheers.instastalker.ui.news.EventAdapter;

public class FriendshipAdapter extends EventAdapter {
}
