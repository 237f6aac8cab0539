/*
 * Event type with no fields, so it carries no data.
 */
package com.jalberia.eyb.feature.home.model;

public class TradeReminderEvent {
}
