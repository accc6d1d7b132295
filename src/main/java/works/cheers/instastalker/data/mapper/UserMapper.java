/*
 * Builds InstaUser entities from the different API user shapes. fromLink reads only the id and
 * username, out of a news link and its story text. Every other method copies the same four fields
 * (pk, username, full name and profile picture URL) from its source type.
 */
package works.cheers.instastalker.data.mapper;

import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.data.model.instagramapi.comment.ApiUserBrief;
import works.cheers.instastalker.data.model.instagramapi.media.Item;
import works.cheers.instastalker.data.model.instagramapi.media.User;
import works.cheers.instastalker.data.model.instagramapi.media.User_;
import works.cheers.instastalker.data.model.instagramapi.news.Link;
import works.cheers.instastalker.data.model.instagramapi.userlist.ApiUserDetail;

public class UserMapper {

    /**
     * Returns null for any link whose type is not user, so callers must skip or handle that case.
     * The id is parsed from the link's string id. The username is the slice of text between the
     * link's start and end offsets, cast to int, so the text "alice liked your photo" with start 0
     * and end 5 gives "alice".
     */
    public static InstaUser fromLink(Link link, String text) {
        if (!link.getType().equals("user")) return null;

        InstaUser user = new InstaUser();
        user.realmSet$id(Long.parseLong(link.getId()));
        user.realmSet$username(text.substring((int) link.getStart(), (int) link.getEnd()));

        return user;
    }

    public static InstaUser fromApiUserDetail(ApiUserDetail detail) {
        InstaUser user = new InstaUser();
        user.realmSet$id(detail.getPk());
        user.realmSet$username(detail.getUsername());
        user.realmSet$fullname(detail.getFullName());
        user.realmSet$profilePictureUrl(detail.getProfilePicUrl());

        return user;
    }

    public static InstaUser fromMediaUser(User user) {
        InstaUser instaUser = new InstaUser();
        instaUser.realmSet$id(user.getPk());
        instaUser.realmSet$username(user.getUsername());
        instaUser.realmSet$fullname(user.getFullName());
        instaUser.realmSet$profilePictureUrl(user.getProfilePicUrl());

        return instaUser;
    }

    public static InstaUser fromUser(works.cheers.instastalker.data.model.instagramapi.user.User user) {
        InstaUser instaUser = new InstaUser();
        instaUser.realmSet$id(user.getPk());
        instaUser.realmSet$username(user.getUsername());
        instaUser.realmSet$fullname(user.getFullName());
        instaUser.realmSet$profilePictureUrl(user.getProfilePicUrl());

        return instaUser;
    }

    public static InstaUser fromMediaAuthor(User_ author) {
        InstaUser user = new InstaUser();
        user.realmSet$id(author.getPk());
        user.realmSet$username(author.getUsername());
        user.realmSet$fullname(author.getFullName());
        user.realmSet$profilePictureUrl(author.getProfilePicUrl());

        return user;
    }

    /**
     * Reads the author from the item's nested user object rather than from the item itself.
     */
    public static InstaUser fromItem(Item item) {
        InstaUser user = new InstaUser();
        user.realmSet$id(item.getUser().getPk());
        user.realmSet$username(item.getUser().getUsername());
        user.realmSet$fullname(item.getUser().getFullName());
        user.realmSet$profilePictureUrl(item.getUser().getProfilePicUrl());

        return user;
    }

    public static InstaUser fromLiker(works.cheers.instastalker.data.model.instagramapi.likers.User like) {
        InstaUser user = new InstaUser();
        user.realmSet$id(like.getPk());
        user.realmSet$username(like.getUsername());
        user.realmSet$fullname(like.getFullName());
        user.realmSet$profilePictureUrl(like.getProfilePicUrl());

        return user;
    }

    /**
     * Used for comment owners in CommentMapper and for commenters in
     * EventMapper.incomingCommentEvent.
     */
    public static InstaUser fromUserBrief(ApiUserBrief apiUser) {
        InstaUser user = new InstaUser();
        user.realmSet$id(apiUser.getPk());
        user.realmSet$username(apiUser.getUsername());
        user.realmSet$fullname(apiUser.getFullName());
        user.realmSet$profilePictureUrl(apiUser.getProfilePicUrl());

        return user;
    }
}
