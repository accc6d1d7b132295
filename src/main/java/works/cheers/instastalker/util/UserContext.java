/*
 * Bundles a user with an optional stalking entry so Parceler can carry both in one Parcel.
 */
package works.cheers.instastalker.util;

import org.parceler.Parcel;

import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;

@Parcel
public class UserContext {

    public InstaUser instaUser;
    public InstaStalking instaStalking;

    public UserContext() {
    }

    /**
     * Sets only the user and leaves instaStalking null.
     */
    public UserContext(final InstaUser instaUser) {
        this.instaUser = instaUser;
    }

    public UserContext(final InstaStalking instaStalking, final InstaUser instaUser) {
        this.instaStalking = instaStalking;
        this.instaUser = instaUser;
    }
}
