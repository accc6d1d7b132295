package works.cheers.instastalker.data.model.instagramapi.media;

/**
 * Gson model of one video size of a media: the same url, width and height as an image candidate.
 */
public class VideoVersion extends Candidate {
}
