/*
 * Holds the answer of a tracking-number recognition request: a success flag, the number that was
 * looked up, and a list of candidate carriers, each reduced to its shipper code.
 */
package com.jalberia.eyb.feature.order.model;

import java.util.List;

/**
 * kdniao tracking-number recognition: the carriers that may own logisticCode.
 */
public class ExpressNumModel_KDNiao {

    private boolean success;
    private String logisticCode;
    /**
     * May hold several candidates or none, and is null until set, so a reader must check for both
     * null and empty before taking the first.
     */
    private List<ShippersBean> shippers;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getLogisticCode() {
        return logisticCode;
    }

    public void setLogisticCode(String logisticCode) {
        this.logisticCode = logisticCode;
    }

    public List<ShippersBean> getShippers() {
        return shippers;
    }

    public void setShippers(List<ShippersBean> shippers) {
        this.shippers = shippers;
    }

    /**
     * A candidate carrier; shipperCode is a value of Constant.express_map.
     */
    public static class ShippersBean {

        private String shipperCode;

        public String getShipperCode() {
            return shipperCode;
        }

        public void setShipperCode(String shipperCode) {
            this.shipperCode = shipperCode;
        }
    }
}
