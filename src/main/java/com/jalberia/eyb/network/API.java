/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface whose implementation
 * Retrofit builds at runtime. Each method describes one request: its verb, its path, and how each
 * argument is sent, either as a URL query parameter or as a form-encoded body field. Most methods
 * return an RxJava Observable that wraps BaseResponse around a payload type, while a few return a
 * Call or a bare payload type. The interface keeps no state of its own: the session token is an
 * ordinary argument on every call that needs it, so each caller must pass the current token.
 * Requests are built independently of one another, and nothing in the interface forces an order
 * between calls.
 */
package com.jalberia.eyb.network;

import android.support.v4.util.ArrayMap;

import com.jalberia.eyb.feature.address.model.AddressListModel;
import com.jalberia.eyb.feature.article.model.DisputeByPaginate;
import com.jalberia.eyb.feature.article.model.PenaltyModel;
import com.jalberia.eyb.feature.article.model.Zixun;
import com.jalberia.eyb.feature.comment.model.CommentByOthers;
import com.jalberia.eyb.feature.comment.model.CommentDetailModel;
import com.jalberia.eyb.feature.comment.model.CommentListModel;
import com.jalberia.eyb.feature.common.model.AddJPush;
import com.jalberia.eyb.feature.common.model.BaseResponse;
import com.jalberia.eyb.feature.common.model.ClientByMarketID;
import com.jalberia.eyb.feature.common.model.LableListModel;
import com.jalberia.eyb.feature.common.model.MarketListModel;
import com.jalberia.eyb.feature.common.model.MessageList;
import com.jalberia.eyb.feature.common.model.RedPacketModel;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;
import com.jalberia.eyb.feature.dispute.model.DisputeModel;
import com.jalberia.eyb.feature.dispute.model.PenaltyListModel;
import com.jalberia.eyb.feature.flashsale.model.LimitListModel;
import com.jalberia.eyb.feature.goods.model.MessageModel;
import com.jalberia.eyb.feature.goods.model.TradeDetailByID;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.feature.home.model.AdvertModel;
import com.jalberia.eyb.feature.home.model.GridMenuImagesModel;
import com.jalberia.eyb.feature.home.model.HomeMenuIconModel;
import com.jalberia.eyb.feature.moderator.model.ModeratorListModel;
import com.jalberia.eyb.feature.openim.model.TradeRevertListModel;
import com.jalberia.eyb.feature.order.model.AutoNumberModel;
import com.jalberia.eyb.feature.order.model.DeliveryStateModel;
import com.jalberia.eyb.feature.order.model.DeliveryStateModel_KD100Free;
import com.jalberia.eyb.feature.order.model.DeliveryStateModel_KDNiao;
import com.jalberia.eyb.feature.order.model.Log_OrderDetail;
import com.jalberia.eyb.feature.order.model.OrderBySale;
import com.jalberia.eyb.feature.order.model.OrderCountModel;
import com.jalberia.eyb.feature.order.model.OrderDetailModel;
import com.jalberia.eyb.feature.pay.model.PayModel;
import com.jalberia.eyb.feature.pay.model.TradeResponse;
import com.jalberia.eyb.feature.popularity.model.PopRankListModel;
import com.jalberia.eyb.feature.release.model.ReleaseSuccessModel;
import com.jalberia.eyb.feature.search.persistence.MemberSearchModel;
import com.jalberia.eyb.feature.search.persistence.SearchTagsModel;
import com.jalberia.eyb.feature.shop.model.ShopBgModel;
import com.jalberia.eyb.feature.shop.model.ShopCardTempleteModel;
import com.jalberia.eyb.feature.star.model.FavoriteModel;
import com.jalberia.eyb.feature.star.model.StarModel;
import com.jalberia.eyb.feature.topicquestion.model.QuestionCreateModel;
import com.jalberia.eyb.feature.topicquestion.model.QuestionListModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicCommentModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicCreateModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicQuestionDetailModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicSecondCommentModel;
import com.jalberia.eyb.feature.type.model.TypeModel;
import com.jalberia.eyb.feature.user.model.AllCountModel;
import com.jalberia.eyb.feature.user.model.LoginModel;
import com.jalberia.eyb.feature.user.model.Token;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.feature.user.model.UserFirstAutherModel;
import com.jalberia.eyb.feature.wallet.model.BankListModel;
import com.jalberia.eyb.feature.wallet.model.CardModel;
import com.jalberia.eyb.feature.wallet.model.InAndOutModel;
import com.jalberia.eyb.feature.wallet.model.WithDrawHistoryModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * With the RxJava 2 call adapter, each returned Observable is cold: the request is sent when it is
 * subscribed, and subscribing twice sends it twice. A successful response emits one item and then
 * completes, while a non-2xx status or an I/O failure arrives as onError. Relative paths such as
 * api/trade/getAll have no leading slash, so they are appended to the base URL's path. The
 * absolute http URLs further down replace the base URL entirely. Query values are URL-encoded, and
 * a null query argument is left out of the URL rather than sent as the text null.
 */
public interface API {

    // goods
    @GET("api/trade/detailById")
    Observable<BaseResponse<TradeDetailByID>> getDetailByID(@Query("token") String token, @Query("id") int id);

    /**
     * Every entry in params becomes a query parameter named by its key, so the caller decides the
     * whole filter set. A null map, a null key or a null value makes the request fail with an
     * IllegalArgumentException instead of being sent, so a filter that is not wanted must be
     * removed from the map, not set to null. An empty map sends the bare path with no query
     * string.
     */
    @GET("api/trade/getAll")
    Observable<BaseResponse<TradeListModel>> tradegetAll(@QueryMap Map<String, String> params);

    /**
     * Same query-map contract as tradegetAll, including the rule against null keys and values, and
     * the same TradeListModel payload, but against the getBuyTrade path. Because the keys come
     * only from the map, this method fixes no parameter names of its own.
     */
    @GET("api/trade/getBuyTrade")
    Observable<BaseResponse<TradeListModel>> getBuyTradeModel(@QueryMap Map<String, String> params);

    /**
     * Shares the getTradeByUser path with getMySaleTrade below but sends state and sy_quantity as
     * Strings. A null String leaves that parameter out of the URL, which the int-typed overload
     * cannot do because primitives are always sent. The text passes through unchanged, so state
     * "1" reaches the server exactly as the int 1 would from getMySaleTrade. page and rows are
     * primitive ints and therefore always present.
     */
    @GET("api/trade/getTradeByUser")
    Observable<BaseResponse<TradeListModel>> getTradeByUser(@Query("token") String token,
                                                   @Query("state") String state,
                                                   @Query("sy_quantity") String sy_quantity,
                                                   @Query("page") int page,
                                                   @Query("rows") int rows);

    /**
     * 获取我的发布
     *
     * @param token      用户token
     * @param state      0-待发布，1-在架，2-缺货，3-下架，5-头条
     * @param page       页码
     * @param rows       每页数量
     * @param trade_type 交易类型
     * @return
     */
    @GET("api/trade/getTradeByUser")
    Observable<BaseResponse<TradeListModel>> getMySaleTrade(@Query("token") String token,
                                                            @Query("state") int state,
                                                            @Query("trade_type") int trade_type,
                                                            @Query("page") int page,
                                                            @Query("rows") int rows);

    @Deprecated
    @GET("api/trade/getTradeByID")
    Observable<BaseResponse> getTradeByID(@Query("token") String token, @Query("id") int id);

    /**
     * Lists another member's trades by member id without sending a token, so the request does not
     * carry the caller's identity. id is a String while most member ids elsewhere are int, so a
     * caller holding an int converts it first, e.g. String.valueOf(42) gives "42". trade_type and
     * isjhs are primitive ints and always sent, so passing 0 sends the value 0 rather than
     * dropping the filter.
     */
    @GET("api/trade/getTradeByMemberID")
    Observable<BaseResponse<TradeListModel>> getTradeByUserID(@Query("page") int page,
                                                                @Query("rows") int rows,
                                                                @Query("id") String id,
                                                                @Query("trade_type") int trade_type,
                                                                @Query("isjhs") int isjhs);

    /**
     * 购买分页列表
     *
     * @param token 用户token
     * @param page  页码
     * @param rows  每页条数
     * @param state 状态 null-全部 0-待付款 1-待发货 2-待收货 5-待评论 98-已退款 99-无效订单
     * @return
     */
    @GET("api/order/getBuyOrderPage")
    Observable<BaseResponse<OrderBySale>> getBuyOrderPage(@Query("token") String token,
                                                          @Query("page") int page,
                                                          @Query("rows") int rows,
                                                          @Query("state") Integer state);

