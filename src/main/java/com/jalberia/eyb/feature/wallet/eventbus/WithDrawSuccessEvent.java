/*
 * Carries no data; only its type tells it apart as an event.
 */
package com.jalberia.eyb.feature.wallet.eventbus;

public class WithDrawSuccessEvent {
}
