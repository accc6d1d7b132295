package works.cheers.instastalker.data.model.instagramapi.userlist;

/**
 * Gson model of one user of a following list. It has the keys of a follower entry, so it takes them
 * from there.
 */
public class ApiUserDetail extends works.cheers.instastalker.data.model.instagramapi.follower.User {

}