    /**
     * 销售分页列表
     *
     * @param token 用户token
     * @param page  页码
     * @param rows  每页条数
     * @param state 状态 null-全部 0-待付款 1-待发货 2-待收货 5-待评论 98-已退款 99-无效订单
     * @return
     */
    @GET("api/order/getSaleOrderPage")
    Observable<BaseResponse<OrderBySale>> getSaleOrderPage(@Query("token") String token,
                                                           @Query("page") int page,
                                                           @Query("rows") int rows, @Query("state") Integer state);


    /**
     * 我购买的订单数量统计
     *
     * @param token 用户token
     * @return
     */
    @GET("api/order/getBuyOrderCountByMember")
    Observable<BaseResponse<OrderCountModel>> getBuyOrderCountByMember(@Query("token") String token);

    /**
     * 我销售的订单数量统计
     *
     * @param token 用户token
     * @return
     */
    @GET("api/order/getSaleOrderCountByMember")
    Observable<BaseResponse<OrderCountModel>> getSaleOrderCountByMember(@Query("token") String token);

    /**
     * The payload type is a boxed Double, so the value arrives as an object that may be null.
     * Unboxing a null payload into a primitive double throws a NullPointerException, which a
     * caller must guard against before doing arithmetic on the balance.
     */
    @GET("api/mywallet/getBalance")
    Observable<BaseResponse<Double>> getBalance(@Query("token") String token);

    /**
     * 我发布的商品总量
     *
     * @param token 用户token
     * @return
     */
    @GET("api/order/getAlCountByMember")
    Observable<BaseResponse<AllCountModel>> getAlCountByMember(@Query("token") String token);

    /**
     * 根据订单编号获取详情
     *
     * @param token
     * @param id
     * @return
     */
    @GET("api/order/detail")
    Observable<BaseResponse<OrderDetailModel>> getOrderByID(@Query("token") String token, @Query("id") int id);

    /**
     * Fetches related trades for the trade with this id, paged by page and rows. The request
     * carries no token, so nothing in it identifies the signed-in user. All three arguments are
     * primitive ints and therefore always appear in the query string.
     */
    @GET("api/trade/guessYouLike")
    Observable<BaseResponse<TradeListModel>> guessYouLike(@Query("id") int id,
                                                          @Query("page") int page,
                                                          @Query("rows") int rows);

    /**
     * Places an order as a form-encoded POST body, with each argument sent as a field. The three
     * int fields always appear, while remark is dropped from the body when null. The explicit
     * Content-Type header sets the body's media type with a utf-8 charset, so non-ASCII text in
     * remark is declared as UTF-8. The payload is a TradeResponse, the same type the refund-order
     * creation calls return.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/order/add")
    Observable<BaseResponse<TradeResponse>> orderAdd(@Field("token") String token,
                                                     @Field("trade_id") int trade_id,
                                                     @Field("address_id") int address_id,
                                                     @Field("buy_count") int buy_count,
                                                     @Field("remark") String remark);


    /**
     * Marks a single question as collected, sending the token and one interlocutionId as form
     * fields. It takes exactly one id, in contrast to cancleQuestionCollet below, which accepts
     * several.
     */
    @FormUrlEncoded
    @POST("api/interlocution/collect")
    Observable<BaseResponse> addQuestionCollet(@Field("token") String token,
                                               @Field("interlocutionId") int interlocutionId);

    /**
     * The varargs array is expanded into repeated form fields, one interlocutionIds entry per
     * element, so ids 3 and 7 send interlocutionIds=3&interlocutionIds=7. Calling with no ids
     * sends only the token field, so the server receives no ids at all. The field name here is
     * plural, while addQuestionCollet uses the singular interlocutionId.
     */
    @FormUrlEncoded
    @POST("api/interlocution/cancleCollect")
    Observable<BaseResponse> cancleQuestionCollet(@Field("token") String token,
                                                  @Field("interlocutionIds") int... interlocutionIds);

    /**
     * Returns the token owner's own questions, paged; page and rows are primitive ints and always
     * sent. The token-scoped question lists here share the QuestionListModel payload and the same
     * argument order, differing only in path, so a screen can switch between them by choosing the
     * method.
     */
    @GET("api/interlocution/myInterlocution")
    Observable<BaseResponse<QuestionListModel>> getMyQuestionList(@Query("token") String token,
                                                                  @Query("page") int page,
                                                                  @Query("rows") int rows);

    /**
     * Collected questions of the token's owner, with the same token, page and rows contract and
     * the same QuestionListModel payload as getMyQuestionList.
     */
    @GET("api/interlocution/myCollect")
    Observable<BaseResponse<QuestionListModel>> getMyColletQuestionList(@Query("token") String token,
                                                                        @Query("page") int page,
                                                                        @Query("rows") int rows);

    /**
     * Sends to the myJoin path with the same token, page and rows arguments and the same payload
     * type as the other token-scoped question lists.
     */
    @GET("api/interlocution/myJoin")
    Observable<BaseResponse<QuestionListModel>> getMyJoinQuestionList(@Query("token") String token,
                                                                      @Query("page") int page,
                                                                      @Query("rows") int rows);

    /**
     * Public question list, sent without a token. searchLabel is the only filter; a null value
     * drops the parameter from the URL, so the request then shapes the list by page and rows
     * alone.
     */
    @GET("api/interlocution/getMore")
    Observable<BaseResponse<QuestionListModel>> getQuestionList(@Query("page") int page,
                                                                @Query("rows") int rows,
                                                                @Query("searchLabel") String searchLabel);

    /**
     * Paged list from the attention path, sent with no token and no filter, so only page and rows
     * vary between requests.
     */
    @GET("api/interlocution/attention")
    Observable<BaseResponse<QuestionListModel>> getQuestionAttentionList(@Query("page") int page,
                                                                         @Query("rows") int rows);

    /**
     * Lists another member's questions by numeric member_id without sending a token;
     * getOtherTopicList mirrors it for topics with the same argument order.
     */
    @GET("api/interlocution/otherInterlocution")
    Observable<BaseResponse<QuestionListModel>> getOtherQuestionList(@Query("member_id") int member_id,
                                                                     @Query("page") int page,
                                                                     @Query("rows") int rows);

    /**
     * Creates a question from form fields. images is a single String, so several images have to be
     * packed into that one value by the caller. Any null field is omitted from the body, and the
     * utf-8 Content-Type header applies to content and searchLabel alike. The payload is a
     * QuestionCreateModel built from the server's reply.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/interlocution/create")
    Observable<BaseResponse<QuestionCreateModel>> createQuestion(@Field("token") String token,
                                                                 @Field("images") String images,
                                                                 @Field("content") String content,
                                                                 @Field("searchLabel") String searchLabel);

    /**
     * Fetches one question's detail. The token goes in the query string here rather than a form
     * body, and a null token just drops that parameter instead of failing locally. The payload
     * type is shared with getTopicDetail.
     */
    @GET("api/interlocution/detail")
    Observable<BaseResponse<TopicQuestionDetailModel>> getQuestionDetail(@Query("token") String token,
                                                                         @Query("interlocutionId") int interlocutionId);

    /**
     * Returns the top-level replies (floors) to a question. Unlike the list endpoints above, the
     * payload is a bare List of TopicCommentModel with no paging wrapper, so the end of the list
     * has to be inferred from the list itself, for example 4 items coming back when rows was 10.
     */
    @GET("api/interlocutionrevert/moreInterlocutionRevert")
    Observable<BaseResponse<List<TopicCommentModel>>> getQuestionCommentList(@Query("token") String token,
                                                                             @Query("interlocutionId") int interlocutionId,
                                                                             @Query("page") int page,
                                                                             @Query("rows") int rows);

    /**
     * Sends a like state for one reply floor. isPraise is converted to the text true or false, so
     * the same call carries either state depending on the flag. The floor is addressed by floorId
     * alone, with no question id in the body.
     */
    @FormUrlEncoded
    @POST("api/interlocutionrevert/praise")
    Observable<BaseResponse> likeQuestionComment(@Field("token") String token,
                                                 @Field("floorId") int floorId,
                                                 @Field("isPraise") boolean isPraise);

    /**
     * Nested replies under one floor, addressed by floorId alone with no token and no question id;
     * paged by page and rows like the other lists, and returned inside a TopicSecondCommentModel.
     */
    @GET("api/interlocutionrevert/moreRevert")
    Observable<BaseResponse<TopicSecondCommentModel>> getQuestionSecondCommentList(@Query("floorId") int floorId,
                                                                                   @Query("page") int page,
                                                                                   @Query("rows") int rows);

