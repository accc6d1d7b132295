/*
 * Carries a media item and its linked event as one object that Parceler can put into a Parcel
 * through MediaDetailContext$$Parcelable.
 */
package works.cheers.instastalker.util;

import org.parceler.Parcel;

import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaMedia;

@Parcel
public class MediaDetailContext {

    public InstaMedia instaMedia;
    public InstaEvent instaEvent;

    public MediaDetailContext() {
    }

    public MediaDetailContext(final InstaMedia instaMedia, final InstaEvent instaEvent) {
        this.instaMedia = instaMedia;
        this.instaEvent = instaEvent;
    }
}
