/*
 * Lists the offer kinds that the UI data classes carry and that button callbacks receive.
 */
package com.bosch.ptmt.cysano.ui.milestone

enum class DealOfferType {
    APP_UPDATE_AVAILABLE, OFFICE_ON_BUSINESS, OFFICE_ON_VACATION, PRO_ADVERTISEMENT, PRO_WALL_OBJECTS_FEATURE, PRO_ROOM_OBJECTS_FEATURE, BLACK_WEEK
}
