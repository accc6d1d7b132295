/*
 * Builds InstaMedia entities in one of two ways. From a news medium it copies only the id, image
 * and size. From a full feed item it also brings counts, the post time in milliseconds and tagged
 * users. For items, the preview is the widest image candidate chosen by bestCandidate, and
 * bestVideoVersion applies the same rule to video versions.
 */
package works.cheers.instastalker.data.mapper;

import io.realm.RealmList;

import java.util.List;

import works.cheers.instastalker.data.model.entity.InstaMedia;
import works.cheers.instastalker.data.model.instagramapi.media.Candidate;
import works.cheers.instastalker.data.model.instagramapi.media.CarouselMedium;
import works.cheers.instastalker.data.model.instagramapi.media.In;
import works.cheers.instastalker.data.model.instagramapi.media.Item;
import works.cheers.instastalker.data.model.instagramapi.media.VideoVersion;
import works.cheers.instastalker.data.model.instagramapi.news.Medium;

public class MediaMapper {

    /**
     * Codes compared against the item's media type; any other value leaves the image and tags
     * unset in toMedia.
     */
    public static final long MEDIA_TYPE_IMAGE = 1;
    public static final long MEDIA_TYPE_VIDEO = 2;
    public static final long MEDIA_TYPE_CAROUSEL = 8;

    public static InstaMedia toMediaFromNews(Medium m) {
        InstaMedia result = new InstaMedia();

        result.realmSet$id(m.getId());
        result.realmSet$imageUrl(m.getImage());
        result.realmSet$originalWidth(m.getOriginalWidth());
        result.realmSet$originalHeight(m.getOriginalHeight());

        return result;
    }

    /**
     * taggedUsers starts as an empty list so the loops can add to it and untagged items still
     * carry a list. Example: a carousel of three children, each tagging the same user, ends with
     * three entries.
     */
    public static InstaMedia toMedia(Item item) {
        InstaMedia result = new InstaMedia();

        result.realmSet$id(item.getId());
        result.realmSet$postCreated(item.getTakenAt() * 1000);
        result.realmSet$likeCount(item.getLikeCount());
        result.realmSet$taggedUsers(new RealmList<>());
        result.realmSet$commentCount(item.getCommentCount());
        result.realmSet$mediaType(item.getMediaType());

        if (item.getMediaType() == MEDIA_TYPE_IMAGE || item.getMediaType() == MEDIA_TYPE_VIDEO) {
            final Candidate c = bestCandidate(item.getImageVersions2().getCandidates());

            result.realmSet$imageUrl(c.getUrl());
            result.realmSet$originalWidth(c.getWidth());
            result.realmSet$originalHeight(c.getHeight());

            if (item.getUsertags() != null && item.getUsertags().getIn() != null) {
                for (In inn : item.getUsertags().getIn()) {
                    result.realmGet$taggedUsers().add(UserMapper.fromMediaUser(inn.getUser()));
                }
            }
        } else if (item.getMediaType() == MEDIA_TYPE_CAROUSEL) {
            final Candidate c = bestCandidate(item.getCarouselMedia().get(0).getImageVersions2().getCandidates()); // take first image for preview

            result.realmSet$imageUrl(c.getUrl());
            result.realmSet$originalWidth(c.getWidth());
            result.realmSet$originalHeight(c.getHeight());

            // Tags are gathered from every child of the carousel, not only from the first child
            // used for the preview.
            for (CarouselMedium cm : item.getCarouselMedia()) {
                if (cm.getUsertags() != null && cm.getUsertags().getIn() != null) {
                    for (In inn : cm.getUsertags().getIn()) {
                        result.realmGet$taggedUsers().add(UserMapper.fromMediaUser(inn.getUser()));
                    }
                }
            }
        }

        return result;
    }

    /**
     * Picks the candidate with the greatest width, and only a strictly wider one replaces the
     * current pick, so ties keep the first. Example: widths 320, 1080, 1080 select the first 1080.
     * An empty list, or widths all 0 or less, give null.
     */
    public static Candidate bestCandidate(List<Candidate> candidates) {
        long maxWidth = 0;
        Candidate best = null;
        for (Candidate c : candidates) {
            if (c.getWidth() > maxWidth) {
                maxWidth = c.getWidth();
                best = c;
            }
        }

        return best;
    }

    /**
     * Same widest-wins rule and null result for video versions.
     */
    public static VideoVersion bestVideoVersion(List<VideoVersion> versions) {
        long maxWidth = 0;
        VideoVersion best = null;

        for (VideoVersion version : versions) {
            if (version.getWidth() > maxWidth) {
                maxWidth = version.getWidth();
                best = version;
            }
        }

        return best;
    }

}
