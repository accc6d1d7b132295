package works.cheers.instastalker.data.api;

import io.reactivex.g_2;

import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.p;
import retrofit2.b.s;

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

    /**
     * These paths have no leading slash, so Retrofit resolves them under the base URL the client
     * is built with and keeps that URL's path prefix.
     */
    @o(a = "users")
    g_2<AddUserResponse> addUser(
            @retrofit2.b.a_2 User user
    );

    @o(a = "stalkings")
    g_2<AddStalkingResponse> addStalking(
            @retrofit2.b.a_2 Stalking stalking
    );

    @o(a = "feedbacks")
    g_2<BaseResponse> addFeedback(
            @retrofit2.b.a_2 Feedback feedback
    );

    /**
     * The userId argument fills {userId}. The name in its annotation must stay equal to the
     * placeholder text in the path.
     */
    @p(a = "users/{userId}")
    g_2<BaseResponse> updatePushToken(
            @s(a = "userId") String userId,
            @retrofit2.b.a_2 PushToken pushToken
    );

    /**
     * The same rule applies to stalkingId and {stalkingId}.
     */
    @o(a = "stalkings/{stalkingId}/purchases")
    g_2<BaseResponse> addPurchase(
            @s(a = "stalkingId") String stalkingId,
            @retrofit2.b.a_2 Purchase purchase
    );

    @f(a = "users/{userId}/stalkings")
    g_2<GetStalkingsResponse> getStalkings(
            @s(a = "userId") String userId
    );
}
