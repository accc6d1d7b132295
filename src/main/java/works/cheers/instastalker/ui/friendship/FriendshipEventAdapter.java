/*
 * An EventAdapter subtype with no members; the friendship presenter fills it.
 */
package works.cheers.instastalker.ui.friendship;

import works.cheers.instastalker.ui.news.EventAdapter;

public class FriendshipEventAdapter extends EventAdapter {
}