    /**
     * Posts a top-level reply to a question. Null fields are omitted from the form body, so a
     * text-only reply can pass null for images and the body then carries only token,
     * interlocutionId and content.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/interlocutionrevert/revertInterlocution")
    Observable<BaseResponse> revertQuestion(@Field("token") String token,
                                            @Field("interlocutionId") int interlocutionId,
                                            @Field("content") String content,
                                            @Field("images") String images);


    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/interlocutionrevert/revert")
    Observable<BaseResponse> revertQuestionComment(@Field("token") String token,
                                                   @Field("interlocutionId") int interlocutionId,
                                                   @Field("floorId") int floorId,
                                                   @SuppressWarnings("NullableProblems") @Field("revertId") Integer revertId,
                                                   @Field("content") String content);

    /**
     * Files a complaint against a trade. The argument order is trade_id then token, whereas most
     * methods put token first, so positional callers must follow this order; both the int id and
     * the String token would otherwise still compile only if the types match, which they do not,
     * so a swap is caught at compile time.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/complain/addComplain")
    Observable<BaseResponse> addComplain(@Field("trade_id") int trade_id,
                                         @Field("token") String token,
                                         @Field("reason") String reason,
                                         @Field("remark") String remark,
                                         @Field("images") String images);

    /**
     * Takes no arguments and sends a plain GET; the payload is a bare List of GridMenuImagesModel
     * with no paging.
     */
    @GET("api/indeximages/getImages")
    Observable<BaseResponse<List<GridMenuImagesModel>>> getGridMenuImgIndex();


    /**
     * Reports a question with a reason, a remark and images. BaseResponse<Object> declares no
     * particular payload shape. As with addComplain, the id comes before the token, and null text
     * fields are left out of the form body.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/interlocution/complain")
    Observable<BaseResponse<Object>> reportQuestion(@Field("interlocutionId") int interlocutionId,
                                            @Field("token") String token,
                                            @Field("reason") String reason,
                                            @Field("remark") String remark,
                                            @Field("images") String images);


    /**
     * Posts to the forbid path with the token, the question id and a member id; both ints are
     * primitive and therefore always present in the form body.
     */
    @FormUrlEncoded
    @POST("api/interlocution/forbid")
    Observable<BaseResponse> forbiddenQuestion(@Field("token") String token,
                                               @Field("interlocutionId") int interlocutionId,
                                               @Field("memberId") int memberId);

    /**
     * Deletes a question by id through a form-encoded POST; the raw BaseResponse type gives no
     * typed payload.
     */
    @FormUrlEncoded
    @POST("api/interlocution/delete")
    Observable<BaseResponse> deleteQuestion(@Field("token") String token,
                                            @Field("interlocutionId") int interlocutionId);

    /**
     * Deletes within a question's thread. The body always carries the token, interlocutionId and
     * floorId, and carries revertId only when it is non-null, following the same nullable-Integer
     * rule as revertQuestionComment.
     */
    @FormUrlEncoded
    @POST("api/interlocutionrevert/delete")
    Observable<BaseResponse> deleteQuestionComment(@Field("token") String token,
                                                   @Field("interlocutionId") int interlocutionId,
                                                   @Field("floorId") int floorId,
                                                   @SuppressWarnings("NullableProblems") @Field("revertId") Integer revertId);

    /**
     * Replies involving the token's owner on trades, paged by page and rows. The payload is
     * TradeRevertListModel from the openim feature package, not the MessageModel used by
     * getMessageCommentList.
     */
    @GET("api/traderevert/revertMine")
    Observable<BaseResponse<TradeRevertListModel>> getMyTradeRevertList(@Query("token") String token,
                                                                        @Query("page") int page,
                                                                        @Query("rows") int rows);

    /**
     * Messages on one trade, looked up by tradeId and paged, sent without a token so the request
     * does not identify the caller.
     */
    @GET("api/traderevert/moreTradeRevert")
    Observable<BaseResponse<MessageModel>> getMessageCommentList(@Query("tradeId") int tradeId,
                                                                 @Query("page") int page,
                                                                 @Query("rows") int rows);

    /**
     * Deletes one trade message. revertId is a primitive int here, so unlike the question and
     * topic delete calls it cannot be omitted and every call names exactly one message.
     */
    @FormUrlEncoded
    @POST("api/traderevert/delete")
    Observable<BaseResponse> deleteTradeMessage(@Field("token") String token,
                                                @Field("tradeId") int tradeId,
                                                @Field("revertId") int revertId);

    /**
     * Posts a new message on a trade; besides the token and tradeId, content is the only field,
     * and a null content is dropped from the form body.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/traderevert/revertTrade")
    Observable<BaseResponse> revertTrade(@Field("token") String token,
                                         @Field("tradeId") int tradeId,
                                         @Field("content") String content);

    /**
     * Replies to an existing trade message named by revertId, with the same fields as revertTrade
     * plus that primitive id, which is always sent. Here revertId comes last, after content,
     * unlike the question and topic reply calls.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/traderevert/revert")
    Observable<BaseResponse> revertTradeComment(@Field("token") String token,
                                                @Field("tradeId") int tradeId,
                                                @Field("content") String content,
                                                @Field("revertId") int revertId);


    /**
     * Creates a topic from cover, title and content, each a separate form field that is omitted
     * when null. It parallels createQuestion but takes cover and title in place of images and
     * searchLabel, and returns a TopicCreateModel.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/topic/create")
    Observable<BaseResponse<TopicCreateModel>> createTopic(@Field("token") String token,
                                                           @Field("cover") String cover,
                                                           @Field("title") String title,
                                                           @Field("content") String content);


    /**
     * Topic counterpart of addQuestionCollet, sending the token and a single topicId per call.
     */
    @FormUrlEncoded
    @POST("api/topic/collect")
    Observable<BaseResponse> addTopicCollet(@Field("token") String token,
                                            @Field("topicId") int topicId);

    /**
     * Like cancleQuestionCollet, the varargs topicIds expand into repeated form fields, e.g. ids 2
     * and 9 send topicIds=2&topicIds=9; an empty array sends only the token.
     */
    @FormUrlEncoded
    @POST("api/topic/cancleCollect")
    Observable<BaseResponse> cancleTopicCollet(@Field("token") String token,
                                               @Field("topicIds") int... topicIds);

    /**
     * Topic counterpart of forbiddenQuestion: the token, topicId and memberId go in the form body,
     * the two ints always present.
     */
    @FormUrlEncoded
    @POST("api/topic/forbid")
    Observable<BaseResponse> forbiddenTopic(@Field("token") String token,
                                            @Field("topicId") int topicId,
                                            @Field("memberId") int memberId);

    /**
     * Topic counterpart of reportQuestion with the same reason, remark and images fields; topicId
     * comes first and token second, matching that method's argument order.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/topic/complain")
    Observable<BaseResponse<Object>> reportTopic(@Field("topicId") int topicId,
                                         @Field("token") String token,
                                         @Field("reason") String reason,
                                         @Field("remark") String remark,
                                         @Field("images") String images);

    /**
     * Reuses TopicQuestionDetailModel, the payload type of getQuestionDetail, so one detail model
     * serves both topic and question detail. The token goes in the query string and is dropped
     * when null.
     */
    @GET("api/topic/detail")
    Observable<BaseResponse<TopicQuestionDetailModel>> getTopicDetail(@Query("token") String token,
                                                               @Query("topicId") int topicId);

    /**
     * Public topic list with the same page, rows and searchLabel contract as getQuestionList; a
     * null searchLabel drops the filter from the URL.
     */
    @GET("api/topic/getMore")
    Observable<BaseResponse<TopicListModel>> getTopicList(@Query("page") int page,
                                                          @Query("rows") int rows,
                                                          @Query("searchLabel") String searchLabel);

    /**
     * The token owner's own topics, paged, returning TopicListModel like the other topic lists.
     */
    @GET("api/topic/myTopic")
    Observable<BaseResponse<TopicListModel>> getMyTopicList(@Query("token") String token,
                                                            @Query("page") int page,
                                                            @Query("rows") int rows);

    /**
     * Collected topics for the token's owner, with the same paging arguments and TopicListModel
     * payload.
     */
    @GET("api/topic/myCollect")
    Observable<BaseResponse<TopicListModel>> getMyColletTopicList(@Query("token") String token,
                                                                  @Query("page") int page,
                                                                  @Query("rows") int rows);

    /**
     * Sends to the myJoin path for topics, mirroring getMyJoinQuestionList in arguments and
     * paging.
     */
    @GET("api/topic/myJoin")
    Observable<BaseResponse<TopicListModel>> getMyJoinTopicList(@Query("token") String token,
                                                                @Query("page") int page,
                                                                @Query("rows") int rows);

