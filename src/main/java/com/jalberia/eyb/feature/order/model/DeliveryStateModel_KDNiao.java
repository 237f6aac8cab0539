package com.jalberia.eyb.feature.order.model;

import java.util.List;

/**
 * Tracking answer of kdniao. state is a number as text; traces is the list of steps.
 */
public class DeliveryStateModel_KDNiao {

    private String state;
    private List<TracesBean> traces;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<TracesBean> getTraces() {
        return traces;
    }

    public void setTraces(List<TracesBean> traces) {
        this.traces = traces;
    }

    /**
     * One tracking step; the kuaidi100 steps are copied into this type too.
     */
    public static class TracesBean {

        private String acceptTime;
        private String acceptStation;

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }
    }
}
