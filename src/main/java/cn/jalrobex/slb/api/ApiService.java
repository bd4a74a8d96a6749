/*
 * Declares the app's HTTP contract with its backend as a Retrofit interface. Each method maps to
 * one request and returns an unexecuted Call whose reply is parsed into a BaseRespose wrapper, or
 * into one of the other wrapper types used by some upload and plate-choice calls. A Retrofit
 * instance turns the interface into a proxy, and each returned Call is then executed or enqueued
 * once. Many methods share the single "/slb.php" path and depend on the caller's parameter map to
 * select the action, while the "/api/..." methods each have a dedicated path. Parameters leave as
 * URL query strings, form bodies, converter-serialized bodies or multipart parts, depending on the
 * annotations.
 */
package cn.jalrobex.slb.api;

import cn.jalrobex.slb.bean.AbnormalConfirmBean;
import cn.jalrobex.slb.bean.AbnormalOrderBean;
import cn.jalrobex.slb.bean.AccountBalanceDetailInfo;
import cn.jalrobex.slb.bean.AccountBalanceInfo;
import cn.jalrobex.slb.bean.AccountDetail;
import cn.jalrobex.slb.bean.ActiveTransOrder;
import cn.jalrobex.slb.bean.AddCarHistoryBean;
import cn.jalrobex.slb.bean.AddressReceiveInfo;
import cn.jalrobex.slb.bean.AliPayResult;
import cn.jalrobex.slb.bean.AmountFee;
import cn.jalrobex.slb.bean.AroundOrder;
import cn.jalrobex.slb.bean.AvoidingAudits;
import cn.jalrobex.slb.bean.BMixDetailInfo;
import cn.jalrobex.slb.bean.BMixInfo;
import cn.jalrobex.slb.bean.BalanceInfo;
import cn.jalrobex.slb.bean.BankCardinfo;
import cn.jalrobex.slb.bean.BankCodeInfo;
import cn.jalrobex.slb.bean.BankNameBean;
import cn.jalrobex.slb.bean.BannerImageInfo;
import cn.jalrobex.slb.bean.BindBankCardInfo;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.CarOwnerInfo;
import cn.jalrobex.slb.bean.CarPlateInfo;
import cn.jalrobex.slb.bean.CensucBean;
import cn.jalrobex.slb.bean.ChangeDestinationBean;
import cn.jalrobex.slb.bean.ChangePageInfo;
import cn.jalrobex.slb.bean.CollectInfo;
import cn.jalrobex.slb.bean.CompanyInfo;
import cn.jalrobex.slb.bean.CompanyVerifyInfo;
import cn.jalrobex.slb.bean.CouponChooseListInfo;
import cn.jalrobex.slb.bean.CouponListInfo;
import cn.jalrobex.slb.bean.CreateOrderResponse;
import cn.jalrobex.slb.bean.CurDriverOrder;
import cn.jalrobex.slb.bean.DahuCollectData;
import cn.jalrobex.slb.bean.DahuPreorderDetailBean;
import cn.jalrobex.slb.bean.DahuPreorderListBean;
import cn.jalrobex.slb.bean.DepositApplyInfo;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.DriverLocation;
import cn.jalrobex.slb.bean.DriverOrder;
import cn.jalrobex.slb.bean.DriverOrderInfo;
import cn.jalrobex.slb.bean.DriverOrderItem;
import cn.jalrobex.slb.bean.EvaluateInfo;
import cn.jalrobex.slb.bean.FleetInfo;
import cn.jalrobex.slb.bean.HistoryInfo;
import cn.jalrobex.slb.bean.InfomationBean;
import cn.jalrobex.slb.bean.InorderBean;
import cn.jalrobex.slb.bean.IntegralInfo;
import cn.jalrobex.slb.bean.IntegralListInfo;
import cn.jalrobex.slb.bean.IntegralNumInfo;
import cn.jalrobex.slb.bean.InviteListResp;
import cn.jalrobex.slb.bean.InvoiceApplyListInfo;
import cn.jalrobex.slb.bean.InvoiceInfo;
import cn.jalrobex.slb.bean.InvoiceOrderList;
import cn.jalrobex.slb.bean.InvoiceTypeInfo;
import cn.jalrobex.slb.bean.KeyAccountInfo;
import cn.jalrobex.slb.bean.KeyMineInfo;
import cn.jalrobex.slb.bean.LatestVersionInfo;
import cn.jalrobex.slb.bean.LoginDeviceInfo;
import cn.jalrobex.slb.bean.LoginPhoneInfo;
import cn.jalrobex.slb.bean.LoginRecordInfo;
import cn.jalrobex.slb.bean.LogoffMsgBean;
import cn.jalrobex.slb.bean.MainMessage;
import cn.jalrobex.slb.bean.MessageType;
import cn.jalrobex.slb.bean.MineActiveBean;
import cn.jalrobex.slb.bean.MineFilterBean;
import cn.jalrobex.slb.bean.MineMaxChangeInfo;
import cn.jalrobex.slb.bean.MineStoneInfo;
import cn.jalrobex.slb.bean.MineTipResult;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.MinerOrderBean;
import cn.jalrobex.slb.bean.MinerPriceInfo;
import cn.jalrobex.slb.bean.MineralChangeRecordInfo;
import cn.jalrobex.slb.bean.MineralSpecies;
import cn.jalrobex.slb.bean.NeedRepayBean;
import cn.jalrobex.slb.bean.NeedSign;
import cn.jalrobex.slb.bean.NewsInfo;
import cn.jalrobex.slb.bean.OrderBean;
import cn.jalrobex.slb.bean.OrderConfirmInfo;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.OrderListFilter;
import cn.jalrobex.slb.bean.OrderListFilterInfo;
import cn.jalrobex.slb.bean.OrderPrdgressBean;
import cn.jalrobex.slb.bean.OrderSummarizeInfo;
import cn.jalrobex.slb.bean.PayMethodBean;
import cn.jalrobex.slb.bean.PaymentInfo;
import cn.jalrobex.slb.bean.PreorderListBean;
import cn.jalrobex.slb.bean.PreorderOrderBean;
import cn.jalrobex.slb.bean.PreorderStatusBean;
import cn.jalrobex.slb.bean.PriceOrderDetailResponse;
import cn.jalrobex.slb.bean.PriceOrderInfo;
import cn.jalrobex.slb.bean.PriceOrderListResponse;
import cn.jalrobex.slb.bean.PriceOrderReceivedListResponse;
import cn.jalrobex.slb.bean.PrivateSign;
import cn.jalrobex.slb.bean.QdPageOrderInfo;
import cn.jalrobex.slb.bean.RankCenterInfo;
import cn.jalrobex.slb.bean.RankListInfo;
import cn.jalrobex.slb.bean.RecommendData;
import cn.jalrobex.slb.bean.RecommendDifferenceBean;
import cn.jalrobex.slb.bean.RedpackInfo;
import cn.jalrobex.slb.bean.RejectReasonBean;
import cn.jalrobex.slb.bean.ResellerMineInfo;
import cn.jalrobex.slb.bean.SearchTransferBean;
import cn.jalrobex.slb.bean.ServiceNotificationInfo;
import cn.jalrobex.slb.bean.StockyardNoticeInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.SysConfigInfo;
import cn.jalrobex.slb.bean.TaxidInfo;
import cn.jalrobex.slb.bean.TransferResultInfo;
import cn.jalrobex.slb.bean.UploadFileResp;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.bean.UserPhoneInfo;
import cn.jalrobex.slb.bean.UserSign;
import cn.jalrobex.slb.bean.UserVerifyInfo;
import cn.jalrobex.slb.bean.VideoCourse;
import cn.jalrobex.slb.bean.base.BaseResposeBusiness;
import cn.jalrobex.slb.bean.base.BaseResposeDriver;
import cn.jalrobex.slb.bean.base.BaseResposeDriverBack;
import cn.jalrobex.slb.bean.base.BaseResposePlateChoose;
import cn.jalrobex.slb.bean.base.BaseResposeVehicle;
import cn.jalrobex.slb.bean.base.BaseResposeVehicleBack;