    /**
     * Another member's topics by numeric member_id, sent without a token.
     */
    @GET("api/topic/otherTopic")
    Observable<BaseResponse<TopicListModel>> getOtherTopicList(@Query("member_id") int member_id,
                                                               @Query("page") int page,
                                                               @Query("rows") int rows);

    /**
     * Paged topics from the attention path, with no token and no filter.
     */
    @GET("api/topic/attention")
    Observable<BaseResponse<TopicListModel>> getTopicAttentionList(@Query("page") int page,
                                                                   @Query("rows") int rows);

    /**
     * Top-level reply to a topic, with the same fields, utf-8 header and null handling as
     * revertQuestion.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/topicrevert/revertTopic")
    Observable<BaseResponse> revertTopic(@Field("token") String token,
                                         @Field("topicId") int topicId,
                                         @Field("content") String content,
                                         @Field("images") String images);

    /**
     * Topic floors returned as a bare List of TopicCommentModel, like getQuestionCommentList, so
     * there is no wrapper carrying a total or page count.
     */
    @GET("api/topicrevert/moreTopicRevert")
    Observable<BaseResponse<List<TopicCommentModel>>> getTopicCommentList(@Query("token") String token,
                                                                          @Query("topicId") int topicId,
                                                                          @Query("page") int page,
                                                                          @Query("rows") int rows);

    /**
     * Like state for a topic floor; isPraise is sent as the text true or false, and the floor is
     * named only by floorId.
     */
    @FormUrlEncoded
    @POST("api/topicrevert/praise")
    Observable<BaseResponse> likeTopicComment(@Field("token") String token,
                                              @Field("floorId") int floorId,
                                              @Field("isPraise") boolean isPraise);

    /**
     * Nested replies of a topic floor, addressed by floorId only and returned inside
     * TopicSecondCommentModel.
     */
    @GET("api/topicrevert/moreRevert")
    Observable<BaseResponse<TopicSecondCommentModel>> getTopicSecondCommentList(@Query("floorId") int floorId,
                                                                                @Query("page") int page,
                                                                                @Query("rows") int rows);

    /**
     * Topic counterpart of revertQuestionComment: a null revertId is left out of the form body,
     * and the distinct Integer and String types stop revertId and content from being swapped
     * silently.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/topicrevert/revert")
    Observable<BaseResponse> revertTopicComment(@Field("token") String token,
                                                @Field("topicId") int topicId,
                                                @Field("floorId") int floorId,
                                                @SuppressWarnings("NullableProblems") @Field("revertId") Integer revertId,
                                                @Field("content") String content);


    /**
     * Topic counterpart of deleteQuestionComment; topicId and floorId are always sent, revertId
     * only when non-null.
     */
    @FormUrlEncoded
    @POST("api/topicrevert/delete")
    Observable<BaseResponse> deleteTopicComment(@Field("token") String token,
                                                @Field("topicId") int topicId,
                                                @Field("floorId") int floorId,
                                                @SuppressWarnings("NullableProblems") @Field("revertId") Integer revertId);


    /**
     * Deletes a whole topic by topicId through a form-encoded POST carrying the token.
     */
    @FormUrlEncoded
    @POST("api/topic/delete")
    Observable<BaseResponse> deleteTopic(@Field("token") String token,
                                         @Field("topicId") int topicId);


    /**
     * Sends every map entry as a form field, so the map alone defines the trade being published. A
     * null map, key or value makes the request fail with an IllegalArgumentException instead of
     * reaching the server, and field order in the body follows the map's iteration order. The
     * payload type ReleaseSuccessModel is shared with tradeEdit.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/trade/add")
    Observable<BaseResponse<ReleaseSuccessModel>> tradeAdd(@FieldMap() Map<String, String> stringMap);

    /**
     * Same contract as tradeAdd but at the editTrade path. The method has no separate id argument,
     * so whatever identifies the trade being edited must travel as an entry in the map.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/trade/editTrade")
    Observable<BaseResponse<ReleaseSuccessModel>> tradeEdit(@FieldMap() Map<String, String> stringMap);


    /**
     * 我的交易信息(用户中心)
     * @param token
     * @return
     */
    @GET("api/member/getUser")
    Observable<BaseResponse<User>> getUser(@Query("token") String token);

    /**
     * Paged list of members for one market, sent without a token; all three ints are primitive and
     * always present in the query string.
     */
    @GET("api/member/getClientPageByMarketId")
    Observable<BaseResponse<ClientByMarketID>> getClientListByMarketId(@Query("market_id") int market_id, @Query("page") int page, @Query("rows") int rows);

    /**
     * Takes no arguments and sends a plain GET; the payload is a bare List of MarketListModel.
     */
    @GET("api/market/getRmMarketList")
    Observable<BaseResponse<List<MarketListModel>>> getRmMarketList();

    /**
     * 获取用户交易信息
     *
     * @param id id - 目标用户
     * @return
     */
    @GET("api/member/getUserByID")
    Observable<BaseResponse<User>> getUserByID(@Query("member_id") String id);

    /**
     * 获取用户倒通认证信息
     *
     * @param token
     * @return
     */
    @GET("api/member/getUserFirstAuther")
    Observable<BaseResponse<UserFirstAutherModel>> getUserFirstAuther(@Query("token") String token);

    /**
     * @param url
     * @return
     */
    @GET
    Call<ResponseBody> getHistoryImage(@Url String url);

    /**
     * 判断商品是否被收藏 0表示未关注 1表示已关注
     *
     * @param id
     * @return
     */
    @POST("api/member/isFavorite")
    Observable<BaseResponse> isFavorite(@Query("token") String token, @Query("id") int id);

    /**
     * @param content
     * @return
     */
    @POST("api/feedback/add")
    Observable<BaseResponse<Object>> feedbackAdd(@Query("content") String content,
                                         @Query("token") String token);

    /**
     * Asks for follow state with a GET. The raw BaseResponse gives no typed payload, so any flag
     * comes back untyped inside the envelope.
     */
    @GET("api/member/isFollow")
    Observable<BaseResponse> isFollow(@Query("token") String token,
                                      @Query("follow_id") int follow_id);

    /**
     * A POST with only query parameters: Retrofit sends an empty request body and puts token and
     * follow_id in the URL, unlike the form-encoded methods, which put their values in the body.
     */
    @POST("api/member/addFollow")
    Observable<BaseResponse> addFollow(@Query("token") String token,
                                       @Query("follow_id") int follow_id);

    /**
     * Counterpart of addFollow with the same query-only POST shape and the same two parameters.
     */
    @POST("api/member/cancelFollow")
    Observable<BaseResponse> cancelFollow(@Query("token") String token,
                                          @Query("follow_id") int follow_id);

    /**
     * @param style 0294 其他都0495
     * @return
     */
    @POST("api/member/createImageToUrl")
    Observable<BaseResponse<String>> createImageToUrl(@Query("token") String token,
                                                      @Query("style") int style);

    /**
     * 上下架操作
     *
     * @param id
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("api/trade/setJhs")
    Observable<BaseResponse> setJhs(@Field("token") String token,
                                    @Field("id") int id);

    /**
     * Map values are converted to text, by default through toString, so an Integer 5 is sent as 5
     * and a Double 2.5 as 2.5. A null key or value makes the request fail with an
     * IllegalArgumentException. Unlike the Map<String, String> methods, callers may mix numeric
     * and text values in one map.
     */
    @FormUrlEncoded
    @POST("api/trade/setLimit")
    Observable<BaseResponse> setLimit(@FieldMap Map<String, Object> map);

    /**
     * Returns a Call rather than an Observable, so nothing is sent until execute or enqueue is
     * invoked. A Call instance runs only once and must be cloned to be sent again. The token
     * travels in the URL of an otherwise empty POST.
     */
    @POST("api/login/logout")
    Call<BaseResponse> logout(@Query("token") String token);

    /**
     * 社区
     *
     * @param page
     * @param rows
     * @return
     */
    @POST("api/member/myFansPages")
    Observable<BaseResponse<StarModel>> getFansList(@Query("token") String token,
                                                    @Query("page") int page,
                                                    @Query("rows") int rows);

    /**
     * 我的关注列表
     *
     * @param token
     * @param page
     * @param rows
     * @return
     */
    @POST("api/member/myAttentionPages")
    Observable<BaseResponse<StarModel>> getFollowList(@Query("token") String token,
                                                      @Query("page") int page,
                                                      @Query("rows") int rows);

