/*
 * Reads city.json from assets in doInBackground, then on the main thread chains up to three
 * single-choice dialogs, with each pick opening the next level. Names passed to execute only set
 * the initial check and are matched by prefix against each item's toString. hideProvince skips the
 * first dialog and hideCounty the last. An unreadable file or an empty province or city level ends
 * in onAddressInitFailed. If no callback is set before onPostExecute runs, nothing is shown.
 */
package com.jalberia.eyb.feature.address;

import android.app.Activity;
import android.os.AsyncTask;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择：后台读取assets中的city.json，再依次弹出省、市、区县的单选列表，选完回调onAddressPicked。
 * execute的参数为默认选中的省、市、区县名称(可只写前缀，如"浙江","杭州","西湖")
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {

    private final Activity activity;
    private Callback callback;
    private boolean hideProvince = false;
    private boolean hideCounty = false;
    /**
     * The empty defaults make indexOf return -1, so when fewer than three names are given the
     * missing levels start unchecked.
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected List<Province> doInBackground(String... params) {
        // Names beyond the third are ignored.
        if (params.length > 0) selectedProvince = params[0];
        if (params.length > 1) selectedCity = params[1];
        if (params.length > 2) selectedCounty = params[2];
        // The whole file is buffered before it is decoded as UTF-8, so a multi-byte character
        // split across two 4096-byte reads still decodes correctly; try-with-resources closes the
        // stream.
        try (InputStream is = activity.getAssets().open("city.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return JSON.parseArray(out.toString("UTF-8"), Province.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Province> provinces) {
        // A finishing activity cannot host a dialog, and without a callback there is nothing to
        // report to.
        if (activity.isFinishing() || callback == null) {
            return;
        }
        if (provinces == null || provinces.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        // 隐藏省份时直接用默认省份(找不到则第一个)
        if (hideProvince) {
            // Math.max turns a -1 from indexOf into index 0; e.g. "浙江" picks the first province
            // whose name begins with it.
            pickCity(provinces.get(Math.max(indexOf(provinces, selectedProvince), 0)));
            return;
        }
        // which is the position in the shown list, and it matches the order of provinces because
        // showList builds the names in that same order.
        showList("请选择省份", provinces, selectedProvince, which -> pickCity(provinces.get(which)));
    }

    private void pickCity(Province province) {
        List<City> cities = province.getCities();
        if (cities == null || cities.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        showList("请选择城市", cities, selectedCity, which -> pickCounty(province, cities.get(which)));
    }

    private void pickCounty(Province province, City city) {
        List<County> counties = city.getCounties();
        // 不选区县时county为null
        if (hideCounty || counties == null || counties.isEmpty()) {
            callback.onAddressPicked(province, city, null);
            return;
        }
        showList("请选择区县", counties, selectedCounty, which -> callback.onAddressPicked(province, city, counties.get(which)));
    }

    private void showList(String title, List<?> areas, String selectedName, OnPick onPick) {
        List<String> names = new ArrayList<>();
        // Labels use toString, the same text indexOf matches against, so the preselected row is
        // the one that matched.
        for (Object area : areas) {
            names.add(area.toString());
        }
        new MaterialDialog.Builder(activity)
                .title(title)
                .items(names)
                .itemsCallbackSingleChoice(indexOf(areas, selectedName), (dialog, view, which, text) -> {
                    onPick.onPick(which);
                    return true;
                })
                .show();
    }

    /**
     * 名称以name开头的第一项，没有则-1(不预选)
     */
    private static int indexOf(List<?> areas, String name) {
        // Example: with items "杭州市" and "宁波市", the name "杭州" returns 0 and "温州" returns -1.
        if (name == null || name.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).toString().startsWith(name)) {
                return i;
            }
        }
        return -1;
    }

    private interface OnPick {
        void onPick(int which);
    }

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
