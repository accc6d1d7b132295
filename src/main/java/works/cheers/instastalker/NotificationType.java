package works.cheers.instastalker;

/**
 * The kinds of events a stalking shows in its own tab and names in a notification.
 */
public enum NotificationType {
    Like,
    Commented,
    LikedComment,
    Followed,
    TaggedIn,
    IncomingLikes,
    IncomingComments,
    TaggedFriends;

    /**
     * The stored event types that belong to the given kind, e.g. Like gives 1 (one media liked) and
     * 2 (several media liked); the inverse of BaseEventWorker.toEventType, so IncomingLikes also
     * holds 102 (a new post).
     */
    public static Integer[] getCodes(NotificationType type) {
        switch (type) {
            case Like:
                return new Integer[]{1, 2};
            case Commented:
                return new Integer[]{47};
            case LikedComment:
                return new Integer[]{14};
            case Followed:
                return new Integer[]{4};
            case TaggedIn:
                return new Integer[]{926};
            case IncomingLikes:
                return new Integer[]{100, 102};
            case IncomingComments:
                return new Integer[]{103};
            case TaggedFriends:
                return new Integer[]{101};
            default:
                return new Integer[0];
        }
    }
}
