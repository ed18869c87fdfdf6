/*
 * Wraps the distributor channel HTTP endpoints behind one shared object. A static initializer
 * builds a single Retrofit proxy of the nested NetApi interface against the current server domain.
 * Each public method turns the caller's parameter map into both a request body and a header map
 * through HttpUtils, calls the matching POST endpoint, and composes the Observable with RxUtil's
 * getsubIoTransformer before returning it. Methods that take no arguments build an empty map
 * themselves. Callers reach the object through getNetManager.
 */
package com.ellano.module.distributor.http;

import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.common.bean.BaseLoadListBean;
import com.ellano.lib.common.bean.SuccessBean;
import com.ellano.lib.common.http.GSRetrofit;
import com.ellano.lib.common.utils.HttpUtils;
import com.ellano.lib.common.utils.RxUtil;
import com.ellano.module.distributor.bd.bean.DistributorInfoBean;
import com.ellano.module.distributor.bd.bean.QueryBDBeean;
import com.ellano.module.distributor.bean.AgentBean;
import com.ellano.module.distributor.bean.QueryShopBean;
import com.ellano.module.distributor.bill.bean.DistributorBillDetailBean;
import com.ellano.module.distributor.bill.bean.EmailBean;
import com.ellano.module.distributor.bill.bean.QueryShareBillBean;
import com.ellano.module.distributor.bill.bean.ShareRuleBean;
import com.ellano.module.distributor.bill.bean.ShareRuleDetailBean;
import com.ellano.module.distributor.contract.bean.ContractBean;
import com.ellano.module.distributor.contract.bean.ContractDetailBean;
import com.ellano.module.distributor.contract.bean.SupplementContractBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public class DistributorNetManager {
    /**
     * Created by the first getNetManager call and returned unchanged on every later call.
     */
    private static DistributorNetManager sInstance;
    /**
     * Built once when the class loads and shared by every public method, so the base URL string is
     * fixed at that moment.
     */
    private static NetApi sApi;

    static {
        // The trailing "/" lets the relative paths in NetApi, such as
        // "channel/contract-manage/contracts", resolve beneath the domain instead of replacing its
        // last path segment.
        sApi = GSRetrofit.getRetrofitInstance(
                GSRetrofit.getCurrentServerDomain() + "/", null).create(NetApi.class);
    }

    /**
     * Private, so getNetManager is the only way to get an instance.
     */
    private DistributorNetManager() {
    }

    // 渠道合同列表
    public Observable<BaseLoadListBean<ContractBean>> queryContracts(Map<String, Object> infoMap) {
        // Both the body and the headers are derived from the same infoMap. The explicit type
        // witness on getsubIoTransformer keeps the list wrapper type through compose. Every
        // map-taking method below follows this same pattern.
        return sApi.queryContracts(HttpUtils.generateRequestBody(infoMap), HttpUtils.generateHeaders(infoMap)).compose(RxUtil.<BaseLoadListBean<ContractBean>>getsubIoTransformer());
    }

    // 渠道终端列表
    public Observable<BaseLoadListBean<QueryShopBean>> queryShops(Map<String, Object> infoMap) {
        // Callers such as ShopManagePresenter pass the paged map built by
        // RequestUtil.createRequestPageMap.
        return sApi.queryShops(HttpUtils.generateRequestBody(infoMap), HttpUtils.generateHeaders(infoMap)).compose(RxUtil.<BaseLoadListBean<QueryShopBean>>getsubIoTransformer());
    }

    // 渠道业务员列表
    public Observable<BaseLoadListBean<QueryBDBeean>> queryBDs(Map<String, Object> infoMap) {
        // Returns the salesperson list as BaseLoadListBean of QueryBDBeean from the bd-message/bds
        // endpoint.
        return sApi.queryBDs(HttpUtils.generateRequestBody(infoMap), HttpUtils.generateHeaders(infoMap)).compose(RxUtil.<BaseLoadListBean<QueryBDBeean>>getsubIoTransformer());
    }

    // 查询代理编号和名称
    public Observable<BaseBean<AgentBean>> queryAgentNoAndName() {
        Map<String, Object> map = new HashMap<>();
        // There are no business parameters, but NetApi still requires both a body and a header
        // map, so both are generated from an empty map.
        return sApi.queryAgentNoAndName(HttpUtils.generateRequestBody(map), HttpUtils.generateHeaders(map)).compose(RxUtil.<BaseBean<AgentBean>>getsubIoTransformer());
    }

    // 查询业务员详情
    public Observable<BaseBean<DistributorInfoBean>> queryBDDetail() {
        Map<String, Object> map = new HashMap<>();
        // Also sends an empty map, so the server decides which salesperson's detail to return
        // without any client-side id.
        return sApi.queryBDDetail(HttpUtils.generateRequestBody(map), HttpUtils.generateHeaders(map)).compose(RxUtil.<BaseBean<DistributorInfoBean>>getsubIoTransformer());
    }

    // 合同详情
    public Observable<BaseBean<ContractDetailBean>> getContractDetail(Map<String, Object> infoMap) {
        // Contract detail and supplementary contract detail both decode into ContractDetailBean
        // but hit different endpoints: contract/detail here, supplementary/detail in
        // getSupplementContractDetail.
        return sApi.getContractDetail(HttpUtils.generateRequestBody(infoMap), HttpUtils.generateHeaders(infoMap)).compose(RxUtil.<BaseBean<ContractDetailBean>>getsubIoTransformer());
    }

    // 补充合同列表
    public Observable<BaseLoadListBean<SupplementContractBean>> querySupplementContract(Map<String, Object> infoMap) {
        return sApi.querySupplementContract(HttpUtils.generateRequestBody(infoMap), HttpUtils.generateHeaders(infoMap)).compose(RxUtil.<BaseLoadListBean<SupplementContractBean>>getsubIoTransformer());
    }

    // 补充合同详情
    public Observable<BaseBean<ContractDetailBean>> getSupplementContractDetail(Map<String, Object> infoMap) {
        return sApi.getSupplementContractDetail(HttpUtils.generateRequestBody(infoMap), HttpUtils.generateHeaders(infoMap)).compose(RxUtil.<BaseBean<ContractDetailBean>>getsubIoTransformer());
    }

    // 渠道分账单列表
    public Observable<BaseLoadListBean<QueryShareBillBean>> queryRuleBills(Map<String, Object> infoMap) {
        // Despite the name, this hits channel/share-bill/bills, the split-bill list. The rule list
        // is queryShareRuleBills.
        return sApi.queryRuleBills(HttpUtils.generateRequestBody(infoMap), HttpUtils.generateHeaders(infoMap)).compose(RxUtil.<BaseLoadListBean<QueryShareBillBean>>getsubIoTransformer());
    }

    // 渠道分账规则详情
    public Observable<BaseBean<ShareRuleDetailBean>> getRuleDetail(Map<String, Object> infoMap) {
        return sApi.getRuleDetail(HttpUtils.generateRequestBody(infoMap), HttpUtils.generateHeaders(infoMap)).compose(RxUtil.<BaseBean<ShareRuleDetailBean>>getsubIoTransformer());
    }

    // 渠道规则列表
    public Observable<BaseLoadListBean<ShareRuleBean>> queryShareRuleBills(Map<String, Object> infoMap) {
        // Despite the name, this hits channel/rule-manage/rules and returns ShareRuleBean items,
        // not bills.
        return sApi.queryShareRuleBills(HttpUtils.generateRequestBody(infoMap), HttpUtils.generateHeaders(infoMap)).compose(RxUtil.<BaseLoadListBean<ShareRuleBean>>getsubIoTransformer());
    }

    // 渠道分账单详情
    public Observable<BaseBean<DistributorBillDetailBean>> getDistributoreBillDetail(Map<String, Object> infoMap) {
        return sApi.getDistributoreBillDetail(HttpUtils.generateRequestBody(infoMap), HttpUtils.generateHeaders(infoMap)).compose(RxUtil.<BaseBean<DistributorBillDetailBean>>getsubIoTransformer());
    }

    // 获取邮箱
    public Observable<BaseBean<EmailBean>> getEmail() {
        Map<String, Object> map = new HashMap<>();
        // Sends an empty map, like queryAgentNoAndName and queryBDDetail.
        return sApi.getEmail(HttpUtils.generateRequestBody(map), HttpUtils.generateHeaders(map)).compose(RxUtil.<BaseBean<EmailBean>>getsubIoTransformer());
    }

    // 发送账单详情到邮箱
    public Observable<BaseBean<SuccessBean>> sendBillEmail(Map<String, Object> infoMap) {
        // Posts to channel/share-bill/export. The response carries only a SuccessBean, not the
        // bill itself.
        return sApi.sendBillEmail(HttpUtils.generateRequestBody(infoMap), HttpUtils.generateHeaders(infoMap)).compose(RxUtil.<BaseBean<SuccessBean>>getsubIoTransformer());
    }

    /**
     * The instance holds no fields of its own. Every call goes through the static sApi, so all
     * instances share one proxy.
     */
    public static DistributorNetManager getNetManager() {
        if (sInstance == null) {
            sInstance = new DistributorNetManager();
        }
        return sInstance;
    }

    interface NetApi {
        // 渠道合同列表
        @POST("channel/contract-manage/contracts")
        Observable<BaseLoadListBean<ContractBean>> queryContracts(@Body RequestBody body, @HeaderMap Map<String, String> header);

        // 渠道终端列表
        @POST("channel/shop-manage/shops")
        Observable<BaseLoadListBean<QueryShopBean>> queryShops(@Body RequestBody body, @HeaderMap Map<String, String> header);

        // 渠道业务员列表
        @POST("channel/bd-message/bds")
        Observable<BaseLoadListBean<QueryBDBeean>> queryBDs(@Body RequestBody body, @HeaderMap Map<String, String> header);

        // 查询代理code
        @POST("channel/bd-message/agent")
        Observable<BaseBean<AgentBean>> queryAgentNoAndName(@Body RequestBody body, @HeaderMap Map<String, String> header);

        // 查询业务员详情
        @POST("channel/bd-message/detail")
        Observable<BaseBean<DistributorInfoBean>> queryBDDetail(@Body RequestBody body, @HeaderMap Map<String, String> header);


        // 合同详情
        @POST("channel/contract-manage/contract/detail")
        Observable<BaseBean<ContractDetailBean>> getContractDetail(@Body RequestBody body, @HeaderMap Map<String, String> header);

        // 补充合同列表
        @POST("channel/contract-manage/contract/supplementarys")
        Observable<BaseLoadListBean<SupplementContractBean>> querySupplementContract(@Body RequestBody body, @HeaderMap Map<String, String> header);

        // 补充合同详情
        @POST("channel/contract-manage/supplementary/detail")
        Observable<BaseBean<ContractDetailBean>> getSupplementContractDetail(@Body RequestBody body, @HeaderMap Map<String, String> header);

        // 分账单列表
        @POST("channel/share-bill/bills")
        Observable<BaseLoadListBean<QueryShareBillBean>> queryRuleBills(@Body RequestBody body, @HeaderMap Map<String, String> header);

        // 分账 规则详情
        @POST("channel/rule-manage/detail")
        Observable<BaseBean<ShareRuleDetailBean>> getRuleDetail(@Body RequestBody body, @HeaderMap Map<String, String> header);

        // 分账 规则列表
        @POST("channel/rule-manage/rules")
        Observable<BaseLoadListBean<ShareRuleBean>> queryShareRuleBills(@Body RequestBody body, @HeaderMap Map<String, String> header);

        // 分账单详情
        @POST("channel/share-bill/detail")
        Observable<BaseBean<DistributorBillDetailBean>> getDistributoreBillDetail(@Body RequestBody body, @HeaderMap Map<String, String> header);

        // 获取邮箱
        @POST("channel/share-bill/mail")
        Observable<BaseBean<EmailBean>> getEmail(@Body RequestBody body, @HeaderMap Map<String, String> header);

        // 发送账单详情到邮箱
        @POST("channel/share-bill/export")
        Observable<BaseBean<SuccessBean>> sendBillEmail(@Body RequestBody body, @HeaderMap Map<String, String> header);

    }
}
