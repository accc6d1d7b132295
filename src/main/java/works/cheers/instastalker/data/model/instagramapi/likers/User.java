package works.cheers.instastalker.data.model.instagramapi.likers;

/**
 * Gson model of one user who liked a media. It has the keys of a follower entry, so it takes them
 * from there.
 */
public class User extends works.cheers.instastalker.data.model.instagramapi.follower.User {

}
