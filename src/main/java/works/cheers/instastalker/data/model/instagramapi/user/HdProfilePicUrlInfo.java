package works.cheers.instastalker.data.model.instagramapi.user;

/**
 * Gson model of the address of a user's largest profile picture. Nothing reads its values, so it declares none.
 */
public class HdProfilePicUrlInfo {
}