    /**
     * 评论管理
     *
     * @param token
     * @param type
     * @param page  1表示我的评论 0 表示别人评论我的
     * @param rows
     * @return
     */
    @POST("api/member/myPages")
    Observable<BaseResponse<CommentListModel>> getCommentList(@Query("token") String token,
                                                              @Query("type") int type,
                                                              @Query("page") int page,
                                                              @Query("rows") int rows);

    /**
     * 获取查看别人评论的列表，获取积分加减详情
     *
     * @param id     type_id（符交易记录type id）
     * @param token
     * @return type 1表示信用分增加 0 表示信用分减少
     */
    @POST("api/member/commentDetail")
    Observable<BaseResponse<List<CommentDetailModel>>> getCommentDetail(@Query("id") int id,
                                                                        @Query("token") String token);

    /**
     * 评论管理
     *
     * @param id           type_id
     * @param content      评论内容
     * @param label        标签
     * @param images       图片
     * @param type         评论类型 1表示普通交易评论，2表示赏我评论
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/comment/addCommit")
    Observable<BaseResponse> addComment(@Field("token") String token,
                                        @Field("id") int id,
                                        @Field("content") String content,
                                        @Field("label") String label,
                                        @Field("images") String images,
                                        @Field("type") int type);

    /**
     * 评论管理
     *
     * @param id      交易id
     * @param token
     * @param content 评论内容
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/comment/chaseCommit")
    Observable<BaseResponse> chaseCommit(@Field("token") String token,
                                         @Field("id") int id,
                                         @Field("content") String content);

    /**
     * 其他用户的评论
     *
     * @param id
     * @param token
     * @param page  2表示我的评论 1 表示别人评论我的
     * @param rows
     * @return
     */
    @POST("api/comment/commemntByMember")
    Observable<BaseResponse<CommentByOthers>> getCommemntByMember(@Query("id") int id,
                                                                  @Query("token") String token,
                                                                  @Query("page") int page,
                                                                  @Query("rows") int rows);


    /**
     * 获取七牛上传的的token
     *
     * @return
     */
    @POST("api/getQiniuToken")
    Observable<BaseResponse<String>> getQiniuToken();

    /**
     * 首页标签子集
     *
     * @param parentId
     * @return
     */
    @GET("api/label/getLabel")
    Observable<BaseResponse<List<LableListModel>>> getLabel(@Query("type") int parentId);

    /**
     * 登录获取token
     *
     * @return
     */
    @POST("api/login/loginAction")
    Observable<BaseResponse<Token>> loginAction(@Query("username") String name,
                                                @Query("password") String password);

    /**
     * 发送短信验证码
     *
     * @param name
     * @return
     */
    @POST("api/login/sendMsg")
    Observable<BaseResponse> sendMsg(@Query("username") String name);

    /**
     * 注册
     *
     * @param name
     * @param pwd
     * @param yzm
     * @return
     */
    @POST("api/login/register")
    Observable<BaseResponse<User>> register(@Query("username") String name,
                                            @Query("password") String pwd,
                                            @Query("yzm") String yzm);

    /**
     * 添加推送id
     *
     * @param jpushId
     * @return
     */
    @POST("api/login/blindJpush")
    Observable<BaseResponse> blindJpush(@Query("token") String token,
                                        @Query("jpush_id") String jpushId);

    /**
     * 添加推送信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/login/addJpush")
    Observable<BaseResponse<AddJPush>> addJpush(@FieldMap Map<String, String> map);

    /**
     * 解绑推送id
     *
     * @return
     */
    @POST("api/login/unblindJpush")
    Observable<BaseResponse> unblindJpush(@Query("jregistrationid") String jpushId);

    /**
     * 添加或修改用户认证
     *
     * @param userAuther
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/member/addUserAuth")
    Observable<BaseResponse> addUserAuth(@FieldMap Map<String, String> userAuther);

    /**
     * 修改修改信息
     *
     * @param userAuther
     * @return
     */
    @POST("api/member/updateMember")
    Observable<BaseResponse> updateMember(@QueryMap Map<String, String> userAuther);

    /**
     * Query-only POST: image is placed in the URL and URL-encoded, so a long value lengthens the
     * URL rather than the body.
     */
    @POST("api/member/updateImage")
    Observable<BaseResponse> updateImage(@Query("token") String token,
                                         @Query("image") String image);

    /**
     * 重置密码
     *
     * @param oldPwd 旧密码
     * @param pwd    新密码
     * @param rePwd  重复密码
     * @param token
     * @return
     */
    @POST("api/login/reset")
    Observable<BaseResponse> reset(@Query("oldpwd") String oldPwd,
                                   @Query("pwd") String pwd,
                                   @Query("repwd") String rePwd,
                                   @Query("token") String token);

    /**
     * 修改/忘记密码
     *
     * @return
     */
    @POST("api/login/forget")
    Observable<BaseResponse> forget(@Query("username") String name,
                                    @Query("password") String pwd,
                                    @Query("yzm") String yzm);

    /**
     * 发送忘记密码验证码
     *
     * @param name
     * @return
     */
    @POST("api/login/sendForgetYzm")
    Observable<BaseResponse> sendForgetYzm(@Query("username") String name);

    /**
     * 获取默认地址
     *
     * @return
     */
    @POST("api/address/getDetail")
    Observable<BaseResponse<AddressListModel.ListBean>> getDefaultAddress(@Query("token") String token);

    /**
     * 获取收货地址列表
     *
     * @return
     */
    @GET("api/address/list")
    Observable<BaseResponse<AddressListModel>> getAddressList(@Query("token") String token,
                                                              @Query("page") int page,
                                                              @Query("rows") int rows);

    /**
     * Form-encoded delete of one address; the token and the primitive id both go in the body, so
     * the id is always present.
     */
    @FormUrlEncoded
    @POST("api/address/delete")
    Observable<BaseResponse> deleteAddress(@Field("token") String token,
                                           @Field("id") int id);

    /**
     * 新增或修改收货地址
     *
     * @param id   为空时新增
     * @param ismr 是否默认地址
     * @return
     */
    @POST("api/address/saveAndUpdate")
    Observable<BaseResponse> updateAddress(@Query("token") String token,
                                           @Query("id") Integer id,
                                           @Query("realname") String realname,
                                           @Query("phone") String phone,
                                           @Query("area") String area,
                                           @Query("address") String address,
                                           @Query("ismr") int ismr);

    /**
     * Deletes a trade. The Java parameter is named orderId but is sent under the query name id,
     * and because it is a String, a null drops id from the URL entirely.
     */
    @POST("api/trade/delTrade")
    Observable<BaseResponse> delTrade(@Query("token") String token,
                                      @Query("id") String orderId);
    /**
     * 下架
     * @param token
     * @param id
     * @return
     */
    @POST("api/trade/downTrade")
    Observable<BaseResponse> downTrade(@Query("token") String token,
                                       @Query("id") String id);

    /**
     * 管理员下架
     *
     * @param id
     * @param reason
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/trade/downTradeByModerator")
    Observable<BaseResponse<Object>> downTradeByModerator(@Field("reason") String reason,
                                                  @Field("id") int id,
                                                  @Field("token") String token);

    /**
     * 添加交易信息收藏
     *
     * @param token
     * @param tradeID
     */
    @POST("api/member/addTrade")
    Observable<BaseResponse> addTrade(@Query("token") String token,
                                      @Query("trade_id") int tradeID);

    /**
     * 删除收藏
     *
     * @param token
     * @param tradeID
     * @return
     */
    @GET("api/member/cancelTrade")
    Observable<BaseResponse> cancelTrade(@Query("token") String token,
                                         @Query("trade_id") int tradeID);

    /**
     * 刷新交易信息
     *
     * @param token
     * @param tradeID
     * @return
     */
    @POST("api/trade/refresh")
    Observable<BaseResponse> refreshTrade(@Query("token") String token,
                                          @Query("id") int tradeID);

    /**
     * 推送交易信息
     *
     * @param id
     * @param push_member_id
     * @param token
     * @return
     */
    @POST("api/trade/pushTrade")
    Observable<BaseResponse> pushTrade(@Query("id") int id,
                                       @Query("push_member_id") int push_member_id,
                                       @Query("token") String token);


