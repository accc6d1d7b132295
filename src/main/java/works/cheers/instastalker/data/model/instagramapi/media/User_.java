package works.cheers.instastalker.data.model.instagramapi.media;

/**
 * Gson model of the author of a media item. It has the keys of a follower entry, so it takes them
 * from there.
 */
public class User_ extends works.cheers.instastalker.data.model.instagramapi.follower.User {

}
