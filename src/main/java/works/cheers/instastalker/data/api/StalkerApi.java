/*
 * Declares the Retrofit calls to the app's own backend: creating a user, a stalking, a feedback
 * entry and a purchase, updating a user's push token, and listing a user's stalkings. Each @Body
 * object is serialized by the converter set on the Retrofit instance. Every call returns an RxJava
 * Observable of its response model.
 */
package works.cheers.instastalker.data.api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import works.cheers.instastalker.data.model.stalkerapi.AddStalkingResponse;
import works.cheers.instastalker.data.model.stalkerapi.AddUserResponse;
import works.cheers.instastalker.data.model.stalkerapi.BaseResponse;
import works.cheers.instastalker.data.model.stalkerapi.Feedback;
import works.cheers.instastalker.data.model.stalkerapi.GetStalkingsResponse;
import works.cheers.instastalker.data.model.stalkerapi.Purchase;
import works.cheers.instastalker.data.model.stalkerapi.PushToken;
import works.cheers.instastalker.data.model.stalkerapi.Stalking;
import works.cheers.instastalker.data.model.stalkerapi.User;

/**
 * The retrofit interface for HTTP request to {@code stalker-api}
 */
public interface StalkerApi {

    @POST(value = "users")
    Observable<AddUserResponse> addUser(
            @Body User user
    );

    @POST(value = "stalkings")
    Observable<AddStalkingResponse> addStalking(
            @Body Stalking stalking
    );

    @POST(value = "feedbacks")
    Observable<BaseResponse> addFeedback(
            @Body Feedback feedback
    );

    /**
     * This is the only PUT, and it sends the PushToken body to the user path named by userId.
     * Retrofit rejects a null userId because the value fills a path segment.
     */
    @PUT(value = "users/{userId}")
    Observable<BaseResponse> updatePushToken(
            @Path(value = "userId") String userId,
            @Body PushToken pushToken
    );

    /**
     * The purchase is posted under the stalkingId in its path, so every purchase is sent along
     * with the id of one stalking.
     */
    @POST(value = "stalkings/{stalkingId}/purchases")
    Observable<BaseResponse> addPurchase(
            @Path(value = "stalkingId") String stalkingId,
            @Body Purchase purchase
    );

    @GET(value = "users/{userId}/stalkings")
    Observable<GetStalkingsResponse> getStalkings(
            @Path(value = "userId") String userId
    );
}