    /*
     * 我购买的删除订单操作
     * @param id
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/qxdd")
    Observable<BaseResponse> qxdd(@Field("id") int id, @Field
            ("token") String token);

    /**
     * 取消退款订单
     *
     * @param id
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("api/refundorder/qxdd")
    Observable<BaseResponse> cancelRefundOrder(@Field("id") int id,
                                               @Field("token") String token);

    /**
     * 购买方确认收货
     *
     * @param id
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/qrsh")
    Observable<BaseResponse> qrsh(@Field("id") int id,
                                  @Field("token") String token);

    /**
     * 购买方提醒发货
     *
     * @param id
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("api/refundorder/remindFh")
    Observable<BaseResponse> remindFhRefundorder(@Field("id") int id,
                                                 @Field("token") String token);

    /**
     * 卖家确认收货
     *
     * @param id
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("api/refundorder/qrsh")
    Observable<BaseResponse> qrshRefundOrder(@Field("id") int id,
                                             @Field("token") String token);

    /**
     * 购买方确认收到退货
     *
     * @param id
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("api/refundorder/qrtk")
    Observable<BaseResponse> qrtkRefundorder(@Field("id") int id,
                                             @Field("token") String token);

    /**
     * 卖家提醒收货
     *
     * @param id
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("api/refundorder/remindSh")
    Observable<BaseResponse> remindShRefundorder(@Field("id") int id,
                                                 @Field("token") String token);

    /**
     * 买家提醒收货
     *
     * @param id
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/remindSh")
    Observable<BaseResponse> remindSh(@Field("id") int id, @Field("token") String token);

    /**
     * 卖家提醒发货
     *
     * @param id
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/remindFh")
    Observable<BaseResponse> remindFh(@Field("id") int id, @Field("token") String token);

    /**
     * 卖家确认退货,输入运费
     *
     * @param id
     * @param token
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/refundorder/qrth")
    Observable<BaseResponse> qrthRefundorder(@Field("id") int id, @Field("token") String
            token, @Field("address_id") int address_id, @Field("refund_remark") String refund_remark);

    /**
     * 申请售后并维权
     *
     * @param id
     * @param token
     * @param reason
     * @param remark
     * @param images
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/dispute/addTkAndDispute")
    Observable<BaseResponse<DisputeModel.ListBean>> addTkAndDispute(@Field("id") int id,
                                                          @Field("token") String token,
                                                          @Field("reason") String reason,
                                                          @Field("remark") String remark,
                                                          @Field("images") String images);


    /**
     * Same fields as addTkAndDispute plus fh_state, a primitive int that is always sent, e.g. 0
     * sends fh_state=0; both methods return a DisputeModel.ListBean.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/dispute/addDispute")
    Observable<BaseResponse<DisputeModel.ListBean>> addDispute(@Field("id") int id,
                                                     @Field("token") String token,
                                                     @Field("reason") String reason,
                                                     @Field("remark") String remark,
                                                     @Field("images") String images,
                                                     @Field("fh_state") int fh_state);

    /**
     * 取消维权
     *
     * @param id
     * @param token
     * @return
     */
    @POST("api/dispute/cancelDispute")
    Observable<BaseResponse> cancelDispute(@Query("token") String token,
                                           @Query("id") int id);

    /**
     * 添加维权记录
     *
     * @param tk_id
     * @param dispute_id
     * @param content
     * @param files
     * @return
     */
    @POST("api/dispute/addDisputeRecord")
    Observable<BaseResponse> addDisputeRecord(@Query("token") String tk_id,
                                              @Query("dispute_id") int dispute_id,
                                              @Query("content") String content,
                                              @Query("files") String files);

    /**
     * 订单维权售后列表
     *
     * @param id
     * @param token
     * @param reason
     * @param remark
     * @param images
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/refundorder/addRefundOrderByTk")
    Observable<BaseResponse<TradeResponse>> addRefundOrderByTk(@Field("id") int id,
                                                               @Field("token") String token,
                                                               @Field("reason") String reason,
                                                               @Field("remark") String remark,
                                                               @Field("images") String images);

    /**
     * 订单维权售后列表
     *
     * @param id
     * @param token
     * @param reason
     * @param remark
     * @param images
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/refundorder/addRefundOrderByTh")
    Observable<BaseResponse<TradeResponse>> addRefundOrderByTh(@Field("id") int id,
                                                               @Field("token") String token,
                                                               @Field("reason") String reason,
                                                               @Field("remark") String remark,
                                                               @Field("images") String images,
                                                               @Field("fh_state") int fh_state);


    /**
     * 订单维权售后列表
     *
     * @param id
     * @param token
     * @param reason
     * @param remark
     * @param images
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/dispute/addThAndDispute")
    Observable<BaseResponse<DisputeModel.ListBean>> addThAndDispute(@Field("id") int id,
                                                          @Field("token") String token,
                                                          @Field("reason") String reason,
                                                          @Field("remark") String remark,
                                                          @Field("images") String images,
                                                          @Field("fh_state") int fh_state);

    /**
     * Both amounts are primitive doubles rendered as text by Double.toString, so 12.5 sends 12.5
     * and 10 sends 10.0, while values of 10 million or more use exponent form such as 1.0E7.
     * Neither amount can be omitted, since primitives are never null.
     */
    @FormUrlEncoded
    @POST("api/order/changeMoney")
    Observable<BaseResponse> changeMoney(@Field("id") int id,
                                         @Field("token") String token,
                                         @Field("change_money") double change_money,
                                         @Field("change_deliver_money") double change_deliver_money);

    /**
     * 更改物流信息
     *
     * @param order_id
     * @param token
     * @param deliver_no
     * @param deliver_corp
     * @return
     */
    @POST("api/order/changeExpress")
    Observable<BaseResponse> changeExpress(@Query("id") int order_id,
                                           @Query("token") String token,
                                           @Query("deliver_no") String deliver_no,
                                           @Query("deliver_corp") String deliver_corp);

    /**
     * 提醒发货
     */
    @POST("api/order/dmfh")
    Observable<BaseResponse> dmfh(@Query("id") int id, @Query("token") String token);

    /**
     * 卖家发货
     *
     * @param id
     * @param token
     * @return
     */
    @POST("api/order/fh")
    Observable<BaseResponse> fh(@Query("id") int id,
                                @Query("token") String token,
                                @Query("deliver_no") String deliver_no,
                                @Query("deliver_corp") String deliver_corp);

    /**
     * 卖家退款/退货退款发货
     *
     * @param id
     * @param token
     * @return
     */
    @POST("api/refundorder/fh")
    Observable<BaseResponse> fhRefundOrder(@Query("id") int id,
                                           @Query("token") String token,
                                           @Query("deliver_no") String deliver_no,
                                           @Query("deliver_corp") String deliver_corp);

    /**
     * 查询物流信息
     *
     * @param nu  运单号
     * @param com 快递公司代码,可通过这里插件实现快递公司代码自动匹配
     * @return
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/order/getDeliver")
    Observable<BaseResponse<DeliveryStateModel>> getDeliver(@Query("deliver_no") String nu,
                                                            @Query("deliver_corp") String com,
                                                            @Query("token") String token);


    /**
     * 查询物流信息
     *
     * @param num
     * @param key
     * @return
     */
    @POST("http://www.kuaidi100.com/autonumber/auto")
    Observable<List<AutoNumberModel>> autonumber(@Query("num") String num,
                                                 @Query("key") String key);

    /**
     * 查询物流信息
     *
     * @param map
     * @return
     */
    @Deprecated
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("http://api.kdniao.cc/Ebusiness/EbusinessOrderHandle.aspx")
    Observable<DeliveryStateModel_KDNiao> queryDelivery(@QueryMap Map<String, String> map);

    /**
     * 查询物流信息
     *
     * @param id      : id（授权获取）
     * @param com     : 需要查询的快递公司名称
     * @param nu      : 快递单号
     * @return
     */
    @Deprecated
    @POST("http://api.kuaidi100.com/api")
    Observable<DeliveryStateModel_KD100Free> queryKD100Free(@Query("id") String id,
                                                            @Query("com") String com,
                                                            @Query("nu") String nu);

    /**
     * 查询物流信息
     *
     * @param params      接口参数
     * @return
     */
    @POST("http://poll.kuaidi100.com/poll/query.do")
    Observable<DeliveryStateModel_KD100Free> queryKD100(@QueryMap (encoded = false)Map<String, String> params);

    /**
     * 我卖出的退款列表
     *
     * @param token
     * @param page
     * @param rows
     * @return
     */
    @GET("api/refundorder/getBuyByRefundOrder")
    Observable<BaseResponse<OrderBySale>> getBuyByRefundOrder(@Query("token") String token,
                                                          @Query("page") int page,
                                                          @Query("rows") int rows);

    /**
     * 查询退款单详情
     *
     * @param token
     * @param id
     * @return
     */
    @GET("api/refundorder/detail")
    Observable<BaseResponse<OrderDetailModel>> getRefundOrderByID(@Query("token") String token,
                                                                  @Query("id") int id);

