package com.jalberia.eyb.feature.common.model;

/**
 * @desc: 添加推送信息(api/login/addJpush)的返回数据，调用方不读取其中的内容
 */
public class AddJPush {
}
