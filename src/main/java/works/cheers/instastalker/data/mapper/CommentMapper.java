/*
 * Converts an API comment into an InstaComment entity. The numeric comment id becomes a string
 * key, the creation time is multiplied by 1000 into milliseconds, and the owner is built through
 * UserMapper.fromUserBrief.
 */
package works.cheers.instastalker.data.mapper;

import works.cheers.instastalker.data.model.entity.InstaComment;
import works.cheers.instastalker.data.model.instagramapi.comment.Comment;

public class CommentMapper {


    public static InstaComment toComment(Comment apiComment) {
        final InstaComment comment = new InstaComment();
        comment.realmSet$pk(String.valueOf(apiComment.getCommentId()));
        comment.realmSet$created(apiComment.getCreatedAt() * 1000);
        comment.realmSet$text(apiComment.getText());
        comment.realmSet$owner(UserMapper.fromUserBrief(apiComment.getUser()));
        return comment;
    }


}