    /**
     * 我买到的退款列表
     *
     * @param token
     * @param page
     * @param rows
     * @return
     */
    @GET("api/refundorder/getSaleByRefundOrder")
    Observable<BaseResponse<OrderBySale>> getSaleByRefundOrder(@Query("token") String token,
                                                           @Query("page") int page,
                                                           @Query("rows") int rows);

    /**
     * 我的余额
     *
     * @param phone
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("api/balance/getPayByBond")
    Observable<BaseResponse> getPayByBond(@Field("password") String phone,
                                          @Field("token") String token);

    /**
     * weixin/getPayByBond(旧)
     *
     * @return
     * @token
     */
    @FormUrlEncoded
    @POST("api/weixin/getPayByBond")
    Observable<BaseResponse<PayModel>> getPayByBondWechat(@Field("token") String token);

    /**
     * alipay/getPayBy(旧)
     *
     * @return
     * @token
     */
    @FormUrlEncoded
    @POST("api/alipay/getPayByBond")
    Observable<BaseResponse<PayModel>> getPayByBondAlipay(@Field("token") String token);

    /**
     * 退还保证金
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("api/member/bondWithdraw")
    Observable<BaseResponse> bondWithdraw(@Field("token") String token);


    /**
     * 支付宝购买商品
     *
     * @param url
     * @param token
     * @param goods_id
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<PayModel>> getPayByGoodsByAlipay(@Url String url,
                                                             @Field("token") String token,
                                                             @Field("goods_id") int goods_id);

    /**
     * 微信购买商品
     *
     * @param url
     * @param token
     * @param goods_id
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<PayModel>> getPayByGoodsByWechat(@Url String url,
                                                             @Field("token") String token,
                                                             @Field("goods_id") int goods_id);

    /**
     * 支付宝购买产品
     *
     * @param url
     * @param token
     * @param product_id
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<PayModel>> getPayByProductByAlipay(@Url String url,
                                                               @Field("token") String token,
                                                               @Field("product_id") int product_id);

    /**
     * 微信购买产品
     *
     * @param url
     * @param token
     * @param product_id
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<PayModel>> getPayByProductByWechat(@Url String url,
                                                               @Field("token") String token,
                                                               @Field("product_id") int product_id);

    /**
     * 重置支付密码
     *
     * @param token
     * @param yzm    验证码
     * @param newPwd 新密码
     * @return
     */
    @FormUrlEncoded
    @POST("api/mywallet/resetPPwd")
    Observable<BaseResponse> resetPPwd(@Field("token") String token,
                                       @Field("yzm") String yzm,
                                       @Field("newPwd") String newPwd);

    /**
     * 发送支付密码验证码
     *
     * @param token
     * @return
     */
    @POST("api/mywallet/sendPPMsg")
    Observable<BaseResponse> sendPPMsg(@Query("token") String token);

    /**
     * 余额支付订单
     *
     * @param phone
     * @param token
     * @param order_id
     * @return
     */
    @FormUrlEncoded
    @POST("api/balance/getPayByOrder")
    Observable<BaseResponse> getPayByOrder(@Field("order_id") int order_id,
                                           @Field("password") String phone,
                                           @Field("token") String token);

    /**
     * alipay/getPayByOrder(旧)
     *
     * @return
     * @token
     */
    @FormUrlEncoded
    @POST("api/alipay/getPayByOrder")
    Observable<BaseResponse<PayModel>> getPayByOrderAlipay(@Field("token") String token, @Field("order_id") int order_id,@Field("ispay")Integer ispay);

    /**
     * weixin/getPayByOrder(旧)
     *
     * @return
     * @token
     */
    @FormUrlEncoded
    @POST("api/weixin/getPayByOrder")
    Observable<BaseResponse<PayModel>> getPayByOrderWechat(@Field("token") String token, @Field("order_id") int order_id,@Field("ispay")Integer ispay);

    /**
     * 对赌
     *
     * @param token
     * @param order_id
     * @return
     */
    @FormUrlEncoded
    @POST("api/alipay/getPayByXy")
    Observable<BaseResponse<PayModel>> getPayByXyAlipay(@Field("token") String token, @Field("order_id") int order_id,@Field("ispay")Integer ispay);

    /**
     * 对赌
     *
     * @param token
     * @param order_id
     * @return
     */
    @FormUrlEncoded
    @POST("api/weixin/getPayByXy")
    Observable<BaseResponse<PayModel>> getPayByXyWechat(@Field("token") String token, @Field("order_id") int order_id,@Field("ispay")Integer ispay);

    /**
     * 微信登录发送短信验证码
     *
     * @param name 用户名
     * @return
     */
    @POST("api/weixin/sendMsg")
    Observable<BaseResponse> sendMsgWeChat(@Query("username") String name);

    /**
     * 微信登录
     *
     * @param code
     * @return
     */
    @GET("api/weixin/getCode")
    Observable<BaseResponse<LoginModel>> doLoginByWeChat(@Query("code") String code);

    /**
     * 微信绑定手机号
     *
     * @param accesstoken
     * @param union_id
     * @param phone
     * @param yzm
     * @return
     */
    @POST("api/weixin/blindPhone")
    Observable<BaseResponse<LoginModel>> bindPhoneWithWechat(@Query("accesstoken") String accesstoken,
                                                             @Query("union_id") String union_id,
                                                             @Query("phone") String phone,
                                                             @Query("yzm") String yzm);

    /**
     * 申请提现
     *
     * @param token
     * @param money
     * @param bank_id
     * @return
     */
    @FormUrlEncoded
    @POST("api/mywallet/applyMoney")
    Observable<BaseResponse> applyWithDraw(@Field("token") String token,
                                           @Field("money") double money,
                                           @Field("bank_id") int bank_id);


    /**
     * 美金支付
     *
     * @param url
     * @param token
     * @param money
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<PayModel>> getPayByCoinByWechat(@Url String url,
                                                            @Field("token") String token,
                                                            @Field("money") int money);

    /**
     * 美金支付
     *
     * @param url
     * @param token
     * @param money
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<PayModel>> getPayByCoinByAlipay(@Url String url,
                                                            @Field("token") String token,
                                                            @Field("money") int money);

    /**
     * 充值提现记录
     *
     * @param token
     * @param page
     * @param rows
     * @return
     */
    @GET("api/mywallet/paginateInAndOut")
    Observable<BaseResponse<InAndOutModel>> paginateInAndOut(@Query("token") String token,
                                                             @Query("page") int page,
                                                             @Query("rows") int rows);

    /**
     * 提现记录
     *
     * @param token
     * @param page
     * @param rows
     * @return
     */
    @GET("api/mywallet/paginateWithdraw")
    Observable<BaseResponse<WithDrawHistoryModel>> getWithDrawHistory(@Query("token") String token,
                                                                         @Query("page") int page,
                                                                         @Query("rows") int rows);

    /**
     * 查询银行卡
     *
     * @param token
     * @return
     */
    @GET("api/mywallet/bankList")
    Observable<BaseResponse<List<CardModel>>> getBankCardList(@Query("token") String token);

    /**
     * 查询银行卡
     *
     * @param province
     * @param city
     * @param district
     * @param bankname
     * @return
     */
    @GET("api/mywallet/bankDataList")
    Observable<BaseResponse<List<BankListModel>>> getBankDataList(@Query("province") String province,
                                                                     @Query("city") String city,
                                                                     @Query("district") String district,
                                                                     @Query("bankname") String bankname);

    /**
     * 绑定银行卡
     *
     * @param addBank
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/mywallet/addBank")
    Observable<BaseResponse> bindCard(@FieldMap Map<String, Object> addBank);

    /**
     * 解绑银行卡
     *
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("api/mywallet/deleteBank")
    Observable<BaseResponse> unBindCard(@Field("token") String token, @Field("id") int id);

    /**
     * 订单日志
     *
     * @param market_id 订单id
     * @param token
     * @return
     */
    @GET("api/order/getLogByOrderID")
    Observable<BaseResponse<List<Log_OrderDetail>>> getLogByOrderID(@Query("id") int market_id,
                                                             @Query("token") String token);

    /**
     * 关注、点赞列表
     *
     * @param token
     * @param state
     * @param page
     * @param rows
     * @return
     */
    @POST("api/member/myFariousPages")
    Observable<BaseResponse<FavoriteModel>> getMyFariousPages(@Query("token") String token, @Query("state") int state, @Query("page") int page, @Query("rows") int rows);

    /**
     * 消息列表
     *
     * @param token
     * @param page
     * @param rows
     * @return
     */
    @GET("api/message/getMessageListByMember")
    Observable<BaseResponse<MessageList>> getMessageListByMember(@Query("token") String token,
                                                                 @Query("page") int page,
                                                                 @Query("rows") int rows);

