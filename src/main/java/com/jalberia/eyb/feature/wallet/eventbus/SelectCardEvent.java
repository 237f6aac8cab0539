/*
 * Carries the chosen card in a public field as an event payload.
 */
package com.jalberia.eyb.feature.wallet.eventbus;

import com.jalberia.eyb.feature.wallet.model.CardModel;

public class SelectCardEvent {

    public CardModel cardModel;

    public SelectCardEvent(CardModel cardModel) {
        this.cardModel = cardModel;
    }
}
