/*
 * An empty event type whose only information is its class, since it declares no fields.
 */
package com.jalberia.eyb.feature.order.eventbus;

public class getOrderCountEvent {
}
