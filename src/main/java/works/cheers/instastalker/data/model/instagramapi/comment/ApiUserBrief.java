package works.cheers.instastalker.data.model.instagramapi.comment;

/**
 * Gson model of the author of a comment. It has the keys of a follower entry, so it takes them from
 * there.
 */
public class ApiUserBrief extends works.cheers.instastalker.data.model.instagramapi.follower.User {

}