    /**
     * Plain GET with no arguments; the payload is a bare List of SearchTagsModel.
     */
    @GET("api/search/getTag")
    Observable<BaseResponse<List<SearchTagsModel>>> getSearchTags();

    /**
     * 会员搜索结果页列表
     *
     * @param page
     * @param rows
     * @return
     */
    @GET("api/member/attention")
    Observable<BaseResponse<MemberSearchModel>> getMemberAttentionResult(@Query("page") int page,
                                                                         @Query("rows") int rows);

    /**
     * 热度排名上月
     *
     * @return
     */
    @GET("api/popularity/getLastMonthRank")
    Observable<BaseResponse<List<PopRankListModel>>> getLastMonthRank();

    /**
     * 热度排名昨日
     *
     * @return
     */
    @GET("api/popularity/getYesterdayRank")
    Observable<BaseResponse<List<PopRankListModel>>> getYesterdayRank();

    /**
     * 热度排名当前
     *
     * @return
     */
    @GET("api/popularity/getNowRank")
    Observable<BaseResponse<List<PopRankListModel>>> getNowRank();

    /**
     * 会员搜索结果页列表
     *
     * @param page
     * @param rows
     * @param searchLabel
     * @return
     */
    @GET("api/member/search")
    Observable<BaseResponse<MemberSearchModel>> getMemberSearchResult(@Query("page") int page,
                                                      @Query("rows") int rows,
                                                      @Query("searchLabel") String searchLabel);

    /**
     * 首页拍卖列表
     * @return
     */
    @GET("api/advert/getAdvertByPaginate")
    Observable<BaseResponse<AdvertModel>> getAdvertByPaginate(@Query("page") int page,
                                                              @Query("rows") int rows);

    /**
     * 获取全部栏目
     *
     * @return
     */
    @GET("api/producttype/getAll")
    Observable<BaseResponse<List<TypeModel>>> getAll();

    /**
     * 首页资讯列表
     *
     * @param rows
     * @return
     */
    @GET("api/article/getArticleByPaginate")
    Observable<BaseResponse<Zixun>> getArticleByPaginate(@Query("page") int page,
                                                         @Query("rows") int rows,
                                                         @Query("type") int typeId,
                                                         @Query("title") String title);

    /**
     * 首页资讯列表
     *
     * @param rows
     * @return
     */
    @GET("api/article/getArticleByPaginate")
    Observable<BaseResponse<Zixun>> getLBArticleByPaginate(@Query("page") int page,
                                                           @Query("rows") int rows,
                                                           @Query("islb") int islb,
                                                           @Query("sortname") String sortname,
                                                           @Query("sortorder") String sortorder);

    /**
     * 处罚列表
     *
     * @param page
     * @param rows
     * @param memberID
     * @return
     */
    @Deprecated
    @GET("api/lock/getLockByPaginate")
    Observable<BaseResponse<PenaltyModel>> getLockByPaginate(@Query("page") int page,
                                                             @Query("rows") int rows,
                                                             @Query("member_id") String memberID);


    /**
     * 处罚列表
     *
     * @param token
     * @param page
     * @param rows
     * @return
     */
    @GET("api/dispute/myLockPages")
    Observable<BaseResponse<PenaltyListModel>> getPenaltyList(@Query("token") String token,
                                                         @Query("page") int page,
                                                         @Query("rows") int rows);

    /**
     * 维权列表
     *
     * @param token
     * @param page
     * @param rows
     * @return
     */
    @GET("api/dispute/myDisputePages")
    Observable<BaseResponse<DisputeModel>> getDisputeList(@Query("token") String token,
                                                          @Query("page") int page,
                                                          @Query("rows") int rows,
                                                          @Query("state") String state);

    /**
     * Detail of one dispute; the Java parameter disputeId is sent under the query name id,
     * alongside the token.
     */
    @GET("api/dispute/disputeDetail")
    Observable<BaseResponse<DisputeDetailModel>> getDisputeDetail(@Query("token") String token,
                                                          @Query("id") int disputeId);


    /**
     * 其他用户处罚列表
     *
     * @param id
     * @param token
     * @param page
     * @return
     */
    @POST("api/lock/getOtherLock")
    Observable<BaseResponse<PenaltyModel>> getOtherLock(@Query("id") String id,
                                                        @Query("token") String token,
                                                        @Query("page") int page);

    /**
     * 获取其他用户维权
     *
     * @param id
     * @param token
     * @param page
     * @return
     */
    @Deprecated
    @GET("api/dispute/othersPages")
    Observable<BaseResponse<DisputeModel>> getDisputeByMemberID(@Query("id") String id,
                                                               @Query("token") String token,
                                                               @Query("page") int page);

    /**
     * 处罚的纠纷列表
     * @param page
     * @param rows
     * @return
     */
    @Deprecated
    @GET("api/dispute/disputePages")
    Observable<BaseResponse<DisputeByPaginate>> getDisputeByPaginate(@Query("page") int page,
                                                                     @Query("rows") int rows);

    /**
     * 根据栏目获取版主信息
     *
     * @param type_id
     * @param page
     * @param rows
     * @return
     */
    @GET("api/moderator/getModeratorByPaginate")
    Observable<BaseResponse<ModeratorListModel>> getModeratorByPaginate(@Query("type_id") int type_id,
                                                                     @Query("page") int page,
                                                                     @Query("rows") int rows);


    /**
     * 获取提交纠纷版主信息
     *
     * @param type_id
     * @return
     */
    @GET("api/moderator/detailModeratorByTypeId")
    Observable<BaseResponse<User>> queryModeratorByTypeId(@Query("type_id") int type_id);

    /**
     * 添加或修改版主
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/moderator/addOrUpdateModerator")
    Observable<BaseResponse> addOrUpdateModerator(@FieldMap ArrayMap<String, Object> map);

    /**
     * 删除版主
     *
     * @param id
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("api/moderator/delete")
    Observable<BaseResponse> deleteModerator(@Field("id") int id,
                                             @Field("token") String token);

    /**
     * 支付宝充值
     *
     * @param token
     * @param money
     * @return
     */
    @POST("api/alipay/getPayByCz")
    Observable<BaseResponse<PayModel>> getPayByCzAlipay(@Query("token") String token,
                                                        @Query("money") int money);

    /**
     * 微信充值
     *
     * @param token
     * @param money
     * @return
     */
    @POST("api/weixin/getPayByCz")
    Observable<BaseResponse<PayModel>> getPayByCzWeChat(@Query("token") String token,
                                           @Query("money") int money);

    /**
     * 首页九宫格icon
     *
     * @return
     */
    @GET("api/indexlogo/getIndexLogoList")
    Observable<BaseResponse<List<HomeMenuIconModel>>> getIndexLogoList();

    /**
     * 编辑红包
     *
     * @param token
     * @param order_id
     * @return
     */
    @POST("api/activity/getOrderVoucher")
    Observable<BaseResponse<RedPacketModel>> getOrderVoucher(@Query("token") String token,
                                                      @Query("order_id") int order_id);

    /**
     * 获取店铺模版
     *
     * @return
     */
    @GET("api/templete/getTempleteList")
    Observable<BaseResponse<List<ShopCardTempleteModel>>> getTempleteList();

    /**
     * 获取店铺背景
     *
     * @param token
     * @param rows
     * @param page
     * @return
     */
    @POST("api/background/getBackgroundByPage")
    Observable<BaseResponse<ShopBgModel>> getBackgroundByPage(@Query("token") String token,
                                                              @Query("page") int page,
                                                              @Query("rows") int rows);

    /**
     * 上传图片背景
     *
     * @param token
     * @param background_id
     * @return
     */
    @POST("api/background/setBackground")
    Observable<BaseResponse> setBackground(@Query("token") String token,
                                           @Query("background_id") int background_id);

    /**
     * 获取促销商品列表
     * @return
     */
    @GET("api/trade/getSelfShop")
    Observable<BaseResponse<TradeListModel>> getSelfShop();

    /**
     * Plain GET with no arguments; the payload is a bare List of LimitListModel, the same type
     * getLimitListByEdit returns.
     */
    @GET("api/limit/getLimitList")
    Observable<BaseResponse<List<LimitListModel>>> getLimitList();

    /**
     * Same payload type as getLimitList but at the getLimitListByEdit path; no token or other
     * parameter is sent.
     */
    @GET("api/limit/getLimitListByEdit")
    Observable<BaseResponse<List<LimitListModel>>> getLimitListByEdit();

}
