/*
 * One membership package offered for purchase; VIP is ordered by its id.
 */
package com.lanbetix.common.zennefen.domain

class VipItemData(val id: String? = null)
