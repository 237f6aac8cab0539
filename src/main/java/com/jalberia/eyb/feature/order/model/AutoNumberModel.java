package com.jalberia.eyb.feature.order.model;

/**
 * One carrier guess from the kuaidi100 number lookup. The caller only checks whether the list is
 * empty, so no field is read.
 */
public class AutoNumberModel {
}
