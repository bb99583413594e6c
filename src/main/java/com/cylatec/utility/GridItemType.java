/*
 * Enum constants with no data of their own, so each ordinal follows declaration order, from
 * DETAILS at 0 to ASSET_WARRANTY at 29; inserting a constant shifts every later ordinal.
 */
package com.cylatec.utility;

/**
 * What a grid item of a details screen does when clicked.
 */
public enum GridItemType {
    DETAILS,
    FLAG,
    ACTIVE,
    IN_ACTIVE,
    APPROVE,
    REJECT,
    CANCEL,
    MORE_INFO,
    HOLD,
    NOT_FIXED,
    COMPLETE,
    EN_ROUTE,
    ARRIVED,
    PENDING_PARTS,
    RETURN_VISIT_REQUIRE,
    RE_ASSIGN,
    UNASSIGNED,
    UPDATE_ETA,
    VIEW_ETA,
    SUBMIT_PROPOSAL,
    SUBMITTING_PROPOSAL,
    CREATE_PROPOSAL,
    CREATE_INVOICE,
    ASSET_ATTACHMENT,
    ASSET_COPY,
    ASSET_INACTIVE,
    ASSET_MAIN_HISTORY,
    ASSET_NOTE,
    ASSET_REPLACE,
    ASSET_WARRANTY
}
