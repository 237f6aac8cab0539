package com.jalberia.eyb.feature.article.model;

import com.jalberia.eyb.feature.dispute.model.PenaltyListModel;

/**
 * One page of a member's penalty (lock) records: the page PenaltyListModel holds, under the name the shop's penalty
 * screen (lock/getOtherLock) uses.
 */
public class PenaltyModel extends PenaltyListModel {
}
