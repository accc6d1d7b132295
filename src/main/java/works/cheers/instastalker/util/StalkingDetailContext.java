/*
 * Pairs a stalking entry with an event type string so Parceler can carry both in one Parcel; the
 * wrapper's read uses the empty constructor.
 */
package works.cheers.instastalker.util;

import org.parceler.Parcel;

import works.cheers.instastalker.data.model.entity.InstaStalking;

@Parcel
public class StalkingDetailContext {

    public InstaStalking instaStalking;
    public String eventType;

    public StalkingDetailContext() {
    }

    public StalkingDetailContext(final InstaStalking instaStalking, final String eventType) {
        this.instaStalking = instaStalking;
        this.eventType = eventType;
    }
}
