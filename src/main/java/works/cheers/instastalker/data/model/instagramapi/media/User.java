package works.cheers.instastalker.data.model.instagramapi.media;

/**
 * Gson model of a user tagged in a media or writing one of its preview comments. It has the keys of
 * a follower entry, so it takes them from there.
 */
public class User extends works.cheers.instastalker.data.model.instagramapi.follower.User {

}
