/*
 * Declares Retrofit GET calls for Instagram user, friendship, feed, news, user-tag, comment and
 * liker data, each returned as an RxJava Observable of a typed response model. The paths are
 * relative, so they resolve against the base URL of the Retrofit instance that builds this
 * interface. The paged calls share one scheme: the caller passes a max_id cursor string. Retrofit
 * leaves out a query parameter whose value is null, so a null cursor asks for the first page.
 */
package works.cheers.instastalker.data.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import works.cheers.instastalker.data.model.instagramapi.feed.FeedResponse;
import works.cheers.instastalker.data.model.instagramapi.friendship.FriendshipResponse;
import works.cheers.instastalker.data.model.instagramapi.likers.LikersResponse;
import works.cheers.instastalker.data.model.instagramapi.media.MediaResponse;
import works.cheers.instastalker.data.model.instagramapi.news.NewsResponse;
import works.cheers.instastalker.data.model.instagramapi.user.UserResponse;
import works.cheers.instastalker.data.model.instagramapi.usertag.UserTagsResponse;
import works.cheers.instastalker.data.model.instagramapi.userlist.UsersResponse;
import works.cheers.instastalker.data.model.instagramapi.comment.CommentsResponse;

public interface InstagramApi {

    // get the users that userId follows; maxId pages through the list
    @GET(value = "friendships/{userId}/following/")
    Observable<UsersResponse> getFollowing(@Path(value = "userId") long userId,
                                    @Query(value = "rank_token") String rankToken,
                                    @Query(value = "max_id") String maxId
    );

    // get friendship status of userId
    @GET(value = "friendships/show/{userId}/")
    Observable<FriendshipResponse> getFriendship(@Path(value = "userId") long userId);

    // get user detail info from api
    @GET(value = "users/{userId}/info/")
    Observable<UserResponse> getUserInfo(@Path(value = "userId") long userId,
                                  @Query(value = "from_module") String fromModule
    );

    // get feed of userId sent in the parameter
    @GET(value = "feed/user/{userId}/")
    Observable<FeedResponse> getUserFeed(@Path(value = "userId") long userId,
                                  @Query(value = "max_id") String maxId
    );

    // get the media's comments thread
    @GET(value = "media/{mediaId}/comments/")
    Observable<CommentsResponse> getMediaComments(@Path(value = "mediaId") String mediaId,
                                           @Query(value = "max_id") String maxId
    );

    // get the news feed
    @GET(value = "news/")
    Observable<NewsResponse> getNews(@Query(value = "max_id") String maxId);

    // get the feed of media userId is tagged in
    @GET(value = "usertags/{userId}/feed/")
    Observable<UserTagsResponse> getUserTagsFeed(@Path(value = "userId") long userId,
                                          @Query(value = "max_id") String maxId
    );

    // get the media likers
    @GET(value = "media/{mediaId}/likers/")
    Observable<LikersResponse> getMediaLikers(@Path(value = "mediaId") String mediaId);

    /**
     * Takes no max_id cursor, unlike the comment and feed calls around it.
     */
    @GET(value = "media/{mediaId}/info/")
    Observable<MediaResponse> getMediaInfo(@Path(value = "mediaId") String mediaId);
}
