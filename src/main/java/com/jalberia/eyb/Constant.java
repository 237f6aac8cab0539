/*
 * Central constants: share and detail page links, each formed by appending a path to one private
 * H5 base, plus two insertion-ordered lookup tables filled once by the static initializer when the
 * class is first loaded. The maps are public static fields, so every caller reads the same
 * instances.
 */
package com.jalberia.eyb;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * H5页面地址、分享链接、快递公司与人气等级
 */
public class Constant {

    /**
     * Links whose path ends in '=' expect the caller to append an id, e.g. SHARE_TRADE_URL + 42
     * opens trade 42; the others are used as they are.
     */
    private static final String H5_URL = "https://www.app.example/h5/";

    /** 商品分享链接，后接商品id */
    public static final String SHARE_TRADE_URL = H5_URL + "trade?tradeId=";
    /** 资讯详情，后接资讯id */
    public static final String ARTICLE_URL = H5_URL + "article?id=";
    /** 广告详情，后接广告id */
    public static final String ADVERT_URL = H5_URL + "advert?id=";
    /** 话题分享，后接话题id */
    public static final String TOPICSHARE = H5_URL + "topic?id=";
    /** 问答分享，后接问答id */
    public static final String QUESTIONSHARE = H5_URL + "question?id=";
    /** 店铺名片分享，后接会员id */
    public static final String SHARE_SHOPCARD = H5_URL + "shop?id=";
    /** 邀请好友领红包 */
    public static final String SHARE_RED_PACKET_URL = H5_URL + "redpacket";
    /** 特权会员 */
    public static final String VIPMemebrUrl = H5_URL + "vip";
    /** 趣投首页 */
    public static final String IndexUrl = H5_URL + "qutou";
    /** 邀请好友赚钱 */
    public static final String EarnUrl = H5_URL + "earn";

    /** 快递公司：名称 -> 快递鸟快递公司编码 */
    public static final Map<String, String> express_map = new LinkedHashMap<>();
    /** 店铺人气等级：等级名称 -> 所需人气值，按人气值从低到高排列，顺序即等级图片的level */
    public static final Map<String, Integer> popularityLevel = new LinkedHashMap<>();

    static {
        // LinkedHashMap keeps this put order, so iterating express_map lists the carriers in
        // exactly this sequence.
        express_map.put("顺丰速运", "SF");
        express_map.put("中通快递", "ZTO");
        express_map.put("圆通速递", "YTO");
        express_map.put("申通快递", "STO");
        express_map.put("韵达速递", "YD");
        express_map.put("百世快递", "HTKY");
        express_map.put("EMS", "EMS");
        express_map.put("邮政快递包裹", "YZPY");
        express_map.put("京东快递", "JD");
        express_map.put("德邦快递", "DBL");
        express_map.put("天天快递", "HHTT");
        express_map.put("宅急送", "ZJS");

        // Thresholds rise with insertion order; e.g. a value of 650 is at least 四星's 600 and below
        // 五星's 1000.
        popularityLevel.put("一星", 0);
        popularityLevel.put("二星", 100);
        popularityLevel.put("三星", 300);
        popularityLevel.put("四星", 600);
        popularityLevel.put("五星", 1000);
        popularityLevel.put("一钻", 2000);
        popularityLevel.put("二钻", 4000);
        popularityLevel.put("三钻", 7000);
        popularityLevel.put("四钻", 10000);
        popularityLevel.put("皇冠", 20000);
    }
}
