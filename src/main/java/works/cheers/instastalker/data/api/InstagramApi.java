package works.cheers.instastalker.data.api;

import io.reactivex.g_2;

import retrofit2.b.f;
import retrofit2.b.s;
import retrofit2.b.t;

import works.cheers.instastalker.data.model.instagramapi.feed.FeedResponse;
import works.cheers.instastalker.data.model.instagramapi.friendship.FriendshipResponse;
import works.cheers.instastalker.data.model.instagramapi.likers.LikersResponse;
import works.cheers.instastalker.data.model.instagramapi.media.MediaResponse;
import works.cheers.instastalker.data.model.instagramapi.news.NewsResponse;
import works.cheers.instastalker.data.model.instagramapi.user.UserResponse;
import works.cheers.instastalker.data.model.instagramapi.usertag.UserTagsResponse;
import works.cheers.instastalker.data.model.instagramapi.userlist.UsersResponse;
import works.cheers.instastalker.data.model.instagramapi.comment.CommentsResponse;

/**
 * Each path ends with a slash and has none in front, and it is sent as written, so keep both when
 * adding calls. User ids are long and media ids are String, so passing one for the other does not
 * compile.
 */
public interface InstagramApi {

    // get the users that userId follows; maxId pages through the list
    @f(a = "friendships/{userId}/following/")
    g_2<UsersResponse> getFollowing(@s(a = "userId") long userId,
                                    @t(a = "rank_token") String rankToken,
                                    @t(a = "max_id") String maxId
    );

    // get friendship status of userId
    @f(a = "friendships/show/{userId}/")
    g_2<FriendshipResponse> getFriendship(@s(a = "userId") long userId);

    // get user detail info from api
    @f(a = "users/{userId}/info/")
    g_2<UserResponse> getUserInfo(@s(a = "userId") long userId,
                                  @t(a = "from_module") String fromNodule
    );

    // get feed of userId sent in the parameter
    @f(a = "feed/user/{userId}/")
    g_2<FeedResponse> getUserFeed(@s(a = "userId") long userId,
                                  @t(a = "max_id") String maxId
    );

    // get the media's comments thread
    @f(a = "media/{mediaId}/comments/")
    g_2<CommentsResponse> getMediaComments(@s(a = "mediaId") String mediaId,
                                           @t(a = "max_id") String maxId
    );

    // get the news feed
    @f(a = "news/")
    g_2<NewsResponse> getNews(@t(a = "max_id") String maxId);

    // get the feed of media userId is tagged in
    @f(a = "usertags/{userId}/feed/")
    g_2<UserTagsResponse> getUserTagsFeed(@s(a = "userId") long userId,
                                          @t(a = "max_id") String maxId
    );

    // get the media likers
    @f(a = "media/{mediaId}/likers/")
    g_2<LikersResponse> getMediaLikers(@s(a = "mediaId") String mediaId);

    /**
     * Like getMediaLikers, this call takes no max_id cursor, so its results cannot be paged.
     */
    @f(a = "media/{mediaId}/info/")
    g_2<MediaResponse> getMediaInfo(@s(a = "mediaId") String mediaId);
}