import com.jalrobex.common.basebean.BannerInfo;
import com.jalrobex.common.basebean.BaseRespose;
import com.lljjcoder.citypickerview.model.ProvinceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    @FormUrlEncoded
    @POST
    Call<BaseRespose> executePost(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Call<BaseRespose> executeGet(@Url String url, @QueryMap Map<String, String> params);

    @POST()
    Call<BaseRespose> executeOldPost(@Url String url, @QueryMap Map<String, String> params);


    /**
     * A GET whose map entries become query parameters. The reply's payload is declared as a list
     * of MineTipResult.
     */
    @GET("/api/Userindex/msgList")
    Call<BaseRespose<List<MineTipResult>>> getMineTipMsg(@QueryMap HashMap<String,String> params);

    /**
     * Map entries become query parameters of a GET. The reply is a raw BaseRespose, so no payload
     * type is declared and callers can read only what the wrapper itself holds.
     */
    @GET("/api/Driververify/driverAdd")
    Call<BaseRespose> driverAdd(@QueryMap HashMap<String, String> params);
    @GET("/api/Driververify/driverVerify")
    Call<BaseRespose> driverVerify(@QueryMap HashMap<String, String> params);
    @POST("/api/Driverpreorder/isInorder")
    @FormUrlEncoded
    Call<BaseRespose<InorderBean>> checkIsInorder(@Field("userid") String userid);
    /**
     * The parameter is typed Map rather than HashMap, so any map implementation is accepted. Its
     * entries still end up in the query string of the GET.
     */
    @GET("/api/Driververify/getDriverInfo")
    Call<BaseRespose<DriverCarInfo>> getDriverInfo(@QueryMap Map<String, String> params);

    /**
     * The map is form-encoded into the body and must contain no null values. The reply uses the
     * same InorderBean payload type as checkIsInorder.
     */
    @FormUrlEncoded
    @POST("/api/Driverpreorder/dahuPreorder")
    Call<BaseRespose<InorderBean>> createDahuPreorder(@FieldMap HashMap<String, String> params);
    /**
     * Sends exactly two form fields, userid and id, in the body. A null argument is dropped from
     * the body rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("/api/Driverpreorder/dahuCancelOrder")
    Call<BaseRespose> dahuCancelOrder(@Field("userid") String userid, @Field("id") String id);
    /**
     * Uses the same two-field form shape as dahuCancelOrder but posts to a different
     * Driverpreorder action.
     */
    @FormUrlEncoded
    @POST("/api/Driverpreorder/driverCancelPreorder")
    Call<BaseRespose> driverCancelPreorder(@Field("userid") String userid, @Field("id") String id);
    @FormUrlEncoded
    @POST("/api/Driverpreorder/driverConfirmOrder")
    Call<BaseRespose> driverConfirmOrder(@FieldMap HashMap<String, String> params);
    /**
     * Shares the userid/id form shape with the cancel calls. The reply is a raw BaseRespose with
     * no declared payload type.
     */
    @FormUrlEncoded
    @POST("/api/Driverpreorder/driverDeletePreorder")
    Call<BaseRespose> driverDeletePreorder(@Field("userid") String userid, @Field("id") String id);
    /**
     * The detail lookup passes its two keys as form fields and parses the payload into
     * DahuPreorderDetailBean.
     */
    @FormUrlEncoded
    @POST("/api/Driverpreorder/dahuPreorderDetail")
    Call<BaseRespose<DahuPreorderDetailBean>> requestDahuPreorderDetail(@Field("userid") String userid, @Field("id") String id);
    /**
     * List endpoints in this controller take their filters as a form-encoded map, and the reply's
     * payload is parsed as a JSON list.
     */
    @FormUrlEncoded
    @POST("/api/Driverpreorder/dahuPreorderList")
    Call<BaseRespose<List<DahuPreorderListBean>>> requestDahuPreorderList(@FieldMap HashMap<String, String> params);
    /**
     * The detail and the list here (together with the next declaration) share PreorderOrderBean as
     * their element type. A single-order reply and a list entry therefore must match one model.
     */
    @FormUrlEncoded
    @POST("/api/Driverpreorder/driverPreorderDetail")
    Call<BaseRespose<PreorderOrderBean>> requestDriverPreorderDetail(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded
    @POST("/api/Driverpreorder/driverPreorderList")
    Call<BaseRespose<List<PreorderOrderBean>>> requestDriverPreorderList(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded
    @POST("/api/Driverpreorder/preorderList")
    Call<BaseRespose<List<PreorderListBean>>> requestPreorderList(@FieldMap HashMap<String, String> params);
    /**
     * Int parameters are converted to decimal strings in the form body. For example, userid "u1",
     * type 2 and id 15 encode as "userid=u1&type=2&id=15", so the server cannot tell the int
     * fields apart from strings.
     */
    @FormUrlEncoded
    @POST("/api/Driverpreorder/statusTrack")
    Call<BaseRespose<List<PreorderStatusBean>>> requestStatusTrack(@Field("userid") String userid, @Field("type") int type,
                                                                   @Field("id") int id);
    /**
     * Takes no parameters, so the POST goes out with an empty body. The payload is a list of
     * RejectReasonBean.
     */
    @POST("/api/Driverpreorder/rejectReason")
    Call<BaseRespose<List<RejectReasonBean>>> requestRejectReason();
    /**
     * Same reply type as requestRejectReason, but from the Orderservice path, so the two reason
     * lists come from different server actions.
     */
    @POST("/api/Orderservice/rejectReason")
    Call<BaseRespose<List<RejectReasonBean>>> requestRejectReasonByPushorder();

    /**
     * The Unpaidorder calls that follow all POST with their map in the query string and an empty
     * body. A null value in that map throws IllegalArgumentException before any request is sent.
     */
    @POST("/api/Unpaidorder/chooseCarplate")
    Call<BaseRespose<CarPlateInfo>> getCarListByUnpaid(@QueryMap HashMap<String, String> params);
    /**
     * The reply is parsed into CreateOrderResponse, the same type the price- and PONO-based
     * creation calls use.
     */
    @POST("/api/Unpaidorder/placeOrder")
    Call<BaseRespose<CreateOrderResponse>> createOrderByUnpaid(@QueryMap HashMap<String, String> params);
    /**
     * Returns a list of DahuCollectData, while the "_all" variant below returns a single
     * DahuCollectData. The server's reply shape must match whichever method is chosen.
     */
    @POST("/api/Unpaidorder/dataCollection")
    Call<BaseRespose<List<DahuCollectData>>> getDataCollectionByUnpaid(@QueryMap HashMap<String, String> params);
    @POST("/api/Unpaidorder/data_collection_all")
    Call<BaseRespose<DahuCollectData>> getDataCollectionAllByUnpaid(@QueryMap HashMap<String, String> params);
    @POST("/api/Unpaidorder/endOrder")
    Call<BaseRespose> finishOrderByUnpaid(@QueryMap HashMap<String, String> params);
    /**
     * Mirrors driverCreateOrder on "/slb.php" but targets the Unpaidorder path. Both parse into
     * DriverOrder.
     */
    @POST("/api/Unpaidorder/driverQd")
    Call<BaseRespose<DriverOrder>> driverCreateOrderByUnpaid(@QueryMap HashMap<String, String> params);
    @POST("/api/Unpaidorder/confirmChoose")
    Call<BaseRespose> confirmCarPlateByUnpaid(@QueryMap HashMap<String, String> params);
    /**
     * The user-side and driver-side detail calls (this one and the next) share OrderInfo as their
     * payload type and differ only in path.
     */
    @POST("/api/Unpaidorder/userOrderdetail")
    Call<BaseRespose<OrderInfo>> getUnpaidOrderDetail(@QueryMap HashMap<String, String> params);
    @POST("/api/Unpaidorder/driverOrderdetail")
    Call<BaseRespose<OrderInfo>> getOrderDetailByUnpaid(@QueryMap HashMap<String, String> params);
    @POST("/api/Unpaidorder/driverOrderlist")
    Call<BaseRespose<List<AroundOrder>>> getdriverUnpaidOrderlist(@QueryMap HashMap<String, String> params);
    /**
     * The element type is the nested OrderBean.DahuOrderBean, the same element used by several
     * other order lists in this interface.
     */
    @POST("/api/Unpaidorder/userOrderlist")
    Call<BaseRespose<List<OrderBean.DahuOrderBean>>> requestUnpaidOrderList(@QueryMap HashMap<String, String> params);
    /**
     * Paging values are strings here, so a page number must be converted by the caller. For
     * example, pgnow "1" with pgcount "10" encodes as "pgnow=1&pgcount=10".
     */
    @FormUrlEncoded
    @POST("/api/unpaid/carPlateList")
    Call<BaseRespose<List<DriverCarInfo>>> getCarPlateByUnpaid(@Field("userid") String userid, @Field("pgnow") String pgnow,
                                                               @Field("pgcount") String pgcount);
    @FormUrlEncoded
    @POST("/api/unpaid/carPlateBan")
    Call<BaseRespose> requestCarPlateBan(@Field("userid") String userid, @Field("car_plate") String car_plate);
    /**
     * Takes three form fields. The plate number and the record id are both sent, so the server
     * receives both keys for the same deletion.
     */
    @FormUrlEncoded
    @POST("/api/unpaid/carPlateDel")
    Call<BaseRespose> requestCarPlateDel(@Field("userid") String userid, @Field("car_plate") String car_plate,
                                         @Field("id") String id);

    /**
     * The "/slb.php" methods carry no fixed action in their annotations. Because the path and
     * method are identical, the map is the only thing the server can use to tell one action from
     * another.
     */
    @POST("/slb.php")
    Call<BaseRespose<PaymentInfo>> getPayInfo(@QueryMap HashMap<String, String> params);

    /**
     * The export calls all use query maps. Only the download check parses a typed payload
     * (OrderSummarizeInfo); the others return a raw BaseRespose.
     */
    @POST("/api/export/orderBusinessMix")
    Call<BaseRespose> getExportByBusinessMix(@QueryMap HashMap<String, String> params);
    @POST("/api/export/orderMineField")
    Call<BaseRespose> getExportByMineField(@QueryMap HashMap<String, String> params);
    @POST("/api/export/downloadCheck")
    Call<BaseRespose<OrderSummarizeInfo>> getExportByMineFieldCheck(@QueryMap HashMap<String, String> params);
    @POST("/api/export/unpaid")
    Call<BaseRespose> getExportByUnpaid(@QueryMap HashMap<String, String> params);
    @POST("/api/export/download")
    Call<BaseRespose> getExportDownload(@QueryMap HashMap<String, String> params);
    
    /**
     * Registration, login and the code and password actions that follow have identical
     * annotations. Each request is built only from the caller's map, and the method chosen affects
     * just how the reply is parsed.
     */
    @POST("/slb.php")
    Call<BaseRespose<UserInfo>> regist(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<UserInfo>> login(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> registOld(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<UserInfo>> reqVerifyLogincode(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> sendCode(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> verifyCode(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> updatePwd(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> updatePayPwd(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> checkPayPwd(@QueryMap HashMap<String, String> params);
    /**
     * Overloaded with the map version below. Java picks by argument type: a String sends one form
     * field named "data" in the body, while a HashMap sends query parameters with an empty body
     * and parses into DriverCarInfo.
     */
    @FormUrlEncoded
    @POST("/slb.php")
    Call<BaseRespose> getCarInfo(@Field("data") String str);
    @POST("/slb.php")
    Call<BaseRespose<DriverCarInfo>> getCarInfo(@QueryMap HashMap<String, String> params);
    /**
     * The typed overload makes the selector visible: mod, act and phone travel as form fields in
     * the body. The HashMap overload below sends its entries in the query string instead.
     */
    @FormUrlEncoded
    @POST("/slb.php")
    Call<BaseRespose<UserInfo>> getUserInfo(@Field("mod") String mod, @Field("act") String act, @Field("phone") String phone);
    @POST("/slb.php")
    Call<BaseRespose<UserInfo>> getUserInfo(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<UserPhoneInfo>> getUserPhone(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<BankCardinfo>> getBankCarList(@QueryMap HashMap<String, String> params);
    /**
     * Posts to a wallet path but parses into the same BankCardinfo type as getBankCarList on
     * "/slb.php", so both replies must fit one model.
     */
    @POST("/api/wallet/pa_wallet")
    Call<BaseRespose<BankCardinfo>> getPaWalletList(@QueryMap HashMap<String,String> params);
    /**
     * Unlike getBankCarList, the payload is a bare list of the nested BankCardinfo.BankCardData
     * rather than the outer BankCardinfo.
     */
    @POST("/slb.php")
    Call<BaseRespose<List<BankCardinfo.BankCardData>>> getBankCarListNew(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> editBankCard(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<BankCardinfo>> applyBindBankCard(@QueryMap HashMap<String, String> params);
    /**
     * A GET whose map entries become query parameters. The unbind call below is also a GET.
     */
    @GET("/api/wallet/bankcardinfo")
    Call<BaseRespose<BindBankCardInfo>> requestBankcardInfo(@QueryMap HashMap<String, String> params);
    @GET("/api/wallet/unbind_bankcard")
    Call<BaseRespose> requestUnbindBankcard(@QueryMap HashMap<String, String> params);
    @POST("/api/Wallet/pa_bind_bankcard")
    Call<BaseRespose> requestPaBindBankcard(@QueryMap HashMap<String, String> params);
    @POST("/api/Wallet/bindCompanyAccount")
    Call<BaseRespose> requestBindCompanyAccount(@QueryMap HashMap<String, String> params);
    @POST("/api/wallet/withdrawApply")
    Call<BaseRespose> requestWithdrawApply(@QueryMap HashMap<String, String> params);
    /**
     * The amount calculation returns a single nested BankCardData instead of a list, as a payload
     * object.
     */
    @POST("/api/wallet/withdrawCalculateAmount")
    Call<BaseRespose<BankCardinfo.BankCardData>> requestWithdrawCalculateAmount(@QueryMap HashMap<String, String> params);
    @POST("/api/wallet/withdrawConfirm")
    Call<BaseRespose> requestWithdrawConfirm(@QueryMap HashMap<String, String> params);
    @POST("/api/wallet/withdrawlCardList")
    Call<BaseRespose<List<BankCardinfo.BankCardData>>> requestWithdrawlCardList(@QueryMap HashMap<String, String> params);
    /**
     * Sends one form field, userid. The payload parses into BalanceInfo, the type getBalanceInfo
     * also uses.
     */
    @FormUrlEncoded
    @POST("/api/Withdrawal/withdrawable_amount")
    Call<BaseRespose<BalanceInfo>> requestWithdrawableAmount(@Field("userid") String userid);
    @POST("/slb.php")
    Call<BaseRespose> updateUserInfo(@QueryMap HashMap<String, String> params);

    @POST("/slb.php")
    Call<BaseRespose<LoginPhoneInfo>> uploadPhotoInfo(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<InvoiceInfo>>> getInvoiceList(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<InvoiceApplyListInfo>>> getApplyList(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> submitInvoice(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> invoiceWithdrawApply(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> checkDeposit(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<DepositApplyInfo>> getDepositApply(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> getDepositConfirm(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<PayMethodBean>>> getDepositMethod(@QueryMap HashMap<String, String> params);
    /**
     * A path without a leading slash resolves relative to the base URL's path, while "/slb.php"
     * resolves from the host root. For a base URL with path "/v2/", this call reaches
     * "/v2/slb.php" but the other "/slb.php" calls reach "/slb.php". They only coincide when the
     * base path is "/".
     */
    @FormUrlEncoded
    @POST("slb.php")
    Call<BaseRespose<List<PayMethodBean>>> getPayMethod(@Field("mod") String mod,@Field("act") String act,
                                                        @Field("orderno") String orderno,@Field("userid") String userid);
    /**
     * Sends only the mod and act fields. Like getPayMethod, it uses the relative "slb.php" path
     * and so follows the base URL's path.
     */
    @FormUrlEncoded
    @POST("slb.php")
    Call<BaseRespose> getAllowPayed(@Field("mod") String mod,@Field("act") String act);
    @POST("/slb.php")
    Call<BaseRespose<StockyardNoticeInfo>> getStockyardNotice(@QueryMap HashMap<String, String> params);
    /**
     * The payload is declared as a plain list of strings, so each entry is kept as text.
     */
    @POST("/slb.php")
    Call<BaseRespose<List<String>>> getTelePhoneList(@QueryMap HashMap<String, String> params);


    /**
     * Exchanges a single form field, code, for a UserInfo payload.
     */
    @FormUrlEncoded
    @POST("/api/login/auth")
    Call<BaseRespose<UserInfo>> getUserInfoByCode(@Field("code") String code);
    /**
     * Sends four form fields. Any argument passed as null, such as an absent invite code, is
     * omitted from the body rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("/api/login/getLogin")
    Call<BaseRespose<UserInfo>> bindTelephone(@Field("phone") String phone,@Field("code") String code,
                                              @Field("uid") String uid,@Field("inviteded_code") String inviteded_code);

    /**
     * Sends phone, type, account and is_user as form fields. The reply payload is a single String.
     */
    @FormUrlEncoded
    @POST("/api/msg/sendRegMsg")
    Call<BaseRespose<String>> reqSMSCode(@Field("phone") String phone, @Field("type") String type, @Field("account") String account, @Field("is_user") String is_user);

    /**
     * Has the same path, field names and reply type as reqSMSCode, so both methods build identical
     * requests.
     */
    @FormUrlEncoded
    @POST("/api/msg/sendRegMsg")
    Call<BaseRespose<String>> reqSMSCodeUserid(@Field("phone") String phone,@Field("type") String type,@Field("account") String account,@Field("is_user") String is_user);

    /**
     * The change calls that follow send query-map parameters with an empty POST body. Only
     * changePage parses a typed payload (ChangePageInfo).
     */
    @POST("/api/change/cardverify")
    Call<BaseRespose> reqSMSCodeByCardVerify(@QueryMap HashMap<String, String> params);

    @POST("/api/change/cardSend")
    Call<BaseRespose> reqSMSCodeByCardSend(@QueryMap HashMap<String, String> params);

    @POST("/api/change/pa_bindPhoneByCard")
    Call<BaseRespose> reqPaBindPhoneByCard(@QueryMap HashMap<String,String> params);

    @POST("/api/change/pa_bindPhone")
    Call<BaseRespose> requestBindPhoneByPa(@QueryMap HashMap<String,String> params);

    @POST("/api/change/changePage")
    Call<BaseRespose<ChangePageInfo>> requestChangePage(@QueryMap HashMap<String, String> params);

    /**
     * Bind and unbind (next declaration) take the same four form fields and differ only in path.
     */
    @FormUrlEncoded
    @POST("/api/Change/bindPhone")
    Call<BaseRespose> reqBindPhone(@Field("userid") String userid, @Field("phone") String phone, @Field("type") String type,
                                   @Field("code") String code);

    @FormUrlEncoded
    @POST("/api/Change/unbindPhone")
    Call<BaseRespose> reqUnbindPhone(@Field("userid") String userid, @Field("phone") String phone, @Field("type") String type,
                                     @Field("code") String code);

    /**
     * Posts the map as query parameters and parses a fresh UserInfo from the reply.
     */
    @POST("/api/Usertoken/changeToken")
    Call<BaseRespose<UserInfo>> requestChangeToken(@QueryMap HashMap<String, String> params);

    /**
     * Registration-id update and unbind (below) both send userid and regid as form fields.
     */
    @FormUrlEncoded
    @POST("/api/user/updateRegid")
    Call<BaseRespose> updateRegistID(@Field("userid") String userid, @Field("regid") String regid);

    @FormUrlEncoded
    @POST("/api/user/unBind")
    Call<BaseRespose> reqUnBind(@Field("userid") String userid, @Field("regid") String regid);

    @FormUrlEncoded
    @POST("/api/user/sendCode")
    Call<BaseRespose> requestSendCode(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("/api/user/verifyCode")
    Call<BaseRespose> requestVerifyCode(@Field("userid") String userid, @Field("code") String code);

    /**
     * Only userid is sent. The payload is LoginDeviceInfo, while the matching delete call takes a
     * query map.
     */
    @FormUrlEncoded
    @POST("/api/user/trustedDevice")
    Call<BaseRespose<LoginDeviceInfo>> requestTrustedDevice(@Field("userid") String userid);

    @POST("/api/user/deleteTrustedDevice")
    Call<BaseRespose> requestDeleteTrustedDevice(@QueryMap HashMap<String, String> params);

    @POST("/api/user/loginRecords")
    Call<BaseRespose<List<LoginRecordInfo>>> requestLoginRecords(@QueryMap HashMap<String, String> params);

    @POST("/api/user/usertypeUpdate")
    Call<BaseRespose> requestUsertypeUpdate(@QueryMap HashMap<String, String> params);

    /**
     * A GET with query parameters. The payload parses into UserVerifyInfo.
     */
    @GET("/api/user/user_verifyInfo")
    Call<BaseRespose<UserVerifyInfo>> getUserVerifyInfo(@QueryMap HashMap<String, String> params);

    /**
     * Parses into AccountBalanceInfo, the same type getAuthChangeList, getQdMeasure and
     * getAccountBalanceList use.
     */
    @POST("/api/user/balance_related")
    Call<BaseRespose<AccountBalanceInfo>> getBalanceRelated(@QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/api/user/pa_contract")
    Call<BaseRespose> requestPaContract(@Field("userid") String userid);

    @POST("/api/user/pa_download")
    Call<BaseRespose> requestPaDownload(@QueryMap HashMap<String, String> params);

    /**
     * Sends realname, ali_account and userid as form fields. The reply has no declared payload
     * type.
     */
    @FormUrlEncoded
    @POST("/api/user/bindAli")
    Call<BaseRespose> bindAlipay(@Field("realname") String realname, @Field("ali_account") String ali_account,
                                 @Field("userid") String userid);

    /**
     * The Logout endpoints here each take userid as a form field, and confirmCode adds code. Both
     * logoutMsg and confirmCode parse into LogoffMsgBean.
     */
    @FormUrlEncoded
    @POST("/api/Logout/logoutMsg")
    Call<BaseRespose<LogoffMsgBean>> getLogoutMsg(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("/api/Logout/sendMsg")
    Call<BaseRespose> requestLogoutSendCode(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("/api/Logout/confirmCode")
    Call<BaseRespose<LogoffMsgBean>> requestConfirmCode(@Field("userid") String userid, @Field("code") String code);

    /**
     * Sends userid, content and phone as form fields. A null phone is left out of the body.
     */
    @FormUrlEncoded
    @POST("/api/Feedback/add")
    Call<BaseRespose> addFeedback(@Field("userid") String userid, @Field("content") String content, @Field("phone") String phone);

    @POST("/slb.php")
    Call<BaseRespose> reqSMSCodeByLogin(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> getCarPlateValid(@QueryMap HashMap<String, String> params);
    /**
     * Parses a list of CarInfo. The neighbouring "/slb.php" car calls parse other car types, and
     * the map decides which action runs.
     */
    @POST("/slb.php")
    Call<BaseRespose<List<CarInfo>>> getCarTypeList(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<AddCarHistoryBean>>> getCarPlateNew(@QueryMap HashMap<String, String> params);

    @POST("/slb.php")
    Call<BaseRespose<List<Miner>>> getMineByMap(@QueryMap HashMap<String, String> params);
    @POST("/api/Dealer/listType")
    Call<BaseRespose<List<OrderListFilterInfo>>> getDealerListType(@QueryMap HashMap<String, String> params);
    /**
     * Values are typed Object, so Retrofit turns each one into a string before appending it. For
     * example, Integer 20 becomes "20". Null values are rejected just as with the String maps.
     */
    @POST("/api/mine/keyAccountList")
    Call<BaseRespose<List<KeyAccountInfo>>> getKeyAccountList(@QueryMap Map<String, Object> params);
    @POST("/api/mine/keyAccountDetail")
    Call<BaseRespose<KeyAccountInfo>> getKeyAccountDetail(@QueryMap HashMap<String, String> params);
    @POST("/api/mine/searchUser")
    Call<BaseRespose<KeyAccountInfo>> getSearchUser(@QueryMap HashMap<String, String> params);
    /**
     * Parses into AccountBalanceInfo even though the path is a Dealer action, so the reply must
     * fit the balance model.
     */
    @POST("/api/Dealer/authChangeList")
    Call<BaseRespose<AccountBalanceInfo>> getAuthChangeList(@QueryMap HashMap<String, String> params);
    @POST("/api/Dealer/authPayConfirm")
    Call<BaseRespose> requestAuthPayConfirm(@QueryMap HashMap<String, String> params);
    @POST("/api/Dealer/authSendCode")
    Call<BaseRespose> requestAuthSendCode(@QueryMap HashMap<String, String> params);
    @POST("/api/Dealer/depositApply")
    Call<BaseRespose<DepositApplyInfo>> requestDepositApply(@QueryMap HashMap<String, String> params);
    @POST("/api/Dealer/depositConfirm")
    Call<BaseRespose> requestDepositConfirm(@QueryMap HashMap<String, String> params);
    @POST("/api/Dealer/depositMethod")
    Call<BaseRespose<List<PayMethodBean>>> requestDepositMethod(@QueryMap HashMap<String, String> params);

    /**
     * A GET with query parameters whose payload is AvoidingAudits.
     */
    @GET("/api/Configer/getAvoidingAudits")
    Call<BaseRespose<AvoidingAudits>> getAvoidingAudits(@QueryMap HashMap<String, String> params);
    /**
     * Takes no arguments, so the POST carries neither a query string nor a body.
     */
    @POST("/api/Configer/getSysConfig")
    Call<BaseRespose<SysConfigInfo>> getSysConfig();

    /**
     * Dealer-side account detail parses into KeyAccountInfo, the same type the mine-side
     * keyAccountDetail and searchUser use.
     */
    @POST("/api/Dealer/keyAccountDetail")
    Call<BaseRespose<KeyAccountInfo>> requestKeyAccountDetail(@QueryMap HashMap<String, String> params);
    @POST("/api/mine/keyAccountPriceReserv")
    Call<BaseRespose> requestKeyAccountPriceReserv(@QueryMap HashMap<String, String> params);
    @POST("/api/mine/minePriceReserv")
    Call<BaseRespose> requestMinePriceReserv(@QueryMap HashMap<String, String> params);
    /**
     * Takes an Object-valued map like getKeyAccountList, with each value converted to a string for
     * the query.
     */
    @POST("/api/mine/mineralChangeRecord")
    Call<BaseRespose<MineralChangeRecordInfo>> requestMineralChangeRecord(@QueryMap Map<String, Object> params);
    /**
     * Sends only mineid as a form field, with the payload typed MineMaxChangeInfo.
     */
    @FormUrlEncoded
    @POST("/api/mine/maxChange")
    Call<BaseRespose<MineMaxChangeInfo>> requestMineMaxChange(@Field("mineid") String mineid);
    /**
     * Accepts any Map, and its entries become query parameters of the POST.
     */
    @POST("/api/mine/authChange")
    Call<BaseRespose> getAuthChange(@QueryMap Map<String, String> params);
    @POST("/api/mine/mineralList")
    Call<BaseRespose<List<StoneInfo>>> getMineralList(@QueryMap HashMap<String, String> params);
    @POST("/api/mine/addMineral")
    Call<BaseRespose> requestAddMineral(@QueryMap HashMap<String, String> params);
    @POST("/api/mine/deleteMineral")
    Call<BaseRespose> requestDeleteMineral(@QueryMap HashMap<String, String> params);
    @POST("/api/mine/deleteMineralChange")
    Call<BaseRespose> requestDeleteMineralChange(@QueryMap HashMap<String, String> params);
    @POST("/api/mine/changeMineralStatus")
    Call<BaseRespose> requestChangeMineralStatus(@QueryMap HashMap<String, String> params);
    @POST("/api/mine/changeAccountStatus")
    Call<BaseRespose> requestChangeAccountStatus(@QueryMap HashMap<String, String> params);
    @POST("/api/mine/confirmAdd")
    Call<BaseRespose> requestConfirmAdd(@QueryMap HashMap<String, String> params);
    @POST("/api/mine/deleteKeyAccount")
    Call<BaseRespose> requestDeleteKeyAccount(@QueryMap HashMap<String, String> params);
    @POST("/api/mine/editAccountName")
    Call<BaseRespose> requestEditAccountName(@QueryMap HashMap<String, String> params);
    @POST("/api/dealer/keyMineList")
    Call<BaseRespose<List<KeyMineInfo>>> requestKeyMineList(@QueryMap HashMap<String, String> params);
    //invoice and apply
    @POST("/api/invoice/mineOrderList")
    Call<BaseRespose<List<InvoiceOrderList>>> requestInvoiceOrderList(@QueryMap HashMap<String, String> params);
    /**
     * The fees, fixed and trans order lists share InvoiceOrderList as their element type with the
     * mine list, differing only in path.
     */
    @POST("/api/invoice/feesOrderList")
    Call<BaseRespose<List<InvoiceOrderList>>> requestFeesOrderList(@QueryMap HashMap<String, String> params);
    @POST("/api/invoice/fixedOrderList")
    Call<BaseRespose<List<InvoiceOrderList>>> requestFixedOrderList(@QueryMap HashMap<String, String> params);
    @POST("/api/invoice/transOrderList")
    Call<BaseRespose<List<InvoiceOrderList>>> requestTransOrderList(@QueryMap HashMap<String, String> params);
    @POST("/api/invoice/drawwedInvoice")
    Call<BaseRespose<List<InvoiceOrderList>>> requestDrawwedInvoice(@QueryMap Map<String, String> params);
    /**
     * The four InvoiceInterface calls here take any Map as query parameters and parse a single
     * InvoiceApplyListInfo.
     */
    @POST("/api/invoice/mineInvoiceInterface")
    Call<BaseRespose<InvoiceApplyListInfo>> requestMineInvoiceInterface(@QueryMap Map<String, String> params);
    @POST("/api/invoice/feesInvoiceInterface")
    Call<BaseRespose<InvoiceApplyListInfo>> requestFeesInvoiceInterface(@QueryMap Map<String, String> params);
    @POST("/api/invoice/fixedInvoiceInterface")
    Call<BaseRespose<InvoiceApplyListInfo>> requestFixedInvoiceInterface(@QueryMap Map<String, String> params);
    @POST("/api/invoice/transInvoiceInterface")
    Call<BaseRespose<InvoiceApplyListInfo>> requestTransInvoiceInterface(@QueryMap Map<String, String> params);

    @POST("/api/invoice/transInvoiceConflict")
    Call<BaseRespose> requestFixedInvoiceConflict(@QueryMap HashMap<String, String> params);
    @POST("/api/invoice/fixedInvoiceConflict")
    Call<BaseRespose> requestTransInvoiceConflict(@QueryMap HashMap<String, String> params);
    /**
     * The conflict checks send only query parameters and declare no payload type.
     */
    @POST("/api/invoice/mineInvoiceConflict")
    Call<BaseRespose> requestInvoiceConflict(@QueryMap HashMap<String, String> params);
    @POST("/api/invoice/feesInvoiceConflict")
    Call<BaseRespose> requestFeesInvoiceConflict(@QueryMap HashMap<String, String> params);
    /**
     * Parses an InvoiceInfo payload, while the setUpTransInvoice call below sends a query map and
     * returns no typed payload.
     */
    @POST("/api/invoice/setUpTransInvoiceInterface")
    Call<BaseRespose<InvoiceInfo>> setUpTransInvoiceInterface(@QueryMap HashMap<String, String> params);
    @POST("/api/invoice/setUpTransInvoice")
    Call<BaseRespose> setUpTransInvoice(@QueryMap HashMap<String, String> params);
    @POST("/api/invoice/submitMineInvoice")
    Call<BaseRespose> submitMineInvoice(@QueryMap HashMap<String, String> params);
    /**
     * The submitted and received invoice lists use InvoiceOrderList, and their detail calls parse
     * a single InvoiceInfo.
     */
    @POST("/api/invoice/submittedInvoce")
    Call<BaseRespose<List<InvoiceOrderList>>> submittedInvoce(@QueryMap HashMap<String, String> params);
    @POST("/api/invoice/receivedInvoce")
    Call<BaseRespose<List<InvoiceOrderList>>> requestReceivedInvoce(@QueryMap Map<String, String> params);
    @POST("/api/invoice/submittedInvoceDetail")
    Call<BaseRespose<InvoiceInfo>> submittedInvoceDetail(@QueryMap HashMap<String, String> params);
    @POST("/api/invoice/receivedInvoceDetail")
    Call<BaseRespose<InvoiceInfo>> receivedInvoceDetail(@QueryMap HashMap<String, String> params);
    @POST("/api/invoice/submitFeesInvoice")
    Call<BaseRespose> submitFeesInvoice(@QueryMap HashMap<String, String> params);
    @POST("/api/invoice/submitFixedInvoice")
    Call<BaseRespose> submitFixedInvoice(@QueryMap HashMap<String, String> params);
    @POST("/api/invoice/submitTransInvoice")
    Call<BaseRespose> submitTransInvoice(@QueryMap HashMap<String, String> params);
    @POST("/api/invoice/cancelSubmittedInvoce")
    Call<BaseRespose> cancelSubmittedInvoce(@QueryMap HashMap<String, String> params);
    @POST("/api/invoice/examineInvoce")
    Call<BaseRespose> requesExamineInvoce(@QueryMap Map<String, String> params);
    @POST("/api/invoice/trackingInvoice")
    Call<BaseRespose> requesTrackingInvoice(@QueryMap HashMap<String, String> params);
    @Multipart
    @POST("/api/invoice/uploadPdfFile")
    Call<BaseRespose> requesUploadPdfFile(@Part MultipartBody.Part part, @Part MultipartBody.Part file);
    /**
     * Title creation is a GET with query parameters, while the delete, detail and list title calls
     * below are POSTs.
     */
    @GET("/api/Invoicetitle/addTitle")
    Call<BaseRespose> requestInvoiceTitleAdd(@QueryMap HashMap<String, String> params);
    @POST("/api/Invoicetitle/delTitle")
    Call<BaseRespose> requestInvoiceTitleDel(@QueryMap HashMap<String, String> params);
    @POST("/api/Invoicetitle/titleDetail")
    Call<BaseRespose<InvoiceOrderList>> requestInvoiceTitleDetail(@QueryMap HashMap<String, String> params);
    @POST("/api/Invoicetitle/getTitles")
    Call<BaseRespose<List<InvoiceOrderList>>> requestInvoiceTitles(@QueryMap Map<String, String> params);
    /**
     * The int type is sent as its decimal form in a form body. The payload is InvoiceTypeInfo.
     */
    @FormUrlEncoded
    @POST("/api/order/getinvoiceType")
    Call<BaseRespose<InvoiceTypeInfo>> getInvoiceType(@Field("type") int type);
    @POST("/api/user/summarize")
    Call<BaseRespose<List<OrderSummarizeInfo>>> getOrderSummarize(@QueryMap HashMap<String, String> params);
    @POST("/api/user/summarizeFilter")
    Call<BaseRespose<List<OrderListFilter>>> getOrderSummarizeFilter(@QueryMap HashMap<String, String> params);
    @POST("/api/user/summarizeList")
    Call<BaseRespose<List<OrderSummarizeInfo>>> getOrderSummarizeList(@Body HashMap<String, String> params);
    @POST("/api/user/summarizeListExportCheck")
    Call<BaseRespose<OrderSummarizeInfo>> getOrderSummarizeListExportCheck(@QueryMap HashMap<String, String> params);
    @POST("/api/user/orderlist")
    Call<BaseRespose<List<OrderBean.DahuOrderBean>>> getOrderListByXd(@QueryMap HashMap<String, String> params);
    /**
     * Sends the map as a converter-serialized body, like getOrderSummarizeList, and parses a
     * single OrderSummarizeInfo.
     */
    @POST("/api/user/summarizeAggregate")
    Call<BaseRespose<OrderSummarizeInfo>> getOrderSummarizeAggregate(@Body HashMap<String, String> params);

    /**
     * The price-order calls below on "/slb.php" return CreateOrderResponse for the three creation
     * or receipt actions. Each one's action still comes only from the map.
     */
    @POST("/slb.php")
    Call<BaseRespose<List<NeedRepayBean>>> checkNeedRepay(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<Miner>>> getMines(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<PriceOrderListResponse>> getPlacedOrderList(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<PriceOrderDetailResponse>> getPriceOrderDetail(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<PriceOrderInfo>> getRecommendPrice(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<CreateOrderResponse>> createOrderByPrice(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<CreateOrderResponse>> createOrderByPONO(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<CreateOrderResponse>> receivePriceOrder(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> sendPriceOrder(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> checkOrder(@QueryMap HashMap<String, String> params);

    /**
     * Query-map POSTs on the knnprice path. This one parses PriceOrderInfo, the same type
     * getRecommendPrice returns from "/slb.php".
     */
    @POST("/api/knnprice/transprice_estimate")
    Call<BaseRespose<PriceOrderInfo>> getTranspriceEstimate(@QueryMap HashMap<String, String> params);
    @POST("/api/knnprice/diff_limit_estimate")
    Call<BaseRespose<RecommendDifferenceBean>> getRecommendDiffEstimate(@QueryMap HashMap<String, String> params);
    @POST("/api/pushorder/recommendShow")
    Call<BaseRespose<RecommendData>> getRecommendShow(@QueryMap HashMap<String, String> params);
    /**
     * The list elements are the nested DriverOrderItem.OrderdetailBean, the same type
     * requestQdPage returns as a single object.
     */
    @POST("/api/Pushorder/recommendlist")
    Call<BaseRespose<List<DriverOrderItem.OrderdetailBean>>> requestRecommendlist(@QueryMap HashMap<String, String> params);
    @POST("/api/Pushorder/rejectOrder")
    Call<BaseRespose> rejectOrderByRecommend(@QueryMap HashMap<String, String> params);

    @POST("/slb.php")
    Call<BaseRespose<List<MineralSpecies>>> getMineralSpeciesList(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<Miner>> getMineDetail(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<MineFilterBean>>> getMineFilter(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<MineActiveBean>>> getActiveMineList(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<ActiveTransOrder>>> getActiveDriverList(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<CompanyInfo>> getCompanyInfo(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<MinerPriceInfo>>> getMinePriceTrend(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<MinerOrderBean>>> getMineOrderByState(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> addCarPono(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> addOwner(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> editCarInfo(@QueryMap Map<String, String> params);
    /**
     * Returns BaseResposePlateChoose instead of a BaseRespose, so the reply is parsed by that
     * wrapper type.
     */
    @POST("/slb.php")
    Call<BaseResposePlateChoose> selCarInfo(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> publishNews(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<StoneInfo>>> getStonesByMine(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<StoneInfo>>> sellStone(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<HistoryInfo>> getHistoryList(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<NewsInfo>>> getNews(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<InfomationBean>>> getNewsList(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<InfomationBean>>> getNewsType(@QueryMap HashMap<String, String> params);
    /**
     * getNewsDetails and getNewsDetail (next declaration) send identical query-map requests but
     * parse InfomationBean and NewsInfo respectively.
     */
    @POST("/slb.php")
    Call<BaseRespose<InfomationBean>> getNewsDetails(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<NewsInfo>> getNewsDetail(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<BannerInfo>>> getBanner( @QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<MessageType>>> getMessageType( @QueryMap HashMap<String, String> params);
    /**
     * Parses a single MainMessage, while getMainMessage1 below parses a list. The server's reply
     * must match the shape of the method chosen.
     */
    @POST("/slb.php")
    Call<BaseRespose<MainMessage>> getMainMessage(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<MainMessage>>> getMainMessage1(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<ServiceNotificationInfo>>> getMainNotification(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<ServiceNotificationInfo>> getNoticeDetail(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> getAddCar(@QueryMap HashMap<String, String> params);

    @POST("/slb.php")
    Call<BaseRespose> getDeleteCarr(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> payByBalance(@QueryMap HashMap<String, String> params);
    /**
     * Uses the same "/slb.php" query-map request shape as payByBalance. Only the map's contents
     * distinguish the two.
     */
    @POST("/slb.php")
    Call<BaseRespose> PayByBalanceFixed(@QueryMap HashMap<String, String> params);
    /**
     * The one company-path call in this block, sending query parameters with no typed payload.
     */
    @POST("/api/company/CheckAmountWithCorps")
    Call<BaseRespose> checkAmountWithCorps(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<CensucBean>> getTodayOrder(@QueryMap HashMap<String, String> params);

    @POST("/slb.php")
    Call<BaseRespose> unverifiedPdo(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<InvoiceInfo>> invoiceInfo(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> updateUnverfiePdo(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> checkSignContract(@QueryMap HashMap<String, String> params);
    /**
     * The ios-path calls take query maps, except signUser, which form-encodes type and userid.
     */
    @POST("/api/ios/checkLatestVersion")
    Call<BaseRespose<LatestVersionInfo>> checkLatestVersion(@QueryMap HashMap<String, String> params);
    @POST("/api/ios/getLatestVersion")
    Call<BaseRespose<LatestVersionInfo>> getLatestVersion(@QueryMap HashMap<String, String> params);
    @POST("/api/ios/dismissUpgrade")
    Call<BaseRespose> dismissUpgrade(@QueryMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/api/ios/signUser")
    Call<BaseRespose> signUser(@Field("type") String type,@Field("userid") String userid);

    @POST("/slb.php")
    Call<BaseRespose<AmountFee>> getAmountFee(@QueryMap HashMap<String, String> params);
    /**
     * Returns AmountFee just as getAmountFee does, so the withdrawal reply must carry fee fields
     * that fit that model.
     */
    @POST("/slb.php")
    Call<BaseRespose<AmountFee>> withdrawApply(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> getIsPresentable(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> userBankTransfer(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<BalanceInfo>> getBalanceInfo(@QueryMap HashMap<String, String> params);
    /**
     * Takes any Map. Its AccountBalanceInfo payload is the same type several other balance calls
     * use.
     */
    @POST("/slb.php")
    Call<BaseRespose<AccountBalanceInfo>> getAccountBalanceList(@QueryMap Map<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<AccountBalanceDetailInfo>> getAccountBalanceDetail(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> confirmOrder(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<AbnormalOrderBean>>> checkAbnormalOrder(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<AbnormalConfirmBean>> abnormalConfirm(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> abnormalOperation(@QueryMap HashMap<String, String> params);
    /**
     * Form-encoded map with a List<Miner> payload. The Coupon and Unpaidorder mine lists below
     * return the same element type.
     */
    @FormUrlEncoded
    @POST("/api/Driverpreorder/mineList")
    Call<BaseRespose<List<Miner>>> getMineListByPreorder(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/api/Coupon/getMineField")
    Call<BaseRespose<List<Miner>>> getMineListByCoupon(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded
    @POST("/api/Coupon/chooseList")
    Call<BaseRespose<CouponChooseListInfo>> requestCouponChooseList(@FieldMap HashMap<String, String> params);
    /**
     * Unlike the other Coupon calls, which form-encode their map, this one sends its map as query
     * parameters.
     */
    @POST("/api/Coupon/couponlist")
    Call<BaseRespose<List<CouponListInfo>>> requestCouponlist(@QueryMap HashMap<String, String> params);
    @FormUrlEncoded
    @POST("/api/Coupon/hasAnyCoupons")
    Call<BaseRespose<CouponListInfo>> requestHasAnyCoupons(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded
    @POST("/api/Unpaidorder/mineList")
    Call<BaseRespose<List<Miner>>> getMineListByUnpaid(@FieldMap HashMap<String, String> params);
    @FormUrlEncoded
    @POST("/api/Driverpreorder/driverSendPreorder")
    Call<BaseRespose> driverSendPreorder(@FieldMap HashMap<String, String> params);

    /**
     * The driver status and order calls on "/slb.php" below each depend on the map for their
     * action. Order creation parses into DriverOrder.
     */
    @POST("/slb.php")
    Call<BaseRespose<CurDriverOrder>> driverStatus(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<DriverOrder>> driverCreateOrder(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> submitOrderDriver(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> uploadLocation(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> uploadOrderImage(@QueryMap HashMap<String, String> params);

    /**
     * Sends a query map and parses the confirmed order into OrderInfo.
     */
    @POST("/api/driver/confirmationTorderno")
    Call<BaseRespose<OrderInfo>> confirmationTorderno(@QueryMap HashMap<String, String> params);

    @POST("/slb.php")
    Call<BaseRespose<List<PriceOrderReceivedListResponse>>> getReceivedPriceOrderList(@QueryMap HashMap<String, String> params);
    /**
     * Sends userid as a form field. Each list entry parses into OrderListFilterInfo, the same type
     * the dealer listType call returns.
     */
    @FormUrlEncoded
    @POST("/api/driver/receivedOrdertype")
    Call<BaseRespose<List<OrderListFilterInfo>>> receivedOrdertype(@Field("userid") String userid);
    @POST("/api/driver/receivedOrder")
    Call<BaseRespose<List<OrderBean.DahuOrderBean>>> getReceivedOrderList(@QueryMap HashMap<String, String> params);
    /**
     * The Unpaidorder and price-based grab-detail calls (this one and the next) both parse a
     * single DriverOrderItem.OrderdetailBean.
     */
    @POST("/api/Unpaidorder/qdPage")
    Call<BaseRespose<DriverOrderItem.OrderdetailBean>> requestQdPage(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<DriverOrderItem.OrderdetailBean>> getQdDetailByPrice(@QueryMap HashMap<String, String> params);

    @POST("/api/driver/qdMeasure")
    Call<BaseRespose<AccountBalanceInfo>> getQdMeasure(@QueryMap HashMap<String, String> params);

    /**
     * The grab call parses into DriverOrder. Its page call below takes any Map and parses
     * QdPageOrderInfo.
     */
    @POST("/api/driver/qd")
    Call<BaseRespose<DriverOrder>> requestDriverQd(@QueryMap HashMap<String, String> params);
    @POST("/api/driver/qdPage")
    Call<BaseRespose<QdPageOrderInfo>> requestDriverQdPage(@QueryMap Map<String, String> params);

    /**
     * Parses OrderInfo like joinOrder on "/slb.php", but from the driver confirmPonoorder path.
     */
    @POST("/api/driver/confirmPonoorder")
    Call<BaseRespose<OrderInfo>> requestJoinOrder(@QueryMap HashMap<String, String> params);

    @POST("/api/driver/pono_sendorder")
    Call<BaseRespose> requestPonoSendorder(@QueryMap HashMap<String, String> params);

    @POST("/api/driver/operate")
    Call<BaseRespose> requestOperate(@QueryMap HashMap<String, String> params);

    /**
     * The near-list and near-map calls (this one and the next) take the same query map but parse
     * AroundOrder and DriverOrderInfo lists respectively.
     */
    @POST("/api/driver/ltnear_list")
    Call<BaseRespose<List<AroundOrder>>> requestLtnearList(@QueryMap HashMap<String, String> params);

    @POST("/api/driver/ltnear_map")
    Call<BaseRespose<List<DriverOrderInfo>>> requestLtnearMap(@QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/api/driver/truckTypelist")
    Call<BaseRespose<List<DriverCarInfo>>> requestTruckTypelist(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("/api/driver/orderInprogress")
    Call<BaseRespose<OrderPrdgressBean>> reqOrderInprogress(@Field("userid") String userid);

    /**
     * Paging fields are strings, as in getCarPlateByUnpaid, alongside userid.
     */
    @FormUrlEncoded
    @POST("/api/driver/orderList")
    Call<BaseRespose<List<OrderPrdgressBean>>> reqOrderInprogressList(@Field("userid") String userid,
                                                                      @Field("pgnow") String pgnow, @Field("pgcount") String pgcount);

    /**
     * The comment page and comment submit calls (this one and the next) both form-encode their
     * map, so neither map may contain null values.
     */
    @FormUrlEncoded
    @POST("/api/drivercomment/commentPage")
    Call<BaseRespose<EvaluateInfo>> getEvaluatePage(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/api/drivercomment/submitComment")
    Call<BaseRespose> driverSubmitComment(@FieldMap HashMap<String, String> params);

    /**
     * Fleet info takes only userid as a form field, while the remaining carfleet calls send query
     * maps.
     */
    @FormUrlEncoded
    @POST("/api/carfleet/fleetInfo")
    Call<BaseRespose<FleetInfo>> requestFleetInfo(@Field("userid") String userid);
    @POST("/api/carfleet/creatFleet")
    Call<BaseRespose> creatFleet(@QueryMap HashMap<String, String> params);
    @POST("/api/carfleet/fleetManage")
    Call<BaseRespose<CarPlateInfo>> requestFleetManage(@QueryMap HashMap<String, String> params);
    @POST("/api/carfleet/fleetOrderdetail")
    Call<BaseRespose<OrderInfo>> getFleetOrderDetail(@QueryMap HashMap<String, String> params);
    /**
     * Parses an OrderInfo payload from the canSendorder check. The sendOrder call below returns no
     * typed payload.
     */
    @POST("/api/carfleet/canSendorder")
    Call<BaseRespose<OrderInfo>> requestCanSendOrder(@QueryMap HashMap<String, String> params);
    @POST("/api/carfleet/sendOrder")
    Call<BaseRespose> requestSendFleetOrder(@QueryMap HashMap<String, String> params);
    @POST("/api/carfleet/carInfo")
    Call<BaseRespose<DriverCarInfo>> requestCarInfo(@QueryMap HashMap<String, String> params);
    @POST("/api/carfleet/carOperate")
    Call<BaseRespose> requestCarOperate(@QueryMap HashMap<String, String> params);
    @POST("/api/carfleet/deleteCar")
    Call<BaseRespose> requestDeleteFleetCar(@QueryMap HashMap<String, String> params);
    @POST("/api/carfleet/abnormalCar")
    Call<BaseRespose> requestAbnormalCar(@QueryMap HashMap<String, String> params);

    @POST("/slb.php")
    Call<BaseRespose<List<OrderBean.DahuOrderBean>>> getOrderList(@QueryMap HashMap<String, String> params);
    @Multipart
    @POST("/slb.php")
    Call<BaseRespose<UploadFileResp>> uploadFiles(@PartMap HashMap<String, RequestBody> params);
    @POST("/api/mine/mineOrderList")
    Call<BaseRespose<List<OrderBean.DahuOrderBean>>> getMineOrderList(@QueryMap HashMap<String, String> params);
    @POST("/api/mine/mineCarOrderList")
    Call<BaseRespose<List<OrderBean.DahuOrderBean>>> getMineCarOrderList(@QueryMap HashMap<String, String> params);
    /**
     * Sends orderno, type, mineid and userid as form fields. Any null argument is omitted from the
     * body.
     */
    @FormUrlEncoded
    @POST("/api/mine/mineConfirm")
    Call<BaseRespose> mineConfirm(@Field("orderno") String orderno,@Field("type") String type,
                                  @Field("mineid") String mineid,@Field("userid") String userid);
    @FormUrlEncoded
    @POST("/api/mine/mineSigned")
    Call<BaseRespose> mineSigned(@Field("userid") String userid,@Field("mineid") String mineid);
    @POST("/api/company/companyVerify")
    Call<BaseRespose<CompanyVerifyInfo>> companyVerify(@QueryMap HashMap<String, String> params);
    /**
     * A GET with query parameters that parses CompanyVerifyInfo, like the companyVerify POST
     * above.
     */
    @GET("/api/company/updateCompanyInfo")
    Call<BaseRespose<CompanyVerifyInfo>> updateCompanyInfo(@QueryMap HashMap<String, String> params);
    @POST("/api/company/getCompanyInfo")
    Call<BaseRespose<CompanyVerifyInfo>> getCompanyVerifyInfo (@QueryMap Map<String, String> params);
    @POST("/api/company/getCompanyInfoLastest")
    Call<BaseRespose<CompanyVerifyInfo>> getCompanyVerifyInfoLastest (@QueryMap Map<String, String> params);
    @POST("/api/company/getUserStatus")
    Call<BaseRespose<UserInfo>> getUserStatus(@QueryMap HashMap<String, String> params);
    @POST("/api/company/realInfoDetail")
    Call<BaseRespose<UserInfo>> requestRealInfoDetail(@QueryMap HashMap<String, String> params);
    @POST("/api/company/paRendVerifyInfo")
    Call<BaseRespose> requestPaRendVerifyInfo(@QueryMap HashMap<String, String> params);
    /**
     * Takes no arguments and parses CompanyVerifyInfo.
     */
    @POST("/api/Company/companySkipPage")
    Call<BaseRespose<CompanyVerifyInfo>> requestCompanySkipPage();

    /**
     * Sends the search keywords as one form field. The payload is TaxidInfo.
     */
    @FormUrlEncoded
    @POST("/api/company/gettaxid")
    Call<BaseRespose<TaxidInfo>> getTaxid(@Field("keywords") String keywords);

    /**
     * The update-detail call parses one CompanyVerifyInfo, while the update log below parses a
     * list of them. Both take any Map.
     */
    @POST("/api/company/getUpdateDetail")
    Call<BaseRespose<CompanyVerifyInfo>> requesCompanyUpdateDetail(@QueryMap Map<String, String> params);

    @POST("/api/company/updateLog")
    Call<BaseRespose<List<CompanyVerifyInfo>>> requesCompanyUpdateLog(@QueryMap Map<String, String> params);

    @POST("/api/company/setCompany")
    Call<BaseRespose> setCompany(@QueryMap HashMap<String, String> params);
    @POST("/api/company/getBankCode")
    Call<BaseRespose<BankCodeInfo>> getBankCode(@QueryMap HashMap<String, String> params);
    @POST("/api/company/getBanNames")
    Call<BaseRespose<List<BankNameBean>>> getBanNames(@QueryMap HashMap<String, String> params);

    @POST("/slb.php")
    Call<BaseRespose<BannerImageInfo>> getBannerImage(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<DriverCarInfo>>> getHistoryCarList(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<DriverCarInfo>>> getSearchCarList(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<BMixInfo>>> getSearchBMixList(@QueryMap HashMap<String, String> params);

    @POST("/slb.php")
    Call<BaseRespose<CarPlateInfo>> getCarList(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<CarOwnerInfo>> getCarOwner(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<String>>> getCarPlate(@QueryMap HashMap<String, String> params);

    /**
     * Sends money and userid as form fields. Its AliPayResult payload type is shared with the
     * aliPay and wxPay calls.
     */
    @POST("/api/pay/recharge")
    @FormUrlEncoded
    Call<BaseRespose<AliPayResult>> reChange(@Field("money") String money,@Field("userid") String userid);
    @POST("/api/Pays/pays")
    Call<BaseRespose<DepositApplyInfo>> getPaysPath(@QueryMap HashMap<String, String> params);
    @POST("/api/Configer/getPinganAccount")
    Call<BaseRespose<PayMethodBean>> getPinganAccount();
    /**
     * aliPay and wxPay (next declaration) take the same total_amount and order_no fields and reply
     * type, and differ only in path.
     */
    @POST("/api/pay/aliPay")
    @FormUrlEncoded
    Call<BaseRespose<AliPayResult>> payRequest(@Field("total_amount") String total_amount,@Field("order_no") String order_no);
    @POST("/api/pay/wxPay")
    @FormUrlEncoded
    Call<BaseRespose<AliPayResult>> wxPayRequest(@Field("total_amount") String total_amount,@Field("order_no") String order_no);
    /**
     * The pay and wxpay userTransfer calls (this one and the next) send price and userid as form
     * fields to different paths.
     */
    @POST("/api/pay/userTransfer")
    @FormUrlEncoded
    Call<BaseRespose> userTransfer(@Field("price") String price,@Field("userid") String userid);
    @POST("/api/wxpay/userTransfer")
    @FormUrlEncoded
    Call<BaseRespose> userWXTransfer(@Field("price") String price,@Field("userid") String userid);

    /**
     * The Transfer calls all form-encode their fields. Fee returns AmountFee, the search, sendCode
     * and verifyName calls return SearchTransferBean, and verifyCode returns TransferResultInfo.
     */
    @FormUrlEncoded
    @POST("/api/Transfer/fee")
    Call<BaseRespose<AmountFee>> getTransferFee(@Field("userid") String userid, @Field("amount") String amount);
    @FormUrlEncoded
    @POST("/api/Transfer/searchTransfer")
    Call<BaseRespose<SearchTransferBean>> reqSearchTransferList(@Field("userid") String userid, @Field("phone") String phone);
    @FormUrlEncoded
    @POST("/api/Transfer/sendCode")
    Call<BaseRespose<SearchTransferBean>> reqSendCodeByTransfer(@Field("userid") String userid,
                                                                @Field("receiverid") String receiverid, @Field("amount") String amount);
    /**
     * Adds orderno to userid and code. A null orderno is left out of the body.
     */
    @FormUrlEncoded
    @POST("/api/Transfer/verifyCode")
    Call<BaseRespose<TransferResultInfo>> reqVerifyCodeByTransfer(@Field("userid") String userid, @Field("code") String code,
                                                                  @Field("orderno") String orderno);
    @FormUrlEncoded
    @POST("/api/Transfer/verifyName")
    Call<BaseRespose<SearchTransferBean>> reqVerifyName(@Field("userid") String userid, @Field("lastname") String lastname,
                                                        @Field("phone") String phone);

    /**
     * Takes any Map as query parameters on "/slb.php".
     */
    @POST("/slb.php")
    Call<BaseRespose> forgetPwd(@QueryMap Map<String, String> params);

    @POST("/api/company/idcardVerify")
    Call<BaseRespose> idcardVerify(@QueryMap HashMap<String, String> params);

    @POST("/slb.php")
    Call<BaseRespose> stopOrder(@QueryMap HashMap<String, String> params);

    @POST("/slb.php")
    Call<BaseRespose<OrderInfo>> joinOrder(@QueryMap HashMap<String, String> params);

    /**
     * The payload type is the city picker library's ProvinceInfo, so the server's list must fit
     * that model.
     */
    @POST("/slb.php")
    Call<BaseRespose<List<ProvinceInfo>>> getAreaList(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<BMixInfo>>> getBMixList(@QueryMap HashMap<String, String> params);

    @POST("/slb.php")
    Call<BaseRespose<Miner>> getStockyardPrice(@QueryMap HashMap<String, String> params);

    @POST("/slb.php")
    Call<BaseRespose<List<AccountDetail>>> getBalanceInfoDetail(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<DriverLocation>> getDriverLocation(@QueryMap HashMap<String, String> params);
    /**
     * Accepts any Map, unlike most neighbouring "/slb.php" calls that require a HashMap.
     */
    @POST("/slb.php")
    Call<BaseRespose<List<DriverOrderInfo>>> getDriverOrderList(@QueryMap Map<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<OrderInfo>> getOrderDetail(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<Miner>> getMineStone(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<MineStoneInfo>>> getMineStones(@QueryMap HashMap<String, String> params);

    @POST("/slb.php")
    Call<BaseRespose<List<AroundOrder>>> getAroundOrderList(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<BMixDetailInfo>> getBmixDetail(@QueryMap HashMap<String, String> params);
    /**
     * Parses one whole OrderBean, while several other order lists return
     * List<OrderBean.DahuOrderBean> directly.
     */
    @POST("/slb.php")
    Call<BaseRespose<OrderBean>> getDahuOrderList(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> changeDestination(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<List<ChangeDestinationBean>>> checkChangeDestination(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> driverConfirmChange(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> finishOrder(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> deleteOrder(@QueryMap HashMap<String, String> params);
    /**
     * The list and "all" collect calls (this one and the next) mirror the Unpaidorder pair above,
     * with a list versus a single DahuCollectData.
     */
    @POST("/slb.php")
    Call<BaseRespose<List<DahuCollectData>>> getCollectData(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<DahuCollectData>> getCollectDataAll(@QueryMap HashMap<String, String> params);

    @POST("/slb.php")
    Call<BaseRespose<IntegralInfo>> getIntegral(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<IntegralNumInfo>> getIntegralDetailNum(@QueryMap HashMap<String, String> params);
    /**
     * Takes any Map and parses a list of IntegralListInfo.
     */
    @POST("/slb.php")
    Call<BaseRespose<List<IntegralListInfo>>> getIntegralList(@QueryMap Map<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<InviteListResp>> getInviteShareList(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> checkRedpack(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose<RedpackInfo>> receiveRedpack(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> getRedpackPopupRule(@QueryMap HashMap<String, String> params);
    @POST("/slb.php")
    Call<BaseRespose> requestAdOpearte(@QueryMap HashMap<String, String> params);

    /**
     * The reseller calls take query maps. Access, search and setAccess parse a single
     * ResellerMineInfo, and management parses a list.
     */
    @POST("/api/reseller/resellerAccess")
    Call<BaseRespose<ResellerMineInfo>> getResellerAccessList(@QueryMap HashMap<String, String> params);
    @POST("/api/reseller/addUser")
    Call<BaseRespose> getResellerAddUser(@QueryMap HashMap<String, String> params);
    @POST("/api/reseller/resellerManagement")
    Call<BaseRespose<List<ResellerMineInfo>>> getResellerManagementList(@QueryMap HashMap<String, String> params);
    /**
     * A "/slb.php" call returning the same ResellerMineInfo list type as the reseller path above.
     */
    @POST("/slb.php")
    Call<BaseRespose<List<ResellerMineInfo>>> getResellerMineList(@QueryMap HashMap<String, String> params);
    @POST("/api/reseller/searchUser")
    Call<BaseRespose<ResellerMineInfo>> getResellerSearchUser(@QueryMap HashMap<String, String> params);
    @POST("/api/reseller/setAccess")
    Call<BaseRespose<ResellerMineInfo>> getResellerSetAccess(@QueryMap HashMap<String, String> params);
    @POST("/api/reseller/setUserAccess")
    Call<BaseRespose> getSetUserAccess(@QueryMap HashMap<String, String> params);

    /**
     * The receive-info add, edit and delete calls send query maps with no typed payload. The two
     * list calls parse AddressReceiveInfo.
     */
    @POST("/api/receiveinfo/add_info")
    Call<BaseRespose> requestAddInfo(@QueryMap HashMap<String, String> params);
    @POST("/api/receiveinfo/edit_info")
    Call<BaseRespose> requestEditInfo(@QueryMap HashMap<String, String> params);
    @POST("/api/receiveinfo/delete_info")
    Call<BaseRespose> requestDeleteInfo(@QueryMap HashMap<String, String> params);
    @POST("/api/receiveinfo/info_list")
    Call<BaseRespose<List<AddressReceiveInfo>>> requestInfoList(@QueryMap HashMap<String, String> params);
    @POST("/api/receiveinfo/orderinfo_list")
    Call<BaseRespose<List<AddressReceiveInfo>>> requestOrderInfoList(@QueryMap HashMap<String, String> params);

    /**
     * The int type becomes its decimal string in the form body, next to userid and item_id.
     */
    @FormUrlEncoded
    @POST("/api/Collect/collectBusiness")
    Call<BaseRespose> requestCollectBusiness(@Field("userid") String userid, @Field("item_id") String item_id,
                                             @Field("type") int type);
    /**
     * The collect list and isCollect check (this one and the next) are GETs with query parameters.
     */
    @GET("/api/Collect/myCollectList")
    Call<BaseRespose<List<Miner>>> requestCollectList(@QueryMap HashMap<String, String> params);
    @GET("/api/Collect/isCollect")
    Call<BaseRespose<CollectInfo>> requestIsCollect(@QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/api/rank/center")
    Call<BaseRespose<RankCenterInfo>> requestRankCenter(@Field("userid") String userid);
    /**
     * Takes any Map. The insertRanks call below also accepts any Map.
     */
    @POST("/api/rank/ranklist")
    Call<BaseRespose<RankListInfo>> requestRanklist(@QueryMap Map<String, String> params);
    @POST("/api/Memberank/insertRanks")
    Call<BaseRespose> requestInsertRanks(@QueryMap Map<String, String> params);

    /**
     * Sends userid, buried_id and link_id as form fields. A null link_id is omitted.
     */
    @FormUrlEncoded
    @POST("/api/buriedpoint/record")
    Call<BaseRespose> requestBuriedpoint(@Field("userid") String userid, @Field("buried_id") String buried_id,
                                         @Field("link_id") String link_id);

    /**
     * Sends type as a single form field. The other userguide calls below are GETs with query maps.
     */
    @FormUrlEncoded
    @POST("/api/userguide/videoList")
    Call<BaseRespose<List<VideoCourse>>> getVideoCourse(@Field("type") String type);
    @GET("/api/userguide/videoInfo")
    Call<BaseRespose> getVideoCourseInfo(@QueryMap HashMap<String, String> params);
    @GET("/api/userguide/serviceAgreementInfo")
    Call<BaseRespose> getServiceAgreementInfo(@QueryMap HashMap<String, String> params);
    @GET("/api/userguide/serviceAgreementList")
    Call<BaseRespose<List<VideoCourse>>> getServiceAgreementList(@QueryMap HashMap<String, String> params);

    /**
     * Sends mineid and mineral_species_id as form fields, with the payload typed OrderConfirmInfo.
     */
    @FormUrlEncoded
    @POST("/api/alerts/order")
    Call<BaseRespose<OrderConfirmInfo>> getAlertsOrder(@Field("mineid") String mineid,
                                                       @Field("mineral_species_id") String mineral_species_id);

    /**
     * Every upload variant below posts its parts to the same path. They differ only in the part
     * count and in the response wrapper that parses the reply.
     */
    @Multipart
    @POST("/api/upload/add")
    Call<BaseRespose<String>> uploadImage(@Part MultipartBody.Part part, @Part MultipartBody.Part file);
    /**
     * Sends a third prebuilt part next to the two that uploadImage sends.
     */
    @Multipart
    @POST("/api/upload/add")
    Call<BaseRespose<String>> uploadImage1(@Part MultipartBody.Part part, @Part MultipartBody.Part file,
                                           @Part MultipartBody.Part extra);
    /**
     * Same two-part request as uploadImage. The reply is parsed into BaseResposeDriverBack.
     */
    @Multipart
    @POST("/api/upload/add")
    Call<BaseResposeDriverBack<String>> uploadImageBackDriver(@Part MultipartBody.Part part, @Part MultipartBody.Part file);
    @Multipart
    @POST("/api/upload/add")
    Call<BaseResposeBusiness<String>> uploadImageBusiness(@Part MultipartBody.Part part, @Part MultipartBody.Part file);
    @Multipart
    @POST("/api/upload/add")
    Call<BaseResposeDriver<String>> uploadImageDriver(@Part MultipartBody.Part part, @Part MultipartBody.Part file);
    @Multipart
    @POST("/api/upload/add")
    Call<BaseResposeVehicle<String>> uploadImageVehicle(@Part MultipartBody.Part part, @Part MultipartBody.Part file);
    @Multipart
    @POST("/api/upload/add")
    Call<BaseResposeVehicleBack<String>> uploadImageVehicleBack(@Part MultipartBody.Part part,
                                                                @Part MultipartBody.Part file);
    @Multipart
    @POST("/api/upload/add")
    Call<BaseRespose<String>> uploadMultiImage(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> files);
    /**
     * Sends a single prebuilt part to the video path, and the String payload is parsed from the
     * reply.
     */
    @Multipart
    @POST("/api/upload/video")
    Call<BaseRespose<String>> uploadVideo(@Part MultipartBody.Part file);

    @POST("/slb.php")
    Call<BaseRespose<UserSign>> checkPhoneValidate(@QueryMap HashMap<String,String> params);
    /**
     * Takes any Map and parses NeedSign, while the phone and sign checks parse UserSign.
     */
    @POST("/slb.php")
    Call<BaseRespose<NeedSign>> checkQdContract(@QueryMap Map<String, String> params);

    /**
     * Sends type and userid as form fields and parses PrivateSign, the same field shape signUser
     * uses.
     */
    @FormUrlEncoded
    @POST("/api/ios/isSignLatest")
    Call<BaseRespose<PrivateSign>> isSignLatest(@Field("type") String type,@Field("userid") String userid);

    @POST("/slb.php")
    Call<BaseRespose<UserSign>> checkHasSign(@QueryMap HashMap<String,String> params);

    /**
     * Parses OrderConfirmInfo, the type getAlertsOrder also returns.
     */
    @POST("/slb.php")
    Call<BaseRespose<OrderConfirmInfo>> getOrderConfirm(@QueryMap HashMap<String,String> params);
}
