package works.cheers.instastalker.data.model.instagramapi.user;

/**
 * Gson model of one size of a user's profile picture. Nothing reads its values, so it declares none.
 */
public class HdProfilePicVersion {
}
