package com.jalberia.eyb.feature.article.model;

/**
 * Page of disputes returned by the deprecated api/dispute/disputePages. No screen reads it.
 */
public class DisputeByPaginate {
}
